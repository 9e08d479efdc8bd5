package com.lantevik.app.measurecontrol.country;

/**
 * The older screens' picker callback. They name the method either onSelected or
 * onCountrySelected; the picker calls onCountrySelected, which passes on to onSelected unless
 * overridden.
 */
public interface CountrySelectListener {
    default void onSelected(Country country) {
    }

    default void onCountrySelected(Country country) {
        onSelected(country);
    }
}
