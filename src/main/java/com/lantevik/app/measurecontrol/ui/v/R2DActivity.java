/*
 * Lets the user pick a raw measurement file and enter parameters b and c, then converts the file
 * through RToDService into a new file under today's date folder and stores the converted text in
 * Realm. Tapping tvRFileKey opens FileLibraryActivity for a result. onActivityResult fills
 * deviceName, fileName, timeDir and dir and prefills the name fields. Confirm validates the
 * inputs, then runs deal and save2Db on an IO thread and sends an Integer code back to a
 * main-thread subscriber: 1 for success, 2 for a failed conversion, 3 for a missing source. A file
 * must be picked before confirming, because only onActivityResult sets dir.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.garmevio.adlib.po.config.RToDCfg;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.po.wrap.RToDVoWrap;
import com.garmevio.adlib.service.RToDService;
import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityR2dBinding;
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
import java.util.concurrent.TimeUnit;

public class R2DActivity extends AbstractActivity implements View.OnClickListener {

    public static final String TAG = R2DActivity.class.getSimpleName();

    private ActivityR2dBinding binding;

    private RToDService service;

    /**
     * Set in onActivityResult; dir is the source path relative to the aidu_export folder, and
     * deviceName is reused by save2Db.
     */
    private String deviceName, fileName, fileId, timeDir, dir;

    /**
     * Suffix added to a picked name that lacks it, and to the output file name.
     */
    private String fix = ".dat";
    /**
     * Kept so onDestroy can dispose a conversion that is still running.
     */
    private DisposableSubscriber<Integer> conversionSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.r2d);

        binding = this.bind(R.layout.activity_r2d);

        binding.tvRFileKey.setOnClickListener(this);
        binding.btnConfirm.setOnClickListener(this);

        // Puts the cursor at the end of the prefilled target name when the field gains focus, so
        // the name can be extended directly.
        binding.etTFileName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.etTFileName.setSelection(binding.etTFileName.getText().toString().length());
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == binding.tvRFileKey) {
            Intent intent = new Intent(this, FileLibraryActivity.class);
            intent.putExtra("action", "_action_SELECT");
            intent.putExtra("select_suffix", "_xyz");
            // The result comes back in onActivityResult under this same 1001 request code.
            startActivityForResult(intent, 1001);
        } else if (view == binding.btnConfirm) {
            if (binding.etBValue.getText().toString().isEmpty()) {
                toast(getResources().getString(R.string.please_enter_parameter_b));
                return;
            }

            if (binding.etCValue.getText().toString().isEmpty()) {
                toast(getResources().getString(R.string.please_enter_parameter_c));
                return;
            }

            // tvRFile is set in onActivityResult together with dir, which the conversion path is
            // built from.
            if (binding.tvRFile.getText().toString().isEmpty()) {
                toast(getResources().getString(R.string.please_select_the_file_to_convert));
                return;
            }

            // The 60-second progress limit matches the timeout applied to the Flowable below.
            showProgress(getString(R.string.waiting), 60_000);
            DisposableSubscriber<Integer> subscriber = new DisposableSubscriber<Integer>() {
                @Override
                public void onNext(Integer result) {
                    hideProgress();
                    // Codes are produced by the callable: 1 after deal and save2Db, 2 when deal
                    // returns false, 3 when the source file does not exist.
                    if (result == 1) {
                        TipDialog tipDialog = TipDialog.getInstance(null,
                                getResources().getString(R.string.data_deal_success),
                                getResources().getString(R.string.to_watch),
                                getResources().getString(R.string.continue_deal),
                                true);
                        tipDialog.setListener(new TipDialog.Listener() {
                            @Override
                            public void tipDialogClickOK() {
                                startActivity(new Intent(R2DActivity.this, FileLibraryActivity.class));
                            }

                            @Override
                            public void tipDialogClickCancel() {

                            }

                            @Override
                            public void tipDialogDismiss() {

                            }
                        });
                        tipDialog.show(getSupportFragmentManager(), "resultDialog");
                    } else if (result == 2) {
                        toast(getResources().getString(R.string.data_deal_failed));
                    } else if (result == 3) {
                        toast(getResources().getString(R.string.file_not_found));
                    }
                }

                @Override
                public void onError(Throwable t) {
                    t.printStackTrace();
                    hideProgress();
                    toast(getResources().getString(R.string.data_deal_failed));
                }

                @Override
                public void onComplete() {

                }
            };
            Flowable.fromCallable(() -> {
                        File file;
                        // SDK level >= 29
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            // On API 29 and above the app-specific external files directory is
                            // used; below that, the shared external storage root is used.
                            file = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + dir);
                        } else {
                            file = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + dir);
                        }
                        Log.d(TAG, "file:" + file);
                        int result = 1;
                        if (file.exists()) {
                            // The output path is the source path with the time directory segment
                            // swapped for today's date and the source name swapped for the target
                            // name plus "rtod" and the suffix. For example, dir "T/dev/a_b.dat"
                            // with target "abp" gives ".../aidu_export/<today>/dev/abprtod.dat".
                            // String.replace changes every match, not only the last path segment.
                            String rToD = file.getAbsolutePath()
                                    .replace("/" + timeDir + "/", "/" + BitmapUtils.getTodayDate() + "/")
                                    .replace(binding.tvRFile.getText().toString(), binding.etTFileName.getText().toString() + "rtod" + fix);
                            Log.d(TAG, "file getAbsolutePath:" + file.getAbsolutePath());
                            Log.d(TAG, "file getAbsolutePath rtod:" + rToD);
                            // deal returns false on any exception, which turns into result 2.
                            if (deal(file.getAbsolutePath(), Float.valueOf(binding.etBValue.getText().toString()), Integer.valueOf(binding.etCValue.getText().toString()), rToD)) {
                                // Reads the written output back as text. An IOException is only
                                // logged, so empty or partial content is still saved to the
                                // database under the target name plus "rtod".
                                StringBuilder content = new StringBuilder();
                                try (BufferedReader br = new BufferedReader(new FileReader(rToD))) {
                                    String line;
                                    while ((line = br.readLine()) != null) {
                                        try {
                                            content.append(line).append("\n");
                                        } catch (Exception e) {
                                        }
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }

                                // save to db
                                save2Db(binding.etTFileName.getText().toString() + "rtod", content.toString());
                            } else {
                                result = 2;
                            }
                        } else {
                            result = 3;
                        }
                        return result;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(60, TimeUnit.SECONDS)
                    .subscribe(subscriber);
            conversionSubscriber = subscriber;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing stops further callbacks, so hideProgress, toasts and dialogs do not run after
        // the activity is gone.
        if (conversionSubscriber != null) {
            conversionSubscriber.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1001) {
                deviceName = data.getStringExtra("deviceName");
                fileName = data.getStringExtra("filename");

                timeDir = data.getStringExtra("time_dir");
                // The suffix is appended unless the name already ends with it.
                dir = timeDir + "/" + deviceName + "/" + fileName + (fileName != null && fileName.endsWith(fix) ? "" : fix);

                Log.d(TAG, "dir:" + dir);

                // The target name drops underscores and the suffix and then gets "p". Both "a_b"
                // and "a_b.dat" give "abp", and tvRFile shows "a_b.dat" in both cases.
                if (fileName != null && !fileName.endsWith(fix)) {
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
    }

    /**
     * Reads the raw file, builds an RToDCfg from b and c, transforms the data and writes it to
     * store. Returns true only if all three service calls finish without throwing. The service is
     * created lazily and then reused across conversions.
     */
    public boolean deal(String raw, float b, int c, String store) {
        if (service == null) {
            service = new RToDService();
        }

        File rawFile = new File(raw);

        try {
            AdxyzDtoWrap adxyzDtoWrap = service.readFile(rawFile);

            RToDCfg cfg = new RToDCfg();
            cfg.setBVal(b);
            cfg.setCVal(c);
            RToDVoWrap rToDVoWrap = service.handleData(adxyzDtoWrap, cfg);
            File storeFile = new File(store);
            service.writeFile(storeFile, rToDVoWrap);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Runs as one Realm transaction. It finds or creates a library record whose deviceName field
     * holds today's date, then finds or creates a device record for deviceName under that library,
     * then adds a measure record holding content and marked NEED_UPLOAD.
     */
    private void save2Db(String filename, String content) {
        Log.d(TAG, "filename:" + filename + ",data:" + content);
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MeasureLibObject libObject = realm.where(MeasureLibObject.class)
                        .equalTo("deviceName", BitmapUtils.getTodayDate())
                        .findFirst();

                if (libObject == null) {
                    libObject = new MeasureLibObject();
                    libObject.setDeviceName(BitmapUtils.getTodayDate());
                    libObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(libObject);
                }

                // The lookup is keyed by both the library id and deviceName, so the same device
                // gets a separate record for each date.
                MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class)
                        .equalTo("libId", libObject.getId())
                        .equalTo("deviceName", deviceName)
                        .findFirst();

                if (deviceLibObject == null) {
                    deviceLibObject = new MeasureOfDeviceLibObject();
                    deviceLibObject.setLibId(libObject.getId());
                    deviceLibObject.setDeviceId("");
                    deviceLibObject.setDeviceName(deviceName);
                    deviceLibObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(deviceLibObject);
                }

                // Numeric fields and the y range start at zero and the device id field is empty;
                // only the name, data, links and upload state carry values.
                MeasureObject measureObject = new MeasureObject(filename, 0F, 0, "", MeasureObject.FileState.NEED_UPLOAD);
                measureObject.setDeviceLibId(deviceLibObject.getId());
                measureObject.setLibId(libObject.getId());
                measureObject.setDeviceId(deviceName);
                measureObject.setMeasureType(0);
                measureObject.setyStart(0);
                measureObject.setyEnd(0);
                measureObject.setData(content);
                realm.copyToRealmOrUpdate(measureObject);
            }
        });
    }
}
