package com.lantevik.app.measurecontrol.ui.vm;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.databinding.Bindable;
import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.R;
import com.lantevik.app.measurecontrol.TcpServer.TcpClient;
import com.lantevik.app.measurecontrol.TcpServer.TcpServer;
import com.lantevik.app.measurecontrol.almighty.BaseAdapterHelper;
import com.lantevik.app.measurecontrol.almighty.QuickAdapter;
import com.lantevik.app.measurecontrol.ui.m.MeasureObject;
import com.lantevik.app.measurecontrol.ui.v.WarnDialog;
import com.lantevik.app.measurecontrol.util.ByteUtils;
import com.lantevik.app.measurecontrol.util.PreferencesUtils;
import com.lantevik.app.measurecontrol.widget.FormView;
import com.google.gson.Gson;
import io.realm.Realm;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MeasureViewModel extends BaseViewModel implements FormView.OnDataChangeListener {
    private IApplication app;
    public String fixedID;
    private byte model;
    @Bindable
    private volatile MeasureObject obj2;
    private byte sampleMethod;
    private boolean isWorking = false;
    private final String id;
    volatile Vector<TcpClient> dianjiTcpList = new Vector<>();
    volatile Vector<TcpClient> citantouTcpList = new Vector<>();
    boolean firstGetDevice = true;
    boolean clickSureBtn = false;
    volatile boolean firstGetProgress = true;
    AlertDialog wifiProgressDialog;
    QuickAdapter mAdapter1;
    QuickAdapter mAdapter2;
    QuickAdapter mAdapter11;
    QuickAdapter mAdapter22;
    private String citantou_id;

    /**
     * 重命名MN与TT记录并缓存TT记录
     */
    public void createCitantouObj() {
        // Appends a suffix on every call, so calling this twice gives "(MN)(MN)". findFirst
        // returns null when no record has the id, and the setName call then throws.
        executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                //mn记录
                MeasureObject obj = (MeasureObject) realm.where(MeasureObject.class).equalTo("id", id).findFirst();
                obj.setName(obj.getName() + "(MN)");
                realm.copyToRealmOrUpdate(obj);
                //tt记录
                MeasureObject obj2 = (MeasureObject) realm.where(MeasureObject.class).equalTo("id", citantou_id).findFirst();
                obj2.setName(obj2.getName() + "(TT)");
                realm.copyToRealmOrUpdate(obj2);
                // Stores a detached copy so the TT record stays usable after the transaction and
                // outside the Realm instance.
                MeasureViewModel.this.obj2 = realm.copyFromRealm(obj2);

            }
        });
    }

    private void showWifiDevicesList() {
        // The selection dialog is built only once. Later calls only refresh both adapters from the
        // current lists.
        if (firstGetDevice) {
            firstGetDevice = false;

            final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
            View dialogView = View.inflate(mContext, R.layout.dialog_wifi_list, null);
            dialog.setView(dialogView);
            dialog.show();
            ((TextView) dialogView.findViewById(R.id.textViewTitle)).setText(mContext.getResources().getString(R.string.choose_mode));
            mAdapter1 = new QuickAdapter<TcpClient>(mContext, R.layout.item_wifi) {
                @Override
                protected void convert(BaseAdapterHelper helper, final TcpClient item) {
                    helper.setText(R.id.tvName, item.fixedID);
                    helper.setText(R.id.tvEdit, mContext.getString(R.string.citan_tou));
                    if (item.isOffLine) {
                        helper.setTextColor(R.id.tvName, Color.parseColor("#cccccc"));
                    } else {
                        helper.setTextColor(R.id.tvName, Color.parseColor("#575757"));
                    }
                    // The move-up arrow is hidden on the first row because the swap below reads
                    // index - 1, which would be -1 there.
                    helper.setVisible(R.id.ivSort, item != dianjiTcpList.get(0));
                    helper.setOnClickListener(R.id.ivSort, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = dianjiTcpList.indexOf(item);
                            // Swaps the item with the one above it, then rebuilds the adapter from
                            // the list so the new order shows.
                            TcpClient tmpItem = dianjiTcpList.get(index - 1);
                            dianjiTcpList.set(index - 1, item);
                            dianjiTcpList.set(index, tmpItem);
                            mAdapter1.clear();
                            mAdapter1.addAll(dianjiTcpList);
                        }
                    });
                    helper.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moves the client from the MN list to the TT list. Both adapters are
                            // rebuilt, because each only holds its own copy of the entries.
                            dianjiTcpList.remove(item);
                            mAdapter1.clear();
                            mAdapter1.addAll(dianjiTcpList);
                            citantouTcpList.add(item);
                            mAdapter2.clear();
                            mAdapter2.addAll(citantouTcpList);
                            ((TextView) dialogView.findViewById(R.id.lblMN)).setText(mContext.getString(R.string.wifi_mn) + getConnetCount(dianjiTcpList));
                        }
                    });
                    ((TextView) dialogView.findViewById(R.id.lblMN)).setText(mContext.getString(R.string.wifi_mn) + getConnetCount(dianjiTcpList));
                }
            };
            ListView listView = (ListView) dialogView.findViewById(R.id.lstItem1);
            listView.setAdapter(mAdapter1);
            mAdapter1.addAll(dianjiTcpList);

            mAdapter2 = new QuickAdapter<TcpClient>(mContext, R.layout.item_wifi) {
                @Override
                protected void convert(BaseAdapterHelper helper, final TcpClient item) {
                    helper.setText(R.id.tvName, item.fixedID);
                    if (item.isOffLine) {
                        helper.setTextColor(R.id.tvName, Color.parseColor("#cccccc"));
                    } else {
                        helper.setTextColor(R.id.tvName, Color.parseColor("#575757"));
                    }
                    helper.setVisible(R.id.ivSort, item != citantouTcpList.get(0));
                    helper.setOnClickListener(R.id.ivSort, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int index = citantouTcpList.indexOf(item);
                            TcpClient tmpItem = citantouTcpList.get(index - 1);
                            citantouTcpList.set(index - 1, item);
                            citantouTcpList.set(index, tmpItem);
                            mAdapter2.clear();
                            mAdapter2.addAll(citantouTcpList);
                        }
                    });
                    helper.setOnClickListener(R.id.tvEdit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            citantouTcpList.remove(item);
                            mAdapter2.clear();
                            mAdapter2.addAll(citantouTcpList);
                            dianjiTcpList.add(item);
                            mAdapter1.clear();
                            mAdapter1.addAll(dianjiTcpList);
                            ((TextView) dialogView.findViewById(R.id.lblTT)).setText(mContext.getString(R.string.wifi_tt) + getConnetCount(citantouTcpList));
                        }
                    });

                    ((TextView) dialogView.findViewById(R.id.lblTT)).setText(mContext.getString(R.string.wifi_tt) + getConnetCount(citantouTcpList));
                }
            };
            listView = (ListView) dialogView.findViewById(R.id.lstItem2);
            listView.setAdapter(mAdapter2);
            mAdapter2.addAll(citantouTcpList);

            TextView commitButton = (TextView) dialogView.findViewById(R.id.commit_button);
            TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel_button);
            //点击确定
            commitButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    //校验
                    if (getConnetCount(dianjiTcpList) + getConnetCount(citantouTcpList) == 0) {
                        toast(mContext.getResources().getString(R.string.tip_no_connect));
                        return;
                    }
                    // Offline clients are purged from both lists before roles are assigned, so
                    // they fall into the non-MN branch below.
                    removeDisconect(dianjiTcpList);
                    removeDisconect(citantouTcpList);
                    isWorking = true;
                    // The dismiss listener reads clickSureBtn to tell a confirmed close from a
                    // cancel, so it must be true by the time that listener runs, or the activity
                    // is finished.
                    dialog.dismiss();
                    clickSureBtn = true;
                    //将每个连接的采样方式重新赋值
                    Log.w("测量数据：", "" + TcpServer.tcpClientList.size());
                    List<String> jsonDianjiList = new ArrayList<>();
                    for (int index = 0; index < TcpServer.tcpClientList.size(); index++) {
                        TcpClient client = TcpServer.tcpClientList.get(index);
                        String sampleMethodStr = ByteUtils.toBinaryString(client.sampleMethod);
                        //根据列表处理采样方式
                        client.setSelectSampleMethod(ByteUtils.binaryToByte(dianjiTcpList.contains(client) ? sampleMethodStr.substring(0, 4) + "0001" : sampleMethodStr.substring(0, 4) + "0010"));
                        //只保存各连接的标识
                        if (!TextUtils.isEmpty(client.fixedID)) jsonDianjiList.add(client.fixedID);
                    }
                    PreferencesUtils.getInstance(mContext).setWifiDeviceList(new Gson().toJson(jsonDianjiList));
                    hideAllProgress();
                    checkElectricity();
                }
            });
            cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Any dismissal other than a confirmed one (cancel button, back, outside
                    // touch) finishes the activity. The flag is reset so the next dismissal is
                    // judged anew.
                    if (!clickSureBtn) mContext.finish();
                    clickSureBtn = false;
                }
            });
        } else {
            mAdapter1.clear();
            mAdapter1.addAll(dianjiTcpList);
            mAdapter1.notifyDataSetChanged();
            mAdapter2.clear();
            mAdapter2.addAll(citantouTcpList);
            mAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * 得到连接数量
     */
    private int getConnetCount(List<TcpClient> list) {
        int count = 0;
        for (TcpClient c : list) {
            if (!c.isOffLine) count++;
        }
        return count;
    }

    /**
     * 移除所有断线连接
     */
    private void removeDisconect(List<TcpClient> list) {
        // Walks backwards so that removing an entry does not shift the indexes still to be
        // visited.
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).isOffLine) {
                list.remove(i);
            }
        }
    }

    private void showWifiProgressList() {
        // The progress dialog is built once, and its list membership is fixed at that point. Later
        // calls only redraw rows, so changes to each client's scheduleNum show up.
        if (firstGetProgress) {
            firstGetProgress = false;
            wifiProgressDialog = new AlertDialog.Builder(mContext).create();
            // The dialog is not cancelable, so the only way out is the cancel button, which asks
            // for confirmation first.
            wifiProgressDialog.setCancelable(false);
            View dialogView = View.inflate(mContext, R.layout.dialog_wifi_progress_list, null);
            wifiProgressDialog.setView(dialogView);
            wifiProgressDialog.show();
            ((TextView) dialogView.findViewById(R.id.textViewTitle)).setText(mContext.getString(R.string.wifi_progress));
            ((TextView) dialogView.findViewById(R.id.lblTT)).setText(mContext.getString(R.string.wifi_tt) + citantouTcpList.size());
            ((TextView) dialogView.findViewById(R.id.lblMN)).setText(mContext.getString(R.string.wifi_mn) + dianjiTcpList.size());

            mAdapter11 = new QuickAdapter<TcpClient>(mContext, R.layout.item_wifi_progress) {
                @Override
                protected void convert(BaseAdapterHelper helper, final TcpClient item) {
                    helper.setText(R.id.tvName, item.fixedID);
                    helper.setText(R.id.tvProgress, item.scheduleNum + "%");
                    // scheduleNum is an Integer that may be null, so it is checked before it is
                    // unboxed and compared to 100.
                    if (item.scheduleNum != null && item.scheduleNum == 100) {
                        helper.setTextColor(R.id.tvProgress, mContext.getResources().getColor(R.color.main_green_stroke_color));
                    }
                }
            };
            ListView listView = (ListView) dialogView.findViewById(R.id.lstItem1);
            listView.setAdapter(mAdapter11);
            mAdapter11.addAll(dianjiTcpList);

            mAdapter22 = new QuickAdapter<TcpClient>(mContext, R.layout.item_wifi_progress) {
                @Override
                protected void convert(BaseAdapterHelper helper, final TcpClient item) {
                    helper.setText(R.id.tvName, item.fixedID);
                    helper.setText(R.id.tvProgress, item.scheduleNum + "%");
                    if (item.scheduleNum != null && item.scheduleNum == 100) {
                        helper.setTextColor(R.id.tvProgress, mContext.getResources().getColor(R.color.main_green_stroke_color));
                    }
                }
            };
            listView = (ListView) dialogView.findViewById(R.id.lstItem2);
            listView.setAdapter(mAdapter22);
            mAdapter22.addAll(citantouTcpList);

            TextView cancelButton = (TextView) dialogView.findViewById(R.id.cancel_button);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    quitWarn();
                }
            });
        } else {
            mAdapter11.notifyDataSetChanged();
            mAdapter22.notifyDataSetChanged();
        }
    }

    public void quitWarn() {
        WarnDialog warnDialog = WarnDialog.getInstance(null, mContext.getResources().getString(R.string.wifi_progress_quit), true);
        warnDialog.setListener(new WarnDialog.Listener() {
            @Override
            public void warnDialogClickOK() {
                // Confirming quits the whole screen and closes the progress dialog along with it.
                wifiProgressDialog.dismiss();
                mContext.finish();
            }

            @Override
            public void warnDialogClickCancel() {

            }

            @Override
            public void tipDialogDismiss() {

            }
        });
        warnDialog.show(mContext.getSupportFragmentManager(), "wifi_progress_quit_dialog");
    }
}
