/*
 * RxJava Observer base for paged replies. onNext unpacks the page fields, and onError sorts each
 * failure into one hook; onSubscribe and onComplete are left to subclasses. Because onError ends
 * by calling onComplete, a subclass can put final work there and have it run after both success
 * and failure.
 */
package com.lantevik.app.measurecontrol.callback;

import com.lantevik.app.measurecontrol.network.response.AbstractPageResponse;

import io.reactivex.rxjava3.core.Observer;

import java.util.List;

public abstract class BasePageCallback<D, T extends AbstractPageResponse<D>> implements Observer<T> {

    @Override
    public final void onNext(T response) {
        onResponseReceived(response);
        // onResponseReceived runs first, so a subclass sees the whole response before the page
        // list and counts are delivered.
        onPageReceived(response.getData(), response.getPage(), response.getSize(), response.getTotalItem(), response.getTotalPage());
    }

    protected void onResponseReceived(T response) {

    }

    protected abstract void onPageReceived(List<D> list, int page, int size, long totalItem, int totalPage);

    protected abstract void onApiError(int code, String message);

    protected void onNotFound() {

    }

    protected void handleError(Throwable t, String errorMessage) {
        t.printStackTrace();
    }

    protected void handleHttpError(HttpException httpException) {
        httpException.printStackTrace();
    }

    @Override
    public final void onError(Throwable e) {
        // An ApiException goes to onApiError. Only this package's HttpException reaches the status
        // branch, and any other throwable, including HTTP exception classes from other packages,
        // goes to handleError.
        if (e instanceof ApiException) {
            //业务错误
            ApiException apiException = (ApiException) e;
            onApiError(apiException.getCode(), apiException.getErrorMessage());

        } else if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // http 404
            int code = httpException.getCode();
            // Only status 404 gets onNotFound; every other status goes to handleHttpError.
            if (code == 404) {
                onNotFound();
            } else {
                //http 其他错误
                handleHttpError(httpException);
            }

        } else {
            handleError(e, e.getMessage());
        }
        // RxJava does not call onComplete after onError, so calling it here gives subclasses one
        // final hook on both paths.
        onComplete();
    }
}
