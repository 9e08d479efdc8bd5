package com.lantevik.app.measurecontrol.component;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over one list of items. refresh and append pass the whole list through
 * sort before RecyclerView is told; sort keeps the order by default.
 */
public abstract class AbstractAdapter<IT, VH extends AbstractAdapter.BaseViewHolder> extends RecyclerView.Adapter<VH> {

    protected final Context mContext;
    protected final onItemActionListener mOnItemActionListener;
    private final List<IT> mDatas = new ArrayList<>();

    public AbstractAdapter(Context context, onItemActionListener listener) {
        this.mContext = context;
        this.mOnItemActionListener = listener;
    }

    public onItemActionListener getOnItemActionListener() {
        return mOnItemActionListener;
    }

    /**
     * The live list, not a copy.
     */
    public List<IT> getDatas() {
        return mDatas;
    }

    /**
     * Positions past the end give null.
     */
    public IT getItem(int position) {
        return position < mDatas.size() ? mDatas.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * 替换全部数据. A null list empties the adapter.
     */
    public void refresh(List<IT> items) {
        mDatas.clear();
        if (items != null) {
            mDatas.addAll(items);
        }
        sort(mDatas);
        notifyDataSetChanged();
    }

    /**
     * 追加数据 to the end, then sorts the whole list.
     */
    public void append(List<IT> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        mDatas.addAll(items);
        sort(mDatas);
        notifyDataSetChanged();
    }

    public void add(IT item) {
        mDatas.add(item);
        sort(mDatas);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Orders the list in place; the default keeps the order given.
     */
    protected void sort(List<IT> items) {
    }

    /**
     * intent is what the holder's getItemClickIntent gave for a tap; other actions (state icons,
     * check boxes) pass their own.
     */
    public interface onItemActionListener {
        void onClick(View view, Intent intent, BaseViewHolder holder);
    }

    /**
     * A tap on the row asks getItemClickIntent for an intent and hands a non-null one to the
     * listener. While the MultiSelector is in selection mode, a tap toggles the row's selection
     * instead.
     */
    public static abstract class BaseViewHolder extends SwappingHolder implements View.OnClickListener {
        protected final onItemActionListener mOnItemActionListener;
        protected final MultiSelector mMultiSelector;

        public BaseViewHolder(View itemView, onItemActionListener listener) {
            this(itemView, new MultiSelector(), listener);
        }

        public BaseViewHolder(View itemView, MultiSelector multiSelector, onItemActionListener listener) {
            super(itemView, multiSelector);
            this.mMultiSelector = multiSelector;
            this.mOnItemActionListener = listener;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mMultiSelector.tapSelection(this)) {
                return;
            }
            Intent intent = getItemClickIntent();
            if (intent != null && mOnItemActionListener != null) {
                mOnItemActionListener.onClick(v, intent, this);
            }
        }

        protected abstract Intent getItemClickIntent();
    }
}
