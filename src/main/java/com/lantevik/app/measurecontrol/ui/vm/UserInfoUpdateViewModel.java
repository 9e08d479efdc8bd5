/*
 * Backs a profile-editing screen. On creation it opens the default Realm, copies the first stored
 * UserInfoModel into bindable fields and fetches a submit token. Tapping the avatar asks for
 * camera permission, takes a photo, crops it to a square of at most 256 pixels, uploads the crop,
 * and then saves the profile without closing the screen. doUpdate sends all bindable fields plus
 * stored coordinates to the user service, and on success writes the same fields back into the
 * stored row. cutFile and avatar_new carry state from one activity result to the next.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.databinding.Bindable;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.UploadFileResponse;
import com.lantevik.app.measurecontrol.network.services.MiscService;
import com.lantevik.app.measurecontrol.network.services.UserService;
import com.lantevik.app.measurecontrol.ui.m.SubmitToken;
import com.lantevik.app.measurecontrol.ui.m.UserInfoModel;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.soundcloud.android.crop.Crop;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;
import io.realm.Realm;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class UserInfoUpdateViewModel extends BaseViewModel {
    private final String TAG = getClass().getSimpleName();
    /**
     * Opened in onCreate and closed in onDestroy; it must be open before onCreate reads the stored
     * profile.
     */
    private Realm mRealm;
    @Bindable
    private String email;
    @Bindable
    private String nickname;
    @Bindable
    private String avatar;
    @Bindable
    private String realname;
    @Bindable
    private String companyName;
    @Bindable
    private String address;
    /**
     * Server-side file name returned by the avatar upload. It is empty until an upload succeeds.
     * Once set, it takes precedence over avatar in every later doUpdate, both in the request and
     * in the stored row.
     */
    String avatar_new;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
        notifyPropertyChanged(19);
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
        notifyPropertyChanged(1);
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        notifyPropertyChanged(9);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        notifyPropertyChanged(2);
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
        notifyPropertyChanged(38);
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
        notifyPropertyChanged(45);
    }

    public UserInfoUpdateViewModel(AbstractActivity context) {
        super(context);
    }

    /**
     * Destination of the crop started in onImagesPicked, named with the current time in
     * milliseconds plus .png in the public Pictures directory. It must survive until the crop
     * result arrives in a later onActivityResult call, which uploads it.
     */
    private File cutFile;
    /**
     * Latest token from refreshSubmitToken. It stays null until the first fetch succeeds, and a
     * failed fetch leaves the previous value in place.
     */
    SubmitToken submitToken;

    /**
     * Stores the fetched token in submitToken on the main thread; the request is tied to the
     * activity lifecycle and its errors are ignored.
     */
    private void refreshSubmitToken() {
        Services.get(MiscService.class).submitToken()
                .observeOn(AndroidSchedulers.mainThread())
                .compose(mContext.bindToLifecycle())
                .subscribe(new Observer<SubmitToken>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(SubmitToken submitToken) {
                        UserInfoUpdateViewModel.this.submitToken = submitToken;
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
        // The null check covers destruction before onCreate ran; isClosed avoids closing the same
        // instance twice.
        if (mRealm != null && !mRealm.isClosed()) {
            mRealm.close();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRealm = Realm.getDefaultInstance();
        refreshSubmitToken();
        // Requires at least one UserInfoModel already stored in the default Realm; its values seed
        // the editable fields.
        UserInfoModel userInfoModel = mRealm.where(UserInfoModel.class).findFirst();
        setAvatar(userInfoModel.getAvatar());
        setEmail(userInfoModel.getEmail());
        setNickname(userInfoModel.getNickname());
        setRealname(userInfoModel.getRealname());
        setCompanyName(userInfoModel.getCompanyName());
        setAddress(userInfoModel.getAddress());
    }

    public void onClickAvatar(View view) {
        // On grant, the callback re-enters this method, which now finds the permission and opens
        // the camera. On refusal, a toast is shown. When the system will no longer show a
        // rationale, for example because the user chose not to be asked again, the app settings
        // screen is opened so the permission can be granted there.
        if (!Nammu.hasPermission(mContext, Manifest.permission.CAMERA)) {
            Nammu.askForPermission(mContext, Manifest.permission.CAMERA, new PermissionCallback() {
                @Override
                public void permissionGranted() {
                    onClickAvatar(view);
                }

                @Override
                public void permissionRefused() {
                    toast(R.string.need_camera_permission);
                    if (!Nammu.shouldShowRequestPermissionRationale(mContext, Manifest.permission.CAMERA)) {
                        showAppSettings();
                    }
                }
            });
        } else {
            EasyImage.openCamera(mContext, 5001);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to EasyImage, including the crop result checked below; a camera
        // photo arrives in onImagesPicked.
        EasyImage.handleActivityResult(requestCode, resultCode, data, mContext, new EasyImage.Callbacks() {
            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagesPicked(List<File> imageFiles, EasyImage.ImageSource source, int type) {
                if (imageFiles != null) {
                    // Only the first picked file is cropped.
                    Uri sourceUri = Uri.fromFile(imageFiles.get(0));
                    cutFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".png");
                    Uri dest = Uri.fromFile(cutFile);
                    // The crop reports back to the activity with Crop.REQUEST_CROP, which a later
                    // call to this method handles using cutFile.
                    Crop.of(sourceUri, dest).withMaxSize(256, 256).asSquare().start(mContext);
                }
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                if (source == EasyImage.ImageSource.CAMERA) {
                    // A cancelled camera capture can leave a photo file behind, so it is deleted
                    // here.
                    File photoFile = EasyImage.lastlyTakenButCanceledPhoto(mContext);
                    if (photoFile != null)
                        photoFile.delete();
                }
            }
        });

        // The upload runs only after a successful crop whose output file exists; cutFile is still
        // set from onImagesPicked.
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            if (cutFile != null && cutFile.exists()) {
                showProgress(mContext.getString(R.string.uploading_avatar));
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/png"), cutFile);
                // Sent as a multipart part named file, with type image/png and the crop's file
                // name.
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", cutFile.getName(), requestBody);
                Services.get(MiscService.class).upload(body)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<UploadFileResponse>() {
                            @Override
                            public void accept(UploadFileResponse response) {
                                mContext.hideProgress();
                                // The local crop URI is shown as the avatar, while avatar_new
                                // holds the server name that doUpdate sends. doUpdate(false) saves
                                // the profile right away and keeps the screen open.
                                setAvatar(Uri.fromFile(cutFile).toString());
                                avatar_new = response.getData().getName();
                                doUpdate(false);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // On failure, only the progress dialog is closed; avatar and
                                // avatar_new keep their earlier values.
                                mContext.hideProgress();
                                throwable.printStackTrace();
                            }
                        });
            }
        }
    }

    /**
     * Builds a fresh model from the bindable fields and sends it. When finish is true, the
     * activity closes after a successful save; the avatar flow passes false.
     */
    public void doUpdate(boolean finish) {
        showProgress();
        UserInfoModel userInfoModel = new UserInfoModel();
        // Prefers the uploaded name. For example, after an upload that returned name X, X is sent
        // even though avatar now holds a local file URI.
        if (TextUtils.isEmpty(avatar_new)) {
            userInfoModel.setAvatar(getAvatar());
        } else {
            userInfoModel.setAvatar(avatar_new);
        }
        userInfoModel.setEmail(getEmail());
        userInfoModel.setNickname(getNickname());
        userInfoModel.setCompanyName(getCompanyName());
        userInfoModel.setAddress(getAddress());
        userInfoModel.setRealname(getRealname());
        Map<String, String> params = new HashMap<>();
        if (submitToken != null) {
            params.put(submitToken.getKey(), submitToken.getValue());
        }

        Log.d(TAG, "doUpdate: 111111111111111 setInfo1");
        // Coordinates come from static fields of SharedPrefsUtils and are only sent; the
        // transaction below does not store them.
        userInfoModel.setLatitude(SharedPrefsUtils.sp_latitude);
        userInfoModel.setLongitude(SharedPrefsUtils.sp_longitude);
        Services.get3(UserService.class).setInfo1(userInfoModel)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    hideProgress();
                    Log.d(TAG, "11111111111111 accept: " + object);
                    // The first stored row receives the same values that were sent, so the stored
                    // profile matches what the server accepted.
                    executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(@NonNull Realm realm) {
                            UserInfoModel storedUserInfo = realm.where(UserInfoModel.class).findFirst();
                            if (TextUtils.isEmpty(avatar_new)) {
                                storedUserInfo.setAvatar(getAvatar());
                            } else {
                                storedUserInfo.setAvatar(avatar_new);
                            }
                            storedUserInfo.setEmail(getEmail());
                            storedUserInfo.setNickname(getNickname());
                            storedUserInfo.setRealname(getRealname());
                            storedUserInfo.setCompanyName(getCompanyName());
                            storedUserInfo.setAddress(getAddress());
                        }
                    });
                    toast(R.string.update_success);
                    // RESULT_OK is set on every success, so the calling screen can react even when
                    // finish is false.
                    mContext.setResult(Activity.RESULT_OK);
                    if (finish) {
                        ActivityCompat.finishAfterTransition(mContext);
                    }
                }, throwable -> {
                    // On failure, nothing is stored and the screen stays open.
                    hideProgress();
                    throwable.printStackTrace();
                });

        // This runs as soon as the request is issued, before any response arrives. A new token is
        // fetched for the next submission.
        refreshSubmitToken();
    }
}
