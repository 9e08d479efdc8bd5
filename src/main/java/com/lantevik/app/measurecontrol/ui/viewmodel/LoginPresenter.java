/*
 * Drives a phone-number login screen. It holds the country code, phone number and package id set
 * through data binding, requests a login code behind a 60-second countdown, and logs in through
 * AccountService.loginByPhone. A successful login replaces the stored session with the returned
 * account fields, initialises push and opens MainActivity. The countdown's Disposable is kept so
 * onDestroy can stop it. onCreate sets the prompt text and a default +86 country code, and an OK
 * result for request 4097 finishes this screen with OK.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.api.AccountService;
import com.lantevik.app.measurecontrol.country.Country;
import com.lantevik.app.measurecontrol.country.CountryPicker;
import com.lantevik.app.measurecontrol.country.CountrySelectListener;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.ui.m.LoginResult;
import com.lantevik.app.measurecontrol.ui.v.BindPhoneViaWeChatActivity;
import com.lantevik.app.measurecontrol.ui.v.MainActivity;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BaseViewModel {

    /**
     * Held with a leading "+", as the picker and onCreate set it. The plus is stripped before the
     * code is joined to the phone number.
     */
    private String countryCode = "";
    private String regionCode;
    private String phoneNumber = "";
    private String packageId;
    private String nickname;
    private boolean loginSuccess;
    private boolean codeButtonEnabled = true;
    private boolean submitEnabled = true;
    /**
     * Set when the countdown subscribes and disposed in onDestroy; it stays null until a code is
     * first requested.
     */
    private io.reactivex.rxjava3.disposables.Disposable countdownDisposable;

    public LoginPresenter(BaseActivity activity) {
        super(activity);
    }

    /**
     * Input is valid only for a phone number of at least five characters together with a non-empty
     * package id. For example, "1234" fails on length even when a package id is set.
     */
    private boolean isInputValid() {
        boolean valid = !TextUtils.isEmpty(phoneNumber);
        if (valid) {
            valid = phoneNumber.length() >= 5;
        }
        if (valid) {
            valid = !TextUtils.isEmpty(packageId);
        }
        return valid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPackageId() {
        return packageId;
    }

    public boolean isCodeButtonEnabled() {
        return submitEnabled;
    }

    public boolean isLoginSuccess() {
        return loginSuccess;
    }

    public boolean isSubmitEnabled() {
        return codeButtonEnabled;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(7);
    }

    /**
     * Sets countryCode and regionCode to the same value and sends a single notification.
     */
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        this.regionCode = countryCode;
        notifyPropertyChanged(13);
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
        notifyPropertyChanged(13);
    }

    public void setCodeButtonEnabled(boolean enabled) {
        this.submitEnabled = enabled;
        notifyPropertyChanged(23);
    }

    public void setInputValid(boolean inputValid) {
        this.loginSuccess = inputValid;
        notifyPropertyChanged(22);
    }

    public void setLoginSuccess(boolean loginSuccess) {
        this.codeButtonEnabled = loginSuccess;
        notifyPropertyChanged(21);
    }

    /**
     * Each change to the phone number or package id recomputes validity and passes the result to
     * setInputValid.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        setInputValid(isInputValid());
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
        setInputValid(isInputValid());
    }

    public void onChooseCountryClick(View view) {
        CountryPicker picker = CountryPicker.newInstance(null, new CountrySelectListener() {
            @Override
            public void onSelected(Country country) {
                // Builds the "+"-prefixed code from the numeric calling code, so 44 becomes "+44".
                // setRegionCode then sets the same value again.
                setCountryCode("+" + Integer.toString(country.callingCode));
                setRegionCode("+" + Integer.toString(country.callingCode));
            }
        });
        picker.show(activity.getSupportFragmentManager(), "country");
    }

    public void onWeChatLoginClick(View view) {
        // The waiting dialog is hidden only in onComplete.
        activity.showWaiting();

        // Removes every "+" from the country code and puts it in front of the number, so "+86" and
        // "12345" give "8612345".
        String phone = getCountryCode().replaceAll("\\+", "") + getPhoneNumber();
        AccountService userApi = ApiClient.createService(AccountService.class);

        userApi.loginByPhone(phone, getPackageId())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<com.google.gson.JsonArray, CommonResponse>() {
                    @Override
                    protected void onDataReceived(com.google.gson.JsonArray result) {
                        try {
                            // Only the first array element is read, and it is parsed as a JSON
                            // object.
                            JSONObject data = new JSONObject(result.get(0).toString());
                            // An "accounid" equal to the text "null" marks a failed login. In that
                            // case the server's "msg" is shown and nothing is saved.
                            if (data.optString("accounid") == null || data.optString("accounid").equals("null")) {
                                showShortToast(data.optString("msg"));
                            } else {
                                LoginResult.Thirdparty thirdparty = null;
                                // The numeric "type" field selects the stored third-party kind: 0
                                // is WEIXIN, 1 is SINA, and any other value is NOT.
                                if (data.optInt("type") == 0) {
                                    thirdparty =  LoginResult.Thirdparty.WEIXIN;
                                } else if (data.optInt("type") == 1) {
                                    thirdparty =  LoginResult.Thirdparty.SINA ;
                                } else {
                                    thirdparty = LoginResult.Thirdparty.NOT;
                                }
                                // The previous session is cleared before the new fields are saved,
                                // and push is initialised only after the save.
                                SessionStore.clearLoginSession(activity);
                                SessionStore.saveLogin(activity,data.optString("expert"), data.optString("accounid"), data.optString("userid"),
                                        data.optString("token"), data.optString("account"), data.optString("openid"),
                                        thirdparty);
                                IApplication.getInstance().initPush();

                                Intent intent = new Intent(activity, MainActivity.class);
                                activity.startActivity(intent);
                            }
                        } catch (JSONException e) {
                            // A malformed first element is only logged. No toast is shown and no
                            // screen is opened.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        showShortToast(message);
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {}

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }

    public void onBindPhoneClick(View view){
        Intent intent = new Intent(activity, BindPhoneViaWeChatActivity.class);
        // Uses the same request code 4097 that onActivityResult checks.
        startIntentForResult(intent, 4097);
    }

    public void onGetCodeClick(View view) {
        // A code request needs a country code and a phone number of at least five characters. Each
        // failed check shows its own toast and starts nothing.
        if (TextUtils.isEmpty(countryCode)) {
            showShortToastRes(R.string.choose_country);
            return;
        }
        boolean inputValid = !TextUtils.isEmpty(phoneNumber);
        if (inputValid) {
            inputValid = phoneNumber.length() >= 5;
        }
        if (!inputValid) {
            showShortToastRes(R.string.enter_right_phone);
            return;
        }

        // One tick per second, 60 ticks: countdown before a new code can be requested
        io.reactivex.rxjava3.core.Observable.interval(0L, 1L, TimeUnit.SECONDS).take(60L).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<Long>() {
            // An error ends the countdown the same way completion does: both buttons are enabled
            // again and the prompt text is restored.
            @Override
            public void onError(Throwable e) {
                setCodeButtonEnabled(true);
                setLoginSuccess(true);
                setNickname(activity.getString(R.string.prompt_logincode));
            }

            @Override
            public void onComplete() {
                setCodeButtonEnabled(true);
                setLoginSuccess(true);
                setNickname(activity.getString(R.string.prompt_logincode));
            }

            @Override
            public void onNext(Long elapse) {
                // The interval emits 0 through 59, so the label counts down from "59s" to "0s".
                setNickname(String.format(Locale.US, "%ds", 59L - elapse));
            }

            @Override
            public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                // The buttons stay disabled for the countdown. onError and onComplete above restore them and
                // the prompt text.
                countdownDisposable = d;
                setCodeButtonEnabled(false);
                setLoginSuccess(false);

                // The code request is sent once, when the countdown subscribes, using the same
                // country-code-plus-number join as login.
                String phone = getCountryCode().replaceAll("\\+", "") + getPhoneNumber();

                AccountService apiService = ApiClient.createService(AccountService.class);
                apiService.sendLoginCode(phone)
                        .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new io.reactivex.rxjava3.functions.Consumer<Response>() {
                            @Override
                            public void accept(Response response) throws Throwable {
                                // isSuccessful() chooses between the sent and failed messages. A thrown error
                                // always shows the failed message.
                                showShortToast(response.isSuccessful() ?
                                        activity.getString(R.string.login_code_sent) :
                                        activity.getString(R.string.login_code_sent_failed));
                            }
                        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Throwable {
                                showShortToast(activity.getString(R.string.login_code_sent_failed));
                            }
                        });
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is the value of Activity.RESULT_OK, so a successful bind-phone result also closes
        // this screen with OK.
        if (4097 == requestCode && -1 == resultCode) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the initial prompt text and the default "+86" for both the country code and the
        // region code.
        setNickname(activity.getString(R.string.prompt_logincode_get));
        setCountryCode("+86");
        setRegionCode("+86");
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its callbacks stop updating this screen after it is destroyed.
        // The field is null if no code was ever requested.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

}
