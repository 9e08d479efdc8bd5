/*
 * Phone-number login with a texted verification code. The user picks a country code, which
 * defaults to +86 on create, and enters a phone number and code; each change recomputes whether
 * submit is enabled. Sending a code starts a 180-second countdown whose subscribe step also fires
 * the send request and locks the code button and phone field until it ends. Login sends the
 * country digits and phone with the code, the device UUID and the push registration ID. A reply
 * with a token replaces the stored session, clears Realm data, restarts push and opens the main
 * screen. A WeChat binding screen can be opened for result, and its success closes this screen.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.databinding.Bindable;

import cn.jpush.android.api.JPushInterface;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.country.Country;
import com.lantevik.app.measurecontrol.country.CountryPicker;
import com.lantevik.app.measurecontrol.country.OnPick;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.request.ReqSendCode;
import com.lantevik.app.measurecontrol.network.response.CommonResponseNew;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.services.AccountService;
import com.lantevik.app.measurecontrol.ui.m.LoginResult;
import com.lantevik.app.measurecontrol.ui.v.BindPhoneViaWeChatActivity;
import com.lantevik.app.measurecontrol.ui.v.MainActivity;
import com.lantevik.app.measurecontrol.util.Md5;
import com.lantevik.app.measurecontrol.util.RealmUtils;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.lantevik.app.measurecontrol.view.SetPasswordDialog;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电话号码登录
 */
public class PhoneLoginViewModel extends BaseViewModel {
    private static final String TAG = PhoneLoginViewModel.class.getSimpleName();

    /**
     * Request code that lets onActivityResult recognise the reply from the WeChat binding screen.
     */
    private static final int REQUEST_BIND_WX = 0x1001;

    /**
     * Kept so onDestroy can stop the countdown; it stays null until a code has been requested.
     */
    private Disposable countDownDisposable;

    /**
     * Phone and country start as empty strings rather than null, because the checks and the
     * request building call string methods on them before any input.
     */
    private String phone = "";
    private String country = "";

    @Bindable
    private boolean enbleCodeButton = true;
    @Bindable
    private boolean enablePhone = true;
    @Bindable
    private String codeButtonText;
    @Bindable
    private String  countryText;
    @Bindable
    private boolean enableSubmit;

    /**
     * Null until the user types a code; validate treats null as empty, so submit stays disabled.
     */
    private String verifycode;
    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    private boolean isExist =false;

    public boolean isEnableSubmit() {
        return enableSubmit;
    }

    public void setEnableSubmit(boolean enableSubmit) {
        this.enableSubmit = enableSubmit;
        notifyPropertyChanged(24);
    }

    public String getPhone() {
        return phone;
    }

    /**
     * Each phone edit recomputes the submit state, as verification code edits do.
     */
    public void setPhone(String phone) {
        this.phone = phone;
        setEnableSubmit(validate());
    }

    //选择的国家区号
    public String getCountry() {
        return country;
    }

    /**
     * Also copies the value into countryText and notifies that property, so one call updates the
     * displayed code too.
     */
    public void setCountry(String country) {
        this.country = country;
        countryText = country;
        notifyPropertyChanged(15);
    }

    //显示区号
    public String getCountryText() {
        return countryText;
    }

    public void setCountryText(String countryText) {
        this.countryText = countryText;
        notifyPropertyChanged(15);
    }

    /**
     * Submit needs a phone of at least 5 characters and a non-empty code; for example "12345" with
     * code "7" passes, while "1234" fails whatever the code is.
     */
    private boolean validate() {
        boolean flag = !TextUtils.isEmpty(phone);
        if (flag) {
            //手机号至少5位
            flag = phone.length() >= 5;
        }
        //验证码
        return flag ? !TextUtils.isEmpty(verifycode) : flag;
    }

    public String getVerifycode() {
        return verifycode;
    }

    public void setVerifycode(String verifycode) {
        this.verifycode = verifycode;
        setEnableSubmit(validate());
    }

    public String getCodeButtonText() {
        return codeButtonText;
    }

    public void setCodeButtonText(String codeButtonText) {
        this.codeButtonText = codeButtonText;
        notifyPropertyChanged(8);
    }

    public boolean isEnbleCodeButton() {
        return enbleCodeButton;
    }

    public void setEnbleCodeButton(boolean enbleCodeButton) {
        this.enbleCodeButton = enbleCodeButton;
        notifyPropertyChanged(25);
    }

    public boolean isEnablePhone() {
        return enablePhone;
    }

    public void setEnablePhone(boolean enablePhone) {
        this.enablePhone = enablePhone;
        notifyPropertyChanged(23);
    }

    public PhoneLoginViewModel(AbstractActivity context) {
        super(context);
    }

    public void clickCountryOpen(View v) {
        CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
            @Override
            public void onPick(Country country) {
                // The picked numeric code is prefixed with a plus, so code 44 is stored and shown
                // as "+44".
                setCountry("+" + Integer.toString(country.code));

                setCountryText("+" + Integer.toString(country.code));
            }
        });
        picker.show(mContext.getSupportFragmentManager(), "country");
    }

    public void clickSendCode(View view) {
        // Both checks run before any countdown starts, so a bad input only shows a toast and
        // leaves the button enabled.
        if (TextUtils.isEmpty(country)) {
            toast(R.string.choose_country);
            return;
        }
        boolean flag = TextUtils.isEmpty(phone);
        // An empty phone yields false; otherwise the length decides. So "1234" falls into the else
        // branch and shows the phone prompt.
        if (flag ? false : phone.length() >= 5) {
        } else {
            toast(R.string.enter_right_phone);
            return;
        }
        //countDown 180s
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(180)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countDownDisposable = d;
                        setEnbleCodeButton(false);
                        setEnablePhone(false);

                        ReqSendCode reqSendCode = new ReqSendCode();

                        reqSendCode.setAppId("YOUR_APP_ID");
                        reqSendCode.setTimeStamp(String.valueOf(System.currentTimeMillis()));
                        reqSendCode.setTimeZone(TimeZone.getDefault().getID());
                        reqSendCode.setType(2L);
                        reqSendCode.setModel(0L);
                        // The plus is stripped and the country digits are joined to the phone, so
                        // "+86" and "12345" become "8612345".
                        reqSendCode.setUsername(getCountry().replaceAll("\\+", "") + getPhone());
                        reqSendCode.setSign();

                        Services.get3(AccountService.class)
                                .sendCodeEncryption(reqSendCode)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<StringReponse>() {
                                    @Override
                                    public void accept(StringReponse stringReponse) throws Throwable {
                                        // A code of 0 counts as sent; any other code shows the
                                        // server's message. Neither outcome, nor a network
                                        // failure, stops the running countdown.
                                        if (stringReponse.getCode() == 0) {
                                            toast(mContext.getResources().getString(R.string.login_code_sent));
                                        } else {
                                            toast(stringReponse.getMsg());
                                        }
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Throwable {
                                        toast(mContext.getString(R.string.login_code_sent_failed));
                                    }
                                });

                    }

                    @Override
                    public void onNext(Long aLong) {
                        // interval emits 0 through 179, so the label counts down from "179s" to
                        // "0s" before onComplete restores it.
                        setCodeButtonText(String.format(Locale.US, "%ds", 179 - aLong));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error and completion restore the same state: the button and phone field
                        // are enabled again, and the label is back to its prompt text.
                        setEnbleCodeButton(true);
                        setEnablePhone(true);
                        setCodeButtonText(mContext.getString(R.string.prompt_logincode_get));
                    }

                    @Override
                    public void onComplete() {
                        setEnbleCodeButton(true);
                        setEnablePhone(true);
                        setCodeButtonText(mContext.getString(R.string.prompt_logincode_get));
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The screen closes only when the request code matches and the result is OK; a cancelled
        // binding leaves the user here.
        if (REQUEST_BIND_WX == requestCode && Activity.RESULT_OK == resultCode) {
            mContext.setResult(Activity.RESULT_OK);
            mContext.finish();
        }
    }

    public void clickLoginWechat(View view) {
        startActivityForResult(new Intent(mContext, BindPhoneViaWeChatActivity.class), REQUEST_BIND_WX);
    }

    public void clickLogin(View view) {

        // Progress is shown before the request and hidden in onComplete.
        mContext.showProgress();

        SharedPrefsUtils share = SharedPrefsUtils.getInstance();
        int loginType = 0;
        String uuid = share.getUUID();
        // The push registration ID is sent with the login, next to the stored device UUID.
        String aid =  JPushInterface.getRegistrationID(mContext);

        Services.get3(AccountService.class)
                .login_new(loginType, getCountry().replaceAll("\\+", "") + getPhone(), getVerifycode(), uuid, "", aid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnResponseCallback<JsonObject, CommonResponseNew>() {
                    @Override
                    protected void onSuccess(JsonObject jsonObject) {

                        try {
                            // A null body or a missing or empty token both count as failed logins;
                            // optString returns an empty string for a missing key, so isEmpty
                            // catches that too.
                            if (jsonObject==null) {
                                toast(R.string.no_login);
                                return;
                            }
                            JSONObject object = new JSONObject(jsonObject.toString());
                            String token = object.optString("token");
                            if (token.isEmpty()) {
                                toast(R.string.no_login);
                                return;
                            }

                            LoginResult.Thirdparty wx = LoginResult.Thirdparty.WEIXIN;

                            // The old session is cleared before the new fields are saved, so
                            // values from a previous account do not remain next to the new ones.
                            SessionStore.clearLoginSession(mContext);
                            SessionStore.saveLogin(mContext, object.optString("expert"), object.optString("accountId"), object.optString("userId"), object.optString("token"), object.optString("account"), object.optString("openid"), wx);
                            // Local Realm data is cleared and push is re-initialised after the new
                            // session is stored.
                            RealmUtils.clear();
                            IApplication.getInstance().initPush();
                            //跳转
                            Intent intent = new Intent(mContext, MainActivity.class);
                            mContext.startActivity(intent);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onResponseError(int code, String message) {
                        toast(message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });

    }

    /**
     * Builds a set-password dialog whose listener puts the country-prefixed phone and the MD5 of
     * the entered password into ContentValues, then logs the number.
     */
    private void AddUserInfo(){

        final SetPasswordDialog setPasswordDialog = new SetPasswordDialog(mContext);
        setPasswordDialog.setOnClickListener(new SetPasswordDialog.OnClickListener() {
            @Override
            public void result(String result) {
                ContentValues values = new ContentValues();
                values.put("user_name",getCountry() + getPhone());
                values.put("password", Md5.encode(result));

                Log.d(TAG, "手机="+getCountry() + getPhone());
            }
        });
    }

    @Override
    public void onCreate(Bundle extras) {
        super.onCreate(extras);
        setCodeButtonText(mContext.getString(R.string.prompt_logincode_get));

        // Defaulting to +86 lets the send-code check pass without the user opening the picker.
        setCountry("+86");
        setCountryText("+86");
    }

    @Override
    public void onDestroy() {
        // Disposing stops ticks from updating the view after destruction; the null check covers
        // screens where no code was ever requested.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }
}
