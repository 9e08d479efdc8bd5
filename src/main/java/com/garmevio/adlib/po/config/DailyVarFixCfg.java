/*
 * Serializable bean that adds a smoothing algorithm code string to the fields inherited from
 * DailyVarVoWrap.
 */
package com.garmevio.adlib.po.config;

import com.garmevio.adlib.po.wrap.DailyVarVoWrap;
import lombok.Data;

import java.io.Serializable;

@Data
public class DailyVarFixCfg extends DailyVarVoWrap implements Serializable {


    private static final long serialVersionUID = 8580978020404471070L;
    // 平滑代码算法
    private String smoothCode;

}
