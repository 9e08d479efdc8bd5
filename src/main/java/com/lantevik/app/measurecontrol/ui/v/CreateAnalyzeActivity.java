/*
 * Builds and submits an analysis record from locally stored measurements chosen by the caller. The
 * intent's comma-separated ids and deviceLibId select MeasureObject and ScreenshotsObject rows
 * from Realm, which fill the measure list and the screenshot maps. A photo grid starts with an add
 * tile followed by picked photo paths, and the camera SDK's picker (200) and preview (300) report
 * back through onActivityResult, as do video recording (1) and video picking (101). submitAnalyze
 * encodes photos, measurements and screenshots into strings and posts them, with or without a
 * multipart video, and finishes the activity when the server answers msg "1". The location client
 * started in onCreate fills location asynchronously, so a submit sent before the first fix sends a
 * null location.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter2.ImageGridAdapter;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;
import com.lantevik.app.measurecontrol.listadapter.SimpleListAdapter;
import com.lantevik.app.measurecontrol.listadapter.ViewHolder;
import com.lantevik.app.measurecontrol.model.ConfigItem;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.AnalyzeService;
import com.lantevik.app.measurecontrol.callback.BaseResponseCallback;
import com.lantevik.app.measurecontrol.network.request.BatchSyncUploadRequest;
import com.lantevik.app.measurecontrol.network.response.CreateAnalyzeResponse;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.ScreenshotsObject;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.view.ItemListDialog;
import com.lantevik.app.measurecontrol.view.NoScrollGridView;
import com.lantevik.app.measurecontrol.view.NoScrollListView;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.dravovo.camerasdk.model.CameraSdkParameterInfo;

import com.google.gson.JsonArray;

import io.reactivex.rxjava3.core.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State here is shared between initData, the click handlers, onActivityResult and submitAnalyze;
 * onActivityResult writes videoPath, videoImagePath and photoItems, and submitAnalyze reads them.
 */
public class CreateAnalyzeActivity extends BaseActivity {

    NoScrollGridView imageGrid;
    NoScrollListView measureList;
    /**
     * Index 0 holds the add tile, a ConfigItem with checked true; each later entry is unchecked
     * and its label is a photo file path. The grid click handler and submitAnalyze tell the two
     * kinds apart by that flag.
     */
    private ArrayList<ConfigItem> photoItems;
    private ImageGridAdapter photoAdapter;
    private Realm realm;
    ImageView addVideoView;
    ImageView deleteVideoView;
    /**
     * An empty string means no video. Results 1 and 101 set it, and the delete button clears it;
     * submitAnalyze picks the multipart request only when this path names an existing file.
     */
    String videoPath;
    EditText introduce;
    private Uri videoUri;
    EditText pointDistance;
    EditText waterDistance;
    TextView modeText;
    /**
     * Copied from each loaded measure in turn, so the last id in the list decides which Device
     * submitAnalyze looks up.
     */
    String deviceId;
    /**
     * Path of the JPEG saved from the video's frame; submitAnalyze decodes it again for the
     * videoImage field.
     */
    String videoImagePath;
    private View rootView;

    //bd location
    String location;
    public LocationClient locationClient = null;
    private LocationListener locationListener = new LocationListener();
    /**
     * Each fix overwrites location with its address string, which is filled because onCreate sets
     * setIsNeedAddress(true) on the client options.
     */
    public class LocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {

            String addr = bdLocation.getAddrStr();
            bdLocation.getCountry();
            bdLocation.getProvince();
            bdLocation.getCity();
            bdLocation.getDistrict();
            bdLocation.getStreet();
            location = addr;
        }
    }

    /**
     * One parameter object serves both camera SDK screens as a serialized extra. initData sets
     * multi-select, camera shown, at most 9 images and no cropping; picker results copy their
     * image list back into it.
     */
    private CameraSdkParameterInfo cameraParams = new CameraSdkParameterInfo();
    /**
     * Replaced in initData by the measures loaded for the intent's ids, in id order; submitAnalyze
     * serializes this list as the measurement JSON.
     */
    List<MeasureObject> measures = new ArrayList<>();
    /**
     * Each map has a "filename" key with the screenshot's image name and a "file" key with its
     * bitmap re-encoded by BitmapUtils.
     */
    List<Map> screenshotMaps = new ArrayList<>();

    /**
     * Each row shows the measure name with ".dat" appended and its creation time.
     */
    private SimpleListAdapter measureAdapter = new SimpleListAdapter<MeasureObject>(this, R.layout.item_measure) {
        @Override
        protected void bindItem(ViewHolder vh, MeasureObject item) {
            String stringDate;
            // The pattern is formatted with the device's default locale and time zone.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            stringDate = df.format(item.getCreatedatetime());
            vh.setText(R.id.name, item.getName() + ".dat");
            vh.setText(R.id.datetime, stringDate);
        }

    };

    /**
     * Writes the bitmap as a JPEG with a random UUID name, so earlier frames are not overwritten.
     * It uses a fixed external path when external storage is mounted and the app's files directory
     * otherwise, and returns the absolute path, or null if any IOException occurs.
     */
    private static String saveBitmapToFile(Context context, Bitmap bitmap) {

        String mPath;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                mPath = "/sdcard/dskgxt/pic/";
            } else {
                mPath = context.getApplicationContext().getFilesDir().getAbsolutePath() + "/dskgxt/pic/";
            }
            File tempFile = new File(mPath + UUID.randomUUID().toString() + ".jpg");
            if (!tempFile.exists()) {
                // Parent folders are created before the empty file, since createNewFile fails when
                // the directory is missing.
                tempFile.getParentFile().mkdirs();
                tempFile.createNewFile();
            }
            FileOutputStream fos = new FileOutputStream(tempFile);   //output file
            // Quality 100 keeps the most detail; submitAnalyze later resamples the file to at most
            // 1280 pixels per side.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            return tempFile.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Must run after onCreate has opened realm and set the content view, because it queries Realm
     * and looks up views right away.
     */
    private void initData() {
        introduce = findViewById(R.id.introduce);
        String ids = getIntent().getStringExtra("ids");
        String deviceLibId = getIntent().getStringExtra("deviceLibId");
        // The caller must supply ids; "a,b" becomes ["a", "b"], and each part is looked up as a
        // MeasureObject id.
        String [] idsArr = ids.split(",");
        RealmQuery<ScreenshotsObject> query_device;
        List<ScreenshotsObject> deviceScreenshots;
        // Screenshots are fetched once for the device library and scanned again for every measure.
        query_device = realm.where(ScreenshotsObject.class);
        query_device.equalTo("deviceLibId", deviceLibId);
        deviceScreenshots = query_device.findAll();
        List<MeasureObject> tempMeasures = new ArrayList<MeasureObject>();
        List<ScreenshotsObject> screenshotsObjectList = new ArrayList<ScreenshotsObject>();
        for(int i=0; i<idsArr.length;i++) {
            RealmQuery<MeasureObject> query_rtu;
            query_rtu = realm.where(MeasureObject.class);
            query_rtu.equalTo("id", idsArr[i]);
            // Each id must match a stored measure, because the lines below call methods on the
            // result of findFirst.
            MeasureObject measureObject = query_rtu.findFirst();
            tempMeasures.add(measureObject);
            for (int j=0; j<deviceScreenshots.size(); j++){
                ScreenshotsObject screenshotsObject = deviceScreenshots.get(j);
                // A screenshot belongs to a measure when its image name contains the measure name,
                // and it is kept only if its screenshot flag is "1".
                if (screenshotsObject.getImgName().contains(measureObject.getName())) {
                    if (screenshotsObject.getIsSceeshot().equals("1")) {
                        screenshotsObjectList.add(screenshotsObject);
                    }
                }
            }

            deviceId = measureObject.getDeviceId();
        }
        measures = tempMeasures;
        for (int i=0; i<screenshotsObjectList.size(); i++){
            ScreenshotsObject screenshotsObject = screenshotsObjectList.get(i);
            Map map=new HashMap();
            // The stored string is decoded to a bitmap and encoded again, so "file" carries
            // BitmapUtils' encoding rather than the stored text.
            String base64Bitmap = BitmapUtils.encodeToBase64(decodeBase64Bitmap(screenshotsObject.getBitmapStr()));
            map.put("filename", screenshotsObject.getImgName());
            map.put("file", base64Bitmap);
            screenshotMaps.add(map);
        }

        measureList = findViewById(R.id.measure_list);
        measureList.setAdapter(measureAdapter);
        measureAdapter.addItems(tempMeasures);

        imageGrid = findViewById(R.id.gridView);
        imageGrid.setSelector(new ColorDrawable(Color.TRANSPARENT));
        photoAdapter = new ImageGridAdapter(this, cameraParams);

        photoItems = new ArrayList<ConfigItem>();
        // The checked item is the add tile; photos added later are unchecked, and that flag
        // decides what a grid tap does.
        ConfigItem addTile = new ConfigItem();
        addTile.setChecked(true);
        photoItems.add(addTile);

        imageGrid.setAdapter(photoAdapter);
        photoAdapter.setItems(photoItems);

        imageGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ConfigItem configItem = (ConfigItem)adapterView.getAdapter().getItem(position);
                // A tap on the add tile opens the picker, while a tap on a photo opens the preview
                // at that grid position.
                if (configItem.isChecked()){
                    ArrayList< String> alreadyPhotoPaths = new ArrayList< String>();
                    for(ConfigItem pic: photoItems){
                        if (!pic.isChecked()) {
                            alreadyPhotoPaths.add(pic.getLabel());
                        }
                    }
                    openPhotoPicker(CreateAnalyzeActivity.this, alreadyPhotoPaths);
                }else{
                    openCameraPreview(CreateAnalyzeActivity.this, photoItems.get(position).getLabel(), position);
                }
            }
        });

        // These settings are set up here before any tap can launch an SDK screen, so every launch
        // serializes them.
        cameraParams.setSingle_mode(false);
        cameraParams.setShow_camera(true);
        cameraParams.setMax_image(9);
        cameraParams.setCroper_image(false);

        videoPath = "";
        addVideoView = findViewById(R.id.addVideo);
        deleteVideoView = findViewById(R.id.deleteVideo);
        Button btnSubmit = findViewById(R.id.submit);

        addVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // With no video yet, a dialog offers recording or picking; once a video exists,
                // the same tap plays it.
                if(videoPath.equals("")){
                    final SweetAlertDialog alert = new SweetAlertDialog(CreateAnalyzeActivity.this, SweetAlertDialog.NORMAL_TYPE);
                    alert.setTitleText(getString(R.string.select_video2));
                    alert.setContentText("");
                    alert.setConfirmText(getString(R.string.record_video));
                    alert.setCancelText(getString(R.string.select_video));
                    // The cancel button, labelled as "select video", opens the gallery picker,
                    // whose result comes back as request 101.
                    alert.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            alert.dismissWithAnimation();
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setData(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            startActivityForResult(intent, 101);
                        }
                    });
                    alert.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            alert.dismissWithAnimation();
                            recordVideo();
                        }
                    });
                    alert.show();
                }else{
                    Intent intent = new Intent(CreateAnalyzeActivity.this, VideoViewActivity.class);
                    intent.putExtra("videoPath", videoPath);
                    startActivity(intent);
                }
            }
        });

        deleteVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the path makes the next submit use the plain request, and the add
                // drawable replaces the frame thumbnail.
                videoPath = "";
                deleteVideoView.setVisibility(View.GONE);
                ImageView pasue = findViewById(R.id.pause);
                pasue.setVisibility(View.VISIBLE);
                addVideoView.setImageDrawable(getResources().getDrawable(R.drawable.add_a));
            }
        });

        pointDistance = findViewById(R.id.point_distance);
        waterDistance = findViewById(R.id.water_distance);
        modeText = findViewById(R.id.text_mode);

        // Same view as modeText; the name chosen here is the mode text that submitAnalyze sends.
        TextView mode = findViewById(R.id.text_mode);
        mode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final List<ItemEntity> items = new ArrayList<>();
                // Only each entry's display name is written to the view; the codes "1" to "5" are
                // not read by this activity.
                items.add(new ItemEntity(getResources().getString(R.string.item_probe), "1", ""));
                items.add(new ItemEntity(getResources().getString(R.string.item_stay), "2", ""));
                items.add(new ItemEntity(getResources().getString(R.string.item_channel8), "3", ""));
                items.add(new ItemEntity(getResources().getString(R.string.item_channel16), "4", ""));
                items.add(new ItemEntity(getResources().getString(R.string.item_other), "5", ""));
                final ItemListDialog listDialog = new ItemListDialog(CreateAnalyzeActivity.this, getResources().getString(R.string.activity_label_input_modeTip), items);
                listDialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        TextView tv = findViewById(R.id.text_mode);
                        tv.setText(items.get(position).getName());
                        listDialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                submitAnalyze();
            }
        });
    }


    /**
     * Returns null when the Base64 text cannot be decoded, since the exception is caught.
     * BitmapFactory also gives null when the bytes are not an image.
     */
    public static Bitmap decodeBase64Bitmap(String base64) {

        try {
            byte[] bitmapArray = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);//生成位图
        } catch (Exception e) {//捕捉异常
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns without any message when there are no measures, a required field is empty, or no
     * user is stored; otherwise it starts the upload.
     */
    private void submitAnalyze() {
        if (this.measureAdapter.getCount() <= 0){
            return;
        }
        // Point distance, water distance and mode are required; introduce may be empty.
        if (pointDistance.getText().toString().equals("") || waterDistance.getText().toString().equals("") || modeText.getText().toString().equals("")){
            return;
        }

        List<MeasureObject> measureObjects = measures;
        BatchSyncUploadRequest request = new BatchSyncUploadRequest();
        request.setMeasures(measureObjects);

        // The first stored user supplies the id sent with the request.
        RealmQuery<UserInfoModel> query = realm.where(UserInfoModel.class);
        UserInfoModel userInfoModel = query.findFirst();

        if (userInfoModel == null) {
            return;
        }

        String imagesString = "";
        // A size above 1 means at least one photo besides the add tile.
        if (photoItems.size()>1) {
            for(ConfigItem conf: photoItems){
                String imgPath = conf.getLabel();
                // Photos are resampled to at most 1280 by 1280 and joined with "|", so two photos
                // give "A|B", where A and B are their encodings.
                if (!conf.checked) {
                    if(imagesString.equals("")){
                        Bitmap tmpBitmap = BitmapUtils.decodeSampledBitmap(imgPath, 1280, 1280);
                        imagesString = BitmapUtils.encodeToBase64(tmpBitmap);
                    }else {
                        Bitmap tmpBitmap = BitmapUtils.decodeSampledBitmap(imgPath, 1280, 1280);
                        String bitmapStr = BitmapUtils.encodeToBase64(tmpBitmap);
                        imagesString += "|" + bitmapStr;
                    }
                }
            }
        }

        String measurStr = com.alibaba.fastjson.JSON.toJSONString( com.alibaba.fastjson.JSON.toJSON(measureObjects) );
        String shotStr = com.alibaba.fastjson.JSON.toJSONString( com.alibaba.fastjson.JSON.toJSON(screenshotMaps) );

        RealmQuery<Device> query_device = realm.where(Device.class);
        query_device.equalTo("id", deviceId);
        Device device = query_device.findFirst();
        // With no stored Device for deviceId, a placeholder carries the first measure's device id
        // as its model. get(0) has an element because the adapter count check above passed on the
        // same loaded list.
        if (device == null){
            device = new Device();
            device.setModel(measureObjects.get(0).getDeviceId());
        }
        Observable queryRx;
        // The waiting indicator stays up until a callback hides it.
        showWaiting();
        File file = new File(videoPath);
        BaseResponseCallback<JsonArray, CreateAnalyzeResponse> callback = null;
        if (file.exists()) {
            // Needs the frame JPEG from onActivityResult, since videoImagePath is only set there
            // along with videoPath.
            String videoImage = BitmapUtils.encodeToBase64(BitmapUtils.decodeSampledBitmap(videoImagePath, 1280, 1280));
            // The same video body is passed in two body arguments as well as inside the "file"
            // multipart part.
            RequestBody requestBody = RequestBody.create(MediaType.parse("video/mp4"), file);
            MultipartBody.Part parts= MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            queryRx = ApiClient.createAuthService(AnalyzeService.class).saveAnalyzeWithFile (
                    userInfoModel.getId(),
                    location,
                    getIntent().getStringExtra("deviceLibId"),
                    device.getModel(),
                    measurStr,
                    shotStr,
                    imagesString,
                    videoImage,
                    requestBody,
                    requestBody,
                    parts,
                    pointDistance.getText().toString(),
                    waterDistance.getText().toString(),
                    modeText.getText().toString(),
                    introduce.getText().toString())
                    .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());
            // Success is shown only when the first array element's "msg" equals the string "1".
            // Any other reply or a JSON parse error leaves the activity open with no message.
            callback = new BaseResponseCallback<JsonArray, CreateAnalyzeResponse>() {
                @Override
                protected void onNotFound() {

                }

                @Override
                protected void onApiError(int errorCode, String message) {
                    hideWaiting();
                    showToast(message);
                }

                @Override
                protected void onDataReceived(JsonArray createAnalyzeResponse) {
                    hideWaiting();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(createAnalyzeResponse.get(0).toString());
                        // get returns the parsed value as-is, so a numeric 1 is an Integer and
                        // does not equal the string "1".
                        if (jsonObject.get("msg").equals("1")){
                            showToast(getResources().getString(R.string.submit_success));
                            finish();
                        }
                    } catch (JSONException e) {
                    }

                }


                @Override
                public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                }

                @Override
                public void onComplete() {
                    hideWaiting();
                }


                // Only this video-branch callback overrides handleError, adding a toast of the
                // exception message and hiding the indicator after the base handling.
                @Override
                protected void handleError(Throwable e, String errorMessage) {
                    super.handleError(e, errorMessage);
                    showToast(e.getMessage());
                    hideWaiting();
                }
            };
        }else{
            // Both requests send the intent's deviceLibId, the library the file list asks results for.
            queryRx = ApiClient.createAuthService(AnalyzeService.class).saveAnalyze(userInfoModel.getId(),
                    location,
                    getIntent().getStringExtra("deviceLibId"),
                    device.getModel(),
                    measurStr,
                    shotStr,
                    imagesString,
                    pointDistance.getText().toString(),
                    waterDistance.getText().toString(),
                    modeText.getText().toString(),
                    introduce.getText().toString()).observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread());

            // This callback leaves handleError to BaseResponseCallback's own behaviour.
            callback = new BaseResponseCallback<JsonArray, CreateAnalyzeResponse>() {
                @Override
                protected void onNotFound() {

                }

                @Override
                protected void onApiError(int errorCode, String message) {
                    hideWaiting();
                    showToast(message);
                }

                @Override
                protected void onDataReceived(JsonArray createAnalyzeResponse) {
                    hideWaiting();
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(createAnalyzeResponse.get(0).toString());
                        if (jsonObject.get("msg").equals("1")){
                            showToast(getResources().getString(R.string.submit_success));
                            finish();
                        }
                    } catch (JSONException e) {
                    }

                }

                @Override
                public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                }

                @Override
                public void onComplete() {
                    hideWaiting();
                }

            };
        }

        // Subscribing starts the request; observeOn sends results to the main thread, so the
        // callbacks can update views and finish the activity.
        queryRx.subscribe(callback);
    }

    public void openCameraPreview(Activity activity,String path, int position) {
        // Grid position 0 is the add tile, so tapping the third tile (position 2) tells the
        // preview to open photo index 1.
        cameraParams.setPosition(position-1);
        Intent i = new Intent();
        i.setClassName(activity.getApplication(), "com.dravovo.camerasdk.PreviewActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", cameraParams);
        i.putExtras(bundle);
        for (int j = 0; j < photoItems.size(); j++){
            System.out.println("HouseRentEditActivity.openCameraSDK : " + photoItems.get(j).getLabel());
        }
        // The result comes back as request 300, which removes a photo when the preview reports
        // one.
        startActivityForResult(i, 300);
    }


    /**
     * The picker receives cameraParams, including the image list saved from the previous pick, and
     * answers with request 200.
     */
    public void openPhotoPicker(Activity activity, ArrayList<String> alreadyPhotoPaths) {
        Intent intent = new Intent();
        intent.setClassName(activity.getApplication(), "com.dravovo.camerasdk.PhotoPickActivity");
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_camerasdk_parameter", cameraParams);
        intent.putExtras(bundle);
        startActivityForResult(intent, 200);
    }

    /**
     * Every recording goes to the same capture.mp4 in the public Movies folder, so a new recording
     * replaces the last one.
     */
    public void recordVideo() {
        videoUri = Uri.fromFile(
                new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_MOVIES),
                        "capture.mp4"));
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, videoUri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every case below needs the result intent, so a null one ends handling for all request
        // codes.
        if(data==null) return;
        switch (requestCode) {
            case 1:
                videoUri.getPath();
                // Rebuilt from the same directory and file name that recordVideo gave the camera
                // app.
                videoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/capture.mp4";
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(videoPath);

                // The no-argument call returns a representative frame, which becomes the add
                // view's thumbnail and the saved JPEG.
                Bitmap bitmap = retriever.getFrameAtTime();
                releaseRetriever(retriever);
                addVideoView.setImageBitmap(bitmap);
                videoImagePath = saveBitmapToFile(this, bitmap);
                deleteVideoView.setVisibility(View.VISIBLE);

                ImageView pasue = findViewById(R.id.pause);
                pasue.setVisibility(View.VISIBLE);
                break;
            case 101:
                if (data != null) {
                    Uri uri = data.getData();
                    ContentResolver cr = this.getContentResolver();
                    Cursor cursor = cr.query(uri, null, null, null, null);
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            // The DATA column gives the picked video's file path, which the
                            // retriever and the later upload both read.
                            videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA));
                            int id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.VideoColumns._ID));
                            MediaStore.Video.Thumbnails.getThumbnail(cr, id, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                            retriever = new MediaMetadataRetriever();
                            retriever.setDataSource(videoPath);
                            bitmap = retriever.getFrameAtTime();
                            releaseRetriever(retriever);
                            addVideoView.setImageBitmap(bitmap);
                            videoImagePath = saveBitmapToFile(this, bitmap);
                            deleteVideoView.setVisibility(View.VISIBLE);
                            pasue = findViewById(R.id.pause);
                            pasue.setVisibility(View.VISIBLE);
                        }
                        cursor.close();
                    }
                }
                break;
            case 200:
                if (data != null) {
                    // The picker answers with the whole current selection, which is stored back so
                    // the next picker opens with it.
                    CameraSdkParameterInfo params = (CameraSdkParameterInfo) data.getExtras().getSerializable("extra_camerasdk_parameter");
                    cameraParams.setImage_list(params.getImage_list());
                    ArrayList<String> selectPaths = cameraParams.getImage_list();

                    if (selectPaths!=null) {

                        // Only the add tile is present, so every selected path is appended with no
                        // duplicate check.
                        if (this.photoItems.size() == 1) {
                            for (int i = 0; i < selectPaths.size(); i++) {
                                ConfigItem configItem = new ConfigItem();
                                configItem.setLabel(selectPaths.get(i));
                                photoItems.add(configItem);
                            }
                        }

                        else {
                            // add only paths that are not in the list yet
                            for (int i = 0; i < selectPaths.size(); i++) {
                                int j;
                                // The search starts at 1 to skip the add tile. With tiles [add, a,
                                // b] and selection [b, c], b breaks at j = 2, while c runs j up to
                                // 3, which equals the size, so only c is appended.
                                for (j = 1; j < photoItems.size();) {
                                    if (photoItems.get(j).getLabel().equals(selectPaths.get(i))) {
                                        break;
                                    } else {
                                        j++;
                                    }
                                }
                                if (j == photoItems.size()) {
                                    ConfigItem configItem = new ConfigItem();
                                    configItem.setLabel(selectPaths.get(i));
                                    photoItems.add(configItem);
                                }
                            }
                        }
                    }
                    // Runs even when the selection is null, so the grid always redraws after a
                    // pick.
                    photoAdapter.notifyDataSetChanged();
                }
                break;
            case 300:
                if (data != null) {
                    // A missing "position" extra gives -1, and nothing is deleted. The preview
                    // answers the photo index, one below its grid position (the add tile is 0).
                    int position = data.getIntExtra("position", -1);
                    if (position >= 0) {
                        // Adding 1 skips the add tile, so index 0 can never be deleted here.
                        photoAdapter.deleteItem(position + 1);
                    }
                }
                break;

        }
    }

    /**
     * Realm opens first and the content view is set before initData, which queries Realm and finds
     * views. The location client starts before that, so a fix may arrive while the form is filled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        this.rootView = View.inflate(this, R.layout.activity_create_expert_analyze, null);
        setContentView(rootView);
        locationClient = new LocationClient(getApplicationContext());
        //注册监听函数
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.start();
        initData();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is unregistered before the client stops, so it gets no further fixes after
        // destruction.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        // Closes the Realm instance opened in onCreate, unless it is already closed.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
    }

    /**
     * release can throw on newer platform versions, so any exception is printed and ignored, and
     * the result handling continues.
     */
    private static void releaseRetriever(MediaMetadataRetriever retriever) {
        try {
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
