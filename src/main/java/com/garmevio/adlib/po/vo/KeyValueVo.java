/*
 * Lombok data holder for spacing values, counts, line settings and KeyValueItemVo items.
 */
package com.garmevio.adlib.po.vo;

import java.util.List;

import lombok.Data;

@Data
public class KeyValueVo {

  private Float abSpace;
  private Float abSpaceAdd;
  private Float mnSpace;
  private Integer abEles;
  private Integer mnEles;
  private Float amSpace;
  private String aboveLineNum;
  private String belowLineNum;
  private String lineSpace;
  private String abScaleMn;
  private String mnSpaceAdd;
  /**
   * Generated equals compares this list, so item order matters.
   */
  private List<KeyValueItemVo> itemVoList;
}
