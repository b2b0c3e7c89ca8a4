/*
 * Android fragment that shows a flight plan template form, fills it from a template passed in the
 * arguments, checks the entered values, and then either opens a preview or saves the template to
 * the server and the local database. It can also delete an existing template. After the view is
 * created, unpackBundle supplies templateFPL, loadTemplate copies it into the shared String and
 * int fields and the views, and textWatchersInit attaches the listeners. The save and preview
 * clicks set action and start a validation chain: checkRequiredData, checkOtherFields, checkBoxes,
 * formData, chooseAction. Each step reads views into the same fields and returns at the first
 * failure, so a later step runs only when every earlier one has passed.
 */
package aero.aeron.more.fpl;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.MCallback;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.TemplateFPLResponse;
import aero.aeron.dialogs.DatePicker;
import aero.aeron.dialogs.TimePickerListener;
import aero.aeron.flights.FlightsPresenter;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.TimeUtils;
import aero.aeron.utils.async.AsyncWorker;
import aero.aeron.views.ButtonWithLoader;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import retrofit2.Call;

/**
 * Implements TimePickerListener so the DatePicker dialog opened by pickTime can report the chosen
 * EOBT back through onTimePicked. The fragment instance owns all form state in plain fields, and
 * those fields outlive its views. When the view is rebuilt after a preview, loadTemplate refills
 * the new views from the template that formData last built.
 */
public class AddEditTemplateFPLFragment extends Fragment implements TimePickerListener {

    /**
     * Each String mirrors one form value as last loaded or validated. A failed check sets the
     * offending field to null before returning. cruisingSpeedTotal is read from the template only
     * while it is null, and it is rebuilt in checkRequiredData only when both unit and speed are
     * present.
     */
    private String aircraftIdentification, flightRules, typeOfFlight, numberOfAircraft, typeOfAircraft, wakeTurbulenceCat,
            equipmentBeforeSlash, equipmentAfterSlash, departureAerodrome, eobtTime, cruisingSpeed,
            levelUnit, level, route, destinationAerodrome, altnAerodrome, altnAerodrome2, otherInfo,
            personsOnBoard, dinghiesNumber, dinghiesCapacity, dinghiesColour, aircraftColourMarkings, remarks, pilotCommand, filedBy,
            totalEetHH, totalEetMM, cruisingSpeedUnit, enduranceHH, enduranceMM, totalEetTime, enduranceTime, equipment, cruisingSpeedTotal;
    /**
     * onCreate fills these five lists from string-array resources, and spinnerInit copies one of
     * them, chosen by identifier, into the popup menu as its items.
     */
    private ArrayList<String> arrayListFlightRules = new ArrayList<>();
    private ArrayList<String> arrayListTypeOfFlight = new ArrayList<>();
    private ArrayList<String> arrayListWakeTurbulence = new ArrayList<>();
    private ArrayList<String> arrayListCruisingUnit = new ArrayList<>();
    private ArrayList<String> arrayListLevelUnit = new ArrayList<>();
    /**
     * Strings cached in onCreate. selectType, selectTime and unit are the placeholder texts the
     * pickers show, and checkRequiredData compares picker text against them to detect that nothing
     * was chosen. time seeds the time picker and is later replaced by the template's EOBT or by
     * the picked value.
     */
    private String emptyError, nothingChoosen, selectType, selectTime, errorAeroLength, unit, vfr, errorTimeFormat, time;
    /**
     * The single popup menu currently open; spinnerInit dismisses it before building a new one, so
     * at most one popup is held at a time.
     */
    private PopupMenu popupMenu;
    /**
     * These views are bound by ButterKnife in onCreateView and only hold the current view
     * hierarchy's widgets after that call.
     */
    @BindView(R.id.title)
    TextView toolbarTitle;
    @BindView(R.id.tv_flight_rules_title)
    TextView textViewFlightRulesTitle;
    @BindView(R.id.tv_flight_rules)
    TextView textViewFlightRules;
    @BindView(R.id.ll_flight_rules_spinner)
    LinearLayout flightRulesSpinner;
    @BindView(R.id.tv_type_flight_title)
    TextView textViewTypeFlightTitle;
    @BindView(R.id.tv_type_flight)
    TextView textViewTypeFlight;
    @BindView(R.id.ll_type_of_flight_spinner)
    LinearLayout typeFlightSpinner;
    @BindView(R.id.tv_wake_turbulence_title)
    TextView textViewWakeTurbulenceTitle;
    @BindView(R.id.tv_wake_turbulence)
    TextView textViewWakeTurbulence;
    @BindView(R.id.ll_turbulence_cat_spinner)
    LinearLayout turbulenceCatSpinner;
    @BindView(R.id.tv_eobt_title)
    TextView textViewEobtTitle;
    @BindView(R.id.tv_eobt_time)
    TextView textViewEobtTime;
    @BindView(R.id.ll_eobt_spinner)
    LinearLayout eobtSpinner;
    @BindView(R.id.tv_cruising_speed_unit)
    TextView textViewCruisingUnit;
    @BindView(R.id.ll_unit_cruising_speed)
    LinearLayout unitCruisingSpeedSpinner;
    @BindView(R.id.tv_level_unit)
    TextView textViewLevelUnit;
    @BindView(R.id.ll_unit_level)
    LinearLayout unitLevelSpinner;
    @BindView(R.id.et_remarks)
    EditText editTextRemarks;
    @BindView(R.id.et_aircraft_identification)
    EditText editTextAircraftIdentification;
    @BindView(R.id.et_number_of_aircraft)
    EditText editTextNumberOfAircraft;
    @BindView(R.id.et_type_of_aircraft)
    EditText editTextTypeOfAircraft;
    @BindView(R.id.et_equipment)
    EditText editTextEquipment;
    @BindView(R.id.et_equipment_after_slash)
    EditText editTextEquipmentAfterSlash;
    @BindView(R.id.et_departure_aerodrome)
    EditText editTextDepartureAerodrome;
    @BindView(R.id.et_cruising_speed)
    EditText editTextCruisingSpeed;
    @BindView(R.id.et_level)
    EditText editTextLevel;
    @BindView(R.id.et_route)
    EditText editTextRoute;
    @BindView(R.id.et_destination_aerodrome)
    EditText editTextDestinationAerodrome;
    @BindView(R.id.et_total_eet_hh)
    EditText editTextTotalEetHH;
    @BindView(R.id.et_total_eet_mm)
    EditText editTextTotalEetMM;
    @BindView(R.id.et_altn_aerodrome)
    EditText editTextAlthAerodrome;
    @BindView(R.id.et_2nd_altn_aerodrome)
    EditText editTextAlthAerodrome2;
    @BindView(R.id.et_other_info)
    EditText editTextOtherInfo;
    @BindView(R.id.et_endurance_hh)
    EditText editTextEnduranceHH;
    @BindView(R.id.et_endurance_mm)
    EditText editTextEnduranceMM;
    @BindView(R.id.et_person_on_board)
    EditText editTextPersonOnBoard;
    @BindView(R.id.et_number)
    EditText editTextNumber;
    @BindView(R.id.et_capacity)
    EditText editTextCapacity;
    @BindView(R.id.et_colour)
    EditText editTextColour;
    @BindView(R.id.et_aircraft_colour_marking)
    EditText editTextAircraftColourMarking;
    @BindView(R.id.et_pilot_in_command)
    EditText editTextPilotCommand;
    @BindView(R.id.et_filed_by)
    EditText editTextFiledBy;
    @BindView(R.id.cb_light)
    CheckBox checkBoxLight;
    @BindView(R.id.cb_fluores)
    CheckBox checkBoxFluores;
    @BindView(R.id.cb_emergency_uhf)
    CheckBox checkBoxEmergencyUhf;
    @BindView(R.id.cb_emergency_vhf)
    CheckBox checkBoxEmergencyVhf;
    @BindView(R.id.cb_elt)
    CheckBox checkBoxElt;
    @BindView(R.id.cb_polar)
    CheckBox checkBoxPolar;
    @BindView(R.id.cb_desert)
    CheckBox checkBoxDesert;
    @BindView(R.id.cb_maritime)
    CheckBox checkBoxMaritime;
    @BindView(R.id.cb_jungle)
    CheckBox checkBoxJungle;
    @BindView(R.id.cb_cover)
    CheckBox checkBoxCover;
    @BindView(R.id.cb_survival_equipment)
    CheckBox checkBoxSurvivalEquipment;
    @BindView(R.id.cb_jackets)
    CheckBox checkBoxJackets;
    @BindView(R.id.cb_jackets_uhf)
    CheckBox checkBoxJacketsUhf;
    @BindView(R.id.cb_jackets_vhf)
    CheckBox checkBoxJacketsVhf;
    @BindView(R.id.show_preview)
    ButtonWithLoader buttonShowPreview;
    @BindView(R.id.save)
    ButtonWithLoader buttonSave;
    @BindView(R.id.delete_template)
    ButtonWithLoader deleteTemplateButton;
    @BindView(R.id.til_aircraft_identification)
    TextInputLayout textInputLayoutAircraftIdentification;
    @BindView(R.id.til_number_of_aircraft)
    TextInputLayout textInputLayoutNumberOfAircraft;
    @BindView(R.id.til_type_of_aircraft)
    TextInputLayout textInputLayoutTypeOfAircraft;
    @BindView(R.id.til_equipment)
    TextInputLayout textInputLayoutEquipment;
    @BindView(R.id.til_equipment_after_slash)
    TextInputLayout textInputLayoutEquipmentAfterSlash;
    @BindView(R.id.til_departure_aerodrome)
    TextInputLayout textInputLayoutDepartureAerodrome;
    @BindView(R.id.til_level)
    TextInputLayout textInputLayoutLevel;
    @BindView(R.id.til_route)
    TextInputLayout textInputLayoutRoute;
    @BindView(R.id.til_destination_aerodrome)
    TextInputLayout textInputLayoutDestinationAerodrome;
    @BindView(R.id.til_altn_aerodrome)
    TextInputLayout textInputLayoutAlthAerodrome;
    @BindView(R.id.til_2nd_altn_aerodrome)
    TextInputLayout textInputLayoutAlthAerodrome2;
    @BindView(R.id.til_person_on_board)
    TextInputLayout textInputLayoutPersonOnBoard;
    @BindView(R.id.til_number)
    TextInputLayout textInputLayoutNumber;
    @BindView(R.id.til_capacity)
    TextInputLayout textInputLayoutCapacity;
    @BindView(R.id.til_colour)
    TextInputLayout textInputLayoutColour;
    @BindView(R.id.til_aircraft_colour_marking)
    TextInputLayout textInputLayoutAircraftColourMarking;
    @BindView(R.id.til_remarks)
    TextInputLayout textInputLayoutRemarks;
    @BindView(R.id.til_pilot_in_command)
    TextInputLayout textInputLayoutPilotCommand;
    @BindView(R.id.til_filed_by)
    TextInputLayout textInputLayoutFiledBy;
    @BindView(R.id.til_cruising_speed)
    TextInputLayout textInputLayoutCruisingSpeed ;
    @BindView(R.id.til_other_info)
    TextInputLayout textInputLayoutOtherInfo;
    /**
     * Labels for the EET and endurance hour and minute pairs; those inputs have no
     * TextInputLayout, so errors are shown by recolouring these labels, and the second
     * setTextWatchers overload resets them.
     */
    @BindView(R.id.tv_eet)
    TextView textViewEet;
    @BindView(R.id.tv_endurance)
    TextView textViewEndurance;

    /**
     * Checkbox states as 0 or 1 ints; setCheckBoxes checks a box only when its value is exactly 1,
     * and getCheckBoxValue writes back 1 or 0.
     */
    private int emergencyRadioUhf, emergencyRadioVhf, emergencyRadioElt, survivalEquipment, survivalEquipmentPolar, survivalEquipmentDesert,
            survivalEquipmentMaritime, survivalEquipmentJungle, jackets, jacketsLight, jacketsFluores, jacketsUhf, jacketsVhf, dinghiesCover;
    /**
     * SAVE and TYPE_OF_FLIGHT share the value 1 without clashing, because SAVE is only compared
     * with action in chooseAction while the picker codes are only compared with identifier in
     * spinnerInit.
     */
    private static final int SAVE = 1, FLIGHT_RULES = 0, TYPE_OF_FLIGHT = 1, WAKE_TURBULENCE_CAT = 2, CRUISING_SPEED = 3, LEVEL = 4;
    private static final int PREVIEW = 2;
    /**
     * Minimum length of an aerodrome entry, enforced for departure, destination and both
     * alternates; for example, a three-character entry is rejected with errorAeroLength.
     */
    private static final int AERODROME_SIZE = 4;
    //fpl
    private TemplateFPLResponse.FPL templateFPL;

    /**
     * Set to SAVE or PREVIEW by the button click before validation starts; chooseAction reads it
     * only after the whole chain has passed.
     */
    private int action;
    private Resources resources;

    /**
     * Upper bounds passed to checkTime for the hour and minute parts of EET and endurance; "24"
     * hours or "60" minutes are rejected.
     */
    private static final int HOURS_MAX = 23;
    private static final int MINUTES_MAX = 59;
    /**
     * Pending background jobs and network calls are kept so that a repeated request can cancel the
     * earlier one and onDestroyView can cancel whatever is still running.
     */
    private AsyncWorker<TemplateFPLResponse.FPL> asyncInsertFpl;
    private AsyncWorker<Void> asyncDeleteFpl;
    private MainActivity activity;
    /**
     * Template id copied in loadTemplate; the value 0 puts the screen in create mode. It is sent
     * back unchanged in formData and used as the key for server and database deletion.
     */
    private Integer id;
    private Call<BaseResponse> deleteFplCall;
    private Call<TemplateFPLResponse> saveFplCall;

    /**
     * Leaves the screen through the activity's back handling; nothing entered is kept.
     */
    @OnClick(R.id.back)
    void backClicked() {
        activity.onBackPressed();
    }

    /**
     * The flight rules, type of flight and wake turbulence pickers pass a separate title label,
     * which is reset to black when an item is chosen.
     */
    @OnClick(R.id.ll_flight_rules_spinner)
    void flightRulesClicked() {
        spinnerInit(textViewFlightRulesTitle, textViewFlightRules, flightRulesSpinner, FLIGHT_RULES);
    }

    @OnClick(R.id.ll_type_of_flight_spinner)
    void typeSpinnerClicked() {
        spinnerInit(textViewTypeFlightTitle, textViewTypeFlight, typeFlightSpinner, TYPE_OF_FLIGHT);
    }

    @OnClick(R.id.ll_turbulence_cat_spinner)
    void turbulenceSpinnerClicked() {
        spinnerInit(textViewWakeTurbulenceTitle, textViewWakeTurbulence, turbulenceCatSpinner, WAKE_TURBULENCE_CAT);
    }

    @OnClick(R.id.ll_eobt_spinner)
    void eobtSpinnerClicked() {
        pickTime();
    }

    /**
     * The cruising speed and level unit pickers pass the same TextView as both title and item,
     * since they have no separate title label to clear.
     */
    @OnClick(R.id.ll_unit_cruising_speed)
    void cruisingSpeedSpinnerClicked() {
        spinnerInit(textViewCruisingUnit, textViewCruisingUnit, unitCruisingSpeedSpinner, CRUISING_SPEED);
    }

    @OnClick(R.id.ll_unit_level)
    void levelSpinnerClicked() {
        spinnerInit(textViewLevelUnit, textViewLevelUnit, unitLevelSpinner, LEVEL);
    }

    /**
     * Deletion only starts after the user confirms in the dialog.
     */
    @OnClick(R.id.delete_template)
    void deleteTemplateClicked() {
        showDeleteTemplateDialog();
    }

    /**
     * Passes false, so the checks guarded by isSavingAsTemplate are skipped, while format and
     * length checks and the pairing rules for equipment and cruising speed still apply.
     */
    @OnClick(R.id.save)
    void saveClicked() {
        action = SAVE;
        checkRequiredData(false);
    }

    /**
     * Passes true, which turns on every required-field and empty-duration check before the preview
     * is built.
     */
    @OnClick(R.id.show_preview)
    void showPreviewClicked() {
        action = PREVIEW;
        checkRequiredData(true);
    }


    public AddEditTemplateFPLFragment() {
    }

    /**
     * Runs once per fragment instance before any view exists; it caches strings and fills the
     * picker lists that the click handlers later rely on.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MainActivity, otherwise this cast throws ClassCastException; later
        // code calls showMenu, addFragment, onBackPressed and getSupportFragmentManager on it.
        activity = (MainActivity) getActivity();
        resources = getResources();
        emptyError = resources.getString(R.string.empty_fields);
        nothingChoosen = resources.getString(R.string.nothing_choosen_error);
        selectType = resources.getString(R.string.select_type);
        selectTime = resources.getString(R.string.select_time);
        unit = resources.getString(R.string.unit);
        errorAeroLength = resources.getString(R.string.error_aero_length);
        vfr = resources.getString(R.string.vfr);
        errorTimeFormat = resources.getString(R.string.more_than);
        Calendar calendar = Calendar.getInstance();
        // Built from raw ints without zero padding, so 09:05 becomes "9:5"; it is only used as the
        // initial value for the time picker.
        time = calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
        String[] rulesArray = resources.getStringArray(R.array.flight_rules);
        arrayListFlightRules.addAll(Arrays.asList(rulesArray));
        String[] typeOfFlightArray = resources.getStringArray(R.array.type_of_flight);
        arrayListTypeOfFlight.addAll(Arrays.asList(typeOfFlightArray));
        String[] wakeTurbulenceArray = resources.getStringArray(R.array.wake_turbulence);
        arrayListWakeTurbulence.addAll(Arrays.asList(wakeTurbulenceArray));
        String[] cruisingSpeedUnitArray = resources.getStringArray(R.array.cruising_speed_unit);
        arrayListCruisingUnit.addAll(Arrays.asList(cruisingSpeedUnitArray));
        String[] levelUnitArray = resources.getStringArray(R.array.level_unit);
        arrayListLevelUnit.addAll(Arrays.asList(levelUnitArray));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before any bound field is touched, which is why it comes
        // straight after inflation and before the fragment returns the view.
        View view = inflater.inflate(R.layout.fragment_add_edit_fpl, container, false);
        ButterKnife.bind(this, view);
        activity.showMenu(false);
        return view;
    }

    /**
     * Order matters: unpackBundle must set templateFPL before loadTemplate reads it. The watchers
     * and AllCaps filters are added after loading, so the setText calls in loadTemplate neither
     * trigger them nor get their text uppercased.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        unpackBundle();
        loadTemplate();
        textWatchersInit();
    }

    /**
     * Free-text fields get the TextInputLayout overload, which adds uppercasing and error
     * clearing; the four duration fields get the TextView overload, which only resets the shared
     * label colour.
     */
    private void textWatchersInit() {
        setTextWatchers(editTextAircraftIdentification, textInputLayoutAircraftIdentification);
        setTextWatchers(editTextNumberOfAircraft, textInputLayoutNumberOfAircraft);
        setTextWatchers(editTextTypeOfAircraft, textInputLayoutTypeOfAircraft);
        setTextWatchers(editTextEquipment, textInputLayoutEquipment);
        setTextWatchers(editTextEquipmentAfterSlash, textInputLayoutEquipmentAfterSlash);
        setTextWatchers(editTextCruisingSpeed, textInputLayoutCruisingSpeed );
        setTextWatchers(editTextLevel, textInputLayoutLevel);
        setTextWatchers(editTextRoute, textInputLayoutRoute);
        setTextWatchers(editTextPersonOnBoard, textInputLayoutPersonOnBoard);
        setTextWatchers(editTextOtherInfo, textInputLayoutOtherInfo);
        setTextWatchers(editTextNumber, textInputLayoutNumber);
        setTextWatchers(editTextCapacity, textInputLayoutCapacity);
        setTextWatchers(editTextColour, textInputLayoutColour);
        setTextWatchers(editTextAircraftColourMarking, textInputLayoutAircraftColourMarking);
        setTextWatchers(editTextRemarks, textInputLayoutRemarks);
        setTextWatchers(editTextPilotCommand, textInputLayoutPilotCommand);
        setTextWatchers(editTextFiledBy, textInputLayoutFiledBy);
        setTextWatchers(editTextDepartureAerodrome, textInputLayoutDepartureAerodrome);
        setTextWatchers(editTextDestinationAerodrome, textInputLayoutDestinationAerodrome);
        setTextWatchers(editTextAlthAerodrome, textInputLayoutAlthAerodrome);
        setTextWatchers(editTextAlthAerodrome2, textInputLayoutAlthAerodrome2);
        setTextWatchers(editTextEnduranceHH, textViewEndurance);
        setTextWatchers(editTextEnduranceMM, textViewEndurance);
        setTextWatchers(editTextTotalEetHH, textViewEet);
        setTextWatchers(editTextTotalEetMM, textViewEet);
    }

    /**
     * Appends AllCaps to whatever filters the EditText already has instead of replacing them. For
     * example, one existing filter gives a new array of length 2 with AllCaps at index 1. Any edit
     * then clears the error that showError set on the matching layout.
     */
    private void setTextWatchers(EditText editText, TextInputLayout textInput) {
        InputFilter[] editFilters = editText.getFilters();
        InputFilter[] newFilters = new InputFilter[editFilters.length + 1];
        System.arraycopy(editFilters, 0, newFilters, 0, editFilters.length);
        newFilters[editFilters.length] = new InputFilter.AllCaps();
        editText.setFilters(newFilters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                textInput.setErrorEnabled(false);
                textInput.setError(null);
            }
        });
    }

    /**
     * Duration fields get no AllCaps filter; typing in either box of a pair resets the shared
     * label from the error colour to the light grey colour.
     */
    private void setTextWatchers (EditText editText, TextView textView) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Resources.getColor(int) is the single-argument form, which is deprecated on
                // newer API levels but still returns the colour.
                textView.setTextColor(resources.getColor(R.color.very_light_grey));
            }
        });
    }

    /**
     * Returns at once when there are no arguments, leaving the layout's defaults in place.
     * Otherwise it sets both the fields and the views from templateFPL. An id of 0 shows the
     * create title, hides delete and labels the save button as save-as-template.
     */
    private void loadTemplate() {
        if (templateFPL == null) return;
        id = templateFPL.getId();
        toolbarTitle.setText(id == 0 ? resources.getString(R.string.create_fpl) : resources.getString(R.string.edit_flight_plan));
        deleteTemplateButton.setVisibility(id == 0 ? View.GONE : View.VISIBLE);
        buttonSave.setButtonText(id == 0 ? resources.getString(R.string.save_as_template) : resources.getString(R.string.save));
        aircraftIdentification = templateFPL.getAircraftIdentification();
        editTextAircraftIdentification.setText(aircraftIdentification);
        flightRules = templateFPL.getFlightRules();
        setPickersText(flightRules, textViewFlightRules, selectType);
        typeOfFlight = templateFPL.getTypeOfFlight();
        setPickersText(typeOfFlight, textViewTypeFlight, selectType);
        numberOfAircraft = templateFPL.getNumberOfAircraft();
        editTextNumberOfAircraft.setText(numberOfAircraft);
        typeOfAircraft = templateFPL.getTypeOfAircraft();
        editTextTypeOfAircraft.setText(typeOfAircraft);
        wakeTurbulenceCat = templateFPL.getWakeTurbulenceCat();
        setPickersText(wakeTurbulenceCat, textViewWakeTurbulence, selectType);
        equipment = templateFPL.getEquipment();
        // Equipment is stored as one "before/after" string. It is shown only when it splits into
        // exactly two parts. "SDG/C" fills both boxes, while "SDG" or "A/B/C" leave them empty,
        // and "SDG/" too, because split drops trailing empty strings.
        if (!GeneralUtils.isNullOrEmpty(equipment)) {
            String[] secondStep = equipment.split("/");
            if (secondStep.length == 2) {
                equipmentBeforeSlash = secondStep[0];
                equipmentAfterSlash = secondStep[1];
                editTextEquipment.setText(equipmentBeforeSlash);
                editTextEquipmentAfterSlash.setText(equipmentAfterSlash);
            }
        }
        departureAerodrome = templateFPL.getDepartureAerodrome();
        editTextDepartureAerodrome.setText(departureAerodrome);
        setEobtTime();
        // On the first load, cruisingSpeedTotal is null and is parsed from the template as "UNIT
        // SPEED" split on one space; for example, "N 0120" gives unit "N" and speed "0120". On
        // later loads, the parsed unit and speed fields are shown again instead.
        if (cruisingSpeedTotal == null) {
            cruisingSpeedTotal = templateFPL.getCruisingSpeed();
            if (!GeneralUtils.isNullOrEmpty(cruisingSpeedTotal)) {
                String[] split = cruisingSpeedTotal.split(" ");
                if (split.length == 2) {
                    cruisingSpeedUnit = split[0];
                    cruisingSpeed = split[1];
                    editTextCruisingSpeed.setText(cruisingSpeed);
                    textViewCruisingUnit.setText(cruisingSpeedUnit);
                    textViewCruisingUnit.setTextColor(resources.getColor(R.color.black));
                }
            }
        } else {
            editTextCruisingSpeed.setText(cruisingSpeed);
            textViewCruisingUnit.setText(cruisingSpeedUnit);
            textViewCruisingUnit.setTextColor(resources.getColor(R.color.black));
        }
        levelUnit = templateFPL.getLevelUnit();
        // An empty level unit shows the unit placeholder. The level input is hidden when the unit
        // equals the vfr string exactly; spinnerInit uppercases the picked title before making the
        // same comparison.
        setPickersText(levelUnit, textViewLevelUnit, unit);
        textInputLayoutLevel.setVisibility(vfr.equals(levelUnit) ? View.GONE : View.VISIBLE);
        level = templateFPL.getLevel();
        editTextLevel.setText(level);
        route = templateFPL.getRoute();
        editTextRoute.setText(route);
        destinationAerodrome = templateFPL.getDestinationAerodrome();
        editTextDestinationAerodrome.setText(destinationAerodrome);
        totalEetTime = templateFPL.getTotalEetTime();
        // Total EET arrives as a single "HH:MM" string and is spread over the two boxes;
        // splitTimeIntoTwo leaves them untouched if the format does not match.
        splitTimeIntoTwo(totalEetTime, editTextTotalEetHH, editTextTotalEetMM);
        altnAerodrome = templateFPL.getAltnAerodrome();
        editTextAlthAerodrome.setText(altnAerodrome);
        altnAerodrome2 = templateFPL.getAltnAerodrome2();
        editTextAlthAerodrome2.setText(altnAerodrome2);
        otherInfo = templateFPL.getOtherInfo();
        editTextOtherInfo.setText(otherInfo);
        enduranceTime = templateFPL.getEnduranceTime();
        splitTimeIntoTwo(enduranceTime, editTextEnduranceHH, editTextEnduranceMM);
        personsOnBoard = templateFPL.getPersonsOnBoard();
        editTextPersonOnBoard.setText(personsOnBoard);
        dinghiesNumber = templateFPL.getDinghiesNumber();
        editTextNumber.setText(dinghiesNumber);
        dinghiesCapacity = templateFPL.getDinghiesCapacity();
        editTextCapacity.setText(dinghiesCapacity);
        dinghiesColour = templateFPL.getDinghiesColour();
        editTextColour.setText(dinghiesColour);
        aircraftColourMarkings = templateFPL.getAircraftColourMarkings();
        editTextAircraftColourMarking.setText(aircraftColourMarkings);
        remarks = templateFPL.getRemarks();
        editTextRemarks.setText(remarks);
        pilotCommand = templateFPL.getPilotCommand();
        editTextPilotCommand.setText(pilotCommand);
        filedBy = templateFPL.getFiledBy();
        editTextFiledBy.setText(filedBy);
        // Checkbox flags are loaded last, after all text fields.
        setCheckBoxes();
    }

    /**
     * Fills the pair only when the text splits on ":" into exactly two parts: "01:30" fills "01"
     * and "30", while an empty string or "0130" changes nothing.
     */
    private void splitTimeIntoTwo(String time, EditText firstEdit, EditText secondEdit) {
        if (GeneralUtils.isNullOrEmpty(time)) return;
        String[] split = time.split(":");
        if (split.length == 2) {
            firstEdit.setText(split[0]);
            secondEdit.setText(split[1]);
        }
    }

    /**
     * An empty value shows preText in grey; a real value shows itself in black. checkRequiredData
     * depends on this, since it treats the placeholder text as "not chosen".
     */
    private void setPickersText(String enteredText, TextView textView, String preText) {
        boolean isNullOrEmpty = GeneralUtils.isNullOrEmpty(enteredText);
        textView.setText(isNullOrEmpty ? preText : enteredText);
        changePickerTextColor(!isNullOrEmpty, textView);
    }

    /**
     * The template's EOBT is passed through TimeUtils.convertUTCTime and also stored in time, so
     * the picker opens at the loaded value. It is displayed with a UTC suffix, or with the
     * selectTime placeholder when empty.
     */
    private void setEobtTime() {
        eobtTime = TimeUtils.convertUTCTime(templateFPL.getEobtTime(), true, null);
        time = eobtTime;
        boolean isNullOrEmpty = GeneralUtils.isNullOrEmpty(eobtTime);
        textViewEobtTime.setText(isNullOrEmpty ? selectTime : TimeUtils.setUTCSuffix(eobtTime, true));
        changePickerTextColor(!isNullOrEmpty, textViewEobtTime);
    }

    /**
     * Black marks a picker holding a real value, and light grey marks a placeholder; the error
     * colour is set separately by the check methods.
     */
    private void changePickerTextColor(boolean isChanged, TextView textView) {
        textView.setTextColor(isChanged ? resources.getColor(R.color.black) : resources.getColor(R.color.very_light_grey));
    }

    /**
     * Any value other than 1, including 0 or another number from the template, leaves the box
     * unchecked.
     */
    private void setCheckBoxes() {
        survivalEquipment = templateFPL.getSurvivalEquipment();
        checkBoxSurvivalEquipment.setChecked(survivalEquipment == 1);
        jackets = templateFPL.getJackets();
        checkBoxJackets.setChecked(jackets == 1);
        emergencyRadioUhf = templateFPL.getErUhf();
        checkBoxEmergencyUhf.setChecked(emergencyRadioUhf == 1);
        emergencyRadioVhf = templateFPL.getErVhf();
        checkBoxEmergencyVhf.setChecked(emergencyRadioVhf == 1);
        emergencyRadioElt = templateFPL.getErElt();
        checkBoxElt.setChecked(emergencyRadioElt == 1);
        survivalEquipmentPolar = templateFPL.getSePolar();
        checkBoxPolar.setChecked(survivalEquipmentPolar == 1);
        survivalEquipmentDesert = templateFPL.getSeDesert();
        checkBoxDesert.setChecked(survivalEquipmentDesert == 1);
        survivalEquipmentMaritime = templateFPL.getSeMaritime();
        checkBoxMaritime.setChecked(survivalEquipmentMaritime == 1);
        survivalEquipmentJungle = templateFPL.getSeJungle();
        checkBoxJungle.setChecked(survivalEquipmentJungle == 1);
        jacketsLight = templateFPL.getJaLight();
        checkBoxLight.setChecked(jacketsLight == 1);
        jacketsFluores = templateFPL.getJaFluores();
        checkBoxFluores.setChecked(jacketsFluores == 1);
        jacketsUhf = templateFPL.getJaUhf();
        checkBoxJacketsUhf.setChecked(jacketsUhf == 1);
        jacketsVhf = templateFPL.getJaVhf();
        checkBoxJacketsVhf.setChecked(jacketsVhf == 1);
        dinghiesCover = templateFPL.getDinghiesCover();
        checkBoxCover.setChecked(dinghiesCover == 1);
    }

    /**
     * Reads the argument only when no template is held yet. Once formData has replaced
     * templateFPL, a rebuilt view, for example after returning from preview, shows the edited
     * values rather than the original argument. The key matches the one showPreview writes.
     */
    private void unpackBundle() {
        if (templateFPL != null) return;
        Bundle bundle = getArguments();
        if (bundle == null) return;
        templateFPL = bundle.getParcelable("fpl_template");
    }

    /**
     * Reads the form in screen order into the fields and stops at the first failure. Each failure
     * shows an error on the field's layout, or recolours a picker label, and nulls the field. The
     * flag enables the emptiness checks; the format checks run either way. Passing everything
     * continues into checkOtherFields.
     */
    private void checkRequiredData(boolean isSavingAsTemplate) {
        aircraftIdentification = editTextAircraftIdentification.getText().toString();
        if (isSavingAsTemplate && checkOnEmptyEditText(aircraftIdentification, textInputLayoutAircraftIdentification)) {
            aircraftIdentification = null;
            return;
        }
        // Flag 10 selects both the validation rule applied by GeneralUtils.isValidString and the
        // matching message in checkWrongType; an empty value passes.
        if (checkWrongType(aircraftIdentification, 10, textInputLayoutAircraftIdentification)) {
            aircraftIdentification = null;
            return;
        }
        flightRules = textViewFlightRules.getText().toString();
        // The picker still showing its placeholder means nothing was chosen, so the text is turned
        // into null before the required check.
        if (flightRules.equals(selectType)) flightRules = null;
        if (isSavingAsTemplate) {
            if (checkOnSelectType(textViewFlightRulesTitle, flightRules)) {
                flightRules = null;
                return;
            }
        }
        typeOfFlight = textViewTypeFlight.getText().toString();
        if (typeOfFlight.equals(selectType)) typeOfFlight = null;
        if (isSavingAsTemplate) {
            if (checkOnSelectType(textViewTypeFlightTitle, typeOfFlight)) {
                typeOfFlight = null;
                return;
            }
        }
        numberOfAircraft = editTextNumberOfAircraft.getText().toString();
        if (isSavingAsTemplate) {
            if (checkOnEmptyEditText(numberOfAircraft, textInputLayoutNumberOfAircraft)) {
                numberOfAircraft = null;
                return;
            }
        }
        typeOfAircraft = editTextTypeOfAircraft.getText().toString();
        if (isSavingAsTemplate) {
            if (checkOnEmptyEditText(typeOfAircraft, textInputLayoutTypeOfAircraft)) {
                typeOfAircraft = null;
                return;
            }
        }
        if (checkWrongType(typeOfAircraft, 10, textInputLayoutTypeOfAircraft)) {
            typeOfAircraft = null;
            return;
        }
        // A non-empty aircraft type must be at least two characters long: "C" is rejected, "C1"
        // passes this check.
        if (!GeneralUtils.isNullOrEmpty(typeOfAircraft) && typeOfAircraft.length() < 2) {
            showError(textInputLayoutTypeOfAircraft, resources.getString(R.string.length_must_be_more_than_2));
            typeOfAircraft = null;
            return;
        }
        wakeTurbulenceCat = textViewWakeTurbulence.getText().toString();
        if (wakeTurbulenceCat.equals(selectType)) wakeTurbulenceCat = null;
        if (isSavingAsTemplate) {
            if (checkOnSelectType(textViewWakeTurbulenceTitle, wakeTurbulenceCat)) {
                wakeTurbulenceCat = null;
                return;
            }
        }
        equipmentBeforeSlash = editTextEquipment.getText().toString();
        equipmentAfterSlash = editTextEquipmentAfterSlash.getText().toString();
        // The two equipment halves are tied together. With the flag, both are required. Without
        // it, each half is required only when the other is filled, so "S" with an empty second box
        // fails at the second check. Two empty boxes pass and give equipment "/".
        if (isSavingAsTemplate || !GeneralUtils.isNullOrEmpty(equipmentAfterSlash)) {
            if (checkOnEmptyEditText(equipmentBeforeSlash, textInputLayoutEquipment)) {
                equipmentBeforeSlash = null;
                return;
            }
        }
        if (checkWrongType(equipmentBeforeSlash, 10, textInputLayoutEquipment)) {
            equipmentBeforeSlash = null;
            return;
        }
        if (isSavingAsTemplate || !GeneralUtils.isNullOrEmpty(equipmentBeforeSlash)) {
            if (checkOnEmptyEditText(equipmentAfterSlash, textInputLayoutEquipmentAfterSlash)) {
                equipmentAfterSlash = null;
                return;
            }
        }
        if (checkWrongType(equipmentAfterSlash, 10, textInputLayoutEquipmentAfterSlash)) {
            equipmentAfterSlash = null;
            return;
        }
        equipment = equipmentBeforeSlash + "/" +equipmentAfterSlash;
        departureAerodrome = editTextDepartureAerodrome.getText().toString();
        if (isSavingAsTemplate) {
            if (checkOnEmptyEditText(departureAerodrome, textInputLayoutDepartureAerodrome)) {
                departureAerodrome = null;
                return;
            }
        }
        // checkAerodromeFormat accepts an empty value; otherwise it applies rule 11 and the
        // four-character minimum.
        if (!checkAerodromeFormat(departureAerodrome, textInputLayoutDepartureAerodrome)) {
            departureAerodrome = null;
            return;
        }
        eobtTime = textViewEobtTime.getText().toString();
        // The label text may carry the UTC suffix added on display; only the bare placeholder is
        // treated as not chosen.
        if (eobtTime.equals(selectTime)) eobtTime = null;
        if (isSavingAsTemplate) {
            if (checkOnSelectType(textViewEobtTitle, eobtTime)) {
                eobtTime = null;
                return;
            }
        }
        // Round-trips the label text through the presenter with pattern "HH:mm". When parsing
        // returns null, eobtTime keeps the raw label text.
        Date date = FlightsPresenter.getInstance().parseStringToDate("HH:mm", eobtTime, true);
        if (date != null)
            eobtTime = FlightsPresenter.getInstance().parseLongToString("HH:mm", date.getTime(), true);
        cruisingSpeedUnit = textViewCruisingUnit.getText().toString();
        cruisingSpeed = editTextCruisingSpeed.getText().toString();
        // Unit and speed are tied the same way as equipment. cruisingSpeedTotal is rebuilt only
        // when both are present; otherwise it keeps its earlier value, for example the one loaded
        // from the template.
        if (cruisingSpeedUnit.equals(unit)) cruisingSpeedUnit = null;
        if (isSavingAsTemplate || !GeneralUtils.isNullOrEmpty(cruisingSpeed)) {
            if (checkOnSelectType(textViewCruisingUnit, cruisingSpeedUnit)) {
                cruisingSpeedUnit = null;
                return;
            }
        }
        if (isSavingAsTemplate || !GeneralUtils.isNullOrEmpty(cruisingSpeedUnit)) {
            if (checkOnEmptyEditText(cruisingSpeed, textInputLayoutCruisingSpeed )) {
                cruisingSpeed = null;
                return;
            }
        }
        if (!GeneralUtils.isNullOrEmpty(cruisingSpeed) && !GeneralUtils.isNullOrEmpty(cruisingSpeedUnit)) {
            cruisingSpeedTotal = cruisingSpeedUnit + " " + cruisingSpeed;
        }
        levelUnit = textViewLevelUnit.getText().toString();
        // The level is read only when a unit is chosen: VFR forces level to "", any other unit
        // reads the box. With no unit, level keeps whatever value it already held.
        if (levelUnit.equals(unit)) levelUnit = null;
        if (isSavingAsTemplate) {
            if (checkOnSelectType(textViewLevelUnit, levelUnit)) {
                levelUnit = null;
                return;
            }
        }
        if (!GeneralUtils.isNullOrEmpty(levelUnit)) {
            if (!levelUnit.equals(vfr)) {
                level = editTextLevel.getText().toString();
                if (isSavingAsTemplate) {
                    if (checkOnEmptyEditText(level, textInputLayoutLevel)) {
                        level = null;
                        return;
                    }
                }
            } else {
                level = "";
            }
        }
        route = editTextRoute.getText().toString().trim();
        if (isSavingAsTemplate) {
            if (checkOnEmptyEditText(route, textInputLayoutRoute)) {
                route = null;
                return;
            }
        }
        destinationAerodrome = editTextDestinationAerodrome.getText().toString();
        if (isSavingAsTemplate) {
            if (checkOnEmptyEditText(destinationAerodrome, textInputLayoutDestinationAerodrome)) {
                destinationAerodrome = null;
                return;
            }
        }
        // Destination gets the same rule-11 and AERODROME_SIZE checks as checkAerodromeFormat,
        // spelled out inline.
        if (checkWrongType(destinationAerodrome, 11, textInputLayoutDestinationAerodrome)) {
            destinationAerodrome = null;
            return;
        }
        if (!GeneralUtils.isNullOrEmpty(destinationAerodrome) && destinationAerodrome.length() < AERODROME_SIZE) {
            showError(textInputLayoutDestinationAerodrome, errorAeroLength);
            destinationAerodrome = null;
            return;
        }
        // Each part must be empty or not above its bound. With the flag, a duration whose two
        // parts are both zero or empty is refused: "0" hours with "" minutes fails, while "0" with
        // "15" passes.
        totalEetHH = editTextTotalEetHH.getText().toString();
        totalEetMM = editTextTotalEetMM.getText().toString();
        if (!checkTime(totalEetHH, textViewEet, HOURS_MAX)){
            return;
        }
        if (!checkTime(totalEetMM, textViewEet, MINUTES_MAX)) {
            return;
        }
        if (isSavingAsTemplate && (checkTime(totalEetMM) && checkTime(totalEetHH))) {
            setTimeWrong(totalEetMM,totalEetHH, textViewEet);
            return;
        }
        // Only reached after both range checks; the padded "HH:MM" string from prepareDurations is
        // what formData sends.
        totalEetTime = prepareDurations(editTextTotalEetHH, editTextTotalEetMM);
        enduranceHH = editTextEnduranceHH.getText().toString();
        enduranceMM = editTextEnduranceMM.getText().toString();
        if (!checkTime(enduranceHH, textViewEndurance, HOURS_MAX)) {
            return;
        }
        if (!checkTime(enduranceMM, textViewEndurance, MINUTES_MAX)) {
            return;
        }
        if (isSavingAsTemplate && (checkTime(enduranceMM) && checkTime(enduranceHH))) {
            setTimeWrong(enduranceMM, enduranceHH, textViewEndurance);
            return;
        }
        enduranceTime = prepareDurations(editTextEnduranceHH, editTextEnduranceMM);
        // With the flag, persons on board is required. Unless it equals the tbn string in
        // lowercase, it must pass isValidString rule 15 and be exactly three characters: "005"
        // passes, "5" fails.
        personsOnBoard = editTextPersonOnBoard.getText().toString();
        if (isSavingAsTemplate) {
            if (checkOnEmptyEditText(personsOnBoard, textInputLayoutPersonOnBoard)) {
                personsOnBoard = null;
                return;
            }
            if (!personsOnBoard.toLowerCase().equals(resources.getString(R.string.tbn))) {
                if (!GeneralUtils.isValidString(personsOnBoard, 15)) {
                    showError(textInputLayoutPersonOnBoard, resources.getString(R.string.person_on_board_error));
                    return;
                }
                if (personsOnBoard.length() != 3) {
                    showError(textInputLayoutPersonOnBoard, resources.getString(R.string.person_on_board_error));
                    return;
                }
            }
        }
        dinghiesNumber = editTextNumber.getText().toString();
        dinghiesCapacity = editTextCapacity.getText().toString();
        dinghiesColour = editTextColour.getText().toString();
        // Capacity and colour are required only with the flag and a dinghy count that is neither
        // empty nor "0"; colour must then also pass rule 16.
        if (isSavingAsTemplate && !GeneralUtils.isNullOrEmpty(dinghiesNumber) && !dinghiesNumber.equals("0")) {
            if (checkOnEmptyEditText(dinghiesCapacity, textInputLayoutCapacity)) {
                dinghiesCapacity = null;
                return;
            }
            if (checkOnEmptyEditText(dinghiesColour, textInputLayoutColour)) {
                dinghiesColour = null;
                return;
            }
            if (checkWrongType(dinghiesColour, 16, textInputLayoutColour)) {
                dinghiesColour = null;
                return;
            }
        }
        // Colour and markings, pilot and filed-by are trimmed before checking, so surrounding
        // spaces never cause a rule failure or get sent.
        aircraftColourMarkings = editTextAircraftColourMarking.getText().toString().trim();
        if (isSavingAsTemplate){
            if (checkOnEmptyEditText(aircraftColourMarkings, textInputLayoutAircraftColourMarking)) {
                aircraftColourMarkings = null;
                return;
            }
        }
        if (checkWrongType(aircraftColourMarkings, 14, textInputLayoutAircraftColourMarking)) {
            aircraftColourMarkings = null;
            return;
        }
        pilotCommand = editTextPilotCommand.getText().toString().trim();
        if (isSavingAsTemplate){
            if (checkOnEmptyEditText(pilotCommand, textInputLayoutPilotCommand)) {
                pilotCommand = null;
                return;
            }
        }
        if (checkWrongType(pilotCommand, 16, textInputLayoutPilotCommand)) {
            pilotCommand = null;
            return;
        }
        filedBy = editTextFiledBy.getText().toString().trim();
        if (isSavingAsTemplate) {
            if (checkOnEmptyEditText(filedBy, textInputLayoutFiledBy)) {
                filedBy = null;
                return;
            }
        }
        if (checkWrongType(filedBy, 16, textInputLayoutFiledBy)) {
            filedBy = null;
            return;
        }
        checkOtherFields();
    }

    /**
     * Marks the duration label with the error colour and shows the generic empty-fields toast; the
     * hour and minute arguments are not read.
     */
    private void setTimeWrong(String minute, String hour, TextView textView) {
        textView.setTextColor(resources.getColor(R.color.error_text_color));
        GeneralUtils.showToast(getContext(), emptyError);
    }

    /**
     * Returns true when the text is empty or its parsed value is within the bound passed as hours,
     * which is either HOURS_MAX or MINUTES_MAX. For example, "45" against 23 recolours the label,
     * toasts errorTimeFormat formatted with 23, and returns false.
     */
    private boolean checkTime(String time, TextView textView, int hours) {
        if (GeneralUtils.isNullOrEmpty(time)) return true;
        if (GeneralUtils.stringIntParser(time) > hours) {
            textView.setTextColor(resources.getColor(R.color.error_text_color));
            GeneralUtils.showToast(getContext(),
                    String.format(errorTimeFormat,hours));
            return false;
        }
        return true;
    }

    /**
     * Second stage of the chain: the alternates are optional and only format-checked when filled.
     * Other info and remarks are trimmed with no further check before the checkbox stage.
     */
    private void checkOtherFields() {
        altnAerodrome = editTextAlthAerodrome.getText().toString();
        if (!GeneralUtils.isNullOrEmpty(altnAerodrome)) {
            if (!checkAerodromeFormat(altnAerodrome, textInputLayoutAlthAerodrome)) {
                altnAerodrome = null;
                return;
            }
        }
        altnAerodrome2 = editTextAlthAerodrome2.getText().toString();
        if (!GeneralUtils.isNullOrEmpty(altnAerodrome2)) {
            if (!checkAerodromeFormat(altnAerodrome2, textInputLayoutAlthAerodrome2)) {
                altnAerodrome2 = null;
                return;
            }
        }
        otherInfo = editTextOtherInfo.getText().toString().trim();
        remarks = editTextRemarks.getText().toString().trim();
        checkBoxes();
    }

    /**
     * Unlike checkWrongType, true means valid here. Empty passes; otherwise rule 11 applies, then
     * the four-character minimum, for example "EGL" fails with errorAeroLength.
     */
    private boolean checkAerodromeFormat(String aerodrome, TextInputLayout textInput) {
        if (!GeneralUtils.isNullOrEmpty(aerodrome)) {
            if (checkWrongType(aerodrome, 11, textInput)) return false;
            if (aerodrome.length() < AERODROME_SIZE) {
                showError(textInput, errorAeroLength);
                return false;
            }
        }
        return true;
    }

    /**
     * True means this part counts as zero: empty, "0" or "00". "05" and "000" return false. It is
     * used only to refuse durations whose two parts are both zero.
     */
    private boolean checkTime(String time) {
        if (GeneralUtils.isNullOrEmpty(time)) return true;
        return time.equals("00") || time.equals("0");
    }

    /**
     * Snapshots every checkbox into its 0/1 field after the text checks pass, then hands on to
     * formData.
     */
    private void checkBoxes() {
        emergencyRadioUhf = getCheckBoxValue(checkBoxEmergencyUhf);
        emergencyRadioVhf = getCheckBoxValue(checkBoxEmergencyVhf);
        emergencyRadioElt = getCheckBoxValue(checkBoxElt);
        survivalEquipment = getCheckBoxValue(checkBoxSurvivalEquipment);
        survivalEquipmentPolar = getCheckBoxValue(checkBoxPolar);
        survivalEquipmentDesert = getCheckBoxValue(checkBoxDesert);
        survivalEquipmentMaritime = getCheckBoxValue(checkBoxMaritime);
        survivalEquipmentJungle = getCheckBoxValue(checkBoxJungle);
        jackets = getCheckBoxValue(checkBoxJackets);
        jacketsLight = getCheckBoxValue(checkBoxLight);
        jacketsFluores = getCheckBoxValue(checkBoxFluores);
        jacketsUhf = getCheckBoxValue(checkBoxJacketsUhf);
        jacketsVhf = getCheckBoxValue(checkBoxJacketsVhf);
        dinghiesCover = getCheckBoxValue(checkBoxCover);
        formData();
    }

    private int getCheckBoxValue(CheckBox checkBox) {
        return checkBox.isChecked() ? 1 : 0;
    }

    /**
     * Builds a fresh FPL from the fields plus the stored token and replaces templateFPL, so a
     * rebuilt view after preview shows these values. totalEetTime and enduranceTime are always set
     * by prepareDurations earlier in the chain, so String.valueOf sees a real string.
     */
    private void formData() {
        templateFPL = new TemplateFPLResponse.FPL(getToken(getContext()), id, aircraftIdentification, flightRules, typeOfFlight, numberOfAircraft,
                typeOfAircraft, wakeTurbulenceCat, equipment, departureAerodrome, eobtTime, cruisingSpeedTotal,
                levelUnit, level, route, destinationAerodrome, String.valueOf(totalEetTime), altnAerodrome,
                altnAerodrome2, otherInfo, String.valueOf(enduranceTime), personsOnBoard, survivalEquipment, jackets,
                emergencyRadioUhf, emergencyRadioVhf, emergencyRadioElt, survivalEquipmentPolar, survivalEquipmentDesert,
                survivalEquipmentMaritime, survivalEquipmentJungle, jacketsLight, jacketsFluores, jacketsUhf, jacketsVhf,
                dinghiesNumber, dinghiesCapacity , dinghiesColour, dinghiesCover, aircraftColourMarkings, remarks,
                pilotCommand, filedBy);
        chooseAction(templateFPL);
    }

    /**
     * Passes the built template under the same "fpl_template" key this fragment reads, then lets
     * the activity place the preview fragment; nothing happens without an activity.
     */
    private void showPreview(TemplateFPLResponse.FPL template) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("fpl_template", template );
        FplPreviewFragment fplPreviewFragment = new FplPreviewFragment();
        fplPreviewFragment.setArguments(bundle);
        if (activity != null) activity.addFragment(fplPreviewFragment, true);
    }

    /**
     * SAVE starts the save button's progress before the network call, and saveFpl clears it on
     * either outcome; PREVIEW opens the preview, and any other value does nothing.
     */
    private void chooseAction(TemplateFPLResponse.FPL templateFPL) {
        switch (action) {
            case SAVE:
                buttonSave.showProgress(true);
                saveFpl(templateFPL);
                break;
            case PREVIEW:
                showPreview(templateFPL);
                break;
        }
    }

    /**
     * Cancels any earlier save still in flight before sending a new one. On success, the returned
     * template is written to the local database on a background worker, and only when that
     * finishes is progress cleared and the screen closed. On failure, the server message is shown
     * as a toast.
     */
    private void saveFpl(TemplateFPLResponse.FPL templateFPL) {
        GeneralUtils.cancelCall(saveFplCall);
        saveFplCall = RetrofitInstance.get().saveFplTemplate(templateFPL);
        saveFplCall.enqueue(new MCallback<TemplateFPLResponse>() {
            @Override
            protected void onFailure(String errorText) {
                GeneralUtils.showToast(getContext(), errorText);
                buttonSave.showProgress(false);
            }

            @Override
            protected void onSuccess(TemplateFPLResponse response) {
                cancelAsyncInsertFpl();
                asyncInsertFpl = AsyncWorker.createAndPost(new AsyncWorker.Task<TemplateFPLResponse.FPL>() {
                    @Override
                    public TemplateFPLResponse.FPL run() {
                        AppPresenter.getInstance().getDB().fpl().insertFpl(response.getData());
                        return response.getData();
                    }
                }, new AsyncWorker.Callback<TemplateFPLResponse.FPL>() {
                    @Override
                    public void done(TemplateFPLResponse.FPL newTemplate) {
                        buttonSave.showProgress(false);
                        activity.onBackPressed();
                    }
                });
            }
        });
    }

    /**
     * True means the value is empty and an error has been shown; callers then null the field and
     * return.
     */
    private boolean checkOnEmptyEditText(String editText, TextInputLayout textInput) {
        if (GeneralUtils.isNullOrEmpty(editText)) {
            showError(textInput, emptyError);
            return true;
        }
        return false;
    }

    /**
     * Shows the message both under the field and as a toast; the TextInputLayout watcher clears it
     * on the next edit.
     */
    private void showError(TextInputLayout textInput, String error) {
        textInput.setError(error);
        textInput.setErrorEnabled(true);
        GeneralUtils.showToast(getContext(), error);
    }

    /**
     * True means invalid. An empty value is never invalid here, so emptiness is left to
     * checkOnEmptyEditText. The flag picks the message and is passed unchanged to
     * GeneralUtils.isValidString. This file calls it with 10, 11, 14 and 16.
     */
    private boolean checkWrongType(String enteredText, int flag, TextInputLayout textInput) {
        if (GeneralUtils.isNullOrEmpty(enteredText)) return false;
        String errorText = "";
        switch (flag) {
            case 10:
                errorText = resources.getString(R.string.only_text_and_numbers_error);
                break;
            case 11:
                errorText = resources.getString(R.string.only_text_error);
                break;
            case 12:
                errorText = resources.getString(R.string.only_symbols_error);
                break;
            case 13:
                errorText = resources.getString(R.string.only_symbols_error_2);
                break;
            case 14:
                errorText = resources.getString(R.string.only_symbols_error_3);
                break;
            case 16:
                errorText = resources.getString(R.string.only_letters_and_whitespaces);
                break;
        }
        boolean isInvalid = !GeneralUtils.isValidString(enteredText, flag);
        if (isInvalid) {
            showError(textInput, errorText);
            return true;
        }
        return false;
    }

    /**
     * True means nothing was chosen; the given label, either a picker title or the unit view
     * itself, turns the error colour until resetRequiredFields or a new pick sets it back.
     */
    private boolean checkOnSelectType(TextView textView, String enteredText) {
        if (GeneralUtils.isNullOrEmpty(enteredText)) {
            textView.setTextColor(resources.getColor(R.color.error_text_color));
            GeneralUtils.showToast(getContext(), nothingChoosen);
            return true;
        }
        return false;
    }

    /**
     * Yes starts progress on the delete button and runs deleteTemplate; No only closes the dialog.
     */
    private void showDeleteTemplateDialog() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        deleteTemplateButton.showProgress(true);
                        deleteTemplate();
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    /**
     * Deletes on the server by id and, on success, removes the same id from the local database on
     * a background worker, then clears progress and leaves. On failure, only the progress
     * indicator is cleared, and no message is shown.
     */
    private void deleteTemplate() {
        GeneralUtils.cancelCall(deleteFplCall);
        deleteFplCall = RetrofitInstance.get().deleteFpl(getToken(getContext()), id);
        deleteFplCall.enqueue(new MCallback<BaseResponse>() {
            @Override
            protected void onSuccess(BaseResponse response) {
                cancelAsyncDeleteFpl();
                asyncDeleteFpl = AsyncWorker.createAndPost(new AsyncWorker.Task<Void>() {
                    @Override
                    public Void run() {
                        AppPresenter.getInstance().getDB().fpl().deleteFpl(id);
                        return null;
                    }
                }, new AsyncWorker.Callback<Void>() {
                    @Override
                    public void done(Void v) {
                        deleteTemplateButton.showProgress(false);
                        activity.onBackPressed();
                    }
                });
            }

            @Override
            protected void onFailure(String errorText) {
                deleteTemplateButton.showProgress(false);
            }
        });
    }

    /**
     * Dismisses any earlier popup, anchors a new one to the tapped row and fills it from the list
     * chosen by identifier. A pick resets the title colour, shows the item in black and, only for
     * the level-unit row, hides the level box when the uppercased title equals vfr.
     */
    private void spinnerInit(TextView textViewTitle, TextView textViewMenuItem, View view, int identifier) {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
        popupMenu = new PopupMenu(getContext(), view);
        switch (identifier) {
            case FLIGHT_RULES:
                initMenu(arrayListFlightRules);
                break;
            case TYPE_OF_FLIGHT:
                initMenu(arrayListTypeOfFlight);
                break;
            case WAKE_TURBULENCE_CAT:
                initMenu(arrayListWakeTurbulence);
                break;
            case CRUISING_SPEED:
                initMenu(arrayListCruisingUnit);
                break;
            case LEVEL:
                initMenu(arrayListLevelUnit);
                break;
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                resetRequiredFields(textViewTitle);
                textViewMenuItem.setText(menuItem.getTitle());
                textViewMenuItem.setTextColor(resources.getColor(R.color.black));
                if (view.getId() == R.id.ll_unit_level) {
                    textInputLayoutLevel.setVisibility(menuItem.getTitle().toString().toUpperCase().equals(vfr) ? View.GONE : View.VISIBLE);
                }
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Each string becomes a menu item whose title is later copied into the picker text, so the
     * resource entries are what checkRequiredData compares and sends.
     */
    private void initMenu(ArrayList<String> arrayList) {
        for (String string : arrayList) {
            popupMenu.getMenu().add(string);
        }
    }

    /**
     * Opens the shared DatePicker dialog in the mode selected by type 1, starting from time and
     * allowing times later than now; the result arrives in onTimePicked.
     */
    private void pickTime() {
        resetRequiredFields(textViewEobtTitle);
        Bundle bundle = new Bundle();
        bundle.putString("time_args", time);
        bundle.putInt("type_args", 1);
        bundle.putBoolean("can_be_bigger_than_current", true);
        DatePicker datePicker = new DatePicker();
        datePicker.setArguments(bundle);
        datePicker.setTimePickerListener(this);
        datePicker.show(activity.getSupportFragmentManager(), "timePicker");
    }

    /**
     * Restores the normal black colour of a label that checkOnSelectType may have turned red.
     */
    private void resetRequiredFields(TextView textView) {
        textView.setTextColor(resources.getColor(R.color.black));
    }

    /**
     * A time not in the future only produces a warning toast; it is still stored in time and
     * eobtTime and shown with the UTC suffix.
     */
    @Override
    public void onTimePicked(String pickedTime, boolean isFuture) {
        if (!isFuture) {
            GeneralUtils.showToast(getContext(), resources.getString(R.string.time_error));
        }
        this.time = pickedTime;
        eobtTime = pickedTime;
        textViewEobtTime.setText(TimeUtils.setUTCSuffix(pickedTime, true));
        textViewEobtTime.setTextColor(resources.getColor(R.color.black));
        textViewEobtTime.setAllCaps(true);
    }

    /**
     * Pads each part to two digits and fills missing parts with "00": "7" and "5" give "07:05",
     * and two empty boxes give "00:00".
     */
    private String prepareDurations(EditText editTextHH, EditText editTextMM) {
        String hourTime = editTextHH.getText().toString();
        if (GeneralUtils.isNullOrEmpty(hourTime)) {
            hourTime = "00";
        } else if (hourTime.length() == 1) {
            hourTime = "0" + hourTime;
        }
        String minuteTime = editTextMM.getText().toString();
        if (GeneralUtils.isNullOrEmpty(minuteTime))
            minuteTime = "00";
        else if (minuteTime.length() == 1) {
            minuteTime = "0" + minuteTime;
        }
        return hourTime + ":" + minuteTime;
    }

    /**
     * Reads the saved token from the private "USER_INFO" preferences and returns null when none is
     * stored; it needs a non-null context.
     */
    private String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        return sharedPreferences.getString("TOKEN", null);
    }

    /**
     * Cancels both background workers and both network calls, whose callbacks use bound buttons
     * and the activity, when the view goes away.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelAsyncInsertFpl();
        cancelAsyncDeleteFpl();
        GeneralUtils.cancelCall(deleteFplCall);
        GeneralUtils.cancelCall(saveFplCall);
    }

    /**
     * Null checks allow calling these before any worker was created; they run both before a new
     * save or delete and in onDestroyView.
     */
    private void cancelAsyncInsertFpl() {
        if (asyncInsertFpl != null) {
            asyncInsertFpl.cancel();
        }
    }

    private void cancelAsyncDeleteFpl() {
        if (asyncDeleteFpl != null) {
            asyncDeleteFpl.cancel();
        }
    }
}
