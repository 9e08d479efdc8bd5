/*
 * Maps DailyVarDto data rows onto the same columns that the Adxyz export uses: increment goes
 * under the survey point header, lineDist under line, and dateTime under both time and project.
 * Depth and gps have no source and are set to the literal text "null". dtoToVo needs a wrapper
 * that assembleVo has already filled, and text output comes from BaseVoWrap.getStrContent.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.enums.AdxyzHeader;
import com.garmevio.adlib.po.vo.DailyVarVo;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class DailyVarVoWrap extends BaseVoWrap<DailyVarVo, DailyVarDtoWrap> implements Serializable {

	private static final long serialVersionUID = -6459613918265498448L;

	/**
	 * 填充Vo包装类数据
	 * 
	 * @param adlibDailyVarDtoWrap
	 */
	@Override
	public void dtoToVo(DailyVarDtoWrap adlibDailyVarDtoWrap) {
		List<DailyVarVo> newDataList = adlibDailyVarDtoWrap.getDataList().stream().map(dailyVarDto -> {
			DailyVarVo dailyVarVo = new DailyVarVo();
			dailyVarVo.setIncrement(dailyVarDto.getIncrement());
			dailyVarVo.setLineDist(dailyVarDto.getLineDist());
			dailyVarVo.setDateTime(dailyVarDto.getDateTime());
			// fileName is filled from dateTime, and the header below puts it under the project
			// name.
			dailyVarVo.setFileName(dailyVarDto.getDateTime());
			dailyVarVo.setData("" + dailyVarDto.getData());
			dailyVarVo.setDepth("null");
			dailyVarVo.setGps("null");
			return dailyVarVo;
		}).collect(Collectors.toList());
		DailyVarVo header = new DailyVarVo();
		header.setIncrement(AdxyzHeader.SURVEY_POINT.getName());
		header.setDepth(AdxyzHeader.DEPTH.getName());
		header.setData(AdxyzHeader.DATA.getName());
		header.setFileName(AdxyzHeader.PROJECT.getName());
		header.setLineDist(AdxyzHeader.LINE.getName());
		header.setGps(AdxyzHeader.GPS.getName());
		header.setDateTime(AdxyzHeader.TIME.getName());
		this.setDataList(newDataList);
		this.setHeader(header);
	}

}
