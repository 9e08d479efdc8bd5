/*
 * Shows a reduced form of the AI parameter dialog that only reports the chosen values and touches
 * neither the view model nor preferences. getInstance packs the file id, range and area count into
 * arguments, setParam copies them into the shared dialog_ai_show layout with three containers
 * hidden, and submit passes the slider range, raw area text and radio choice to an optional
 * listener before closing.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.vm.AiShowViewModel;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

public class AiShowSimpleDialog extends BaseDialogFragment implements LifecycleOwner {
    private static final String TAG = AiShowSimpleDialog.class.getSimpleName();

    private LinearLayout llParam;
    private LinearLayout llDevice;
    private LinearLayout llBtn;
    private TextView tvDevice;
    private TextView tvConfig;
    private MaterialButton btnAdd;
    private MaterialButton btnRemove;
    private MaterialButton btnUpdate;
    private EditText etSliderAreaNum;
    private EditText etMax;
    private EditText etMin;
    private Slider slider;
    private RangeSlider rangeSlider;
    private MaterialButton btnCancel;
    private MaterialButton btnSubmit;
    private RadioGroup radioGroup;
    private String fileId = "null";
    private int radioSelected = 0;
    private OnDialogListener mlistener;
    private AiShowViewModel aiShowViewModel;

    /**
     * min and max are widened from long to float, while areaNum is stored as its decimal string;
     * for example ("f1", 20, 80, 3) stores 20.0, 80.0 and "3".
     */
    public static AiShowSimpleDialog getInstance(String fileId, long min, long max, long areaNum) {
        AiShowSimpleDialog aiShowSimpleDialog = new AiShowSimpleDialog();
        Bundle bundle = new Bundle();
        bundle.putString("fileId", fileId);
        bundle.putFloat("min", min);
        bundle.putFloat("max", max);
        bundle.putString("areaNum", String.valueOf(areaNum));
        aiShowSimpleDialog.setArguments(bundle);
        return aiShowSimpleDialog;
    }

    /**
     * Only keeps the reference; unlike AiShowDialog, no currentConfig observer is registered.
     */
    public void setAiShowViewModel(AiShowViewModel vm) {
        aiShowViewModel = vm;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ai_show, container);
        llParam = view.findViewById(R.id.llParam);
        llDevice = view.findViewById(R.id.llDevice);
        llBtn = view.findViewById(R.id.llBtn);
        // The button, device and parameter containers are set to GONE, so they take no space in
        // the reused layout.
        llBtn.setVisibility(View.GONE);
        llDevice.setVisibility(View.GONE);
        llParam.setVisibility(View.GONE);

        tvDevice = view.findViewById(R.id.tvDevice);
        tvConfig = view.findViewById(R.id.tvConfig);
        btnUpdate = view.findViewById(R.id.btnUpdate);
        btnAdd = view.findViewById(R.id.btnAdd);
        btnRemove = view.findViewById(R.id.btnRemove);
        etSliderAreaNum = view.findViewById(R.id.etSliderAreaNum);
        etMax = view.findViewById(R.id.etMax);
        etMin = view.findViewById(R.id.etMin);
        slider = view.findViewById(R.id.sliderAreaNum);
        rangeSlider = view.findViewById(R.id.rangeSlider);
        btnCancel = view.findViewById(R.id.aiDialogCancel);
        btnSubmit = view.findViewById(R.id.aiDialogSubmit);
        btnCancel.setOnClickListener(v -> {
            // Cancel closes without notifying the listener.
            dismiss();
        });
        btnSubmit.setOnClickListener((v) -> {
            if (mlistener != null) {
                // The area text is passed unparsed, so the listener must validate it; range index
                // 0 goes out as minPer and index 1 as maxPer.
                mlistener.simpleDialogClick(fileId, rangeSlider.getValues().get(0), rangeSlider.getValues().get(1), etSliderAreaNum.getText().toString(), radioSelected);
            }
            // Closes the dialog even when no listener is set.
            dismiss();
        });
        radioGroup = view.findViewById(R.id.radioGroup);
        // Registered before setParam so that its check of option1 sets radioSelected to 0.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Log.d(TAG, "onCheckedChanged: checkedId" + checkedId);
                if (checkedId == R.id.option1) {
                    Log.d(TAG, "onCheckedChanged: checkedId==R.id.option1");
                    radioSelected = 0;
                } else {
                    Log.d(TAG, "onCheckedChanged: checkedId!=R.id.option1");
                    radioSelected = 1;
                }
            }
        });
        // Runs after every view is bound because it writes to the slider, the text field and the
        // radio group.
        setParam();
        return view;
    }


    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Same sizing as the full dialog: 85% of the width, or 60% when the screen is wider than
        // tall.
        int width = (int) (metrics.widthPixels * 0.85);
        if (metrics.widthPixels>metrics.heightPixels) {
            width = (int) (metrics.widthPixels * 0.6);
        }
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean getCancelable() {
        return true;
    }

    public void setOnDialogListener(OnDialogListener listener) {
        mlistener = listener;
    }


    /**
     * Copies arguments into the views; missing keys fall back to a range of 0 to 1 and area "1", a
     * missing file id keeps "null", and without arguments the views keep their layout values. The
     * mode always starts at option1.
     */
    private void setParam() {
        Bundle bundle = getArguments();
        Log.d("test","bundle:"+bundle);
        if (bundle != null) {
            float min = bundle.getFloat("min", 0);
            float max = bundle.getFloat("max", 1);
            String areaNum = bundle.getString("areaNum", "1");
            fileId = bundle.getString("fileId", fileId);
            rangeSlider.setValues(Float.valueOf(min), Float.valueOf(max));
            etSliderAreaNum.setText(areaNum);
        }
        radioGroup.check(R.id.option1);
    }

    public interface OnDialogListener {
        /**
         * model is 0 for option1 and 1 for any other checked option.
         */
        void simpleDialogClick(String fileId, float minPer, float maxPer, String areaNum, int model);
    }

}
