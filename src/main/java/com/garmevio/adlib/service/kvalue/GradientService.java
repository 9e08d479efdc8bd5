package com.garmevio.adlib.service.kvalue;

import com.garmevio.adlib.po.config.KeyValueCfg;

import java.util.ArrayList;
import java.util.List;

/**
 * Chosen by KeyValueService for GRADIENT; itemHandle runs only after BaseService validation.
 * 中间梯度: 同一 AB 下, 主测线两侧各测线 (下方 belowLineNum 条, 上方 aboveLineNum 条, 间距 lineSpace)
 */
public class GradientService extends ProfileService{

    @Override
    protected List<Double> lineOffsets(KeyValueCfg keyValueCfg) {
        List<Double> mValues = new ArrayList<>();
        for (int k = -keyValueCfg.getBelowLineNum(); k <= keyValueCfg.getAboveLineNum(); k++) {
            mValues.add((double) (k * keyValueCfg.getLineSpace()));
        }
        return mValues;
    }
}
