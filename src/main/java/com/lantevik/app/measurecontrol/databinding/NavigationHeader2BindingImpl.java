/*
 * Binds a MainViewModel to a navigation header made of an avatar image view, a nickname text view
 * and their frame container. setModel registers the model as observed field 0. The model's
 * property changes come back through onFieldChange, which sets one bit per property in
 * mDirtyFlags. executeBindings then takes and clears those bits and updates only the views whose
 * mask matches. Methods touch mDirtyFlags under synchronized(this).
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NavigationHeader2BindingImpl extends NavigationHeader2Binding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Kept across rebinds: setValue only swaps the model it forwards to, so a model change creates
     * no new listener.
     */
    @Nullable
    private OnClickListenerImpl mModelOnClickUserInfoAndroidViewViewOnClickListener;

    public NavigationHeader2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots (0 headerContainer, 1 avatar, 2 nickname), matching the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NavigationHeader2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.avatar.setTag(null);
        this.headerContainer.setTag(null);
        this.nickname.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial mDirtyFlags with 0x8 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 alone passes each of the masks 0x9, 0xb and 0xd in
                // executeBindings, so every view is rebound.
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
        // Moves the observer from any previous model to this one, so the old model's later changes
        // no longer dirty this binding.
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
        // Per the flag mapping, id 0 (every property may have changed) marks the model bit, 2 the
        // avatar bit and 38 the nickname bit. Other ids return false and request no rebind.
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
            // Because the flags are swapped out inside the lock, a change flagged while the views
            // update lands in mDirtyFlags and is handled on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelAvatar = null;
        com.lantevik.app.measurecontrol.ui.vm.MainViewModel Model = mModel;
        android.view.View.OnClickListener modelOnClickUserInfoAndroidViewViewOnClickListener = null;
        java.lang.String modelNickname = null;

        if ((dirtyFlags & 0xfL) != 0) {

                // Example: an avatar change sets 0x2. Since 0x2 & 0xb is nonzero the avatar is
                // reread, while 0x2 & 0x9 and 0x2 & 0xd are zero, so the listener and nickname are
                // left alone.
                if ((dirtyFlags & 0xbL) != 0) {
                        if (Model != null) {
                            // read model.avatar
                            modelAvatar = Model.getAvatar();
                        }
                }

                // The listener depends only on which model is set, so just the model and
                // invalidate bits trigger it. A null model yields null and both views lose their
                // listener.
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
        // A null model reaches the adapters below as null avatar and nickname values.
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
         * Returns null for a null model, so no listener is installed with nothing to forward to.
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
