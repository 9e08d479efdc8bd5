/*
 * Decides at launch where the user goes. With a stored session and a phone number it forwards to
 * MainActivity. Otherwise it either shows the login layout (when started with a "from" extra) or
 * sends MainActivity a close flag. While it decides, it shows a splash dialog fragment, and it
 * restores the window's system UI flags captured in onCreate. The login buttons clear any stored
 * session and then launch password, phone or WeChat login. Results come back through
 * onActivityResult, and a successful WeChat sign-in saves the returned session and opens
 * MainActivity.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.AccountService;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.network.request.AccountLoginThirdpartyRequest;
import com.lantevik.app.measurecontrol.network.response.AccountLoginResponse;
import com.lantevik.app.measurecontrol.ui.m.LoginResult;

public class SplashActivity extends BaseActivity {

    /**
     * Shown in onCreate before init runs; only the login-layout branch of init dismisses it, while
     * the other branches finish the activity instead.
     */
    private SplashDialogFragment splashDialog;
    /**
     * System UI visibility flags read in onCreate before the splash dialog is shown, and written
     * back in every branch of init.
     */
    private int savedUiFlags;

    private void applySystemUiVisibility(int flags) {
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Shows the waiting indicator, then sends the two strings as the id and token of a WEIXIN
     * third-party sign-in. Results are observed on the main thread, and the indicator is hidden
     * only in onComplete.
     */
    private void loginWithWeixin(String code, final String openid) {
        showWaiting();
        AccountLoginThirdpartyRequest params = new AccountLoginThirdpartyRequest();
        params.setType(AccountLoginThirdpartyRequest.Thirdparty.WEIXIN);
        params.setId(code);
        params.setToken(openid);
        ApiClient.createService(AccountService.class).signInThirdparty(params).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new BaseResponseCallback<LoginResult, AccountLoginResponse>() {

            @Override
            public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable disposable) {
            }

            @Override
            public void onComplete() {
                hideWaiting();
            }

            @Override
            protected void handleError(Throwable e, String msg) {
                e.printStackTrace();
                showToast(e.getMessage());
            }

            @Override
            protected void onApiError(int code, String message) {
                showToast(message);
            }

            // Any earlier session is cleared before the new one is saved and marked with "1" as
            // coming from WeChat login. Push is initialised after MainActivity is started, and
            // then this screen closes.
            @Override
            protected void onDataReceived(LoginResult result) {
                Log.d("Weixin========", result.toString());
                SessionStore.clearLoginSession(SplashActivity.this);
                SessionStore.saveLogin(SplashActivity.this, result.getExpert(), result.getAccountId(), result.getUserId(), result.getToken(), result.getAccount(), result.getOpenid(), result.getType());
                SessionStore.setFromWxLogin(SplashActivity.this, "1");
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                IApplication.getInstance().initPush();
                finish();
            }

        });
    }

    private void init() {
        // A stored login without a phone number is treated the same as no login at all.
        if (!SessionStore.isLoggedIn(this) || TextUtils.isEmpty(SessionStore.getPhone(this))) {
            // With a "from" extra the activity stays open on the login layout; without it the user
            // goes to MainActivity with close set to true.
            if (getIntent().getStringExtra("from") != null) {
                SessionStore.clearLoginSession(this);
                setContentView(R.layout.activity_splash);
                splashDialog.dismiss();
                applySystemUiVisibility(savedUiFlags);
                ImageView ivBack;
                ivBack = findViewById(R.id.ivBack);
                ivBack.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        finish();
                    }
                });
            } else {
                applySystemUiVisibility(savedUiFlags);
                startActivity((new Intent(this, MainActivity.class)).putExtra("close", true));
                finish();
            }

        } else {
            applySystemUiVisibility(savedUiFlags);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }

    }

    /**
     * -1 is Activity.RESULT_OK, and on OK all three request codes open MainActivity and finish. On
     * any other result, 4097 also clears the stored session, while 4098 and 4099 simply leave the
     * user on this screen.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4097) {
            if (resultCode != -1) {
                SessionStore.clearLoginSession(this);
                return;
            }

            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else if (requestCode == 4098) {
            if (resultCode != -1) {
                return;
            }

            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        } else if (requestCode == 4099) {
            if (resultCode != -1) {
                return;
            }

            this.startActivity(new Intent(this, MainActivity.class));
            this.finish();
        }
    }

    public void onClickLanguageSelect(View v) {
        Intent intent = new Intent(this, LanguageSelectActivity.class);
        intent.putExtra("activity", "SplashActivity");
        this.startActivity(intent);
    }

    public void onClickToPawLogin(View v) {
        SessionStore.clearLoginSession(this);
        // Password and phone login share request code 4098, so onActivityResult handles their
        // results identically.
        this.startActivityForResult(new Intent(this, PasswordLoginActivity.class), 4098);
    }


    public void onClickToPhoneLogin(View v) {
        SessionStore.clearLoginSession(this);
        this.startActivityForResult(new Intent(this, PhoneLoginActivity.class), 4098);
    }



    public void onClickToWechatLogin(View v) {
        SessionStore.clearLoginSession(this);

        // Only loginSuccess does anything. On cancel or failure the user stays here, with the
        // session already cleared above.
        me.shaohui.shareutil.LoginUtil.login(this, 3, new me.shaohui.shareutil.login.LoginListener() {
            public void loginCancel() {
            }

            public void loginFailure(Exception e) {
            }

            public void loginSuccess(me.shaohui.shareutil.login.LoginResult result) {
                // The token's openid becomes the request id and its access token becomes the
                // request token.
                loginWithWeixin(result.getToken().getOpenid(), result.getToken().getAccessToken());
            }
        });
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Already running and only brought to the front again (FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            this.finish();
        } else {
            // Captured before the dialog is shown, so init restores the values from before the
            // dialog.
            this.savedUiFlags = this.getWindow().getDecorView().getSystemUiVisibility();
            this.splashDialog = SplashDialogFragment.newInstance();
            this.splashDialog.show(this.getFragmentManager(), "splash");
            this.init();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
    }

    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A close extra finishes this instance and starts a fresh SplashActivity in its place.
        if (intent.getBooleanExtra("close", false)) {
            this.finish();
            this.startActivity(new Intent(this, SplashActivity.class));
        }
    }
}
