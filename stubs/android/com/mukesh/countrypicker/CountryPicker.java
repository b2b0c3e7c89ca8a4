// Stand-in for mukesh's country picker (com.mukesh.countrypicker), which is not served here: only the
// members this app calls.
package com.mukesh.countrypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.List;

/**
 * A dialog listing every country by name; a tap hands the country to the listener. Dial codes are
 * not known here (Locale has none), so dialCode is passed as "".
 */
public class CountryPicker extends DialogFragment {

    private static final String ARG_TITLE = "dialogTitle";

    private CountryPickerListener listener;

    public static CountryPicker newInstance(String dialogTitle) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final List<Country> countries = Country.getAllCountries();
        String[] names = new String[countries.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = countries.get(i).getName();
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(ARG_TITLE))
                .setItems(names, (dialog, which) -> {
                    Country country = countries.get(which);
                    if (listener != null) {
                        listener.onSelectCountry(country.getName(), country.getCode(), "", country.getFlag());
                    }
                })
                .create();
    }
}
