package com.lantevik.app.measurecontrol.view;

import android.app.Activity;
import android.widget.AdapterView;

import com.lantevik.app.measurecontrol.ui.m.ItemEntity;

import java.util.List;

/**
 * The settings screen's name for ListSelectDialog, with its listener setter named
 * setOnItemClickListener.
 */
public class ChooseDialog extends ListSelectDialog {

    public ChooseDialog(Activity activity, String title, List<ItemEntity> items) {
        super(activity, title, items);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        setItemClickListener(listener);
    }
}
