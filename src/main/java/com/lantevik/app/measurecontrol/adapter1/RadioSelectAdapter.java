/*
 * Shows a single-choice list where each row displays the item's name and its check state follows
 * the item's selected flag.
 */
package com.lantevik.app.measurecontrol.adapter1;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.entity.ItemEntity;

/**
 * 选项列表: one checkable row per item, checked when the item is selected.
 */
public class RadioSelectAdapter extends BaseQuickAdapter<ItemEntity, BaseViewHolder> {

    public RadioSelectAdapter() {
        super(R.layout.item_select_dialog);
    }

    @Override
    protected void convert(BaseViewHolder holder, ItemEntity item) {
        holder.setText(R.id.tvName, item.getName());
        // setChecked targets the same tvName view as the text, so that view must be Checkable.
        holder.setChecked(R.id.tvName, item.isSelect());
    }
}
