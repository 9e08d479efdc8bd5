/*
 * Single shared helper that wraps a rotated YUV preview frame as a full-frame luminance source for
 * decoding.
 */
package com.lantevik.app.measurecontrol.calc.scan.camera;

/**
 * 扫码相机帮助类：把预览帧包装成可解码的亮度源
 */
public final class CameraManager {

    /**
     * Created when the class loads; get always returns it.
     */
    private static final CameraManager cameraManager = new CameraManager();

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * data 为 YUV 预览帧（已旋转），取整帧作为解码区域
     */
    public PreviewFrame buildLuminanceSource(byte[] data, int width, int height) {
        return new PreviewFrame(data, width, height);
    }
}
