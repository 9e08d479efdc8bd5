package com.garmevio.adlib.po.vo;

import lombok.Data;

/**
 * Unlike the other view objects here, this one is not Serializable.
 */
@Data
public class KeyValueItemVo {

   //电极距(表示A到M之间的距离)
    private Integer aValue;

   //电极距(表示B到N之间的距离)
    private Integer bValue;

   //电极距中点(N和M间距与点号乘积)
    private Integer mValue;

   //有效总点数
    private Integer nValue;

  //0孔, 1面
    private Double kValue;

   //探测深度开始值(A孔或)
    private Float abSpace;

    //探测深度结束值
    private Float abSpaceHalf;


}
