/*
 * Checked exception that carries only a caller-supplied message.
 */
package com.lantevik.app.measurecontrol.exception;

public class NotFoundException extends Exception {
    public NotFoundException(String message){
        super( message );
    }
}
