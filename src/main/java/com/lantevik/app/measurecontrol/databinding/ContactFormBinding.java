/*
 * Binds a LoginPresenter to a form with two text inputs, three buttons, a label and a divider. It
 * copies presenter values into the views, writes edited text back through two inverse listeners,
 * and forwards clicks to presenter methods. The mDirtyFlags bitmask, guarded by
 * synchronized(this), links the parts. setViewModel and onViewModelChanged OR bits into it and
 * request a rebind, and executeBindings takes and clears the bits, then updates only the views
 * whose mask overlaps them. The constructor calls invalidateAll, which sets bit 0x40, so the first
 * pass updates every view and attaches the text watchers.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.viewmodel.LoginPresenter;

public class ContactFormBinding extends AbstractFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the logo and name view ids to slots 7 and 8 so mapBindings finds those views by id;
     * they become the ImageView and TextView passed to the superclass and receive no bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.logo, 7);
        sViewsWithIds.put(R.id.name, 8);
    }
    // listeners
    private CancelClickListener cancelListener;
    private SaveClickListener saveListener;
    private ClearClickListener clearListener;
    private SubmitClickListener submitListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener firstTextWatcher = new androidx.databinding.InverseBindingListener() {
        // Runs when primaryInput's text changes and passes the new text to setPhoneNumber; while
        // no presenter is bound the edit is dropped, and the field is copied to a local first so
        // the null check and the call see the same presenter.
        @Override
        public void onChange() {
            // Inverse of viewModel.phoneNumber
            //         is viewModel.setPhoneNumber((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(primaryInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginPresenter viewModel = ContactFormBinding.this.viewModel;
            // viewModel.setPhoneNumber(callbackArg0)
            viewModelJavaLangObjectNull = (viewModel) != (null);



            if (viewModelJavaLangObjectNull) {


                viewModel.setPhoneNumber(((java.lang.String) (callbackArg0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener secondTextWatcher = new androidx.databinding.InverseBindingListener() {
        // Same as the watcher above, but reads secondaryInput and passes its text to setPackageId.
        @Override
        public void onChange() {
            // Inverse of viewModel.packageId
            //         is viewModel.setPackageId((java.lang.String) callbackArg0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondaryInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginPresenter viewModel = ContactFormBinding.this.viewModel;
            // viewModel.setPackageId(callbackArg0)
            viewModelJavaLangObjectNull = (viewModel) != (null);



            if (viewModelJavaLangObjectNull) {


                viewModel.setPackageId(((java.lang.String) (callbackArg0)));
            }
        }
    };

    /**
     * Starts with every bit set, but invalidateAll in the constructor overwrites it with 0x40; the
     * bit meanings are listed in the flag mapping at the end of the class.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and collects 9 views into an array indexed by slot, which the
     * private constructor then casts.
     */
    public ContactFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ContactFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count 1 reserves one observable slot, slot 0, for the presenter; the order of
        // the casts ties each array slot to a superclass parameter, and slot 0, the root itself,
        // becomes divider.
        super(bindingComponent, root, 1
                , (android.widget.EditText) bindings[1]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[0]
                , (android.widget.Button) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.EditText) bindings[3]
                , (android.widget.Button) bindings[6]
        );
        // Clearing the tags that mapBindings used to locate the views leaves those tags free, and
        // setRootTag marks the root as belonging to this binding.
        this.primaryInput.setTag(null);
        this.primaryButton.setTag(null);
        this.primaryLabel.setTag(null);
        this.divider.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondaryInput.setTag(null);
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
        // Assigns rather than ORs, but every mask in executeBindings includes 0x40, so a full pass
        // still runs each block; for example 0x40 & 0x43 is nonzero.
        mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onViewModelChanged((LoginPresenter) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(LoginPresenter ViewModel, int fieldId) {
        // Field id 0 means the whole presenter changed and sets 0x1, which is part of every mask;
        // each other id sets one bit, so id 13 sets 0x4 and only the 0x45 block, the label's text,
        // is redone. Returning true tells the base class to schedule a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 21: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 13: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 22: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 23: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 7: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable LoginPresenter ViewModel) {
        // Moves observation from the old presenter to the new one, so later property notifications
        // arrive at onFieldChange under slot 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CancelClickListener viewModelOnChooseCountryClick = null;
        ClearClickListener viewModelOnWeChatLoginClick = null;
        SubmitClickListener viewModelOnBindPhoneClick = null;
        SaveClickListener viewModelOnGetCodeClick = null;
        java.lang.String viewModelPhoneNumber = null;
        java.lang.String viewModelPackageId = null;
        java.lang.String viewModelNickname = null;
        java.lang.String viewModelRegionCode = null;
        boolean viewModelCodeButtonEnabled = false;
        boolean viewModelPrimaryButtonEnabled = false;
        boolean viewModelLoginSuccess = false;
        LoginPresenter viewModel = this.viewModel;

        // 0x7f covers all seven bits. When the presenter is null the locals keep null and false,
        // so text is cleared, buttons are disabled and click listeners are removed.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Mask 0x41 matches only a new presenter or a full pass, so phone number, package id
            // and these three handlers are not re-read on single property notifications.
            if (((dirtyFlags & 0x41L) != 0) && (viewModel != null)) {
                // read viewModel::onChooseCountryClick
                if (cancelListener == null) {
                    cancelListener = new CancelClickListener();
                }
                // setValue returns null for a null presenter; otherwise it returns the same reused
                // listener.
                viewModelOnChooseCountryClick = cancelListener.setValue(viewModel);
                // read viewModel.phoneNumber
                viewModelPhoneNumber = viewModel.getPhoneNumber();
                // read viewModel.packageId
                viewModelPackageId = viewModel.getPackageId();
                // read viewModel::onWeChatLoginClick
                if (clearListener == null) {
                    clearListener = new ClearClickListener();
                }
                viewModelOnWeChatLoginClick = clearListener.setValue(viewModel);
                // read viewModel::onBindPhoneClick
                if (submitListener == null) {
                    submitListener = new SubmitClickListener();
                }
                viewModelOnBindPhoneClick = submitListener.setValue(viewModel);
            }
            if (((dirtyFlags & 0x51L) != 0) && (viewModel != null)) {
                // read viewModel::onGetCodeClick
                if (saveListener == null) {
                    saveListener = new SaveClickListener();
                }
                viewModelOnGetCodeClick = saveListener.setValue(viewModel);
                // read viewModel.primaryButtonEnabled
                viewModelPrimaryButtonEnabled = viewModel.isSubmitEnabled();
            }
            if (((dirtyFlags & 0x49L) != 0) && (viewModel != null)) {
                // read viewModel.loginSuccess
                viewModelLoginSuccess = viewModel.isLoginSuccess();
            }
            if (((dirtyFlags & 0x61L) != 0) && (viewModel != null)) {
                // read viewModel.nickname
                viewModelNickname = viewModel.getNickname();
            }
            if (((dirtyFlags & 0x43L) != 0) && (viewModel != null)) {
                // read viewModel.codeButtonEnabled
                viewModelCodeButtonEnabled = viewModel.isCodeButtonEnabled();
            }
            if (((dirtyFlags & 0x45L) != 0) && (viewModel != null)) {
                // read viewModel.regionCode
                viewModelRegionCode = viewModel.getRegionCode();
            }
        }

        // Each mask below combines the presenter bit 0x1, the full-pass bit 0x40 and one property
        // bit from the flag mapping.
        if ((dirtyFlags & 0x43L) != 0) {
            this.primaryInput.setEnabled(viewModelCodeButtonEnabled);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.primaryInput, viewModelPhoneNumber);
            // The click handlers go through the project's
            // BindingAdapters2.setDebouncedClickListener rather than being set on the views
            // directly.
            com.lantevik.app.measurecontrol.databinding.BindingAdapters2.setDebouncedClickListener(this.primaryLabel, viewModelOnChooseCountryClick);
            com.lantevik.app.measurecontrol.databinding.BindingAdapters2.setDebouncedClickListener(this.secondaryButton, viewModelOnWeChatLoginClick);
            TextViewBindingAdapter.setText(this.secondaryInput, viewModelPackageId);
            com.lantevik.app.measurecontrol.databinding.BindingAdapters2.setDebouncedClickListener(this.tertiaryButton, viewModelOnBindPhoneClick);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watchers never change, so they are attached only on a full pass and are not
            // re-added on every rebind.
            TextViewBindingAdapter.setTextWatcher(this.primaryInput, null, null, null, firstTextWatcher);
            TextViewBindingAdapter.setTextWatcher(this.secondaryInput, null, null, null, secondTextWatcher);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.primaryButton.setEnabled(viewModelPrimaryButtonEnabled);
            // ViewBindingAdapter.setOnClick also sets clickable from the flag, so the button stops
            // taking clicks while it is disabled.
            ViewBindingAdapter.setOnClick(this.primaryButton, viewModelOnGetCodeClick, viewModelPrimaryButtonEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.primaryButton, viewModelNickname);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.primaryLabel, viewModelRegionCode);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.secondaryButton.setEnabled(viewModelLoginSuccess);
        }
    }
    // Listener Stub Implementations
    public static class ClearClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        /**
         * Stores the presenter and returns this listener, or null when the presenter is null, so a
         * null presenter leaves the view with no listener.
         */
        public ClearClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because the listener is installed only when setValue returned
            // this.
            this.value.onWeChatLoginClick(arg0); 
        }
    }
    /**
     * Forwards clicks to onChooseCountryClick; setValue follows the same null rule as above.
     */
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public CancelClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChooseCountryClick(arg0); 
        }
    }
    /**
     * Forwards clicks to onGetCodeClick; used on primaryButton together with its enabled flag.
     */
    public static class SaveClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public SaveClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGetCodeClick(arg0); 
        }
    }
    /**
     * Forwards clicks to onBindPhoneClick; installed on tertiaryButton.
     */
    public static class SubmitClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public SubmitClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBindPhoneClick(arg0); 
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.codeButtonEnabled
        flag 2 (0x4L): viewModel.regionCode
        flag 3 (0x8L): viewModel.loginSuccess
        flag 4 (0x10L): viewModel.primaryButtonEnabled
        flag 5 (0x20L): viewModel.nickname
        flag 6 (0x40L): null
    flag mapping end*/
}
