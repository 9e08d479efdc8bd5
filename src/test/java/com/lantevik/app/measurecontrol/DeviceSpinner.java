package com.lantevik.app.measurecontrol;

import android.widget.AbsSpinner;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAbsSpinner;

/** A phone's spinner reports a selection only for an item its adapter holds; Robolectric's reports any position. */
@Implements(AbsSpinner.class)
public class DeviceSpinner extends ShadowAbsSpinner {
    @RealObject
    private AbsSpinner spinner;

    @Implementation
    @Override
    protected void setSelection(int position) {
        if (spinner.getAdapter() != null && position >= 0 && position < spinner.getAdapter().getCount()) {
            super.setSelection(position);
        }
    }
}
