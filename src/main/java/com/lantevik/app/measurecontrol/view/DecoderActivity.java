/*
 * Drives a scan loop across three threads: the camera delivers one preview frame, the decode
 * thread answers through the main-thread handler, and that answer either asks for the next frame
 * or starts a login request. The scanning flag and the camera field are set and read only on the
 * main thread. Together they gate frame requests. The camera lives from surfaceCreated to
 * surfaceDestroyed, while the decode thread is started in onCreate and told to quit in onDestroy.
 */
package com.lantevik.app.measurecontrol.view;

import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.barcode.DecodeThread;
import com.lantevik.app.measurecontrol.barcode.InactivityTimer;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.QRCodeLoginResponse;
import com.lantevik.app.measurecontrol.network.services.AccountService;
import com.google.zxing.Result;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * QR scanner for logging in on another client. Camera preview frames go one at a time to the
 * decode thread (R.id.decode); a miss (R.id.decode_failed) asks for the next frame, a hit
 * (R.id.decode_succeeded) sends the code's text to the server and closes the screen. The screen
 * also closes after the inactivity timer runs out.
 */
public class DecoderActivity extends AbstractActivity implements SurfaceHolder.Callback {
    private Camera camera;
    private DecodeThread decodeThread;
    private InactivityTimer inactivityTimer;
    /**
     * False from a successful decode until an empty result resumes scanning, and after the camera
     * is released. requestFrame does nothing while it is false.
     */
    private boolean scanning;

    /**
     * Bound to the main looper, so results from the decode thread are handled where the camera and
     * scanning were set up.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == R.id.decode_succeeded) {
                // Stops frame requests while the scanned text is being handled, so a second hit
                // cannot start a second login.
                scanning = false;
                inactivityTimer.onActivity();
                onDecoded((Result) msg.obj);
            } else if (msg.what == R.id.decode_failed) {
                requestFrame();
            }
        }
    };

    /**
     * DecodeHandler answers through this handler.
     */
    public Handler getHandler() {
        return handler;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_scan);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
        inactivityTimer = new InactivityTimer(this);
        // Default formats (QR and Data Matrix) and charset; result points are not drawn.
        decodeThread = new DecodeThread(this, null, null, point -> { });
        decodeThread.start();
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        try {
            // Camera.open() returns null when there is no back camera, and then the next call
            // throws. Any failure here, including a denied permission, shows the camera message
            // and closes the screen.
            camera = Camera.open();
            // DecodeHandler turns each frame a quarter turn, so the preview is shown upright in
            // portrait.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            scanning = true;
            // Only the first frame is asked for here. Later frames are asked for after each
            // decode_failed.
            requestFrame();
        } catch (Exception e) {
            e.printStackTrace();
            toast(getString(R.string.camera_permission));
            finish();
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        releaseCamera();
    }

    private void requestFrame() {
        if (camera == null || !scanning) return;
        // A one-shot callback delivers a single frame, so at most one frame is being decoded at a
        // time and each further frame must be asked for again.
        camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
            @Override
            public void onPreviewFrame(byte[] data, Camera cam) {
                Camera.Size size = cam.getParameters().getPreviewSize();
                // arg1 and arg2 carry the preview width and height, and obj carries the raw frame
                // bytes the decode thread reads.
                Message.obtain(decodeThread.getHandler(), R.id.decode, size.width, size.height, data).sendToTarget();
            }
        });
    }

    private void onDecoded(Result result) {
        String qrDetail = result.getText();
        // An empty result is treated as a miss and scanning resumes.
        if (TextUtils.isEmpty(qrDetail)) {
            scanning = true;
            requestFrame();
            return;
        }
        showProgress();
        // The result is observed on the main thread. Both success and error close the screen, so
        // each opening of the scanner tries at most one login.
        Services.get3(AccountService.class).loginQRCode(qrDetail)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QRCodeLoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QRCodeLoginResponse response) {
                        hideProgress();
                        toast(response.getMsg());
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgress();
                        toast(getString(R.string.please_retry));
                        finish();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void releaseCamera() {
        scanning = false;
        if (camera != null) {
            // Clears any pending one-shot callback so no frame arrives for a camera that is being
            // released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releasing first sets scanning to false and clears the callback, so no new frame is sent
        // to the decode thread after it is told to quit.
        releaseCamera();
        inactivityTimer.shutdown();
        Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
    }
}
