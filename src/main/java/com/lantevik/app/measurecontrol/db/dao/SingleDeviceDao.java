/*
 * Declares the Room data-access operations for SingleDeviceInfo rows. It covers inserting one row
 * or many, deleting and updating by entity, deleting by id, and reading either all rows or the
 * rows that match a model.
 */
package com.lantevik.app.measurecontrol.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.lantevik.app.measurecontrol.db.entity.SingleDeviceInfo;

import java.util.List;

@Dao
public interface SingleDeviceDao {
    /**
     * With REPLACE, an inserted row that clashes on a unique key replaces the stored row instead
     * of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertOne(SingleDeviceInfo info);
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<SingleDeviceInfo> infoList);

    @Delete
    void delete(SingleDeviceInfo info);

    @Update
    void update(SingleDeviceInfo info);

    @Query("DELETE FROM SingleDeviceInfo where id = :id")
    void deleteById(String id);


    /**
     * Rows come back with the highest id first.
     */
    @Query("SELECT * FROM SingleDeviceInfo ORDER BY id DESC")
    List<SingleDeviceInfo> getAll();
    @Query("SELECT * FROM SingleDeviceInfo where model = :model")
    List<SingleDeviceInfo> getByModel(String model);
}
