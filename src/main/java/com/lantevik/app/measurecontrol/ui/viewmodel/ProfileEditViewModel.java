/*
 * Holds the editable profile fields of the user for a data-bound edit screen. onCreate fills them
 * from the first UserInfoModel in the default Realm, and saveProfile sends them back through
 * UserService.updateUser. A submit token fetched from MiscService goes with each update as a
 * key/value parameter and is fetched again after every update, whether it succeeded or failed. A
 * new avatar goes from checkCameraPermission to the camera; onActivityResult then crops the
 * picture to a square file and uploads it, and a successful upload calls saveProfile(false) so the
 * new avatar is saved straight away. The Realm opened in onCreate is closed in onDestroy.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.network.ApiClient;
import com.lantevik.app.measurecontrol.api.MiscService;
import com.lantevik.app.measurecontrol.api.UserService;
import com.lantevik.app.measurecontrol.network.response.UploadFileResponse;
import com.lantevik.app.measurecontrol.network.response.UserInfoResponse;
import com.lantevik.app.measurecontrol.ui.m.SubmitToken;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import io.realm.Realm;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProfileEditViewModel extends BaseViewModel {
    private String address;
    private String avatar;
    private String companyName;
    private String email;
    private String nickname;
    private String realname;

    /**
     * Name returned by a successful upload; when it is non-empty it replaces avatar both in the
     * update request and in the Realm copy. It stays null until an upload succeeds.
     */
    private String uploadedAvatar;

    /**
     * Crop destination, set when an image is picked and read when the result with request code
     * 6709 arrives; if it is null or no file exists there, nothing is uploaded.
     */
    private File cropFile;

    private Realm realm;

    /**
     * Last token delivered by loadSubmitToken; while it is null, saveProfile sends an empty
     * parameter map.
     */
    SubmitToken submitToken;

    public ProfileEditViewModel(BaseActivity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This Realm instance lives as long as the view model and is released in onDestroy.
        realm = Realm.getDefaultInstance();
        // The token request is asynchronous, so a save made before it answers goes out without a
        // token.
        loadSubmitToken();
        // Only the first stored UserInfoModel is read; each setter below notifies its bound
        // property so the form shows the stored values.
        UserInfoModel user = realm.where(UserInfoModel.class)
                .findFirst();
        setAvatar(user.getAvatar());
        setEmail(user.getEmail());
        setNickname(user.getNickname());
        setRealname(user.getRealname());
        setCompanyName(user.getCompanyName());
        setAddress(user.getAddress());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The guard keeps onDestroy from closing a Realm that was never opened or is already
        // closed.
        if(realm != null && ! realm.isClosed()) {
            realm.close();
        }
    }

    private void loadSubmitToken() {
        // The subscription is bound to the activity lifecycle; errors are ignored, so any earlier
        // token stays in place.
        ApiClient.createService(MiscService.class)
                .getSubmitToken()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .compose(activity.bindToLifecycle())
                .subscribe(new io.reactivex.rxjava3.core.Observer<SubmitToken>() {
                    @Override
                    public void onSubscribe(io.reactivex.rxjava3.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(SubmitToken t) {
                        submitToken = t;
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Builds a detached UserInfoModel from the current fields and sends it; needFinished true ends
     * the activity with a transition after success, while false, as the avatar upload uses, keeps
     * the screen open.
     */
    public void saveProfile(boolean needFinished) {
        showWaiting();
        UserInfoModel user = new UserInfoModel();
        // After an upload the avatar field holds a local file URI for display, so the uploaded
        // name must take precedence here.
        user.setAvatar(TextUtils.isEmpty(uploadedAvatar) ? getAvatar() : uploadedAvatar);
        user.setEmail(getEmail());
        user.setNickname(getNickname());
        user.setCompanyName(getCompanyName());
        user.setAddress(getAddress());
        user.setRealname(getRealname());
        Map<String, String> parameter = new HashMap<>();

        // The token's key and value both come from the server response.
        if (submitToken != null) {
            parameter.put(submitToken.getKey(), submitToken.getValue());
        }

        ApiClient.createService(UserService.class)
                .updateUser(user, parameter)
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.rxjava3.functions.Consumer<UserInfoResponse>() {
                    @Override
                    public void accept(UserInfoResponse responseBody) {
                        // The token is refreshed after every response so the next save carries a
                        // new one.
                        loadSubmitToken();
                        // The first stored UserInfoModel gets the same values that were sent, so
                        // the local copy matches without a reload.
                        executeRealmTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                UserInfoModel user = realm.where(UserInfoModel.class)
                                        .findFirst();
                                user.setAvatar(TextUtils.isEmpty(uploadedAvatar) ? getAvatar() : uploadedAvatar);
                                user.setEmail(getEmail());
                                user.setNickname(getNickname());
                                user.setRealname(getRealname());
                                user.setCompanyName(getCompanyName());
                                user.setAddress(getAddress());
                            }
                        });
                        showShortToastRes(R.string.update_success);
                        // RESULT_OK is set whether or not the activity finishes here.
                        activity.setResult(BaseActivity.RESULT_OK);
                        hideLoading();
                        if (needFinished) {
                            androidx.core.app.ActivityCompat.finishAfterTransition(activity);
                        }
                    }
                }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the fields keep the user's edits and only the waiting state
                        // is cleared.
                        loadSubmitToken();
                        throwable.printStackTrace();
                        hideLoading();
                    }
                });
    }

    public String getAddress() {
        return address;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getEmail() {
        return email;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    /**
     * If CAMERA is not granted it asks; on grant it calls itself again, now takes the else branch
     * and opens the camera with request code 5001. On refusal it shows a toast and, when no
     * rationale should be shown, opens the app settings.
     */
    public void checkCameraPermission(View ignored) {
        if (!pl.tajchert.nammu.Nammu.hasPermission(activity, Manifest.permission.CAMERA)) {
            pl.tajchert.nammu.Nammu.askForPermission(activity, Manifest.permission.CAMERA,
                    new pl.tajchert.nammu.PermissionCallback() {
                        @Override
                        public void permissionRefused() {
                            showShortToastRes(R.string.need_camera_permission);
                            if (!pl.tajchert.nammu.Nammu.shouldShowRequestPermissionRationale(activity, Manifest.permission.CAMERA)) {
                                openAppSettings();
                            }
                        }

                        @Override
                        public void permissionGranted() {
                            checkCameraPermission(ignored);
                        }
                    });
        } else {
            pl.aprilapps.easyphotopicker.EasyImage.openCamera(activity, 5001);
        }
    }


    /**
     * Each setter stores its value and notifies bound views with a fixed property id.
     */
    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(1);
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(2);
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged(8);
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(17);
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(35);
    }

    public void setRealname(String realname) {
        this.realname = realname;
        notifyPropertyChanged(42);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes through EasyImage first; the request-code check below runs afterwards
        // on the same call.
        pl.aprilapps.easyphotopicker.EasyImage.handleActivityResult(requestCode, resultCode, data, activity, new pl.aprilapps.easyphotopicker.EasyImage.Callbacks() {
            @Override
            public void onCanceled(pl.aprilapps.easyphotopicker.EasyImage.ImageSource source, int type) {
                if (source == pl.aprilapps.easyphotopicker.EasyImage.ImageSource.CAMERA) {
                    // A cancelled camera capture can leave a file behind, so it is deleted here.
                    File file = pl.aprilapps.easyphotopicker.EasyImage.lastlyTakenButCanceledPhoto(activity);
                    if (file != null) {
                        file.delete();
                    }
                }
            }

            @Override
            public void onImagesPicked(List<File> fileList, pl.aprilapps.easyphotopicker.EasyImage.ImageSource source, int s) {
                if (fileList != null) {
                    // Only the first picked file is cropped.
                    Uri sourceUri = Uri.fromFile(fileList.get(0));
                    // Naming the file by the current time in milliseconds gives each crop a new
                    // file in the public Pictures directory.
                    cropFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            System.currentTimeMillis() + ".png");
                    com.soundcloud.android.crop.Crop crop = com.soundcloud.android.crop.Crop.of(sourceUri,
                            Uri.fromFile(cropFile));
                    // The crop is limited to 256 by 256 pixels and forced square.
                    crop.withMaxSize(256, 256);
                    crop.asSquare();
                    crop.start(activity);
                }
            }

            @Override
            public void onImagePickerError(Exception e, pl.aprilapps.easyphotopicker.EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }
        });
        // The upload starts only when the request code is 6709, the result is OK and the crop file
        // exists.
        if (requestCode == 6709) {
            if (resultCode == Activity.RESULT_OK) {
                if (cropFile != null && cropFile.exists()) {
                    showWaitingWithTitle(activity.getString(R.string.uploading_avatar));
                    // The file is sent as the multipart part "file" with its own name and type
                    // image/png.
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"),
                                    cropFile);
                    MultipartBody.Part requestFile =
                            MultipartBody.Part.createFormData("file", cropFile.getName(), requestBody);
                    ApiClient.createService(MiscService.class)
                            .uploadMiscFile(requestFile)
                            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new io.reactivex.rxjava3.functions.Consumer<UploadFileResponse>() {
                                @Override
                                public void accept(UploadFileResponse uploadFileResponse) {
                                    activity.hideWaiting();
                                    // The avatar field shows the local crop while uploadedAvatar
                                    // takes the server's name; saveProfile(false) then sends that
                                    // name and keeps the screen open.
                                    setAvatar(Uri.fromFile(cropFile).toString());
                                    uploadedAvatar = uploadFileResponse.getData().getName();
                                    saveProfile(false);
                                }
                            }, new io.reactivex.rxjava3.functions.Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) {
                                    // On failure only the dialog is hidden; avatar and
                                    // uploadedAvatar keep their earlier values.
                                    activity.hideWaiting();
                                    throwable.printStackTrace();
                                }
                            });
                }
            }
        }
    }
}
