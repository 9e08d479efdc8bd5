/*
 * Parses tab-separated lines into PlaneDto objects and splits them into one header row and numeric
 * data rows, as AdxyzDtoWrap does, with two differences: depth stays text, and the parsed objects
 * are changed in place rather than copied.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.po.dto.PlaneDto;
import com.garmevio.adlib.utils.NumUtils;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class PlaneDtoWrap extends BaseDtoWrap<PlaneDto> implements Serializable {

	private static final long serialVersionUID = -4473856300675683337L;

	/**
	 * 组装需要导出的数据对象
	 *
	 * @param contentList
	 */
	@Override
	public void assembleVo(List<String> contentList) {
		List<PlaneDto> dataList = contentList.stream().map(content -> {
			String[] lines = content.split("\\t");
			PlaneDto planeDto = new PlaneDto();
			planeDto.setSurveyPointHeader(lines[0]);
			planeDto.setDepthHeader(lines[1]);
			planeDto.setDataHeader(lines[2]);
			// Unlike AdxyzDtoWrap, the fourth column is required here, so a line with fewer than
			// four columns throws ArrayIndexOutOfBoundsException.
			planeDto.setProject(lines[3]);
			if (lines.length > 4) {
				planeDto.setLineHeader(lines[4]);
			}
			if (lines.length > 5) {
				planeDto.setGps(lines[5]);
			}
			if (lines.length > 6) {
				planeDto.setTime(lines[6]);
			}
			return planeDto;
		}).collect(Collectors.toList());
		// 获取表头（测点）
		PlaneDto header = dataList.stream().filter(planeDto -> {
			boolean num = NumUtils.isNum(planeDto.getDataHeader());
			return !num;
		}).findFirst().orElse(null);
		// 获取数据列表
		List<PlaneDto> newDataList = dataList.stream().filter(planeDto -> {
			boolean num = NumUtils.isNum(planeDto.getDataHeader());
			return num;
		}).map(planeDto -> {
			// The same object is returned, so project, gps and time keep what was read above;
			// surveyPoint and data must parse as floats, and a non-blank line as an int.
			planeDto.setSurveyPoint(Float.parseFloat(planeDto.getSurveyPointHeader()));
			planeDto.setDepth(planeDto.getDepthHeader());
			planeDto.setData(Float.parseFloat(planeDto.getDataHeader()));
			planeDto.setOldData(Float.parseFloat(planeDto.getDataHeader()));
			if (StringUtils.isNotBlank(planeDto.getLineHeader())) {
				planeDto.setLine(Integer.parseInt(planeDto.getLineHeader()));
			}
			return planeDto;
		}).collect(Collectors.toList());
		this.setHeader(header);
		this.setDataList(newDataList);
	}

}
