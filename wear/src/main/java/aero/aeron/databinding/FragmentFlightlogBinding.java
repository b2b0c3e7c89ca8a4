/*
 * Abstract binding for the fragment_flightlog layout. It exposes two buttons, two Chronometer
 * timers, two started-time labels and a separator as final fields, plus a bindable
 * FlightlogViewModel. The subclass finds these views, passes them through the protected
 * constructor in a fixed argument order, and implements setViewModel. Every static inflate and
 * bind overload resolves the fragment_flightlog layout id through ViewDataBinding, using the
 * default binding component unless one is passed.
 */
package aero.aeron.databinding;

import aero.aeron.viewmodels.FlightlogViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentFlightlogBinding extends ViewDataBinding {
  /**
   * The subclass attaches a click listener that calls the view model's onBlockOffClick.
   */
  @NonNull
  public final TextView blockOffBtn;

  /**
   * Found through the id table only; the bindings never write to it.
   */
  @NonNull
  public final TextView blockOffStartedTime;

  /**
   * Its text follows the view model's blockOffTime value, and its tick listener comes from
   * getBlockOffListener.
   */
  @NonNull
  public final Chronometer blockOffTimer;

  /**
   * Found through the id table only, with no binding expression.
   */
  @NonNull
  public final View separator;

  /**
   * Tapping it calls the view model's onTakeOffClick through the subclass's listener.
   */
  @NonNull
  public final TextView takeOffBtn;

  @NonNull
  public final TextView takeOffStartedTime;

  /**
   * Counterpart of blockOffTimer, driven by takeOffTime and getTakeOffListener.
   */
  @NonNull
  public final Chronometer takeOffTimer;

  /**
   * Null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected FlightlogViewModel mViewModel;

  /**
   * Argument order must match the slots the subclass casts from its bindings array.
   */
  protected FragmentFlightlogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView blockOffBtn, TextView blockOffStartedTime, Chronometer blockOffTimer, View separator,
      TextView takeOffBtn, TextView takeOffStartedTime, Chronometer takeOffTimer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blockOffBtn = blockOffBtn;
    this.blockOffStartedTime = blockOffStartedTime;
    this.blockOffTimer = blockOffTimer;
    this.separator = separator;
    this.takeOffBtn = takeOffBtn;
    this.takeOffStartedTime = takeOffStartedTime;
    this.takeOffTimer = takeOffTimer;
  }

  public abstract void setViewModel(@Nullable FlightlogViewModel viewModel);

  @Nullable
  public FlightlogViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFlightlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentFlightlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the view joins root or only borrows its layout parameters.
    return ViewDataBinding.<FragmentFlightlogBinding>inflateInternal(inflater, aero.aeron.R.layout.fragment_flightlog, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlightlogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentFlightlogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment.
    return ViewDataBinding.<FragmentFlightlogBinding>inflateInternal(inflater, aero.aeron.R.layout.fragment_flightlog, null, false, component);
  }

  @NonNull
  public static FragmentFlightlogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static FragmentFlightlogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_flightlog.
    return (FragmentFlightlogBinding)bind(component, view, aero.aeron.R.layout.fragment_flightlog);
  }
}
