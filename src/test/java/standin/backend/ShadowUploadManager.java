// Stand-in for Qiniu's storage host, which the real UploadManager finds through Zone.httpsAutoZone
// and which can't be had here. Under Robolectric this shadow takes UploadManager.put(File, ...):
// the file is kept in an in-memory bucket under its key, and the handler gets Qiniu's answer
// {"key", "hash"} (the file's Qiniu etag) on the main thread, as the SDK delivers it. A file that
// can't be read gets the SDK's file error. Use with
// @Config(shadows = ShadowUploadManager.class, instrumentedPackages = "com.qiniu.android.storage").
package standin.backend;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpToken;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.utils.Etag;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Implements(UploadManager.class)
public class ShadowUploadManager {

    /** The bucket: each stored object's bytes under its key. */
    public static final Map<String, byte[]> BUCKET = new ConcurrentHashMap<>();

    @Implementation
    protected void put(File file, String key, String token, UpCompletionHandler handler, UploadOptions options) {
        JSONObject answer = null;
        ResponseInfo info;
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            BUCKET.put(key, data);
            answer = new JSONObject().put("key", key).put("hash", Etag.data(data));
            info = ResponseInfo.create(answer, 200, null, null, null, "up.qiniup.com", "/", null, 443, 0, data.length, null, UpToken.parse(token));
        } catch (Exception e) {
            info = ResponseInfo.fileError(e, UpToken.parse(token));
        }
        final JSONObject body = answer;
        final ResponseInfo result = info;
        new Handler(Looper.getMainLooper()).post(() -> handler.complete(key, result, body));
    }
}
