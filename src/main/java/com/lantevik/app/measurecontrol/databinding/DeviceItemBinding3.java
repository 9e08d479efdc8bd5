/*
 * Binds one BluetoothDevice to a list row: the device's name goes into one text view, and its
 * address, wrapped in a formatted string resource, goes into another. setDevice stores the device
 * and sets a dirty bit. executeBindings later reads and clears the dirty bits under the object
 * lock and then writes the views. No observable fields are registered, so views change only
 * through setDevice or invalidateAll.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.bluetooth.BluetoothDevice;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;

public class DeviceItemBinding3 extends DeviceItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // Bit 2: device, bit 3: rebind everything.
    private long mDirtyFlags = -1L;
    private final LinearLayout mRootView;
    private final TextView mNameView;
    private final TextView mAddressView;

    public DeviceItemBinding3(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills four slots: the root and the two text views, found by their layout
        // tags, plus the view with id bond at slot 3, taken from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DeviceItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero is the count of observable local fields, which is why onFieldChange can return
        // false; the bond view is handed to the superclass.
        super(bindingComponent, root, 0,
                (TextView) bindings[3]);
        this.mRootView = (LinearLayout) bindings[0];
        this.mRootView.setTag(null);
        this.mNameView = (TextView) bindings[1];
        this.mNameView.setTag(null);
        this.mAddressView = (TextView) bindings[2];
        this.mAddressView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setDevice(BluetoothDevice device) {
        this.device = device;
        synchronized (this) {
            // The bit is OR-ed in rather than assigned, so other dirty bits already pending are
            // kept for the next pass.
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String nameNullable = null;
        String addressNullable = null;
        synchronized (this) {
            // The flags are copied and zeroed under the lock, so a setDevice arriving during this
            // pass sets a fresh bit for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BluetoothDevice device = this.device;
        String stringAddress = null;

        // 12 is 4|8, so this block runs when the device changed or a full rebind was requested.
        // With a null device both strings stay null, but the address format string is still
        // applied to the null address.
        if ((dirtyFlags & 12L) != 0L) {
            if (device != null) {
                nameNullable = device.getName();
                addressNullable = device.getAddress();
            }

            stringAddress = this.mAddressView.getResources().getString(R.string.device_search_device_item_address, addressNullable);
        }

        if ((dirtyFlags & 12L) != 0L) {
            TextViewBindingAdapter.setText(this.mNameView, nameNullable);
            TextViewBindingAdapter.setText(this.mAddressView, stringAddress);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The bond id maps to slot 3 of the four-slot bindings array passed to the superclass.
        sViewsWithIds.put(R.id.bond, 3);
    }
}
