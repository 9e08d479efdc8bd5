/*
 * Checked exception that carries nothing but its detail message.
 */
package com.lantevik.app.measurecontrol.exception;

public class ApiException extends Exception {
    public ApiException(String detailMessage) {
        super(detailMessage);
    }
}
