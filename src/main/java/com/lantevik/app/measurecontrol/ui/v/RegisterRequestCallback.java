/*
 * Handles the server reply to an account registration for RegisterActivity, showing a toast for
 * each outcome and hiding the waiting indicator. Unlike the phone variant, the account and
 * password are captured when the callback is built. Edits made while the request runs therefore
 * don't change what is returned to the caller.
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

class RegisterRequestCallback extends BaseResponseCallback<JsonArray, CommonResponse> {

    final RegisterActivity activity;
    /**
     * Credentials as they were submitted, handed back to the caller on success.
     */
    final String account;
    final String password;
    RegisterRequestCallback(RegisterActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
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

            JSONObject dataObject = new JSONObject(response.get(0).toString());


            // Status "1" means success: the activity's own launching intent carries the
            // credentials back as its result, and the activity closes. Statuses "0" and "2" show
            // error toasts; any other value, or a non-string status, shows nothing.
            if(dataObject.get("msg").equals("1")){

                activity.showToast(activity.getString(R.string.register_successful));

                Intent responseIntent = activity.getIntent();
                responseIntent.putExtra("account",account);
                responseIntent.putExtra("password",password);
                activity.setResult(Activity.RESULT_OK, responseIntent);
                activity.finish();

            }else if(dataObject.get("msg").equals("0")){
                activity.showToast(activity.getString(R.string.parameter_error));
            }else if(dataObject.get("msg").equals("2")){
                activity.showToast(activity.getString(R.string.username_exists));
            }


        }catch (JSONException e) {
            // Reached when the first element lacks "msg" or is not a JSON object; the failure is
            // only logged.
            e.printStackTrace();

        }
    }
}
