/*
 * Serializable Lombok holder keeping survey point, line, project, depth and data, all as strings.
 */
package com.garmevio.adlib.po.vo;

import java.io.Serializable;

import lombok.Data;

@Data
public class PlaneVo implements Serializable {

  private static final long serialVersionUID = 7225620387274536146L;

  private String surveyPoint;
  private String line;
  private String data;
  private String project;
  private String depth;
}
