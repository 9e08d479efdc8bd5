/*
 * Binds a MainViewModel to the avatar image, the nickname text, and a click handler on both views.
 * setViewModel registers the model as observable slot 0, so its property-change callbacks arrive
 * at onFieldChange. markDirty turns each property id into a dirty bit, and executeBindings clears
 * the mask and redraws only the views that bit covers. Bits: 1 means the model as a whole, 2 means
 * property id 2, 4 means property id 35, and 8 means a full refresh.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public class UserProfileBinding extends UserProfileBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private UserClickListener clickListener;
    private long dirtyFlags = -1L;

    public UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private UserProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the view model is observed, in slot 0.
        super(bindingComponent, root, 1, (SimpleDraweeView) bindings[1], (FrameLayout) bindings[0], (TextView) bindings[2]);
        avatar.setTag(null);
        container.setTag(null);
        nameText.setTag(null);
        setRootTag(root);
        // Bit 8 lies inside every mask that executeBindings tests, so the first pass sets the
        // listener, the image and the name.
        invalidateAll();
    }

    /**
     * Maps property ids to bits: id 0 gives 1, id 2 gives 2, and id 35 gives 4. Any other id
     * returns false and leaves the mask alone, so nothing is redrawn for it.
     */
    private boolean markDirty(MainViewModel obj, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 2) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 35) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. Any other slot is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return markDirty((MainViewModel) object, fieldId);
    }

    @Override
    public void setViewModel(MainViewModel ViewModel) {
        // Registering before the field is stored moves the change listener from the old model to
        // the new one. Later property changes then arrive as slot 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    /**
     * A single instance is made lazily and reused across rebinds. Only the model it forwards to
     * changes.
     */
    public static class UserClickListener implements View.OnClickListener {
        private MainViewModel value;

        public UserClickListener bind(MainViewModel value) {
            this.value = value;
            // Returning null for a null model means the views get no listener at all, rather than
            // one with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onClickUserInfo(arg0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainViewModel homeViewModel = viewModel;
        String nameTextNickname = null;
        UserClickListener viewModelOnClickUserInfoAndroidViewViewOnClickListener = null;
        String avatarAvatar = null;

        // 0xf covers all four bits, so the lookups below are skipped when the mask is 0.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is bits 1, 2 or 8. For example, property id 2 firing gives a mask of 2: 2 & 0xb
            // = 2 reloads the avatar, while 2 & 0x9 and 2 & 0xd are both 0.
            if ((dirtyFlags & 0xbL) != 0) {
                if (homeViewModel != null) {
                    avatarAvatar = homeViewModel.getAvatar();
                }
            }
            // When the model is null this block is skipped. The listener variable stays null, and
            // both views have their listener cleared below.
            if (((dirtyFlags & 0x9L) != 0) && (homeViewModel != null)) {

                if (clickListener == null) {
                    clickListener = new UserClickListener();
                }
                viewModelOnClickUserInfoAndroidViewViewOnClickListener = clickListener.bind(homeViewModel);
            }
            // 0xd is bits 1, 4 or 8. So property id 35 redraws only the nickname.
            if ((dirtyFlags & 0xdL) != 0) {
                if (homeViewModel != null) {
                    nameTextNickname = homeViewModel.getNickname();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Both views share one listener, so a tap on either one reaches the same model method.
            BindingAdapters2.setDebouncedClickListener(avatar, viewModelOnClickUserInfoAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(nameText, viewModelOnClickUserInfoAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            BindingAdapters2.loadImage(avatar, avatarAvatar, 0, 0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameText, nameTextNickname);
        }
    }
}
