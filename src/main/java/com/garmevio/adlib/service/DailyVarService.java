/*
 * Smooths the data column of daily-variation records with the filter chosen by the config code,
 * and returns the smoothed copies as a view wrapper. handleData clones the records, passes their
 * values as an array to one SmoothUtils method, and writes the results back by index. The input
 * wrapper keeps its values.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.enums.SmoothType;
import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.config.DailyVarCfg;
import com.garmevio.adlib.po.dto.DailyVarDto;
import com.garmevio.adlib.po.wrap.DailyVarDtoWrap;
import com.garmevio.adlib.po.wrap.DailyVarVoWrap;
import com.garmevio.adlib.utils.IoUtils;
import com.garmevio.adlib.utils.SmoothUtils;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.lang3.SerializationUtils;

public class DailyVarService implements IService<DailyVarDtoWrap, DailyVarCfg, DailyVarVoWrap> {

    @Override
    public DailyVarDtoWrap readFile(File file) throws Exception {
        List<String> list = IoUtils.readByPath(file);
        DailyVarDtoWrap dto = new DailyVarDtoWrap();
        dto.assembleVo(list);
        return dto;
    }

    @Override
    public DailyVarVoWrap handleData(DailyVarDtoWrap dto, DailyVarCfg cfg) throws Exception {
        List<DailyVarDto> dataList = dto.getDataList();
        // Deep copies made through serialization let the smoothed values be written without
        // changing the caller's records.
        List<DailyVarDto> cloneList = dataList.stream().map(SerializationUtils::clone).collect(Collectors.toList());
        List<Float> dailyNT = cloneList.stream().map(DailyVarDto::getData).collect(Collectors.toList());
        // Array positions match the clone list positions, which the write-back loop below depends
        // on.
        Float[] data = dailyNT.toArray(new Float[dailyNT.size()]);
        // cfg must be non-null here. If getType returns null, the switch throws
        // NullPointerException.
        SmoothType type = SmoothType.getType(cfg.getCode());
        // There are linear filters over 3, 5 or 7 points and cubic filters over 5 or 7 points,
        // each also given the config's magnetism value. ORIGINAL leaves the array as read.
        switch (type) {
            case THREE_POINT:
                data = SmoothUtils.linearSmooth3(data, cfg.getMagnetism());
                break;
            case FIVE_POINT:
                data = SmoothUtils.linearSmooth5(data, cfg.getMagnetism());
                break;
            case SEVEN_POINT:
                data = SmoothUtils.linearSmooth7(data, cfg.getMagnetism());
                break;
            case THREE_FIVE_POINT:
                data = SmoothUtils.cubicSmooth5(data, cfg.getMagnetism());
                break;
            case THREE_SEVEN_POINT:
                data = SmoothUtils.cubicSmooth7(data, cfg.getMagnetism());
                break;
            case ORIGINAL:
                // do nothing
                break;
            // Any other type aborts processing with an exception.
            default:
                throw new RuntimeException("DailyVarCfg is error");
        }
        // Each clone's data is overwritten with the smoothed value at the same position.
        for (int i = 0; i < cloneList.size(); i++) {
            DailyVarDto item = cloneList.get(i);
            item.setData(data[i]);
        }
        // The header object is shared with the input wrapper, not copied.
        DailyVarDtoWrap cloneDto = new DailyVarDtoWrap();
        cloneDto.setHeader(dto.getHeader());
        cloneDto.setDataList(cloneList);
        DailyVarVoWrap vo = new DailyVarVoWrap();
        vo.dtoToVo(cloneDto);
        return vo;
    }

    @Override
    public void writeFile(File file, DailyVarVoWrap vo) throws Exception {
        String result = vo.getStrContent();
        IoUtils.writeToFile(file, result);
    }
}
