/*
 * Finishes an activity once 300 seconds pass without a call to onActivity. Each call cancels the
 * pending task and schedules a fresh FinishListener on a single daemon scheduler thread. The
 * constructor starts the first countdown. shutdown cancels it and stops the executor, after which
 * onActivity throws RejectedExecutionException.
 */
package com.lantevik.app.measurecontrol.barcode;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Finishes an activity after 300 seconds of inactivity.
 */
public final class InactivityTimer {

  private final Activity activity;
  private final ScheduledExecutorService inactivityExecutor =
          Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory());
  private ScheduledFuture<?> inactivityFuture = null;


  public InactivityTimer(Activity activity) {
    this.activity = activity;
    onActivity();
  }

  public void onActivity() {
    cancelTimer();
    inactivityFuture = inactivityExecutor.schedule(new FinishListener(activity),
            300,
            TimeUnit.SECONDS);
  }

  private void cancelTimer() {
    if (inactivityFuture != null) {
      // Passing true also interrupts the finish task if it is already running.
      inactivityFuture.cancel(true);
      inactivityFuture = null;
    }
  }

  public void shutdown() {
    cancelTimer();
    inactivityExecutor.shutdown();
  }

  private static final class DaemonThreadFactory implements ThreadFactory {
    public Thread newThread(Runnable runnable) {
      Thread thread = new Thread(runnable);
      // Daemon threads do not keep the JVM alive at exit.
      thread.setDaemon(true);
      return thread;
    }
  }
}
