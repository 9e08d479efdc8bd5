/*
 * Shows a Bluetooth device in a search row: its name in one text view and its address, passed
 * through the device_search_device_item_address format, in a second. setData records the device,
 * marks a dirty bit and asks for a rebind, and invalidateAll marks a full-refresh bit. Whenever
 * either bit is set, executeBindings reads the device and rewrites both texts. Holder and
 * connected are kept in fields, but no binding in this class uses them.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class DeviceSearchItemBindingSw600dpImpl extends DeviceSearchItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The bond view is looked up by its view id and placed in slot 3; the other slots come from
    // binding tags.
    sViewsWithIds.put(R.id.bond, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  public DeviceSearchItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Four slots: 0 holds the root layout, 1 and 2 the two bound text views, and 3 the bond view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DeviceSearchItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        );
    // Tags are cleared only on the views found by tag; bond was found by id and keeps its tag.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Ids 33, 11 and 17 dispatch to setHolder, setConnected and setData; an unknown id returns
    // false.
    if (33 == variableId) {
      setHolder((com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel.ViewHolder) variable);
    }
    else if (11 == variableId) {
      // A null variable would throw when unboxed to boolean, so a non-null Boolean is required.
      setConnected((boolean) variable);
    }
    else if (17 == variableId) {
      setData((android.bluetooth.BluetoothDevice) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Like setConnected, this only assigns the field; no flag is set and no rebind is requested, so
   * the views stay as they are.
   */
  public void setHolder(@Nullable com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel.ViewHolder Holder) {
    this.mHolder = Holder;
  }

  public void setConnected(boolean Connected) {
    this.mConnected = Connected;
  }

  public void setData(@Nullable android.bluetooth.BluetoothDevice Data) {
    this.mData = Data;
    synchronized(this) {
      // The data bit 0x4 combines with the full-refresh bit 0x8 into the 0xc mask checked in
      // executeBindings.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // The snapshot and reset happen under the lock, so a setData arriving mid-bind marks a new
      // bit for a later pass.
      mDirtyFlags = 0;
    }
    java.lang.String mDataAddress = null;
    java.lang.String mboundView2AndroidStringDeviceSearchDeviceItemAddressMDataAddress = null;
    java.lang.String mDataName = null;
    android.bluetooth.BluetoothDevice mData = this.mData;

    if ((dirtyFlags & 0xcL) != 0) {



          // With no device, name and address stay null: the name text is cleared, and the address
          // argument given to the format string is null.
          if (mData != null) {
            // read mData.name
            mDataName = mData.getName();
            // read mData.address
            mDataAddress = mData.getAddress();
          }


          // read R.string.device_search_device_item_address
          mboundView2AndroidStringDeviceSearchDeviceItemAddressMDataAddress = ((mboundView2.getResources().getString(R.string.device_search_device_item_address, mDataAddress)));
    }
    if ((dirtyFlags & 0xcL) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mDataName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2AndroidStringDeviceSearchDeviceItemAddressMDataAddress);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 2 (0x4L): data
      flag 3 (0x8L): null
    flag mapping end*/
}
