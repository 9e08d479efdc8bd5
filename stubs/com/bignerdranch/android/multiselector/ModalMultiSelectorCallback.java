/*
 * Stand-in for recyclerview-multiselect (com.bignerdranch.android:recyclerview-multiselect; the
 * served 0.2 is built on android.support.v7 and cannot load with androidx): ModalMultiSelectorCallback,
 * an androidx action-mode callback that turns its MultiSelector's selection mode on (with an empty
 * selection) while the action mode lives.
 */
package com.bignerdranch.android.multiselector;

import android.view.Menu;

import androidx.appcompat.view.ActionMode;

public abstract class ModalMultiSelectorCallback implements ActionMode.Callback {

    private final MultiSelector multiSelector;

    public ModalMultiSelectorCallback(MultiSelector multiSelector) {
        this.multiSelector = multiSelector;
    }

    @Override
    public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
        multiSelector.clearSelections();
        multiSelector.setSelectable(true);
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode actionMode) {
        multiSelector.clearSelections();
        multiSelector.setSelectable(false);
    }
}
