/*
 * Shows a non-cancelable dialog that collects a measurement's name, spacing, offset point, remark
 * and device count, then stores two MeasureObject records with the same values in Realm.
 * createMeasure reads the fields, applies defaults and refuses an empty name. Inside one Realm
 * transaction it finds or creates the day's MeasureLibObject and, for measure type 0, the
 * per-device library record, then saves both objects. The host activity must implement
 * MeasureDialogListener, which onAttach captures; it receives both objects plus the device-count
 * text. deviceId and measureType must be set through their setters before the dialog is used,
 * because the transaction reads them.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.ui.m.Device;
import com.lantevik.app.measurecontrol.ui.m.MeasureLibObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.m.MeasureOfDeviceLibObject;

import io.realm.Realm;
import io.realm.RealmQuery;

import org.threeten.bp.Instant;
import org.threeten.bp.format.DateTimeFormatter;

public class CreateMeasureDialogFragment extends DialogFragment {

    private EditText offsetPointEdit;
    private EditText remarkEdit;
    private EditText nameEdit;
    private EditText spacingEdit;
    private EditText deviceCountEdit;
    /**
     * Set by setDeviceId and setMeasureType before showing, and read inside the transaction.
     * Measure type 0 also ties the measure to a per-device library record.
     */
    String deviceId;
    int measureType;
    /**
     * Text of the offset and spacing fields as last read by createMeasure, after empty values have
     * been replaced by "1" and "0".
     */
    String offset;
    String spacing;

    public interface MeasureDialogListener {
        /**
         * Receives both saved measure objects and the device-count field's raw text, which is
         * passed on without parsing.
         */
        void onMeasureConfirmed(DialogFragment dialog, MeasureObject mo, MeasureObject mo2, String deviceCount);
        void onMeasureCancelled(DialogFragment dialog);
    }

    // Use this instance of the interface to deliver action events
    MeasureDialogListener listener;

    /**
     * Called from inside createMeasure's transaction after both objects are copied to Realm. An
     * empty name only flags the name field; otherwise the listener is told. createMeasure already
     * returns early on an empty name, so here the test runs on the name stored in mo.
     */
    private void validateAndSave(EditText nameEdit, MeasureObject mo, MeasureObject mo2) {
        if (TextUtils.isEmpty(mo.getName())) {
            nameEdit.setError(getString(R.string.m_name_not_null));
        } else {
            listener.onMeasureConfirmed(CreateMeasureDialogFragment.this, mo, mo2, deviceCountEdit.getText().toString());
        }
    }

    /**
     * Reads the dialog fields and writes the new measure records. It returns without writing
     * anything when the name is empty, leaving the error shown on the name field.
     */
    private void createMeasure() {
        spacing = spacingEdit.getText().toString();
        offset = offsetPointEdit.getText().toString();
        // Empty spacing falls back to 0 and empty offset to 1. These differ from the 20 and 10
        // prefilled in onCreateDialog, so they apply only when the user clears a field.
        if (TextUtils.isEmpty(spacing)) {
            spacing = "0";
        }
        if (TextUtils.isEmpty(offset)) {
            offset = "1";
        }
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            nameEdit.setError(getString(R.string.m_name_not_null));
            return;
        }

        // The default Realm instance is opened on each call and closed in finally, whether the
        // transaction succeeds or throws.
        Realm realm = Realm.getDefaultInstance();
        try {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Offset is parsed as a double and truncated, so "10.5" becomes 10, while spacing
                // keeps its fraction as a float. A parse error throws out of execute, which makes
                // executeTransaction cancel the transaction.
                MeasureObject mo = new MeasureObject(nameEdit.getText().toString(), Float.parseFloat(spacing), (int) Double.parseDouble(offset), remarkEdit.getText().toString(), MeasureObject.FileState.NEED_UPLOAD);
                MeasureObject mo2 = new MeasureObject(nameEdit.getText().toString(), Float.parseFloat(spacing), (int) Double.parseDouble(offset), remarkEdit.getText().toString(), MeasureObject.FileState.NEED_UPLOAD);
                // The library is keyed by the creation day in UTC as yyyyMMdd. A measure created
                // at epoch millisecond 0 looks up shortDate "19700101", whatever the device's time
                // zone.
                org.threeten.bp.OffsetDateTime date = Instant.ofEpochMilli(mo.getCreatedatetime().getTime()).atOffset(org.threeten.bp.ZoneOffset.UTC);
                RealmQuery<MeasureLibObject> query = realm.where(MeasureLibObject.class);
                query.equalTo("shortDate", date.format(DateTimeFormatter.ofPattern("yyyyMMdd")));
                MeasureLibObject lib = query.findFirst();
                // Find-or-create: the first lookup for a day adds an empty MeasureLibObject, and
                // later lookups that match its shortDate reuse it.
                if (lib == null) {
                    lib = realm.copyToRealm(new MeasureLibObject());
                }
                // Only measure type 0 is tied to a device library record; other types leave
                // deviceLibId unset.
                if (measureType == 0) {
                    RealmQuery<Device> deviceRealmQuery = realm.where(Device.class);
                    deviceRealmQuery.equalTo("id", deviceId);
                    Device device = deviceRealmQuery.findFirst();
                    // An unknown deviceId still yields a record, with an empty device name.
                    String deviceName = "";
                    if (device != null) {
                        deviceName = device.getDisplayName();
                    }
                    RealmQuery<MeasureOfDeviceLibObject> libObjectRealmQuery = realm.where(MeasureOfDeviceLibObject.class);
                    libObjectRealmQuery.equalTo("libId", lib.getId());
                    libObjectRealmQuery.equalTo("deviceId", deviceId);
                    MeasureOfDeviceLibObject libObject = libObjectRealmQuery.findFirst();
                    if (libObject == null) {
                        libObject = realm.copyToRealm(new MeasureOfDeviceLibObject());
                    }
                    // These fields are written on both new and existing records, so an existing
                    // record's device name is refreshed from the current Device.
                    libObject.setLibId(lib.getId());
                    libObject.setDeviceName(deviceName);
                    libObject.setDeviceId(deviceId);
                    // Only the first object gets the device library id. mo2 carries the same name,
                    // values, library, device and type, but no deviceLibId.
                    mo.setDeviceLibId(libObject.getId());
                }
                mo.setLibId(lib.getId());
                mo.setDeviceId(deviceId);
                mo.setMeasureType(measureType);
                mo.setyStart(0);
                mo.setyEnd(0);
                realm.copyToRealm(mo);

                mo2.setLibId(lib.getId());
                mo2.setDeviceId(deviceId);
                mo2.setMeasureType(measureType);
                mo2.setyStart(0);
                mo2.setyEnd(0);
                realm.copyToRealm(mo2);
                Log.w("MeasureViewModel", mo.getId());
                // The listener is notified while the transaction is still open, after both copies
                // are written. If it throws, the transaction is cancelled and nothing is saved.
                validateAndSave(nameEdit, mo, mo2);
            }
        });
        } finally {
            realm.close();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.create_measure_dialog, null, false);

        offsetPointEdit = view.findViewById(R.id.offset_point);
        remarkEdit = view.findViewById(R.id.remark);
        nameEdit = view.findViewById(R.id.name);
        spacingEdit = view.findViewById(R.id.mn_space);
        deviceCountEdit = view.findViewById(R.id.deviceCount);
        // Prefilled defaults. Both numeric fields share the single-decimal input filter below.
        offsetPointEdit.setText("10");
        spacingEdit.setText("20");

        // Prefixes a leading "." with "0" and blocks input once one decimal digit is present
        InputFilter[] filters = new InputFilter[] {
                new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                               int dend) {
                        // source.equals(".") matches only a single typed dot, so typing "." into
                        // an empty field yields "0." instead.
                        if (source.equals(".") && dest.toString().length() == 0) {
                            return "0.";
                        }
                        if (dest.toString().contains(".")) {
                            int index = dest.toString().indexOf(".");
                            // mlength counts the dot and every character after it. For "12.5" it
                            // is 2, so any further insertion is replaced by nothing; "12." gives 1
                            // and still accepts one digit. Returning null keeps the typed text
                            // unchanged.
                            int mlength = dest.toString().substring(index).length();
                            if (mlength == 2) {
                                return "";
                            }
                        }
                        return null;
                    }
                }
        };
        offsetPointEdit.setFilters(filters);
        spacingEdit.setFilters(filters);

        // Pressing Done on the offset or remark keyboard runs createMeasure just as OK does, but
        // leaves the dialog open.
        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    createMeasure();
                    return true;
                }
                return false;
            }
        };
        offsetPointEdit.setOnEditorActionListener(onEditorActionListener);
        remarkEdit.setOnEditorActionListener(onEditorActionListener);

        builder.setView(view)
                .setTitle(R.string.new_measure)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        createMeasure();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancel only informs the listener; the button still closes the dialog as
                        // usual.
                        listener.onMeasureCancelled(CreateMeasureDialogFragment.this);
                    }
                });
        AlertDialog dialog = builder.create();
        // Setting the positive button's click listener after show replaces the default handler
        // that always dismisses. As a result, an empty name keeps the dialog open with its error
        // shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(final DialogInterface d) {
                ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        createMeasure();
                        // Uses the same emptiness test as createMeasure, so the dialog closes only
                        // when createMeasure got past its name check.
                        if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                            d.dismiss();
                        }
                    }
                });
            }
        });
        // Back presses and outside taps do not close the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (MeasureDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }
}
