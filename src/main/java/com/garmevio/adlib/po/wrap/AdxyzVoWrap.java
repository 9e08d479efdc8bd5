/*
 * Converts the rows held by an AdxyzDtoWrap into string-only AdxyzVo rows and writes them back out
 * as tab-separated text. dtoToVo must run before getStrContent, which reads the header and
 * dataList that dtoToVo fills. Null optional values become empty strings, and getStrContent leaves
 * blank optional columns out of each line, so a row only has as many columns as it has values. The
 * header line uses the names from AdxyzHeader rather than the header text read from the input.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.enums.AdxyzHeader;
import com.garmevio.adlib.po.dto.AdxyzDto;
import com.garmevio.adlib.po.vo.AdxyzVo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class AdxyzVoWrap extends BaseVoWrap<AdxyzVo, AdxyzDtoWrap> implements Serializable {

	private static final long serialVersionUID = -5569509950034678588L;

	/**
	 * 填充Vo包装类数据
	 * 
	 * @param adxyzDtoWrap
	 */
	@Override
	public void dtoToVo(AdxyzDtoWrap adxyzDtoWrap) {
		List<AdxyzDto> dataList = adxyzDtoWrap.getDataList();
		List<AdxyzVo> newDataList = new ArrayList<>();
		dataList.forEach(adxyzDto -> {
			AdxyzVo adxyzVo = new AdxyzVo();
			// String.valueOf on a float always keeps a decimal part, so 12 becomes "12.0";
			// getStrContent trims that ".0" again.
			String surveyPoint = String.valueOf(adxyzDto.getSurveyPoint());
			adxyzVo.setSurveyPoint("" + surveyPoint);
			adxyzVo.setDepth("" + adxyzDto.getDepth());
			adxyzVo.setData("" + adxyzDto.getData());
			// Turning null into "" here lets the isNotBlank checks below and in getStrContent
			// treat a missing value and an empty one the same way.
			adxyzVo.setProject(adxyzDto.getProject() == null ? "" : adxyzDto.getProject());
			String line = adxyzDto.getLine() == null ? "" : "" + adxyzDto.getLine();
			adxyzVo.setLine(line);
			String gps = adxyzDto.getGps() == null ? "" : "" + adxyzDto.getGps();
			adxyzVo.setGps(gps);
			String time = adxyzDto.getTime() == null ? "" : "" + adxyzDto.getTime();
			adxyzVo.setTime(time);
			newDataList.add(adxyzVo);
		});
		AdxyzDto adxyzDto = adxyzDtoWrap.getHeader();
		// When the wrapper was filled by AdxyzDtoWrap.assembleVo the header is never null, so a
		// header line is produced even if the input had no header row.
		if (adxyzDto != null) {
			AdxyzVo header = new AdxyzVo();
			header.setSurveyPoint(AdxyzHeader.SURVEY_POINT.getName());
			header.setDepth(AdxyzHeader.DEPTH.getName());
			header.setData(AdxyzHeader.DATA.getName());
			header.setProject(AdxyzHeader.PROJECT.getName());
			// Optional header columns follow the first data row, if there is one, and assume
			// every row has the same optional columns.
			AdxyzVo firstVo = newDataList.isEmpty() ? new AdxyzVo() : newDataList.get(0);
			if (StringUtils.isNotBlank(firstVo.getLine())) {
				header.setLine(AdxyzHeader.LINE.getName());
			}
			if (StringUtils.isNotBlank(firstVo.getGps())) {
				header.setGps(AdxyzHeader.GPS.getName());
			}
			if (StringUtils.isNotBlank(firstVo.getTime())) {
				header.setTime(AdxyzHeader.TIME.getName());
			}
			this.setHeader(header);
		}
		this.setDataList(newDataList);
	}

	/**
	 * 获取文本内容
	 */
	@Override
	public String getStrContent() {
		// Overrides the map-based version in BaseVoWrap so that the columns come out in a fixed
		// order: survey point, depth, data, project, then line, gps and time when they are
		// present.
		StringBuffer stringBuffer = new StringBuffer();
		// 处理头部
		if (header != null) {
			stringBuffer.append(header.getSurveyPoint());
			stringBuffer.append("\t");
			stringBuffer.append(header.getDepth());
			stringBuffer.append("\t");
			stringBuffer.append(header.getData());
			stringBuffer.append("\t");
			// The project column is always written, even as an empty string, so the first four
			// columns always line up.
			stringBuffer.append(header.getProject());
			if (StringUtils.isNotBlank(header.getLine())) {
				stringBuffer.append("\t");
				stringBuffer.append(header.getLine());
			}
			if (StringUtils.isNotBlank(header.getGps())) {
				stringBuffer.append("\t");
				stringBuffer.append(header.getGps());
			}
			if (StringUtils.isNotBlank(header.getTime())) {
				stringBuffer.append("\t");
				stringBuffer.append(header.getTime());
			}
			stringBuffer.append("\n");
		}
		// 处理内容
		for (AdxyzVo vo : dataList) {
			String surveyPoint = vo.getSurveyPoint();
			// "12.0" splits into "12" and "0" and is written as "12", while "12.5" stays as it is;
			// the same rule is applied to depth, but not to data.
			if (surveyPoint.contains(".")) {
				String[] points = surveyPoint.split("\\.");
				if ("0".equals(points[1])) {
					surveyPoint = points[0];
				}
			}
			String depth = vo.getDepth();
			if (depth.contains(".")) {
				String[] points = depth.split("\\.");
				if ("0".equals(points[1])) {
					depth = points[0];
				}
			}
			stringBuffer.append(surveyPoint);
			stringBuffer.append("\t");
			stringBuffer.append(depth);
			stringBuffer.append("\t");
			stringBuffer.append(vo.getData());
			stringBuffer.append("\t");
			stringBuffer.append(vo.getProject());
			if (StringUtils.isNotBlank(vo.getLine())) {
				stringBuffer.append("\t");
				stringBuffer.append(vo.getLine());
			}
			if (StringUtils.isNotBlank(vo.getGps())) {
				stringBuffer.append("\t");
				stringBuffer.append(vo.getGps());
			}
			if (StringUtils.isNotBlank(vo.getTime())) {
				stringBuffer.append("\t");
				stringBuffer.append(vo.getTime());
			}
			stringBuffer.append("\n");
		}
		return stringBuffer.toString();
	}

}
