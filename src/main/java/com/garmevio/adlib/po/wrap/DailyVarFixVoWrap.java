/*
 * Builds DailyVarFixVo rows that copy every field of each DailyVarDto data row as text, and adds a
 * header row of DailyVarFixHeader names. DailyVarDtoWrap.assembleVo must have run first, because
 * the data list is read without a null check. The header read from the input is not used, and text
 * output comes from the inherited BaseVoWrap.getStrContent.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.enums.DailyVarFixHeader;
import com.garmevio.adlib.po.vo.DailyVarFixVo;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;

import lombok.Data;

@Data
public class DailyVarFixVoWrap extends BaseVoWrap<DailyVarFixVo, DailyVarDtoWrap> implements Serializable {

	private static final long serialVersionUID = -6459613918265498448L;

	/**
	 * 填充Vo包装类数据
	 * 
	 * @param adlibDailyVarDtoWrap
	 */
	@Override
	public void dtoToVo(DailyVarDtoWrap adlibDailyVarDtoWrap) {
		List<DailyVarFixVo> newDataList = adlibDailyVarDtoWrap.getDataList().stream().map(dailyVarDto -> {
			DailyVarFixVo dailyVarFixVo = new DailyVarFixVo();
			dailyVarFixVo.setFileId(dailyVarDto.getFileId());
			dailyVarFixVo.setIncrement(dailyVarDto.getIncrement());
			// Only the parsed float is copied, so a value read as "5" is written as "5.0";
			// dataHeader is not carried over.
			dailyVarFixVo.setData("" + dailyVarDto.getData());
			dailyVarFixVo.setLabel(dailyVarDto.getLabel());
			dailyVarFixVo.setDateTime(dailyVarDto.getDateTime());
			dailyVarFixVo.setLatitude(dailyVarDto.getLatitude());
			dailyVarFixVo.setLongitude(dailyVarDto.getLongitude());
			dailyVarFixVo.setMachineId(dailyVarDto.getMachineId());
			dailyVarFixVo.setAreaId(dailyVarDto.getAreaId());
			dailyVarFixVo.setOperaId(dailyVarDto.getOperaId());
			dailyVarFixVo.setDirection(dailyVarDto.getDirection());
			dailyVarFixVo.setLineDist(dailyVarDto.getLineDist());
			dailyVarFixVo.setPointDist(dailyVarDto.getPointDist());
			dailyVarFixVo.setPeixie(dailyVarDto.getPeixie());
			dailyVarFixVo.setMode(dailyVarDto.getMode());
			dailyVarFixVo.setInitVal(dailyVarDto.getInitVal());
			dailyVarFixVo.setSampleInterval(dailyVarDto.getSampleInterval());
			return dailyVarFixVo;
		}).collect(Collectors.toList());
		// Each header field is set to the name of the DailyVarFixHeader constant that matches the
		// data field filled above.
		DailyVarFixVo dailyVarFixVo = new DailyVarFixVo();
		dailyVarFixVo.setFileId(DailyVarFixHeader.FILEID.getName());
		dailyVarFixVo.setIncrement(DailyVarFixHeader.INCREMENT.getName());
		dailyVarFixVo.setData(DailyVarFixHeader.DATA.getName());
		dailyVarFixVo.setLabel(DailyVarFixHeader.LABEL.getName());
		dailyVarFixVo.setDateTime(DailyVarFixHeader.DATETIME.getName());
		dailyVarFixVo.setLatitude(DailyVarFixHeader.LATITUDE.getName());
		dailyVarFixVo.setLongitude(DailyVarFixHeader.LONGITUDE.getName());
		dailyVarFixVo.setMachineId(DailyVarFixHeader.MACHINEID.getName());
		dailyVarFixVo.setAreaId(DailyVarFixHeader.AREAID.getName());
		dailyVarFixVo.setOperaId(DailyVarFixHeader.OPERAID.getName());
		dailyVarFixVo.setDirection(DailyVarFixHeader.DIRECTION.getName());
		dailyVarFixVo.setLineDist(DailyVarFixHeader.LINEDIST.getName());
		dailyVarFixVo.setPointDist(DailyVarFixHeader.POINTDIST.getName());
		dailyVarFixVo.setPeixie(DailyVarFixHeader.PEIXIE.getName());
		dailyVarFixVo.setMode(DailyVarFixHeader.MODE.getName());
		dailyVarFixVo.setInitVal(DailyVarFixHeader.INITVAL.getName());
		dailyVarFixVo.setSampleInterval(DailyVarFixHeader.SAMPLEINTERVAL.getName());
		this.setDataList(newDataList);
		this.setHeader(dailyVarFixVo);
	}

}
