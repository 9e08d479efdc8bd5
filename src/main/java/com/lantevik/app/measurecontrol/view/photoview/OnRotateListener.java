/*
 * Receives each rotation step: an angle and the pivot point it turns around.
 */
package com.lantevik.app.measurecontrol.view.photoview;

interface OnRotateListener {
    void onRotate(float angle, float pivotX, float pivotY);
}
