package com.lantevik.app.measurecontrol.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lantevik.app.measurecontrol.ui.m.ItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Titled list of item names. A tap reports the row's position to the item click listener, which
 * indexes the same list and dismisses the dialog itself.
 */
public class ListSelectDialog extends Dialog {
    private final ListView listView;

    public ListSelectDialog(Context context, String title, List<ItemEntity> items) {
        super(context);
        setTitle(title);
        List<String> names = new ArrayList<>();
        for (ItemEntity item : items) {
            names.add(item.getName());
        }
        listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        setContentView(listView);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }
}
