/*
 * Backs a grid of chosen images. Each ConfigItem is either a picture cell or an add tile. A
 * picture cell loads from a web address or a local file and shows a delete button. An item whose
 * checked flag is set is the add tile, which has no delete button. Items come from the inherited
 * list set through setItems. getView binds one cell, and that cell's delete button calls
 * deleteItem, which removes the entry, re-adds a checked tile if none is left and refreshes the
 * grid.
 */
package com.lantevik.app.measurecontrol.adapter2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.model.ConfigItem;
import com.dravovo.camerasdk.model.CameraSdkParameterInfo;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;
import java.util.ArrayList;

/**
 * 显示选择屏中的图片
 */
public class ImageGridAdapter extends ObjectListAdapter<ConfigItem> {

    static {
        new ArrayList<>();
    }

    public ImageGridAdapter(Context context, CameraSdkParameterInfo camera) {
        super(context);
        this.context = context;
        camera.getMax_image();
    }

    /**
     * Removes the entry at position and shifts later entries down, so an index past the end throws
     * IndexOutOfBoundsException. The loop then looks for any checked entry. For example, [photo,
     * add tile] minus index 0 leaves [add tile] and nothing is added. [photo] minus index 0 leaves
     * an empty list, which gets a fresh checked tile.
     */
    public void deleteItem(int position) {
        this.items.remove(position);
        int flag = 0;
        for(ConfigItem item : this.items) {
            if(item.isChecked()) {
                flag = 1;
            }
        }
        // keep an "add" placeholder item when none is left
        if(flag == 0) {
            ConfigItem flagItem = new ConfigItem();
            flagItem.setChecked(true);
            this.items.add(flagItem);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final GridViewHolder holder;
        // A recycled cell already carries its holder in the tag, so the child views are looked up
        // only when a cell is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_img, null);
            holder = new GridViewHolder();
            holder.image = convertView.findViewById(R.id.iv_gridview_imageview);
            holder.deleteButton = convertView.findViewById(R.id.delete);
            convertView.setTag(holder);

        }else{
            holder = (GridViewHolder) convertView.getTag();
        }


        ConfigItem item = this.items.get(position);
        if(item != null) {
            if (!item.isChecked()) {
                // Shows the default picture first so that a recycled cell does not keep showing
                // the previous item's image while the new one loads.
                holder.image.setImageResource(R.drawable.picture);
                // Labels starting with "http:" or "https:" are loaded through ImageLoader. Any other label is
                // taken as a local file path.
                if (item.getLabel().startsWith("http:") || item.getLabel().startsWith("https:")) {
                    if (!TextUtils.isEmpty(item.getLabel())) {
                        DisplayImageOptions options = new DisplayImageOptions.Builder()
                                .cacheInMemory(true)
                                .cacheOnDisk(true)
                                .considerExifParams(true)
                                .displayer(new SimpleBitmapDisplayer())
                                .build();
                        ImageLoader.getInstance().displayImage(item.getLabel(), holder.image, options);
                    }
                } else {
                    File file = new File(item.getLabel());
                    RequestCreator request;
                    request = Picasso.with(context).load(file);
                    request.placeholder(R.drawable.picture);
                    request.error(R.drawable.picture);
                    // Picasso needs a target size before centerCrop, so the bitmap is decoded at
                    // 90 by 90 pixels and cropped to fill it.
                    request.resize(90, 90);
                    request.centerCrop();
                    request.into(holder.image);
                }
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                RequestCreator request = Picasso.with(context).load(R.drawable.add_a);
                request.placeholder(R.drawable.picture);
                request.error(R.drawable.picture);
                request.resize(90, 90);
                request.centerCrop();
                request.into(holder.image);
                holder.deleteButton.setVisibility(View.GONE);
            }
        }
        // The listener is replaced on every bind, so a reused cell deletes the position it shows
        // now rather than the one it was first created for.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteItem(position);
                ImageGridAdapter.this.notifyDataSetChanged();
            }
        });

        return convertView;
    }


    /**
     *	ViewHolder
     */
    class GridViewHolder {
        public ImageView image;
        public ImageView deleteButton;
    }
}
