package com.lantevik.app.measurecontrol.widget;

/**
 * 表格的行标题或列标题. Column titles sit in row 0 (y == 0), row titles in column 0 (x == 0).
 */
public class Title {
    /**
     * 对应第几列
     */
    public int x;
    /**
     * 对应第几行
     */
    public int y;
    /**
     * 标题的数值, e.g. the depth of a column or the position of a row
     */
    private float value;
    /**
     * 标题绘制的内容
     */
    private String text;

    public Title(int x, int y, float value, String text) {
        this.x = x;
        this.y = y;
        this.value = value;
        this.text = text;
    }

    /**
     * Text is the value without a fraction when it is whole, e.g. 10 gives "10" and 2.5 gives
     * "2.5".
     */
    public Title(int x, int y, float value) {
        this(x, y, value, value == (int) value ? String.valueOf((int) value) : String.valueOf(value));
    }

    public String getText() {
        return text;
    }
}
