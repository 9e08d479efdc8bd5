/*
 * Turns an RxJava Observer of AbstractResponse wrappers into narrower callbacks. onNext treats
 * code 0 as success and calls onResponse, then onSuccess with the data; any other code goes to
 * onResponseError. onError rewraps Retrofit's HttpException, sends each exception type to exactly
 * one hook, and then calls onComplete itself. Concrete subclasses supply onSuccess,
 * onResponseError, onSubscribe and onComplete.
 */
package com.lantevik.app.measurecontrol.network.call;

import android.util.Log;

import com.lantevik.app.measurecontrol.network.response.AbstractResponse;

import io.reactivex.rxjava3.core.Observer;

import java.net.SocketTimeoutException;

import org.json.JSONException;

/**
 * 请求结果网络回调类
 *
 * @param <D> 实体类型
 * @param <T> 响应数据{@link AbstractResponse 继承于此类的封装类}
 */
public abstract class OnResponseCallback<D, T extends AbstractResponse<D>> implements Observer<T> {

    /**
     * Tag for the debug log of the payload, written at the end of onNext on the success path.
     */
    private String TAG = OnResponseCallback.class.getSimpleName();

    @Override
    public final void onError(Throwable e) {
        if (e instanceof retrofit2.HttpException) {
            // The unqualified HttpException is this package's class. Copying the code and message
            // lets the branches below treat Retrofit failures as one type.
            e = new HttpException(((retrofit2.HttpException) e).code(), ((retrofit2.HttpException) e).message());
        }
        if (e instanceof ResponseException) {
            e.printStackTrace();
            ResponseException exception = (ResponseException) e;
            onResponseError(exception.code(), exception.message());
        } else if (e instanceof HttpException) {
            final HttpException err = (HttpException) e;
            if (err.code() == 404) {
                onNotFound();
            } else {
                onHttpError(err);
            }
        } else if (e instanceof SocketTimeoutException) {
            onTimeout();
        } else {
            onError(e, e.getMessage());
        }
        // Called after every error branch, so cleanup in onComplete also runs on failure.
        onComplete();
    }

    @Override
    public final void onNext(T response) {
        // Example: code 401 calls onResponseError(401, msg), and both onResponse and onSuccess are
        // skipped.
        if (response.getCode() != 0) {
            onResponseError(response.getCode(), response.getMsg());
            return;
        }
        onResponse(response);
        // A JSONException from onSuccess is printed and swallowed, so the log below still runs.
        try {
            onSuccess(response.getData());
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
        Log.d(TAG, String.valueOf(response.getData()));
    }

    /**
     * 请求成功回调
     *
     * @param data 实体
     */
    protected abstract void onSuccess(D data) throws JSONException;

    /**
     * http错误回调
     *
     * @param e 异常
     */
    protected void onHttpError(HttpException e) {
        e.printStackTrace();
    }

    /**
     * 请求资源未找到回调
     */
    protected void onNotFound() {
    }

    /**
     * 其他错误回调
     *
     * @param e   异常
     * @param msg 错误信息
     */
    protected void onError(Throwable e, String msg) {
        e.printStackTrace();
    }

    /**
     * 请求错误回调
     *
     * @param code 错误码
     * @param msg  错误信息
     */
    protected abstract void onResponseError(int code, String msg);

    /**
     * Http请求超时回调
     */
    protected void onTimeout() {
    }


    /**
     * 请求成功回调
     *
     * @param response 响应结果
     */
    protected void onResponse(T response) {
    }
}
