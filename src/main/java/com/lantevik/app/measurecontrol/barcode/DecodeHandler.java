/*
 * Decodes camera preview frames on the looper thread that DecodeThread creates. A decode message
 * carries the frame bytes, with the width in arg1 and the height in arg2. The frame is rotated a
 * quarter turn, wrapped as a luminance source, binarized, and then read by one MultiFormatReader
 * that holds the thread's hints. The result goes back to the activity's handler as
 * decode_succeeded or decode_failed, and a quit message stops the looper so that the thread ends.
 */
package com.lantevik.app.measurecontrol.barcode;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.calc.scan.camera.CameraManager;
import com.lantevik.app.measurecontrol.calc.scan.camera.PreviewFrame;
import com.lantevik.app.measurecontrol.view.DecoderActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.Result;

import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

final class DecodeHandler extends Handler {

  private static final String TAG = DecodeHandler.class.getSimpleName();

  private final DecoderActivity activity;
  private final MultiFormatReader multiFormatReader;

  DecodeHandler(DecoderActivity activity, Hashtable<DecodeHintType, Object> hints) {
    multiFormatReader = new MultiFormatReader();
    multiFormatReader.setHints(hints);
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message message) {
    switch (message.what) {
      case R.id.decode:
        decode((byte[]) message.obj, message.arg1, message.arg2);
        break;
      case R.id.quit:
        // Returns Looper.loop in DecodeThread.run, so that thread finishes.
        Looper.myLooper().quit();
        break;
    }
  }

  /**
   * Rotates the preview frame, decodes it and times how long it took. The same reader
   * object is reused from one decode to the next.
   *
   * @param data The YUV preview frame.
   * @param width The width of the preview frame.
   * @param height The height of the preview frame.
   */
  private void decode(byte[] data, int width, int height) {
    long start = System.currentTimeMillis();
    Result rawResult = null;
    byte[] rotatedData = new byte[data.length];
    // Turns the first width*height bytes, the luminance plane, a quarter turn clockwise: pixel (x,
    // y) lands at row x, column height-1-y. With width 4 and height 2, pixel (0,0) goes to index 1
    // and pixel (0,1) goes to index 0. Any bytes past width*height stay zero.
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++)
        rotatedData[x * height + height - y - 1] = data[x + y * width];
    }
    int tmp = width; // the rotated frame has width and height swapped
    width = height;
    height = tmp;
    PreviewFrame previewFrame = CameraManager.get().buildLuminanceSource(rotatedData,width,height);
    BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(previewFrame));
    try {
      // A NotFoundException leaves rawResult null, which is then reported as decode_failed.
      rawResult = multiFormatReader.decodeWithState(bitmap);
    } catch (NotFoundException e) {
      // continue
    } finally {
      // Runs whether or not a barcode was found, so the reused reader starts each frame clean.
      multiFormatReader.reset();
    }

    if (rawResult != null) {
      long end = System.currentTimeMillis();
      Log.d(TAG, "Found barcode (" + (end - start) + " ms):\n" + rawResult.toString());
      Message message = Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult);
      Bundle bundle = new Bundle();
      // The receiver finds the rendered frame under the key barcode_bitmap.
      bundle.putParcelable("barcode_bitmap", previewFrame.renderBitmap());
      message.setData(bundle);
      message.sendToTarget();
    } else {
      Message message = Message.obtain(activity.getHandler(), R.id.decode_failed);
      message.sendToTarget();
    }
  }
}
