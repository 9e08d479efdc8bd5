/*
 * Holds a snapshot of an image view's geometry: image, view, base and display rectangles, a pivot
 * point, the scale and the scale type. The constructor copies each rectangle and point it is given
 * into its own instances, so later changes to the caller's objects do not alter the snapshot.
 */
package com.lantevik.app.measurecontrol.view.photoview;

import android.graphics.PointF;
import android.graphics.RectF;
import android.widget.ImageView;

public class PhotoViewState {
    RectF imageRect = new RectF();
    RectF viewRect = new RectF();
    RectF baseRect = new RectF();
    RectF displayRect = new RectF();
    PointF pivot = new PointF();
    float scale;
    ImageView.ScaleType scaleType;

    public PhotoViewState(RectF imageRect, RectF viewRect, RectF baseRect,
                          RectF displayRect, PointF pivot, float minScale, float scale,
                          ImageView.ScaleType scaleType) {
        super();
        this.imageRect.set(imageRect);
        this.viewRect.set(viewRect);
        this.baseRect.set(baseRect);
        this.scaleType = scaleType;
        this.scale = scale;
        this.displayRect.set(displayRect);
        this.pivot.set(pivot);
    }
}
