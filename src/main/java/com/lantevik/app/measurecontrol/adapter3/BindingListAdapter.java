/*
 * Adds data binding to the list adapter: each holder wraps a ViewDataBinding whose root is the row
 * view and keeps ClickHolder's click and selection handling. Binding a row only fetches the item
 * for the position and passes it to the holder's bindItem.
 */
package com.lantevik.app.measurecontrol.adapter3;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.bignerdranch.android.multiselector.MultiSelector;

public abstract class BindingListAdapter<IT, VH extends BindingListAdapter.BindingHolder> extends BaseListAdapter<IT, VH> {
    public BindingListAdapter(Context context, BaseListAdapter.ItemIntentListener listener) {
        super(context, listener);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        // getItem returns null for a position past the end, so bindItem must accept null.
        holder.bindItem(getItem(position));
    }

    public static abstract class BindingHolder<IT, BIND extends ViewDataBinding> extends BaseListAdapter.ClickHolder {
        public final BIND binding;

        /**
         * Gets its own MultiSelector; the other constructor shares one the caller supplies.
         */
        public BindingHolder(BIND binding, BaseListAdapter.ItemIntentListener intentLauncher) {
            super(binding.getRoot(), intentLauncher);
            this.binding = binding;
        }

        public BindingHolder(BIND binding, MultiSelector clickHandler, BaseListAdapter.ItemIntentListener intentLauncher) {
            super(binding.getRoot(), clickHandler, intentLauncher);
            this.binding = binding;
        }

        public abstract void bindItem(IT item);
    }
}
