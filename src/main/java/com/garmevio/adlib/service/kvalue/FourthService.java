package com.garmevio.adlib.service.kvalue;

import com.garmevio.adlib.po.config.KeyValueCfg;
import com.garmevio.adlib.po.vo.KeyValueVo;

/**
 * Chosen by KeyValueService for FOURTH; itemHandle runs only after BaseService validation.
 */
public class FourthService extends BaseService{

    @Override
    protected KeyValueVo itemHandle(KeyValueCfg keyValueCfg) {
        return null;
    }
}
