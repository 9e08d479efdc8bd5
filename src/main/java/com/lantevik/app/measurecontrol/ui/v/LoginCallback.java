/*
 * Handles the response to a password login for PasswordLoginActivity. It hides the activity's
 * waiting indicator on completion, on an API or general error, and when data arrives.
 * onDataReceived reads a status code from the first element of the returned JSON array. On "1" it
 * stores the session, merges this account into the saved account list and finishes the activity
 * with RESULT_OK; "0" and "2" show the unknown-user and wrong-password messages. The account and
 * password given at construction are used only for the saved list.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.callback.HttpException;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;
import com.lantevik.app.measurecontrol.util.JsonTool;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.ui.m.LoginResult;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends BaseResponseCallback<JsonArray, CommonResponse> {
    final String account;
    final String password;
    final PasswordLoginActivity activity;

    LoginCallback(PasswordLoginActivity activity, String account, String password) {
        super();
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
    protected void onApiError(int code, String msg) {
        // Shows the server's message as a toast.
        activity.hideWaiting();
        activity.showToast(msg);
    }

    @Override
    protected void onNotFound() {
    }

    @Override
    protected void handleError(Throwable e, String appendMsg) {
        // Runs the base handling first, then shows the throwable's message.
        super.handleError(e, appendMsg);
        activity.hideWaiting();
        activity.showToast(e.getMessage());
    }

    @Override
    protected void handleHttpError(HttpException he) {
        super.handleHttpError(he);
    }

    @Override
    protected void onDataReceived(JsonArray result) {
        activity.hideWaiting();
        try {
            // Only the first array element is read. An empty array makes result.get(0) throw,
            // which is not a JSONException and so is not caught here.
            JSONObject obj = new JSONObject(result.get(0).toString());
            // msg is compared with equals against the strings "1", "0" and "2". Any other value
            // leaves the activity as it is, with no message.
            if (obj.get("msg").equals("1")) {
                // Every field goes through obj.get, which throws JSONException when a key is
                // absent. The catch below only logs that, so the activity neither finishes nor
                // shows a message.
                SessionStore.saveLogin(activity,  "" + obj.get("expert"),""+obj.get("accounid"),
                        ""+obj.get("userid"),""+obj.get("token"),""+obj.get("phone"),"", LoginResult.Thirdparty.NOT);
                // The saved list is a JSON array of maps, one per account, whose "account" value
                // is the entered account with a fixed prefix. Null or empty means no list exists
                // yet, which the else branch handles.
                String accountAndPassword = SessionStore.getAccountAndPassword(activity);
                if (accountAndPassword != null && !accountAndPassword.equals("")) {
                    List accountAndPasswordMap = JsonTool.getObjList(accountAndPassword, Object.class);
                    boolean hasExist = false;
                    // Updates the entry whose account matches, replacing its password hash and
                    // session fields, and writes the whole list back each time a match is found.
                    // hasExist prevents a second entry for the same account.
                    for (int i = 0; i < accountAndPasswordMap.size(); i++) {
                        Map map = (Map) accountAndPasswordMap.get(i);
                        String accountName = String.valueOf(map.get("account"));
                        if (("acme" + account).equals(accountName)) {
                            hasExist = true;
                            // The stored password is the uppercased result of BitmapUtils.md5, not
                            // the entered text.
                            map.put("password", BitmapUtils.md5(password).toUpperCase());
                            map.put("expert", "" + obj.get("expert"));
                            map.put("accounid", "" + obj.get("accounid"));
                            map.put("userid", "" + obj.get("userid"));
                            map.put("token", "" + obj.get("token"));
                            map.put("phone", "" + obj.get("phone"));
                            SessionStore.setAccountAndPassword(activity, new Gson().toJson(accountAndPasswordMap));
                        }
                    }
                    // With no match, appends a new entry with the same fields and writes the list
                    // back.
                    if (!hasExist) {
                        Map<String, String> map = new HashMap<>();
                        map.put("account", "acme" + account);
                        map.put("password", BitmapUtils.md5(password).toUpperCase());
                        map.put("expert", "" + obj.get("expert"));
                        map.put("accounid", "" + obj.get("accounid"));
                        map.put("userid", "" + obj.get("userid"));
                        map.put("token", "" + obj.get("token"));
                        map.put("phone", "" + obj.get("phone"));
                        accountAndPasswordMap.add(map);
                        SessionStore.setAccountAndPassword(activity, new Gson().toJson(accountAndPasswordMap));
                    }
                } else {
                    // First saved account: starts a list holding a single entry.
                    List<Map<String, String>> accountAndPasswordMap = new ArrayList<>();
                    Map<String, String> map = new HashMap<>();
                    map.put("account", "acme" + account);
                    map.put("password", BitmapUtils.md5(password).toUpperCase());
                    map.put("expert", "" + obj.get("expert"));
                    map.put("accounid", "" + obj.get("accounid"));
                    map.put("userid", "" + obj.get("userid"));
                    map.put("token", "" + obj.get("token"));
                    map.put("phone", "" + obj.get("phone"));
                    accountAndPasswordMap.add(map);
                    SessionStore.setAccountAndPassword(activity, new Gson().toJson(accountAndPasswordMap));
                }
                // Only the success branch sets RESULT_OK and finishes the activity.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            } else if (obj.get("msg").equals("0")) {
                activity.showToast(activity.getString(R.string.username_not_exists));
            } else if (obj.get("msg").equals("2")) {
                activity.showToast(activity.getString(R.string.psd_error));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
