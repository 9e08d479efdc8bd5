/*
 * Stand-in for recyclerview-multiselect (com.bignerdranch.android:recyclerview-multiselect; the
 * served 0.2 is built on android.support.v7 and cannot load with androidx): SelectableHolder, a row
 * that a MultiSelector can select.
 */
package com.bignerdranch.android.multiselector;

public interface SelectableHolder {
    void setSelectable(boolean selectable);

    void setActivated(boolean activated);

    int getAdapterPosition();

    long getItemId();
}
