/*
 * Shows float measurement results in a five-column grid, each formatted to four decimals, with
 * confirm and cancel buttons that call an optional Listener and then close the dialog. The results
 * and the listener come only through the two-argument constructor. Without them the grid gets no
 * adapter and only the buttons work.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.DialogMeasureResultBinding;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;
import java.util.Locale;

public class MeasureResultDialog extends BaseDialogFragment implements View.OnClickListener {

    DialogMeasureResultBinding mBinding = null;
    Adapter adapter;
    List<Float> datas;
    Listener listener = null;

    private int selectPosition = 0;

    /**
     * Leaves datas and listener null, so onCreateView skips building the grid and both buttons
     * dismiss without any callback.
     */
    public MeasureResultDialog() {}

    public MeasureResultDialog(List<Float> measureResult, Listener listener) {
        this.datas = measureResult;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_measure_result, container, false);
        if (datas != null){
            // Five columns per row, so twelve results fill two full rows and two cells of a third.
            mBinding.rvContent.setLayoutManager(new GridLayoutManager(requireContext(), 5));
            adapter = new Adapter(datas);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (selectPosition != position){
                        selectPosition = position;
                    }
                }
            });
            mBinding.rvContent.setAdapter(adapter);
        }
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Each button calls its listener method, when one is set, before dismiss, so the callback
        // always runs ahead of the close.
        if (v == mBinding.tvCancel) {
            if (null != listener){
                listener.measureResultDialogClickCancel();
            }
            dismiss();
        }else if (v == mBinding.tvConfirm){
            if (null != listener){
                listener.measureResultDialogClickOK();
            }
            dismiss();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        dismiss();
    }

    @Override
    protected boolean getCancelable() {
        return false;
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }


    public interface Listener {
        void measureResultDialogClickOK();
        void measureResultDialogClickCancel();
    }

    /**
     * Static nested adapter, so it holds no reference to the dialog; each row shows one Float.
     */
    private static class Adapter extends BaseQuickAdapter<Float, BaseViewHolder> {

        public Adapter(List<Float> mine) {
            super(R.layout.item_measure_result);
            setNewData(mine);
        }

        @Override
        protected void convert(BaseViewHolder holder, Float item) {
            // Formats with the device locale and rounds to four places, so 0.123456 shows as
            // 0.1235, or 0,1235 in a locale that uses a decimal comma.
            holder.setText(R.id.tvName, String.format(Locale.getDefault(),"%.4f",item));
        }
    }
}
