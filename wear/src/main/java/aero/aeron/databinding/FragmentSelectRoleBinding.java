/*
 * Exposes the role-selection layout's title, back button and role recycler views, and holds the
 * InitialViewModel bound to them. The static inflate and bind methods all resolve to
 * fragment_select_role, falling back to the default binding component. The concrete subclass
 * implements setViewModel to store the model and schedule a rebind.
 */
package aero.aeron.databinding;

import aero.aeron.R;
import aero.aeron.viewmodels.InitialViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.wear.widget.WearableRecyclerView;

public abstract class FragmentSelectRoleBinding extends ViewDataBinding {
  @NonNull
  public final TextView appBar;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final WearableRecyclerView roleRecycler;

  @Bindable
  protected InitialViewModel mViewModel;

  /**
   * Stores the three view references once; _localFieldCount tells the base class how many
   * observable fields the subclass tracks.
   */
  protected FragmentSelectRoleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appBar, LinearLayout backBtn, WearableRecyclerView roleRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.backBtn = backBtn;
    this.roleRecycler = roleRecycler;
  }

  public abstract void setViewModel(@Nullable InitialViewModel viewModel);

  @Nullable
  public InitialViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_select_role into root, attaching it only if attachToRoot is true.
    return ViewDataBinding.<FragmentSelectRoleBinding>inflateInternal(inflater, R.layout.fragment_select_role, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelectRoleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelectRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and no attachment, leaving the caller to place the root view.
    return ViewDataBinding.<FragmentSelectRoleBinding>inflateInternal(inflater, R.layout.fragment_select_role, null, false, component);
  }

  public static FragmentSelectRoleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelectRoleBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view using this layout's id and casts the result to this type.
    return (FragmentSelectRoleBinding)bind(component, view, R.layout.fragment_select_role);
  }
}
