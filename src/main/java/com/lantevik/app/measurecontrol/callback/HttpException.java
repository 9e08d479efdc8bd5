/*
 * Checked exception that pairs an HTTP status code with a message; the response callbacks test
 * getCode() for 404 to choose onNotFound.
 */
package com.lantevik.app.measurecontrol.callback;

public final class HttpException extends Exception {
    private int code;
    private String message;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

}
