/*
 * Builds the action that returns to the aircraft selection screen; it carries only the action id,
 * with no arguments.
 */
package aero.aeron.ui.screens.tripsettings;

import aero.aeron.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class FlightParamsFragmentDirections {
  private FlightParamsFragmentDirections() {
  }

  public static NavDirections backToSelectAircraftFragment() {
    return new ActionOnlyNavDirections(R.id.backToSelectAircraftFragment);
  }
}
