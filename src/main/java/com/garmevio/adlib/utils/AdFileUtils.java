/*
 * Extracts values from tab- or comma-separated text lines, which are read from a file through
 * IoUtils or passed in directly. One path collects the distinct numeric entries of a column and
 * orders them by numeric value. The other takes the first line's fields as column names, or
 * generates letter names when that line looks like data. Both work on whole lines in memory and
 * keep no state between calls.
 */
package com.garmevio.adlib.utils;

import com.garmevio.adlib.enums.SortType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

public class AdFileUtils {


    /**
     * X Y Z 获取一列数
     *
     * @param file
     * @return
     */
    public static List<String> getFileColumnByIdx(File file, SortType sortType, int idx) throws Exception {
        return getFileColumnByIdx(IoUtils.readByPath(file), sortType, idx);
    }

    /**
     * 获取头部
     *
     * @param file
     * @return
     * @throws Exception
     */
    public static List<String> getFileBasicHeader(File file) throws Exception {
        return getFileBasicHeader(IoUtils.readByPath(file));
    }

    /**
     * A line is skipped when it has fewer than idx+1 tab fields or its entry at idx is blank or
     * non-numeric. The TreeSet removes only exact duplicate strings, so "9" and "9.0" both
     * survive. The list is then re-sorted numerically because the set's own order is by text.
     * Example: "10", "9", "9" gives [9, 10] for ASC and [10, 9] otherwise.
     */
    public static List<String> getFileColumnByIdx(List<String> lines, SortType sortType, int idx) {
        Set<String> values = new TreeSet<>();
        for (String line : lines) {
            String[] splits = line.split("\\t");
            if (splits.length <= idx) {
                continue;
            }
            String item = splits[idx];
            if (StringUtils.isBlank(item)) {
                continue;
            }
            if (!NumUtils.isNum(item)) {
                continue;
            }
            values.add(item);
        }
        List<String> list = new ArrayList<>();
        if (values.size() == 0) {
            return list;
        }
        list.addAll(values);
        Collections.sort(list, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                if (SortType.ASC == sortType) {
                    return Double.compare(Double.parseDouble(o1), Double.parseDouble(o2));
                }
                return Double.compare(Double.parseDouble(o2), Double.parseDouble(o1));
            }
        });
        return list;
    }


    /**
     * 通过文件头
     *
     * @param lines
     * @return
     */
    public static List<String> getFileBasicHeader(List<String> lines) {
        List<String> list = new ArrayList<>();
        boolean needDefaultHeader = false;
        //默认分隔符
        String sep = "\\t";
        // The first line must exist and hold at least three fields, or the lookups below throw. A
        // full-width comma takes priority over a comma, which takes priority over the tab default.
        if (lines.get(0).contains(",")) {
            sep = ",";
        }
        if (lines.get(0).contains("，")) {
            sep = "，";
        }
        String[] split = lines.get(0).split(sep);
        //前三列中有数字说明首行是数据而不是表头
        for (int i = 0; i < 3; i++) {
            if (NumUtils.isNum(split[i])) {
                needDefaultHeader = true;
            }
        }
        if (!needDefaultHeader) {
            // Arrays.asList gives a fixed-size list backed by the split array.
            return Arrays.asList(split);
        }
        for (int i = 0; i < split.length; i++) {
            list.add("Columun " + ((char) (65 + i)));
        }
        return list;
    }
}
