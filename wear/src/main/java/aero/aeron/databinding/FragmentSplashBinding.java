/*
 * Exposes the splash layout's logo view and holds an InitialViewModel through a getter and an
 * abstract setter. The static inflate and bind methods resolve to fragment_splash, using the
 * default binding component unless one is passed.
 */
package aero.aeron.databinding;

import aero.aeron.R;
import aero.aeron.viewmodels.InitialViewModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final ImageView logo;

  @Bindable
  protected InitialViewModel mViewModel;

  /**
   * Keeps the logo reference and passes the observed-field count to the base class.
   */
  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView logo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logo = logo;
  }

  public abstract void setViewModel(@Nullable InitialViewModel viewModel);

  @Nullable
  public InitialViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component for the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_splash into root, attaching only when attachToRoot is true.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, null, false, component);
  }

  public static FragmentSplashBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSplashBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view against fragment_splash and casts the result to this type.
    return (FragmentSplashBinding)bind(component, view, R.layout.fragment_splash);
  }
}
