/*
 * Shows a grid of checkboxes, one for each name in the "datalist" argument, whose checked states
 * live in a map of names to flags taken from the host activity. setArguments captures the list
 * before onCreateDialog builds the adapter. onAttach casts the host to the listener and, for
 * either chart activity type, takes that activity's map. Each toggle edits the map in place,
 * following exclusive rules for the first two items. OK returns the map to the host and Cancel
 * only notifies the host.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.R;

import java.util.LinkedHashMap;

public class LineSettingDialog extends DialogFragment {

    /**
     * Grid item labels, also used as the keys of hashSelected.
     */
    private String[] datalist;
    public interface NoticeDialogListener {
        void onDialogPositiveClick(DialogFragment dialog, LinkedHashMap<String,Boolean> checkedList);
        void onDialogNegativeClick(DialogFragment dialog);
    }


private GridAdapter adapter;
    NoticeDialogListener mListener;
    private GridView gridView;
    /**
     * Stays null when the host is neither LineChart2Activity nor LineChartActivity.
     */
    private LinkedHashMap<String, Boolean> hashSelected;

    /**
     * Reads the list as soon as the arguments are attached, so args must be non-null and must hold
     * "datalist".
     */
    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
       datalist = args.getStringArray("datalist");
    }

    /**
     * The listener cast comes first, so a host without NoticeDialogListener fails before its map
     * is read.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        try {
            // Instantiate the NoticeDialogListener so we can send events to the host
            mListener = (NoticeDialogListener) activity;
            if (activity instanceof LineChart2Activity) {
                hashSelected = ((LineChart2Activity)activity).getCheckedDepth();
            }else
            if (activity instanceof LineChartActivity) {
                hashSelected = ((LineChartActivity)activity).getCheckedDepth();

            }
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.line_setting_dialog, null, false);
        gridView = view.findViewById(R.id. gridView);

        // The adapter receives the map object taken from the host and edits it directly.
        adapter = new GridAdapter(getContext(),datalist, hashSelected);
        gridView.setAdapter(adapter);


        builder.setView(view)
                .setTitle(R.string.line_setting_title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onDone();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mListener.onDialogNegativeClick(LineSettingDialog.this);
                    }
                });


        AlertDialog dialog = builder.create();
        // Uses the fragment's cancelable flag, which DialogFragment applies to its dialog, so the
        // back key does not dismiss it.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Passes back the adapter's map, with every toggle made while the dialog was open.
     */
    private void onDone() {
        mListener.onDialogPositiveClick(LineSettingDialog.this, adapter.getCheckedList());
    }


    /**
     * Builds one checkbox cell per name and reuses recycled cells through a CheckBoxHolder kept in
     * the view tag.
     */
    public class GridAdapter extends BaseAdapter {
        private String[] mNameList;
        private LayoutInflater mInflater;
        LinearLayout.LayoutParams params;
        private Context mContext;
        LinkedHashMap<String, Boolean> hashSelected ;
        public GridAdapter(Context context, String[] list,LinkedHashMap<String, Boolean> hashSelected) {
            this.mNameList = list;
            this.mContext = context;
            mInflater = LayoutInflater.from(mContext);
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
        public LinkedHashMap<String, Boolean> getCheckedList(){
            return hashSelected;
        }
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CheckBoxHolder checkBoxHolder;
            if (convertView == null) {
                checkBoxHolder = new CheckBoxHolder();
                convertView = mInflater.inflate(R.layout.item_checkbox, null);

                checkBoxHolder.mCheckbox = convertView.findViewById(R.id.checkbox);

                convertView.setTag(checkBoxHolder);
            } else {
                checkBoxHolder = (CheckBoxHolder) convertView.getTag();
            }

            checkBoxHolder.mCheckbox.setText(mNameList[position]);
            // The old listener is detached before setChecked. Otherwise restoring the state of a
            // recycled cell would run the toggle rules for the position that cell last showed.
            checkBoxHolder.mCheckbox.setOnCheckedChangeListener(null);

            // Names missing from the map show as unchecked, and no entry is added for them until
            // their box is toggled.
            if (hashSelected.containsKey(mNameList[position])) {
                checkBoxHolder.mCheckbox.setChecked(hashSelected.get(mNameList[position]));
            }else {
                checkBoxHolder.mCheckbox.setChecked(false);
            }

            // item 0 is exclusive, item 1 selects all others, any other item clears items 0 and 1
            checkBoxHolder.mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Example with names [A, B, C, D]: checking A clears all entries and sets A
                    // true; checking B sets all true and then A false, leaving B, C and D checked;
                    // checking C clears A and B and sets C true. Unchecking A or B clears only
                    // that entry.
                    if (position == 0) {
                        if (isChecked) {
                            for (int i = 0; i < mNameList.length; i++) {
                                hashSelected.put(mNameList[i], false);
                            }
                            hashSelected.put(mNameList[0], true);
                        }else {
                            hashSelected.put(mNameList[position], false);

                        }
                    }else if (position == 1) {
                        if (isChecked) {
                            for (int i = 0; i < mNameList.length; i++) {
                                hashSelected.put(mNameList[i], true);
                            }
                            hashSelected.put(mNameList[0], false);
                        }else {
                            hashSelected.put(mNameList[position], false);
                        }
                    }else {
                        hashSelected.put(mNameList[0], false);
                        hashSelected.put(mNameList[1], false);
                        hashSelected.put(mNameList[position], isChecked);
                    }

                    // Redraws every cell so that changes to other entries appear. Because getView
                    // detaches the listener before setting each box, the redraw does not re-enter
                    // this handler.
                    notifyDataSetChanged();
                }
            });

            return convertView;
        }

        class CheckBoxHolder {
            public CheckBox mCheckbox;
        }
    }




}
