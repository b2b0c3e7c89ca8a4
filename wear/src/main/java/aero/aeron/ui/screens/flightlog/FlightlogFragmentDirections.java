/*
 * Builds the navigation actions that leave the flight-log screen: a plain action back to aircraft
 * selection, and an action to the airport locator that carries one optional boolean argument. The
 * argument is kept in a map until getArguments copies it into a Bundle under the key
 * "is_departure_arg", so an argument that was never set is left out of the Bundle.
 */
package aero.aeron.ui.screens.flightlog;

import aero.aeron.R;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class FlightlogFragmentDirections {
  private FlightlogFragmentDirections() {
  }

  public static OpenLocatingAirportScreen openLocatingAirportScreen() {
    return new OpenLocatingAirportScreen();
  }

  public static NavDirections backToSelectAircraftFragment() {
    return new ActionOnlyNavDirections(R.id.backToSelectAircraftFragment);
  }

  public static class OpenLocatingAirportScreen implements NavDirections {
    /**
     * Holds only arguments that were explicitly set, so containsKey tells "unset" apart from
     * "false".
     */
    private final HashMap arguments = new HashMap();

    private OpenLocatingAirportScreen() {
    }

    /**
     * Returns this so the call can be chained after openLocatingAirportScreen(), as
     * FlightlogFragment does with false for arrival.
     */
    public OpenLocatingAirportScreen setIsDepartureArg(boolean isDepartureArg) {
      this.arguments.put("is_departure_arg", isDepartureArg);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("is_departure_arg")) {
        boolean isDepartureArg = (boolean) arguments.get("is_departure_arg");
        __result.putBoolean("is_departure_arg", isDepartureArg);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openLocatingAirportScreen;
    }

    /**
     * Expects the argument to have been set; a missing entry is null, and unboxing null throws
     * NullPointerException.
     */
    @SuppressWarnings("unchecked")
    public boolean getIsDepartureArg() {
      return (boolean) arguments.get("is_departure_arg");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenLocatingAirportScreen that = (OpenLocatingAirportScreen) object;
      // An action with the argument set and one without it are never equal, even before their
      // values are compared.
      if (arguments.containsKey("is_departure_arg") != that.arguments.containsKey("is_departure_arg")) {
        return false;
      }
      if (getIsDepartureArg() != that.getIsDepartureArg()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier mixing: with the flag true, the result is 31 * (31 * 1 + 1) +
      // actionId, which is 992 + actionId.
      result = 31 * result + (getIsDepartureArg() ? 1 : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenLocatingAirportScreen(actionId=" + getActionId() + "){"
          + "isDepartureArg=" + getIsDepartureArg()
          + "}";
    }
  }
}
