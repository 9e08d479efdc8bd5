package com.garmevio.adlib.po.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class DailyVarFixVo implements Serializable {


	/**
	 * Coordinates, distances and sample interval are all raw strings, so empty or malformed text
	 * passes through unchecked.
	 */
	private static final long serialVersionUID = -193321173913677009L;

	//ID
	private String fileId;

	//点号
	private String increment;

	//深度(孔口到当前测点位置的深度)
	private String data;

	//标志
	private String label;

	//时间
	private String dateTime;

	//测点纬度
	private String latitude;

	//测点经度
	private String longitude;

	//勘探设备编号
	private String machineId;

	//场地编号
	private String areaId;

	//勘探点编号
	private String operaId;

	//测线方向
	private String direction;

	//测点距(测线距)
	private String lineDist;

	//点距
	private String pointDist;

	//配谐值
	private String peixie;

    //模式
	private String mode;

	//中梯距/内置仪器计算系数
	private String initVal;

	//采样时间(ms)
	private String sampleInterval;


}
