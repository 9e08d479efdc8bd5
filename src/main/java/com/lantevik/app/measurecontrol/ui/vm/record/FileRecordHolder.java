/*
 * Binds a FileRecord to a list row and turns taps into intents. A row whose folderName is null is
 * a measurement: its title comes from path2 with a .dat suffix, the status icon is shown, and a
 * tap opens MeasureActivity. Otherwise the row is a file in a folder: its title is fileName, the
 * icon is hidden, and a tap opens a photo or text viewer whose path is resolved through Realm, or
 * MeasureActivity when neither matches. In selection mode a tap toggles the row in the
 * MultiSelector, and a long press outside selection mode starts action mode.
 */
package com.lantevik.app.measurecontrol.ui.vm.record;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.BaseActivity;
import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.util.LogUtils;
import com.lantevik.app.measurecontrol.databinding.FileItemBindingBase;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;
import com.lantevik.app.measurecontrol.ui.v.MeasureActivity;
import com.lantevik.app.measurecontrol.ui.v.PhotoView3Activity;
import com.lantevik.app.measurecontrol.ui.v.ReadTxtFileActivity;
import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureListViewModel2;
import com.bignerdranch.android.multiselector.MultiSelector;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileRecordHolder extends RecordHolder<FileRecord, FileItemBindingBase> {


	private final static String TAG = "c";
	/**
	 * Assigned at the end of bind and read by createIntent and onClickState, so both need a prior
	 * bind.
	 */
	private FileRecord boundRecord;
	/**
	 * Text to highlight in the title; it takes effect on the next bind.
	 */
	private String keyword;

	/**
	 * Must be set before a click arrives while clickHandler.isSelectable() is true, because it is
	 * dereferenced then.
	 */
	private MeasureListViewModel2.MeasureListAdapter clickListener;
	/**
	 * Holds the action mode started by the last long press.
	 */
	public androidx.appcompat.view.ActionMode actionMode;

	public FileRecordHolder(FileItemBindingBase binding, BaseActivity baseActivity,
	                        androidx.appcompat.view.ActionMode.Callback actionModeCallback,
	                        MeasureListViewModel2 mViewModel, BaseListAdapter.ItemIntentListener intentListener,
	                        MultiSelector clickHandler) {
		super(binding, clickHandler, intentListener);
		// Action mode starts only when the selector is not already selectable; returning false
		// leaves the long click unconsumed.
		binding.container.setOnLongClickListener(
				new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View v) {
						if (!clickHandler.isSelectable()) {
							actionMode = baseActivity.startSupportActionMode(actionModeCallback);
						}
						return false;
					}
				});

		// clicks are throttled to one per 500 ms
		com.jakewharton.rxbinding4.view.RxView.clicks(itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
				.subscribe(event -> {
					// Outside selection mode a tap hands the built intent to the intent listener.
					if (!clickHandler.isSelectable()) {
						Intent intent = createIntent();
						if (intent != null) {
							intentLauncher.launch(itemView, intent, this);
						}
					} else {
						// The layout position is passed both as position and as id, and the whole
						// adapter is redrawn to show the new selection.
						clickHandler.tapSelection(getLayoutPosition(), getLayoutPosition());
						clickListener.notifyDataSetChanged();
					}
				});
	}


	@Override
	protected Intent createIntent() {
		Intent intent = null;
		if (boundRecord.getFolderName() != null) {
			String deviceId = boundRecord.getDeviceId();
			// This Realm instance is closed once the intent has been chosen.
			Realm realm = Realm.getDefaultInstance();
			// The device object is found by the record's deviceId, and its libId then finds the
			// MeasureLibObject that supplies the date part.
			RealmQuery<MeasureOfDeviceLibObject> moldo = realm.where(MeasureOfDeviceLibObject.class);
			moldo.equalTo("id", deviceId);
			MeasureOfDeviceLibObject molo = moldo.findFirst();
			String deviceName = molo.getDeviceName();

			RealmQuery<MeasureLibObject> query = realm.where(MeasureLibObject.class);
			query.equalTo("id", molo.getLibId());
			MeasureLibObject mbo = query.findFirst();

			// For example, shortDate "A", deviceName "dev1" and fileName "p.jpg" give
			// "A/dev1/p.jpg".
			String folderName = mbo.getShortDate() + "/" + deviceName;

			String filePath = folderName + "/" + boundRecord.getFileName();

			// contains is used rather than endsWith, and .jpg is checked first, so "a.txt.jpg"
			// opens the photo viewer.
			if (filePath.contains(".jpg")) {
				intent = new Intent(itemView.getContext(), PhotoView3Activity.class);
				intent.putExtra("savePath", filePath);
			} else if (filePath.contains(".txt")) {
				intent = new Intent(itemView.getContext(), ReadTxtFileActivity.class);
				intent.putExtra("savePath", filePath);
				intent.putExtra("title", boundRecord.getFileName());
			}
			realm.close();
		}
		// Covers measurement rows and folder files that matched no viewer.
		if (intent == null) {
			intent = new Intent(itemView.getContext(), MeasureActivity.class);
			intent.setAction("_action_SHOW");
			intent.putExtra("measure_id", boundRecord.getPath());
			intent.putExtra("filename", boundRecord.getPath2());
		}
		return intent;
	}

	/**
	 * Overridden to read boundRecord, because the base item is never assigned for this holder.
	 */
	@Override
	public void onClickState(View view) {
		LogUtils.d(TAG, "onClickState() called.");
		// NEED_UPLOAD and NEED_DOWNLOAD each launch an action carrying the path as "id"; any other
		// state does nothing.
		if (boundRecord.getState() == MeasureObject.FileState.NEED_UPLOAD) {
			LogUtils.d(TAG, "item.getState() == MeasureObject.FileState.NEED_UPLOAD");
			intentLauncher.launch(view, new Intent("_action_UPLOAD").putExtra("id", boundRecord.getPath()), this);
		} else if (boundRecord.getState() == MeasureObject.FileState.NEED_DOWNLOAD) {
			LogUtils.d(TAG, "item.getState() == MeasureObject.FileState.NEED_DOWNLOAD");
			intentLauncher.launch(view, new Intent("_action_download").putExtra("id", boundRecord.getPath()), this);
		}
	}

	@Override
	public void bind(FileRecord item) {
		binding.setItemState(item);
		CharSequence title;
		// A null folderName marks a measurement row.
		if (item.getFolderName() == null) {

			title = item.getPath2();
			// For example, path2 "run1" is shown as "run1.dat", while "run1.dat" stays as it is.
			if (!title.toString().endsWith(".dat")) {
				title = title.toString() + ".dat";
			}
			binding.iconView.setVisibility(View.VISIBLE);
		} else {
			title = item.getFileName();
			binding.iconView.setVisibility(View.GONE);
		}
		// replaceFirst matches keyword literally, so '.' or '(' are plain characters. Only
		// the first match is coloured.
		if (!TextUtils.isEmpty(keyword)) {
			// The colour int goes into the font tag in decimal; with keyword "un", "run1.dat"
			// becomes "r<font ...>un</font>1.dat" before Html.fromHtml parses it.
			int color = ContextCompat.getColor(itemView.getContext(), R.color.colorPrimary);
			title = Html.fromHtml(title.toString()
					.replaceFirst(Pattern.quote(keyword),
							Matcher.quoteReplacement("<font color=\"" + color + "\">" + keyword + "</font>")));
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
		boundRecord = item;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	/**
	 * The adapter given here is the one refreshed after a selection tap.
	 */
	public void setClickListener(MeasureListViewModel2.MeasureListAdapter clickListener) {
		this.clickListener = clickListener;
	}


}
