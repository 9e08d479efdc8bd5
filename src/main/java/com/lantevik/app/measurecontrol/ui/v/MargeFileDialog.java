/*
 * Dialog that collects files and numbering parameters, merges the files through MergeService,
 * writes the result to an .adxyz file under the export folder and records it in Realm. getInstance
 * stores the isBisect flag, and onCreateView reads it to pick merge type 1 or 2 and wires the
 * views. The add button launches FileLibraryActivity, and onActivityResult appends the chosen File
 * to the adapter list. Confirm validates the inputs, then on an io thread reads the listed files,
 * applies the MergeCfg, writes the output, reads it back as text and passes it to save2Db. Success
 * or failure is reported on the main thread, and the adapter's data list is the state shared by
 * selection, removal and merging.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.garmevio.adlib.po.config.MergeCfg;
import com.garmevio.adlib.po.vo.AdxyzVo;
import com.garmevio.adlib.service.MergeService;
import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter1.MargeFileAdapter;
import com.lantevik.app.measurecontrol.databinding.DialogMargeFileBinding;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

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
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class MargeFileDialog extends BaseDialogFragment implements View.OnClickListener {
    private DialogMargeFileBinding mBinding = null;
    /**
     * 1 selects the bisect merge and 2 the area merge; type 2 also requires, and sends to
     * MergeCfg, the first line number and the line spacing.
     */
    private int margeType = 1;
    /**
     * Holds the selected File objects; its data list is what onClick hands to
     * MergeService.readFile, and a child click in any row removes that entry.
     */
    private MargeFileAdapter adapter = new MargeFileAdapter();

    /**
     * Suffix appended to the file name returned by the file library, so a pick named "A01" becomes
     * "A01.dat".
     */
    private String fix = ".dat";
    /**
     * Device name under which merged files are recorded in Realm; it is the same "marge" text used
     * as the output folder name in onClick.
     */
    private static final String deviceDir = "marge";

    /**
     * The flag goes into the arguments bundle so it survives fragment recreation; false selects
     * the area merge.
     */
    public static MargeFileDialog getInstance(boolean isBisect) {
        MargeFileDialog dialog = new MargeFileDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isBisect", isBisect);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_marge_file, container, false);
        // A missing bundle or a missing flag defaults to the bisect merge (type 1); only an
        // explicit false switches to type 2 and reveals the extra input group.
        if (getArguments() != null && !getArguments().getBoolean("isBisect", true)) {
            margeType = 2;
            mBinding.gp.setVisibility(View.VISIBLE);
            mBinding.tvTitle.setText(getString(R.string.survey_area_marge));
        } else {
            mBinding.tvTitle.setText(getString(R.string.bisect_marge));
        }
        mBinding.etStart.setOnClickListener(this);
        mBinding.etStep.setOnClickListener(this);
        mBinding.etLineSpace.setOnClickListener(this);
        mBinding.etFirstLineNum.setOnClickListener(this);
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.ivClose.setOnClickListener(this);
        mBinding.tvAdd.setOnClickListener(this);
        mBinding.rvFiles.setLayoutManager(new LinearLayoutManager(requireContext()));
        mBinding.rvFiles.setAdapter(adapter);
        // Any child view click in a row removes that file from the shared data list, and
        // notifyItemRemoved updates just that row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                adapter.getData().remove(position);
                adapter.notifyItemRemoved(position);
            }
        });
        return mBinding.getRoot();
    }

    private String timeDir;
    private String deviceName;
    private String fileName;
    private String fileId;
    private String dir;

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Portrait example: 1080x1920 pixels gives 864x1152. In landscape the width is half the
        // screen and the height is 80% of that width, so 1920x1080 gives 960x768.
        int width = (int) (dm.widthPixels * 0.8);
        int height = (int) (dm.heightPixels * 0.6);
        if (dm.widthPixels > dm.heightPixels) {
            width = (int) (dm.widthPixels * 0.5);
            height = (int) (width * 0.8);
        }
        Window win = getDialog().getWindow();
        if (win != null) {
            win.setLayout(width, height);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mBinding.tvCancel) {
            dismiss();
        } else if (v == mBinding.ivClose) {
            dismiss();
        } else if (v == mBinding.tvAdd) {
            // Opens the file library in selection mode with a suffix filter; the pick comes back
            // through onActivityResult with request code 1001.
            Intent intent = new Intent(requireContext(), FileLibraryActivity.class);
            intent.putExtra("action", "_action_SELECT");
            intent.putExtra("select_suffix", "_xyz");
            startActivityForResult(intent, 1001);
        } else if (v == mBinding.tvConfirm) {
            // Checks run in order and stop at the first empty field, so only one message shows per
            // tap; the file name check also focuses the field and raises the keyboard.
            if (mBinding.etStart.getText().toString().isEmpty()) {
                showToast(getString(R.string.measure_starting_point_cannot_empty));
                return;
            }
            if (mBinding.etStep.getText().toString().isEmpty()) {
                showToast(getString(R.string.measure_increment_cannot_empty));
                return;
            }
            if (mBinding.etFileName.getText().toString().isEmpty()) {
                showToast(getString(R.string.input_file_name_tip));
                mBinding.etFileName.requestFocus();
                InputMethodManager inputManager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(mBinding.etFileName, 0);
                return;
            }
            if (margeType == 2) {
                if (mBinding.etFirstLineNum.getText().toString().isEmpty()) {
                    showToast(getString(R.string.input_first_line_num));
                    return;
                }
                if (mBinding.etLineSpace.getText().toString().isEmpty()) {
                    showToast(getString(R.string.please_enter_line_spacing));
                    return;
                }
            }
            if (adapter.getData().isEmpty()) {
                showToast(getString(R.string.add_a_file));
                return;
            }

            // The loading dialog is given 30 * 1000 ms, the same 30 seconds as the stream timeout
            // below.
            final LoadingDialog loadingDialog = LoadingDialog.getInstance(getString(R.string.processing_data), 30 * 1000);
            loadingDialog.showNow(getChildFragmentManager(), "LoadingDialog");
            // 执行任务
            Flowable.fromCallable(() -> {
                MergeService service = new MergeService();
                Map<Integer, List<AdxyzVo>> map = null;
                // readFile is only called on API 24 and above; on older versions map stays null
                // when it is passed to handleData.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    map = service.readFile(adapter.getData());
                }
                MergeCfg cfg = new MergeCfg();
                cfg.setMergeType(margeType);
                // Fields are parsed as whole numbers, so a value like "1.5" throws and ends the
                // task in onError.
                cfg.setStartPoint(Integer.valueOf(mBinding.etStart.getText().toString()));
                cfg.setPointIncrement(Integer.valueOf(mBinding.etStep.getText().toString()));
                if (margeType == 2) {
                    cfg.setFirstLineVal(Integer.valueOf(mBinding.etFirstLineNum.getText().toString()));
                    cfg.setLineSpacing(Integer.valueOf(mBinding.etLineSpace.getText().toString()));
                }
                List<AdxyzVo> datas = service.handleData(map, cfg);
                // Today's date string names both the export folder and, in save2Db, the Realm
                // library entry, so files merged on the same day share one folder and one entry.
                String date = BitmapUtils.getTodayDate();// 项目名

                File rootFile;
                // From Android 10 the app-specific external directory is the root; earlier
                // versions use the shared external storage root, giving
                // <root>/aidu_export/<date>/marge/.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    rootFile = new File(requireContext().getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + date + "/marge/");
                } else {
                    rootFile = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + date + "/marge/");
                }
                if (!rootFile.exists()) {
                    rootFile.mkdirs();
                }
                // 输出
                File outFile = new File(rootFile, mBinding.etFileName.getText().toString() + "m" + ".adxyz");
                Log.d("test", "outFile:" + outFile);
                service.writeFile(outFile, datas);

                // Reads the written file back line by line and joins the lines with "\n", so every
                // line, the last included, ends with a newline. This text is what gets stored in
                // Realm.
                StringBuilder stringBuilder = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new FileReader(outFile))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        try {
                            stringBuilder.append(line);
                            stringBuilder.append("\n");
                        } catch (Exception e) {
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The database record uses only the output file name, not its path.
                save2Db(outFile.getName(), stringBuilder.toString());
                // The empty string exists only to trigger onNext; its value is unused.
                return "";
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .timeout(30, TimeUnit.SECONDS)
                    .subscribe(new DisposableSubscriber<String>() {
                        // Runs on the main thread after the file has been written and saved, and
                        // closes both the loading dialog and this dialog.
                        @Override
                        public void onNext(String s) {
                            showToast(getString(R.string.marge_success));
                            loadingDialog.dismiss();
                            // 关闭页面
                            dismiss();
                        }

                        @Override
                        public void onError(Throwable t) {
                            t.printStackTrace();
                            loadingDialog.dismiss();
                            showToast(getString(R.string.marge_failed));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            String filename = data.getStringExtra("filename");
            String time_dir = data.getStringExtra("time_dir");
            // Removes every U+FFFD replacement character from the device name before it is used as
            // a folder name.
            String deviceName = data.getStringExtra("deviceName").replace("\uFFFD", "");
            Log.d("time_dir", time_dir);
            Log.d("filename", filename);
            Log.d("deviceName", deviceName);
            File rootFile;
            // Rebuilds the export layout the picked file lives in:
            // <root>/aidu_export/<time_dir>/<deviceName>/<filename>.dat.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                rootFile = new File(requireContext().getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + time_dir + "/" + deviceName + "/");
            } else {
                rootFile = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + time_dir + "/" + deviceName + "/");
            }
            Log.d("test", rootFile.getPath());
            File file = new File(rootFile.getPath(), filename + fix);
            Log.d("test", file.exists() + "," + file.getPath());
            // The file is added whether or not it exists; its existence is only logged.
            adapter.addData(file);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 保存到数据库
     *
     * @param data
     */
    private void save2Db(String filename, String data) {
        Log.d("test", "save2Db:" + filename);
        // The lookups and writes below all run in one Realm transaction passed to
        // AbstractActivity.executeTransaction.
        AbstractActivity.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(@NonNull Realm realm) {
                // The library entry is found by its deviceName field holding today's date and is
                // created when none exists, so repeated merges on one day reuse it.
                MeasureLibObject libObject = realm.where(MeasureLibObject.class).equalTo("deviceName", BitmapUtils.getTodayDate()).findFirst();
                Log.d("test", "measureLib:" + BitmapUtils.getTodayDate() + "," + libObject);
                if (libObject != null) {
                    Log.d("test", "getDeviceName:" + libObject.getDeviceName());
                }
                if (libObject == null) {
                    libObject = new MeasureLibObject();
                    libObject.setDeviceName(BitmapUtils.getTodayDate());
                    libObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(libObject);
                }
                // Within that library, the device entry is matched by libId plus the fixed "marge"
                // name and is created on first use with an empty deviceId.
                MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class)
                        .equalTo("libId", libObject.getId())
                        .equalTo("deviceName", deviceDir)
                        .findFirst();
                Log.d("test", "deviceLib:" + deviceDir + "," + deviceLibObject);
                if (deviceLibObject != null) {
                    Log.d("test", "deviceLib:" + deviceLibObject.getDeviceName());
                }
                if (deviceLibObject == null) {
                    deviceLibObject = new MeasureOfDeviceLibObject();
                    deviceLibObject.setLibId(libObject.getId());
                    deviceLibObject.setDeviceId("");
                    deviceLibObject.setDeviceName(deviceDir);
                    deviceLibObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(deviceLibObject);
                }

                // Each merge adds a measure record named after the output file, with measure type
                // 0, y range 0 to 0, the file text as data and state NEED_UPLOAD.
                MeasureObject measureObject = new MeasureObject(
                        filename,
                        0,
                        0,
                        "",
                        MeasureObject.FileState.NEED_UPLOAD
                );
                measureObject.setDeviceLibId(deviceLibObject.getId());
                measureObject.setLibId(libObject.getId()); // 项目名
                measureObject.setDeviceId(deviceDir);
                measureObject.setMeasureType(0);
                measureObject.setyStart(0);
                measureObject.setyEnd(0);
                measureObject.setData(data);
                // copyToRealmOrUpdate replaces an existing record with the same primary key
                // instead of failing.
                realm.copyToRealmOrUpdate(measureObject);
            }
        });
    }
}
