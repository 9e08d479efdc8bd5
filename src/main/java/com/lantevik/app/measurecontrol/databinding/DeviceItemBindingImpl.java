/*
 * Binds a MeasureOfDeviceLibObject to a device row and writes its device name into two text views.
 * invalidateAll or setMeasureObject raises a bit in dirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the object's lock, then refreshes both
 * texts when either bit is set. The object is not observed, so changes inside it appear only after
 * setMeasureObject or invalidateAll is called again.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class DeviceItemBindingImpl extends DeviceItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the sync_state id to slot 3 of the bindings array, which becomes imageView.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.sync_state, 3);
    }
    private final TextView deviceNameText;
    private final TextView deviceNameText2;
    /* flag mapping
        flag 0 (0x1L): measureObject
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
    private long dirtyFlags = -1;

    public DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private DeviceItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
        );
        this.deviceNameText = (TextView) bindings[1];
        this.deviceNameText.setTag(null);
        this.deviceNameText2 = (TextView) bindings[2];
        this.deviceNameText2.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Forces a first full bind, so both name texts are written even before any measure object
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setMeasureObject(com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject MeasureObject) {
        this.mMeasureObject = MeasureObject;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step, so a setter that runs during the
        // bind sets bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject measureObject = mMeasureObject;
        java.lang.String measureObjectDeviceName = null;

        // Mask 0x3 covers the measureObject bit and the invalidateAll bit. With a null object,
        // both texts are set to null.
        if ((dirtyFlags & 0x3L) != 0) {


                if (measureObject != null) {
                    // read measureObject.deviceName
                    measureObjectDeviceName = measureObject.getDeviceName();
                }


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText, measureObjectDeviceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameText2, measureObjectDeviceName);
        }
    }
}
