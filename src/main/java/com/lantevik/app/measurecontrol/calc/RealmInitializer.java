package com.lantevik.app.measurecontrol.calc;

import android.content.Context;

import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;

import io.realm.Realm;
import io.realm.d1;
import io.realm.f1;
import io.realm.t0;
import io.realm.x0;

/**
 * Realm 数据库初始化工具类
 */
public class RealmInitializer {

    private static final String TAG = "p";
    private static t0 realmConfig = null;

    /**
     * 初始化Realm数据库
     */
    public static void init(Context context, String key) {
        // The builder is set up on every call, but only the first call that finds no configuration
        // stores one; a later call's key is ignored.
        Realm.A0(context);
        t0.a_2 builder = new t0.a_2();
        builder.d();
        builder.h(2);
        builder.f(new RealmMigration());
        if (realmConfig == null) {
            synchronized (RealmInitializer.class) {
                if (realmConfig == null) {
                    // A null or empty key only skips g(key); both branches make the same a(true)
                    // and b(true) calls.
                    if (key != null && !key.isEmpty()) {
                        builder.g(key);
                        builder.a(true);
                        builder.b(true);
                        realmConfig = builder.c();
                    } else {
                        builder.a(true);
                        builder.b(true);
                        realmConfig = builder.c();
                    }
                    // Runs once, together with storing the first configuration.
                    Realm.D0(realmConfig);
                }
            }
        }
    }


    /**
     * Realm 数据库升级
     */
    private static class RealmMigration implements x0 {

        /**
         * Runs for upgrades from version 1 or lower. Each field is added only if missing, so a
         * schema that already has some of them passes through.
         */
        @Override
        public void a(io.realm.n realm, long oldVersion, long newVersion) {
            Logger.b(TAG, "oldVersion: %l, newVersion: %l", oldVersion, newVersion);
            f1 schema = realm.E();
            if (oldVersion <= 1) {
                // Tables are looked up by simple class name, so renaming either class changes
                // which table is migrated.
                String busName = MeasureObject.class.getSimpleName();
                if (schema.c(busName)) {
                    d1 scheme = schema.e(busName);
                    if (!scheme.f().contains("selectmodel")) {
                        scheme.a("selectmodel", byte.class);
                    }
                    if (!scheme.f().contains("selectchancel")) {
                        scheme.a("selectchancel", byte.class);
                    }
                    if (!scheme.f().contains("selectSampleMethod")) {
                        scheme.a("selectSampleMethod", byte.class);
                    }
                    if (!scheme.f().contains("selectADTime")) {
                        scheme.a("selectADTime", int.class);
                    }
                    if (!scheme.f().contains("measureType")) {
                        scheme.a("measureType", int.class);
                    }
                }

                String machineBus = MeasureOfDeviceLibObject.class.getSimpleName();
                if (schema.c(machineBus)) {
                    d1 machineScheme = schema.e(machineBus);
                    if (!machineScheme.f().contains("deviceId")) {
                        machineScheme.a("deviceId", String.class);
                    }
                }
            }
        }
    }
}
