/*
 * Shows a picture through an image matrix built from two parts. baseMatrix fits the drawable into
 * the view, and userMatrix collects the pinch, rotate, drag and double-tap changes; applyMatrix
 * multiplies them after every change. Until enable() switches to matrix scaling and creates the
 * detectors, touches get the normal ImageView handling. A size change recomputes the fit, and a
 * new drawable also clears the user changes.
 */
package com.lantevik.app.measurecontrol.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 可缩放的图片控件. After enable(), two fingers zoom (between 1 and the max scale) and rotate the
 * picture, one finger moves it, and a double tap toggles between fitted and 2x. The picture starts
 * fitted and centred in the view.
 */
public class PhotoView extends AppCompatImageView implements OnRotateListener {

    private static final float DEFAULT_MAX_SCALE = 2.5f;

    /**
     * Fit of the drawable to the view; only resetMatrix writes it, and gestures never touch it.
     */
    private final Matrix baseMatrix = new Matrix();
    /**
     * Gesture changes in view coordinates, applied after the fit.
     */
    private final Matrix userMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    private RotationGestureDetector rotateDetector;

    private boolean enabled;
    private boolean rotateEnabled;
    private float maxScale = DEFAULT_MAX_SCALE;
    /**
     * Zoom part of userMatrix, kept in step with each postScale and reset; rotation and drag leave
     * it unchanged.
     */
    private float scale = 1f;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The defaults the preview screens use: rotation on and a max scale of 2.5.
     */
    public static void applyDefaults(PhotoView view) {
        // rotateEnabled starts false, so onRotate ignores rotation until this is called.
        view.rotateEnabled = true;
        view.setMaxScale(DEFAULT_MAX_SCALE);
    }

    /**
     * 开启缩放手势
     */
    public void enable() {
        // A second call returns here, so the detectors are not created again and the current zoom
        // is kept.
        if (enabled) {
            return;
        }
        enabled = true;
        // Without MATRIX scaling the view ignores setImageMatrix.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is cut so that the total scale stays within 1..maxScale.
                float factor = Math.max(1f / scale, Math.min(maxScale / scale, detector.getScaleFactor()));
                // At scale 2 with maxScale 2.5, a pinch factor of 1.5 is cut to 1.25 and scale
                // becomes 2.5; a factor of 0.4 is raised to 0.5 and scale becomes 1.
                scale *= factor;
                // Scaling about the fingers' focus point keeps that spot under the fingers.
                userMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                userMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The reset also clears any rotation and drag, returning to the plain fit.
                if (scale > 1f) {
                    userMatrix.reset();
                    scale = 1f;
                } else {
                    // With the default max of 2.5 this gives 2; a max below 2, e.g. 1.5, gives
                    // 1.5, so the limit still holds.
                    float factor = Math.min(2f, maxScale);
                    userMatrix.postScale(factor, factor, e.getX(), e.getY());
                    scale = factor;
                }
                applyMatrix();
                return true;
            }
        });
        // The view is its own OnRotateListener, so rotations arrive in onRotate.
        rotateDetector = new RotationGestureDetector(this);
        // Fits at once if the view is already laid out; otherwise onSizeChanged does it.
        resetMatrix();
    }

    /**
     * 最大缩放倍数
     */
    public void setMaxScale(float maxScale) {
        this.maxScale = maxScale;
    }

    @Override
    public void onRotate(float angle, float pivotX, float pivotY) {
        if (rotateEnabled) {
            userMatrix.postRotate(angle, pivotX, pivotY);
            applyMatrix();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Can be reached from the superclass constructor, e.g. for a src attribute, while this
        // class's fields are still unset; enabled is false then, so the matrices are not touched.
        if (enabled) {
            userMatrix.reset();
            scale = 1f;
            resetMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (enabled) {
            resetMatrix();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enabled) {
            return super.onTouchEvent(event);
        }
        // Both two-finger detectors see every event. Drag and double tap are fed only while no
        // pinch is running, so a pinch does not also pan the picture.
        scaleDetector.onTouchEvent(event);
        rotateDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Consuming every event keeps the following move and up events coming to this view.
        return true;
    }

    /**
     * Fits the drawable into the view, centred, keeping its aspect ratio.
     */
    private void resetMatrix() {
        Drawable d = getDrawable();
        baseMatrix.reset();
        // Before layout, or for a drawable with no intrinsic size, baseMatrix stays identity.
        if (d != null && getWidth() > 0 && getHeight() > 0
                && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, getWidth(), getHeight());
            // CENTER scales by the smaller ratio and centres the result: a 400x200 picture in a
            // 1000x1000 view is scaled 2.5 to 1000x500 and moved down 250.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // Base first, then user, so gesture coordinates act on the already fitted picture in view
        // space.
        drawMatrix.postConcat(userMatrix);
        setImageMatrix(drawMatrix);
    }
}
