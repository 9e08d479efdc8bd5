/*
 * Merges several tab-separated files of survey point, depth and data rows into one list with
 * renumbered survey points and line numbers. readFile parses each file into its own list, keyed 1,
 * 2, ... in input order. handleData picks vertical or plane merging from the config, and writeFile
 * stamps a time-based project and writes tab-separated text. Vertical merging pools all files into
 * one line, grouped by depth from deepest to shallowest. Plane merging keeps each file as its own
 * line with its own line number. Both merges change the row objects passed in and put a header row
 * from getHeader first.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.enums.AdxyzHeader;
import com.garmevio.adlib.enums.MergeType;
import com.garmevio.adlib.po.config.MergeCfg;
import com.garmevio.adlib.po.vo.AdxyzVo;
import com.garmevio.adlib.utils.AdDateUtils;
import com.garmevio.adlib.utils.IoUtils;
import com.garmevio.adlib.utils.NumUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

public class MergeService {

    /**
     * 读取多个文件,每个文件存为一个集合,组成一个map,key从1开始
     */
    public Map<Integer, List<AdxyzVo>> readFile(List<File> list) throws Exception {
        Map<Integer, List<AdxyzVo>> map = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            File file = list.get(i);
            List<String> lines = IoUtils.readByPath(file);
            // Each row needs at least three tab-separated fields. Fields four to seven are
            // optional.
            List<AdxyzVo> adxyzList = lines.stream()
                    .map(it -> Arrays.asList(it.split("\t")))
                    .filter(it -> it.size() > 2 && NumUtils.isNum(it.get(2)))
                    .map(it -> {
                        AdxyzVo adxyzVo = new AdxyzVo();
                        adxyzVo.setSurveyPoint(it.get(0));
                        adxyzVo.setDepth(it.get(1));
                        adxyzVo.setData(it.get(2));
                        if (it.size() > 3) {
                            adxyzVo.setProject(it.get(3));
                        }
                        if (it.size() > 4) {
                            adxyzVo.setLine(it.get(4));
                        }
                        if (it.size() > 5) {
                            adxyzVo.setGps(it.get(5));
                        }
                        if (it.size() > 6) {
                            adxyzVo.setTime(it.get(6));
                        }
                        return adxyzVo;
                    }).collect(Collectors.toList());
            map.put(i + 1, adxyzList);
        }
        return map;
    }

    /**
     * 处理数据
     */
    public  List<AdxyzVo> handleData(Map<Integer, List<AdxyzVo>> map,MergeCfg mergeCfg) throws Exception {
        // Any type other than vertical or plane ends in a RuntimeException.
        MergeType mergeType = MergeType.getType(mergeCfg.getMergeType() + "");
        switch (mergeType){
            case TYPE_VERTICAL:
                return getVerticalData(mergeCfg,map);
            case TYPE_PLANE:
                return getPlaneData(mergeCfg, map);
            default:
                throw new RuntimeException("type is error");
        }
    }

    /**
     * 处理后写入文件
     */
    public void writeFile(File file, List<AdxyzVo> adxyzVoList) throws Exception {
        String project = AdDateUtils.getNowStr();
        if (project.contains(".")) {
            project = project.substring(0, project.lastIndexOf("."));
        }
        StringBuffer sb = new StringBuffer();
        String finalProject = project;
        adxyzVoList.forEach(it -> {
            // Rows whose data field is not numeric keep their existing project. This is how the
            // header row keeps its label, as long as its data name is not a number.
            if (NumUtils.isNum(it.getData())) {
                it.setProject(finalProject);
            }
            StringBuffer sb1 = new StringBuffer();
            String surveyPoint = it.getSurveyPoint();
            // Only an exact ".0" fraction is dropped: "12.0" becomes "12", while "12.5" and
            // "12.00" stay as they are.
            if (surveyPoint.contains(".")) {
                String[] split = surveyPoint.split("\\.");
                if ("0".equals(split[1])) {
                    surveyPoint = split[0];
                }
            }
            String depth = it.getDepth();
            if (depth.contains(".")) {
                String[] split = depth.split("\\.");
                if ("0".equals(split[1])) {
                    depth = split[0];
                }
            }
            sb1.append(surveyPoint).append("\t")
                    .append(depth).append("\t")
                    .append(it.getData()).append("\t")
                    .append(it.getProject());
            // Blank optional fields are left out rather than written empty, so output rows can
            // have different field counts.
            if (StringUtils.isNotBlank(it.getLine())) {
                sb1.append("\t").append(it.getLine());
            }
            if (StringUtils.isNotBlank(it.getGps())) {
                sb1.append("\t").append(it.getGps());
            }
            if (StringUtils.isNotBlank(it.getTime())) {
                sb1.append("\t").append(it.getTime());
            }
            sb.append(sb1).append("\n");
        });
        IoUtils.writeToFile(file, sb.toString());
    }

    /**
     * 获取单条线数据,按深度从大到小排序
     * @param map key为索引,从1开始
     */
    private List<AdxyzVo> getVerticalData(MergeCfg mergeCfg,Map<Integer, List<AdxyzVo>> map) {
        // Depth keys are compared as floats, descending. "10" and "10.0" therefore share one
        // group, and deeper rows come first. A non-numeric depth makes parseFloat throw.
        Map<String, List<AdxyzVo>> groupByDepthValMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return Float.compare(Float.parseFloat(o2), Float.parseFloat(o1));
            }
        });
        // Each file's rows are appended to the shared depth groups in map iteration order, and
        // within a file in read order.
        Iterator<Map.Entry<Integer, List<AdxyzVo>>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<AdxyzVo>> next = iterator.next();
            List<AdxyzVo> value = next.getValue();
            //合并数据
            Map<String, List<AdxyzVo>> collect = value.stream().collect(Collectors.groupingBy(AdxyzVo::getDepth));
            Iterator<Map.Entry<String, List<AdxyzVo>>> iterator1 = collect.entrySet().iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, List<AdxyzVo>> next1 = iterator1.next();
                String depth = next1.getKey();
                List<AdxyzVo> adxyzVoList = next1.getValue();
                List<AdxyzVo> groupByDepthValList = groupByDepthValMap.get(depth);
                if (groupByDepthValList == null) {
                    groupByDepthValList = new ArrayList<>(adxyzVoList);
                    groupByDepthValMap.put(depth, groupByDepthValList);
                } else {
                    groupByDepthValList.addAll(adxyzVoList);
                }
            }
        }
        // These config values are unboxed to int, so a null value throws a NullPointerException.
        int pointAdd = mergeCfg.getPointIncrement();
        int startPoint = mergeCfg.getStartPoint();
        // 返回结果
        List<AdxyzVo> resultVo = new ArrayList<>();
        resultVo.add(getHeader());

        // 组装深度,测点数据
        for (List<AdxyzVo> rowList : groupByDepthValMap.values()) {
            // 合并文件后按升序的方式赋测点号
            for (int i = 0; i < rowList.size(); i++) {
                AdxyzVo adxyzVo = rowList.get(i);
                adxyzVo.setSurveyPoint((startPoint + (pointAdd * i)) + "");
                adxyzVo.setLine("0");
            }
            resultVo.addAll(rowList);
        }
        return resultVo;
    }

    /**
     * 获取多条线数据,每个文件为一条线
     * @param map key为索引,从1开始
     */
    private List<AdxyzVo> getPlaneData(MergeCfg mergeCfg,Map<Integer, List<AdxyzVo>> map) {
        int pointAdd = mergeCfg.getPointIncrement();
        int firstLineVal = mergeCfg.getFirstLineVal();
        int lineIncrement = mergeCfg.getLineSpacing();
        for (List<AdxyzVo> list : map.values()) {
            Map<String, List<AdxyzVo>> depthMap = list.stream().collect(Collectors.groupingBy(AdxyzVo::getDepth));
            // Numeric depths compare as floats, descending. If either depth is not numeric, they
            // compare as case-insensitive text, also descending. This sort affects only the order
            // in which groups are renumbered, not the output order.
            TreeMap<String,List<AdxyzVo>> treeDepthMap = new TreeMap<>(new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    if (NumUtils.isNum(o1) && NumUtils.isNum(o2)){
                        return Float.compare(Float.parseFloat(o2),Float.parseFloat(o1));
                    }
                    return o2.compareToIgnoreCase(o1);
                }
            });
            treeDepthMap.putAll(depthMap);
            Iterator<Map.Entry<String, List<AdxyzVo>>> iterator = treeDepthMap.entrySet().iterator();
            while (iterator.hasNext()) {
                List<AdxyzVo> rowList = iterator.next().getValue();
                // Read again for each depth group, so numbering restarts within every depth of
                // every file.
                int startPoint = mergeCfg.getStartPoint();
                for (int i = 0; i < rowList.size(); i++) {
                    AdxyzVo adxyzVo = rowList.get(i);
                    adxyzVo.setSurveyPoint((startPoint + (pointAdd * i)) + "");
                    adxyzVo.setLine(firstLineVal + "");
                }
            }
            firstLineVal = firstLineVal + lineIncrement;
        }
        // 返回结果
        List<AdxyzVo> resultVo = new ArrayList<>();
        resultVo.add(getHeader());

        // Rows come out file by file in their original read order, carrying the updated point and
        // line values.
        resultVo.addAll(map.values().stream().flatMap(Collection::stream).collect(Collectors.toList()));
        return resultVo;
    }

    /**
     * The row holds the header name in every field. It becomes the first row of both merge
     * results.
     */
    public AdxyzVo getHeader(){
        AdxyzVo adxyzVo = new AdxyzVo();
        adxyzVo.setSurveyPoint(AdxyzHeader.SURVEY_POINT.getName());
        adxyzVo.setDepth(AdxyzHeader.DEPTH.getName());
        adxyzVo.setData(AdxyzHeader.DATA.getName());
        adxyzVo.setProject(AdxyzHeader.PROJECT.getName());
        adxyzVo.setLine(AdxyzHeader.LINE.getName());
        adxyzVo.setGps(AdxyzHeader.GPS.getName());
        adxyzVo.setTime(AdxyzHeader.TIME.getName());
        return adxyzVo;
    }
}
