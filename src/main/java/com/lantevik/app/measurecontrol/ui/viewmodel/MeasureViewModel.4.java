/*
 * Runs the measure screen's device and offset dialogs on top of BaseViewModel. The devices in
 * TcpServer.connections are split between two shared Vectors, commandQueue and secondaryDevices.
 * The user reorders them and moves them between the lists in the list dialog. On commit, each
 * connection gets a mode whose low four bits depend on its list, and the device names are saved.
 * collectResults then reads each connection's retryLimit as a battery percentage and warns about
 * any below 20 before opening the settings dialog. The flags enabled and ready make the list and
 * progress dialogs be built once; later calls only refresh their adapters.
 */
package com.lantevik.app.measurecontrol.ui.viewmodel;

import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothSocket;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.listadapter.SimpleListAdapter;
import com.lantevik.app.measurecontrol.listadapter.ViewHolder;
import com.lantevik.app.measurecontrol.calc.AppPreferences;
import com.lantevik.app.measurecontrol.calc.ByteUtils;
import com.lantevik.app.measurecontrol.calc.WifiDeviceStore;
import com.lantevik.app.measurecontrol.protocol.ConnectionState;
import com.lantevik.app.measurecontrol.protocol.TcpServer;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.widget.AxisLabel;
import com.lantevik.app.measurecontrol.widget.FormCell;
import com.lantevik.app.measurecontrol.widget.FormView;

import io.realm.Realm;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

/**
 * Several fields are volatile, so a write made on one thread, such as a Timer thread, is seen by
 * the others without extra locking.
 */
public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    private static final String LOG_TAG = "MeasureViewModel";
    private final String measureId;
    private final StatusHandler handler;
    private final FormView formView;
    /**
     * The progress dialog built in showWifiProgressDialog; showWifiListDialog uses a local dialog
     * of the same name instead.
     */
    AlertDialog dialog;
    /**
     * Adapters A and B back the list dialog's commandQueue and secondaryDevices lists; C and D
     * back the same two lists in the progress dialog.
     */
    SimpleListAdapter chartSeriesA;
    SimpleListAdapter chartSeriesB;
    SimpleListAdapter chartSeriesC;
    SimpleListAdapter chartSeriesD;
    List<FormCell> cells = new ArrayList<>();
    EditText offsetInput;
    /**
     * Replaced with the row reloaded from Realm each time the offset dialog is confirmed.
     */
    volatile MeasureObject measureObject;
    /**
     * Set to the measure's yEnd when an offset is applied; the connect-failed dialog's cancel
     * button reads it.
     */
    volatile int lastRow = 0;
    byte checksum = 0;

    /**
     * Passed unchanged as the second list to formView.setData after the offset labels are rebuilt.
     */
    private volatile ArrayList<AxisLabel> axisEntries = new ArrayList<>();
    /**
     * Rebuilt from scratch on each offset confirmation: one leading label, then one per row from
     * yStart to yEnd.
     */
    private volatile ArrayList<AxisLabel> backupItems = new ArrayList<>();
    /**
     * Vector methods are synchronized, so single calls from UI and background threads do not
     * corrupt the list; compound steps such as indexOf followed by set are not atomic. On commit,
     * members of this list get the low bits 0001 and every other connection gets 0010.
     */
    volatile Vector<ConnectionState> commandQueue = new Vector<>();
    volatile Vector<ConnectionState> secondaryDevices = new Vector<>();
    /**
     * Each map holds "fixedID" (connection name) and "elec" (retryLimit as text), filled by
     * collectResults.
     */
    List<Map> elecResults = new ArrayList<>();
    private boolean ready2;
    /**
     * True until the first showWifiListDialog call builds the dialog; after that, calls only
     * refresh adapters A and B.
     */
    boolean enabled = true;
    private EnergyReceiver energyReceiver;
    /**
     * Set by commit so the list dialog's dismiss listener does not finish the activity; the
     * listener resets it to false.
     */
    boolean paused2 = false;
    /**
     * Same one-time-build guard as enabled, for the progress dialog.
     */
    volatile boolean ready = true;

    private BluetoothSocket socket;
    private ArrayList<Byte> byteList;

    private Timer timeoutTimer;
    private Timer heartbeatTimer;
    private Timer heartbeatTimer2;
    private boolean committed;

    private enum MessageKind { REQUEST, RESPONSE, TIMEOUT }
    /**
     * notifyResponse emits RESPONSE on this subject and completes it. A completed subject emits
     * nothing more, so each request needs a new subject.
     */
    private io.reactivex.rxjava3.subjects.PublishSubject<MessageKind> requestSubject;

    /**
     * Offers two ways out of a failed connection: confirm dismisses and calls connect() again,
     * cancel clears the wait stack and may set the limit flag.
     */
    private void showConnectFailedDialog() {
        Dialog dialog = new SweetAlertDialog(this.activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(activity.getString(R.string.progress_device_connet_faild))
                .setContentText(activity.getString(R.string.progress_device_connet_faild_content))
                .setConfirmText(activity.getString(R.string.retry_connect))
                .setCancelText(this.activity.getString(R.string.view_data))
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        // The wait stack is cleared before the lastRow check, so it is cleared
                        // even when the method returns early.
                        MeasureViewModel.this.clearWaitStack();
                        // lastRow holds the yEnd last applied in the offset dialog. The
                        // limit flag is set only when that value is at least 6 and the measure is
                        // not a sample; otherwise the loading view is just shown.
                        if (MeasureViewModel.this.lastRow < 6 || MeasureViewModel.this.measureObject.sample) {
                            return;
                        }
                        MeasureViewModel.this.setLimitReached(true);
                    }
                })
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                        MeasureViewModel.this.connect();
                    }
                });
        // The dialog can be left only through its two buttons, neither by Back nor by an outside
        // touch.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Asks for a new offset point, pre-filled with the current one. On OK it stores the offset and
     * rebuilds the axis labels inside a Realm transaction.
     */
    private void showOffsetPointDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        View contentView = activity.getLayoutInflater().inflate(R.layout.x_offset_point_dialog, null, false);
        offsetInput = (EditText) contentView.findViewById(R.id.offset_point);
        offsetInput.setText(measureObject.getOffset_point() + "");
        // Limits input to one decimal digit. Returning null accepts the edit and returning ""
        // drops the inserted text.
        InputFilter[] filters = {new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // A dot typed into an empty field becomes "0.".
                if (source.equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }
                // mlength counts the dot and what follows it. For dest "3." it is 1, so the next
                // digit is accepted; for "3.5" it is 2, so further inserts anywhere in the field
                // are dropped. Deletions still work, because their source is already empty.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    int mlength = dest.toString().substring(index).length();
                    if (mlength == 2) {
                        return "";
                    }
                }
                return null;
            }
        }};
        offsetInput.setFilters(filters);
        TextView.OnEditorActionListener callback = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the Done action, so TextView's default handling for it
                // is skipped; any other action returns false and falls through.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    return true;
                }
                return false;
            }
        };
        offsetInput.setOnEditorActionListener(callback);
        AlertDialog.Builder positiveButton = dialog.setView(contentView).setTitle(R.string.measure_point_delta1).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                BaseViewModel.executeRealmTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // The row is fetched inside the transaction so the setter below writes to
                        // a managed object. measureObject is replaced even if the input turns out
                        // to be empty.
                        measureObject = (MeasureObject) realm.where(MeasureObject.class).equalTo("id", measureId).findFirst();

                        String offsetText = offsetInput.getText().toString();
                        // An empty field leaves the stored offset and the labels as they were.
                        if (TextUtils.isEmpty(offsetText)) {
                            return;
                        }
                        // The text is parsed as a double and truncated, so "2.7" is stored as 2.
                        measureObject.setOffset_point((int) Double.parseDouble(offsetText));
                        loadMeasureObject(measureObject);
                        backupItems.clear();

                        // A fixed four-argument label with zeros and empty text heads the list
                        // ahead of the row labels.
                        backupItems.add(new AxisLabel(0, 0, 0, ""));
                        int yEnd = measureObject.getyEnd();
                        // Stored for the connect-failed cancel check, which sets the limit flag
                        // only when this value is 6 or more.
                        lastRow = yEnd;
                        for (int i = measureObject.getyStart(); i <= yEnd; i++) {
                            // Each row's value is offset × (row − 1). With offset 5, yStart 1 and
                            // yEnd 3, the rows get 0, 5 and 10.
                            backupItems.add(new AxisLabel(1, i, measureObject.getOffset_point() * (i - 1)));
                        }
                        formView.setData(backupItems, axisEntries, true);
                    }
                });
                dialog.dismiss();
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        positiveButton.show();
    }

    /**
     * The first call builds a dialog with two lists, so devices can be reordered or moved between
     * commandQueue and secondaryDevices. Later calls only reload both adapters from the Vectors.
     */
    private void showWifiListDialog() {
        if (enabled) {
            enabled = false;
            AlertDialog dialog = new AlertDialog.Builder(this.activity).create();
            final View contentView = View.inflate(this.activity, R.layout.dialog_wifi_list, null);
            dialog.setView(contentView);
            dialog.show();
            TextView title = (TextView) contentView.findViewById(R.id.textViewTitle);
            title.setText(this.activity.getResources().getString(R.string.choose_mode));
            chartSeriesA = new SimpleListAdapter<ConnectionState>(this.activity, R.layout.item_wifi) {
                @Override
                protected void bindItem(ViewHolder holder, ConnectionState item) {
                    holder.setText(R.id.tvName, item.name);
                    holder.setText(R.id.tvEdit, MeasureViewModel.this.activity.getString(R.string.citan_tou));
                    holder.setTextColor(R.id.tvName, Color.parseColor(item.enabled ? "#cccccc" : "#575757"));
                    // The move-up icon is hidden on the first item, because moving up swaps an
                    // item with the one at idx − 1.
                    holder.setVisible(R.id.ivSort, item != MeasureViewModel.this.commandQueue.get(0));
                    holder.setOnClickListener(R.id.ivSort, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Swaps the item with its predecessor; for idx 2, the entries at 1 and
                            // 2 trade places. The adapter is then cleared and refilled from the
                            // Vector.
                            int idx = MeasureViewModel.this.commandQueue.indexOf(item);
                            ConnectionState temp = MeasureViewModel.this.commandQueue.get(idx - 1);
                            MeasureViewModel.this.commandQueue.set(idx - 1, item);
                            MeasureViewModel.this.commandQueue.set(idx, temp);
                            MeasureViewModel.this.chartSeriesA.clearItems();
                            MeasureViewModel.this.chartSeriesA.addItems(MeasureViewModel.this.commandQueue);
                        }
                    });
                    holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moves the tapped device from commandQueue to secondaryDevices,
                            // reloads both adapters and refreshes the commandQueue count label.
                            MeasureViewModel.this.commandQueue.remove(item);
                            MeasureViewModel.this.chartSeriesA.clearItems();
                            MeasureViewModel.this.chartSeriesA.addItems(MeasureViewModel.this.commandQueue);
                            MeasureViewModel.this.secondaryDevices.add(item);
                            MeasureViewModel.this.chartSeriesB.clearItems();
                            MeasureViewModel.this.chartSeriesB.addItems(MeasureViewModel.this.secondaryDevices);
                            ((TextView) contentView.findViewById(R.id.lblMN)).setText(MeasureViewModel.this.activity.getString(R.string.wifi_mn) + MeasureViewModel.this.countPending(MeasureViewModel.this.commandQueue));
                        }
                    });
                    ((TextView) contentView.findViewById(R.id.lblMN)).setText(MeasureViewModel.this.activity.getString(R.string.wifi_mn) + MeasureViewModel.this.countPending(MeasureViewModel.this.commandQueue));
                }
            };
            ((ListView) contentView.findViewById(R.id.lstItem1)).setAdapter(this.chartSeriesA);
            this.chartSeriesA.addItems(this.commandQueue);
            this.chartSeriesB = new SimpleListAdapter<ConnectionState>(this.activity, R.layout.item_wifi) {
                @Override
                protected void bindItem(ViewHolder holder, ConnectionState item) {
                    holder.setText(R.id.tvName, item.name);
                    holder.setTextColor(R.id.tvName, Color.parseColor(item.enabled ? "#cccccc" : "#575757"));
                    holder.setVisible(R.id.ivSort, item != MeasureViewModel.this.secondaryDevices.get(0));
                    holder.setOnClickListener(R.id.ivSort, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int idx = MeasureViewModel.this.secondaryDevices.indexOf(item);
                            ConnectionState temp = MeasureViewModel.this.secondaryDevices.get(idx - 1);
                            MeasureViewModel.this.secondaryDevices.set(idx - 1, item);
                            MeasureViewModel.this.secondaryDevices.set(idx, temp);
                            MeasureViewModel.this.chartSeriesB.clearItems();
                            MeasureViewModel.this.chartSeriesB.addItems(MeasureViewModel.this.secondaryDevices);
                        }
                    });
                    holder.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reverse move: from secondaryDevices back to commandQueue, then
                            // updates the secondaryDevices count label.
                            MeasureViewModel.this.secondaryDevices.remove(item);
                            MeasureViewModel.this.chartSeriesB.clearItems();
                            MeasureViewModel.this.chartSeriesB.addItems(MeasureViewModel.this.secondaryDevices);
                            MeasureViewModel.this.commandQueue.add(item);
                            MeasureViewModel.this.chartSeriesA.clearItems();
                            MeasureViewModel.this.chartSeriesA.addItems(MeasureViewModel.this.commandQueue);
                            ((TextView) contentView.findViewById(R.id.lblTT)).setText(MeasureViewModel.this.activity.getString(R.string.wifi_tt) + MeasureViewModel.this.countPending(MeasureViewModel.this.secondaryDevices));
                        }
                    });
                    ((TextView) contentView.findViewById(R.id.lblTT)).setText(MeasureViewModel.this.activity.getString(R.string.wifi_tt) + MeasureViewModel.this.countPending(MeasureViewModel.this.secondaryDevices));
                }
            };
            ((ListView) contentView.findViewById(R.id.lstItem2)).setAdapter(this.chartSeriesB);
            this.chartSeriesB.addItems(this.secondaryDevices);

            TextView commit = (TextView) contentView.findViewById(R.id.commit_button);
            TextView cancel = (TextView) contentView.findViewById(R.id.cancel_button);

            commit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Commit is refused, with a toast, when countPending gives zero for both lists
                    // together.
                    if (MeasureViewModel.this.countPending(MeasureViewModel.this.commandQueue)+
                            MeasureViewModel.this.countPending(MeasureViewModel.this.secondaryDevices) == 0) {
                        MeasureViewModel.this.showShortToast(MeasureViewModel.this.activity.getResources().getString(R.string.tip_no_connect));
                        return;
                    }
                    // Both lists are passed to removeDeleted before modes are assigned, so the
                    // membership test below sees the cleaned commandQueue.
                    MeasureViewModel.this.removeDeleted(MeasureViewModel.this.commandQueue);
                    MeasureViewModel.this.removeDeleted(MeasureViewModel.this.secondaryDevices);
                    committed = true;
                    dialog.dismiss();

                    // The dismiss listener runs from a posted message, not inside dismiss().
                    // Setting paused2 here, after dismiss(), still reaches it in time to keep the
                    // activity open.
                    paused2 = true;
                    Log.w("测量数据：", TcpServer.connections.size() + "");

                    List<String> socketIps = new ArrayList<>();
                    for (int i = 0;i < TcpServer.connections.size();i++) {
                        ConnectionState connectionState = TcpServer.connections.get(i);
                        // substring(0, 4) needs the binary string to have at least four
                        // characters.
                        String s =  ByteUtils.toBinaryString(connectionState.errorCode);
                        // keep the first four bits, the last four depend on the list the device is in
                        if (MeasureViewModel.this.commandQueue.contains(connectionState)) {
                            // Keeps the top four bits of errorCode and sets the low four by list:
                            // "10110110" becomes "10110001" in commandQueue and "10110010"
                            // otherwise.
                            connectionState.setMode(ByteUtils.fromBinaryString(s.substring(0, 4) + "0001"));
                        } else {
                            connectionState.setMode(ByteUtils.fromBinaryString(s.substring(0, 4) + "0010"));
                        }

                        // Only connections with a non-empty name are added to the saved list.
                        if (!TextUtils.isEmpty(connectionState.name)){
                            socketIps.add(connectionState.name);
                        }
                    }

                    // The names are stored as one Gson JSON array string, such as ["a","b"].
                    WifiDeviceStore.getInstance(MeasureViewModel.this.activity).saveDeviceNames( new com.google.gson.Gson().toJson(socketIps));
                    // The wait stack is cleared before collectResults reads battery levels and
                    // opens the next dialog.
                    MeasureViewModel.this.clearWaitStack();
                    MeasureViewModel.this.collectResults();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Cancel, or any dismiss other than commit, leaves paused2 false and finishes
                    // the activity.
                    if (!MeasureViewModel.this.paused2) {
                        MeasureViewModel.this.activity.finish();
                    }
                    MeasureViewModel.this.paused2 = false;
                }
            });
            return;
        }
        // Refresh path once the dialog exists: both adapters are refilled from the current Vectors
        // and redrawn.
        this.chartSeriesA.clearItems();
        this.chartSeriesA.addItems(this.commandQueue);
        this.chartSeriesA.notifyDataSetChanged();
        this.chartSeriesB.clearItems();
        this.chartSeriesB.addItems(this.secondaryDevices);
        this.chartSeriesB.notifyDataSetChanged();
    }

    private void notifyResponse() {
        // With no subject set, this is a no-op.
        if (requestSubject != null) {
            requestSubject.onNext(MessageKind.RESPONSE);
            requestSubject.onComplete();
        }
    }

    /**
     * The first call builds a non-cancelable dialog with each device's progress in two lists;
     * later calls only redraw adapters C and D. Its counts use size(), not countPending.
     */
    private void showWifiProgressDialog() {
        if (this.ready) {
            this.ready = false;
            this.dialog = new AlertDialog.Builder(this.activity).create();
            this.dialog.setCancelable(false);
            final View contentView = View.inflate(this.activity, R.layout.dialog_wifi_progress_list, null);
            this.dialog.setView(contentView);
            this.dialog.show();
            ((TextView) contentView.findViewById(R.id.textViewTitle)).setText(this.activity.getString(R.string.wifi_progress));
            ((TextView) contentView.findViewById(R.id.lblTT)).setText(this.activity.getString(R.string.wifi_tt) + this.secondaryDevices.size());
            ((TextView) contentView.findViewById(R.id.lblMN)).setText(this.activity.getString(R.string.wifi_mn) + this.commandQueue.size());
            this.chartSeriesC = new SimpleListAdapter<ConnectionState>(this.activity, R.layout.item_wifi_progress) {
                @Override
                protected void bindItem(ViewHolder holder, ConnectionState item) {
                    holder.setText(R.id.tvName, item.name);
                    // retryAttempts is shown as a percentage; the null check below guards the
                    // unboxing in the == 100 comparison.
                    holder.setText(R.id.tvProgress, item.retryAttempts + "%");
                    // A device at exactly 100 gets the green stroke color.
                    if (item.retryAttempts != null && item.retryAttempts == 100) {
                        holder.setTextColor(R.id.tvProgress, MeasureViewModel.this.activity.getResources().getColor(R.color.main_green_stroke_color));
                    }
                }
            };
            ((ListView) contentView.findViewById(R.id.lstItem1)).setAdapter(this.chartSeriesC);
            this.chartSeriesC.addItems(this.commandQueue);
            this.chartSeriesD = new SimpleListAdapter<ConnectionState>(this.activity, R.layout.item_wifi_progress) {
                @Override
                protected void bindItem(ViewHolder holder, ConnectionState item) {
                    holder.setText(R.id.tvName, item.name);
                    holder.setText(R.id.tvProgress, item.retryAttempts + "%");
                    if (item.retryAttempts != null && item.retryAttempts == 100) {
                        holder.setTextColor(R.id.tvProgress, MeasureViewModel.this.activity.getResources().getColor(R.color.main_green_stroke_color));
                    }
                }
            };
            ((ListView) contentView.findViewById(R.id.lstItem2)).setAdapter(this.chartSeriesD);
            this.chartSeriesD.addItems(this.secondaryDevices);

            ((TextView) contentView.findViewById(R.id.cancel_button)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The only button opens the quit dialog rather than closing this one directly.
                    MeasureViewModel.this.showQuitDialog();
                }
            });
            return;
        }
        this.chartSeriesC.notifyDataSetChanged();
        this.chartSeriesD.notifyDataSetChanged();
    }

    /**
     * Adds one map per TcpServer connection. The first entry's level becomes the stored energy and
     * the battery level. Entries under 20 are listed in a warning dialog whose button opens
     * settings; with none, settings opens at once. With no connections, nothing is shown.
     */
    private void collectResults() {
        for (ConnectionState connectionState : TcpServer.connections) {
            Map map = new HashMap();
            map.put("fixedID", connectionState.name);
            map.put("elec", connectionState.retryLimit + "");
            this.elecResults.add(map);
            this.chartSeriesA.notifyDataSetChanged();
            this.chartSeriesB.notifyDataSetChanged();
        }

        if (this.elecResults.size() > 0) {
            Map representElec = this.elecResults.get(0);
            AppPreferences.getInstance().setEnergy(representElec.get("elec").toString());
            setXBatteryLevel(representElec.get("elec").toString());
            String str = "";
            for (int i = 0; i < this.elecResults.size(); i++) {
                Map saveResult = this.elecResults.get(i);
                // Integer.valueOf throws NumberFormatException if the stored text is not a whole
                // number.
                if (Integer.valueOf(saveResult.get("elec").toString()).intValue() < 20) {
                    // Each low entry adds one line, such as "dev1: 15% \n".
                    str = str + saveResult.get("fixedID").toString() + ": " + saveResult.get("elec").toString() + "% \n";
                }
            }
            if (str.length() > 0) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this.activity);
                dialog.setTitle(this.activity.getResources().getString(R.string.low_power1));
                dialog.setMessage(str);
                dialog.setCancelable(false);
                dialog.setPositiveButton(this.activity.getResources().getString(R.string.tip_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        MeasureViewModel.this.showSettingsDialog();
                    }
                });
                dialog.show();
            } else {
                showSettingsDialog();
            }
        }
    }

    /**
     * The Timer thread first runs 30 s after the start and then every 30 s. It stops the timeout
     * timer and sends message 0 to the handler, whose code runs on the handler's own thread.
     */
    private void startHeartbeatTimer() {
        this.heartbeatTimer = new Timer();
        this.heartbeatTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                MeasureViewModel.this.stopTimeoutTimer();
                MeasureViewModel.this.handler.sendEmptyMessage(0);
            }
        },30000L, 30000L);
    }

    /**
     * Same pattern at 60 s: each run stops the heartbeat timer and sends message 1 to the handler.
     */
    private void startStatusTimer() {
        this.heartbeatTimer2 = new Timer();
        this.heartbeatTimer2.schedule(new TimerTask() {
            @Override
            public void run() {
                MeasureViewModel.this.stopHeartbeatTimer();
                MeasureViewModel.this.handler.sendEmptyMessage(1);
            }
        },  60000L, 60000L);
    }


}
