/*
 * Matches each daily-variation record to a reference row from the config by timestamp and takes
 * that row's value and increment. It then re-bases the values so the first record keeps its own
 * reading. Unlike the fix service, all records form one series instead of being grouped by file.
 * handleData works on serialization clones, so the input wrapper is not changed. writeFile stamps
 * every row with the current time as its file name before rendering.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.enums.SmoothType;
import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.config.DailyVarFixCfg;
import com.garmevio.adlib.po.dto.DailyVarDto;
import com.garmevio.adlib.po.vo.DailyVarVo;
import com.garmevio.adlib.po.wrap.DailyVarDtoWrap;
import com.garmevio.adlib.po.wrap.DailyVarVoWrap;
import com.garmevio.adlib.utils.AdDateUtils;
import com.garmevio.adlib.utils.IoUtils;

import java.io.File;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.lang3.SerializationUtils;
import org.apache.commons.lang3.StringUtils;

public class DailyVarPointService implements IService<DailyVarDtoWrap, DailyVarFixCfg, DailyVarVoWrap> {

    @Override
    public DailyVarDtoWrap readFile(File file) throws Exception {
        List<String> list = IoUtils.readByPath(file);
        DailyVarDtoWrap dto = new DailyVarDtoWrap();
        dto.assembleVo(list);
        return dto;
    }

    @Override
    public DailyVarVoWrap handleData(DailyVarDtoWrap dto, DailyVarFixCfg cfg) throws Exception {
        List<DailyVarDto> dataList = dto.getDataList();
        // Serialization deep copies keep the caller's records untouched when setData and
        // setIncrement run below.
        List<DailyVarDto> cloneList = dataList.stream().map(SerializationUtils::clone).collect(Collectors.toList());
        // 重新组装DailyVarDtoWrap, 保证源数据不改变
        DailyVarDtoWrap cloneDto = new DailyVarDtoWrap();
        cloneDto.setHeader(dto.getHeader());
        cloneDto.setDataList(cloneList);
        // Without a config, no matching happens and the clones are converted with their values
        // unchanged.
        if (cfg == null) {
            DailyVarVoWrap vo = new DailyVarVoWrap();
            vo.dtoToVo(cloneDto);
            return vo;
        }
        SmoothType type = SmoothType.getType(cfg.getSmoothCode());
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // 以时间为key映射
        Map<Long, DailyVarVo> referMap = cfg.getDataList().stream().collect(Collectors.toMap(item -> LocalDateTime.parse(item.getDateTime(), formatter).toEpochSecond(ZoneOffset.UTC), Function.identity()));

        for (DailyVarDto item : cloneList) {
            long epochSecond = LocalDateTime.parse(item.getDateTime(), formatter).toEpochSecond(ZoneOffset.UTC);
            DailyVarVo referItem = null;
            
            int limit = 7;
            // Offsets from 0 to 6 seconds are tried, earlier before later at each distance. For
            // example, a record at 08:30:10 with references at 08:30:07 and 08:30:13 takes
            // 08:30:07.
            for (int i = 0; i < limit; i++) {
                referItem = referMap.get(epochSecond - i);
                if (referItem != null) {
                    break;
                }
                referItem = referMap.get(epochSecond + i);
                if (referItem != null) {
                    break;
                }
            }
            // 获取当前对象的数值
            float data = item.getOldData();
            // 平滑原始数据, 需要做偏移
            if (SmoothType.ORIGINAL != type) {
                final DailyVarVo finalReferItem = referItem;
                data = Optional.ofNullable(finalReferItem)
                        .filter(i -> StringUtils.isNotBlank(finalReferItem.getData()))
                        .map(i -> Float.parseFloat(finalReferItem.getData()))
                        .orElse(item.getOldData());
            }
            item.setData(data);
            // The increment is copied whenever a reference matched, even under ORIGINAL, where the
            // value itself stays the old one.
            if (referItem != null) {
                item.setIncrement(referItem.getIncrement());
            }
        }
        // The isEmpty check guards get(0). Each result is the old value minus the reference change
        // since the first record. For example, references 20 and 22 with old values 300 and 301
        // give 300 and 299.
        if (SmoothType.ORIGINAL != type && !cloneList.isEmpty()) {
            // 第一条数据的偏移量固定为0，需要对数据进行偏移量调整
            // 非原始数据需要把当前偏移量消除
            float busBase = cloneList.get(0).getData();
            for (DailyVarDto item : cloneList) {
                float diff = item.getData() - busBase;
                item.setData(item.getOldData() - diff);
            }
        }
        DailyVarVoWrap vo = new DailyVarVoWrap();
        vo.dtoToVo(cloneDto);
        return vo;
    }

    @Override
    public void writeFile(File file, DailyVarVoWrap vo) throws Exception {
        // Everything from the last dot onward is cut off the time string. Every row gets the same
        // stamp, and the rows of the passed wrapper are changed in place.
        String timestampStr = AdDateUtils.getNowStr();
        if (timestampStr.contains(".")) {
            timestampStr = timestampStr.substring(0, timestampStr.lastIndexOf("."));
        }
        String finalTimestampStr = timestampStr;
        vo.getDataList().forEach(item -> {
            item.setFileName(finalTimestampStr);
        });
        String result = vo.getStrContent();
        IoUtils.writeToFile(file, result);
    }
}
