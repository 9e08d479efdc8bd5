/*
 * Checks stored device details and binds or unbinds the device through a remote device service. It
 * reads the device ID, MAC address, model and name from SharedPrefsUtils. Bound IDs are kept there
 * as one string of ",<id>." entries. bindDevice checks that string before calling the service and
 * adds to it after a bind the response accepts.
 */
package com.lantevik.app.measurecontrol.util;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.entity.BindDeviceInfo;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.services.DeviceService;
import com.lantevik.app.measurecontrol.newprotocol.req.DeviceRequest;
import com.lantevik.app.measurecontrol.ui.v.TipDialog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;

public class DeviceBingUtil {

    /**
     * Returns an empty string when the details are enough. It returns one message when the ID and
     * MAC are both missing, or a different one when an ID or MAC exists but the model is missing.
     */
    public static String checkBindDeviceMsg(Context context) {

        String deviceId = SharedPrefsUtils.getInstance().getDeviceID();

        String mac = SharedPrefsUtils.getInstance().getDeviceAddress();

        String model = SharedPrefsUtils.getInstance().getDeviceModel();


        String msg = "";

        if ((deviceId == null || deviceId.isEmpty())
                && (mac == null || mac.isEmpty())) {
            msg =
                    context.getString(R.string.no_device_id_and_mac);
        } else if (model == null || model.isEmpty()) {
            msg =
                    context.getString(R.string.no_device_model);
        }


        return msg;

    }

    public static void bindDevice(FragmentActivity context) {
        String bindIds = SharedPrefsUtils.getInstance().getBindDeviceIds();

        String id = SharedPrefsUtils.getInstance().getDeviceID();
        // Falls back to the MAC address when there is no device ID, so either value can identify
        // an entry in the bound list.
        if (id == null || id.isEmpty()) {
            id = SharedPrefsUtils.getInstance().getDeviceAddress();
        }


        Log.d("test", "bindIds:" + bindIds + ",currentId:" + id);

        // Each entry is wrapped as ",<id>.", so the contains check matches whole entries rather
        // than an ID that is a prefix of another. A device already listed only gets the tip dialog
        // and no network call.
        if (bindIds != null && id != null && bindIds.contains("," + id + ".")) {
            if (context != null) {
                TipDialog.getInstance(context.getString(R.string.bind_success))
                        .show(context.getSupportFragmentManager(), "bindedtip");
            }

            return;
        }

        DeviceRequest request = new DeviceRequest();
        ArrayList<BindDeviceInfo> list = new ArrayList<>();
        BindDeviceInfo deviceInfo = new BindDeviceInfo();
        // The request carries the raw stored ID and MAC, even when the list key above came from
        // the MAC fallback.
        deviceInfo.setDeviceId(SharedPrefsUtils.getInstance().getDeviceID());
        deviceInfo.setMacAddress(SharedPrefsUtils.getInstance().getDeviceAddress());

        list.add(deviceInfo);
        request.setDeviceList(list);
        request.setDeviceModel(SharedPrefsUtils.getInstance().getDeviceModel());
        request.setDeviceName(SharedPrefsUtils.getInstance().getDeviceName());

        // The anonymous observer can capture only effectively final locals, and id was reassigned
        // above, so it is copied into finalId first.
        String finalId = id;
        // observeOn moves the callbacks to the main thread, where showing the dialog fragment has
        // to happen.
        Services.get3(DeviceService.class).bindingDevicce(request)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<StringReponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StringReponse s) {

                        // Any code other than 1 adds ",<id>." to the stored list and shows the
                        // success tip. A code of 1 changes nothing.
                        if (s.getCode() != 1) {
                            SharedPrefsUtils.getInstance().setBindDeviceIds(bindIds + "," + finalId + ".");

                            if (context != null) {
                                TipDialog.getInstance(context.getString(R.string.bind_success))
                                        .show(context.getSupportFragmentManager(), "bindsuccesstip");
                            }
                        }


                    }

                    @Override
                    public void onError(Throwable e) {

                        // Errors are only printed: the stored list stays as it was and no dialog
                        // is shown.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );

    }

    /**
     * Sends the unbind request and ignores the outcome. The stored list of bound IDs is not
     * changed here.
     */
    public static void unBinding(String deviceId) {
        Services.get3(DeviceService.class).unBindingDevicce(deviceId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer<StringReponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(StringReponse s) {


                    }

                    @Override
                    public void onError(Throwable e) {


                    }

                    @Override
                    public void onComplete() {

                    }
                }
        );
    }
}
