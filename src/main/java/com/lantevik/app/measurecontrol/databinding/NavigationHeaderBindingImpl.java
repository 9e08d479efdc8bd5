/*
 * Connects a MainViewModel to the header views (an avatar image, a nickname text and the frame
 * holding them). Assigning the model subscribes to it as local field 0. Each property change it
 * reports is turned by onFieldChange into a bit in mDirtyFlags. executeBindings consumes those
 * bits and refreshes only the views tied to them. All flag updates take the lock on this binding.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NavigationHeaderBindingImpl extends NavigationHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * One listener instance survives rebinds; only the model it calls into is replaced through
     * setValue.
     */
    @Nullable
    private OnClickListenerImpl mModelOnClickUserInfoAndroidViewViewOnClickListener;

    public NavigationHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The three mapped views arrive as headerContainer at 0, avatar at 1 and nickname at 2,
        // the order the private constructor casts them in.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.headerContainer.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting flags with 0x8 and queues the initial bind of every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment; 0x8 falls inside masks 0x9, 0xb and 0xd, so the next
                // executeBindings refreshes the listener, image and text together.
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
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model) {
        // Re-targets the property observer before storing the model, so a replaced model stops
        // marking this binding dirty.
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
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MainViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model, int fieldId) {
        // Following the flag mapping, 0 (all properties) sets the model bit, 2 the avatar bit and
        // 38 the nickname bit. Unknown ids return false, so nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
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
            // Copying and zeroing under the lock keeps a change raised during the view updates for
            // a later pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAvatar = null;
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model = mModel;
        android.view.View.OnClickListener modelOnClickUserInfoAndroidViewViewOnClickListener = null;
        java.lang.String modelNickname = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // Example: a nickname change sets 0x4. Since 0x4 & 0xd is nonzero the text is
                // refreshed, but 0x4 & 0xb and 0x4 & 0x9 are zero, so the image and listener are
                // not touched.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (Model != null) {
                            // read model.avatar
                            modelAvatar = Model.getAvatar();
                        }
                }

                // Property changes never alter the listener, so it is rebuilt only on the model or
                // invalidate bit. With no model it becomes null and clears the click handling on
                // both views.
                if ((dirtyFlags & 0x9L) != 0) {
                        // read (model != null ? model::onClickUserInfo : null)
                        modelOnClickUserInfoAndroidViewViewOnClickListener = ((Model) != (null)) ? (((mModelOnClickUserInfoAndroidViewViewOnClickListener == null) ? (mModelOnClickUserInfoAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mModelOnClickUserInfoAndroidViewViewOnClickListener).setValue(Model)) : (null);
                }

                if ((dirtyFlags & 0xdL) != 0) {
                        if (Model != null) {
                            // read model.nickname
                            modelNickname = Model.getNickname();
                        }
                }
        }
        // Views are written outside the lock; with no model the image and text adapters receive
        // null.
        if ((dirtyFlags & 0x9L) != 0) {

            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.avatar, modelOnClickUserInfoAndroidViewViewOnClickListener);
            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.nickname, modelOnClickUserInfoAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.image(this.avatar, modelAvatar, 0, 0);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, modelNickname);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MainViewModel value;
        /**
         * Yields null when given no model, so the views get no listener rather than one with
         * nothing to call.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MainViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.value.onClickUserInfo(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): model.avatar
        flag 2 (0x4L): model.nickname
        flag 3 (0x8L): null
    flag mapping end*/
}
