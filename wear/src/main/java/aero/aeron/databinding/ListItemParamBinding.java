/*
 * Abstract base of the flight-param row binding. It exposes the name label, switch and input as
 * public final fields, so other code can read and fill them directly, and it keeps a bindable
 * FlightParam. inflate builds the concrete subclass from list_item_param with the default binding
 * component.
 */
package aero.aeron.databinding;

import aero.aeron.R;
import aero.aeron.model.FlightParam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for list_item_param. ParamsAdapter fills the row's views itself; the param variable
 * is never set.
 */
public abstract class ListItemParamBinding extends ViewDataBinding {
  @NonNull
  public final TextView paramInput;

  @NonNull
  public final TextView paramName;

  @NonNull
  public final Switch paramSwitcher;

  @Bindable
  protected FlightParam mParam;

  /**
   * The views arrive in the order input, name, switch; the subclass passes slots 3, 1 and 2 to
   * match.
   */
  protected ListItemParamBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView paramInput, TextView paramName, Switch paramSwitcher) {
    super(_bindingComponent, _root, _localFieldCount);
    this.paramInput = paramInput;
    this.paramName = paramName;
    this.paramSwitcher = paramSwitcher;
  }

  /**
   * The subclass only stores the value and schedules no view update.
   */
  public abstract void setParam(@Nullable FlightParam param);

  @NonNull
  public static ListItemParamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemParamBinding>inflateInternal(inflater, R.layout.list_item_param, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
