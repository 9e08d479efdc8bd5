/*
 * Collects a measurement name, two numeric settings (offset point and spacing), a remark and a
 * device count, then on confirm writes two measure records with the same values into Realm and
 * hands both back to the hosting activity. The records are filed under a library found by creation
 * day (yyyyMMdd in UTC); when measureType is 0 the first one is also linked to a per-device
 * library entry. The "device_id" and "measureType" arguments must be in the bundle before
 * onCreateView runs, and the host activity must implement NoticeDialogListener, which onAttach
 * enforces. Both the confirm button and the IME Done action on the offset or remark field lead to
 * onDone.
 */
package com.lantevik.app.measurecontrol.ui.v;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * 新建测量文件库.
 */
public class CreateMeasureDialogNew extends BaseDialogFragment {

    private EditText mOffsetPoint, mMnspace, mName, mRemark, mDeviceCount;
    NoticeDialogListener mListener;
    private TextView tvConfirm, tvCancel;
    String deviceId;
    int measureType;

    /**
     * Filled in onDone with defaults already applied and read later inside the Realm transaction.
     */
    String offsetPointText, mnSpaceText;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }


    /*
        You should design your Dialog Fragment with callback interface to pass events back to the Activity.
         */
    public interface NoticeDialogListener {
        /**
         * Both records come from the same transaction; devicesCount is the raw text of the device
         * count field and is never validated, so it may be empty.
         */
        void onDialogPositiveClick(DialogFragment dialog, MeasureObject result1, MeasureObject result2, String devicesCount);

        void onDialogNegativeClick(DialogFragment dialog);
    }

    //override onAttach() to instantiate an instance of the listener:
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the listener fails at attach time with a message
            // naming the activity, not later on the first click.
            mListener = (CreateMeasureDialogNew.NoticeDialogListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement NoticeDialogListener");
        }
    }

    public CreateMeasureDialogNew() {
        // Required empty public constructor
    }

    @Override
    protected boolean getCanceledOnTouchOutside() {
        // Neither setting lets the user dismiss the dialog, and nothing in this class dismisses
        // it, so it closes only through what the host does in its listener callbacks.
        return false;
    }
    @Override
    protected boolean getCancelable() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_create_measure, container, false);

        Bundle bundle = getArguments();
        // Arguments are required here, and these reads overwrite any values given earlier through
        // setDeviceId or setMeasureType.
        deviceId = bundle.getString("device_id");
        measureType = bundle.getInt("measureType");


        Log.d("aaaaaaaaaaaaaaaaaaaaaa", "新建测量: onCreateDialog");
        Log.d("TAG", "onCreateDialog deviceId: " + deviceId);
        Log.d("measureType", "onCreateDialog measureType: " + measureType);


        mOffsetPoint = view.findViewById(R.id.offset_point);
        mRemark = view.findViewById(R.id.remark);
        mName = view.findViewById(R.id.name);
        mMnspace = view.findViewById(R.id.mn_space);
        mDeviceCount = view.findViewById(R.id.deviceCount);

        // Starting values shown to the user: offset 1, spacing 20.
        mOffsetPoint.setText("1");
        mMnspace.setText("20");


        mName.setFilters(new InputFilter[]{new InputFilter() {
            public CharSequence filter(CharSequence source, int start,
                                          int end, Spanned dest, int dstart, int dend) {
                // Each check compares the whole inserted text with one character, so it acts on
                // single-character inserts; returning "" drops the insert and null keeps it
                // unchanged.
                if (source.equals("\\")
                        || source.equals("/")
                        || source.equals(":")
                        || source.equals("*")
                        || source.equals("?")
                        || source.equals("\"")
                        || source.equals("<")
                        || source.equals(">")
                        || source.equals("|")) {
                    return "";
                }
                return null;
            }
        }});

        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 自定义输入限制
                if (source.equals(".") && dest.toString().length() == 0) {
                    // Typing "." into an empty field inserts "0." instead, so the text never
                    // starts with a bare dot.
                    return "0.";
                }
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    // The fraction includes the dot, so a length of 2 means one digit after it.
                    // For "1.5" the fraction is ".5" and every later insert anywhere in the field
                    // is refused, while "1." (fraction ".") still accepts a digit.
                    String fraction = dest.toString().substring(index);
                    if (fraction.length() == 2) {
                        return "";
                    }
                }
                return null;
            }
        }};
        // The same filter array is shared by both fields; the filter keeps no state, so sharing it
        // is harmless.
        mOffsetPoint.setFilters(filters);
        mMnspace.setFilters(filters);

        TextView.OnEditorActionListener onEditorActionListener=new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    onDone();
                    // Returning true consumes the Done action so the IME does not also apply its
                    // default handling.
                    return true;
                }
                return false;
            }

        };
        mOffsetPoint.setOnEditorActionListener(onEditorActionListener);
        mRemark.setOnEditorActionListener(onEditorActionListener);

        tvConfirm = view.findViewById(R.id.tvConfirm);
        tvCancel = view.findViewById(R.id.tvCancel);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancelling writes nothing to Realm.
                mListener.onDialogNegativeClick(CreateMeasureDialogNew.this);
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });

        return view;
    }

    private void onDone() {

        Log.d("aaaaaaaaa", "新建测量确定: ");

        mnSpaceText = mMnspace.getText().toString();
        offsetPointText = mOffsetPoint.getText().toString();
        // An empty spacing becomes "0" and an empty offset becomes "1", not the initial "20".
        if (TextUtils.isEmpty(mnSpaceText)) {
            mnSpaceText = "0";
        }
        if (TextUtils.isEmpty(offsetPointText)) {
            offsetPointText = "1";
        }

        // 保存到本地 先定义数据 只保存到本地
        // TODO: 需要封装 该部分作为自定于控件时使用！
        if (TextUtils.isEmpty(mName.getText().toString())) {
            // Validation runs before Realm is opened, so an empty name writes nothing.
            mName.setError(getString(R.string.m_name_not_null));
            return;
        }
        // executeTransaction runs synchronously on this thread, so closing the instance afterwards
        // is done only after the writes.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {

                // The offset is parsed as a double and truncated, so "1.5" is stored as 1 and "0."
                // as 0; the spacing keeps its fraction as a float.
                MeasureObject measureObject = new MeasureObject(mName.getText().toString(),
                        Float.parseFloat(mnSpaceText),
                        (int) Double.parseDouble(offsetPointText),
                        mRemark.getText().toString(),
                        MeasureObject.FileState.NEED_UPLOAD);

                MeasureObject measureObject2 = new MeasureObject(mName.getText().toString(),
                        Float.parseFloat(mnSpaceText),
                        (int) Double.parseDouble(offsetPointText),
                        mRemark.getText().toString(),
                        MeasureObject.FileState.NEED_UPLOAD);

                // The day key comes from the first record's creation time formatted in UTC, so
                // records made around local midnight can land under the neighbouring day.
                Instant instant = Instant.ofEpochMilli(measureObject.getCreatedatetime().getTime());
                OffsetDateTime d = instant.atOffset(ZoneOffset.UTC);
                String shortDate = d.format(DateTimeFormatter.ofPattern("yyyyMMdd"));

                MeasureLibObject measureLib = realm.where(MeasureLibObject.class)
                        .equalTo("shortDate", shortDate).findFirst();

                // When no library matches the day, a fresh managed library object is created
                // inside this same transaction.
                if (measureLib == null) {
                    measureLib = realm.copyToRealm(new MeasureLibObject());
                }
                // Only measure type 0 ties the record to a device; the device-library entry is
                // looked up by the pair (library id, device id) and reused if it exists.
                if (measureType == 0) {
                    //选择设备  添加到设备里面 这里先都看成 不属于设备 只属于设备库
                    Device device = realm.where(Device.class)
                            .equalTo("id", deviceId).findFirst();
                    // An unknown device id still creates the link, with an empty device name.
                    String deviceName = device != null ?device.getDisplayName():"";
                    MeasureOfDeviceLibObject measureOfDeviceLibObject = realm.where(MeasureOfDeviceLibObject.class)
                            .equalTo("libId", measureLib.getId())
                            .equalTo("deviceId", deviceId)
                            .findFirst();
                    if(measureOfDeviceLibObject == null) {
                        measureOfDeviceLibObject = realm.copyToRealm(new MeasureOfDeviceLibObject());
                    }
                    measureOfDeviceLibObject.setLibId(measureLib.getId());
                    measureOfDeviceLibObject.setDeviceName(deviceName);
                    measureOfDeviceLibObject.setDeviceId(deviceId);
                    // Only the first record receives the device-library id; the second stays
                    // without it.
                    measureObject.setDeviceLibId(measureOfDeviceLibObject.getId());
                }

                measureObject.setLibId(measureLib.getId());

                Log.d("aaaaaaaaaaaaaaaaaaa", "deviceId: " + deviceId + "  measureType  " + measureType);

                // A null device id is replaced by "" in the field itself, so it stays "" for any
                // later confirm on this dialog.
                deviceId = deviceId != null?deviceId : "";

                Log.d("aaaaaaaaaaaaaaaaaaa", "deviceId1: " + deviceId + "  measureType  " + measureType);

                measureObject.setDeviceId(deviceId);
                measureObject.setMeasureType(measureType);
                measureObject.setyStart(0);
                measureObject.setyEnd(0);
                // copyToRealm stores a managed copy and leaves measureObject unmanaged, so the
                // objects passed to the callback stay readable after realm.close().
                realm.copyToRealm(measureObject);

                measureObject2.setLibId(measureLib.getId());
                measureObject2.setDeviceId(deviceId);
                measureObject2.setMeasureType(measureType);
                measureObject2.setyStart(0);
                measureObject2.setyEnd(0);
                realm.copyToRealm(measureObject2);
                Log.w("MeasureViewModel", measureObject.getId());

                // Runs inside the transaction, after both records are copied.
                callback(mName, measureObject, measureObject2);
            }
        });
        realm.close();
    }

    private void callback(EditText mName, MeasureObject result1, MeasureObject result2) {
        // Forwards both records and the device count text when the first record has a name;
        // otherwise it marks the name field with an error.
        if (TextUtils.isEmpty(result1.getName())) {
            mName.setError(getString(R.string.m_name_not_null));
        } else {
            mListener.onDialogPositiveClick(this, result1, result2, mDeviceCount.getText().toString());
        }
    }
}
