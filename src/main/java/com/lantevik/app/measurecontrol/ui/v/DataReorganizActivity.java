/*
 * Merges the readings of several measurement files into one new file and stores it both in Realm
 * and as a .dat file. Each file picked in FileLibraryActivity comes back through onActivityResult
 * and is appended to measureFiles, which the list shows. On confirm, saveReorganized checks the H,
 * Y and X inputs and runs appendRows once per picked file, in pick order, to fill the shared
 * output buffer. It then passes the buffer to saveToLibrary, which files the record under today's
 * library entry and the current device. fileName and deviceName come from the most recent pick.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;
import com.lantevik.app.measurecontrol.model.AccountInfo;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataReorganizActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows one row per picked file, binding only the name of each AccountInfo.
     */
    public class MeasureFileAdapter extends BaseQuickAdapter<AccountInfo, BaseViewHolder> {

        public MeasureFileAdapter(Context context, List<AccountInfo> data) {
            super(R.layout.measure_file_list_data_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AccountInfo item) {
            helper.setText(R.id.name, item.getName());
        }
    }

    RecyclerView recyclerView;
    MeasureFileAdapter adapter;
    /**
     * Picked files in pick order; each AccountInfo's value is the MeasureObject id that appendRows
     * looks up, and its position becomes the row index.
     */
    List<AccountInfo> measureFiles;
    EditText hInput, yInput, xInput;
    /**
     * Both are overwritten by each pick, so the last picked file names the output and chooses its
     * device folder.
     */
    private String fileName = "";
    private String deviceName = "";
    /**
     * Filled by appendRows and read by saveReorganized; it is rebuilt before each save so rows
     * from an earlier attempt are not carried over.
     */
    private StringBuilder output = new StringBuilder();

    /**
     * Deletes a directory's children before the directory itself; a path that does not exist is
     * left alone.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursive(files[i]);
            }
        } else if (!fileOrDirectory.exists()) {
            return;
        }
        fileOrDirectory.delete();
    }

    /*
     * 追加与 H 匹配的数据行
     *
     * */
    private void appendRows(final String h, final String measureId, final int x, final int y, final int index) {
        // Set only when the loop below finishes, since executeRealmTransaction reports no failure
        // itself.
        final boolean[] completed = new boolean[1];
        executeRealmTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery<MeasureObject> query = realm.where(MeasureObject.class);
                query.equalTo("id", measureId);
                MeasureObject measureObject = query.findFirst();
                String data = measureObject.getData();
                String[] lines = data.split("\\n");
                int count = 0;
                for (String str : lines) {
                    // The second tab field is compared with H after every '-' is removed, so "-12"
                    // matches H "12" while the sign is kept in the output. A line with no tab
                    // makes index 1 out of range, and a missing record makes measureObject null;
                    // either ends the transaction early.
                    String xyz = str.split("\t")[1].replace("-", "");
                    if (h.equals(xyz)) {
                        xyz = str.split("\t")[1];
                        String cj = str.split("\t")[2];
                        // Columns are x position, y position, third field, second field. For
                        // example, with x=10, y=20 and index=1, the first match gives
                        // "0\t20\t5.3\t-12" and the second gives "10\t20\t…", because count only
                        // grows on matches.
                        String rowString = String.format("%s\t%s\t%s\t%s", count * x, index * y, cj, xyz);
                        DataReorganizActivity.this.output.append(rowString).append("\n");
                        count += 1;
                    }
                }
                completed[0] = true;
            }
        });
        // Turns any failure swallowed by executeRealmTransaction into an exception, which
        // saveReorganized catches and shows as a toast. Rows appended before the failure stay in
        // output, but no save follows.
        if (!completed[0]) {
            throw new IllegalStateException("Rows could not be read from " + measureId);
        }
    }

    /*
      保存
     *
     * */
    private void saveReorganized() {
        String ts = hInput.getText().toString();
        String ys = yInput.getText().toString();
        String xs = xInput.getText().toString();
        if (TextUtils.isEmpty(ts)) {
            showToast(getResources().getString(R.string.input_H));
            return;
        }
        if (TextUtils.isEmpty(ys)) {
            showToast(getResources().getString(R.string.input_Y));
            return;
        }
        if (TextUtils.isEmpty(xs)) {
            showToast(getResources().getString(R.string.input_X));
            return;
        }

        // With no files picked, the loop adds nothing and an empty record is still saved.
        output = new StringBuilder();
        try {
            // Rows from file i get y = i * Y, so each picked file forms its own band.
            for (int i = 0; i < measureFiles.size(); i++) {
                appendRows(ts, measureFiles.get(i).getValue(), Integer.parseInt(xs), Integer.parseInt(ys), i);
            }
            Log.w("stringBuilder", output.toString());
            /*
             * 保存文件
             *
             * */
            saveToLibrary(fileName + "_" + ts, output.toString());
        } catch (IllegalStateException e) {
            // Catches both a failed read in appendRows and a failed file write rethrown from
            // saveToLibrary; in that case the activity stays open and no completion toast is
            // shown.
            e.printStackTrace();
            showToast(e.getMessage());
            return;
        }

        showToast(getResources().getString(R.string.settings_conplete));

        finish();
    }

    /*
     *  保存
     * */
    private void saveToLibrary(final String fileName, final String output) {
        // Opens its own Realm instance and closes it in the finally block, even when the
        // transaction throws.
        final Realm realm = Realm.getDefaultInstance();

        try {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(final Realm realm) {
                RealmQuery<MeasureLibObject> libQuery = realm.where(MeasureLibObject.class);
                // The top-level library entry is keyed by today's date string stored in
                // deviceName, and it is created on the first save of the day.
                libQuery.equalTo("deviceName", BitmapUtils.getTodayDate());
                MeasureLibObject libObject = libQuery.findFirst();
                Log.w("deviceName", BitmapUtils.getTodayDate());
                if (libObject == null) {
                    libObject = new MeasureLibObject();
                    libObject.setDeviceName(BitmapUtils.getTodayDate());
                    libObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(libObject);
                    Log.w("deviceName", "1");
                }
                Log.w("deviceName", "2");
                // Finds or creates the device entry for the current deviceName within today's
                // library.
                RealmQuery<MeasureOfDeviceLibObject> deviceLibQuery = realm.where(MeasureOfDeviceLibObject.class);
                deviceLibQuery.equalTo("libId", libObject.getId());
                deviceLibQuery.equalTo("deviceName", deviceName);
                MeasureOfDeviceLibObject deviceLibObject = deviceLibQuery.findFirst();
                if (deviceLibObject == null) {
                    deviceLibObject = new MeasureOfDeviceLibObject();
                    deviceLibObject.setLibId(libObject.getId());
                    deviceLibObject.setDeviceId("123");
                    deviceLibObject.setDeviceName(deviceName);
                    deviceLibObject.setCreatedatetime(new Date());
                    realm.copyToRealmOrUpdate(deviceLibObject);
                    Log.w("deviceName", "3");
                }
                Log.w("deviceName", "4");
                // The merged data is stored as a new MeasureObject marked NEED_UPLOAD and linked
                // to both the library and the device entries.
                MeasureObject measureObject = new MeasureObject(fileName
                        , 0
                        , 0
                        , ""
                        , MeasureObject.FileState.NEED_UPLOAD);
                measureObject.setDeviceLibId(deviceLibObject.getId());
                measureObject.setLibId(libObject.getId());
                measureObject.setDeviceId("");
                measureObject.setMeasureType(0);
                measureObject.setyStart(0);
                measureObject.setyEnd(0);
                measureObject.setData(output);
                realm.copyToRealmOrUpdate(measureObject);
                Log.w("deviceName", "5");
                final String path = "/" + libObject.getDeviceName() + "/" + deviceName + "/";
                Log.w("path", path);
                File targetDir;
                // The export path is aidu_export/<date>/<deviceName>/ under the app's external
                // files directory from Android Q on, and under the external storage root below Q.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    targetDir = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export" + path);
                } else {
                    targetDir = new File(Environment.getExternalStorageDirectory(), "/aidu_export" + path);
                }
                if (!targetDir.exists()) {
                    try {
                        targetDir.mkdirs();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Log.w("path1+filename", targetDir + "|" + fileName);
                File file = new File(targetDir, fileName + ".dat");
                // An existing file is deleted and an absent one is created; in either case the
                // FileOutputStream below writes the full content from the start.
                if (!file.exists()) {
                    try {
                        file.createNewFile();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    deleteRecursive(file);
                }
                try {
                    FileOutputStream outputStream = new FileOutputStream(file);
                    outputStream.write(output.getBytes("UTF-8"));
                    outputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Rethrowing makes Realm's executeTransaction cancel the transaction, so the
                    // records added above are not kept when the .dat write fails.
                    throw new IllegalStateException(e);
                }
            }
        });
        } finally {
            realm.close();
        }
    }

    // 在独立的 Realm 实例中执行事务，出错时回滚
    public static void executeRealmTransaction(Realm.Transaction transaction) {
        // Runs the transaction on a separate default Realm instance: it begins, executes, then
        // commits.
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            transaction.execute(realm);
            realm.commitTransaction();
        } catch (Exception e) {
            // Exceptions are printed and the transaction is rolled back but not rethrown, so a
            // caller must detect failure on its own, as appendRows does with its flag.
            e.printStackTrace();
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 1001 is the request code used by the ivAdd click; other results and cancelled picks
            // are ignored.
            if (requestCode == 1001) {
                Log.w("filename", data.getStringExtra("filename"));
                Log.w("measure_id", data.getStringExtra("measure_id"));
                Log.w("deviceName", data.getStringExtra("deviceName"));
                fileName = data.getStringExtra("filename");
                // U+FFFD replacement characters are removed because deviceName becomes a folder
                // name and a Realm match key.
                deviceName = data.getStringExtra("deviceName").replace("\ufffd", "");
                measureFiles.add(new AccountInfo(data.getStringExtra("filename"), data.getStringExtra("measure_id"), ""));
                adapter.setNewData(measureFiles);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm: {//保存
                saveReorganized();
            }
            break;
            case R.id.ivAdd: {
                // Opens the file library in selection mode; the chosen file returns through
                // onActivityResult.
                Intent intent = new Intent(DataReorganizActivity.this, FileLibraryActivity.class);
                intent.putExtra("action", "_action_SELECT");
                startActivityForResult(intent, 1001);
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_reorganiz);
        ImageView addData = findViewById(R.id.ivAdd);
        addData.setOnClickListener(this);
        Button btnConfirm = findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
        hInput = findViewById(R.id.etH);
        yInput = findViewById(R.id.etY);
        xInput = findViewById(R.id.etX);
        // measureFiles is still null here; the adapter is pointed at the list only by setNewData
        // after the first pick.
        adapter = new MeasureFileAdapter(this, measureFiles);
        measureFiles = new ArrayList<AccountInfo>();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }
}
