/*
 * Carries the boolean "is_departure_arg" into the airport locator screen: fromBundle reads it from
 * the arguments Bundle, toBundle writes it back, and Builder builds an instance directly. Values
 * sit in a map, so an argument that was never set is absent rather than false, and equality checks
 * whether it is present before comparing values.
 */
package aero.aeron.ui.screens.flightlog;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class LocatingAirportFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private LocatingAirportFragmentArgs() {
  }

  private LocatingAirportFragmentArgs(@SuppressWarnings("unused") HashMap argumentsMap) {
    // putAll copies the builder's entries into this object's own map, so later changes to the
    // builder do not change an instance already built.
    this.arguments.putAll(argumentsMap);
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public static LocatingAirportFragmentArgs fromBundle(@NonNull Bundle bundle) {
    LocatingAirportFragmentArgs __result = new LocatingAirportFragmentArgs();
    // Sets the class loader before any value is read from the bundle.
    bundle.setClassLoader(LocatingAirportFragmentArgs.class.getClassLoader());
    // A bundle without the key gives args with no entry, and getIsDepartureArg then fails on
    // unboxing, so callers must pass this argument.
    if (bundle.containsKey("is_departure_arg")) {
      boolean isDepartureArg;
      isDepartureArg = bundle.getBoolean("is_departure_arg");
      __result.arguments.put("is_departure_arg", isDepartureArg);
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  public boolean getIsDepartureArg() {
    return (boolean) arguments.get("is_departure_arg");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    // Writes the key only when it is present, so fromBundle(toBundle()) gives back the same set of
    // entries.
    if (arguments.containsKey("is_departure_arg")) {
      boolean isDepartureArg = (boolean) arguments.get("is_departure_arg");
      __result.putBoolean("is_departure_arg", isDepartureArg);
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    LocatingAirportFragmentArgs that = (LocatingAirportFragmentArgs) object;
    if (arguments.containsKey("is_departure_arg") != that.arguments.containsKey("is_departure_arg")) {
      return false;
    }
    if (getIsDepartureArg() != that.getIsDepartureArg()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getIsDepartureArg() ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    return "LocatingAirportFragmentArgs{"
        + "isDepartureArg=" + getIsDepartureArg()
        + "}";
  }

  public static class Builder {
    private final HashMap arguments = new HashMap();

    /**
     * Starts from a copy of an existing instance's entries, so setters change only the builder.
     */
    public Builder(LocatingAirportFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    public Builder() {
    }

    @NonNull
    public LocatingAirportFragmentArgs build() {
      LocatingAirportFragmentArgs result = new LocatingAirportFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setIsDepartureArg(boolean isDepartureArg) {
      this.arguments.put("is_departure_arg", isDepartureArg);
      return this;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsDepartureArg() {
      return (boolean) arguments.get("is_departure_arg");
    }
  }
}
