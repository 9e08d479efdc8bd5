/*
 * Shows the files of one device library entry, chosen by the "deviceLibId" intent extra, and keeps
 * its local pictures and text files in step with the server. On each resume it imports the newest
 * matching image another app left in a pictures folder. When the network is up it also fetches the
 * analysis results, and after the first visit it asks the view model to sync. Server results are
 * handled on background threads: images become JPEG files under
 * aidu_export/<shortDate>/<deviceName> plus Base64 ScreenshotsObject rows in Realm, and text
 * results are saved as files whose content is stored the same way. A search intent filters the
 * model by its query instead.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.databinding.ActivityFileListBinding;
import com.lantevik.app.measurecontrol.db.SingleDeviceDbUtil;
import com.lantevik.app.measurecontrol.db.entity.SingleDeviceInfo;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.response.AnalyzeDetailRespone;
import com.lantevik.app.measurecontrol.network.services.CreateAnalyzeService;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.m.ScreenshotsObject;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.ui.vm.FileViewModel;
import com.lantevik.app.measurecontrol.util.Utils;
import com.google.common.base.Strings;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.qiniu.android.utils.StringUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every helper that saves files or rows reads "deviceLibId" from getIntent(), so they all depend
 * on the intent that onNewIntent last set.
 */
public class FileListActivity extends AbstractActivity {

    private static final String LOG_TAG = FileListActivity.class.getSimpleName();
    private FileViewModel model;
    public static String s_createDateTime = "";

    private LinearLayout llCheckBox;
    private CheckBox checkBox;
    /**
     * Makes onResume skip model.sync() on the first resume, which follows onCreate, where
     * onNewIntent has already loaded the list through searchByLibId.
     */
    private boolean firstTimeIn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.activity_label_file_lib);
        ActivityFileListBinding binding = bind(R.layout.activity_file_list);
        // The model must exist before onNewIntent runs below, because onNewIntent calls
        // searchByQuery or searchByLibId on it.
        binding.setModel(model = new FileViewModel(this));
        model.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        onNewIntent(getIntent());
        // The check box views are looked up after binding has inflated the layout and are handed
        // to the model so it can drive them.
        llCheckBox = findViewById(R.id.llCheckBox);
        checkBox = findViewById(R.id.checkBox);
        model.setLlCheckBox(llCheckBox);
        model.setCheckBox(checkBox);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Everything here depends on the extra, so a search intent that carries no library id does
        // no importing, fetching or syncing.
        String libId = getIntent().getStringExtra("deviceLibId");
        if (libId != null) {
            getPictureFromLocal();

            if (Utils.isNetworkAvailable(FileListActivity.this)) {
                getResultFromService(libId);
            } 

            if (!firstTimeIn) {
                model.sync();
            }

            firstTimeIn = false;
        }
    }

    /**
     * Sends nothing unless Realm holds a UserInfoModel, whose id is sent together with the library
     * id. Results are observed on the main thread, and a successful JsonArray goes to
     * saveServiceData. Progress is hidden on success, on completion, on errors and on error
     * responses.
     */
    public void getResultFromService(String libId) {
        Realm db = Realm.getDefaultInstance();
        UserInfoModel obj = db.where(UserInfoModel.class).findFirst();
        if (obj != null) {
            Services.get2(CreateAnalyzeService.class)
                    .analyzeresult(obj.getId(), libId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new OnResponseCallback<JsonArray, AnalyzeDetailRespone>() {
                        @Override
                        protected void onSuccess(JsonArray response) {
                            hideProgress();
                            saveServiceData(response);
                        }

                        @Override
                        public void onComplete() {
                            hideProgress();
                        }

                        @Override
                        protected void onError(Throwable e, String message) {

                            super.onError(e, message);

                            hideProgress();
                        }

                        @Override
                        protected void onResponseError(int code, String message) {
                            hideProgress();
                        }

                        @Override
                        protected void onNotFound() {

                        }

                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }
                    });

        }
    }

    /**
     * Each array element is turned into an org.json object. Its "file" field picks the handling:
     * "jpg" downloads the bitmap from "url" on a new thread and stores it as a file and as a type
     * "0" row under "name", "text" downloads "url" to name + ".txt", and any other value is
     * ignored. A parse failure in one element is printed and the loop moves on to the next
     * element.
     */
    private void saveServiceData(JsonArray res) {


        for (int i = 0; i < res.size(); i++) {
            JsonElement jsonElement = res.get(i);
            try {
                final JSONObject json = new JSONObject(jsonElement.toString());
                String fileName = json.getString("file");

                if (fileName.equals("jpg")) {
                    // The position is captured so that only the thread for the last array position
                    // calls model.sync(). With three elements, only element 2 triggers it, and
                    // only if element 2 is a jpg, so an array that ends with a text entry does not
                    // sync here.
                    final int index = i;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {

                                Bitmap bt = GetImageInputStream(json.getString("url"));
                                savePicture(bt, json.getString("name"));
                                savePicture2(bt, json.getString("name"), "0");
                                if (index == res.size() - 1) {
                                    model.sync();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }


                        }
                    }).start();
                } else if (fileName.equals("text")) {
                    downLoad(json.getString("url"), json.getString("name") + ".txt");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Reads the whole stream as UTF-8 line by line and appends "\n" after every line, the last one
     * included. Input "a\r\nb" therefore becomes "a\nb\n", and an empty stream gives "". The
     * stream is not closed here, so the caller keeps that duty.
     */
    public static String getFileString(InputStream inputStream) {
        // 将读到的内容转换成字符串形式
        String line = "";
        BufferedReader bReader = null;
        try {
            bReader = new BufferedReader(new InputStreamReader(inputStream,
                    "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 构造类 BufferReader 在读文件的时候是按行读的
        StringBuilder sb = new StringBuilder("");
        try {
            while ((line = bReader.readLine()) != null) {
                sb.append(line);
                sb.append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }// 每次读取一行 直到null
        return sb.toString();
    }

    /**
     * Runs on its own thread and uses a GET with 5-second connect and read timeouts. It writes a
     * file only when the response is 200. The target folder is <shortDate>/<deviceName>: the
     * device name comes from the MeasureOfDeviceLibObject with the intent's library id, and the
     * short date from the MeasureLibObject that the row's lib id points to. Any exception, a
     * missing Realm row included, is printed and ends the thread without writing anything more.
     */
    public void downLoad(final String path, final String filename) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection con = (HttpURLConnection) new URL(path)
                            .openConnection();// 使用URLConnection 对象打开链接.
                    con.setReadTimeout(5 * 1000);// 设置读取超时
                    con.setConnectTimeout(5 * 1000);// 设置连接超时
                    con.setRequestProperty("Charset", "UTF-8");
                    con.setRequestMethod("GET");// 将请求方式设置为GET请求
                    final int code = con.getResponseCode();// 返回码
                    if (code == HttpURLConnection.HTTP_OK) {// 返回码为200,请求成功
                        InputStream inStream = con.getInputStream();// 使用输入流读取服务器上的数据

                        FileOutputStream outStream = null;
                        if (inStream != null) {
                            String libId = getIntent().getStringExtra("deviceLibId");
                            // Realm instances are confined to the thread that opened them, so this
                            // worker thread opens its own.
                            Realm realm = Realm.getDefaultInstance();

                            MeasureOfDeviceLibObject obj = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", libId).findFirst();
                            String deviceName = obj.getDeviceName();


                            String deviceShortDate = realm.where(MeasureLibObject.class).equalTo("id", obj.getLibId()).findFirst().getShortDate();


                            deviceName = deviceShortDate + "/" +deviceName;

                            File path = null;
                            // From Android Q on, files go to the app-specific external directory.
                            // Earlier versions use the shared external storage root. Both branches
                            // use the layout aidu_export/<shortDate>/<deviceName>.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                path = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + deviceName + "/");
                            } else {
                                path = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + deviceName + "/");

                            }
                            if (!path.exists()) {     //判断文件目录是否存在
                                path.mkdirs();
                            }

                            File file = new File(path, filename);
                            // Refuses a server-supplied name that resolves outside the device
                            // folder, such as "../x.txt". The stream and Realm are closed before
                            // returning.
                            if (!isWithin(path, file)) {
                                inStream.close();
                                realm.close();
                                return;
                            }
                            outStream = new FileOutputStream(file);
                            // Copies the body in 1024-byte chunks until read returns -1 at end of
                            // stream.
                            byte[] buffer = new byte[1024];
                            int len;
                            while ((len = inStream.read(buffer)) != -1) {
                                outStream.write(buffer, 0, len);}

                                // FileOutputStream keeps no buffer of its own, so the bytes
                                // written above are already in the file when it is read back here
                                // as text and stored through savePicture3.
                                savePicture3(getFileString(new FileInputStream(file)), filename);

                            realm.close();

                        }
                        if (outStream != null) {
                            outStream.flush();
                            outStream.close();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }


            }
        }).start();
    }

    /**
     * Stores text content as a ScreenshotsObject with the file name, the library id, the content,
     * the key libId + fileName and type "0". For library "L1" and file "r.txt" the key is
     * "L1r.txt".
     */
    private void savePicture3(final String base64str, final String fileName) {

        final String libId = getIntent().getStringExtra("deviceLibId");

        ScreenshotsObject screenshotsObject = null;

        screenshotsObject = new ScreenshotsObject(fileName, libId, base64str, libId + fileName, "0");

        final ScreenshotsObject finalscreenshotsObject1 = screenshotsObject;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();
            // Inside one transaction, the first row already holding the same key is deleted before
            // the new object is copied in, so a repeated download replaces the earlier content.
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {

                    realm.where(ScreenshotsObject.class).equalTo("imgType", libId + fileName).findAll().deleteFirstFromRealm();

                    realm.copyToRealmOrUpdate(finalscreenshotsObject1);

                }
            });
        } finally {
            if (realm != null) {
                realm.close();
            }
        }

    }


    /**
     * Uses a 6-second connect timeout and no cache, then decodes the body into a Bitmap. A bad URL
     * or an I/O failure is printed and yields null. The status code is not checked, and a body
     * BitmapFactory cannot decode also gives null, which savePicture2 then skips.
     */
    public Bitmap GetImageInputStream(String imageurl) {
        URL url;
        Bitmap bitmap = null;
        try {
            url = new URL(imageurl);
            HttpURLConnection connection = (HttpURLConnection) url
                    .openConnection();
            connection.setConnectTimeout(6000); // 超时设置
            connection.setDoInput(true);
            connection.setUseCaches(false); // 设置不使用缓存
            InputStream inputStream = connection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Takes the newest candidate from a fixed Pictures folder: a .jpg whose path contains "DemoY"
     * and sorts greatest as a string, so ".../DemoY_02.jpg" wins over ".../DemoY_01.jpg".
     * SessionStore keeps a comma-separated list of paths already seen. The first time, the path is
     * only recorded. A path already in the list is ignored. A new path is appended and its image
     * is stored with type "1" under the name from getOtherAppLastImgName.
     */
    public void getPictureFromLocal() {

        File picturesDirectory = new File(Environment
                .getExternalStorageDirectory().getAbsolutePath() +
                "/Android/data/com.acme.app.measurecontrol/files/Pictures");
        Log.w(LOG_TAG, picturesDirectory.getAbsolutePath());

        // This first listing is used only to log the count; the loop below lists the folder again.
        File[] pictures = picturesDirectory.listFiles();

        int picturesDirectoryLength = pictures == null ? 0 : pictures.length;

        Log.w(LOG_TAG, "picturesDirectory:" + picturesDirectoryLength);

        // Asks the media scanner to index the folder. The call does not wait for the scan to
        // finish, and no callback is passed.
        MediaScannerConnection.scanFile(this,
                new String[]{picturesDirectory.getAbsolutePath()}, null,
                null);

        String lastImageName = "";
        // Starting from "", any matching path compares greater, so the first match is always taken
        // and later ones replace it only when they sort higher.
        if (picturesDirectory.isDirectory()) {
            File[] files = picturesDirectory.listFiles();
            int length = files == null ? 0 : files.length;
            Log.w(LOG_TAG, "length:" + length);
            for (int i = 0; i < length; i++) {
                String imageName = files[i].getAbsolutePath();
                Log.w(LOG_TAG, imageName);

                if (imageName.endsWith(".jpg")
                        && imageName.contains("DemoY")
                        && lastImageName.compareTo(imageName) < 0) {
                    lastImageName = imageName;
                }
            }
        }

        Log.w(LOG_TAG, lastImageName);

        if (!Strings.isNullOrEmpty(lastImageName)) {


            List<String> savedimgName = new ArrayList<String>();

            String SavedImageName = SessionStore.getOtherAppSaveImg(this);

            // Splitting "" gives one empty element, not an empty array, so empty pieces are
            // filtered out below; the array itself is never null.
            String[] str = SavedImageName.split(",");

            if (str != null) {
                for (int j = 0; j < str.length; j++) {
                    if (!str[j].equals("")) {
                        savedimgName.add(str[j]);
                    }
                }
            }
            // An empty list means nothing has been recorded yet, which is handled by the
            // first-time branch at the end.
            if (savedimgName.size() > 0) {
                boolean isContains = false;
                for (int k = 0; k < savedimgName.size(); k++) {
                    if (savedimgName.get(k).equals(lastImageName)) {
                        isContains = true;
                        break;
                    }
                }

                if (isContains == false) {
                    savedimgName.add(lastImageName);
                    String addedName = "";
                    // Rebuilds the stored string with commas between entries, so ["a","b"] plus
                    // "c" becomes "a,b,c".
                    for (int k1 = 0; k1 < savedimgName.size(); k1++) {
                        if (k1 == 0) {
                            addedName = savedimgName.get(k1);
                        } else {
                            addedName = addedName + "," + savedimgName.get(k1);
                        }
                    }

                    SessionStore.setOtherAppSaveImg(this, addedName);

                    File fileLastImage = new File(lastImageName);
                    // The image is decoded straight from the file path; the stored copy goes both
                    // to the export folder and to Realm.
                    if (fileLastImage.exists()) {
                        Bitmap bt = BitmapFactory.decodeFile(lastImageName);
                        String fileName = SessionStore.getOtherAppLastImgName(this);
                        savePicture(bt, fileName);
                        savePicture2(bt, fileName, "1");
                    }


                } else {
                    return;
                }


            } else {
                //first
                SessionStore.setOtherAppSaveImg(this, lastImageName);
            }
        }
    } 

    /**
     * Writes the bitmap as a quality-100 JPEG named fileName + ".jpg" in the same
     * <shortDate>/<deviceName> folder that downLoad uses. It is called from download threads and
     * from the main thread, and each call opens its own Realm for the folder lookup.
     */
    private void savePicture(Bitmap data, String fileName) {
        String libId = getIntent().getStringExtra("deviceLibId");

        Realm realm = Realm.getDefaultInstance();

        MeasureOfDeviceLibObject obj = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", libId).findFirst();
        String deviceName = obj.getDeviceName();
        String deviceShortDate = realm.where(MeasureLibObject.class).equalTo("id", obj.getLibId()).findFirst().getShortDate();

        deviceName = deviceShortDate + "/" + deviceName;

        File path = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            path = new File(getExternalFilesDir("").getAbsolutePath(), "/aidu_export/" + deviceName);
        } else {
            path = new File(Environment.getExternalStorageDirectory(), "/aidu_export/" + deviceName);

        }
        if (!path.exists()) {     //判断文件目录是否存在
            path.mkdirs();
        }
        File outFile = new File(path, fileName + ".jpg");
        // Rejects a name that would place the file outside the device folder, for example one
        // containing "../".
        if (!isWithin(path, outFile)) {
            realm.close();
            return;
        }


        try {
            outFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(outFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            realm.close();
            return;
        }
        if (data == null) {
            return;
        }
        data.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        try {
            outStream.flush();
            outStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (realm != null) {
            realm.close();
        }

    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. The trailing separator
     * stops "/a/b" from matching a sibling like "/a/bc/x". If either path cannot be resolved, the
     * answer is false, so the caller writes nothing.
     */
    private static boolean isWithin(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * PNG is lossless, so the quality argument has no effect. Base64.DEFAULT breaks the output
     * into lines of 76 characters and ends it with a newline.
     */
    public String BitMapToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] appicon = baos.toByteArray();// 转为byte数组
        return Base64.encodeToString(appicon, Base64.DEFAULT);
    }

    /**
     * Stores the Base64 text of the bitmap as a ScreenshotsObject named fileName + ".jpg", keyed
     * by libId + that name. The phototype is "0" for server images and "1" for the image imported
     * from the local folder.
     */
    private void savePicture2(Bitmap data, String fileName, String phototype) {
        // A failed fetch gives a null bitmap, and nothing is stored for it.
        if (data == null) {
            return;
        }

        String strPicConturyBase64 = BitMapToString(data);

        final String pictureName = fileName + ".jpg";

        final String libId = getIntent().getStringExtra("deviceLibId");

        ScreenshotsObject screenshotsObject = null;

        screenshotsObject = new ScreenshotsObject(pictureName, libId, strPicConturyBase64, libId + pictureName, phototype);

        final ScreenshotsObject finalscreenshotsObject1 = screenshotsObject;
        Realm realm = null;
        try {
            realm = Realm.getDefaultInstance();

            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    String pictureName = fileName + ".jpg";

                    // The first existing row with the same key is removed before the copy, in the
                    // same transaction, so the image for a name is replaced rather than added
                    // again.
                    realm.where(ScreenshotsObject.class).equalTo("imgType", libId + pictureName).findAll().deleteFirstFromRealm();

                    realm.copyToRealmOrUpdate(finalscreenshotsObject1);
                }
            });


        } finally {
            if (realm != null) {
                realm.close();
            }
        }

    }

    /**
     * setIntent makes later getIntent() calls in onResume and the save helpers see this intent.
     * Without an account id it returns before the model is asked to load anything.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        if (StringUtils.isNullOrEmpty(SessionStore.getAccountId(this))) return;
        // For a search, the query both filters the list and becomes the title.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {

            String query = intent.getStringExtra(SearchManager.QUERY);
            model.searchByQuery(query);
            setTitle(query);
        } else {
            String libid = intent.getStringExtra("deviceLibId");
            Realm realm = Realm.getDefaultInstance();
            MeasureOfDeviceLibObject measureOfDeviceLibObject = realm.where(MeasureOfDeviceLibObject.class).equalTo("id", libid).findFirst();

            if (measureOfDeviceLibObject != null) {
                // The device model is looked up with the device name minus its "ACME_" prefix. The
                // title uses the first match's name and falls back to the stored device name. When
                // no library row exists, the title stays unchanged.
                List<SingleDeviceInfo> result = SingleDeviceDbUtil.getByModel(FileListActivity.this, measureOfDeviceLibObject.getDeviceName().replace("ACME_", ""));
                if (result == null || result.isEmpty()){
                    setTitle(measureOfDeviceLibObject.getDeviceName());
                } else {
                    setTitle(result.get(0).getDeviceName());
                }
            }

            realm.close();
            // The model is queried by library id even when the extra is null or no Realm row
            // matched.
            model.searchByLibId(libid);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Lets the model release its own resources after the activity's teardown.
        model.onDestroy();
    }

}
