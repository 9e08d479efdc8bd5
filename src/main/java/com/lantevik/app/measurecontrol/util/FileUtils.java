/*
 * Reads a text file into a string and wraps a file as a multipart upload part for OkHttp.
 */
package com.lantevik.app.measurecontrol.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class FileUtils {

    public static String readFileContent(File file) throws IOException {
        StringBuilder stringBuilder = new StringBuilder();
        // A missing file gives an empty string instead of an exception.
        if (file.exists()) {
            FileInputStream fileInputStream = new FileInputStream(file);
            // The reader uses the platform's default charset and reads in 1024-character chunks
            // until read returns -1.
            InputStreamReader reader = new InputStreamReader(fileInputStream);
            char[] data = new char[1024];
            int read = -1;
            while ((read = reader.read(data)) != -1) {
                stringBuilder.append(data, 0, read);
            }
            fileInputStream.close();
        }
        return stringBuilder.toString();
    }


    public static MultipartBody.Part getMultipartBody(File file, String fileName) {

        // Returns null for a missing file, so callers have to check before adding the part to a
        // request.
        if (!file.exists()) {
            return null;
        }

        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // Form field "file" holds the file itself.
        return MultipartBody.Part.createFormData("file", fileName, requestBody);
    }
}
