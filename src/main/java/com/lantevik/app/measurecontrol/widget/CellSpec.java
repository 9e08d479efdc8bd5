package com.lantevik.app.measurecontrol.widget;

/**
 * Plain holder; setters store values without checks. All fields start at zero.
 */
public class CellSpec {

    /**
     * The cell span
     */
    private int span;

    /**
     * The cell padding
     */
    private int padding;

    /**
     * The weight of this cell
     */
    private float weight;

    /**
     * Get the cell padding
     * @return The cell padding
     */
    public int getPadding() {
        return padding;
    }

    /**
     * Get the cell span
     * @return The cell span
     */
    public int getSpan() {
        return span;
    }

    /**
     * Get the weight of this cell
     * @return The weight of this cell
     */
    public float getWeight() {
        return weight;
    }

    /**
     * Set the cell padding
     * @param padding The cell padding
     */
    public void setPadding(int padding) {
        this.padding = padding;
    }

    /**
     * Set the cell span
     * @param span The cell span
     */
    public void setSpan(int span) {
        this.span = span;
    }

    /**
     * Set the cell weight
     * @param weight The weight of this cell
     */
    public void setWeight(float weight) {
        this.weight = weight;
    }
}
