/*
 * Runs one-shot timeouts. Each NewTask sleeps on a pool thread for the given number of
 * milliseconds, then calls the listener's onCompelet unless the task was cancelled first. Tasks
 * are tracked in taskItems under a random UUID string, which the caller passes to cancelTask.
 * Cancelling sets a flag and calls onCancel under the same lock that guards the completion check,
 * so a cancel that takes the lock first prevents the completion call.
 */
package com.lantevik.app.measurecontrol.util;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TimeOutTask {

    private static TimeOutTask sInstance;
    final ThreadPoolExecutor threadPoolExecutor;
    List<TaskItem> taskItems;

    public TimeOutTask() {
        // Keeps 3 core threads. Each task sleeps on its own thread, so a task that finds them all
        // busy gets a new one at once and its timeout starts on time.
        threadPoolExecutor = new ThreadPoolExecutor(3, Integer.MAX_VALUE, 1, TimeUnit.SECONDS
                , new SynchronousQueue<>());
        taskItems = new CopyOnWriteArrayList<>();
    }

    /**
     * Creates the shared instance lazily. The constructor is public, so separate instances with
     * their own pools can also exist.
     */
    public static TimeOutTask getInstance() {
        if (sInstance == null)
            sInstance = new TimeOutTask();
        return sInstance;
    }

    public String NewTask(final int timeout, OnTimeOutTaskListener onTimeOutTaskListener) {
        TaskItem taskItem = new TaskItem(timeout, onTimeOutTaskListener);
        // Entries leave this list once they fire or are cancelled.
        taskItems.add(taskItem);
        threadPoolExecutor.execute(taskItem.getRunnable());
        return taskItem.taskId;
    }

    /**
     * A null ID is ignored and an unknown ID matches nothing, as does a task that already fired or
     * was cancelled.
     */
    public void cancelTask(String taskID) {
        if (taskID == null)
            return;
        // The copy-on-write list iterates over a snapshot, so removing entries inside the loop is
        // allowed.
        for (TaskItem taskItem : taskItems) {
            if (taskItem.getTaskId().equals(taskID)) {
                // Cancelling does not interrupt the sleeping thread. That thread holds its pool
                // slot for the full timeout and then skips onCompelet.
                taskItem.cancel();
                taskItems.remove(taskItem);
            }
        }
    }

    public class TaskItem {

        private String taskId;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        private int timeOut;

        public int getTimeOut() {
            return timeOut;
        }

        /**
         * Changes only the stored value; the runnable already captured the timeout passed to the
         * constructor.
         */
        public void setTimeOut(int timeOut) {
            this.timeOut = timeOut;
        }

        private OnTimeOutTaskListener onTimeOutTaskListener;
        private Runnable runnable;
        private volatile boolean cancel = false;

        public Runnable getRunnable() {
            return runnable;
        }

        public TaskItem(final int timeout, OnTimeOutTaskListener onTimeOutTaskListener) {
            this.onTimeOutTaskListener = onTimeOutTaskListener;
            this.taskId = UUID.randomUUID().toString();
            this.timeOut = timeout;
            this.runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The timeout is in milliseconds.
                        Thread.sleep(timeout);
                        synchronized (TaskItem.this) {
                            if (onTimeOutTaskListener != null && !cancel)
                                onTimeOutTaskListener.onCompelet();
                        }
                    } catch (InterruptedException e) {
                        // An interrupt ends the wait without calling either listener method.
                        e.printStackTrace();
                    } finally {
                        // Runs on every exit path, so a task leaves the list whether it fired, was
                        // skipped after a cancel or was interrupted.
                        taskItems.remove(TaskItem.this);
                    }
                }
            };
        }

        public synchronized void cancel() {
            this.cancel = true;
            if (onTimeOutTaskListener != null)
                onTimeOutTaskListener.onCancel();
        }
    }

    public interface OnTimeOutTaskListener {
        public void onCompelet();

        public void onCancel();
    }
}
