/*
 * Handles the server reply to a phone-based registration request for RegisterActivity, hiding its
 * waiting indicator and showing a toast for each outcome. The reply is a JSON array whose first
 * element carries a "msg" status. On success, the username and password typed into the activity go
 * into its launching intent as the result, and the activity finishes.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.content.Intent;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;

import com.google.gson.JsonArray;

import io.reactivex.rxjava3.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterPhoneRequestCallback extends BaseResponseCallback<JsonArray, CommonResponse> {

    final RegisterActivity activity;
    RegisterPhoneRequestCallback(RegisterActivity activity) {
        this.activity = activity;
    }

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

            // Only the first array element is read; it is re-parsed from its text into org.json so
            // that "msg" can be compared.
            JSONObject dataObject = new JSONObject(response.get(0).toString());


            // The status must be the JSON string "1"; a numeric 1 parses to an Integer and matches
            // no branch, and any unlisted value shows no toast.
            if(dataObject.get("msg").equals("1")){

                activity.showToast(activity.getString(R.string.register_successful));

                // The credentials are read from the input fields when the reply arrives, not when
                // the request was sent, and reach the caller under "account" and "password".
                Intent responseIntent = activity.getIntent();
                responseIntent.putExtra("account",activity.mEditText_username.getText().toString());
                responseIntent.putExtra("password",activity.mEditText_password.getText().toString());
                activity.setResult(Activity.RESULT_OK, responseIntent);
                activity.finish();

            }else if(dataObject.get("msg").equals("0")){
                activity.showToast(activity.getString(R.string.parameter_error));
            }else if(dataObject.get("msg").equals("2")){
                activity.showToast(activity.getString(R.string.phone_num_exists));
            }else if(dataObject.get("msg").equals("3")){
                activity.showToast(activity.getString(R.string.username_exists));
            }else if(dataObject.get("msg").equals("4")){
                activity.showToast(activity.getString(R.string.prompt_verifycode_overdue));
            }

        }catch (JSONException e) {
            // A missing "msg" key throws JSONException and lands here, so the user sees nothing
            // beyond the hidden waiting indicator.
            e.printStackTrace();

        }
    }
}
