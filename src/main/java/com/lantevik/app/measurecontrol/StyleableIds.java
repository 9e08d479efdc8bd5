package com.lantevik.app.measurecontrol;

/**
 * The styleable attribute arrays that widget.ColorSeekBar and widget.FormView read by position.
 * res/values/attrs.xml declares them in the order the widgets read.
 */
public final class StyleableIds {
    public static final int[] ColorSeekBar = R.styleable.ColorSeekBar;
    public static final int[] FormView = R.styleable.FormView;

    private StyleableIds() {
    }
}
