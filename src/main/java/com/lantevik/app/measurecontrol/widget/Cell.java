package com.lantevik.app.measurecontrol.widget;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/**
 * 表格中的一个格子. x 是第几列, y 是第几行; FormView 把第 0 行和第 0 列当作标题.
 */
public class Cell implements Parcelable {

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

    /**
     * 对应第几列
     */
    public int x;
    /**
     * 对应第几行
     */
    public int y;
    /**
     * 格子的数值
     */
    private float value;
    /**
     * 格子绘制的内容
     */
    private String text;
    /**
     * 格子背景颜色
     */
    private int color;
    /**
     * Hidden text: the cell is filled but shows no text.
     */
    private boolean displayText = true;
    /**
     * 占比: the value's share of its column maximum, set by MeasureUtils when it rescales.
     */
    private float rate;

    public Cell(int x, int y, float value, String text) {
        this.x = x;
        this.y = y;
        this.value = value;
        this.text = text;
    }

    /**
     * Text is the value with three decimals, e.g. 1.5 gives "1.500".
     */
    public Cell(int x, int y, float value) {
        this(x, y, value, String.format(Locale.getDefault(), "%.3f", value));
    }

    protected Cell(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        value = in.readFloat();
        text = in.readString();
        color = in.readInt();
        displayText = in.readByte() != 0;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public float getValue() {
        return value;
    }

    /**
     * The text keeps what it was given, as it does in FormCell.
     */
    public void setValue(float value) {
        this.value = value;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    /**
     * A new cell with the same fields, so changing it leaves this one as it is.
     */
    public Cell copy() {
        Cell cell = new Cell(x, y, value, text);
        cell.color = color;
        cell.displayText = displayText;
        cell.rate = rate;
        return cell;
    }

    public String getText() {
        return text;
    }

    public int getColor() {
        return color;
    }

    public Cell setColor(int color) {
        this.color = color;
        return this;
    }

    public boolean isDisplayText() {
        return displayText;
    }

    public Cell setDisplayText(boolean displayText) {
        this.displayText = displayText;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeFloat(value);
        dest.writeString(text);
        dest.writeInt(color);
        dest.writeByte((byte) (displayText ? 1 : 0));
    }
}
