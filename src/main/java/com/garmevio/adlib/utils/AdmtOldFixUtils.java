package com.garmevio.adlib.utils;

import com.garmevio.adlib.po.dto.AdxyzDto;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AdmtOldFixUtils {

    /**
     * Runs a correction with fixed parameters, then a per-depth rescale. Both change the rows in
     * place.
     */
    public static void fixData(List<AdxyzDto> list,String fileName){
        //数据校正
        dataCorrect(list);
        //数据计算
        dataCalculation(list);
    }

    //数据校正
    private static void dataCorrect(List<AdxyzDto> list) {
        //按深度分类
        Map<Float, List<AdxyzDto>> mapByDepth = AdStreamUtils.getMapByDepth(list);
        for(Map.Entry<Float,List<AdxyzDto>> entry: mapByDepth.entrySet()){
            if(entry.getValue().size() < 5){
                continue;
            }
            List<AdxyzDto> adxyzDtos = AdmtCorrectUtils.sortByValAndIdx(entry.getValue());
            //去掉两端各10%的数据后求平均
            int tmpIdx = Math.round(adxyzDtos.size() * 0.1f);
            float sum = 0f;
            for(int k = tmpIdx;k < adxyzDtos.size() - tmpIdx;k++){
                sum += adxyzDtos.get(k).getData();
            }
            float mean = sum / (adxyzDtos.size() - tmpIdx * 2);
            // Uses the same trimmed mean as AdmtCorrectUtils.fixCompute, with a fixed multiplier
            // of 3.
            float base = mean * 3f;
            boolean isStart = false;
            int si = 0;
            for(int k = 0;k < adxyzDtos.size();k++){
                AdxyzDto aDto = adxyzDtos.get(k);
                float ppv = aDto.getData();
                if(!isStart && ppv >= base){
                    isStart = true;
                    si = k;
                    ppv = base;
                }else if(isStart){
                    // There is no +1 term, unlike fixCompute. With base 2, the rows after si
                    // become 2.4, 4.8, 7.2. Nothing is rounded.
                    ppv = (k - si) * 1.2f * base;
                }
                aDto.setData(ppv);
            }
        }
    }

    //数据计算
    private static void dataCalculation(List<AdxyzDto> list) {
        Map<Float, List<AdxyzDto>> mapByDepth = AdStreamUtils.getMapByDepth(list);
        // The largest data value across all rows; it never goes below 0.
        float maxData = 0f;
        //获取最大值
        for(Iterator<Map.Entry<Float, List<AdxyzDto>>> it = mapByDepth.entrySet().iterator();it.hasNext();){
            Map.Entry<Float, List<AdxyzDto>> entry = it.next();
            for(AdxyzDto dto : entry.getValue()){
                if(!NumUtils.isNum(dto.getData() + "")) {
                    continue;
                }
                maxData = Math.max(maxData,dto.getData());
            }
        }

        for(Map.Entry<Float, List<AdxyzDto>> entry : mapByDepth.entrySet()){
            List<AdxyzDto> cList = entry.getValue();
            float groupMax = 0.0F;
            for(AdxyzDto dto : cList){
                if(dto.getData() == null){
                    continue;
                }
                if(dto.getData() > groupMax){
                    groupMax = dto.getData();
                }
            }
            for(AdxyzDto dto : cList){
                // Scales each depth group so its own maximum equals the global maximum. With a
                // global maximum of 8 and a group maximum of 4, a value of 2 becomes 4. A group
                // with no positive value keeps groupMax at 0 and divides by zero.
                dto.setData(dto.getData() / groupMax * maxData);
            }
        }
    }
}
