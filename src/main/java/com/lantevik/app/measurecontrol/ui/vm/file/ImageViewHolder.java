/*
 * Binds an ImageViewEntry row, showing its name as a .png file with any search match highlighted
 * and an icon for its sync state. Taps on the sync icon send upload or download intents through
 * the item action listener, and a long press outside selection mode starts the contextual action
 * mode. getItemClickIntent builds a show_pic intent whose url comes from the entry id and the
 * screen size, reading the entry kept by bind.
 */
package com.lantevik.app.measurecontrol.ui.vm.file;

import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;

import com.lantevik.app.measurecontrol.AbstractActivity;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.databinding.MeasureFileListImgItemBinding;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.vm.FileViewModel;
import com.lantevik.app.measurecontrol.util.Utils;
import com.bignerdranch.android.multiselector.MultiSelector;

public class ImageViewHolder extends ViewHolder<ImageViewEntry, MeasureFileListImgItemBinding> {

    /**
     * Read only in bind; null or empty shows the plain name.
     */
    private String query;

    public ActionMode actionModel;

    private final AbstractActivity activity;

    /**
     * Upload or download intent with the entry id for rows needing sync; other states send
     * nothing.
     */
    @Override
    public void onClickState(View view) {
        if (item.getState() == MeasureObject.FileState.NEED_UPLOAD) {
            mOnItemActionListener.onClick(view, new Intent("_action_UPLOAD").putExtra("id", item.getId()), this);
        } else if (item.getState() == MeasureObject.FileState.NEED_DOWNLOAD) {
            mOnItemActionListener.onClick(view, new Intent("_action_download").putExtra("id", item.getId()), this);
        }
    }

    public ImageViewHolder(MeasureFileListImgItemBinding binding, AbstractActivity activity, final ActionMode.Callback callback, FileViewModel model, final AbstractAdapter.onItemActionListener listener, MultiSelector selector) {
        super(binding, selector, listener);
        this.activity = activity;
        // Same rule as the data rows: start the action mode only when selection mode is off, and
        // report the press as not handled.
        binding.root.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (!mMultiSelector.isSelectable()) {
                    actionModel = activity.startSupportActionMode(callback);
                }
                return false;
            }
        });

    }

    /**
     * Set at the end of bind and read by onClickState and getItemClickIntent, so both need a prior
     * bind.
     */
    private ImageViewEntry item;

    @Override
    public void bind(ImageViewEntry item) {
        binding.setModel(item);
        String fileName = item.getName();
        // Drops a trailing .dat, then appends .png unless present: scan.dat becomes scan.png,
        // scan.png stays, scan becomes scan.png.
        if (fileName.endsWith(".dat")) {
            fileName = fileName.substring(0, fileName.length() - 4);
        }
        if (!fileName.endsWith(".png")) {
            fileName = fileName + ".png";
        }
        // 通过query 来实现高亮查询的具体字符
        if (TextUtils.isEmpty(query)) {
            binding.name.setText(fileName);
        } else {
            int color = ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary);
            binding.name.setText(highlight(fileName, query, color));
        }
        binding.setHolder(this);
        if (item.getState() == MeasureObject.FileState.NEED_UPLOAD) {
            binding.syncState.setImageResource(R.drawable.ic_upload);
        } else if (item.getState() == MeasureObject.FileState.NEED_DOWNLOAD) {
            binding.syncState.setImageResource(R.drawable.ic_download);
        } else {
            binding.syncState.setImageResource(R.drawable.ic_download_done);
        }
        this.item = item;
    }

    @Override
    protected Intent getItemClickIntent() {
        // The screen's pixel width and height go to Utils.getPhotoUrl with the entry id, and the
        // result travels in the url extra of an intent that has only the show_pic action and no
        // target class.
        DisplayMetrics dm = itemView.getContext().getResources().getDisplayMetrics();
        return new Intent("show_pic").putExtra("url", Utils.getPhotoUrl(item.getId(), dm.widthPixels, dm.heightPixels));
    }

    public void setQuery(String query) {
        this.query = query;
    }

}
