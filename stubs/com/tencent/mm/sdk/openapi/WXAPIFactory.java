// Stand-in for the old WeChat SDK's WXAPIFactory (com.tencent.mm.sdk.openapi), which no Maven
// repository here serves under this package. WeChat is not here, so no payment is ever made: a pay
// request comes back cancelled, told to the app as its WeChat pay entry tells it
// (broadcast <package>.ACTION_WX_PAY_CANCEL with the prepay id).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.sdk.modelpay.PayReq;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        final Context app = context.getApplicationContext();
        return new IWXAPI() {
            private String registeredId = appId;

            @Override
            public boolean registerApp(String id) {
                registeredId = id;
                return id != null;
            }

            @Override
            public boolean sendReq(final PayReq req) {
                if (registeredId == null || req == null || req.prepayId == null) {
                    return false;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Intent cancelled = new Intent(app.getPackageName() + ".ACTION_WX_PAY_CANCEL");
                        cancelled.setPackage(app.getPackageName());
                        cancelled.putExtra("_prepayId", req.prepayId);
                        app.sendBroadcast(cancelled);
                    }
                });
                return true;
            }
        };
    }
}
