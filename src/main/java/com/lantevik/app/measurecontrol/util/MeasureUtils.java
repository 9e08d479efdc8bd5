/*
 * Rescales the values of measured grid cells, where each Cell carries x and y grid coordinates and
 * a value. fixPoint copies the cells and uses the "config_plan" preference to pass them to
 * fixPointOld (plan 0) or to fixPointNew. fixPointOld lifts the upper part of each column relative
 * to a trimmed mean and then rescales each row against the overall maximum. fixPointNew runs a
 * chain of optional steps, each switched on by positive values in the "configs" preferences:
 * column, row and whole-grid lifting with smoothing, scaling to a resistivity, equalizing column
 * sums, and pulling values toward the maximum. Every step changes Cell values in place and passes
 * the same objects on, so the order of the steps matters.
 */
package com.lantevik.app.measurecontrol.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lantevik.app.measurecontrol.widget.Cell;
import com.google.common.base.Function;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.Multimaps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class MeasureUtils {

    /**
     * 补点
     *
     * @param context 上下文
     * @param points  测量点
     */
    public static List<Cell> fixPoint(Context context, List<Cell> points) {
        SharedPreferences prefs = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
        // A missing "config_plan" reads as 0 and selects fixPointOld.
        int plan = prefs.getInt("config_plan", 0);
        List<Cell> temp = new ArrayList<>();
        // The algorithms below call setValue on what copy() returns, not on the Cell objects in
        // points.
        for (Cell item : points) {
            temp.add(item.copy());
        }
        if (plan == 0) {
            return fixPointOld(context, temp);
        } else {
            return fixPointNew(context, temp);
        }
    }

    /**
     * 通用 补点算法
     */
    public static List<Cell> fixPointOld(Context context, List<Cell> result) {
        // A null list returns null, and an empty list returns an empty list because no groups
        // form.
        if (result == null) {
            return null;
        }
        // Groups cells by column x. Guava's Multimaps.index keeps each key's cells in input order,
        // and asMap gives one collection per distinct x.
        Map<Integer, Collection<Cell>> pointMap = Multimaps.index(result, new Function<Cell, Integer>() {
            @Override
            public Integer apply(Cell input) {
                return input.x;
            }
        }).asMap();
        List<Cell> entitys = new ArrayList<>();
        for (Collection<Cell> pointList : pointMap.values()) {
            ArrayList<Cell> xList = new ArrayList<>(pointList);
            // Sorting ascending by value means the loop below meets small values first, so the
            // first cell that reaches eValue marks where the lifted tail starts.
            Collections.sort(xList, new Comparator<Cell>() {
                @Override
                public int compare(Cell lhs, Cell rhs) {
                    return ComparisonChain.start().compare(lhs.getValue(), rhs.getValue()).result();
                }
            });

            // Columns of six or fewer cells pass through unchanged. For larger columns, offset
            // drops about 10% of the cells at each end: with 10 cells offset is 1, so indices 1 to
            // 8 are summed and the sum is divided by 8.
            if (xList.size() > 6) {
                float trimmedSum = 0;
                int offset = Math.round(xList.size() * 0.1f);
                for (int i = offset; i < xList.size() - offset; i++) {
                    Cell entity = xList.get(i);
                    trimmedSum += entity.getValue();
                }
                // eValue is three times the trimmed mean, so a trimmed mean of 2 gives 6.
                float eValue = ((trimmedSum) / ((xList.size() - offset * 2)) * 3);
                boolean newData = false;
                int position = 0;
                // Cells below eValue keep their values. The first cell at or above eValue is set
                // to eValue, and each later cell i becomes (i - position) * 1.2 * eValue: with
                // position 7 and eValue 6, index 8 gets 7.2 and index 9 gets 14.4.
                for (int i = 0; i < xList.size(); i++) {
                    Cell entity = xList.get(i);
                    if (!newData && entity.getValue() >= eValue) {
                        entity.setValue(eValue);
                        position = i;
                        newData = true;
                    } else if (newData) {
                        entity.setValue((i - position) * 1.2f * eValue);
                    }
                }
            }
            // entitys collects the columns one after another, each sorted by value.
            entitys.addAll(xList);
        }
        // This grouping is by y, so each row is rescaled against its own largest
        // value.
        Map<Integer, Collection<Cell>> yPointMap = Multimaps.index(entitys, new Function<Cell, Integer>() {
            @Override
            public Integer apply(Cell input) {
                return input.y;
            }
        }).asMap();


        // The overall maximum is taken after the column step, over every cell of the grid.
        float maxPointValue = 0;
        for (Cell item : entitys) {
            maxPointValue = Math.max(maxPointValue, item.getValue());
        }
        List<Cell> ethers = new ArrayList<>();

        for (Collection<Cell> yPointList : yPointMap.values()) {
            ArrayList<Cell> yList = new ArrayList<>(yPointList);
            float targetValue = 0;
            for (Cell item : yList) {
                targetValue = Math.max(targetValue, item.getValue());
            }
            // rate is the cell's share of its row maximum, and value maps that share onto the
            // overall maximum. A row with no positive value gets rate 0.
            for (Cell item : yList) {
                float nv = targetValue > 0 ? item.getValue() / targetValue : 0;
                item.setRate(nv);
                item.setValue(nv * maxPointValue);
            }
            ethers.addAll(yList);
        }
        // Rows by y, then columns by x, so the caller receives row-major order.
        Collections.sort(ethers, new Comparator<Cell>() {
            @Override
            public int compare(Cell lhs, Cell rhs) {
                return ComparisonChain.start().compare(lhs.y, rhs.y).compare(lhs.x, rhs.x).result();
            }
        });
        return ethers;
    }

    public static List<Cell> fixPointNew(Context context, List<Cell> result) {
        List<Cell> all = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
        // Every setting defaults to 0 when absent, and each step below runs only when its settings
        // are positive, so empty preferences leave every value as it was.
        float config_resistivity = prefs.getFloat("config_resistivity", 0f);
        //x
        float config_x_range = prefs.getFloat("config_x_range", 0f);
        float config_x_threshold = prefs.getFloat("config_x_threshold", 0f);
        //y
        float config_y_range = prefs.getFloat("config_y_range", 0f);
        float config_y_threshold = prefs.getFloat("config_y_threshold", 0f);
        //z
        float config_z_range = prefs.getFloat("config_z_range", 0f);
        float config_z_threshold = prefs.getFloat("config_z_threshold", 0f);
        //smooth
        float x_smoothing_coefficient = prefs.getFloat("x_smoothing_coefficient", 0f);
        float y_smoothing_coefficient = prefs.getFloat("y_smoothing_coefficient", 0f);
        float z_smoothing_coefficient = prefs.getFloat("z_smoothing_coefficient", 0f);

        //合并情况
        float iff_effect = prefs.getFloat("color_code_coefficient", 0f);
        // The null check runs after the preferences are read, and null input returns null.
        if (result == null) {
            return null;
        }
        // sync copies only the list, so the X step regroups and changes the same Cell objects that
        // result holds.
        List<Cell> sync = new ArrayList<>(result);
        List<Cell> entitys = new ArrayList<>();
        //X补点
        if (config_x_range > 0 && config_x_threshold > 0) {
            entitys = new ArrayList<>();
            // X step: works column by column like fixPointOld, but the factors come from the x
            // settings.
            Map<Integer, Collection<Cell>> pointMap = Multimaps.index(sync, new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell input) {
                    return input.x;
                }
            }).asMap();

            for (Collection<Cell> pointList : pointMap.values()) {
                ArrayList<Cell> xList = new ArrayList<>(pointList);
                Collections.sort(xList, new Comparator<Cell>() {
                    @Override
                    public int compare(Cell lhs, Cell rhs) {
                        return ComparisonChain.start().compare(lhs.getValue(), rhs.getValue()).result();
                    }
                });

                if (xList.size() > 6) {
                    float trimmedSum = 0;
                    int offset = Math.round(xList.size() * 0.1f);
                    for (int i = offset; i < xList.size() - offset; i++) {
                        Cell entity = xList.get(i);
                        trimmedSum += entity.getValue();
                    }
                    // eValue is the trimmed mean times config_x_range in place of fixPointOld's
                    // fixed 3.
                    float eValue = ((trimmedSum) / ((xList.size() - offset * 2)) * config_x_range);

                    // minXValue starts at 0, so it ends as the smallest value if any value is
                    // negative, and as 0 otherwise.
                    float minXValue = 0;
                    for (Cell item : xList) {
                        minXValue = Math.min(minXValue, item.getValue());
                    }

                    boolean newData = false;
                    int position = 0;
                    // The list is sorted ascending and minXValue is no larger than its first
                    // value, so the first cell meets the test and position is 0. Each later cell i
                    // becomes (1 + threshold * i) * eValue: with threshold 0.1 and eValue 5, index
                    // 2 becomes 6.
                    for (int i = 0; i < xList.size(); i++) {
                        Cell entity = xList.get(i);
                        if (!newData && entity.getValue() >= minXValue) {
                            entity.setValue(eValue);
                            position = i;
                            newData = true;
                        } else if (newData) {
                            entity.setValue((1 + config_x_threshold * (i - position)) * eValue);
                        }
                    }

                    // Smoothing moves each value toward xmid by the coefficient: 1 sets every cell
                    // to xmid, and 0.5 halves each cell's distance from it.
                    if (x_smoothing_coefficient > 0) {
                        // the sum continues from the trimmed sum above
                        float xmid = trimmedSum;
                        float maxX = 0;
                        for (Cell item : xList) {
                            xmid += item.getValue();
                            maxX = Math.max(maxX, item.getValue());
                        }
                        // The divisor is the cell count alone. With trimmedSum 16 and current
                        // values summing 60 over 10 cells, xmid is 7.6.
                        xmid = xmid / xList.size();
                        for (Cell item : xList) {
                            float value = item.getValue() - (item.getValue() - xmid) * x_smoothing_coefficient;
                            item.setValue(value);
                        }
                    }
                }
                // Columns of six or fewer cells are appended unchanged.
                entitys.addAll(xList);
            }
        } else {
            // With the X step off, entitys is a synchronized view backed by result, so later
            // sorting or value changes act on result itself.
            entitys = Collections.synchronizedList(result);
        }
        //x补点结束

        //Y补点
        if (config_y_range > 0 && config_y_threshold > 0) {
            // Y step: the same procedure as the X step, grouping the X step's output by row y and
            // using the y range, threshold and smoothing settings.
            Map<Integer, Collection<Cell>> yPointMap = Multimaps.index(Collections.synchronizedList(entitys), new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell input) {
                    return input.y;
                }
            }).asMap();
            // entitys is rebuilt from the row groups, so its order becomes row by row, with each
            // row sorted by value.
            entitys = new ArrayList<>();

            for (Collection<Cell> pointList : yPointMap.values()) {
                ArrayList<Cell> xList = new ArrayList<>(pointList);
                Collections.sort(xList, new Comparator<Cell>() {
                    @Override
                    public int compare(Cell lhs, Cell rhs) {
                        return ComparisonChain.start().compare(lhs.getValue(), rhs.getValue()).result();
                    }
                });

                if (xList.size() > 6) {
                    float trimmedSum = 0;
                    int offset = Math.round(xList.size() * 0.1f);
                    for (int i = offset; i < xList.size() - offset; i++) {
                        Cell entity = xList.get(i);
                        trimmedSum += entity.getValue();
                    }
                    // With a trimmed mean of 4 and config_y_range 2, eValue is 8, and the cell at
                    // index 3 with threshold 0.5 becomes 20.
                    float eValue = ((trimmedSum) / ((xList.size() - offset * 2)) * config_y_range);

                    float minXValue = 0;
                    for (Cell item : xList) {
                        minXValue = Math.min(minXValue, item.getValue());
                    }

                    boolean newData = false;
                    int position = 0;
                    for (int i = 0; i < xList.size(); i++) {
                        Cell entity = xList.get(i);
                        if (!newData && entity.getValue() >= minXValue) {
                            entity.setValue(eValue);
                            position = i;
                            newData = true;
                        } else if (newData) {
                            entity.setValue((1 + config_y_threshold * (i - position)) * eValue);
                        }
                    }

                    if (y_smoothing_coefficient > 0) {
                        // the sum continues from the trimmed sum above
                        float xmid = trimmedSum;
                        float maxX = 0;
                        for (Cell item : xList) {
                            xmid += item.getValue();
                            maxX = Math.max(maxX, item.getValue());
                        }
                        xmid = xmid / xList.size();
                        for (Cell item : xList) {
                            float value = item.getValue() - (item.getValue() - xmid) * y_smoothing_coefficient;
                            item.setValue(value);
                        }
                    }
                }
                entitys.addAll(xList);
            }
        } else if (entitys.size() == 0) {
            // With the Y step off, entitys keeps the X step's output and falls back to result only
            // when it is empty.
            entitys = Collections.synchronizedList(result);
        }
        //Y补点结束

        //开始Z补点
        if (config_z_range > 0 && config_z_threshold > 0) {
            // Z step: treats the whole grid as one group. It sorts entitys in place by value, so
            // the later steps see the cells in ascending value order.
            List<Cell> xList = entitys;
            Collections.sort(xList, new Comparator<Cell>() {
                @Override
                public int compare(Cell lhs, Cell rhs) {
                    return ComparisonChain.start().compare(lhs.getValue(), rhs.getValue()).result();
                }
            });

            if (xList.size() > 6) {
                float trimmedSum = 0;
                int offset = Math.round(xList.size() * 0.1f);
                for (int i = offset; i < xList.size() - offset; i++) {
                    Cell entity = xList.get(i);
                    trimmedSum += entity.getValue();
                }
                // eValue is the trimmed mean of all cells times config_z_range, and grids of six
                // or fewer cells keep their values.
                float eValue = ((trimmedSum) / ((xList.size() - offset * 2)) * config_z_range);

                float minXValue = 0;
                for (Cell item : xList) {
                    minXValue = Math.min(minXValue, item.getValue());
                }
                Log.w("最小值", minXValue + "");
                boolean newData = false;
                int position = 0;
                for (int i = 0; i < xList.size(); i++) {
                    Cell entity = xList.get(i);
                    Log.w("原始值", entity.getValue() + "");
                    if (!newData && entity.getValue() >= minXValue) {
                        entity.setValue(eValue);
                        position = i;
                        newData = true;
                    } else if (newData) {
                        entity.setValue((1 + config_z_threshold * (i - position)) * eValue);
                    }
                }

                if (z_smoothing_coefficient > 0) {
                    // the sum continues from the trimmed sum above
                    float xmid = trimmedSum;
                    float maxX = 0;
                    for (Cell item : xList) {
                        xmid += item.getValue();
                        maxX = Math.max(maxX, item.getValue());
                    }
                    xmid = xmid / xList.size();
                    for (Cell item : xList) {
                        float value = item.getValue() - (item.getValue() - xmid) * z_smoothing_coefficient;
                        item.setValue(value);
                    }
                }
            }
        }
        //z补点结束

        //开始等值同比例映射

        if (config_resistivity > 0) {
            // Resistivity step: divides each value by the grid maximum and multiplies it by
            // config_resistivity, so the largest cell becomes exactly config_resistivity. With a
            // maximum of 8 and a resistivity of 100, a value of 2 becomes 25.
            Map<Integer, Collection<Cell>> xMap = Multimaps.index(entitys, new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell input) {
                    return input.x;
                }
            }).asMap();
            float max = 0;
            for (Cell item : entitys) {
                max = Math.max(max, item.getValue());
            }
            Log.w("最大值：", max + "");
            for (Cell item : entitys) {
                float value = config_resistivity * (item.getValue() / max);
                item.setValue(value);
            }
        }

        // 结束等值同比例映射
        int median = prefs.getInt("median", 0);
        //计算中值
        if (median > 0) {
            Log.w("median", median + "");
            List<Cell> sou = Collections.synchronizedList(entitys);
            // Both groupings read the same list sou before entitys is replaced, so the columns and
            // the row count come from the previous step's cells.
            Map<Integer, Collection<Cell>> xMap = Multimaps.index(sou, new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell input) {
                    return input.x;
                }
            }).asMap();

            float total = 0;
            for (Cell item : entitys) {
                total += item.getValue();
            }
            Map<Integer, Collection<Cell>> yMap = Multimaps.index(sou, new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell input) {
                    return input.y;
                }
            }).asMap();
            // standard is the grid total divided by the number of distinct rows, and each column
            // is scaled toward it. Twelve rows totalling 600 give a target column sum of 50.
            float standard = total / yMap.size();
            entitys = new ArrayList<>();
            // entitys is rebuilt column by column, each column sorted by value. Columns of six or
            // fewer cells keep their values.
            for (Collection<Cell> v : xMap.values()) {
                ArrayList<Cell> values = new ArrayList<>(v);
                Collections.sort(values, new Comparator<Cell>() {
                    @Override
                    public int compare(Cell lhs, Cell rhs) {
                        return ComparisonChain.start().compare(lhs.getValue(), rhs.getValue()).result();
                    }
                });

                if (values.size() > 6) {
                    // Each pass multiplies the column by standard over its sum. A sum of 20 with
                    // standard 10 halves the values to a sum of 10, and the next pass multiplies
                    // by 1.
                    for (int i = 1; i <= median; i++) {
                        float sum = 0;
                        for (int j = 0; j < values.size(); j++) {
                            sum += values.get(j).getValue();
                        }
                        float coefficient = standard / sum;
                        for (int j = 0; j < values.size(); j++) {
                            Cell entity = values.get(j);
                            entity.setValue(entity.getValue() * coefficient);
                        }
                    }
                }
                entitys.addAll(values);
            }
        }

        // Pulls each value toward the grid maximum by the fraction iff_effect. With a maximum of
        // 10 and iff_effect 0.5, a value of 4 becomes 7, and an iff_effect of 1 would set every
        // cell to 10.
        if (iff_effect > 0) {
            float maxValue = 0;
            for (Cell item : entitys) {
                maxValue = Math.max(maxValue, item.getValue());
            }
            for (Cell item : entitys) {
                item.setValue(item.getValue() + iff_effect * (maxValue - item.getValue()));
            }
        }
        // When the X and Y steps were skipped, this is the view backed by result and not a new
        // list.
        return entitys;
    }
}
