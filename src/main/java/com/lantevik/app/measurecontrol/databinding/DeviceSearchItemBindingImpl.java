/*
 * Fills a device search row from a BluetoothDevice: the name goes into one text view, and the
 * address, formatted through the device_search_device_item_address string, goes into another.
 * setData stores the device, sets a dirty bit and requests a rebind, while invalidateAll sets a
 * full-refresh bit. executeBindings acts when either bit is set, reading the device and writing
 * both texts. The holder and connected values are stored, but no binding here reads them.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class DeviceSearchItemBindingImpl extends DeviceSearchItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // bond is located by its view id into slot 3; every other slot is filled from a binding tag.
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.bond, 3);
  }

  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView1;

  @NonNull
  private final android.widget.TextView mboundView2;

  public DeviceSearchItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Slot 0 is the root layout, slots 1 and 2 the bound text views, and slot 3 the bond view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DeviceSearchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
      View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[3]
        );
    // Only the tag-bound views have their tags cleared; bond, found by id, is left as it is.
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
    // Ids 33, 11 and 17 route to setHolder, setConnected and setData; any other id returns false.
    if (33 == variableId) {
      setHolder((com.lantevik.app.measurecontrol.ui.vm.DeviceSearchViewModel.ViewHolder) variable);
    }
    else if (11 == variableId) {
      // Unboxing a null here throws, so the connected variable needs a non-null Boolean.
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
   * setHolder and setConnected only store the value, with no dirty bit or rebind, so changing
   * either alone leaves the views unchanged.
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
      // 0x4 is the data bit; together with the full-refresh bit 0x8 it makes the 0xc mask that
      // executeBindings tests.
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
      // Copying and clearing under the lock means a setData made during binding sets a new bit for
      // the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String mDataAddress = null;
    java.lang.String mboundView2AndroidStringDeviceSearchDeviceItemAddressMDataAddress = null;
    java.lang.String mDataName = null;
    android.bluetooth.BluetoothDevice mData = this.mData;

    if ((dirtyFlags & 0xcL) != 0) {



          // A null device leaves name and address null: the name view is emptied, and the null
          // address is still handed to the format string.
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
