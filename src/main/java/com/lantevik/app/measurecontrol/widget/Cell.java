/*
 * Holds one table cell's number, background color, display flag and rate on top of BaseCell's
 * column, row and text, and crosses component boundaries as a Parcelable. A cell is built from a
 * value, with text given or formatted from it, then styled through chained setters; writeToParcel
 * and the Parcel constructor must keep one field order.
 */
package com.lantevik.app.measurecontrol.widget;

import android.os.Parcel;

import java.util.Locale;

public class Cell extends BaseCell<Cell> {

    public static final Creator<Cell> CREATOR = new Creator<Cell>() {
        @Override
        public Cell createFromParcel(Parcel in) {
            return new Cell(in);
        }

        @Override
        public Cell[] newArray(int size) {
            return new Cell[size];
        }
    };

    private boolean displayText = true;

    private float rate;
    /**
     * 格子背景颜色
     */
    private int color;
    /**
     * 格子的数值
     */
    private float value;

    @Override
    public int describeContents() {
        return 0;
    }

    public Cell(int column, int row, float value, String text) {
        super(column, row, text);
        this.value = value;
    }

    public Cell(int column, int row, float value) {
        // The text defaults to the value with three decimals in the device locale, e.g. 2.5f shows
        // as 2.500 where the decimal mark is a point.
        super(column, row, String.format(Locale.getDefault(), "%.3f", value));
        this.value = value;
    }

    /**
     * Reads displayText, color, value after the base fields, in the exact order writeToParcel writes
     * them.
     */
    protected Cell(Parcel in) {
        super(in);
        displayText = in.readByte() != 0;
        color = in.readInt();
        value = in.readFloat();
    }

    public int getColor() {
        return color;
    }

    public float getRate() {
        return rate;
    }

    public float getValue() {
        return value;
    }

    public boolean isDisplayText() {
        return displayText;
    }

    public Cell setColor(int color) {
        this.color = color;
        return this;
    }

    public Cell setDisplayText(boolean displayText) {
        this.displayText = displayText;
        return this;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public void setValue(float value) {
        this.value = value;
    }

    public Cell copy() {
        // x and y are the base class's column and row; the constructor carries value and text, and
        // the style fields are copied after it.
        Cell cell = new Cell(x, y, value, getText());
        cell.displayText = displayText;
        cell.rate = rate;
        cell.color = color;
        return cell;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The boolean goes in as one byte, 1 for true, which the Parcel constructor reads back as
        // non-zero.
        dest.writeByte((byte) (displayText ? 1 : 0));
        dest.writeInt(color);
        dest.writeFloat(value);
    }
}
