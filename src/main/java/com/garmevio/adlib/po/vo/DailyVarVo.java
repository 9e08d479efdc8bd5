/*
 * Serializable Lombok value object for one daily reading: point number, depth, depth difference,
 * file name, position, GPS and time, each held as a string.
 */
package com.garmevio.adlib.po.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class DailyVarVo implements Serializable {


	private static final long serialVersionUID = 8667451402981164606L;


	//点号
	private String increment;

	//深度(孔口到当前测点位置的深度)
	private String depth;

	//深度差（实际测点深度 - 设计深度）
	private String data;

	//文件名
	private String fileName;

	//点位信息
	private String lineDist;

	//gps信息
	private String gps;

	//时间
	private String dateTime;

}
