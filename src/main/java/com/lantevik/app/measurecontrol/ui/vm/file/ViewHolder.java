/*
 * Base for the file-list row holders, adding sync-state clicks and search highlighting on top of
 * AbstractBindingAdapter.BindViewHolder. bind stores the entry that onClickState reads; the
 * subclasses here keep their own entry field and override both. getItemClickIntent returns null by
 * default, meaning no intent.
 */
package com.lantevik.app.measurecontrol.ui.vm.file;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.component.AbstractAdapter;
import com.lantevik.app.measurecontrol.component.AbstractBindingAdapter;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.bignerdranch.android.multiselector.MultiSelector;

public abstract class ViewHolder<IT extends ViewEntry, BIND extends ViewDataBinding>
        extends AbstractBindingAdapter.BindViewHolder<IT, BIND> {

    public ViewHolder(BIND databinding, AbstractAdapter.onItemActionListener listener) {
        super(databinding, listener);
    }

    public ViewHolder(BIND databinding, MultiSelector multiSelector, AbstractAdapter.onItemActionListener listener) {
        super(databinding, multiSelector, listener);
    }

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


    /**
     * The name with the first, case-sensitive match of query in the colour. Both are escaped, so
     * markup in them shows as typed.
     */
    protected static Spanned highlight(String name, String query, int color) {
        int idx = name.indexOf(query);
        // Example: name run12.dat and query 12 give run<font color=...>12</font>.dat, with the
        // colour int written as a signed decimal; a query that is not found leaves the escaped
        // name as the whole text.
        String html = idx < 0 ? TextUtils.htmlEncode(name) : TextUtils.htmlEncode(name.substring(0, idx))
                + "<font color=\"" + color + "\">" + TextUtils.htmlEncode(query) + "</font>"
                + TextUtils.htmlEncode(name.substring(idx + query.length()));
        return Html.fromHtml(html);
    }

    @Override
    protected Intent getItemClickIntent() {
        return null;
    }
}
