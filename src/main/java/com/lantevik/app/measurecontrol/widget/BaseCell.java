package com.lantevik.app.measurecontrol.widget;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable: 向外部提供跨进程访问数据
 *
 * @param <T> cell
 */
public abstract class BaseCell<T extends BaseCell> implements Parcelable {

    /**
     * 对应第几列
     */
    public int x;
    /**
     * 对应第几行
     */
    public int y;
    /**
     * 格子绘制的内容
     */
    private String text;

    /**
     * x (column) and y (row) are grid indices; FormView treats 0 as the title row or column.
     */
    public BaseCell(int x, int y, String text) {
        this.x = x;
        this.y = y;
        this.text = text;
    }

    /**
     * Reads x, y, text in the order writeToParcel writes them. Subclasses read their fields
     * after this.
     */
    protected BaseCell(Parcel in) {
        x = in.readInt();
        y = in.readInt();
        text = in.readString();
    }

    public String getText() {
        return text;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * Returns this as T so chained calls keep the subclass type.
     */
    @SuppressWarnings("unchecked")
    public T setText(String text) {
        this.text = text;
        return (T) this; // subclass
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(x);
        dest.writeInt(y);
        dest.writeString(text);

    }
}
