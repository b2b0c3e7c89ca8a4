/*
 * Type-safe navigation action from the role screen to the airport locating screen, carrying one
 * optional boolean argument. Callers get a builder from openLocatingAirportScreen, set the flag,
 * and hand the builder to NavController.navigate, which reads getActionId and getArguments.
 * Arguments are held in an untyped HashMap keyed by their bundle name.
 */
package aero.aeron.ui.screens.roles;

import aero.aeron.R;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class SelectRoleFragmentDirections {
  private SelectRoleFragmentDirections() {
  }

  public static OpenLocatingAirportScreen openLocatingAirportScreen() {
    return new OpenLocatingAirportScreen();
  }

  @SuppressWarnings("unchecked")
  public static class OpenLocatingAirportScreen implements NavDirections {
    /**
     * Holds only the arguments that were set; a missing key means the argument was never set.
     */
    private final HashMap arguments = new HashMap();

    private OpenLocatingAirportScreen() {
    }

    @NonNull
    public OpenLocatingAirportScreen setIsDepartureArg(boolean isDepartureArg) {
      arguments.put("is_departure_arg", isDepartureArg);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Copies the flag only when it was set, so an unset flag leaves the bundle without the key.
      if (arguments.containsKey("is_departure_arg")) {
        boolean isDepartureArg = (boolean) arguments.get("is_departure_arg");
        __result.putBoolean("is_departure_arg", isDepartureArg);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsDepartureArg() {
      // Unboxes the stored value, so setIsDepartureArg must have run first; with no entry,
      // unboxing null throws NullPointerException. equals, hashCode and toString all call this
      // method.
      return (boolean) arguments.get("is_departure_arg");
    }

    @Override
    @IdRes
    public int getActionId() {
      return R.id.openLocatingAirportScreen;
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
      // Two instances differ if only one of them has the flag set.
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
      // Example: flag true gives 31 * (31 * 1 + 1) + actionId = 992 + actionId; flag false gives
      // 961 + actionId.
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
