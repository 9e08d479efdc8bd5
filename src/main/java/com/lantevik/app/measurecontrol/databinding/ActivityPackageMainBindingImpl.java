/*
 * Keeps the package screen's views in step with a PackageMainViewModel. setModel registers the
 * model as the only observable, at local field 0, and each property change it reports sets one bit
 * in mDirtyFlags. requestRebind later runs executeBindings, which takes and clears the bits under
 * the lock. It reads from the model only the properties whose own bit, the model bit or the
 * invalidate-all bit is set, then pushes them to the refresh layout, the RecyclerView, the expiry
 * text and the recharge frame. With a null model the flags stay false, the adapter, listener and
 * text stay null, and the recharge frame is GONE.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.PackageMainViewModel;
import com.xlf.nrl.NsRefreshLayout;

/**
 * Binding for the default activity_package_main layout, which has the same slots as the sw600dp
 * one.
 */
public class ActivityPackageMainBindingImpl extends ActivityPackageMainBinding  {

    /**
     * Null because the layout includes no other layouts, so mapBindings has no included bindings
     * to set up.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists the views found by id rather than by binding tag; the number is the view's slot in
        // the bindings array.
        sViewsWithIds = new SparseIntArray();
        // button_recharge goes to slot 5; the super constructor below reads that slot as its third
        // view.
        sViewsWithIds.put(R.id.button_recharge, 5);
    }
    // views
    @NonNull
    private final FrameLayout rechargeFrame;

    public ActivityPackageMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array, one slot for each index 0 to 5 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityPackageMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the one observable slot that setModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (NsRefreshLayout) bindings[2]
            , (LinearLayout) bindings[0]
            , (TextView) bindings[5]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[3]
            );
        // Each bound view has its tag set to null once mapBindings has located it.
        this.activityMyAdviceList.setTag(null);
        this.activityWalletMain.setTag(null);
        this.expiryDate.setTag(null);
        // The recharge frame is not passed to the super constructor, so this class keeps its own
        // reference for the visibility binding.
        this.rechargeFrame = (FrameLayout) bindings[4];
        this.rechargeFrame.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x20 alone is enough: every mask tested in
                // executeBindings contains 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // mDirtyFlags starts as all ones, so a binding reports pending work from the moment it
            // is created.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37: model variable
        if (37 == variableId) {
            // The cast throws ClassCastException if id 37 is passed anything other than a
            // PackageMainViewModel or null.
            setModel((PackageMainViewModel) variable);
        }
        else {
            // Any other id is left alone, and false tells the caller that this binding has no such
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PackageMainViewModel Model) {
        // Runs before the field is assigned. It moves the slot-0 listener from the old model to
        // the new one, so later changes to the model reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new model refreshes all five
            // bindings.
            mDirtyFlags |= 0x1L;
        }
        // Tells anyone observing this binding that its model property (id 37) changed.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable this binding registers, so any other localFieldId is
        // ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((PackageMainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(PackageMainViewModel Model, int fieldId) {
        // whole model changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // model.expiryDate
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // model.loadMoring
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // model.refreshing
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // model.showButton
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // A field id not listed here sets no bit and returns false, so the change causes no
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // binding runs sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        boolean isRefreshing = false;
        boolean isLoadMoring = false;
        RecyclerView.Adapter modelAdapter = null;
        NsRefreshLayout.NsRefreshLayoutListener modelRefreshListener = null;
        String modelExpiryDate = null;
        int rechargeFrameVisibility = 0;
        PackageMainViewModel model = mModel;
        boolean modelShowButton = false;

        // 0x3f covers all six tracked bits (model, the four properties, invalidate-all). Without
        // any of them, every read is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The refresh listener and adapter have no bits of their own, so they are read again
            // only when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x21L) != 0) {
                if (model != null) {
                    // read model.refreshListener
                    modelRefreshListener = model.getRefreshListener();
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (model != null) {
                    // read model.loadMoring
                    isLoadMoring = model.isLoadMoring();
                }
            }
            // Example: if only refreshing changed, dirtyFlags is 0x8. Only the 0x29 mask matches,
            // so only isRefreshing is read and only setRefreshing runs further down.
            if ((dirtyFlags & 0x29L) != 0) {
                if (model != null) {
                    // read model.refreshing
                    isRefreshing = model.isRefreshing();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (model != null) {
                    // read model.expiryDate
                    modelExpiryDate = model.getExpiryDate();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (model != null) {
                    // read model.showButton
                    modelShowButton = model.isShowButton();
                }
                // Bits 0x40 and 0x80 mark the false and true branch of showButton in the local
                // copy of the flags.
                if((dirtyFlags & 0x31L) != 0) {
                    if(modelShowButton) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read ModelShowButton ? View.VISIBLE : View.GONE
                    rechargeFrameVisibility = ((modelShowButton) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view update below uses the same mask as the read above it, so a view is touched
        // only when a value it shows may have changed.
        if ((dirtyFlags & 0x25L) != 0) {
            AppBindingAdpater.setLoadMoring(this.activityMyAdviceList, isLoadMoring);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            AppBindingAdpater.setRefreshing(this.activityMyAdviceList, isRefreshing);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The two InverseBindingListener arguments are passed as null, so no two-way binding
            // is attached to the refresh layout.
            AppBindingAdpater.setOnRefreshListener(this.activityMyAdviceList, modelRefreshListener, (InverseBindingListener) null, (InverseBindingListener) null);
            this.recyclerview.setAdapter(modelAdapter);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // A null expiry date from a missing model is passed on as null text.
            TextViewBindingAdapter.setText(this.expiryDate, modelExpiryDate);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The frame is GONE rather than INVISIBLE when showButton is false, so it takes up no
            // layout space.
            this.rechargeFrame.setVisibility(rechargeFrameVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.expiryDate
        flag 2 (0x4L): model.loadMoring
        flag 3 (0x8L): model.refreshing
        flag 4 (0x10L): model.showButton
        flag 5 (0x20L): null
        flag 6 (0x40L): model.showButton is false
        flag 7 (0x80L): model.showButton is true
    flag mapping end*/
}
