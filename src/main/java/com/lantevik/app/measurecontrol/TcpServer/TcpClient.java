package com.lantevik.app.measurecontrol.TcpServer;

import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One instrument connected to the app's TCP server, with what it reported and the settings
 * the next requests carry. TcpServer and the measure screen read and write the fields directly.
 */
public class TcpClient {
    public Socket socket;
    /** Id the instrument reported; empty until it answers the id request. */
    public String fixedID;
    public String deviceName;

    public byte type;
    public byte model;
    public byte selectmodel;
    public byte chancel;
    public byte selectchancel;
    public byte sampleMethod;
    public byte selectSampleMethod;
    public byte admt1_idnum;
    public List<Float> admt1_frequency;
    /** Module numbers and depths the instrument supports; empty until it answers. */
    public List<List<byte[]>> modelAndDepth = new ArrayList<>();
    public int selectADTime;
    public int minADTime;
    public int maxADTime;

    /** Battery level from the last heartbeat. */
    public short energy;
    /** 0: data requested, 1: measuring, 2: data received. */
    public int status;
    /** Measuring progress in percent. */
    public Integer scheduleNum = 0;
    public List<List<Float>> receiveDataList = new ArrayList<>();

    public volatile boolean isOffLine;
    public Date connectTime;
    public Date lastHeartbeatTime;
    /** When the last data request was sent. */
    public Date cmdTime;

    /** Whether missing data has already been asked for again once. */
    private boolean readAgain;

    public TcpClient() {
    }

    /**
     * A device known from an earlier session that is not connected now.
     */
    public TcpClient(String fixedID) {
        this.fixedID = fixedID;
        this.isOffLine = true;
    }

    public boolean isReadAgain() {
        return readAgain;
    }

    public void setReadAgain(boolean readAgain) {
        this.readAgain = readAgain;
    }

    public void setSelectSampleMethod(byte selectSampleMethod) {
        this.selectSampleMethod = selectSampleMethod;
    }
}
