/*
 * Normalizes AdxyzDto data in place by dividing each value by the mean of its group. arrangeX
 * groups per depth, arrangeY per survey point, and arrangeZ uses all rows.
 */
package com.garmevio.adlib.utils;

import com.garmevio.adlib.po.dto.AdxyzDto;

import java.util.List;
import java.util.Map;

public class ArrangeUtils {

    /**
     * 按深度分离,然后计算xdst（除去平均数）
     *
     * @param adxyzDtos
     */
    public static void arrangeX(List<AdxyzDto> adxyzDtos) {
        Map<Float, List<AdxyzDto>> map = AdStreamUtils.getMapByDepth(adxyzDtos);
        for (Map.Entry<Float, List<AdxyzDto>> entry : map.entrySet()) {
            List<AdxyzDto> tmp = entry.getValue();
            float sum = 0f;
            for (AdxyzDto dto : tmp) {
                sum += dto.getData();
            }
            // Unlike the correction and smoothing passes, groups of any size are processed.
            // Example: values 2, 4 and 6 have mean 4 and become 0.5, 1 and 1.5.
            float mean = sum / tmp.size();
            for (AdxyzDto dto : tmp) {
                dto.setData(dto.getData() / mean);
            }
        }
    }

    /**
     * 按测点分离,然后计算ydst（除去平均数）
     *
     * @param adxyzDtos
     */
    public static void arrangeY(List<AdxyzDto> adxyzDtos) {
        Map<Float, List<AdxyzDto>> map = AdStreamUtils.getMapBySurveyPoint(adxyzDtos);
        for (Map.Entry<Float, List<AdxyzDto>> entry : map.entrySet()) {
            List<AdxyzDto> tmp = entry.getValue();
            float sum = 0f;
            for (AdxyzDto dto : tmp) {
                sum += dto.getData();
            }
            float mean = sum / tmp.size();
            for (AdxyzDto dto : tmp) {
                dto.setData(dto.getData() / mean);
            }
        }
    }

    /**
     * 计算zdst（除去平均数）
     *
     * @param adxyzDtos
     */
    public static void arrangeZ(List<AdxyzDto> adxyzDtos) {
        float sum = 0f;
        for (AdxyzDto dto : adxyzDtos) {
            sum += dto.getData();
        }
        // An empty list gives 0 / 0, a NaN mean, and the loop below then has no rows to update.
        float mean = sum / adxyzDtos.size();
        for (AdxyzDto dto : adxyzDtos) {
            dto.setData(dto.getData() / mean);
        }
    }
}
