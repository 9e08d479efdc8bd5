/*
 * Base list adapter that copies its starting items and can add one extra row with a spinning
 * progress bar when showFooter is set. Rows below items.size() are data rows. For each one,
 * getView asks the subclass for a holder, lets the subclass bind the item, stores the item on the
 * holder and returns the holder's view. The row at items.size() is the footer, which is disabled
 * and has no item.
 */
package com.lantevik.app.measurecontrol.listadapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadMoreAdapter<T, H extends ViewHolder> extends BaseAdapter {
    protected final List<T> items;
    protected final Context context;
    protected final int layoutId;
    /**
     * Read by getCount. After changing it, the list must be refreshed, for example with
     * notifyDataSetChanged, before the footer row appears or disappears.
     */
    protected boolean showFooter = false;

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public LoadMoreAdapter(Context c, int resId) {
        this(c, resId, null);
    }

    public LoadMoreAdapter(Context c, int resId, List<T> items) {
        this.items = items == null ? new ArrayList() : new ArrayList<T>(items);
        this.context = c;
        this.layoutId = resId;
    }

    @Override
    public int getCount() {
        int count = items.size();
        if (showFooter) count++;
        return count;
    }

    @Override
    public T getItem(int position) {
        return position >= items.size() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With 5 items and the footer on, getCount is 6 and position 5 maps to TYPE_FOOTER. For that
     * position getItem returns null and isEnabled returns false. Separate types, matching the
     * count of 2 below, stop the list from passing a footer view to a data row for reuse.
     */
    @Override
    public int getItemViewType(int position) {
        return position < items.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_ITEM) {
            H holder = createViewHolder(position, convertView, parent);
            T item = getItem(position);
            bindItem(holder, item);
            holder.setData(item);
            return holder.getItemView();
        } else {
            return createFooterView(convertView, parent);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        return position < items.size();
    }

    public void addItems(List<T> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public void clearItems() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    protected abstract H createViewHolder(int position, View convertView, ViewGroup parent);

    protected abstract void bindItem(H holder, T item);

    private View createFooterView(View convertView, ViewGroup parent) {
        // Here convertView can only be a recycled footer, so it is reused unchanged.
        if (convertView == null) {
            FrameLayout layout = new FrameLayout(context);
            convertView = layout;
            layout.setForegroundGravity(Gravity.CENTER);
            ProgressBar progressBar = new ProgressBar(context);
            layout.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        return convertView;
    }
}
