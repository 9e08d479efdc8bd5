/*
 * Declares an empty public class with no fields or methods.
 */
package com.lantevik.app.measurecontrol.service;

public class JpushMessageReceiver {
}
