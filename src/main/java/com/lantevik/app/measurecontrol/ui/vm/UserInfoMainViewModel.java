/*
 * Backs the user-profile screen. On creation it loads the first stored user record from Realm and
 * copies its fields into bindable properties; if no record exists it clears the session and opens
 * the splash screen. Each profile setter sets or clears one bit of flag, and getIntProgress turns
 * the count of set bits into the completion percentage behind the progress text, tip status and
 * colour. Bind and update actions start screens for result, and their RESULT_OK results update the
 * binding flags or reload the user through the Realm instance kept open until onDestroy. Logout
 * asks for confirmation, calls the server, then clears local session data and finishes the
 * activity with RESULT_OK.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.Bindable;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.services.AccountService;
import com.lantevik.app.measurecontrol.ui.m.LoginResult;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.v.BindPhoneViaWeChatActivity;
import com.lantevik.app.measurecontrol.ui.v.BindWeChatActivity;
import com.lantevik.app.measurecontrol.ui.v.MessageListActivity;
import com.lantevik.app.measurecontrol.ui.v.OrderListActivity;
import com.lantevik.app.measurecontrol.ui.v.SplashActivity;
import com.lantevik.app.measurecontrol.ui.v.TipDialog;
import com.lantevik.app.measurecontrol.ui.v.UserInfoUpdateActivity;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.google.gson.JsonObject;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;
import io.realm.Realm;

import java.util.concurrent.TimeUnit;

public class UserInfoMainViewModel extends BaseViewModel {
    private static final String TAG = UserInfoMainViewModel.class.getSimpleName();

    /**
     * Request codes matched in onActivityResult.
     */
    private static final int REQUEST_BIND_WX = 0x1001;
    private static final int REQUEST_UPDATE = 0x1002;
    private static final int REQUEST_BIND_PHONE = 0x1003;

    /**
     * Percentage at or below which getTipsStatus is true and getProgressColor returns the
     * non-white colour.
     */
    private static final int PROGRESS_GATE = 80;

    @Bindable private String address;
    @Bindable private String avatar;
    @Bindable private String companyName;
    @Bindable private String email;
    @Bindable private String nickname;
    @Bindable private String realname;
    /**
     * Holds text such as "43%"; it is rebuilt only in setUser, not by the single setters.
     */
    @Bindable private String progress;
    @Bindable private boolean showTips;
    @Bindable private boolean wechatBinded;

    @Bindable private boolean phoneBinded;

    /**
     * Opened in onCreate and kept open so onActivityResult can re-query the user; closed in
     * onDestroy.
     */
    private Realm mRealm;

    /**
     * Completeness bits: 0 nickname, 1 avatar, 2 company, 3 address, 4 email, 5 phone or WeChat
     * bound, 6 real name.
     */
    private int flag = 0;

    /**
     * Number of low bits of flag that getIntProgress counts.
     */
    private static final int flagCount = 7;

    /**
     * Set after a successful profile update, so callers of hasUpdate can tell the profile changed.
     */
    private boolean hasUpdate;

    public boolean isPhoneBinded() {
        return phoneBinded;
    }

    public void setPhoneBinded(boolean phoneBinded) {
        this.phoneBinded = phoneBinded;
        // Bit 5 is shared with the WeChat binding, so it is cleared only when neither phone nor
        // WeChat is bound.
        if (phoneBinded || wechatBinded) {
            flag |= 0x1<<5;
        } else {
            flag &= ~(0x1<<5);
        }
        notifyPropertyChanged(43);
    }


    public UserInfoMainViewModel(AbstractActivity context) {
        super(context);
    }

    private UserInfoModel userInfo;

    public String getEmail() {
        // Falls back to a placeholder label when unset, while the flag bit stays cleared.
        return StringUtils.isNullOrEmpty(email) ? mContext.getString(R.string.email) : email;
    }

    public void setEmail(String email) {
        this.email = email;

        if (StringUtils.isNullOrEmpty(email)) {
            flag &= ~(0x1<<4);
        } else {
            flag |= 0x1<<4;
        }

        notifyPropertyChanged(19);
    }

    public String getAddress() {
        return StringUtils.isNullOrEmpty(address) ? mContext.getString(R.string.address) : address;
    }

    public void setAddress(String address) {
        this.address = address;
        if (StringUtils.isNullOrEmpty(address)) {
            flag &= ~(0x1<<3);
        } else {
            flag |= 0x1<<3;
        }
        notifyPropertyChanged(1);
    }

    public String getCompanyName() {
        return StringUtils.isNullOrEmpty(companyName) ? mContext.getString(R.string.company) : companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;

        if (StringUtils.isNullOrEmpty(companyName)) {
            flag &= ~(0x1<<2);
        } else {
            flag |= 0x1<<2;
        }

        notifyPropertyChanged(9);
    }

    /**
     * Returns the raw value with no placeholder, unlike the text getters.
     */
    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;

        if (StringUtils.isNullOrEmpty(avatar)) {
            flag &= ~(0x1<<1);
        } else {
            flag |= 0x1<<1;
        }

        notifyPropertyChanged(2);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;


        if (StringUtils.isNullOrEmpty(nickname)) {
            flag &= ~(0x1);
        } else {
            flag |= 0x1;
        }


        notifyPropertyChanged(38);
    }

    /**
     * Clears bit 5 only when no phone is bound, matching the shared-bit rule in setPhoneBinded.
     */
    public void setWechatBinded(boolean wechatBinded) {

        if (wechatBinded) {
            flag |= 0x1<<5;
        } else if (!phoneBinded) {
            flag &= ~(0x1<<5);
        }

        this.wechatBinded = wechatBinded;
        notifyPropertyChanged(55);
    }

    public String getRealname() {
        return StringUtils.isNullOrEmpty(realname) ? mContext.getString(R.string.realname) : realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;

        if (StringUtils.isNullOrEmpty(realname)) {
            flag &= ~(0x1<<6);
        } else {
            flag |= 0x1<<6;
        }

        notifyPropertyChanged(45);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guard so a Realm that was never opened or is already closed is not closed again.
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept in the field instead of closed here, because setUser and later onActivityResult use
        // it.
        mRealm = Realm.getDefaultInstance();
        final UserInfoModel userInfo = mRealm.where(UserInfoModel.class).findFirst();
        if (userInfo != null) {
            this.userInfo = userInfo;
            setUser(userInfo);
        } else {
            // With no stored user, the session is cleared, the splash screen is started with
            // "from" set to "activity", and this activity finishes.
            clearAccount();
            Intent intent = new Intent(mContext, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivityForResult(intent,4101);
            mContext.finish();
        }
    }

    public void setUser(UserInfoModel userInfo) {
        if (userInfo == null) return;
        setAddress(userInfo.getAddress());
        setAvatar(userInfo.getAvatar());
        setCompanyName(userInfo.getCompanyName());
        setEmail(userInfo.getEmail());
        setNickname(userInfo.getNickname());
        setRealname(userInfo.getRealname());

        // Binding state comes from the session store, not from the Realm record.
        boolean wechatBound = !TextUtils.isEmpty(SessionStore.getOpenId(mContext, LoginResult.Thirdparty.WEIXIN));
        boolean phoneBound = !TextUtils.isEmpty(SessionStore.getPhone(mContext));

        // WeChat is set before phone, so setPhoneBinded sees the updated wechatBinded when it
        // decides bit 5.
        setWechatBinded(wechatBound);
        setPhoneBinded(phoneBound);
        // Computed after every flag setter has run. Example: nickname, avatar and phone set gives
        // 3 bits, round(300/7) = round(42.86) = 43, so "43%".
        progress = getIntProgress() + "%";
        showTips = false;
        // These fields are assigned directly instead of through setters, so their property changes
        // are notified here.
        notifyPropertyChanged(44);
        notifyPropertyChanged(51);
    }

    public boolean getTipsStatus() {
        // Example: 6 of 7 bits gives 86, which is above 80, so false; 5 of 7 gives 71, so true.
        return getIntProgress() <= PROGRESS_GATE;
    }

    // Percentage of the profile flag bits that are set
    private int getIntProgress() {
        int tmpFlag = flag;
        LogUtils.d("TAG", "flag = " + flag);
        int ret = 0;

        // Tests the lowest bit and shifts right, seven times, so only bits 0–6 count.
        for (int i = 0 ; i < flagCount ; i++ ) {
            if ((tmpFlag&0x1) == 1) {
                ret++;
            }
            tmpFlag = tmpFlag >> 1;
        }

        // The float 100f keeps the fraction before rounding; integer division would floor 300/7 to
        // 42.
        ret = Math.round(ret * 100f/ flagCount);

        return ret;
    }

    public String getProgress() {
        return progress;
    }

    public int getProgressColor() {
        return getIntProgress() > PROGRESS_GATE ? Color.WHITE : 0xFFF44336;
    }

    public boolean getShowTips() {
        return showTips;
    }

    public boolean getWechatBinded() {
        return wechatBinded;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void onClickBindPhone(View view) {
        Intent intent = new Intent(mContext, BindPhoneViaWeChatActivity.class);
        startActivityForResult(intent, REQUEST_BIND_PHONE);
    }

    public void onClickBindWX(View view) {
        Intent intent = new Intent(mContext, BindWeChatActivity.class);
        startActivityForResult(intent, REQUEST_BIND_WX);
    }

    public void onClickWallet(View view) {
        Intent intent = new Intent(mContext, OrderListActivity.class);
        startActivity(intent);
    }

    public void onClickMsg(View view) {
        Intent intent = new Intent(mContext, MessageListActivity.class);
        startActivity(intent);
    }



    public void onClickExitLog(View view) {
        clearAccount();
    }

    private void clearAccount() {

        // Finishes the activity only after the session data has been cleared. An error or timeout
        // only logs, so the activity stays open.
        DisposableSubscriber<String> subscriber = new DisposableSubscriber<String>() {

            @Override
            public void onNext(String t) {
                if (mContext != null) {
                    mContext.setResult(Activity.RESULT_OK);
                    mContext.finish();
                }
            }

            @Override
            public void onError(Throwable t) {
                t.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        };

        // The clearing runs on the io scheduler and the result is delivered on the main thread,
        // with a 10-second timeout.
        Flowable.fromCallable(() -> {
            SessionStore.clearLoginSession(mContext);
            SharedPrefsUtils.getInstance().setEnergy("0");
            SharedPrefsUtils.getInstance().setBindDeviceIds("");
            // The returned value is only a signal that lets onNext run.
            return "1";
        }).subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .timeout(10, TimeUnit.SECONDS)
        .subscribe(subscriber);


    }


    public void onClickLogout(View view) {
        TipDialog dialog = TipDialog.getInstance(mContext.getString(R.string.logout_tip), true);
        dialog.setListener(new TipDialog.Listener() {
            @Override
            public void tipDialogClickOK() {
                logout();
            }

            @Override
            public void tipDialogClickCancel() {

            }

            @Override
            public void tipDialogDismiss() {

            }
        });
        dialog.show(mContext.getSupportFragmentManager(), "logoutdialog");
    }

    private void logout() {
        showProgress();

        Services.get3(AccountService.class).logout1()

            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<JsonObject>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(JsonObject response) {
                        Log.d(TAG, "11111111111 onNext: "+ response);
                        // A primitive "success" message shows the localized success toast; any
                        // other message is shown as its JSON text.
                        if (response.get("msg").isJsonPrimitive()
                                && "success".equals(response.get("msg").getAsString())) {
                            toast(mContext.getResources().getString(R.string.logout_success));
                        } else {
                            toast(response.get("msg").toString());
                        }
                        // Local account data is cleared after any server response, whatever its
                        // msg says.
                        clearAccount();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed call leaves the local session as it is.
                        toast(mContext.getResources().getString(R.string.logout_fail));
                        Log.d(TAG, "onError: "+e.getMessage());
                        hideProgress();
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                }
            );
    }

    public void onClickUpdate(View view) {
        // Uses REQUEST_UPDATE, whose RESULT_OK branch in onActivityResult reloads the profile.
        mContext.startActivityForResult(new Intent(mContext, UserInfoUpdateActivity.class), REQUEST_UPDATE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_BIND_WX && resultCode == Activity.RESULT_OK) {
            setWechatBinded(true);
        } else if (requestCode == REQUEST_BIND_PHONE && resultCode == Activity.RESULT_OK) {
            setPhoneBinded(true);
        } else if (requestCode == REQUEST_UPDATE && resultCode == Activity.RESULT_OK) {
            // Re-queries the first user record through the open Realm and rebuilds every property,
            // including the progress text.
            setUser(mRealm.where(UserInfoModel.class).findFirst());
            hasUpdate = true;
        }
    }



    /**
     * Reports whether a profile update has completed since this view model was created.
     */
    public boolean hasUpdate() {
        return hasUpdate;
    }
}
