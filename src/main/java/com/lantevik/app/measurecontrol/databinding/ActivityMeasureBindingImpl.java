/*
 * Keeps the views of the portrait measure layout in step with one MeasureViewModel and sends their
 * clicks back to it. setModel registers the model as observed slot 0, and its property
 * notifications arrive through onFieldChange and onChangeModel, which turn property ids into bits
 * in mDirtyFlags. requestRebind then leads to executeBindings, which takes and clears those bits,
 * reads only the model values they call for, and writes texts, enabled states and click listeners.
 * The five listener classes each hold the current model and forward a click to one of its onClick
 * methods. Battery and data views are only handed to the base class and get no values here.
 */
package com.lantevik.app.measurecontrol.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lantevik.app.measurecontrol.R;

/**
 * Binds the portrait measure layout to one MeasureViewModel. Each observed model property owns a
 * dirty bit, and executeBindings only touches the views whose bits are set. Bit 0x100 stands for a
 * full refresh.
 */
public class ActivityMeasureBindingImpl extends ActivityMeasureBinding {

    /**
     * No layouts are included, so mapBindings gets null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that have ids but no bound values to slots 14 to 19 of the bindings array,
     * and the constructor passes those slots to the base class. Slot 0 is the root and slots 1 to
     * 13 are the views bound below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.bgEnergy1, 14);
        sViewsWithIds.put(R.id.battaryView1, 15);
        sViewsWithIds.put(R.id.bgEnergy, 16);
        sViewsWithIds.put(R.id.battaryView, 17);
        sViewsWithIds.put(R.id.lookEnery, 18);
        sViewsWithIds.put(R.id.data_view, 19);
    }
    // views
    @Nullable
    private final android.widget.TextView mboundView1;
    /**
     * mboundView1 shows the object's name, 4 its offset_point, 8 its mn_space, 10 connentState, 6
     * energy1, and 7 and 9 both show energy.
     */
    @Nullable
    private final android.widget.TextView mboundView10;
    /**
     * The three buttons, 11 delete, 12 draw and 13 measure, get both an enabled state and a click
     * listener; the image views 2, 3 and 5 get listeners only.
     */
    @Nullable
    private final android.widget.Button mboundView11;
    @Nullable
    private final android.widget.Button mboundView12;
    @Nullable
    private final android.widget.Button mboundView13;
    @Nullable
    private final android.widget.ImageView mboundView2;
    @Nullable
    private final android.widget.ImageView mboundView3;
    @Nullable
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.widget.ImageView mboundView5;
    @Nullable
    private final android.widget.TextView mboundView6;
    @Nullable
    private final android.widget.TextView mboundView7;
    @Nullable
    private final android.widget.TextView mboundView8;
    @Nullable
    private final android.widget.TextView mboundView9;
    // variables
    private ActivityMeasureBindingImpl.OnClickListenerImpl mModelOnClickDrawAndroidViewViewOnClickListener;
    /**
     * Listener objects are cached across passes: each is made once, the first time a pass runs
     * with a non-null model, and after that only retargeted through setValue.
     */
    private ActivityMeasureBindingImpl.OnClickListenerImpl1 mModelOnClickOffsetPointEditAndroidViewViewOnClickListener;
    private ActivityMeasureBindingImpl.OnClickListenerImpl2 mModelOnClickNoteAndroidViewViewOnClickListener;
    private ActivityMeasureBindingImpl.OnClickListenerImpl3 mModelOnClickMeasureAndroidViewViewOnClickListener;
    private ActivityMeasureBindingImpl.OnClickListenerImpl4 mModelOnClickDeleteAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root into a 20-entry array, indices 0 to 19, the
     * highest index used in sViewsWithIds being 19.
     */
    public ActivityMeasureBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityMeasureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; the model is the only one, at index 0, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.lantevik.app.measurecontrol.view.BattaryView) bindings[17]
            , (com.lantevik.app.measurecontrol.view.BattaryView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (com.lantevik.app.measurecontrol.widget.FormView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            );
        // Each bound view is cast from its slot and then its tag is set to null; the root then
        // gets this binding as its tag.
        this.activityMeasure.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.Button) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Sets only the full-refresh bit, so the first pass writes every bound view even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending property bits are dropped, which is
                // harmless because 0x100 is part of every mask in executeBindings.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set; executeBindings clears the flags, so after a pass this
     * returns false until a new change arrives.
     */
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
        // Any id other than 37 leaves the binding unchanged and returns false, so a caller can
        // tell the variable was not taken.
        boolean variableSet = true;
        // 37: model
        if (37 == variableId) {
            setModel((com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel Model) {
        // Moves the observer for slot 0 to the new model before storing it, so later notifications
        // come from this model and not the old one.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            // Only bit 0x1 is set, yet every mask in executeBindings contains 0x1, so replacing
            // the model rewrites all views; with a null model all reads are skipped and views get
            // false, null, 0 or a null listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field; changes from any other slot are reported as not
        // handled.
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one bit: 0 to 0x1, 40 to 0x2 (obj), 27 to 0x4 (energy1), 26 to 0x8
     * (energy), 12 to 0x10 (connentState), 20 to 0x20 (enableDelete), 21 to 0x40 (enableDraw), 22
     * to 0x80 (enableMeasure). Id 0 shares the bit used for a new model, so a notification for it
     * refreshes everything. Unknown ids return false and set nothing.
     */
    private boolean onChangeModel(com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel Model, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 21) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the model or its obj is null.
        int objOffset_point = 0;
        boolean modelEnableMeasure = false;
        java.lang.String modelEnergy = null;
        // mModel is read once, so every read in this pass comes from the same model.
        com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel model = mModel;
        java.lang.String objName = null;
        java.lang.String modelEnergy1 = null;
        com.lantevik.app.measurecontrol.ui.m.MeasureObject obj = null;
        java.lang.String modelConnentState = null;
        boolean modelEnableDelete = false;
        float objMn_space = 0f;
        boolean modelEnableDraw = false;
        ActivityMeasureBindingImpl.OnClickListenerImpl modelOnClickDraw = null;
        ActivityMeasureBindingImpl.OnClickListenerImpl1 modelOnClickOffsetPointEdit = null;
        ActivityMeasureBindingImpl.OnClickListenerImpl2 modelOnClickNote = null;
        ActivityMeasureBindingImpl.OnClickListenerImpl3 modelOnClickMeasure = null;
        ActivityMeasureBindingImpl.OnClickListenerImpl4 modelOnClickDelete = null;

        // 0x1ff is the union of all bits; when none is set no model value is read.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each mask is one property bit plus 0x1 and 0x100. Example: an energy notification
            // sets 0x8; 0x109 & 0x8 is nonzero, while 0x141, 0x111 and the other masks give 0, so
            // only getEnergy runs and only views 7 and 9 are written.
            if ((dirtyFlags & 0x141L) != 0) {
                if (model != null) {
                    // read model.enableDraw
                    modelEnableDraw = model.isEnableDraw();
                }
            }
            if ((dirtyFlags & 0x109L) != 0) {
                if (model != null) {
                    // read model.energy
                    modelEnergy = model.getEnergy();
                }
            }
            // Listeners depend only on which model is bound, so they are refreshed on a new model
            // or a full refresh, not on property changes.
            if ((dirtyFlags & 0x101L) != 0) {
                if (model != null) {
                    // listeners are created once and reused with the current model
                    if (mModelOnClickDrawAndroidViewViewOnClickListener == null) {
                        mModelOnClickDrawAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    modelOnClickDraw = mModelOnClickDrawAndroidViewViewOnClickListener.setValue(model);
                    if (mModelOnClickOffsetPointEditAndroidViewViewOnClickListener == null) {
                        mModelOnClickOffsetPointEditAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    modelOnClickOffsetPointEdit = mModelOnClickOffsetPointEditAndroidViewViewOnClickListener.setValue(model);
                    if (mModelOnClickNoteAndroidViewViewOnClickListener == null) {
                        mModelOnClickNoteAndroidViewViewOnClickListener = new OnClickListenerImpl2();
                    }
                    modelOnClickNote = mModelOnClickNoteAndroidViewViewOnClickListener.setValue(model);
                    if (mModelOnClickMeasureAndroidViewViewOnClickListener == null) {
                        mModelOnClickMeasureAndroidViewViewOnClickListener = new OnClickListenerImpl3();
                    }
                    modelOnClickMeasure = mModelOnClickMeasureAndroidViewViewOnClickListener.setValue(model);
                    if (mModelOnClickDeleteAndroidViewViewOnClickListener == null) {
                        mModelOnClickDeleteAndroidViewViewOnClickListener = new OnClickListenerImpl4();
                    }
                    modelOnClickDelete = mModelOnClickDeleteAndroidViewViewOnClickListener.setValue(model);
                }
            }
            if ((dirtyFlags & 0x181L) != 0) {
                if (model != null) {
                    // read model.enableMeasure
                    modelEnableMeasure = model.isEnableMeasure();
                }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                if (model != null) {
                    // read model.connentState
                    modelConnentState = model.getConnentState();
                }
            }
            // obj is not observed on its own: its name, offset_point and mn_space are read again
            // only when the model reports obj (0x2), the model changes or everything is refreshed.
            if ((dirtyFlags & 0x103L) != 0) {
                if (model != null) {
                    // read model.obj
                    obj = model.getObj();
                }

                // A null obj leaves name null, offset_point 0 and mn_space 0f for the three views
                // below.
                if (obj != null) {
                    // read obj.mn_space
                    objMn_space = obj.getMn_space();
                    // read obj.name
                    objName = obj.getName();
                    // read obj.offset_point
                    objOffset_point = obj.getOffset_point();
                }
            }
            if ((dirtyFlags & 0x121L) != 0) {
                if (model != null) {
                    // read model.enableDelete
                    modelEnableDelete = model.isEnableDelete();
                }
            }
            if ((dirtyFlags & 0x105L) != 0) {
                if (model != null) {
                    // read model.energy1
                    modelEnergy1 = model.getEnergy1();
                }
            }
        }
        // Writes use the same masks as the reads above, so a view is only written when its value
        // was read in this pass.
        if ((dirtyFlags & 0x103L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, objName);
            AppBindingAdpater.setText(this.mboundView4, objOffset_point);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, AppBindingConvertion.floatToString(objMn_space));
        }
        if ((dirtyFlags & 0x111L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, modelConnentState);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.mboundView11.setEnabled(modelEnableDelete);
        }
        // Both image views 2 and 5 get the note listener; with a null model every listener passed
        // here is null.
        if ((dirtyFlags & 0x101L) != 0) {

            AppBindingAdpater.setOnClickListener(this.mboundView11, modelOnClickDelete);
            AppBindingAdpater.setOnClickListener(this.mboundView12, modelOnClickDraw);
            AppBindingAdpater.setOnClickListener(this.mboundView13, modelOnClickMeasure);
            AppBindingAdpater.setOnClickListener(this.mboundView2, modelOnClickNote);
            AppBindingAdpater.setOnClickListener(this.mboundView3, modelOnClickOffsetPointEdit);
            AppBindingAdpater.setOnClickListener(this.mboundView5, modelOnClickNote);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            this.mboundView12.setEnabled(modelEnableDraw);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.mboundView13.setEnabled(modelEnableMeasure);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, modelEnergy1);
        }
        // energy goes to two views, so both follow the same notification.
        if ((dirtyFlags & 0x109L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelEnergy);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, modelEnergy);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the model that clicks go to; setValue returns null for a null model, so a view
         * gets no listener rather than one that would call into a null model.
         */
        private com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value;
        public OnClickListenerImpl setValue(com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards the click, with its view, to the model's onClickDraw.
            this.value.onClickDraw(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding to onClickOffsetPointEdit.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value;
        public OnClickListenerImpl1 setValue(com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickOffsetPointEdit(view);
        }
    }
    /**
     * Same pattern, forwarding to onClickNote; used for two image views.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value;
        public OnClickListenerImpl2 setValue(com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickNote(view);
        }
    }
    /**
     * Same pattern, forwarding to onClickMeasure on the measure button.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value;
        public OnClickListenerImpl3 setValue(com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickMeasure(view);
        }
    }
    /**
     * Same pattern, forwarding to onClickDelete on the delete button.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value;
        public OnClickListenerImpl4 setValue(com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClickDelete(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
