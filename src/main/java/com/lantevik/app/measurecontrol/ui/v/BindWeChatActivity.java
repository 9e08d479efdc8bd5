/*
 * Lets the user sign in through a third-party login library and link that account to the server.
 * onClickLogin starts the library login; on success it keeps the result, shows the nickname and
 * avatar, and leaves only the use button visible. Tapping use sends the openid and access token to
 * loginThirdparty as a WEIXIN request, and a success stores the openid in SessionStore before
 * leaving. Skip and the action-bar home button leave without binding, and every exit either
 * returns RESULT_OK to a waiting caller or opens MainActivity.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.databinding.BindingAdapters2;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.AccountService;
import com.lantevik.app.measurecontrol.callback.ApiException;
import com.lantevik.app.measurecontrol.callback.HttpException;
import com.lantevik.app.measurecontrol.network.request.AccountLoginThirdpartyRequest;
import com.lantevik.app.measurecontrol.ui.m.LoginResult;
import com.facebook.drawee.view.SimpleDraweeView;


public class BindWeChatActivity extends BaseActivity {
    /**
     * Set only in loginSuccess; the use button's handler reads its token without a null check, so
     * that handler relies on a successful login having happened first.
     */
    private me.shaohui.shareutil.login.LoginResult authResult;
    private View bindButton;
    private View useButton;
    private SimpleDraweeView avatarView;
    private View skipButton;
    private TextView nameView;
    /**
     * Kept so onDestroy can cancel an in-flight bind request.
     */
    private io.reactivex.rxjava3.disposables.Disposable bindDisposable;

    /**
     * Shared exit for skip and home: RESULT_OK when started for a result, otherwise MainActivity.
     */
    private void finishLogin() {
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
        } else {
            startActivity(new Intent(BindWeChatActivity.this, MainActivity.class));
        }
        finish();
    }

    private void bindWeChat(final String openId, String access_token) {
        showWaiting();
        AccountLoginThirdpartyRequest request = new AccountLoginThirdpartyRequest();
        request.setType(AccountLoginThirdpartyRequest.Thirdparty.WEIXIN);
        request.setId(openId);
        request.setToken(access_token);
        bindDisposable = ApiClient.createService(AccountService.class).loginThirdparty(request).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<okhttp3.ResponseBody>() {
            @Override
            public void accept(okhttp3.ResponseBody result) {
                hideWaiting();
                // Records the openid tagged as WEIXIN before leaving, so the session knows which
                // third-party account is linked.
                SessionStore.setOpenId(BindWeChatActivity.this, openId, LoginResult.Thirdparty.WEIXIN);
                if (getCallingActivity() != null) {
                    setResult(RESULT_OK);
                } else {
                    startActivity(new Intent(BindWeChatActivity.this, MainActivity.class));
                }
                finish();
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideWaiting();
                // A 409 from the API shows the dedicated already-bound message; any other API code
                // shows the server's message.
                if (throwable instanceof ApiException) {
                    ApiException e = (ApiException) throwable;
                    if (e.getCode() == 409) {
                        showToast(getString(R.string.wechat_already_binded));
                    } else {
                        showToast(e.getErrorMessage());
                    }
                } else if (throwable instanceof HttpException) {
                    HttpException e = (HttpException) throwable;
                    e.printStackTrace();
                    showToast(e.getErrorMessage());
                }
            }
        });
    }

    public void onClickLogin(View view) {
        // Cancel and failure callbacks do nothing, so the screen stays as it was and the user can
        // try again.
        me.shaohui.shareutil.LoginUtil.login(this, 3, new me.shaohui.shareutil.login.LoginListener() {
            @Override
            public void loginCancel() {
            }

            @Override
            public void loginFailure(Exception e) {
            }

            @Override
            public void loginSuccess(me.shaohui.shareutil.login.LoginResult wechatAuthResult) {
                authResult = wechatAuthResult;
                nameView.setText(wechatAuthResult.getUserInfo().getNickname());
                String avatarUrl = wechatAuthResult.getUserInfo().getHeadImageUrl();
                BindingAdapters2.loadImage(avatarView, avatarUrl, 128, 128);
                // After a successful login, only the use button is offered; skip and bind are
                // hidden.
                useButton.setVisibility(View.VISIBLE);
                skipButton.setVisibility(View.GONE);
                bindButton.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_login);
        useButton = findViewById(R.id.use);
        skipButton = findViewById(R.id.skip);
        bindButton = findViewById(R.id.bind);
        avatarView = findView(R.id.avatar);
        nameView = findView(R.id.name);
        useButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bindWeChat(authResult.getToken().getOpenid(), authResult.getToken().getAccessToken());
            }
        });

        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishLogin();
            }
        });
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.bind_wechat);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The up arrow enabled in onCreate behaves like skip and leaves without binding.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finishLogin();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Disposing stops the pending bind callback from touching the activity after destroy.
        if (bindDisposable != null) {
            bindDisposable.dispose();
        }
        super.onDestroy();
    }
}
