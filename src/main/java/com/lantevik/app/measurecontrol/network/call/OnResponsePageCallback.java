/*
 * Same dispatching Observer as OnResponseCallback, but for paged replies. A code of 0 calls
 * onResponse, then onSuccess with the item list plus the page, size, total item count and total
 * page count from the AbstractPageResponse; other codes go to onResponseError. onError rewraps
 * Retrofit's HttpException, routes by type, then calls onComplete. There is no timeout hook, so a
 * SocketTimeoutException lands in onError(e, message).
 */
package com.lantevik.app.measurecontrol.network.call;

import com.lantevik.app.measurecontrol.network.response.AbstractPageResponse;

import io.reactivex.rxjava3.core.Observer;

import java.util.List;

/**
 * 返回值有分页情况时的混合回调类
 *
 * @param <D> 实体类型
 * @param <T> 响应数据{@link AbstractPageResponse 继承与此类的封装类}
 */
public abstract class OnResponsePageCallback<D, T extends AbstractPageResponse<D>> implements Observer<T> {

    @Override
    public final void onError(Throwable e) {
        if (e instanceof retrofit2.HttpException) {
            e = new HttpException(((retrofit2.HttpException) e).code(), ((retrofit2.HttpException) e).message());
        }
        // Unlike the non-paged callback, a ResponseException is passed on without printing its
        // stack trace.
        if (e instanceof ResponseException) {
            ResponseException exception = (ResponseException) e;
            onResponseError(exception.code(), exception.message());
        } else if (e instanceof HttpException) {
            final HttpException err = (HttpException) e;
            if (err.code() == 404) {
                onNotFound();
            } else {
                onHttpError(err);
            }
        } else {
            onError(e, e.getMessage());
        }
        // onComplete follows every error branch, so subclass cleanup there also runs on failure.
        onComplete();
    }

    @Override
    public final void onNext(T response) {
        if (response.getCode() != 0) {
            onResponseError(response.getCode(), response.getMsg());
            return;
        }
        onResponse(response);
        // Not wrapped in a try, so any exception thrown by onSuccess propagates out of onNext.
        onSuccess(response.getData(), response.getPage(), response.getSize(),
                response.getTotalItem(), response.getTotalPage());
    }

    /**
     * 请求成功回调
     *
     * @param data 实体集合
     * @param page 页码
     * @param size 每页数量
     */
    protected abstract void onSuccess(List<D> data, int page, int size, long totalItem, int totalPage);

    /**
     * HTTP错误回调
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
     * @param e       异常
     * @param message 错误信息
     */
    protected void onError(Throwable e, String message) {
        e.printStackTrace();
    }

    /**
     * 请求错误回调
     *
     * @param code    错误码
     * @param message 错误信息
     */
    protected abstract void onResponseError(int code, String message);

    /**
     * 请求成功回调
     *
     * @param response 响应结果
     */
    protected void onResponse(T response) {
    }


}
