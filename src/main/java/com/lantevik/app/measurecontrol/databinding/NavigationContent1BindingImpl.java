/*
 * Connects four buttons of a navigation layout to click handlers of a MainViewModel through
 * Android data binding. The constructor locates the five views, clears their binding tags and
 * schedules a first pass. setModel, setVariable and model change notifications set bits in
 * mDirtyFlags, and executeBindings later copies and clears those bits under the object lock and
 * reattaches the listeners. Each of the four nested listener classes holds the current model and
 * forwards onClick to one model method. Each listener is created once per binding and then reused
 * by rewriting its model.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

public class NavigationContent1BindingImpl extends NavigationContent1Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // listeners
    @Nullable
    private OnClickListenerImpl mModelOnClickDataExportAndroidViewViewOnClickListener;
    /**
     * Each cached listener is created on the first pass that has a model and then kept, so later
     * passes only swap the model inside it and clicks always reach the most recently bound model.
     */
    @Nullable
    private OnClickListenerImpl1 mModelOnClickConnectAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl2 mModelOnClickAddAndroidViewViewOnClickListener;
    @Nullable
    private OnClickListenerImpl3 mModelOnClickFileLibAndroidViewViewOnClickListener;

    public NavigationContent1BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root for 5 tagged views and returns them in an array indexed by the
        // binding index each view carries; the private constructor reads slots 0 to 4 of that
        // array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                sIncludes, sViewsWithIds));
    }

    private NavigationContent1BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, since only the model at local field 0 is
        // observed; slot 0 is the root LinearLayout and slots 1 to 4 are the buttons in the order
        // the superclass constructor expects.
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[4]
                , (LinearLayout) bindings[0]
        );
        // Clears the tags mapBindings used to find each view, so they are free once mapping is
        // done.
        this.btnConnect.setTag(null);
        this.btnDataExport.setTag(null);
        this.btnLibrary.setTag(null);
        this.btnNew.setTag(null);
        this.root1.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every bit, so the first pass starts with only
        // the 0x2 bit set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwriting rather than OR-ing drops a pending model bit, but 0x2 alone still passes
            // the 0x3 test in executeBindings (0x2 & 0x3 = 0x2), so every listener is rebuilt.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setModel or invalidateAll until executeBindings copies and
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 37 is the generated id of the "model" variable
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(@Nullable MainViewModel Model) {
        // Registers Model as observable local field 0, so its change notifications arrive in
        // onFieldChange with localFieldId 0.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // Flag 0x1 makes the next pass rewire the listeners, e.g. 0x1 & 0x3 = 0x1 is non-zero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 exists; any other id falls through and returns false, so no
                // rebind is requested.
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        switch (fieldId) {
            // 0 means the whole model changed
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // A change reported for a single property id other than 0 leaves the flags untouched,
        // because no bound expression reads an individual model property.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing inside the lock means a setModel arriving during this pass sets
            // fresh bits that cause another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel model = mModel;
        OnClickListenerImpl modelOnClickDataExportAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 modelOnClickConnectAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 modelOnClickAddAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 modelOnClickFileLibAndroidViewViewOnClickListener = null;

        // True when the model was replaced (0x1) or everything was invalidated (0x2).
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model all four locals stay null, so the buttons are given null listeners
            // below.
            if (model != null) {
                // read model::onClickDataExport(view)
                modelOnClickDataExportAndroidViewViewOnClickListener = ((mModelOnClickDataExportAndroidViewViewOnClickListener == null) ? (mModelOnClickDataExportAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickDataExportAndroidViewViewOnClickListener).setValue(model);
                // read model::onClickConnect(view)
                modelOnClickConnectAndroidViewViewOnClickListener = ((mModelOnClickConnectAndroidViewViewOnClickListener == null) ? (mModelOnClickConnectAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mModelOnClickConnectAndroidViewViewOnClickListener).setValue(model);
                // read model::onClickAdd(view)
                modelOnClickAddAndroidViewViewOnClickListener = ((mModelOnClickAddAndroidViewViewOnClickListener == null) ? (mModelOnClickAddAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mModelOnClickAddAndroidViewViewOnClickListener).setValue(model);
                // read model::onClickFileLib(view)
                modelOnClickFileLibAndroidViewViewOnClickListener = ((mModelOnClickFileLibAndroidViewViewOnClickListener == null) ? (mModelOnClickFileLibAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mModelOnClickFileLibAndroidViewViewOnClickListener).setValue(model);
            }
        }
        // Uses the same condition as above so listeners are handed to AppBindingAdpater only on
        // passes that recomputed them.
        if ((dirtyFlags & 0x3L) != 0) {

            AppBindingAdpater.setOnClickListener(this.btnConnect, modelOnClickConnectAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnDataExport, modelOnClickDataExportAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnLibrary, modelOnClickFileLibAndroidViewViewOnClickListener);
            AppBindingAdpater.setOnClickListener(this.btnNew, modelOnClickAddAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/

    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;

        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            // Returns null for a null model so a caller can bind no listener rather than one that
            // would fail on click; the field is overwritten either way.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null model, so value is set before
            // this listener reaches a button.
            this.value.onClickDataExport(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;

        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickConnect on whichever model the latest binding pass stored.
            this.value.onClickConnect(arg0);
        }
    }

    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener {
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;

        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickAdd on whichever model the latest binding pass stored.
            this.value.onClickAdd(arg0);
        }
    }

    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener {
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;

        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClickFileLib on whichever model the latest binding pass stored.
            this.value.onClickFileLib(arg0);
        }
    }
}
