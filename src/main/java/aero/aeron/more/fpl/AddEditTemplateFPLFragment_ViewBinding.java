/*
 * Wires an add/edit flight-plan template fragment to its layout. The constructor looks up every
 * view by resource id from the given root, stores each one in a field on the fragment, and
 * attaches click handlers that forward taps on the six selector rows and the four buttons to the
 * fragment's handler methods. The binding keeps the fragment and the clicked views in its own
 * fields. Calling unbind later releases them in one step: it nulls the fragment's view fields,
 * removes the click listeners and drops its own references. Construction must happen once per
 * inflated view, and unbind at most once afterwards.
 */
package aero.aeron.more.fpl;

import aero.aeron.R;
import aero.aeron.views.ButtonWithLoader;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Binds one fragment instance to one view hierarchy and implements the library's Unbinder
 * contract, so the fragment can keep the returned object and call unbind when its view goes away;
 * all state needed for that teardown lives in the fields below.
 */
public class AddEditTemplateFPLFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind runs; unbind treats null here as "already cleared" and
   * throws, which is how a second unbind call is detected.
   */
  private AddEditTemplateFPLFragment target;

  /**
   * Each of these holds the exact View that received a click listener in the constructor, so
   * unbind can remove that listener even for views the fragment itself has no field for, such as
   * the back button.
   */
  private View flightRulesSpinnerClick;
  private View typeFlightSpinnerClick;
  private View turbulenceCatSpinnerClick;
  private View eobtSpinnerClick;
  private View cruisingSpeedSpinnerClick;
  private View levelSpinnerClick;
  private View deleteTemplateClick;
  private View saveClick;
  private View showPreviewClick;
  private View backClick;

  /**
   * Every lookup here is required: if the source hierarchy lacks any of these ids, or a view has
   * an unexpected class, the library helper throws and the binding is never completed. The quoted
   * description strings only feed those error messages, so renaming a fragment field or layout id
   * means updating both the layout and this constructor together.
   */
  public AddEditTemplateFPLFragment_ViewBinding(final AddEditTemplateFPLFragment target,
      View source) {
    this.target = target;

    // Scratch variable reused for every view that needs both a typed field and a click listener,
    // so the same View object is looked up once and then both cast and wired.
    View view;
    // Plain lookups like this one resolve the id, check the type and assign the fragment field in
    // one call; they attach no listener.
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.editTextAircraftIdentification = Utils.findRequiredViewAsType(source, R.id.et_aircraft_identification, "field 'editTextAircraftIdentification'", EditText.class);
    target.textInputLayoutAircraftIdentification = Utils.findRequiredViewAsType(source, R.id.til_aircraft_identification, "field 'textInputLayoutAircraftIdentification'", TextInputLayout.class);
    // Selector rows are found as untyped Views first because the same object is needed twice: once
    // cast to LinearLayout for the fragment field and once as the listener host.
    view = Utils.findRequiredView(source, R.id.ll_flight_rules_spinner, "field 'flightRulesSpinner' and method 'flightRulesClicked'");
    target.flightRulesSpinner = Utils.castView(view, R.id.ll_flight_rules_spinner, "field 'flightRulesSpinner'", LinearLayout.class);
    // Remembered here rather than read back from the fragment, because unbind nulls the fragment
    // field before it removes listeners.
    flightRulesSpinnerClick = view;
    // The debouncing listener drops further clicks that arrive before the current click's frame
    // has finished, so a fast double tap on this row calls the handler once instead of opening two
    // pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The listener captures the final target parameter, not this.target, so it keeps calling
        // the fragment until unbind removes it from the view.
        target.flightRulesClicked();
      }
    });
    // Each selector row is followed by a value text and a title text, bound as separate fields so
    // the fragment can update the shown choice and the label independently.
    target.textViewFlightRules = Utils.findRequiredViewAsType(source, R.id.tv_flight_rules, "field 'textViewFlightRules'", TextView.class);
    target.textViewFlightRulesTitle = Utils.findRequiredViewAsType(source, R.id.tv_flight_rules_title, "field 'textViewFlightRulesTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_type_of_flight_spinner, "field 'typeFlightSpinner' and method 'typeSpinnerClicked'");
    target.typeFlightSpinner = Utils.castView(view, R.id.ll_type_of_flight_spinner, "field 'typeFlightSpinner'", LinearLayout.class);
    typeFlightSpinnerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.typeSpinnerClicked();
      }
    });
    target.textViewTypeFlight = Utils.findRequiredViewAsType(source, R.id.tv_type_flight, "field 'textViewTypeFlight'", TextView.class);
    target.textViewTypeFlightTitle = Utils.findRequiredViewAsType(source, R.id.tv_type_flight_title, "field 'textViewTypeFlightTitle'", TextView.class);
    // Text inputs are bound in pairs: the EditText the user types into and its surrounding
    // TextInputLayout, which the fragment can use for hints or error messages on that field.
    target.editTextNumberOfAircraft = Utils.findRequiredViewAsType(source, R.id.et_number_of_aircraft, "field 'editTextNumberOfAircraft'", EditText.class);
    target.textInputLayoutNumberOfAircraft = Utils.findRequiredViewAsType(source, R.id.til_number_of_aircraft, "field 'textInputLayoutNumberOfAircraft'", TextInputLayout.class);
    target.editTextTypeOfAircraft = Utils.findRequiredViewAsType(source, R.id.et_type_of_aircraft, "field 'editTextTypeOfAircraft'", EditText.class);
    target.textInputLayoutTypeOfAircraft = Utils.findRequiredViewAsType(source, R.id.til_type_of_aircraft, "field 'textInputLayoutTypeOfAircraft'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_turbulence_cat_spinner, "field 'turbulenceCatSpinner' and method 'turbulenceSpinnerClicked'");
    target.turbulenceCatSpinner = Utils.castView(view, R.id.ll_turbulence_cat_spinner, "field 'turbulenceCatSpinner'", LinearLayout.class);
    turbulenceCatSpinnerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.turbulenceSpinnerClicked();
      }
    });
    target.textViewWakeTurbulence = Utils.findRequiredViewAsType(source, R.id.tv_wake_turbulence, "field 'textViewWakeTurbulence'", TextView.class);
    target.textViewWakeTurbulenceTitle = Utils.findRequiredViewAsType(source, R.id.tv_wake_turbulence_title, "field 'textViewWakeTurbulenceTitle'", TextView.class);
    target.editTextEquipment = Utils.findRequiredViewAsType(source, R.id.et_equipment, "field 'editTextEquipment'", EditText.class);
    target.textInputLayoutEquipment = Utils.findRequiredViewAsType(source, R.id.til_equipment, "field 'textInputLayoutEquipment'", TextInputLayout.class);
    target.editTextEquipmentAfterSlash = Utils.findRequiredViewAsType(source, R.id.et_equipment_after_slash, "field 'editTextEquipmentAfterSlash'", EditText.class);
    target.textInputLayoutEquipmentAfterSlash = Utils.findRequiredViewAsType(source, R.id.til_equipment_after_slash, "field 'textInputLayoutEquipmentAfterSlash'", TextInputLayout.class);
    target.editTextDepartureAerodrome = Utils.findRequiredViewAsType(source, R.id.et_departure_aerodrome, "field 'editTextDepartureAerodrome'", EditText.class);
    target.textInputLayoutDepartureAerodrome = Utils.findRequiredViewAsType(source, R.id.til_departure_aerodrome, "field 'textInputLayoutDepartureAerodrome'", TextInputLayout.class);
    // Same find, cast, remember, listen sequence as the other selector rows, here routing taps to
    // the fragment's time-picker handler.
    view = Utils.findRequiredView(source, R.id.ll_eobt_spinner, "field 'eobtSpinner' and method 'eobtSpinnerClicked'");
    target.eobtSpinner = Utils.castView(view, R.id.ll_eobt_spinner, "field 'eobtSpinner'", LinearLayout.class);
    eobtSpinnerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eobtSpinnerClicked();
      }
    });
    target.textViewEobtTime = Utils.findRequiredViewAsType(source, R.id.tv_eobt_time, "field 'textViewEobtTime'", TextView.class);
    target.textViewEobtTitle = Utils.findRequiredViewAsType(source, R.id.tv_eobt_title, "field 'textViewEobtTitle'", TextView.class);
    // The cruising speed and level rows pair a tappable unit selector with a free-text number
    // field, so the unit and the value are held in different views and must be read together.
    view = Utils.findRequiredView(source, R.id.ll_unit_cruising_speed, "field 'unitCruisingSpeedSpinner' and method 'cruisingSpeedSpinnerClicked'");
    target.unitCruisingSpeedSpinner = Utils.castView(view, R.id.ll_unit_cruising_speed, "field 'unitCruisingSpeedSpinner'", LinearLayout.class);
    cruisingSpeedSpinnerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cruisingSpeedSpinnerClicked();
      }
    });
    // Unit text sits inside the selector row bound just above; only the EditText and its layout
    // hold the number itself.
    target.textViewCruisingUnit = Utils.findRequiredViewAsType(source, R.id.tv_cruising_speed_unit, "field 'textViewCruisingUnit'", TextView.class);
    target.editTextCruisingSpeed = Utils.findRequiredViewAsType(source, R.id.et_cruising_speed, "field 'editTextCruisingSpeed'", EditText.class);
    target.textInputLayoutCruisingSpeed = Utils.findRequiredViewAsType(source, R.id.til_cruising_speed, "field 'textInputLayoutCruisingSpeed'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_unit_level, "field 'unitLevelSpinner' and method 'levelSpinnerClicked'");
    target.unitLevelSpinner = Utils.castView(view, R.id.ll_unit_level, "field 'unitLevelSpinner'", LinearLayout.class);
    levelSpinnerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.levelSpinnerClicked();
      }
    });
    target.textViewLevelUnit = Utils.findRequiredViewAsType(source, R.id.tv_level_unit, "field 'textViewLevelUnit'", TextView.class);
    target.editTextLevel = Utils.findRequiredViewAsType(source, R.id.et_level, "field 'editTextLevel'", EditText.class);
    target.textInputLayoutLevel = Utils.findRequiredViewAsType(source, R.id.til_level, "field 'textInputLayoutLevel'", TextInputLayout.class);
    target.editTextRoute = Utils.findRequiredViewAsType(source, R.id.et_route, "field 'editTextRoute'", EditText.class);
    target.textInputLayoutRoute = Utils.findRequiredViewAsType(source, R.id.til_route, "field 'textInputLayoutRoute'", TextInputLayout.class);
    target.editTextDestinationAerodrome = Utils.findRequiredViewAsType(source, R.id.et_destination_aerodrome, "field 'editTextDestinationAerodrome'", EditText.class);
    target.textInputLayoutDestinationAerodrome = Utils.findRequiredViewAsType(source, R.id.til_destination_aerodrome, "field 'textInputLayoutDestinationAerodrome'", TextInputLayout.class);
    // Total time is split into separate hour and minute EditTexts with no TextInputLayout for
    // either, plus one shared TextView; any validation message therefore has to go somewhere other
    // than a per-field layout.
    target.editTextTotalEetHH = Utils.findRequiredViewAsType(source, R.id.et_total_eet_hh, "field 'editTextTotalEetHH'", EditText.class);
    target.editTextTotalEetMM = Utils.findRequiredViewAsType(source, R.id.et_total_eet_mm, "field 'editTextTotalEetMM'", EditText.class);
    target.textViewEet = Utils.findRequiredViewAsType(source, R.id.tv_eet, "field 'textViewEet'", TextView.class);
    target.editTextAlthAerodrome = Utils.findRequiredViewAsType(source, R.id.et_altn_aerodrome, "field 'editTextAlthAerodrome'", EditText.class);
    target.textInputLayoutAlthAerodrome = Utils.findRequiredViewAsType(source, R.id.til_altn_aerodrome, "field 'textInputLayoutAlthAerodrome'", TextInputLayout.class);
    target.editTextAlthAerodrome2 = Utils.findRequiredViewAsType(source, R.id.et_2nd_altn_aerodrome, "field 'editTextAlthAerodrome2'", EditText.class);
    target.textInputLayoutAlthAerodrome2 = Utils.findRequiredViewAsType(source, R.id.til_2nd_altn_aerodrome, "field 'textInputLayoutAlthAerodrome2'", TextInputLayout.class);
    target.editTextOtherInfo = Utils.findRequiredViewAsType(source, R.id.et_other_info, "field 'editTextOtherInfo'", EditText.class);
    target.textInputLayoutOtherInfo = Utils.findRequiredViewAsType(source, R.id.til_other_info, "field 'textInputLayoutOtherInfo'", TextInputLayout.class);
    // Same hour and minute split as the total time fields, again sharing one TextView.
    target.editTextEnduranceHH = Utils.findRequiredViewAsType(source, R.id.et_endurance_hh, "field 'editTextEnduranceHH'", EditText.class);
    target.editTextEnduranceMM = Utils.findRequiredViewAsType(source, R.id.et_endurance_mm, "field 'editTextEnduranceMM'", EditText.class);
    target.textViewEndurance = Utils.findRequiredViewAsType(source, R.id.tv_endurance, "field 'textViewEndurance'", TextView.class);
    target.editTextPersonOnBoard = Utils.findRequiredViewAsType(source, R.id.et_person_on_board, "field 'editTextPersonOnBoard'", EditText.class);
    target.textInputLayoutPersonOnBoard = Utils.findRequiredViewAsType(source, R.id.til_person_on_board, "field 'textInputLayoutPersonOnBoard'", TextInputLayout.class);
    // Checkboxes are bound without listeners; their checked state is only available through these
    // fields, so the fragment must read them itself when saving or previewing.
    target.checkBoxEmergencyUhf = Utils.findRequiredViewAsType(source, R.id.cb_emergency_uhf, "field 'checkBoxEmergencyUhf'", CheckBox.class);
    target.checkBoxEmergencyVhf = Utils.findRequiredViewAsType(source, R.id.cb_emergency_vhf, "field 'checkBoxEmergencyVhf'", CheckBox.class);
    target.checkBoxElt = Utils.findRequiredViewAsType(source, R.id.cb_elt, "field 'checkBoxElt'", CheckBox.class);
    target.checkBoxSurvivalEquipment = Utils.findRequiredViewAsType(source, R.id.cb_survival_equipment, "field 'checkBoxSurvivalEquipment'", CheckBox.class);
    target.checkBoxPolar = Utils.findRequiredViewAsType(source, R.id.cb_polar, "field 'checkBoxPolar'", CheckBox.class);
    target.checkBoxDesert = Utils.findRequiredViewAsType(source, R.id.cb_desert, "field 'checkBoxDesert'", CheckBox.class);
    target.checkBoxMaritime = Utils.findRequiredViewAsType(source, R.id.cb_maritime, "field 'checkBoxMaritime'", CheckBox.class);
    target.checkBoxJungle = Utils.findRequiredViewAsType(source, R.id.cb_jungle, "field 'checkBoxJungle'", CheckBox.class);
    target.checkBoxJackets = Utils.findRequiredViewAsType(source, R.id.cb_jackets, "field 'checkBoxJackets'", CheckBox.class);
    target.checkBoxLight = Utils.findRequiredViewAsType(source, R.id.cb_light, "field 'checkBoxLight'", CheckBox.class);
    target.checkBoxFluores = Utils.findRequiredViewAsType(source, R.id.cb_fluores, "field 'checkBoxFluores'", CheckBox.class);
    target.checkBoxJacketsUhf = Utils.findRequiredViewAsType(source, R.id.cb_jackets_uhf, "field 'checkBoxJacketsUhf'", CheckBox.class);
    target.checkBoxJacketsVhf = Utils.findRequiredViewAsType(source, R.id.cb_jackets_vhf, "field 'checkBoxJacketsVhf'", CheckBox.class);
    target.editTextNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'editTextNumber'", EditText.class);
    target.textInputLayoutNumber = Utils.findRequiredViewAsType(source, R.id.til_number, "field 'textInputLayoutNumber'", TextInputLayout.class);
    target.editTextCapacity = Utils.findRequiredViewAsType(source, R.id.et_capacity, "field 'editTextCapacity'", EditText.class);
    target.textInputLayoutCapacity = Utils.findRequiredViewAsType(source, R.id.til_capacity, "field 'textInputLayoutCapacity'", TextInputLayout.class);
    target.checkBoxCover = Utils.findRequiredViewAsType(source, R.id.cb_cover, "field 'checkBoxCover'", CheckBox.class);
    target.editTextColour = Utils.findRequiredViewAsType(source, R.id.et_colour, "field 'editTextColour'", EditText.class);
    target.textInputLayoutColour = Utils.findRequiredViewAsType(source, R.id.til_colour, "field 'textInputLayoutColour'", TextInputLayout.class);
    target.editTextAircraftColourMarking = Utils.findRequiredViewAsType(source, R.id.et_aircraft_colour_marking, "field 'editTextAircraftColourMarking'", EditText.class);
    target.textInputLayoutAircraftColourMarking = Utils.findRequiredViewAsType(source, R.id.til_aircraft_colour_marking, "field 'textInputLayoutAircraftColourMarking'", TextInputLayout.class);
    target.editTextRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'editTextRemarks'", EditText.class);
    target.textInputLayoutRemarks = Utils.findRequiredViewAsType(source, R.id.til_remarks, "field 'textInputLayoutRemarks'", TextInputLayout.class);
    target.editTextPilotCommand = Utils.findRequiredViewAsType(source, R.id.et_pilot_in_command, "field 'editTextPilotCommand'", EditText.class);
    target.textInputLayoutPilotCommand = Utils.findRequiredViewAsType(source, R.id.til_pilot_in_command, "field 'textInputLayoutPilotCommand'", TextInputLayout.class);
    target.editTextFiledBy = Utils.findRequiredViewAsType(source, R.id.et_filed_by, "field 'editTextFiledBy'", EditText.class);
    target.textInputLayoutFiledBy = Utils.findRequiredViewAsType(source, R.id.til_filed_by, "field 'textInputLayoutFiledBy'", TextInputLayout.class);
    // Action buttons are cast to ButtonWithLoader rather than a plain button type; if the layout
    // declares a different class at this id, the cast throws during binding.
    view = Utils.findRequiredView(source, R.id.delete_template, "field 'deleteTemplateButton' and method 'deleteTemplateClicked'");
    target.deleteTemplateButton = Utils.castView(view, R.id.delete_template, "field 'deleteTemplateButton'", ButtonWithLoader.class);
    deleteTemplateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteTemplateClicked();
      }
    });
    // Save follows the same sequence as delete, and its debouncing listener limits repeated taps
    // within one frame to a single saveClicked call.
    view = Utils.findRequiredView(source, R.id.save, "field 'buttonSave' and method 'saveClicked'");
    target.buttonSave = Utils.castView(view, R.id.save, "field 'buttonSave'", ButtonWithLoader.class);
    saveClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_preview, "field 'buttonShowPreview' and method 'showPreviewClicked'");
    target.buttonShowPreview = Utils.castView(view, R.id.show_preview, "field 'buttonShowPreview'", ButtonWithLoader.class);
    showPreviewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPreviewClicked();
      }
    });
    // The back button gets a listener but no fragment field, which is why there is no cast step
    // and why its View is kept only in backClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'backClicked'");
    backClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backClicked();
      }
    });
  }

  /**
   * Clears this.target before touching anything else, so a repeated unbind throws
   * IllegalStateException even if a later line in the first call failed. The local copy keeps the
   * fragment reachable for the rest of this method.
   */
  @Override
  public void unbind() {
    AddEditTemplateFPLFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor assigned so the fragment stops referencing the old
    // hierarchy; a field added to the constructor but not here would keep its view alive after
    // unbind.
    target.toolbarTitle = null;
    target.editTextAircraftIdentification = null;
    target.textInputLayoutAircraftIdentification = null;
    target.flightRulesSpinner = null;
    target.textViewFlightRules = null;
    target.textViewFlightRulesTitle = null;
    target.typeFlightSpinner = null;
    target.textViewTypeFlight = null;
    target.textViewTypeFlightTitle = null;
    target.editTextNumberOfAircraft = null;
    target.textInputLayoutNumberOfAircraft = null;
    target.editTextTypeOfAircraft = null;
    target.textInputLayoutTypeOfAircraft = null;
    target.turbulenceCatSpinner = null;
    target.textViewWakeTurbulence = null;
    target.textViewWakeTurbulenceTitle = null;
    target.editTextEquipment = null;
    target.textInputLayoutEquipment = null;
    target.editTextEquipmentAfterSlash = null;
    target.textInputLayoutEquipmentAfterSlash = null;
    target.editTextDepartureAerodrome = null;
    target.textInputLayoutDepartureAerodrome = null;
    target.eobtSpinner = null;
    target.textViewEobtTime = null;
    target.textViewEobtTitle = null;
    target.unitCruisingSpeedSpinner = null;
    target.textViewCruisingUnit = null;
    target.editTextCruisingSpeed = null;
    target.textInputLayoutCruisingSpeed = null;
    target.unitLevelSpinner = null;
    target.textViewLevelUnit = null;
    target.editTextLevel = null;
    target.textInputLayoutLevel = null;
    target.editTextRoute = null;
    target.textInputLayoutRoute = null;
    target.editTextDestinationAerodrome = null;
    target.textInputLayoutDestinationAerodrome = null;
    target.editTextTotalEetHH = null;
    target.editTextTotalEetMM = null;
    target.textViewEet = null;
    target.editTextAlthAerodrome = null;
    target.textInputLayoutAlthAerodrome = null;
    target.editTextAlthAerodrome2 = null;
    target.textInputLayoutAlthAerodrome2 = null;
    target.editTextOtherInfo = null;
    target.textInputLayoutOtherInfo = null;
    target.editTextEnduranceHH = null;
    target.editTextEnduranceMM = null;
    target.textViewEndurance = null;
    target.editTextPersonOnBoard = null;
    target.textInputLayoutPersonOnBoard = null;
    target.checkBoxEmergencyUhf = null;
    target.checkBoxEmergencyVhf = null;
    target.checkBoxElt = null;
    target.checkBoxSurvivalEquipment = null;
    target.checkBoxPolar = null;
    target.checkBoxDesert = null;
    target.checkBoxMaritime = null;
    target.checkBoxJungle = null;
    target.checkBoxJackets = null;
    target.checkBoxLight = null;
    target.checkBoxFluores = null;
    target.checkBoxJacketsUhf = null;
    target.checkBoxJacketsVhf = null;
    target.editTextNumber = null;
    target.textInputLayoutNumber = null;
    target.editTextCapacity = null;
    target.textInputLayoutCapacity = null;
    target.checkBoxCover = null;
    target.editTextColour = null;
    target.textInputLayoutColour = null;
    target.editTextAircraftColourMarking = null;
    target.textInputLayoutAircraftColourMarking = null;
    target.editTextRemarks = null;
    target.textInputLayoutRemarks = null;
    target.editTextPilotCommand = null;
    target.textInputLayoutPilotCommand = null;
    target.editTextFiledBy = null;
    target.textInputLayoutFiledBy = null;
    // The three buttons are nulled on the fragment here, but their listeners stay attached until
    // the block below runs, so the order inside this method matters for anyone reusing the
    // remembered views.
    target.deleteTemplateButton = null;
    target.buttonSave = null;
    target.buttonShowPreview = null;

    // Removing each listener breaks the link from the view back to the fragment captured by the
    // anonymous listener; without it, a retained view could still call handlers on a fragment
    // whose fields are now null.
    flightRulesSpinnerClick.setOnClickListener(null);
    flightRulesSpinnerClick = null;
    typeFlightSpinnerClick.setOnClickListener(null);
    typeFlightSpinnerClick = null;
    turbulenceCatSpinnerClick.setOnClickListener(null);
    turbulenceCatSpinnerClick = null;
    eobtSpinnerClick.setOnClickListener(null);
    eobtSpinnerClick = null;
    cruisingSpeedSpinnerClick.setOnClickListener(null);
    cruisingSpeedSpinnerClick = null;
    levelSpinnerClick.setOnClickListener(null);
    levelSpinnerClick = null;
    deleteTemplateClick.setOnClickListener(null);
    deleteTemplateClick = null;
    saveClick.setOnClickListener(null);
    saveClick = null;
    showPreviewClick.setOnClickListener(null);
    showPreviewClick = null;
    // The back button is cleared through its remembered View alone, since the fragment never had a
    // field for it.
    backClick.setOnClickListener(null);
    backClick = null;
  }
}
