/*
 * Declares the two bound variables of a role list row, a Role and the RoleItemActionsListener that
 * receives its click, and leaves their setters abstract. inflate builds the row from
 * list_item_role with the default binding component, and the binding returned is the one the
 * registered mapper creates for that layout.
 */
package aero.aeron.databinding;

import aero.aeron.R;
import aero.aeron.model.Role;
import aero.aeron.ui.screens.roles.RoleItemActionsListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for list_item_role: one role row and the listener its click goes to.
 */
public abstract class ListItemRoleBinding extends ViewDataBinding {
  @Bindable
  protected Role mRole;

  @Bindable
  protected RoleItemActionsListener mListener;

  protected ListItemRoleBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setRole(@Nullable Role role);

  public abstract void setListener(@Nullable RoleItemActionsListener listener);

  @NonNull
  public static ListItemRoleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout params, and with attachToRoot true the inflated row is also added
    // to it.
    return ViewDataBinding.<ListItemRoleBinding>inflateInternal(inflater, R.layout.list_item_role, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
