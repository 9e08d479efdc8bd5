/*
 * Sets the default Realm configuration once per process and upgrades older stored schemas. Each
 * init call runs Realm.init and prepares a builder at schema version 2, with the nested migration
 * and deleteRealmIfMigrationNeeded. Only the first call, under double-checked locking on the
 * class, builds the configuration and makes it the default. A non-empty key becomes the database
 * file name.
 */
package com.lantevik.app.measurecontrol.calc;

import android.content.Context;

import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;

import io.realm.Realm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import io.realm.RealmConfiguration;

/**
 * Realm 数据库初始化工具类
 */
public class RealmInitializer {

    private static final String TAG = "p";
    /**
     * Set by the first init. After that, later init calls change nothing, even when they pass a
     * different key.
     */
    private static RealmConfiguration realmConfig = null;

    /**
     * 初始化Realm数据库
     */
    public static void init(Context context, String key) {
        Realm.init(context);
        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        builder.deleteRealmIfMigrationNeeded();
        // Version 2 is the target for migrate: files stored at version 1 or lower get the missing
        // fields added.
        builder.schemaVersion(2);
        builder.migration(new RealmMigration());
        // The outer check skips the lock once a configuration exists. The inner check stops a
        // second build when two threads pass the outer check together.
        if (realmConfig == null) {
            synchronized (RealmInitializer.class) {
                if (realmConfig == null) {
                    // A null or empty key only skips name(key); both branches make the same
                    // allowQueriesOnUiThread(true) and allowWritesOnUiThread(true) calls.
                    if (key != null && !key.isEmpty()) {
                        // name(key) sets the database file name; without it the builder's default
                        // file name is used.
                        builder.name(key);
                        builder.allowQueriesOnUiThread(true);
                        builder.allowWritesOnUiThread(true);
                        realmConfig = builder.build();
                    } else {
                        builder.allowQueriesOnUiThread(true);
                        builder.allowWritesOnUiThread(true);
                        realmConfig = builder.build();
                    }
                    // Makes this the configuration that Realm.getDefaultInstance() opens.
                    Realm.setDefaultConfiguration(realmConfig);
                }
            }
        }
    }


    /**
     * Realm 数据库升级
     */
    private static class RealmMigration implements io.realm.RealmMigration {

        /**
         * Realm calls this when the stored schema version is lower than the configured one.
         * oldVersion is the version of the file on disk.
         */
        @Override
        public void migrate(io.realm.DynamicRealm realm, long oldVersion, long newVersion) {
            LogUtils.d(TAG, "oldVersion: %l, newVersion: %l", oldVersion, newVersion);
            RealmSchema schema = realm.getSchema();
            // Only the upgrade from version 1 or lower exists; each class is touched only if the
            // stored schema contains it.
            if (oldVersion <= 1) {
                String busName = MeasureObject.class.getSimpleName();
                if (schema.contains(busName)) {
                    RealmObjectSchema scheme = schema.get(busName);
                    // Each field is added only when absent, because addField throws for a name
                    // that already exists.
                    if (!scheme.getFieldNames().contains("selectmodel")) {
                        // A primitive byte field is required, not nullable, so existing objects
                        // read 0 for it.
                        scheme.addField("selectmodel", byte.class);
                    }
                    if (!scheme.getFieldNames().contains("selectchancel")) {
                        scheme.addField("selectchancel", byte.class);
                    }
                    if (!scheme.getFieldNames().contains("selectSampleMethod")) {
                        scheme.addField("selectSampleMethod", byte.class);
                    }
                    if (!scheme.getFieldNames().contains("selectADTime")) {
                        scheme.addField("selectADTime", int.class);
                    }
                    if (!scheme.getFieldNames().contains("measureType")) {
                        scheme.addField("measureType", int.class);
                    }
                }

                // deviceId is added as a String field, which is nullable by default, so existing
                // objects read null for it.
                String machineBus = MeasureOfDeviceLibObject.class.getSimpleName();
                if (schema.contains(machineBus)) {
                    RealmObjectSchema machineScheme = schema.get(machineBus);
                    if (!machineScheme.getFieldNames().contains("deviceId")) {
                        machineScheme.addField("deviceId", String.class);
                    }
                }
            }
        }
    }
}
