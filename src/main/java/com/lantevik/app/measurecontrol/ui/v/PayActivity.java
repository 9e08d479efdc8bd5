package com.lantevik.app.measurecontrol.ui.v;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.api.PayService;
import com.lantevik.app.measurecontrol.calc.Logger;
import com.lantevik.app.measurecontrol.network.response.BuildWXPayResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.ui.m.BuildWeChatpay;
import com.lantevik.app.measurecontrol.ui.m.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;

import f.a.m.a.d.b_2;
import f.a.m.b.f_2;

import java.util.Map;

import l.t;

public class PayActivity extends BaseActivity {
    private PayService payService;
    private String orderId;
    private BroadcastReceiver receiver;

    private void payWithAlipay(final String payInfo) {
        Logger.log(this, "launcherAlipay==> %s", payInfo);

        f_2.j(new f.a.m.b.h_2<PayResult>() {
            @Override
            public void a(f.a.m.b.g_2<PayResult> emitter) throws Throwable {
                com.alipay.sdk.app.b_2 alipay = new com.alipay.sdk.app.b_2(PayActivity.this);
                Map<String, String> data = alipay.g(payInfo, true);
                PayResult p = new PayResult(data);
                emitter.b(p);
                emitter.c();
            }
        }).L(f.a.m.j.a_2.c())
                .x(b_2.b())
                .d(new f.a.m.b.k_2<PayResult>() {
                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                        hideWaiting();
                    }

                    @Override
                    public void c() {
                        hideWaiting();
                    }

                    @Override
                    public void b(PayResult payResult) {
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();

                        Toast t;
                        if (TextUtils.equals(resultStatus, "9000")) {
                            t = Toast.makeText(PayActivity.this, R.string.pay_success, Toast.LENGTH_SHORT);
                        } else {
                            t = Toast.makeText(PayActivity.this, getString(R.string.pay_failed_with_msg, resultInfo), Toast.LENGTH_SHORT);
                        }
                        t.show();
                    }

                    @Override
                    public void e(f.a.m.c.c_2 d) {

                    }
                });
    }

    private void sendWeChatPayRequest(BuildWeChatpay weChatpay) {
        PayReq request = new PayReq();
        request.appId = weChatpay.getAppid();
        request.partnerId = weChatpay.getPartnerid();
        request.prepayId = weChatpay.getPrepayid();
        request.packageValue = weChatpay.getPackageValue();
        request.timeStamp = weChatpay.getTimestamp();
        request.nonceStr = weChatpay.getNoncestr();
        request.sign = weChatpay.getSign();

        IApplication.getInstance().getWxApi().sendReq(request);
    }

    private void queryPayResult(String prepayId) {
        hideWaiting();
        showWaitingWithTitle(getString(R.string.query_pay_result));
        payService.wechatPayCallback(prepayId)
                .x(b_2.b())
                .d(new f.a.m.b.k_2<t<Void>>() {
                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                        hideWaiting();
                    }

                    @Override
                    public void c() {

                    }

                    @Override
                    public void b(t<Void> TStringReponse) {
                        hideWaiting();
                        if (TStringReponse.d()) {
                            showToast(getString(R.string.pay_success));
                            setResult(RESULT_OK);
                        } else {
                            showToast(getString(R.string.pay_failed));
                        }
                        finish();
                    }

                    @Override
                    public void e(f.a.m.c.c_2 d) {

                    }
                });
    }

    public void onClickAliPay(View view) {
        showWaitingWithTitle(getResources().getString(R.string.paying));
        payService.buildAlipayPay(orderId)
                .x(b_2.b())
                .d(new BaseResponseCallback<String, StringReponse>() {
                    @Override
                    protected void onDataReceived(String data) {
                        payWithAlipay(data);
                    }

                    @Override
                    protected void onApiError(int code, String msg) {

                    }

                    @Override
                    public void e(f.a.m.c.c_2 d) {

                    }

                    @Override
                    public void c() {

                    }
                });
    }

    public void onClickWXPay(View view) {
        showWaitingWithTitle(getString(R.string.paying));
        payService.buildWechatPay(orderId)
                .x(b_2.b())
                .d(new f.a.m.b.k_2<BuildWXPayResponse>() {
                    @Override
                    public void a(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void c() {

                    }

                    @Override
                    public void b(BuildWXPayResponse data) {
                        sendWeChatPayRequest(data.getData());
                    }

                    @Override
                    public void e(f.a.m.c.c_2 d) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        getSupportActionBar().s(true);
        orderId = getIntent().getStringExtra("orderId");

        payService = ApiClient.createService(PayService.class);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("com.lantevik.app.measurecontrol.ACTION_WX_PAY_SUCCESS".equals(action)) {
                    String prepayId = intent.getStringExtra("_prepayId");
                    queryPayResult(prepayId);
                } else if ("com.lantevik.app.measurecontrol.ACTION_WX_PAY_CANCEL".equals(action)) {
                    hideWaiting();
                    showToast(getString(R.string.cancel_pay));
                } else {
                    showToast(getString(R.string.pay_failed));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lantevik.app.measurecontrol.ACTION_WX_PAY_SUCCESS");
        filter.addAction("com.lantevik.app.measurecontrol.ACTION_WX_PAY_ERROR");
        filter.addAction("com.lantevik.app.measurecontrol.ACTION_WX_PAY_CANCEL");
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
