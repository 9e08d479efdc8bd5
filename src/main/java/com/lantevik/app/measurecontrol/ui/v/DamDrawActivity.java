/*
 * Lets the user pick a measurement file from the file library, writes that record's data to a .dat
 * file under an export folder, and uploads it together with five typed parameters to a server call
 * that answers with an image URL, which is then opened in a photo viewer. The flow is tvAddFile,
 * then FileLibraryActivity returning on request 1001, then onActivityResult resolving the record
 * and file path, then btnConfirm calling onConfirm to validate and send a multipart request.
 * isBusy blocks repeat confirms while a request is pending. The Realm instance opened in onCreate
 * is closed in onDestroy.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.response.JsonObjectResponse;
import com.lantevik.app.measurecontrol.network.services.AccountService;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class DamDrawActivity extends AbstractActivity {

    private Button btnConfirm;
    private TextView tvAddFile;
    private EditText etN1,etN2,etN3,etN4,etX;

    /**
     * Filled from the file-library result; an empty mSelectFileName means no file was chosen,
     * which onConfirm checks.
     */
    private String mSelectFileId = "";
    private String mSelectFileName = "";
    private String mDeviceName = "";
    private String mCreateDataTime = "";
    private Realm mRealm;
    private File dataFile;
    /**
     * Set just before the upload and cleared on error, or after the viewer is started on success.
     */
    private boolean isBusy = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.draw_dam);
        mRealm  = Realm.getDefaultInstance();
        setContentView(R.layout.activity_dam_draw);


        tvAddFile = findViewById(R.id.tvAddFile);
        tvAddFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DamDrawActivity.this, FileLibraryActivity.class);
                // This action extra asks the library screen to return a selection rather than just
                // showing files.
                intent.putExtra("action", "_action_SELECT");
                startActivityForResult(intent, 1001);
            }
        });

        btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isBusy) return;
                onConfirm();
            }
        });

        etN1 = findViewById(R.id.etN1);
        etN2 = findViewById(R.id.etN2);
        etN3 = findViewById(R.id.etN3);
        etN4 = findViewById(R.id.etN4);
        etX = findViewById(R.id.etX);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 1001 is handled; other results leave the current selection
        // unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode == 1001) {
            Log.w("filename", data.getStringExtra("filename"));
            Log.w("measure_id", data.getStringExtra("measure_id"));
            mSelectFileId = data.getStringExtra("measure_id");
            mSelectFileName = data.getStringExtra("filename");
            mDeviceName = data.getStringExtra("deviceName");

            //File Data
            MeasureObject mMeasureObject = mRealm.where(MeasureObject.class).equalTo("id", mSelectFileId).findFirst();

            // The folder's date part is taken from a static field of FileListActivity, not from
            // the result intent.
            mCreateDataTime = FileListActivity.s_createDateTime;

            tvAddFile.setText(mSelectFileName);

            File dataDir;
            // From Android Q the app-specific external files directory is used, and before that
            // the shared external storage root; either way the path is
            // root/aidu_export/createDateTime/deviceName/fileName.dat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                dataDir = new File(getExternalFilesDir("").getAbsolutePath(),
                        "/aidu_export/" + mCreateDataTime + "/" + mDeviceName);
            } else {
                dataDir = new File(Environment.getExternalStorageDirectory(),
                        "/aidu_export/" + mCreateDataTime + "/" + mDeviceName);
            }

            dataFile = new File(dataDir, mSelectFileName + ".dat");

            // An existing file is reused without being rewritten, so picking the same file again
            // keeps its first contents.
            if (!dataFile.exists()){
                try {
                    dataFile.createNewFile();
                    FileOutputStream mFileOutStream = new FileOutputStream(dataFile);
                    // The record's data string is written as UTF-8 bytes.
                    mFileOutStream.write(mMeasureObject.getData().getBytes("UTF-8"));
                    mFileOutStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void onConfirm(){
        String n1 = etN1.getText().toString();
        String n2 = etN2.getText().toString();
        String n3 = etN3.getText().toString();
        String n4 = etN4.getText().toString();
        String x = etX.getText().toString();

        // Fields are checked in order and only the first missing one is reported; the values are
        // sent as raw text without numeric parsing.
        if (TextUtils.isEmpty(n1)) {
            toast(getResources().getString(R.string.please_enter_parameter_n1));
            return;
        }else if (TextUtils.isEmpty(n2)) {
            toast(getResources().getString(R.string.please_enter_parameter_n2));
            return;
        }else if (TextUtils.isEmpty(n3)) {
            toast(getResources().getString(R.string.please_enter_parameter_n3));
            return;
        }else if (TextUtils.isEmpty(n4)) {
            toast(getResources().getString(R.string.please_enter_parameter_n4));
            return;
        }else if (TextUtils.isEmpty(x)) {
            toast(getResources().getString(R.string.please_enter_parameter_x));
            return;
        }else if (TextUtils.isEmpty(mSelectFileName)) {
            toast(getResources().getString(R.string.please_select_the_file_to_convert));
            return;
        }

        MediaType mediaType = MediaType.parse("text/plain");
        // The file is sent as text/plain in a form part named "uploadFile", under the file's own
        // name.
        RequestBody requestBody = RequestBody.create(mediaType, dataFile);
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("uploadFile", dataFile.getName(), requestBody);

        isBusy = true;
        Services.get(AccountService.class)
                .damMakePic(filePart,n1,n2,n3,n4,x)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnResponseCallback<JsonObject, JsonObjectResponse>() {
                    @Override
                    protected void onSuccess(JsonObject data) {
                        // toString on a JSON string element keeps its quotes, so they are
                        // stripped; an element printed as "\"abc.png\"" becomes abc.png.
                        String url = data.get("url").toString().replaceAll("\"","");
                        toast(getResources().getString(R.string.dam_drawing_succeeded));
                        // The viewer opens 800 ms after the success toast, and isBusy stays true
                        // during that delay, so confirms pressed meanwhile are ignored.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable(){
                                    @Override
                                    public void run() {// UI thread
                                        Intent intent = new Intent(DamDrawActivity.this, PhotoView2Activity.class);
                                        intent.putExtra("url", url);
                                        startActivity(intent);
                                        isBusy = false;
                                    }
                                });
                            }
                        }, 800);
                    }

                    @Override
                    protected void onResponseError(int errorCode, String message) {
                        // Clearing the flag here lets the user retry after a failure.
                        toast(getResources().getString(R.string.dam_drawing_failed));
                        isBusy = false;
                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the instance opened in onCreate if it is still open.
        if(mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

}
