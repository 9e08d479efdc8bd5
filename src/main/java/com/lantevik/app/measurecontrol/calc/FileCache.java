/*
 * Uploads local files through one lazily built Qiniu UploadManager, configured for HTTPS with
 * automatic zone selection. Both static put methods fetch the shared instance and pass the file,
 * storage key, upload token, completion handler and options straight to it. They differ only in
 * where the key comes from.
 */
package com.lantevik.app.measurecontrol.calc;

import java.io.File;
import java.util.UUID;

/**
 * 文件缓存
 */

public class FileCache {

    private static FileCache instance;
    /**
     * Built once in the private constructor and reused by every upload.
     */
    private final com.qiniu.android.storage.UploadManager uploadManager;

    private FileCache() {
        com.qiniu.android.storage.Configuration.Builder cfgBuilder = new com.qiniu.android.storage.Configuration.Builder();
        cfgBuilder.zone(com.qiniu.android.common.Zone.httpsAutoZone);
        com.qiniu.android.storage.Configuration config = cfgBuilder.build();
        uploadManager = new com.qiniu.android.storage.UploadManager(config);
    }

    // 获取文件缓存实例
    private static FileCache getInstance() {
        // The class lock makes the null check and the creation one step, so concurrent first calls
        // build only one manager.
        synchronized (FileCache.class) {
            if (instance == null) {
                instance = new FileCache();
            }
            return instance;
        }
    }

    // 缓存文件
    public static void putFile(File localFile, String token, com.qiniu.android.storage.UpCompletionHandler uploadListener, com.qiniu.android.storage.UploadOptions options) {
        // A random UUID is passed where putFileWithName takes a caller-chosen key, so each
        // call gets a distinct value.
        String key = UUID.randomUUID().toString();
        FileCache.getInstance().uploadManager.put(localFile, key, token, uploadListener, options);
    }

    // 缓存文件
    public static void putFileWithName(File localFile, String key, String token, com.qiniu.android.storage.UpCompletionHandler uploadListener, com.qiniu.android.storage.UploadOptions options) {
        // The caller's key is passed unchanged, so the uploaded object gets exactly that name. The
        // token must allow that key.
        FileCache.getInstance().uploadManager.put(localFile, key, token, uploadListener, options);
    }
}
