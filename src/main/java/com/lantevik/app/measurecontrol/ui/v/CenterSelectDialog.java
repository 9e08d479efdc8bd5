/*
 * Shows a centred dialog that lists BottomSelectEntity rows with at most one highlighted, and
 * reports the user's choice through a Listener. The list, title, button texts and cancel
 * visibility are all given to a constructor before the view is built; the no-argument constructor
 * leaves the list null, so no rows are shown. Tapping a row moves the isSelect flag to it on the
 * passed-in entities themselves and records its index in selectPosition. The confirm and cancel
 * buttons read that shared index, call the listener when one is set, and then dismiss.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.DialogCenterSelectBinding;
import com.lantevik.app.measurecontrol.entity.BottomSelectEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class CenterSelectDialog extends BaseDialogFragment  implements View.OnClickListener {

    DialogCenterSelectBinding mBinding = null;
    Adapter adapter;
    List<BottomSelectEntity> datas;

    /**
     * May be null; the buttons then only dismiss the dialog.
     */
    Listener listener = null;

    /**
     * Each of these three texts, when null, leaves the text from the layout in place.
     */
    String title = null;
    String btnConfirmText = null;
    String btnCancelText = null;

    /**
     * When false, the cancel button is set to GONE, so it takes no space and only confirm can
     * close the dialog by a click.
     */
    boolean needCancel = true;


    public CenterSelectDialog() {
    }

    /**
     * The list is kept as given, so the isSelect changes made by taps show up on the caller's
     * entity objects.
     */
    public CenterSelectDialog(String title,List<BottomSelectEntity> datas,String btnConfirmText,String btnCancelText,boolean needCancel,Listener listener) {
        this.listener = listener;
        this.title = title;
        this.needCancel = needCancel;
        this.btnConfirmText = btnConfirmText;
        this.btnCancelText= btnCancelText;
        this.datas = datas;
    }

    /**
     * Leaves both button texts null, so the layout's own labels are used.
     */
    public CenterSelectDialog(String title,List<BottomSelectEntity> datas,boolean needCancel,Listener listener) {
        this.listener = listener;
        this.title = title;
        this.needCancel = needCancel;
        this.datas = datas;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflated without attaching to the container; the root is returned at the end for the
        // fragment to attach.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_center_select,container,false);


        // With a null list, no layout manager or adapter is set and the list stays empty.
        if(datas!=null) {
            mBinding.rvContent.setLayoutManager(new LinearLayoutManager(requireContext()));
            adapter = new Adapter(datas);
            // Starts the selection at the first flagged row: flags [false, true, true] give
            // selectPosition 1.
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).isSelect) {
                    selectPosition = i;
                    break;
                }
            }
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Tapping the row already selected changes nothing, so a selection can never
                    // be cleared by tapping.
                    if(selectPosition != position) {
                        // Clears every flagged row, not only the one at selectPosition. With flags
                        // [true, true, false] and a tap on row 2, both 0 and 1 are cleared and
                        // redrawn, leaving only row 2 flagged.
                        for( int a = 0; a < adapter.getData().size(); a++) {
                            BottomSelectEntity entity = (BottomSelectEntity) adapter.getData().get(a);
                            if( entity.isSelect ) {
                                entity.isSelect = false;
                                adapter.notifyItemChanged(a);
                            }
                        }
                        BottomSelectEntity entity = (BottomSelectEntity) adapter.getData().get(position);
                        entity.isSelect = true;
                        adapter.notifyItemChanged(position);
                        // selectPosition starts at the first flagged row, or 0 when none is flagged,
                        // so confirming without a tap then reports the first entry.
                        selectPosition = position;
                    }

                }
            });
            mBinding.rvContent.setAdapter(adapter);
        }
        if(title!=null) {
            mBinding.tvTitle.setText(title);
        }
        if(btnConfirmText!=null) {
            mBinding.tvConfirm.setText(btnConfirmText);
        }
        if(btnCancelText!=null) {
            mBinding.tvCancel.setText(btnCancelText);
        }
        if(needCancel) {
            mBinding.tvCancel.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvCancel.setVisibility(View.GONE);

        }
        // Both buttons share onClick, which tells them apart by comparing view identity.
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);

        return mBinding.getRoot();
    }


    @Override
    public void onClick(View view) {
        if(view == mBinding.tvCancel){
            if(listener!=null) {
                listener.centerSelectDialogClickCancel();
            }
            this.dismiss();
        } else  if(view == mBinding.tvConfirm){
            if(listener!=null) {
                // Hands back both the entity at selectPosition and its index.
                listener.centerSelectDialogClickOK(datas.get(selectPosition),selectPosition);
            }
            this.dismiss();
        }
    }

    @Override
    public void onDetach() {
        // Closes the dialog whenever the fragment is detached from its host.
        super.onDetach();
        this.dismiss();
    }

    /**
     * Implemented by the caller; exactly one of these is called for each button click, just before
     * dismissal.
     */
    public interface Listener {
        void centerSelectDialogClickOK(BottomSelectEntity entity,int position);
        void centerSelectDialogClickCancel();
    }


    /**
     * Written by the initial scan and by each row tap, and read when confirm is clicked.
     */
    private int selectPosition = 0;

    private static class Adapter extends BaseQuickAdapter<BottomSelectEntity, BaseViewHolder> {

        /**
         * Both typefaces are created once per adapter and reused on every bind.
         */
        Typeface typefaceBold = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        Typeface typefaceNORMAL = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

        public Adapter(List<BottomSelectEntity> list) {
            super(R.layout.item_select_dialog);
            setNewData(list);
        }

        /**
         * A selected row is drawn checked, in colorPrimary and bold; any other row is unchecked,
         * in c333333 and normal weight.
         */
        @Override
        protected void convert(BaseViewHolder holder, BottomSelectEntity item) {
            holder.setText(R.id.tvName, item.key);
            holder.setChecked(R.id.tvName, item.isSelect);
            holder.setTextColor(R.id.tvName, holder.itemView.getContext().getResources().getColor(item.isSelect ? R.color.colorPrimary : R.color.c333333));

            holder.setTypeface(R.id.tvName, item.isSelect ? typefaceBold : typefaceNORMAL);
        }
    }


}
