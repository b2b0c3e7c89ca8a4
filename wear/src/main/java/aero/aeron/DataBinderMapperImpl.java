/*
 * Connects Android layout resource ids to the ten data-binding classes of this module, and checks
 * that an inflated view's tag matches the layout it claims to be. getDataBinder turns an R.layout
 * id into a private code through INTERNAL_LAYOUT_ID_LOOKUP, switches on that code, compares the
 * view tag with the expected "layout/<name>_0" string and builds the matching binding. getLayoutId
 * goes the other way, from tag string to resource id, and convertBrIdToString turns binding
 * variable ids into names. The lookup table, the switch and InnerLayoutIdLookup must all be
 * changed together when a layout is added or renamed.
 */
package aero.aeron;

import aero.aeron.databinding.ActivityMainBindingImpl;
import aero.aeron.databinding.FragmentFlightParamsBindingImpl;
import aero.aeron.databinding.FragmentFlightlogBindingImpl;
import aero.aeron.databinding.FragmentLocatingAirportBindingImpl;
import aero.aeron.databinding.FragmentSelectAircraftBindingImpl;
import aero.aeron.databinding.FragmentSelectRoleBindingImpl;
import aero.aeron.databinding.FragmentSplashBindingImpl;
import aero.aeron.databinding.ListItemAircraftBindingImpl;
import aero.aeron.databinding.ListItemParamBindingImpl;
import aero.aeron.databinding.ListItemRoleBindingImpl;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private codes run from 1 to 10 and never use 0, because SparseIntArray.get returns 0 for a
   * missing key, and 0 is what marks a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  private static final int LAYOUT_FRAGMENTFLIGHTPARAMS = 2;

  private static final int LAYOUT_FRAGMENTFLIGHTLOG = 3;

  private static final int LAYOUT_FRAGMENTLOCATINGAIRPORT = 4;

  private static final int LAYOUT_FRAGMENTSELECTAIRCRAFT = 5;

  private static final int LAYOUT_FRAGMENTSELECTROLE = 6;

  private static final int LAYOUT_FRAGMENTSPLASH = 7;

  private static final int LAYOUT_LISTITEMAIRCRAFT = 8;

  private static final int LAYOUT_LISTITEMPARAM = 9;

  private static final int LAYOUT_LISTITEMROLE = 10;

  /**
   * Keyed by R.layout resource id, with the private code as the value; the initial capacity of 10
   * equals the number of entries put in below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.fragment_flight_params, LAYOUT_FRAGMENTFLIGHTPARAMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.fragment_flightlog, LAYOUT_FRAGMENTFLIGHTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.fragment_locating_airport, LAYOUT_FRAGMENTLOCATINGAIRPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.fragment_select_aircraft, LAYOUT_FRAGMENTSELECTAIRCRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.fragment_select_role, LAYOUT_FRAGMENTSELECTROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.fragment_splash, LAYOUT_FRAGMENTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.list_item_aircraft, LAYOUT_LISTITEMAIRCRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.list_item_param, LAYOUT_LISTITEMPARAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(aero.aeron.R.layout.list_item_role, LAYOUT_LISTITEMROLE);
  }

  /**
   * Returns null for any layoutId missing from the table. For a known layout the view must carry a
   * tag: a null tag throws RuntimeException and a wrong tag throws IllegalArgumentException. For
   * example, R.layout.fragment_splash maps to 7, so the tag must equal "layout/fragment_splash_0"
   * or the call throws.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A code of 0 means the lookup missed, so control skips to the final return null without
    // reading the tag.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every code stored in the table has a case here, so a known layout always either returns a
      // binding or throws; it never reaches the return null below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHTPARAMS: {
          if("layout/fragment_flight_params_0".equals(tag)) {
            return new FragmentFlightParamsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flight_params is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFLIGHTLOG: {
          if("layout/fragment_flightlog_0".equals(tag)) {
            return new FragmentFlightlogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_flightlog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOCATINGAIRPORT: {
          if("layout/fragment_locating_airport_0".equals(tag)) {
            return new FragmentLocatingAirportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_locating_airport is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTAIRCRAFT: {
          if("layout/fragment_select_aircraft_0".equals(tag)) {
            return new FragmentSelectAircraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_aircraft is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTROLE: {
          if("layout/fragment_select_role_0".equals(tag)) {
            return new FragmentSelectRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_role is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSPLASH: {
          if("layout/fragment_splash_0".equals(tag)) {
            return new FragmentSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMAIRCRAFT: {
          if("layout/list_item_aircraft_0".equals(tag)) {
            return new ListItemAircraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_aircraft is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMPARAM: {
          if("layout/list_item_param_0".equals(tag)) {
            return new ListItemParamBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_param is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMROLE: {
          if("layout/list_item_role_0".equals(tag)) {
            return new ListItemRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_role is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * Multi-view variant: for a known layout it throws if the first view has no tag, but otherwise
   * it returns null in every case, including a null or empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to an R.layout id, returning 0 for a null or unknown tag; the
   * null check on tmpVal keeps the unboxing from failing on a miss.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for any id outside 0 to 6, so unknown ids yield null instead of a
   * name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a one-element list holding the base adapters library mapper, so the layouts of that
   * library are also covered alongside this module's own.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names indexed by id, with 0 reserved for "_all"; because the table sits in a
   * nested class, it is filled only when sKeys is first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "aircraft");
      sKeys.put(2, "listener");
      sKeys.put(3, "navDirection");
      sKeys.put(4, "param");
      sKeys.put(5, "role");
      sKeys.put(6, "viewModel");
    }
  }

  /**
   * The keys are the same tag strings that getDataBinder compares against, so each entry here must
   * match one case of the switch.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_main_0", aero.aeron.R.layout.activity_main);
      sKeys.put("layout/fragment_flight_params_0", aero.aeron.R.layout.fragment_flight_params);
      sKeys.put("layout/fragment_flightlog_0", aero.aeron.R.layout.fragment_flightlog);
      sKeys.put("layout/fragment_locating_airport_0", aero.aeron.R.layout.fragment_locating_airport);
      sKeys.put("layout/fragment_select_aircraft_0", aero.aeron.R.layout.fragment_select_aircraft);
      sKeys.put("layout/fragment_select_role_0", aero.aeron.R.layout.fragment_select_role);
      sKeys.put("layout/fragment_splash_0", aero.aeron.R.layout.fragment_splash);
      sKeys.put("layout/list_item_aircraft_0", aero.aeron.R.layout.list_item_aircraft);
      sKeys.put("layout/list_item_param_0", aero.aeron.R.layout.list_item_param);
      sKeys.put("layout/list_item_role_0", aero.aeron.R.layout.list_item_role);
    }
  }
}
