/*
 * Computes k values for a profile layout over a grid of AB steps, MN positions and survey-line
 * offsets. Subclasses change only the offsets, by overriding lineOffsets. The result copies the
 * configuration's spacing fields and holds one item per combination, ordered by AB step, then MN
 * position, then offset.
 */
package com.garmevio.adlib.service.kvalue;

import com.garmevio.adlib.po.config.KeyValueCfg;
import com.garmevio.adlib.po.vo.KeyValueItemVo;
import com.garmevio.adlib.po.vo.KeyValueVo;
import com.garmevio.adlib.utils.KeyValueUtils;

import java.util.ArrayList;
import java.util.List;

public class ProfileService extends BaseService{

    @Override
    protected KeyValueVo itemHandle(KeyValueCfg keyValueCfg) {
        Integer abEles = keyValueCfg.getAbEles();
        // Takes half the AB electrodes, but at least one: abEles 5 gives 2 steps and abEles 1
        // gives 1. abEles -3 gives no items.
        int m = abEles/2;
        if (m == 0) {
            m = 1;
        }
        int n = keyValueCfg.getMnEles();
        float abSpace = keyValueCfg.getAbSpace();
        float abSpaceAdd = keyValueCfg.getAbSpaceAdd();
        float mnSpace = keyValueCfg.getMnSpace();
        float am = (abSpace-mnSpace)/2;
        // One offset per survey line, so one item is produced per (i, j) pair and line.
        List<Double> mValues = lineOffsets(keyValueCfg);

        KeyValueVo keyValueVo = new KeyValueVo();
        keyValueVo.setAbSpace(keyValueCfg.getAbSpace());
        keyValueVo.setAbEles(keyValueCfg.getAbEles());
        keyValueVo.setAbSpaceAdd(keyValueCfg.getAbSpaceAdd());
        keyValueVo.setMnSpace(keyValueCfg.getMnSpace());
        keyValueVo.setMnEles(keyValueCfg.getMnEles());
        keyValueVo.setAmSpace(am);
        List<KeyValueItemVo> itemVoList = new ArrayList<>();
        // MN positions run from 1 to mnEles - 1, so mnEles 0 or 1 yields no items and mnEles 4
        // yields three.
        int n2 = n-1;
        for (int i = 1; i <= m; i++) {
            for (int j = 1; j <= n2; j++) {
                float abSpaceHalf = (abSpace + (i-1)*abSpaceAdd) / 2;
                // The centre of the j-th MN gap, measured from A: am 4 and mnSpace 2 give 5 for j
                // 1 and 7 for j 2.
                float startOffset = am + (j-0.5f)*mnSpace;
                for (int i1 = 0; i1 < mValues.size(); i1++) {
                    double kValue = KeyValueUtils.getKValue(startOffset, mValues.get(i1), abSpace, mnSpace, am, abSpaceAdd, i, j);
                    KeyValueItemVo keyValueItemVo = new KeyValueItemVo();
                    keyValueItemVo.setAbSpace(keyValueCfg.getAbSpace());
                    keyValueItemVo.setAValue(i);
                    keyValueItemVo.setBValue(m);
                    keyValueItemVo.setMValue(j);
                    keyValueItemVo.setNValue(n2);
                    keyValueItemVo.setKValue(kValue);
                    keyValueItemVo.setAbSpaceHalf(abSpaceHalf);
                    itemVoList.add(keyValueItemVo);

                }
            }
        }
        keyValueVo.setItemVoList(itemVoList);
        return keyValueVo;
    }

    /**
     * 测线偏移: 联合剖面只测主测线 (偏移 0)
     */
    protected List<Double> lineOffsets(KeyValueCfg keyValueCfg) {
        List<Double> mValues = new ArrayList<>();
        mValues.add(0.0);
        return mValues;
    }
}
