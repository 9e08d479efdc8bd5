/*
 * Reads text lines from a file into an AdxyzDtoWrap and runs AdmtOldFixUtils.fixData on the
 * records per line number, driven by a type string. It then converts the same DTO wrapper into an
 * AdxyzVoWrap, whose rendered text is written back to a file. The output of readFile feeds
 * handleData, and its result feeds writeFile.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.dto.AdxyzDto;
import com.garmevio.adlib.po.wrap.AdxyzDtoWrap;
import com.garmevio.adlib.po.wrap.AdxyzVoWrap;
import com.garmevio.adlib.utils.AdmtOldFixUtils;
import com.garmevio.adlib.utils.IoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdmtOldService implements IService<AdxyzDtoWrap, String, AdxyzVoWrap> {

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
    public AdxyzVoWrap handleData(AdxyzDtoWrap dto, String type) throws Exception {
        List<AdxyzDto> dataList = dto.getDataList();
        // 对线号进行进行分组
        Map<Integer, List<AdxyzDto>> groupMap = new HashMap<>();
        // Records with no line number are left out of every group.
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
        // If no record has a line number, the whole list is fixed as one batch. Otherwise each
        // line is fixed separately, and records without a line number are never passed to fixData.
        // HashMap iteration gives no defined order of lines.
        if (groupMap.size() == 0) {
            AdmtOldFixUtils.fixData(dataList, type);
        } else {
            for (Map.Entry<Integer, List<AdxyzDto>> entry : groupMap.entrySet()) {
                AdmtOldFixUtils.fixData(entry.getValue(), type);
            }
        }
        // The view is built from the original dto, whose list holds the same record objects that
        // were passed to fixData.
        AdxyzVoWrap vo = new AdxyzVoWrap();
        vo.dtoToVo(dto);
        return vo;
    }

    /**
     * 写入文件
     */
    public void writeFile(File file, AdxyzVoWrap vo) throws Exception {
        // The whole output is rendered to one string before writing.
        String result = vo.getStrContent();
        IoUtils.writeToFile(file, result);
    }

}
