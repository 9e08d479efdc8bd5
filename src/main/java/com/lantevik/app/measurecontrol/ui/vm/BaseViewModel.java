/*
 * Shared base for screen view models that Android data binding can observe and that receive
 * lifecycle callbacks. Each instance is tied to a host AbstractActivity, and optionally to a
 * fragment whose activity becomes that host. Intents are launched through the fragment when there
 * is one, so results return to it. Progress display is delegated to the host, toasts reuse one
 * Toast per instance, and Realm writes are wrapped in helpers that open, commit and close an
 * instance. The observable helper runs work on the I/O scheduler and delivers it on the main
 * thread, tied to the host's lifecycle transformer.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;

import com.lantevik.app.measurecontrol.AbstractActivity;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

public abstract class BaseViewModel extends BaseObservable implements ViewModelLifeCycle {


  /**
   * Same value as Activity.RESULT_OK, so subclasses can compare result codes against it directly.
   */
  public final static int RESULT_OK = -1;

  /**
   * Builds a package: URI from the host's package name to open this app's system settings page,
   * and routes it through startActivity so a fragment host launches it.
   */
  public void showAppSettings() {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.parse("package:" + mContext.getPackageName()));
    startActivity(intent);
  }

  /**
   * Runs the transaction synchronously on a fresh default Realm instance, which the finally block
   * always closes. Any exception is printed and swallowed, and a transaction still open is
   * cancelled so partial writes are not committed. Callers get no signal that it failed. It is
   * static so nested helpers can call it without a view model instance.
   */
  public static void executeTransaction(Realm.Transaction transaction) {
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

  /**
   * These overloads hand the transaction to Realm's asynchronous executor, passing through
   * whichever success and error callbacks are supplied, so the calling thread is not blocked by
   * the write.
   */
  protected void executeTransactionAsync(Realm.Transaction transaction) {
    Realm realm = Realm.getDefaultInstance();
    realm.executeTransactionAsync(transaction);
    realm.close();
  }

  protected void executeTransactionAsync(Realm.Transaction transaction, Realm.Transaction.OnSuccess onSuccess) {
    Realm realm = Realm.getDefaultInstance();
    realm.executeTransactionAsync(transaction, onSuccess, null);
    realm.close();
  }

  protected void executeTransactionAsync(Realm.Transaction transaction, Realm.Transaction.OnError onError) {
    Realm realm = Realm.getDefaultInstance();
    realm.executeTransactionAsync(transaction, onError);
    realm.close();
  }

  protected void executeTransactionAsync(Realm.Transaction transaction, Realm.Transaction.OnSuccess onSuccess, Realm.Transaction.OnError onError) {
    Realm realm = Realm.getDefaultInstance();
    realm.executeTransactionAsync(transaction, onSuccess, onError);
    realm.close();
  }

  /**
   * The subscribe body runs on the I/O scheduler and results arrive on the main thread. The stream
   * is composed with the host's bindToLifecycle transformer. Nothing runs until a subscriber
   * attaches.
   */
  protected <T> Observable<T> observable(ObservableOnSubscribe<T> onSubscribe) {
    return Observable.create(onSubscribe)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .compose(mContext.bindToLifecycle());
  }

  /**
   * Host activity, used as the Context for toasts, progress and intents. In the fragment
   * constructor it is whatever getActivity returned at construction time.
   */
  protected final com.lantevik.app.measurecontrol.AbstractActivity mContext;
  /**
   * Null when constructed with an activity. When set, activity launches go through it.
   */
  private final Fragment fragment;
  /**
   * Single Toast shared by every toast overload, so a new message replaces the current one instead
   * of queuing behind it.
   */
  private Toast toast;

  /**
   * The progress methods forward unchanged to the host activity, where their behaviour, including
   * the meaning of duration, is defined.
   */
  public void showProgress(long duration) {
    mContext.showProgress(duration);
  }

  public void showProgress(String message, long duration) {
    mContext.showProgress(message, duration);
  }

  public void showProgress() {
    mContext.showProgress();
  }

  public void showProgress(String message) {
    mContext.showProgress(message);
  }

  public void changeProgressTitle(String message) {
    mContext.changeProgressTitle(message);
  }

  public void hideProgress() {
    mContext.hideProgress();
  }

  public void hideAllProgress() {
    mContext.hideAllProgress();
  }

  /**
   * Launching through the fragment makes the result arrive at the fragment's onActivityResult.
   * Otherwise the host activity receives it.
   */
  protected void startActivityForResult(Intent intent, int code) {
      if(fragment != null){
          Log.d("111111111", "111111111");
          fragment.startActivityForResult(intent, code);
      }else {
          Log.d("111111111", "222222222");
          mContext.startActivityForResult(intent, code);
      }
  }

  /**
   * Uses the same fragment-first routing as startActivityForResult.
   */
  protected void startActivity(Intent intent) {
    if (null != fragment)
      fragment.startActivity(intent);
    else
      mContext.startActivity(intent);
  }

  public BaseViewModel(com.lantevik.app.measurecontrol.AbstractActivity context) {
    this.mContext = context;
    this.fragment = null;
  }

  /**
   * The host is taken from the fragment's current activity and cast, so the fragment must already
   * be attached to an AbstractActivity.
   */
  public BaseViewModel(Fragment fragment) {
    this.fragment = fragment;
    this.mContext = (AbstractActivity) fragment.getActivity();
  }

  /**
   * Creates the shared Toast on first use, otherwise updates its text and duration, then shows it.
   */
  protected void toast(CharSequence text, int duration) {
    if (toast == null) {
      toast = Toast.makeText(mContext, text, duration);
    } else {
      toast.setText(text);
      toast.setDuration(duration);
    }
    toast.show();
  }

  /**
   * Resolves the string resource through the host and shows it with the short duration.
   */
  protected void toast(int strResId) {
    toast(mContext.getString(strResId));
  }

  protected void toast(CharSequence text) {
    if (toast == null) {
      toast = Toast.makeText(mContext, text, Toast.LENGTH_SHORT);
    } else {
      toast.setText(text);
      toast.setDuration(Toast.LENGTH_SHORT);
    }
    toast.show();
  }

  protected void toastLong(CharSequence text) {
    if (toast == null) {
      toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
    } else {
      toast.setText(text);
      toast.setDuration(Toast.LENGTH_LONG);
    }
    toast.show();
  }

  /**
   * Reads a string extra from the host's launching intent. Returns an empty string when there is
   * no host or no such extra, so callers can call equals on the result without a null check.
   */
  public String getExtraValue(String name) {
    if (null == mContext) return "";
    String val = mContext.getIntent().getStringExtra(name);
    return null == val ? "" : val;
  }

  /**
   * Empty default lifecycle hooks; subclasses override the ones they need and call super.
   */
  @Override
  public void onResume() {

  }

  @Override
  public void onPause() {

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override
  public void onDestroy() {

  }
}
