/*
 * Reacts to a country pick on the registration screen by showing its dialing code with a leading
 * plus sign and storing the bare code string for later phone requests.
 */
package com.lantevik.app.measurecontrol.ui.v;

import com.lantevik.app.measurecontrol.country.Country;
import com.lantevik.app.measurecontrol.country.CountrySelectListener;

class CountryCodeListener implements CountrySelectListener {

    final RegisterActivity activity;

    CountryCodeListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountrySelected(Country country) {
        activity.countryText.setText("+" + Integer.toString(country.code));
        activity.countryStr = Integer.toString(country.code);
    }
}
