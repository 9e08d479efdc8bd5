/*
 * Binds a LoginPresenter to a login form in both directions. Presenter values flow into the views
 * in executeBindings, and edits in the two text inputs flow back through inverse listeners that
 * call the presenter's setters. setViewModel, an observed property change reported through
 * onFieldChange, and invalidateAll each mark bits in dirtyFlags. requestRebind later runs
 * executeBindings, which takes and clears those bits and refreshes only the views whose mask they
 * hit. Four small listener classes route button clicks to presenter methods; each is created once
 * and repointed at the current presenter on every rebind.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.lantevik.app.measurecontrol.ui.viewmodel.LoginPresenter;

public class FormBinding extends AbstractFormBinding {

    /**
     * Both are null, so mapBindings locates views only through their binding tags, with no
     * included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    // variables
    private PrimaryClickListener primaryClickListener;
    private ActionClickListener actionClickListener;
    private SecondaryClickListener secondaryClickListener;
    private CancelClickListener cancelClickListener;
    /**
     * Runs on each text change of the primary input once setTextWatcher has installed it, and
     * copies the new text into the presenter. With no presenter set, the edit is dropped.
     */
    private InverseBindingListener primaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPhoneNumber()
            //         is viewModel.setPhoneNumber(phone)
            java.lang.String phone = TextViewBindingAdapter.getTextString(primaryInput);
            // localize variables for thread safety
            // viewModel
            LoginPresenter viewModel = FormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPhoneNumber(phone);
            }
        }
    };
    /**
     * Same pattern for the secondary input, which feeds setPackageId.
     */
    private InverseBindingListener secondaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPackageId()
            //         is viewModel.setPackageId(pkg)
            java.lang.String pkg = TextViewBindingAdapter.getTextString(secondaryInput);
            // localize variables for thread safety
            // viewModel
            LoginPresenter viewModel = FormBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setPackageId(pkg);
            }
        }
    };
    /**
     * Bit set of pending updates: 0x1 is the whole presenter, 0x2 to 0x20 are single observed
     * properties, and 0x40 is a full rebind. The starting value -1 is replaced by 0x40 when the
     * constructor calls invalidateAll, before any bind runs.
     */
    private long dirtyFlags = -1;

    public FormBinding(DataBindingComponent bindingComponent, View root) {
        // Seven tagged views are expected, at indexes 0 to 6, and the private constructor casts
        // each one to its widget type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A slot count of 1 reserves one observed field: the presenter, at slot 0. The index order
        // must match the layout's tags; for example, bindings[1] is cast to the primary EditText
        // and bindings[0] is the divider. The two nulls fill the country image and country text
        // parameters.
        super(bindingComponent, root, 1
                , (EditText) bindings[1]
                , (Button) bindings[6]
                , (TextView) bindings[2]
                , (View) bindings[0]
                , (Button) bindings[4]
                , null
                , null
                , (EditText) bindings[3]
                , (Button) bindings[5]
        );
        // Clearing each tag removes the marker mapBindings used to find that view.
        this.primaryInput.setTag(null);
        this.primaryButton.setTag(null);
        this.primaryLabel.setTag(null);
        this.divider.setTag(null);
        this.secondaryButton.setTag(null);
        this.secondaryInput.setTag(null);
        this.tertiaryButton.setTag(null);
        // setRootTag links the root view back to this binding, and invalidateAll then schedules
        // the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Turns a property change on the observed presenter into one dirty bit. fieldId 0 means all
     * properties changed and marks the presenter as a whole. For example, fieldId 21 sets 0x2,
     * which only the 0x43 blocks read, so only the primary input's enabled state is refreshed. Ids
     * not listed return false, and nothing is scheduled.
     */
    private boolean onChangeViewModel(LoginPresenter ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 21) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 13) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 23) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x40 alone hits every mask below, because each mask
            // includes it, so every value is recomputed and the text watchers are reinstalled.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, and it holds the presenter.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((LoginPresenter) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(LoginPresenter ViewModel) {
        // Moves the observer registration in slot 0 to the new presenter, dropping the old one, so
        // later property changes arrive at onFieldChange for this presenter only.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in every value mask, so a new presenter refreshes all bound values. It is
            // not in the 0x40 block, so the text watchers are not reinstalled.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock. A change that arrives while views are
        // being written therefore sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        LoginPresenter viewModel = this.viewModel;
        boolean viewModelCodeButtonEnabled = false;
        CancelClickListener viewModelJavaLangObjectNullViewModelChooseCountryAndroidViewViewOnClickListenerNull;
        java.lang.String viewModelPhoneNumber;
        java.lang.String viewModelPackageId;
        SecondaryClickListener viewModelJavaLangObjectNullViewModelSecondaryButtonAndroidViewViewOnClickListenerNull;
        ActionClickListener viewModelJavaLangObjectNullViewModelTertiaryButtonAndroidViewViewOnClickListenerNull;
        PrimaryClickListener viewModelJavaLangObjectNullViewModelPrimaryButtonAndroidViewViewOnClickListenerNull;
        java.lang.String viewModelRegionCode;
        boolean viewModelSubmitEnabled;
        boolean viewModelLoginSuccess;
        java.lang.String viewModelNickname;

        if ((dirtyFlags & 0x7fL) != 0) {
            // Phone, package id and three click listeners change only through bit 0x1 or 0x40, so
            // they are read together. A null presenter yields null for all five, and those nulls
            // are written to the views below.
            if ((dirtyFlags & 0x41L) != 0 && viewModel != null) {

                // viewModel.onChooseCountryClick
                CancelClickListener viewModelOnChooseCountryClickAndroidViewViewOnClickListener = (cancelClickListener == null) ? (cancelClickListener = new CancelClickListener()) : cancelClickListener;
                // Each listener object is made once and reused. setValue repoints it at the
                // current presenter and returns null for a null presenter, in which case null is
                // passed to the view.
                viewModelJavaLangObjectNullViewModelChooseCountryAndroidViewViewOnClickListenerNull = viewModelOnChooseCountryClickAndroidViewViewOnClickListener.setValue(viewModel);
                viewModelPhoneNumber = viewModel.getPhoneNumber();
                viewModelPackageId = viewModel.getPackageId();

                // viewModel.onBindPhoneClick
                SecondaryClickListener viewModelOnBindPhoneClickAndroidViewViewOnClickListener = (secondaryClickListener == null) ? (secondaryClickListener = new SecondaryClickListener()) : secondaryClickListener;
                viewModelJavaLangObjectNullViewModelSecondaryButtonAndroidViewViewOnClickListenerNull = viewModelOnBindPhoneClickAndroidViewViewOnClickListener.setValue(viewModel);

                // viewModel.onWeChatLoginClick
                ActionClickListener viewModelOnWeChatLoginClickAndroidViewViewOnClickListener = (actionClickListener == null) ? (actionClickListener = new ActionClickListener()) : actionClickListener;
                viewModelJavaLangObjectNullViewModelTertiaryButtonAndroidViewViewOnClickListenerNull = viewModelOnWeChatLoginClickAndroidViewViewOnClickListener.setValue(viewModel);
            } else {
                viewModelJavaLangObjectNullViewModelChooseCountryAndroidViewViewOnClickListenerNull = null;
                viewModelPhoneNumber = null;
                viewModelJavaLangObjectNullViewModelSecondaryButtonAndroidViewViewOnClickListenerNull = null;
                viewModelPackageId = null;
                viewModelJavaLangObjectNullViewModelTertiaryButtonAndroidViewViewOnClickListenerNull = null;
            }
            // Bit 0x10 (fieldId 23) refreshes both the submit flag and the primary button's
            // listener, because setOnClick below takes the two together.
            if ((dirtyFlags & 0x51L) != 0 && viewModel != null) {

                // viewModel.onGetCodeClick
                PrimaryClickListener viewModelOnGetCodeClickAndroidViewViewOnClickListener = (primaryClickListener == null) ? (primaryClickListener = new PrimaryClickListener()) : primaryClickListener;
                viewModelJavaLangObjectNullViewModelPrimaryButtonAndroidViewViewOnClickListenerNull = viewModelOnGetCodeClickAndroidViewViewOnClickListener.setValue(viewModel);

                // viewModel.submitEnabled
                viewModelSubmitEnabled = viewModel.isSubmitEnabled();
            } else {
                viewModelJavaLangObjectNullViewModelPrimaryButtonAndroidViewViewOnClickListenerNull = null;
                viewModelSubmitEnabled = false;
            }
            // Bit 0x8 comes from fieldId 22 and drives only the secondary button's enabled state.
            if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                viewModelLoginSuccess = viewModel.isLoginSuccess();
            } else {
                viewModelLoginSuccess = false;
            }
            if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                viewModelNickname = viewModel.getNickname();
            } else {
                viewModelNickname = null;
            }
            // There is no else branch. When this block is skipped, the flag keeps its false start
            // value, but the flag reaches a view only when this same mask matched.
            if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                viewModelCodeButtonEnabled = viewModel.isCodeButtonEnabled();
            }
            if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                viewModelRegionCode = viewModel.getRegionCode();
            } else {
                viewModelRegionCode = null;
            }
        } else {
            viewModelRegionCode = null;
            viewModelJavaLangObjectNullViewModelChooseCountryAndroidViewViewOnClickListenerNull = null;
            viewModelPhoneNumber = null;
            viewModelJavaLangObjectNullViewModelSecondaryButtonAndroidViewViewOnClickListenerNull = null;
            viewModelPackageId = null;
            viewModelJavaLangObjectNullViewModelTertiaryButtonAndroidViewViewOnClickListenerNull = null;
            viewModelJavaLangObjectNullViewModelPrimaryButtonAndroidViewViewOnClickListenerNull = null;
            viewModelCodeButtonEnabled = false;
            viewModelSubmitEnabled = false;
            viewModelLoginSuccess = false;
            viewModelNickname = null;
        }
        // batch finished
        if ((dirtyFlags & 0x43L) != 0) {

            this.primaryInput.setEnabled(viewModelCodeButtonEnabled);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            // TextViewBindingAdapter.setText skips text equal to what is already shown. Writing
            // back a value that came from the inverse listener therefore does not reset the cursor
            // or start a loop.
            TextViewBindingAdapter.setText(this.primaryInput, viewModelPhoneNumber);
            BindingAdapters2.setDebouncedClickListener(this.primaryLabel, viewModelJavaLangObjectNullViewModelChooseCountryAndroidViewViewOnClickListenerNull);
            BindingAdapters2.setDebouncedClickListener(this.secondaryButton, viewModelJavaLangObjectNullViewModelSecondaryButtonAndroidViewViewOnClickListenerNull);
            TextViewBindingAdapter.setText(this.secondaryInput, viewModelPackageId);
            BindingAdapters2.setDebouncedClickListener(this.tertiaryButton, viewModelJavaLangObjectNullViewModelTertiaryButtonAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Installed only on a full rebind. The watchers then stay attached across later passes
            // and call the inverse listeners above on each text change.
            TextViewBindingAdapter.setTextWatcher(this.primaryInput, null, null, null, primaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.secondaryInput, null, null, null, secondaryTextListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // setOnClick attaches the listener and also sets clickable from the same submit flag
            // that sets enabled here.
            this.primaryButton.setEnabled(viewModelSubmitEnabled);
            ViewBindingAdapter.setOnClick(this.primaryButton, viewModelJavaLangObjectNullViewModelPrimaryButtonAndroidViewViewOnClickListenerNull, viewModelSubmitEnabled);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The nickname is shown as the primary button's label.
            TextViewBindingAdapter.setText(this.primaryButton, viewModelNickname);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            TextViewBindingAdapter.setText(this.primaryLabel, viewModelRegionCode);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The login success flag enables or disables the secondary button.
            this.secondaryButton.setEnabled(viewModelLoginSuccess);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Routes clicks to onGetCodeClick on the presenter stored by setValue. onClick dereferences
     * that value without a check, so it relies on setValue having been given a non-null presenter.
     */
    public  static class PrimaryClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public PrimaryClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onGetCodeClick(arg0); 
        }
    }
    /**
     * Same pattern as PrimaryClickListener, serving the tertiary button.
     */
    public  static class ActionClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public ActionClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onWeChatLoginClick(arg0); 
        }
    }
    /**
     * Same pattern, serving the secondary button through onBindPhoneClick.
     */
    public  static class SecondaryClickListener implements android.view.View.OnClickListener{
        private LoginPresenter value;
        public SecondaryClickListener setValue(LoginPresenter value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBindPhoneClick(arg0); 
        }
    }
    /**
     * Same pattern, attached to the primary label and calling onChooseCountryClick.
     */
    public  static class CancelClickListener implements android.view.View.OnClickListener{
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

}
