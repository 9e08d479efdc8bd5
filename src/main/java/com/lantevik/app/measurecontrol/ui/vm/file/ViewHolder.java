package com.lantevik.app.measurecontrol.ui.vm.file;

import android.content.Intent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.bignerdranch.android.multiselector.MultiSelector;

/**
 * Base holder that keeps the bound item so the default onClickState can send upload or download
 * actions.
 */
public abstract class ViewHolder<IT extends ViewEntry, BIND extends ViewDataBinding>
        extends AbstractBindingAdapter.BindViewHolder<IT, BIND> {

    public ViewHolder(BIND databinding, AbstractAdapter.onItemActionListener listener) {
        super(databinding, listener);
    }

    public ViewHolder(BIND databinding, MultiSelector multiSelector, AbstractAdapter.onItemActionListener listener) {
        super(databinding, multiSelector, listener);
    }

    /**
     * Private, so subclasses keep their own copy. A subclass that overrides bind without calling
     * super leaves this null and must override onClickState too.
     */
    private IT item;

    public void onClickState(View view) {
        if (item.getState() == MeasureObject.FileState.NEED_UPLOAD) {
            mOnItemActionListener.onClick(view, new Intent("_action_UPLOAD").putExtra("id", item.getId()), this);
        } else if (item.getState() == MeasureObject.FileState.NEED_DOWNLOAD) {
            mOnItemActionListener.onClick(view, new Intent("_action_download").putExtra("id", item.getId()), this);
        }
    }

    @Override
    public void bind(IT item) {
        this.item = item;
    }


    @Override
    protected Intent getItemClickIntent() {
        // By default a tap yields no intent; callers skip a null result.
        return null;
    }
}
