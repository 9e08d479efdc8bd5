/*
 * A dialog fragment that lists AI records in a RecyclerView and lets the user either open a
 * record's detail in the host activity or say whether the result was right. The host must call
 * setNewData only after onCreateView, because the adapter is created there. Child clicks on a row
 * go to one listener. tvDetail is handed to the host activity. tvIsRight opens a yes/no TipDialog,
 * which stores the answer through AiShowViewModel, redraws the row and, on "no", opens
 * AiShowSimpleDialog so the user can send new parameters back to the host.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.DialogAiHistoryBinding;
import com.lantevik.app.measurecontrol.ui.m.AiRecord;
import com.lantevik.app.measurecontrol.ui.vm.AiShowViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AiHistoryDialog extends BaseDialogFragment implements View.OnClickListener {
    private DialogAiHistoryBinding mBinding = null;
    private Adapter adapter;
    /**
     * May stay null if the host never injects it; the confirm and cancel callbacks then create one
     * from the current context on first use.
     */
    private AiShowViewModel aiShowViewModel=null;

    public void setAiShowViewModel(AiShowViewModel aiShowViewModel) {
        this.aiShowViewModel = aiShowViewModel;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_ai_history, container, false);
        mBinding.rvContent.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new Adapter();
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The record and position are captured here and reused by the nested TipDialog and
                // AiShowSimpleDialog callbacks, so those later updates go to the row that was
                // clicked.
                AiRecord aiRecord = (AiRecord) adapter.getData().get(position);
                if (view.getId()==R.id.tvDetail){
                    // The detail request only reaches the host when it is an AiShowActivity1, but
                    // the dialog dismisses in either case.
                    if (requireActivity() instanceof AiShowActivity1){
                        ((AiShowActivity1)requireActivity()).aiHistoryClickDetail(String.valueOf(aiRecord.getid()));
                    }
                    dismiss();
                }else if (view.getId()==R.id.tvIsRight){
                    TipDialog tipDialog = TipDialog.getInstance(null, getString(R.string.check_available_tip), getString(R.string.tip_yes), getString(R.string.tip_no), true);
                    tipDialog.setListener(new TipDialog.Listener() {
                        @Override
                        public void tipDialogDismiss() {

                        }

                        @Override
                        public void tipDialogClickOK() {
                            if (aiShowViewModel==null)aiShowViewModel = new AiShowViewModel(requireContext());
                            aiShowViewModel.setValid(requireContext(),String.valueOf(aiRecord.getid()),true);
                            // The local state is set after the view model call so that the redraw
                            // in the next line shows the "yes" label (validState 1 in convert).
                            aiRecord.setValidState(1L);
                            adapter.notifyItemChanged(position);
                        }

                        @Override
                        public void tipDialogClickCancel() {
                            // State 2 makes convert show the "no" label; after the row is redrawn
                            // and stored as invalid, a parameter dialog opens prefilled with the
                            // record's file id, max/min percentages and target number.
                            aiRecord.setValidState(2L);
                            adapter.notifyItemChanged(position);
                            if (aiShowViewModel==null)aiShowViewModel = new AiShowViewModel(requireContext());
                            aiShowViewModel.setValid(requireContext(),String.valueOf(aiRecord.getid()),false);
                            AiShowSimpleDialog simpleDialog = AiShowSimpleDialog.getInstance(aiRecord.getFileId(), aiRecord.getMaxPer(), aiRecord.getMinPer(), aiRecord.getTargetNum());
                            simpleDialog.setOnDialogListener(new AiShowSimpleDialog.OnDialogListener() {
                                // areaNumText goes through Integer.valueOf, so an empty or non-numeric
                                // value shows a parameter error. This cast has no instanceof guard,
                                // so the host must be AiShowActivity1.
                                @Override
                                public void simpleDialogClick(String fileId, float minPer, float maxPer, String areaNumText, int model) {
                                    int areaNum;
                                    try {
                                        areaNum = Integer.valueOf(areaNumText);
                                    } catch (NumberFormatException e) {
                                        showToast(getString(R.string.parameter_error));
                                        return;
                                    }
                                    ((AiShowActivity1)requireActivity()).aiHistoryClickOK(aiRecord.getFileId(),minPer,maxPer,areaNum,model);
                                    dismiss();
                                }
                            });
                            simpleDialog.show(getParentFragmentManager(),"aiShowSimpleDialog");
                        }
                    });
                    tipDialog.show(getParentFragmentManager(),"ValidDialog");
                }
            }
        });
        mBinding.rvContent.setAdapter(adapter);
        return mBinding.getRoot();
    }

    /**
     * adapter is null until onCreateView has run, so calling this earlier throws.
     */
    public void setNewData(List<AiRecord> aiRecords) {
        adapter.setNewData(aiRecords);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Portrait takes 90% of the width and landscape takes 60%; for example 1080x2340 gives 972
        // px, and 2340x1080 gives 1404 px.
        int width = (int) (displayMetrics.widthPixels * 0.9);
        if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
            width = (int) (displayMetrics.widthPixels * 0.6);
        }
        // The window is only resized when it exists; the height stays WRAP_CONTENT.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {

    }

    private static class Adapter extends BaseQuickAdapter<AiRecord, BaseViewHolder> {

        public Adapter(List<AiRecord> aiRecords) {
            super(R.layout.item_ai_history);
            setNewData(aiRecords);
        }


        public Adapter() {
            super(R.layout.item_ai_history);
        }

        /**
         * Both buttons get the same styling and are registered as child click targets, which is
         * how taps reach onItemChildClick.
         */
        @Override
        protected void convert(BaseViewHolder helper, AiRecord item) {
            helper.setText(R.id.tvName,item.getFileName());
            helper.setText(R.id.tvValue,item.getMinPer()+"-"+item.getMaxPer());
            helper.setText(R.id.tvNum,String.valueOf(item.getTargetNum()));
            helper.setText(R.id.tvTime,item.getCreateDate());
            helper.setBackgroundRes(R.id.tvDetail, R.drawable.shape_primary_5);
            helper.setTextColor(R.id.tvDetail, helper.itemView.getContext().getResources().getColor(R.color.cFFFFFF));
            helper.addOnClickListener(R.id.tvDetail);
            helper.setBackgroundRes(R.id.tvIsRight, R.drawable.shape_primary_5);
            helper.setTextColor(R.id.tvIsRight, helper.itemView.getContext().getResources().getColor(R.color.cFFFFFF));
            helper.addOnClickListener(R.id.tvIsRight);
            // validState maps as 1 to the yes text, 2 to the no text, and any other value to the
            // default text.
            if (item.getValidState()==1){
                helper.setText(R.id.tvIsRight,helper.itemView.getContext().getString(R.string.tip_yes));
            }else if (item.getValidState()==2){
                helper.setText(R.id.tvIsRight,helper.itemView.getContext().getString(R.string.tip_no));
            }else{
                helper.setText(R.id.tvIsRight,helper.itemView.getContext().getString(R.string.default_value));
            }
        }
    }

    /**
     * The dialog is dismissed whenever the fragment detaches from its activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        dismiss();
    }

}
