package com.lantevik.app.measurecontrol.country;

/**
 * Told which country the user picked.
 */
public interface OnPick {

    void onPick(Country country);
}
