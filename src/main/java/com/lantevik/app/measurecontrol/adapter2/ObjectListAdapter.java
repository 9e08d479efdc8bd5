/*
 * Base list adapter that keeps the caller's list by reference and reports it to the view. Until
 * setItems is called the list is null and the adapter shows zero rows. Row ids are positions, so
 * they shift when entries are removed.
 */
package com.lantevik.app.measurecontrol.adapter2;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class ObjectListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> items;

    public ObjectListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<T> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
