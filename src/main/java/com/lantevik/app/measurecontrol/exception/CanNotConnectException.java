/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.lantevik.app.measurecontrol.exception;

public class CanNotConnectException  extends Exception {

    public CanNotConnectException(String message){
        super( message );
    }

}
