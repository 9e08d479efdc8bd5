package com.lantevik.app.measurecontrol.country;

/**
 * Receives the country chosen in a CountryPicker.
 */
public interface OnPick {
    void onPick(Country country);
}
