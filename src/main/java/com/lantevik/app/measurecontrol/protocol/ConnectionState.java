/*
 * Holds per-connection protocol state as a mutable bean: a socket, command bytes, sample lists,
 * counters and timestamps, mostly in public fields that callers read and write directly, while
 * only the flagged field is package-private behind a getter and setter.
 */
package com.lantevik.app.measurecontrol.protocol;

import java.io.Serializable;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class ConnectionState implements Serializable{
    public Socket socket;
    public byte cmdType;
    public byte cmdSubtype;
    public byte rxFlag;
    public byte txFlag;
    public byte retryCount;
    public byte errorCode;

    public byte mode;
    public byte priority;
    public List<Float> samples;
    public int startIndex;
    public int endIndex;
    public String name="";
    public List<List<byte[]>> chunks = new ArrayList<>();
    public int counter = 0;
    public Integer retryLimit = 0;
    public Integer retryAttempts = 0;
    /**
     * Vector synchronizes each single call, while volatile only makes a replaced list reference
     * visible across threads.
     */
    public volatile Vector<List<Float>> readings = new Vector<>();
    public boolean enabled = true;
    public String message = "";
    /**
     * Starts at -1 until a result is stored.
     */
    public int lastResult = -1;
    public Date startTime = null;
    public Date endTime = null;
    public Date lastUpdate = null;
    boolean flagged = false;

    public ConnectionState( ){
    }

    public ConnectionState(String name){
        this.name = name;
    }

    public boolean getFlagged() {
        return flagged;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setMode(byte mode) {
        this.mode = mode;
    }
}
