/*
 * Static factory for the action from aircraft selection to role selection, which carries no
 * arguments.
 */
package aero.aeron.ui.screens.aircrafts;

import aero.aeron.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SelectAircraftFragmentDirections {
  private SelectAircraftFragmentDirections() {
  }

  public static NavDirections actionSelectAircraftFragmentToSelectRoleFragment() {
    return new ActionOnlyNavDirections(R.id.action_selectAircraftFragment_to_selectRoleFragment);
  }
}
