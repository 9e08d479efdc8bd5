/*
 * Runs the same read, fix, convert and write pipeline as the old variant, but the fix step is
 * AdmtFixUtils.fixData driven by an AdmtCfg object instead of a type string. readFile parses lines
 * into an AdxyzDtoWrap. handleData fixes the records grouped by line number and converts them to
 * an AdxyzVoWrap. writeFile writes that wrapper's rendered text.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.config.AdmtCfg;
import com.garmevio.adlib.po.dto.AdxyzDto;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.po.wrap.AdxyzVoWrap;
import com.garmevio.adlib.utils.AdmtFixUtils;
import com.garmevio.adlib.utils.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdmtService implements IService<AdxyzDtoWrap, AdmtCfg, AdxyzVoWrap> {

    /**
     * 读取文件
     */
    public AdxyzDtoWrap readFile(File file) throws Exception {
        List<String> list = IoUtils.readByPath(file);
        AdxyzDtoWrap dto = new AdxyzDtoWrap();
        dto.assembleVo(list);
        return dto;
    }

    /**
     * 数据处理
     */
    public AdxyzVoWrap handleData(AdxyzDtoWrap dto, AdmtCfg cfg) throws Exception {
        List<AdxyzDto> dataList = dto.getDataList();
        // 对线号进行进行分组
        Map<Integer, List<AdxyzDto>> groupMap = new HashMap<>();
        // Records whose line number is null join no group.
        for (AdxyzDto item : dataList) {
            if (item.getLine() == null) {
                continue;
            }
            List<AdxyzDto> list = groupMap.get(item.getLine());
            if (list == null) {
                list = new ArrayList<>();
                list.add(item);
                groupMap.put(item.getLine(), list);
            } else {
                list.add(item);
            }
        }
        // When no record carries a line number, the full list, including every record, is fixed as
        // one batch. Otherwise only grouped records reach fixData, one line at a time, in HashMap
        // order, which is undefined.
        if (groupMap.size() == 0){
            AdmtFixUtils.fixData(dataList, cfg);
        } else {
            for (Map.Entry<Integer, List<AdxyzDto>> entry : groupMap.entrySet()) {
                AdmtFixUtils.fixData(entry.getValue(), cfg);
            }
        }
        // Conversion reads the original dto, whose list shares its record objects with the groups
        // passed to fixData.
        AdxyzVoWrap vo = new AdxyzVoWrap();
        vo.dtoToVo(dto);
        return vo;
    }

    /**
     * 写入文件
     */
    public void writeFile(File file, AdxyzVoWrap vo) throws Exception {
        // All rows are rendered into a single string in memory before the file is written.
        String result = vo.getStrContent();
        IoUtils.writeToFile(file, result);
    }
}
