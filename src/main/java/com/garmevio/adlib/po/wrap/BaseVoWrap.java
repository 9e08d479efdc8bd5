/*
 * Base holder for string rows of type R that are built from a DTO wrapper of type T by dtoToVo and
 * then turned into text. getStrContent writes the header and each data row as one tab-joined line,
 * taking the values in whatever order CommonUtils.beanToMap iterates them.
 */
package com.garmevio.adlib.po.wrap;

import com.garmevio.adlib.utils.CommonUtils;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public abstract class BaseVoWrap<R, T> {

	R header;

	List<R> dataList;

	/**
	 * 填充Vo包装类数据
	 * 
	 * @param dtoWrap
	 */
	public abstract void dtoToVo(T dtoWrap);

	/**
	 * 获取文本内容
	 */
	public String getStrContent() {
		StringBuffer stringBuffer = new StringBuffer();
		// 处理头部
		if (header != null) {
			Map<String, String> headerMap = CommonUtils.beanToMap(header);
			stringBuffer.append(String.join("\t", headerMap.values()));
			stringBuffer.append("\n");
		}
		// 处理内容
		for (R r : dataList) {
			Map<String, String> map = CommonUtils.beanToMap(r);
			if (map != null) {
				// Removes a ".0" fraction from the surveyPoint and depth entries, so "12.0" is
				// written as "12" and "12.5" is left as it is; every other value is written
				// unchanged.
				if (map.get("surveyPoint") != null) {
					String surveyPoint = map.get("surveyPoint");
					if (surveyPoint.contains(".")) {
						String[] points = surveyPoint.split("\\.");
						if ("0".equals(points[1])) {
							surveyPoint = points[0];
							map.put("surveyPoint", surveyPoint);
						}
					}
				}
				if (map.get("depth") != null) {
					String depth = map.get("depth");
					if (depth.contains(".")) {
						String[] points = depth.split("\\.");
						if ("0".equals(points[1])) {
							depth = points[0];
							map.put("depth", depth);
						}
					}
				}
			}
			stringBuffer.append(String.join("\t", map.values()));
			stringBuffer.append("\n");
		}
		return stringBuffer.toString();
	}

}
