package com.lantevik.app.measurecontrol.network.call;

/**
 * A business error reported by the backend: its code and message go to onResponseError.
 */
public class ResponseException extends RuntimeException {

    private final int code;
    private final String message;

    public ResponseException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int code() {
        return code;
    }

    public String message() {
        return message;
    }
}
