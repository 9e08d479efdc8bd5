/*
 * Converts a wrapper of plane DTO records into a wrapper of all-string view rows, plus a header
 * row whose cells are the AdxyzHeader display names. dtoToVo fills the inherited header and data
 * list. Equality checks only the runtime type.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.enums.AdxyzHeader;
import com.garmevio.adlib.po.vo.PlaneVo;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

public class PlaneVoWrap extends BaseVoWrap<PlaneVo,PlaneDtoWrap> implements Serializable {
    private static final long serialVersionUID = -5569509950034678588L;

    @Override
    public void dtoToVo(PlaneDtoWrap input) {
        // Each DTO item becomes a new PlaneVo. Numeric fields are turned into text by string
        // concatenation, so a null value becomes the text "null" rather than null. The input items
        // themselves are not modified.
        List<PlaneVo> dataList = input.getDataList().stream().map(item -> {
            PlaneVo vo = new PlaneVo();
            vo.setSurveyPoint(item.getSurveyPoint() + "");
            vo.setLine(item.getLine() + "");
            vo.setData(item.getData() + "");
            vo.setProject(item.getProject());
            vo.setDepth(item.getDepth() + "");
            return vo;
        }).collect(Collectors.toList());
        // The header row is itself a PlaneVo, with a column name in each of the same five fields
        // set on the data rows above.
        PlaneVo header = new PlaneVo();
        header.setSurveyPoint(AdxyzHeader.SURVEY_POINT.getName());
        header.setLine(AdxyzHeader.LINE.getName());
        header.setData(AdxyzHeader.DATA.getName());
        header.setProject(AdxyzHeader.PROJECT.getName());
        header.setDepth(AdxyzHeader.DEPTH.getName());
        setHeader(header);
        setDataList(dataList);
    }

    public PlaneVoWrap() {
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof PlaneVoWrap)) return false;
        final PlaneVoWrap other = (PlaneVoWrap) o;
        if (!other.canEqual(this)) return false;
        return true;
    }

    @Override
    protected boolean canEqual(final Object other) {
        return other instanceof PlaneVoWrap;
    }

    @Override
    public int hashCode() {
        return 1;
    }

    @Override
    public String toString() {
        return "PlaneVoWrap()";
    }
}
