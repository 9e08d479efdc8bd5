/*
 * Drives the "get code" button during a verification-code countdown for one phone number.
 * Subscribing to a stream of Long ticks locks the button and the phone field, shows the waiting
 * indicator and sends the code request. Each tick relabels the button with the seconds left, and
 * completion or error unlocks both controls and restores the label. The code request runs on its
 * own, so a failed send does not end the countdown early.
 */
package com.lantevik.app.measurecontrol.ui.v;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.AccountService;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;

import com.google.gson.JsonArray;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

class VerifyCodeCountdownObserver implements Observer<Long> {

    final RegisterActivity activity;
    /**
     * The number without its country code; the activity's countryStr is put in front of it when
     * sending.
     */
    final String phone;

    VerifyCodeCountdownObserver(RegisterActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onNext(Long num) {
        // The label is 59 minus the tick, so tick 0 shows "59s" and tick 59 shows "0s".
        activity.getCodeBtn.setText(String.format(Locale.US, "%ds", 59 - num));
    }

    @Override
    public void onError(Throwable t) {
        // Same reset as onComplete, so the user can ask for a new code after an error.
        activity.getCodeBtn.setEnabled(true);
        activity.mEditText_phone.setEnabled(true);
        activity.getCodeBtn.setText(activity.getString(R.string.get_code));
    }

    @Override
    public void onComplete() {
        activity.getCodeBtn.setEnabled(true);
        activity.mEditText_phone.setEnabled(true);
        activity.getCodeBtn.setText(activity.getString(R.string.get_code));
    }

    @Override
    public void onSubscribe(Disposable d) {
        activity.getCodeBtn.setEnabled(false);
        activity.mEditText_phone.setEnabled(false);

        // The request callback below hides this indicator again in onComplete, handleError,
        // onApiError or onDataReceived.
        activity.showWaiting();

        // The dialing code and number are joined with no separator: "1" and "5550100" become
        // "15550100". Results come back on the main thread because every callback touches views.
        ApiClient.createAuthService(AccountService.class).sendPhoneCode(activity.countryStr+phone,"0")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<JsonArray, CommonResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }


                    @Override
                    public void onComplete() {
                        activity.hideWaiting();
                    }

                    @Override
                    protected void onNotFound() {
                        activity.showToast(activity.getString(R.string.code_sent_failed));
                    }

                    @Override
                    protected void handleError(Throwable error, String errorMessage) {
                        super.handleError(error, errorMessage);

                        activity.hideWaiting();
                        activity.showToast(error.getMessage());
                    }

                    @Override
                    protected void onApiError(int status, String message) {
                        activity.hideWaiting();
                        activity.showToast(message);
                    }

                    @Override
                    protected void onDataReceived(JsonArray response) {
                        activity.hideWaiting();
                        try {

                            JSONObject dataObject = new JSONObject(response.get(0).toString());


                            // Only the string statuses "1" and "0" produce a toast; any other
                            // status is ignored.
                            if(dataObject.get("msg").equals("1")){

                                activity.showToast(activity.getString(R.string.code_sent));

                            }else if(dataObject.get("msg").equals("0")){
                                activity.showToast(activity.getString(R.string.code_sent_failed));
                            }

                        }catch (JSONException e) {
                            e.printStackTrace();

                        }
                    }
                });
    }
}
