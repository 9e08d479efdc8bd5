/*
 * Shows one server-processed image and its description for a measurement file, requesting it at
 * the image view's size once the window gains focus. Each fetch goes through Services.get3 with
 * RxJava: the JSON reply is parsed and the image is downloaded on the io thread, and the views are
 * updated on the main thread. One bitmap is cached per orientation in portImg and landImg, so a
 * later focus gain in the same orientation reuses it instead of refetching. The request parameters
 * model, areaNum, minPer and maxPer come from shared preferences at creation, from the settings
 * dialog, or from a history record. The settings dialog and the history record also clear both
 * caches, so the next focus gain fetches again. Other buttons save the rendered layout as a JPEG
 * or load history records into a dialog.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.ActivityAiShow1Binding;
import com.lantevik.app.measurecontrol.entity.AiParamModel;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.request.ReqImg;
import com.lantevik.app.measurecontrol.network.response.AiRecordDetailResponse;
import com.lantevik.app.measurecontrol.network.response.AiRecordReponse;
import com.lantevik.app.measurecontrol.network.services.AIService;
import com.lantevik.app.measurecontrol.network.services.MiscService;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.vm.AiShowViewModel;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.bm.library.PhotoView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the shared fields that the fetch callbacks, the dialogs and the focus handler all read and
 * write.
 */
public class AiShowActivity1 extends AbstractActivity {

    private final String TAG = getClass().getSimpleName();

    private final String DEBUG_TAG = getClass().getSimpleName();

    /**
     * InitData replaces this with the "filename" intent extra before the toolbar title uses it,
     * and saveImg swaps "xyz" for "Ai" when it builds the output file name.
     */
    private String mFilename = "xyz";
    private Activity mContext = this;

    /**
     * Server file id sent in every ReqImg; aiHistoryClickOK can replace it.
     */
    private String fileId;
    /**
     * Id of the local Realm MeasureObject whose aiFileId is cleared when the server rejects a
     * request in updateImg1.
     */
    private String dbFileId;
    /**
     * Image URL from the latest reply; getImageBitmap downloads from it.
     */
    private String fileKey;
    private String imgDesc;


    private Bitmap imageBitmap;  //选中的图片

    private Gson gson = new Gson();

    /**
     * Cached result for portrait and for landscape. A null value means the next focus gain in that
     * orientation must request a new image.
     */
    private Bitmap portImg;
    private Bitmap landImg;

    private PhotoView imgAiShow;
    private TextView tvAiDesc;
    private ActivityAiShow1Binding binding;
    private AiShowViewModel aiShowViewModel;

    private ImageView fabOptions;

    /**
     * When false, the next focus gain is skipped once and the flag goes back to true. Cancelling
     * the retry dialog sets it false, so the focus the activity regains when that dialog closes
     * does not fire another request.
     */
    private boolean isLoad = true;  //重新加载标志

    private AiHistoryDialog aiHistoryDialog;

    /**
     * Set only by updateImg1's subscription, so onDestroy can dispose an in-flight fetch.
     */
    private Disposable imgDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bind inflates the layout before any findViewById call in InitData.
        binding = bind(R.layout.activity_ai_show1);
        setSupportActionBar(binding.toolBar);

        final ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
        }
        // Stored parameters load first. InitData must run before the title is set because it fills
        // mFilename from the intent.
        LoadParam();
        InitData();

        ab.setTitle(mFilename);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        //回调页面完整时view的高宽
        if (hasFocus) {
            Log.w(TAG, "getWidth:" + imgAiShow.getWidth());
            Log.w(TAG, "getHeight:" + imgAiShow.getHeight());
            // Consumes the one-time skip requested by the retry dialog's Cancel button.
            if (!isLoad) {
                isLoad = true;
                return;
            }
            // Picks the cache for the current orientation. A hit is shown through the handler; a
            // miss requests an image sized to the current view.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                Log.d(TAG, "onWindowFocusChanged: isPort = true");
                if (portImg == null) {
                    Log.d(TAG, "onWindowFocusChanged: portImg = null");
                    updateImg1(true);
                } else {
                    // what = 1 is the only case the handler acts on.
                    Message message = new Message();
                    message.what = 1;
                    message.obj = portImg;
                    handler.sendMessage(message);
                }
            } else {
                Log.d(TAG, "onWindowFocusChanged: isPort = false");
                if (landImg == null) {
                    Log.d(TAG, "onWindowFocusChanged: landImg = null");
                    updateImg1(false);
                } else {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = landImg;
                    handler.sendMessage(message);
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "onConfigurationChanged: 1111111111");


    }

    @Override
    protected void onDestroy() {
        if (imgDisposable != null) {
            imgDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * A Handler built without a Looper binds to the thread that creates it. This field is
     * initialised with the activity, so messages run on the main thread where views may be
     * touched.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Bitmap bitmap = (Bitmap)msg.obj;
                    imgAiShow.setImageBitmap(bitmap);
                    // imgDesc still holds the description from the fetch that produced the cached
                    // bitmap, with "<br/>" tags stripped.
                    tvAiDesc.setText(imgDesc.replace("<br/>",""));
                    break;
            }
        }
    };

    /**
     * With a null argument it fetches an image sized to the display rather than the view and
     * caches it under the current orientation; a non-null argument only logs.
     */
    private void updateImg(Bitmap bitmap) {
        if (bitmap == null) {
            showProgress();
            Point point = new Point();
            getDisplay(mContext).getSize(point);

            ReqImg reqImg = new ReqImg(fileId);
            // Five sixths of the display height, for example 2340 → 1950 with integer division.
            int height = (point.y * 5) / 6;
            reqImg.setWidth(point.x);
            reqImg.setHeight(height);
            JsonElement reqImgJson = gson.toJsonTree(reqImg);

            Services.get3(MiscService.class)
                    .getImgDetails(reqImgJson)
                    .observeOn(Schedulers.io())
                    .flatMap(new Function<JsonObject, Observable<? extends Bitmap>>() {
                        @Override
                        public Observable<? extends Bitmap> apply(JsonObject jsonObject) throws Throwable {
                            Log.d(TAG, "accept 111111: jsonObject " + jsonObject);
                            // Any nonzero code ends the chain with an error, which onError reports
                            // as a toast.
                            if (jsonObject.get("code").getAsInt() != 0) {
                                return Observable.error(new Exception());
                            }
                            try {
                                JSONObject data = new JSONObject(jsonObject.get("data").toString());
                                fileKey = data.getString("fileKey");
                                imgDesc = data.getString("imgDesc");
                            } catch (JSONException e) {
                                return Observable.error(e);
                            }
                            imageBitmap = getImageBitmap(fileKey);
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                portImg = imageBitmap;
                            } else {
                                landImg = imageBitmap;
                            }

                            return Observable.just(imageBitmap);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull Bitmap bitmap) {
                            imgAiShow.setImageBitmap(bitmap);
                            tvAiDesc.setText(imgDesc.replace("<br/>", ""));
                            hideProgress();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            toast(getString(R.string.nofound_error));
                            hideProgress();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            //记录
            Log.d(TAG, "11111111111 reqImgJson" + reqImgJson.toString());

        } else {
            Log.d(TAG, "updateImg: noooooooooooooooooooooooo");
        }
    }

    int model = 0;
    int areaNum = 2;
    Number maxPer = 30;
    Number minPer = 10;

    /**
     * Fetches an image sized to imgAiShow using the current parameters, caching it under the
     * orientation the caller names. The whole exchange runs as one Rx chain, and its error path
     * offers a retry.
     */
    private void updateImg1(boolean isPort) {
        showProgress();
        ReqImg reqImg = new ReqImg(fileId);
        //1.设置参数
        reqImg.setWidth(imgAiShow.getWidth());
        reqImg.setHeight(imgAiShow.getHeight());
        //2.从SP读取
        reqImg.setModel(model);
        reqImg.setAreaNum(areaNum);
        // Parameters are kept as whole percentages and sent as fractions, for example minPer 10
        // and maxPer 30 become 0.1 and 0.3.
        reqImg.setMinPer(minPer.floatValue() / 100);
        reqImg.setMaxPer(maxPer.floatValue() / 100);

        // Both bounds at 0% or both at 100% are rejected before any request is made, and the
        // settings dialog is opened through the fabOptions click handler instead.
        if (reqImg.getMinPer() == 0 && reqImg.getMaxPer() == 0 ||
                reqImg.getMinPer() == 1 && reqImg.getMaxPer() == 1) {
            //修改参数
            toast(getString(R.string.parameter_error));
            fabOptions.performClick();

            return;
        }

        JsonElement reqImgJson = gson.toJsonTree(reqImg);

        Services.get3(MiscService.class)
                .getImgDetails(reqImgJson)
                .observeOn(Schedulers.io())
                .flatMap(new Function<JsonObject, Observable<? extends Bitmap>>() {
                    @Override
                    public Observable<? extends Bitmap> apply(JsonObject jsonObject) throws Throwable {
                        Log.d(TAG, "accept 111111: jsonObject " + jsonObject);
                        // On a server error the local record's aiFileId is emptied inside a Realm
                        // transaction, then the chain fails with the server's "msg" text.
                        if (jsonObject.get("code").getAsInt() != 0) {
                            executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(@NonNull Realm realm) {
                                    MeasureObject measureObject = realm.where(MeasureObject.class).equalTo("id", dbFileId).findFirst();
                                    measureObject.setAiFileId("");
                                    realm.copyToRealmOrUpdate(measureObject);
                                }
                            });
                            return Observable.error(new Exception(jsonObject.get("msg").getAsString()));
                        }
                        try {
                            JSONObject data = new JSONObject(jsonObject.get("data").toString());
                            fileKey = data.getString("fileKey");
                            imgDesc = data.getString("imgDesc");
                        } catch (JSONException e) {
                            return Observable.error(e);
                        }
                        // Cached by the isPort argument, not the orientation at reply time, so the
                        // bitmap is stored under the orientation whose view size was requested.
                        imageBitmap = getImageBitmap(fileKey);
                        if (isPort) {
                            portImg = imageBitmap;
                        } else {
                            landImg = imageBitmap;
                        }

                        return Observable.just(imageBitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        imgDisposable = d;

                    }

                    @Override
                    public void onNext(@NonNull Bitmap bitmap) {
                        imgAiShow.setImageBitmap(bitmap);
                        tvAiDesc.setText(imgDesc.replace("<br/>", ""));
                        hideProgress();
                    }

                    // Shows a retry dialog; both buttons hide the progress. OK keeps isLoad true,
                    // so the focus regained after the dialog closes retries because the cache is
                    // still null. Cancel sets it false to skip that one focus gain.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        WarnDialog warnDialog = WarnDialog.getInstance(getString(R.string.tips),
                                getString(R.string.nofound_error),
                                getString(R.string.retry),
                                getString(R.string.cancel),
                                true);
                        warnDialog.setListener(new WarnDialog.Listener() {
                            @Override
                            public void warnDialogClickOK() {
                                hideProgress();
                                isLoad = true;
                            }

                            @Override
                            public void warnDialogClickCancel() {
                                hideProgress();
                                isLoad = false;
                            }

                            @Override
                            public void tipDialogDismiss() {
                            }
                        });
                        warnDialog.show(getSupportFragmentManager(), "warnDialog");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        //记录
        Log.d(TAG, "11111111111 reqImgJson" + reqImgJson.toString());

    }

    /**
     * Reads the saved parameter JSON. An empty string keeps the field defaults, and an exception
     * during reading or parsing is only logged.
     */
    private void LoadParam() {
        try {

            String aiParamJson = SharedPrefsUtils.getInstance().getAiParam();
            if (!aiParamJson.isEmpty()) {
                AiParamModel aiParamModel = gson.fromJson(aiParamJson, AiParamModel.class);
                model = aiParamModel.getModel();
                areaNum = aiParamModel.getAreaNum();
                maxPer = aiParamModel.getMaxPer();
                minPer = aiParamModel.getMinPer();
            }
        } catch (Exception e) {
            Log.d(TAG, "LoadParam: 1111111111111111" + e.getMessage());
        }
    }

    /**
     * Parses the settings dialog's result with no exception handling, so malformed JSON propagates
     * into the dialog listener.
     */
    private void LoadParam(String aiParamJson) {
        AiParamModel aiParamModel = gson.fromJson(aiParamJson, AiParamModel.class);
        model = aiParamModel.getModel();
        areaNum = aiParamModel.getAreaNum();
        maxPer = aiParamModel.getMaxPer();
        minPer = aiParamModel.getMinPer();
    }

    /**
     * Default display of the activity's window; updateImg reads its pixel size from here.
     */
    public Display getDisplay(Activity context) {
        return context.getWindowManager().getDefaultDisplay();
    }

    /**
     * Renders a view into a bitmap of its current size. The white fill comes first because JPEG
     * has no alpha, so transparent areas would not stay transparent. A zero width or height makes
     * createBitmap throw, which saveImg catches.
     */
    private Bitmap getLayoutBitmap(View view) {
        int width = view.getWidth();
        int height = view.getHeight();
        Bitmap itemBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas itemCanvas = new Canvas(itemBitmap);
        itemCanvas.drawColor(Color.WHITE);
        view.draw(itemCanvas);
        return itemBitmap;
    }

    private void InitData() {
        aiShowViewModel = new AiShowViewModel(this);
        fileId = getIntent().getStringExtra("fileId");
        dbFileId = getIntent().getStringExtra("dbFileId");
        Log.d(TAG, "InitData: fileId " + fileId);
        mFilename = getIntent().getStringExtra("filename");

        // fileKey and imgDesc are still unset here; they are filled only by a later fetch.
        Log.d(TAG, "InitData: fileKey " + fileKey + " imgDesc " + imgDesc);
        imgAiShow = findViewById(R.id.imgAiShow);
        imgAiShow.enable();
        tvAiDesc = findViewById(R.id.tvAiDesc);
        tvAiDesc.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // Fires after the history button's load. It hides that button's progress and shows the
        // dialog only when the response has data.
        aiShowViewModel.aiRecordReponse.observe(this, new androidx.lifecycle.Observer<AiRecordReponse>() {
            @Override
            public void onChanged(AiRecordReponse aiRecordReponse) {
                hideProgress();

                if (aiRecordReponse.getData() != null) {
                    if (aiHistoryDialog == null) {
                        aiHistoryDialog = new AiHistoryDialog();
                    }
                    // showNow adds the dialog synchronously, so it is attached before setNewData
                    // hands it the records.
                    aiHistoryDialog.showNow(getSupportFragmentManager(), "aiHistoryDialog");
                    aiHistoryDialog.setNewData(aiRecordReponse.getData());
                }
            }
        });

        final ImageView imageView = findViewById(R.id.fab);
        final ImageView ivHistory = findViewById(R.id.ivHistory);

        fabOptions = findViewById(R.id.fabOptions);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImg();
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgress();
                aiShowViewModel.loadRecord(AiShowActivity1.this);
            }
        });

        // Opens the parameter dialog with the current fileId and the shared view model. It cannot
        // be cancelled, so it always ends through dialogClose.
        fabOptions.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AiShowDialog aiShowDialog = new AiShowDialog();
                Bundle bundle = new Bundle();
                bundle.putString("fileId", fileId);
                aiShowDialog.setArguments(bundle);
                aiShowDialog.setCancelable(false);
                aiShowDialog.setAiShowViewModel(aiShowViewModel);
                aiShowDialog.show(getSupportFragmentManager(), "AiShow");

                aiShowDialog.setOnDialogListener(new AiShowDialog.OnDialogListener() {
                    @Override
                    public void dialogClose(@NonNull String result) {
                        Log.d(TAG, "dialogClose: ~~~~~~~~~~ result " + result);
                        // Any result other than "cancel" is treated as AiParamModel JSON. Clearing
                        // both caches makes the next focus gain, such as the one after this dialog
                        // closes, fetch with the new parameters.
                        if ("cancel".equals(result)) {
                            Log.d(TAG, "dialogClose: 取消");
                        } else {
                            Log.d(TAG, "dialogClose: 提交");
                            LoadParam(result);
                            showProgress();
                            //更新参数
                            portImg = null;
                            landImg = null;

                            hideProgress();
                        }
                        aiShowDialog.dismiss();
                    }
                });
            }
        });

    }

    /**
     * Renders the layoutAi view to a full-quality JPEG in the external Pictures directory, then
     * broadcasts a media-scan request for the file. Any exception, including a missing view or a
     * failed write, shows the parameter_error toast. This runs on the main thread.
     */
    public void saveImg() {
        showProgress();
        try {
            String pathname = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES + "/" + mFilename.replace("xyz", "Ai") + ".jpg";
            Log.d(TAG, "saveImg: pathname  " + pathname);
            File imageFile = new File(pathname);
            FileOutputStream fos = new FileOutputStream(imageFile);
            Bitmap bitmap = getLayoutBitmap(findViewById(R.id.layoutAi));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            Uri uri = Uri.fromFile(imageFile);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri);
            sendBroadcast(intent);

            toast(getString(R.string.save_pic_ok));
        } catch (Exception e) {
            e.printStackTrace();
            toast(getString(R.string.parameter_error));
        }

        hideProgress();
    }

    /**
     * Blocking download that every fetch chain calls on an io thread. It returns null on an
     * IOException, and also when BitmapFactory cannot decode the stream.
     */
    private Bitmap getImageBitmap(String url) {
        URL imgUrl = null;
        Bitmap bitmap = null;
        try {
            imgUrl = new URL(url);
            URLConnection conn = imgUrl.openConnection();
            conn.connect();
            InputStream is = conn.getInputStream();
            BufferedInputStream bis = new BufferedInputStream(is);
            bitmap = BitmapFactory.decodeStream(bis);
            bis.close();
            is.close();
        } catch (IOException e) {
            Log.e(TAG, "Error getting bitmap", e);
        }
        return bitmap;
    }

    /**
     * 历史记录，选中历史
     */
    public void aiHistoryClickOK(String fileId, float minPer, float maxPer, int areaNum, int model) {
        // updateImg1 divides minPer and maxPer by 100, so they must use the same whole-percent
        // scale as the stored parameters. The new values apply only when a later focus gain finds
        // the caches cleared here and isLoad true.
        this.fileId = fileId;
        this.areaNum = areaNum;
        this.minPer = minPer;
        this.maxPer = maxPer;
        this.model = model;
        portImg = null;
        landImg = null;
    }

    /**
     * 历史记录，查看详情
     */
    public void aiHistoryClickDetail(String recordId) {
        // Loads a stored record by id and shows its image and description, caching the bitmap
        // under the orientation current at reply time.
        showProgress();
        Services.get3(AIService.class)
                .getAIRecordDetail(recordId)
                .observeOn(Schedulers.io())
                .flatMap(new Function<AiRecordDetailResponse, Observable<? extends Bitmap>>() {
                    @Override
                    public Observable<? extends Bitmap> apply(AiRecordDetailResponse aiRecordDetailResponse) throws Throwable {

                        // Unlike the other fetches, there is no response-code check: the URL and
                        // description are taken straight from the record's data.
                        fileKey = aiRecordDetailResponse.getData().getImgUrl();
                        imgDesc = aiRecordDetailResponse.getData().getImgDesc();
                        imageBitmap = getImageBitmap(fileKey);
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            portImg = imageBitmap;
                        } else {
                            landImg = imageBitmap;
                        }

                        return Observable.just(imageBitmap);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Bitmap>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull Bitmap bitmap) {
                imgAiShow.setImageBitmap(bitmap);
                tvAiDesc.setText(imgDesc.replace("<br/>", ""));
                hideProgress();
            }

            @Override
            public void onError(@NonNull Throwable e) {
                toast(getString(R.string.nofound_error));
                hideProgress();
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
