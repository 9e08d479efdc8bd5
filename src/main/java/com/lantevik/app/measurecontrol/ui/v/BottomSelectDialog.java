/*
 * Shows a full-width list docked at the bottom. Its content is the inflated dialog_bottom_select
 * root with a RecyclerView appended in code. The constructor's list feeds the adapter and, by the
 * clicked position, also supplies the entity passed to the listener. The two overrides return
 * bottom gravity and match-parent width.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.entity.BottomSelectEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * Single-choice list at the bottom of the screen. Tapping a row reports that entity and its index
 * to the listener and closes the dialog; the row flagged isSelect is shown as chosen.
 */
public class BottomSelectDialog extends BaseDialogFragment {

    /**
     * Read twice: once to fill the adapter, and again by the clicked position to pick the entity
     * handed to the listener.
     */
    private final List<BottomSelectEntity> datas;
    /**
     * May be null; a tap then only dismisses the dialog.
     */
    private final Listener listener;

    /**
     * Public no-argument constructor, the form the fragment framework uses to re-create a
     * fragment; both fields are then null.
     */
    public BottomSelectDialog() {
        this(null, null);
    }

    public BottomSelectDialog(List<BottomSelectEntity> datas, Listener listener) {
        this.datas = datas;
        this.listener = listener;
    }

    public interface Listener {
        void onClickOK(BottomSelectEntity entity, int position);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast requires the layout's root to be a LinearLayout. The list built below goes
        // after the views the layout already holds, because addView without an index appends at
        // the end.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.dialog_bottom_select, container, false);
        RecyclerView list = new RecyclerView(requireContext());
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        Adapter adapter = new Adapter(datas);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The listener runs before dismiss, while the dialog is still shown. For
                    // example, tapping the third row passes datas.get(2) and 2.
                    listener.onClickOK(datas.get(position), position);
                }
                // Reached on every tap, with or without a listener.
                dismiss();
            }
        });
        list.setAdapter(adapter);
        root.addView(list);
        return root;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Rows as in CenterSelectDialog: the chosen one checked, in colorPrimary and bold.
     */
    private static class Adapter extends BaseQuickAdapter<BottomSelectEntity, BaseViewHolder> {
        /**
         * Both typefaces are created once per adapter and reused for every bound row.
         */
        Typeface typefaceBold = Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD);
        Typeface typefaceNORMAL = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

        Adapter(List<BottomSelectEntity> list) {
            super(R.layout.item_select_dialog);
            setNewData(list);
        }

        @Override
        protected void convert(BaseViewHolder holder, BottomSelectEntity item) {
            holder.setText(R.id.tvName, item.key);
            // Checked state, color and typeface are set on both branches each time, because a
            // recycled row keeps the values of the item it showed before. isSelect true gives
            // colorPrimary and bold; false gives c333333 and normal.
            holder.setChecked(R.id.tvName, item.isSelect);
            holder.setTextColor(R.id.tvName, holder.itemView.getContext().getResources().getColor(item.isSelect ? R.color.colorPrimary : R.color.c333333));
            holder.setTypeface(R.id.tvName, item.isSelect ? typefaceBold : typefaceNORMAL);
        }
    }
}
