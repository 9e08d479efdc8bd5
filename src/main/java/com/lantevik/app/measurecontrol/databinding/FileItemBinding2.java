/*
 * Binds an item layout to two separate inputs: an ImageRecord whose measure time becomes the name
 * text, and a RecordHolder that receives clicks on the state area. Neither input is observed, so
 * updates arrive only through setItemState and setClickHandler. Each of those sets its own dirty
 * bit and requests a rebind. executeBindings recomputes only what the set bits touch, reusing one
 * OpenClickListener re-pointed at the current holder.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.record.ImageRecord;
import com.lantevik.app.measurecontrol.ui.vm.record.RecordHolder;

public class FileItemBinding2 extends FileItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private OpenClickListener mCallback;
    // views
    private final TextView nameText;
    private final FrameLayout stateLayout;
    /**
     * Bits: 0x1 item state, 0x2 click handler, 0x4 full rebind; the constructor's invalidateAll
     * replaces the initial -1 with 0x4.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Four id-only views fill slots 3 to 6, after the container (0), the bound name text (1)
        // and the state layout (2).
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.file_type, 3);
        sViewsWithIds.put(R.id.name, 4);
        sViewsWithIds.put(R.id.sync_state, 5);
        sViewsWithIds.put(R.id.state, 6);
    }

    public FileItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FileItemBinding2(androidx.databinding.DataBindingComponent bindingComponent,
                             View root,
                             Object[] bindings) {
        // Zero observable slots means nothing here listens to the item or the handler for changes.
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (FrameLayout) bindings[0]
                , (View) bindings[6]
                , (ImageView) bindings[5]);
        this.nameText = (TextView) bindings[1];
        this.nameText.setTag(null);
        this.stateLayout = (FrameLayout) bindings[2];
        this.stateLayout.setTag(null);
        super.container.setTag(null);

        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No slot is ever registered, so no field notice can arrive and the answer is always
        // false.
        return false;
    }

    @Override
    public void setClickHandler(RecordHolder clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {

            mDirtyFlags |= 0x2L;
        }

        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setItemState(ImageRecord itemState) {
        this.itemState = itemState;
        synchronized (this) {

            mDirtyFlags |= 0x1L;
        }

        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        ImageRecord itemState = this.itemState;
        RecordHolder clickHandler = this.clickHandler;

        // Mask 0x5 means item state or full rebind; when only the click handler changed, the date
        // is neither read nor reformatted.
        long nameMeasureTime = (dirtyFlags & 0x5L);
        java.util.Date nameMeasureTimeJavaUtilDate = null;

        if (nameMeasureTime != 0) {

            if (itemState != null) {
                // read itemState.measureTime
                nameMeasureTimeJavaUtilDate = itemState.getMeasureTime();
            }
        }

        FileItemBinding2.OpenClickListener clickHandlerOnStateClickAndroidViewViewOnClickListener = null;
        // Example: after setClickHandler alone, dirtyFlags is 0x2, so this 0x6 test passes and the
        // listener is re-bound, while the 0x5 text update is skipped.
        if ((dirtyFlags & 0x6L) != 0) {

            if (clickHandler != null) {
                // read clickHandler::onClickState
                clickHandlerOnStateClickAndroidViewViewOnClickListener = (((mCallback == null) ? (mCallback = new FileItemBinding2.OpenClickListener()) : mCallback)).bind(clickHandler);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null item leaves the date null, and that null is still passed to
            // FormatUtils.formatDate.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, FormatUtils.formatDate(nameMeasureTimeJavaUtilDate));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            BindingAdapters2.setDebouncedClickListener(this.stateLayout, clickHandlerOnStateClickAndroidViewViewOnClickListener);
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
     * Forwards a click to the bound holder's onClickState; bind returns null for a null holder, so
     * no instance holding null is handed on.
     */
    public static class OpenClickListener implements android.view.View.OnClickListener {
        private RecordHolder clickHandler;

        public OpenClickListener bind(RecordHolder clickHandler) {
            this.clickHandler = clickHandler;
            return (clickHandler == null) ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.clickHandler.onClickState(arg0);
        }
    }
}
