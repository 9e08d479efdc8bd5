/*
 * Turns a stored measurement record into a new tab-separated text layout, saves it as a new record
 * marked for upload, and writes the same text to a .dat file. The user picks a source record
 * through FileLibraryActivity, and onActivityResult stores the selection in the fields. The user
 * then enters B and C and presses confirm. onConfirm checks the input, builds the text in the
 * shared stringBuilder inside one Realm transaction, and passes it to saveXZY, which writes the
 * database records and the file in a second transaction. The Realm opened in onCreate serves both
 * transactions and is closed in onDestroy.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

/**
 * 数据格式转化
 */
public class DataConvertActivity extends AbstractActivity implements View.OnClickListener {
    private static final String TAG = DataConvertActivity.class.getSimpleName();
    /**
     * Shows the selected file name once one is picked; tapping it opens the file picker.
     */
    TextView tvAddFile;

    EditText etB, etC;
    /**
     * Opened in onCreate and used by both transactions, so it must stay open until onDestroy
     * closes it.
     */
    private Realm mRealm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.format_change);

        mRealm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_data_convert);

        tvAddFile = findViewById(R.id.tvAddFile);
        tvAddFile.setOnClickListener(this);

        Button btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);

        etB = findViewById(R.id.etB);
        etC = findViewById(R.id.etC);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                onConfirm();
                break;
            case R.id.tvAddFile:
                // The request code 1001 must match the check in onActivityResult, or the selection
                // is ignored.
                Intent intent = new Intent(DataConvertActivity.this, FileLibraryActivity.class);
                intent.putExtra("action", "_action_SELECT");
                startActivityForResult(intent, 1001);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }


    /**
     * Checks B, C and the selection, then builds the output text. The header is the new name, B
     * and "6". Next come the line count, "1" and "0", then one converted line per source line,
     * then four "0" lines. Stops with a toast at the first missing input, and finishes the
     * activity only after the save succeeds.
     */
    private void onConfirm() {
        String B = etB.getText().toString();
        String C = etC.getText().toString();
        if (TextUtils.isEmpty(B)) {
            toast(getResources().getString(R.string.please_enter_parameter_b));
            return;
        }
        if (TextUtils.isEmpty(C)) {
            toast(getResources().getString(R.string.please_enter_parameter_c));
            return;
        }
        // The selection fields start as "", so confirming before picking a file is rejected here.
        if (TextUtils.isEmpty(mSelectFileName)) {
            toast(getResources().getString(R.string.please_select_the_file_to_convert));
            return;
        }
        // A fresh builder on each press keeps an earlier attempt's text out of the new file.
        stringBuilder = new StringBuilder();
        String newfilename = mSelectFileName + "_r2d";
        //x参数注入
        stringBuilder.append(newfilename).append("\n");
        stringBuilder.append(B).append("\n");
        stringBuilder.append("6").append("\n");
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MeasureObject measureObject = realm.where(MeasureObject.class).equalTo("id", mSelectFileId).findFirst();
                Log.w(TAG, measureObject.getData());
                String dataStr = measureObject.getData();
                // "project" is seven characters, so substring(projectIndex + 7) drops the marker
                // and everything before it. If the marker is absent, the whole data is kept.
                int projectIndex = dataStr.indexOf("project");
                if (projectIndex > -1) {
                    dataStr = dataStr.substring(projectIndex + 7).trim();
                }
                Log.d(TAG, "execute: projectIndex " + projectIndex);
                Log.d(TAG, "execute: dataStr " + dataStr);
                String arr[] = dataStr.split("\\n");
                //点数
                stringBuilder.append(arr.length).append("\n");
                stringBuilder.append("1").append("\n");
                stringBuilder.append("0").append("\n");
                String newy = "";
                int newx = 0;
                int newy_index = -1;
                // Lines are grouped by their second tab field. A new group starts whenever that
                // field differs from the previous line's, so equal values that are not adjacent
                // start separate groups. Each line needs at least three tab fields. Example with
                // B="0.5" and C="10": the lines a/1/5, b/1/6 and c/2/7 give 10/0.5/1.0/5,
                // 11/0.5/1.0/6 and 10/0.5/1.5/7.
                for (String str : arr) {
                    String str_arr[] = str.split("\t");
                    if (!newy.equals(str_arr[1])) {
                        newy = str_arr[1];
                        newy_index += 1;
                        newx = 0;
                    }
                    // The first column is C plus the position within the group, and the third is 1
                    // + B × group index. C must parse as an integer and B as a float, otherwise a
                    // NumberFormatException is thrown.
                    String newdata = String.format("%s\t%s\t%s\t%s", "" + (Integer.parseInt(C) + newx), B, 1 + Float.parseFloat(B) * newy_index, str.split("\t")[2]);
                    stringBuilder.append(newdata).append("\n");
                    Log.w(TAG, "newdata:" + newdata);
                    newx += 1;
                }
                stringBuilder.append("0").append("\n");
                stringBuilder.append("0").append("\n");
                stringBuilder.append("0").append("\n");
                stringBuilder.append("0").append("\n");
                Log.w(TAG, "stringBuilder:" + stringBuilder.toString());
            }
        });
        // Only the save step is guarded. Its RuntimeException is shown as a toast, and the
        // activity stays open so the user can retry.
        try {
            saveXZY(mSelectFileName + "_r2d", stringBuilder.toString());
        } catch (RuntimeException e) {
            Log.e(TAG, "saveXZY failed", e);
            toast(String.valueOf(e.getMessage()));
            return;
        }

        toast(getResources().getString(R.string.settings_conplete));
        finish();
    }

    /**
     * Stores the text under a library entry named by today's date and a device entry for
     * mDeviceName, creating either if missing. It then writes the text to
     * aidu_export/<date>/<device>/<filename>.dat. If anything throws, executeTransaction cancels
     * the transaction and rethrows, so none of these records are committed.
     */
    private void saveXZY(String filename, String testdata) {
        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MeasureLibObject measureLibObject = realm.where(MeasureLibObject.class)
                        .equalTo("deviceName", BitmapUtils.getTodayDate())
                        .findFirst();
                Log.w("deviceName", BitmapUtils.getTodayDate());
                if (measureLibObject == null) {
                    measureLibObject = new MeasureLibObject();
                    measureLibObject.setDeviceName(BitmapUtils.getTodayDate());
                    measureLibObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(measureLibObject);
                }

                // Device entries are matched on both the library id and the device name, so the
                // same device gets a separate entry under each day's library.
                MeasureOfDeviceLibObject measureOfDeviceLibObject = realm.where(MeasureOfDeviceLibObject.class)
                        .equalTo("libId", measureLibObject.getId())
                        .equalTo("deviceName", mDeviceName)
                        .findFirst();
                if (measureOfDeviceLibObject == null) {
                    measureOfDeviceLibObject = new MeasureOfDeviceLibObject();
                    measureOfDeviceLibObject.setLibId(measureLibObject.getId());
                    measureOfDeviceLibObject.setDeviceId("123");
                    measureOfDeviceLibObject.setDeviceName(mDeviceName);
                    measureOfDeviceLibObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(measureOfDeviceLibObject);
                }

                // The new record is flagged NEED_UPLOAD and carries the converted text. Its name
                // is the same as the file name without the .dat suffix.
                MeasureObject mo = new MeasureObject(filename, 0.0F, 0, "", MeasureObject.FileState.NEED_UPLOAD); //文件修改了，标识下， 准备要上传
                mo.setDeviceLibId(measureOfDeviceLibObject.getId());
                mo.setLibId(measureLibObject.getId());
                mo.setDeviceId("");
                mo.setMeasureType(0);
                mo.setyStart(0);
                mo.setyEnd(0);
                mo.setData(testdata);
                realm.copyToRealmOrUpdate(mo);

                String path = "/" + measureLibObject.getDeviceName() + "/" + mDeviceName + "/";

                Log.w("path", path);
                File file;
                // Before Android Q the file goes under shared external storage. From Q on it goes
                // under the app-specific external files directory.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    file = new File(Environment.getExternalStorageDirectory(), "/aidu_export" + path);
                } else {
                    file = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export" + path);
                }

                // A failed mkdirs is only logged. The FileOutputStream below then fails and rolls
                // the transaction back.
                if (!file.exists()) {
                    try {
                        file.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                File cache = new File(file, filename + ".dat");

                // An existing file is deleted and not reused. FileOutputStream creates it again in
                // either case.
                if (!cache.exists()) {
                    try {
                        cache.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    deleteFile(cache);
                }

                try {
                    FileOutputStream outStrm = new FileOutputStream(cache);
                    byte[] bytes = testdata.getBytes("UTF-8"); //将字符串转换为字节数组
                    outStrm.write(bytes);
                    outStrm.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrowing makes the failure reach onConfirm's catch and cancel the Realm
                    // transaction.
                    throw new RuntimeException(e);
                }
            }
        });

    }

    private void getData(String path, String filename) {
    }


    private String mSelectFileId = "";
    private String mSelectFileName = "";
    private String mDeviceName = "";

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results from other requests, so a cancel keeps the previous
        // selection.
        if (resultCode != RESULT_OK) return;
        if (requestCode != 1001) return;

        Log.w(TAG, "filename:" + data.getStringExtra("filename"));
        Log.w(TAG, "measure_id:" + data.getStringExtra("measure_id"));

        // The picker returns the record id, the file name and the device name, which onConfirm and
        // saveXZY read later.
        mSelectFileId = data.getStringExtra("measure_id");
        mSelectFileName = data.getStringExtra("filename");
        mDeviceName = data.getStringExtra("deviceName");
        tvAddFile.setText(data.getStringExtra("filename"));
    }

    /**
     * Deletes a directory by deleting its children depth-first and then itself. A plain file is
     * deleted only if it exists.
     */
    private void deleteFile(File file) {
        if (file.isDirectory()) {
            File files[] = file.listFiles();

            for (int i = 0; i < files.length; i++) {
                this.deleteFile(files[i]);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * A field rather than a local, so the anonymous transaction in onConfirm can append to it and
     * the later save call can read the result.
     */
    private StringBuilder stringBuilder = new StringBuilder();
}
