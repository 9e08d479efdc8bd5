package com.garmevio.adlib.service.kvalue;

import com.garmevio.adlib.po.config.KeyValueCfg;
import com.garmevio.adlib.po.vo.KeyValueVo;

/**
 * Chosen by KeyValueService for GRADIENT; itemHandle runs only after BaseService validation.
 */
public class GradientService extends BaseService{

    @Override
    protected KeyValueVo itemHandle(KeyValueCfg keyValueCfg) {
        return null;
    }
}
