/*
 * Binds a PackageBuyViewModel to a purchase screen with a package list, a quantity input, a
 * custom-value radio button, price texts and a buy button. Values flow into the views in
 * executeBindings, while quantity edits and radio toggles flow back through two inverse listeners
 * into the view model's setters. In dirtyFlags, 0x1 marks a new or wholly changed view model, 0x2
 * to 0x10 mark single observed properties, and 0x20 marks a full rebind. Each view block runs only
 * when its mask meets those bits. The container, radio button, list and viewModel field come from
 * the SelectionBinding superclass.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.viewmodel.PackageBuyViewModel;

public class MeasureBinding extends SelectionBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    // views
    private final EditText editText;
    private final TextView titleText;
    private final TextView giveValueText;
    private final TextView moneyText;
    private final Button actionButton;
    // variables
    private MeasureClickListener clickListener;
    /**
     * Fires on each quantity text change after setTextWatcher installs it. A null view model drops
     * the edit.
     */
    private InverseBindingListener editTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getQuantity()
            //         is viewModel.setQuantity(java.lang.String)
            java.lang.String quantity = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // viewModel
            PackageBuyViewModel viewModel = MeasureBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setQuantity(quantity);
            }
        }
    };
    /**
     * Fires when the radio button's checked state changes and pushes the new state to
     * setUseCustomValue.
     */
    private InverseBindingListener checkedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.isUseCustomValue()
            //         is viewModel.setUseCustomValue(isUseCustomValue)
            boolean isUseCustomValue = radioButton.isChecked();
            // localize variables for thread safety
            // viewModel
            PackageBuyViewModel viewModel = MeasureBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setUseCustomValue(isUseCustomValue);
            }
        }
    };
    /**
     * Starts with all bits set, but the constructor's invalidateAll replaces it with 0x20.
     */
    private long dirtyFlags = -1;

    public MeasureBinding(DataBindingComponent bindingComponent, View root) {
        // Eight tagged views are expected, at indexes 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
    }

    private MeasureBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The first three tagged views go to the superclass, and the other five are kept here as
        // private fields.
        super(bindingComponent, root, 1
                , (LinearLayout) bindings[0]
                , (RadioButton) bindings[2]
                , (RecyclerView) bindings[1]
        );
        this.container.setTag(null);
        this.editText = (EditText) bindings[3];
        this.editText.setTag(null);
        this.titleText = (TextView) bindings[4];
        this.titleText.setTag(null);
        this.giveValueText = (TextView) bindings[5];
        this.giveValueText.setTag(null);
        this.moneyText = (TextView) bindings[6];
        this.moneyText.setTag(null);
        this.actionButton = (Button) bindings[7];
        this.actionButton.setTag(null);
        this.radioButton.setTag(null);
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * fieldId 5 sets 0x2, which the 0x23 radio block reads; 51 sets 0x4 for the title text (0x25);
     * 29 sets 0x8 for the give-value text (0x29); 50 sets 0x10 for the price text (0x31). fieldId
     * 0 marks the whole model.
     */
    private boolean onChangeViewModel(PackageBuyViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 29) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is in every mask, so a full rebind recomputes every view and installs both
            // inverse listeners.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((PackageBuyViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(PackageBuyViewModel ViewModel) {
        // Swaps the observed object in slot 0, so that property changes of the new model reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so changes made during this pass
        // schedule another one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // viewModel
        PackageBuyViewModel viewModel = this.viewModel;
        boolean viewModelIsUseCustomValue = false;
        java.lang.String giveValueTextResourcesGetStringRStringPackageGiveValueViewModelGetGiveValue = null;
        int giveValueTextVisibility = 0;
        java.lang.String moneyTextResourcesGetStringRStringMoneyFormatViewModelGetTotalPrice = null;
        RecyclerView.Adapter viewModelPackageAdapter = null;
        RecyclerView.LayoutManager viewModelCreateLayoutManager = null;
        java.lang.String viewModelQuantity = null;
        MeasureClickListener viewModelOnBuyClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelUnitText2 = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {


                    viewModelIsUseCustomValue = viewModel.isUseCustomValue();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                // viewModel != null ? viewModel.giveValue : 0
                float viewModelGiveValue = 0.0f;
                if (viewModel != null) {
                    viewModelGiveValue = viewModel.getGiveValue();
                }

                // viewModel.giveValue > 0
                boolean viewModelGiveValueInt0 = (viewModelGiveValue) > (0);
                // Example: a giveValue of 2.5 gives text formatted through package_give_value, and
                // the view is VISIBLE. A value of 0 or below, which includes a null model read as
                // 0, still formats the text but makes the view INVISIBLE, which keeps its layout
                // space.
                giveValueTextResourcesGetStringRStringPackageGiveValueViewModelGetGiveValue = giveValueText.getResources().getString(R.string.package_give_value, viewModelGiveValue);
                if((dirtyFlags & 0x29L) != 0) {
                    if(viewModelGiveValueInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // viewModel.giveValue > 0 ? View.VISIBLE : View.INVISIBLE
                giveValueTextVisibility = viewModelGiveValueInt0 ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x31L) != 0) {

                // viewModel != null ? viewModel.totalPrice : 0
                float viewModelTotalPriceViewModelTotalPrice = viewModel != null ? viewModel.getTotalPrice() : 0.0f;


                // A null model formats the total as 0.0 through money_format.
                moneyTextResourcesGetStringRStringMoneyFormatViewModelGetTotalPrice = moneyText.getResources().getString(R.string.money_format, viewModelTotalPriceViewModelTotalPrice);
            }
            // Adapter, layout manager, quantity and buy listener change only with the model itself
            // (0x1) or a full rebind, so they are fetched together. The listener object is reused
            // and repointed by setValue.
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {


                    viewModelPackageAdapter = viewModel.getPackageAdapter();
                    viewModelCreateLayoutManager = viewModel.createLayoutManager();
                    viewModelQuantity = viewModel.getQuantity();
                    viewModelOnBuyClickAndroidViewViewOnClickListener = ((clickListener == null) ? (clickListener = new MeasureClickListener()) : clickListener).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {


                    viewModelUnitText2 = viewModel.getUnitText2();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x21L) != 0) {

            // setText skips text equal to what is shown, so echoing the quantity back from the
            // inverse listener does not reset the cursor.
            TextViewBindingAdapter.setText(this.editText, viewModelQuantity);
            BindingAdapters2.setDebouncedClickListener(this.actionButton, viewModelOnBuyClickAndroidViewViewOnClickListener);
            // Runs on every 0x1 or 0x20 pass, so setting a new view model also resets the list's
            // adapter and layout manager.
            this.listView.setAdapter(viewModelPackageAdapter);
            this.listView.setLayoutManager(viewModelCreateLayoutManager);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed once per full rebind; later passes leave the watcher and the check
            // listener in place.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextListener);
            CompoundButtonBindingAdapter.setListeners(this.radioButton, null, checkedListener);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelUnitText2);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            TextViewBindingAdapter.setText(this.giveValueText, giveValueTextResourcesGetStringRStringPackageGiveValueViewModelGetGiveValue);
            this.giveValueText.setVisibility(giveValueTextVisibility);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.moneyText, moneyTextResourcesGetStringRStringMoneyFormatViewModelGetTotalPrice);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // setChecked does nothing when the state already matches, so this write does not
            // trigger the inverse listener again with an unchanged value.
            CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelIsUseCustomValue);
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
     * Routes the buy button's clicks to onBuyClick on the stored model. setValue returns null for
     * a null model, so no listener object is passed to the view in that case.
     */
    public  static class MeasureClickListener implements android.view.View.OnClickListener{
        private PackageBuyViewModel value;
        public MeasureClickListener setValue(PackageBuyViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBuyClick(arg0); 
        }
    }

}
