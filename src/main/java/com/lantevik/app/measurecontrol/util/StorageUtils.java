/*
 * Copies a raw resource into a file under the app-specific external files directory. Each save
 * method creates the target folder if needed, then opens the file for writing, which replaces any
 * earlier content. It writes the bytes read by resourceToBytes, and the output stream is closed
 * even when reading or writing throws.
 */
package com.lantevik.app.measurecontrol.util;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class StorageUtils {

    public static void saveResourceToInternalStorage(Context context, int resourceId, String fileName, String subDirectory) throws IOException {

        File appDirectory = null ;

        // Both branches resolve to the apk_files folder under the external files root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            String filePath = context.getExternalFilesDir("").getAbsolutePath() + "/" + "apk_files/" ;
            appDirectory = new File(filePath );
        } else {
            appDirectory = new File(context.getExternalFilesDir(null), "apk_files");
        }

        //无此文件夹，则创建apk_files
        if (!appDirectory.exists()) {
            appDirectory.mkdirs();
        }
        File file = new File(appDirectory, fileName);
        // The file is created and emptied before the resource is read, so a failure while reading
        // leaves an empty file behind.
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            byte[] resourceBytes = resourceToBytes(context,resourceId);
            outputStream.write(resourceBytes);
        } finally {
            outputStream.close();
        }

    }

    /**
     * Writes into subDirectory under the external files root, creating it and any missing parents
     * first.
     */
    public static void saveResourceToExternalStorage(Context context, int resourceId, String fileName, String subDirectory) throws IOException {
        File externalStorageDir = new File(context.getExternalFilesDir(null), subDirectory);
        if (!externalStorageDir.exists()) {
            externalStorageDir.mkdirs();
        }
        File file = new File(externalStorageDir, fileName);
        FileOutputStream outputStream = new FileOutputStream(file);
        try {
            byte[] resourceBytes = resourceToBytes(context,resourceId);
            outputStream.write(resourceBytes);
        } finally {
            outputStream.close();
        }
    }

    /**
     * Reads the whole resource into memory in 1 KB chunks until read returns -1, and closes the
     * input in all cases.
     */
    private static byte[] resourceToBytes(Context context, int resourceId) throws IOException {
        InputStream inputStream = context.getResources().openRawResource(resourceId);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(1024);
        byte[] buffer = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        } finally {
            inputStream.close();
        }
        outputStream.close();
        return outputStream.toByteArray();
    }


}
