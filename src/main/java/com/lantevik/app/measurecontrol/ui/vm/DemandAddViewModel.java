/*
 * View model for a form that submits a phone number, a text and an optional picture. On creation
 * it requests a submit token and keeps it in submitToken. Picked images come back through
 * onActivityResult, where the first file is sent to a square crop of at most 256 pixels, written
 * to a new PNG in the public Pictures directory that is remembered in cutFile. doUpdate
 * downsamples that file, Base64-encodes it and posts it with the bound phone and content. It
 * closes the screen with RESULT_OK when the response code is 0.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.databinding.Bindable;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.calc.BitmapUtils;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.CommonResponse;
import com.lantevik.app.measurecontrol.network.services.DemandService;
import com.lantevik.app.measurecontrol.network.services.MiscService;
import com.lantevik.app.measurecontrol.ui.m.SubmitToken;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.soundcloud.android.crop.Crop;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.io.File;
import java.util.List;

import pl.aprilapps.easyphotopicker.EasyImage;

public class DemandAddViewModel extends BaseViewModel {

    /**
     * Crop destination, set when an image is picked. doUpdate uses it only if the file exists by
     * then.
     */
    private File cutFile;
    @Bindable
    private String content;

    public String getPhone(){ return phone; }

    /**
     * The setter notifies data-binding observers, so views bound to phone refresh.
     */
    public void setPhone(String phone){
        this.phone =phone;
        notifyPropertyChanged(42);
    }

    @Bindable
    private String phone;

    public String getContent() {
        return content;
    }

    /**
     * Like setPhone, this notifies binding observers so views bound to the text refresh.
     */
    public void setContent(String content) {
        this.content = content;
        notifyPropertyChanged(13);
    }

    public DemandAddViewModel(AbstractActivity context) {
        super(context);
    }

    /**
     * Latest token from refreshSubmitToken. It is null until a request succeeds and unchanged
     * after a failed one.
     */
    SubmitToken submitToken;
    /**
     * The request is tied to the host lifecycle. Errors are ignored, so a failure keeps the
     * previous token.
     */
    private void refreshSubmitToken(){
        Services.get(MiscService.class).submitToken().compose(mContext.bindToLifecycle())
                .subscribe(new Observer<SubmitToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(SubmitToken submitToken) {
                        DemandAddViewModel.this.submitToken = submitToken;
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshSubmitToken();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // EasyImage checks whether this result came from its picker and only then calls one of the
        // callbacks below, using mContext for file access.
        EasyImage.handleActivityResult(requestCode, resultCode, data, mContext, new EasyImage.Callbacks() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // Only the first picked file is cropped.
                if (imageFiles != null) {
                    Uri pickedImage = Uri.fromFile(imageFiles.get(0));
                    // Named by the current time in milliseconds, so repeated picks do not
                    // overwrite earlier crops.
                    cutFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            System.currentTimeMillis() + ".png");
                    Uri output = Uri.fromFile(cutFile);
                    // Starts the crop screen from the host with a square output of at most 256 by
                    // 256. Its result returns to the host activity rather than to this callback,
                    // so the file at cutFile exists only after the crop succeeds.
                    Crop.of(pickedImage, output).withMaxSize(256, 256).asSquare().start(mContext);
                    // cutFile就是要获取的位图文件
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                //Cancel handling, you might wanna remove taken photo if it was canceled
                if (source == EasyImage.ImageSource.CAMERA) {
                    // Deletes a camera photo that was taken and then cancelled, so it does not
                    // stay in storage.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(mContext);
                    if (photoFile != null) photoFile.delete();
                }
            }
        });
    }

    /**
     * Shows progress, then builds and sends the submission. The response is observed on the main
     * thread, so the callbacks can touch the UI and finish the activity.
     */
    public void doUpdate(boolean update) {
          showProgress();
            UserInfoModel userInfoModel = new UserInfoModel();
            // The image is null when no crop file exists. Otherwise it is decoded with sampling
            // toward 256 by 256 and Base64-encoded on the calling thread before the request
            // starts.
            String img = cutFile == null || !cutFile.exists() ? null : BitmapUtils.encodeToBase64(BitmapUtils.decodeSampledBitmap(cutFile.getPath(), 256, 256));
            Services.get2(DemandService.class).add2(getPhone(), getContent(), img).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<CommonResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(CommonResponse response) {
                            hideProgress();
                            // Code 0 means success: show confirmation, report RESULT_OK to the
                            // caller and close. Any other code shows the server's message.
                            if (response.getCode() == 0) {
                                toast(R.string.submit_success);
                                mContext.setResult(Activity.RESULT_OK);
                                mContext.finish();
                            } else {
                                toast(response.getMsg());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Network or parsing failures hide progress and ask the user to retry,
                            // leaving the form filled.
                            hideProgress();
                            toast(R.string.please_retry);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
    }
}
