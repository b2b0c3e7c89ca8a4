/*
 * Factories that wrap the splash screen's navigation action ids as NavDirections with no
 * arguments. The private constructor keeps the class static-only.
 */
package aero.aeron.ui.screens;

import aero.aeron.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SplashFragmentDirections {
  private SplashFragmentDirections() {
  }

  public static NavDirections openAircraftSelectionScreen() {
    return new ActionOnlyNavDirections(R.id.openAircraftSelectionScreen);
  }

  public static NavDirections openFlightlogScreen() {
    return new ActionOnlyNavDirections(R.id.openFlightlogScreen);
  }
}
