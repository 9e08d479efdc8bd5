/*
 * Shows a grid of checkboxes, one per string passed in the "datalist" argument, whose checked
 * state lives in a LinkedHashMap taken from the host chart activity. setArguments captures the
 * labels and onAttach captures the map. onCreateDialog builds LineSettingAdapter from both, so
 * both must run before the dialog is created. Each toggle edits that map in place under preset
 * rules for the first two entries. OK hands the same map to the LineSettingListener host, and
 * Cancel only reports the cancellation.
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

import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.R;

import java.util.LinkedHashMap;

public class LineSettingDialogFragment extends DialogFragment {
    private String[] items;
    private LineSettingAdapter adapter;
    /**
     * The map obtained from the host activity. The adapter edits this same object, so toggles made
     * before Cancel are not undone here.
     */
    private LinkedHashMap<String, Boolean> checkedMap;
    private GridView gridView;

    public interface LineSettingListener {
        void onSelectionConfirmed(DialogFragment dialog, LinkedHashMap<String, Boolean> selection);
        void onCancel(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    LineSettingListener listener;

    private void notifySelection() {
        // Sends the adapter's map, which is the object passed in at construction, so the host
        // receives its own map with the edits applied.
        listener.onSelectionConfirmed(LineSettingDialogFragment.this, adapter.getCheckedMap());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.line_setting_dialog, null, false);

        gridView = view.findViewById(R.id.gridView);
        adapter = new LineSettingAdapter(getContext(), items, checkedMap);
        gridView.setAdapter(adapter);

        builder.setView(view)
                .setTitle(R.string.line_setting_title)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        notifySelection();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        listener.onCancel(LineSettingDialogFragment.this);
                    }
                });
        AlertDialog dialog = builder.create();
        // Both the dialog and the fragment are marked non-cancelable, so Back presses and outside
        // taps do not dismiss it.
        dialog.setCancelable(false);
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The host must implement LineSettingListener, or attaching fails with a
            // ClassCastException. The map comes from getCheckedDepth of LineChart2Activity or
            // LineChartActivity. Any other host returns early here, leaving checkedMap null for
            // the adapter.
            listener = (LineSettingListener) activity;
            LinkedHashMap<String, Boolean> selection = null;
            if (activity instanceof LineChart2Activity) {
                selection = ((LineChart2Activity)activity).getCheckedDepth();
            } else if (activity instanceof LineChartActivity) {
                selection = ((LineChartActivity)activity).getCheckedDepth();
            } else {
                return;
            }
            checkedMap = selection;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    @Override
    public void setArguments(Bundle bundle) {
        // Overridden to copy the labels out of the bundle as soon as it is set. A null bundle
        // throws here.
        super.setArguments(bundle);
        items = bundle.getStringArray("datalist");
    }

    /**
     * Adapter over the item labels. Each checkbox's state is read from and written to the shared
     * map, keyed by label, and labels missing from the map show as unchecked.
     */
    public class LineSettingAdapter extends BaseAdapter {
        private String[] items;
        private LayoutInflater inflater;
        LinkedHashMap<String, Boolean> checkedMap;

        public LineSettingAdapter(Context context, String[] items, LinkedHashMap<String, Boolean> checkedMap) {
            super();
            this.items = items;
            this.inflater = LayoutInflater.from(context);
            this.checkedMap = checkedMap;
        }

        public LinkedHashMap<String, Boolean> getCheckedMap() {
            return this.checkedMap;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * View holder cached in the row's tag, so a recycled row skips findViewById.
         */
        class CheckBoxHolder {
            public CheckBox checkBox;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final CheckBoxHolder holder;
            if (convertView == null) {
                holder = new CheckBoxHolder();
                convertView = inflater.inflate(R.layout.item_checkbox, null);
                holder.checkBox = convertView.findViewById(R.id.checkbox);
                convertView.setTag(holder);
            } else {
                holder = (CheckBoxHolder) convertView.getTag();
            }

            holder.checkBox.setText(items[position]);
            // A fresh listener is attached before setChecked below, so binding a recycled row
            // fires this listener for the new position; the guard on the next line absorbs that.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Returns when the new state already equals the map, which is the case when
                    // setChecked is driven by binding or by notifyDataSetChanged rather than by
                    // the user. This stops the refresh from looping back into the map.
                    if (isChecked == Boolean.TRUE.equals(checkedMap.get(items[position]))) return;
                    // The first two entries act as presets; choosing any other entry clears both
                    switch (position) {
                        case 0: {
                            if (isChecked) {
                                // For labels A, B, C, D, checking A leaves only A true.
                                for (int i = 0; i < items.length; i++) {
                                    checkedMap.put(items[i], false);
                                }
                                checkedMap.put(items[position], true);
                            } else {
                                checkedMap.put(items[position], false);
                            }
                        }
                        break;
                        case 1: {
                            if (isChecked) {
                                // Checking B sets every entry true and then A false, giving A
                                // false and B, C, D true.
                                for (int i = 0; i < items.length; i++) {
                                    checkedMap.put(items[i], true);
                                }
                                checkedMap.put(items[0], false);
                            } else {
                                checkedMap.put(items[position], false);
                            }
                        }
                        break;
                        default: {
                            // Starting from A false and B, C, D true, unchecking C gives only D
                            // true, because B is cleared as well.
                            checkedMap.put(items[0], false);
                            checkedMap.put(items[1], false);
                            checkedMap.put(items[position], isChecked);
                        }
                    }
                    // Redraws every row, so boxes changed through the map rather than by touch
                    // show their new state.
                    notifyDataSetChanged();
                }
            });
            if (checkedMap.containsKey(items[position])) {
                holder.checkBox.setChecked(checkedMap.get(items[position]));
            } else {
                holder.checkBox.setChecked(false);
            }
            return convertView;
        }
    }
}
