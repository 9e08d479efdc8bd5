/*
 * Turns depth-grouped data rows into a flat list of records for text output. handleData emits five
 * leading records, then one record per data row grouped by depth from largest to smallest, then
 * four "0" records. writeFile puts the output file's base name first and writes the text.
 * handleData must run before writeFile so the wrapper holds the list that writeFile extends.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.config.RToDCfg;
import com.garmevio.adlib.po.dto.AdxyzDto;
import com.garmevio.adlib.po.vo.RToDVo;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.po.wrap.RToDVoWrap;
import com.garmevio.adlib.utils.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class RToDService implements IService<AdxyzDtoWrap,RToDCfg,RToDVoWrap>{
    @Override
    public AdxyzDtoWrap readFile(File file) throws Exception {
        List<String> strDataList = IoUtils.readByPath(file);
        AdxyzDtoWrap adxyzDtoWrap = new AdxyzDtoWrap();
        adxyzDtoWrap.assembleVo(strDataList);
        return adxyzDtoWrap;
    }

    @Override
    public RToDVoWrap handleData(AdxyzDtoWrap adxyzDtoWrap, RToDCfg rToDCfg) throws Exception {
        List<AdxyzDto> dataList = adxyzDtoWrap.getDataList();
        List<RToDVo> rToDVoList = new ArrayList<>();
        // The five leading records carry only addPoint: b, "6", the total row count, "1" and "0".
        rToDVoList.addAll(Stream.of(rToDCfg.getBVal()+"","6",
                        dataList.size()+"","1","0")
                .map(it -> {
                    RToDVo rToDVo = new RToDVo();
                    rToDVo.setAddPoint(it);
                    return rToDVo;
                }).collect(Collectors.toList()));
        Map<Float, List<AdxyzDto>> depthMap = dataList.stream().collect(Collectors.groupingBy(AdxyzDto::getDepth));
        // reverseOrder puts the largest depth first.
        Map<Float, List<AdxyzDto>> treeMap = new TreeMap<>(Collections.reverseOrder());
        treeMap.putAll(depthMap);
        // All rows of one depth share a survey-point value. It starts at 1 and rises by b for each
        // group, so b=0.5 gives 1, 1.5, 2.
        float sPoint = 1;
        float b = rToDCfg.getBVal();
        int c = rToDCfg.getCVal();
        for(Map.Entry<Float,List<AdxyzDto>> entry : treeMap.entrySet()) {
            List<AdxyzDto> rowDataList = entry.getValue();
            for(int i = 0;i<rowDataList.size();i++){
                AdxyzDto adxyzDto = rowDataList.get(i);
                RToDVo rToDVo = new RToDVo();
                // i + c is integer addition before string conversion: c=3 gives "3", "4", "5".
                rToDVo.setAddPoint(i+c+"");
                rToDVo.setBVal(b);
                rToDVo.setSurveyPoint(sPoint);
                rToDVo.setData(adxyzDto.getData());
                rToDVoList.add(rToDVo);
            }
            sPoint += b;
        }
        // Four trailing records with addPoint "0" close the list.
        rToDVoList.addAll(Stream.of("0","0","0","0")
                .map(it -> {
                    RToDVo rToDVo = new RToDVo();
                    rToDVo.setAddPoint(it);
                    return rToDVo;
                }).collect(Collectors.toList()));
        RToDVoWrap rToDVoWrap = new RToDVoWrap();
        rToDVoWrap.setDataList(rToDVoList);
        return rToDVoWrap;
    }

    @Override
    public void writeFile(File file, RToDVoWrap rToDVoWrap) throws Exception {
        // Only the last extension is removed: "line1.dat" gives "line1" and "a.b.txt" gives "a.b".
        String fileName = file.getName();
        if(fileName.contains(".")) {
            fileName = fileName.substring(0,fileName.lastIndexOf("."));
        }
        List<RToDVo> resultList = new ArrayList<>();
        RToDVo rToDVo = new RToDVo();
        rToDVo.setAddPoint(fileName);
        resultList.add(rToDVo);
        resultList.addAll(rToDVoWrap.getDataList());
        // The wrapper's list is replaced, so calling writeFile twice on one wrapper adds the name
        // record twice.
        rToDVoWrap.setDataList(resultList);
        IoUtils.writeToFile(file,rToDVoWrap.getStrContent());
    }
}
