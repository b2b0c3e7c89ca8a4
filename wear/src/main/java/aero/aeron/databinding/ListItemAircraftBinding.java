/*
 * Abstract base of the aircraft row binding: it holds the bindable aircraft and listener that the
 * subclass's bind pass and click callback read, and it declares their setters. inflate builds the
 * concrete binding from list_item_aircraft with the default binding component.
 */
package aero.aeron.databinding;

import aero.aeron.R;
import aero.aeron.model.Aircraft;
import aero.aeron.ui.screens.aircrafts.AircraftItemActionsListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for list_item_aircraft: one aircraft row and the listener its click goes to.
 */
public abstract class ListItemAircraftBinding extends ViewDataBinding {
  /**
   * Null until setAircraft is called, and the subclass then shows both texts empty.
   */
  @Bindable
  protected Aircraft mAircraft;

  @Bindable
  protected AircraftItemActionsListener mListener;

  protected ListItemAircraftBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setAircraft(@Nullable Aircraft aircraft);

  public abstract void setListener(@Nullable AircraftItemActionsListener listener);

  @NonNull
  public static ListItemAircraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ListItemAircraftBinding>inflateInternal(inflater, R.layout.list_item_aircraft, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
