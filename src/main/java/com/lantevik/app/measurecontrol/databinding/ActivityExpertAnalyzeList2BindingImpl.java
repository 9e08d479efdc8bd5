/*
 * Keeps a list screen's refresh layout and RecyclerView in step with an ExpertAnalyzeViewModel2.
 * setModel and the model's property callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later copies and clears those bits under the instance lock, reads only the
 * getters whose bits are set, and pushes the values into the views. The constructor calls
 * invalidateAll, so the first pass applies every binding.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantevik.app.measurecontrol.R;

public class ActivityExpertAnalyzeList2BindingImpl extends ActivityExpertAnalyzeList2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by tag fill indexes 4 to 7 of the bindings array, after
        // the tagged views at 0 to 3, which is why mapBindings is given 8 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 4);
        sViewsWithIds.put(R.id.radiogroup, 5);
        sViewsWithIds.put(R.id.btnMy, 6);
        sViewsWithIds.put(R.id.btnOther, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityExpertAnalyzeList2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityExpertAnalyzeList2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.xlf.nrl.NsRefreshLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[7]
            , (android.widget.RadioGroup) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Only the tagged views at indexes 0 to 3 have their tag cleared; the id-mapped views at 4
        // to 7, such as backBtn, are not touched here.
        this.activityMyAdviceList.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.recyclerview1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // No model property sets 0x8, but every apply mask below (0x9, 0xb, 0xd) includes
                // it, so a full invalidation re-reads and reapplies every binding.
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
        // Only variable id 37 reaches setModel; any other id returns false and changes nothing,
        // and a value of the wrong type makes the cast throw.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2 Model) {
        // Registers the model as observed local field 0, so its property events come back through
        // onFieldChange; a new object replaces the earlier registration.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2 Model, int fieldId) {
        // Field id 0 sets the same bit as setModel; ids 35 and 46 set single bits that
        // executeBindings reads as isLoadMoring and isRefreshing; any other id returns false, so
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 46) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing in one locked block means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when the model is null: no refresh listener, no adapter,
        // and false for both booleans.
        com.xlf.nrl.NsRefreshLayout.NsRefreshLayoutListener refreshListener = null;
        com.lantevik.app.measurecontrol.ui.vm.ExpertAnalyzeViewModel2 Model = mModel;
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = null;
        boolean loadMoringAndroidXmlNsAppLoadMoringAttrGet = false;
        boolean refreshingAndroidXmlNsAppRefreshingAttrGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {

                    if (Model != null) {
                        // read model.refreshListener
                        refreshListener = Model.getRefreshListener();
                        // read model.adapter
                        adapter = Model.getAdapter();
                    }
            }
            // Worked case: after fieldId 35, dirtyFlags is 0x2; 0x2 & 0x9 is 0, so adapter and
            // listener are not re-read, 0x2 & 0xb is nonzero, so isLoadMoring is read, and 0x2 &
            // 0xd is 0, so only setLoadMoring runs below.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (Model != null) {
                        // read model.loadMoring
                        loadMoringAndroidXmlNsAppLoadMoringAttrGet = Model.isLoadMoring();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (Model != null) {
                        // read model.refreshing
                        refreshingAndroidXmlNsAppRefreshingAttrGet = Model.isRefreshing();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {

            AppBindingAdpater.setLoadMoring(this.activityMyAdviceList, loadMoringAndroidXmlNsAppLoadMoringAttrGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            AppBindingAdpater.setRefreshing(this.activityMyAdviceList, refreshingAndroidXmlNsAppRefreshingAttrGet);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            AppBindingAdpater.setOnRefreshListener(this.activityMyAdviceList, refreshListener, (androidx.databinding.InverseBindingListener)null, (androidx.databinding.InverseBindingListener)null);
            this.recyclerview1.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.loadMoring
        flag 2 (0x4L): model.refreshing
        flag 3 (0x8L): null
    flag mapping end*/
}
