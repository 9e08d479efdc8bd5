/*
 * Smooths AdxyzDto data values in place with one of five SmoothUtils routines. The integer
 * smoothing setting is turned into a string and mapped to a SmoothType, and smooth dispatches on
 * that type. smoothX works per depth, smoothY per survey point and smoothZ over the whole list.
 * Results are rounded to six decimals and written back by position, so element i of the smoothed
 * array replaces row i of the group.
 */
package com.garmevio.adlib.utils;

import com.garmevio.adlib.enums.SmoothType;
import com.garmevio.adlib.po.dto.AdxyzDto;

import java.util.List;
import java.util.Map;

public class AdmtSmoothUtils {

    public static void smoothX(List<AdxyzDto> adxyzDtos, int smoType, int magnetism) {
        Map<Float, List<AdxyzDto>> map = AdStreamUtils.getMapByDepth(adxyzDtos);
        SmoothType smoothType = SmoothType.getType("" + smoType);
        for (Map.Entry<Float, List<AdxyzDto>> entry : map.entrySet()) {
            // Depth groups under five rows are not smoothed. Each group keeps input order, so the
            // array follows the order of the rows in the caller's list.
            if (entry.getValue().size() < 5) {
                continue;
            }
            List<AdxyzDto> aList = entry.getValue();
            Float[] a = new Float[aList.size()];
            for (int i = 0; i < aList.size(); i++) {
                a[i] = aList.get(i).getData();
            }
            Float[] ipv = smooth(a, smoothType, magnetism);
            for (int i = 0; i < aList.size(); i++) {
                // Six-decimal rounding passes through a long, so large results keep their
                // magnitude.
                aList.get(i).setData((float) (Math.round(ipv[i] * 1_000_000d) / 1_000_000d));
            }
        }
    }

    public static void smoothY(List<AdxyzDto> adxyzDtos, int smoType, int magnetism) {
        Map<Float, List<AdxyzDto>> map = AdStreamUtils.getMapBySurveyPoint(adxyzDtos);
        SmoothType smoothType = SmoothType.getType("" + smoType);
        for (Map.Entry<Float, List<AdxyzDto>> entry : map.entrySet()) {
            if (entry.getValue().size() < 5) {
                continue;
            }
            List<AdxyzDto> aList = entry.getValue();
            Float[] a = new Float[aList.size()];
            for (int i = 0; i < aList.size(); i++) {
                a[i] = aList.get(i).getData();
            }
            Float[] ipv = smooth(a, smoothType, magnetism);
            for (int i = 0; i < aList.size(); i++) {
                // Each survey-point group is smoothed independently and rounded the same way as in
                // smoothX.
                aList.get(i).setData((float) (Math.round(ipv[i] * 1_000_000d) / 1_000_000d));
            }
        }
    }

    /**
     * There is no five-row minimum here; the whole list is one series in its input order.
     */
    public static void smoothZ(List<AdxyzDto> adxyzDtos, int smoType, int magnetism) {
        Float[] a = new Float[adxyzDtos.size()];
        for (int i = 0; i < adxyzDtos.size(); i++) {
            a[i] = adxyzDtos.get(i).getData();
        }
        Float[] ipv = smooth(a, SmoothType.getType("" + smoType), magnetism);
        for (int i = 0; i < adxyzDtos.size(); i++) {
            adxyzDtos.get(i).setData((float) (Math.round(ipv[i] * 1_000_000d) / 1_000_000d));
        }
    }

    public static Float[] smooth(Float[] a, SmoothType smoothType, int magnetism) {
        Float[] ipv;
        // A type outside the five cases throws RuntimeException, and a null type from the lookup
        // makes the switch throw NullPointerException. The magnetism value is passed unchanged to
        // each routine.
        switch (smoothType) {
            case THREE_POINT:
                ipv = SmoothUtils.linearSmooth3(a, magnetism);
                break;
            case FIVE_POINT:
                ipv = SmoothUtils.linearSmooth5(a, magnetism);
                break;
            case SEVEN_POINT:
                ipv = SmoothUtils.linearSmooth7(a, magnetism);
                break;
            case THREE_FIVE_POINT:
                ipv = SmoothUtils.cubicSmooth5(a, magnetism);
                break;
            case THREE_SEVEN_POINT:
                ipv = SmoothUtils.cubicSmooth7(a, magnetism);
                break;
            default:
                throw new RuntimeException("smooth type error");
        }
        return ipv;
    }
}
