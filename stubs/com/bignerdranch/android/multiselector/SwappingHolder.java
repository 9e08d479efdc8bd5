/*
 * Stand-in for recyclerview-multiselect (com.bignerdranch.android:recyclerview-multiselect; the
 * served 0.2 is built on android.support.v7 and cannot load with androidx): SwappingHolder, a
 * RecyclerView row whose background swaps to a selection background while its MultiSelector is in
 * selection mode, tinted when the row is selected.
 */
package com.bignerdranch.android.multiselector;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SwappingHolder extends RecyclerView.ViewHolder implements SelectableHolder {

    private final Drawable defaultBackground;
    private boolean selectable;

    public SwappingHolder(View itemView, MultiSelector multiSelector) {
        super(itemView);
        defaultBackground = itemView.getBackground();
        multiSelector.track(this);
    }

    @Override
    public void setSelectable(boolean selectable) {
        if (this.selectable == selectable) {
            return;
        }
        this.selectable = selectable;
        if (selectable) {
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_activated}, new ColorDrawable(Color.argb(0x55, 0x88, 0x88, 0x88)));
            background.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
            itemView.setBackground(background);
        } else {
            itemView.setBackground(defaultBackground);
            itemView.setActivated(false);
        }
    }

    @Override
    public void setActivated(boolean activated) {
        itemView.setActivated(activated);
    }
}
