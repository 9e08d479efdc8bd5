/*
 * Turns an Order and a ViewHolder into the text of two TextViews and the click handler of a Button
 * in one list row. Each setter stores its value, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears the bits under the object's lock, then updates only the
 * views whose inputs changed. The pay button gets one reusable OnClickListenerImpl, which is
 * pointed at the current holder and forwards clicks to it.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds an Order to the title and summary, and the pay button to the holder's onClickPay. Dirty
 * bits: 0x1 model, 0x2 holder, 0x4 full rebind.
 */
public class FragmentOrderListItemBindingImpl extends FragmentOrderListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView3;
    // listeners
    @Nullable
    private OnClickListenerImpl mHolderOnClickPayAndroidViewViewOnClickListener;

    public FragmentOrderListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a four-slot array with the root layout and the
        // three views that take bound values. Both lookup tables are null, so no included layouts
        // and no id-only views are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentOrderListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed fields, which matches the empty onFieldChange below.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags that mapBindings used to find these views leaves them free for other
        // code.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.Button) bindings[3];
        this.mboundView3.setTag(null);
        this.summary.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root view, so a later bind or lookup on that view returns
        // this object.
        setRootTag(root);
        // Marks everything dirty, so the first pass fills the title, the summary and the button
        // even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs the bit. 0x4 alone matches both the 0x5 and 0x6
                // masks in executeBindings, so it forces every update.
                mDirtyFlags = 0x4L;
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
        // 37 and 33 are the same ids that setModel and setHolder pass to notifyPropertyChanged.
        // Any other id returns false and stores nothing, and a value of the wrong type fails at
        // the cast.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.m.Order) variable);
        }
        else if (33 == variableId) {
            setHolder((com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.m.Order Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        // This only requests the rebind. Calling setModel and setHolder back to back still leads
        // to one pass, which sees the bits 0x3.
        super.requestRebind();
    }

    @Override
    public void setHolder(@Nullable com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel.ViewHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter that runs during this
            // pass therefore keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.m.Order model = mModel;
        com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel.ViewHolder holder = mHolder;
        java.lang.String modelTitle = null;
        java.lang.String modelSummary = null;
        OnClickListenerImpl holderOnClickPayAndroidViewViewOnClickListener = null;

        // 0x5 means the model bit or a full rebind. After setModel alone the bits are 0x1: 0x1 &
        // 0x5 = 0x1 refreshes the texts, while 0x1 & 0x6 = 0 leaves the listener alone.
        if ((dirtyFlags & 0x5L) != 0) {

            if (model != null) {
                // read model.title
                modelTitle = model.getTitle();
                // read model.summary
                modelSummary = model.getSummary();
            }
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // A null holder leaves the listener null, and the button is then given null below. The
            // single OnClickListenerImpl is created on first use and then re-aimed at each new
            // holder.
            if (holder != null) {
                // read holder::onClickPay
                holderOnClickPayAndroidViewViewOnClickListener = (((mHolderOnClickPayAndroidViewViewOnClickListener == null) ? (mHolderOnClickPayAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickPayAndroidViewViewOnClickListener).setValue(holder));
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null model reaches here as null text, which blanks both views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summary, modelSummary);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.mboundView3, holderOnClickPayAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel.ViewHolder value;
        /**
         * For a null holder this returns null instead of itself, so the caller passes no listener
         * at all.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.OrderListViewModel.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings only calls setValue with a non-null holder, so value is set whenever
            // that method attached this listener.
            this.value.onClickPay(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): holder
        flag 2 (0x4L): null
    flag mapping end*/
}
