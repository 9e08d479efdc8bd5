package com.lantevik.app.measurecontrol.widget;

import android.os.Parcel;

import java.util.Locale;

public class FormCell extends BaseCell<FormCell> {

    public static final Creator<FormCell> CREATOR = new Creator<FormCell>() {
        @Override
        public FormCell createFromParcel(Parcel in) {
            return new FormCell(in);
        }

        @Override
        public FormCell[] newArray(int size) {
            return new FormCell[size];
        }
    };

    /**
     * Hidden cells are filled but show no text.
     */
    private boolean visible = true;

    /**
     * Not written to the parcel, so it is 0 after unparcelling.
     */
    private float offset;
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

    public FormCell(int column, int row, float value, String text) {
        super(column, row, text);
        this.value = value;
    }

    public FormCell(int column, int row, float value) {
        // Text is the value with three decimals in the default locale. For example, 1.5 gives
        // "1.500", with a comma as separator in some locales.
        super(column, row, String.format(Locale.getDefault(), "%.3f", value));
        this.value = value;
    }

    /**
     * Reads visible, color, value after the base fields, in the exact order writeToParcel writes
     * them.
     */
    protected FormCell(Parcel in) {
        super(in);
        visible = in.readByte() != 0;
        color = in.readInt();
        value = in.readFloat();
    }

    public int getColor() {
        return color;
    }

    public float getOffset() {
        return offset;
    }

    public float getValue() {
        return value;
    }

    public boolean isVisible() {
        return visible;
    }

    public FormCell setColor(int color) {
        this.color = color;
        return this;
    }

    public FormCell setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeByte((byte) (visible ? 1 : 0));
        dest.writeInt(color);
        dest.writeFloat(value);
    }
}
