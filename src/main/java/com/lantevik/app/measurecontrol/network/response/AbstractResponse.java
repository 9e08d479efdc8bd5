package com.lantevik.app.measurecontrol.network.response;

/**
 * The backend's envelope {"code":…,"msg":…,"data":…}; subclasses bind the type of data.
 *
 * @param <D> type of the payload in data
 */
public abstract class AbstractResponse<D> {

    private int code;
    private String msg;
    private D data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public D getData() {
        return data;
    }

    public void setData(D data) {
        this.data = data;
    }
}
