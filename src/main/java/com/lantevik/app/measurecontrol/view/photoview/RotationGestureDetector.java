/*
 * Turns two-finger movement into rotation steps. On each move it takes the angle of the line
 * through the first two pointers and compares it with the angle kept from the previous event. It
 * then reports the difference in degrees, with the two pointers' midpoint as the pivot. Pointer
 * down and up events reset the stored angle, so a change of fingers does not produce a jump.
 */
package com.lantevik.app.measurecontrol.view.photoview;

import android.view.MotionEvent;

public class RotationGestureDetector {
    private float firstX;
    private float firstY;
    private float secondX;
    private float secondY;
    private float lastSlope;
    private float slope;
    private OnRotateListener listener;

    public RotationGestureDetector(OnRotateListener listener) {
        this.listener = listener;
    }

    // Slope of the line through the first two pointers
    private float calculateSlope(MotionEvent event) {
        this.firstX = event.getX(0);
        this.firstY = event.getY(0);
        this.secondX = event.getX(1);
        this.secondY = event.getY(1);
        // Equal x values give an infinite slope, which atan turns into plus or minus 90 degrees.
        return (this.secondY - this.firstY) / (this.secondX - this.firstX);
    }

    // Slope of the line through the first two pointers that remain once the pointer at skip lifts
    private float slopeWithout(MotionEvent event, int skip) {
        // Examples: skip 0 uses pointers 1 and 2, skip 1 uses 0 and 2, and skip 2 or higher uses 0
        // and 1.
        int a = skip == 0 ? 1 : 0;
        int b = skip <= 1 ? 2 : 1;
        return (event.getY(b) - event.getY(a)) / (event.getX(b) - event.getX(a));
    }

    public void onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case 2:
                if (event.getPointerCount() > 1) {
                    this.slope = this.calculateSlope(event);
                    double angle = Math.toDegrees(Math.atan(this.slope)) - Math.toDegrees(Math.atan(this.lastSlope));
                    // atan keeps angles within -90..90, so a line turning past vertical jumps by
                    // about 180 degrees; differences above 120 are dropped instead of reported.
                    if (Math.abs(angle) <= 120.0D) {
                        this.listener.onRotate((float)angle, (this.secondX + this.firstX) / 2.0F, (this.secondY + this.firstY) / 2.0F);
                    }

                    this.lastSlope = this.slope;
                }
                break;
            case 5:
            case 6:
                if (event.getPointerCount() == 2) {
                    this.lastSlope = this.calculateSlope(event);
                } else if (event.getActionMasked() == 6 && event.getPointerCount() > 2) {
                    // On a lift with three or more pointers, the lifting pointer is still in the
                    // event, so it is skipped to match the pair the next move will measure.
                    this.lastSlope = this.slopeWithout(event, event.getActionIndex());
                }
        }

    }
}
