/*
 * Binds a file list item: an ImageRecord supplies the date shown in one text view, and a
 * RecordHolder receives debounced clicks on a frame. Each setter stores its variable, sets a dirty
 * bit and requests a rebind. executeBindings later snapshots and clears the bits, calls only the
 * getters whose inputs changed and pushes the results to the views. Bit 0x1 marks itemState, 0x2
 * marks clickHandler and 0x4 marks a full refresh; 0x8 and 0x10 exist only in the local copy and
 * choose which date is read.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.viewmodel.FileItemViewModel;

public class FileItemBindingImpl extends FileItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Views that have ids but no expressions take array slots 3 to 6 in mapBindings; slots 0
        // to 2 hold the container and the two expression-bound views.
        viewsWithIds.put(R.id.file_type, 3);
        viewsWithIds.put(R.id.name, 4);
        viewsWithIds.put(R.id.sync_state, 5);
        viewsWithIds.put(R.id.state, 6);
    }
    // views
    private final android.widget.TextView mboundView1;
    private final android.widget.FrameLayout mboundView2;
    // variables
    private FileItemClickListener mClickHandlerOnStateClickAndroidViewViewOnClickListener;

    // General
    private long mDirtyFlags = -1L;

    public FileItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }
    private FileItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (name) becomes titleView and slot 5 (sync_state) becomes iconView; slot 0 is the
        // root container.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            );
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.FrameLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone passes both the 0x5 and the 0x6 tests in executeBindings, so the next
                // pass re-reads every expression.
                mDirtyFlags = 0x4L;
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
        // The constructor passes a local field count of 0, so no observable is registered and no
        // change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setItemState(FileItemViewModel.ImageRecord ItemState) {
        this.itemState = ItemState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding with the property id, then schedules a rebind instead
        // of updating the view at once.
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(FileItemViewModel.RecordHolder ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock so that a setter running during this pass
        // sets bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FileItemViewModel.ImageRecord itemState = this.itemState;
        FileItemViewModel.RecordHolder clickHandler = this.clickHandler;
        boolean itemStateSyncIdLengthInt0 = false;
        java.lang.String itemStateSyncId = null;
        FileItemClickListener clickHandlerOnStateClickAndroidViewViewOnClickListener = null;
        java.util.Date itemStateSyncDate = null;
        java.util.Date itemStateDate = null;
        java.util.Date itemStateShownDate = null;


        // 0x5 is the itemState bit or the full-refresh bit; a null itemState leaves syncId null,
        // so the length test below is false.
        if ((dirtyFlags & 0x5L) != 0) {
            if (itemState != null) {
                // read itemState.syncId
                itemStateSyncId = itemState.getSyncId();
            }

            // read itemState.syncId.length() > 0
            itemStateSyncIdLengthInt0 = ((itemStateSyncId != null) ? itemStateSyncId.length() : 0) > 0;
            // pick which date is read below
            if((dirtyFlags & 0x5L) != 0) {
                // Adds 0x10 or 0x8 to the local copy to choose which date getter runs: a syncId of
                // "A7" has length 2, so 0x10 reads syncDate, while null or "" sets 0x8 and reads
                // date.
                if(itemStateSyncIdLengthInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // 0x6 is the clickHandler bit or the full-refresh bit.
        if ((dirtyFlags & 0x6L) != 0) {
            // The single listener instance is created once and then re-pointed at each new
            // handler; a null handler leaves the local listener null.
            if (clickHandler != null) {
                // read clickHandler::onStateClick
                clickHandlerOnStateClickAndroidViewViewOnClickListener = ((mClickHandlerOnStateClickAndroidViewViewOnClickListener == null) ? (mClickHandlerOnStateClickAndroidViewViewOnClickListener = new FileItemClickListener()) : mClickHandlerOnStateClickAndroidViewViewOnClickListener).setValue(clickHandler);
            }
        }
        // At most one of this block and the next runs: the 0x5 block adds exactly one of 0x10 and
        // 0x8, and without that block neither bit is set.
        if ((dirtyFlags & 0x10L) != 0) {
            if (itemState != null) {
                // read itemState.syncDate
                itemStateSyncDate = itemState.getSyncDate();
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            if (itemState != null) {
                // read itemState.date
                itemStateDate = itemState.getDate();
            }
        }
        // With a null itemState both dates stay null, so null reaches formatDate.
        if ((dirtyFlags & 0x5L) != 0) {
            // read itemState.syncId.length() > 0 ? itemState.syncDate : itemState.date
            itemStateShownDate = ((itemStateSyncIdLengthInt0) ? (itemStateSyncDate) : (itemStateDate));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, FormatUtils.formatDate(itemStateShownDate));
        }
        // The listener is passed even when it is null, so clearing clickHandler also reaches the
        // debounced adapter.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters2.setDebouncedClickListener(this.mboundView2, clickHandlerOnStateClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations

    public static class FileItemClickListener implements android.view.View.OnClickListener{
        private FileItemViewModel.RecordHolder value;
        public FileItemClickListener setValue(FileItemViewModel.RecordHolder value) {
            this.value = value;
            // Returns null for a null handler, so no listener is stored for it.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onStateClick(arg0); 
        }
    }
}
