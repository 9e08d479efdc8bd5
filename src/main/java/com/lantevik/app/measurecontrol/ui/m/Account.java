package com.lantevik.app.measurecontrol.ui.m;

/**
 * The account of a user; nothing reads its fields yet (not stored by Realm).
 */
public class Account {
}
