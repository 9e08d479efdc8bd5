/*
 * Pays for an order, whose id comes from the orderId extra, through either Alipay or WeChat Pay.
 * For Alipay, PayService builds an order string, the Alipay SDK's PayTask runs it off the main
 * thread, and the outcome is shown as a toast. For WeChat, PayService builds the request fields,
 * which are sent through the application's WeChat API object. That outcome comes back as a
 * broadcast, and the receiver registered in onCreate turns it into a server-side result query or a
 * toast. The receiver is unregistered in onDestroy, so results that arrive after that are not
 * handled.
 */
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
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.network.response.BuildWXPayResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.ui.m.BuildWeChatpay;
import com.lantevik.app.measurecontrol.ui.m.PayResult;
import com.tencent.mm.sdk.modelpay.PayReq;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;

import java.util.Map;

import retrofit2.Response;

public class PayActivity extends BaseActivity {
    /**
     * Created once in onCreate; both click handlers and the result query go through it.
     */
    private PayService payService;
    private String orderId;
    /**
     * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
     */
    private BroadcastReceiver receiver;

    private void payWithAlipay(final String payInfo) {
        LogUtils.i(this, "launcherAlipay==> %s", payInfo);

        // payV2 blocks until the Alipay flow ends, so it runs on a new thread and only its result
        // is delivered on the main thread.
        Observable.create(new io.reactivex.rxjava3.core.ObservableOnSubscribe<PayResult>() {
            @Override
            public void subscribe(io.reactivex.rxjava3.core.ObservableEmitter<PayResult> emitter) throws Throwable {
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(PayActivity.this);
                Map<String, String> data = alipay.payV2(payInfo, true);
                PayResult p = new PayResult(data);
                emitter.onNext(p);
                emitter.onComplete();
            }
        }).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<PayResult>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The paying dialog opened in onClickAliPay is closed on both completion
                        // and error.
                        hideWaiting();
                    }

                    @Override
                    public void onComplete() {
                        hideWaiting();
                    }

                    @Override
                    public void onNext(PayResult payResult) {
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();

                        Toast t;
                        // A status of "9000" shows the success toast. Any other status shows the
                        // failure message, with the result text filled in.
                        if (TextUtils.equals(resultStatus, "9000")) {
                            t = Toast.makeText(PayActivity.this, R.string.pay_success, Toast.LENGTH_SHORT);
                        } else {
                            t = Toast.makeText(PayActivity.this, getString(R.string.pay_failed_with_msg, resultInfo), Toast.LENGTH_SHORT);
                        }
                        t.show();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }
                });
    }

    private void sendWeChatPayRequest(BuildWeChatpay weChatpay) {
        // Each field of the server-built order is copied into the SDK's PayReq one to one. The
        // signature also comes from the server, so nothing is computed here.
        PayReq request = new PayReq();
        request.appId = weChatpay.getAppid();
        request.partnerId = weChatpay.getPartnerid();
        request.prepayId = weChatpay.getPrepayid();
        request.packageValue = weChatpay.getPackageValue();
        request.timeStamp = weChatpay.getTimestamp();
        request.nonceStr = weChatpay.getNoncestr();
        request.sign = weChatpay.getSign();

        // Sending only starts the WeChat flow. The result arrives later as one of the broadcasts
        // handled by the receiver set up in onCreate.
        IApplication.getInstance().getWxApi().sendReq(request);
    }

    private void queryPayResult(String prepayId) {
        // Replaces the paying dialog with one titled with the query message while the server is
        // asked for the result.
        hideWaiting();
        showWaitingWithTitle(getString(R.string.query_pay_result));
        payService.wechatPayCallback(prepayId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<Response<Void>>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        hideWaiting();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(Response<Void> TStringReponse) {
                        hideWaiting();
                        // A successful HTTP response counts as paid and sets RESULT_OK. Any other
                        // status shows the failure toast and leaves the result unset. In both
                        // cases the screen then finishes.
                        if (TStringReponse.isSuccessful()) {
                            showToast(getString(R.string.pay_success));
                            setResult(RESULT_OK);
                        } else {
                            showToast(getString(R.string.pay_failed));
                        }
                        finish();
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }
                });
    }

    public void onClickAliPay(View view) {
        showWaitingWithTitle(getResources().getString(R.string.paying));
        // The paying dialog stays up until the observer inside payWithAlipay completes or fails.
        payService.buildAlipayPay(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseCallback<String, StringReponse>() {
                    @Override
                    protected void onDataReceived(String data) {
                        // The server's order string is handed to the Alipay SDK unchanged.
                        payWithAlipay(data);
                    }

                    @Override
                    protected void onApiError(int code, String msg) {

                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void onClickWXPay(View view) {
        showWaitingWithTitle(getString(R.string.paying));
        payService.buildWechatPay(orderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.core.Observer<BuildWXPayResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onNext(BuildWXPayResponse data) {
                        // getData holds the signing fields for the request. The paying dialog
                        // stays up until a result broadcast arrives.
                        sendWeChatPayRequest(data.getData());
                    }

                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // This is null when the extra is missing; it is passed as is to both build calls.
        orderId = getIntent().getStringExtra("orderId");

        payService = ApiClient.createService(PayService.class);
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A success broadcast carries the prepay id in the _prepayId extra. That id is
                // checked with the server before anything is reported to the user.
                if ("com.lantevik.app.measurecontrol.ACTION_WX_PAY_SUCCESS".equals(action)) {
                    String prepayId = intent.getStringExtra("_prepayId");
                    queryPayResult(prepayId);
                } else if ("com.lantevik.app.measurecontrol.ACTION_WX_PAY_CANCEL".equals(action)) {
                    hideWaiting();
                    showToast(getString(R.string.cancel_pay));
                } else {
                    // The error action lands here and shows the failure toast.
                    showToast(getString(R.string.pay_failed));
                }
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lantevik.app.measurecontrol.ACTION_WX_PAY_SUCCESS");
        filter.addAction("com.lantevik.app.measurecontrol.ACTION_WX_PAY_ERROR");
        filter.addAction("com.lantevik.app.measurecontrol.ACTION_WX_PAY_CANCEL");
        // The receiver stays registered for the whole life of the activity, not just while it is
        // visible, so a broadcast sent while WeChat is in front is still received.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }
}
