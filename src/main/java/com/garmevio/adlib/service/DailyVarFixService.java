/*
 * Corrects daily-variation records against a reference series from the config. Each record is
 * matched by timestamp to a reference value, and the records are then shifted so that each file's
 * first record keeps its own reading. handleData works on serialization clones, so the wrapper
 * passed in keeps its original values. It groups the clones by file id and runs handleItem on each
 * group. With no config, the clones are converted unchanged.
 */
package com.garmevio.adlib.service;

import com.garmevio.adlib.enums.SmoothType;
import com.garmevio.adlib.intf.IService;
import com.garmevio.adlib.po.config.DailyVarFixCfg;
import com.garmevio.adlib.po.dto.DailyVarDto;
import com.garmevio.adlib.po.vo.DailyVarVo;
import com.garmevio.adlib.po.wrap.DailyVarDtoWrap;
import com.garmevio.adlib.po.wrap.DailyVarFixVoWrap;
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

public class DailyVarFixService implements IService<DailyVarDtoWrap, DailyVarFixCfg, DailyVarFixVoWrap> {

    /**
     * Timestamps in both records and reference rows must match this pattern exactly, or parsing
     * throws.
     */
    private static final DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public DailyVarDtoWrap readFile(File file) throws Exception {
        List<String> list = IoUtils.readByPath(file);
        DailyVarDtoWrap dto = new DailyVarDtoWrap();
        dto.assembleVo(list);
        return dto;
    }

    @Override
    public DailyVarFixVoWrap handleData(DailyVarDtoWrap dto, DailyVarFixCfg cfg) throws Exception {
        List<DailyVarDto> dataList = dto.getDataList();
        // Deep copies are made through Java serialization, so the DTO class must be serializable.
        // setData on the clones does not touch the caller's records.
        List<DailyVarDto> cloneList = dataList.stream().map(SerializationUtils::clone).collect(Collectors.toList());
        // 重新组装DailyVarDtoWrap, 保证源数据不改变
        DailyVarDtoWrap cloneDto = new DailyVarDtoWrap();
        cloneDto.setHeader(dto.getHeader());
        cloneDto.setDataList(cloneList);
        if (cfg == null) {
            DailyVarFixVoWrap vo = new DailyVarFixVoWrap();
            vo.dtoToVo(cloneDto);
            return vo;
        }
        List<DailyVarVo> referData = cfg.getDataList();

        // 按文件分组处理
        Map<String, List<DailyVarDto>> groupMap = cloneList.stream().collect(Collectors.groupingBy(DailyVarDto::getFileId));
        SmoothType type = SmoothType.getType(cfg.getSmoothCode());

        for (Map.Entry<String, List<DailyVarDto>> entry : groupMap.entrySet()) {
            List<DailyVarDto> list = entry.getValue();
            handleItem(type, referData, list);
        }
        DailyVarFixVoWrap vo = new DailyVarFixVoWrap();
        vo.dtoToVo(cloneDto);
        return vo;
    }

    private void handleItem(SmoothType type, List<DailyVarVo> referData, List<DailyVarDto> list) {
        // 以时间为key映射
        Map<Long, DailyVarVo> referMap = referData.stream()
                .collect(Collectors.toMap(item -> LocalDateTime.parse(item.getDateTime(), formatter).toEpochSecond(ZoneOffset.UTC), Function.identity()));
        for (DailyVarDto item : list) {
            // 做时间近似匹配
            long epochSecond = LocalDateTime.parse(item.getDateTime(), formatter).toEpochSecond(ZoneOffset.UTC);
            DailyVarVo referItem = null;
         
            int limit = 7;
            // The search moves outward one second at a time, trying the earlier offset first. For
            // a record at 10:00:05 with references at 10:00:02 and 10:00:08, step i=3 finds
            // 10:00:02 first. At i=0 both lookups hit the same key. Beyond 6 seconds, referItem
            // stays null.
            for (int i = 0; i < limit; i++) {
                // 前后最多6秒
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
            // For any type other than ORIGINAL, data becomes the matched reference value. It falls
            // back to the record's old value when there is no match or the reference text is
            // blank. A non-numeric reference text makes parseFloat throw.
            if (SmoothType.ORIGINAL != type) {
                final DailyVarVo finalReferItem = referItem;
                data = Optional.ofNullable(finalReferItem)
                        .filter(i -> StringUtils.isNotBlank(finalReferItem.getData()))
                        .map(i -> Float.parseFloat(finalReferItem.getData()))
                        .orElse(item.getOldData());
            }
            item.setData(data);
        }
        // 第一条数据的偏移量固定为0，需要对数据进行偏移量调整
        if (SmoothType.ORIGINAL != type) {
            // Each record gets its old value minus the change in reference since the group's first
            // record. For example, references 100, 103, 98 with old values 500, 510, 505 give 500,
            // 507, 507. A record with no usable reference ends at the base value, because its diff
            // is its old value minus that base.
            float busBase = list.get(0).getData();
            for (DailyVarDto item : list) {
                float diff = item.getData() - busBase;
                item.setData(item.getOldData() - diff);
            }
        }
    }

    @Override
    public void writeFile(File file, DailyVarFixVoWrap vo) throws Exception {
        String result = vo.getStrContent();
        IoUtils.writeToFile(file, result);
    }
}
