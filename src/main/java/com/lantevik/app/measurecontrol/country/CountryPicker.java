/*
 * Dialog fragment listing every country from Country.getAll, one row per country. It is created
 * through newInstance with either an OnPick or a CountrySelectListener. Tapping a row passes that
 * country to whichever listener was set and then closes the dialog.
 */
package com.lantevik.app.measurecontrol.country;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Country list shown as "name +code". Tapping a row hands the country to the listener and closes
 * the picker.
 */
public class CountryPicker extends DialogFragment {
    /**
     * Listeners are held only in fields, not in the arguments, so a fragment the system recreates
     * has none set and a tap then only closes it.
     */
    private OnPick onPick;
    private CountrySelectListener selectListener;

    /**
     * args become the fragment's arguments but are not read in this class.
     */
    public static CountryPicker newInstance(Bundle args, OnPick listener) {
        CountryPicker picker = new CountryPicker();
        picker.setArguments(args);
        picker.onPick = listener;
        return picker;
    }

    public static CountryPicker newInstance(Bundle args, CountrySelectListener listener) {
        CountryPicker picker = new CountryPicker();
        picker.setArguments(args);
        picker.selectListener = listener;
        return picker;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The same sorted list backs both the rows and the click lookup, so a tapped position
        // indexes the matching country.
        final List<Country> countries = Country.getAll();
        List<String> rows = new ArrayList<>();
        for (Country country : countries) {
            // China's row shows its name in the phone's language followed by "  +86".
            rows.add(country.name + "  +" + country.code);
        }
        ListView listView = new ListView(requireContext());
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Country country = countries.get(position);
                if (onPick != null) {
                    onPick.onPick(country);
                }
                if (selectListener != null) {
                    selectListener.onCountrySelected(country);
                }
                // Runs after both listener checks, whether or not either listener was set.
                dismiss();
            }
        });
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.choose_country)
                .setView(listView)
                .create();
    }
}
