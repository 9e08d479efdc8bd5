/*
 * Shows one expert-analysis record, fetched using the "id" intent extra, and collects photos and
 * answer text to post back. onCreate reads the "type" extra and then calls initData, which hides
 * sections by type, wires the photo grid, camera SDK options and submit button, and starts the
 * detail request. setData fills list, grid, video and text views from the first element of the
 * response. pic_list2 starts with an add-button entry, and the camera SDK results handled in
 * onActivityResult append or remove entries after it. toUpload reads the stored user from Realm,
 * encodes each picked photo and sends them with the answer text.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter1.ImageGridAdapter;
import com.lantevik.app.measurecontrol.almighty.BaseAdapterHelper;
import com.lantevik.app.measurecontrol.almighty.QuickAdapter;
import com.lantevik.app.measurecontrol.entity.ImageInfo;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.response.AnalyzeDetailRespone;
import com.lantevik.app.measurecontrol.network.response.CreateAnalyzeResponse;
import com.lantevik.app.measurecontrol.network.services.CreateAnalyzeService;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.util.JsonTool;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;
import com.lantevik.app.measurecontrol.view.NoScrollGridView;
import com.lantevik.app.measurecontrol.view.NoScrollListView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dravovo.camerasdk.model.CameraSdkParameterInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the view setup, the two network calls and the photo selection state for a single detail
 * screen.
 */
public class AnalyzeDetailActivity extends AbstractActivity{

  private View view;
  /**
   * Value of the "type" extra: "0" hides the picture, video and answer sections, and "1" hides the
   * result section and looks up the answer text box.
   */
  String type;
  private ImageGridAdapter mImageGridAdapter2;
  NoScrollGridView gridView2;
  /**
   * Photos picked for the answer, preceded by the add-button tile, so a size of 1 means no photo
   * has been chosen yet.
   */
  private ArrayList<ImageInfo> pic_list2 ;
  /**
   * Options handed to the camera SDK screens; the picker's returned image list is copied back into
   * it in onActivityResult.
   */
  private CameraSdkParameterInfo mCameraSdkParameterInfo2 = new CameraSdkParameterInfo();
  /**
   * Passed to the SDK as the most images one pick may return.
   */
  private final int MAX_PHOTO2 = 9;
  /**
   * Assigned only when type is "1"; toUpload reads it.
   */
  EditText introduce2;
  TextView dot;
  TextView water;
  TextView mode;

  /**
   * First entry of the record's "video" array, set in setData; the video button opens it only when
   * set and non-empty.
   */
  String videoUrl;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTitle(R.string.activity_label_expert_detail);
    view = View.inflate(this, R.layout.activity_analyze_detail, null);
    setContentView(view);
    type = getIntent().getStringExtra("type");
    initData();
  }

  /**
   * Rows for the expert's result pictures taken from "expertpic"; tapping a row's background opens
   * that picture URL full screen at index 0.
   */
  private QuickAdapter mrsultAdapter = new QuickAdapter<String>(this, R.layout.item_image) {
    @Override
    protected void convert(final BaseAdapterHelper helper, final String item) {
      helper.setOnClickListener(R.id.bgview, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent it = new Intent(AnalyzeDetailActivity.this, PhotoView2Activity.class);
          it.putExtra("url", item);
          it.putExtra("index", 0);
          startActivity(it);
        }
      });

      helper.setImageUrl(R.id.image, item);
    }
  };


  /**
   * Read-only grid of the record's own pictures from "ms"; the delete badge is hidden and a tap
   * opens the picture full screen.
   */
  private QuickAdapter mImgAdapter = new QuickAdapter<String>(this, R.layout.item_grid_img) {
    @Override
    protected void convert(final BaseAdapterHelper helper, final String item) {
      helper.setImageUrl(R.id.iv_gridview_imageview, item);
      helper.setVisible(R.id.delete, false);
      helper.setOnClickListener(R.id.iv_gridview_imageview, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent it = new Intent(AnalyzeDetailActivity.this, PhotoView2Activity.class);
          it.putExtra("url", item);
          it.putExtra("index", 0);
          startActivity(it);
        }
      });
    }
  };

  /**
   * Measurement file rows built from the "dat" objects; each row shows the object's "name" with a
   * ".dat" suffix and hides the timestamp. The Gson object is re-parsed with org.json so getString
   * can be used; a missing "name" throws JSONException, which is printed, and the row text is not
   * set by this call.
   */
  private QuickAdapter mAdapter = new QuickAdapter<JsonObject>(this, R.layout.item_measure) {
    @Override
    protected void convert(BaseAdapterHelper helper, JsonObject item) {
      try {
        JSONObject myJsonObject = new JSONObject(item.toString());
        helper.setText(R.id.name, myJsonObject.getString("name") + ".dat");
        helper.setVisible(R.id.datetime, false);
      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
  };

  /**
   * Must run after setContentView because every view is looked up by id; it ends by starting the
   * detail request.
   */
  private void initData(){

    // A null or any other type value hides nothing here and leaves introduce2 unassigned.
    if (type != null && type.equals("0")){
      ((LinearLayout)findViewById(R.id.pictureBg)).setVisibility(View.GONE);
      ((LinearLayout)findViewById(R.id.videoBg)).setVisibility(View.GONE);
      ((LinearLayout)findViewById(R.id.anserBg)).setVisibility(View.GONE);
    }else if(type != null && type.equals("1")){
      ((LinearLayout)findViewById(R.id.linear_result)).setVisibility(View.GONE);
      introduce2 = findViewById(R.id.introduce2);


    }

    findViewById(R.id.addVideo).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Taps before setData has stored a video URL do nothing; isHttpUrl marks the path as
        // remote for the player.
        if(videoUrl != null && videoUrl.length()>0){

          Intent intent = new Intent(AnalyzeDetailActivity.this, VideoViewActivity.class);
          intent.putExtra("videoPath", videoUrl);
          intent.putExtra("isHttpUrl", true);
          startActivity(intent);
        }
      }
    });
    dot = findViewById(R.id.point_distance);
    water = findViewById(R.id.water_distance);
    mode = findViewById(R.id.text_mode);

    gridView2 = findViewById(R.id.gridView2);
    // A transparent selector removes the default press highlight from grid cells.
    gridView2.setSelector(new ColorDrawable(Color.TRANSPARENT));
    mImageGridAdapter2 = new ImageGridAdapter(this, mCameraSdkParameterInfo2);
    pic_list2 = new ArrayList();
    // Seeds the list with the add-button tile so grid position 0 opens the picker.
    ImageInfo addButon = new ImageInfo();
    addButon.setAddButton(true);
    this.pic_list2.add(addButon);
    gridView2.setAdapter(this.mImageGridAdapter2);
    mImageGridAdapter2.setList(pic_list2);

    this.gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The same position indexes both the adapter item and pic_list2 below, so the two are
        // expected to stay in the same order.
        ImageInfo imageInfoTag = ((ImageInfo)parent.getAdapter().getItem(position));
        if (imageInfoTag.isAddButton()) {
          //如果是添加按钮，直接跳转到照片选择器
          ArrayList imageList = new ArrayList();
          // Gathers the paths already chosen so the picker can show them as selected; the
          // add-button entry is skipped.
          for (ImageInfo tmpImageInfo: pic_list2) {
            if (!tmpImageInfo.isAddButton()) {
              imageList.add(tmpImageInfo.getSource_image());
            }
          }
          openCameraSDKPhotoPick(AnalyzeDetailActivity.this, imageList);
        } else {
          //如果不是添加按钮，直接进入预览也面，
          openCameraSDKImagePreview(AnalyzeDetailActivity.this, pic_list2.get(position).getSource_image(), position);
        }
      }
    });
    /// 是否单选模式
    mCameraSdkParameterInfo2.setSingle_mode(false);
    /// 是否显示拍摄图片，否：只显示图库图片
    mCameraSdkParameterInfo2.setShow_camera(true);
    /// 最大选择图片数量
    mCameraSdkParameterInfo2.setMax_image(MAX_PHOTO2);
    /// 是否裁剪
    mCameraSdkParameterInfo2.setCroper_image(false);
    // toUpload returns without any message when its preconditions fail, so a tap can do nothing.
    findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        toUpload();
      }
    });
    // The success, error, failure and completion callbacks each hide this progress.
    showProgress();

    // The same "id" extra is sent again with the answer in toUpload.
    String id = getIntent().getStringExtra("id");
    // Callbacks run on the main thread, so they can touch views directly.
    Services.get2(CreateAnalyzeService.class).analyzedetail(id)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new OnResponseCallback<JsonArray, AnalyzeDetailRespone>() {

          @Override
          protected void onNotFound() {
          }

          @Override
          protected void onSuccess(JsonArray data) {
            hideProgress();
            setData(data);
          }

          @Override
          protected void onResponseError(int code, String errorMessage) {
            hideProgress();
            toast(errorMessage);
          }

          @Override
          public void onComplete() {
            hideProgress();
          }

          @Override
          public void onSubscribe(Disposable d) {

          }
          @Override
          protected void onError(Throwable e, String errorMessage) {
            super.onError(e, errorMessage);
            toast(e.getMessage());
            hideProgress();
          }
        });
  }

  /**
   * Only the first array element is used, and an empty array leaves the screen unchanged. Fields
   * are read with getString, so a missing key throws JSONException, which stops filling at that
   * point and is printed.
   */
  private void setData(JsonArray data){
    if(data.size() > 0){
      JsonElement item = data.get(0);
      try {
        JSONObject myJsonObject = new JSONObject(item.toString());

        // "dat", "ms", "video", "pic" and "expertpic" each hold a JSON array inside a string, and
        // JsonTool turns each one into a list.
        List<JsonObject> MeasureList = JsonTool.getObjList(myJsonObject.getString("dat"), JsonObject.class);
        NoScrollListView measureListView = findViewById(R.id.measure_list);
        measureListView.setAdapter(mAdapter);
        mAdapter.addAll(MeasureList);

        List<String> pictureList = JsonTool.getObjList(myJsonObject.getString("ms"), String.class);
        NoScrollGridView gridView = findViewById(R.id.gridView);
        gridView.setAdapter(mImgAdapter);
        mImgAdapter.addAll(pictureList);

        List<String> videoBuffer = JsonTool.getObjList(myJsonObject.getString("video"), String.class);
        ImageView imageView = findViewById(R.id.addVideo);
        // The video button stays hidden unless the record has at least one video.
        imageView.setVisibility(View.GONE);
        if(videoBuffer.size() > 0){
          List<String> picBuffer = JsonTool.getObjList(myJsonObject.getString("pic"), String.class);

          if(picBuffer.size() > 0){
            // Loads the first cover picture from "pic", cached in memory and on disk, only when it
            // is non-empty.
            if(picBuffer.get(0) != null && !picBuffer.get(0).equals("")){

              DisplayImageOptions options = new DisplayImageOptions.Builder()
                  .cacheInMemory(true)//设置下载的图片是否缓存在内存中
                  .cacheOnDisk(true)//设置下载的图片是否缓存在SD卡中
                  .considerExifParams(true)
                  .displayer(new SimpleBitmapDisplayer())//不显示圆角矩形的图片
                  .build();
              ImageLoader.getInstance().displayImage(picBuffer.get(0), imageView, options);
            }
          }
          imageView.setVisibility(View.VISIBLE);
          // The fixed drawable is set right after the asynchronous load starts, so the loaded
          // picture can replace it when it arrives.
          imageView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.picture));
          ((ImageView)findViewById(R.id.pause)).setVisibility(View.VISIBLE);
          // Only the first video is kept; the addVideo click handler plays it.
          videoUrl = videoBuffer.get(0);
        }

        TextView pointdistance = findViewById(R.id.point_distance);
        TextView waterdistance = findViewById(R.id.water_distance);
        TextView mode = findViewById(R.id.text_mode);
        TextView content = findViewById(R.id.introduce);
        content.setText(myJsonObject.getString("content"));
        // A JSON null comes back from getString as the text "null", so these checks leave the view
        // untouched for null fields.
        if(myJsonObject.getString("dot") != null && !myJsonObject.getString("dot").equals("null")){
          pointdistance.setText(myJsonObject.getString("dot"));
        }

        if(myJsonObject.getString("water") != null && !myJsonObject.getString("water").equals("null")){
          waterdistance.setText(myJsonObject.getString("water"));
        }
        if(myJsonObject.getString("parameter") != null && !myJsonObject.getString("parameter").equals("null")){
          mode.setText(myJsonObject.getString("parameter"));
        }



        TextView status = findViewById(R.id.status);
        if(myJsonObject.getString("expert_id") != null && !myJsonObject.getString("expert_id").equals("null")){
          // Shows the expert id followed by a fixed service phrase.
          status.setText(myJsonObject.getString("expert_id")+"为您服务");
        }
        TextView resultview = findViewById(R.id.result);
        if(myJsonObject.getString("feedback_desc") != null && !myJsonObject.getString("feedback_desc").equals("null")){
          resultview.setText(myJsonObject.getString("feedback_desc"));
        }

        NoScrollListView resultList = findViewById(R.id.result_list);
        // The result list is made visible before the expert's pictures are added to its adapter.
        resultList.setVisibility(View.VISIBLE);
        resultList.setAdapter(mrsultAdapter);

        List<String> resultListBuffer = JsonTool.getObjList(myJsonObject.getString("expertpic"), String.class);
        mrsultAdapter.addAll(resultListBuffer);

      } catch (JSONException e) {
        e.printStackTrace();
      }

    }
  }

  /**
   * Requires at least one picked photo (a list larger than the add-button tile) and non-empty
   * answer text; otherwise it returns without feedback or a request.
   */
  private void toUpload(){
    if(pic_list2.size() > 1){
      String introduce = introduce2.getText().toString();
      if(introduce.equals("")){
        return;
      }
    }else {
      return;
    }
    // Reads the first stored user and copies it out of Realm so it stays usable after the instance
    // is closed; with no stored user nothing is sent.
    Realm realm = Realm.getDefaultInstance();
    UserInfoModel userInfoModel = realm.where(UserInfoModel.class).findFirst();
    if (userInfoModel != null) {
      userInfoModel = realm.copyFromRealm(userInfoModel);
    }
    realm.close();

    if (userInfoModel == null) {
      return;
    }
    // Builds one string of Base64-encoded photos, each decoded with the 1280 by 1280 sampling
    // arguments and joined by "|". For example, two photos give "A|B", and the add-button entry is
    // skipped.
    String Images = "";
    if(pic_list2.size() > 1){
      for (ImageInfo tmpImageInfo: pic_list2) {
        String pic = tmpImageInfo.getSource_image();
        if (!tmpImageInfo.isAddButton()) {
          if(Images.equals("")){

            Images = BitmapUtils.encodeToBase64(BitmapUtils.decodeSampledBitmap(pic, 1280, 1280));
          }else{
            Images = Images +"|"+ BitmapUtils.encodeToBase64(BitmapUtils.decodeSampledBitmap(pic, 1280, 1280));
          }
        }
      }

    }

    // Progress is hidden again in the success, error and completion callbacks.
    showProgress();

    String id = getIntent().getStringExtra("id");
    Services.get2(CreateAnalyzeService.class).analyzeanser(userInfoModel.getId(), id ,Images, introduce2.getText().toString())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new OnResponseCallback<JsonArray, CreateAnalyzeResponse>() {

          @Override
          protected void onNotFound() {
          }

          @Override
          protected void onSuccess(JsonArray data) {
            hideProgress();
            // Only a "msg" equal to the string "1" shows the success toast and closes the screen;
            // any other value leaves the screen open with no message.
            JsonElement item = data.get(0);
            try {
              JSONObject myJsonObject = new JSONObject(item.toString());
              Object status= myJsonObject.get("msg");
              if(status != null && status.equals("1")){
                toast(getResources().getString(R.string.submit_success));
                finish();
              }
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }

          @Override
          protected void onResponseError(int code, String errorMessage) {
            hideProgress();
            toast(errorMessage);
          }

          @Override
          public void onComplete() {
            hideProgress();
          }

          @Override
          public void onSubscribe(Disposable d) {

          }
        });


  }

  /**
   * Request 200 is the photo picker and 300 is the preview; a null result intent is ignored before
   * either is handled.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if(data == null)
      return;

    switch (requestCode) {
      case 200:
        if(data != null) {
          Bundle bundle = data.getExtras();
          // The picker returns the whole parameter object, and its image list becomes the new
          // selection.
          CameraSdkParameterInfo cameraSdkParameterInfo = (CameraSdkParameterInfo) bundle.getSerializable("extra_camerasdk_parameter");
          mCameraSdkParameterInfo2.setImage_list(cameraSdkParameterInfo.getImage_list());
          ArrayList tmp = mCameraSdkParameterInfo2.getImage_list();
          int i;
          if (tmp != null) {
            // With only the add button present, every returned path is appended in the order
            // returned.
            if (pic_list2.size() == 1) {
              for (i = 0; i < tmp.size(); i++) {
                ImageInfo imageInfo = new ImageInfo();
                imageInfo.setSource_image((String) tmp.get(i));
                pic_list2.add(imageInfo);
              }
            }else {
              // Otherwise each returned path is appended only if no entry from index 1 onward
              // already has it; j reaching the list size means no match. For example, [add, a]
              // with the result [a, b] becomes [add, a, b], and entries missing from the result
              // are kept.
              for (i = 0; i < tmp.size(); i++) {
                int j;
                for (j = 1; j < pic_list2.size(); j++) {
                  if(pic_list2.get(j).getSource_image().equals(tmp.get(i)))
                    break;
                }
                if(j == pic_list2.size()) {
                  ImageInfo imageInfo = new ImageInfo();
                  imageInfo.setSource_image((String) tmp.get(i));
                  pic_list2.add(imageInfo);
                }
              }
            }

          }
          // Redraws the grid after the list has changed.
          mImageGridAdapter2.notifyDataSetChanged();
        }
        break;

      case 300:
        if(data != null) {
          // A position of -1 means none was returned, and only a non-negative position removes an
          // item. The preview answers the picture index; the add button holds grid position 0.
          int pos = data.getIntExtra("position", -1);
          if (pos >= 0) {
            mImageGridAdapter2.deleteItem(pos + 1);
          }
        }
        break;
    }
  }

  /**
   * 打开照片选择器
   * @param activity
   * @param imageList
   */
  public void openCameraSDKPhotoPick(Activity activity, ArrayList<String> imageList) {
    // Starts the SDK picker screen by class name with the shared options (multi-select, camera
    // shown, MAX_PHOTO2 images, no cropping); the choice comes back to onActivityResult under
    // request code 200.
    Intent intent = new Intent();
    intent.setClassName(activity.getApplication(), "com.dravovo.camerasdk.PhotoPickActivity");
    Bundle bundle = new Bundle();
    bundle.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo2);
    intent.putExtras(bundle);
    startActivityForResult(intent, 200);
  }

  /**
   * 打开预览
   * @param activity
   * @param item
   */
  public void openCameraSDKImagePreview(Activity activity, String item, int position) {
    // Grid position 0 is the add button, so the preview index is the position minus one; for
    // example, grid position 2 previews the second picture.
    mCameraSdkParameterInfo2.setPosition(position - 1);
    Intent intent = new Intent();
    intent.setClassName(activity.getApplication(), "com.dravovo.camerasdk.PreviewActivity");
    Bundle bundle = new Bundle();
    bundle.putSerializable("extra_camerasdk_parameter", mCameraSdkParameterInfo2);
    intent.putExtras(bundle);
    // Prints every chosen path to standard output before the preview opens.
    for (int i = 0; i < pic_list2.size(); i++) {
      System.out.println("HouseRentEditActivity.openCameraSDK : " + pic_list2.get(i).getSource_image());
    }
    // The preview answers under request code 300 with a "position" extra that onActivityResult
    // uses to remove a photo.
    startActivityForResult(intent, 300);
  }
}
