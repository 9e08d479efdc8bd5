/*
 * Binds the buy-package screen to a SelectPackageViewModel in both directions. The model is
 * registered as observable slot 0. Its field changes map to dirty bits: field 6 to 0x2, 54 to 0x4,
 * 31 to 0x8, 53 to 0x10, and both field 0 and model replacement to 0x1. executeBindings reads only
 * the model properties whose bits are set and writes them to the views. In the other direction,
 * two listeners copy the EditText's text and the radio button's checked state back into the model,
 * and a reusable holder forwards pay-button clicks to the model.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class ActivityBuyPackageBindingImpl extends ActivityBuyPackageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * There is no id lookup table, so all eight views are found by binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.EditText mboundView3;
    /**
     * Slots 3 to 7 hold an EditText for a custom value, three text views and the pay button.
     */
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    // listeners
    private OnClickListenerImpl mModelOnClickPayAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView3androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when the EditText's text changes. It reads the current text and passes it to
        // setCustomValue, so the user's typing reaches the model. While no model is set, the text
        // is dropped.
        @Override
        public void onChange() {
            // Inverse of model.getCustomValue()
            //         is model.setCustomValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView3);
            com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setCustomValue(callbackArg0);
            }
        }
    };
    private androidx.databinding.InverseBindingListener otherTimeChkandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called when the radio button's checked state changes. The new state is copied into
        // setCheckCustom, or ignored while no model is bound.
        @Override
        public void onChange() {
            // Inverse of model.isCheckCustom()
            //         is model.setCheckCustom((boolean) callbackArg_0)
            boolean callbackArg0 = otherTimeChk.isChecked();
            com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel model = mModel;
            // model != null
            boolean modelJavaLangObjectNull = (model) != (null);
            if (modelJavaLangObjectNull) {
                model.setCheckCustom(callbackArg0);
            }
        }
    };
    // state
    private long mDirtyFlags = -1;
    public ActivityBuyPackageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are eight slots, 0 to 7, one for each bound view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBuyPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root LinearLayout, slot 2 the radio button and slot 1 the list. One
        // observable slot is requested for the model.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.RadioButton) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.activityBuyPackage.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.otherTimeChk.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x20, the only bit that installs the two change listeners, so the
        // first bind wires them up.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to every mask tested in executeBindings, so every view is
                // rewritten.
                mDirtyFlags = 0x20L;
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
        // Only variable id 37, the model, is accepted; any other id returns false.
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel Model) {
        // Moves the observable registration in slot 0 from the old model to the new one, so later
        // property notifications from this model reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new model refreshes every view. The
            // listener wiring stays as it is.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel Model, int fieldId) {
        // Field 0 stands for all properties and sets 0x1. The other ids each set one bit: 6 for
        // the checked state, 54 for the unit text, 31 for the gift value and 53 for the total
        // price. Unknown ids return false, so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and reset under the lock, so any notification during this pass
            // sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel model = mModel;
        androidx.recyclerview.widget.RecyclerView.Adapter modelAdapter = null;
        float modelTotalPrice = 0f;
        java.lang.String modelCustomValue = null;
        boolean modelCheckCustom = false;
        androidx.recyclerview.widget.RecyclerView.LayoutManager modelLayoutManager = null;
        java.lang.String modelUnitText = null;
        java.lang.String mboundView5AndroidStringGivePackageValueGiveValueModelGiveValue = null;
        java.lang.String mboundView6AndroidStringMoneyFormatModelTotalPrice = null;
        OnClickListenerImpl modelOnClickPay = null;
        int mboundView5ViewGONEModelGiveValueGtValue0 = 0;
        boolean modelGiveValueGtValue0 = false;
        float modelGiveValue = 0f;

        // 0x3f covers every bit a setter or notification can set, so all reads are skipped when
        // nothing changed.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The checked state is read again on 0x2, on a new model (0x1) or on a full invalidate
            // (0x20).
            if ((dirtyFlags & 0x23L) != 0) {

                    if (model != null) {
                        // read model.isCheckCustom()
                        modelCheckCustom = model.isCheckCustom();
                    }
            }
            // The gift value is read again on 0x8, 0x1 or 0x20. With no model it stays 0f, so the
            // gift line is hidden.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (model != null) {
                        // read model.getGiveValue()
                        modelGiveValue = model.getGiveValue();
                    }

                    // read model.getGiveValue() > 0
                    modelGiveValueGtValue0 = modelGiveValue > 0f;
                    // read @string/package_give_value with model.getGiveValue()
                    mboundView5AndroidStringGivePackageValueGiveValueModelGiveValue = mboundView5.getResources().getString(R.string.package_give_value, modelGiveValue);

                    if ((dirtyFlags & 0x29L) != 0) {
                        // A positive gift value shows the line. Zero or a negative value hides it
                        // with GONE, which frees its space: 5f gives VISIBLE, 0f gives
                        // GONE.
                        if (modelGiveValueGtValue0) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                        // read model.getGiveValue() > 0?View.VISIBLE:View.GONE
                        mboundView5ViewGONEModelGiveValueGtValue0 = ((modelGiveValueGtValue0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The total price is read again on 0x10, 0x1 or 0x20. A null model formats 0f through
            // money_format.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (model != null) {
                        // read model.getTotalPrice()
                        modelTotalPrice = model.getTotalPrice();
                    }
                        // read @string/money_format with model.getTotalPrice()
                        mboundView6AndroidStringMoneyFormatModelTotalPrice = mboundView6.getResources().getString(R.string.money_format, modelTotalPrice);
            }
            // The adapter, layout manager and custom text are read again only when the model
            // itself changes or everything is invalidated, because no field id maps to them.
            if ((dirtyFlags & 0x21L) != 0) {

                    if (model != null) {
                        // read model.getAdapter()
                        modelAdapter = model.getAdapter();
                        // read model.getLayoutManager()
                        modelLayoutManager = model.getLayoutManager();
                        // read model.getCustomValue()
                        modelCustomValue = model.getCustomValue();
                    }

                if ((dirtyFlags & 0x21L) != 0) {

                        // The library's setText leaves the view alone when the text already
                        // matches. This keeps the text watcher from echoing the user's own input
                        // back into setCustomValue.
                        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelCustomValue);
                }
            }
            // The unit text is read again on 0x4, 0x1 or 0x20.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (model != null) {
                        // read model.getUnitText()
                        modelUnitText = model.getUnitText();
                    }
            }

            // The click holder is created once and reused, and setValue points it at the current
            // model. With a null model, modelOnClickPay stays null and the button's listener is
            // cleared below.
            if ((dirtyFlags & 0x21L) != 0) {

                if (model != null) {
                    // read model::onClickPay
                    modelOnClickPay = mModelOnClickPayAndroidViewViewOnClickListener;
                    if (modelOnClickPay == null) {
                        mModelOnClickPayAndroidViewViewOnClickListener = modelOnClickPay = new OnClickListenerImpl();
                    }
                    modelOnClickPay = modelOnClickPay.setValue(model);
                }
            }
        }
        // The RecyclerView's adapter and layout manager come straight from the model; a null model
        // sets both to null.
        if ((dirtyFlags & 0x21L) != 0) {

            com.lantevik.app.measurecontrol.databinding.AppBindingAdpater.setOnClickListener(this.mboundView7, (android.view.View.OnClickListener) modelOnClickPay);
            this.recyclerview.setAdapter(modelAdapter);
            this.recyclerview.setLayoutManager(modelLayoutManager);
        }
        // Runs only on 0x20, so the two listeners are attached at the first bind and after
        // invalidateAll, not on every model change.
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mboundView3androidTextAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.otherTimeChk, (android.widget.CompoundButton.OnCheckedChangeListener)null, otherTimeChkandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelUnitText);
        }
        // The text is written even when the view is hidden, so it is already current if the gift
        // value later turns positive.
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, mboundView5AndroidStringGivePackageValueGiveValueModelGiveValue);
            this.mboundView5.setVisibility(mboundView5ViewGONEModelGiveValueGtValue0);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, mboundView6AndroidStringMoneyFormatModelTotalPrice);
        }
        // Example: the user taps the radio button, the listener calls setCheckCustom(true), and
        // the model reports field 6, which sets bit 0x2 and leads back here.
        if ((dirtyFlags & 0x23L) != 0) {

            // The library adapter skips the write when the state already matches, so an echoed tap
            // does not fire the checked listener a second time.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.otherTimeChk, modelCheckCustom);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that the next click is forwarded to; it is replaced on each bind in which the
         * model changed.
         */
        private com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel value;
        /**
         * Returns this for a non-null model and null otherwise, so the caller clears the click
         * listener instead of keeping one with no target.
         */
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's onClickPay.
            this.value.onClickPay(arg0);
        }
    }
}
