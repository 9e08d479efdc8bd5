package com.lantevik.app.measurecontrol.calc;

import java.io.File;
import java.util.UUID;

/**
 * 文件缓存
 */

public class FileCache {

    private static FileCache instance;
    private final com.qiniu.android.storage.UploadManager cache;

    private FileCache() {
        com.qiniu.android.storage.Configuration.Builder cfgBuilder = new com.qiniu.android.storage.Configuration.Builder();
        cfgBuilder.zone(com.qiniu.android.common.Zone.httpsAutoZone);
        com.qiniu.android.storage.Configuration config = cfgBuilder.build();
        cache = new com.qiniu.android.storage.UploadManager(config);
    }

    // 获取文件缓存实例
    private static FileCache getInstance() {
        // The lock covers the null check, so concurrent first calls still build only one cache.
        synchronized (FileCache.class) {
            if (instance == null) {
                instance = new FileCache();
            }
            return instance;
        }
    }

    // 缓存文件
    public static void putFile(File localFile, String fileName, com.qiniu.android.storage.UpCompletionHandler uploadListener, com.qiniu.android.storage.UploadOptions fileUploadCallback) {
        // A random UUID is passed where putFileWithName takes a caller-chosen fileExtName, so each
        // call gets a distinct value.
        String fileExtName = UUID.randomUUID().toString();
        FileCache.getInstance().cache.put(localFile, fileExtName, fileName, uploadListener, fileUploadCallback);
    }

    // 缓存文件
    public static void putFileWithName(File localFile, String fileExtName, String fileName, com.qiniu.android.storage.UpCompletionHandler uploadListener, com.qiniu.android.storage.UploadOptions fileUploadCallback) {
        FileCache.getInstance().cache.put(localFile, fileExtName, fileName, uploadListener, fileUploadCallback);
    }
}
