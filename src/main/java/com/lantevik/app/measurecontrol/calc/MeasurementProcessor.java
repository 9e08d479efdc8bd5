/*
 * Chooses one of two display-adjustment pipelines for measured cells by the "config_plan"
 * preference and runs it. Both group cells by their x or y field with Guava's Multimaps.index,
 * sort each group by value, take a trimmed mean over groups larger than 6, then clamp the sorted
 * values to a baseline that rises per rank. The configured pipeline runs optional stages in a
 * fixed order: x groups, y groups, the whole list, resistivity scaling, group balancing and
 * color-code lift, each reading the values the previous stage left. The returned order comes from
 * the last stage that rebuilt or sorted the list.
 */
package com.lantevik.app.measurecontrol.calc;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lantevik.app.measurecontrol.widget.Cell;

import com.google.common.base.Function;
import com.google.common.collect.Multimaps;
import com.google.common.collect.ComparisonChain;
import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Adjusts measured Cell values for display according to the stored "configs" preferences.
 * Every stage changes the value on the Cell objects themselves, so the cells in the caller's
 * list are altered, not only the returned list.
 */
public class MeasurementProcessor {

    /**
     * Returns null when the input is null, through either pipeline.
     */
    public static List<Cell> processMeasurements(Context context, List<Cell> rawMeasureDataList) {

        SharedPreferences sharedPreferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
        // Plan 0, which is also the default when nothing is stored, selects normalizeByGroup; any
        // other value selects applyConfiguredFilters.
        int configPlan = sharedPreferences.getInt("config_plan", 0);
        if (configPlan == 0) {
            return normalizeByGroup(context, rawMeasureDataList);
        } else {
            return applyConfiguredFilters(context, rawMeasureDataList);
        }
    }

    public static List<Cell> applyConfiguredFilters(final Context context, List<Cell> rawMeasureDataList) {
        List<Cell> fillMeasureDataList = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences("configs", Context.MODE_PRIVATE);
        // Every setting defaults to 0, and each stage below runs only when its settings are
        // positive, so with nothing stored the cells come back unchanged, inside a synchronized
        // view of the caller's list.
        float configResistivity = sharedPreferences.getFloat("config_resistivity", 0);

        float confiX = sharedPreferences.getFloat("config_x_range", 0);

        float configXThreshold = sharedPreferences.getFloat("config_x_threshold", 0);

        float configY = sharedPreferences.getFloat("config_y_range", 0);

        float configYThreshold = sharedPreferences.getFloat("config_y_threshold", 0);
        float configZ = sharedPreferences.getFloat("config_z_range", 0);
        float configZThreshold = sharedPreferences.getFloat("config_z_threshold", 0);

        float xSmoothingCoefficient = sharedPreferences.getFloat("x_smoothing_coefficient", 0);
        float ySmoothingCoefficient = sharedPreferences.getFloat("y_smoothing_coefficient", 0);
        float zSmoothingCoefficient = sharedPreferences.getFloat("z_smoothing_coefficient", 0);
        float colorCodeCoefficient = sharedPreferences.getFloat("color_code_coefficient", 0);

        if (rawMeasureDataList == null) {
            return null;
        }
        // This view is backed by the caller's list. The ArrayList copies below hold the same
        // Cell references, so setValue reaches the caller's cells.
        List<Cell> syncedRawMeasureDataList = Collections.synchronizedList(rawMeasureDataList);
        List<Cell> resultList = new ArrayList<>();
        // X stage, run only when both the range factor and the step are positive. Cells are
        // grouped by x in order of first appearance, and groups of 6 or fewer pass through
        // unchanged.
        if (confiX > 0 && configXThreshold > 0) {
            resultList = new ArrayList<>();
            ImmutableMap<Integer, Collection<Cell>> map = Multimaps.index(syncedRawMeasureDataList, new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell formCell) {
                    return formCell.x;
                }
            }).asMap();
            for (Collection<Cell> allCell : map.values()) {
                ArrayList<Cell> rowMeasurePointers = new ArrayList<>(allCell);

                Collections.sort(rowMeasurePointers, new Comparator<Cell>() {
                    @Override
                    public int compare(Cell o1, Cell o2) {
                        float value1 = o1.getValue();
                        float value2 = o2.getValue();
                        return ComparisonChain.start().compare(value1, value2).result();
                    }
                });
                int bumpIndex = 0;
                boolean bump = false;
                if (rowMeasurePointers.size() > 6) {
                    float trimmedSum = 0;
                    // sample is about a tenth of the group, trimmed from each end: with 10 cells
                    // sample is 1, indexes 1 to 8 are summed and the sum is divided by 8.
                    // Requiring more than 6 cells leaves at least one untrimmed cell.
                    int sample = Math.round(0.1F * rowMeasurePointers.size());

                    for (int i = sample; i < rowMeasurePointers.size() - sample; i++) {
                        Cell pointer = rowMeasurePointers.get(i);
                        trimmedSum += pointer.getValue();
                    }
                    float baseValue = trimmedSum / (rowMeasurePointers.size() - 2F * sample);
                    float baseline = baseValue * confiX;


                    // niceBaseline starts at 0, so it ends as the smaller of 0 and the lowest
                    // value; every cell is at or above it, and the first sorted cell therefore
                    // takes the bump.
                    float niceBaseline = 0;
                    for (Cell pointer : rowMeasurePointers) {
                        niceBaseline = Math.min(niceBaseline, pointer.getValue());
                    }
                    for (int i = 0; i < rowMeasurePointers.size(); i++) {
                        Cell pointer = rowMeasurePointers.get(i);

                        if (!bump && pointer.getValue() >= niceBaseline) {
                            pointer.setValue(baseline);
                            bumpIndex = i;
                            bump = true;
                        } else if (bump) {
                            // Each later rank adds one step: with baseline 10 and step 0.1, the
                            // cell 3 ranks after the bump becomes 10 × 1.3 = 13.
                            pointer.setValue(baseline * (1 + (i - bumpIndex) * configXThreshold));
                        }
                    }

                    if (xSmoothingCoefficient > 0) {
                        float sum = 0;
                        float max = 0;
                        for (Cell pointer : rowMeasurePointers) {
                            sum += pointer.getValue();
                            max = Math.max(max, pointer.getValue());
                        }
                        float average = sum / rowMeasurePointers.size();

                        //调节偏差
                        for (Cell pointer : rowMeasurePointers) {
                            float diff = pointer.getValue() - average;
                            // Pulls each value toward the group average by the coefficient: value
                            // 12, average 10 and coefficient 0.5 give 11, and coefficient 1 sets
                            // every cell to the average.
                            float v = pointer.getValue() - diff * xSmoothingCoefficient;
                            pointer.setValue(v);

                        }
                    }
                }
                // Groups are appended in order of first x appearance, so the list leaving this
                // stage is ordered by x group, then by value.
                resultList.addAll(rowMeasurePointers);
            }
        } else {
            // Without the X stage, the list handed on is a synchronized view of the caller's list
            // itself, not a copy.
            resultList = Collections.synchronizedList(rawMeasureDataList);
        }
        // Y stage: the same clamp and smoothing as the X stage, over groups keyed by y and with
        // the Y settings.
        if (configY > 0 && configYThreshold > 0) {
            ImmutableMap<Integer, Collection<Cell>> rowMap = Multimaps.index(Collections.synchronizedList(resultList), new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell formCell) {
                    return formCell.y;
                }
            }).asMap();

            // resultList is replaced only after the index is built, so the grouping reads the X
            // stage's output.
            resultList = new ArrayList<>();
            for (Collection<Cell> rowMeasurePointers : rowMap.values()) {

                ArrayList<Cell> colMeasurePointers = new ArrayList<>(rowMeasurePointers);

                Collections.sort(colMeasurePointers, new Comparator<Cell>() {
                    @Override
                    public int compare(Cell o1, Cell o2) {
                        float value1 = o1.getValue();
                        float value2 = o2.getValue();
                        return ComparisonChain.start().compare(value1, value2).result();
                    }
                });
                int bumpIndex = 0;
                boolean bump = false;
                if (colMeasurePointers.size() > 6) {
                    float trimmedSum = 0;
                    int sample = Math.round(0.1F * colMeasurePointers.size());
                    for (int i = sample; i < colMeasurePointers.size() - sample; i++) {
                        Cell pointer = colMeasurePointers.get(i);
                        trimmedSum += pointer.getValue();
                    }
                    float baseValue = trimmedSum / (colMeasurePointers.size() - 2F * sample);
                    float baseline = baseValue * configY;

                    float niceBaseline = 0;
                    for (Cell pointer : colMeasurePointers) {
                        niceBaseline = Math.min(niceBaseline, pointer.getValue());
                    }
                    for (int i = 0; i < colMeasurePointers.size(); i++) {
                        Cell pointer = colMeasurePointers.get(i);
                        if (!bump && pointer.getValue() >= niceBaseline) {
                            pointer.setValue(baseline);
                            bumpIndex = i;
                            bump = true;
                        } else if (bump) {
                            pointer.setValue(baseline * (1F + (i - bumpIndex) * configYThreshold));
                        }
                    }
                    if (ySmoothingCoefficient > 0) {
                        float sum = 0;
                        float max = 0;
                        for (Cell pointer : colMeasurePointers) {
                            sum += pointer.getValue();
                            max = Math.max(max, pointer.getValue());
                        }
                        float average = sum / colMeasurePointers.size();

                        for (Cell pointer : colMeasurePointers) {
                            float diff = pointer.getValue() - average;
                            float v = pointer.getValue() - diff * ySmoothingCoefficient;
                            pointer.setValue(v);
                        }
                    }
                }
                resultList.addAll(colMeasurePointers);
            }
        } else if (resultList.size() == 0) {
            resultList = Collections.synchronizedList(rawMeasureDataList);
        }
        if (configZ > 0 && configZThreshold > 0) {
            // Z stage treats the whole list as one group. When neither grouping stage ran,
            // resultList is a view of the caller's list, so this sort reorders the caller's list
            // as well.
            Collections.sort(resultList, new Comparator<Cell>() {
                @Override
                public int compare(Cell o1, Cell o2) {
                    float value1 = o1.getValue();
                    float value2 = o2.getValue();
                    return ComparisonChain.start().compare(value1, value2).result();
                }
            });
            int bumpIndex = 0;
            boolean bump = false;
            if (resultList.size() > 6) {
                float trimmedSum = 0;
                int sample = Math.round(0.1F * resultList.size());

                for (int i = sample; i < resultList.size() - sample; i++) {
                    Cell pointer = resultList.get(i);
                    trimmedSum += pointer.getValue();
                }
                float baseValue = trimmedSum / (resultList.size() - 2F * sample);
                // Same trimmed mean and rising clamp as the grouped stages, computed once over all
                // cells.
                float baseline = baseValue * configZ;
                float niceBaseline = 0;
                for (Cell pointer : resultList) {
                    niceBaseline = Math.min(niceBaseline, pointer.getValue());
                }
                Log.w("最小值", "" + niceBaseline);

                for (int i = 0; i < resultList.size(); i++) {
                    Cell pointer = resultList.get(i);
                    Log.w("原始值", "" + pointer.getValue());
                    if (!bump && pointer.getValue() >= niceBaseline) {
                        pointer.setValue(baseline);
                        bumpIndex = i;
                        bump = true;
                    } else if (bump) {
                        pointer.setValue(baseline * (1 + (i - bumpIndex) * configZThreshold));
                    }
                }
                if (zSmoothingCoefficient > 0) {
                    float sum = 0;
                    float max = 0;
                    for (Cell pointer : resultList) {
                        sum += pointer.getValue();
                        max = Math.max(max, pointer.getValue());
                    }
                    float average = sum / resultList.size();

                    for (Cell pointer : resultList) {
                        float diff = pointer.getValue() - average;
                        float v = pointer.getValue() - diff * zSmoothingCoefficient;
                        pointer.setValue(v);
                    }
                }
            }
        }

        if (configResistivity > 0) {

            Multimaps.index(resultList, new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell formCell) {
                    return formCell.x;
                }
            }).asMap();
            float max = 0;

            for (Cell pointer : resultList) {
                max = Math.max(max, pointer.getValue());
            }
            Log.w("最大值：", max + "");
            int length = resultList.size();
            for (Cell pointer : resultList) {
                // Scales so the largest value becomes configResistivity: with max 40 and a setting
                // of 10, a value of 20 becomes 5.
                pointer.setValue(pointer.getValue() / max * configResistivity);
            }
        }


        int medianParameter = 0;
        medianParameter = sharedPreferences.getInt("median", 0);
        // Balancing stage, repeated as many times as the "median" setting; it groups by x for the
        // rescaling and by y only to count rows.
        if (medianParameter > 0) {
            Log.w("median", medianParameter + "");
            List<Cell> fillBlankList = Collections.synchronizedList(resultList);
            ImmutableMap<Integer, Collection<Cell>> rangeMap = Multimaps.index(fillBlankList, new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell formCell) {
                    return formCell.x;
                }
            }).asMap();

            float sum = 0;
            for (Cell pointer : resultList) {
                sum += pointer.getValue();
            }
            ImmutableMap<Integer, Collection<Cell>> rowMap = Multimaps.index(fillBlankList, new Function<Cell, Integer>() {
                @Override
                public Integer apply(Cell formCell) {
                    return formCell.y;
                }
            }).asMap();


            // Target sum per x group is the total of all values divided by the number of distinct
            // y values: a total of 600 over 12 rows gives 50.
            float averageRow = sum / rowMap.size();
            resultList = new ArrayList<>();

            // The list is rebuilt in x-group order with each group sorted by value; groups of 6 or
            // fewer are appended with their values unchanged.
            for (Collection<Cell> allCell : rangeMap.values()) {


                ArrayList<Cell> rowMeasurePointers = new ArrayList<>(allCell);
                Collections.sort(rowMeasurePointers, new Comparator<Cell>() {
                    @Override
                    public int compare(Cell o1, Cell o2) {
                        float value1 = o1.getValue();
                        float value2 = o2.getValue();
                        return ComparisonChain.start().compare(value1, value2).result();
                    }
                });

                if (rowMeasurePointers.size() > 6) {
                    // Each pass multiplies the group by averageRow divided by its current sum. With
                    // averageRow 50 and a group sum of 100, the first pass halves the values and
                    // the second multiplies them by 1.
                    for (int m = 1; m <= medianParameter; m++) {
                        float sumInner = 0;

                        for (int i = 0; i < rowMeasurePointers.size(); i++) {
                            Cell pointer = rowMeasurePointers.get(i);
                            sumInner += pointer.getValue();
                        }
                        float medianRate = averageRow / sumInner;
                        for (int i = 0; i < rowMeasurePointers.size(); i++) {

                            Cell pointer = rowMeasurePointers.get(i);
                            pointer.setValue(pointer.getValue() * medianRate);
                        }
                    }
                    resultList.addAll(rowMeasurePointers);
                } else {
                    resultList.addAll(rowMeasurePointers);
                }

            }
        }
        float max = 0;
        if (colorCodeCoefficient > 0) {

            for (Cell pointer : resultList) {
                max = Math.max(max, pointer.getValue());
            }

            for (Cell pointer : resultList) {
                // Lifts each value toward the maximum: with max 20, value 10 and coefficient 0.5
                // the value becomes 15, while the largest cell keeps its value.
                float plus = (max - pointer.getValue()) * colorCodeCoefficient;
                pointer.setValue(pointer.getValue() + plus);
            }
        }
        return resultList;
    }

    /**
     * Col groups with more than 6 cells are clamped against three times their trimmed mean. Each
     * row is then rescaled so its largest value equals the overall largest value, and the
     * row-relative ratio is stored as the offset. Null input gives null.
     */
    public static List<Cell> normalizeByGroup(Context context, List<Cell> rawMeasureDataList) {
        if(rawMeasureDataList == null){
            return null;
        }
        // First pass groups by x in order of first appearance and sorts each group by value.
        ImmutableMap<Integer, Collection<Cell>> map = Multimaps.index(Collections.synchronizedList(rawMeasureDataList), new Function<Cell, Integer>() {
            @Override
            public Integer apply(Cell formCell) {
                return formCell.x;
            }
        }).asMap();

        List<Cell> list = new ArrayList<>();
        for (Collection<Cell> allCell : map.values()) {
            ArrayList<Cell> rowMeasurePointers = new ArrayList<>(allCell);

            Collections.sort(rowMeasurePointers, new Comparator<Cell>() {
                @Override
                public int compare(Cell o1, Cell o2) {
                    float value1 = o1.getValue();
                    float value2 = o2.getValue();
                    return ComparisonChain.start().compare(value1, value2).result();
                }
            });
            int bumpIndex = 0;
            boolean bump = false;
            if (rowMeasurePointers.size() > 6) {
                float trimmedSum = 0;
                int sample = Math.round(0.1F * rowMeasurePointers.size());

                for (int i = sample; i < rowMeasurePointers.size() - sample; i++) {
                    Cell pointer = rowMeasurePointers.get(i);
                    trimmedSum += pointer.getValue();
                }
                float baseValue = trimmedSum / (rowMeasurePointers.size() - 2F * sample);
                // The clamp threshold is three times the trimmed mean; the trimming works as in
                // the configured stages.
                float baseline = baseValue * 3;
                for (int i = 0; i < rowMeasurePointers.size(); i++) {
                    Cell pointer = rowMeasurePointers.get(i);
                    // Unlike the configured stages, the bump starts only at the first sorted cell
                    // reaching the threshold, and cells below it keep their values.
                    if (!bump && pointer.getValue() >= baseline) {
                        pointer.setValue(baseline);
                        bump = true;
                        bumpIndex = i;
                    } else if (bump) {
                        // No 1 + here: with baseline 30 and the bump at rank 5, rank 6 becomes 36
                        // and rank 7 becomes 72.
                        pointer.setValue(baseline * ((i - bumpIndex) * 1.20F));
                    }
                }
            }
            list.addAll(rowMeasurePointers);
        }

        // Second pass groups the clamped cells by y and scales them against the overall maximum
        // measured after clamping.
        ImmutableMap<Integer, Collection<Cell>> colMap = Multimaps.index(list, new Function<Cell, Integer>() {
            @Override
            public Integer apply(Cell formCell) {
                return formCell.y;
            }
        }).asMap();
        // overallMax starts at 0, so when no value is positive it stays 0 and every value becomes
        // 0.
        float overallMax = 0;
        for (Cell operatingPointer : list) {
            overallMax = Math.max(overallMax, operatingPointer.getValue());
        }
        ArrayList<Cell> normalizeList = new ArrayList<>();
        for (Collection<Cell> allCell : colMap.values()) {
            ArrayList<Cell> rowMeasurePointers = new ArrayList<>(allCell);
            float max = 0;
            for (Cell pointer : rowMeasurePointers) {
                max = Math.max(max, pointer.getValue());
            }
            //校正：百分之百
            for (Cell pointer : rowMeasurePointers) {
                // The ratio to the group maximum is at most 1 when the maximum is positive.
                // Multiplying by overallMax gives every group the same top value. A group with no
                // positive value gets rate 0.
                float rate = max > 0 ? pointer.getValue() / max : 0;
                pointer.setRate(rate);
                // With a group maximum of 20 and an overall maximum of 50, a value of 10 gets rate
                // 0.5 and becomes 25.
                pointer.setValue(rate * overallMax);
            }
            normalizeList.addAll(rowMeasurePointers);
        }
        Collections.sort(normalizeList, new Comparator<Cell>() {
            @Override
            public int compare(Cell o1, Cell o2) {

                // Result is ordered by y, then by x.
                return ComparisonChain.start().compare(o1.y, o2.y).compare(o1.x, o2.x).result();
            }
        });
        return normalizeList;
    }
}
