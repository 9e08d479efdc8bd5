package com.lantevik.app.measurecontrol.country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A country and its international calling code. code and callingCode hold the same number (86
 * for China); the older screens read callingCode.
 */
public class Country {
    /** ISO 3166 region and calling code, two entries per row. */
    private static final Object[] TABLE = {
            "CN", 86, "TW", 886, "HK", 852, "MO", 853, "US", 1, "CA", 1, "GB", 44, "DE", 49,
            "FR", 33, "ES", 34, "IT", 39, "RU", 7, "TR", 90, "KR", 82, "JP", 81, "TH", 66,
            "VN", 84, "MY", 60, "SG", 65, "ID", 62, "PH", 63, "IN", 91, "PK", 92, "BD", 880,
            "AU", 61, "NZ", 64, "BR", 55, "MX", 52, "AR", 54, "CL", 56, "PE", 51, "CO", 57,
            "ZA", 27, "EG", 20, "NG", 234, "KE", 254, "SA", 966, "AE", 971, "IR", 98, "IQ", 964,
            "KZ", 7, "MN", 976, "LA", 856, "KH", 855, "MM", 95, "NP", 977, "LK", 94, "UA", 380,
            "PL", 48, "NL", 31, "SE", 46, "NO", 47, "FI", 358, "PT", 351, "GR", 30, "DZ", 213,
    };

    public final String locale;
    public final String name;
    public final int code;
    public final int callingCode;

    public Country(String locale, String name, int code) {
        this.locale = locale;
        this.name = name;
        this.code = code;
        this.callingCode = code;
    }

    /**
     * Every country of the table, named in the phone's language and sorted by name.
     */
    public static List<Country> getAll() {
        List<Country> countries = new ArrayList<>();
        for (int i = 0; i < TABLE.length; i += 2) {
            String region = (String) TABLE[i];
            String name = new Locale("", region).getDisplayCountry();
            countries.add(new Country(region, name, (Integer) TABLE[i + 1]));
        }
        Collections.sort(countries, new Comparator<Country>() {
            @Override
            public int compare(Country a, Country b) {
                return a.name.compareTo(b.name);
            }
        });
        return countries;
    }
}
