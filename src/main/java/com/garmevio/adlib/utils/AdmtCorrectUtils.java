/*
 * Applies a threshold correction in place to the data values of AdxyzDto rows. Each entry point
 * picks a group (one depth, one survey point, or all rows) and sorts it ascending by data through
 * sortByValAndIdx. It then passes the sorted values to fixCompute and writes the results back by
 * position. Because the sorted list holds the same row objects as the input, setData updates the
 * caller's rows while their order in the caller's list stays unchanged.
 */
package com.garmevio.adlib.utils;

import com.garmevio.adlib.po.dto.AdxyzDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class AdmtCorrectUtils {

    public static void dataCorrectX(List<AdxyzDto> adxyzDtos, float amp, float thr) {
        Map<Float, List<AdxyzDto>> map = AdStreamUtils.getMapByDepth(adxyzDtos);
        for (Map.Entry<Float, List<AdxyzDto>> entry : map.entrySet()) {
            // Depth groups with fewer than five rows are left unchanged.
            if (entry.getValue().size() < 5) {
                continue;
            }
            List<AdxyzDto> sortAdxyzDtoList = sortByValAndIdx(entry.getValue());
            List<Float> dataList = new ArrayList<>();
            for (AdxyzDto dto : sortAdxyzDtoList) {
                dataList.add(dto.getData());
            }
            List<Float> fixDataList = fixCompute(dataList, amp, thr);
            for (int i = 0; i < sortAdxyzDtoList.size(); i++) {
                sortAdxyzDtoList.get(i).setData(fixDataList.get(i));
            }
        }
    }

    public static void dataCorrectY(List<AdxyzDto> adxyzDtos, float amp, float thr) {
        Map<Float, List<AdxyzDto>> map = AdStreamUtils.getMapBySurveyPoint(adxyzDtos);
        for (Map.Entry<Float, List<AdxyzDto>> entry : map.entrySet()) {
            if (entry.getValue().size() < 5) {
                continue;
            }
            List<AdxyzDto> sortAdxyzDtoList = sortByValAndIdx(entry.getValue());
            List<Float> dataList = new ArrayList<>();
            for (AdxyzDto dto : sortAdxyzDtoList) {
                dataList.add(dto.getData());
            }
            List<Float> fixDataList = fixCompute(dataList, amp, thr);
            for (int i = 0; i < sortAdxyzDtoList.size(); i++) {
                sortAdxyzDtoList.get(i).setData(fixDataList.get(i));
            }
        }
    }

    /**
     * Works on the whole list at once, without the five-row minimum of the grouped variants.
     */
    public static void dataCorrectZ(List<AdxyzDto> adxyzDtos, float amp, float thr) {
        List<AdxyzDto> sortAdxyzDtoList = sortByValAndIdx(adxyzDtos);
        List<Float> dataList = new ArrayList<>();
        for (AdxyzDto dto : sortAdxyzDtoList) {
            dataList.add(dto.getData());
        }
        List<Float> fixDataList = fixCompute(dataList, amp, thr);
        for (int i = 0; i < sortAdxyzDtoList.size(); i++) {
            sortAdxyzDtoList.get(i).setData(fixDataList.get(i));
        }
    }


    public static List<AdxyzDto> sortByValAndIdx(List<AdxyzDto> adxyzDtos) {
        List<AdxyzDto> list = new ArrayList<>();
        for (AdxyzDto dto : adxyzDtos) {
            list.add(dto);
        }
        Collections.sort(list, new Comparator<AdxyzDto>() {
            @Override
            public int compare(AdxyzDto o1, AdxyzDto o2) {
                // Sorts ascending by data and breaks ties by survey point, so equal values always
                // come out in the same order.
                int res = Float.compare(o1.getData(), o2.getData());
                if (res != 0) {
                    return res;
                }
                return Float.compare(o1.getSurveyPoint(), o2.getSurveyPoint());
            }
        });
        return list;
    }

    /**
     * 计算
     *
     * @param a
     * @param amp
     * @param thr
     * @return
     */
    public static List<Float> fixCompute(List<Float> a, float amp, float thr) {
        //去掉两端各10%的数据后求平均
        int tmpIdx = Math.round(a.size() * 0.1f);
        float sum = 0f;
        for (int k = tmpIdx; k < a.size() - tmpIdx; k++) {
            sum += a.get(k);
        }
        // This is a trimmed mean over the sorted values. With 10 values tmpIdx is 1, so indices 1
        // through 8 are summed and divided by 8. With 5 values Math.round(0.5f) is 1, which leaves
        // 3 values.
        float mean = sum / (a.size() - tmpIdx * 2);
        float base = mean * thr;
        List<Float> tmp = new ArrayList<>();
        boolean isStart = false;
        int si = 0;
        // Six-decimal rounding goes through a long, so results beyond about ±9.2e12 saturate.
        for (int k = 0; k < a.size(); k++) {
            float data = a.get(k);
            // The input must be sorted ascending. The first value at or above base is clamped to
            // base and marks si, and every later value is replaced by a ramp that grows by amp
            // times base per step. Example with base 10, amp 0.5 and si 7: positions 7, 8 and 9
            // become 10, 15 and 20, while values below base keep their own value.
            if (!isStart && data >= base) {
                isStart = true;
                si = k;
                data = base;
            } else if (isStart) {
                //计算后的结果
                data = ((k - si) * amp + 1f) * base;
            }
            //保留六位小数
            tmp.add((float) (Math.round(data * 1000000d) / 1000000d));
        }
        return tmp;
    }
}
