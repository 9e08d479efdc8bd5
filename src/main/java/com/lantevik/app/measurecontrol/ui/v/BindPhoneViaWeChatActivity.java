/*
 * Lets a user who arrived through a WeChat sign-in attach a phone number to the account. onCreate
 * loads the WeChat profile from the openid and access_token extras to show the avatar and
 * nickname, and it fetches a submit token. The user then requests a verification code, which
 * starts a 60-second countdown on the code button, types the code and taps bind. If the profile
 * loaded, a successful bindPhone continues into registerWithWeChat, which copies the avatar and
 * nickname to the user profile with the token attached before leaving; otherwise bindPhone leaves
 * at once. Leaving either returns RESULT_OK to a caller waiting for a result or opens
 * MainActivity.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.AccountService;
import com.lantevik.app.measurecontrol.api.MiscService;
import com.lantevik.app.measurecontrol.api.UserService;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.response.UserInfoResponse;
import com.lantevik.app.measurecontrol.network.response.WXUserInforesponse;
import com.lantevik.app.measurecontrol.ui.m.SubmitToken;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.facebook.drawee.view.SimpleDraweeView;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit2.Response;

/**
 * Registered as the TextWatcher of both input fields, so one afterTextChanged keeps both buttons
 * in step with the two fields.
 */
public class BindPhoneViaWeChatActivity extends BaseActivity implements TextWatcher {
    private SimpleDraweeView avatarView;
    private TextView nicknameView;
    private EditText accountInput;
    private EditText verifyCodeInput;
    private TextView getCodeButton;
    private View bindButton;
    /**
     * Stays null until the profile request delivers onNext; bindPhone's success path chooses
     * between a profile update and leaving at once based on it.
     */
    private WXUserInforesponse wechatUserInfo;
    /**
     * Replaced by each fetchSubmitToken result and sent once as a single key/value parameter by
     * registerWithWeChat.
     */
    private SubmitToken submitToken;
    /**
     * Holds the countdown subscription so onDestroy can stop the timer before the views it updates
     * are gone.
     */
    private io.reactivex.rxjava3.disposables.Disposable countdownDisposable;

    /**
     * Reads the phone and code fields at the moment of the tap, so edits made while the request is
     * in flight are not sent.
     */
    private void bindPhone() {
        // This waiting indicator is hidden in onComplete below, or after a profile update in
        // registerWithWeChat's onComplete.
        showWaiting();
        ApiClient.createService(AccountService.class).bindPhone(accountInput.getText().toString(), verifyCodeInput.getText().toString())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseResponseCallback<String, StringReponse>() {
                    @Override
                    protected void onApiError(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    protected void onDataReceived(String str) {
                        // A loaded profile means the success toast, stored phone and exit are left
                        // to registerWithWeChat, so they happen only after the profile update
                        // succeeds.
                        if (null != wechatUserInfo) {
                            registerWithWeChat(wechatUserInfo.getHeadimgurl(), wechatUserInfo.getNickname());
                        } else {
                            showToast(getString(R.string.bind_success));
                            SessionStore.setPhone(BindPhoneViaWeChatActivity.this, accountInput.getText().toString());
                            // getCallingActivity is non-null only when this screen was started for
                            // a result; the caller then gets RESULT_OK, and otherwise MainActivity
                            // is opened in its place.
                            if (getCallingActivity() != null) {
                                setResult(RESULT_OK);
                            } else {
                                startActivity(new Intent(BindPhoneViaWeChatActivity.this, MainActivity.class));
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        hideWaiting();
                    }
                });
    }

    /**
     * Errors are ignored, so submitToken keeps its previous value, or null, and registerWithWeChat
     * then sends an empty parameter map.
     */
    private void fetchSubmitToken() {
        ApiClient.createService(MiscService.class).getSubmitToken()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new io.reactivex.rxjava3.core.Observer<SubmitToken>() {
                    @Override
                    public void onNext(SubmitToken submitToken) {
                        BindPhoneViaWeChatActivity.this.submitToken = submitToken;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }
                });
    }

    private void requestVerifyCode() {
        // Captured as final so the code request inside the countdown's onSubscribe uses the number
        // that was present at the tap.
        final String phone = accountInput.getText().toString();
        // Rejects an empty or very short number before any timer or request starts; for example,
        // "1234" (4 characters) shows the warning and returns.
        if (TextUtils.isEmpty(phone) || phone.length() < 5) {
            showToast(getString(R.string.phone_warning));
            return;
        }
        // interval with a zero initial delay emits 0, 1, 2, … once a second, and take(60) stops
        // after the 60th value. The map turns these into 60 down to 1, so the button reads "60s"
        // through "1s" before onComplete restores its label.
        Observable.interval(0L, 1L, TimeUnit.SECONDS).take(60L)
                .map(new io.reactivex.rxjava3.functions.Function<Long, Long>() {
                    @Override
                    public Long apply(Long value) {
                        return 60L - value;
                    }
                })
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<Long>() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {
                        // Stored before anything else so onDestroy can cancel the countdown even
                        // while the code request is still pending.
                        countdownDisposable = d;
                        // The button and the phone field stay locked until onError or onComplete
                        // below re-enables them. This blocks a second request and stops the number
                        // from being edited meanwhile.
                        setCodeButtonEnabled(false);
                        // The code request is sent from onSubscribe, so it goes out once when the
                        // countdown starts. Its result only shows a toast and never stops the
                        // countdown, so a failed send still keeps the button locked for the full
                        // 60 seconds.
                        ApiClient.createService(AccountService.class)
                                .sendVerifyCode(phone)
                                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe(new io.reactivex.rxjava3.functions.Consumer<Response>() {
                                    @Override
                                    public void accept(Response responseBodyResponse) {
                                        hideWaiting();
                                        // Retrofit reports isSuccessful for HTTP 2xx codes only;
                                        // any other status shows the failure toast.
                                        if (responseBodyResponse.isSuccessful()) {
                                            showToast(getString(R.string.code_sent));
                                        } else {
                                            showToast(getString(R.string.code_sent_failed));
                                        }

                                    }
                                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) {
                                        showToast(getString(R.string.code_sent_failed));
                                    }
                                });
                    }

                    @Override
                    public void onNext(Long value) {
                        // value counts down from 60, so the first tick shows "60s".
                        getCodeButton.setText(String.format(Locale.getDefault(), "%ds", value));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlocks the button and phone field and resets the label, the same as a
                        // normal finish.
                        setCodeButtonEnabled(true);
                        getCodeButton.setText(getString(R.string.get_code));
                    }

                    @Override
                    public void onComplete() {
                        setCodeButtonEnabled(true);
                        getCodeButton.setText(getString(R.string.get_code));
                    }
                });

    }

    /**
     * Locks the phone field along with the button, so the number cannot be changed while a code
     * request for it is outstanding.
     */
    private void setCodeButtonEnabled(boolean enabled) {
        getCodeButton.setEnabled(enabled);
        getCodeButton.setClickable(enabled);
        accountInput.setEnabled(enabled);
    }

    /**
     * Builds a profile update that carries only the avatar and nickname taken from the loaded
     * WeChat profile.
     */
    private void registerWithWeChat(final String userAvatar, final String userName) {
        UserInfoModel userInfoModel = new UserInfoModel();
        userInfoModel.setAvatar(userAvatar);
        userInfoModel.setNickname(userName);
        HashMap<String, String> params = new HashMap<>();
        // With no token fetched yet, the map stays empty and the update is sent without the extra
        // parameter.
        if (null != submitToken) {
            params.put(submitToken.getKey(), submitToken.getValue());
        }
        ApiClient.createService(UserService.class).updateUser(userInfoModel, params)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseResponseCallback<UserInfoModel, UserInfoResponse>() {
                    @Override
                    protected void handleError(Throwable throwable, String errorMessage) {
                        // The base handling runs first, then the message is also shown as a toast.
                        super.handleError(throwable, errorMessage);
                        showToast(errorMessage);
                    }

                    @Override
                    protected void onApiError(int code, String message) {
                        showToast(message);
                    }

                    @Override
                    protected void onDataReceived(UserInfoModel data) {
                        // Same exit as bindPhone's direct path: toast, store the phone, then
                        // return RESULT_OK to a caller or open MainActivity.
                        showToast(getString(R.string.bind_success));
                        SessionStore.setPhone(BindPhoneViaWeChatActivity.this, accountInput.getText().toString());
                        if (getCallingActivity() != null) {
                            setResult(RESULT_OK);
                        } else {
                            startActivity(new Intent(BindPhoneViaWeChatActivity.this, MainActivity.class));
                        }
                        finish();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        // Hides the indicator shown in bindPhone, then fetches a new token to
                        // replace the one just sent.
                        hideWaiting();
                        fetchSubmitToken();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing ends the interval, so no onNext or onComplete runs against views after
        // destroy.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both buttons need at least 11 characters in the phone field, and bind also needs a
        // non-empty code. For example, a 10-character number with a code entered leaves both
        // disabled.
        getCodeButton.setEnabled(accountInput.getText().length() >= 11);
        bindButton.setEnabled(accountInput.getText().length() >= 11 && verifyCodeInput.getText().length() > 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bindphone_via_wechat);
        // Called before the views are looked up; that is fine because the callback only writes the
        // submitToken field.
        fetchSubmitToken();
        avatarView = findView(R.id.avatar);
        nicknameView = findView(R.id.nickname);
        accountInput = findView(R.id.account);
        getCodeButton = findView(R.id.get_code);
        bindButton = findView(R.id.bind_phone);
        verifyCodeInput = findView(R.id.verify_code);

        accountInput.addTextChangedListener(this);
        verifyCodeInput.addTextChangedListener(this);

        getCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestVerifyCode();
            }
        });

        bindButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindPhone();
            }
        });
        getIntent().getStringExtra("userId");
        // A missing extra yields null, which is passed as-is to getWxUserInfo.
        final String openId = getIntent().getStringExtra("openid");
        final String accessToken = getIntent().getStringExtra("access_token");
        // Hidden by either onError or onComplete of the profile request below.
        showWaiting();
        ApiClient.createService(AccountService.class).getWxUserInfo(accessToken, openId)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new io.reactivex.rxjava3.core.Observer<WXUserInforesponse>() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(WXUserInforesponse wxUserInforesponse) {
                        // Saving the profile here is what sends a later successful bindPhone down
                        // the profile-update path.
                        wechatUserInfo = wxUserInforesponse;
                        avatarView.setImageURI(wxUserInforesponse.getHeadimgurl());
                        nicknameView.setText(wxUserInforesponse.getNickname());
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideWaiting();
                        // On failure wechatUserInfo stays null, so binding still works but skips
                        // the profile update.
                        showToast(getString(R.string.get_wechat_error));
                    }

                    @Override
                    public void onComplete() {
                        hideWaiting();
                    }
                });
    }
}
