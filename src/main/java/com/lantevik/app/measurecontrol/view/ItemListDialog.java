/*
 * Thin subclass of ListSelectDialog that takes any Context and whose setOnItemClickListener only
 * forwards to setItemClickListener, so the list and taps behave as in the parent.
 */
package com.lantevik.app.measurecontrol.view;

import android.content.Context;
import android.widget.AdapterView;

import com.lantevik.app.measurecontrol.ui.m.ItemEntity;

import java.util.List;

/**
 * The older name of ListSelectDialog, with its listener setter named setOnItemClickListener.
 */
public class ItemListDialog extends ListSelectDialog {

    public ItemListDialog(Context context, String title, List<ItemEntity> items) {
        super(context, title, items);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        setItemClickListener(listener);
    }
}
