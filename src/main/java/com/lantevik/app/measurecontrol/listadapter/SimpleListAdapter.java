/*
 * Fixes the holder type to ViewHolder, which inflates layoutId for new rows and reuses the tagged
 * holder of recycled rows. Subclasses therefore only implement bindItem, and they start with an
 * empty list.
 */
package com.lantevik.app.measurecontrol.listadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public abstract class SimpleListAdapter <T> extends LoadMoreAdapter<T, ViewHolder> {
    public SimpleListAdapter(Context c, int resId) {
        super(c, resId);
    }

    @Override
    protected ViewHolder createViewHolder(int position, View convertView, ViewGroup parent) {
        return ViewHolder.get(context, convertView, parent, layoutId, position);
    }
}
