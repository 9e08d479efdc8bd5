/*
 * Abstract base for the user-profile binding. It exposes the avatar, container and nickname views,
 * and it keeps the MainViewModel in a protected field that the concrete setViewModel fills.
 * UserProfileBinding below is a subclass that reads this field in executeBindings.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class UserProfileBaseBinding extends ViewDataBinding {

    /**
     * Set only by a subclass's setViewModel; null until then.
     */
    protected MainViewModel viewModel;
    public final SimpleDraweeView avatar;
    public final FrameLayout container;
    public final TextView nameText;

    protected UserProfileBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDraweeView avatar, FrameLayout container, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.container = container;
        this.nameText = nameText;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
