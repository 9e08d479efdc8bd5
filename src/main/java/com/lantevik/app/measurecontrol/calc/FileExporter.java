/*
 * Copies a raw resource bundled in the app into a file under the app-specific external files
 * directory. readRawResource loads the whole resource into memory in 1 KB chunks. Each save method
 * creates the target folder if it is absent, opens the output file, and writes those bytes in one
 * call. saveRawFile uses a folder named by the caller; saveApkFile always uses an apk_files
 * folder.
 */
package com.lantevik.app.measurecontrol.calc;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 将 raw 资源导出到外部存储
 */

public class FileExporter {


    private static byte[] readRawResource(Context context, int resourceId) throws IOException {
        // The entire resource is buffered in memory before writing, so its size sets the peak
        // memory use.
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int len;
        while ((len = inputStream.read(buffer)) != -1) {
            byteArrayOutputStream.write(buffer, 0, len);
        }
        inputStream.close();
        // Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
        // collected bytes afterwards.
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

    public static void saveRawFile(Context context, int resourceId, String fileName, String folderName) throws IOException {
        // 创建目标文件夹
        File externalDir = new File(context.getExternalFilesDir(null), folderName);
        // If the folder still cannot be created, the FileOutputStream below throws
        // FileNotFoundException, which reaches the caller as an IOException.
        if (!externalDir.exists()) {
            externalDir.mkdirs();
        }

        // 保存文件到外部存储
        File file = new File(externalDir, fileName);
        // Opening the stream creates or truncates the file before the resource is read. The
        // finally block closes it even if reading or writing throws.
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] apkData = readRawResource(context, resourceId);
            fos.write(apkData);
        } finally {
            fos.close();
        }
    }

    public static void saveApkFile(Context context, int resourceId, String fileName, String folderName) throws IOException {
        // 创建目标文件夹
        File externalDir = null;
        // From Android 10 (Q) on, the path is built from getExternalFilesDir(""); before that,
        // from getExternalFilesDir(null). Either way the folder is named apk_files.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            externalDir = new File(context.getExternalFilesDir("").getAbsolutePath(), "/apk_files/");
        } else {
            externalDir = new File(context.getExternalFilesDir(null), "apk_files");
        }
        if (!externalDir.exists()) {
            externalDir.mkdirs();
        }

        // 保存文件到外部存储
        File file = new File(externalDir, fileName);
        FileOutputStream fos = new FileOutputStream(file);
        try {
            byte[] apkData = readRawResource(context, resourceId);
            fos.write(apkData);
        } finally {
            fos.close();
        }
    }
}
