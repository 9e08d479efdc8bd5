package com.lantevik.app.measurecontrol.ui.m;

/**
 * Base of the login request; it carries no field of its own.
 */
public class LoginData {
}
