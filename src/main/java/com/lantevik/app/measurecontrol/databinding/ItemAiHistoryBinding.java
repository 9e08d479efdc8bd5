/*
 * Gives typed access to six TextViews of the item_ai_history layout and offers static ways to
 * inflate that layout or attach to an existing view. The inflate and bind overloads that take no
 * component pass DataBindingUtil's default component to the deprecated overloads. Those call
 * ViewDataBinding with R.layout.item_ai_history. The concrete subclass supplies the views through
 * the protected constructor.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

/**
 * Binding for item_ai_history, the AI use-log row that dialog_ai_history includes as its header.
 * It has no variables.
 */
public abstract class ItemAiHistoryBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView tvDetail;
    @NonNull
    public final android.widget.TextView tvIsRight;
    @NonNull
    public final android.widget.TextView tvName;
    @NonNull
    public final android.widget.TextView tvNum;
    @NonNull
    public final android.widget.TextView tvTime;
    @NonNull
    public final android.widget.TextView tvValue;

    /**
     * _localFieldCount is the number of observable fields the subclass watches. The views arrive
     * in name order, so the subclass must pass its mapped slots in that same order.
     */
    protected ItemAiHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView tvDetail
        , android.widget.TextView tvIsRight
        , android.widget.TextView tvName
        , android.widget.TextView tvNum
        , android.widget.TextView tvTime
        , android.widget.TextView tvValue
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvDetail = tvDetail;
        this.tvIsRight = tvIsRight;
        this.tvName = tvName;
        this.tvNum = tvNum;
        this.tvTime = tvTime;
        this.tvValue = tvValue;
    }

    @NonNull
    public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the new view is added to root; with false, root only supplies
        // layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemAiHistoryBinding>inflateInternal(inflater, R.layout.item_ai_history, root, attachToRoot, component);
    }

    @NonNull
    public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemAiHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This inflates with no parent and does not attach, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<ItemAiHistoryBinding>inflateInternal(inflater, R.layout.item_ai_history, null, false, component);
    }

    public static ItemAiHistoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemAiHistoryBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding uses the layout id to pick the binding class for the view; the cast
        // relies on that view coming from item_ai_history.
        return (ItemAiHistoryBinding)bind(component, view, R.layout.item_ai_history);
    }
}
