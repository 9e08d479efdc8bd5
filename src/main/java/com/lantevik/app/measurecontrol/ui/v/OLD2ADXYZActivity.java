/*
 * Converts a .dat measurement record, picked from the file library, into a new output file and
 * stores that file's text in Realm. The picker result fills deviceName, fileName and timeDir and
 * builds dir; the confirm handler depends on these, and it refuses to run until a source name is
 * shown. The typed line, start and step values set up the conversion, which runs on an IO thread
 * and returns one Integer. The result is 1 for success, 2 when deal fails and 3 when the source is
 * missing. On the main thread this becomes a tip dialog or a toast, and onDestroy disposes the
 * running subscriber.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.garmevio.adlib.po.config.DatCfg;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.service.DatToAdxyzService;
import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityOldAdxyzBinding;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.subscribers.DisposableSubscriber;
import io.realm.Realm;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 旧版本dat数据转adxyz格式数据
 */
public class OLD2ADXYZActivity extends AbstractActivity implements View.OnClickListener {

    public static final String TAG = OLD2ADXYZActivity.class.getSimpleName();

    private ActivityOldAdxyzBinding binding;

    /**
     * Created lazily on the first call to deal and then reused.
     */
    private DatToAdxyzService service;

    /**
     * Appended to picked names that lack it and used in the output name, so source and output
     * share the same extension.
     */
    private String fix = ".dat";//文件扩展名
    private String fileName; //文件名
    /**
     * Set from the picker's measure_id extra and only logged.
     */
    private String fileId;
    private String deviceName; //设备名
    /**
     * The date folder of the source path; it is swapped for today's date when the output path is
     * built.
     */
    private String timeDir; //时间目录
    /**
     * Relative path under aidu_export, in the form timeDir/deviceName/name.dat, filled in
     * onActivityResult.
     */
    private String dir; //路径
    /**
     * Kept so onDestroy can dispose a conversion that is still running.
     */
    private DisposableSubscriber<Integer> subscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.r2d);
        binding = bind(R.layout.activity_old_adxyz);
        binding.tvRFileKey.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);
        binding.etTFileName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Moves the cursor to the end of the target name whenever the field gains
                    // focus.
                    binding.etTFileName.setSelection(binding.etTFileName.getText().toString().length());
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (subscriber != null) {
            subscriber.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.tvRFileKey) {
            Intent intent = new Intent(this, FileLibraryActivity.class);
            intent.putExtra("action", "_action_SELECT");
            // Request code 1001 must match the check in onActivityResult, or the picked file is
            // ignored.
            startActivityForResult(intent, 1001);
        } else if (v == binding.btnConfirm) {
            if (binding.tvRFile.getText().toString().isEmpty()) {
                toast(getResources().getString(R.string.please_select_the_file_to_convert));
            } else {
                // The 60000 ms progress limit matches the 60-second timeout on the conversion
                // below.
                showProgress(getString(R.string.waiting), 60000L);
                subscriber = Flowable.fromCallable(() -> {
                    // Starts at 1, success, and becomes 2 or 3 on the failure paths.
                    int result = 1;
                    //文件绝对路径
                    File file = null;
                    // From Android Q on, the app-specific external directory is used; earlier
                    // versions use the shared external storage root.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        file = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + dir);
                    }else {
                        file = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + dir);
                    }

                    Log.d(TAG, "file:" + file);
                    // When the source exists, the output path swaps the /timeDir/ segment for
                    // today's date folder and the shown source name for the target name plus rtod
                    // and .dat. For example, .../aidu_export/T1/devA/abc.dat with target abcp
                    // becomes .../aidu_export/<today>/devA/abcprtod.dat.
                    if (file.exists()) {
                        //输出路径
                        String outPath = file.getAbsolutePath().replace("/" + timeDir + "/", "/" + BitmapUtils.getTodayDate() + "/")
                                .replace(binding.tvRFile.getText().toString(), binding.etTFileName.getText().toString() + "rtod" + fix);
                        Log.d(TAG, "file getAbsolutePath:" + file.getAbsolutePath());
                        Log.d(TAG, "file getAbsolutePath rtod:" + outPath);

                        // Integer.valueOf throws on an empty or non-numeric field. The throw
                        // happens inside the callable, so it ends in onError, which prints the
                        // error, hides the progress and shows the failure message.
                        if (deal(file.getAbsolutePath(), Integer.valueOf(binding.etLineValue.getText().toString()), Integer.valueOf(binding.etStartValue.getText().toString()), Integer.valueOf(binding.etAddtValue.getText().toString()), outPath)) {

                            //读到文件，保存到数据库
                            StringBuilder sb = new StringBuilder(); //存放读取的内容
                            // Reads the written output back line by line, ending each line with a
                            // newline; an IOException is printed, and whatever was read up to that
                            // point is still saved.
                            try (BufferedReader in = new BufferedReader(new FileReader(outPath))) {
                                String line;
                                //从文件里逐行读取
                                while ((line = in.readLine()) != null) {
                                    try {
                                        sb.append(line).append("\n");
                                    } catch (Exception e) {
                                    }
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            // The record name is the target name plus rtod, without the extension.
                            save2Db(binding.etTFileName.getText().toString() + "rtod", sb.toString());
                        } else {
                            // deal returned false, meaning reading, converting or writing threw.
                            result = 2;
                        }
                    } else {
                        // The source path built from dir does not exist.
                        result = 3;
                    }
                    return result;
                }).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .timeout(60L, TimeUnit.SECONDS)
                        .subscribeWith(new DisposableSubscriber<Integer>() {
                            @Override
                            public void onNext(Integer result) {
                                // Runs on the main thread; the progress indicator is hidden before
                                // the result code is handled.
                                hideProgress();
                                if (result == 1) {
                                    //提示
                                    TipDialog dialog = TipDialog.getInstance(null, getResources().getString(R.string.data_deal_success), getResources().getString(R.string.to_watch), getResources().getString(R.string.continue_deal), true);
                                    dialog.setListener(new TipDialog.Listener() {
                                        @Override
                                        public void tipDialogClickOK() {
                                            // The OK choice opens the file library without the
                                            // select action, so it browses rather than picks.
                                            startActivity(new Intent(OLD2ADXYZActivity.this, FileLibraryActivity.class));
                                        }

                                        @Override
                                        public void tipDialogClickCancel() {

                                        }

                                        @Override
                                        public void tipDialogDismiss() {

                                        }
                                    });
                                    dialog.show(getSupportFragmentManager(), "resultDialog");
                                } else if (result == 2) {
                                    toast(getResources().getString(R.string.data_deal_failed));
                                } else if (result == 3) {
                                    toast(getResources().getString(R.string.file_not_found));
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                                // Reached for exceptions thrown inside the callable and for the
                                // 60-second timeout.
                                t.printStackTrace();
                                hideProgress();
                                toast(getResources().getString(R.string.data_deal_failed));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick for request 1001 updates the fields; a cancelled pick leaves the
        // previous selection in place.
        if (resultCode == Activity.RESULT_OK && requestCode == 1001) {
            deviceName = data.getStringExtra("deviceName");
            fileName = data.getStringExtra("filename");
            timeDir = data.getStringExtra("time_dir");
            // The path is made as timeDir/deviceName/fileName plus ".dat" unless the name already
            // ends with it. For example, T1/devA/abc gives T1/devA/abc.dat.
            dir = timeDir + "/" + deviceName + "/" + ((null != fileName && fileName.endsWith(fix)) ? fileName : fileName + fix);

            Log.d(TAG, "dir:" + dir);

            // The target name drops underscores and any .dat and gets a trailing p. For example,
            // a_b gives target abp with source a_b.dat, and a_b.dat gives the same two values.
            if (null != fileName && !fileName.endsWith(fix)) {
                binding.etTFileName.setText(fileName.replace("_", "") + "p");
                binding.tvRFile.setText(fileName + fix);
            } else {
                binding.etTFileName.setText(fileName.replace("_", "").replace(fix, "") + "p");
                binding.tvRFile.setText(fileName);
            }
            fileId = data.getStringExtra("measure_id");
            Log.d(TAG, "fileId:" + fileId);
        }
    }

    /**
     * Returns true only when reading, converting and writing all finish; any exception is printed
     * and turned into false.
     */
    public boolean deal(String path, int lineNum, int pointStart, int pointAdd, String outPath) {
        if (null == service) {
            service = new DatToAdxyzService();
        }
        File file = new File(path);
        try {
            // The source is read into rows of string fields, which handleData then converts using
            // the line count, point start and point step.
            List<List<String>> resultList = service.readFile(file);
            DatCfg datCfg = new DatCfg();
            datCfg.setLineNum(lineNum);
            datCfg.setPointStart(pointStart);
            datCfg.setPointAdd(pointAdd);
            AdxyzDtoWrap result = service.handleData(resultList, datCfg);

            //输出
            File outFile = new File(outPath);
            // Writes the converted result to outPath, where the confirm handler reads it back.
            service.writeFile(outFile, result);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the converted text under a date-named library and a device entry within it, reusing
     * either one when it already exists.
     */
    private void save2Db(String filename, String data) {
        Log.d(TAG, "filename:" + filename + ",data:" + data);
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The library is matched by its deviceName field holding the value of
                // BitmapUtils.getTodayDate, so conversions made on the same day share one library.
                MeasureLibObject libObject = realm.where(MeasureLibObject.class).equalTo("deviceName", BitmapUtils.getTodayDate()).findFirst();
                if (null == libObject) {
                    libObject = new MeasureLibObject();
                    libObject.setDeviceName(BitmapUtils.getTodayDate());
                    libObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(libObject);
                }
                // The device entry is matched by both library id and device name, so the same
                // device gets a separate entry under each date library.
                MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("libId", libObject.getId()).equalTo("deviceName", deviceName).findFirst();
                if (null == deviceLibObject) {
                    deviceLibObject = new MeasureOfDeviceLibObject();
                    deviceLibObject.setLibId(libObject.getId());
                    // Converted records carry an empty device id in the device entry.
                    deviceLibObject.setDeviceId("");
                    deviceLibObject.setDeviceName(deviceName);
                    deviceLibObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(deviceLibObject);
                }

                // The new record starts in the NEED_UPLOAD state with zeroed numeric fields; the
                // device name is used as its device id.
                MeasureObject object = new MeasureObject(filename, 0f,  0, "", MeasureObject.FileState.NEED_UPLOAD);
                object.setDeviceLibId(deviceLibObject.getId());
                object.setLibId(libObject.getId());
                object.setDeviceId(deviceName);
                object.setMeasureType(0);
                object.setyStart(0);
                object.setyEnd(0);
                object.setData(data);
                realm.copyToRealmOrUpdate(object);
            }
        });
    }
}
