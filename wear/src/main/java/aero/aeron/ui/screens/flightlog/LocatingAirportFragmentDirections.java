/*
 * Builds the navigation actions that leave the airport locator: a plain action to the flight-log
 * screen and an action to the plus/minus screen that carries a required string "param_name". The
 * string is kept in a map and copied into the Bundle by getArguments only when it has been set.
 */
package aero.aeron.ui.screens.flightlog;

import aero.aeron.R;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class LocatingAirportFragmentDirections {
  private LocatingAirportFragmentDirections() {
  }

  public static NavDirections openFlightlogScreen() {
    return new ActionOnlyNavDirections(R.id.openFlightlogScreen);
  }

  public static OpenPlusMinusScreen openPlusMinusScreen() {
    return new OpenPlusMinusScreen();
  }

  public static class OpenPlusMinusScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenPlusMinusScreen() {
    }

    public OpenPlusMinusScreen setParamName(String paramName) {
      // Null is rejected at once with IllegalArgumentException, so a stored value is never null.
      if (paramName == null) {
          throw new IllegalArgumentException("Argument \"param_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("param_name", paramName);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // An action built without setParamName gets no "param_name" key in its Bundle.
      if (arguments.containsKey("param_name")) {
        String paramName = (String) arguments.get("param_name");
        __result.putString("param_name", paramName);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.openPlusMinusScreen;
    }

    @SuppressWarnings("unchecked")
    public String getParamName() {
      return (String) arguments.get("param_name");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      OpenPlusMinusScreen that = (OpenPlusMinusScreen) object;
      if (arguments.containsKey("param_name") != that.arguments.containsKey("param_name")) {
        return false;
      }
      // Null-safe string comparison: two null names count as equal, and a null name never equals a
      // non-null one.
      if (getParamName() != null ? !getParamName().equals(that.getParamName()) : that.getParamName() != null) {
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
      // An unset name adds 0, so its hash depends only on the action id.
      result = 31 * result + (getParamName() != null ? getParamName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "OpenPlusMinusScreen(actionId=" + getActionId() + "){"
          + "paramName=" + getParamName()
          + "}";
    }
  }
}
