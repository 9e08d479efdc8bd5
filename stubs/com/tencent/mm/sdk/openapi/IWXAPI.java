// Stand-in for the old WeChat SDK's IWXAPI (com.tencent.mm.sdk.openapi), which no Maven repository
// here serves under this package.
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelpay.PayReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(PayReq req);
}
