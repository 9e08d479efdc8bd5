/*
 * Opens a list dialog, titled with the model string, over the given items.
 * ModelPickerItemClickListener then shows the tapped entry's name in textView, stores its position
 * in model.sampleCount and closes the dialog.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.view.ItemListDialog;

import java.util.List;

class ModelPickerClickListener implements View.OnClickListener {
    final MeasureViewModel model;
    /**
     * This is a raw list; every element must be an ItemEntity, because the item listener casts it.
     */
    final List items;
    final TextView textView;

    ModelPickerClickListener(MeasureViewModel model, List items, TextView textView) {
        this.model = model;
        this.items = items;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        final ItemListDialog dialog = new ItemListDialog(model.activity,
                model.activity.getResources().getString(R.string.model), items);
        dialog.setOnItemClickListener(new ModelPickerItemClickListener(this, dialog));
        dialog.show();
    }
}
