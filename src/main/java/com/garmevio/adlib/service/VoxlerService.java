/*
 * Reorders data rows depth by depth across all survey lines into string records of survey point,
 * depth, line and data. Rows are grouped by line in ascending line order, and each line's rows are
 * then split by depth through AdStreamUtils. The depth set of the lowest line drives the output:
 * for each of its depths, every line's rows at that depth are emitted in line order. The cfg
 * argument is not read.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.dto.AdxyzDto;
import com.garmevio.adlib.po.vo.VoxlerVo;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.po.wrap.VoxlerVoWrap;
import com.garmevio.adlib.utils.AdStreamUtils;
import com.garmevio.adlib.utils.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

public class VoxlerService implements IService<AdxyzDtoWrap,String,VoxlerVoWrap>{
    @Override
    public AdxyzDtoWrap readFile(File file) throws Exception {
        List<String> strDataList = IoUtils.readByPath(file);
        AdxyzDtoWrap adxyzDtoWrap = new AdxyzDtoWrap();
        adxyzDtoWrap.assembleVo(strDataList);
        return adxyzDtoWrap;
    }

    @Override
    public VoxlerVoWrap handleData(AdxyzDtoWrap adxyzDtoWrap, String cfg) throws Exception {
        List<AdxyzDto> dataList = adxyzDtoWrap.getDataList();
        Map<Integer, List<AdxyzDto>> dataMap = new TreeMap<>();
        // Rows without a line number are skipped. The TreeMap keeps lines in ascending order, and
        // rows within a line keep their read order.
        for(AdxyzDto adxyzDto : dataList) {
            if(adxyzDto.getLine() == null) {
                continue;
            }
            List<AdxyzDto> rowList = dataMap.get(adxyzDto.getLine());
            if(rowList == null) {
                rowList = new ArrayList<>();
                rowList.add(adxyzDto);
                dataMap.put(adxyzDto.getLine(),rowList);
            }else {
                rowList.add(adxyzDto);
            }
        }
        // The method fails when no row has a line number.
        if(dataMap.size() == 0){
            throw new RuntimeException("file is not have line number");
        }
        Map<Integer,Map<Float, List<AdxyzDto>>> lineHMap = new TreeMap<>();
        for(Map.Entry<Integer, List<AdxyzDto>> entry : dataMap.entrySet()){
            Map<Float, List<AdxyzDto>> depthListMap = AdStreamUtils.getMapByDepth(entry.getValue());
            lineHMap.put(entry.getKey(),depthListMap);
        }
        // Only the lowest line's depths are used, so a depth that appears only in other lines
        // produces no output.
        TreeSet<Float> depthSet = new TreeSet<>();
        Iterator<Map.Entry<Integer, List<AdxyzDto>>> iterator = dataMap.entrySet().iterator();
        if(iterator.hasNext()){
            depthSet = AdStreamUtils.getDepthSet(iterator.next().getValue());
        }

        List<VoxlerVo> voxlerVoList = new ArrayList<>();
        for(Float depth : depthSet) {
            for(Map.Entry<Integer,Map<Float, List<AdxyzDto>>> entry : lineHMap.entrySet()) {
                Map<Float, List<AdxyzDto>> treeMap = entry.getValue();
                List<AdxyzDto> dataListByDepth = treeMap.get(depth);
                // A line without rows at this depth of the first line yields null here and is skipped.
                if(dataListByDepth == null) {
                    continue;
                }
                for(AdxyzDto adxyzDto : dataListByDepth) {
                    VoxlerVo voxlerVo = new VoxlerVo();
                    // Values are converted with +"", so a null field becomes the text "null".
                    voxlerVo.setSurveyPoint(adxyzDto.getSurveyPoint()+"");
                    voxlerVo.setDepth(adxyzDto.getDepth()+"");
                    voxlerVo.setLine(adxyzDto.getLine()+"");
                    voxlerVo.setData(adxyzDto.getData()+"");
                    voxlerVoList.add(voxlerVo);
                }
            }

        }
        VoxlerVoWrap voxlerVoWrap = new VoxlerVoWrap();
        voxlerVoWrap.setDataList(voxlerVoList);
        return voxlerVoWrap;
    }

    @Override
    public void writeFile(File file, VoxlerVoWrap voxlerVoWrap) throws Exception {
        IoUtils.writeToFile(file,voxlerVoWrap.getStrContent());
    }
}
