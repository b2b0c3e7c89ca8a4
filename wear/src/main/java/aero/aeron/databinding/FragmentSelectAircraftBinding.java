/*
 * Exposes the aircraft-selection layout's recycler and app bar views and holds the
 * InitialViewModel bound to them. The static inflate and bind methods all lead to
 * fragment_select_aircraft, using the default binding component unless one is given. The concrete
 * subclass supplies setViewModel, which stores the model and triggers a rebind.
 */
package aero.aeron.databinding;

import aero.aeron.R;
import aero.aeron.viewmodels.InitialViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.wear.widget.WearableRecyclerView;

public abstract class FragmentSelectAircraftBinding extends ViewDataBinding {
  @NonNull
  public final WearableRecyclerView aircraftRecycler;

  @NonNull
  public final TextView appBar;

  @Bindable
  protected InitialViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; the view references
   * are fixed for the life of the binding.
   */
  protected FragmentSelectAircraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WearableRecyclerView aircraftRecycler, TextView appBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aircraftRecycler = aircraftRecycler;
    this.appBar = appBar;
  }

  public abstract void setViewModel(@Nullable InitialViewModel viewModel);

  @Nullable
  public InitialViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectAircraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAircraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_select_aircraft into root and attaches it only when attachToRoot is true.
    return ViewDataBinding.<FragmentSelectAircraftBinding>inflateInternal(inflater, R.layout.fragment_select_aircraft, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectAircraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectAircraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the caller must add the root view itself.
    return ViewDataBinding.<FragmentSelectAircraftBinding>inflateInternal(inflater, R.layout.fragment_select_aircraft, null, false, component);
  }

  public static FragmentSelectAircraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectAircraftBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view by passing this layout's id to ViewDataBinding.bind and
    // casting the result.
    return (FragmentSelectAircraftBinding)bind(component, view, R.layout.fragment_select_aircraft);
  }
}
