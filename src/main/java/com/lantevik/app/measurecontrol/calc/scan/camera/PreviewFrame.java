/*
 * Adapts one YUV preview frame to ZXing by passing row and matrix reads to a
 * PlanarYUVLuminanceSource that covers the whole frame. It can also draw the luminance as a grey
 * bitmap.
 */
package com.lantevik.app.measurecontrol.calc.scan.camera;

import android.graphics.Bitmap;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;

/**
 * 一帧 YUV 预览数据，取其亮度平面供 ZXing 解码
 */
public class PreviewFrame extends LuminanceSource {

    private final PlanarYUVLuminanceSource source;

    public PreviewFrame(byte[] yuvData, int width, int height) {
        super(width, height);
        // The crop starts at (0,0) with full width and height, and false means no horizontal
        // mirroring.
        source = new PlanarYUVLuminanceSource(yuvData, width, height, 0, 0, width, height, false);
    }

    @Override
    public byte[] getRow(int y, byte[] row) {
        return source.getRow(y, row);
    }

    @Override
    public byte[] getMatrix() {
        return source.getMatrix();
    }

    /**
     * 亮度平面画成灰度图
     */
    public Bitmap renderBitmap() {
        byte[] luminance = getMatrix();
        int[] pixels = new int[getWidth() * getHeight()];
        for (int i = 0; i < pixels.length; i++) {
            // Masking turns the signed luminance byte into 0–255.
            int grey = luminance[i] & 0xff;
            // Copies the grey value into red, green and blue with full alpha; grey 0x80 gives
            // 0xFF808080.
            pixels[i] = 0xFF000000 | grey * 0x010101;
        }
        return Bitmap.createBitmap(pixels, getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
    }
}
