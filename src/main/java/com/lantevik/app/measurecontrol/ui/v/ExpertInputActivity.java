/*
 * Lets the user write an expert analysis for one stored measurement, attach picked photos and
 * submit it. onCreate loads the measurement from Realm using the "id" extra and builds a
 * three-column photo grid. Tapping the grid's last tile checks camera permission and then opens
 * the gallery, and onActivityResult replaces both the chosen files and the grid contents.
 * Submitting uploads the files one at a time, posting progress text to the dialog through the
 * main-thread handler. It then sends the collected keys, the typed text and the expert id in one
 * create request. The Realm instance opened in onCreate stays open until onDestroy closes it.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.databinding.AppBindingAdpater;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.call.OnResponseCallback;
import com.lantevik.app.measurecontrol.network.request.CreateExpertAnalyzeRequest;
import com.lantevik.app.measurecontrol.network.response.CreateExpertAnalyzeResponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.services.ExpertService;
import com.lantevik.app.measurecontrol.network.services.MiscService;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.util.QiniuUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;
import com.yqritc.recyclerviewflexibledivider.VerticalDividerItemDecoration;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.realm.Realm;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;
import pl.tajchert.nammu.Nammu;
import pl.tajchert.nammu.PermissionCallback;

public class ExpertInputActivity extends AbstractActivity implements AbstractAdapter.onItemActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.activity_label_expert_input);
        // The Realm is opened before the query below and kept for the activity's lifetime, because
        // measure comes from it.
        this.mRealm = Realm.getDefaultInstance();
        setContentView(R.layout.activity_expert_input);

        this.expertId = getIntent().getStringExtra("expertId");
        String measureId = getIntent().getStringExtra("id");
        // findFirst gives null when no stored measurement has this id, and measure is passed as is
        // into the create request in doCreate.
        this.measure = this.mRealm.where(MeasureObject.class).equalTo("id", measureId).findFirst();

        AppBindingAdpater.image((SimpleDraweeView) findViewById(R.id.cover), measureId, 300, 300);

        RecyclerView imageList = findViewById(R.id.images);
        imageList.setLayoutManager(new GridLayoutManager(this, 3));
        // Transparent 30-pixel dividers in both directions act only as gaps between grid tiles.
        RecyclerView.ItemDecoration divider = new VerticalDividerItemDecoration.Builder(this)
                .size(30)
                .color(Color.TRANSPARENT)
                .build();
        imageList.addItemDecoration(divider);

        divider = new HorizontalDividerItemDecoration.Builder(this)
                .size(30)
                .color(Color.TRANSPARENT)
                .build();
        imageList.addItemDecoration(divider);

        // the last tile is the one that opens the picker
        this.mImageAdapter = new ImageAdapter(this, this);
        this.mImageAdapter.refresh(Collections.singletonList(Uri.parse("res:///2131231320")));

        imageList.setAdapter(mImageAdapter);
    }

    /**
     * Holds the image view of one grid tile; clicks are reported to the listener passed in, which
     * is this activity's onClick.
     */
    public static final class ImageHolder extends AbstractAdapter.BaseViewHolder {

        public final SimpleDraweeView imageView;

        public ImageHolder(FrameLayout itemView, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(itemView, onItemActionListener);
            this.imageView = itemView.findViewById(R.id.image);
        }

        /**
         * This empty Intent reaches onClick as its data argument, and onClick reads nothing from
         * it.
         */
        @Override
        protected Intent getItemClickIntent() {
            return new Intent();
        }
    }

    /**
     * Shows the URIs given to refresh in order, capped by getItemCount.
     */
    public static final class ImageAdapter extends AbstractAdapter<Uri, ImageHolder> {

        private final int width;
        private final int height;

        public ImageAdapter(Context context, onItemActionListener listener) {
            super(context, listener);
            Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_photo_library);
            this.width = drawable.getIntrinsicWidth();
            this.height = drawable.getIntrinsicWidth();
        }

        @Override
        public int getItemCount() {
            // The cap means that with ten or more items the extras, including the trailing picker
            // URI, get no tile: nine picked files plus the picker URI make 10 items, so only the 9
            // photos show.
            return Math.min(super.getItemCount(), 9);
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout view = (FrameLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_item, parent, false);
            int margin = 120;
            // Tiles are square with side (screen width - 120) / 3; for example, a 1080-pixel-wide
            // screen gives (1080 - 120) / 3 = 320 pixels.
            int width = (parent.getResources().getDisplayMetrics().widthPixels - margin) / 3;
            view.setLayoutParams(new RecyclerView.LayoutParams(width, width));
            ((SimpleDraweeView) view.findViewById(R.id.image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageHolder(view, getOnItemActionListener());
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            holder.imageView.setImageURI(getItem(position));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds one always-visible item whose action view is a text label with an icon below it;
        // clicks on that view start onSubmit, not onOptionsItemSelected.
        MenuItem item = menu.add(0, Menu.NONE, Menu.NONE, "");
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        TextView view = (TextView) getLayoutInflater().inflate(R.layout.menu_item, null, false);
        view.setText("提交");
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_menu_submit);
        item.setActionView(view);
        AppBindingAdpater.setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * With no picked files it goes straight to doCreate with an empty list. Otherwise it uploads
     * every file first and passes the returned keys to doCreate.
     */
    private void onSubmit() {
        if (files.size() > 0) {
            showProgress(getString(R.string.uploading_pic));
            Observable.create(new ObservableOnSubscribe<List<String>>() {

                // Shared by the recursive upload calls: each call takes the next position, so
                // files upload one at a time in list order.
                AtomicInteger index = new AtomicInteger(0);

                // Each call fetches a fresh upload token and uploads one file; on success it adds
                // the key and calls itself again from the completion callback. Once the position
                // passes the end, the collected keys are emitted once and the stream completes.
                // For example, two files take positions 0, 1 and then 2, and position 2 emits
                // [key0, key1].
                private void upload(final List<String> uploads, final ObservableEmitter<List<String>> emitter) {
                    final int position = index.getAndIncrement();
                    if (position >= files.size()) {
                        emitter.onNext(uploads);
                        emitter.onComplete();
                    } else {
                        // The first call runs on an io thread because of subscribeOn, so dialog
                        // text is posted through handler to the main looper; position + 1 makes
                        // the count start at one.
                        handler.obtainMessage(0, getString(R.string.uploading_pic_n, position + 1)).sendToTarget();
                        LogUtils.d(this, "position:%d", position);
                        final File file = files.get(position);
                        Services.get(MiscService.class)
                                .getUploadToken()
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new OnResponseCallback<String, StringReponse>() {
                                    @Override
                                    protected void onSuccess(String response) {
                                        QiniuUtils.upload(file, response, new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject response) {
                                                // A null or failed ResponseInfo ends the whole chain
                                                // with an error, so the remaining files are not
                                                // uploaded and doCreate is not called.
                                                if (info == null || !info.isOK()) {
                                                    emitter.onError(new Exception(String.valueOf(info)));
                                                    return;
                                                }
                                                // Keys are added in upload order, which matches the
                                                // order of files.
                                                uploads.add(key);
                                                upload(uploads, emitter);
                                            }
                                        }, new UploadOptions(null, null, false, new UpProgressHandler() {
                                            @Override
                                            public void progress(String key, double percent) {
                                                // percent is treated as a fraction, so multiplying
                                                // by 100 and truncating gives a whole percentage;
                                                // for example, 0.457 shows as 45.
                                                handler.obtainMessage(0, getString(R.string.uploading_pic_progress, position + 1, (int) (percent * 100))).sendToTarget();
                                            }
                                        }, null));
                                    }

                                    @Override
                                    protected void onResponseError(int code, String message) {
                                        emitter.onError(new Exception(message));
                                    }

                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onComplete() {

                                    }

                                    @Override
                                    protected void onError(Throwable e, String message) {
                                        super.onError(e, message);
                                        emitter.onError(e);
                                    }
                                });
                    }
                }

                @Override
                public void subscribe(ObservableEmitter<List<String>> emitter) throws Throwable {
                    upload(new ArrayList<>(), emitter);
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(List<String> strings) {
                            // This receives one list holding every key and runs doCreate on the
                            // main thread because of observeOn.
                            doCreate(strings);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On any upload or token error the dialog is hidden and nothing is
                            // submitted.
                            hideProgress();
                        }

                        @Override
                        public void onComplete() {
                            hideProgress();
                        }
                    });
        } else {
            doCreate(new ArrayList<>());
        }
    }

    /**
     * Builds the request from the stored measurement, the text in the content field, the expert id
     * and the uploaded keys, which may be an empty list. On success it opens AnalyzeResultActivity
     * with the returned analysis, reports RESULT_OK to the caller and finishes. On an error
     * response it only hides the progress dialog.
     */
    private void doCreate(List<String> pics) {
        showProgress();
        CreateExpertAnalyzeRequest request = new CreateExpertAnalyzeRequest(measure, ((EditText) findViewById(R.id.content)).getText().toString(), expertId, pics);
        Services.get(ExpertService.class)
                .create(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OnResponseCallback<ExpertAnalyze, CreateExpertAnalyzeResponse>() {
                    @Override
                    protected void onSuccess(ExpertAnalyze response) {
                        Intent intent = new Intent(ExpertInputActivity.this, AnalyzeResultActivity.class).putExtra("analyze", response);
                        startActivity(intent);
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    protected void onResponseError(int code, String message) {
                        hideProgress();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        hideProgress();
                    }
                });
    }

    /**
     * Opens this app's system details screen, where a refused permission can still be granted.
     */
    public void showAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + getPackageName()));
        startActivity(intent);
    }

    /**
     * Only a tap on the last tile, while fewer than nine tiles show, opens the gallery, and any
     * other tap does nothing. Without camera permission it asks first and, once the permission is
     * granted, repeats this same call with the same view, data and holder.
     */
    @Override
    public void onClick(View v, Intent data, AbstractAdapter.BaseViewHolder holder) {
        final int position = holder.getLayoutPosition();
        if (this.mImageAdapter.getItemCount() < 9) {
            if (position == this.mImageAdapter.getItemCount() - 1) {
                if (!Nammu.hasPermission(this, Manifest.permission.CAMERA)) {
                    Nammu.askForPermission(this, Manifest.permission.CAMERA, new PermissionCallback() {
                        @Override
                        public void permissionGranted() {
                            onClick(v, data, holder);
                        }

                        @Override
                        public void permissionRefused() {
                            toast(getString(R.string.camera_permission));
                            // When the system will no longer show the permission prompt, the
                            // settings screen is the remaining place to grant it.
                            if (!Nammu.shouldShowRequestPermissionRationale(ExpertInputActivity.this, Manifest.permission.CAMERA)) {
                                showAppSettings();
                            }
                        }
                    });
                } else {
                    // The picked images come back through onActivityResult under request code
                    // 50001.
                    EasyImage.openGallery(this, 50001, true);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {
            @Override
            public void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type) {
                // Each pick replaces the earlier selection rather than adding to it, and the fixed
                // URI is appended again so the picker stays the last tile.
                files.clear();
                files.addAll(imageFiles);
                List<Uri> uriList = new ArrayList<>();
                for (File file : imageFiles) {
                    uriList.add(Uri.fromFile(file));
                }
                uriList.add(Uri.parse("res:///2131231320"));
                mImageAdapter.refresh(uriList);
            }

            @Override
            public void onImagePickerError(@NonNull Exception e, EasyImage.ImageSource source, int type) {
                super.onImagePickerError(e, source, type);
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
                super.onCanceled(source, type);
            }
        });
    }

    /**
     * Bound to the main looper, so the dialog title changes on the UI thread whatever thread sends
     * the message; msg.obj must be a String.
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            setDialogTitle((String) msg.obj);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check skips closing when there is no instance or it is already closed.
        if (this.mRealm != null && !this.mRealm.isClosed()) {
            this.mRealm.close();
        }
    }

    /**
     * Set in onCreate, and null when no stored measurement matches the id extra.
     */
    private MeasureObject measure;
    private ImageAdapter mImageAdapter;
    private String expertId;
    /**
     * Picked image files in grid order; each pick replaces them and onSubmit uploads them.
     */
    private List<File> files = new ArrayList<>();
    private Realm mRealm;
}
