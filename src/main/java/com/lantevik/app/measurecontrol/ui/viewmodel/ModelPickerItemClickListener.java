/*
 * Applies a choice from the model dialog to both the screen and the view model, then dismisses the
 * dialog.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.view.View;
import android.widget.AdapterView;

import com.lantevik.app.measurecontrol.ui.m.ItemEntity;
import com.lantevik.app.measurecontrol.view.ItemListDialog;

class ModelPickerItemClickListener implements AdapterView.OnItemClickListener {
    final ModelPickerClickListener clickListener;
    final ItemListDialog dialog;

    ModelPickerItemClickListener(ModelPickerClickListener clickListener, ItemListDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        clickListener.textView.setText(((ItemEntity) clickListener.items.get(position)).getName());
        // Stores the zero-based list position, not the name: picking the third entry sets
        // sampleCount to 2.
        clickListener.model.sampleCount = position;
        dialog.dismiss();
    }
}
