/*
 * Shows one picture in a zoomable PhotoView, loading its URL from the fragment arguments through
 * Universal Image Loader with memory and disk caching. A GestureDetector sees the same touches as
 * the PhotoView and turns horizontal flings into calls to onSwipeRight or onSwipeLeft. Both hooks
 * do nothing here and are left for subclasses to override. Build instances through newInstance so
 * that the "url" argument is present before onCreateView reads it.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.view.photoview.PhotoView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

public class PicturePreviewFragment extends Fragment {

    private PhotoView photoView;

    /**
     * Stores the path under the "url" key, which is the exact key onCreateView reads, so the two
     * must stay in step.
     */
    public static PicturePreviewFragment newInstance(String path) {
        PicturePreviewFragment fragment = new PicturePreviewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", path);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = super.onCreateView(inflater, container, savedInstanceState);

        // Whatever super.onCreateView returned is replaced by this inflated layout, which must
        // contain the zoom_view id.
        v = inflater.inflate(R.layout.activity_picture_preview, container, false);

        Context context = getActivity().getApplicationContext();

        photoView = v.findViewById(R.id.zoom_view);

        photoView.enable();

        PhotoView.applyDefaults(photoView);

        float scale = 4.0f;

        photoView.setMaxScale(scale);

        String url = getArguments().getString("url");
        String smallPath = getActivity().getIntent().getStringExtra("smallPath");
        int indentify = getActivity().getIntent().getIntExtra("indentify", -1);

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // A null or empty URL skips loading and leaves the PhotoView blank, with no error shown.
        if (!TextUtils.isEmpty(url)) {

            DisplayImageOptions.Builder builder =  new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            // considerExifParams lets the loader rotate the bitmap by its EXIF orientation, so
            // camera photos show upright.
            builder.considerExifParams(true);
            builder.displayer(new SimpleBitmapDisplayer());

            DisplayImageOptions mImageOptions = builder.build();

            ImageLoader.getInstance().displayImage(url,photoView, mImageOptions);

        }

        final GestureDetector mGesture = new GestureDetector(getActivity(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onFling(MotionEvent e1, MotionEvent e2,
                                           float velocityX, float velocityY) {
                        // Direction comes only from the sign of the horizontal travel: a fling
                        // from x=100 to x=300 gives +200 and calls onSwipeRight, while equal start
                        // and end x calls neither hook.
                        if ((e2.getX() - e1.getX()) > 0) {
                            onSwipeRight();
                        } else if ((e2.getX() - e1.getX()) < 0) {
                            onSwipeLeft();
                        }

                        return true;
                    }
                });

        photoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                mGesture.onTouchEvent(event);
                // Returning false leaves the event unconsumed, so the PhotoView still receives it
                // for its own zooming and panning after the detector has seen it.
                return false;
            }
        });

        return v;
    }

    /**
     * Empty hook that a subclass overrides to react to a rightward fling.
     */
    protected void onSwipeRight() {

    }

    protected void onSwipeLeft() {

    }


    @Override
    public void onResume() {
        super.onResume();

    }
}
