/*
 * Runs one-shot timeouts. submit registers a task and starts its runnable on a pool thread, which
 * sleeps for the timeout and then calls onTimeout unless the task was cancelled first. cancelTask
 * looks tasks up by id, marks them cancelled and calls onCancel. The tasks list is shared by
 * submitting, cancelling and finishing threads. Each task's monitor orders cancel against the
 * timeout check, so onTimeout is not called after cancel has run.
 */
package com.lantevik.app.measurecontrol.calc;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 调度线程任务
 */

public class TaskScheduler   {

    private static TaskScheduler  mInstance;
    //创建线程池
    final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            3,
            Integer.MAX_VALUE,
            1,
            TimeUnit.SECONDS,
            new SynchronousQueue<>());

    /**
     * CopyOnWriteArrayList lets cancelTask iterate while pool threads remove finished tasks,
     * without a ConcurrentModificationException.
     */
    List<ScheduledTask> tasks = new CopyOnWriteArrayList<>();

    public static  TaskScheduler getInstance(){
        if(mInstance==null){
            mInstance = new  TaskScheduler();
        }
        return mInstance;
    }

    /**
     * timeout is in milliseconds, since it goes to Thread.sleep. The returned UUID is the handle
     * for cancelTask.
     */
    public  String   submit(int timeout,TaskCallback callback){
        ScheduledTask  task = new ScheduledTask(timeout, callback);
        tasks.add(task);
        // Each task holds a pool thread for its whole timeout, so each one gets a thread at once
        // and its timeout starts now.
        executor.execute(task.getRunnable());
        return task.getId();
    }

    public void cancelTask(String cancelId){
        if(cancelId == null ){
            return;
        }
        // The loop iterates a snapshot, so removing inside it is allowed. An unknown or already
        // finished id matches nothing and does nothing.
        for (ScheduledTask task:tasks) {
            if(task.getId().equals(cancelId)){
                // cancel does not interrupt the sleeping thread. That thread keeps its pool slot
                // until the timeout ends, then sees the flag and skips onTimeout. onCancel runs on
                // the thread that called cancelTask.
                task.cancel();
                tasks.remove(task);
            }
        }
    }

    public interface TaskCallback{
        void onCancel();
        void onTimeout();
    }

    public class ScheduledTask{
        private TaskCallback callback;
        private Runnable runnable;
        private String id;
        /**
         * Read and written only while holding this task's monitor.
         */
        private boolean cancelled = false;

        public ScheduledTask(int timeout,final TaskCallback callback){
            this.callback = callback;
            this.id = UUID.randomUUID().toString();
            runnable = new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(timeout);
                        // Shares the monitor with cancel, so a concurrent cancel cannot slip
                        // between the cancelled check and the onTimeout call.
                        synchronized (ScheduledTask.this) {
                            if(callback!=null && !cancelled ){
                                callback.onTimeout();
                            }
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Removal in finally drops the task whether it timed out, was cancelled or
                        // was interrupted. Removing a task cancelTask already removed has no
                        // effect.
                        tasks.remove(ScheduledTask.this);
                    }
                }
            };
        }

        public synchronized void cancel(){
            this.cancelled = true;
            if(callback!=null){
                callback.onCancel();
            }
        }

        public Runnable getRunnable() {
            return runnable;
        }

        public String getId(){
            return id;
        }
    }


}
