/*
 * Runs decoding on a thread with its own Looper. The constructor turns the formats, character set
 * and point callback into hints. run prepares the looper, builds a DecodeHandler from the hints
 * and then releases the latch. getHandler waits on that latch, so calling it before start blocks
 * until the thread runs.
 */
package com.lantevik.app.measurecontrol.barcode;

import android.os.Handler;
import android.os.Looper;

import com.lantevik.app.measurecontrol.view.DecoderActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {


  private final DecoderActivity activity;
  private final Hashtable<DecodeHintType,Object> hints;
  private Handler handler;
  private final CountDownLatch handlerInitLatch;

  public DecodeThread(DecoderActivity activity,
               Vector<BarcodeFormat> decodeFormats,
               String characterSet,
               ResultPointCallback resultPointCallback) {

    this.activity = activity;
    handlerInitLatch = new CountDownLatch(1);

    hints = new Hashtable<DecodeHintType,Object>(3);

    // A null or empty list falls back to QR plus Data Matrix in a new vector, which leaves the
    // caller's vector untouched.
    if (decodeFormats == null || decodeFormats.isEmpty()) {
      decodeFormats = new Vector<BarcodeFormat>();
      decodeFormats.addAll(BarcodeFormats.QR_FORMATS);
      decodeFormats.addAll(BarcodeFormats.DATA_MATRIX_FORMATS);
    }
    hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

    if (characterSet != null) {
      hints.put(DecodeHintType.CHARACTER_SET, characterSet);
    }
    // Hashtable refuses null values, so a null callback throws NullPointerException here.
    hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);

  }

  public Handler getHandler() {
    try {
      // An interrupt ends the wait early, and the handler returned may then be null.
      handlerInitLatch.await();
    } catch (InterruptedException ie) {
      // continue
    }
    return handler;
  }

  @Override
  public void run() {
    Looper.prepare();
    handler = new DecodeHandler(activity, hints);
    // Counted down only after the handler is assigned, so callers returning from await see the
    // field set.
    handlerInitLatch.countDown();
    Looper.loop();
  }

}
