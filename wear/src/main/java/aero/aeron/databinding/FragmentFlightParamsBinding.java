/*
 * Abstract binding for the fragment_flight_params layout. It exposes the back button, the next
 * button and a WearableRecyclerView as final fields, plus a bindable ParamsViewModel. The
 * protected constructor receives views the subclass has already found and stores them in a fixed
 * argument order. Every static inflate and bind overload resolves to
 * ViewDataBinding.inflateInternal or bind with the fragment_flight_params layout id, using the
 * default binding component when none is given. How a new view model reaches the views is left to
 * the subclass's setViewModel.
 */
package aero.aeron.databinding;

import aero.aeron.viewmodels.ParamsViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.wear.widget.WearableRecyclerView;

public abstract class FragmentFlightParamsBinding extends ViewDataBinding {
  /**
   * Found through the subclass's id table, slot 3; no binding expression touches it.
   */
  @NonNull
  public final ImageView backBtn;

  /**
   * The one view the subclass wires to the view model, through a click listener.
   */
  @NonNull
  public final TextView paramsNextBtn;

  /**
   * Found through the id table, slot 2.
   */
  @NonNull
  public final WearableRecyclerView paramsRecycler;

  /**
   * Null until a subclass's setViewModel assigns it.
   */
  @Bindable
  protected ParamsViewModel mViewModel;

  protected FragmentFlightParamsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView paramsNextBtn, WearableRecyclerView paramsRecycler) {
    // The three views must arrive in this order; the subclass casts them from fixed slots of its
    // bindings array.
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.paramsNextBtn = paramsNextBtn;
    this.paramsRecycler = paramsRecycler;
  }

  public abstract void setViewModel(@Nullable ParamsViewModel viewModel);

  @Nullable
  public ParamsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentFlightParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentFlightParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentFlightParamsBinding>inflateInternal(inflater, aero.aeron.R.layout.fragment_flight_params, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentFlightParamsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentFlightParamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentFlightParamsBinding>inflateInternal(inflater, aero.aeron.R.layout.fragment_flight_params, null, false, component);
  }

  @NonNull
  public static FragmentFlightParamsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static FragmentFlightParamsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_flight_params.
    return (FragmentFlightParamsBinding)bind(component, view, aero.aeron.R.layout.fragment_flight_params);
  }
}
