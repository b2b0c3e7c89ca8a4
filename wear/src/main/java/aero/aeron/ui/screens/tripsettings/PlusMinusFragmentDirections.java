/*
 * Supplies the navigation actions that lead away from the plus/minus screen. openPlusMinusScreen
 * returns a directions object whose optional "param_name" is set through a chained setter and
 * packed into a Bundle by getArguments. The move to the flight params screen carries no arguments.
 */
package aero.aeron.ui.screens.tripsettings;

import aero.aeron.R;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public class PlusMinusFragmentDirections {
  private PlusMinusFragmentDirections() {
  }

  /**
   * Each call returns a fresh object with no argument set until setParamName is called.
   */
  @NonNull
  public static OpenPlusMinusScreen openPlusMinusScreen() {
    return new OpenPlusMinusScreen();
  }

  /**
   * Only the action id is passed, so the target receives an empty argument Bundle.
   */
  @NonNull
  public static NavDirections actionPlusMinusFragmentToFlightParamsFragment() {
    return new ActionOnlyNavDirections(R.id.action_plusMinusFragment_to_flightParamsFragment);
  }

  /**
   * Pairs the action id R.id.openPlusMinusScreen with an optional "param_name" held in a private
   * map.
   */
  public static class OpenPlusMinusScreen implements NavDirections {
    private final HashMap arguments = new HashMap();

    private OpenPlusMinusScreen() {
    }

    @NonNull
    public OpenPlusMinusScreen setParamName(@NonNull String paramName) {
      if (paramName == null) {
        throw new IllegalArgumentException("Argument \"param_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("param_name", paramName);
      return this;
    }

    /**
     * Builds a new Bundle on each call; an unset name gives an empty Bundle.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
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

    @Nullable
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
      if (getParamName() != null ? !getParamName().equals(that.getParamName()) : that.getParamName() != null) {
        return false;
      }
      // The action id also takes part in equality and in hashCode, after the argument checks.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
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
