/*
 * Helpers that read AdxyzDto rows without changing them. They group rows by depth or survey point,
 * find the largest data value or the deepest depth, and collect the distinct depths. The
 * correction, smoothing and scaling passes in this package call them to split the data into groups
 * and to scale it.
 */
package com.garmevio.adlib.utils;

import com.garmevio.adlib.po.dto.AdxyzDto;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class AdStreamUtils {

    //获取最大值
    public static float getMaxByAdxyzDto(List<AdxyzDto> adxyzDtos) {
        // An empty list returns Integer.MIN_VALUE as a float.
        float max = Integer.MIN_VALUE;
        for (AdxyzDto dto : adxyzDtos) {
            if (dto.getData() > max) {
                max = dto.getData();
            }
        }
        return max;
    }

    /**
     * 按测点分离 adxyzDtos
     *
     * @param adxyzDtos
     * @return
     */
    public static Map<Float, List<AdxyzDto>> getMapBySurveyPoint(List<AdxyzDto> adxyzDtos) {
        // Each group keeps its rows in input order, while the HashMap itself has no key order;
        // keys match by Float.equals.
        Map<Float, List<AdxyzDto>> map = new HashMap<>();
        for (AdxyzDto dto : adxyzDtos) {
            List<AdxyzDto> tmp = map.get(dto.getSurveyPoint());
            if (tmp == null) {
                tmp = new ArrayList<>();
                tmp.add(dto);
                map.put(dto.getSurveyPoint(), tmp);
                continue;
            }
            tmp.add(dto);
        }
        return map;
    }

    /**
     * 按深度分离 adxyzDtos
     *
     * @param adxyzDtos
     * @return
     */
    public static Map<Float, List<AdxyzDto>> getMapByDepth(List<AdxyzDto> adxyzDtos) {
        Map<Float, List<AdxyzDto>> map = new HashMap<>();
        for (AdxyzDto dto : adxyzDtos) {
            List<AdxyzDto> tmp = map.get(dto.getDepth());
            if (tmp == null) {
                tmp = new ArrayList<>();
                tmp.add(dto);
                map.put(dto.getDepth(), tmp);
                continue;
            }
            tmp.add(dto);
        }
        return map;
    }

    /**
     * 获取最大深度
     *
     * @param adxyzDtos
     * @return
     */
    public static float getMaxDepth(List<AdxyzDto> adxyzDtos) {
        // Keeps the smallest depth and returns its absolute value, so depths -2, -5 and -10 give
        // 10; an empty list gives Integer.MAX_VALUE.
        float max = Integer.MAX_VALUE;
        for (AdxyzDto dto : adxyzDtos) {
            if (dto.getDepth() < max) {
                max = dto.getDepth();
            }
        }
        return Math.abs(max);
    }

    /**
     * 获取深度序列
     *
     * @param adxyzDtos
     * @return
     */
    public static TreeSet<Float> getDepthSet(List<AdxyzDto> adxyzDtos) {
        // Reverse order lists depths from largest to smallest and drops duplicates, so -1, -5, -3
        // give [-1, -3, -5].
        TreeSet<Float> set = new TreeSet<>(Comparator.reverseOrder());
        for (AdxyzDto dto : adxyzDtos) {
            set.add(dto.getDepth());
        }
        return set;
    }
}
