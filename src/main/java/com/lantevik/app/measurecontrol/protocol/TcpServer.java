/*
 * Runs a static TCP server for measuring devices: it accepts connections, parses each chunk a
 * device sends into a ResponseFrame, answers or forwards it, and sends command frames back. An
 * accept thread registers each socket in clients, reusing the entry for a known host address, and
 * starts a ClientReader for it. Each reader posts its raw bytes, with the client's list index, to
 * receiveHandler, where dispatch updates ConnectionState fields, replies through send, and hands
 * results to MeasureViewModel. send finds the target by name and posts the encoded frame to a
 * HandlerThread that does all socket writes, while pollRunnable and a one-second monitor thread
 * resend reads and update status flags. start must run before send or request because it creates
 * that worker; stopServer tears everything down so start can run again.
 */
package com.lantevik.app.measurecontrol.protocol;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.lantevik.app.measurecontrol.calc.ByteUtils;
import com.lantevik.app.measurecontrol.frame.command.AdCountAckFrame;
import com.lantevik.app.measurecontrol.frame.CommandFrame;
import com.lantevik.app.measurecontrol.frame.command.DataAckFrame;
import com.lantevik.app.measurecontrol.frame.DataFrame;
import com.lantevik.app.measurecontrol.frame.command.DeviceIdAckFrame;
import com.lantevik.app.measurecontrol.frame.command.DeviceModelAckFrame;
import com.lantevik.app.measurecontrol.frame.command.HeartbeatAckFrame;
import com.lantevik.app.measurecontrol.frame.command.ReadAdCountFrame;
import com.lantevik.app.measurecontrol.frame.command.ReadBatteryFrame;
import com.lantevik.app.measurecontrol.frame.command.ReadChannelStatusFrame;
import com.lantevik.app.measurecontrol.frame.command.ReadDataFrame;
import com.lantevik.app.measurecontrol.frame.command.ReadModelFrame;
import com.lantevik.app.measurecontrol.frame.command.ReadSampleModelsFrame;
import com.lantevik.app.measurecontrol.frame.command.ReadSampleRateFrame;
import com.lantevik.app.measurecontrol.frame.command.ResendDataFrame;
import com.lantevik.app.measurecontrol.frame.command.SampleModelsAckFrame;
import com.lantevik.app.measurecontrol.frame.command.StopFrame;
import com.lantevik.app.measurecontrol.protocol.data.ByteArrayFrame;
import com.lantevik.app.measurecontrol.protocol.data.ByteFrame;
import com.lantevik.app.measurecontrol.protocol.data.ByteTripleListFrame;
import com.lantevik.app.measurecontrol.protocol.data.DeviceIdFrame;
import com.lantevik.app.measurecontrol.protocol.data.DeviceModelFrame;
import com.lantevik.app.measurecontrol.protocol.data.FloatListFrame;
import com.lantevik.app.measurecontrol.protocol.data.IntFrame;
import com.lantevik.app.measurecontrol.protocol.data.IntListFrame;
import com.lantevik.app.measurecontrol.protocol.data.ResponseFrame;
import com.lantevik.app.measurecontrol.protocol.data.ScaledFloatListFrame;
import com.lantevik.app.measurecontrol.protocol.data.ShortFrame;
import com.lantevik.app.measurecontrol.protocol.data.StringFrame;
import com.lantevik.app.measurecontrol.ui.viewmodel.MeasureViewModel;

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
    private static String TAG = "TcpServer";
    /**
     * Hosts the looper of workerHandler; startWorker creates it and stopServer quits it.
     */
    private static HandlerThread workerThread;
    private static Handler workerHandler;
    /**
     * Shared by the accept, reader, monitor and handler threads. Messages name their client by
     * list index, so clearing or reordering entries changes which socket an index already posted
     * refers to.
     */
    public static volatile Vector<ConnectionState> clients = new Vector<ConnectionState>();
    /**
     * Set by start; dispatch calls handle(client) after a device ID arrives, and the monitor
     * thread calls handle(null) every second.
     */
    private static MessageHandler messageHandler;

    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * initializes this class. timerHandler is built the same way, so dispatch and pollRunnable run
     * on one thread and never interleave.
     */
    private static Handler receiveHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only code 5, which ClientReader uses. Each message carries the bytes of one read and
            // the sender's position in clients.
            if (msg.what == 5) {
                Bundle bundle = msg.getData();
                byte[] content = bundle.getByteArray("data");
                int index = bundle.getInt("index");
                Log.i(TAG, "收到数据，length=" + content.length + ",index=" + index);
                try {
                    // The whole chunk is parsed as one frame. A parse error or any exception
                    // thrown inside dispatch lands in the catch below, and the chunk is dropped.
                    ResponseFrame readDataRes = ResponseFrame.createFrame(content);
                    // The index is checked again because clients can shrink between posting and
                    // handling, for example when stopServer clears it. An index of -1, from a
                    // reader whose entry was not found, is ignored.
                    if (clients.size() > index && index > -1) {
                        dispatch(clients.get(index), readDataRes);
                    }
                } catch (Exception e) {
                    e.printStackTrace(System.out);
                }
            }
        }
    };

    private static AcceptThread acceptThread;
    /**
     * Accepts connections until it is interrupted, stopped is set, or the server socket is closed.
     * A blocked accept ends only when stopServer closes the server socket; the exception is caught
     * and the loop checks its conditions again.
     */
    public static class AcceptThread extends Thread {
        public void run() {
            super.run();
            while (!isInterrupted()) {
                Socket socket = new Socket();
                try {
                    if (serverSocket.isClosed() || stopped) {
                        break;
                    }
                    socket = serverSocket.accept();
                    Log.i(TAG, "客户端连接上来了," + "IP: " + socket.getRemoteSocketAddress().toString());
                    addClient(socket);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * One reader per accepted socket, kept so stopServer can interrupt them.
     */
    static volatile Vector<ClientReader> readers = new Vector<>();
    /**
     * Non-null while the server runs. start treats null as "not running", and stopServer sets it
     * back to null.
     */
    private static volatile ServerSocket serverSocket;
    /**
     * Reads one socket in a blocking loop and passes every chunk to receiveHandler. No parsing
     * happens on this thread.
     */
    public static class ClientReader extends Thread {
        ConnectionState client;
        Socket socket;
        InputStream inputream;

        public ClientReader(Socket socket) {
            this.socket = socket;
            // The entry is looked up by host address, so addClient must add it to clients before
            // this constructor runs. If the stream cannot be opened, inputream stays null and run
            // exits at once.
            this.client = findClient(socket);
            try {
                this.inputream = this.socket.getInputStream();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void run() {
            super.run();
            // Each read returns at most 8192 bytes, and each read becomes one message, whatever
            // frame boundaries it contains or splits.
            byte buffer[] = new byte[8192];
            while (!isInterrupted()) {
                try {
                    // stopped is checked only between reads. A read blocked in inputream.read ends
                    // when stopServer closes the socket; that throws IOException and ends the
                    // loop.
                    if (inputream == null || stopped) {
                        break;
                    }
                    // 接收到消息
                    int len = inputream.read(buffer);
                    // -1 means the peer closed its side. The reader ends, but its ConnectionState
                    // stays in clients.
                    if (len == -1) {
                        break;
                    }
                    //有数据
                    byte[] data = new byte[len];
                    for (int i = 0; i < len; i++) {
                        data[i] = buffer[i];
                    }
                    Log.w(TAG, "read buffer:" + "count=" + len + ",data=" + toHex(data));
                    //接收到的数据
                    int index = -1;
                    for(int j = 0; j < clients.size(); j++) {
                        ConnectionState c = clients.get(j);
                        if(c.name.equals(client.name)) {
                            index = j;
                            break;
                        }
                    }
                    if(index == -1) {
                        index = clients.indexOf(client);
                    }
                    Message m = new Message();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("data", data);
                    bundle.putInt("index", index);
                    m.what = 5;
                    m.setData(bundle);
                    receiveHandler.sendMessage(m);
                    Log.i(TAG, "client index:" + index);
                } catch (IOException e) {
                    Log.e(TAG, String.valueOf(e.getMessage()));
                    break;
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Two lowercase hex digits per byte, with negative bytes shown unsigned. Example: {0x0A,
     * (byte) 0xFF} gives "0aff".
     */
    public static String toHex(byte[] data) {
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            hex.append(String.format("%02x", data[i]));
        }
        return hex.toString();
    }

    /**
     * Read by every worker loop. It is true only while stopServer runs, which resets it at the end
     * so a later start works.
     */
    private static volatile boolean stopped = false;
    /**
     * The order matters. Stop frames are posted to the worker before the two-second pause, which
     * gives it time to write them before quit discards pending messages. Readers and the accept
     * thread are then interrupted, and the sockets and server socket are closed, which is what
     * unblocks their pending read or accept. The caller is blocked for about two seconds.
     */
    public static void stopServer() {
        stopped = true;
        // Polling stops first, so no new ReadDataFrame is queued during shutdown.
        timerHandler.removeCallbacks(pollRunnable);

        for (int i = 0; i < clients.size(); i++) {
            // send routes by name, so entries that never got a name receive no stop frame.
            send(clients.get(i), new StopFrame((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
        }

        try {
            // The pause is longer than the monitor thread's one-second sleep, which gives that
            // loop a chance to see stopped and exit before the flag is reset below.
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (workerThread != null) {
            workerThread.quit();
        }
        for (int i = 0; i < readers.size(); i++) {
            ClientReader t = readers.get(i);
            if (t != null) {
                t.interrupt();
            }
        }
        if (acceptThread != null) {
            acceptThread.interrupt();
        }

        // Closing each socket also unblocks its reader's pending read.
        try {
            for (int i = 0; i < clients.size(); i++) {
                Socket c = clients.get(i).socket;
                if (c != null) {
                    OutputStream o = c.getOutputStream();
                    InputStream in = c.getInputStream();
                    if (o != null) {
                        o.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                    if (c != null) {
                        c.close();
                    }
                }
            }
            clients.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (serverSocket != null) {
            try {
                serverSocket.close();
                // Null lets start open a new server socket later.
                serverSocket = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reset so the loops created by a later start can run.
        stopped = false;
    }

    /**
     * Picks a reaction by the runtime type of the parsed frame. A frame that matches more than one
     * checked type takes the first branch in this order. Runs on receiveHandler's thread. Most
     * branches reply with an acknowledgement whose seven header bytes are zero; branches that
     * report results pass them to viewModel.
     */
    private static void dispatch(ConnectionState client, ResponseFrame readDataRes2) {
        if (readDataRes2 instanceof StringFrame) {
            Log.i(TAG, "心跳内容：" + ((StringFrame) readDataRes2).getData());
            // Each heartbeat is answered at once with an acknowledgement.
            send(client, new HeartbeatAckFrame((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0));
            return;
        } else if (readDataRes2 instanceof DeviceIdFrame) {
            String sn = ((DeviceIdFrame) readDataRes2).getData();
            Log.i(TAG, "收到设备ID，" + sn);
            // The name must be set before send, because send finds the socket by name; without it
            // the acknowledgement would be dropped.
            client.name = sn;
            // messageHandler is told about the client only after it has a name.
            messageHandler.handle(client);
            DeviceIdAckFrame ack = new DeviceIdAckFrame((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
            send(client, ack);
            return;
        } else if (readDataRes2 instanceof DeviceModelFrame) {
            Log.i(TAG, "设备型号,fixedId=" + readDataRes2.getAddressString());
            client.name = readDataRes2.getAddressString();
            // Header values from the model reply are copied into every entry, not only the
            // sender's. Later command frames take cmdType, cmdSubtype, rxFlag, txFlag, retryCount,
            // mode and priority as their first seven arguments, so this reply supplies them; mode
            // is not set here.
            for (int i = 0; i < clients.size(); i++) {
                ConnectionState c = clients.get(i);
                c.cmdType = readDataRes2.getHeader();
                c.cmdSubtype = readDataRes2.getDeviceType();
                c.message = ((DeviceModelFrame) readDataRes2).getData();
                c.txFlag = readDataRes2.getStatus();
                c.errorCode = readDataRes2.getChannel();
                c.priority = readDataRes2.getUnit();
                c.rxFlag = readDataRes2.getSequence();
                c.retryCount = readDataRes2.getMode();
            }
            DeviceModelAckFrame ack = new DeviceModelAckFrame((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
            send(client, ack);
            return;
        } else if (readDataRes2 instanceof ShortFrame) {
            Log.i(TAG, "收到电量回应,fixedId=" + readDataRes2.getAddressString());
            client.name = readDataRes2.getAddressString();
            // endTime records the last battery reply. The monitor thread in start sets enabled to
            // true once more than 12000 ms pass without another one.
            client.endTime = new java.sql.Date(System.currentTimeMillis());
            client.enabled = false;//获取电量以后，标记为非离线设备

            for (int i = 0; i < clients.size(); i++) {
                ConnectionState c = clients.get(i);
                // The value goes to the first entry whose name equals the frame address. The
                // sender was renamed to that address just above, so it is found unless an earlier
                // entry has the same name.
                if (readDataRes2 != null && !TextUtils.isEmpty(c.name) && c.name.equals(readDataRes2.getAddressString())) {
                    c.retryLimit = ((ShortFrame) readDataRes2).getData();
                    break;
                }
            }

            CommandFrame f;
            // While no sample models are known (chunks empty), a sample-models request is sent one
            // second later instead of an acknowledgement. The runnable reads client's header
            // fields when it runs, not when it is posted.
            if (client.chunks.size() == 0) {
                timerHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        send(client, new ReadSampleModelsFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority));
                    }
                }, 1000);
                return;
            } else {
                f = new HeartbeatAckFrame((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
            }
            send(client, f);
            return;
        } else if (readDataRes2 instanceof IntListFrame) {
            Log.i(TAG, "收到AD转换次数,fixedId=" + readDataRes2.getAddressString());
            client.name = readDataRes2.getAddressString();
            // Needs at least three values: index 0 goes to counter, 1 to endIndex and 2 to
            // startIndex, on every entry. With fewer values, get throws, receiveHandler's catch
            // drops the frame, and no ack is sent. counter is what request(5) sends back.
            for (int i = 0; i < clients.size(); i++) {
                ConnectionState c = clients.get(i);
                c.counter = ((IntListFrame) readDataRes2).getData().get(0);
                c.endIndex = ((IntListFrame) readDataRes2).getData().get(1);
                c.startIndex = ((IntListFrame) readDataRes2).getData().get(2);
            }
            AdCountAckFrame ack = new AdCountAckFrame((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
            send(client, ack);
            return;
        } else if (readDataRes2 instanceof ByteTripleListFrame) {
            Log.i(TAG, "收到从机采样型号回应,fixedId=" + readDataRes2.getAddressString());
            for (int i = 0; i < clients.size(); i++) {
                ConnectionState c = clients.get(i);
                // The list replaces chunks on every entry. It is what the battery branch checks
                // when deciding whether to request sample models.
                c.chunks = ((ByteTripleListFrame) readDataRes2).getData();
            }
            SampleModelsAckFrame ack = new SampleModelsAckFrame((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);
            send(client, ack);
            return;
        } else if (readDataRes2 instanceof FloatListFrame) {
            // Stored on every entry and reported with the first entry, whichever device sent it.
            for (int i = 0; i < clients.size(); i++) {
                ConnectionState c = clients.get(i);
                c.samples = ((FloatListFrame) readDataRes2).getData();
            }
            Log.i(TAG,"收到从机采样频率回复,fixedId=" + readDataRes2.getAddressString());
            viewModel.handleDeviceMessage(clients.get(0), readDataRes2);
            return;
        } else if (readDataRes2 instanceof ByteFrame) {
            Log.i(TAG, "收到AD转换次数回应,fixedId=" + readDataRes2.getAddressString());
            Byte b = ((ByteFrame) readDataRes2).getData();

            Log.i(TAG, "" + b);
            // 0x01 leads to a sample-rate request to the same client; 0x00 is reported with the
            // first entry; any other value is only logged.
            if (b == (byte) 0x01) {
                Log.i(TAG, "0x01");
                ReadSampleRateFrame frame;
                frame = new ReadSampleRateFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority);
                send(client, frame);
            } else if (b == (byte) 0x00) {
                Log.i(TAG, "0x00");
                viewModel.handleDeviceMessage(clients.get(0), readDataRes2);
            }
            return;
        } else if (readDataRes2 instanceof ByteArrayFrame) {
            // Reported with the entry whose name equals the frame address. Nothing happens if
            // there is no match or no view model.
            for (int x = 0; x < clients.size(); x++) {
                ConnectionState client2 = clients.get(x);
                if (!TextUtils.isEmpty(client2.name) && client2.name.equals(readDataRes2.getAddressString())) {
                    if (viewModel != null) {
                        viewModel.handleDeviceMessage(client2, readDataRes2);
                    }
                    return;
                }
            }
            return;
        } else if (readDataRes2 instanceof IntFrame) {
            Log.i(TAG, "收到测量进度,fixedId=" + readDataRes2.getAddressString());
            for (int i = 0; i < clients.size(); i++) {
                ConnectionState c = clients.get(i);
                if (TextUtils.isEmpty(c.name) || !c.name.equals(readDataRes2.getAddressString())) {
                    continue;
                }
                // lastResult 1 records that progress arrived. That stops pollRunnable from
                // resending ReadDataFrame to this entry, because it resends only while lastResult
                // is 0.
                c.lastResult = 1;
                if (viewModel != null) {
                    viewModel.handleDeviceMessage(c, readDataRes2);
                }
                break;
            }
            return;
        } else if (readDataRes2 instanceof ScaledFloatListFrame) {
            ScaledFloatListFrame readDataRes = (ScaledFloatListFrame) readDataRes2;
            int dataCount = readDataRes.getData().size();
            Log.e(TAG, "line 657 收到数据：readDataRes2.getfixedID()==" + readDataRes.getAddressString() +
                    ",readDataRes2.getDataCount()==" + readDataRes.getSampleCount() + ",float 1=" + readDataRes.getData().get(0));
            // If the declared sample count differs from the number of parsed values, one resend is
            // requested. The flag allows this only once until request(7) clears it; after that, a
            // short frame is processed as it is. Example: count 100 with 98 values and the flag
            // clear sends ResendDataFrame and returns without an ack.
            if (!client.getFlagged() && readDataRes.getSampleCount() != dataCount) {
                Log.e(TAG, "line 661 数据缺失，重新请求数据");
                send(client, new ResendDataFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority));
                client.lastResult = 0;
                // lastResult 0 and a fresh startTime put the entry back under pollRunnable's
                // two-second resend rule.
                client.startTime = new java.sql.Date(System.currentTimeMillis());
                client.setFlagged(true);
                timerHandler.postDelayed(pollRunnable, 100);
                return;
            }

            // mode comes from ByteUtils.readInt over four bytes, the first being the frame's unit
            // and the rest zero. The resulting number depends on the byte order ByteUtils reads
            // in.
            byte[] bytes = new byte[4];
            bytes[0] = readDataRes.getUnit();
            bytes[1] = 0;
            bytes[2] = 0;
            bytes[3] = 0;
            int mode = ByteUtils.readInt(ByteBuffer.wrap(bytes));
            handleReadData(readDataRes.getData(), mode, readDataRes2);
            // lastResult 2 marks that complete data was received and acknowledged.
            client.lastResult = 2;
            DataAckFrame ack = new DataAckFrame((byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0, (byte) 0);

            send(client, ack);
        }
    }

    /**
     * Matches by remote host address text, so a device reconnecting from the same address gets its
     * old entry back, with its name and header values. Returns null when nothing matches. Every
     * stored entry needs a socket, which addClient always sets.
     */
    private static ConnectionState findClient(Socket socket) {
        ConnectionState client = null;
        for (int i = 0; i < clients.size(); i++) {
            ConnectionState c = clients.get(i);
            if (c.socket.getInetAddress().getHostAddress().equals(socket.getInetAddress().getHostAddress())) {
                client = c;
                break;
            }
        }
        return client;
    }

    /**
     * All socket writes go through this one thread, so frames are written in posting order and
     * never overlap. start calls it before any send can happen.
     */
    private static void startWorker() {
        workerThread = new HandlerThread("handler_thread");
        workerThread.start();
        Looper looper = workerThread.getLooper();
        workerHandler = new Handler(looper) { // 在子线程中向客户端写数据
            @Override
            public void handleMessage(Message msg) {
                Log.i(TAG, "mSubThreadHandler handleMessage thread:" + Thread.currentThread());
                if (msg.what == 6) {
                    Bundle bundle = msg.getData();

                    byte[] content = bundle.getByteArray("data");
                    int index = bundle.getInt("index");
                    // index equals clients.size() when send found no named match, or the list
                    // shrank after posting; in both cases nothing is written.
                    if(clients.size() > index) {
                        writeBytes(clients.get(index).socket, content);
                    }
                }
            }
        };
    }

    /**
     * The entry is added before the reader is built, because ClientReader's constructor looks it
     * up. A reused entry keeps all its fields; only its socket is replaced.
     */
    private static void addClient(Socket socket) {
        ConnectionState client = findClient(socket);
        if (client == null) {
            client = new ConnectionState();
            client.socket = socket;
            client.enabled = false;
            client.lastUpdate = new Date(System.currentTimeMillis());
            clients.add(client);
        } else {
            client.socket = socket;
        }
        ClientReader t = new ClientReader(socket);
        t.start();
        readers.add(t);
    }

    /**
     * Acts only on a non-empty list with status 1. The matching entry's readings are replaced by a
     * single list holding this batch, and retryAttempts is set to 100.
     */
    private static void handleReadData(List<Float> floats, int mode, ResponseFrame readDataRes2) {
        if (floats.size() > 0 && readDataRes2.getStatus() == 1) {
            for (int i = 0; i < clients.size(); i++) {
                ConnectionState client = clients.get(i);
                if (TextUtils.isEmpty(client.name) || !client.name.equals(readDataRes2.getAddressString())) {
                    continue;
                } else {
                    Log.e(TAG, "line 704 tcpClient1.scheduleNum = 100 ----- tcpClient1.fixedID==" + client.name);
                    client.retryAttempts = 100;
                    client.readings.clear();
                    client.readings.add(floats);
                    if(viewModel != null) {
                        viewModel.handleDeviceMessage(client, readDataRes2);
                    }
                    break;
                }
            }
        }

    }

    /**
     * Commands 1, 3 and 4 go only to the first entry: clients must be non-empty, since get(0)
     * throws otherwise, and that entry must have a name. Commands 2, 5, 7 and 8 go to every named
     * entry, and 6 goes to the first named entry only. Other values do nothing. Unnamed entries
     * are skipped because send could not route to them.
     */
    public static void request(int command) {
        CommandFrame f = null;
        ConnectionState client = null;
        switch (command) {
            case 1://读取型号
                Log.i(TAG, "读取型号");
                client = clients.get(0);
                if (TextUtils.isEmpty(client.name)) return;
                f = new ReadModelFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority);
                break;
            case 2://读电量
                Log.i(TAG, "读电量");

                for (int i = 0; i < clients.size(); i++) {
                    client = clients.get(i);
                    if (TextUtils.isEmpty(client.name)) continue;
                    send(client, new ReadBatteryFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority));
                }
                return;
            case 3://读取从机转换次数
                Log.i(TAG, "读取从机转换次数");
                client = clients.get(0);
                if (TextUtils.isEmpty(client.name)) return;

                f = new ReadAdCountFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority);
                break;
            case 4://读取从机支持的采样型号
                Log.i(TAG, "读取从机支持的采样型号");
                client = clients.get(0);
                if (TextUtils.isEmpty(client.name)) return;

                f = new ReadSampleModelsFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority);
                break;
            case 5://设置从机AD转换次数
                Log.i(TAG, "设置从机AD转换次数");
                for (int i = 0; i < clients.size(); i++) {
                    client = clients.get(i);
                    if (TextUtils.isEmpty(client.name)) continue;

                    // The payload is the counter learned from the AD count reply (IntListFrame),
                    // converted by ByteUtils.intToBytes.
                    send(client, new DataFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority, ByteUtils.intToBytes(client.counter)));
                }
                return;
            case 6://读取从机采样频率
                Log.i(TAG, "读取从机采样频率");

                for (int i = 0; i < clients.size(); i++) {
                    client = clients.get(i);
                    if (TextUtils.isEmpty(client.name)) continue;
                    f = new ReadSampleRateFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority);
                    send(client, f);
                    // Only the first named entry is asked; the loop ends after one send.
                    return;
                }
                return;
            case 7://查询通道状态
                Log.i(TAG, "读取通道状态");

                for (int i = 0; i < clients.size(); i++) {
                    ConnectionState c = clients.get(i);
                    if (TextUtils.isEmpty(c.name)) continue;

                    send(c, new ReadChannelStatusFrame(c.cmdType, c.cmdSubtype, c.rxFlag, c.txFlag, c.retryCount, c.mode, c.priority));
                    // Clearing the flag allows again the single resend that dispatch grants for
                    // incomplete data.
                    c.setFlagged(false);
                }
                return;
            case 8://读取数据
                Log.i(TAG, "读取数据");
                // The pending poll is removed before a new one is posted, so repeated calls do not
                // stack polling chains.
                timerHandler.removeCallbacks(pollRunnable);

                for (int i = 0; i < clients.size(); i++) {
                    ConnectionState c = clients.get(i);
                    if (TextUtils.isEmpty(c.name)) continue;

                    send(c, new ReadDataFrame(c.cmdType, c.cmdSubtype, c.rxFlag, c.txFlag, c.retryCount, c.mode, c.priority));
                    // lastResult 0 and startTime start each entry's two-second wait for a progress
                    // reply.
                    c.lastResult = 0;
                    c.startTime = new Date(System.currentTimeMillis());
                }
                timerHandler.postDelayed(pollRunnable, 100);
                return;
            default:
                return;
        }

        // Reached only by commands 1, 3 and 4, which set f and client above.
        send(client, f);
    }

    /**
     * Created during class initialization like receiveHandler, so it shares that thread.
     */
    private static Handler timerHandler = new Handler();
    /**
     * Every 100 ms, ReadDataFrame is resent to each named entry still waiting for progress for
     * more than 2000 ms. The chain keeps rescheduling itself until stopServer or request(8)
     * removes it.
     */
    private static Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            for (int i = 0; i < clients.size(); i++) {
                ConnectionState client = clients.get(i);
                if (TextUtils.isEmpty(client.name)) continue;
                if (client.lastResult == 0) {
                    java.sql.Date n = new java.sql.Date(System.currentTimeMillis());
                    long dif = n.getTime() - client.startTime.getTime();
                    // Example: a read sent at t = 0 with no progress is resent on the first tick
                    // after 2000 ms, at about 2.1 s, and again about 2 s later.
                    if (dif > 2000) {
                        Log.d("TAG", "run: 未收到测量进度，重新发送测量指令");
                        send(client, new ReadDataFrame(client.cmdType, client.cmdSubtype, client.rxFlag, client.txFlag, client.retryCount, client.mode, client.priority));
                        client.startTime = new Date(System.currentTimeMillis());
                    }
                }
            }

            //每隔100毫秒请求一次
            timerHandler.postDelayed(this, 100);
        }
    };


    /**
     * Encodes on the caller's thread and posts the bytes; the write happens later on the worker
     * thread. The index is fixed when posting. If clients changes before the worker runs, the
     * frame goes to whatever entry then holds that index, or is dropped if the index is out of
     * range. Requires start to have created workerHandler.
     */
    public static void send(ConnectionState c, CommandFrame f) {
        // Without a matching client the index ends at clients.size(), so nothing is written
        int index = 0;
        for (; index < clients.size(); index++) {
            ConnectionState client = clients.get(index);
            if (TextUtils.isEmpty(client.name)
                    || TextUtils.isEmpty(c.name)
                    || !client.name.equals(c.name)) continue;
            break;
        }

        Message m = new Message();
        Bundle bundle = new Bundle();
        bundle.putByteArray("data", f.encode());
        bundle.putInt("index", index);
        m.what = 6;
        m.setData(bundle);
        workerHandler.sendMessage(m);
    }

    private static MeasureViewModel viewModel;
    /**
     * Until this is set, the paths that check viewModel for null skip reporting.
     */
    public static void setViewModel(MeasureViewModel viewModel) {
        TcpServer.viewModel = viewModel;
    }

    /**
     * Does nothing while a server socket exists. After stopServer has set it to null, the server
     * can start again.
     */
    public static void start(MessageHandler _messageHandler) {
        if(serverSocket == null) {
            messageHandler = _messageHandler;
            startWorker();

            // A fresh start begins with no entries.
            clients.clear();
            try {
                Log.i(TAG, "开启TCP服务");
                // Listens on port 8080 with a backlog of 255. If binding fails, no accept thread
                // starts, but the worker and the monitor below are still started.
                serverSocket = new ServerSocket(8080, 255);

                acceptThread = new AcceptThread();
                acceptThread.start();
            } catch (IOException e) {
                Log.e(TAG, "服务器启动失败，" + "Err: " + e.getMessage());
            }

            // The monitor thread wakes about once a second. It updates enabled from time stamps
            // and calls messageHandler.handle(null). It iterates over a snapshot array, so entries
            // added or cleared meanwhile do not disturb the pass.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (!stopped) {
                        for (ConnectionState client : clients.toArray(new ConnectionState[0])) {
                            //有收发数据
                            if (client.endTime != null) {
                                Date n = new Date(System.currentTimeMillis());
                                long dif = n.getTime() - client.endTime.getTime();
                                if (dif > 12000) {
                                    client.enabled = true;
                                }
                            }
                            //没有数据设备一直在线
                            if (TextUtils.isEmpty(client.name)) {
                                Date n = new Date(System.currentTimeMillis());
                                long dif = n.getTime() - client.lastUpdate.getTime();
                                // lastUpdate is set when addClient creates the entry, so an entry
                                // still unnamed 12 s after connecting ends with enabled false.
                                if (dif > 12000) {
                                    client.enabled = false;
                                }
                            }
                        }

                        // Called on every pass, even when nothing changed.
                        messageHandler.handle(null);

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
     * A write failure is only printed; the frame is lost and not retried.
     */
    private static void writeBytes(Socket client, byte[] content) {
        try {
            OutputStream out = client.getOutputStream();
            out.write(content);
            out.flush();
            Log.i(TAG, "已发送：" + "writeMsg msg=" + ByteUtils.toHexString(content));
        } catch (Exception e) {
            e.printStackTrace(System.out);
        }
    }
}
