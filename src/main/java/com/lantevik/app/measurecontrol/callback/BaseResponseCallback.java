/*
 * RxJava Observer base for single-object replies, like the paged callback but with an extra
 * timeout hook. onNext passes the reply to onResponseReceived and then its data to onDataReceived.
 * onError sends each failure to exactly one hook and then calls onComplete, so subclasses get a
 * final call after both success and failure.
 */
package com.lantevik.app.measurecontrol.callback;

import android.util.Log;

import com.lantevik.app.measurecontrol.network.response.AbstractResponse;

import io.reactivex.rxjava3.core.Observer;

import java.net.SocketTimeoutException;

/**
 * 请求回调类
 */
public abstract class BaseResponseCallback<D, T extends AbstractResponse<D>> implements Observer<T> {

    private String TAG = BaseResponseCallback.class.getSimpleName();

    @Override
    public final void onNext(T response) {
        // The hook order matters: onResponseReceived sees the full response before onDataReceived
        // gets only the result of getData().
        onResponseReceived(response);
        onDataReceived(response.getData());
        // Logging runs after delivery, and String.valueOf prints null data as the text null
        // instead of throwing.
        Log.d(TAG, String.valueOf(response.getData()));

    }

    protected void onResponseReceived(T response) {

    }

    protected abstract void onDataReceived(D response);

    protected abstract void onApiError(int code, String message);

    protected void onNotFound() {

    }

    protected void onTimeout() {

    }

    protected void handleError(Throwable t, String errorMessage) {
        t.printStackTrace();
    }

    protected void handleHttpError(HttpException httpException) {
        httpException.printStackTrace();
    }

    @Override
    public final void onError(Throwable e) {
        if (e instanceof ApiException) {
            e.printStackTrace();
            //业务错误
            ApiException apiException = (ApiException) e;
            onApiError(apiException.getCode(), apiException.getErrorMessage());

        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // http 404
            int code = httpException.getCode();
            // Status 404 goes to onNotFound, and any other code goes to handleHttpError.
            if (code == 404) {
                onNotFound();
            } else {
                //http 其他错误
                handleHttpError(httpException);
            }

        } else if (e instanceof SocketTimeoutException) {
            // A SocketTimeoutException gets its own hook, checked only after the ApiException and
            // HttpException branches.
            onTimeout();
        } else {
            handleError(e, e.getMessage());
        }

        // Called after whichever hook ran, since RxJava does not call onComplete once onError has
        // fired.
        onComplete();
    }
}
