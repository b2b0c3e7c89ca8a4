/*
 * Links each of the fourteen view fields of an FPLRecyclerAdapter.ViewHolder to its view in the
 * inflated item layout, and later clears them again. The constructor looks up every field by its
 * resource id and assigns it straight onto the holder. unbind then nulls those same fields and
 * drops the stored holder, so it works once per binding. The lookups and the clearing must name
 * the same fields, or a view stays referenced after unbind.
 */
package aero.aeron.more.fpl.adapters;

import aero.aeron.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FPLRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind sets it to null. That null is how a second unbind call
     * is detected.
     */
    private FPLRecyclerAdapter.ViewHolder target;

    public FPLRecyclerAdapter$ViewHolder_ViewBinding(FPLRecyclerAdapter.ViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is missing from source or the view is not
        // of the given class. The quoted field description is used in that error message, so a
        // layout mismatch fails when the holder is created, not later on first use.
        target.templateItem = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'templateItem'", CardView.class);
        target.textViewRoute = Utils.findRequiredViewAsType(source, R.id.tv_route, "field 'textViewRoute'", TextView.class);
        target.layoutAircraftIdentification = Utils.findRequiredViewAsType(source, R.id.ll_aircraft_identification, "field 'layoutAircraftIdentification'", LinearLayout.class);
        target.textViewAircraftIdentification = Utils.findRequiredViewAsType(source, R.id.tv_aircraft_identification, "field 'textViewAircraftIdentification'", TextView.class);
        target.layoutNumber = Utils.findRequiredViewAsType(source, R.id.ll_number_of_aircraft, "field 'layoutNumber'", LinearLayout.class);
        target.textViewNumberAircraft = Utils.findRequiredViewAsType(source, R.id.tv_number_of_aircraft, "field 'textViewNumberAircraft'", TextView.class);
        target.layoutTypeAircraft = Utils.findRequiredViewAsType(source, R.id.ll_type_of_aircraft, "field 'layoutTypeAircraft'", LinearLayout.class);
        target.textViewTypeAircraft = Utils.findRequiredViewAsType(source, R.id.tv_type_of_aircraft, "field 'textViewTypeAircraft'", TextView.class);
        target.layoutFlightRules = Utils.findRequiredViewAsType(source, R.id.ll_flight_rules, "field 'layoutFlightRules'", LinearLayout.class);
        target.textViewFlightRules = Utils.findRequiredViewAsType(source, R.id.tv_flight_rules, "field 'textViewFlightRules'", TextView.class);
        target.layoutTypeFlight = Utils.findRequiredViewAsType(source, R.id.ll_type_of_flight, "field 'layoutTypeFlight'", LinearLayout.class);
        target.textViewTypeFlight = Utils.findRequiredViewAsType(source, R.id.tv_type_of_flight, "field 'textViewTypeFlight'", TextView.class);
        target.layoutTurbulence = Utils.findRequiredViewAsType(source, R.id.ll_turbulence, "field 'layoutTurbulence'", LinearLayout.class);
        target.textViewTurbulence = Utils.findRequiredViewAsType(source, R.id.tv_turbulence, "field 'textViewTurbulence'", TextView.class);
    }

    @Override
    public void unbind() {
        FPLRecyclerAdapter.ViewHolder target = this.target;
        // A second unbind, or an unbind after the first, reaches this with a null target and
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the item's view hierarchy be released even while the holder
        // object itself is still referenced.
        target.templateItem = null;
        target.textViewRoute = null;
        target.layoutAircraftIdentification = null;
        target.textViewAircraftIdentification = null;
        target.layoutNumber = null;
        target.textViewNumberAircraft = null;
        target.layoutTypeAircraft = null;
        target.textViewTypeAircraft = null;
        target.layoutFlightRules = null;
        target.textViewFlightRules = null;
        target.layoutTypeFlight = null;
        target.textViewTypeFlight = null;
        target.layoutTurbulence = null;
        target.textViewTurbulence = null;
    }
}
