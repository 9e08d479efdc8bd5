/*
 * Realm object for one value at a row and column of a measurement grid, keyed by a random string
 * id.
 */
package com.lantevik.app.measurecontrol.ui.m;

import com.google.gson.annotations.Expose;

import io.realm.RealmModel;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.util.UUID;

@RealmClass
public class MeasureCell implements RealmModel {
    @PrimaryKey
    @Expose
    private String id;
    @Expose
    private int row;
    @Expose
    private int col;
    @Expose
    private float value;

    @Override
    public String toString() {
        // Adds value, col and row as numbers and then turns the float sum into text. For example,
        // value 1.5 at row 2, col 3 gives "6.5".
        return "" + (value + col + row);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Each cell gets a 32-character hex key from a random UUID with the hyphens removed. The
     * three-argument constructor runs this first and then sets the position and value.
     */
    public MeasureCell() {
        this.id = UUID.randomUUID().toString().replace("-", "");
    }

    public MeasureCell(int row, int col, float value) {
        this();
        this.value = value;
        this.row = row;
        this.col = col;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getCol() {
        return col;
    }

    public void setCol(int col) {
        this.col = col;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
