/*
 * Collects a name, spacing, offset point, remark and device count, then writes two measurement
 * records built from the same input into Realm in one transaction and hands both to the host
 * activity. The host must implement NoticeDialogListener, which onAttach enforces. onCreateDialog
 * reads the "device_id" and "measureType" arguments, so they must be set before the dialog is
 * shown. The keyboard's done action and the positive button both route to onDone. onDone checks
 * the name, fills defaults, finds or creates the library record for the current UTC day and, for
 * type 0, links a per-device library record. Cancel only notifies the host.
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

import org.threeten.bp.Instant;
import org.threeten.bp.OffsetDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class CreateMeasureDialog extends DialogFragment {
    private EditText mRemark;
    private EditText mName;
    private EditText mDeviceCount;

    private EditText mMnspace;
    private EditText mOffsetPoint;
    /**
     * Overwritten from the arguments in onCreateDialog, so a value given through setDeviceId is
     * replaced by the argument. It may be null until onDone turns null into an empty string.
     */
    String deviceId;
    /**
     * Type 0 links the measurement to deviceId through a per-device library record; any other
     * value skips that link. A missing argument reads as 0.
     */
    int measureType;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public interface NoticeDialogListener {
        void onDialogPositiveClick(DialogFragment dialog, MeasureObject measObj1,MeasureObject measObj2,String deviceCount);
        void onDialogNegativeClick(DialogFragment dialog);
    }


    /**
     * 达成回调
     */
    NoticeDialogListener mListener;

    /**
     * Casts the host to the listener and fails at once with ClassCastException if it does not
     * implement NoticeDialogListener, since both buttons call mListener.
     */
    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        try {
            // Instantiate the NoticeDialogListener so we can send events to the host
            mListener = (NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            // The activity doesn't implement the interface, throw exception
            throw new ClassCastException(activity.toString()
                    + " must implement NoticeDialogListener");
        }
    }

    /**
     * Raw text of the spacing and offset-point fields, with defaults filled in by onDone before
     * the transaction parses them.
     */
    String mnSpaceText;
    String offsetPointText;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // getArguments() must be non-null here, or this line throws.
        deviceId = getArguments().getString("device_id");
        measureType = getArguments().getInt("measureType");

        Log.d("aaaaaaaaaaaaaaaaaaaaaa", "新建测量: onCreateDialog");
        Log.d("TAG", "onCreateDialog deviceId: "+deviceId);
        Log.d("measureType", "onCreateDialog measureType: "+measureType);


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.create_measure_dialog, null, false);

        mOffsetPoint = view.findViewById(R.id.offset_point);
        mRemark = view.findViewById(R.id.remark);
        mName = view.findViewById(R.id.name);
        mMnspace = view.findViewById(R.id.mn_space);
        mDeviceCount = view.findViewById(R.id.deviceCount);

        // These are the initial field values. onDone uses its own fallbacks, 0 for spacing and 1
        // for offset point, only when a field has been cleared.
        mOffsetPoint.setText("1");
        mMnspace.setText("20");

        // Shared by the two numeric fields: a "." typed into an empty field becomes "0.", and at
        // most one digit may follow the dot.
        InputFilter[] filters = new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String mlength = dest.toString().substring(index);
                    // Example: dest "2.5" gives index 1 and substring ".5" of length 2, so the
                    // typed character is replaced by nothing and the text stays "2.5". Deletions
                    // still work because their source is already empty.
                    if (mlength.length() == 2) {
                        return "";
                    }
                }
                return null;
            }
        }};

        mOffsetPoint.setFilters(filters);
        mMnspace.setFilters(filters);

        // Only the offset-point and remark fields submit on the keyboard's done action. Returning
        // true marks the action as handled.
        TextView.OnEditorActionListener onEditorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDone();
                    return true;
                }
                return false;
            }
        };
        mOffsetPoint.setOnEditorActionListener(onEditorActionListener);


        mRemark.setOnEditorActionListener(onEditorActionListener);
        // The positive listener set here is replaced in onShow below. It is still needed so that
        // the builder creates the positive button.
        builder.setView(view)
                .setTitle(R.string.new_measure)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        onDone();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        mListener.onDialogNegativeClick(CreateMeasureDialog.this);
                    }
                });


        AlertDialog dialog = builder.create();
        // Replacing the positive button's click listener after the dialog is shown stops
        // AlertDialog from dismissing on that click. A failed name check in onDone therefore
        // leaves the dialog open with the error visible.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDone();
                    }
                });
            }
        });
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Checks the name, fills in defaults and writes the records synchronously. It does not dismiss
     * the dialog itself.
     */
    private void onDone() {
        Log.d("aaaaaaaaa", "新建测量确定: ");
        if (TextUtils.isEmpty(mName.getText().toString())) {
            mName.setError(getString(R.string.m_name_not_null));
            return;
        }
        mnSpaceText = mMnspace.getText().toString();
        offsetPointText = mOffsetPoint.getText().toString();
        // An empty spacing becomes 0 and an empty offset point becomes 1, so the parses inside the
        // transaction always receive text.
        if (TextUtils.isEmpty(mnSpaceText)) {
            mnSpaceText = "0";
        }

        if (TextUtils.isEmpty(offsetPointText)) {
            offsetPointText = "1";
        }

        // The default instance is closed after the synchronous transaction returns.
        // executeTransaction commits on success and cancels, then rethrows, if execute throws.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // Offset point is parsed as a double and then truncated, so "2.5" becomes 2.
                // Spacing keeps its decimal as a float, and "0." parses as 0.
                MeasureObject measureObject = new MeasureObject(mName.getText().toString(), Float.parseFloat(mnSpaceText), (int) Double.parseDouble(offsetPointText), mRemark.getText().toString(), MeasureObject.FileState.NEED_UPLOAD);
                MeasureObject measureObject2 = new MeasureObject(mName.getText().toString(), Float.parseFloat(mnSpaceText), (int) Double.parseDouble(offsetPointText), mRemark.getText().toString(), MeasureObject.FileState.NEED_UPLOAD);

                // The day key comes from the first record's creation time in UTC, formatted as
                // yyyyMMdd. At 01:00 local time in a UTC+8 zone, for example, the key is the
                // previous UTC day.
                OffsetDateTime offsetDateTime = Instant.ofEpochMilli(measureObject.getCreatedatetime().getTime())
                        .atOffset(ZoneOffset.UTC);

                MeasureLibObject measureLibObject = realm.where(MeasureLibObject.class)
                        .equalTo("shortDate", offsetDateTime.format(DateTimeFormatter.ofPattern("yyyyMMdd")))
                        .findFirst();

                // No fields are set here on a new library record, so its day key and id are
                // whatever the MeasureLibObject constructor gives.
                if (measureLibObject == null) {
                    measureLibObject = realm.copyToRealm(new MeasureLibObject());
                }

                // type 0: measurement tied to a device
                if (measureType == 0) {
                    // If the device is not found, the display name stays empty instead of failing.
                    Device device = realm.where(Device.class)
                            .equalTo("id", deviceId)
                            .findFirst();
                    String displayName = "";
                    if (device!=null) {
                        displayName = device.getDisplayName();
                    }
                    // Looked up by the pair of day library id and device id, so one record is
                    // reused for every type-0 measurement of that device on that day. The setters
                    // below run on both found and new records.
                    MeasureOfDeviceLibObject measureOfDeviceLibObject = realm.where(MeasureOfDeviceLibObject.class)
                            .equalTo("libId", measureLibObject.getId())
                            .equalTo("deviceId", deviceId)
                            .findFirst();
                    if (measureOfDeviceLibObject == null) {
                        measureOfDeviceLibObject = realm.copyToRealm(new MeasureOfDeviceLibObject());
                    }

                    measureOfDeviceLibObject.setLibId(measureLibObject.getId());
                    measureOfDeviceLibObject.setDeviceName(displayName);
                    measureOfDeviceLibObject.setDeviceId(deviceId);
                    // Only measureObject receives this per-device link; measureObject2 is not
                    // given one here.
                    measureObject.setDeviceLibId(measureOfDeviceLibObject.getId());
                }

                measureObject.setLibId(measureLibObject.getId());

                Log.d("aaaaaaaaaaaaaaaaaaa", "deviceId: " + deviceId + "  measureType  " + measureType);
                // A null device id is stored as an empty string. This also rewrites the field, so
                // later calls see "" as well.
                deviceId = deviceId!=null?deviceId:"";
                Log.d("aaaaaaaaaaaaaaaaaaa", "deviceId1: " + deviceId + "  measureType  " + measureType);

                measureObject.setDeviceId(deviceId);
                measureObject.setMeasureType(measureType);
                measureObject.setyStart(0);
                measureObject.setyEnd(0);
                // copyToRealm stores a managed copy. The unmanaged measureObject keeps being used
                // below and is what the callback receives.
                realm.copyToRealm(measureObject);

                measureObject2.setLibId(measureLibObject.getId());
                measureObject2.setDeviceId(deviceId);
                measureObject2.setMeasureType(measureType);
                measureObject2.setyStart(0);
                measureObject2.setyEnd(0);
                realm.copyToRealm(measureObject2);

                //回调
                Log.w("MeasureViewModel", measureObject.getId());
                // The listener runs inside the transaction, before it commits and before the
                // instance is closed.
                callback(mName, measureObject,measureObject2);
            }
        });
        realm.close();
    }

    /**
     * With an empty name, the error is shown on the name field and the listener is not called. The
     * name is checked in onDone before any record is written. The device count is passed as raw text and may be
     * empty.
     */
    private void callback(EditText text, MeasureObject measureObject, MeasureObject measureObject2) {
        if (TextUtils.isEmpty(measureObject.getName())) {
            text.setError(getString(R.string.m_name_not_null));
        } else {
            mListener.onDialogPositiveClick(CreateMeasureDialog.this, measureObject,measureObject2,mDeviceCount.getText().toString());
        }
    }
}
