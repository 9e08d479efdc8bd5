/*
 * Serializable Lombok data class with no instance fields, so it carries no values.
 */
package com.garmevio.adlib.po.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class AdxyzFileVo implements Serializable {


	private static final long serialVersionUID = -4601786467274942580L;


}
