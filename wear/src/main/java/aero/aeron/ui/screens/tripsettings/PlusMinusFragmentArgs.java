/*
 * Carries the single optional string argument "param_name" for the plus/minus screen, kept in an
 * internal map keyed by that name. fromBundle reads it from a navigation Bundle, toBundle writes
 * it back, and the nested Builder assembles an instance by hand. A key that is absent stays
 * absent, so getParamName returns null, while a key that is present must hold a non-null string or
 * an IllegalArgumentException is thrown.
 */
package aero.aeron.ui.screens.tripsettings;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PlusMinusFragmentArgs implements NavArgs {
  /**
   * Raw map holding at most the "param_name" entry; whether the key is present is what equals and
   * toBundle test.
   */
  private final HashMap arguments = new HashMap();

  private PlusMinusFragmentArgs() {
  }

  private PlusMinusFragmentArgs(HashMap argumentsMap) {
    // Copies the entries in, so a Builder that keeps being changed after build() does not alter
    // this instance.
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Builds args from a Bundle; a missing "param_name" gives an instance with an empty map rather
   * than an error.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PlusMinusFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PlusMinusFragmentArgs __result = new PlusMinusFragmentArgs();
    // Sets the class loader before any value is read from the Bundle.
    bundle.setClassLoader(PlusMinusFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("param_name")) {
      String paramName;
      paramName = bundle.getString("param_name");
      // Distinguishes "key present with null value", which throws, from "key absent", which is
      // allowed.
      if (paramName == null) {
        throw new IllegalArgumentException("Argument \"param_name\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("param_name", paramName);
    }
    return __result;
  }

  /**
   * Returns null both when the key was never set and when the map is empty.
   */
  @Nullable
  public String getParamName() {
    return (String) arguments.get("param_name");
  }

  /**
   * Inverse of fromBundle: only a present key is written, so an empty instance gives an empty
   * Bundle.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("param_name")) {
      String paramName = (String) arguments.get("param_name");
      __result.putString("param_name", paramName);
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
    PlusMinusFragmentArgs that = (PlusMinusFragmentArgs) object;
    // Presence of the key is compared first, so an instance without the key never equals one that
    // has it.
    if (arguments.containsKey("param_name") != that.arguments.containsKey("param_name")) {
      return false;
    }
    if (getParamName() != null ? !getParamName().equals(that.getParamName()) : that.getParamName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // Uses 0 for a null name, so an empty instance hashes to 31.
    result = 31 * result + (getParamName() != null ? getParamName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PlusMinusFragmentArgs{"
        + "paramName=" + getParamName()
        + "}";
  }

  /**
   * Mutable assembler; each setter returns the builder so calls can be chained before build().
   */
  public static class Builder {
    private final HashMap arguments = new HashMap();

    public Builder() {
    }

    public Builder(PlusMinusFragmentArgs original) {
      // Starts from a copy of an existing instance's map, letting one argument be changed without
      // touching the original.
      this.arguments.putAll(original.arguments);
    }

    @NonNull
    public PlusMinusFragmentArgs build() {
      PlusMinusFragmentArgs result = new PlusMinusFragmentArgs(arguments);
      return result;
    }

    @NonNull
    public Builder setParamName(@NonNull String paramName) {
      // Explicit check because @NonNull is not enforced at runtime.
      if (paramName == null) {
        throw new IllegalArgumentException("Argument \"param_name\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("param_name", paramName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getParamName() {
      return (String) arguments.get("param_name");
    }
  }
}
