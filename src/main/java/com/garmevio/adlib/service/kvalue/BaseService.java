/*
 * Validates the shared sounding parameters before a subclass computes its items. handle rejects a
 * null or negative MN electrode count, AB spacing, AB spacing increment or MN spacing with a
 * KeyValueException. Zero is accepted, and only after these checks does handle call itemHandle.
 */
package com.garmevio.adlib.service.kvalue;

import com.garmevio.adlib.exception.KeyValueException;
import com.garmevio.adlib.po.config.KeyValueCfg;
import com.garmevio.adlib.po.vo.KeyValueVo;

public abstract class BaseService {

    public KeyValueVo handle(KeyValueCfg keyValueVo) throws KeyValueException {
        Integer mnEles = keyValueVo.getMnEles();
        if (mnEles == null || mnEles < 0) {
            throw new KeyValueException("mn电极输入不对");
        }
        Float abSpace = keyValueVo.getAbSpace();
        if (abSpace == null || abSpace < 0) {
            throw new KeyValueException("ab间距输入不对");


        }
        Float abSpaceAdd = keyValueVo.getAbSpaceAdd();
        if (abSpaceAdd == null || abSpaceAdd < 0) {
            throw new KeyValueException("ab间距增加输入不对");
        }
        Float mnSpace = keyValueVo.getMnSpace();
        if (mnSpace == null || mnSpace < 0) {
            throw new KeyValueException("mn间距输入不对");
        }
        return itemHandle(keyValueVo);

    }

    /**
     * Subclasses build the result from a configuration that has already passed these checks.
     */
    protected abstract KeyValueVo itemHandle(KeyValueCfg keyValueCfg);

}
