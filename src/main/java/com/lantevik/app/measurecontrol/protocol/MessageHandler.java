/*
 * Callback contract: an implementation receives a ConnectionState to act on.
 */
package com.lantevik.app.measurecontrol.protocol;

public interface MessageHandler {
    public void handle(ConnectionState connState);
}
