/*
 * Registers a new account, either with username and password alone or tied to a phone number
 * confirmed by a verification code fetched through AccountService. onCreate inflates the layout,
 * looks up the views and sets the dialling code to 86, then installs the click handlers for the
 * country label, the get-code button and the register button. The dialling code is held twice: in
 * countryText with a leading plus and in countryStr as digits only, and a country pick updates
 * both. A successful registration hands the account and password back to the caller through
 * setResult and closes the screen, and onDestroy stops a running code countdown.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.country.Country;
import com.lantevik.app.measurecontrol.country.CountryPicker;
import com.lantevik.app.measurecontrol.country.OnPick;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.services.AccountService;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;
import com.google.common.base.Strings;
import com.google.gson.JsonArray;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RegisterActivity extends AbstractActivity {

    private static final String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Digits only, with no plus sign; it is joined directly in front of the phone number, so 86
     * and 13800000000 become 8613800000000 in getCode and register.
     */
    String countryStr; // 国家代码
    EditText mEditText_phone;
    Button getCodeBtn;
    EditText mEditText_verificationCode;
    EditText mEditText_username;
    EditText mEditText_password;
    Button mButton_register;
    TextView countryText;
    /**
     * Subscription of the current 60-second countdown, kept so onDestroy can stop the ticks before
     * the views they update are gone; only the latest one is held, and the button stays disabled
     * while a countdown runs.
     */
    private Disposable countdownDisposable;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.register_now);
        setContentView(R.layout.activity_register);
        // Must run before the listener set-up below, since every handler reads the view fields it
        // fills.
        initViews();
        // Default dialling code; countryText and countryStr have to change together because the
        // screen shows one and the requests use the other.
        countryText.setText("+86");
        countryStr = "86";

        countryText.setOnClickListener(view->{
            // The picker reports the chosen country through OnPick; country.code is an int, so it
            // is turned into text for both the label and countryStr.
            CountryPicker picker = CountryPicker.newInstance(null, new OnPick() {
                @Override
                public void onPick(Country country) {
                    countryText.setText("+"+Integer.toString(country.code));
                    countryStr = Integer.toString(country.code);
                }
            });
            picker.show(getSupportFragmentManager(), "country");
        });
        forVerificationCode();
        forRegister();
    }


    private void initViews() {
        mEditText_phone = this.findViewById(R.id.editText_phone);
        getCodeBtn=this.findViewById(R.id.code_button);
        mEditText_verificationCode = this.findViewById(R.id.editText_verificationCode);
        mEditText_username = this.findViewById(R.id.editText_username);
        mEditText_password = this.findViewById(R.id.editText_password);
        mButton_register = findViewById(R.id.button_register);
        countryText = findViewById(R.id.country);
    }

    /**
     * Wires the register button. The request goes one of two ways, either without phone data or
     * with the full phone number and code; both send the password through BitmapUtils.md5 and
     * upper-case it, and both read a msg status from the first element of the reply array.
     */
    private void forRegister(){
        mButton_register.setOnClickListener(view -> {
                String username = mEditText_username.getText().toString().trim();
                String password = mEditText_password.getText().toString().trim();
                // With an empty username or password after trimming, the click does nothing at
                // all: no request and no message.
                if (!Strings.isNullOrEmpty(username) && !Strings.isNullOrEmpty(password)) {

                    String phone = mEditText_phone.getText().toString().trim();
                    String verificationCode = mEditText_verificationCode.getText().toString().trim();
                    // The progress indicator is shown before either request and is hidden again by
                    // that request's completion, success, error or response-error callback.
                    showProgress();
                    // One blank field among country label, phone and code is enough to fall back
                    // to registration without a phone, so a half-filled phone section is ignored
                    // rather than reported.
                    if(countryText.getText().toString().trim().equals("") || Strings.isNullOrEmpty(phone) || Strings.isNullOrEmpty(verificationCode)) {

                        // Only the delivery thread is set here; the callbacks below touch views
                        // and show toasts, so they must run on the main thread.
                        Services.get2(AccountService.class)
                                .registerWithoutPhone(username, BitmapUtils.md5(password).toUpperCase())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {

                                    @Override
                                    public void onComplete() {
                                        RegisterActivity.this.hideProgress();
                                    }

                                    @Override
                                    protected void onResponseError(int code, String msg) {
                                        RegisterActivity.this.hideProgress();
                                        toast(msg);
                                    }

                                    @Override
                                    protected void onSuccess(JsonArray response) {
                                        RegisterActivity.this.hideProgress();
                                        JSONObject jsonObject = null;
                                        try {
                                            // Only the first array element is read; a missing msg
                                            // key makes get throw JSONException, which is caught
                                            // below and only printed, so the user then sees no
                                            // message.
                                            jsonObject = new JSONObject(response.get(0).toString());
                                            // Status codes for this endpoint: 1 success, 0
                                            // parameter error, 2 username already taken; any other
                                            // value leaves the screen as it is without a toast.
                                            if (jsonObject.get("msg").equals("1")) {
                                                RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.register_successful));
                                                // The launching intent itself is reused as the
                                                // result, carrying the trimmed username and password
                                                // as entered, not the hashed form sent to the
                                                // server, under account and password.
                                                Intent in = RegisterActivity.this.getIntent();
                                                in.putExtra("account", username);
                                                in.putExtra("password", password);
                                                RegisterActivity.this.setResult(RESULT_OK, in);
                                                RegisterActivity.this.finish();
                                            } else if (jsonObject.get("msg").equals("0") ){
                                                RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.parameter_error));
                                            }else if (jsonObject.get("msg").equals("2")) {
                                                RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.username_exists));

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    protected void onNotFound() {
                                        // A not-found reply reuses the code_sent_failed text.
                                        RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.code_sent_failed));
                                    }

                                    @Override
                                    protected void onError(Throwable e, String msg) {
                                        // The base handler runs first, then the progress indicator
                                        // is hidden and the exception's own message is shown.
                                        super.onError(e, msg);
                                        RegisterActivity.this.hideProgress();
                                        toast(e.getMessage());
                                    }

                                    // The subscription is not kept, so onDestroy cannot cancel
                                    // this request; only the countdown is disposed there.
                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }
                                });
                    }else {
                        // Phone path: the number sent is countryStr joined to the trimmed phone
                        // with no separator, together with the code, the username and the hashed
                        // password.
                        Services.get2(AccountService.class)
                                .register(countryStr + phone, verificationCode, username, BitmapUtils.md5(password).toUpperCase())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {

                                    @Override
                                    public void onComplete() {
                                        RegisterActivity.this.hideProgress();
                                    }

                                    @Override
                                    protected void onResponseError(int code, String msg) {
                                        RegisterActivity.this.hideProgress();
                                        toast(msg);
                                    }

                                    @Override
                                    protected void onSuccess(JsonArray response) {
                                        RegisterActivity.this.hideProgress();
                                        JSONObject jsonObject = null;
                                        try {
                                            jsonObject = new JSONObject(response.get(0).toString());
                                            // This endpoint adds codes 2 phone already registered,
                                            // 3 username taken and 4 code expired; note that 2
                                            // means the phone here but the username in the
                                            // phone-less branch, and unknown values again show
                                            // nothing.
                                            if (jsonObject.get("msg").equals("1")) {
                                                RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.register_successful));
                                                Intent in = RegisterActivity.this.getIntent();
                                                // Unlike the phone-less branch, the result carries
                                                // the field text untrimmed and reads it again at
                                                // response time instead of reusing the values that
                                                // were sent.
                                                in.putExtra("account", RegisterActivity.this.mEditText_username.getText().toString());
                                                in.putExtra("password", RegisterActivity.this.mEditText_password.getText().toString());
                                                RegisterActivity.this.setResult(RESULT_OK, in);
                                                RegisterActivity.this.finish();
                                            } else if (jsonObject.get("msg").equals("0") ){
                                                RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.parameter_error));
                                            }else if (jsonObject.get("msg").equals("2")) {
                                                RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.phone_num_exists));

                                            }else if (jsonObject.get("msg").equals("3")) {
                                                RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.username_exists));

                                            }else if (jsonObject.get("msg").equals("4")) {
                                                RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.prompt_verifycode_overdue));

                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }

                                    }

                                    @Override
                                    protected void onNotFound() {
                                        RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.code_sent_failed));
                                    }

                                    @Override
                                    protected void onError(Throwable e, String msg) {
                                        super.onError(e, msg);
                                        RegisterActivity.this.hideProgress();
                                        toast(e.getMessage());
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {
                                    }
                                });
                    }
                }
        });
    }

    /**
     * Wires the get-code button: it checks the country label and the phone, then starts a
     * one-second countdown whose subscription also fires the getCode request, so the request and
     * the button lock begin together.
     */
    private void forVerificationCode() {
        getCodeBtn.setOnClickListener(view -> {
            String phone = mEditText_phone.getText().toString().trim();
            // The label is checked without trimming, so a label holding only spaces passes this
            // check.
            if (TextUtils.isEmpty(countryText.getText().toString())) {
                this.toast(this.getString(R.string.choose_country));
                return;
            }
            // 手机号非空且至少5位才发送验证码
            boolean finish = false;
            if (!TextUtils.isEmpty(phone)) {
                if (mEditText_phone.getText().length()>=5){
                    finish = true;
                }else
                    finish=false;
            }
            if (finish){
            // interval(0, 1 s) emits 0 at once and then one value a second; take(60) stops after
            // tick 59, about 59 seconds in, and onComplete then unlocks the button.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(60)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Long>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // onSubscribe runs before the first tick, so the lock and the request
                            // happen immediately; locking the phone field keeps the number fixed
                            // while the code is pending.
                            countdownDisposable = d;
                            getCodeBtn.setEnabled(false);
                            mEditText_phone.setEnabled(false);
                            RegisterActivity.this.showProgress();

                            // countryStr is read at click time, so a country picked later does not
                            // change the number already sent. The countdown keeps running whatever
                            // this request returns; the button is usable again only when the
                            // countdown ends or fails.
                            Services.get2(AccountService.class)
                                    .getCode(countryStr+phone,"0")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {
                                        @Override
                                        public void onComplete() {
                                            RegisterActivity.this.hideProgress();
                                        }

                                        @Override
                                        protected void onSuccess(JsonArray response) {
                                            RegisterActivity.this.hideProgress();
                                            JSONObject jsonObject =null;
                                            try {
                                                jsonObject = new JSONObject(response.get(0).toString());

                                                // 1 means the code was sent and 0 that sending
                                                // failed; any other value shows nothing.
                                                if (jsonObject.get("msg").equals("1")) {

                                                    RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.code_sent));
                                                } else if(jsonObject.get("msg").equals("0")){
                                                    RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.code_sent_failed));
                                                }



                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }



                                        @Override
                                        protected void onNotFound() {
                                            RegisterActivity.this.toast(RegisterActivity.this.getString(R.string.code_sent_failed));
                                        }

                                        @Override
                                        protected void onError(Throwable e, String msg) {
                                            super.onError(e, msg);
                                            RegisterActivity.this.hideProgress();
                                            toast(e.getMessage());
                                        }

                                        @Override
                                        protected void onResponseError(int code, String msg) {
                                            RegisterActivity.this.hideProgress();
                                            toast(msg);
                                        }

                                        @Override
                                        public void onSubscribe(Disposable d) {
                                        }
                                    });
                        }

                        @Override
                        public void onNext(Long tick) {
                                // Tick 0 shows 59s and tick 59 shows 0s; Locale.US keeps the
                                // digits ASCII whatever the device language.
                                getCodeBtn.setText(String.format(Locale.US, "%ds", 59 - tick));
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Restores the same state as onComplete, so a failed timer does not
                            // leave the button and phone field disabled.
                            getCodeBtn.setEnabled(true);
                            mEditText_phone.setEnabled(true);
                            getCodeBtn.setText(RegisterActivity.this.getString(R.string.get_code));
                        }

                        @Override
                        public void onComplete() {
                            getCodeBtn.setEnabled(true);
                            mEditText_phone.setEnabled(true);
                            getCodeBtn.setText(RegisterActivity.this.getString(R.string.get_code));
                        }
                    });
            }else{
                this.toast(this.getString(R.string.enter_right_phone));
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown if one was started, so no further ticks reach the button after the
        // activity is torn down.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
        super.onDestroy();
    }

}
