/*
 * Edits the remark of one MeasureObject stored in Realm, found by the "measure_id" intent extra.
 * The remark read at start-up is kept for comparison. On save, unchanged text does nothing and the
 * screen stays open. Changed text is written to Realm inside a transaction and sent to the server
 * through RemarkService, and the activity then finishes with RESULT_OK and the new text. The Realm
 * instance is opened in initData and closed in onDestroy, so the managed object is only used while
 * the activity lives.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.services.RemarkService;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.google.gson.JsonArray;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeRemarkActivity extends AbstractActivity  {



    /**
     * Used both as the Realm key and as the server argument.
     */
    String measure_id;
    EditText remark;
    Button save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_change_remark);
        setContentView(R.layout.activity_change_remark);
        initData();

    }
    /**
     * The remark at the time the screen opened; save compares the field's text against it.
     */
    String oldRemarkStr;
    Realm realm;
    private void initData() {
        remark = findViewById(R.id.remark);
        save = findViewById(R.id.submit);
        Intent intent = getIntent();
        measure_id = intent.getStringExtra("measure_id");
        realm = Realm.getDefaultInstance();

        // Requires a stored MeasureObject with this id, since getRemark is called on the result
        // straight away.
        final MeasureObject first=realm.where(MeasureObject.class).equalTo("id", measure_id).findFirst();
        oldRemarkStr = first.getRemark();

        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compared with equals, so only an actual text change triggers the write, the
                // upload and the finish.
                if (!remark.getText().toString().equals(oldRemarkStr)) {
                    // executeTransaction runs and commits synchronously on this thread, so the
                    // Realm holds the new remark before the request starts and before finish.
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            final String oldRemarkStr = first.getRemark();
                            final String newRemarkStr = remark.getText().toString();
                            first.setRemark(newRemarkStr);
                            realm.copyToRealmOrUpdate(first);
                        }
                    });

                    // The request is started here and the activity finishes right after, so its
                    // callbacks may run after the screen has closed.
                    changetoservice();

                    // Reuses the launching intent as the result and adds the new text under
                    // "remark".
                    Intent intent = getIntent();
                    intent.putExtra("remark", remark.getText().toString());
                    setResult(RESULT_OK, intent);
                    finish();


                }


            }
        });

    }

    @Override
    protected void onDestroy() {
        // Closes only an open instance, so a second call or a never-opened Realm does no harm.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        super.onDestroy();
    }

    /**
     * Shows progress and posts the id with the current field text. Results are delivered on the
     * main thread, and every outcome path hides the progress again.
     */
    private void changetoservice() {
        showProgress();
        Services.get2(RemarkService.class).changeremark(measure_id,remark.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {

                    @Override
                    protected void onSuccess(JsonArray rawData) {
                        hideProgress();
                        try {

                            // Parses the first element of the returned array as a JSON object; a
                            // JSONException is only logged.
                            JSONObject result = new JSONObject(rawData.get(0).toString());
                            if (result.get("msg").equals("1")){


                            }

                        }catch (JSONException ex){
                            ex.printStackTrace();
                        }

                    }

                    @Override
                    protected void onNotFound() {

                    }

                    // Transport or processing failures show the exception's message.
                    @Override
                    protected void onError(Throwable exception, String msg) {
                        super.onError(exception, msg);
                        hideProgress();
                        toast(exception.getMessage());
                    }

                    // A non-success HTTP status shows the server's message.
                    @Override
                    protected void onResponseError(int statusCode, String msg) {
                        hideProgress();
                        toast(msg);
                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {

                    }
                });

    }


}
