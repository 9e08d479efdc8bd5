/*
 * Turns one expert analysis into two image grids, one over its request photos and one over its
 * feedback photos, both built by the same factory method. Each grid sizes square cells from the
 * screen width and loads every string as an image URI. A tap on any cell reaches the factory's
 * listener, which opens the gallery dialog.
 */
package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.ui.m.ExpertAnalyze;
import com.lantevik.app.measurecontrol.ui.v.ImageGalleryDialogFragment;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One expert analysis: grids of the request's photos and of the expert's feedback photos. Tapping
 * a thumbnail opens the gallery of that grid at its first picture.
 */
public class AnalyzeResultViewModel extends BaseViewModel {
    /**
     * Both adapter getters read their lists from this model at call time, so an adapter built
     * later sees the lists as they are then.
     */
    private final ExpertAnalyze expertAnalyze;

    public AnalyzeResultViewModel(AbstractActivity context, ExpertAnalyze expertAnalyze) {
        super(context);
        this.expertAnalyze = expertAnalyze;
    }

    /**
     * Builds a new adapter on every call, so call it once per binding.
     */
    public RecyclerView.Adapter getFeedbackPhotosAdapter() {
        return createAdapter(expertAnalyze.getFeedbackPhotos());
    }

    public RecyclerView.Adapter getPhotosAdapter() {
        return createAdapter(expertAnalyze.getPhotos());
    }

    /**
     * The listener copies the photo list when a cell is tapped, so the gallery gets the list's
     * contents at that moment.
     */
    private ImageAdapter createAdapter(final List<String> photos) {
        ImageAdapter adapter = new ImageAdapter(mContext, new AbstractAdapter.onItemActionListener() {
            @Override
            public void onClick(View v, Intent data, AbstractAdapter.BaseViewHolder holder) {
                ImageGalleryDialogFragment.newInstance(new ArrayList<>(photos), 0, false)
                        .show(mContext.getFragmentManager(), "images");
            }
        });
        // A null list skips refresh and leaves the grid empty.
        if (photos != null) {
            adapter.refresh(photos);
        }
        return adapter;
    }

    public static final class ImageAdapter extends AbstractAdapter<String, ImageHolder> {

        public ImageAdapter(Context context, onItemActionListener l) {
            super(context, l);
        }

        @NonNull
        @Override
        public ImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout view = (FrameLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_item, parent, false);
            // Three square cells per row after 240 px of gaps, e.g. (1080 - 240) / 3 = 280 px.
            int width = (parent.getResources().getDisplayMetrics().widthPixels - 240) / 3;
            // These RecyclerView params replace the ones given at inflation, making each cell
            // width by width pixels.
            view.setLayoutParams(new RecyclerView.LayoutParams(width, width));
            ((SimpleDraweeView) view.findViewById(R.id.image)).setScaleType(ImageView.ScaleType.CENTER_CROP);
            return new ImageHolder(view, getOnItemActionListener());
        }

        @Override
        public void onBindViewHolder(@NonNull ImageHolder holder, int position) {
            // Each item is passed straight to the image view as a URI string.
            holder.imageView.setImageURI(getItem(position));
        }
    }

    public static final class ImageHolder extends AbstractAdapter.BaseViewHolder {
        public final SimpleDraweeView imageView;

        public ImageHolder(FrameLayout itemView, AbstractAdapter.onItemActionListener onItemActionListener) {
            super(itemView, onItemActionListener);
            // The image view is looked up once per holder, so binding does not search the layout
            // again.
            this.imageView = (SimpleDraweeView) itemView.findViewById(R.id.image);
        }

        @Override
        protected Intent getItemClickIntent() {
            // The click carries an empty Intent, and the tap listener does not read it.
            return new Intent();
        }
    }
}
