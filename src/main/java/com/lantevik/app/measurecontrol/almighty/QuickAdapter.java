/*
 * Base list adapter that keeps its own item list. getView gets a row helper, either new or taken
 * from a recycled row, hands it and the item to the subclass's convert, then returns the helper's
 * row view. addAll and clear change the list and notify the view.
 */
package com.lantevik.app.measurecontrol.almighty;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 万能适配器 for ListView and GridView: every row inflates one layout, and convert fills it
 * through a BaseAdapterHelper that caches the row's views.
 */
public abstract class QuickAdapter<T> extends BaseAdapter {

    protected final Context context;
    protected final int layoutResId;
    /**
     * Filled by addAll copying the caller's elements, so later changes to the caller's list are
     * not seen here.
     */
    protected final List<T> data = new ArrayList<>();

    public QuickAdapter(Context context, int layoutResId) {
        this.context = context;
        this.layoutResId = layoutResId;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when items before it are added
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row keeps the values convert set for an earlier item, so convert must set
        // every view it uses.
        BaseAdapterHelper helper = BaseAdapterHelper.get(context, convertView, parent, layoutResId);
        convert(helper, getItem(position));
        return helper.getView();
    }

    public void addAll(List<T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * 填充一行
     */
    protected abstract void convert(BaseAdapterHelper helper, T item);
}
