/*
 * Declares the binding for a toolbar header with title, subtitle, status, count and footer texts,
 * an avatar image, an icon and four buttons. It holds a UserProfileViewModel in mViewModel for a
 * subclass's setViewModel. The constructor copies each view into a public final field for direct
 * access, except the avatar CardView, which it receives but does not store.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.viewmodel.UserProfileViewModel;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {

    /**
     * Set by the subclass's setViewModel and null before that call.
     */
    protected UserProfileViewModel mViewModel;

    public final SimpleDraweeView avatarImage;
    public final Button actionButton;
    public final Button cancelButton;
    public final TextView countText;
    public final Button confirmButton;
    public final TextView footerText;
    public final ImageView iconImage;
    public final Button skipButton;
    public final TextView statusText;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Toolbar toolbar;

    protected ToolbarLayoutBinding(Object bindingComponent, View root
            , int localFieldCount
            , TextView titleText
            , SimpleDraweeView avatarImage
            , ImageView iconImage
            , CardView avatarLayout
            , Button actionButton
            , Button cancelButton
            , Button confirmButton
            , TextView subtitleText
            , TextView footerText
            , Button skipButton
            , TextView countText
            , TextView statusText
            , Toolbar toolbar
    ) {
        // The local field count comes from the subclass and sizes the base class's table of
        // observed objects.
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.iconImage = iconImage;
        this.actionButton = actionButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.skipButton = skipButton;
        this.countText = countText;
        this.statusText = statusText;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(UserProfileViewModel ViewModel);

}
