/*
 * Implements SingleDeviceDao against one RoomDatabase. The constructor builds one reusable adapter
 * or statement for each write operation, and each one pairs its SQL with a binder that fills its
 * placeholders from a SingleDeviceInfo or an id. Each write method first asserts that it is not
 * inside a suspending transaction, then runs its adapter between beginTransaction and
 * endTransaction, so a failure rolls back. The read methods acquire a pooled RoomSQLiteQuery, run
 * it through DBUtil.query, copy each cursor row into a new SingleDeviceInfo, and close the cursor
 * and release the query in finally. The insert and update binders share one column order, which
 * must match their SQL placeholders.
 */
package com.lantevik.app.measurecontrol.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lantevik.app.measurecontrol.db.entity.SingleDeviceInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SingleDeviceDao_Impl implements SingleDeviceDao {
  // The database shared by every adapter and query here; it supplies the transactions and the
  // cursors.
  private final RoomDatabase __db;

  // Binds all seven columns and writes them with INSERT OR REPLACE; it serves both insertOne and
  // the batch insert.
  private final EntityInsertionAdapter<SingleDeviceInfo> __insertionAdapterOfSingleDeviceInfo;

  // Binds only id, so a delete matches by id alone.
  private final EntityDeletionOrUpdateAdapter<SingleDeviceInfo> __deletionAdapterOfSingleDeviceInfo;

  // Binds the seven column values and then id a second time for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<SingleDeviceInfo> __updateAdapterOfSingleDeviceInfo;

  // Holds one compiled statement for deleteById; each call acquires it and must release it
  // afterwards.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public SingleDeviceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSingleDeviceInfo = new EntityInsertionAdapter<SingleDeviceInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SingleDeviceInfo` (`createtime`,`displayName`,`model`,`remark`,`id`,`type`,`deviceName`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleDeviceInfo value) {
        // Android's bindString does not accept null, so each String column is null-checked and
        // goes through bindNull when it is empty.
        if (value.getCreatetime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreatetime());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getModel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModel());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemark());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        // type has no null branch: it is always bound with bindLong, so it is always written as an
        // integer.
        stmt.bindLong(6, value.getType());
        if (value.getDeviceName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceName());
        }
      }
    };
    this.__deletionAdapterOfSingleDeviceInfo = new EntityDeletionOrUpdateAdapter<SingleDeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // Every field except id is ignored. If id is null, the clause becomes "id = NULL", which
        // is never true in SQL, so no row is deleted.
        return "DELETE FROM `SingleDeviceInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleDeviceInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSingleDeviceInfo = new EntityDeletionOrUpdateAdapter<SingleDeviceInfo>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 carry the new values and placeholder 8 selects the row. Both id
        // placeholders come from the same getter, so an update never changes a row's id, and it
        // does nothing when no row has that id. OR ABORT makes a constraint conflict throw.
        return "UPDATE OR ABORT `SingleDeviceInfo` SET `createtime` = ?,`displayName` = ?,`model` = ?,`remark` = ?,`id` = ?,`type` = ?,`deviceName` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SingleDeviceInfo value) {
        if (value.getCreatetime() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCreatetime());
        }
        if (value.getDisplayName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDisplayName());
        }
        if (value.getModel() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getModel());
        }
        if (value.getRemark() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemark());
        }
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getId());
        }
        stmt.bindLong(6, value.getType());
        if (value.getDeviceName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeviceName());
        }
        // Placeholder 8 is the WHERE id; it must stay in step with placeholder 5.
        if (value.getId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Kept equal to the @Query text on the interface method.
        final String _query = "DELETE FROM SingleDeviceInfo where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertOne(SingleDeviceInfo info) {
    // This Room check throws if the call is made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // endTransaction commits only when setTransactionSuccessful was reached. If insert throws, the
    // finally block ends the transaction without that mark and the write is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSingleDeviceInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(List<SingleDeviceInfo> infoList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes through one transaction, so it is all-or-none: with three items and a
      // failure on the second, none of them is stored.
      __insertionAdapterOfSingleDeviceInfo.insert(infoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SingleDeviceInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle reports how many rows it affected, and that count is dropped here, so deleting an
      // absent row passes silently.
      __deletionAdapterOfSingleDeviceInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SingleDeviceInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count is also dropped, so an update whose id matches no row raises no
      // error.
      __updateAdapterOfSingleDeviceInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens, and it is released in finally
    // only after endTransaction, so that later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // A null id binds NULL, and "id = NULL" matches nothing, so the call deletes no row.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<SingleDeviceInfo> getAll() {
    final String _sql = "SELECT * FROM SingleDeviceInfo ORDER BY id DESC";
    // Takes a pooled query that has zero arguments to bind; the finally block returns it to the
    // pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, and the lookup throws if the
      // result set lacks that column.
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      // The list is sized from the row count, and an empty table yields an empty list rather than
      // null.
      final List<SingleDeviceInfo> _result = new ArrayList<SingleDeviceInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingleDeviceInfo _item;
        final String _tmpCreatetime;
        if (_cursor.isNull(_cursorIndexOfCreatetime)) {
          _tmpCreatetime = null;
        } else {
          _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new SingleDeviceInfo();
        _item.setCreatetime(_tmpCreatetime);
        _item.setDisplayName(_tmpDisplayName);
        _item.setModel(_tmpModel);
        _item.setRemark(_tmpRemark);
        _item.setId(_tmpId);
        // type is read with getLong and has no isNull check, unlike the String columns.
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SingleDeviceInfo> getByModel(String model) {
    final String _sql = "SELECT * FROM SingleDeviceInfo where model = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null model binds NULL, and "model = NULL" is never true, so rows whose model is null
    // cannot be found through this method; it then returns an empty list.
    if (model == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, model);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCreatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "createtime");
      final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "displayName");
      final int _cursorIndexOfModel = CursorUtil.getColumnIndexOrThrow(_cursor, "model");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDeviceName = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceName");
      // Rows are mapped the same way as in getAll, column by column.
      final List<SingleDeviceInfo> _result = new ArrayList<SingleDeviceInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SingleDeviceInfo _item;
        final String _tmpCreatetime;
        if (_cursor.isNull(_cursorIndexOfCreatetime)) {
          _tmpCreatetime = null;
        } else {
          _tmpCreatetime = _cursor.getString(_cursorIndexOfCreatetime);
        }
        final String _tmpDisplayName;
        if (_cursor.isNull(_cursorIndexOfDisplayName)) {
          _tmpDisplayName = null;
        } else {
          _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
        }
        final String _tmpModel;
        if (_cursor.isNull(_cursorIndexOfModel)) {
          _tmpModel = null;
        } else {
          _tmpModel = _cursor.getString(_cursorIndexOfModel);
        }
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item = new SingleDeviceInfo();
        _item.setCreatetime(_tmpCreatetime);
        _item.setDisplayName(_tmpDisplayName);
        _item.setModel(_tmpModel);
        _item.setRemark(_tmpRemark);
        _item.setId(_tmpId);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpDeviceName;
        if (_cursor.isNull(_cursorIndexOfDeviceName)) {
          _tmpDeviceName = null;
        } else {
          _tmpDeviceName = _cursor.getString(_cursorIndexOfDeviceName);
        }
        _item.setDeviceName(_tmpDeviceName);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps to a String or a long, so no type converters
  // are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
