package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.view.View;
import android.widget.TextView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.view.ItemListDialog;

import java.util.List;

class InputModeTipClickListener implements View.OnClickListener {
    final MeasureViewModel model;
    final List items;
    final TextView textView;

    InputModeTipClickListener(MeasureViewModel model, List items, TextView textView) {
        this.model = model;
        this.items = items;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // Kept in model.inputModeDialog, not a local, so the item listener can dismiss it later. Each
        // click replaces the previous dialog.
        model.inputModeDialog = new ItemListDialog(model.activity,
                model.activity.getResources().getString(R.string.activity_label_input_modeTip), items);
        model.inputModeDialog.setOnItemClickListener(new InputModeTipItemClickListener(this));
        model.inputModeDialog.show();
    }
}
