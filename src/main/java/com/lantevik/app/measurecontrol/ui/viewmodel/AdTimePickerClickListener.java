/*
 * Opens a list dialog, titled with the ad_time string, over the supplied items. A tap on an entry
 * goes to AdTimePickerItemClickListener, which copies the entry's name into textView and closes
 * the dialog.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.view.ItemListDialog;

import java.util.List;

class AdTimePickerClickListener implements View.OnClickListener {
    final MeasureViewModel model;
    /**
     * This is a raw list; the item listener casts each chosen element to ItemEntity.
     */
    final List items;
    final TextView textView;

    AdTimePickerClickListener(MeasureViewModel model, List items, TextView textView) {
        this.model = model;
        this.items = items;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        final ItemListDialog dialog = new ItemListDialog(model.activity,
                model.activity.getResources().getString(R.string.ad_time), items);
        dialog.setOnItemClickListener(new AdTimePickerItemClickListener(this, dialog));
        dialog.show();
    }
}
