/*
 * Gives view models shared access to their host activity and optional fragment. Toasts share one
 * reused Toast, waiting-indicator calls are forwarded to the activity, and launches go through the
 * fragment when one exists. Realm writes run in one guarded transaction, and Rx sources run on the
 * io thread with results delivered on the main thread. Subclasses override the empty lifecycle
 * hooks.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;

import com.lantevik.app.measurecontrol.BaseActivity;

import io.realm.Realm;

/*
 * 抽象的一个ViewModel，里面有Activity和Fragment的引用，将其的提示信息等共性的业务代码做成一个。
 */
public abstract class BaseViewModel extends BaseObservable {

    /**
     * Null if the fragment constructor ran while the fragment had no activity; getIntentExtra
     * checks for that case.
     */
    protected final BaseActivity activity;
    private final Fragment fragment;
    /**
     * One Toast is shared by all show methods, so a new message updates the existing toast's text
     * and duration rather than creating another one.
     */
    private Toast toast;

    public BaseViewModel(Fragment fragment) {
        this.fragment = fragment;
        this.activity = (BaseActivity) fragment.getActivity();
    }

    public BaseViewModel(BaseActivity activity) {
        this.activity = activity;
        fragment = null;
    }

    /**
     * Opens the default Realm on the calling thread and runs the block between begin and commit.
     * Any exception is printed and swallowed after the open transaction is cancelled, so callers
     * cannot tell a failed write from a committed one. The instance is closed whenever it was
     * opened.
     */
    public static void executeRealmTransaction(Realm.Transaction transaction) {
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            transaction.execute(realm);
            realm.commitTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            if (realm != null && realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        } finally {
            if (realm != null) {
                realm.close();
            }
        }
    }

    protected void showLongToast(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_LONG);
        }
        toast.show();
    }

    public void setWaitingTitle(String msg) {
        activity.setWaitingTitle(msg);
    }

    /**
     * Returns "" rather than null when there is no activity or no such extra, so callers can call
     * equals on the result directly.
     */
    public String getIntentExtra(String key) {
        String retval;
        if (activity == null) {
            return "";
        }
        retval = activity.getIntent().getStringExtra(key);
        return retval == null ? "" : retval;
    }

    public void clearWaitStack() {
        activity.clearWaitStack();
    }

    public void hideLoading() {
        activity.hideWaiting();
    }

    /**
     * Runs the source on the io scheduler, delivers emissions on the main thread, and ties the
     * stream to the activity's lifecycle through bindToLifecycle.
     */
    protected <T> io.reactivex.rxjava3.core.Observable<T> applySchedulers(io.reactivex.rxjava3.core.ObservableOnSubscribe<T> observable) {
        return io.reactivex.rxjava3.core.Observable.create(observable)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle());
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    public void onCreate(Bundle savedInstanceState) {

    }

    public void onDestroy() {

    }

    public void onStart() {

    }

    public void onResume() {

    }

    @TargetApi(23)
    public void openAppSettings() {
        // The package: URI points the settings screen at this app's own details page.
        Uri packageUri = Uri.parse("package:" + activity.getPackageName());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageUri);
        startIntent(intent);
    }

    public void showWaiting() {
        activity.showWaiting();
    }

    public void showWaitingWithTitle(String title) {
        activity.showWaitingWithTitle(title);
    }

    protected void startIntent(Intent intent) {
        if (fragment != null) {
            fragment.startActivity(intent);
        } else {
            activity.startActivity(intent);
        }
    }

    /**
     * Starting through the fragment when one is present sends the result to the fragment's
     * onActivityResult; otherwise the activity receives it.
     */
    protected void startIntentForResult(Intent intent, int requestCode) {
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    protected void showShortToastRes(int stringId) {
        showShortToast(activity.getString(stringId));
    }

    protected void showShortToast(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    protected void showToast(CharSequence text, int duration) {
        if (toast == null) {
            toast = Toast.makeText(activity, text, duration);
        } else {
            toast.setText(text);
            toast.setDuration(duration);
        }
        toast.show();
    }
}
