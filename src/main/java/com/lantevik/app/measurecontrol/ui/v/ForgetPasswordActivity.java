/*
 * Drives a password reset in two steps. The get-code button checks the phone number, locks the
 * button and account field for a 60-second countdown, and asks AccountService to send a
 * verification code. The confirm button checks the form and submits the account, code and hashed
 * new password. Both requests send the account as the selected country code's digits followed by
 * the typed number, so countryStr and countryText have to stay in step. initData wires the views
 * and listeners once in onCreate, and the countdown's Disposable is kept so onDestroy can stop it.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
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
import com.google.gson.JsonArray;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

//忘记密码
public class ForgetPasswordActivity extends AbstractActivity {

    EditText account;
    Button getCodeBtn, sureBtn;
    EditText vercode, password1, password2;
    /**
     * Country dialing code as digits without the plus sign. It starts as "86" together with the
     * "+86" label, is rewritten with the label whenever a country is picked, and is prefixed to
     * the account in both requests.
     */
    String countryStr;
    TextView countryText;
    /**
     * Set in the countdown observer's onSubscribe; a later countdown overwrites it.
     */
    private Disposable countDownDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.forgot_password);
        setContentView(R.layout.activity_forgot_password);
        // Runs after setContentView because initData looks up views in that layout.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Null until a valid get-code press starts a countdown. Disposing stops the ticks, so
        // onNext and onComplete no longer touch this activity's views.
        if (countDownDisposable != null) {
            countDownDisposable.dispose();
        }
        super.onDestroy();
    }


    private void initData() {
        account = findViewById(R.id.account);
        getCodeBtn = findViewById(R.id.code_button);
        vercode = findViewById(R.id.verify_code);
        password1 = findViewById(R.id.password1);
        password2 = findViewById(R.id.password2);
        sureBtn = findViewById(R.id.sure_button);
        countryText = findViewById(R.id.country);
        // The label shows the plus sign while countryStr keeps only digits; both are set together
        // here and again in onPick.
        countryText.setText("+86");
        countryStr = "86";
        countryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker reports an integer code, e.g. 44 becomes the label "+44" and
                // countryStr "44".
                CountryPicker countryPicker = CountryPicker.newInstance(null, new OnPick() {
                    @Override
                    public void onPick(Country country) {
                        countryText.setText("+" + Integer.toString(country.code));
                        countryStr = Integer.toString(country.code);
                    }
                });
                countryPicker.show(getSupportFragmentManager(), "country");
            }
        });

        // Both calls only attach click listeners; no request runs until a button is pressed.
        getCode();
        submit();
    }


    private void submit() {
        sureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any empty field ends the click silently, with no toast, so the button does
                // nothing until every field is filled.
                if (countryText.getText().toString().equals("") || account.getText().toString().equals("") || vercode.getText().toString().equals("") || password1.getText().toString().equals("") || password2.getText().toString().equals("")) {
                    return;
                }
                // Only matching passwords are sent; otherwise the password_error toast is shown
                // and nothing is requested.
                if (password2.getText().toString().equals(password1.getText().toString())) {
                    showProgress();
                    // The account is the country digits plus the typed number, e.g. "86" and
                    // "12345" give "8612345". The password goes out as the upper-cased result of
                    // BitmapUtils.md5, and callbacks are moved to the main thread because they
                    // touch views.
                    Services.get2(AccountService.class)
                            .forgotpsd(countryStr + account.getText().toString(), vercode.getText().toString(), BitmapUtils.md5(password1.getText().toString()).toUpperCase())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onComplete() {
                                    hideProgress();
                                }

                                @Override
                                protected void onResponseError(int responseCode, String message) {
                                    hideProgress();
                                    toast(message);
                                }

                                @Override
                                protected void onSuccess(JsonArray response) {
                                    // The first array element carries a "msg" code. "1" shows
                                    // success and closes the screen, "0", "2", "3" and "4" each
                                    // show their own failure message, and any other value shows
                                    // nothing.
                                    hideProgress();
                                    try {
                                        JSONObject obj = new JSONObject(response.get(0).toString());
                                        // Matches only a msg that parsed as text, e.g. "1"; a
                                        // numeric 1 falls through every branch.
                                        if (obj.get("msg").equals("1")) {
                                            toast(getString(R.string.psd_reset_successful));
                                            finish();
                                        } else if (obj.get("msg").equals("0")) {
                                            toast(getString(R.string.psd_reset_failed));
                                        } else if (obj.get("msg").equals("2")) {
                                            toast(getString(R.string.prompt_verifycode_error));
                                        } else if (obj.get("msg").equals("3")) {
                                            toast(getString(R.string.prompt_verifycode_overdue));
                                        } else if (obj.get("msg").equals("4")) {
                                            toast(getString(R.string.username_not_exists));
                                        }
                                    } catch (JSONException jsonException) {
                                        // A missing msg key or an unparsable element lands here
                                        // and only prints the trace; progress was already hidden
                                        // above.
                                        jsonException.printStackTrace();
                                    }
                                }

                                @Override
                                protected void onNotFound() {

                                }

                                @Override
                                protected void onError(Throwable throwable, String error) {
                                    // Lets the base callback handle the failure first, then shows
                                    // the throwable's own message.
                                    super.onError(throwable, error);
                                    toast(throwable.getMessage());
                                }
                            });
                } else {
                    toast(getString(R.string.password_error));
                }
            }
        });
    }

    private void getCode() {
        getCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty country label stops the request with the choose_country toast; here the
                // label starts as "+86" and is only replaced by picked codes.
                if (TextUtils.isEmpty(countryText.getText().toString())) {
                    toast(getString(R.string.choose_country));
                    return;
                }
                // The number counts as valid when it is non-empty and at least 5 characters long,
                // e.g. "1234" is rejected and "12345" passes; no digit check is made.
                boolean isValid = !TextUtils.isEmpty(account.getText().toString());
                if (isValid) {
                    isValid = account.getText().length() >= 5;
                }
                if (!isValid) {
                    toast(getString(R.string.enter_right_phone));
                } else {
                    // interval emits 0, 1, ... one per second, and take(60) stops after the value
                    // 59, so the button stays locked for about 60 seconds before onComplete
                    // unlocks it.
                    Observable.interval(1, TimeUnit.SECONDS)
                            .take(60)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Long>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                    // onSubscribe runs once when the countdown is subscribed,
                                    // before the first tick, so the button and field lock and the
                                    // code request starts at once rather than after one second.
                                    countDownDisposable = d;
                                    getCodeBtn.setClickable(false);
                                    // While the field is disabled its text cannot change, so the
                                    // number shown stays the one that was sent.
                                    account.setEnabled(false);
                                    showProgress();
                                    // Uses the same account format as the reset request. The code
                                    // request runs apart from the countdown, so a failed send
                                    // still leaves the button locked until the 60 ticks finish.
                                    Services.get2(AccountService.class)
                                            .getCode(countryStr + account.getText().toString(), "1")
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                }

                                                @Override
                                                public void onComplete() {
                                                    hideProgress();
                                                }

                                                @Override
                                                protected void onResponseError(int responseCode, String message) {
                                                    hideProgress();
                                                    toast(message);
                                                }

                                                @Override
                                                protected void onSuccess(JsonArray response) {
                                                    hideProgress();
                                                    try {
                                                        JSONObject obj = new JSONObject(response.get(0).toString());
                                                        // These codes differ from the reset response: "1"
                                                        // means sent, "0" failed and "3" unknown user; any
                                                        // other msg shows no toast.
                                                        if (obj.get("msg").equals("1")) {
                                                            toast(getString(R.string.code_sent));
                                                        } else if (obj.get("msg").equals("0")) {
                                                            toast(getString(R.string.code_sent_failed));
                                                        } else if (obj.get("msg").equals("3")) {
                                                            toast(getString(R.string.username_not_exists));
                                                        }
                                                    } catch (JSONException jsonException) {
                                                        jsonException.printStackTrace();
                                                    }
                                                }

                                                @Override
                                                protected void onNotFound() {
                                                    // Unlike the reset request, a not-found result here
                                                    // is reported as a failed send.
                                                    toast(getString(R.string.code_sent_failed));
                                                }

                                                @Override
                                                protected void onError(Throwable throwable, String error) {
                                                    super.onError(throwable, error);
                                                    toast(throwable.getMessage());
                                                }
                                            });
                                }

                                @Override
                                public void onNext(Long aLong) {
                                    // aLong runs from 0 to 59, so the label counts 60s, 59s, ...
                                    // down to 1s.
                                    getCodeBtn.setText((60 - aLong) + "s");
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // Error and completion both restore the button, the account
                                    // field and the original label; these are the only places that
                                    // unlock them.
                                    getCodeBtn.setClickable(true);
                                    account.setEnabled(true);
                                    getCodeBtn.setText(getString(R.string.get_code));
                                }

                                @Override
                                public void onComplete() {
                                    getCodeBtn.setClickable(true);
                                    account.setEnabled(true);
                                    getCodeBtn.setText(getString(R.string.get_code));
                                }
                            });
                }
            }
        });
    }


}
