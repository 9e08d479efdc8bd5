/*
 * Binds an ImageRecord to a list row, showing its file name with a .png suffix, an optional
 * keyword highlight and a state icon. Tapping the state icon launches an upload or download
 * action. createIntent builds a "show_pic" intent whose URL Utils.getPhotoUrl makes from the
 * record path and the screen size. A long press starts action mode when the selector is not
 * already selectable.
 */
package com.lantevik.app.measurecontrol.ui.vm.record;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.util.Utils;
import com.lantevik.app.measurecontrol.databinding.FileItemBinding;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureListViewModel2;
import com.bignerdranch.android.multiselector.MultiSelector;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ImageRecordHolder extends RecordHolder<ImageRecord, FileItemBinding> {
	private ImageRecord boundRecord;
	private String keyword;

	public androidx.appcompat.view.ActionMode actionMode;

	public ImageRecordHolder(FileItemBinding binding, BaseActivity activity,
	                         androidx.appcompat.view.ActionMode.Callback actionModeCallback,
	                         MeasureListViewModel2 mViewModel,
	                         BaseListAdapter.ItemIntentListener intentListener, MultiSelector clickHandler) {
		super(binding, clickHandler, intentListener);
		binding.container.setOnLongClickListener(
				new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if(!clickHandler.isSelectable()){
							actionMode = activity.startSupportActionMode(actionModeCallback);
						}
						return false;
					}
				});
	}

	@Override
	protected Intent createIntent() {
		// The screen's width and height in pixels are passed with the path so the URL fits the
		// display.
		DisplayMetrics displayMetrics = itemView.getContext().getResources().getDisplayMetrics();
		return new Intent("show_pic").putExtra("url",
				Utils.getPhotoUrl(boundRecord.getPath(), displayMetrics.widthPixels, displayMetrics.heightPixels));
	}

	@Override
	public void onClickState(View view) {
		// Reads boundRecord because the base item is never assigned for this holder.
		if (boundRecord.getState() == MeasureObject.FileState.NEED_UPLOAD) {
			intentLauncher.launch(view, new Intent("_action_UPLOAD").putExtra("id", boundRecord.getPath()), this);
		} else if (boundRecord.getState() == MeasureObject.FileState.NEED_DOWNLOAD) {
			intentLauncher.launch(view, new Intent("_action_download").putExtra("id", boundRecord.getPath()), this);
		}
	}

	@Override
	public void bind(ImageRecord item) {
		binding.setItemState(item);
		CharSequence title = item.getFileName();
		// For example, "img.dat" becomes "img" and then "img.png", "img.png" stays as it is, and
		// "img" becomes "img.png".
		if (title.toString().endsWith(".dat")) {
			title = title.toString().substring(0, title.toString().length() - 4);
		}
		if (!title.toString().endsWith(".png")) {
			title = title.toString() + ".png";
		}
		// Only the first literal match of the keyword is coloured, as in FileRecordHolder.
		if (!TextUtils.isEmpty(keyword)) {
			int color = ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary);
			title = Html.fromHtml(title.toString()
					.replaceFirst(Pattern.quote(keyword), Matcher.quoteReplacement("<font color=\"" + color + "\">" + keyword + "</font>")));
		}
		binding.titleView.setText(title);

		binding.setClickHandler(this);

		// A null state falls to the else branch and shows the done icon.
		if (item.getState() == MeasureObject.FileState.NEED_UPLOAD) {
			binding.iconView.setImageResource(R.drawable.ic_upload);
		} else if (item.getState() == MeasureObject.FileState.NEED_DOWNLOAD) {
			binding.iconView.setImageResource(R.drawable.ic_download);
		} else {
			binding.iconView.setImageResource(R.drawable.ic_download_done);
		}
		// Assigned last; createIntent and onClickState read this field.
		boundRecord = item;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}


}
