/*
 * Handles a tap in the dialog built by AdTimePickerClickListener by showing the tapped item's name
 * in that listener's textView and then dismissing the dialog.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.view.View;
import android.widget.AdapterView;

import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.view.ItemListDialog;

class AdTimePickerItemClickListener implements AdapterView.OnItemClickListener {
    final AdTimePickerClickListener clickListener;
    final ItemListDialog dialog;

    AdTimePickerItemClickListener(AdTimePickerClickListener clickListener, ItemListDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the same list the dialog was built from; an element that is not an
        // ItemEntity throws ClassCastException here.
        clickListener.textView.setText(((ItemEntity) clickListener.items.get(position)).getName());
        dialog.dismiss();
    }
}
