/*
 * Serializable holder for x, y and z header strings, with hand-written accessors and toString.
 */
package com.garmevio.adlib.po.vo;

import java.io.Serializable;

public class HeaderVo implements Serializable {


	private static final long serialVersionUID = -2737138215353890794L;


    private String xHeader;

    private String yHeader;

    private String zHeader;

	/**
	 * The lowercase letter after get keeps the JavaBeans property name xHeader, whereas getXHeader
	 * would map to XHeader.
	 */
	public String getxHeader() {
		return xHeader;
	}

	public void setxHeader(String xHeader) {
		this.xHeader = xHeader;
	}

	public String getyHeader() {
		return yHeader;
	}

	public void setyHeader(String yHeader) {
		this.yHeader = yHeader;
	}

	public String getzHeader() {
		return zHeader;
	}

	public void setzHeader(String zHeader) {
		this.zHeader = zHeader;
	}

	@Override
	public String toString() {
		// A null header prints as null inside the quotes.
		return "HeaderVo{" +
				"xHeader='" + xHeader + '\'' +
				", yHeader='" + yHeader + '\'' +
				", zHeader='" + zHeader + '\'' +
				'}';
	}
}
