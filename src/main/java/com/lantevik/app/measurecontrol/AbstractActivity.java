/*
 * Gives activities shorter names for BaseActivity's waiting display, toast, binding, view lookup,
 * locale and Realm transaction helpers. Each method passes its arguments straight on to one
 * inherited method, so all behaviour comes from BaseActivity.
 */
package com.lantevik.app.measurecontrol;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import io.realm.Realm;

/**
 * 新版Activity基类，等待框、提示、数据绑定和Realm事务沿用BaseActivity
 */
public abstract class AbstractActivity extends BaseActivity {

    public static void executeTransaction(Realm.Transaction transaction) {
        executeRealmTransaction(transaction);
    }

    public <T extends ViewDataBinding> T bind(int layoutId) {
        return bindView(layoutId);
    }

    public <V extends View> V find(int id) {
        return findView(id);
    }

    public void toast(CharSequence text) {
        showToast(text);
    }

    public void showProgress() {
        showWaiting();
    }

    public void showProgress(String title) {
        showWaitingWithTitle(title);
    }

    /**
     * A timeout without a title passes null as the title.
     */
    public void showProgress(long timeoutMillis) {
        showWaitingWithTimeout(null, timeoutMillis);
    }

    public void showProgress(String title, long timeoutMillis) {
        showWaitingWithTimeout(title, timeoutMillis);
    }

    /**
     * The cancel-button setting is passed on first, before the waiting display with its timeout is
     * requested.
     */
    public void showProgress(String title, long timeoutMillis, boolean cancelable) {
        enableCancelButton(cancelable);
        showWaitingWithTimeout(title, timeoutMillis);
    }

    public void hideProgress() {
        hideWaiting();
    }

    /**
     * Calls clearWaitStack rather than hideWaiting, so it differs from hideProgress in what
     * BaseActivity does.
     */
    public void hideAllProgress() {
        clearWaitStack();
    }

    public void changeProgressTitle(String title) {
        setWaitingTitle(title);
    }

    public void selectLanguage(String lang) {
        setLocale(lang);
    }
}
