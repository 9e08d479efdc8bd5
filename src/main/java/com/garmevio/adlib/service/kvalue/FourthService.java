/*
 * Builds one key-value item per AB step for a four-electrode sounding. The configuration's
 * spacings and electrode counts are copied onto the result. KeyValueUtils gives each step's k
 * value, with M and N fixed at 1.
 */
package com.garmevio.adlib.service.kvalue;

import com.garmevio.adlib.po.config.KeyValueCfg;
import com.garmevio.adlib.po.vo.KeyValueItemVo;
import com.garmevio.adlib.po.vo.KeyValueVo;
import com.garmevio.adlib.utils.KeyValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Chosen by KeyValueService for FOURTH; itemHandle runs only after BaseService validation.
 * 四极测深: MN 居中不动, A、B 每个电极数各向外移 abSpaceAdd/2
 */
public class FourthService extends BaseService{

    @Override
    protected KeyValueVo itemHandle(KeyValueCfg keyValueCfg) {
        int abEles = keyValueCfg.getAbEles();
        float abSpace = keyValueCfg.getAbSpace();
        float abSpaceAdd = keyValueCfg.getAbSpaceAdd();
        float mnSpace = keyValueCfg.getMnSpace();
        // The A-to-M distance when MN is centred in AB: with abSpace 10 and mnSpace 2, am is 4.
        float am = (abSpace-mnSpace)/2;
        KeyValueVo keyValueVo = new KeyValueVo();
        keyValueVo.setAbSpace(abSpace);
        keyValueVo.setAbEles(abEles);
        keyValueVo.setAbSpaceAdd(abSpaceAdd);
        keyValueVo.setMnSpace(mnSpace);
        keyValueVo.setMnEles(keyValueCfg.getMnEles());
        keyValueVo.setAmSpace(am);
        List<KeyValueItemVo> itemVoList = new ArrayList<>();
        // An abEles of 0 or less gives an empty item list. Each step adds abSpaceAdd to the AB
        // spread: abSpace 10, abSpaceAdd 4 and i 3 give a half-spread of (10 + 8) / 2 = 9.
        for (int i = 1; i <= abEles; i++) {
            double kValue = KeyValueUtils.getKValue(abSpace/2, 0, abSpace, mnSpace, am, abSpaceAdd, i, 1);
            KeyValueItemVo keyValueItemVo = new KeyValueItemVo();
            keyValueItemVo.setAbSpace(abSpace);
            keyValueItemVo.setAValue(i);
            keyValueItemVo.setBValue(abEles);
            keyValueItemVo.setMValue(1);
            keyValueItemVo.setNValue(1);
            keyValueItemVo.setKValue(kValue);
            keyValueItemVo.setAbSpaceHalf((abSpace + (i-1)*abSpaceAdd) / 2);
            itemVoList.add(keyValueItemVo);
        }
        keyValueVo.setItemVoList(itemVoList);
        return keyValueVo;
    }
}
