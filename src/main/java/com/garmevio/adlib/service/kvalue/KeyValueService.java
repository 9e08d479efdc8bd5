/*
 * Picks the BaseService subclass for the requested survey type and runs its validated handle. An
 * unknown type throws at once. A validation KeyValueException is rethrown wrapped in a
 * RuntimeException, so callers see only unchecked exceptions.
 */
package com.garmevio.adlib.service.kvalue;

import com.garmevio.adlib.enums.KeyValueType;
import com.garmevio.adlib.exception.KeyValueException;
import com.garmevio.adlib.po.config.KeyValueCfg;
import com.garmevio.adlib.po.vo.KeyValueVo;

public class KeyValueService {

    public static KeyValueVo handle(KeyValueType type, KeyValueCfg keyValueVo) {
        BaseService baseService = null;
        // A null type throws NullPointerException at the switch.
        switch (type) {
            case PROFILE:
                baseService = new ProfileService();
                break;
            case GRADIENT:
                baseService = new GradientService();
                break;
            case FOURTH:
                baseService = new FourthService();
                break;
            default:
                throw new RuntimeException("error");
        }
        try {
            KeyValueVo keyValueVo1 = baseService.handle(keyValueVo);
            return keyValueVo1;
        } catch (KeyValueException e) {
            throw new RuntimeException(e);
        }
    }
}
