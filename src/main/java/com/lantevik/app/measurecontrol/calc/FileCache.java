package com.lantevik.app.measurecontrol.calc;

import java.io.File;
import java.util.UUID;

/**
 * 文件缓存
 */

public class FileCache {

    private static FileCache instance;
    private final d.m.a.c.k_2 cache;

    private FileCache() {
        d.m.a.c.a_2.b_2 cfgBuilder = new d.m.a.c.a_2.b_2();
        cfgBuilder.m(d.m.a.a.d_2.d_4);
        d.m.a.c.a_2 config = cfgBuilder.l();
        cache = new d.m.a.c.k_2(config);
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
    public static void putFile(File localFile, String fileName, d.m.a.c.h_2 uploadListener, d.m.a.c.l_2 fileUploadCallback) {
        // A random UUID is passed where putFileWithName takes a caller-chosen fileExtName, so each
        // call gets a distinct value.
        String fileExtName = UUID.randomUUID().toString();
        FileCache.getInstance().cache.d(localFile, fileExtName, fileName, uploadListener, fileUploadCallback);
    }

    // 缓存文件
    public static void putFileWithName(File localFile, String fileExtName, String fileName, d.m.a.c.h_2 uploadListener, d.m.a.c.l_2 fileUploadCallback) {
        FileCache.getInstance().cache.d(localFile, fileExtName, fileName, uploadListener, fileUploadCallback);
    }
}
