package com.lantevik.app.measurecontrol.widget;

/**
 * 曲线图上的一个点: 测点位置, 深度和测量值. Passed to the line-chart screens as Gson JSON.
 */
public class Point {
    /**
     * 测点位置
     */
    private int point;
    /**
     * 深度
     */
    private int depth;
    /**
     * 测量值
     */
    private float value;

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getDepth() {
        return depth;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
