/*
 * Shows one image file from app storage and lets the user drag it with one finger or pinch-zoom it
 * with two. onCreate builds the file path, decodes the bitmap and attaches the touch listener. The
 * listener keeps a mode (0 idle, 1 drag, 2 zoom), snapshots the view's image matrix when a gesture
 * starts, and on each move rebuilds its own matrix from that snapshot plus a translation or scale
 * before applying it to the view.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class PhotoView3Activity extends BaseActivity {

    private ImageView imageView;

    /**
     * Returns null if opening or closing the file throws; BitmapFactory.decodeStream also returns
     * null for data it cannot decode.
     */
    public static Bitmap loadBitmap(String src) {
        try (FileInputStream in = new FileInputStream(src)) {
            return  BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Needs at least two pointers; for example (100,200) and (300,400) give (200,300).
     */
    public static PointF midPoint(MotionEvent event){
        float x = event.getX(1) + event.getX(0);
        float y = event.getY(1) + event.getY(0);
        return new PointF(x / 2, y / 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo3);
        imageView = findViewById(R.id.image);

        // From Android Q the app-specific external directory is used, before it the shared
        // external storage root.
        String path = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? getExternalFilesDir("").getAbsolutePath() : Environment.getExternalStorageDirectory() + "";
        imageView.setImageBitmap(loadBitmap(path + "/aidu_export/" + getIntent().getStringExtra("savePath")));

        imageView.setOnTouchListener(new ImageTouchListener());
    }

    private final class ImageTouchListener implements View.OnTouchListener{
        private PointF startPoint = new PointF();
        private Matrix matrix = new Matrix();
        private Matrix savedMatrix = new Matrix();
        private int mode = 0;

        /**
         * Finger spacing when the second finger went down, used as the divisor for the zoom
         * factor.
         */
        private float startDist;
        private PointF midPoint;

        @Override
        public boolean onTouch(View v, MotionEvent motionEvent) {
            switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                // 按下事件
                case MotionEvent.ACTION_DOWN:
                    mode = 1;
                    // 记录当前点位置
                    savedMatrix.set(imageView.getImageMatrix());
                    startPoint.set(motionEvent.getX(), motionEvent.getY());

                    break;
                // 第2个点按下，进入缩放模式
                case MotionEvent.ACTION_POINTER_DOWN:
                    startDist = spacing(motionEvent);
                    // Fingers 10 px or closer do not start a pinch, keeping startDist away from
                    // tiny divisors; mode stays as it was.
                    if (startDist > 10f) {
                        mode = 2;
                        midPoint = midPoint(motionEvent);
                        savedMatrix.set(imageView.getImageMatrix());
                    }
                    break;
                // 移动事件
                case MotionEvent.ACTION_MOVE:
                    if (mode == 1) {
                        //移动点
                        float transX = motionEvent.getX() - startPoint.x;
                        float transY = motionEvent.getY() - startPoint.y;
                        // Starting from the snapshot each move makes the offset relative to where
                        // the gesture began, instead of adding up per event.
                        matrix.set(savedMatrix);
                        matrix.postTranslate(transX, transY);
                    } else if (mode == 2) {
                        // 多点触控的情况
                        float newDist = spacing(motionEvent);
                        if (newDist > 10f) {
                            // For example startDist 100 and newDist 150 give scale 1.5, centred on
                            // the midpoint fixed at pointer-down.
                            float scale = newDist / startDist;
                            matrix.set(savedMatrix);
                            matrix.postScale(scale, scale, midPoint.x, midPoint.y);
                        }
                    }
                    break;
                // 抬起事件
                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture, so the remaining finger does not drag until
                // a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                    mode = 0;
                    break;
            }
            // Applied after every event; returning true keeps this listener receiving the rest of
            // the gesture.
            imageView.setImageMatrix(matrix);
            return true;
        }
    }


    // 屏幕上任意2个点的距离
    public Float spacing(MotionEvent event) {
        float x = event.getX(1) - event.getX(0);
        float y = event.getY(1) - event.getY(0);
        // Gives the Euclidean distance between pointers 0 and 1, for example offsets (30,40) give
        // 50.0.
        return Float.valueOf(String.valueOf(Math.sqrt(x * x + y * y)));
    }
}
