// Stand-in for mukesh's country picker (com.mukesh.countrypicker), which is not served here: only the
// members this app calls.
package com.mukesh.countrypicker;

public interface CountryPickerListener {
    void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID);
}
