/*
 * Abstract binding for the fragment_locating_airport layout. It exposes twelve views as final
 * fields and two bindable variables, an AirportViewModel and a NavDirections. The protected
 * constructor takes the views in one fixed order and stores each in the field of the same name.
 * The two abstract setters leave it to a subclass how a new view model or navigation direction
 * reaches the views, while the getters return the protected fields as they stand. The static
 * inflate and bind overloads resolve the fragment_locating_airport layout id through
 * ViewDataBinding, using DataBindingUtil's default component when none is given.
 */
package aero.aeron.databinding;

import aero.aeron.ui.views.ProgressCircleView;
import aero.aeron.viewmodels.AirportViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.NavDirections;

public abstract class FragmentLocatingAirportBinding extends ViewDataBinding {
  @NonNull
  public final ImageView airportBackBtn;

  @NonNull
  public final LinearLayout airportBox;

  @NonNull
  public final ImageView airportFlag;

  @NonNull
  public final TextView airportIcao;

  @NonNull
  public final TextView airportName;

  @NonNull
  public final TextView airportNextBtn;

  @NonNull
  public final TextView locatingAirport;

  @NonNull
  public final ImageView locatingAirportImg;

  /**
   * Holds the layout's ProgressCircleView, a view type from aero.aeron.ui.views.
   */
  @NonNull
  public final ProgressCircleView locatingProgressBar;

  @NonNull
  public final FrameLayout locatingRoot;

  @NonNull
  public final ImageView progressBackBtn;

  @NonNull
  public final FrameLayout progressBox;

  /**
   * Null unless a subclass assigns it.
   */
  @Bindable
  protected AirportViewModel mViewModel;

  /**
   * Second bindable variable; null unless a subclass assigns it.
   */
  @Bindable
  protected NavDirections mNavDirection;

  /**
   * The twelve view arguments come in alphabetical order of field name, and a subclass must pass
   * them in exactly this order.
   */
  protected FragmentLocatingAirportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView airportBackBtn, LinearLayout airportBox, ImageView airportFlag,
      TextView airportIcao, TextView airportName, TextView airportNextBtn, TextView locatingAirport,
      ImageView locatingAirportImg, ProgressCircleView locatingProgressBar,
      FrameLayout locatingRoot, ImageView progressBackBtn, FrameLayout progressBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.airportBackBtn = airportBackBtn;
    this.airportBox = airportBox;
    this.airportFlag = airportFlag;
    this.airportIcao = airportIcao;
    this.airportName = airportName;
    this.airportNextBtn = airportNextBtn;
    this.locatingAirport = locatingAirport;
    this.locatingAirportImg = locatingAirportImg;
    this.locatingProgressBar = locatingProgressBar;
    this.locatingRoot = locatingRoot;
    this.progressBackBtn = progressBackBtn;
    this.progressBox = progressBox;
  }

  /**
   * Abstract, so what a new view model changes depends on the concrete binding.
   */
  public abstract void setViewModel(@Nullable AirportViewModel viewModel);

  @Nullable
  public AirportViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Also abstract, so the effect of a new direction depends on the concrete binding.
   */
  public abstract void setNavDirection(@Nullable NavDirections navDirection);

  @Nullable
  public NavDirections getNavDirection() {
    return mNavDirection;
  }

  @NonNull
  public static FragmentLocatingAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @NonNull
  @Deprecated
  public static FragmentLocatingAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only takes its layout
    // parameters.
    return ViewDataBinding.<FragmentLocatingAirportBinding>inflateInternal(inflater, aero.aeron.R.layout.fragment_locating_airport, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLocatingAirportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @NonNull
  @Deprecated
  public static FragmentLocatingAirportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, leaving the view unattached.
    return ViewDataBinding.<FragmentLocatingAirportBinding>inflateInternal(inflater, aero.aeron.R.layout.fragment_locating_airport, null, false, component);
  }

  @NonNull
  public static FragmentLocatingAirportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @NonNull
  @Deprecated
  public static FragmentLocatingAirportBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_locating_airport.
    return (FragmentLocatingAirportBinding)bind(component, view, aero.aeron.R.layout.fragment_locating_airport);
  }
}
