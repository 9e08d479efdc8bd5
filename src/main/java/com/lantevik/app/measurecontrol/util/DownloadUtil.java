/*
 * Fetches a server file with OkHttp, writes it to disk on OkHttp's background thread, and reports
 * progress, success or failure to a listener. One shared instance holds a single client, built
 * with the BackendHost interceptor, and a Handler on the main looper. Every listener callback is
 * posted through that handler, so listener code may touch the UI. Callers get the instance from
 * get() and then call download().
 */
package com.lantevik.app.measurecontrol.util;

import android.os.Handler;
import android.os.Looper;

import com.lantevik.app.measurecontrol.network.BackendHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads a server file, given by its id, into a file under a folder. The listener hears on the
 * main thread.
 */
public class DownloadUtil {

    /** Where the server hands out a kept file by its key (the same link the export screen gives). */
    private static final String FILES_URL = "https://files.example/api/api/misc/files/";

    /**
     * Created on the first call to get(), which is synchronized so two threads cannot each build a
     * client.
     */
    private static DownloadUtil instance;

    private final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new BackendHost()).build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * @param fid      the file's id on the server, or a full address
     * @param saveDir  folder to save under
     * @param fileName path of the file inside saveDir; missing folders are made
     */
    public void download(String fid, String saveDir, String fileName, final OnDownloadListener listener) {
        String url = fid.startsWith("http://") || fid.startsWith("https://") ? fid : FILES_URL + fid;
        final File target = new File(saveDir, fileName);
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure, reported as for example
                // "HTTP 404". The response is closed first to free its connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    failed(listener, new IOException("HTTP " + response.code()));
                    return;
                }
                File parent = target.getParentFile();
                // The result of mkdirs is not checked: if the folder cannot be made,
                // FileOutputStream throws and the catch below reports the failure.
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                InputStream in = body.byteStream();
                OutputStream out = null;
                try {
                    out = new FileOutputStream(target);
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buf = new byte[8192];
                    int len;
                    while ((len = in.read(buf)) != -1) {
                        out.write(buf, 0, len);
                        done += len;
                        // contentLength is -1 when the server sends no length, and then only
                        // success is posted. With total 200000 and done 50000, progress is 25. The
                        // multiplication is done in long, so large files do not overflow.
                        if (total > 0) {
                            final int progress = (int) (done * 100 / total);
                            // One post per chunk of up to 8 KB, so the same percent can arrive
                            // several times.
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    out.flush();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(target);
                        }
                    });
                } catch (IOException e) {
                    // Removes the partly written file so that fileIsExists does not report a
                    // truncated download as present.
                    target.delete();
                    failed(listener, e);
                } finally {
                    // Runs on success and on failure alike. It closes the file, the body stream
                    // and the response.
                    IOUtils.closeQuietly(out);
                    IOUtils.closeQuietly(in);
                    response.close();
                }
            }
        });
    }

    /**
     * Whether a file is already at this path.
     */
    public boolean fileIsExists(String filePath) {
        return new File(filePath).exists();
    }

    /**
     * Posts the failure so onDownloadFailed runs on the main thread, like the other two callbacks.
     */
    private void failed(final OnDownloadListener listener, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
