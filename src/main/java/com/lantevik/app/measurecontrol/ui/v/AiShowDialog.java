/*
 * Presents an editable AI detection configuration dialog with a device picker, a config picker, a
 * min/max range slider, an area count field and a two-option mode radio group. Selections go to
 * AiShowViewModel, and each change of its currentConfig is pushed back into the views by
 * setValueByAiConfig, which also ends the progress shown by refresh, add and delete. The view
 * model and listener must be attached before the view is created, because LoadParam restores the
 * last submitted parameters from shared preferences and at once asks the view model for the
 * matching config. Submit stores the parameters as JSON, reports them to the listener and asks the
 * view model to update the config.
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
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.entity.AiParamModel;
import com.lantevik.app.measurecontrol.entity.BottomSelectEntity;
import com.lantevik.app.measurecontrol.network.request.ReqAiConfigAdd;
import com.lantevik.app.measurecontrol.network.request.ReqImg;
import com.lantevik.app.measurecontrol.ui.m.AIConfig;
import com.lantevik.app.measurecontrol.ui.vm.AiShowViewModel;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class AiShowDialog extends BaseDialogFragment implements LifecycleOwner {
    private static final String TAG = AiShowDialog.class.getSimpleName();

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
    /**
     * Replaced in onCreate by the "fileId" argument, or by "nonono" when that key is absent.
     */
    private String fileId = "null";
    /**
     * 0 when option1 is checked and 1 for any other checked id; it is set only through the radio
     * group listener, including the check made by LoadParam.
     */
    private int radioSelected = 0;
    /**
     * Shared by saveParamFromView and LoadParam, so the stored JSON is written and read with the
     * same AiParamModel mapping.
     */
    Gson gson = new Gson();
    /**
     * Receives "cancel" from the cancel button or the saved JSON from submit; both call it without
     * a null check, so it must be set first.
     */
    private OnDialogListener mlistener;
    private AiShowViewModel aiShowViewModel;

    /**
     * Registers an observer with this fragment as lifecycle owner; each new currentConfig value
     * refreshes the views and hides the progress indicator, which is how refresh, add and delete
     * end their spinner. This must run before onCreateView, which calls the view model without
     * null checks.
     */
    public void setAiShowViewModel(AiShowViewModel vm) {
        aiShowViewModel = vm;
        aiShowViewModel.currentConfig.observe(this, new Observer<AIConfig>() {
            @Override
            public void onChanged(AIConfig aiConfig) {
                setValueByAiConfig(aiConfig);
                hideProgress();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must not be null here, or this throws.
        fileId = getArguments().getString("fileId", "nonono");
        setStyle(STYLE_NO_TITLE, 0);
        Log.d(TAG, "onCreate:11111111111 "+fileId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_ai_show, container);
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
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress shown here is hidden by the currentConfig observer registered in
                // setAiShowViewModel.
                showProgress();
                aiShowViewModel.loadFromNet(requireContext(), false);
            }
        });
        tvDevice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BottomSelectEntity> list = new ArrayList<>();
                // With no device names, only a toast is shown and no picker opens.
                if (aiShowViewModel.getDeviceModelList() != null && !aiShowViewModel.getDeviceModelList().isEmpty()) {
                    for (String value : aiShowViewModel.getDeviceModelList()) {
                        Log.d(TAG, "device:" + value);
                        BottomSelectEntity entity = new BottomSelectEntity(value, value);
                        // Marks the entry whose name equals the device label currently shown, so
                        // the picker opens on the current choice.
                        entity.isSelect = value.equals(tvDevice.getText().toString());
                        list.add(entity);
                    }
                    new BottomSelectDialog(list, new BottomSelectDialog.Listener() {
                        @Override
                        public void onClickOK(BottomSelectEntity model, int select) {
                            // Empty picks and re-picking the shown device are ignored, so the view
                            // model is asked to switch only when the device really changes.
                            if (model.value==null || model.value.isEmpty() || tvDevice.getText().toString().equals(model.value)) {
                                return;
                            }
                            aiShowViewModel.setCurrentConfigByModel(model.value);
                        }
                    }).showNow(getParentFragmentManager(), "select_scene");
                }else {
                    showToast(getString(R.string.no_more_select));
                }
            }
        });
        tvConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<BottomSelectEntity> list = new ArrayList<>();
                // Configs are looked up by the device label text, so they follow whichever device
                // was last shown.
                List<AIConfig> aiConfigList = aiShowViewModel.getCurrentConfigListByDecice(tvDevice.getText().toString());
                if (aiConfigList != null && !aiConfigList.isEmpty()) {
                    for (AIConfig config : aiConfigList) {
                        // The config id is cast to int for the entity, and the config name serves
                        // as both label and value.
                        BottomSelectEntity entity = new BottomSelectEntity((int) config.getid(), config.getConfigName(), config.getConfigName());
                        if (aiShowViewModel.currentConfig.getValue()!=null) {
                            // Selection is matched by id against the view model's current config;
                            // with no current config nothing is pre-selected.
                            entity.isSelect = config.getid() == aiShowViewModel.currentConfig.getValue().getid();
                        }
                        list.add(entity);
                    }
                    new BottomSelectDialog(list, new BottomSelectDialog.Listener() {
                        @Override
                        public void onClickOK(BottomSelectEntity model, int select) {
                            aiShowViewModel.setCurrentConfigById(model.id);
                            // The label is set at once instead of waiting for the observer to
                            // refresh it.
                            tvConfig.setText(model.value);
                        }
                    }).showNow(getParentFragmentManager(), "select_scene");
                }else {
                    showToast(getString(R.string.no_more_select));
                }

            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputNameDialog dialog = new InputNameDialog(null, requireContext().getString(R.string.input_config_name), new InputNameDialog.Listener() {
                    @Override
                    public void onClickOK(String name) {
                        // Creates a view model when none was attached, so the add request can
                        // still be sent.
                        if (aiShowViewModel==null) {
                            aiShowViewModel = new AiShowViewModel(requireContext());
                        }
                        List<Float> minMaxList = rangeSlider.getValues();

                        // Slider values are truncated, so 12.7 becomes "12". The area text is
                        // round-tripped through Integer, so "007" is sent as "7". Empty or decimal
                        // text such as "3.0" shows a parameter error.
                        int areaNum;
                        try {
                            areaNum = Integer.valueOf(etSliderAreaNum.getText().toString());
                        } catch (NumberFormatException e) {
                            showToast(getString(R.string.parameter_error));
                            return;
                        }
                        // Range index 0 is sent as the minimum and index 1 as the maximum; for
                        // example thumbs at 10.4 and 80.9 with area text "5" send "10", "80" and
                        // "5".
                        ReqAiConfigAdd reqAiConfigAdd = new ReqAiConfigAdd(name, String.valueOf(minMaxList.get(0).intValue()), String.valueOf(minMaxList.get(1).intValue()), String.valueOf(areaNum));
                        showProgress();
                        // Progress stays up until currentConfig changes and the observer hides it.
                        aiShowViewModel.addCustomConfig(requireContext(), reqAiConfigAdd);

                    }
                });
                dialog.show(getParentFragmentManager(), "input_name_dialog");
            }
        });
        btnRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deleting needs a current config; without one a parameter error toast is shown
                // and no confirmation appears.
                if (aiShowViewModel.currentConfig.getValue()==null) {
                    showToast(getString(R.string.parameter_error));
                    return;
                }
                WarnDialog existDialog = WarnDialog.getInstance(requireContext().getString(R.string.are_you_sure_to_delete));
                existDialog.setListener(new WarnDialog.Listener() {
                    @Override
                    public void tipDialogDismiss() {

                    }

                    @Override
                    public void warnDialogClickOK() {
                        if (aiShowViewModel==null) {
                            aiShowViewModel = new AiShowViewModel(requireContext());
                        }
                        showProgress();
                        // Runs only after the user confirms in the warning dialog; the cancel and
                        // dismiss callbacks do nothing.
                        aiShowViewModel.delCurrentCustomConfig(requireContext());
                    }

                    @Override
                    public void warnDialogClickCancel() {

                    }
                });
                existDialog.show(getParentFragmentManager(), "delDialog");
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the listener "cancel" before closing, so the caller can tell cancel from
                // submit.
                mlistener.dialogClose("cancel");
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float areaNum;
                try {
                    // Parses as Float, so "3.0" passes here while add rejects it; text that fails
                    // keeps the dialog open. This check also guards saveParamFromView, which
                    // parses the same text again without catching.
                    areaNum = Float.valueOf(etSliderAreaNum.getText().toString());
                } catch (NumberFormatException e) {
                    showToast(getString(R.string.parameter_error));
                    return;
                }
                // Persists and reports the parameters before the view model update, which takes
                // maximum first, then minimum, then area.
                saveParamFromView();
                List<Float> minMaxList = rangeSlider.getValues();
                aiShowViewModel.updateConfig(requireContext(),minMaxList.get(1),minMaxList.get(0),areaNum);
                dismiss();
            }
        });
        radioGroup = view.findViewById(R.id.radioGroup);
        // Set before LoadParam so that the radio check made there also updates radioSelected.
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
        // Runs last because it writes into every view bound above and fires the radio listener.
        LoadParam();
        return view;
    }


    /**
     * Builds an AiParamModel from the current views, saves its JSON in shared preferences and
     * hands the same JSON to the listener. The area is truncated, so text "3.9" is stored as 3,
     * and the id is set only when a config is current.
     */
    private void saveParamFromView() {
        float areaNum = Float.valueOf(etSliderAreaNum.getText().toString());
        List<Float> minMaxList = rangeSlider.getValues();
        int selectModel = radioSelected;

        AiParamModel aiParamModel = new AiParamModel();
        aiParamModel.setModel(selectModel);
        aiParamModel.setAreaNum((int) areaNum);
        aiParamModel.setMinPer(minMaxList.get(0));
        aiParamModel.setMaxPer(minMaxList.get(1));
        if (aiShowViewModel.currentConfig.getValue()!=null) {
            aiParamModel.setId(aiShowViewModel.currentConfig.getValue().getid());
        }
        aiParamModel.setDevice(tvDevice.getText().toString());
        aiParamModel.setConfigName(tvConfig.getText().toString());

        String json = gson.toJson(aiParamModel);
        SharedPrefsUtils.getInstance().setAiParam(json);
        mlistener.dialogClose(json);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Uses 85% of the screen width when the screen is not wider than tall, else 60%; a
        // 1080x2340 screen gives 918 px and a 2340x1080 screen gives 1404 px, with height wrapping
        // the content.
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

    private void UpdateParamForAi() {
        ReqImg reqImg = new ReqImg(fileId);
        new AiParamModel();
        reqImg.setHeight(1);
        reqImg.setWidth(1);
        reqImg.setAreaNum(1);
        reqImg.setMinPer(1);
        reqImg.setMaxPer(1);
        reqImg.setModel(1);
    }

    /**
     * Restores the last submitted parameters; an empty stored string leaves the layout defaults in
     * place.
     */
    private void LoadParam() {
        String paramstr = SharedPrefsUtils.getInstance().getAiParam();
        if (paramstr.isEmpty()) {
            return;
        }
        AiParamModel aiParamModel = gson.fromJson(paramstr, AiParamModel.class);
        int selectModel = aiParamModel.getModel();
        int areaNum = aiParamModel.getAreaNum();
        Number Max = aiParamModel.getMaxPer();
        Number Min = aiParamModel.getMinPer();
        // The stored minimum and maximum go to the range thumbs in that order, and the area count
        // sets both the slider and its text field.
        rangeSlider.setValues(Min.floatValue(), Max.floatValue());
        slider.setValue(areaNum);
        etSliderAreaNum.setText(String.valueOf(areaNum));
        if (aiParamModel.getDevice()!=null && !aiParamModel.getDevice().isEmpty()) {
            Log.d(TAG, "tvDevice.setText 2:"+(aiParamModel.getDevice()));
            tvDevice.setText(aiParamModel.getDevice());
            // The device is pushed to the view model only when one was stored.
            aiShowViewModel.setCurrentConfigByModel(aiParamModel.getDevice());

        }
        if (aiParamModel.getConfigName()!=null && !aiParamModel.getConfigName().isEmpty()) {
            tvConfig.setText(aiParamModel.getConfigName());
        }
        // Called after the device lookup whether or not a device was stored, so the stored id is
        // applied last.
        aiShowViewModel.setCurrentConfigById(aiParamModel.getId());
        // Model 0 checks option1 and any other value option2; the check fires the radio listener,
        // which sets radioSelected to match.
        if (selectModel == 0) {
            radioGroup.check(R.id.option1);
        } else {
            radioGroup.check(R.id.option2);
        }
    }

    /**
     * Copies a config from the view model into the views; a null config leaves every field
     * unchanged.
     */
    private void setValueByAiConfig(AIConfig aiConfig) {
        if (aiConfig == null) {
            return;
        }
        rangeSlider.setValues(Float.valueOf(aiConfig.getMaxPer()), Float.valueOf(aiConfig.getMinPer()));
        etSliderAreaNum.setText(String.valueOf(aiConfig.getTargetNum()));
        // Moves the cursor to the end of the new area text.
        etSliderAreaNum.setSelection(etSliderAreaNum.getText().toString().length());
        // An empty device name leaves the shown device label as it was, while the config name is
        // always replaced.
        if (aiConfig.getDeviceName()!=null && !(aiConfig.getDeviceName().isEmpty())) {
            Log.d(TAG, "tvDevice.setText 3:"+(aiConfig.getDeviceName()));
            tvDevice.setText(aiConfig.getDeviceName());
        }
        tvConfig.setText(aiConfig.getConfigName());

    }
    /**
     * dialogClose gets "cancel" or the JSON written by saveParamFromView.
     */
    public interface OnDialogListener {
         void dialogClose(String msg);
    }

}
