/*
 * Row holder for the list adapters. It inflates the row layout once and stores itself as the row's
 * tag, and get returns that stored holder when the list recycles a row. Child views are found by
 * id through findView, which caches each lookup. The setters return the holder so calls can be
 * chained, and data holds the item last bound to the row.
 */
package com.lantevik.app.measurecontrol.listadapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class ViewHolder {
    private final SparseArray<View> views;
    private final Context context;
    Object data;
    private View itemView;
    private int position;

    protected  ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.views = new SparseArray<>();
        this.itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        this.itemView.setTag(this);
    }

    static ViewHolder get(Context context, View itemView, ViewGroup parent, int layoutId, int position) {
        if (itemView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        } else {
            ViewHolder holder = (ViewHolder) itemView.getTag();
            holder.position = position;
            return holder;
        }
    }

    public View getItemView() {
        return itemView;
    }

    /**
     * Caches each child found by id in the SparseArray, so later calls skip findViewById. An id
     * that is not found stores null and is searched again next time. The cast is unchecked, so
     * asking for the wrong view type throws ClassCastException where the result is used.
     */
    protected <T extends View> T findView(int id) {
        View view = views.get(id);
        if (view == null) {
            view  = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public  void setData(Object data) {
        this.data = data;
    }

    public ViewHolder setChecked(int viewId, boolean checked) {
        View view = findView(viewId);
        // Only CompoundButton and CheckedTextView can show a checked state; any other view is left
        // unchanged.
        if (view instanceof CompoundButton) {
            CompoundButton cb = (CompoundButton) view;
            cb.setChecked(checked);
        } else if (view instanceof CheckedTextView) {
            CheckedTextView tv = (CheckedTextView) view;
            tv.setChecked(checked);
        }
        return this;
    }

    public ViewHolder setImageResource(int viewId, int imgResId) {
        ImageView img = findView(viewId);
        img.setImageResource(imgResId);
        return this;
    }

    public ViewHolder setImageUrl(int viewId, String url) {
        ImageView img = findView(viewId);
        Picasso.with(context).load(url).into(img);
        return this;
    }

    public ViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        findView(viewId).setOnClickListener(listener);
        return this;
    }

    public ViewHolder setText(int viewId, CharSequence text) {
        TextView tv = findView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolder setTextColor(int viewId, int color) {
        TextView tv = findView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public ViewHolder setVisible(int viewId, boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden view takes no space in the row.
        findView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

}
