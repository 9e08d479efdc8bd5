package com.lantevik.app.measurecontrol.db;

import android.content.Context;

import androidx.room.Room;

import com.lantevik.app.measurecontrol.db.entity.SingleDeviceInfo;

import java.util.List;

/**
 * Static access to the device-model table. The lookups are small and the callers run them on the
 * main thread, so the database allows that.
 */
public class SingleDeviceDbUtil {

    private static volatile SingleDeviceDatabase database;

    private static SingleDeviceDatabase get(Context context) {
        if (database == null) {
            synchronized (SingleDeviceDbUtil.class) {
                if (database == null) {
                    database = Room.databaseBuilder(context.getApplicationContext(),
                            SingleDeviceDatabase.class, "single_device.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return database;
    }

    /**
     * Every stored device of this model; empty when none is known.
     */
    public static List<SingleDeviceInfo> getByModel(Context context, String model) {
        return get(context).singleDeviceDao().getByModel(model);
    }

    /**
     * Stores the device, replacing one with the same id.
     */
    public static void insertOne(Context context, SingleDeviceInfo info) {
        get(context).singleDeviceDao().insertOne(info);
    }
}
