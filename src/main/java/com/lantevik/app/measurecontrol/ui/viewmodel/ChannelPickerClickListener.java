/*
 * Opens a list dialog, titled with the chancelnum string, over model.chancelItems.
 * ChannelPickerItemClickListener then writes the tapped entry's name into textView and closes the
 * dialog.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.view.ItemListDialog;

class ChannelPickerClickListener implements View.OnClickListener {
    final MeasureViewModel model;
    final TextView textView;

    ChannelPickerClickListener(MeasureViewModel model, TextView textView) {
        this.model = model;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // The list is read from the model on each click, so the dialog shows whatever
        // model.chancelItems holds at that moment.
        final ItemListDialog dialog = new ItemListDialog(model.activity,
                model.activity.getResources().getString(R.string.chancelnum), model.chancelItems);
        dialog.setOnItemClickListener(new ChannelPickerItemClickListener(this, dialog));
        dialog.show();
    }
}
