/*
 * Signs a user in with an account and password. With network access, the credentials go to
 * AccountService.loginByUsername, with the password sent as the upper-cased result of
 * BitmapUtils.md5. LoginCallback then handles the reply on the main thread. Without network, the
 * same hash is checked against the account list cached by SessionStore. A match stores a fresh
 * login session, sets RESULT_OK and finishes. The register button expects RegisterActivity to hand
 * back the new account and password, which are filled into the fields.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.AccountService;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;
import com.lantevik.app.measurecontrol.util.Utils;
import com.lantevik.app.measurecontrol.util.JsonTool;
import com.lantevik.app.measurecontrol.ui.m.LoginResult;
import com.google.android.material.textfield.TextInputEditText;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.List;
import java.util.Map;

public class PasswordLoginActivity extends BaseActivity {
    TextInputEditText accountInput;
    TextInputEditText passwordInput;

    /**
     * Must run after setContentView, because it looks up the input fields and buttons in the
     * inflated layout.
     */
    private  void setupListeners() {
        accountInput = (TextInputEditText) findViewById(R.id.textInputEditText_account);
        passwordInput = (TextInputEditText) findViewById(R.id.textInputEditText_password);

        findViewById(R.id.button_register).setOnClickListener((v) -> {
            startActivityForResult(new Intent(PasswordLoginActivity.this, RegisterActivity.class), 0x1001);
        });

        findViewById(R.id.button_passwordForgotten).setOnClickListener((v) -> {
            startActivity(new Intent(PasswordLoginActivity.this, ForgetPasswordActivity.class));
        });

        findViewById(R.id.button_signIn).setOnClickListener((v) -> {
            String account = "" + accountInput.getText().toString();
            String password = "" + passwordInput.getText().toString();
            // An empty account or password makes the click do nothing, with no message shown.
            if (account.equals("")) {
                return;
            }
            if (password.equals("")) {
                return;
            }

            Boolean isNetworkAvailable = Utils.isNetworkAvailable(PasswordLoginActivity.this);
            if (!isNetworkAvailable) {
                // offline: check the credentials against the locally cached accounts
                String accountAndPassword = SessionStore.getAccountAndPassword(PasswordLoginActivity.this);
                // With no cached accounts and no network, the click silently does nothing.
                if (accountAndPassword==null||accountAndPassword.equals("")) {
                    return;
                }
                // Each cached entry is cast to a Map and read by the keys account, password,
                // expert, accounid, userid, token and phone.
                List<Object> objects = JsonTool.getObjList(accountAndPassword, Object.class);


                String expert="";
                String password2="";
                String accounid="";
                String userid="";
                String token="";
                String phone="";
                boolean isAdd= false;
                // The loop has no break, so if several entries match, the last one's fields win. A
                // missing key becomes the text "null" through String.valueOf.
                for (int i=0;i<objects.size();i++){
                    Map<String,Object> map = (Map<String,Object>)objects.get(i);
                    String account2=String.valueOf(map.get("account"));

                    // Cached accounts carry the prefix "acme", so typing 1380 matches only an
                    // entry whose account is acme1380.
                    if (("acme"+account).equals(account2)){
                        expert=String.valueOf(map.get("expert"));
                        password2=String.valueOf(map.get("password"));
                        accounid=String.valueOf(map.get("accounid"));
                        userid=String.valueOf(map.get("userid"));
                        token=String.valueOf(map.get("token"));
                        phone=String.valueOf(map.get("phone"));
                        isAdd=true;
                    }
                }
                // An entry is accepted only when its stored password equals the upper-cased hash
                // of what was typed, which is the same form the online login sends.
                if (isAdd==true && password2.equals(BitmapUtils.md5(password).toUpperCase())) {
                    // The previous session is cleared before the cached one is saved. The
                    // third-party login is recorded as NOT, and the sixth field is stored as
                    // empty.
                    SessionStore.clearLoginSession(PasswordLoginActivity.this);
                    SessionStore.saveLogin(PasswordLoginActivity.this, expert, accounid, userid, token, phone, "", LoginResult.Thirdparty.NOT);
                    setResult(RESULT_OK);
                    {
                        // Push is initialised only after the session has been saved.
                        IApplication inst = IApplication.getInstance();
                        inst.initPush();
                    }
                    finish();
                    return;
                }else {
                    showToast(getString(R.string.psd_error));
                }

                return;
            }
            showWaiting();
            ApiClient.createAuthService(AccountService.class)
                    .loginByUsername(account, BitmapUtils.md5(password).toUpperCase())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LoginCallback(PasswordLoginActivity.this, account, password));
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1001 is the code used when starting RegisterActivity, and the extras are read only on
        // RESULT_OK.
        if (requestCode == 0x1001 && resultCode == RESULT_OK) {
            accountInput.setText(data.getStringExtra("account"));
            passwordInput.setText(data.getStringExtra("password"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_login);
        setupListeners();
    }
}
