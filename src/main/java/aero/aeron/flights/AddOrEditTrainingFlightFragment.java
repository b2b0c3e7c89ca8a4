/*
 * Shows a form for adding a new training flight or editing an existing one, chosen by the fragment
 * arguments. Date, time and type come from picker dialogs and a popup menu, and their callbacks
 * set the picked flags; durations are typed as hours and minutes. On submit the form is validated
 * and turned into a TripModel. New flights are posted through Retrofit and then stored locally by
 * FlightsInsertAsync, which reports back through onFlightInserted. Edits go through
 * FlightsPresenter, which reports back through onDataSendResult. Each of these success paths
 * closes the screen with onBackPressed.
 */
package aero.aeron.flights;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.MCallback;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.AircraftModel;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.ApproachModel;
import aero.aeron.api.models.ChargeTypeModel;
import aero.aeron.api.models.CurrenciesModel;
import aero.aeron.api.models.FlightRulesModel;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.FlightModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.dialogs.DatePicker;
import aero.aeron.dialogs.DatePickerListener;
import aero.aeron.dialogs.TimePickerListener;
import aero.aeron.flights.stuff.FlightBeanForRecyclerView;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.TimeUtils;
import aero.aeron.utils.UIUtils;
import aero.aeron.utils.Utils;
import aero.aeron.views.ButtonWithLoader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

/**
 * Implements the picker listeners to receive the chosen date and time, and the flight listener
 * interfaces to learn when a save or a local insert has finished.
 */
public class AddOrEditTrainingFlightFragment extends Fragment implements DatePickerListener,
        TimePickerListener,
        FlightsInsertResultListener, FlightsListener {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.btn_enter)
    ImageView btnEnter;

    @BindView(R.id.tv_date)
    TextView textViewDate;
    @BindView(R.id.tv_time)
    TextView textViewTime;
    @BindView(R.id.tv_type)
    TextView textViewType;

    @BindView(R.id.et_duration_hh)
    EditText editTextDuration_HH;
    @BindView(R.id.et_duration_mm)
    EditText editTextDuration_MM;
    @BindView(R.id.et_instrument_time_hh)
    EditText editTextInstrumentTime_HH;
    @BindView(R.id.et_instrument_time_mm)
    EditText editTextInstrumentTime_MM;
    @BindView(R.id.et_other_type)
    EditText editTextTypeOther;

    @BindView(R.id.add_training_flight)
    ButtonWithLoader btnAddTrainingFlight;

    /**
     * Date and time handed to the pickers when they reopen; onCreate seeds them from the current
     * clock, and on submit the time is joined with the shown date.
     */
    private String date;
    private String time;
    /**
     * Values to submit, filled by formData; they keep their last values between attempts and are
     * read only after formData returns true.
     */
    private String dateToSend;
    private String timeToSend;
    private String typeToSend;
    private String typeOther;

    private long durationTimeToSend;
    private long instrumentTimeToSend;
    private boolean isInAddMode;

    private FlightBeanForRecyclerView flightBeanForRecyclerView;
    private MainActivity activity;
    private Resources resources;
    /**
     * Set by the pickers, by showOtherTypeView or by setDataIntoFields; formData refuses to submit
     * until all three are true.
     */
    private boolean timePicked = false;
    private boolean datePicked = false;
    private boolean typePicked = false;
    /**
     * The single local insert task, kept so it can be cancelled before a new insert starts or when
     * the view is destroyed.
     */
    private FlightsInsertAsync flightsInsertAsync;

    @OnClick(R.id.btn_back)
    void btnBackClicked() {
        activity.onBackPressed();
    }

    @OnClick(R.id.add_training_flight)
    void btnAddTrainingFlightClicked() {
        addTrainingFlight();
    }

    @OnClick(R.id.ll_pick_date)
    void linearLayoutPickDateClicked() {
        pickDate();
    }

    @OnClick(R.id.ll_pick_time)
    void linearLayoutPickTimeClicked() {
        pickTime();
    }

    @OnClick(R.id.ll_type_picker)
    void linearLayoutTypePickerClicked() {
        pickType();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar calendar = Calendar.getInstance();
        // Calendar months count from zero, so the plus one turns March (2) into 3; the parts are
        // not zero-padded.
        date = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
        time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, isInAddMode stays false and no flight bean is read.
        Bundle args = getArguments();
        if (args != null) {
            isInAddMode = args.getBoolean("IS_ADD_MODE");
            if (!isInAddMode) {
                // The flight being edited; it fills the form in setDataIntoFields and supplies the
                // id sent with the edit.
                flightBeanForRecyclerView = args.getParcelable("trip_args");
            }
        }
        View rootView = inflater.inflate(R.layout.fragment_add_training_flight, container, false);
        ButterKnife.bind(this, rootView);
        activity = (MainActivity) getActivity();
        activity.showMenu(false);
        // Registers this fragment with the presenter so that edit results come back through
        // onDataSendResult.
        FlightsPresenter.getInstance().attach(this, activity);
        resources = activity.getResources();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding so the views exist; in add mode the bean is null and the fields keep
        // their layout defaults.
        setDataIntoFields(flightBeanForRecyclerView);
        toolbarInit();
        btnAddTrainingFlight.setButtonText(isInAddMode ? resources.getString(R.string.add)
                : resources.getString(R.string.save_button_title));
    }

    private void toolbarInit() {
        toolbarTitle.setText(isInAddMode ? resources.getString(R.string.add_training_flight_title)
                : resources.getString(R.string.edit_training_flight_title));
        btnEnter.setVisibility(View.GONE);
        btnBack.setImageDrawable(resources.getDrawable(R.drawable.ic_close_w));
    }

    private void setDataIntoFields(FlightBeanForRecyclerView flightBeanForRecyclerView) {
        if (flightBeanForRecyclerView == null) {
            return;
        }
        // Date and time both come from the same simulator timestamp, shown in UTC or local time
        // per the activity setting; the date is kept in the dd MMM yyyy form that formData later
        // parses.
        date = TimeUtils.convertUTCTimeDate(flightBeanForRecyclerView.getSimulatorDate(), activity.isUtc(), "dd MMM yyyy");
        textViewDate.setText(date);
        textViewDate.setTextColor(resources.getColor(R.color.black));
        textViewDate.setAllCaps(true);

        time = TimeUtils.convertUTCTimeDate(flightBeanForRecyclerView.getSimulatorDate(), activity.isUtc(), null);
        textViewTime.setText(TimeUtils.setUTCSuffix(time, activity.isUtc()));
        textViewTime.setTextColor(resources.getColor(R.color.black));
        textViewTime.setAllCaps(true);

        String type = flightBeanForRecyclerView.getSimulatorType();
        // The stored type is compared with the localized "other" label to decide whether the
        // free-text field is shown.
        boolean isTypeOther = type.equals(resources.getString(R.string.type_other));
        textViewType.setTextColor(resources.getColor(R.color.black));
        // showOtherTypeView clears the free-text field, so the stored text must be set after this
        // call, not before.
        showOtherTypeView(isTypeOther);
        editTextTypeOther.setText(flightBeanForRecyclerView.getSimulatorTypeText());
        textViewType.setText(type);
        // Stored durations are split into hour and minute parts for the two pairs of inputs.
        GeneralUtils.setTextsDuration(TimeUtils.getLongsTimeMass(flightBeanForRecyclerView.getSimulatorTime()),
                editTextDuration_HH, editTextDuration_MM);
        GeneralUtils.setTextsDuration(TimeUtils.getLongsTimeMass(flightBeanForRecyclerView.getInstrumentTime()),
                editTextInstrumentTime_HH, editTextInstrumentTime_MM);
        // Marks all three choices as made, so an existing flight can be saved without picking them
        // again.
        timePicked = datePicked = typePicked = true;
    }

    private void addTrainingFlight() {
        UIUtils.hideKeyboard(activity);
        // Validation fills the values to submit; nothing is sent and the spinner is not started
        // when it fails.
        if (!formData()) {
            return;
        }
        btnAddTrainingFlight.showProgress(true);

        // The token is read from shared preferences and is null if none was stored.
        TripModel addTrip = new TripModel(getToken(getContext()), 1, dateToSend, durationTimeToSend, instrumentTimeToSend,
                typeToSend, typeOther);
        // Edits reuse the flight's inner id and go through the presenter, whose answer arrives in
        // onDataSendResult.
        if (!isInAddMode) {
            addTrip.setId(flightBeanForRecyclerView.getInnerId());
            FlightsPresenter.getInstance().sendData(addTrip, !isInAddMode);
        } else {

            // New flights are posted directly, and the server's copy of the trip is then stored
            // locally.
            RetrofitInstance.get().saveFlight(addTrip).enqueue(new MCallback<FlightModel>() {
                @Override
                protected void onSuccess(FlightModel flightModel) {
                    TripModel tripModelForInsert = flightModel.data;
                    // The server date string is turned into a timestamp through the presenter and
                    // saved as the trip start before the local insert.
                    String serverTimeNewDate = tripModelForInsert.getSimulator_date();
                    long parseLocalTimeNewDate = FlightsPresenter.getInstance().parseDate(serverTimeNewDate);
                    tripModelForInsert.setTripTimeStart(parseLocalTimeNewDate);
                    insertData(tripModelForInsert);
                }

                @Override
                protected void onFinally() {
                    // Runs after both success and failure, so the spinner stops either way;
                    // onFlightInserted stops it again once the insert ends.
                    btnAddTrainingFlight.showProgress(false);
                }

                @Override
                protected void onFailure(String message) {
                    showToast(message);
                }
            });
        }
    }

    private boolean formData() {
        // Date, time and type must each have been chosen, either through a picker or by loading an
        // existing flight.
        if (!timePicked || !datePicked || !typePicked) {
            showToast(resources.getString(R.string.empty_fields));
            return false;
        }
        // Joins the shown date and the picked time through the text_space_text format, parses the
        // result as dd MMM yyyy HH:mm in UTC or local time, and re-formats it as yyyy-MM-dd
        // HH:mm:ss with the flag set to true; if parsing fails, the joined display string is sent
        // unchanged.
        dateToSend = String.format(resources.getString(R.string.text_space_text), textViewDate.getText().toString(), time);
        Date dateLocal = FlightsPresenter.getInstance().parseStringToDate("dd MMM yyyy HH:mm",
                dateToSend, activity.isUtc());
        if (dateLocal != null) {
            dateToSend = FlightsPresenter.getInstance().parseLongToString("yyyy-MM-dd HH:mm:ss",
                    dateLocal.getTime(), true);
        }
        durationTimeToSend = prepareDurations(editTextDuration_HH, editTextDuration_MM);
        instrumentTimeToSend = prepareDurations(editTextInstrumentTime_HH, editTextInstrumentTime_MM);
        // Instrument time may not exceed the total: with 1:30 total (5400 s) and 2:00 instrument
        // (7200 s) the check fails, and the instrument fields are reset to 1:30 before returning
        // false.
        if (instrumentTimeToSend > durationTimeToSend) {
            showToast(resources.getString(R.string.instrument_time_error));
            GeneralUtils.setTextsDuration(TimeUtils.getLongsTimeMass(durationTimeToSend), editTextInstrumentTime_HH, editTextInstrumentTime_MM);
            return false;
        }
        typeToSend = textViewType.getText().toString();
        // Only the "other" type requires the free text, which must not be blank, and only then is
        // typeOther read.
        if (typeToSend.equals(resources.getString(R.string.type_other))) {
            if (GeneralUtils.isNullOrEmpty(editTextTypeOther.getText().toString())) {
                showToast(resources.getString(R.string.empty_fields));
                return false;
            } else {
                typeOther = editTextTypeOther.getText().toString();
            }
        }
        return true;
    }

    private long prepareDurations(EditText editText_HH, EditText editText_MM) {

        // Blank parts count as "00", so hours "1" with blank minutes give 3600, and hours "1" with
        // minutes "30" give 5400.
        String durationHH = !GeneralUtils.isNullOrEmpty(editText_HH.getText().toString()) ?
                editText_HH.getText().toString() :
                "00";
        String durationMM = !GeneralUtils.isNullOrEmpty(editText_MM.getText().toString()) ?
                editText_MM.getText().toString() :
                "00";
        // переводим в секунды
        long duration = GeneralUtils.stringLongParser(durationHH) * 60 * 60 + GeneralUtils.stringLongParser(durationMM) * 60;
        return duration;
    }

    private void insertData(TripModel tripModel) {

        // A null server payload is ignored, and the screen then stays open.
        if (tripModel == null) return;
        // Cancels and drops any earlier insert task first, so only the newest insert is left to
        // report back.
        if (flightsInsertAsync != null) {
            if (!flightsInsertAsync.isCancelled()) {
                flightsInsertAsync.cancel(true);
            }
            flightsInsertAsync = null;
        }
        flightsInsertAsync = new FlightsInsertAsync(tripModel, this);
        // When the task finishes it calls onFlightInserted on this fragment, which closes the
        // screen.
        flightsInsertAsync.execute();
    }

    private void pickDate() {
        Bundle args = new Bundle();
        args.putString("date_args", date);
        // The shared DatePicker dialog gets type 0 together with the date listener here, while
        // createTimeDialog passes 1 together with the time listener.
        args.putInt("type_args", 0);
        // Dates after today cannot be chosen for training flights.
        args.putBoolean("can_be_bigger_than_current", true);
        DatePicker datePicker = new DatePicker();
        datePicker.setArguments(args);
        datePicker.setListener(this);
        datePicker.show(activity.getSupportFragmentManager(), "datePicker");
    }

    private void pickTime() {
        // Reopens the dialog seeded with the last chosen time, or the clock time from onCreate.
        createTimeDialog(time, 1);
    }

    private void createTimeDialog(String timeArgs, int pickType) {
        Bundle args = new Bundle();
        args.putString("time_args", timeArgs);
        args.putInt("type_args", pickType);
        DatePicker timePicker = new DatePicker();
        timePicker.setArguments(args);
        timePicker.setTimePickerListener(this);
        timePicker.show(activity.getSupportFragmentManager(), "timePicker");
    }

    private void pickType() {
        // The popup is anchored to the type label; each item writes its text into that label,
        // which formData later reads as the type to send.
        PopupMenu popupMenu = new PopupMenu(getContext(), textViewType);
        popupMenu.inflate(R.menu.training_type_flights);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                textViewType.setTextColor(resources.getColor(R.color.black));
                switch (item.getItemId()) {
                    case R.id.fntp1:
                        textViewType.setText(resources.getString(R.string.fntp1));
                        popupMenu.dismiss();
                        showOtherTypeView(false);
                        return true;
                    case R.id.fntp2:
                        textViewType.setText(resources.getString(R.string.fntp2));
                        popupMenu.dismiss();
                        showOtherTypeView(false);
                        return true;
                    case R.id.other:
                        textViewType.setText(resources.getString(R.string.type_other));
                        popupMenu.dismiss();
                        showOtherTypeView(true);
                        return true;
                    default:
                        return false;
                }
            }
        });
        popupMenu.show();
    }

    private void showOtherTypeView(boolean isShow) {
        typePicked = true;
        // Any choice clears the free text, and the field is shown and focused only for "other".
        editTextTypeOther.setText("");
        editTextTypeOther.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (isShow) editTextTypeOther.requestFocus();
    }

    @Override
    public void onDatePicked(String date) {
        datePicked = true;
        this.date = date;
        textViewDate.setText(TimeUtils.changeFormatDate(date, "yyyy-MM-dd", "dd MMM yyyy"));
        textViewDate.setTextColor(resources.getColor(R.color.black));
        textViewDate.setAllCaps(true);
    }

    @Override
    public void onTimePicked(String time, boolean isCorrectTime) {
        // An incorrect time only raises a warning; it is still stored, shown and counted as
        // picked.
        if (!isCorrectTime) {
            showToast(resources.getString(R.string.time_error));
        }
        timePicked = true;
        this.time = time;
        textViewTime.setText(TimeUtils.setUTCSuffix(time, activity.isUtc()));
        textViewTime.setTextColor(resources.getColor(R.color.black));
        textViewTime.setAllCaps(true);
    }

    @Override
    public void onFlightInserted() {
        btnAddTrainingFlight.showProgress(false);
        activity.onBackPressed();
    }

    private String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        String token = sharedPreferences.getString("TOKEN", null);
        return token;
    }

    private void showToast(String message) {
        // Callbacks can arrive after the fragment is detached, when there is no context to show a
        // toast with.
        if (getContext() == null) return;
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDataSendResult(boolean success, Response<FlightModel> saveFlightResponse) {
        // Presenter callbacks may arrive off the main thread, so UI work is posted to it. On
        // failure, the spinner stops and the body's error message is shown, or a general one
        // when there is none.
        if (!success) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnAddTrainingFlight.showProgress(false);
                    if (saveFlightResponse.body() != null && saveFlightResponse.body().error != null
                            && saveFlightResponse.body().error.msg != null) {
                        Toast.makeText(activity, Utils.getTranslatedString(activity,
                                saveFlightResponse.body().error.msg), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } else {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btnAddTrainingFlight.showProgress(false);
                    activity.onBackPressed();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels a pending local insert once the view is gone, so the task's completion is not
        // delivered back to this screen.
        if (flightsInsertAsync != null) {
            if (!flightsInsertAsync.isCancelled()) {
                flightsInsertAsync.cancel(true);
            }
            flightsInsertAsync = null;
        }
    }

    @Override
    public void setDraftTripData(TripModel draft, List<MyAircraftListRetrofitModel.MyAircraft> myAircraftList, List<AircraftModel> allAircrafts, List<ManufacturersModelList.Manufacturers> manufacturers, List<PaxRetrofitResponse.Pax> paxList, List<RoleModelList.RoleModel> roleList, List<PaxRetrofitResponse.Pax> allCrewmembers, List<PaxRetrofitResponse.Pax> clientList, List<CurrenciesModel.Currency> currencyList, List<AirportsListModel.AirportModel> airportList, List<ChargeTypeModel.ChargeType> chargeTypeList, List<ApproachModel.Approach> approachList, List<FlightRulesModel.FlightRule> flightRuleList) {

    }

}
