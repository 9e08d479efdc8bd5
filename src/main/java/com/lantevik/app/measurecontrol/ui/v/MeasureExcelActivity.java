/*
 * Shows a list of measurement cells, passed in the launching intent under EXTRA_CELLS, in a
 * FormView table with three column titles and one untitled row title per cell. Tapping the table
 * toggles full-screen mode and slides the toolbar out or back. The zoom buttons step a shared
 * scale field by 0.3. The draw button flips the table's draw mode and the screen title. A private
 * helper turns raw cells into three cells per row (point, computed depth, colored value), and
 * setColor picks a color band from each value.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityMeasureDrawBinding;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.widget.Cell;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.lantevik.app.measurecontrol.widget.Title;
import com.google.common.collect.ComparisonChain;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MeasureExcelActivity extends AbstractActivity {
    /**
     * Intent extra keys; of these, this class reads only EXTRA_CELLS, as a parcelable ArrayList of
     * Cell.
     */
    public static final String EXTRA_CELLS = "cells";
    public static final String EXTRA_X = "xTitleTexts";
    public static final String EXTRA_Y = "yTitleTexts";
    private ActivityMeasureDrawBinding binding;
    private FormView dataView;
    /**
     * True while the screen is in its normal state, so the next tap on the table enters full
     * screen; each tap flips it.
     */
    private boolean isFullScreen = true;
    /**
     * Zoom factor handed to the table; it starts at 1 and changes by 0.3 per zoom tap with no
     * bound.
     */
    private float scale = 1f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.excel_measure);
        binding = bind(R.layout.activity_measure_draw);
        dataView = binding.dataView;

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        setNavigationBarColor();
        dataView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFullScreen){
                    //隐藏ToolBar
                    binding.toolBar.animate().translationY(-binding.toolBar.getHeight());

                    //全屏显示
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    // getAttributes returns the window's params, and the changed flags take effect
                    // only once they are passed back through setAttributes.
                    attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                    getWindow().setAttributes(attrs);
                    getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    isFullScreen = false;
                }else{
                    //显示ToolBar
                    binding.toolBar.animate().translationY(0);
                    //退出全屏显示
                    WindowManager.LayoutParams attrs = getWindow().getAttributes();
                    attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().setAttributes(attrs);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                    isFullScreen = true;
                }
            }
        });

        // Precondition: the intent must carry EXTRA_CELLS, since cells.size() below is called
        // without a null check.
        ArrayList<Cell> cells = getIntent().getParcelableArrayListExtra(EXTRA_CELLS);

        // Double-brace initializer: an anonymous ArrayList subclass whose instance block adds the
        // three column titles (point, depth, value) with first arguments 1, 2 and 3.
        List<Title> xTitles = new ArrayList<Title>() {{
            add(new Title(1, 0, 0f,getString(R.string.measure_point)));
            add(new Title(2, 0, 0f,getString(R.string.depth)));
            add(new Title(3, 0, 0f,getString(R.string.value)));
        }};
        List<Title> yTitles = new ArrayList<>();
        // One row title per cell, with first argument 0, the row index and empty text; five cells
        // give rows 0 to 4.
        for (int i = 0; i < cells.size(); i++) {
            yTitles.add(new Title(0, i, 0f, ""));
        }
        dataView.setTitle(yTitles, xTitles, true);
        dataView.setShowColTitle(false);
        dataView.setCells(cells);
        binding.setCells(cells);
        binding.btnZoomIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The compound assignment stores the new scale in the field before it is passed,
                // so taps accumulate: two zoom-ins from 1 give about 1.6.
                dataView.setScale(scale += 0.3f);
            }
        });
        binding.btnZoomOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing clamps the scale: from 1, three zoom-outs give about 0.1 and a fourth
                // gives about -0.2.
                dataView.setScale(scale -= 0.3f);
            }
        });
        binding.btnDraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // statu is the mode being switched to; the title is set before the view changes
                // mode.
                boolean statu = !dataView.isDrawModel();
                if (statu)
                    setTitle(getString(R.string.edit_mode));
                else
                    setTitle(R.string.activity_label_measure_draw);
                dataView.setDrawModel(statu);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.getItemId();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_measure_draw_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    private void setNavigationBarColor() {
        // ARGB color with alpha 0x88 over black, so the navigation bar is semi-transparent black.
        getWindow().setNavigationBarColor(0x88000000);
    }

    /**
     * 深度换算中的距离系数
     */
    private final int H_Y_SPACE_DISTANCE_FACTOR = 30;

    /**
     * 深度换算中的比例系数
     */
    private final double Y_DISTANCE_FACTOR = -352.4;

    /**
     * 将测量数据转换为表格单元格（测点、深度、数值三列）
     *
     * @param src 测量采集数据
     * @param isRealDepth 是否显示实际深度
     * @return 表格单元格数据
     */
    private List<Cell> show(List<Cell> src, boolean isRealDepth) {
        // 按 y、x 排序
        Collections.sort(src, new Comparator<Cell>() {
            @Override
            public int compare(Cell t1, Cell t2) {
                // Sorts by y, then by x for ties, so (y=2,x=1) comes before (y=2,x=3), which comes
                // before (y=3,x=0); the caller's list is reordered in place.
                return ComparisonChain.start().compare(t1.y, t2.y).compare(t1.x, t2.x).result();
            }
        });

        int maxCol = 0;
        int maxRow = 0;
        for (Cell cel : src) {
            // Each cell's display text is set from isRealDepth before the cell is logged.
            cel.setDisplayText(isRealDepth);
            maxCol = Math.max(maxCol, cel.y);
            maxRow = Math.max(maxRow, cel.x);
            LogUtils.d("Data Cell", String.format("[%d,%d]=%s", cel.y, (int) (cel.x * 100), cel.getText()));
        }
        List<Cell> cells = new ArrayList<>();
        // The row index i starts at 1, so the n-th sorted cell produces three cells in row n, with
        // first arguments 0 (its y), 1 (depth) and 2 (its value).
        for (int i = 1; i <= src.size(); i++) {
            Cell temp = src.get(i - 1);
            Cell locY = new Cell(0, i, temp.y);
            cells.add(locY);

            // Depth is sqrt(30 / (x * 100)) * -352.4, truncated toward zero: x = 1 gives sqrt(0.3)
            // ≈ 0.5477, times -352.4 ≈ -193.0, so -193. With x = 0 the division yields infinity
            // and the cast gives Integer.MIN_VALUE.
            int realDepth = (int) (Math.sqrt(H_Y_SPACE_DISTANCE_FACTOR / (temp.x * 100.0)) * Y_DISTANCE_FACTOR);
            Cell depth = new Cell(1, i, realDepth);
            cells.add(depth);

            Cell locX = new Cell(2, i, temp.getValue());
            setColor(locX);
            cells.add(locX);
        }
        return cells;
    }

    /**
     * Picks a color by the first upper bound the value falls under, with bounds 0.1, 0.2, 0.4,
     * 0.6, 0.8, 0.9 and 1. For example, 0.5 fails the first three tests and gets 0xffE3FFE3.
     * Values of 1 or more, and NaN, which fails every comparison, get 0x00000000, which is fully
     * transparent.
     */
    private void setColor(Cell locX) {
        float value = locX.getValue();
        if (value < 0.1f) {
            locX.setColor(0xff8B00FF);
        } else if (value < 0.2f) {
            locX.setColor(0xff4C4CFF);
        } else if (value < 0.4) {
            locX.setColor(0xff00FFFF);
        } else if (value < 0.6f) {
            locX.setColor(0xffE3FFE3);
        } else if (value < 0.8f) {
            locX.setColor(0xffFFFF00);
        } else if (value < 0.9f) {
            locX.setColor(0xffFF7F00);
        } else if (value < 1f) {
            locX.setColor(0xffFF0000);
        } else {
            locX.setColor(0x00000000);
        }
    }
}
