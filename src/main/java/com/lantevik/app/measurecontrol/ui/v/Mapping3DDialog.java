/*
 * Lets the user toggle selection flags in one of three ItemEntity lists, switched by three radio
 * buttons, and returns the shown list on confirm. The caller assigns listX, listY, listZ and type
 * ("x", "y" or "z") before the view is created. type picks the starting list and radio button, and
 * each radio click swaps currentList, the adapter data and type together. Item clicks flip the
 * select flag on the entity objects themselves. Confirm passes type and currentList to the
 * Listener, while close and cancel only dismiss.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.adapter1.RadioSelectAdapter;
import com.lantevik.app.measurecontrol.databinding.DialogMapping3dBinding;
import com.lantevik.app.measurecontrol.entity.ItemEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class Mapping3DDialog extends BaseDialogFragment {
    DialogMapping3dBinding mBinding = null;
    Listener listener = null;
    public List<ItemEntity> listX;
    public List<ItemEntity> listY;
    public List<ItemEntity> listZ;
    List<ItemEntity> currentList;
    /**
     * Key of the list being shown; any value other than "x", "y" or "z" at creation leaves
     * currentList null and skips setCheckType.
     */
    public String type = "";

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * One adapter instance serves all three lists; switching only replaces its data.
     */
    private RadioSelectAdapter adapter = new RadioSelectAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_mapping_3d, container, false);
        switch (type) {
            case "x":
                currentList = listX;
                setCheckType(mBinding.rbPoint);
                break;
            case "y":
                currentList = listY;
                setCheckType(mBinding.rbLine);
                break;
            case "z":
                currentList = listZ;
                setCheckType(mBinding.rbDepth);
                break;

            default:
                break;
        }

        // A span count of 1 lays the items out as a single column.
        mBinding.lstItem.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        mBinding.lstItem.setAdapter(adapter);
        adapter.setNewData(currentList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter baseQuickAdapter, @NonNull View view, int position) {
                // The flag is flipped on the entity inside the caller's list, so it persists after
                // switching lists or closing without confirm; only the clicked row is refreshed.
                ItemEntity item = currentList.get(position);
                item.setSelect(!item.isSelect());
                baseQuickAdapter.notifyItemChanged(position);
            }
        });

        // listeners
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mapping3DDialog.this.dismiss();
            }
        });
        mBinding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Mapping3DDialog.this.dismiss();
            }
        });
        mBinding.tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // type and currentList were set together by the starting switch or the last
                    // radio click, so the listener gets the key of the list it receives.
                    listener.onClickConfirm(type, currentList);
                }
                Mapping3DDialog.this.dismiss();
            }
        });

        mBinding.rbDepth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each radio click sets the list, adapter data, type and checked button together,
                // which keeps confirm's pair consistent.
                currentList = listZ;
                adapter.setNewData(currentList);
                type = "z";
                setCheckType(mBinding.rbDepth);
            }
        });
        mBinding.rbLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentList = listY;
                adapter.setNewData(currentList);
                type = "y";
                setCheckType(mBinding.rbLine);
            }
        });
        mBinding.rbPoint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentList = listX;
                adapter.setNewData(currentList);
                type = "x";
                setCheckType(mBinding.rbPoint);

            }
        });

        return mBinding.getRoot();
    }

    /**
     * Clears all three buttons before checking one, so exactly one shows checked after each call.
     */
    private void setCheckType(RadioButton radioButton) {
        mBinding.rbDepth.setChecked(false);
        mBinding.rbLine.setChecked(false);
        mBinding.rbPoint.setChecked(false);
        radioButton.setChecked(true);
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = getResources().getDisplayMetrics();

        // Portrait uses 80% of screen width and a height of 1.2 times that; a 1080 px wide screen
        // gives 864 by 1036 px.
        int width = (int) (metrics.widthPixels * 0.8);
        int height = (int) (width * 1.2);

        // Landscape: size relative to both dimensions
        boolean isLandscape = metrics.widthPixels > metrics.heightPixels;
        if (isLandscape) {
            // Landscape instead uses 70% of width and 80% of height; a 2400 by 1080 screen gives
            // 1680 by 864 px.
            width = (int) (metrics.widthPixels * 0.7);
            height = (int) (metrics.heightPixels * 0.8);
        }

        // The size is applied in onStart, when the dialog window exists; a null window skips
        // resizing.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(width, height);
        }
    }


    public interface Listener {
        void onClickConfirm(String type, List<ItemEntity> list);
    }

}
