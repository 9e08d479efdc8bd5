/*
 * Sets up Realm for a named database file and upgrades older files. init builds a configuration at
 * schema version 3 that uses IRealmMigration and allows reads and writes on the UI thread. It
 * remembers that configuration per name in configMap and makes it Realm's default. It then opens
 * and closes the default instance once, so any migration runs during init rather than at first
 * use. IRealmMigration adds missing fields step by step, so a file at an older version reaches the
 * current schema.
 */
package com.lantevik.app.measurecontrol.util;

import android.content.Context;
import android.util.Log;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

import java.util.HashMap;

public class RealmUtils {
    private static final String TAG = RealmUtils.class.getSimpleName();
    /**
     * The configuration most recently made default by init. clear resets only this field.
     */
    private static RealmConfiguration realmConfiguration;
    /**
     * Keyed by realmName, with null allowed as a key. The first configuration built for a name is
     * reused by every later init with that name.
     */
    private static HashMap<String, RealmConfiguration> configMap= new HashMap<>();

    /**
     * Must run before any other Realm.getDefaultInstance call. A null or empty name leaves Realm's
     * default file name in place.
     */
    public static void init(Context context,String realmName) {
        Realm.init(context);
        Log.d(TAG, "Realm.init start");
        RealmConfiguration.Builder newConfig= new RealmConfiguration.Builder()
                .schemaVersion(3)   // Must be bumped when the schema changes
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .migration(new IRealmMigration());   // Migration to run instead of throwing an exception;
        if(realmName!=null&&!realmName.isEmpty()){
            newConfig.name(realmName);
        }
        realmConfiguration = newConfig.build();
        Log.d(TAG, "containsKey:" + configMap.containsKey(realmName));
        // When the name was seen before, the newly built configuration is dropped and the stored
        // one is made default again.
        if(configMap.containsKey(realmName)){
            realmConfiguration= configMap.get(realmName);
        }else {
            configMap.put(realmName, realmConfiguration);
        }
        Realm.setDefaultConfiguration(realmConfiguration);
        // Opening the instance is what triggers migration when the file's schema version is below
        // 3.
        Realm realm = Realm.getDefaultInstance();
        Log.d(TAG, "Realm.getPath:" + realm.getPath());
        Log.d(TAG, "Realm.init:" + realm.getVersion());
        realm.close();
    }

    /**
     * Drops only the static reference. configMap and Realm's default configuration stay as they
     * were set.
     */
    public static void clear() {
        realmConfiguration = null;
    }

    //只会在配置版跟上一个版本不一致的时候执行
    private static class IRealmMigration implements RealmMigration {
        @Override
        public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
            Log.d(TAG, "oldVersion:" + oldVersion + ", newVersion:" + newVersion);
            RealmSchema schema = realm.getSchema();
            // For example, a file at version 1 runs this block and then the next one, because
            // oldVersion is set to 2. A file at version 2 runs only the next block.
            if (oldVersion <= 1) {
                String MeasureObjectClassName = MeasureObject.class.getSimpleName();
                if (schema.contains(MeasureObjectClassName)) {
                    RealmObjectSchema measureobjectSchema = schema.get(MeasureObjectClassName);
                    // Each field is added only when it is absent, so a step still succeeds against
                    // a schema that already has some of these fields.
                    if (!measureobjectSchema.getFieldNames().contains("selectmodel"))
                        measureobjectSchema.addField("selectmodel", byte.class);
                    if (!measureobjectSchema.getFieldNames().contains("selectchancel"))
                        measureobjectSchema.addField("selectchancel", byte.class);
                    if (!measureobjectSchema.getFieldNames().contains("selectSampleMethod"))
                        measureobjectSchema.addField("selectSampleMethod", byte.class);
                    if (!measureobjectSchema.getFieldNames().contains("selectADTime"))
                        measureobjectSchema.addField("selectADTime", int.class);
                    if (!measureobjectSchema.getFieldNames().contains("measureType"))
                        measureobjectSchema.addField("measureType", int.class);
                }
                String MeasureOfDeviceLibObjectClassName = MeasureOfDeviceLibObject.class.getSimpleName();
                // Classes missing from the file's schema are skipped.
                if (schema.contains(MeasureOfDeviceLibObjectClassName)) {
                    RealmObjectSchema measureobjectSchema = schema.get(MeasureOfDeviceLibObjectClassName);
                    if (!measureobjectSchema.getFieldNames().contains("deviceId"))
                        measureobjectSchema.addField("deviceId", String.class);
                }
                oldVersion = 2;
            }
            // Adds the String field aiFileId to MeasureObject, bringing the file to schema version
            // 3.
            if (oldVersion <= 2) {
                String MeasureObjectClassName = MeasureObject.class.getSimpleName();
                if (schema.contains(MeasureObjectClassName)) {
                    RealmObjectSchema measureobjectSchema = schema.get(MeasureObjectClassName);
                    if (!measureobjectSchema.getFieldNames().contains("aiFileId"))
                        measureobjectSchema.addField("aiFileId",String.class);
                }
            }
        }
    }
}
