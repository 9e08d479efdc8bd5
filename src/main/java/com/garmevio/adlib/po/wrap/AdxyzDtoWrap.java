/*
 * Turns tab-separated text rows into AdxyzDto objects and splits them into one header row and a
 * list of numeric data rows. Each row is first stored as raw strings; the first row whose third
 * column is not numeric becomes the header, and every row whose third column is numeric is copied
 * into a new AdxyzDto with parsed numbers. The result is kept in the inherited header and dataList
 * fields, which AdxyzVoWrap.dtoToVo reads.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.po.dto.AdxyzDto;
import com.garmevio.adlib.utils.NumUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@Data
public class AdxyzDtoWrap extends BaseDtoWrap<AdxyzDto> implements Serializable {

	private static final long serialVersionUID = -4473856300675683337L;

	/**
	 * 组装需要导出的数据对象
	 * 
	 * @param contentList
	 */
	@Override
	public void assembleVo(List<String> contentList) {
		List<AdxyzDto> dataList = new ArrayList<>();
		contentList.forEach(content -> {
			// String.split drops trailing empty strings, so "1\t2\t3\t\t" gives three columns and
			// the optional columns below stay unset; the first three columns must exist or
			// indexing throws.
			String[] lines = content.split("\\t");
			AdxyzDto adxyzDto = new AdxyzDto();
			adxyzDto.setSurveyPointHeader(lines[0]);
			adxyzDto.setDepthHeader(lines[1]);
			adxyzDto.setDataHeader(lines[2]);
			if (lines.length > 3) {
				adxyzDto.setProject(lines[3]);
			}
			if (lines.length > 4) {
				adxyzDto.setLineHeader(lines[4]);
			}
			if (lines.length > 5) {
				adxyzDto.setGps(lines[5]);
			}
			if (lines.length > 6) {
				adxyzDto.setTime(lines[6]);
			}
			dataList.add(adxyzDto);
		});
		// 获取表头（测点）
		AdxyzDto header = new AdxyzDto();
		for (AdxyzDto adxyzDto : dataList) {
			boolean num = NumUtils.isNum(adxyzDto.getDataHeader());
			if (!num) {
				header = adxyzDto;
				break;
			}
		}
		// 获取数据列表
		List<AdxyzDto> newDataList = new ArrayList<>();
		// For a row "12\t3.5\t0.82", surveyPoint becomes 12.0, depth 3.5, and both data and
		// oldData 0.82. The first two columns must parse as floats and a non-blank fifth column as
		// an int, or a NumberFormatException is thrown.
		for (AdxyzDto dt : dataList) {
			boolean num = NumUtils.isNum(dt.getDataHeader());
			if (!num) {
				continue;
			}
			AdxyzDto adxyzDto = new AdxyzDto();
			adxyzDto.setSurveyPoint(Float.parseFloat(dt.getSurveyPointHeader()));
			adxyzDto.setDepth(Float.parseFloat(dt.getDepthHeader()));
			adxyzDto.setData(Float.parseFloat(dt.getDataHeader()));
			adxyzDto.setOldData(Float.parseFloat(dt.getDataHeader()));
			if (StringUtils.isNotBlank(dt.getLineHeader())) {
				adxyzDto.setLine(Integer.parseInt(dt.getLineHeader()));
			}
			if (StringUtils.isNotBlank(dt.getTime())) {
				adxyzDto.setTime(dt.getTime());
			}
			if (StringUtils.isNotBlank(dt.getGps())) {
				adxyzDto.setGps(dt.getGps());
			}
			if (StringUtils.isNotBlank(dt.getProject())) {
				adxyzDto.setProject(dt.getProject());
			}
			newDataList.add(adxyzDto);
		}
		this.setHeader(header);
		this.setDataList(newDataList);
	}

}
