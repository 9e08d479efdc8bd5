/*
 * Reads data rows and keeps the rows of a single survey line for output. handleData groups rows by
 * line number and ignores rows without one. If no row has a line number, the input passes through
 * whole. Without a configured line number the lowest line is used; otherwise the configured line
 * must exist or an exception is thrown.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.config.VerticalCfg;
import com.garmevio.adlib.po.dto.AdxyzDto;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.po.wrap.AdxyzVoWrap;
import com.garmevio.adlib.utils.IoUtils;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class VerticalService implements IService<AdxyzDtoWrap,VerticalCfg,AdxyzVoWrap>{
    @Override
    public AdxyzDtoWrap readFile(File file) throws Exception {
        List<String> strDataList = IoUtils.readByPath(file);
        AdxyzDtoWrap adxyzDtoWrap = new AdxyzDtoWrap();
        adxyzDtoWrap.assembleVo(strDataList);
        return adxyzDtoWrap;
    }

    @Override
    public AdxyzVoWrap handleData(AdxyzDtoWrap adxyzDtoWrap, VerticalCfg verticalCfg) throws Exception {
        Map<Integer, List<AdxyzDto>> map = adxyzDtoWrap.getDataList().stream()
                .filter(it -> it.getLine() != null)
                .collect(Collectors.groupingBy(AdxyzDto::getLine));
        if(map == null) {
            throw new RuntimeException("data error");
        }
        AdxyzVoWrap adxyzVoWrap = new AdxyzVoWrap();
        // No row had a line number, so the original wrapper is converted unchanged.
        if(map.size() == 0){
            adxyzVoWrap.dtoToVo(adxyzDtoWrap);
            return adxyzVoWrap;
        }
        AdxyzDtoWrap adxyzDtoWrapNew = new AdxyzDtoWrap();
        adxyzDtoWrapNew.setHeader(adxyzDtoWrap.getHeader());
        if(verticalCfg == null || verticalCfg.getLineNum() == null) {
            // The TreeMap sorts line numbers ascending, so the first entry is the lowest line. The
            // map is non-empty at this point, so this branch always returns. The code below runs
            // only when a line number is configured.
            Map<Integer, List<AdxyzDto>> treeMap = new TreeMap<>(map);
            Iterator<Map.Entry<Integer, List<AdxyzDto>>> iterator = treeMap.entrySet().iterator();
            if(iterator.hasNext()){
                adxyzDtoWrapNew.setDataList(iterator.next().getValue());
                adxyzVoWrap.dtoToVo(adxyzDtoWrapNew);
                return adxyzVoWrap;
            }
        }
        // The lookup uses an Integer key that must equal one of the file's line numbers.
        List<AdxyzDto> adxyzDtoList = map.get(verticalCfg.getLineNum());
        if(adxyzDtoList == null || adxyzDtoList.size() ==0) {
            throw new RuntimeException("data is null");
        }
        // Rows of the chosen line keep their original file order.
        adxyzDtoWrapNew.setDataList(adxyzDtoList);
        adxyzVoWrap.dtoToVo(adxyzDtoWrapNew);
        return adxyzVoWrap;
    }

    @Override
    public void writeFile(File file, AdxyzVoWrap adxyzVoWrap) throws Exception {
        IoUtils.writeToFile(file,adxyzVoWrap.getStrContent());
    }
}
