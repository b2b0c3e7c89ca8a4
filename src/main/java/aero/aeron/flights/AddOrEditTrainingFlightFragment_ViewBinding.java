/*
 * Connects the fragment's annotated fields and click methods to the views of an inflated layout,
 * and later undoes the connection. The constructor looks up each id, casts the view to the field's
 * type and assigns it, then installs debounced click listeners that call the fragment's handler
 * methods. Views used only for clicks are kept here so that unbind can detach their listeners.
 * unbind nulls every bound field, removes every listener, and may run only once.
 */
package aero.aeron.flights;

import aero.aeron.R;
import aero.aeron.views.ButtonWithLoader;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddOrEditTrainingFlightFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddOrEditTrainingFlightFragment target;

  private View btnBackView;
  private View btnAddTrainingFlightView;
  private View llPickDateView;
  private View llPickTimeView;
  private View llTypePickerView;

  public AddOrEditTrainingFlightFragment_ViewBinding(final AddOrEditTrainingFlightFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout, and the description names the field and method
    // in the error message.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'btnBackClicked'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap runs the handler
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnBackClicked();
      }
    });
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'toolbarTitle'", TextView.class);
    target.btnEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'btnEnter'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.add_training_flight, "field 'btnAddTrainingFlight' and method 'btnAddTrainingFlightClicked'");
    target.btnAddTrainingFlight = Utils.castView(view, R.id.add_training_flight, "field 'btnAddTrainingFlight'", ButtonWithLoader.class);
    btnAddTrainingFlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnAddTrainingFlightClicked();
      }
    });
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'textViewDate'", TextView.class);
    target.textViewTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'textViewTime'", TextView.class);
    target.editTextDuration_HH = Utils.findRequiredViewAsType(source, R.id.et_duration_hh, "field 'editTextDuration_HH'", EditText.class);
    target.editTextDuration_MM = Utils.findRequiredViewAsType(source, R.id.et_duration_mm, "field 'editTextDuration_MM'", EditText.class);
    target.textViewType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'textViewType'", TextView.class);
    target.editTextInstrumentTime_HH = Utils.findRequiredViewAsType(source, R.id.et_instrument_time_hh, "field 'editTextInstrumentTime_HH'", EditText.class);
    target.editTextInstrumentTime_MM = Utils.findRequiredViewAsType(source, R.id.et_instrument_time_mm, "field 'editTextInstrumentTime_MM'", EditText.class);
    target.editTextTypeOther = Utils.findRequiredViewAsType(source, R.id.et_other_type, "field 'editTextTypeOther'", EditText.class);
    // This layout has a click handler but no field, so the view is kept here only to detach its
    // listener in unbind.
    view = Utils.findRequiredView(source, R.id.ll_pick_date, "method 'linearLayoutPickDateClicked'");
    llPickDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutPickDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pick_time, "method 'linearLayoutPickTimeClicked'");
    llPickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutPickTimeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type_picker, "method 'linearLayoutTypePickerClicked'");
    llTypePickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutTypePickerClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AddOrEditTrainingFlightFragment target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.toolbarTitle = null;
    target.btnEnter = null;
    target.btnAddTrainingFlight = null;
    target.textViewDate = null;
    target.textViewTime = null;
    target.editTextDuration_HH = null;
    target.editTextDuration_MM = null;
    target.textViewType = null;
    target.editTextInstrumentTime_HH = null;
    target.editTextInstrumentTime_MM = null;
    target.editTextTypeOther = null;

    // Removing the listeners drops the views' references back to the fragment, which the anonymous
    // listener classes hold.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddTrainingFlightView.setOnClickListener(null);
    btnAddTrainingFlightView = null;
    llPickDateView.setOnClickListener(null);
    llPickDateView = null;
    llPickTimeView.setOnClickListener(null);
    llPickTimeView = null;
    llTypePickerView.setOnClickListener(null);
    llTypePickerView = null;
  }
}
