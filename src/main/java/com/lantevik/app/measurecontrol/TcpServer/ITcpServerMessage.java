package com.lantevik.app.measurecontrol.TcpServer;

/**
 * Told by TcpServer when an instrument has connected and given its id (null when the server
 * found a client gone quiet).
 */
public interface ITcpServerMessage {

    void onClientCoonnected(TcpClient client);
}
