/*
 * Data-processing screen: most buttons open other processing screens, and the download button
 * fetches the user's uploaded measurement files from the server, saves each under
 * aidu_export/<date>/<device>/ and loads it into Realm. On download, confirming the dialog calls
 * downloadServerFileList, whose list goes to downloadFileAndInsertRealmDB. That method records a
 * MeasureFile for each entry, fetches the file on a background task, then parses the CSV in
 * onPostExecute into a MeasureObject. The MeasureObject is linked to a per-day MeasureLibObject
 * and a per-device MeasureOfDeviceLibObject. writetoaidu_export goes the other way, writing the
 * MeasureObject held in syscInfo to a GBK comma-separated .dat file in the same folder layout, so
 * syscInfo must be set before it runs. mRealm is opened in onCreate and closed in onDestroy.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.services.AccountService;
import com.lantevik.app.measurecontrol.network.services.PayService;
import com.lantevik.app.measurecontrol.ui.m.DepthFloat;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.Frequency;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureFile;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.UploadedFile;
import com.lantevik.app.measurecontrol.util.IOUtils;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.widget.Title;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.realm.Realm;
import io.realm.RealmAsyncTask;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

/**
 * The activity is its own click listener, so every button wired in onCreate, including the hidden
 * ones, is handled by the single switch in onClick.
 */
public class DataMangeActivity extends AbstractActivity implements View.OnClickListener {

    /**
     * Page index passed to batchPullNew. It starts at 0, and the shown code only reads it, so
     * every download request asks for the first page with a page size of 9999.
     */
    final AtomicInteger pullPage = new AtomicInteger(0);

    /**
     * 数据重组数据转换
     */
    Button btnReorganiz, btnConvert, btnDownload, btnDamDraw;
    /**
     * Set by writetoaidu_export only when the device is looked up through Device, that is, for
     * measure types other than 1 and 2. For types 1 and 2 it keeps whatever value it had before.
     */
    boolean isADMT1BLUDevice;
    String devicename;
    /**
     * Measurement that writetoaidu_export exports. It must be assigned before that method runs,
     * because the method dereferences it on its first line.
     */
    MeasureObject syscInfo;
    /**
     * Realm for this screen's lifetime, taken in onCreate and closed in onDestroy. Queries made on
     * it must happen on the thread that opened it.
     */
    private Realm mRealm;
    private PayService service;
    private BroadcastReceiver receiver;
    private final String TAG = DataMangeActivity.class.getSimpleName();
    /**
     * Axis titles rebuilt on each export. Index 0 is always a blank placeholder, so real entries
     * start at index 1 in both lists.
     */
    private ArrayList<Title> xTitleTexts = new ArrayList<>();
    private ArrayList<Title> yTitleTexts = new ArrayList<>();
    /**
     * Depth values copied in order from syscInfo. When the device is ADMT1 or the measure type is
     * 1, they become the frequency columns of the exported header.
     */
    List<Float> admt1_frequency;

    private float mResistivity;
    private String device_id;
    private String orderId;
    private RealmAsyncTask realmAsyncTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.data_process);

        // Opened before any view is wired, so click handlers never see a null mRealm.
        mRealm = Realm.getDefaultInstance();

        setContentView(R.layout.activity_data_main);
        btnReorganiz = findViewById(R.id.btnReorganiz);
        btnReorganiz.setOnClickListener(this);
        btnConvert = findViewById(R.id.btnConvert);
        btnConvert.setOnClickListener(this);
        btnDownload = findViewById(R.id.btnDownload);
        btnDownload.setOnClickListener(this);
        btnDamDraw = findViewById(R.id.btnDamDraw);
        btnDamDraw.setOnClickListener(this);
        findViewById(R.id.btnOldADXYZ).setOnClickListener(this);
        findViewById(R.id.btnNewADXYZ).setOnClickListener(this);
        findViewById(R.id.btnR2D).setOnClickListener(this);
        findViewById(R.id.btnVOXLER).setOnClickListener(this);
        // Only the reorganize and convert buttons are forced visible here. The four format buttons
        // keep their listeners but are hidden, so their onClick cases cannot be reached from this
        // layout.
        btnReorganiz.setVisibility(View.VISIBLE);
        btnConvert.setVisibility(View.VISIBLE);
        findViewById(R.id.btnOldADXYZ).setVisibility(View.GONE);
        findViewById(R.id.btnNewADXYZ).setVisibility(View.GONE);
        findViewById(R.id.btnR2D).setVisibility(View.GONE);
        findViewById(R.id.btnVOXLER).setVisibility(View.GONE);
        // Optional extra; it is null when the starting Intent does not carry a "device_id" value.
        device_id = getIntent().getStringExtra("device_id");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling a pending Realm async task before closing the Realm keeps a callback from
        // running against a closed instance.
        if (realmAsyncTask != null && !realmAsyncTask.isCancelled()) {
            realmAsyncTask.cancel();
        }
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

    /**
     * Writes syscInfo as a comma-separated text file. The first line holds two labels followed by
     * one "<value>MHz" column per frequency, and each later line holds the measurement name, a y
     * title text and that row's cell values. The device name found at the start also sets the
     * output folder.
     */
    private void writetoaidu_export(final Realm realm) {
        LogUtils.d("ssssssssssssssss", syscInfo.getId());

        Device mDevice;
        // For measure types 1 and 2 the device name comes from the device-library record. These
        // calls assume both the record and its name exist.
        if (syscInfo.getMeasureType() ==1 || syscInfo.getMeasureType() ==2) {
            devicename = realm.where(MeasureOfDeviceLibObject.class)
                    .equalTo("id", syscInfo.getDeviceLibId())
                    .findFirst()
                    .getDeviceName();
        } else {
            mDevice = realm.where(Device.class)
                    .equalTo("id", syscInfo.getDeviceId())
                    .findFirst();
            devicename = mDevice.getDisplayName();
            // Any display name containing "ADMT1" switches on the ADMT1 header and column layout.
            if (devicename.contains("ADMT1")) {
                isADMT1BLUDevice = true;
            } else {
                isADMT1BLUDevice = false;
            }
        }


        // Depth titles are built only in this case; otherwise admt1_frequency keeps its earlier
        // value or stays null.
        if (isADMT1BLUDevice || syscInfo.getMeasureType() == 1 || syscInfo.getMeasureType() == 2
                || syscInfo.getName().startsWith(getString(R.string.lines_code))) {
            admt1_frequency = new ArrayList<>();
            RealmList<DepthFloat> depth = syscInfo.getDepth();
            xTitleTexts.clear();
            xTitleTexts.add(new Title(0, 0, 0, ""));
            // Each depth value p gets a title whose text is getDeepin(p) rounded to one decimal.
            // For example, with mResistivity 100 and p 25, sqrt(100/25) = 2 and 2 × -352.45 =
            // -704.9, so the text is "-704.9".
            for (int i = 1; i <= depth.size(); i++) {
                xTitleTexts.add(new Title(i, 0, depth.get(i - 1).getValue(),
                        "" + Math.round(getDeepin(depth.get(i - 1).getValue()) * 10.0) / 10.0));

                admt1_frequency.add(depth.get(i - 1).getValue());
            }
        }

        yTitleTexts.clear();
        yTitleTexts.add(new Title(0, 0, 0, ""));
        int yEnd = syscInfo.getyEnd();
        int yStart = syscInfo.getyStart();
        // One title per row from yStart to yEnd inclusive, with position (i - 1) × offset. For
        // example, yStart 1, yEnd 3 and offset 2 give positions 0, 2 and 4.
        for (int i = yStart; i <= yEnd; i++) {
            yTitleTexts.add(new Title(1, i, (i - 1) * syscInfo.getOffset_point()));
        }

        File dir;
        Instant now = Instant.now();
        // The creation time is formatted in UTC, so a measurement taken near local midnight can
        // land in the neighbouring day's folder.
        String shortDate = Instant.ofEpochMilli(syscInfo.getCreatedatetime().getTime())
                .atOffset(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyyMMdd"));
        // On Q and later the export goes under the app-specific external files directory; on older
        // versions it goes under the external storage root. Both use the same
        // aidu_export/<yyyyMMdd>/<device> layout that the download path reads from.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File publicDir = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + shortDate + "/" + devicename);
            dir = new File(publicDir.getAbsolutePath());
        } else {
            dir = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + shortDate + "/" + devicename);
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        Log.w("dir", dir.getPath());
        String fileName = syscInfo.getName();
        File file = new File(dir, fileName + ".dat");

        BufferedWriter bos = null;

            try {
                // Opening with append=false replaces any earlier export of the same name. The text
                // is encoded as GBK, so the Chinese header labels must be read back with that
                // charset.
                bos = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file,
                        false), "GBK"));
                StringBuilder builder = new StringBuilder();
                builder.append("测线名称");
                builder.append(",");
                builder.append("测点增量");
                builder.append(",");
                // ADMT1 devices and type 1 use the depth values as the frequency columns. Every
                // other case re-reads the Device record and uses its frequency list; if no Device
                // is found, no frequency columns are written.
                if (isADMT1BLUDevice || syscInfo.getMeasureType() == 1) {
                    for (int i = 0; i < admt1_frequency.size(); i++) {
                        builder.append(admt1_frequency.get(i));
                        builder.append("MHz");
                        builder.append(",");
                    }
                } else {
                    mDevice = realm.where(Device.class)
                            .equalTo("id", syscInfo.getDeviceId())
                            .findFirst();
                    if (mDevice != null) {
                        RealmList<Frequency> frequencies = mDevice.getFrequencies();
                        for (int j = 0; j < frequencies.size(); j++) {
                            builder.append(frequencies.get(j).getValue());
                            builder.append("MHz");
                            builder.append(",");
                        }
                    }
                }

                // Drops the trailing comma. If there are no frequency columns, this removes the
                // comma after the second label instead.
                builder.deleteCharAt(builder.length() - 1);
                //这里是开始添加内容的
                bos.write(builder.toString());
                bos.flush();

                // The loop counter i is the position in yTitleTexts, not the row number stored in
                // the title. Cells are therefore matched by position 1, 2, 3… whatever yStart is.
                for (int i = 1; i < yTitleTexts.size(); i++) {
                    Title title = yTitleTexts.get(i);
                    StringBuilder recordBuilder = new StringBuilder();
                    recordBuilder.append("\n");
                    recordBuilder.append(syscInfo.getName())
                            .append(",")
                            .append(title.getText())
                            .append(",");
                    for (int j1 = 0; j1 < syscInfo.getCells().size(); j1++) {
                        MeasureCell cell = syscInfo.getCells().get(j1);
                        // All cells are scanned for each row, and those whose column equals the
                        // row position are appended with three decimals. With R rows and C cells
                        // this costs R × C checks.
                        if (cell.getCol() == i) {
                            recordBuilder.append(String.format("%.3f", cell.getValue()));
                            recordBuilder.append(",");
                        }
                    }
                    // Removes the last comma, or the comma after the title text when the row has
                    // no matching cells.
                    recordBuilder.deleteCharAt(recordBuilder.length() - 1);
                    bos.write(recordBuilder.toString());
                    bos.flush();
                }
                LogUtils.d("aaaaaaaaaaa", syscInfo.getId());

            } catch (IOException e) {
                // throwIfFatal rethrows only fatal JVM errors, so an IOException ends the export
                // quietly and leaves a partly written file.
                Exceptions.throwIfFatal(e);
            } finally {
                IOUtils.closeQuietly(bos);
            }
    }

    /**
     * Returns sqrt(mResistivity / p) × -352.45. The result is always zero or negative, and p = 0
     * divides by zero.
     */
    private double getDeepin(float p) {
        return Math.sqrt(mResistivity / p) * -352.45f;
    }

    /**
     * Compares canonical paths after adding a trailing separator, so a target that resolves
     * outside base, for example through "../" segments in a name, fails the check. A target equal
     * to base itself also fails, because of the added separator. Any IOException while resolving
     * the paths counts as outside.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDamDraw: {
                startActivity(new Intent(this, DamDrawActivity.class));
                break;
            }
            case R.id.btnConvert: {
                startActivity(new Intent(this, DataConvertActivity.class));
                break;
            }
            case R.id.btnDownload: {
                // The download runs only after the user confirms. showProgress comes first, so the
                // spinner stays up until the list request finishes or fails.
                WarnDialog warnDialog = WarnDialog.getInstance(getString(R.string.sync_tips_title), getString(R.string.start_download));
                warnDialog.setListener(new WarnDialog.Listener() {
                    @Override
                    public void warnDialogClickOK() {
                        showProgress(getString(R.string.checking));
                        downloadServerFileList();
                    }

                    @Override
                    public void warnDialogClickCancel() {
                        // Cancelling only stores run=true in the "_app" preferences; nothing else
                        // in the shown code reads that flag.
                        getSharedPreferences("_app", MODE_PRIVATE).edit().putBoolean("run", true).apply();
                    }

                    @Override
                    public void tipDialogDismiss() {
                    }
                });
                warnDialog.show(getSupportFragmentManager(), "syc_dialog");
                break;
            }
            case R.id.btnReorganiz: {
                startActivity(new Intent(this, DataReorganizActivity.class));
                break;
            }
            case R.id.btnOldADXYZ: {
                startActivity(new Intent(this, OLD2ADXYZActivity.class));
                break;
            }
            case R.id.btnNewADXYZ: {
                startActivity(new Intent(this, DataReorganizActivity.class));
                break;
            }
            case R.id.btnR2D: {
                startActivity(new Intent(this, R2DActivity.class));
                break;
            }
            case R.id.btnVOXLER: {
                startActivity(new Intent(this, VOXLERActivity.class));
                break;
            }
            default:
                break;
        }
    }

    private void downloadServerFileList() {
        try {
            // Requests the user's uploaded-file list and switches to the main thread before the
            // callbacks run, so the Realm transactions that follow run on the UI thread.
            Services
                    .get(AccountService.class)
                    .batchPullNew(pullPage.get(), 9999, SessionStore.getUserId(DataMangeActivity.this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {
                        @Override
                        protected void onSuccess(JsonArray jsonArray) {
                            List<UploadedFile> list = new ArrayList<>();

                            Gson gson = new Gson();
                            // Each array element is re-serialised to a string and mapped onto
                            // UploadedFile with Gson.
                            for (int i = 0; i < jsonArray.size(); i++) {
                                list.add(gson.fromJson(jsonArray.get(i).toString(), UploadedFile.class));
                            }
                            downloadFileAndInsertRealmDB(list);
                        }

                        @Override
                        protected void onResponseError(int code, String message) {
                            // Hiding the progress on both error and completion makes sure the
                            // spinner is cleared on either outcome.
                            hideProgress();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onComplete() {
                            hideProgress();
                        }
                    });
        } catch (Exception e) {
        }
    }

    private void downloadFileAndInsertRealmDB(List<UploadedFile> list) {
        for (int i = 0; i < list.size(); i++) {
            // The folder date is the part of createtime before the first space with dashes
            // removed, so a "yyyy-MM-dd HH:mm:ss" value becomes "yyyyMMdd".
            String createDate = list
                    .get(i)
                    .getCreatetime()
                    .substring(0, list.get(i).getCreatetime().indexOf(" "))
                    .replaceAll("-", "");
            // Entries without a device name are skipped, because the storage path needs a device
            // folder.
            if (list.get(i).getDevice() == null || list.get(i).getDevice().isEmpty()) {
                continue;
            }

            String id = list.get(i).getId();
            String formatDate = createDate;
            String deviceName = list.get(i).getDevice();
            String fileUrl = list.get(i).getUrl();
            String fileName = list.get(i).getFile_name();
            String userId = list.get(i).getUser_id();
            final String[] moId = {id};

            String finalCreateDate;
            // A non-empty measure_date takes priority over createtime as the date stored on the
            // measurement.
            if (list.get(i).getMeasure_date() != null && !list.get(i).getMeasure_date().isEmpty()) {
                finalCreateDate = list.get(i).getMeasure_date();
            } else {
                finalCreateDate = list.get(i).getCreatetime();
            }
            String finalCreateTime = "";
            try {
                // Starts at the last space, so the result keeps the leading space, as in "
                // HH:mm:ss". The yyyyMMdd parse later relies on that space. If createtime has no
                // space, the whole string is kept.
                finalCreateTime = list.get(i).getCreatetime().substring(list.get(i).getCreatetime().lastIndexOf(" "));
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
            String finalCreateTime1 = finalCreateTime;
            // Creates or refreshes the MeasureFile keyed by the server id. A new record also takes
            // that id as its MeasureObject id, which is the id the parsed measurement is stored
            // under later.
            executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    MeasureFile measureFile = realm.where(MeasureFile.class)
                            .equalTo("id", id).findFirst();

                    if (measureFile == null) {//没有此条记录则新建一条
                        measureFile = new MeasureFile();
                        measureFile.setId(id);
                        measureFile.setMeasureObjectId(id);
                    } else {
                        measureFile.setId(id);
                    }
                    measureFile.setDirName(formatDate);
                    measureFile.setDeviceName(deviceName);
                    measureFile.setFile_name(fileName);
                    measureFile.setUser_id(userId);
                    measureFile.setUrl(fileUrl);
                    measureFile.setUploadSuccess("1");

                    realm.copyToRealmOrUpdate(measureFile);

                    // Each entry starts its own task. AsyncTask.execute() runs tasks one at a time
                    // on the shared serial executor, so the files download one after another.
                    new AsyncTask<Void, Void, String>() {
                        @Override
                        protected String doInBackground(Void... voids) {
                            OkHttpClient okHttpClient = new OkHttpClient();
                            final Request request = new Request.Builder()
                                    .url(fileUrl)
                                    .build();

                            // An empty result tells onPostExecute to skip the entry without
                            // parsing.
                            if (formatDate == null || formatDate.isEmpty()
                                    || deviceName == null || deviceName.isEmpty()) {
                                return "";
                            }

                            File baseDir, dir, file;
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                baseDir = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/");
                                File publicDir = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/"
                                        + formatDate + "/" + deviceName);
                                dir = new File(publicDir.getAbsolutePath());
                            } else {
                                baseDir = new File(Environment.getExternalStorageDirectory(), "/aidu_export/");
                                dir = new File(Environment.getExternalStorageDirectory(), "/aidu_export/"
                                        + formatDate + "/" + deviceName);
                            }
                            file = new File(dir, fileName);
                            // Both the device folder and the file name come from the server; they
                            // must resolve inside aidu_export and inside the device folder, or
                            // nothing is written.
                            if (!isInsideDir(baseDir, dir) || !isInsideDir(dir, file)) {
                                return "";
                            }
                            if (!dir.exists()) {
                                dir.mkdirs();
                            }
                            // Any earlier copy is deleted first, so a failed download leaves an
                            // empty file rather than stale content.
                            if (file.exists()) {
                                file.delete();
                            }

                            try {
                                file.createNewFile();

                                Response response = okHttpClient.newCall(request).execute();
                                // An error status carries no file, so nothing is written or parsed.
                                if (!response.isSuccessful()) {
                                    response.close();
                                    return null;
                                }
                                InputStream is = null;
                                byte[] buf = new byte[1024];
                                // Copies the body in 1024-byte chunks. Any exception during the
                                // request or the copy returns null, so no parsing follows.
                                if (response != null) {
                                    is = response.body().byteStream();
                                    RandomAccessFile raf = new RandomAccessFile(file, "rw");

                                    int len = 0;
                                    while ((len = is.read(buf)) != -1) {
                                        raf.write(buf, 0, len);
                                    }
                                    raf.close();
                                }
                                response.close();
                                return file.getAbsolutePath();
                            } catch (Exception e) {
                            }
                            return null;
                        }

                        @Override
                        protected void onPostExecute(String path) {
                            // Runs on the main thread, where the downloaded file is read as UTF-8
                            // and parsed.
                            if (path == null || path.isEmpty()) {
                                return;
                            }
                            File file = new File(path);
                            if (!file.exists()) {
                                return;
                            }

                            try (BufferedReader bufReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"))) {
                                String line = "";
                                StringBuilder records = new StringBuilder();
                                List<MeasureCell> cells = new ArrayList<>();
                                List<String> frequencyLabels = null;
                                int yEnd = 1;
                                int row = 0;
                                while ((line = bufReader.readLine()) != null) {
                                    records.append(line).append("\n");

                                    // The first line is the header. Columns from index 2 onward
                                    // are frequency labels with their quotes removed; the first
                                    // two columns are skipped.
                                    if (row == 0) {
                                        String[] cols = line.split(",");
                                        //第一行先处理频率
                                        frequencyLabels = new ArrayList<>();
                                        for (int j = 2; j < cols.length; j++) {
                                            frequencyLabels.add(cols[j].replaceAll("\"", ""));
                                        }
                                    }
                                    if (row > 0) {
                                        //处理数据节点
                                        String[] cols = line.split(",");
                                        // Every later line gives one cell per value column,
                                        // numbered from 1 after the two leading columns are
                                        // dropped. A non-numeric value throws and ends parsing for
                                        // the whole file.
                                        for (int i = 2; i < cols.length; i++) {
                                            cells.add(new MeasureCell(i - 1, row, Float.parseFloat(cols[i])));//去除掉起始两列
                                        }
                                        try {
                                            if (row == 1) {
                                                int startIndex = Integer.parseInt(cols[1]);
                                            }
                                            if (row == 2) {
                                                int endIndex = Integer.parseInt(cols[1]);
                                            }
                                        } catch (Exception ignored) {
                                        }
                                    }
                                    // After the loop, yEnd is the index of the last line. For
                                    // example, a header plus three data lines gives yEnd = 3.
                                    yEnd = row;
                                    row++;
                                }

                                List<String> finalFrequencyLabels = frequencyLabels;
                                int finalYEnd = yEnd;
                                executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        // Reuses a stored measurement with this id or makes a new
                                        // one of type 2 with offset 1. Earlier cells and depths
                                        // are replaced only on the non-xyz path.
                                        MeasureObject measureObject = realm.where(MeasureObject.class).equalTo("id", moId[0]).findFirst();
                                        if (measureObject == null) {
                                            measureObject = new MeasureObject();
                                            measureObject.setId(moId[0]);
                                            measureObject.setMeasureType(2);
                                            measureObject.setOffset_point(1);
                                        }
                                        // Files ending in "_xyz.dat" keep only the raw text. No
                                        // depths or cells are built for them.
                                        if (fileName.endsWith("_xyz.dat")) {
                                            measureObject.setData(records.toString());
                                        } else {
                                            if (finalFrequencyLabels != null) {
                                                RealmList<DepthFloat> depths = new RealmList<>();

                                                // Each label has "MHz" and any quotes removed before
                                                // parsing, so "12.5MHz" becomes depth 12.5. A label
                                                // that still is not a number aborts the transaction.
                                                for (int j = 0; j < finalFrequencyLabels.size(); j++) {
                                                    String frequencyText = finalFrequencyLabels.get(j);
                                                    Float value = Float.parseFloat(frequencyText.replaceAll("MHz", "")
                                                            .replaceAll("\"", ""));
                                                    depths.add(realm.copyToRealm(new DepthFloat(value)));
                                                }

                                                measureObject.setDepth(depths);
                                                Log.w(TAG, "" + finalFrequencyLabels.size());

                                                RealmList<MeasureCell> cs = new RealmList<>();
                                                // The cells are collected in passes for j =
                                                // 0…finalYEnd. Each pass keeps only cells whose
                                                // column equals j, so cells with a larger column
                                                // value are not stored.
                                                for (int j = 0; j <= finalYEnd; j++) {
                                                    for (MeasureCell cell : cells) {

                                                        if (cell.getCol() == j) {
                                                            cs.add(realm.copyToRealm(cell));
                                                        }
                                                    }
                                                }
                                                measureObject.setCells(cs);
                                            }
                                        }
                                        measureObject.setyStart(1);
                                        measureObject.setyEnd(finalYEnd);

                                        // A date containing a space is parsed as "yyyy-MM-dd
                                        // HH:mm:ss". Otherwise it is treated as "yyyyMMdd" with
                                        // the time part from createtime appended.
                                        Date date = null;
                                        try {
                                            if (finalCreateDate.contains(" ")) {
                                                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(finalCreateDate);
                                            } else {
                                                date = new SimpleDateFormat("yyyyMMdd HH:mm:ss").parse(finalCreateDate + finalCreateTime1);
                                            }
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                        // The measurement is grouped under the library record for
                                        // its UTC calendar day, which is created if none exists.
                                        OffsetDateTime atOffset = Instant.ofEpochMilli(date.getTime()).atOffset(ZoneOffset.UTC);
                                        MeasureLibObject measureLibObject = realm.where(MeasureLibObject.class)
                                                .equalTo("shortDate", atOffset.format(DateTimeFormatter.ofPattern("yyyyMMdd")))
                                                .findFirst();
                                        if (measureLibObject == null) {
                                            measureLibObject = realm.copyToRealm(new MeasureLibObject(date));
                                        }
                                        measureObject.setLibId(measureLibObject.getId());

                                        // Within that day, a device record is found by day id and
                                        // device name or created. This means each device has one
                                        // record per day.
                                        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class)
                                                .equalTo("libId", measureLibObject.getId())
                                                .equalTo("deviceName", deviceName)
                                                .findFirst();
                                        if (deviceLibObject == null) {
                                            deviceLibObject = realm.copyToRealm(new MeasureOfDeviceLibObject());
                                        }
                                        deviceLibObject.setLibId(measureLibObject.getId());
                                        deviceLibObject.setDeviceName(deviceName);
                                        deviceLibObject.setCreatedatetime(date);

                                        realm.copyToRealmOrUpdate(deviceLibObject);

                                        // The name is the file name without a trailing ".dat". The
                                        // device id field holds the device name, not a Device
                                        // record id.
                                        measureObject.setName(fileName.replaceAll("\\.dat$", ""));
                                        measureObject.setDeviceId(deviceName);
                                        measureObject.setDeviceLibId(deviceLibObject.getId());
                                        // The raw file text is stored on every measurement,
                                        // including those whose cells were parsed above.
                                        measureObject.setData(records.toString());
                                        measureObject.setCreatedatetime(date);
                                        measureObject.setLastUpdateTime(date);
                                        measureObject.setFileState(MeasureObject.FileState.DONE);

                                        realm.copyToRealmOrUpdate(measureObject);
                                        toast(getString(R.string.complete_download));
                                    }
                                });
                            } catch (Exception e) {
                                Log.w(TAG, e.getMessage());
                            }
                        }
                    }.execute();
                }
            });
        }
    }}
