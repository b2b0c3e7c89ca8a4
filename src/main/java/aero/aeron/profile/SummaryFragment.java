/*
 * Shows a pilot's flight-time summary and lets the user narrow it to a recent period. The fragment
 * registers itself as the SummaryListener of the shared ProfilePresenter in onResume and
 * unregisters in onStop. Requests go out through getSummary with a token and two date strings, and
 * the answer comes back through onSummaryReceived or onErrorReceivingSummary. Time values are
 * divided by 3600, turning seconds into hours, and are shown through AppPresenter's shared
 * formatter, while counts are shown as received. Optional rows are shown or hidden again on every
 * result, so a new result replaces the previous one.
 */
package aero.aeron.profile;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.SummaryResponseModel;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * As its own SummaryListener, the fragment receives presenter results directly, and every callback
 * writes straight into the views bound in initView.
 */
public class SummaryFragment extends Fragment implements SummaryListener {

    /**
     * Cast from getActivity() in onCreateView and used for the toolbar, the token, dialogs and
     * toasts, so none of those calls may run before the view has been created.
     */
    private MainActivity activity;
    private TextView header;
    /**
     * Index of the filter last tapped in the dialog. The value -1 means none: setSingleChoiceItems
     * then checks no item, and the apply switch treats it like all time. It changes on every tap,
     * so a choice tapped and then cancelled is still preselected next time, and it is applied if
     * the user later presses apply without tapping again.
     */
    private int lastChoise = -1;
    /**
     * Dialog labels whose positions 0 to 4 are the case values of the apply switch, so reordering
     * them changes which period is requested.
     */
    private ArrayList<String> filters = new ArrayList<>();
    /**
     * Loading overlay, toggled only by showLoading.
     */
    private LinearLayout loading;

    private TextView totalTimeSummaryValue;
    private TextView totalLandingsSummaryValue;
    /**
     * Each optional statistic has a root layout, hidden when its value is absent or zero, and a
     * text view for the number. Total time and total landings have only a value view because they
     * are always shown.
     */
    private RelativeLayout crossCountyRootLayout;
    private TextView crossCountySummaryValue;
    private RelativeLayout picRootLayout;
    private TextView picSummaryValue;
    private RelativeLayout xcRootLayout;
    private TextView xcSummaryValue;
    private RelativeLayout singleEnginePistonRootLayout;
    private TextView singleEnginePistonSummaryValue;
    private RelativeLayout singleEngineElectricRootLayout;
    private TextView singleEngineElectricSummaryValue;
    private RelativeLayout singleEngineRocketRootLayout;
    private TextView singleEngineRocketSummaryValue;
    private RelativeLayout singleEngineTurboRootLayout;
    private TextView singleEngineTurboSummaryValue;
    private RelativeLayout singleEngineJetRootLayout;
    private TextView singleEngineJetSummaryValue;
    private RelativeLayout multiEnginePistonRootLayout;
    private TextView multiEnginePistonSummaryValue;
    private RelativeLayout multiEngineElectricRootLayout;
    private TextView multiEngineElectricSummaryValue;
    private RelativeLayout multiEngineRocketRootLayout;
    private TextView multiEngineRocketSummaryValue;
    private RelativeLayout multiEngineTurboRootLayout;
    private TextView multiEngineTurboSummaryValue;
    private RelativeLayout multiEngineJetRootLayout;
    private TextView multiEngineJetSummaryValue;

    private RelativeLayout nightRootLayout;
    private TextView nightSummaryValue;
    private RelativeLayout ifrRootLayout;
    private TextView ifrSummaryValue;
    private RelativeLayout dualRootLayout;
    private TextView dualSummaryValue;
    private RelativeLayout instructorRootLayout;
    private TextView instructorSummaryValue;
    private RelativeLayout landingDaysRootLayout;
    private TextView landingDaysSummaryValue;
    private RelativeLayout takeOffDaysRootLayout;
    private TextView takeOffDaysSummaryValue;
    private RelativeLayout takeOffNightRootLayout;
    private TextView takeOffNightSummaryValue;
    private RelativeLayout landingNightRootLayout;
    private TextView landingNightSummaryValue;
    private FloatingActionButton filterSummaryFloatingButton;
    /**
     * Row for the multi_pilot value; its text view is looked up by the id mmc_summary_value.
     */
    private RelativeLayout mccRootLayout;
    private TextView mccValue;

    /**
     * Rebuilds the toolbar and re-registers with the presenter on every resume, not only the first
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Clears whatever the previous screen put into the shared toolbar before this screen's bar
        // with its back button is added.
        activity.getToolbar().removeAllViews();
        final View view = LayoutInflater.from(activity).inflate(R.layout.summary_fragment_toolbar, null, false);
        view.findViewById(R.id.summary_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow delegates to the activity's normal back handling.
                activity.onBackPressed();
            }
        });
        activity.getToolbar().addView(view);
        // Registers this fragment as the receiver of presenter callbacks; the matching detach
        // happens in onStop.
        ProfilePresenter.getInstance().attach(activity, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the attach in onResume, so the registration lasts from onResume until onStop.
        ProfilePresenter.getInstance().detach();
    }

    /**
     * Runs each time the view is created or recreated; the activity reference and the filter
     * labels are refreshed here before any view is bound.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Assumes the host is MainActivity; any other host throws ClassCastException here.
        activity = (MainActivity) getActivity();
        // The bottom navigation is hidden for this screen, and nothing in this class turns it back
        // on.
        activity.showBottomNavigation(false);
        final View view = inflater.inflate(R.layout.summary_fragment_layout, container, false);

        // The field is cleared first, so each view recreation on the same instance keeps exactly
        // five entries whose indices 0 to 4 match the switch.
        filters.clear();
        // The order of these adds fixes the mapping: 0 is all time, 1 is 28 days, 2 is 90 days, 3
        // is six months and 4 is twelve months.
        filters.add(getString(R.string.all_time));
        filters.add(getString(R.string._28_days));
        filters.add(getString(R.string._90_days));
        filters.add(getString(R.string._6_month));
        filters.add(getString(R.string._12_month));
        // Binds the views after the labels exist, because the filter button opens a dialog that
        // reads filters.
        initView(view);
        return view;
    }

    /**
     * Looks up every view once and keeps the references in fields, so onSummaryReceived depends on
     * this having run for the current view.
     */
    private void initView(View view){
        header = view.findViewById(R.id.header_summary);
        loading = view.findViewById(R.id.loading_layout_summary);
        totalTimeSummaryValue = view.findViewById(R.id.total_time_summary_value);
        totalLandingsSummaryValue = view.findViewById(R.id.total_landings_summary_value);
        crossCountyRootLayout = view.findViewById(R.id.cross_county_root_layout);
        crossCountySummaryValue = view.findViewById(R.id.cross_county_summary_value);
        picRootLayout = view.findViewById(R.id.pic_root_layout);
        picSummaryValue = view.findViewById(R.id.pic_summary_value);
        xcRootLayout = view.findViewById(R.id.xc_root_layout);
        xcSummaryValue = view.findViewById(R.id.xc_summary_value);
        singleEnginePistonRootLayout = view.findViewById(R.id.single_engine_piston_root_layout);
        singleEnginePistonSummaryValue = view.findViewById(R.id.single_engine_piston_summary_value);
        singleEngineElectricRootLayout = view.findViewById(R.id.single_engine_electric_root_layout);
        singleEngineElectricSummaryValue = view.findViewById(R.id.single_engine_electric_summary_value);
        singleEngineRocketRootLayout = view.findViewById(R.id.single_engine_rocket_root_layout);
        singleEngineRocketSummaryValue = view.findViewById(R.id.single_engine_rocket_summary_value);
        singleEngineTurboRootLayout = view.findViewById(R.id.single_engine_turbo_root_layout);
        singleEngineTurboSummaryValue = view.findViewById(R.id.single_engine_turbo_summary_value);
        singleEngineJetRootLayout = view.findViewById(R.id.single_engine_jet_root_layout);
        singleEngineJetSummaryValue = view.findViewById(R.id.single_engine_jet_summary_value);
        multiEnginePistonRootLayout = view.findViewById(R.id.multi_engine_piston_root_layout);
        multiEnginePistonSummaryValue = view.findViewById(R.id.multi_engine_piston_summary_value);
        multiEngineElectricRootLayout = view.findViewById(R.id.multi_engine_electric_root_layout);
        multiEngineElectricSummaryValue = view.findViewById(R.id.multi_engine_electric_summary_value);
        multiEngineRocketRootLayout = view.findViewById(R.id.multi_engine_rocket_root_layout);
        multiEngineRocketSummaryValue = view.findViewById(R.id.multi_engine_rocket_summary_value);
        multiEngineTurboRootLayout = view.findViewById(R.id.multi_engine_turbo_root_layout);
        multiEngineTurboSummaryValue = view.findViewById(R.id.multi_engine_turbo_summary_value);
        multiEngineJetRootLayout = view.findViewById(R.id.multi_engine_jet_root_layout);
        multiEngineJetSummaryValue = view.findViewById(R.id.multi_engine_jet_summary_value);
        nightRootLayout = view.findViewById(R.id.night_root_layout);
        nightSummaryValue = view.findViewById(R.id.night_summary_value);
        ifrRootLayout = view.findViewById(R.id.ifr_root_layout);
        ifrSummaryValue = view.findViewById(R.id.ifr_summary_value);
        dualRootLayout = view.findViewById(R.id.dual_root_layout);
        dualSummaryValue = view.findViewById(R.id.dual_summary_value);
        instructorRootLayout = view.findViewById(R.id.instructor_root_layout);
        instructorSummaryValue = view.findViewById(R.id.instructor_summary_value);
        landingDaysRootLayout = view.findViewById(R.id.landing_days_root_layout);
        landingDaysSummaryValue = view.findViewById(R.id.landing_days_summary_value);
        takeOffDaysRootLayout = view.findViewById(R.id.take_off_days_root_layout);
        takeOffDaysSummaryValue = view.findViewById(R.id.take_off_days_summary_value);
        takeOffNightRootLayout = view.findViewById(R.id.take_off_night_root_layout);
        takeOffNightSummaryValue = view.findViewById(R.id.take_off_night_summary_value);
        landingNightRootLayout = view.findViewById(R.id.landing_night_root_layout);
        landingNightSummaryValue = view.findViewById(R.id.landing_night_summary_value);
        mccRootLayout = view.findViewById(R.id.mcc_root_layout);
        mccValue = view.findViewById(R.id.mmc_summary_value);
        // Only the filter button gets a click listener; the summary rows are display only.
        filterSummaryFloatingButton = view.findViewById(R.id.filter_summary_floating_button);
        filterSummaryFloatingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilterDialog();
            }
        });
    }

    /**
     * Builds a single-choice dialog over the filter labels with lastChoise preselected. Apply
     * turns the choice into a date range and requests a new summary; cancel only closes the
     * dialog.
     */
    private void showFilterDialog() {
        // The dialog is rebuilt on each tap from filters and lastChoise, so it opens on the item
        // that was last tapped.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.filter)
                .setSingleChoiceItems(filters.toArray(new CharSequence[filters.size()]), lastChoise, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        lastChoise = which;
                    }
                })
                .setPositiveButton(R.string.apply, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The same formatter produces both bounds, so they share one pattern and
                        // the device's default time zone.
                        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        String dateFrom = "";
                        // The upper bound is the current moment, and every period counts back from
                        // it.
                        String dateTo = format.format(System.currentTimeMillis());
                        // Offsets in milliseconds; a month is counted as 30 days
                        switch (lastChoise) {
                            // 28 days is 28 × 86,400,000 ms = 2,419,200,000 ms before now.
                            case 1:
                                dateFrom = format.format(System.currentTimeMillis() - 2419200000L);
                                header.setText(getString(R.string._28_days));
                                break;
                            // 90 days is 90 × 86,400,000 ms = 7,776,000,000 ms.
                            case 2:
                                dateFrom = format.format(System.currentTimeMillis() - 7776000000L);
                                header.setText(getString(R.string._90_days));
                                break;
                            // Six months is taken as 180 days: 180 × 86,400,000 ms =
                            // 15,552,000,000 ms.
                            case 3:
                                dateFrom = format.format(System.currentTimeMillis() - 15552000000L);
                                header.setText(getString(R.string._6_month));
                                break;
                            // Twelve months is taken as 360 days: 360 × 86,400,000 ms =
                            // 31,104,000,000 ms, five days short of a 365-day year.
                            case 4:
                                dateFrom = format.format(System.currentTimeMillis() - 31104000000L);
                                header.setText(getString(R.string._12_month));
                                break;
                            // Reached for index 0 and for -1 when nothing was ever picked. Both
                            // dates become empty strings, the same pair onViewCreated sends for
                            // the unfiltered summary.
                            default:
                                dateFrom = "";
                                dateTo = "";
                                header.setText(getString(R.string.all_time));
                                break;
                        }
                        // The header is already changed before the response arrives, so after an
                        // error it names the requested period while the numbers are still those of
                        // the previous result.
                        showLoading(true);
                        ProfilePresenter.getInstance().getSummary(activity.getToken(), dateFrom, dateTo);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The filter button is hidden while loading and shown again once a result or error arrives.
     */
    private void showLoading(boolean showLoading){
        // GONE also removes the overlay's space from the layout, unlike INVISIBLE.
        loading.setVisibility(showLoading ? View.VISIBLE : View.GONE);
        if(showLoading){
            // Hiding the button keeps the user from opening the filter again while a request is
            // pending.
            filterSummaryFloatingButton.hide();
        } else{
            filterSummaryFloatingButton.show();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Initial request with empty dates, the same pair the all-time filter sends. showLoading
        // is not called here, so the overlay and button keep the state the layout gives them until
        // the result arrives.
        ProfilePresenter.getInstance().getSummary(activity.getToken(), "", "");
    }

    /**
     * Every row is set again from the result, either made visible with its value or hidden, so
     * nothing from an earlier filter survives.
     */
    @Override
    public void onSummaryReceived(SummaryResponseModel.Summary summary) {
        showLoading(false);
        // A string field counts as absent when it is null, empty or exactly "0". Any other text
        // goes to Double.parseDouble, which throws NumberFormatException for non-numeric input,
        // and "0.0" passes the check and shows as a zero row. Example: "5400" / 3600 = 1.5 hours,
        // then formatted by getDF.
        if(summary.total_time != null && !summary.total_time.isEmpty() && !summary.total_time.equals("0")){
            totalTimeSummaryValue.setText(AppPresenter.getInstance().getDF().format(Double.parseDouble(summary.total_time) / 3600D));
        } else {
            // Total time stays visible with a fixed zero text instead of being hidden.
            totalTimeSummaryValue.setText("0:00");
        }
        // Total landings uses the same absent rule but shows the raw string without conversion,
        // falling back to "0".
        if(summary.total_landings != null && !summary.total_landings.isEmpty() && !summary.total_landings.equals("0")){
            totalLandingsSummaryValue.setText(summary.total_landings);
        } else {
            totalLandingsSummaryValue.setText("0");
        }
        if(summary.cross_country != null && !summary.cross_country.isEmpty() && !summary.cross_country.equals("0")){
            crossCountyRootLayout.setVisibility(View.VISIBLE);
            crossCountySummaryValue.setText(AppPresenter.getInstance().getDF().format(Double.parseDouble(summary.cross_country) / 3600D));
        } else {
            crossCountyRootLayout.setVisibility(View.GONE);
        }
        // The multi_pilot value fills the row bound to mccRootLayout and mccValue.
        if(summary.multi_pilot != null && !summary.multi_pilot.isEmpty() && !summary.multi_pilot.equals("0")){
            mccRootLayout.setVisibility(View.VISIBLE);
            mccValue.setText(AppPresenter.getInstance().getDF().format(Double.parseDouble(summary.multi_pilot) / 3600D));
        } else {
            mccRootLayout.setVisibility(View.GONE);
        }
        if(summary.pic != null && !summary.pic.isEmpty() && !summary.pic.equals("0")){
            picRootLayout.setVisibility(View.VISIBLE);
            picSummaryValue.setText(AppPresenter.getInstance().getDF().format(Double.parseDouble(summary.pic) / 3600D));
        } else {
            picRootLayout.setVisibility(View.GONE);
        }
        if(summary.xc_as_pic != null && !summary.xc_as_pic.isEmpty() && !summary.xc_as_pic.equals("0")){
            xcRootLayout.setVisibility(View.VISIBLE);
            xcSummaryValue.setText(AppPresenter.getInstance().getDF().format(Double.parseDouble(summary.xc_as_pic) / 3600D));
        } else {
            xcRootLayout.setVisibility(View.GONE);
        }
        // The engine-type breakdowns are numeric fields compared with > 0, so zero and negative
        // values hide the row. When single_engine_types is null, all five single-engine rows are
        // hidden.
        if(summary.single_engine_types != null && summary.single_engine_types.piston > 0){
            singleEnginePistonRootLayout.setVisibility(View.VISIBLE);
            singleEnginePistonSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.single_engine_types.piston / 3600D));
        } else {
            singleEnginePistonRootLayout.setVisibility(View.GONE);
        }
        if(summary.single_engine_types != null && summary.single_engine_types.electric > 0){
            singleEngineElectricRootLayout.setVisibility(View.VISIBLE);
            singleEngineElectricSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.single_engine_types.electric / 3600D));
        } else {
            singleEngineElectricRootLayout.setVisibility(View.GONE);
        }
        if(summary.single_engine_types != null && summary.single_engine_types.rocket > 0){
            singleEngineRocketRootLayout.setVisibility(View.VISIBLE);
            singleEngineRocketSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.single_engine_types.rocket / 3600D));
        } else {
            singleEngineRocketRootLayout.setVisibility(View.GONE);
        }
        if(summary.single_engine_types != null && summary.single_engine_types.turboprop_turboshaft > 0){
            singleEngineTurboRootLayout.setVisibility(View.VISIBLE);
            singleEngineTurboSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.single_engine_types.turboprop_turboshaft / 3600D));
        } else {
            singleEngineTurboRootLayout.setVisibility(View.GONE);
        }
        if(summary.single_engine_types != null && summary.single_engine_types.jet > 0){
            singleEngineJetRootLayout.setVisibility(View.VISIBLE);
            singleEngineJetSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.single_engine_types.jet / 3600D));
        } else {
            singleEngineJetRootLayout.setVisibility(View.GONE);
        }

        // The multi-engine rows follow the same rule in a different order; the order has no effect
        // because each row is set on its own.
        if(summary.multi_engine_types != null && summary.multi_engine_types.piston > 0){
            multiEnginePistonRootLayout.setVisibility(View.VISIBLE);
            multiEnginePistonSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.multi_engine_types.piston / 3600D));
        } else {
            multiEnginePistonRootLayout.setVisibility(View.GONE);
        }
        if(summary.multi_engine_types != null && summary.multi_engine_types.turboprop_turboshaft > 0){
            multiEngineTurboRootLayout.setVisibility(View.VISIBLE);
            multiEngineTurboSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.multi_engine_types.turboprop_turboshaft / 3600D));
        } else {
            multiEngineTurboRootLayout.setVisibility(View.GONE);
        }
        if(summary.multi_engine_types != null && summary.multi_engine_types.jet > 0){
            multiEngineJetRootLayout.setVisibility(View.VISIBLE);
            multiEngineJetSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.multi_engine_types.jet / 3600D));
        } else {
            multiEngineJetRootLayout.setVisibility(View.GONE);
        }
        if(summary.multi_engine_types != null && summary.multi_engine_types.electric > 0){
            multiEngineElectricRootLayout.setVisibility(View.VISIBLE);
            multiEngineElectricSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.multi_engine_types.electric / 3600D));
        } else {
            multiEngineElectricRootLayout.setVisibility(View.GONE);
        }
        if(summary.multi_engine_types != null && summary.multi_engine_types.rocket > 0){
            multiEngineRocketRootLayout.setVisibility(View.VISIBLE);
            multiEngineRocketSummaryValue.setText(AppPresenter.getInstance().getDF().format(summary.multi_engine_types.rocket / 3600D));
        } else {
            multiEngineRocketRootLayout.setVisibility(View.GONE);
        }
        if(summary.night != null && !summary.night.isEmpty() && !summary.night.equals("0")){
            nightRootLayout.setVisibility(View.VISIBLE);
            nightSummaryValue.setText(AppPresenter.getInstance().getDF().format(Double.parseDouble(summary.night) / 3600D));
        } else {
            nightRootLayout.setVisibility(View.GONE);
        }
        if(summary.ifr != null && !summary.ifr.isEmpty() && !summary.ifr.equals("0")){
            ifrRootLayout.setVisibility(View.VISIBLE);
            ifrSummaryValue.setText(AppPresenter.getInstance().getDF().format(Double.parseDouble(summary.ifr) / 3600D));
        } else {
            ifrRootLayout.setVisibility(View.GONE);
        }
        if(summary.dual != null && !summary.dual.isEmpty() && !summary.dual.equals("0")){
            dualRootLayout.setVisibility(View.VISIBLE);
            dualSummaryValue.setText(AppPresenter.getInstance().getDF().format(Double.parseDouble(summary.dual) / 3600D));
        } else {
            dualRootLayout.setVisibility(View.GONE);
        }
        if(summary.instructor != null && !summary.instructor.isEmpty() && !summary.instructor.equals("0")){
            instructorRootLayout.setVisibility(View.VISIBLE);
            instructorSummaryValue.setText(AppPresenter.getInstance().getDF().format(Double.parseDouble(summary.instructor) / 3600D));
        } else {
            instructorRootLayout.setVisibility(View.GONE);
        }
        // Day and night landing and take-off counts use the absent-or-zero rule but show the
        // string as received, with no division.
        if(summary.landings_day != null && !summary.landings_day.isEmpty() && !summary.landings_day.equals("0")){
            landingDaysRootLayout.setVisibility(View.VISIBLE);
            landingDaysSummaryValue.setText(summary.landings_day);
        } else {
            landingDaysRootLayout.setVisibility(View.GONE);
        }
        if(summary.takeoffs_day != null && !summary.takeoffs_day.isEmpty() && !summary.takeoffs_day.equals("0")){
            takeOffDaysRootLayout.setVisibility(View.VISIBLE);
            takeOffDaysSummaryValue.setText(summary.takeoffs_day);
        } else {
            takeOffDaysRootLayout.setVisibility(View.GONE);
        }
        if(summary.takeoffs_night != null && !summary.takeoffs_night.isEmpty() && !summary.takeoffs_night.equals("0")){
            takeOffNightRootLayout.setVisibility(View.VISIBLE);
            takeOffNightSummaryValue.setText(summary.takeoffs_night);
        } else {
            takeOffNightRootLayout.setVisibility(View.GONE);
        }
        if(summary.landings_night != null && !summary.landings_night.isEmpty() && !summary.landings_night.equals("0")){
            landingNightRootLayout.setVisibility(View.VISIBLE);
            landingNightSummaryValue.setText(summary.landings_night);
        } else {
            landingNightRootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onErrorReceivingSummary(String error) {
        // Shows the filter button again so the user can retry, and shows a fixed message while the
        // previous values stay on screen.
        showLoading(false);
        Toast.makeText(activity, R.string.error_receiving_summary, Toast.LENGTH_SHORT).show();
    }
}
