/*
 * Responds to a tap in the channel dialog by putting the chosen entry's name into the picker's
 * textView and dismissing the dialog.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.view.View;
import android.widget.AdapterView;

import com.lantevik.app.measurecontrol.view.ItemListDialog;

class ChannelPickerItemClickListener implements AdapterView.OnItemClickListener {
    final ChannelPickerClickListener clickListener;
    final ItemListDialog dialog;

    ChannelPickerItemClickListener(ChannelPickerClickListener clickListener, ItemListDialog dialog) {
        this.clickListener = clickListener;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads model.chancelItems, the same list the dialog was built from, so position maps
        // directly to an element without a cast.
        clickListener.textView.setText(clickListener.model.chancelItems.get(position).getName());
        dialog.dismiss();
    }
}
