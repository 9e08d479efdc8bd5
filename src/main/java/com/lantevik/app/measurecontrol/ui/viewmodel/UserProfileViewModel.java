/*
 * Backs the user profile screen: it loads the stored user from Realm, copies its fields into bound
 * properties, and computes a completion percentage from seven flag bits, one for each field or
 * binding. Each setter updates its field, sets or clears its bit in flags, and notifies its
 * numeric property id. bindUser runs all of the setters and then derives progressText and
 * incomplete. Child screens for editing the profile, binding WeChat and binding a phone report
 * back through onActivityResult. A confirmation dialog leads to the account cancel request, which
 * on success clears the session and closes the screen.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.AccountService;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.ui.m.LoginResult;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.BindPhoneViaWeChatActivity;
import com.lantevik.app.measurecontrol.ui.v.BindWeChatActivity;
import com.lantevik.app.measurecontrol.ui.v.UserInfoUpdateActivity;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

public class UserProfileViewModel extends BaseViewModel {

    private String nickname;
    private String realname;
    private String company;
    private String address;
    private String email;
    private String avatar;
    private String progressText;
    private boolean incomplete;
    private boolean weChatBound;
    private boolean profileUpdated;
    private boolean phoneBound;
    /**
     * Opened in onCreate and kept open so onActivityResult can re-read the user; closed in
     * onDestroy.
     */
    private Realm realm;
    private UserInfoModel user;

    /**
     * Bit layout: 0x1 nickname, 0x2 avatar, 0x4 company, 0x8 address, 0x10 email, 0x20 WeChat or
     * phone binding, 0x40 realname.
     */
    private int flags = 0;

    public UserProfileViewModel(BaseActivity activity) {
        super(activity);
    }

    /**
     * When StringUtils.isNullOrEmpty returns true for the address, the string resource label is shown in its
     * place. The company, email and realname getters follow the same rule.
     */
    public String getAddressText() {
        return com.qiniu.android.utils.StringUtils.isNullOrEmpty(address)
                ? activity.getString(R.string.address) : address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyText() {
        return com.qiniu.android.utils.StringUtils.isNullOrEmpty(company)
                ? activity.getString(R.string.company) : company;
    }

    public String getEmailText() {
        return com.qiniu.android.utils.StringUtils.isNullOrEmpty(email)
                ? activity.getString(R.string.email) : email;
    }

    public String getProgressText() {
        return progressText;
    }

    public String getNickname() {
        return nickname;
    }

    /**
     * Example: flags 0x2B has nickname, avatar, address and binding set, which is 4 bits, so
     * round(400 / 7) = round(57.14) = 57.
     */
    private int calculateProgress() {
        int remainingBits = flags;
        LogUtils.i("TAG", "flag = " + flags);
        int setBits = 0;
        // Counts the set bits among the seven profile flags
        for (int j = 0; j < 7; j++) {
            if ((remainingBits & 1) == 1) {
                setBits++;
            }
            remainingBits >>= 1;
        }
        // Only the low seven bits are examined, so the result is always between 0 and 100. Six set
        // bits give round(85.71) = 86.
        return Math.round(setBits * 100f / 7);
    }

    public int getProgressColor() {
        // Above 80 means six or seven bits are set (86 or 100); five bits give 71, which shows the
        // red colour.
        return calculateProgress() > 80 ? 0xffffffff : 0xfff44336;
    }

    public String getRealnameText() {
        return com.qiniu.android.utils.StringUtils.isNullOrEmpty(realname)
                ? activity.getString(R.string.realname) : realname;
    }

    public boolean isIncomplete() {
        return incomplete;
    }

    public boolean isLowProgress() {
        // Uses the same 80 threshold as getProgressColor, so the low-progress state and the red
        // colour always agree.
        return calculateProgress() <= 80;
    }

    public boolean isWeChatBound() {
        return weChatBound;
    }

    public boolean isPhoneBound() {
        return phoneBound;
    }

    public boolean isProfileUpdated() {
        return profileUpdated;
    }

    public void onBindPhoneClick(View view) {
        // Request code 4099 leads to setPhoneBound(true) in onActivityResult, and 4097 below leads
        // to setWeChatBound(true).
        startIntentForResult(new Intent(activity, BindPhoneViaWeChatActivity.class), 4099);
    }

    public void onBindWeChatClick(View view) {
        startIntentForResult(new Intent(activity, BindWeChatActivity.class), 4097);
    }

    //注销
    private void logout() {

        // Sends the stored account id to cancelAccount. The waiting indicator stays up until one
        // of the callbacks hides it.
        String accountId = SessionStore.getAccountId(activity);
        showWaiting();

        ApiClient.createAuthService(AccountService.class)
                .cancelAccount(accountId).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<com.google.gson.JsonArray, CommonResponse>() {
                    @Override
                    public void onComplete() {
                        hideLoading();
                    }

                    @Override
                    protected void handleError(Throwable e, String tag) {
                        super.handleError(e, tag);
                        showShortToast(e.getMessage());
                        hideLoading();

                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                    }

                    @Override
                    protected void onNotFound() {

                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        hideLoading();
                        showShortToast(message);
                    }

                    @Override
                    protected void onDataReceived(com.google.gson.JsonArray result) {
                        hideLoading();
                        try {
                            // The first array element is parsed again as JSON. A "msg" of "1"
                            // shows success, clears the login session, resets energy to "0" and
                            // finishes. "0" shows the failure toast. Any other value only hides
                            // the indicator, and a JSONException is only logged.
                            JSONObject jsonObject = new JSONObject(result.get(0).toString());
                            if (jsonObject.get("msg").equals("1")) {
                                showShortToast(activity.getResources().getString(R.string.logout_success));
                                SessionStore.clearLoginSession(activity);
                                AppPreferences.getInstance().setEnergy("0");
                                activity.finish();
                            } else if (jsonObject.get("msg").equals("0")) {
                                showShortToast(activity.getResources().getString(R.string.logout_fail));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    //注销
    public void onLogoutClick(View view) {
        // The negative button carries the confirm label and starts logout; the positive button
        // carries give_up and only dismisses. Both button colours are set after show(), because
        // that is when the buttons exist.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle(activity.getString(R.string.hint))
                .setMessage(activity.getString(R.string.logout_tip))
                .setNegativeButton(activity.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        logout();
                    }
                })
                .setPositiveButton(activity.getString(R.string.give_up), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        alertDialog.show();
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.BLACK);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.BLACK);

    }

    public void onEditProfileClick(View view) {
        // Request code 4098 makes onActivityResult re-read the user from Realm and mark the
        // profile as updated.
        activity.startActivityForResult(new Intent(activity, UserInfoUpdateActivity.class), 4098);
    }

    public void setAddress(String address) {
        this.address = address;
        // Clears bit 0x8 when StringUtils.isNullOrEmpty is true for the address and sets it otherwise. The
        // other string setters do the same for their own bit.
        flags = com.qiniu.android.utils.StringUtils.isNullOrEmpty(address) ? (flags & 0xfffffff7) : (flags | 0x8);
        notifyPropertyChanged(1);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        flags = com.qiniu.android.utils.StringUtils.isNullOrEmpty(avatar) ? (flags & 0xfffffffd) : (flags | 0x2);;
        notifyPropertyChanged(2);
    }

    public void setCompany(String company) {
        this.company = company;
        flags =com.qiniu.android.utils.StringUtils.isNullOrEmpty(company) ? (flags & 0xfffffffb) : (flags | 0x04);;
        notifyPropertyChanged(8);
    }

    public void setEmail(String email) {
        this.email = email;
        flags = com.qiniu.android.utils.StringUtils.isNullOrEmpty(email) ? (flags & 0xffffffef) : (flags | 0x10);;
        notifyPropertyChanged(17);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        flags = com.qiniu.android.utils.StringUtils.isNullOrEmpty(nickname) ? (flags & 0xfffffffe) : (flags | 0x1);
        notifyPropertyChanged(35);
    }

    public void setPhoneBound(boolean phoneBound) {
        this.phoneBound = phoneBound;
        // Bit 0x20 is shared with WeChat: it stays set while either this argument or the current
        // weChatBound field is true.
        flags = (phoneBound || weChatBound) ? (flags | 0x20) : (flags & 0xffffffdf);
        notifyPropertyChanged(40);
    }

    public void setRealname(String realname) {
        this.realname = realname;
        flags = com.qiniu.android.utils.StringUtils.isNullOrEmpty(realname) ? (flags & 0xffffffbf) : (flags | 0x40);
        notifyPropertyChanged(42);
    }

    public void bindUser(UserInfoModel userInfoModel) {
        if (userInfoModel == null) {
            return;
        }
        setAddress(userInfoModel.getAddress());
        setAvatar(userInfoModel.getAvatar());
        setCompany(userInfoModel.getCompanyName());
        setEmail(userInfoModel.getEmail());
        setNickname(userInfoModel.getNickname());
        setRealname(userInfoModel.getRealname());


        // WeChat is applied before phone, so setPhoneBound sets bit 0x20 when either binding is present.
        boolean weChatBound = !TextUtils.isEmpty(SessionStore.getOpenId(activity, LoginResult.Thirdparty.WEIXIN));
        boolean phoneBound = !TextUtils.isEmpty(SessionStore.getPhone(activity));
        setWeChatBound(weChatBound);
        setPhoneBound(phoneBound);
        // progressText and incomplete have no setters, so their ids 41 and 48 are notified here by
        // hand, after all the bits are final.
        progressText = calculateProgress() + "%";
        incomplete = isLowProgress();
        notifyPropertyChanged(41);
        notifyPropertyChanged(48);
    }

    public void setWeChatBound(boolean weChatBound) {
        // Writes bit 0x20 from its own argument only, so false clears the bit even when a phone is
        // bound; in bindUser the setPhoneBound call that follows sets it again.
        flags = (flags & 0xffffffdf) | (weChatBound ? 0x20 : 0x0);
        this.weChatBound = weChatBound;
        notifyPropertyChanged(52);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only the 4098 branch recomputes progressText and incomplete, through bindUser. The
        // binding branches change their bit and their own property.
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK) {
                setWeChatBound(true);
        }else if (requestCode == 4099 && resultCode == Activity.RESULT_OK){
            setPhoneBound(true);
        }else if (requestCode == 4098 && resultCode == Activity.RESULT_OK){
            // Reuses the Realm instance opened in onCreate.
            UserInfoModel user = realm.where(UserInfoModel.class).findFirst();
            bindUser(user);
            profileUpdated = true;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // With no stored user the screen finishes at once; otherwise the record is kept in user
        // and bound.
        UserInfoModel userInfoModel = realm.where(UserInfoModel.class).findFirst();

        if (userInfoModel != null) {
            user = userInfoModel;
            bindUser(userInfoModel);
        }
        else {
            activity.finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes only an instance that was opened and is still open.
        if (realm != null && !realm.isClosed()){
            realm.close();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
