/*
 * Edits device data-processing parameter sets and downloads the user's uploaded measurement files
 * into Realm. Sets fetched from the server form a flat list (allFixParamServiceResponse) that is
 * split into groups keyed by device name or model (processParamMaps). One group is current and one
 * entry in it is selected, and all these lists hold the same entry objects. setData2View and
 * setValues copy the selected entry into the form; saveConfig, setFixDataProcessParamConfig and
 * savePikerData copy the form back and persist it, so getPikerData can rebuild the state offline
 * at the next start. Every network reload passes through getParamsConfig, which empties the
 * containers that its callbacks then fill.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.ArrayMap;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.entity.BottomSelectEntity;
import com.lantevik.app.measurecontrol.entity.ConfigEntity;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.response.BindDeviceReponse;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.response.FixDataProcessParamConfigResponse;
import com.lantevik.app.measurecontrol.network.response.FixDataProcessParamServiceResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.services.AccountService;
import com.lantevik.app.measurecontrol.network.services.DeviceService;
import com.lantevik.app.measurecontrol.network.services.MiscService;
import com.lantevik.app.measurecontrol.ui.m.BindDevice;
import com.lantevik.app.measurecontrol.ui.m.DepthFloat;
import com.lantevik.app.measurecontrol.ui.m.FixDataProcessParamConfig;
import com.lantevik.app.measurecontrol.ui.m.MeasureCell;
import com.lantevik.app.measurecontrol.ui.m.MeasureFile;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.UploadedFile;
import com.lantevik.app.measurecontrol.util.DeviceBingUtil;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class MeasureParamsConfigNewActivity  extends AbstractActivity {
    public static final String TAG = MeasureParamsConfigNewActivity.class.getSimpleName();

    /**
     * Numeric inputs of the form. saveConfig parses every field except the three 平滑系数 ones with
     * Float.parseFloat. The 平滑系数 fields hold a smoothing label rather than a number, and
     * getSmoDataValueByKey maps that label back to its stored value.
     */
    private EditText et似电阻率最大值, etX修正幅值, etX修正阈值,etX平滑系数
            , etY修正幅值, etY修正阈值, etY平滑系数
            , etZ修正幅值, etZ修正阈值, etZ平滑系数
            , et反演模型, et模型系数;
    /**
     * Name of the current set. setValues replaces it from get名称(), and saveConfig passes it first
     * to the ConfigEntity it stores. onCreate already replaces the default through loadSaveConfig
     * and setValues.
     */
    private String title = "diy";
    private TextView tvPicker;
    TextView tvX修正幅值;
    /**
     * llMoreArea is the collapsible extra-options area: showMoreOptions toggles it and setValues
     * collapses it for a 简述 of "0".
     */
    private LinearLayout layoutDesc, llMoreArea;

    /**
     * Switches for the per-axis 数据整理 flag. setValues turns each one on only when the stored value
     * equals 1, and setFixDataProcessParamConfig writes them back as "1" or "0".
     */
    private SwitchMaterial sw数据整理x, sw数据整理y, sw数据整理z;

    /**
     * One Gson instance serialises everything kept in SharedPrefsUtils: the ConfigEntity, the flat
     * parameter list and the bound-device list.
     */
    Gson gson = new Gson();
    /**
     * Flat list of every parameter entry loaded, across all devices. savePikerData persists it,
     * and getPikerData re-splits it into groups at start-up.
     */
    FixDataProcessParamServiceResponse allFixParamServiceResponse = null;
    /**
     * Group currently shown: one value of processParamMaps, or the flat list itself when there is
     * a single group. Its entries are the same objects as those in allFixParamServiceResponse.
     */
    FixDataProcessParamServiceResponse fixParamServiceResponse = null;
    /**
     * Selected entry inside fixParamServiceResponse. savePikerData and doPickerConfig find it by
     * reference (==), so it must be the very object held in the lists. addCustomConfig replaces it
     * with a new object that sits in no list until the reload selects an entry again.
     */
    FixDataProcessParamConfig fixDataProcessParamConfig = null;
    /**
     * Smoothing choices built lazily by initSmoData. Each entry's key is the label shown in the
     * 平滑系数 fields and its value is the number that gets stored; onClickSmo reuses the isSelect
     * flags for its dialog.
     */
    List<BottomSelectEntity> smoDatas;
    /**
     * Index of the selected entry in fixParamServiceResponse's list. setData2View resets it to 0
     * when it is out of range. The pickers and the delete and add flows set it before they call
     * setData2View.
     */
    int typeSelectPosition;
    /**
     * Names offered by doPickerDevice. These are the bound device names, or a single smooth_empty
     * label when the cached data has no devices. The network paths without bound devices leave the
     * list empty.
     */
    List<String> deviceModelList;
    /**
     * Bound devices returned by the server. savePikerData and getDeviceList persist them as JSON,
     * and getPikerData reads them back.
     */
    List<BindDevice> bindDevicelList;

    /**
     * Groups of entries, keyed by bound device name, by device model, or by the first item of
     * deviceModelList. doPickerDevice makes the value for a chosen key the current group.
     */
    ArrayMap<String, FixDataProcessParamServiceResponse> processParamMaps;

    /**
     * Stored in SharedPrefsUtils after each load and read back by getPikerData. getInitConfigLogin
     * stores 0, getConfigsByDeviceList 1, getInitConfigUnlogin 2 and getUnloginDevice 3. Only
     * value 1 makes the offline path re-split the flat list per device.
     */
    int loadConfigType = 2;//0 登录未绑定设备 1 登录已绑定设备 2 未登录 3 按设备型号

    /**
     * Last smoothing dialog opened by onClickSmo. The device and config pickers use local dialogs
     * instead.
     */
    BottomSelectDialog bottomSelectDialog;

    /**
     * Label of the more-options toggle. setValues hides it when 简述 is "0".
     */
    private TextView tvShowBtn;

    /**
     * Scrolled back to the top after an add or a delete, so the refreshed form is in view.
     */
    private ScrollView scrollView;

    /**
     * Shows a toast for messages whose what is 1. The load callbacks post the update_param_success
     * text here rather than toasting directly, so it appears once the current callback has
     * returned. The no-argument Handler binds to the looper of the thread that initialises this
     * field, which is the activity's thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                Object obj = msg.obj;
                toast(obj.toString());
            }
        }
    };

    /**
     * Description texts of the selected entry. saveConfig reads them into ConfigEntity, and 参数简述
     * also names a new or edited entry on the server.
     */
    private TextView tv编号;
    private TextView tv参数简述;
    private TextView tv参数说明;
    private TextView tv应用场景;

    /**
     * Model string read from SharedPrefsUtils. getConfigsByDeviceList overwrites it with each
     * bound device's model minus the "AIDU_" prefix, so after a bound-device load it holds the
     * last device's stripped model.
     */
    String deviceModel;
    /**
     * Position in the bound-device list while getConfigsByDeviceList fetches one device at a time.
     * getDeviceList resets it to 0 before the chain starts.
     */
    int reqIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.data_manage);
        setContentView(R.layout.activity_measure_params_config_new);
        // The views must be bound before anything writes to them. initSmoData must run before
        // loadSaveConfig: setValues turns stored smoothing numbers into labels through smoDatas
        // and would otherwise show smooth_empty on every axis. loadSaveConfig runs before
        // getPikerData, so the last saved ConfigEntity is shown first. getPikerData only
        // overwrites the form when the cached list has no flagged entry.
        initBind();
        initSmoData();
        loadSaveConfig();
        getPikerData();
    }


    /**
     * Opens MargeFileDialog in its true mode once WRITE_EXTERNAL_STORAGE is granted. Without the
     * grant, on API 26 and 27 it only toasts request_storage; on other versions it requests the
     * permission with code 1001. In both cases it returns, so the user has to tap again after
     * granting.
     */
    public void clickBtnViewMarge(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                toast(getString(R.string.request_storage));
            } else {
                final String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                int REQUEST_EXTERNAL_STORAGE = 1001;
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
            return;
        }

        MargeFileDialog.getInstance(true).show(getSupportFragmentManager(), "margeBisectDialog");
    }

    /**
     * Same permission gate as clickBtnViewMarge, then opens MargeFileDialog in its false mode
     * under a different tag.
     */
    public void clickBtnViewMarge2(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                toast(getString(R.string.request_storage));
            } else {
                final String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                int REQUEST_EXTERNAL_STORAGE = 1001;
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
            return;
        }

        MargeFileDialog.getInstance(false).show(getSupportFragmentManager(), "margeSurveyDialog");
    }

    public void clickReorganiz(View v) {
        startActivity(new Intent(this, DataReorganizActivity.class));
    }

    public void clickConvert(View v) {
        startActivity(new Intent(this, DataConvertActivity.class));
    }


    /**
     * Downloads the user's uploaded files after three gates. First comes the storage permission,
     * handled as in clickBtnViewMarge. Next comes a login: without one, UserInfoMainActivity is
     * started for result with code 1002 and the method returns. Last is a confirmation in
     * WarnDialog. Only OK shows progress and starts downloadServerFileList; Cancel stores run =
     * true in the private "_app" preferences.
     */
    public void clickDownloadFile(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) {
                toast(getString(R.string.request_storage));
            } else {
                final String[] PERMISSIONS_STORAGE = {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                };
                int REQUEST_EXTERNAL_STORAGE = 1001;
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
            return;
        }

        if (!SessionStore.isLoggedIn(this)) {
            Intent intent = new Intent(this, UserInfoMainActivity.class);
            startActivityForResult(intent, 1002);
            return;
        }

        WarnDialog warnDialog = WarnDialog.getInstance(getString(R.string.sync_tips_title), getString(R.string.start_download));
        warnDialog.setListener(new WarnDialog.Listener() {
            @Override
            public void warnDialogClickOK() {
                showProgress(getString(R.string.checking));
                downloadServerFileList();
            }

            @Override
            public void warnDialogClickCancel() {
                getSharedPreferences("_app", MODE_PRIVATE).edit().putBoolean("run", true).apply();
            }

            @Override
            public void tipDialogDismiss() {

            }
        });
        warnDialog.show(getSupportFragmentManager(), "syc_dialog");
    }


    /**
     * Reads the whole form into a ConfigEntity and stores it as JSON through setConfigNew, then
     * persists the flat list with savePikerData. Every numeric field goes through
     * Float.parseFloat, so an empty or non-numeric field throws NumberFormatException. The catch
     * then shows parameter_error, and nothing has been stored yet. Smoothing fields are first
     * mapped from label to value: the smooth_5 label gives "5" and then 5.0f, while an unknown
     * label gives "0".
     */
    private void saveConfig() {
        try {

            String etX修正幅值Value = etX修正幅值.getText().toString();
            String etY修正幅值Value = etY修正幅值.getText().toString();
            String etZ修正幅值Value = etZ修正幅值.getText().toString();

            String etX修正阈值Value = etX修正阈值.getText().toString();
            String etY修正阈值Value = etY修正阈值.getText().toString();
            String etZ修正阈值Value = etZ修正阈值.getText().toString();

            String etX平滑系数Value = getSmoDataValueByKey(etX平滑系数.getText().toString());
            String etY平滑系数Value = getSmoDataValueByKey(etY平滑系数.getText().toString());
            String etZ平滑系数Value = getSmoDataValueByKey(etZ平滑系数.getText().toString());

            boolean sw数据整理xValue = sw数据整理x.isChecked();
            boolean sw数据整理yValue = sw数据整理y.isChecked();
            boolean sw数据整理zValue = sw数据整理z.isChecked();

            String et似电阻率最大值Value = et似电阻率最大值.getText().toString();
            String et反演模型Value = et反演模型.getText().toString();
            String et模型系数Value = et模型系数.getText().toString();


            String[] 参数说明Value = {tv应用场景.getText().toString()
                    , tv参数简述.getText().toString()
                    , tv编号.getText().toString()
                    , tv参数说明.getText().toString()};

            // The arguments follow this order: amplitude then threshold for X, Y and Z, the three
            // smoothing values, 似电阻率最大值, 反演模型, 模型系数, and finally the three 数据整理 switches.
            ConfigEntity configEntity = new ConfigEntity(title
                    , 参数说明Value
                    , Float.valueOf(Float.parseFloat(etX修正幅值Value))
                    , Float.valueOf(Float.parseFloat(etX修正阈值Value))
                    , Float.valueOf(Float.parseFloat(etY修正幅值Value))
                    , Float.valueOf(Float.parseFloat(etY修正阈值Value))
                    , Float.valueOf(Float.parseFloat(etZ修正幅值Value))
                    , Float.valueOf(Float.parseFloat(etZ修正阈值Value))
                    , Float.valueOf(Float.parseFloat(etX平滑系数Value))
                    , Float.valueOf(Float.parseFloat(etY平滑系数Value))
                    , Float.valueOf(Float.parseFloat(etZ平滑系数Value))
                    , Float.valueOf(Float.parseFloat(et似电阻率最大值Value))
                    , Float.valueOf(Float.parseFloat(et反演模型Value))
                    , Float.valueOf(Float.parseFloat(et模型系数Value))
                    , sw数据整理xValue
                    , sw数据整理yValue
                    , sw数据整理zValue);
            // A save made while an entry is selected keeps that entry's config type. Otherwise the
            // entity keeps whatever type its constructor gives it.
            if (fixDataProcessParamConfig != null) {
                configEntity.setConfigType(fixDataProcessParamConfig.getConfigType());
            }

            // The local save runs before updateCustomConfig copies the form into the selected
            // entry. The flat list stored here by savePikerData therefore still holds that entry's
            // previous values. The edits reach that list only when the server update's onNext
            // saves again.
            SharedPrefsUtils.getInstance().setConfigNew(gson.toJson(configEntity));
            savePikerData();
            toast(getString(R.string.submit_success));
        } catch (Exception e) {
            e.printStackTrace();
            toast(getString(R.string.error_code_item_desc, getString(R.string.parameter_error)));
        }
    }

    /**
     * Shows the last ConfigEntity stored by saveConfig. When nothing has been stored yet (an empty
     * string), it shows a default-constructed one instead. It passes true, so tv应用场景 is filled as
     * well.
     */
    private void loadSaveConfig() {
        String config = SharedPrefsUtils.getInstance().getConfigNew();
        ConfigEntity configEntity = new ConfigEntity();
        ConfigEntity configEntity2 = !config.isEmpty() ? gson.fromJson(config, ConfigEntity.class) : configEntity;
        setValues(configEntity2, true);
    }

    /**
     * Binds every view field. The other methods read these fields without null checks, so this has
     * to run before any of them.
     */
    private void initBind() {
        et似电阻率最大值 = findViewById(R.id.et似电阻率最大值);
        etX修正幅值 = findViewById(R.id.etX修正幅值);
        etX修正阈值 = findViewById(R.id.etX修正阈值);
        etX平滑系数 = findViewById(R.id.etX平滑系数);

        etY修正幅值 = findViewById(R.id.etY修正幅值);
        etY修正阈值 = findViewById(R.id.etY修正阈值);
        etY平滑系数 = findViewById(R.id.etY平滑系数);

        etZ修正幅值 = findViewById(R.id.etZ修正幅值);
        etZ修正阈值 = findViewById(R.id.etZ修正阈值);
        etZ平滑系数 = findViewById(R.id.etZ平滑系数);

        et反演模型 = findViewById(R.id.et反演模型);
        et模型系数 = findViewById(R.id.et模型系数);

        tvPicker = findViewById(R.id.tvPicker);

        tv应用场景 = findViewById(R.id.tv应用场景);
        tv参数简述 = findViewById(R.id.tv参数简述);
        tv编号 = findViewById(R.id.tv编号);
        tv参数说明 = findViewById(R.id.tv参数说明);

        layoutDesc = findViewById(R.id.layoutDesc);

        tvX修正幅值 = findViewById(R.id.tvX修正幅值);

        llMoreArea = findViewById(R.id.llMoreArea);

        sw数据整理x = findViewById(R.id.sw数据整理x);
        sw数据整理y = findViewById(R.id.sw数据整理y);
        sw数据整理z = findViewById(R.id.sw数据整理z);

        tvShowBtn = findViewById(R.id.tvShowBtn);

        scrollView = findViewById(R.id.sv);
    }

    /**
     * Copies a ConfigEntity into the form; a false b leaves tv应用场景 unchanged. Smoothing values are
     * truncated to int and shown as their label: 5.0f becomes "5" and then the smooth_5 label,
     * while 4.0f matches no choice and shows smooth_empty. The other numeric fields show
     * Float.toString text, such as "1.0" for a whole number.
     */
    private void setValues(ConfigEntity configEntity, boolean b) {
        title = configEntity.get名称();
        if (b)
            tv应用场景.setText((configEntity.get场景() != null && !configEntity.get场景().isEmpty()) ? configEntity.get场景() : getString(R.string.smooth_empty));
        tv参数简述.setText(configEntity.get简述());
        tv编号.setText(configEntity.get编号());
        tv参数说明.setText(configEntity.getDesc());
        etX修正幅值.setText(configEntity.getX修正幅值().toString());
        etX修正阈值.setText(configEntity.getX修正阈值().toString());
        etX平滑系数.setText(getSmoDataKeyByValue(String.valueOf((int) configEntity.getX平滑系数().floatValue())));


        etY修正幅值.setText(configEntity.getY修正幅值().toString());
        etY修正阈值.setText(configEntity.getY修正阈值().toString());
        etY平滑系数.setText(getSmoDataKeyByValue(String.valueOf((int) configEntity.getY平滑系数().floatValue())));

        etZ修正幅值.setText(configEntity.getZ修正幅值().toString());
        etZ修正阈值.setText(configEntity.getZ修正阈值().toString());
        etZ平滑系数.setText(getSmoDataKeyByValue(String.valueOf((int) configEntity.getZ平滑系数().floatValue())));

        et反演模型.setText(configEntity.get反演模型().toString());
        et模型系数.setText(configEntity.get模型系数().toString());

        sw数据整理x.setChecked(configEntity.getX数据整理() == 1 ? true : false);
        sw数据整理y.setChecked(configEntity.getY数据整理() == 1 ? true : false);
        sw数据整理z.setChecked(configEntity.getZ数据整理() == 1 ? true : false);

        // A 简述 of exactly "0" hides the toggle, collapses the extra area and resets the toggle
        // label, so a later showMoreOptions starts from the collapsed state. Any other value only
        // makes the toggle visible and leaves the area as it was.
        if (configEntity.get简述().equals("0")) {
            tvShowBtn.setVisibility(View.GONE);
            llMoreArea.setVisibility(View.GONE);
            tvShowBtn.setText(R.string.more_options);
        } else {
            tvShowBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Selects the entry at typeSelectPosition in the current group and writes it into the form.
     * All select flags in the group are cleared first, so only the chosen entry carries the flag.
     * An out-of-range index falls back to 0: position 4 in a group of 3 shows the first entry.
     * Nothing happens when no group is current or the group is empty.
     */
    private void setData2View(boolean b) {
        if (fixParamServiceResponse == null || fixParamServiceResponse.getData().isEmpty()) {
            return;
        }

        for (FixDataProcessParamConfig param : fixParamServiceResponse.getData()) {
            param.setSelect(false);
        }

        if (typeSelectPosition >= fixParamServiceResponse.getData().size()) {
            typeSelectPosition = 0;
        }
        fixDataProcessParamConfig = fixParamServiceResponse.getData().get(typeSelectPosition);

        fixDataProcessParamConfig.setSelect(true);
        setValues(fixDataProcessParamConfig.toConfigEntity(), b);
    }

    /**
     * Rebuilds the picker state at start-up. With no cached list in SharedPrefsUtils it loads from
     * the network. Otherwise it restores bindDevicelList, deviceModelList, processParamMaps and
     * the entry flagged by savePikerData from the cache. It falls back to the network when the
     * cached device list is empty or no group can be built. setValues runs only when no cached
     * entry is flagged; otherwise the form keeps what loadSaveConfig showed.
     */
    private void getPikerData() {

        deviceModel = SharedPrefsUtils.getInstance().getDeviceModel();

        boolean flag = true;
        String configFixResp = SharedPrefsUtils.getInstance().getConfigFixResp();
        // An empty cache means nothing has been loaded yet. getParamsConfig(true, false) fetches
        // the data and toasts update_param_success on success.
        if (configFixResp.isEmpty())
            getParamsConfig(true, false);
        else {
            if (!configFixResp.equals("")) {
                // The cached flat list is deserialised together with the select flags written by
                // savePikerData. The stored load type then decides how to split it.
                allFixParamServiceResponse = gson.fromJson(configFixResp, new TypeToken<FixDataProcessParamServiceResponse>() {
                }.getType());

                loadConfigType = SharedPrefsUtils.getInstance().getLoadConfigType();

                String bindDevicelist = SharedPrefsUtils.getInstance().getBindDevicelList();
                if ((SessionStore.isLoggedIn(this) && loadConfigType != 0 && bindDevicelist == null) || bindDevicelist.isEmpty()) {
                    getParamsConfig(true, false);
                    return;
                }
                Log.d(TAG, "getPikerData: ````````````使用离线数据");
                bindDevicelList = gson.fromJson(bindDevicelist, new TypeToken<List<BindDevice>>() {
                }.getType());
                Log.d(TAG, "processParamMaps:" + allFixParamServiceResponse.getData());
                if (allFixParamServiceResponse != null && !allFixParamServiceResponse.getData().isEmpty()) {
                    // Picker names come from the cached devices. A missing or empty device list
                    // leaves a single smooth_empty placeholder, which doPickerDevice treats as
                    // nothing to pick. An empty device name is also shown as that placeholder.
                    deviceModelList = new ArrayList<>();

                    if (bindDevicelList == null || bindDevicelList.isEmpty()) {
                        deviceModelList.add(getString(R.string.smooth_empty));
                    } else {
                        for (BindDevice device : bindDevicelList) {
                            deviceModelList.add(device.getDeviceName().isEmpty() ? getString(R.string.smooth_empty) : device.getDeviceName());
                        }
                    }

                    processParamMaps = new ArrayMap<>();
                    int flagCheck = 0;
                    String checkKey = "";
                    // Regroups the flat list per device name. For each name, a config type 1 entry
                    // whose getDeviceName equals the name opens a new group under that name, and
                    // the entries after it are appended. The scan for that name stops at the next
                    // type 1 entry whose getDeviceModel differs from the name. Example: in [A1,
                    // a2, a3, B1], only A1 and B1 have type 1, A1 names device A, and B1's model
                    // is not "A"; the group for A becomes [A1, a2, a3].
                    if (loadConfigType == 1) {
                        ArrayList<FixDataProcessParamConfig> fixDataProcessParamConfigs = null;
                        FixDataProcessParamServiceResponse fixDataProcessParamServiceResponse = null;
                        for (String s : deviceModelList) {
                            for (int i = 0, size = allFixParamServiceResponse.getData().size(); i < size; i++) {
                                FixDataProcessParamConfig fixDataProcessParamConfig = allFixParamServiceResponse.getData().get(i);
                                // Any entry flagged by savePikerData means a selection was saved;
                                // checkKey takes the device name whose group holds that entry.
                                if (fixDataProcessParamConfig.isSelect()) {
                                    flagCheck = 1;
                                }
                                if (s.equals(fixDataProcessParamConfig.getDeviceName()) && fixDataProcessParamConfig.getConfigType() == 1) {
                                    fixDataProcessParamConfigs = new ArrayList<>();
                                    fixDataProcessParamServiceResponse = new FixDataProcessParamServiceResponse();
                                    fixDataProcessParamServiceResponse.setData(fixDataProcessParamConfigs);
                                    processParamMaps.put(s, fixDataProcessParamServiceResponse);
                                    fixDataProcessParamConfigs.add(fixDataProcessParamConfig);
                                } else if (fixDataProcessParamServiceResponse != null && !s.equals(fixDataProcessParamConfig.getDeviceModel()) && fixDataProcessParamConfig.getConfigType() == 1) {
                                    fixDataProcessParamConfigs = null;
                                    fixDataProcessParamServiceResponse = null;
                                    break;
                                } else if (fixDataProcessParamConfigs != null) {
                                    fixDataProcessParamConfigs.add(fixDataProcessParamConfig);
                                }
                                if (fixDataProcessParamConfig.isSelect() && fixDataProcessParamConfigs != null && fixDataProcessParamServiceResponse == processParamMaps.get(s)) {
                                    checkKey = s;
                                }
                            }
                        }

                        Log.d("test", "selectKey:" + checkKey + "," + processParamMaps.containsKey(checkKey));

                        // A saved selection wins, and its group becomes current. Otherwise the
                        // first key of processParamMaps is used. flag is then true only when that
                        // group's first entry has a device model equal to the key. The assignment
                        // inside the expression also makes that first entry the selected one.
                        if (checkKey != null && !checkKey.isEmpty()) {
                            fixParamServiceResponse = processParamMaps.get(checkKey);
                            flag = false;
                        } else {
                            for (String key : processParamMaps.keySet()) {
                                fixParamServiceResponse = processParamMaps.get(key);
                                flag = fixParamServiceResponse != null && (fixDataProcessParamConfig = fixParamServiceResponse.getData().get(0)).getDeviceModel().equals(key);
                                break;
                            }
                        }


                        // No group could be built from the cache, so the data is fetched again.
                        if (processParamMaps == null || processParamMaps.isEmpty()) {
                            getParamsConfig(true, false);
                            return;
                        }
                    } else {
                        // Outside a bound-device load there is a single group: the whole flat
                        // list. It is keyed by the first picker name, which is the smooth_empty
                        // placeholder or the first cached device name.
                        fixParamServiceResponse = allFixParamServiceResponse;
                        processParamMaps.put(deviceModelList.get(0), allFixParamServiceResponse);
                    }

                    // The loop keeps the last entry flagged by savePikerData. When none is
                    // flagged, typeSelectPosition keeps its current value, which is 0 on a fresh
                    // activity. setValues runs only when flagCheck is 0, meaning no cached entry
                    // was flagged at all.
                    if (fixParamServiceResponse != null && fixParamServiceResponse.getData() != null) {
                        for (int i = 0; i < fixParamServiceResponse.getData().size(); i++) {
                            if (fixParamServiceResponse.getData().get(i).isSelect())
                                typeSelectPosition = i;
                        }
                        fixDataProcessParamConfig = fixParamServiceResponse.getData().get(typeSelectPosition);
                        if (flagCheck == 0)
                            setValues(fixDataProcessParamConfig.toConfigEntity(), flag);
                    }
                }
            }
        }
    }


    /**
     * Starts a network reload. The shared containers are replaced with empty ones first, because
     * every callback appends into allFixParamServiceResponse or fixParamServiceResponse and puts
     * into processParamMaps; keeping the old ones would duplicate entries. A logged-in user goes
     * through the bound-device list. Otherwise the app-wide set is loaded when no device model is
     * stored, or else the set for the stored model. b requests the success toast, and isAdd makes
     * the bound-device path reselect a newly added entry by name.
     */
    private void getParamsConfig(boolean b, boolean isAdd) {
        processParamMaps = new ArrayMap<>();
        allFixParamServiceResponse = new FixDataProcessParamServiceResponse();
        allFixParamServiceResponse.setData(new ArrayList<>());
        fixParamServiceResponse = new FixDataProcessParamServiceResponse();
        fixParamServiceResponse.setData(new ArrayList<>());
        if (SessionStore.isLoggedIn(this)) {
            getDeviceList(b, isAdd);
        } else {
            if (deviceModel == null || deviceModel.isEmpty()) {
                getInitConfigUnlogin(b);
            } else {
                getUnloginDevice(b);
            }
        }
    }

    private void savePikerData(List<String> configList, Map<String, List<String>> configMap2, Map<String, List<String>> configMap3, Map<String, JsonObject> configMapValue) {
        SharedPrefsUtils.getInstance().setConfigList1(gson.toJson(configList));
        SharedPrefsUtils.getInstance().setConfigMap2(gson.toJson(configMap2));
        SharedPrefsUtils.getInstance().setConfigMap3(gson.toJson(configMap3));
        Log.d(TAG, "savePikerData: aaaaaaaaaaaaa mapvalue " + configMapValue);
        SharedPrefsUtils.getInstance().setConfigMapValue(gson.toJson(configMapValue));
    }

    /**
     * Persists the bound-device list and the flat list. Before writing, it clears the select flag
     * on every entry and sets it on the entry that is fixDataProcessParamConfig, compared by
     * reference. getPikerData reads that flag at the next start to restore both the group and the
     * position. If the selected object is not in the flat list, for example one just built by
     * addCustomConfig, every flag ends up cleared.
     */
    private void savePikerData() {
        Log.d(TAG, "savePikerData: aaaaaaaaaaaaa resp " + allFixParamServiceResponse.getData());
        SharedPrefsUtils.getInstance().setBindDevicelList(gson.toJson(bindDevicelList));
        for (FixDataProcessParamConfig datum : allFixParamServiceResponse.getData()) {
            datum.setSelect(false);
            if (datum == fixDataProcessParamConfig) {
                Log.d(TAG, "savePikerData datum: " + datum);
                datum.setSelect(true);
            }
        }
        SharedPrefsUtils.getInstance().setConfigFixResp(gson.toJson(allFixParamServiceResponse));
    }


    /**
     * Requires a login; without one, SplashActivity is started with from = activity. The entered
     * name becomes the 参数简述 text. That text names the new entry and is used to find it again after
     * the reload.
     */
    public void clickConfigAdd(View view) {

        if (!SessionStore.isLoggedIn(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivity(intent);
            return;
        }
        new InputNameDialog(null, new InputNameDialog.Listener() {
            @Override
            public void onClickOK(String name) {
                tv参数简述.setText(name);
                addCustomConfig();
            }
        }).show(getSupportFragmentManager(), "InputConfigNameDialog");
    }

    /**
     * Same login gate as clickConfigAdd. After confirmation in TipDialog, delCustomConfig deletes
     * the selected entry on the server.
     */
    public void clickConfigDel(View view) {
        if (!SessionStore.isLoggedIn(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivity(intent);
            return;
        }

        TipDialog tipDialog = TipDialog.getInstance(getString(R.string.are_you_sure_to_delete), true);
        tipDialog.setListener(new TipDialog.Listener() {
            @Override
            public void tipDialogClickOK() {
                delCustomConfig();
            }

            @Override
            public void tipDialogClickCancel() {

            }

            @Override
            public void tipDialogDismiss() {

            }
        });
        tipDialog.show(getSupportFragmentManager(), "del_dialog");
        return;
    }

    /**
     * Stores the form locally first and, for a logged-in user, also sends the selected entry to
     * the server through updateCustomConfig.
     */
    public void clickConfigSave(View view) {
        saveConfig();
        if (SessionStore.isLoggedIn(this)) updateCustomConfig();
        return;
    }

    /**
     * Copies the form into the selected entry object in place, creating a new object only when
     * none is selected. Because this object is shared with the group lists,
     * allFixParamServiceResponse sees the edit immediately, and the next savePikerData persists
     * it. Amplitudes, thresholds and model fields go in as raw text. Smoothing labels are mapped
     * to their value and parsed, so the smooth_35 label gives 35. Switches become "1" or "0".
     */
    private void setFixDataProcessParamConfig() {
        if (fixDataProcessParamConfig == null)
            fixDataProcessParamConfig = new FixDataProcessParamConfig();
        fixDataProcessParamConfig.setConfigName(tv参数简述.getText().toString());
        fixDataProcessParamConfig.setXamp(etX修正幅值.getText().toString());
        fixDataProcessParamConfig.setYamp(etY修正幅值.getText().toString());
        fixDataProcessParamConfig.setZamp(etZ修正幅值.getText().toString());
        fixDataProcessParamConfig.setXsmo(Integer.parseInt(getSmoDataValueByKey(etX平滑系数.getText().toString())));
        fixDataProcessParamConfig.setYsmo(Integer.parseInt(getSmoDataValueByKey(etY平滑系数.getText().toString())));
        fixDataProcessParamConfig.setZsmo(Integer.parseInt(getSmoDataValueByKey(etZ平滑系数.getText().toString())));
        fixDataProcessParamConfig.setXarrange(sw数据整理x.isChecked() ? "1" : "0");
        fixDataProcessParamConfig.setYarrange(sw数据整理y.isChecked() ? "1" : "0");
        fixDataProcessParamConfig.setZarrange(sw数据整理z.isChecked() ? "1" : "0");
        fixDataProcessParamConfig.setXthr(etX修正阈值.getText().toString());
        fixDataProcessParamConfig.setYthr(etY修正阈值.getText().toString());
        fixDataProcessParamConfig.setZthr(etZ修正阈值.getText().toString());
        fixDataProcessParamConfig.setModelCoe(et模型系数.getText().toString());
        fixDataProcessParamConfig.setTranModel(et反演模型.getText().toString());

    }

    /**
     * Builds a fresh entry from the form and posts it to the server. On success the whole list is
     * reloaded with isAdd true, so the bound-device path can reselect the new entry by its 参数简述
     * name. On error only nofound_error is shown, and fixDataProcessParamConfig remains the new
     * object that is in no list.
     */
    private void addCustomConfig() {
        showProgress();
        fixDataProcessParamConfig = new FixDataProcessParamConfig();
        setFixDataProcessParamConfig();
        Observer netCallback = new Observer<StringReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StringReponse stringReponse) {
                toast(getString(R.string.add_success));
                getParamsConfig(false, true);
                scrollView.scrollTo(0, 0);
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getMessage());
                toast(getString(R.string.nofound_error));
                hideProgress();
            }

            @Override
            public void onComplete() {

            }
        };
        Services.get3(MiscService.class).addFixDataProcessConfig(fixDataProcessParamConfig)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallback);
    }

    /**
     * Deletes the selected entry on the server; local removal happens only when the response
     * message is exactly "success". Locally the entry is removed by reference from the current
     * group, and by id from the flat list and from every group. Matches are collected before
     * removing, because removing during a for-each over the same list throws
     * ConcurrentModificationException. Afterwards the first entry is selected, the list is saved
     * and the form is refilled with tv应用场景 left unchanged. The server message is toasted in either
     * case.
     */
    private void delCustomConfig() {
        showProgress();
        Observer netCallback = new Observer<StringReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StringReponse stringReponse) {
                toast(stringReponse.getMsg());
                if (stringReponse.getMsg().equals("success")) {
                    fixParamServiceResponse.getData().remove(fixDataProcessParamConfig);
                    ArrayList<FixDataProcessParamConfig> remove1 = new ArrayList<>();
                    for (FixDataProcessParamConfig datum : allFixParamServiceResponse.getData()) {
                        if (datum.getId().equals(fixDataProcessParamConfig.getId())) {
                            remove1.add(datum);
                        }
                    }
                    for (FixDataProcessParamConfig remove : remove1) {
                        allFixParamServiceResponse.getData().remove(remove);
                    }
                    // Each group drops at most one entry: the last one it holds with the deleted
                    // id.
                    for (String key : processParamMaps.keySet()) {
                        FixDataProcessParamConfig remove = null;
                        for (FixDataProcessParamConfig responseData : processParamMaps.get(key).getData()) {
                            if (responseData.getId().equals(fixDataProcessParamConfig.getId()))
                                remove = responseData;
                        }
                        if (remove != null) {
                            processParamMaps.get(key).getData().remove(remove);
                        }
                    }
                    typeSelectPosition = 0;
                    savePikerData();
                    setData2View(false);
                    scrollView.scrollTo(0, 0);
                }
                hideProgress();
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getMessage());
                toast(getString(R.string.nofound_error));
                hideProgress();
            }

            @Override
            public void onComplete() {
            }
        };
        Services.get3(MiscService.class).delFixDataProcessConfig(fixDataProcessParamConfig.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallback);
    }

    /**
     * Sends the edited entry. Progress is hidden only on completion; an error shows the
     * nofound_error toast.
     */
    private void updateCustomConfig() {
        // The form is copied into the shared selected entry before the request is sent, so the
        // lists already hold the edits. onNext then persists them through savePikerData.
        setFixDataProcessParamConfig();
        Observer netCallback = new Observer<StringReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(StringReponse stringReponse) {
                savePikerData();
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getMessage());
                toast(getString(R.string.nofound_error));
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        };
        Services.get3(MiscService.class).updateFixDataProcessConfig(fixDataProcessParamConfig)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallback);
    }

    /**
     * Toggles the extra-options area and swaps the label of the clicked view. That view must be a
     * TextView for the cast to succeed.
     */
    public void showMoreOptions(View view) {
        boolean flag = llMoreArea.getVisibility() == View.GONE;
        if (flag) {
            llMoreArea.setVisibility(View.VISIBLE);
            ((TextView) view).setText(R.string.more_options_hide);
        } else {
            llMoreArea.setVisibility(View.GONE);
            ((TextView) view).setText(R.string.more_options);
        }
    }

    /**
     * Offers the device names for picking. It refuses when there is nothing to pick: no names, or
     * a single name that is empty or the smooth_empty placeholder. The name equal to the current
     * tv应用场景 text is pre-marked. Picking it again does nothing; picking another makes that name's
     * group current, selects its first entry and lets setValues rewrite tv应用场景.
     */
    public void doPickerDevice(View view) {
        if (deviceModelList == null || deviceModelList.isEmpty() || (deviceModelList.size() == 1 && (deviceModelList.get(0).isEmpty() || deviceModelList.get(0).equals(getString(R.string.smooth_empty))))) {
            toast(getString(R.string.no_more_select));
            return;
        }

        List<BottomSelectEntity> entities = new ArrayList<>();
        for (String s : deviceModelList) {
            BottomSelectEntity entity = new BottomSelectEntity(s, s);
            if (s.equals(tv应用场景.getText().toString())) {
                entity.isSelect = true;
            }
            entities.add(entity);
        }

        BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(entities, new BottomSelectDialog.Listener() {
            @Override
            public void onClickOK(BottomSelectEntity entity, int index) {
                String key = entity.key;
                if (key.equals(tv应用场景.getText().toString()))
                    return;
                // A name with no group gives null here. setData2View then returns without touching
                // the form.
                fixParamServiceResponse = processParamMaps.get(key);
                typeSelectPosition = 0;
                setData2View(true);
            }
        });
        bottomSelectDialog.show(getSupportFragmentManager(), "selectModel");
        return;
    }

    /**
     * Lists the current group's entries by config name. The dialog index is used directly as
     * typeSelectPosition, which works because the rows are built in the group's own order. The
     * selected entry is marked by reference, and duplicate names appear as separate rows.
     */
    public void doPickerConfig(View view) {
        if (processParamMaps == null || processParamMaps.isEmpty() || fixParamServiceResponse == null) {
            toast(getString(R.string.no_more_select));
            return;
        }

        List<BottomSelectEntity> entities = new ArrayList<>();
        for (FixDataProcessParamConfig datum : fixParamServiceResponse.getData()) {
            BottomSelectEntity entity = new BottomSelectEntity(datum.getConfigName(), datum.getConfigName());
            if (datum == fixDataProcessParamConfig) entity.isSelect = true;
            entities.add(entity);
        }
        BottomSelectDialog bottomSelectDialog = new BottomSelectDialog(entities, new BottomSelectDialog.Listener() {
            @Override
            public void onClickOK(BottomSelectEntity entity, int index) {
                typeSelectPosition = index;

                setData2View(false);
            }
        });
        bottomSelectDialog.show(getSupportFragmentManager(), "selectConfig");
        return;
    }


    /**
     * Six choices, built only once. Each key is the localized label and each value is the number
     * that is stored: "0" for smooth_empty, then "3", "5", "7", "35" and "37".
     */
    private void initSmoData() {
        if (smoDatas == null) {
            smoDatas = new ArrayList<>();
            BottomSelectEntity entity = new BottomSelectEntity(getString(R.string.smooth_empty), "0");
            smoDatas.add(entity);
            entity = new BottomSelectEntity(getString(R.string.smooth_3), "3");
            smoDatas.add(entity);
            entity = new BottomSelectEntity(getString(R.string.smooth_5), "5");
            smoDatas.add(entity);
            entity = new BottomSelectEntity(getString(R.string.smooth_7), "7");
            smoDatas.add(entity);
            entity = new BottomSelectEntity(getString(R.string.smooth_35), "35");
            smoDatas.add(entity);
            entity = new BottomSelectEntity(getString(R.string.smooth_37), "37");
            smoDatas.add(entity);
        }
    }

    /**
     * Maps a shown label back to its stored value. Any text that is not one of the labels,
     * including an empty field, gives "0", which is also the value of smooth_empty.
     */
    private String getSmoDataValueByKey(String key) {
        if (smoDatas != null)
            for (BottomSelectEntity data : smoDatas) {
                if (data.key.equals(key))
                    return data.value;
            }
        return "0";
    }

    /**
     * Reverse lookup from a stored value string to its label. A value outside the six, such as
     * "9", falls back to the smooth_empty label.
     */
    private String getSmoDataKeyByValue(String value) {
        if (smoDatas != null)
            for (BottomSelectEntity data : smoDatas) {
                if (data.value.equals(value))
                    return data.key;
            }
        return getString(R.string.smooth_empty);
    }

    /**
     * Opens the smoothing choices for whichever 平滑系数 field was tapped. The shared smoDatas flags
     * are reset on every call, so only the label currently in that field is marked. The chosen
     * label is written back into the field, and saveConfig later maps it to its value. showNow
     * adds the dialog synchronously.
     */
    public void onClickSmo(View view) {
        initSmoData();

        for (BottomSelectEntity data : smoDatas) {
            data.isSelect = ((TextView) view).getText().toString().equals(data.key);
        }
        bottomSelectDialog = new BottomSelectDialog(smoDatas, new BottomSelectDialog.Listener() {
            @Override
            public void onClickOK(BottomSelectEntity entity, int position) {
                if (view instanceof TextView) {
                    ((TextView) view).setText(entity.key);
                }
            }
        });
        bottomSelectDialog.showNow(getSupportFragmentManager(), "bottomSelectDialog");
    }

    /**
     * Manual refresh from the server with the success toast. The load callbacks hide the progress
     * indicator.
     */
    public void onclick_getPikerData(View view) {
        showProgress();
        getParamsConfig(true, false);
    }

    /**
     * 绑定设备，或提示按当前设备型号下载配置
     */
    public void onclick_binding_device(View view) {
        if (!SessionStore.isLoggedIn(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("from", "activity");
            startActivity(intent);
            return;
        }

        // When DeviceBingUtil.checkBindDeviceMsg returns an empty message,
        // DeviceBingUtil.bindDevice is called. Any other message is shown with an offer to
        // download the configuration for the current model without its "AIDU_" prefix, and OK
        // loads it through getUnloginDevice with the success toast. Progress is hidden straight
        // away, because neither branch waits here.
        showProgress();
        String msg = DeviceBingUtil.checkBindDeviceMsg(this);
        if (msg.isEmpty()) {
            DeviceBingUtil.bindDevice(this);
        } else {
            WarnDialog bindtip = WarnDialog.getInstance(msg + "\n" + getString(R.string.down_single_config, deviceModel.replace("AIDU_", "")),
                    true);
            bindtip.setListener(new WarnDialog.Listener() {
                @Override
                public void warnDialogClickOK() {
                    getUnloginDevice(true);
                }

                @Override
                public void tipDialogDismiss() {

                }

                @Override
                public void warnDialogClickCancel() {

                }
            });
            bindtip.show(getSupportFragmentManager(), "bindtip");
        }
        hideProgress();

    }

    /**
     * Fetches the user's bound devices. A non-empty list is stored, turned into picker names and
     * followed by one configuration request per device. An empty or missing list falls back to the
     * account-wide set from getInitConfigLogin. On error, progress is hidden and the containers
     * stay as getParamsConfig emptied them.
     */
    private void getDeviceList(boolean isShowTip, boolean isAdd) {
        Observer netCallback = new Observer<BindDeviceReponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BindDeviceReponse result) {
                if (result.getData() != null && !result.getData().isEmpty()) {
                    bindDevicelList = result.getData();
                        SharedPrefsUtils.getInstance().setBindDevicelList(gson.toJson(bindDevicelList));
                        deviceModelList = new ArrayList<>();
                        for (BindDevice bindDevice : result.getData()) {
                            deviceModelList.add(bindDevice.getDeviceName());
                        }

                        if (deviceModelList != null && !deviceModelList.isEmpty()) {
                            reqIndex = 0;
                            getConfigsByDeviceList(bindDevicelList, isShowTip, isAdd);
                        } else {
                            getInitConfigLogin(isShowTip);
                        }
                } else {
                    getInitConfigLogin(isShowTip);
                }
            }

            @Override
            public void onError(Throwable e) {
                toast(getString(R.string.nofound_error));
                hideProgress();
            }

            @Override
            public void onComplete() {
            }
        };

        Services.get3(DeviceService.class).getBindingDevicceList().observeOn(AndroidSchedulers.mainThread())
                .subscribe(netCallback);
    }

    /**
     * Loads the configuration sets for the bound devices one request at a time. Each onNext
     * handles device reqIndex, increments reqIndex and calls this method again; the chain ends
     * once reqIndex reaches the list size. With three devices, responses 0, 1 and 2 are appended
     * to the flat list and stored under their device names, and response 0 becomes the current
     * group. Only at index 2 is progress hidden, the list saved and the form refreshed; the call
     * with index 3 does nothing. An error stops the chain at that device.
     */
    private void getConfigsByDeviceList(List<BindDevice> devices, boolean isShowTip, boolean isAdd) {
        if (reqIndex < devices.size()) {
            // The request uses the model without its "AIDU_" prefix, and the field keeps that
            // stripped value.
            deviceModel = devices.get(reqIndex).getDeviceModel().replace("AIDU_", "");
            Observer responseObserver = new Observer<FixDataProcessParamServiceResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onNext(FixDataProcessParamServiceResponse response) {
                    allFixParamServiceResponse.getData().addAll(response.getData());
                    // The group key is the device name, the same string getDeviceList put into the
                    // picker names.
                    processParamMaps.put(devices.get(reqIndex).getDeviceName(), response);
                    if (reqIndex == 0)
                        fixParamServiceResponse = response;
                    if (reqIndex == (devices.size() - 1)) {
                        hideProgress();

                        if (isShowTip) {
                            Message msg = new Message();
                            msg.what = 1;
                            msg.obj = getString(R.string.update_param_success);
                            mHandler.sendMessage(msg);
                        }

                        savePikerData();
                        // After an add, the current group becomes the one named by tv应用场景, and the
                        // last entry whose name equals 参数简述 is selected. When that group is
                        // missing or empty, position 0 is used.
                        if (isAdd) {
                            fixParamServiceResponse = processParamMaps.get(tv应用场景.getText().toString());
                            if (fixParamServiceResponse != null && !fixParamServiceResponse.getData().isEmpty()) {
                                for (int i = 0; i < fixParamServiceResponse.getData().size(); i++) {
                                    if (fixParamServiceResponse.getData().get(i).getConfigName().equals(tv参数简述.getText().toString())) {
                                        typeSelectPosition = i;
                                    }
                                }
                            } else {
                                typeSelectPosition = 0;
                            }
                        }
                        // tv应用场景 is overwritten only when the previous load type was 0 or 2; after
                        // bound-device or per-model loads the label is kept. The type is then
                        // stored as 1 for getPikerData.
                        setData2View((loadConfigType == 1 || loadConfigType == 3) ? false : true);
                        loadConfigType = 1;
                        SharedPrefsUtils.getInstance().setLoadConfigType(loadConfigType);
                    }

                    reqIndex++;
                    getConfigsByDeviceList(devices, isShowTip, isAdd);
                }

                @Override
                public void onError(Throwable e) {
                    Log.d(TAG, "onError: " + e.getMessage());
                    toast(getString(R.string.nofound_error));

                    hideProgress();
                }

                @Override
                public void onComplete() {
                }
            };

            Services.get3(MiscService.class)
                    .getADMTConfigsFix(deviceModel, "YOUR_APP_KEY")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(responseObserver);
        }
    }


    /**
     * 按当前设备型号获取参数配置
     */
    private void getUnloginDevice(boolean isShowTip) {
        // Loads the set for the stored device model. The response is appended to the flat list,
        // stored under the unstripped deviceModel key and made current. deviceModelList is left
        // empty, so doPickerDevice reports no_more_select. Progress is hidden in onComplete or
        // onError, and the type is stored as 3.
        Observer responseObserver = new Observer<FixDataProcessParamServiceResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FixDataProcessParamServiceResponse response) {
                allFixParamServiceResponse.getData().addAll(response.getData());
                processParamMaps.put(deviceModel, response);

                deviceModelList = new ArrayList<>();

                fixParamServiceResponse = response;
                if (isShowTip) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = getString(R.string.update_param_success);
                    mHandler.sendMessage(msg);
                }

                savePikerData();
                setData2View(true);
                loadConfigType = 3;
                SharedPrefsUtils.getInstance().setLoadConfigType(loadConfigType);
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getMessage());
                toast(getString(R.string.nofound_error));

                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        };

        Services.get3(MiscService.class)
                .getFixDataProcessConfig(deviceModel.replace("AIDU_", ""), "YOUR_APP_KEY")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 登录下未绑定设备，初始化参数
     */
    private void getInitConfigLogin(boolean isShowTip) {
        // Appends the account-wide set into the group that getParamsConfig emptied, and makes that
        // same object the flat list, so the current group and the flat list are one list. The
        // stored device list is set to an empty string. getPikerData treats an empty string as a
        // reason to reload from the network at the next start. The type is stored as 0.
        Observer responseObserver = new Observer<FixDataProcessParamConfigResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FixDataProcessParamConfigResponse response) {
                fixParamServiceResponse.getData().addAll(response.getData());
                allFixParamServiceResponse = fixParamServiceResponse;
                processParamMaps.put(deviceModel, fixParamServiceResponse);
                deviceModelList = new ArrayList<>();
                if (isShowTip) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = getString(R.string.update_param_success);
                    mHandler.sendMessage(msg);
                }

                savePikerData();
                setData2View(true);
                hideProgress();

                loadConfigType = 0;
                SharedPrefsUtils.getInstance().setLoadConfigType(loadConfigType);
                SharedPrefsUtils.getInstance().setBindDevicelList("");
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getMessage());
                toast(getString(R.string.nofound_error));

                hideProgress();
            }

            @Override
            public void onComplete() {
            }
        };

        Services.get3(MiscService.class)
                .getAppADMTConfigsFix("YOUR_APP_KEY")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    /**
     * 未登录、未绑定设备，初始化参数
     */
    private void getInitConfigUnlogin(boolean isShowTip) {
        // Same flow as getInitConfigLogin for a user who is not logged in and has no stored model.
        // It uses the unlogin endpoint and stores type 2.
        Observer responseObserver = new Observer<FixDataProcessParamConfigResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(FixDataProcessParamConfigResponse response) {
                fixParamServiceResponse.getData().addAll(response.getData());
                allFixParamServiceResponse = fixParamServiceResponse;
                processParamMaps.put(deviceModel, fixParamServiceResponse);

                deviceModelList = new ArrayList<>();
                if (isShowTip) {
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = getString(R.string.update_param_success);
                    mHandler.sendMessage(msg);
                }

                savePikerData();
                setData2View(true);
                hideProgress();

                loadConfigType = 2;
                SharedPrefsUtils.getInstance().setLoadConfigType(loadConfigType);
                SharedPrefsUtils.getInstance().setBindDevicelList("");
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "onError: " + e.getMessage());
                toast(getString(R.string.nofound_error));

                hideProgress();
            }

            @Override
            public void onComplete() {
            }
        };

        Services.get3(MiscService.class)
                .getAppADMTConfigsFixUnlogin("YOUR_APP_KEY")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(responseObserver);
    }

    public void clickConfigUpdate(View view) {
    }

    private void downloadServerFileList() {
        try {
            AtomicInteger apiOffset = new AtomicInteger(0);
            // Pulls the user's uploaded file records in one request, from offset 0 with a limit of
            // 9999. Each JSON element is parsed into an UploadedFile, and the list is handed to
            // downloadFileAndInsertRealmDB. The progress shown by the confirmation dialog is
            // hidden on error or completion.
            Services.get(AccountService.class).batchPullNew(apiOffset.get(), 9999, SessionStore.getUserId(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnResponseCallback<JsonArray, CommonResponse>() {
                        @Override
                        protected void onSuccess(JsonArray jsonObject) {
                            List<UploadedFile> uploadedFiles = new ArrayList<>();
                            Gson gson = new Gson();
                            for (int i = 0; i < jsonObject.size(); i++) {
                                uploadedFiles.add(gson.fromJson(jsonObject.get(i).toString(), UploadedFile.class));
                            }
                            downloadFileAndInsertRealmDB(uploadedFiles);
                        }

                        @Override
                        protected void onResponseError(int responseCode, String errorMsg) {
                            hideProgress();
                        }

                        @Override
                        public void onComplete() {
                            hideProgress();
                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {
                        }
                    });

        } catch (Exception e) {

        }
    }

    /**
     * Checks that target resolves inside base. Canonical paths resolve ".." and symbolic links, so
     * a file name such as "../../x" is judged by where it really lands. The separator appended to
     * the base stops a sibling folder such as "aidu_export2" from matching by prefix. A target
     * equal to base itself, or a path that cannot be resolved, gives false.
     */
    private static boolean isInsideDir(File base, File target) {
        try {
            String basePath = base.getCanonicalPath() + File.separator;
            return target.getCanonicalPath().startsWith(basePath);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * For each uploaded record with a device name, upserts a MeasureFile in Realm and downloads
     * the file in an AsyncTask under the export folder. The file is then parsed on the main
     * thread, and a MeasureObject with the same id is upserted together with its day and device
     * library records. Records without a device are skipped before any work.
     */
    private void downloadFileAndInsertRealmDB(List<UploadedFile> uploadedFiles) {
        for (int i = 0; i < uploadedFiles.size(); i++) {
            // The folder date is the part of createtime before the first space, with the dashes
            // removed: "YYYY-MM-DD hh:mm:ss" gives "YYYYMMDD".
            String time = uploadedFiles.get(i).getCreatetime().substring(0, uploadedFiles.get(i).getCreatetime().indexOf(" "));
            String formatDate = time.replaceAll("-", "");

            if (uploadedFiles.get(i).getDevice() == null || uploadedFiles.get(i).getDevice().isEmpty()) {
                continue;
            }

            String id = uploadedFiles.get(i).getId();
            String deviceName = uploadedFiles.get(i).getDevice();
            String fileUrl = uploadedFiles.get(i).getUrl();
            String fileName = uploadedFiles.get(i).getFile_name();
            String userId = uploadedFiles.get(i).getUser_id();
            final String[] moId = {id};
            // When a measure date is present it is used instead of createtime; it feeds the date
            // parsing in the final transaction.
            String finalTime4Touch = (uploadedFiles.get(i).getMeasure_date() == null || uploadedFiles.get(i).getMeasure_date().isEmpty()) ? uploadedFiles.get(i).getCreatetime() : uploadedFiles.get(i).getMeasure_date();

            //处理时间
            String hms = "";
            try {
                // Takes the time part from the last space, space included, such as " hh:mm:ss". It
                // is appended to a compact measure date so that the "yyyyMMdd HH:mm:ss" pattern
                // can read it. Without a space, lastIndexOf gives -1 and substring throws; the
                // catch leaves hms empty.
                hms = uploadedFiles.get(i).getCreatetime().substring(uploadedFiles.get(i).getCreatetime().lastIndexOf(" "));
            } catch (Exception e) {
                e.printStackTrace(System.out);
            }
            String finalHms = hms;
            executeTransaction(
                    new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {

                            // A new MeasureFile uses its own id as measureObjectId, which links it
                            // to the MeasureObject written later with the same id. An existing
                            // record keeps its link and only has its fields refreshed.
                            MeasureFile data = realm.where(MeasureFile.class).equalTo("id", id).findFirst();
                            if (data == null) {
                                data = new MeasureFile();

                                data.setId(id);
                                data.setMeasureObjectId(id);
                            } else {
                                data.setId(id);
                            }

                            data.setDirName(formatDate);
                            data.setDeviceName(deviceName);
                            data.setFile_name(fileName);
                            data.setUser_id(userId);
                            data.setUrl(fileUrl);
                            data.setUploadSuccess("1");

                            realm.copyToRealmOrUpdate(data);

                            //下载并写文件
                            new AsyncTask<Void, Void, String>() {
                                @Override
                                protected String doInBackground(Void... voids) {
                                    // The download runs off the main thread; the AsyncTask is
                                    // started from inside the Realm transaction, which itself only
                                    // records the MeasureFile.
                                    OkHttpClient client = new OkHttpClient();
                                    String url = fileUrl;
                                    Request request = new Request.Builder()
                                            .url(url)
                                            .build();

                                    // Return contract: the absolute path when written; null when
                                    // the path leaves the export folder, the server answers with an
                                    // error status or the download throws; an
                                    // empty string when the date or device is empty. onPostExecute
                                    // parses only a non-empty path.
                                    if (formatDate != null && !formatDate.isEmpty() && deviceName != null && !deviceName.isEmpty()) {

                                        File dir;
                                        File exportDir;
                                        // From API 29 (Q) on, the app-specific external files
                                        // folder is used. Earlier versions write under the shared
                                        // external storage root, which needs the
                                        // WRITE_EXTERNAL_STORAGE grant checked in
                                        // clickDownloadFile.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                            exportDir = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export");
                                            dir = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + formatDate + "/" + deviceName);
                                        } else {
                                            exportDir = new File(Environment.getExternalStorageDirectory(), "/aidu_export");
                                            dir = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + formatDate + "/" + deviceName);
                                        }

                                        // The target is checked before any folder is created, so a
                                        // file name that resolves outside the export folder
                                        // creates nothing.
                                        final File[] file_retry = {new File(dir, fileName)};
                                        if (!isInsideDir(exportDir, file_retry[0])) {
                                            return null;
                                        }

                                        if (!dir.exists())
                                            dir.mkdirs();
                                        // An existing file is deleted and recreated empty.
                                        // RandomAccessFile in "rw" mode writes from position 0
                                        // without truncating, so without this, bytes from an
                                        // earlier, longer download could remain after the new
                                        // content.
                                        if (file_retry[0].exists()) {
                                            file_retry[0].delete();
                                        }

                                        try {
                                            file_retry[0].createNewFile();
                                            Response response = client.newCall(request).execute();
                                            try {
                                                if (response != null) {
                                                    if (!response.isSuccessful()) {
                                                        return null;
                                                    }
                                                    InputStream inputStream = null;
                                                    RandomAccessFile randomAccessFile = null;
                                                    try {
                                                        inputStream = response.body().byteStream();
                                                        randomAccessFile = new RandomAccessFile(file_retry[0], "rw");
                                                        // Copies the body in 1024-byte chunks until read
                                                        // returns -1 at the end of the stream. Both streams
                                                        // are closed in the inner finally and the response
                                                        // in the outer one, even when a write throws.
                                                        byte[] fileReader = new byte[1024];
                                                        int len;
                                                        while ((len = inputStream.read(fileReader)) != -1) {
                                                            randomAccessFile.write(fileReader, 0, len);
                                                        }
                                                    } finally {
                                                        if (randomAccessFile != null) {
                                                            randomAccessFile.close();
                                                        }
                                                        if (inputStream != null) {
                                                            inputStream.close();
                                                        }
                                                    }
                                                }
                                            } finally {
                                                response.close();
                                            }
                                            return file_retry[0].getAbsolutePath();
                                        } catch (Exception e) {
                                            return null;
                                        }
                                    }
                                    return "";
                                }

                                @Override
                                protected void onPostExecute(String fileId) {
                                    // Parses the downloaded text on the main thread. The header's
                                    // columns from index 2 on, with quotes removed, become heads.
                                    // Each later line adds one MeasureCell(j - 1, line, value) per
                                    // column from index 2. Example: header a,b,"10MHz","20MHz" and
                                    // row x,5,1.5,2.5 give heads 10MHz and 20MHz and cells
                                    // (1,1,1.5) and (2,1,2.5). yEnd ends as the index of the last
                                    // line, and sb keeps the whole text.
                                    List<String> heads = null;
                                    int yEnd = 1;
                                    if (fileId != null && !fileId.isEmpty()) {
                                        File file = new File(fileId);
                                        if (file.exists()) {
                                            try {
                                                InputStreamReader isr = new InputStreamReader(new FileInputStream(file), "UTF-8");
                                                BufferedReader br = new BufferedReader(isr);
                                                String mimeTypeLine = null;
                                                StringBuilder sb = new StringBuilder();
                                                int line = 0;

                                                List<MeasureCell> ds = new ArrayList<>();
                                                try {
                                                    while ((mimeTypeLine = br.readLine()) != null) {
                                                        sb.append(mimeTypeLine);
                                                        sb.append("\n");
                                                        if (line == 0) {
                                                            String[] v = mimeTypeLine.split(",");
                                                            heads = new ArrayList<>();
                                                            for (int j = 2, size = v.length; j < size; j++) {
                                                                String item = v[j].replaceAll("\"", "");
                                                                heads.add(item);
                                                            }
                                                        }

                                                        if (line > 0) {
                                                            String[] v = mimeTypeLine.split(",");
                                                            for (int j = 2, size = v.length; j < size; j++) {
                                                                // A value that is not a float throws
                                                                // NumberFormatException. The reader is closed in
                                                                // finally, the outer catch logs the error, and
                                                                // nothing is stored for that file.
                                                                ds.add(new MeasureCell(j - 1, line, Float.parseFloat(v[j])));
                                                            }
                                                            try {
                                                                if (line == 1) {
                                                                    int offset_point = Integer.parseInt(v[1]);
                                                                }
                                                                if (line == 2) {
                                                                    int offset_range = Integer.parseInt(v[1]);
                                                                }
                                                            } catch (Exception e) {
                                                            }
                                                        }
                                                        yEnd = line;
                                                        line++;
                                                    }
                                                } finally {
                                                    br.close();
                                                }
                                                List<String> finalHeads = heads;
                                                int finalYEnd = yEnd;
                                                AbstractActivity.executeTransaction(new Realm.Transaction() {
                                                    @Override
                                                    public void execute(Realm realm) {
                                                        // When no MeasureObject with the file's id exists,
                                                        // one is created with measure type 2 and offset
                                                        // point 1. An existing object keeps those fields.
                                                        MeasureObject data = realm.where(MeasureObject.class).equalTo("id", moId[0]).findFirst();
                                                        if (data == null) {
                                                            data = new MeasureObject();
                                                            data.setId(moId[0]);
                                                            data.setMeasureType(2);
                                                            data.setOffset_point(1);
                                                        }

                                                        // Files ending in "_xyz.dat" keep only the raw text.
                                                        // Other files get depths parsed from the header,
                                                        // with "10MHz" becoming 10.0f, plus the cells. A
                                                        // header item that is still not a number after MHz
                                                        // and the quotes are removed throws
                                                        // NumberFormatException.
                                                        if (fileName.endsWith("_xyz.dat")) {
                                                            data.setData(sb.toString());
                                                        } else {
                                                            if (finalHeads != null) {
                                                                RealmList<DepthFloat> depthFloats = new RealmList<>();
                                                                for (int i = 0; i < finalHeads.size(); i++) {
                                                                    Float offset_value = Float.parseFloat(finalHeads.get(i).replaceAll("MHz", "").replaceAll("\"", ""));
                                                                    DepthFloat depthFloat = new DepthFloat(offset_value.floatValue());
                                                                    depthFloats.add(realm.copyToRealm(depthFloat));
                                                                }
                                                                data.setDepth(depthFloats);
                                                                Log.w(TAG, "" + finalHeads.size());
                                                                RealmList<MeasureCell> ps = new RealmList<>();
                                                                // Cells are copied in ascending getCol() order for
                                                                // columns 0 to finalYEnd. A cell whose getCol() is
                                                                // above finalYEnd is left out.
                                                                for (int y = 0; y <= finalYEnd; y++) {
                                                                    for (MeasureCell d : ds) {
                                                                        if (d.getCol() == y)
                                                                            ps.add(realm.copyToRealm(d));
                                                                    }
                                                                }
                                                                data.setCells(ps);
                                                            }
                                                        }
                                                        data.setyStart(1);
                                                        data.setyEnd(finalYEnd);

                                                        // A measure date containing a space is read with
                                                        // "yyyy-MM-dd HH:mm:ss". A compact date gets the
                                                        // saved time part appended and is read with
                                                        // "yyyyMMdd HH:mm:ss". Both patterns parse in the
                                                        // device's default time zone.
                                                        Date date = null;
                                                        try {
                                                            if (finalTime4Touch.contains(" "))
                                                                date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(finalTime4Touch);
                                                            else {
                                                                date = new SimpleDateFormat("yyyyMMdd HH:mm:ss").parse(finalTime4Touch + finalHms);
                                                            }
                                                        } catch (ParseException e) {
                                                            e.printStackTrace();
                                                        }

                                                        // The day library is keyed by the UTC calendar day
                                                        // of the parsed instant, written as yyyyMMdd. An
                                                        // existing MeasureLibObject for that day is reused;
                                                        // otherwise one is created from the date.
                                                        OffsetDateTime dateTime = Instant.ofEpochMilli(date.getTime()).atOffset(ZoneOffset.UTC);
                                                        MeasureLibObject libObject = realm.where(MeasureLibObject.class).equalTo("shortDate", dateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd"))).findFirst();
                                                        if (libObject == null) {
                                                            MeasureLibObject newLibObject = new MeasureLibObject(date);
                                                            libObject = realm.copyToRealm(newLibObject);
                                                        }
                                                        data.setLibId(libObject.getId());

                                                        // One MeasureOfDeviceLibObject per library day and
                                                        // device name is reused or created. Its creation
                                                        // time is set to this file's date on every pass.
                                                        MeasureOfDeviceLibObject deviceLibObject = realm.where(MeasureOfDeviceLibObject.class)
                                                                .equalTo("libId", libObject.getId())
                                                                .equalTo("deviceName", deviceName)
                                                                .findFirst();

                                                        if (deviceLibObject == null) {
                                                            MeasureOfDeviceLibObject newDeviceLibObject = new MeasureOfDeviceLibObject();
                                                            deviceLibObject = realm.copyToRealm(newDeviceLibObject);
                                                        }
                                                        deviceLibObject.setLibId(libObject.getId());
                                                        deviceLibObject.setDeviceName(deviceName);
                                                        deviceLibObject.setCreatedatetime(date);
                                                        realm.copyToRealmOrUpdate(deviceLibObject);
                                                        // The name is the file name without a trailing
                                                        // ".dat", so "run1_xyz.dat" becomes "run1_xyz". The
                                                        // raw text is stored for every file type, and the
                                                        // object is marked DONE.
                                                        data.setName(fileName.replaceAll("\\.dat$", ""));
                                                        data.setDeviceId(deviceName);
                                                        data.setDeviceLibId(deviceLibObject.getId());
                                                        data.setData(sb.toString());

                                                        data.setCreatedatetime(date);
                                                        data.setLastUpdateTime(date);
                                                        data.setFileState(MeasureObject.FileState.DONE);

                                                        realm.copyToRealmOrUpdate(data);
                                                        toast(getString(R.string.complete_download));
                                                    }
                                                });

                                            } catch (Exception e) {
                                                Log.w(TAG, e.getMessage());
                                            }

                                        } else {
                                            return;
                                        }

                                    }
                                }
                            }.execute();
                        }
                    });
        }


    }
}
