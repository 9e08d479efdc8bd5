/*
 * Parses delimited daily-record lines into DailyVarDto objects, then keeps the first non-numeric
 * row as the header and the rows whose third token is numeric as data. Quotes are removed, and
 * ASCII and full-width commas are turned into spaces before splitting, so both comma- and
 * space-separated input map onto the same token positions. The parsed rows are reused as the data
 * rows, with only data and oldData added.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.po.dto.DailyVarDto;
import com.garmevio.adlib.utils.NumUtils;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class DailyVarDtoWrap extends BaseDtoWrap<DailyVarDto> implements Serializable {

	private static final long serialVersionUID = 8062975473972096726L;

	/**
	 * 组装需要导出的数据对象
	 * 
	 * @param contentList
	 */
	@Override
	public void assembleVo(List<String> contentList) {
		List<DailyVarDto> varDtoList = contentList.stream().map(line -> {
			line = line.replaceAll("\"", "");
			line = line.replaceAll(",", " ");
			line = line.replaceAll("，", " ");
			// The input is split on each single whitespace character, so two separators in a row
			// (for example ", ") produce an empty token, and the token positions used below shift.
			String[] split = line.split("\\s");
			int offset = 0;// 处理坐标经纬度不只有一个参数的情况（有些数据格式不统一）
			String dateTime = split[4];
			String latitude = split[5];
			String longitude = split[6];
			// A line of exactly 20 tokens has date/time, latitude and longitude in two tokens
			// each; these are joined with a space, and offset 3 moves every later field, so
			// sampleInterval is read from token 19. Any other line needs at least 17 tokens,
			// because it reads up to token 16.
			if (split.length == 20) {
				offset = 3;
				dateTime = split[4] + " " + split[5];
				latitude = split[6] + " " + split[7];
				longitude = split[8] + " " + split[9];
			}
			DailyVarDto dailyVarDto = new DailyVarDto();
			dailyVarDto.setFileId(split[0]);
			dailyVarDto.setIncrement(split[1]);
			dailyVarDto.setDataHeader(split[2]);
			dailyVarDto.setLabel(split[3]);
			dailyVarDto.setDateTime(dateTime);
			dailyVarDto.setLatitude(latitude);
			dailyVarDto.setLongitude(longitude);
			dailyVarDto.setMachineId(split[7 + offset]);
			dailyVarDto.setAreaId(split[8 + offset]);
			dailyVarDto.setOperaId(split[9 + offset]);
			dailyVarDto.setDirection(split[10 + offset]);
			dailyVarDto.setLineDist(split[11 + offset]);
			dailyVarDto.setPointDist(split[12 + offset]);
			dailyVarDto.setPeixie(split[13 + offset]);
			dailyVarDto.setMode(split[14 + offset]);
			dailyVarDto.setInitVal(split[15 + offset]);
			dailyVarDto.setSampleInterval(split[16 + offset]);
			return dailyVarDto;
		}).collect(Collectors.toList());
		// 获取表头（测点）
		DailyVarDto header = varDtoList.stream().filter(dailyVarDto -> {
			boolean num = NumUtils.isNum(dailyVarDto.getDataHeader());
			return !num;
		}).findFirst().orElse(null);
		// 获取数据列表
		List<DailyVarDto> newDataList = varDtoList.stream().filter(dailyVarDto -> {
			boolean num = NumUtils.isNum(dailyVarDto.getDataHeader());
			return num;
		}).map(dailyVarDto -> {
			// Both data and oldData start from the same parsed value, and the DailyVarDto instance
			// is changed in place rather than copied.
			float dataHeader = Float.parseFloat(dailyVarDto.getDataHeader());
			dailyVarDto.setData(dataHeader);
			dailyVarDto.setOldData(dataHeader);
			return dailyVarDto;
		}).collect(Collectors.toList());
		this.setHeader(header);
		this.setDataList(newDataList);
	}

}
