/*
 * Fills the default data item layout from its two variables. setModel and setHolder store a value,
 * set its dirty bit and request a rebind. executeBindings then shows a date in the first unnamed
 * TextView and sets a click listener on the inner FrameLayout. The model picks the date: its image
 * creation time when imgName is non-empty, otherwise its own creation time. The date is formatted
 * by AppBindingConvertion. The holder supplies the click handler through a reused
 * OnClickListenerImpl. Neither variable is observed, so changes inside them show only after a
 * setter is called again or everything is invalidated.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;

/**
 * Binds a DataViewEntry (model) and a ViewHolder (holder) to the default data item layout. Pending
 * work is tracked as bits in mDirtyFlags: 0x1 is model, 0x2 is holder and 0x4 is everything.
 */
public class MeasureFileListDataItemBindingImpl extends MeasureFileListDataItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id, mapped to their slots 3 to 6 in the bindings array.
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
    /**
     * Slots 1 and 2 have no ids and are kept only by this class, for the date text and the click
     * target.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView2;
    // listeners
    @Nullable
    private OnClickListenerImpl mHolderOnClickStateAndroidViewViewOnClickListener;

    public MeasureFileListDataItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: slot 0 is the root, slots 1 and 2 are the unnamed
        // views, and slots 3 to 6 are the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MeasureFileListDataItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable slot exists, which is why setModel calls no
        // updateRegistration and onFieldChange always returns false.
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
        // root is bindings[0], the same view that setRootTag ties to this binding below.
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is contained in both masks used below (0x5 and 0x6), so every binding runs
                // on the next pass.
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
        // 37 and 33 are the same variable ids that setModel and setHolder pass to
        // notifyPropertyChanged.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.file.DataViewEntry) variable);
        }
        else if (33 == variableId) {
            setHolder((com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only marks bit 0x1. Later changes to fields inside the same DataViewEntry are not seen until
     * setModel or invalidateAll is called again.
     */
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.file.DataViewEntry Model) {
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
        // The flags are taken and cleared under the lock, so a setter called during binding queues
        // a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.lantevik.app.measurecontrol.ui.vm.file.DataViewEntry model = mModel;
        boolean modelInImgNameLengthJavaLangStringLength0 = false;
        java.util.Date modelImgCreateTime = null;
        java.util.Date modelCreatetime = null;
        java.lang.String modelImgName = null;
        int modelImgNameLength = 0;
        com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder holder = mHolder;
        java.util.Date modelInImgNameModelGetImgCreateTimeModelGetCreatetime = null;
        OnClickListenerImpl holderOnClickStateAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null model or null imgName counts as length 0, so the entry creation time is
                // chosen.
                if (model != null) {
                    // read model.imgName
                    modelImgName = model.getImgName();
                }


                // read model.imgName.length()
                modelImgNameLength = ((modelImgName) != null) ? (modelImgName.length()) : (0);


                // read model.imgName.length() > 0
                modelInImgNameLengthJavaLangStringLength0 = (modelImgNameLength) > (0);
            // Example: imgName "a.png" has length 5 > 0, so 0x10 is set and only getImgCreateTime
            // is called. An empty or null name sets 0x8, and only getCreatetime is called.
            if((dirtyFlags & 0x5L) != 0) {
                // 0x10L: the image creation time is shown, 0x8L: the entry creation time is shown
                if(modelInImgNameLengthJavaLangStringLength0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // 0x6 means the holder changed or everything is invalidated. A null holder leaves the
        // listener null, which clears the click handler.
        if ((dirtyFlags & 0x6L) != 0) {



                // One OnClickListenerImpl is created on first use and then reused, with only its
                // holder replaced on each bind.
                if (holder != null) {
                    // read (holder)::onClickState
                    holderOnClickStateAndroidViewViewOnClickListener = (((mHolderOnClickStateAndroidViewViewOnClickListener == null) ? (mHolderOnClickStateAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnClickStateAndroidViewViewOnClickListener).setValue(holder));
                }
        }
        // Only one of the two getters runs per pass, because exactly one of 0x10 and 0x8 was set
        // above.
        if ((dirtyFlags & 0x10L) != 0) {
                // read model.imgCreateTime
                modelImgCreateTime = (model != null) ? (model.getImgCreateTime()) : (null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // read model.createtime
                modelCreatetime = (model != null) ? (model.getCreatetime()) : (null);
        }

        // With a null model both candidates are null, so a null date goes to the converter.
        if ((dirtyFlags & 0x5L) != 0) {
                // read model.imgName.length() > 0 ? model.imgCreateTime : model.createtime
                modelInImgNameModelGetImgCreateTimeModelGetCreatetime = (modelInImgNameLengthJavaLangStringLength0) ? (modelImgCreateTime) : (modelCreatetime);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, AppBindingConvertion.convertLocalDateTimeToString(modelInImgNameModelGetImgCreateTimeModelGetCreatetime));
        }
        // The listener is reset only on holder or full invalidation; a model change leaves the
        // click handler in place.
        if ((dirtyFlags & 0x6L) != 0) {

            AppBindingAdpater.setOnClickListener(this.mboundView2, holderOnClickStateAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder value;
        /**
         * Returns null for a null holder, so the caller installs no listener instead of one that
         * would hit a null value when clicked.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.file.ViewHolder value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the holder that was last set through setValue.
            this.value.onClickState(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
