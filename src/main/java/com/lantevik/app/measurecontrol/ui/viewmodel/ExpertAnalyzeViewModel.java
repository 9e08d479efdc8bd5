/*
 * Feeds two image grids for one ExpertAnalyze record: one over its feedback photos and one over
 * its photos. Each getter builds a fresh ImageAdapter, fills it with the record's list, and gives
 * it a click handler that opens a gallery dialog of the same list. Cells are square, sized so
 * three fit across, and each loads its image through BindingAdapters2 at 500 by 500.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.databinding.BindingAdapters2;
import com.lantevik.app.measurecontrol.util.Utils;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;
import com.lantevik.app.measurecontrol.ui.v.ImageGalleryDialogFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ExpertAnalyzeViewModel extends BaseViewModel {
    private final ExpertAnalyze expertAnalyze;
    /**
     * Overwritten on every getFeedbackAdapter call, so only the latest adapter is kept.
     */
    private ImageAdapter feedbackAdapter;
    private ImageAdapter photoAdapter;

    public ExpertAnalyzeViewModel(BaseActivity activity, ExpertAnalyze expertAnalyze) {
        super(activity);
        this.expertAnalyze = expertAnalyze;
    }

    public ImageAdapter getFeedbackAdapter() {
        feedbackAdapter = new ImageAdapter(activity, new BaseListAdapter.ItemIntentListener() {
            @Override
            public void launch(View hostView, Intent intent, BaseListAdapter.ClickHolder viewHolder) {
                // The entries are copied into a new list, so rewriting them as gallery URLs leaves
                // the record's own list untouched.
                ArrayList<String> images = new ArrayList<>(expertAnalyze.getFeedbackPhotos().size());
                images.addAll(expertAnalyze.getFeedbackPhotos());
                for (int i = 0; i < images.size(); i++) {
                    // Each stored entry is turned into a URL requested at 1024 by 1024, larger
                    // than the 500 by 500 thumbnails in the grid.
                    String path = Utils.getPhotoUrl(images.get(i), 1024, 1024);
                    images.set(i, path);
                }
                // The gallery opens at index 0, whichever cell was tapped.
                ImageGalleryDialogFragment.newInstance(images, 0, false)
                        .show(activity.getFragmentManager(), "images");
            }
        });
        List<String> photos = expertAnalyze.getFeedbackPhotos();
        feedbackAdapter.setItems(photos);
        return feedbackAdapter;
    }

    public RecyclerView.Adapter getPhotoAdapter() {
        photoAdapter = new ImageAdapter(activity, new BaseListAdapter.ItemIntentListener() {
            @Override
            public void launch(View hostView, Intent intent, BaseListAdapter.ClickHolder viewHolder) {
                // Same steps as the feedback handler, but over getPhotos.
                ArrayList<String> images = new ArrayList<>(expertAnalyze.getPhotos().size());
                images.addAll(expertAnalyze.getPhotos());
                for (int i = 0; i < images.size(); i++) {
                    String path = Utils.getPhotoUrl(images.get(i), 1024, 1024);
                    images.set(i, path);
                }
                ImageGalleryDialogFragment.newInstance(images, 0, false)
                        .show(activity.getFragmentManager(), "images");
            }
        });
        ArrayList<String> photos = expertAnalyze.getPhotos();
        photoAdapter.setItems(photos);
        return photoAdapter;
    }

    public static class ImageAdapter extends BaseListAdapter<String, ImageViewHolder> {
        public ImageAdapter(Context context, ItemIntentListener itemIntentListener) {
            super(context, itemIntentListener);
        }

        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            // Thumbnails are requested at 500 by 500 whatever size the cell ends up.
            BindingAdapters2.loadImage(holder.image, getItem(position), 500, 500);
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            FrameLayout rowView = (FrameLayout) inflater.inflate(R.layout.image_item, parent, false);
            // Cell side is (screen width in pixels − 240) / 3, using integer division. On a
            // 1080-pixel-wide screen that is 840 / 3 = 280 pixels square.
            int imageSize = parent.getResources().getDisplayMetrics().widthPixels - 240;
            imageSize /= 3;
            // RecyclerView.LayoutParams replace the inflated params so the cell takes the computed
            // square size.
            rowView.setLayoutParams(new RecyclerView.LayoutParams(imageSize, imageSize));
            SimpleDraweeView image = (SimpleDraweeView) rowView.findViewById(R.id.image);
            // CENTER_CROP fills the square cell and crops images that are not square.
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);

            return new ImageViewHolder(rowView, getListener());
        }
    }

    public static final class ImageViewHolder extends BaseListAdapter.ClickHolder {

        private SimpleDraweeView image;

        public ImageViewHolder(View rowView, BaseListAdapter.ItemIntentListener itemIntentListener) {
            super(rowView, itemIntentListener);
            image = (SimpleDraweeView) rowView.findViewById(R.id.image);
        }

        @Override
        protected Intent createIntent() {
            // Returns an empty Intent; the launch handlers in this class ignore it and read their
            // lists from expertAnalyze.
            return new Intent();
        }
    }
}
