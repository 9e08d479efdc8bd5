/*
 * Base class for the app's activities. In onCreate it applies the saved language and builds one
 * non-cancelable progress dialog per activity. Unless the activity is one of the four excluded
 * screens, it also registers an in-app auth receiver that clears the session and returns to the
 * splash screen. The waiting helpers share waitCount, titleStack and waitStartTime, so each
 * showWaiting call needs a matching hideWaiting call or timeout before the dialog closes.
 * postDelayed runs deferred work on the main thread for hideWaiting and the timeout path.
 */
package com.lantevik.app.measurecontrol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.ui.v.BindPhoneViaWeChatActivity;
import com.lantevik.app.measurecontrol.ui.v.BindWeChatActivity;
import com.lantevik.app.measurecontrol.ui.v.PhoneLoginActivity;
import com.lantevik.app.measurecontrol.ui.v.SplashActivity;

import io.realm.Realm;

import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

/**
 * 基础Activity，一般Activity都应该继承此Activity
 */
public abstract class BaseActivity extends com.trello.rxlifecycle4.components.support.RxAppCompatActivity {

    /**
     * A single Toast reused by showToast, so a new message updates the existing toast instead of
     * creating another one.
     */
    private Toast toast;

    public SweetAlertDialog waitingDialog;

    /**
     * Shortest time, in milliseconds, the waiting dialog stays visible once shown, so quick
     * operations do not make it flash.
     */
    private int minWaitMillis = 500;
    /**
     * Number of outstanding showWaiting calls; the dialog is dismissed only when this drops to
     * zero or below.
     */
    private int waitCount = 0;
    /**
     * Epoch milliseconds when the dialog was last shown; hideWaiting measures display time from
     * it, and it resets to 0 after a dismissal.
     */
    private long waitStartTime = 0;
    /**
     * Titles of nested waits, newest on top; the top entry is the one displayed.
     */
    private Stack<String> titleStack = new Stack<>();
    /**
     * Registered in onCreate and unregistered in onDestroy, both only when isExcludedScreen is
     * false.
     */
    private BroadcastReceiver authReceiver;

    /**
     * Opens the default Realm, runs the work inside a transaction and commits. Any exception is
     * printed and the open transaction is cancelled, so callers get no error back and cannot tell
     * a rolled-back write from a committed one. The Realm is closed in every case.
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

    /**
     * True for PhoneLoginActivity, BindPhoneViaWeChatActivity, BindWeChatActivity, SplashActivity
     * and their subclasses; these screens never register the auth receiver.
     */
    private boolean isExcludedScreen() {
        return this instanceof PhoneLoginActivity ||
                this instanceof BindPhoneViaWeChatActivity ||
                this instanceof BindWeChatActivity ||
                this instanceof SplashActivity;
    }

    /**
     * Inflates layoutId through data binding, sets it as the content view and returns the
     * generated binding in the type the caller expects.
     */
    protected <T extends ViewDataBinding> T bindView(int layoutId) {
        return DataBindingUtil.setContentView(this, layoutId);
    }

    protected void setDialogTitle(String title) {
        if (waitingDialog != null)
            waitingDialog.setTitleText(title);
    }

    /**
     * Posts the change to the UI thread, so it may be called from a background thread. The title
     * changes only while the dialog is showing, and onCreate must already have created
     * waitingDialog.
     */
    public void setWaitingTitle(final String title) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (waitingDialog.isShowing()) {
                    waitingDialog.setTitleText(title);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Applied before any layout is inflated, so resources resolve in the chosen language.
        setLocale(AppPreferences.getInstance().getLanguage());

        waitingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        waitingDialog.getProgressHelper().setBarColor(ContextCompat.getColor(this, R.color.colorPrimary));
        waitingDialog.setTitleText(getString(R.string.waiting));
        waitingDialog.setCancelable(false);
        if (!isExcludedScreen()) {
            authReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    SessionStore.clearLoginSession(BaseActivity.this);
                    // The toast text comes from the broadcast's "message" extra.
                    Toast.makeText(BaseActivity.this, intent.getStringExtra("message"), Toast.LENGTH_SHORT).show();


                    Intent splashIntent = new Intent(BaseActivity.this, SplashActivity.class);
                    startActivity(splashIntent);
                    IApplication.getInstance().finishActivitiesExceptSplash();
                }
            };
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app.
            registerReceiver(authReceiver,
                    new IntentFilter("com.lantevik.app.measurecontrol.ACTION_NEED_AUTH"),
                    Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (!isExcludedScreen()) {
            unregisterReceiver(authReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button finishes the activity, including any exit transition; the item
        // is still passed to super afterwards.
        if (item.getItemId() == android.R.id.home) {
            androidx.core.app.ActivityCompat.finishAfterTransition(this);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        pl.tajchert.nammu.Nammu.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public final <V extends View> V findView(int id) {
        return findViewById(id);
    }

    /**
     * Empties every queued title and dismisses the dialog at once, skipping the minimum display
     * time.
     */
    public void clearWaitStack() {
        if (titleStack != null) {
            while (!titleStack.isEmpty()) {
                titleStack.pop();
            }
            if (waitingDialog != null && waitingDialog.isShowing()) {
                waitingDialog.dismiss();
            }
        }

    }

    /**
     * Undoes one showWaiting call. When the count reaches zero while the dialog is showing, it
     * dismisses at once if the dialog has been visible for at least minWaitMillis; otherwise it
     * delays for the remaining time. Example: shown at t=0 ms and hidden at t=200 ms gives an
     * elapsedTime of 200, so dismissal is posted 300 ms later.
     */
    public void hideWaiting() {
        waitCount--;
        if (!titleStack.isEmpty())
            titleStack.pop();
        if (waitCount <= 0) {
            if (waitingDialog.isShowing()) {
                long elapsedTime = System.currentTimeMillis() - waitStartTime;
                if (elapsedTime < minWaitMillis) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again because a new showWaiting during the delay raises the
                            // count, and then the dialog stays up.
                            if (waitCount <= 0) {
                                waitingDialog.dismiss();
                                waitStartTime = 0;
                            }
                        }
                    }, (minWaitMillis - elapsedTime));
                } else {
                    waitingDialog.dismiss();
                    waitStartTime = 0;
                }
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    /**
     * Runs task once on the Android main thread after delay milliseconds, using an RxJava timer;
     * an error is printed, not rethrown.
     */
    public void postDelayed(final Runnable task, long delay) {
        io.reactivex.rxjava3.core.Observable.timer(delay, TimeUnit.MILLISECONDS, io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.rxjava3.functions.Consumer<Long>() {
            @Override
            public void accept(Long aLong) {
                task.run();
            }
        }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Maps a language code to a Locale, applies it to this activity's resources and saves the code
     * in AppPreferences. An empty code changes nothing. An unlisted code such as "it" falls back
     * to the device default Locale but is still saved, and a null code throws on equals.
     */
    protected void setLocale(String lang) {
        if (!lang.equals("")) {
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Locale locale;
            switch (lang) {
                case "zh":
                    locale = Locale.SIMPLIFIED_CHINESE;
                    break;
                case "en":
                    locale = Locale.ENGLISH;
                    break;
                case "fr":
                    locale = Locale.FRANCE;
                    break;
                case "es":
                    locale = new Locale(lang);
                    break;
                case "ru":
                    locale = new Locale(lang);
                    break;
                case "ar":
                    locale = new Locale(lang);
                    break;
                case "ko":
                    locale = Locale.KOREAN;
                    break;
                case "de":
                    locale = Locale.GERMAN;
                    break;
                case "th":
                    locale = new Locale(lang, "th", "TH");
                    break;
                case "tr":
                    locale = new Locale(lang, "tr", "TR");
                    break;
                default:
                    locale = Locale.getDefault();
                    break;
            }
            config.locale = locale;
            // Updates this Resources object in place, so strings fetched afterwards use the new
            // locale.
            resources.updateConfiguration(config, dm);
            AppPreferences.getInstance().setLanguage(lang);
        }
    }

    /**
     * False leaves the dialog unchanged. True makes it cancelable and adds a cancel button that
     * dismisses the dialog and finishes this activity.
     */
    public void enableCancelButton(boolean ableCancel) {
        if (ableCancel) {
            waitingDialog.setCancelable(true);
            waitingDialog.setCancelText(getString(R.string.cancel));
            waitingDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    sweetAlertDialog.dismissWithAnimation();
                    finish();
                }
            });
        }
    }

    public void showWaiting() {
        showWaitingWithTitle(null);
    }

    public void showWaitingWithTitle(String title) {
        showWaitingWithTimeout(title, -1);
    }

    /**
     * Each call raises waitCount and pushes the title, or the default waiting text when the title
     * is null; the newest title is displayed. The dialog is shown only if it is not already
     * visible, and showing it starts the minimum-display clock. A timeout above zero schedules one
     * hideWaiting; showWaitingWithTitle passes -1, so no timeout is set.
     */
    public void showWaitingWithTimeout(String title,
                                       long timeoutMillls) {
        waitCount++;
        if (title == null)
            titleStack.push(getString(R.string.waiting));
        else
            titleStack.push(title);
        waitingDialog.setTitleText(titleStack.peek());
        if (waitCount > 0 && !waitingDialog.isShowing()) {
            waitStartTime = System.currentTimeMillis();
            waitingDialog.show();
        }
        if (timeoutMillls > 0) {
            postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 hideWaiting();
                             }
                         },
                    timeoutMillls);
        }

    }

    public void showToast(CharSequence text) {
        if (toast == null) {
            toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        } else {
            toast.setText(text);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

}
