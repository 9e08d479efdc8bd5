/*
 * Runs a TCP server on port 8080 for measurement slave devices. An accept thread registers each
 * connection as a TcpClient keyed by remote host address, and one read thread per socket
 * reassembles frames and posts them to mHandler. mHandler parses each frame with
 * BaseRes2.response, and dealData then updates client state, replies, and forwards results to
 * MeasureViewModel. Outgoing requests from send and sendTxt are queued to a single HandlerThread
 * that writes them to the socket, and every message names its client by position in the shared
 * static tcpClientList, found through the device fixedID. startServer must run before send, and
 * close tears everything down so that startServer can run again.
 */
package com.lantevik.app.measurecontrol.TcpServer;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lantevik.app.measurecontrol.IApplication;
import com.lantevik.app.measurecontrol.newprotocol.req.BaseReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ByeReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.HeartbeatReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadChancelStateReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadConversionTimeReplyReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadConversionTimeReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadDataReplyReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadDataReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadDataReq1Again;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadElectricityReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadFrequencyReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadIDReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadIDrReplyReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadModelReplyReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadModelReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadSupportModelReplyReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.ReadSupportModelReq1;
import com.lantevik.app.measurecontrol.newprotocol.req.WriteConversionTimeReq1;
import com.lantevik.app.measurecontrol.newprotocol.res2.BaseRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadChancelStateRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadConversionTimeRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadDataRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadDataScheduleRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadElectricityRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadFrequencyRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadHeartbeatRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadIDRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadModelRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.ReadSupportModelRes2;
import com.lantevik.app.measurecontrol.newprotocol.res2.WriteConversionTimeRes2;
import com.lantevik.app.measurecontrol.ui.vm.MeasureViewModel;
import com.lantevik.app.measurecontrol.util.ByteUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.sql.Date;
import java.util.List;
import java.util.Vector;

public class TcpServer {

    /**
     * Message what codes: MSG_RECEIVE_DATA goes from the read threads to mHandler, and
     * MSG_SEND_DATA goes from sendTxt to the send thread's handler.
     */
    private static final int MSG_SOCKET_CONNECT = 2;
    private static final int MSG_RECEIVE_DATA = 5;
    private static final int MSG_SEND_DATA = 6;
    private static String TAG = TcpServer.class.getSimpleName();
    /**
     * Shared by the accept, read, send and handler threads, and a client's position here is the
     * index carried in every send and receive message. Vector locks single calls only, so a loop
     * over it can see the list change between size() and get().
     */
    static public volatile Vector<TcpClient> tcpClientList = new Vector<>();
    /**
     * Every read thread started by onAcceptRemotePeer is kept here so that close can interrupt
     * them.
     */
    static volatile Vector<readDataThread2> readDataThread2List = new Vector<>();
    /**
     * Null while stopped. startServer does nothing unless this is null, and close sets it back to
     * null.
     */
    volatile static private ServerSocket serverSocket;
    private static connectThread connectThread;
    private static HandlerThread mHandlerThread;
    private static Handler mSubThreadHandler;
    /**
     * Listener told of each device ID as it arrives, and given null once per monitor tick.
     */
    static private ITcpServerMessage tcpServerMessage;

    /**
     * Runs only when no server socket exists. It stores the callback, starts the send thread,
     * empties the client list, binds the socket, starts the accept thread, and then starts a
     * monitor thread that re-evaluates offline flags once a second until close sets mClosing.
     */
    public static void startServer(ITcpServerMessage messageCallback) {
        if (serverSocket == null) {
            tcpServerMessage = messageCallback;
            initHandlerThraed();
            tcpClientList.clear();

            try {
                Log.i(TAG, "开启TCP服务");
                // Listens on port 8080 with a backlog of 255 pending connections, and a bind
                // failure is only logged.
                serverSocket = new ServerSocket(8080, 255);
                serverSocket.setReceiveBufferSize(32768);

                connectThread = new connectThread();
                connectThread.start();
            } catch (IOException e) {
                Log.e(TAG, "服务器启动失败，Err: " + e.getMessage());
            }
            // The monitor loop iterates over a snapshot array, so clients added or removed
            // meanwhile do not disturb it.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!mClosing) {
                        for (TcpClient client : tcpClientList.toArray(new TcpClient[0])) {
                            //判断设备是否离线
                            if (client.lastHeartbeatTime != null && new Date(System.currentTimeMillis()).getTime() - client.lastHeartbeatTime.getTime() > 12000) {
                                // Example: last electricity reply at 10 000 ms and now 22 500 ms
                                // gives 12 500 > 12 000, so the client is marked offline until the
                                // next electricity reply clears the flag.
                                client.isOffLine = true;
                            }

                            //连接超过12s设备ID仍为空，则重置离线标志
                            if (TextUtils.isEmpty(client.fixedID) && new Date(System.currentTimeMillis()).getTime() - client.connectTime.getTime() > 12000) {
                                // A client that has gone 12 s since connecting without reporting
                                // an ID has its offline flag cleared.
                                client.isOffLine = false;
                            }
                        }
                        // Passing null asks the listener for a general refresh, sent every tick
                        // whether or not anything changed.
                        tcpServerMessage.onClientCoonnected(null);

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }).start();
        }
    }

    /**
     * Receiver of results, set by setMeasureViewModel. Some dealData branches check it for null,
     * but the conversion-time and frequency branches do not, so it must be set before those
     * replies arrive.
     */
    private static MeasureViewModel measureViewModel;

    public static void setMeasureViewModel(MeasureViewModel measureViewModel) {
        TcpServer.measureViewModel = measureViewModel;
    }

    /**
     * 客户端与服务器产生连接时，要执行的方法
     *
     * @param socket
     */
    private static void onAcceptRemotePeer(Socket socket) {
        // Clients are matched by remote host address, so a device reconnecting from the same
        // address keeps its fixedID and settings and only gets the new socket.
        TcpClient tcpClient = getConnectClient(socket);
        if (tcpClient == null) {
            tcpClient = new TcpClient();
            tcpClient.socket = socket;
            tcpClient.isOffLine = false;
            tcpClient.connectTime = new Date(System.currentTimeMillis());
            // Added before the read thread is built, because the readDataThread2 constructor looks
            // this client up in the list to set tcpClient1.
            TcpServer.tcpClientList.add(tcpClient);
        } else {
            tcpClient.socket = socket;
        }

        // One reader thread per accepted socket, started here and kept in the list for close.
        readDataThread2 readDataThread2 = new readDataThread2(socket);
        readDataThread2.start();
        readDataThread2List.add(readDataThread2);
    }

    /**
     * Creates the background thread that owns every socket write. Because all sends pass through
     * its one Looper, writes from different callers never interleave on a socket.
     */
    private static void initHandlerThraed() {
        //通信合一
        mHandlerThread = new HandlerThread("handler_thread");
        mHandlerThread.start();
        Looper looper = mHandlerThread.getLooper();
        mSubThreadHandler = new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                Log.i(TAG, "mSubThreadHandler handleMessage thread:" + Thread.currentThread());
                if (msg.what == MSG_SEND_DATA) {
                    Bundle data = msg.getData();
                    byte[] dataByte = data.getByteArray("data");
                    int index = data.getInt("index");

                    // index equals the list size when sendTxt found no match, so this check drops
                    // those sends.
                    if (tcpClientList.size() > index) {
                        writeMsg(tcpClientList.get(index).socket, dataByte);
                    }
                }
            }
        };

    }

    /**
     * Built with no Looper argument during class initialization, so it runs on the Looper of
     * whichever thread first loads TcpServer, and that thread must have one. All parsing and
     * dealData work happens on it.
     */
    private static Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_RECEIVE_DATA) {
                Bundle data = msg.getData();
                byte[] dataByte = data.getByteArray("data");
                Log.w("bytes", ByteUtils.toHexString(dataByte));
                int index = data.getInt("index");

                Log.i(TAG, "收到数据，length=" + dataByte.length + ",index=" + index);
                try {
                    // Parse failures are caught below, so a bad frame is printed and dropped
                    // without a reply.
                    BaseRes2 baseRes2 = BaseRes2.response(dataByte);
                    // index is -1 when the read thread could not find its client in the list.
                    if (tcpClientList.size() > index && index > -1) {
                        dealData(tcpClientList.get(index), baseRes2);
                    }

                } catch (Exception h) {
                    h.printStackTrace(System.out);
                }
            }
        }
    };

    /**
     * @param client    目标客户端
     * @param request   发送内容
     */
    public static void sendTxt(TcpClient client, BaseReq1 request) {
        //未找到匹配的客户端时index等于列表长度，不会发送
        int index = 0;
        // Matches by fixedID only, so a client whose fixedID is still empty is never sent to, even
        // when the very same object is in the list.
        for (; index < tcpClientList.size(); index++) {
            TcpClient listed = tcpClientList.get(index);
            if (!TextUtils.isEmpty(listed.fixedID) && !TextUtils.isEmpty(client.fixedID) && listed.fixedID.equals(client.fixedID)){
                break;
            }
        }
        // The index is captured now and read again on the send thread, so the bytes go to
        // whichever client holds that position when the message is handled.
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", request.getByte());
        bundle.putInt("index", index);
        msg.what = MSG_SEND_DATA;
        msg.setData(bundle);
        mSubThreadHandler.sendMessage(msg);

    }
    /**
     * Like mHandler, bound to the Looper of the thread that loads the class. It runs the read-data
     * watchdog and the delayed support-model request.
     */
    private static Handler handler = new Handler();
    /**
     * Read-data watchdog: every 100 ms it resends ReadDataReq1 to each identified client that is
     * still waiting for a progress reply.
     */
    private static Runnable runnable=new Runnable(){
        @Override
        public void run() {
            for (int i = 0; i < tcpClientList.size(); i++) {
                TcpClient client = tcpClientList.get(i);
                // status 0 means a read-data command is out and no progress has come. A progress
                // reply sets 1 and a data reply sets 2, which stops the resending for that client.
                // cmdTime must already be set, as send(8) and the short-data retry do.
                if (!TextUtils.isEmpty(client.fixedID) && client.status == 0) {
                    Date endTime=new Date(System.currentTimeMillis());//当前时间
                    long timespan = endTime.getTime()-client.cmdTime.getTime();//距上次发送指令的时间

                    // Example: command at 0 ms and a check at 2 100 ms gives 2 100 > 2 000, so it
                    // resends and restarts the 2 s window from now.
                    if (timespan > 2000){
                        Log.d("TAG", "run: 未收到测量进度，重新发送测量指令" );
                        sendTxt(client,new ReadDataReq1(client.type, client.model,client.selectmodel, client.chancel,client.selectchancel,client.selectSampleMethod,client.admt1_idnum));
                        client.cmdTime = new Date(System.currentTimeMillis());
                    }

                }
            }
            // Reposts itself without end; only send(8) and close remove it.
            handler.postDelayed(this, 100);//每100ms检查一次
        }
    };

    // 按mode向从机发送对应指令
    public static void send(final int mode) {
        // Modes 1, 3, 4 and 16 ask only the first client in the list, mode 6 asks the first
        // identified client, and modes 2, 5, 7 and 8 ask every identified client. Unknown modes do
        // nothing.
        switch (mode) {
            //读取型号
            case 1:
                Log.i(TAG, "读取型号");

                // Needs at least one client in the list, since Vector.get(0) throws when the list
                // is empty.
                TcpClient tcpClient = tcpClientList.get(0);
                if (!TextUtils.isEmpty(tcpClient.fixedID)) {
                    sendTxt(tcpClient, new ReadModelReq1(tcpClient.type, tcpClient.model,tcpClient.selectmodel, tcpClient.chancel,tcpClient.selectchancel,tcpClient.selectSampleMethod,tcpClient.admt1_idnum));
                }
                break;
            //读电量
            case 2:
                Log.i(TAG, "读电量");
                for (int i = 0; i < tcpClientList.size(); i++) {
                    TcpClient client = tcpClientList.get(i);
                    if (!TextUtils.isEmpty(client.fixedID)) {
                        sendTxt(client, new ReadElectricityReq1(client.type, client.model,client.selectmodel, client.chancel,client.selectchancel,client.selectSampleMethod,client.admt1_idnum));
                    }
                }
                break;
            case 3:
                Log.i(TAG, "读取从机转换次数");

                TcpClient t2 = tcpClientList.get(0);
                if (!TextUtils.isEmpty(t2.fixedID)) {
                    sendTxt(t2, new ReadConversionTimeReq1(t2.type, t2.model,t2.selectmodel, t2.chancel,t2.selectchancel,t2.selectSampleMethod,t2.admt1_idnum));
                }
                break;
            case 4:
                Log.i(TAG, "读取从机支持的采样型号");

                TcpClient t3 = tcpClientList.get(0);
                if (!TextUtils.isEmpty(t3.fixedID)) {
                    sendTxt(t3, new ReadSupportModelReq1(t3.type, t3.model,t3.selectmodel, t3.chancel,t3.selectchancel,t3.selectSampleMethod,t3.admt1_idnum));
                }
                break;
            case 5:
                Log.i(TAG, "设置从机AD转换次数");
                for (int i = 0; i < tcpClientList.size(); i++) {
                    TcpClient client = tcpClientList.get(i);
                    if (!TextUtils.isEmpty(client.fixedID)) {
                        // The request carries the client's selected AD conversion count, converted
                        // by ByteUtils.intToByte.
                        sendTxt(client, new WriteConversionTimeReq1(client.type, client.model,client.selectmodel, client.chancel,client.selectchancel,client.selectSampleMethod,client.admt1_idnum, ByteUtils.intToByte(client.selectADTime)));
                    }
                }
                break;
            case 6:
                Log.i(TAG, "读取从机采样频率");
                // The labelled break stops after the first client that has a fixedID.
                TclientWhile:
                for (int i = 0; i < tcpClientList.size(); i++) {
                    TcpClient client = tcpClientList.get(i);
                    if (!TextUtils.isEmpty(client.fixedID)) {
                        sendTxt(client, new ReadFrequencyReq1(client.type, client.model,client.selectmodel, client.chancel,client.selectchancel,client.selectSampleMethod,client.admt1_idnum));
                        break TclientWhile;
                    }
                }
                break;
            case 7:
                Log.i(TAG, "读取通道状态");

                for (int i = 0; i < tcpClientList.size(); i++) {
                    TcpClient client = tcpClientList.get(i);
                    if (!TextUtils.isEmpty(client.fixedID)) {
                        sendTxt(client, new ReadChancelStateReq1(client.type, client.model,client.selectmodel, client.chancel,client.selectchancel,client.selectSampleMethod,client.admt1_idnum));
                        // Resets the one-time retry flag that dealData uses when a data reply
                        // comes back short.
                        client.setReadAgain(false);
                    }
                }
                break;
            case 8:
                Log.i(TAG, "读取数据");
                // Cancels any running watchdog before restarting it below, so only one copy is
                // scheduled by this path.
                handler.removeCallbacks(runnable);//清除延时发送
                for (int i = 0; i < tcpClientList.size(); i++) {
                    TcpClient client = tcpClientList.get(i);
                    if (!TextUtils.isEmpty(client.fixedID)) {
                        sendTxt(client, new ReadDataReq1(client.type, client.model,client.selectmodel, client.chancel,client.selectchancel,client.selectSampleMethod,client.admt1_idnum));
                        // Status 0 and a fresh cmdTime put this client under the watchdog's 2 s
                        // resend rule.
                        client.status = 0;
                        client.cmdTime = new Date(System.currentTimeMillis());
                    }
                }
                handler.postDelayed(runnable, 100);//100ms后开始检查测量进度
                break;
            //读取id
            case 16:
                Log.i(TAG, "读取id");

                TcpClient tcpClient2 = tcpClientList.get(0);
                if (!TextUtils.isEmpty(tcpClient2.fixedID)) {
                    sendTxt(tcpClient2, new ReadIDReq1(tcpClient2.type, tcpClient2.model,tcpClient2.selectmodel, tcpClient2.chancel,tcpClient2.selectchancel,tcpClient2.selectSampleMethod,tcpClient2.admt1_idnum));
                }
                break;
            default:
                break;
        }
    }


    /**
     * Writes and flushes the whole frame on the calling thread. Any failure, including a closed
     * socket, is printed and the frame is lost.
     */
    private static void writeMsg(Socket socket, byte[] msgByte) {
        try {
            OutputStream outputStream = socket.getOutputStream();
            outputStream.write(msgByte);
            outputStream.flush();
            Log.i(TAG, "已发送：writeMsg msg=" + ByteUtils.toHexString(msgByte));

        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }

    /**
     * Dispatches on the parsed reply type. Most branches update TcpClient fields and answer with a
     * reply request; measurement results go to measureViewModel.
     */
    private static void dealData(TcpClient tcpClient, BaseRes2 baseRes2) {
        if (baseRes2 instanceof ReadHeartbeatRes2) {//心跳
            String heartbeat = ((ReadHeartbeatRes2) baseRes2).getData();
            Log.i(TAG, "心跳内容：" + heartbeat);
            // Each heartbeat gets an all-zero heartbeat request back.
            sendTxt(tcpClient, new HeartbeatReq1((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00));
        } else if (baseRes2 instanceof ReadIDRes2) {//id
            String id = ((ReadIDRes2) baseRes2).getData();
            Log.i(TAG, "收到设备ID，" + id);
            // Once fixedID is set, sendTxt can find this client, so the reply below is the first
            // send that can reach it.
            tcpClient.fixedID = id;
            tcpServerMessage.onClientCoonnected(tcpClient);
            //收到id，回复
            sendTxt(tcpClient, new ReadIDrReplyReq1((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00));
        } else if (baseRes2 instanceof ReadModelRes2) {//设备型号
            Log.i(TAG, "设备型号,fixedId=" + baseRes2.getfixedID());
            tcpClient.fixedID = baseRes2.getfixedID();
            // The model details are copied into every client in the list, not only the one that
            // replied.
            for (int i = 0; i < tcpClientList.size(); i++) {
                TcpClient client = tcpClientList.get(i);
                client.type = baseRes2.getType();
                client.model = baseRes2.getModel();
                client.deviceName = ((ReadModelRes2) baseRes2).getData();
                client.chancel = baseRes2.getChancel();
                client.sampleMethod = baseRes2.getSampleMethod();
                client.admt1_idnum = baseRes2.getId();
                client.selectmodel = baseRes2.getSelectmodel();
                client.selectchancel = baseRes2.getSelectchancel();

            }
            sendTxt(tcpClient, new ReadModelReplyReq1((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00));

        } else if (baseRes2 instanceof ReadElectricityRes2) {//电量
            tcpClient.fixedID = baseRes2.getfixedID();
            // In this class only electricity replies refresh lastHeartbeatTime, so they are what
            // the monitor thread's 12 s offline check watches.
            tcpClient.lastHeartbeatTime = new Date(System.currentTimeMillis());
            tcpClient.isOffLine = false;
            for (int i = 0; i < tcpClientList.size(); i++) {
                TcpClient client = tcpClientList.get(i);
                if (baseRes2 != null && !TextUtils.isEmpty(client.fixedID) && client.fixedID.equals(baseRes2.getfixedID())) {
                    client.energy = ((ReadElectricityRes2) baseRes2).getData().shortValue();
                    break;
                }
            }
            // Until support models are known, the heartbeat reply is replaced by a support-model
            // request 1 s later. After ReadSupportModelRes2 fills modelAndDepth, later electricity
            // replies get the heartbeat.
            if (tcpClient.modelAndDepth.size() == 0) {
                final TcpClient client = tcpClient;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendTxt(client, new ReadSupportModelReq1(client.type, client.model,client.selectmodel, client.chancel,client.selectchancel,client.selectSampleMethod,client.admt1_idnum));
                    }
                }, 1000);
            }
            else {
                sendTxt(tcpClient, new HeartbeatReq1((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00));
            }
        } else if (baseRes2 instanceof ReadConversionTimeRes2) {//AD转换次数
            Log.i(TAG, "收到AD转换次数,fixedId=" + baseRes2.getfixedID());
            tcpClient.fixedID = baseRes2.getfixedID();
            for (int i = 0; i < tcpClientList.size(); i++) {
                TcpClient client = tcpClientList.get(i);
                // The reply list holds the selected, minimum and maximum counts at positions 0, 1
                // and 2, and all three are applied to every client.
                client.selectADTime = ((ReadConversionTimeRes2) baseRes2).getData().get(0).intValue();
                client.minADTime = ((ReadConversionTimeRes2) baseRes2).getData().get(1).intValue();
                client.maxADTime = ((ReadConversionTimeRes2) baseRes2).getData().get(2).intValue();
            }

            sendTxt(tcpClient, new ReadConversionTimeReplyReq1((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00));
        } else if (baseRes2 instanceof ReadSupportModelRes2) {//从机采样型号指令
            Log.i(TAG, "收到从机采样型号回应,fixedId=" + baseRes2.getfixedID());
            for (int i = 0; i < tcpClientList.size(); i++) {
                TcpClient client = tcpClientList.get(i);
                // The same support-model list object is given to every client.
                client.modelAndDepth = ((ReadSupportModelRes2) baseRes2).getData();
            }
            sendTxt(tcpClient, new ReadSupportModelReplyReq1((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00));
        } else if (baseRes2 instanceof WriteConversionTimeRes2) {//AD转换次数设置回应
            Log.i(TAG, "收到AD转换次数回应,fixedId=" + baseRes2.getfixedID());
            Byte _flag = ((WriteConversionTimeRes2) baseRes2).getData();
            Log.i(TAG, "" + _flag);
            // Flag 0x01 moves on to a frequency read. Flag 0x00 is passed to the view model
            // against the first client, and any other value is only logged.
            if (_flag == 0x01) {
                Log.i(TAG, "0x01");
                sendTxt(tcpClient, new ReadFrequencyReq1(tcpClient.type, tcpClient.model,tcpClient.selectmodel, tcpClient.chancel,tcpClient.selectchancel,tcpClient.selectSampleMethod,tcpClient.admt1_idnum));
            } else if (_flag == 0x00) {
                Log.i(TAG, "0x00");
                // Reported against the first client in the list, whichever device replied.
                measureViewModel.wifiReceiveData(tcpClientList.get(0), baseRes2);
            }
        } else if (baseRes2 instanceof ReadFrequencyRes2) {
            for (int i = 0; i < tcpClientList.size(); i++) {
                TcpClient client = tcpClientList.get(i);
                client.admt1_frequency = ((ReadFrequencyRes2) baseRes2).getData();
            }
            Log.i(TAG, "收到从机采样频率回复,fixedId=" + baseRes2.getfixedID());
            // Every client gets the frequency, and the result is reported against the first
            // client.
            measureViewModel.wifiReceiveData(tcpClientList.get(0), baseRes2);
        } else if (baseRes2 instanceof ReadChancelStateRes2) {//通道状态
            for (int i = 0; i < tcpClientList.size(); i++) {
                TcpClient client = tcpClientList.get(i);
                // Only the first client whose fixedID matches the reply is reported, and the
                // method returns there.
                if (!TextUtils.isEmpty(client.fixedID) && client.fixedID.equals(baseRes2.getfixedID())) {
                    if (measureViewModel != null) {
                        measureViewModel.wifiReceiveData(client, baseRes2);
                    }
                    return;
                }
            }
        } else if (baseRes2 instanceof ReadDataScheduleRes2) {//数据进度
            Log.i(TAG, "收到测量进度,fixedId=" + baseRes2.getfixedID());
            for (int i = 0; i < tcpClientList.size(); i++) {
                TcpClient client = tcpClientList.get(i);
                if (!TextUtils.isEmpty(client.fixedID) && client.fixedID.equals(baseRes2.getfixedID())) {
                    // Status 1 makes the watchdog stop resending read-data to this client.
                    client.status = 1;
                    if (measureViewModel != null) {
                        measureViewModel.wifiReceiveData(client, baseRes2);
                    }
                    return;
                }
            }
        } else if (baseRes2 instanceof ReadDataRes2) {
            ReadDataRes2 readDataRes2 = (ReadDataRes2) baseRes2;
            int dataSize = readDataRes2.getData().size();
            // getData().get(0) throws on an empty list. mHandler catches that, so such a reply
            // gets no answer.
            Log.e(TAG, "line 657 收到数据：readDataRes2.getfixedID()==" + readDataRes2.getfixedID() + ",readDataRes2.getDataCount()==" + readDataRes2.getDataCount() + ",float 1=" + readDataRes2.getData().get(0));
            // One retry per measurement. Example: a declared count of 100 with 96 values and
            // readAgain false re-requests the data; a second short reply is then accepted because
            // readAgain is true until send(7) clears it.
            if (!tcpClient.isReadAgain() && (readDataRes2.getDataCount() != dataSize)) {
                Log.e(TAG, "line 661 数据缺失，重新请求数据");
                sendTxt(tcpClient, new ReadDataReq1Again(tcpClient.type, tcpClient.model,tcpClient.selectmodel, tcpClient.chancel,tcpClient.selectchancel,tcpClient.selectSampleMethod,tcpClient.admt1_idnum));
                tcpClient.status = 0;
                tcpClient.cmdTime = new Date(System.currentTimeMillis());
                tcpClient.setReadAgain(true);
                handler.postDelayed(runnable, 100);//100ms后开始检查测量进度
            } else {
                // The single id byte is padded with three zero bytes and passed to
                // ByteUtils.byteToInt.
                int id = ByteUtils.byteToInt(ByteBuffer.wrap(new byte[]{readDataRes2.getId(), 0x00, 0x00, 0x00}));
                onReceiveData(readDataRes2.getData(), id, baseRes2);

                // Status 2 takes the client out of the watchdog.
                tcpClient.status = 2;
                //收到数据，回复
                sendTxt(tcpClient, new ReadDataReplyReq1((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00));
            }

        }

    }

    static boolean hadReadFrequency = false;
    /**
     * Only non-empty data with channel value 1 is stored. The first client whose fixedID matches
     * the reply gets scheduleNum 100 and a receive list holding just this block, then the view
     * model is told.
     */
    private static void onReceiveData(List<Float> data, int id, BaseRes2 baseRes2) {
        if (data.size() > 0 && baseRes2.getChancel() == 1) {
            for(int i = 0; i < tcpClientList.size(); i++){
                TcpClient tcpClient1 = tcpClientList.get(i);
                if (!TextUtils.isEmpty(tcpClient1.fixedID) && tcpClient1.fixedID.equals(baseRes2.getfixedID())){
                    {
                        Log.e(TAG , "line 704 tcpClient1.scheduleNum = 100 ----- tcpClient1.fixedID==" + tcpClient1.fixedID);
                        tcpClient1.scheduleNum = 100;
                        // Clearing first means receiveDataList holds only the latest block.
                        tcpClient1.receiveDataList.clear();
                        tcpClient1.receiveDataList.add(data);
                        if (measureViewModel != null) {
                            measureViewModel.wifiReceiveData(tcpClient1, baseRes2);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * Linear search by remote host address string, returning the first match or null. Every listed
     * client must have a non-null socket.
     */
    private static TcpClient getConnectClient(Socket socket) {
        for (int i = 0; i < tcpClientList.size(); i++) {
            if (tcpClientList.get(i).socket.getInetAddress().getHostAddress().equals(socket.getInetAddress().getHostAddress())) {
                return tcpClientList.get(i);
            }
        }
        return null;

    }

    /**
     * Reads one socket until end of stream, an I/O error, mClosing or interruption. It turns each
     * read into one receive message for mHandler, reassembling frames whose header says more bytes
     * follow.
     */
    public static class readDataThread2 extends Thread {

        InputStream inputStream;
        Socket socket;
        TcpClient tcpClient1;


        public readDataThread2(Socket socket) {
            this.socket = socket;
            try {
                socket.setReceiveBufferSize(32768);
                // Relies on onAcceptRemotePeer having already listed the client, or tcpClient1
                // stays null.
                tcpClient1 = getConnectClient(this.socket);
                this.inputStream = this.socket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            super.run();
            byte[] buff = new byte[8192];
            // interrupt() does not unblock a socket read. The loop ends at close because the
            // socket is closed, which makes read throw IOException.
            while (!this.isInterrupted()) {
                try {
                    if (this.inputStream != null && !mClosing) {
                        int count = this.inputStream.read(buff);
                        if (count == -1) break;
                        byte[] readBytes = new byte[count];
                        System.arraycopy(buff, 0, readBytes, 0, count);
                        Log.w(TAG, "read buffer:count=" + count + ",data=" + bytes_String16(readBytes));
                        // A read longer than 15 bytes whose byte 15 is 0x63 is treated as a frame
                        // header, with total length 15 plus the body length.
                        if (readBytes.length > 15 && readBytes[15] == (byte) 0x63) {//按包头中的长度继续读取并拼接数据
                            // Body length is built by ByteUtils.byteToShort from header bytes 14
                            // and 13, in that order.
                            int bodyLength = ByteUtils.byteToShort(new byte[]{buff[14], buff[13]});
                            // Example: count 1 024 and bodyLength 3 000 make a 3 015-byte frame. A
                            // body length under zero, or a frame shorter than what was already
                            // read, drops this chunk.
                            if (bodyLength < 0 || 15 + bodyLength < count) {
                                Log.w(TAG, "invalid body length:" + bodyLength + ",count=" + count);
                                continue;
                            }
                            byte[] bytesTmp = new byte[15 + bodyLength];
                            System.arraycopy(readBytes, 0, bytesTmp, 0, count);
                            int total = count;
                            int times = 0;
                            // Sleeps 500 ms before each extra read and stops after 10 reads or at
                            // end of stream. An incomplete frame is still dispatched, with a
                            // zero-filled tail.
                            while (total != (15 + bodyLength)) {
                                Thread.sleep(500);
                                // The read is capped at the remaining space, 1 991 bytes in the
                                // example above, so bytes of the next frame are not consumed into
                                // this one.
                                int newCount = this.inputStream.read(buff, 0, Math.min(buff.length, bytesTmp.length - total));
                                if (newCount == -1) {
                                    break;
                                }
                                System.arraycopy(buff, 0, bytesTmp, total, newCount);
                                total += newCount;
                                Log.w(TAG, total + "");
                                times++;
                                if (times == 10) {
                                    break;
                                }
                            }

                            //把从机的index找出来
                            int index = -1;
                            // Prefers the first listed client sharing this device's fixedID, and
                            // falls back to this client's own position. A client no longer listed
                            // gives -1, which mHandler drops.
                            for (int i = 0; i < tcpClientList.size(); i++) {
                                TcpClient client = tcpClientList.get(i);
                                if (!TextUtils.isEmpty(client.fixedID) && client.fixedID.equals(tcpClient1.fixedID)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index == -1) {
                                index = tcpClientList.indexOf(tcpClient1);
                            }

                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putByteArray("data", bytesTmp);
                            bundle.putInt("index", index);
                            msg.what = MSG_RECEIVE_DATA;
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        } else {

                            //把从机的index找出来
                            int index = -1;
                            // Any other read is passed on as one message with no reassembly, so a
                            // read holding part of a message, or more than one, reaches
                            // BaseRes2.response as is.
                            for (int i = 0; i < tcpClientList.size(); i++) {
                                TcpClient client = tcpClientList.get(i);
                                if (!TextUtils.isEmpty(client.fixedID) && client.fixedID.equals(tcpClient1.fixedID)) {
                                    index = i;
                                    break;
                                }
                            }
                            if (index == -1) {
                                index = tcpClientList.indexOf(tcpClient1);
                            }

                            Message msg = new Message();
                            Bundle bundle = new Bundle();
                            bundle.putByteArray("data", readBytes);
                            bundle.putInt("index", index);
                            msg.what = MSG_RECEIVE_DATA;
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                            Log.i(TAG, "client index:" + index);

                        }
                    } else {
                        break;
                    }
                } catch (IOException e) {
                    // I/O errors, including the socket being closed by close, end the thread.
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    break;
                } catch (Exception e) {
                    // Other errors are logged and reading continues.
                    Log.e(TAG, e.getMessage());
                }
            }
        }

        /**
         * Writes the string as UTF-8 to aidu_measure/1.dat. From Android Q it uses the app's
         * external files directory, and before that the shared external storage root. Each call
         * replaces the previous contents.
         */
        public void saveFile(String dataStr) {
            File file;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                file = new File(IApplication.getInstance().getExternalFilesDir("").getAbsolutePath(), "/aidu_measure/");
            } else {
                file = new File(Environment.getExternalStorageDirectory(), "/aidu_measure/");
            }
            if (!file.exists()) {
                try {
                    file.mkdirs();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            File savedFile = new File(file, "1.dat");
            if (!savedFile.exists()) {
                try {
                    savedFile.createNewFile();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            try {
                FileOutputStream fos = new FileOutputStream(savedFile);
                fos.write(dataStr.getBytes("UTF-8"));
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Accept loop: each accepted socket gets 32 KB send and receive buffers and is handed to
     * onAcceptRemotePeer.
     */
    public static class connectThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                //Accepts a connection from the other party，获取远程连接的客户端
                Socket remotePeer = new Socket();
                try {

                    //处于连接等待的状态
                    if (serverSocket.isClosed() || mClosing ) break;
                    // Blocks until a device connects. When close closes the server socket this
                    // throws, and the next pass breaks on isClosed or mClosing.
                    remotePeer = serverSocket.accept();
                    remotePeer.setSendBufferSize(32768);
                    remotePeer.setReceiveBufferSize(32768);
                    Log.i(TAG, "客户端连接上来了,IP: " + remotePeer.getRemoteSocketAddress().toString());
                    onAcceptRemotePeer(remotePeer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Set only while close runs. The read, accept and monitor loops check it to stop.
     */
    private static volatile boolean mClosing = false;
    /**
     * Blocks the caller for about 2 s. It tells each device goodbye, stops the send, read and
     * accept threads, closes every socket, clears the list and releases the server socket so
     * startServer can run again.
     */
    public static void close() {
        mClosing = true;
        handler.removeCallbacks(runnable);//清除延时发送
        for (int i = 0; i < tcpClientList.size(); i++) {
            TcpClient client = tcpClientList.get(i);
            // Goes through sendTxt, so only clients with a fixedID actually get the goodbye.
            sendTxt(client, new ByeReq1((byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00));
        }
        try {
            // Gives the send thread time to write the goodbye frames before quit discards pending
            // messages.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (mHandlerThread != null) {
            // Looper quit drops any sends still queued.
            mHandlerThread.quit();
        }
        for (int i = 0; i < readDataThread2List.size(); i++) {
            readDataThread2 readDataThread2 = readDataThread2List.get(i);
            if (readDataThread2 != null) {
                readDataThread2.interrupt();
            }
        }
        if (connectThread != null) {
            connectThread.interrupt();
        }
        try {
            for (int i = 0; i < tcpClientList.size(); i++) {
                TcpClient tcpClient = tcpClientList.get(i);
                Socket socket = tcpClient.socket;
                if (socket != null) {
                    // The streams and the socket are closed in turn, and an IOException skips the
                    // remaining sockets and the list clear below.
                    OutputStream _outputStream = socket.getOutputStream();
                    InputStream _inputStream = socket.getInputStream();
                    if (_outputStream != null) {
                        _outputStream.close();
                    }
                    if (_inputStream != null) {
                        _inputStream.close();
                    }
                    if (socket != null) {
                        socket.close();
                    }
                }
            }

            TcpServer.tcpClientList.clear();
            hadReadFrequency = false;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (serverSocket != null) {
            try {
                serverSocket.close();
                // Nulled so the next startServer passes its null check.
                serverSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Reset last. The 2 s sleep above lets the monitor thread, which checks once a second, see
        // true before this clears it.
        mClosing = false;
    }


    /**
     * Maps each byte through ByteUtils.byteAsciiToChar, leaving out the final byte. For example, 4
     * bytes give 3 characters.
     */
    private static String HexToString(byte[] data) {
        String tmp = "";
        //16进制转 ASCII
        for (int n = 0; n < data.length - 1; n++) {
            tmp += ByteUtils.byteAsciiToChar(data[n]);
        }
        return tmp;
    }

    /**
     * Two lowercase hex digits per byte, with negative bytes shown unsigned. For example, {0x0A,
     * (byte) 0xFF} gives "0aff".
     */
    public static String bytes_String16(byte[] b) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
            result.append(String.format("%02x", b[i]));
        }
        return result.toString();
    }
}
