/*
 * Gives typed access to the twelve views of dialog_marge_file: five EditText inputs, a
 * ConstraintLayout Group, a close icon, a RecyclerView of files and four TextViews. The fields are
 * final, and the protected constructor sets them once with views that a layout-specific subclass
 * has found. Callers get an instance through the static inflate or bind methods. Each of these
 * resolves through ViewDataBinding using R.layout.dialog_marge_file, with DataBindingUtil's
 * default component when none is given.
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
 * Binding for dialog_marge_file: file list, merge parameters, the survey-area group and buttons of
 * MargeFileDialog.
 */
public abstract class DialogMargeFileBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.EditText etFileName;
    @NonNull
    public final android.widget.EditText etFirstLineNum;
    @NonNull
    public final android.widget.EditText etLineSpace;
    @NonNull
    public final android.widget.EditText etStart;
    @NonNull
    public final android.widget.EditText etStep;
    /**
     * A Group only applies visibility and elevation to the views it references and has no children
     * of its own.
     */
    @NonNull
    public final androidx.constraintlayout.widget.Group gp;
    @NonNull
    public final android.widget.ImageView ivClose;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvFiles;
    @NonNull
    public final android.widget.TextView tvAdd;
    @NonNull
    public final android.widget.TextView tvCancel;
    @NonNull
    public final android.widget.TextView tvConfirm;
    @NonNull
    public final android.widget.TextView tvTitle;

    /**
     * Parameters are sorted by field name, so a subclass must pass each view to the parameter of
     * the same name.
     */
    protected DialogMargeFileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.EditText etFileName
        , android.widget.EditText etFirstLineNum
        , android.widget.EditText etLineSpace
        , android.widget.EditText etStart
        , android.widget.EditText etStep
        , androidx.constraintlayout.widget.Group gp
        , android.widget.ImageView ivClose
        , androidx.recyclerview.widget.RecyclerView rvFiles
        , android.widget.TextView tvAdd
        , android.widget.TextView tvCancel
        , android.widget.TextView tvConfirm
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etFileName = etFileName;
        this.etFirstLineNum = etFirstLineNum;
        this.etLineSpace = etLineSpace;
        this.etStart = etStart;
        this.etStep = etStep;
        this.gp = gp;
        this.ivClose = ivClose;
        this.rvFiles = rvFiles;
        this.tvAdd = tvAdd;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    /**
     * A non-null root lends its layout parameters; the view is added to it only when attachToRoot
     * is true.
     */
    @NonNull
    public static DialogMargeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMargeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMargeFileBinding>inflateInternal(inflater, R.layout.dialog_marge_file, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment.
     */
    @NonNull
    public static DialogMargeFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that lets a caller pick the DataBindingComponent explicitly.
     */
    @NonNull
    @Deprecated
    public static DialogMargeFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<DialogMargeFileBinding>inflateInternal(inflater, R.layout.dialog_marge_file, null, false, component);
    }

    /**
     * Wraps a tree already inflated from dialog_marge_file instead of creating one.
     */
    public static DialogMargeFileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes the component untyped and casts the result to this class.
     */
    @Deprecated
    public static DialogMargeFileBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMargeFileBinding)bind(component, view, R.layout.dialog_marge_file);
    }
}
