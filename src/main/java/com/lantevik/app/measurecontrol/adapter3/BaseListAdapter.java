/*
 * Keeps a RecyclerView's items in one ArrayList and pairs each list change with the matching
 * adapter notification, so subclasses only create and bind holders. Adding, inserting, appending
 * and replacing all change the list, call the onItemsChanged hook with the whole list, and only
 * then notify. The nested ClickHolder turns throttled view clicks into either an intent passed to
 * an ItemIntentListener or a selection tap, depending on its MultiSelector's state at that moment.
 */
package com.lantevik.app.measurecontrol.adapter3;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseListAdapter<IT, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * getItems hands out this same instance, so edits made through it skip every notification
     * below.
     */
    protected final ArrayList<IT> items = new ArrayList<>();
    protected final Context context;
    protected final ItemIntentListener listener;

    public BaseListAdapter(Context context, ItemIntentListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * A null list leaves the adapter empty; onItemsChanged runs inside this constructor, before a
     * subclass's own fields are assigned, so an override must not rely on them.
     */
    public BaseListAdapter(Context context, List<IT> items, ItemIntentListener listener) {
        this(context, listener);
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        onItemsChanged(this.items);
    }

    /**
     * onItemsChanged sees the new item before notifyItemRangeInserted receives its position (size
     * minus one) and a count of 1.
     */
    public void addItem(IT item) {
        items.add(item);
        onItemsChanged(items);
        notifyItemRangeInserted(items.size() - 1, 1);
    }

    /**
     * Inserts without clearing; a negative index becomes 0, while an index above the current size
     * throws from ArrayList.addAll.
     */
    public final void insertItems(int index, List<IT> items) {
        updateItems(index, items, true);
    }

    public final void addAll(List<IT> items) {
        // With 4 items present the new ones go to positions 4 onward.
        insertItems(getItemCount(), items);
    }

    public final ArrayList<IT> getItems() {
        return items;
    }

    /**
     * Returns null instead of throwing when position is at or past the end; a negative position
     * still throws.
     */
    public final IT getItem(int position) {
        if (items.size() > position) {
            return items.get(position);
        }
        return null;
    }

    public ItemIntentListener getListener() {
        return listener;
    }

    /**
     * Always ends in notifyDataSetChanged, even for a null or empty list, because the old items
     * were cleared.
     */
    public final void setItems(List<IT> items) {
        updateItems(0, items, false);
    }

    /**
     * With append false the list is cleared first, so index is only meaningful as 0.
     */
    protected final void updateItems(int index, List<IT> items, boolean append) {
        if (index < 0) {
            index = 0;
        }
        if (!append) {
            this.items.clear();
        }
        if (items != null) {
            this.items.addAll(index, items);
        }
        onItemsChanged(this.items);
        // A null or empty batch inserts nothing, so an append announces nothing.
        if (items == null || items.size() <= 0) {
            if (!append) {
                notifyDataSetChanged();
                return;
            }
            return;
        }
        // Example: appending 3 items at index 5 passes 5 and 3 to notifyItemRangeInserted.
        if (append) {
            notifyItemRangeInserted(index, items.size());
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * An out-of-range position throws from ArrayList.remove before notifyItemRemoved is called.
     * onItemsChanged is not called here.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Hook given the full live list after each add, insert or replace; the default does nothing.
     */
    protected void onItemsChanged(List<IT> items) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ItemIntentListener {
        void launch(View view, Intent intent, ClickHolder viewHolder);
    }

    public static abstract class ClickHolder extends SwappingHolder {
        protected final MultiSelector clickHandler;
        protected final ItemIntentListener intentLauncher;

        public ClickHolder(View view, ItemIntentListener intentLauncher) {
            this(view, new MultiSelector(), intentLauncher);
        }

        public ClickHolder(View view, MultiSelector clickHandler, ItemIntentListener intentLauncher) {
            super(view, clickHandler);
            this.clickHandler = clickHandler;
            // A null listener becomes one that does nothing, so the click handler never checks for
            // null.
            if (intentLauncher == null) {
                intentLauncher = new ItemIntentListener() {
                    @Override
                    public void launch(View view, Intent intent, ClickHolder viewHolder) {
                    }
                };
            }
            this.intentLauncher = intentLauncher;
            // clicks are throttled to 500 ms; outside selection mode the item's intent is launched
            com.jakewharton.rxbinding4.view.RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe(voidValue -> {
                // The selectable state is read on every click, so switching selection mode needs
                // no rebinding.
                if (!clickHandler.isSelectable()) {
                    Intent intent = createIntent();
                    if (intent != null) {
                        this.intentLauncher.launch(view, intent, this);
                    }
                } else {
                    this.clickHandler.tapSelection(ClickHolder.this);
                }
            });
        }

        /**
         * Called on each click outside selection mode; returning null makes that click do nothing.
         */
        protected abstract Intent createIntent();
    }
}
