package com.lantevik.app.measurecontrol.component;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.bignerdranch.android.multiselector.MultiSelector;

/**
 * AbstractAdapter whose rows are data-binding layouts: each row's holder binds the item at its
 * position.
 */
public abstract class AbstractBindingAdapter<IT, VH extends AbstractBindingAdapter.BindViewHolder> extends AbstractAdapter<IT, VH> {

    public AbstractBindingAdapter(Context context, onItemActionListener listener) {
        super(context, listener);
    }

    /**
     * getItem gives null past the end, so bind must accept null.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(getItem(position));
    }

    public static abstract class BindViewHolder<IT, BIND extends ViewDataBinding> extends AbstractAdapter.BaseViewHolder {
        public final BIND binding;

        /**
         * The binding's root is the row view, so the row click is taken on that root.
         */
        public BindViewHolder(BIND binding, onItemActionListener listener) {
            super(binding.getRoot(), listener);
            this.binding = binding;
        }

        public BindViewHolder(BIND binding, MultiSelector multiSelector, onItemActionListener listener) {
            super(binding.getRoot(), multiSelector, listener);
            this.binding = binding;
        }

        public abstract void bind(IT item);
    }
}
