/*
 * Serializable class with no fields or methods, so instances carry no data.
 */
package com.garmevio.adlib.po.vo;

import java.io.Serializable;

public class DatVo implements Serializable {


	private static final long serialVersionUID = 8438463202120601783L;

}
