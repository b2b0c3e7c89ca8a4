/*
 * Second signup step: the user picks a country in a picker dialog and a birth date from three
 * popup-menu spinners for year, month and day. The spinners are prefilled from the birthday in
 * SignupPresenter's builder when it parses as yyyy-MM-dd. Menu clicks update yearVal, monthVal and
 * dayVal, where -1 means not chosen. The next button checks the country and stores it, then checks
 * or stores the date and adds the third step. Each read of the presenter's user builds a fresh
 * model from its builder.
 */
package aero.aeron.signup;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.utils.Utils;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;

import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Second signup step: the country, then the date-of-birth spinners checked by validateData.
 */
public class Signup2Fragment extends Fragment {
    /**
     * -1 means not chosen, and validateData rejects it; monthVal is 1-based while the menus use
     * 0-based month ids.
     */
    private int yearVal = -1;
    private int monthVal = -1;
    private int dayVal = -1;
    private String year;
    private String month;
    private EditText country;
    /**
     * Set only by the country picker; null means no country has been picked yet.
     */
    private String countryName;
    private MainActivity activity;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = (MainActivity) getActivity();
        View root = inflater.inflate(R.layout.signup_layout2, container, false);
        country = root.findViewById(R.id.country);
        country.setOnClickListener(click -> {
            CountryPicker picker = CountryPicker.newInstance("Select Country");
            picker.setListener(new CountryPickerListener() {
                @Override
                public void onSelectCountry(String s, String s1, String s2, int i) {
                    // The first callback argument is the text that is shown and stored as the
                    // country.
                    countryName = s;
                    if (countryName != null){
                        country.setText(countryName);
                    }
                    picker.dismiss();
                }
            });
            picker.show(getChildFragmentManager(),"COUNTRY_PICKER");
        });
        // This runs after activity is assigned, because the spinner views and their popup menus
        // are built with it.
        inflateCustomSpinners(root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        view.findViewById(R.id.next_button2).setOnClickListener(click->{
            validateCountry();
        });
    }

    /**
     * Requires a picked country before storing it and checking the birthday.
     */
    private void validateCountry() {
        if (countryName == null){
            Toast.makeText(activity, R.string.country_not_chosen_error, Toast.LENGTH_SHORT).show();
            return;
        }
        SignupPresenter.getInstanse().setCountry(countryName);
        validateData();
    }


    /**
     * An existing birthday that cannot be parsed skips the spinner checks entirely. Otherwise year, month and day must
     * each be chosen, and they are joined as yyyy-MM-dd, e.g. 1985, 3, 7 gives "1985-03-07".
     */
    private void validateData() {
        if (SignupPresenter.getInstanse().getUser().birthday != null && !SignupPresenter.getInstanse().getUser().birthday.isEmpty()
                && formatDate(SignupPresenter.getInstanse().getUser().birthday) == null){
            activity.addFragment(new Signup3Fragment(),true);
        }else {
            if (yearVal == -1){
                Toast.makeText(activity, R.string.year_not_chosen_error, Toast.LENGTH_SHORT).show();
                return;
            } else if (this.monthVal == -1){
                Toast.makeText(activity, R.string.month_not_chosen, Toast.LENGTH_SHORT).show();
                return;
            }else if (this.dayVal == -1){
                Toast.makeText(activity, R.string.day_not_chosen, Toast.LENGTH_SHORT).show();
                return;
            }
            SignupPresenter.getInstanse().setBday(yearVal + "-" + (monthVal < 10 ? "0"+monthVal: monthVal)+"-"+(dayVal < 10 ? "0"+ dayVal: dayVal));
            activity.addFragment(new Signup3Fragment(),true);
        }
    }

    /**
     * Builds three selector views in the order year, month, day. Each view gets its own PopupMenu
     * anchored at its end, which the matching setter fills and prefills; tapping the view opens
     * the menu.
     */
    private void inflateCustomSpinners(View root) {
        LinearLayout spinnersContainer = root.findViewById(R.id.date_selector_container);
        for (int i = 0; i < 3; i++) {
            LinearLayout spinner = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.date_custom_selector_view, spinnersContainer, false);
            TextView text = spinner.findViewById(R.id.date_selector_text);
            PopupMenu menu = new PopupMenu(activity, spinner, Gravity.END);
            switch (i){
                case 0: setYear(menu, text); break;
                case 1: setMonth(menu, text);break;
                case 2: setDay(menu, text);break;
            }
            spinner.setOnClickListener(item->{
                menu.show();
            });
            spinnersContainer.addView(spinner);
        }
    }

    /**
     * Day items have ids 1 to 31 and zero-padded titles. A click parses the title back into
     * dayVal, so "07" gives 7.
     */
    private void setDay(PopupMenu menu, TextView text) {
        getDays(menu);
        int[] ints = formatDate(SignupPresenter.getInstanse().getUser().birthday);
        if (ints != null){
            dayVal = ints[2];
            text.setText(String.valueOf(dayVal < 10 ? ("0"+dayVal) : dayVal));
        }else {
            text.setText(R.string.day);
        }
        // This listener replaces nothing else on the menu, because each spinner has its own menu.
        menu.setOnMenuItemClickListener(item->{
            text.setText(item.getTitle());
            dayVal = Utils.parseInt(item.getTitle().toString());
            return true;
        });
    }

    private void setMonth(PopupMenu menu, TextView text) {
        List<String> months = getMonths(menu);
        int[] ints = formatDate(SignupPresenter.getInstanse().getUser().birthday);
        if (ints != null){
            // Calendar.MONTH is 0-based, so ints[1] indexes the month list directly, while monthVal
            // is 1-based elsewhere (item id + 1), so one is added here.
            monthVal = ints[1] + 1;
            text.setText(months.get(ints[1]));
        }else {
            text.setText(R.string.month);
        }
        menu.setOnMenuItemClickListener(item->{
            text.setText(item.getTitle());
            // getMonths gives items ids 0 to 11, so adding one turns the first month into 1.
            monthVal = item.getItemId() +1;
            return true;
        });
    }

    /**
     * Years run from 1900 to the current year, and the clicked title is parsed back into yearVal.
     */
    private void setYear(PopupMenu menu, TextView text) {
        getYears(menu);
        int[] ints = formatDate(SignupPresenter.getInstanse().getUser().birthday);
        if (ints != null){
            yearVal = ints[0];
            text.setText(String.valueOf(yearVal));
        }else {
            text.setText(R.string.year);
        }

        menu.setOnMenuItemClickListener(item->{
            text.setText(item.getTitle());
            yearVal = Utils.parseInt(item.getTitle().toString());
            return true;
        });
    }

    /**
     * Parses yyyy-MM-dd into {year, 0-based month, day}, so "1985-03-07" gives {1985, 2, 7}. Null,
     * empty or unparseable text returns null, and each setter then shows its placeholder label.
     */
    private int[] formatDate(String text){
        if (text == null || text.isEmpty()) return null;
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date = input.parse(text);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return new int[]{calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)};
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the twelve abbreviated month names in order. Each menu item id equals its list
     * index, which setMonth relies on for both the prefill and the clicks.
     */
    private List<String> getMonths(PopupMenu menu) {
        ArrayList<String> months = new ArrayList<>();
        Calendar cal = Calendar.getInstance();
        // first day of month so that setting a shorter month does not roll over
        cal.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 12; i++) {
            cal.set(Calendar.MONTH, i);
            months.add(DateUtils.formatDateTime(getContext(), cal.getTimeInMillis(), DateUtils.FORMAT_ABBREV_MONTH));
            menu.getMenu().add(0, i, 0, months.get(i));
        }
        return months;
    }

    /**
     * Adds one item per year from 1900 through the current year; the item id is the offset from
     * 1900, so 2000 has id 100.
     */
    private void getYears(PopupMenu menu) {
        List<String> list = new ArrayList<>();
        int yearNow = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i <= yearNow - 1900; i++) {
            menu.getMenu().add(0, i, 0, String.valueOf(1900 + i));
        }
    }

    /**
     * Titles are padded to two digits, so the item with id 5 reads "05".
     */
    private void getDays(PopupMenu menu) {
        for (int i = 1; i <= 31; i++) {
            String day = i < 10 ? "0"+i : String.valueOf(i);
            menu.getMenu().add(0, i, 0, String.valueOf(day));
        }
    }

    /**
     * Returns a LinkedHashMap that iterates its entries in ascending order of value.
     * Collections.sort is stable, so entries with equal values keep the input map's order. A null
     * value makes compareTo throw.
     */
    public <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
        List<Map.Entry<K, V>> list = new LinkedList<>(map.entrySet());
        Collections.sort(list, new Comparator<Map.Entry<K, V>>() {
            @Override
            public int compare(Map.Entry<K, V> o1, Map.Entry<K, V> o2) {
                return (o1.getValue()).compareTo(o2.getValue());
            }
        });

        Map<K, V> result = new LinkedHashMap<>();
        for (Map.Entry<K, V> entry : list) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result;
    }
}
