/*
 * Shows a grid of checkboxes, one per name from the "datalist" argument, and reports their checked
 * state to the host activity. setArguments must run before onCreateView, because the adapter is
 * built there from datalist. onAttach takes the host as NoticeDialogListener and fetches its
 * selection map, and the adapter then edits that map in place as boxes are toggled. Confirm passes
 * the same map to onDialogPositiveClick, while cancel calls onDialogNegativeClick, and both then
 * dismiss. Row 0 acts as a sole choice, row 1 selects every other row, and the remaining rows are
 * individual choices.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.databinding.DialogLineSettingBinding;

import java.util.LinkedHashMap;

public class LineSettingDialogNew extends BaseDialogFragment implements View.OnClickListener {
    DialogLineSettingBinding mBinding = null;
    NoticeDialogListener mListener;
    private String[] datalist;
    private GridView gridView;
    /**
     * Map from name to checked flag, taken from the host in onAttach and handed to the adapter as
     * the same object; names missing from it show unchecked.
     */
    private LinkedHashMap<String, Boolean> hashSelected;
    private GridAdapter adapter;

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
        // Caches the names here rather than in onCreateView, so the adapter built there sees them;
        // args is dereferenced directly and must not be null.
        datalist = args.getStringArray("datalist");
    }

    public interface NoticeDialogListener {
        public void onDialogPositiveClick(DialogFragment dialog, LinkedHashMap<String, Boolean> selectedList);

        public void onDialogNegativeClick(DialogFragment dialog);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 验证主活动是否实现了Listener接口
        try {
            mListener = (NoticeDialogListener) activity;
            // Only LineChart2Activity and LineChartActivity supply a selection map; for any other
            // host that implements the listener, hashSelected keeps its current value.
            if (activity instanceof LineChart2Activity) {
                hashSelected = ((LineChart2Activity) activity).getCheckedDepth();
            } else if (activity instanceof LineChartActivity) {
                hashSelected = ((LineChartActivity) activity).getCheckedDepth();
            }
        } catch (ClassCastException e) {
            //如果没有，抛出一个异常
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_line_setting, container, false);
        mBinding.tvConfirm.setOnClickListener(this);
        mBinding.tvCancel.setOnClickListener(this);
        adapter = new GridAdapter(getContext(), datalist, hashSelected);
        mBinding.gridView.setAdapter(adapter);
        return mBinding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the bound buttons: cancel reports without a map,
        // confirm reports the adapter's map, and each dismisses after its callback.
        if (v == mBinding.tvCancel) {
            mListener.onDialogNegativeClick(this);
            dismiss();
        } else if (v == mBinding.tvConfirm) {
            onDone();
            dismiss();
        }
    }

    private void onDone() {
        mListener.onDialogPositiveClick(this, adapter.getCheckedList());
    }


    /**
     * Adapter over the name array that binds each row's checkbox to hashSelected and rewrites the
     * map by the row rules in getView.
     */
    public class GridAdapter extends BaseAdapter {
        private String[] mNameList;
        LinkedHashMap<String, Boolean> hashSelected;
        private Context mContext;
        private LayoutInflater mInflater;

        public GridAdapter(Context context, String[] nameArray, LinkedHashMap<String, Boolean> hashSelected) {
            mNameList = nameArray;
            mContext = context;
            mInflater = LayoutInflater.from(context);
            this.hashSelected = hashSelected;
        }

        @Override
        public int getCount() {
            return mNameList.length;
        }

        @Override
        public Object getItem(int position) {
            return mNameList[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Returns the map the adapter was given, with every toggle since construction already
         * written into it.
         */
        public LinkedHashMap<String, Boolean> getCheckedList() {
            return hashSelected;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CheckBoxHolder checkBoxHolder;
            // New rows are inflated once and keep their CheckBoxHolder in the tag; recycled rows
            // reuse it, which is why text, checked state and listener are all reset on every bind.
            if (null == convertView) {
                checkBoxHolder = new CheckBoxHolder();
                convertView = mInflater.inflate(R.layout.item_checkbox, null);
                checkBoxHolder.mCheckbox = convertView.findViewById(R.id.checkbox);
                convertView.setTag(checkBoxHolder);
            } else {
                // convertView不空的时候，将convertView的tag中取出ViewHolder
                checkBoxHolder = (CheckBoxHolder) convertView.getTag();
            }
            checkBoxHolder.mCheckbox.setText(mNameList[position]);
            // The previous listener is cleared so restoring the state below does not trigger it.
            checkBoxHolder.mCheckbox.setOnCheckedChangeListener(null);
            // Rows whose name is not in the map show unchecked, so the map need not hold every
            // name.
            if (hashSelected.containsKey(mNameList[position])) {
                checkBoxHolder.mCheckbox.setChecked(hashSelected.get(mNameList[position]));
            } else {
                checkBoxHolder.mCheckbox.setChecked(false);
            }
            checkBoxHolder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking row 0 sets every name false and then row 0 true, leaving it the
                    // only choice; names A,B,C,D give A=true, B=false, C=false, D=false.
                    // Unchecking row 0 clears only its own entry.
                    if (position == 0) {
                        if (isChecked) {
                            for (int i = 0; i < mNameList.length; i++) {
                                hashSelected.put(mNameList[i], false);
                            }
                            hashSelected.put(mNameList[0], true);
                        } else {
                            hashSelected.put(mNameList[position], false);
                        }
                    } else if (position == 1) {
                        // Checking row 1 sets every name true and then row 0 false, so with
                        // A,B,C,D the map becomes A=false, B=true, C=true, D=true; unchecking row
                        // 1 clears only its own entry.
                        if (isChecked) {
                            for (int i = 0; i < mNameList.length; i++) {
                                hashSelected.put(mNameList[i], true);
                            }
                            hashSelected.put(mNameList[0], false);
                        } else {
                            hashSelected.put(mNameList[position], false);
                        }
                    } else {
                        // Any other row clears rows 0 and 1 and stores its own state, so checking
                        // C after the previous case leaves A=false, B=false, C=true, D=true.
                        hashSelected.put(mNameList[0], false);
                        hashSelected.put(mNameList[1], false);
                        hashSelected.put(mNameList[position], isChecked);
                    }
                    // Rebinds every visible row so boxes changed through the map rather than by
                    // touch show their new state.
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        LinearLayout.LayoutParams params;

        class CheckBoxHolder {
            public CheckBox mCheckbox;
        }
    }

}
