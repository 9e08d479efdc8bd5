/*
 * Binds a MeasureLibObject to a card and shows its short date in one text view. The picture view
 * from slot 2 is passed up to MeasureLibItemBinding. invalidateAll sets the invalidateAll bit and
 * requests a rebind. executeBindings reads and clears dirtyFlags under lock and sets the date text
 * when either low bit is set.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lantevik.app.measurecontrol.R;

public class MeasureCardBindingImpl extends MeasureLibItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Slot 2 of the bindings array is located by the img id and cast to SimpleDraweeView for
        // the superclass.
        viewsWithIds.put(R.id.img, 2);
    }
    private final androidx.cardview.widget.CardView cardView;
    private final android.widget.TextView dateText;
    /* flag mapping
        flag 0 (0x1L): measureObject
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
    private long dirtyFlags = -1;

    public MeasureCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }

    private MeasureCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.facebook.drawee.view.SimpleDraweeView) bindings[2]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.dateText = (android.widget.TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads the measureLibObject field from MeasureLibItemBinding. When it is null, the date
        // text is cleared to null.
        com.lantevik.app.measurecontrol.ui.m.MeasureLibObject measureObject = measureLibObject;
        java.lang.String measureObjectShortDate = null;

        if ((dirtyFlags & 0x3L) != 0) {


                if (measureObject != null) {
                    // read measureObject.shortDate
                    measureObjectShortDate = measureObject.getShortDate();
                }


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, measureObjectShortDate);
        }
    }
}
