/*
 * Stand-in for recyclerview-multiselect (com.bignerdranch.android:recyclerview-multiselect; the
 * served 0.2 is built on android.support.v7 and cannot load with androidx): MultiSelector. Written
 * from the app's callers: it keeps the selected adapter positions and whether selection mode is on,
 * and shows both on the rows (SwappingHolders) made with it.
 */
package com.bignerdranch.android.multiselector;

import android.os.Bundle;
import android.util.SparseBooleanArray;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiSelector {

    private final SparseBooleanArray selections = new SparseBooleanArray();
    private final List<WeakReference<SelectableHolder>> holders = new ArrayList<>();
    private boolean selectable;

    public boolean isSelectable() {
        return selectable;
    }

    void setSelectable(boolean selectable) {
        this.selectable = selectable;
        refreshHolders();
    }

    public void setSelected(int position, long id, boolean selected) {
        if (selected) {
            selections.put(position, true);
        } else {
            selections.delete(position);
        }
        refreshHolders();
    }

    private boolean isSelected(int position, long id) {
        return selections.get(position);
    }

    /** In selection mode toggles the row and returns true; otherwise does nothing and returns false. */
    public boolean tapSelection(int position, long itemId) {
        if (!selectable) {
            return false;
        }
        setSelected(position, itemId, !isSelected(position, itemId));
        return true;
    }

    public boolean tapSelection(SelectableHolder holder) {
        return tapSelection(holder.getAdapterPosition(), holder.getItemId());
    }

    public List<Integer> getSelectedPositions() {
        List<Integer> positions = new ArrayList<>();
        for (int i = 0; i < selections.size(); i++) {
            if (selections.valueAt(i)) {
                positions.add(selections.keyAt(i));
            }
        }
        return positions;
    }

    public void clearSelections() {
        selections.clear();
        refreshHolders();
    }

    /** Selects exactly the positions listed under "position" in the bundle. */
    public void restoreSelectionStates(Bundle savedStates) {
        selections.clear();
        ArrayList<Integer> positions = savedStates == null ? null : savedStates.getIntegerArrayList("position");
        if (positions != null) {
            for (Integer position : positions) {
                selections.put(position, true);
            }
        }
        refreshHolders();
    }

    void track(SelectableHolder holder) {
        holders.add(new WeakReference<>(holder));
        holder.setSelectable(selectable);
    }

    private void refreshHolders() {
        for (Iterator<WeakReference<SelectableHolder>> it = holders.iterator(); it.hasNext(); ) {
            SelectableHolder holder = it.next().get();
            if (holder == null) {
                it.remove();
                continue;
            }
            holder.setSelectable(selectable);
            int position = holder.getAdapterPosition();
            holder.setActivated(position >= 0 && selections.get(position));
        }
    }
}
