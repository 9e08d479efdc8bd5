/*
 * Implements the database for the single device-model table. createOpenHelper wires a
 * RoomOpenHelper whose delegate creates or drops the table, records the identity hash and forwards
 * create, open and destructive-migration events to registered callbacks. The invalidation tracker
 * watches that same table, and the DAO is built lazily once per database instance. clearAllTables
 * empties the table inside one transaction.
 */
package com.lantevik.app.measurecontrol.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lantevik.app.measurecontrol.db.dao.SingleDeviceDao;
import com.lantevik.app.measurecontrol.db.dao.SingleDeviceDao_Impl;

/**
 * Room's implementation of SingleDeviceDatabase, in the form its annotation processor gives:
 * one table, SingleDeviceInfo, keyed by id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SingleDeviceDatabase_Impl extends SingleDeviceDatabase {
  // The same hash is written to room_master_table at creation and passed to RoomOpenHelper twice;
  // if a stored database carries a different hash, opening it fails instead of reading a
  // mismatched schema.
  private static final String IDENTITY_HASH = "5b0f3c6e2d8a41f79e1c0a4d6b3e2f18";

  // volatile so a DAO assigned under the lock in singleDeviceDao is seen by threads that read the
  // field without the lock.
  private volatile SingleDeviceDao _singleDeviceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the schema version and must match version = 1 in SingleDeviceDatabase's
    // annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns mirror SingleDeviceInfo's fields in order; id is NOT NULL as the primary key,
        // and type is INTEGER NOT NULL because it maps a primitive long.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SingleDeviceInfo` (`createtime` TEXT, `displayName` TEXT, `model` TEXT, `remark` TEXT, `id` TEXT NOT NULL, `type` INTEGER NOT NULL, `deviceName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed row id 42 together with INSERT OR REPLACE keeps exactly one master row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration: the table is dropped first, then each registered
        // callback is told.
        _db.execSQL("DROP TABLE IF EXISTS `SingleDeviceInfo`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker starts and callbacks run, so any query they issue
        // uses this handle.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only SingleDeviceInfo is tracked, so observers of any other table name are never notified.
    return new InvalidationTracker(this, "SingleDeviceInfo");
  }

  @Override
  public void clearAllTables() {
    // Rejects main-thread calls unless the builder allowed main-thread queries, as
    // SingleDeviceDbUtil's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the delete
      // back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SingleDeviceInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public SingleDeviceDao singleDeviceDao() {
    // Double-checked locking: the fast path skips the lock, and the second check under the lock
    // stops two threads from each building a DAO.
    if (_singleDeviceDao != null) {
      return _singleDeviceDao;
    } else {
      synchronized(this) {
        if(_singleDeviceDao == null) {
          _singleDeviceDao = new SingleDeviceDao_Impl(this);
        }
        return _singleDeviceDao;
      }
    }
  }
}
