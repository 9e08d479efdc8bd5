/*
 * Base holder for one parsed header row and a list of data rows of type T, which subclasses fill
 * from raw text lines in assembleVo.
 */
package com.garmevio.adlib.po.wrap;

import java.util.List;

import lombok.Data;

@Data
public abstract class BaseDtoWrap<T> {

	T header;

	List<T> dataList;

	/**
	 * 组装需要导出的数据对象
	 *
	 * @param contentList
	 */
	public abstract void assembleVo(List<String> contentList);

}
