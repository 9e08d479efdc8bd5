/*
 * Base holder for RecordItem rows. bindItem stores the item, createIntent returns null, and
 * onClickState maps NEED_UPLOAD and NEED_DOWNLOAD to actions sent through the intent listener with
 * the path as "id". Subclasses that bind through another method override onClickState, because
 * this item is set only in bindItem.
 */
package com.lantevik.app.measurecontrol.ui.vm.record;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.adapter3.BaseListAdapter;
import com.lantevik.app.measurecontrol.adapter3.BindingListAdapter;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.bignerdranch.android.multiselector.MultiSelector;

public abstract class RecordHolder<IT extends RecordItem, BIND extends ViewDataBinding>
		extends BindingListAdapter.BindingHolder<IT, BIND> {
	/**
	 * Null until bindItem runs; onClickState depends on it.
	 */
	private IT item;

	public RecordHolder(BIND binding, MultiSelector clickHandler, BaseListAdapter.ItemIntentListener intentListener) {
		super(binding, clickHandler, intentListener);
	}

	@Override
	protected Intent createIntent() {
		return null;
	}

	@Override
	public void bindItem(IT item) {
		this.item = item;
	}

	/**
	 * Any other state, including null, launches nothing.
	 */
	public void onClickState(View view) {
		if (item.getState() == MeasureObject.FileState.NEED_UPLOAD) {
			intentLauncher.launch(view, new Intent("_action_UPLOAD").putExtra("id", item.getPath()), this);
		} else if (item.getState() == MeasureObject.FileState.NEED_DOWNLOAD) {
			intentLauncher.launch(view, new Intent("_action_download").putExtra("id", item.getPath()), this);
		}
	}
}
