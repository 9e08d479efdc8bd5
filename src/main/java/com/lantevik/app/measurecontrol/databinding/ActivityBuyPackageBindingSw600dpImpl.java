/*
 * Binds a SelectPackageViewModel to the package-purchase screen in both directions. Model values
 * fill an edit field, a unit label, a give-value label, a total-price label, a radio button, a pay
 * button and a RecyclerView. Edits to the field and to the radio button are written back into the
 * model. setModel and change callbacks from the observed model set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock and updates only the
 * views whose bits were set. Bit 0x20 means a full refresh, and it is the only bit that attaches
 * the inverse listeners.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.SelectPackageViewModel;

/**
 * The bits of mDirtyFlags, traced through onChangeModel and executeBindings, are: 0x1 the whole
 * model, 0x2 checkCustom, 0x4 unitText, 0x8 giveValue, 0x10 totalPrice and 0x20 full refresh.
 */
public class ActivityBuyPackageBindingSw600dpImpl extends ActivityBuyPackageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.EditText customValueEdit;
    @NonNull
    private final android.widget.TextView unitTextView;
    @NonNull
    private final android.widget.TextView giveValueView;
    @NonNull
    private final android.widget.TextView totalPriceView;
    @NonNull
    private final android.widget.Button payButton;
    // listeners
    private OnClickListenerImpl payClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener customValueChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text of customValueEdit and stores it as the model's custom value.
        // This listener is attached only when executeBindings sees the 0x20 bit. While no model is
        // bound, the edit is dropped and the model keeps its old value.
        @Override
        public void onChange() {
            // Inverse of model.getCustomValue()
            //         is model.setCustomValue((String) customValue)
            java.lang.String customValue = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(customValueEdit);
            // localize variables for thread safety
            // model != null
            boolean modelNotNull = false;
            // model
            SelectPackageViewModel model = mModel;

            modelNotNull = (model) != (null);
            if (modelNotNull) {

                model.setCustomValue(((java.lang.String) (customValue)));
            }
        }
    };
    /**
     * Copies the radio button's checked state into setCheckCustom. Like customValueChanged, it is
     * attached only on a full refresh, and it does nothing while mModel is null.
     */
    private androidx.databinding.InverseBindingListener otherTimeCheckedChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of model.isCheckCustom()
            //         is model.setCheckCustom((boolean) checked)
            boolean checked = otherTimeChk.isChecked();
            // localize variables for thread safety
            // model != null
            boolean modelNotNull = false;
            // model
            SelectPackageViewModel model = mModel;

            modelNotNull = (model) != (null);
            if (modelNotNull) {

                model.setCheckCustom(((boolean) (checked)));
            }
        }
    };
    // dirty flag
    private long mDirtyFlags = -1;
    /**
     * mapBindings collects the eight tagged views under root into an array. sViewsWithIds is null,
     * so views that carry only an id are not looked up.
     */
    public ActivityBuyPackageBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                         @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    /**
     * The mapped slots in order are: 0 the root LinearLayout, 1 the RecyclerView, 2 the radio
     * button, 3 the edit field, 4 the unit label, 5 the give-value label, 6 the total-price label
     * and 7 the pay button.
     */
    private ActivityBuyPackageBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0, which setModel uses for the view
        // model.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0], (android.widget.RadioButton) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[1]
        );
        // Each bound view's tag is cleared once the view has been taken from the array.
        this.activityBuyPackage.setTag(null);
        this.customValueEdit = (android.widget.EditText) bindings[3];
        this.customValueEdit.setTag(null);
        this.unitTextView = (android.widget.TextView) bindings[4];
        this.unitTextView.setTag(null);
        this.giveValueView = (android.widget.TextView) bindings[5];
        this.giveValueView.setTag(null);
        this.totalPriceView = (android.widget.TextView) bindings[6];
        this.totalPriceView.setTag(null);
        this.payButton = (android.widget.Button) bindings[7];
        this.payButton.setTag(null);
        this.otherTimeChk.setTag(null);
        this.recyclerview.setTag(null);
        setRootTag(root);
        // The initial -1 flags are replaced here by 0x20 alone, so the first executeBindings reads
        // every model value and attaches both inverse listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment replaces any pending bits rather than adding to them. 0x20 alone is
            // enough because every mask tested in executeBindings includes it.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left by setModel, a model change or invalidateAll counts as pending until
            // executeBindings resets mDirtyFlags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 37 is handled, and any other id returns false so the caller knows it
        // was not applied. A value of another type fails the cast.
        if (37 == variableId) {
            setModel((SelectPackageViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(@Nullable SelectPackageViewModel Model) {
        // Registers the model in observer slot 0, replacing whatever was registered there before,
        // so that its property changes reach onFieldChange.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized (this) {
            // 0x1 marks every model-derived value dirty, but it does not set 0x20, so the
            // listeners are not reattached.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot, so any other local field id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((SelectPackageViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeModel(SelectPackageViewModel Model, int fieldId) {
        // Field id 0 means all properties changed and maps to 0x1. The other ids each map to one
        // value: 6 to checkCustom (0x2), 54 to unitText (0x4), 31 to giveValue (0x8) and 53 to
        // totalPrice (0x10). Returning true makes the base class request a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // Any other property, such as the adapter or the custom value, returns false here. Those
        // values share mask 0x21, so they are reread only on a whole-model change or a full
        // refresh.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step. A change that arrives while the
            // views are being written sets fresh bits and causes another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // model
        SelectPackageViewModel model = mModel;
        // model.unitText
        java.lang.String modelUnitText = null;
        // model.checkCustom
        boolean modelCheckCustom = false;
        // model.customValue
        java.lang.String modelCustomValue = null;
        // model.adapter
        androidx.recyclerview.widget.RecyclerView.Adapter modelAdapter = null;
        // model.layoutManager
        androidx.recyclerview.widget.RecyclerView.LayoutManager modelLayoutManager = null;
        // model::onClickPay
        OnClickListenerImpl modelOnClickPay = null;
        // giveValueView.getResources().getString(R.string.package_give_value, model.giveValue)
        java.lang.String giveValueText = null;
        // model.giveValue > 0f ? View.VISIBLE : View.INVISIBLE
        int giveValueVisibility = 0;
        // totalPriceView.getResources().getString(R.string.money_format, model.totalPrice)
        java.lang.String totalPriceText = null;

        // 0x3f covers all six bits. Each mask below is one value's bit plus 0x1 and 0x20. For
        // example, after setModel only 0x1 is set, so every value is reread but the listener
        // block, which needs 0x20, is skipped.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                if (model != null) {
                    // read model.checkCustom
                    modelCheckCustom = model.isCheckCustom();
                }
            }
            // With no model the value stays at 0f, so the label still receives the formatted
            // string but is hidden. For example, 2.5f gives VISIBLE, while 0f or -1f gives
            // INVISIBLE, which keeps the label's space in the layout.
            if ((dirtyFlags & 0x29L) != 0) {
                // model.giveValue
                float modelGiveValue = 0f;
                if (model != null) {
                    // read model.giveValue
                    modelGiveValue = model.getGiveValue();
                }
                // read model.giveValue > 0f
                boolean modelGiveValueGt0f = modelGiveValue > 0f;
                // read giveValueView.getResources().getString(R.string.package_give_value, model.giveValue)
                giveValueText = giveValueView.getResources().getString(R.string.package_give_value, modelGiveValue);
                if (modelGiveValueGt0f) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
                giveValueVisibility = modelGiveValueGt0f ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            // With no model the price label receives the money_format text for 0f.
            if ((dirtyFlags & 0x31L) != 0) {
                // model.totalPrice
                float modelTotalPrice = 0f;
                if (model != null) {
                    // read model.totalPrice
                    modelTotalPrice = model.getTotalPrice();
                }
                // read totalPriceView.getResources().getString(R.string.money_format, model.totalPrice)
                totalPriceText = totalPriceView.getResources().getString(R.string.money_format, modelTotalPrice);
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (model != null) {
                    // read model.adapter
                    modelAdapter = model.getAdapter();
                    // read model.layoutManager
                    modelLayoutManager = model.getLayoutManager();
                    // read model.customValue
                    modelCustomValue = model.getCustomValue();
                    // read model::onClickPay
                    OnClickListenerImpl listener = this.payClickListener;
                    // One listener instance is created lazily and reused. setValue only points it
                    // at the current model.
                    if (listener == null) {
                        listener = new OnClickListenerImpl();
                        this.payClickListener = listener;
                    }
                    // This runs only for a non-null model. With no model, modelOnClickPay stays
                    // null and the pay button is bound with a null listener.
                    modelOnClickPay = listener.setValue(model);
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (model != null) {
                    // read model.unitText
                    modelUnitText = model.getUnitText();
                }
            }
        }
        // Views are written only after every value is computed. With a null model, the field, the
        // unit label, the adapter and the layout manager all receive null.
        if ((dirtyFlags & 0x21L) != 0) {
            // On the first pass this text is set before the watcher below is attached, so the
            // initial value is not fed back into the model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.customValueEdit, modelCustomValue);
            AppBindingAdpater.setOnClickListener(this.payButton, modelOnClickPay);
            this.recyclerview.setAdapter(modelAdapter);
            this.recyclerview.setLayoutManager(modelLayoutManager);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitTextView, modelUnitText);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The inverse listeners are attached only on the initial bind and after invalidateAll,
            // not on every model change.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.customValueEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, customValueChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.otherTimeChk, (android.widget.CompoundButton.OnCheckedChangeListener)null, otherTimeCheckedChanged);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.otherTimeChk, modelCheckCustom);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giveValueView, giveValueText);
            this.giveValueView.setVisibility(giveValueVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalPriceView, totalPriceText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SelectPackageViewModel value;
        /**
         * Returns null for a null model, so no click listener is bound while there is no model.
         * Otherwise it returns this instance for reuse.
         */
        public OnClickListenerImpl setValue(SelectPackageViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click to the model most recently passed to setValue.
            this.value.onClickPay(view);
        }
    }
}
