/*
 * Renders the inherited data list of RToDVo rows as tab-separated text, one line per row, with no
 * header line.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.po.vo.RToDVo;

import java.io.Serializable;

public class RToDVoWrap extends BaseVoWrap<RToDVo, AdxyzDtoWrap> implements Serializable {

    @Override
    public void dtoToVo(AdxyzDtoWrap input) {
    }

    @Override
    public String getStrContent() {
        StringBuffer sb = new StringBuffer();
        // The add point is always written first. Each later column is written only when it is
        // non-null, so rows may have different column counts.
        for (RToDVo vo : dataList) {
            sb.append(vo.getAddPoint());
            if (vo.getBVal() != null) {
                sb.append("\t");
                sb.append(vo.getBVal());
            }
            if (vo.getSurveyPoint() != null) {
                String surveyPoint = vo.getSurveyPoint() + "";
                // A fractional part that is exactly "0" is dropped: 12.0 prints as "12", while
                // 12.5 and "12.00" are kept as they are. split takes a regex, hence the escaped
                // dot.
                if (surveyPoint.contains(".")) {
                    String[] arr = surveyPoint.split("\\.");
                    if ("0".equals(arr[1])) {
                        surveyPoint = arr[0];
                    }
                }
                sb.append("\t");
                sb.append(surveyPoint);
            }
            if (vo.getData() != null) {
                sb.append("\t");
                sb.append(vo.getData());
            }
            sb.append("\n");
        }
        return sb.toString();
    }

}
