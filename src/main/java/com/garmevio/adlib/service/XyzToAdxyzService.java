/*
 * Turns a delimited text file of coordinate rows into a tab-separated table. readFile splits each
 * line into cells. handleData puts the row from AdxyzHeader.getHeaderList() first and groups the
 * data rows by an optional line-number column. Each group goes through handleItem, which filters
 * two columns by range, keeps three configured columns and can renumber points for each
 * second-column value. writeFile expects the list that handleData builds: it skips index 0 and
 * branches on whether a row has three or four cells before adding a timestamp and writing.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.enums.AdxyzHeader;
import com.garmevio.adlib.intf.IConvertService;
import com.garmevio.adlib.po.config.XyzCfg;
import com.garmevio.adlib.utils.AdDateUtils;
import com.garmevio.adlib.utils.IoUtils;
import com.garmevio.adlib.utils.NumUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

public class XyzToAdxyzService implements IConvertService<XyzCfg> {

    @Override
    public List<List<String>> readFile(File file) throws Exception {
        List<String> list = IoUtils.readByPath(file);
        String delimiter = "";
        // The delimiter is chosen from the first line only and used for every line. A comma beats
        // a full-width comma, which beats a tab. An empty file makes get(0) throw.
        String s = list.get(0);
        if (s.contains(",")) {
            delimiter = ",";
        } else if(s.contains("，")){
            delimiter = "，";
        } else if(s.contains("\t")){
            // split takes a regular expression, and \t there matches a tab character.
            delimiter = "\\t";
        }
        // If none of the three is found, any run of whitespace separates cells, so 'a   b' gives
        // two cells.
        delimiter = "".equals(delimiter) ? "\\s+" : delimiter;
        String finalDelimiter = delimiter;
        return list.stream().map(item -> {
            // The limit -1 keeps trailing empty cells, so 'a,b,' gives three cells and column
            // indexes stay aligned across rows.
            String[] split = item.split(finalDelimiter, -1);
            return Arrays.asList(split);
        }).collect(Collectors.toList());
    }

    @Override
    public List<List<String>> handleData(List<List<String>> list, XyzCfg xyzCfg) {
        // Collects the distinct line numbers in column lineIdx. A row too short for that column,
        // or with a non-numeric cell there, adds nothing.
        Set<Integer> lineSet = new TreeSet<>();

        if (xyzCfg.getLineIdx() != null && xyzCfg.getLineIdx() > -1) {
            for (List<String> item : list) {
                if (item.size() > xyzCfg.getLineIdx() && NumUtils.isNum(item.get(xyzCfg.getLineIdx()))) {
                    lineSet.add(Integer.parseInt(item.get(xyzCfg.getLineIdx())));
                }
            }
        }

        List<Integer> lineList = new ArrayList<>(lineSet);
        Collections.sort(lineList);
        List<List<String>> result = new ArrayList<>();
        result.add(AdxyzHeader.getHeaderList());
        // If no line column is configured or it holds no numeric value, all rows form one group.
        // When lineNum is 0 or more, it becomes a fourth cell on every row.
        if (lineList.size() == 0) {
            List<List<String>> lineItems = handleItem(list, xyzCfg);
            if (xyzCfg.getLineNum() != null && xyzCfg.getLineNum() > -1) {
                for (List<String> lineItem : lineItems) {
                    lineItem.add(xyzCfg.getLineNum() + "");
                }
            }
            result.addAll(lineItems);

            return result;
        }
        // Each line number, in ascending order, gets its own handleItem pass, so filtering and
        // point numbering restart per line. The rows of that pass carry the number as a fourth
        // cell.
        for (Integer idx : lineList) {
            List<List<String>> value = new ArrayList<>();
            for (List<String> item : list) {
                if (item.size() <= xyzCfg.getLineIdx()) {
                    continue;
                }
                String s = item.get(xyzCfg.getLineIdx());
                if (NumUtils.isNum(s)) {
                    if (s.equals(idx + "")) {
                        value.add(item);
                    }
                }
            }
            List<List<String>> value2 = handleItem(value, xyzCfg);
            for (List<String> item : value2) {
                item.add(idx + "");
            }
            result.addAll(value2);

        }
        return result;
    }

    @Override
    public void writeFile(File file, List<List<String>> list) throws Exception {
        // The timestamp drops everything after its last '.', and the same value is written on
        // every data row.
        String nowStr = AdDateUtils.getNowStr();
        if (nowStr.contains(".")) {
            nowStr = nowStr.substring(0, nowStr.lastIndexOf("."));
        }

        // The loop starts at 1 so the first row is left untouched. Rows are changed in place, so
        // the caller's list is modified.
        for (int i = 1; i < list.size(); i++) {
            List<String> item = list.get(i);
            // A three-cell row with no line number becomes x, y, z, timestamp, 0. A row with a
            // line number gets the timestamp inserted before it, giving x, y, z, timestamp, line.
            if (item.size() < 4) {
                List<String> strings = list.get(i);
                strings.add(nowStr);
                strings.add("0");
            }else{
                item.add(3, nowStr);
                String first = item.get(0);
                // A whole-valued first cell such as '12.0' becomes '12', while '12.5' is left as
                // is. The second cell below gets the same treatment.
                if (first.contains(".")) {
                    String[] split = first.split("\\.");
                    if ("0".equals(split[1])) {
                        item.set(0, split[0]);
                    }
                }
                String second = item.get(1);
                if (second.contains(".")) {
                    String[] split = second.split("\\.");
                    if ("0".equals(split[1])) {
                        item.set(1, split[0]);
                    }
                }
            }

        }
        // Cells are joined with tabs and rows with newlines, with the first row written first.
        String collect = list.stream().map(item -> {
            return StringUtils.join(item, "\t");
        }).collect(Collectors.joining("\n"));
        IoUtils.writeToFile(file, collect);
    }

    private List<List<String>> handleItem(List<List<String>> list, XyzCfg xyzCfg) {
        Integer xIdx = xyzCfg.getFirstIdx();
        Integer yIdx = xyzCfg.getSecondIdx();
        Integer zIdx = xyzCfg.getThirdIdx();
        Integer pointStart = xyzCfg.getPointStart();
        Integer pointAdd = xyzCfg.getPointAdd();
        List<List<String>> result = new ArrayList<>();

        // The first-column filter runs only when both bounds are non-empty and numeric. The bounds
        // are inclusive: with min 0 and max 10, a value of 10 stays. Rows with a non-numeric cell
        // in that column are dropped.
        if (xyzCfg.getFirstMin() != null && xyzCfg.getFirstMax() != null && !"".equals(xyzCfg.getFirstMin()) && !"".equals(xyzCfg.getFirstMax())) {
            if (NumUtils.isNum(xyzCfg.getFirstMin()) && NumUtils.isNum(xyzCfg.getFirstMax())) {
                List<List<String>> tmp = new ArrayList<>();
                for (List<String> objects : list) {
                    if (!NumUtils.isNum(objects.get(xyzCfg.getFirstIdx())) ||
                            Double.parseDouble(objects.get(xyzCfg.getFirstIdx())) > Double.parseDouble(xyzCfg.getFirstMax())
                            || Double.parseDouble(objects.get(xyzCfg.getFirstIdx())) < Double.parseDouble(xyzCfg.getFirstMin())) {
                        continue;
                    }
                    tmp.add(objects);

                }
                list = tmp;
            }
        }

        // The same filter for the second column, applied to the rows the first filter kept.
        if (xyzCfg.getSecondMin() != null && xyzCfg.getSecondMax() != null && !"".equals(xyzCfg.getSecondMin()) && !"".equals(xyzCfg.getSecondMax())) {
            if (NumUtils.isNum(xyzCfg.getSecondMin()) && NumUtils.isNum(xyzCfg.getSecondMax())) {
                List<List<String>> tmp = new ArrayList<>();
                for (List<String> objects : list) {
                    if (!NumUtils.isNum(objects.get(xyzCfg.getSecondIdx())) ||
                            Double.parseDouble(objects.get(xyzCfg.getSecondIdx())) > Double.parseDouble(xyzCfg.getSecondMax())
                            || Double.parseDouble(objects.get(xyzCfg.getSecondIdx())) < Double.parseDouble(xyzCfg.getSecondMin())) {
                        continue;
                    }
                    tmp.add(objects);

                }
                list = tmp;
            }
        }


        for (int i = 0; i < list.size(); i++) {
            List<String> strings = list.get(i);
            // Rows whose third configured column is not numeric are dropped. Kept rows are reduced
            // to the first, second and third configured columns, in that order.
            if (NumUtils.isNum(strings.get(zIdx))) {

                result.add(Stream.of(strings.get(xIdx), strings.get(yIdx), (strings.get(zIdx))).collect(Collectors.toList()));
            }

        }
        // When both keys are non-positive they sort descending, otherwise ascending
        Map<String, List<List<String>>> resultMap = new TreeMap<>((o1, o2) -> {
            // Keys -2, 0, 3 and -1 iterate as 0, -1, -2, 3: non-positive values run down from
            // zero, then positives ascend. Keys that parse to the same float, such as '1' and
            // '1.0', fall into one group.
            float y1 = Float.parseFloat(o1);
            float y2 = Float.parseFloat(o2);
            if (y1 <= 0 && y2 <= 0) {
                return Float.compare(y2, y1);
            }
            return Float.compare(y1, y2);
        });
        List<List<String>> ret = new ArrayList<>();
        // Renumbering applies only when pointStart is set and pointAdd is positive. Otherwise the
        // projected x, y, z rows are returned unchanged and ungrouped.
        if (pointStart != null && pointAdd != null && pointAdd > 0) {
            for (List<String> objects : result) {
                String s = objects.get(1);

                // Rows with a non-numeric second cell are left out of the renumbered output.
                if (!NumUtils.isNum(s)) {
                    continue;
                }
                List<List<String>> k = resultMap.get(s);
                if (resultMap.get(s) == null) {
                    List<List<String>> item = new ArrayList<>();
                    item.add(objects);
                    resultMap.put(s, item);
                } else {
                    k.add(objects);
                }
            }
            for (Map.Entry<String, List<List<String>>> entry : resultMap.entrySet()) {
                List<List<String>> value = entry.getValue();
                // Numbering restarts in each group and follows input order. With pointStart 1 and
                // pointAdd 2, the rows get 1, 3, 5. The number replaces the first cell, and the
                // second and third cells are kept.
                int i = pointStart;
                for (int i1 = 0; i1 < value.size(); i1++) {
                    List<String> row = value.get(i1);
                    List<String> numbered = new ArrayList<>();
                    numbered.add(i + pointAdd * i1 + "");
                    numbered.add(row.get(1));
                    numbered.add((row.get(2)));
                    ret.add(numbered);
                }

            }
            return ret;
        }

        return result;
    }
}
