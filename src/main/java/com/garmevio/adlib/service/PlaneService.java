/*
 * Reads plane data into DTOs, keeps the rows at one depth, orders them by line and then survey
 * point, and converts them for text output. handleData ignores rows with no line number when
 * grouping. If only one depth header remains, the whole input passes through unchanged; otherwise
 * the config must name the depth to keep. readFile, handleData and writeFile are chained, each
 * taking the previous result.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.config.PlaneCfg;
import com.garmevio.adlib.po.dto.PlaneDto;
import com.garmevio.adlib.po.wrap.PlaneDtoWrap;
import com.garmevio.adlib.po.wrap.PlaneVoWrap;
import com.garmevio.adlib.utils.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;

/**
 * 平面处理
 */
public class PlaneService implements IService<PlaneDtoWrap,PlaneCfg,PlaneVoWrap> {
    @Override
    public PlaneDtoWrap readFile(File file) throws Exception {
        List<String> strDataList = IoUtils.readByPath(file);
        PlaneDtoWrap planeDtoWrap = new PlaneDtoWrap();
        planeDtoWrap.assembleVo(strDataList);
        return planeDtoWrap;
    }

    @Override
    public PlaneVoWrap handleData(PlaneDtoWrap planeDtoWrap, PlaneCfg planeCfg) throws Exception {
        Map<String, List<PlaneDto>> map = planeDtoWrap.getDataList().stream()
                .filter(it -> it.getLine() != null)
                .collect(Collectors.groupingBy(PlaneDto::getDepthHeader));
        // groupingBy never returns null, so an empty map here means no row had a line number.
        if(map == null || map.size()==0) {
            throw new RuntimeException("data error");
        }
        PlaneVoWrap planeVoWrap = new PlaneVoWrap();
        // With a single depth, the original wrapper is converted as a whole, including rows
        // without a line number and without sorting.
        if(map.size() == 1){
            planeVoWrap.dtoToVo(planeDtoWrap);
            return planeVoWrap;
        }
        if (planeCfg == null || StringUtils.isBlank(planeCfg.getDepth())) {
            throw new RuntimeException("depth value is error");
        }
        PlaneDtoWrap planeDtoWrapNew = new PlaneDtoWrap();
        planeDtoWrapNew.setHeader(planeDtoWrap.getHeader());
        // The lookup uses the exact depth-header text as the key, so the configured depth must
        // match it character for character.
        List<PlaneDto> planeDtoList = map.get(planeCfg.getDepth());
        if(planeDtoList == null || planeDtoList.size() == 0) {
            throw new RuntimeException("data is null");
        }
        Map<Integer, List<PlaneDto>> lineMap = planeDtoList.stream().collect(Collectors.groupingBy(PlaneDto::getLine));
        // 按行号从小到大
        SortedMap<Integer,List<PlaneDto>> lineSortedMap = new TreeMap<>(lineMap);
        List<PlaneDto> resultList = new ArrayList<>();
        for(Map.Entry<Integer,List<PlaneDto>> entry : lineSortedMap.entrySet()){
            List<PlaneDto> rowList = entry.getValue();
            // 每条线按测点从小到大
            rowList = rowList.stream().sorted(Comparator.comparing(PlaneDto::getSurveyPoint)).collect(Collectors.toList());
            resultList.addAll(rowList);
        }
        planeDtoWrapNew.setDataList(resultList);
        planeVoWrap.dtoToVo(planeDtoWrapNew);
        return planeVoWrap;
    }

    @Override
    public void writeFile(File file, PlaneVoWrap planeVoWrap) throws Exception {
        IoUtils.writeToFile(file,planeVoWrap.getStrContent());
    }
}
