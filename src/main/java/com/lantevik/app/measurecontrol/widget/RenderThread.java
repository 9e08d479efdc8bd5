package com.lantevik.app.measurecontrol.widget;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

import com.lantevik.app.measurecontrol.util.LogUtils;

/**
 * Waits for a surface, then redraws FormView.drawCurrent continuously until the surface is
 * destroyed or halt is called.
 */
public class RenderThread extends Thread implements
        TextureView.SurfaceTextureListener {
    public static final String TAG = RenderThread.class.getSimpleName();
    /**
     * Guards halted, destroyed and mSurfaceTexture. run waits on it and the callbacks notify it.
     */
    private Object lock = new Object();
    private boolean halted = false;
    private final FormView view;

    /**
     * 锁定一个Canvas
     *
     * @param surface
     * @return
     */
    private Canvas lockCanvas(Surface surface) {
        return surface.lockCanvas(null);
    }

    public RenderThread(FormView view) {
        this.view = view;
    }

    public void halt() {
        LogUtils.d(TAG, "halt()");
        // notify wakes the waiting loop so it sees halted and returns.
        synchronized (lock) {
            halted = true;
            lock.notify();
        }
    }

    private boolean destroyed;

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    private SurfaceTexture mSurfaceTexture;

    /**
     * callback function
     *
     * @param surface
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        LogUtils.d(TAG, "onSurfaceTextureAvailable()");
        synchronized (lock) {
            mSurfaceTexture = surface;
            LogUtils.d(TAG, "onSurfaceTextureAvailable(). ST = " + surface.toString());
            // Clears destroyed so the inner draw loop can run for the new surface.
            setDestroyed(false);
            lock.notify();
        }
        LogUtils.d(this, "onSurfaceTextureAvailable,width:%d,height:%d", width, height);
    }

    /**
     * callback function
     *
     * @param surface
     * @return
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        LogUtils.d(TAG, "onSurfaceTextureDestroyed()");
        synchronized (lock) {
            // Makes the inner loop stop before the next lockCanvas.
            setDestroyed(true);
            surface.release();
            mSurfaceTexture = null;
        }
        return true;
    }

    /**
     * callback function
     *
     * @param surface
     */
    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
        LogUtils.d(TAG, "onSurfaceTextureSizeChanged()");
        LogUtils.d(this, "onSurfaceTextureSizeChanged,width:%d,height:%d", width, height);
    }

    /**
     * callback function
     *
     * @param surface
     */
    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * 线程运行，绘制格子和绘制笔画
     */
    @Override
    public void run() {

        while (true) {
            synchronized (lock) {
                // wait for the surface to be available or for halt() to be called
                while (!halted && mSurfaceTexture == null) {
                    try {
                        LogUtils.d(TAG, "waiting...");
                        lock.wait();
                        LogUtils.d(TAG, "wake up..., surface = " + mSurfaceTexture);
                    } catch (InterruptedException e) {
                    }
                }

                // stop thread if halt was called
                if (halted) {
                    LogUtils.d(TAG, "exit while>>>>>>>>>>>>>>>>>>>");
                    return;
                }
            }

            // render loop --- render to surface as long as possible

            // now safe to check whether the surface was destroyed
            // while we were waiting
            LogUtils.d(TAG, "Surface surface = null;");
            Surface surface = null;
            synchronized (lock) {
                if (mSurfaceTexture == null) {
                    LogUtils.d(TAG, "st null on entry");
                    // Continuing here goes back to waiting for a surface.
                    continue; // surface was released while we were waiting
                }
                surface = new Surface(mSurfaceTexture);
                LogUtils.d(TAG, "surface = new Surface(mSurfaceTexture);");
            }

            // Redraws without pausing, as fast as lockCanvas allows.
            while (true) {
                synchronized (lock) {
                    // stop if halt was called
                    if (halted || destroyed)
                        break;
                }

                Canvas canvas;
                try {
                    canvas = lockCanvas(surface);
                } catch (Exception e) {
                    e.printStackTrace();
                    break; // surface texture was released after the check above
                }

                if (canvas == null) {
                    LogUtils.d(TAG, "lockCanvas() failed!");
                    // Goes back to the outer loop to wait for a surface.
                    break;
                }

                try {
                    view.drawCurrent(canvas, false);
                } finally {
                    // Posted in finally so the canvas is released even if drawing throws. A
                    // failure here leaves the inner loop.
                    try {
                        surface.unlockCanvasAndPost(canvas);

                    } catch (Exception e) {
                        e.printStackTrace();
                        break; // must have released surface
                    }
                }
            }
            surface.release();
        }
    }

}
