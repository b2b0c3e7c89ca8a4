// Stand-in for mukesh's country picker (com.mukesh.countrypicker), which is not served here: only the
// members this app calls. Countries come from java.util.Locale; every flag is one plain placeholder.
package com.mukesh.countrypicker;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class Country {

    /** The flag of every country: a plain framework drawable, as no flag art is served here. */
    private static final int FLAG_PLACEHOLDER = android.R.drawable.ic_menu_mapmode;

    private final String code;
    private final String name;

    private Country(String code) {
        this.code = code;
        this.name = new Locale("", code).getDisplayCountry();
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return FLAG_PLACEHOLDER;
    }

    /** The country with this ISO 3166 alpha-2 code (any case), or null when there is none. */
    public static Country getCountryByISO(String countryIsoCode) {
        String code = countryIsoCode.toUpperCase(Locale.ROOT);
        for (String iso : Locale.getISOCountries()) {
            if (iso.equals(code)) {
                return new Country(iso);
            }
        }
        return null;
    }

    /** Every ISO country, sorted by its name in the current language. */
    static List<Country> getAllCountries() {
        List<Country> countries = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            countries.add(new Country(iso));
        }
        Collator collator = Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a.name, b.name));
        return countries;
    }
}
