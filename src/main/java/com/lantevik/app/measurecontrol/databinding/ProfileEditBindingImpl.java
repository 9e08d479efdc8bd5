/*
 * Two-way binds a profile edit form. Five EditTexts show the nickname, realname, company name,
 * address and email of a ProfileEditViewModel, and an avatar view shows its image and forwards
 * clicks to checkCameraPermission. The model is observed as local field 0; its property changes
 * arrive in onChangeViewModel, which sets one dirty bit per property and lets the base class
 * schedule executeBindings. That pass reads only the getters whose bits are set and pushes the
 * values into the views. In the other direction, each EditText's text watcher calls the matching
 * setter on the current model whenever the user edits.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.viewmodel.ProfileEditViewModel;

public class ProfileEditBindingImpl extends ProfileEditBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Six views that have ids but no expressions fill slots 7 to 12; slots 0 to 6 are the
        // ScrollView root, the five EditTexts and the avatar.
        viewsWithIds.put(R.id.avatar_bg, 7);
        viewsWithIds.put(R.id.nickname, 8);
        viewsWithIds.put(R.id.realname, 9);
        viewsWithIds.put(R.id.company, 10);
        viewsWithIds.put(R.id.address, 11);
        viewsWithIds.put(R.id.toolBar, 12);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final android.widget.EditText mboundView1;
    private final android.widget.EditText mboundView2;
    private final android.widget.EditText mboundView3;
    private final android.widget.EditText mboundView4;
    private final android.widget.EditText mboundView5;
    // variables
    private ProfileViewModelClickListener mViewModelClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener mboundView1androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.nickname
            //         is viewModel.setNickname((java.lang.String) newValue)
            String viewModelNickname = TextViewBindingAdapter.getTextString(mboundView1);
            // localize variables for thread safety
            // viewModel
            ProfileEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setNickname(((java.lang.String) (viewModelNickname)));
            }
        }
    };
    /**
     * The realname, company, address and email watchers below repeat this pattern, writing through
     * setRealname, setCompanyName, setAddress and setEmail.
     */
    private InverseBindingListener mboundView2androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.realname
            //         is viewModel.setRealname((java.lang.String) newValue)
            String viewModelRealname = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel
            ProfileEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setRealname(((java.lang.String) (viewModelRealname)));
            }
        }
    };
    private InverseBindingListener mboundView3androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.company
            //         is viewModel.setCompanyName((java.lang.String) newValue)
            String viewModelCompany = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel
            ProfileEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setCompanyName(((java.lang.String) (viewModelCompany)));
            }
        }
    };
    private InverseBindingListener mboundView4androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.address
            //         is viewModel.setAddress((java.lang.String) newValue)
            String viewModelAddress = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel
            ProfileEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setAddress(((java.lang.String) (viewModelAddress)));
            }
        }
    };
    private InverseBindingListener mboundView5androidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.email
            //         is viewModel.setEmail((java.lang.String) newValue)
            String viewModelEmail = TextViewBindingAdapter.getTextString(mboundView5);
            // localize variables for thread safety
            // viewModel
            ProfileEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setEmail(((java.lang.String) (viewModelEmail)));
            }
        }
    };
    // General
    private long mDirtyFlags = -1L;

    public ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Thirteen slots cover indices 0 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }
    private ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed slot used by setViewModel. The
        // superclass receives the slots in this order: 11 address, 6 avatar, 7 avatar_bg, 10
        // company, 8 nickname, 9 realname, 12 toolBar.
        super(bindingComponent, root, 1
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.facebook.drawee.view.SimpleDraweeView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            );
        this.avatar.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.EditText) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is the full-refresh bit: every mask in executeBindings contains it, and the
                // text watchers are attached only when it is set.
                mDirtyFlags = 0x80L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the view model registered by updateRegistration in setViewModel.
            case 0 :
                return onChangeViewModel((ProfileEditViewModel) object, fieldId);
        }
        return false;
    }
    // fieldId is a BR property id; each one marks its own dirty bit
    private boolean onChangeViewModel(ProfileEditViewModel ViewModel, int fieldId) {
        // Maps each property id to a bit, traced through the masks in executeBindings: 0 sets 0x1
        // (whole model, every field re-read), 35 sets 0x2 (nickname, mask 0x83), 42 sets 0x4
        // (realname, 0x85), 8 sets 0x8 (company, 0x89), 1 sets 0x10 (address, 0x91), 17 sets 0x20
        // (email, 0xa1) and 2 sets 0x40 (avatar, 0xc1).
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
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other id returns false, which tells the base class that no rebind is needed.
        return false;
    }

    @Override
    public void setViewModel(ProfileEditViewModel ViewModel) {
        // Moves the slot-0 observation from the previous model to this one, so later property
        // changes come only from the new model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 appears in every read mask, so a new model refreshes all seven expressions; the
            // text watchers are not reattached, since only 0x80 does that.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together keeps property changes reported during this pass
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProfileEditViewModel viewModel = mViewModel;
        java.lang.String viewModelAddress = null;
        ProfileViewModelClickListener viewModelClickListener = null;
        java.lang.String viewModelCompany = null;
        java.lang.String viewModelAvatar = null;
        java.lang.String viewModelEmail = null;
        java.lang.String viewModelRealname = null;
        java.lang.String viewModelNickname = null;

        // Any of the eight bits opens the read phase; with a null model every value stays null,
        // and null is pushed to each bound view.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0x91L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.address
                        viewModelAddress = viewModel.getAddress();
                    }
            }
            // The avatar click listener depends only on the model itself, so only 0x1 or 0x80
            // refreshes it.
            if ((dirtyFlags & 0x81L) != 0) {
                if (viewModel != null) {
                    // read viewModel::checkCameraPermission
                    viewModelClickListener = ((mViewModelClickListener == null) ? (mViewModelClickListener = new ProfileViewModelClickListener()) : mViewModelClickListener).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.company
                        viewModelCompany = viewModel.getCompanyName();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.avatar
                        viewModelAvatar = viewModel.getAvatar();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.realname
                        viewModelRealname = viewModel.getRealname();
                    }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.nickname
                        viewModelNickname = viewModel.getNickname();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x81L) != 0) {
            BindingAdapters2.setDebouncedClickListener(this.avatar, viewModelClickListener);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The avatar image reloads when the avatar property (0x40) or the model changes, using
            // the string returned by getAvatar.
            BindingAdapters2.loadImage(this.avatar, viewModelAvatar, 0, 0);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The edit loop runs like this: typing calls setNickname, the model may report id 35,
            // and this setText runs again. TextViewBindingAdapter.setText leaves the view alone
            // when the text is unchanged, which ends the loop.
            TextViewBindingAdapter.setText(this.mboundView1, viewModelNickname);
        }
        // Attached once per full refresh; each watcher reads mViewModel when it fires, so swapping
        // models needs no reattachment.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, mboundView1androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, mboundView2androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, null, null, null, mboundView3androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, null, null, null, mboundView4androidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.mboundView5, null, null, null, mboundView5androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelRealname);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCompany);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelAddress);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, viewModelEmail);
        }
    }
    // Listener Stub Implementations

    public static class ProfileViewModelClickListener implements android.view.View.OnClickListener{
        private ProfileEditViewModel value;
        public ProfileViewModelClickListener setValue(ProfileEditViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is installed for it.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards avatar clicks, with the clicked view, to checkCameraPermission.
            this.value.checkCameraPermission(arg0); 
        }
    }
}
