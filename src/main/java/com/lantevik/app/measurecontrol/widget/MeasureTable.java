package com.lantevik.app.measurecontrol.widget;

/**
 * 测量表格的样式. Only the style options are held here; FormView draws the table.
 */
public final class MeasureTable {

    private MeasureTable() {
    }

    /**
     * Chained setters store the values as given.
     */
    public static class Options {
        /**
         * 是否按屏幕大小自动调整格子
         */
        public final boolean autoFit;
        /**
         * 格子的边框的尺寸
         */
        public int borderSize;
        /**
         * 格子边框的颜色
         */
        public int borderColor;
        /**
         * 表格背景的颜色
         */
        public int background;

        public Options(boolean autoFit) {
            this.autoFit = autoFit;
        }

        public Options setBorderSize(int borderSize) {
            this.borderSize = borderSize;
            return this;
        }

        public Options setBorderColor(int borderColor) {
            this.borderColor = borderColor;
            return this;
        }

        public Options setBackground(int background) {
            this.background = background;
            return this;
        }
    }
}
