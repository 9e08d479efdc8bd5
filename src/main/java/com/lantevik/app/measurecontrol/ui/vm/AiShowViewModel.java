package com.lantevik.app.measurecontrol.ui.vm;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.SessionStore;
import com.lantevik.app.measurecontrol.network.Services;
import com.lantevik.app.measurecontrol.network.request.ReqAiConfigAdd;
import com.lantevik.app.measurecontrol.network.request.ReqAiUseLogState;
import com.lantevik.app.measurecontrol.network.response.AiRecordReponse;
import com.lantevik.app.measurecontrol.network.response.StringReponse;
import com.lantevik.app.measurecontrol.network.services.AIService;
import com.lantevik.app.measurecontrol.network.services.DeviceService;
import com.lantevik.app.measurecontrol.ui.m.AIConfig;
import com.lantevik.app.measurecontrol.ui.m.BindDevice;
import com.lantevik.app.measurecontrol.util.SharedPrefsUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * AI drawing parameters and history. Configs are grouped by device (label = the config's device
 * name, else its model) and cached in SharedPrefsUtils; currentConfig is the one the AI dialog
 * shows. Logged-in users get the configs of their bound devices, others (or users with no bound
 * device) the app's initial configs.
 */
public class AiShowViewModel extends ViewModel {
    /** The app key the other config requests send. */
    private static final String APP_ID = "YOUR_APP_KEY";

    public final MutableLiveData<AiRecordReponse> aiRecordReponse = new MutableLiveData<>();
    public final MutableLiveData<AIConfig> currentConfig = new MutableLiveData<>();

    private final AIService service = Services.get3(AIService.class);
    private final Gson gson = new Gson();
    private Map<String, List<AIConfig>> configMap = new LinkedHashMap<>();
    /** Name of a config just added; it becomes current once the reload brings it. */
    private String addedName;

    /**
     * Reads the cached configs; with none cached, loads them from the server.
     */
    public AiShowViewModel(Context context) {
        String cached = SharedPrefsUtils.getInstance().getAiConfig();
        if (!TextUtils.isEmpty(cached)) {
            configMap = gson.fromJson(cached, new TypeToken<LinkedHashMap<String, List<AIConfig>>>() {
            }.getType());
        } else {
            loadFromNet(context, false);
        }
    }

    public List<String> getDeviceModelList() {
        return new ArrayList<>(configMap.keySet());
    }

    public List<AIConfig> getCurrentConfigListByDecice(String device) {
        return configMap.get(device);
    }

    /**
     * Makes the device's first config current; an unknown device changes nothing.
     */
    public void setCurrentConfigByModel(String device) {
        List<AIConfig> configs = configMap.get(device);
        if (configs != null && !configs.isEmpty()) {
            currentConfig.setValue(configs.get(0));
        }
    }

    /**
     * Makes the config with this id current; an unknown id changes nothing.
     */
    public void setCurrentConfigById(long id) {
        AIConfig config = findById(id);
        if (config != null) {
            currentConfig.setValue(config);
        }
    }

    private AIConfig findById(long id) {
        for (List<AIConfig> configs : configMap.values()) {
            for (AIConfig config : configs) {
                if (config.getid() == id) {
                    return config;
                }
            }
        }
        return null;
    }

    /**
     * Reloads every config. Afterwards the current config stays current if it still exists (or
     * the one just added becomes current), else the first config is; the value is set even when
     * unchanged, which tells the dialog the load is over. showTip toasts success.
     */
    public void loadFromNet(final Context context, final boolean showTip) {
        Observable<Map<String, List<AIConfig>>> source = SessionStore.isLoggedIn(context)
                ? Services.get3(DeviceService.class).getBindingDevicceList().concatMap(response -> {
                    List<BindDevice> devices = response.getData();
                    if (devices == null || devices.isEmpty()) {
                        return loadInit();
                    }
                    SharedPrefsUtils.getInstance().setAiBindDevicelList(gson.toJson(devices));
                    return Observable.fromIterable(devices)
                            .concatMap(device -> service.getAIConfigsByDevice(APP_ID, device.getDeviceModel()))
                            .reduce(new LinkedHashMap<String, List<AIConfig>>(), (map, r) -> group(map, r.getData()))
                            .toObservable();
                })
                : loadInit();
        source.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Map<String, List<AIConfig>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Map<String, List<AIConfig>> map) {
                        configMap = map;
                        SharedPrefsUtils.getInstance().setAiConfig(gson.toJson(map));
                        if (showTip) {
                            Toast.makeText(context, R.string.update_param_success, Toast.LENGTH_SHORT).show();
                        }
                        currentConfig.setValue(pickCurrent());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.nofound_error, Toast.LENGTH_SHORT).show();
                        currentConfig.setValue(currentConfig.getValue());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private Observable<Map<String, List<AIConfig>>> loadInit() {
        return service.getAIConfigsInit(APP_ID)
                .map(r -> group(new LinkedHashMap<>(), r.getData()));
    }

    private static LinkedHashMap<String, List<AIConfig>> group(LinkedHashMap<String, List<AIConfig>> map, List<AIConfig> configs) {
        if (configs != null) {
            for (AIConfig config : configs) {
                String device = TextUtils.isEmpty(config.getDeviceName()) ? config.getDeviceModel() : config.getDeviceName();
                if (device == null) device = "";
                List<AIConfig> list = map.get(device);
                if (list == null) {
                    list = new ArrayList<>();
                    map.put(device, list);
                }
                list.add(config);
            }
        }
        return map;
    }

    private AIConfig pickCurrent() {
        if (addedName != null) {
            String name = addedName;
            addedName = null;
            for (List<AIConfig> configs : configMap.values()) {
                for (AIConfig config : configs) {
                    if (name.equals(config.getConfigName())) return config;
                }
            }
        }
        AIConfig current = currentConfig.getValue();
        if (current != null && findById(current.getid()) != null) {
            return findById(current.getid());
        }
        for (List<AIConfig> configs : configMap.values()) {
            if (!configs.isEmpty()) return configs.get(0);
        }
        return null;
    }

    public void addCustomConfig(final Context context, ReqAiConfigAdd req) {
        addedName = req.getConfigName();
        change(context, service.addConfig(req), R.string.add_success);
    }

    public void delCurrentCustomConfig(final Context context) {
        AIConfig current = currentConfig.getValue();
        if (current == null) return;
        change(context, service.delConfig(String.valueOf(current.getid())), R.string.delete_succeeded);
    }

    /**
     * Saves the current config's range and area count on the server and, on success, in the
     * cached copy.
     */
    public void updateConfig(final Context context, final float max, final float min, final float areaNum) {
        final AIConfig current = currentConfig.getValue();
        if (current == null) return;
        ReqAiConfigAdd req = new ReqAiConfigAdd(current.getConfigName(), String.valueOf((long) min),
                String.valueOf((long) max), String.valueOf((long) areaNum));
        req.setid(String.valueOf(current.getid()));
        send(context, service.updateConfig(req), new Runnable() {
            @Override
            public void run() {
                current.setMaxPer((long) max);
                current.setMinPer((long) min);
                current.setTargetNum((long) areaNum);
                SharedPrefsUtils.getInstance().setAiConfig(gson.toJson(configMap));
            }
        });
    }

    /**
     * Marks an AI use record as right (state "1") or wrong ("2").
     */
    public void setValid(Context context, String recordId, boolean valid) {
        ReqAiUseLogState req = new ReqAiUseLogState();
        req.setid(recordId);
        req.setValidState(valid ? "1" : "2");
        send(context, service.setValid(req), null);
    }

    /**
     * Loads the AI use history into aiRecordReponse. On failure an empty response is posted, so
     * the waiting screen still hears back.
     */
    public void loadRecord(final Context context) {
        service.loadHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AiRecordReponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(AiRecordReponse response) {
                        aiRecordReponse.setValue(response);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.nofound_error, Toast.LENGTH_SHORT).show();
                        aiRecordReponse.setValue(new AiRecordReponse());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * A config was added or deleted: on success the configs are reloaded, which ends the dialog's
     * wait through currentConfig.
     */
    private void change(final Context context, Observable<StringReponse> call, final int successText) {
        send(context, call, new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, successText, Toast.LENGTH_SHORT).show();
                loadFromNet(context, false);
            }
        });
    }

    /**
     * Code 0 runs onSuccess; any other answer or an error is toasted, and currentConfig is set
     * again so the waiting dialog hears back.
     */
    private void send(final Context context, Observable<StringReponse> call, final Runnable onSuccess) {
        call.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<StringReponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(StringReponse response) {
                        if (response.getCode() == 0) {
                            if (onSuccess != null) onSuccess.run();
                        } else {
                            Toast.makeText(context, response.getMsg(), Toast.LENGTH_SHORT).show();
                            currentConfig.setValue(currentConfig.getValue());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Toast.makeText(context, R.string.please_retry, Toast.LENGTH_SHORT).show();
                        currentConfig.setValue(currentConfig.getValue());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
