/*
 * Connects the image row layout to an ImageViewEntry model and a ViewHolder through a bit set:
 * setModel marks 0x1, setHolder marks 0x2 and invalidateAll marks 0x4, and each then requests a
 * rebind. executeBindings takes and clears that set. It refreshes the creation-date text in
 * mboundView1 when 0x5 matches and the click listener on mboundView2 when 0x6 matches; the
 * listener calls the holder's onClickState. Each method touches mDirtyFlags only while holding the
 * instance lock.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;

public class MeasureFileListImgItemBindingSw600dpImpl extends MeasureFileListImgItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each id maps to a fixed slot of the 7-slot array built by mapBindings. Slots 3 to 6 feed the
     * superclass views, slot 0 is the root, and slots 1 and 2 are the bound views that have no
     * ids.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.file_type, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.sync_state, 5);
        sViewsWithIds.put(R.id.state, 6);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl mHolderOnClickStateAndroidViewViewOnClickListener;

    public MeasureFileListImgItemBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MeasureFileListImgItemBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Queues an initial full pass so the row is filled without waiting for a setter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment is enough: bit 0x4 falls within both 0x5 and 0x6, so it
                // covers the model and holder updates as well.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so a fresh binding reports pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; known ids cast the value, so an object of the wrong type
        // throws.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.file.ImageViewEntry) variable);
        }
        else if (33 == variableId) {
            setHolder((com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.file.ImageViewEntry Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }
    public void setHolder(@Nullable com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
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
            // The pending bits are taken and zeroed while locked, so a setter racing with this
            // pass leaves its bit for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lantevik.app.measurecontrol.ui.vm.file.ImageViewEntry model = mModel;
        java.util.Date modelCreatetime = null;
        com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder holder = mHolder;
        OnClickListenerImpl holderOnClickStateAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model keeps the date null.
                if (model != null) {
                    // read model.createtime
                    modelCreatetime = model.getCreatetime();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // One listener is reused across passes. With a null holder setValue yields null,
                // and null is handed on to the adapter.
                if (holder != null) {
                    // read (holder)::onClickState
                    holderOnClickStateAndroidViewViewOnClickListener = (((mHolderOnClickStateAndroidViewViewOnClickListener == null) ? (mHolderOnClickStateAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickStateAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, AppBindingConvertion.convertLocalDateTimeToString(modelCreatetime));
        }
        // Runs only for a holder change or a full refresh.
        if ((dirtyFlags & 0x6L) != 0) {

            AppBindingAdpater.setOnClickListener(this.mboundView2, holderOnClickStateAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder value;
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder value) {
            this.value = value;
            // Returning null for a null holder avoids binding a listener whose onClick would
            // dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickState(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
