/*
 * Gives the app a single SharedPrefsUtils instance over a private preferences file named after the
 * package. It offers typed get and set methods for settings, device binding, configs and an
 * install ID. The instance must exist before the no-argument getInstance is used, created either
 * through initializeInstance or getInstance(Context), and the first Context supplied wins. Every
 * setter writes with commit, which saves to disk on the calling thread before returning. Keys are
 * built by prefixing PREF_NAME, with or without a dot depending on the group.
 */
package com.lantevik.app.measurecontrol.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class SharedPrefsUtils {

    public static final String SP_CONFIG="configs";
    public static final String SP_CONFIG_参数方案 = "config_plan";
    public static final String SP_CONFIG_X_THRESHOLD = "config_x_threshold";
    public static final String SP_CONFIG_Y_THRESHOLD = "config_y_threshold";
    public static final String SP_CONFIG_Z_THRESHOLD = "config_z_threshold";
    public static final String SP_CONFIG_MEASURE_MODE = "config_measure_mode";

    public static final String SP_CONFIG_X_RANGE = "config_x_range";
    public static final String SP_CONFIG_Y_RANGE = "config_y_range";
    public static final String SP_CONFIG_Z_RANGE = "config_z_range";

    public static final String SP_CONFIG_RESISTIVITY = "config_resistivity";	// 电阻率
    public static final String SP_CONFIG_DEPTH_COEFFICIENT = "config_depth_coefficient";	// 深度系数

    public static final String SP_CONFIG_值修正次数 = "median";
    public static final String SP_CONFIG_修正色标系数= "color_code_coefficient";
    public static final String SP_CONFIG_X平滑系数= "x_smoothing_coefficient";
    public static final String SP_CONFIG_Y平滑系数= "y_smoothing_coefficient";
    public static final String SP_CONFIG_Z平滑系数= "z_smoothing_coefficient";

    private static final String PREF_NAME = "com.lantevik.app.measurecontrol";

    public static final String DEVICE_NAME="device_name";
    public static final String DEVICE_ADDRESS="device_address";
    public static final String DEVICE_MODEL="device_model";
    public static final String DEVICE_ID ="device_id";

    public static final String BIND_DEVICE_IDS ="bind_device_ids";
    public static final String LOAD_CONFIG_TYPE = "load_config_type";
    public static final String BIND_DEVICEL_LIST ="bind_devicel_list";
    public static final String AI_BIND_DEVICEL_LIST ="ai_bind_devicel_list";
    public static final String AI_CONFIG_LIST ="ai_config_list";
    public static final String AI_CURRENT_CONFIG ="ai_current_config";

    public static final String CONFIG_NEW= "configs_new1";
    public static final String CONFIG_LIST1 = "configs_list1";
    public static final String CONFIG_MAP2 = "configs_map2";
    public static final String CONFIG_MAP3 = "configs_map3";
    public static final String CONFIG_MAP_VALUE = "configs_map_value";
    public static final String CONFIGS_FIX_RESP= "configs_fix_resp";

    /**
     * Public, static and held only in memory, so they start at 0.0 in each process and are never
     * written to preferences here.
     */
    public static Double sp_longitude = 0.0,sp_latitude =0.0;

    private final SharedPreferences mPref;

    private static SharedPrefsUtils sInstance;

    // 初始化SharedPreferences实例
    public static synchronized void initializeInstance(Context context) {
        // Creates the instance only once. Later calls keep the existing instance, whatever Context
        // they pass.
        if (sInstance == null) {
            sInstance = new SharedPrefsUtils(context);
        }
    }

    // 获取单例   防止重复创建实例
    public static synchronized SharedPrefsUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SharedPrefsUtils(context);
        }
        return sInstance;
    }

    // 获取单例   防止重复创建实例
    public static synchronized SharedPrefsUtils getInstance() {
        // Callers without a Context rely on an earlier initializeInstance or getInstance(Context)
        // call, and get IllegalStateException until one has run.
        if (sInstance == null) throw new IllegalStateException(SharedPrefsUtils.class.getSimpleName()
                + " is not initialized, call initializeInstance(..) method first. XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX");
        return sInstance;
    }

    // 私有的构造方法
    private SharedPrefsUtils(Context context) {
        // Keeps only the SharedPreferences handle, not the Context.
        mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The config getters below return "" when nothing was saved. All six config keys share the
     * PREF_NAME+'.' prefix.
     */
    public void setConfigNew(String config) {
        mPref.edit().putString(PREF_NAME+'.'+CONFIG_NEW, config).commit();
    }
    public void setConfigList1(String config) {
        mPref.edit().putString(PREF_NAME+'.'+CONFIG_LIST1, config).commit();
    }
    public void setConfigMap2(String config) {
        mPref.edit().putString(PREF_NAME+'.'+CONFIG_MAP2, config).commit();
    }
    public void setConfigMap3(String config) {
        mPref.edit().putString(PREF_NAME+'.'+CONFIG_MAP3, config).commit();
    }
    public void setConfigMapValue(String config) {
        mPref.edit().putString(PREF_NAME+'.'+CONFIG_MAP_VALUE, config).commit();
    }
    public void setConfigFixResp(String config) {
        mPref.edit().putString(PREF_NAME+'.'+CONFIGS_FIX_RESP, config).commit();
    }
    public String getConfigNew() {
        return mPref.getString(PREF_NAME+'.'+CONFIG_NEW, "");
    }
    public String getConfigList1() {
        return mPref.getString(PREF_NAME+'.'+CONFIG_LIST1, "");
    }
    public String getConfigMap2() {
        return mPref.getString(PREF_NAME+'.'+CONFIG_MAP2, "");
    }
    public String getConfigMap3() {
        return mPref.getString(PREF_NAME+'.'+CONFIG_MAP3, "");
    }
    public String getConfigMapValue() {
        return mPref.getString(PREF_NAME+'.'+CONFIG_MAP_VALUE, "");
    }
    public String getConfigFixResp() {
        return mPref.getString(PREF_NAME+'.'+CONFIGS_FIX_RESP, "");
    }


    /**
     * A one-way flag: once set it reads true, and no method here sets it back to false.
     */
    public void setJGSend() {
        mPref.edit().putBoolean(PREF_NAME+'.'+"JGSend",true).commit();
    }
    public boolean getJGSend() {
        return mPref.getBoolean(PREF_NAME+'.'+"JGSend", false);
    }

    public void  setALanguage( String language) {
        mPref.edit().putString(PREF_NAME+'.'+"language",language).commit();
    }
    public String getLanguage() {
        return mPref.getString(PREF_NAME+'.'+"language", "");
    }

    /**
     * Stores a raw long. getNoUpdateTime returns 0 when nothing was saved.
     */
    public void  setNoUpdateTime( long newUpdatePromptTime) {
        mPref.edit().putLong(PREF_NAME+'.'+"NoUpdateTime",newUpdatePromptTime).commit();
    }
    public Long getNoUpdateTime() {
        return mPref.getLong(PREF_NAME+'.'+"NoUpdateTime", 0L);
    }

    public void  setMeasureType( String newmeasureType) {
        mPref.edit().putString(PREF_NAME+'.'+"measureType",newmeasureType).commit();
    }
    public String getMeasureType() {
        return mPref.getString(PREF_NAME+'.'+"measureType", "");
    }

    /**
     * Appends "%" before saving, so "80" is stored and read back as "80%". Before any save, the
     * reader gets "0%".
     */
    public void  setEnergy( String newEnergy) {
        mPref.edit().putString(PREF_NAME+'.'+"energy",newEnergy+"%").commit();
    }
    public String getEnergy() {
        return mPref.getString(PREF_NAME+'.'+"energy", "0%");
    }

    public void setAiParam(String config) {
        mPref.edit().putString(PREF_NAME+'.'+"aiParam", config).commit();
    }
    public String getAiParam() {
        return mPref.getString(PREF_NAME+'.'+"aiParam", "");
    }

    /**
     * Builds a 15-digit string: a leading digit from 1 to 9, then the absolute hash of a random
     * UUID zero-padded to 14 digits. For example, hash -12345 with leading digit 7 gives
     * "700000000012345".
     */
    private static String getRandomUUID() {
        int l = UUID.randomUUID().toString().hashCode();
        if (l < 0) {
            l = -l;
        }
        int l2 = (int) (Math.random() * 9 + 1);
        return l2 + String.format("%014d", l);
    }

    public String getUUID() {
        String defaultValue = "";
        String uuid = mPref.getString(PREF_NAME+'.'+"UUID", defaultValue);
        // When the key is absent, getString returns the very default object passed in, so this
        // identity check is true only until an ID is saved. After that, every call returns the
        // stored ID.
        if (uuid == defaultValue) {
            uuid = getRandomUUID();
            mPref.edit().putString(PREF_NAME +'.'+"UUID", uuid).commit();
        }
        return uuid;
    }

    /**
     * Device keys join PREF_NAME and the name with no dot, for example
     * "com.lantevik.app.measurecontroldevice_address". They are distinct from the dotted keys.
     */
    public void setDeviceAddress( String address) {
        mPref.edit().putString(PREF_NAME+DEVICE_ADDRESS,address).commit();
    }

    /**
     * Device getters return null, not "", until a value is saved.
     */
    public String getDeviceAddress() {
        return mPref.getString(PREF_NAME+DEVICE_ADDRESS, null);
    }
    public void setDeviceName( String DeviceName) {
        mPref.edit().putString(PREF_NAME+DEVICE_NAME,DeviceName).commit();
    }
    public String getDeviceName() {
        return mPref.getString(PREF_NAME+DEVICE_NAME, null);

    }

    /**
     * Removes every "AIDU_" substring, so "AIDU_X5" is stored as "X5".
     */
    public void setDeviceModel( String DeviceModel) {
        DeviceModel=DeviceModel.replace("AIDU_","");
        mPref.edit().putString(PREF_NAME+DEVICE_MODEL, DeviceModel).commit();
    }
    public String getDeviceModel() {
        return mPref.getString(PREF_NAME+DEVICE_MODEL, null);
    }

    public void setDeviceID( String DeviceId) {
        mPref.edit().putString(PREF_NAME+DEVICE_ID, DeviceId).commit();
    }
    public String getDeviceID () {
        return mPref.getString(PREF_NAME+DEVICE_ID, null);
    }



    public String getBindDeviceIds() {
        return mPref.getString(PREF_NAME+BIND_DEVICE_IDS, null);
    }

    public void setBindDeviceIds(String str) {
        mPref.edit().putString(PREF_NAME+BIND_DEVICE_IDS, str).commit();
    }

    /**
     * Defaults to 2 when no type was saved.
     */
    public int getLoadConfigType() {
        return mPref.getInt(PREF_NAME+LOAD_CONFIG_TYPE, 2);
    }

    public void setLoadConfigType(int type) {
        mPref.edit().putInt(PREF_NAME+LOAD_CONFIG_TYPE, type).commit();
    }
    /**
     * The binding and AI list getters default to "" rather than null.
     */
    public String getBindDevicelList() {
        return mPref.getString(PREF_NAME+BIND_DEVICEL_LIST, "");
    }
    public void setBindDevicelList(String str) {
        mPref.edit().putString(PREF_NAME+BIND_DEVICEL_LIST, str).commit();
    }
    public String getAiBindDevicelList() {
        return mPref.getString(PREF_NAME+AI_BIND_DEVICEL_LIST, "");
    }
    public void setAiBindDevicelList(String str) {
        mPref.edit().putString(PREF_NAME+AI_BIND_DEVICEL_LIST, str).commit();
    }
    //AI配置

    public String getAiConfig() {
        return mPref.getString(PREF_NAME+AI_CONFIG_LIST, "");
    }


    public void setAiConfig(String str) {
        mPref.edit().putString(PREF_NAME+AI_CONFIG_LIST, str).commit();
    }

    public boolean clear() {
        return true;
    }
}
