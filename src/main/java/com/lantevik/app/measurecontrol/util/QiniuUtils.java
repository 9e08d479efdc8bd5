/*
 * Sends byte arrays or files to storage through one shared Qiniu UploadManager. Every upload
 * overload fetches the lazily created instance and passes its arguments on to UploadManager.put,
 * which reports the outcome to the given completion handler. Overloads that take no key use a
 * random UUID string as the object key.
 */
package com.lantevik.app.measurecontrol.util;

import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.UUID;

public class QiniuUtils {

    /**
     * Created on the first upload and kept for the life of the process.
     */
    private static QiniuUtils qiniuUtils;
    private final UploadManager uploadManager;

    private QiniuUtils() {
        // The zone setting decides which upload hosts the manager uses.
        Configuration config = new Configuration.Builder()
                .zone(Zone.httpsAutoZone)
                .build();
        uploadManager = new UploadManager(config);
    }

    /**
     * Checks and creates while holding the class lock, so concurrent first calls still share a
     * single instance.
     */
    private static QiniuUtils get() {
        synchronized (QiniuUtils.class) {
            if (qiniuUtils != null) return qiniuUtils;
            synchronized (QiniuUtils.class) {
                qiniuUtils = new QiniuUtils();
                return qiniuUtils;
            }
        }
    }

    public static void upload(byte[] data,
                              String key,
                              String token,
                              UpCompletionHandler completionHandler,
                              UploadOptions options) {
        QiniuUtils.get().uploadManager.put(data, key, token, completionHandler, options);
    }

    /**
     * Each call draws a new random key. Repeated uploads of the same data therefore become
     * separate objects, and the caller learns the key only through the completion handler.
     */
    public static void upload(byte[] data,
                              String token,
                              UpCompletionHandler completionHandler,
                              UploadOptions options) {
        QiniuUtils.get().uploadManager.put(data, UUID.randomUUID().toString(), token, completionHandler, options);
    }

    public static void upload(File file,
                              String key,
                              String token,
                              UpCompletionHandler completionHandler,
                              UploadOptions options) {
        QiniuUtils.get().uploadManager.put(file, key, token, completionHandler, options);
    }

    public static void upload(File file,
                              String token,
                              UpCompletionHandler completionHandler,
                              UploadOptions options) {
        QiniuUtils.get().uploadManager.put(file, UUID.randomUUID().toString(), token, completionHandler, options);
    }
}
