package com.lantevik.app.measurecontrol.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.lantevik.app.measurecontrol.db.dao.SingleDeviceDao;
import com.lantevik.app.measurecontrol.db.entity.SingleDeviceInfo;

/**
 * The local database of device models; Room builds it from SingleDeviceDatabase_Impl.
 */
@Database(entities = {SingleDeviceInfo.class}, version = 1, exportSchema = false)
public abstract class SingleDeviceDatabase extends RoomDatabase {

    public abstract SingleDeviceDao singleDeviceDao();
}
