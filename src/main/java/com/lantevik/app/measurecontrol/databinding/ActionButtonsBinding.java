/*
 * Connects the four buttons of a bar to a MainViewModel through cached click-listener objects.
 * setViewModel registers the model for observation in slot 0. That call, a whole-object change
 * notice or invalidateAll each sets a bit in mDirtyFlags and asks for a rebind. executeBindings
 * then takes and clears the bits under the lock, re-points each listener at the current model and
 * passes it to BindingAdapters2.setDebouncedClickListener for its button.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.ui.vm.MainViewModel;

/**
 * Four-button bar bound to a MainViewModel observed in local field 0. The first button calls
 * onClickConnect, the second onClickDataExport, the third onClickFileLib and the fourth
 * onClickAdd.
 */
public class ActionButtonsBinding extends ButtonBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Each listener is created lazily on first bind and reused afterwards.
     */
    private EditClickListener onClickDataExportListener;
    private DeleteClickListener onClickConnectListener;
    private ShareClickListener onClickAddListener;
    private CancelClickListener onClickFileLibListener;
    /**
     * Bit 0x1 marks a new or changed view model and bit 0x2 a full rebind; the constructor's
     * invalidateAll replaces the initial -1 with 0x2.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings gathers 5 views by tag into an array: slot 0 is the LinearLayout and slots 1
        // to 4 are the buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                 View root,
                                 Object[] bindings) {
        // One observable slot is reserved for the view model; the button slots are not in order,
        // so firstButton is slot 3, secondButton 1, thirdButton 2 and fourthButton 4.
        super(bindingComponent, root, 1
                , (Button) bindings[3]
                , (Button) bindings[1]
                , (Button) bindings[2]
                , (Button) bindings[4]
                , (LinearLayout) bindings[0]);
        // mapBindings found these views by their tags; clearing the tags frees them for other
        // code.
        super.firstButton.setTag(null);
        super.secondButton.setTag(null);
        super.thirdButton.setTag(null);
        super.fourthButton.setTag(null);
        super.buttonContainer.setTag(null);

        setRootTag(root);

        // Queues the first full bind; with no view model set yet, every button is given a null
        // listener.
        invalidateAll();
    }

    private boolean onViewModelChanged(MainViewModel item, int fieldId) {
        // fieldId 0 is a change of the whole object; other property ids are ignored because no
        // button depends on a single property.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((MainViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(MainViewModel viewModel) {
        // Moves observation of slot 0 to the new model so its notices reach onFieldChange; null
        // just drops the old registration.
        updateRegistration(0, viewModel);

        this.viewModel = viewModel;
        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        // Notifies this binding's observers of property id 34, then schedules executeBindings
        // instead of applying listeners now.
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        // Taking and clearing the bits in one locked step means bits set by another thread after
        // this point stay for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        MainViewModel viewModel = this.viewModel;

        DeleteClickListener firstButtonOnClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both 0x1 and 0x2, and the same test guards all four blocks, so the
        // listeners are always rebuilt together.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null model leaves the listener null; otherwise the cached DeleteClickListener is
            // re-bound to the current model.
            if (viewModel != null) {
                // read viewModel::onClickConnect
                firstButtonOnClickAndroidViewViewOnClickListener = (((onClickConnectListener == null) ? (onClickConnectListener = new DeleteClickListener()) : onClickConnectListener).bind(viewModel));
            }
        }

        EditClickListener secondButtonOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel::onClickDataExport
                secondButtonOnClickAndroidViewViewOnClickListener = (((onClickDataExportListener == null) ? (onClickDataExportListener = new EditClickListener()) : onClickDataExportListener)).bind(viewModel);
            }
        }

        CancelClickListener thirdButtonOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel::onClickFileLib
                thirdButtonOnClickAndroidViewViewOnClickListener = (((onClickFileLibListener == null) ? (onClickFileLibListener = new CancelClickListener()) : onClickFileLibListener)).bind(viewModel);
            }
        }

        ShareClickListener fourthButtonOnClickAndroidViewViewOnClickListener = null;
        if ((dirtyFlags & 0x3L) != 0) {

            if (viewModel != null) {
                // read viewModel::onClickAdd
                fourthButtonOnClickAndroidViewViewOnClickListener = (((onClickAddListener == null) ? (onClickAddListener = new ShareClickListener()) : onClickAddListener)).bind(viewModel);
            }
        }
        // Nulls are passed on as well when there is no model.
        if ((dirtyFlags & 0x3L) != 0) {

            BindingAdapters2.setDebouncedClickListener(this.firstButton, firstButtonOnClickAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.secondButton, secondButtonOnClickAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.thirdButton, thirdButtonOnClickAndroidViewViewOnClickListener);
            BindingAdapters2.setDebouncedClickListener(this.fourthButton, fourthButtonOnClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the model from its last bind; onClick reads that field, so a later bind changes which
     * model receives the click.
     */
    public static class EditClickListener implements android.view.View.OnClickListener {
        private MainViewModel viewModel;

        public EditClickListener bind(MainViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so callers never receive an instance whose onClick
            // would dereference null.
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClickDataExport(arg0);
        }
    }

    public static class DeleteClickListener implements android.view.View.OnClickListener {
        private MainViewModel viewModel;

        public DeleteClickListener bind(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClickConnect(arg0);
        }
    }

    public static class ShareClickListener implements android.view.View.OnClickListener {
        private MainViewModel viewModel;

        public ShareClickListener bind(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClickAdd(arg0);
        }
    }

    public static class CancelClickListener implements android.view.View.OnClickListener {
        private MainViewModel viewModel;

        public CancelClickListener bind(MainViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.viewModel.onClickFileLib(arg0);
        }
    }
}
