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
    public int col;
    /**
     * 对应第几行
     */
    public int row;
    /**
     * 格子绘制的内容
     */
    private String text;

    /**
     * col and row are grid indices; FormView treats 0 as the title row or column.
     */
    public BaseCell(int col, int row, String text) {
        this.col = col;
        this.row = row;
        this.text = text;
    }

    /**
     * Reads col, row, text in the order writeToParcel writes them. Subclasses read their fields
     * after this.
     */
    protected BaseCell(Parcel in) {
        col = in.readInt();
        row = in.readInt();
        text = in.readString();
    }

    public String getText() {
        return text;
    }

    public int getCol() {
        return col;
    }

    public int getRow() {
        return row;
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
        dest.writeInt(col);
        dest.writeInt(row);
        dest.writeString(text);

    }
}
