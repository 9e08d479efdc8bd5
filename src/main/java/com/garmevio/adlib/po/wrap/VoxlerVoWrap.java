/*
 * Renders VoxlerVo rows as tab-separated text under a fixed X, Y, H, Z header line. Survey point,
 * line, depth and data map to those columns in that order.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.po.vo.VoxlerVo;

import java.io.Serializable;

public class VoxlerVoWrap extends BaseVoWrap<VoxlerVo, AdxyzDtoWrap> implements Serializable {

    @Override
    public String getStrContent() {
        StringBuffer sb = new StringBuffer();
        sb.append("X");
        sb.append("\t");
        sb.append("Y");
        sb.append("\t");
        sb.append("H");
        sb.append("\t");
        sb.append("Z");
        sb.append("\n");
        for (VoxlerVo vo : dataList) {
            // Survey point and depth must be non-null here, because contains is called on them
            // directly.
            String surveyPoint = vo.getSurveyPoint();
            // A fractional part of exactly "0" is dropped, so "30.0" prints as "30" but "30.50" is
            // kept. The same rule applies to depth below; split needs the escaped dot because it
            // takes a regex.
            if (surveyPoint.contains(".")) {
                String[] arr = surveyPoint.split("\\.");
                if ("0".equals(arr[1])) {
                    surveyPoint = arr[0];
                }
            }
            String depth = vo.getDepth();
            if (depth.contains(".")) {
                String[] arr = depth.split("\\.");
                if ("0".equals(arr[1])) {
                    depth = arr[0];
                }
            }
            sb.append(surveyPoint);
            sb.append("\t");
            sb.append(vo.getLine());
            sb.append("\t");
            sb.append(depth);
            sb.append("\t");
            sb.append(vo.getData());
            sb.append("\n");
        }
        return sb.toString();
    }

    @Override
    public void dtoToVo(AdxyzDtoWrap input) {
    }
}
