/*
 * Shows flight plan templates as a scrolling list of cards, one TemplateFPLResponse.FPL per row.
 * Each row inflates item_fpl_template, and ButterKnife fills the ViewHolder's annotated fields
 * from it. bind copies one plan's values into the text views and hides each line whose value is
 * null or empty. Tapping a card sends the row's adapter position to FPLListListener, and the
 * caller uses it as an index into the same list. The adapter stores the list it is given rather
 * than a copy, so the caller's list and this adapter share one set of items.
 */
package aero.aeron.more.fpl.adapters;

import aero.aeron.R;
import aero.aeron.api.models.TemplateFPLResponse;
import aero.aeron.utils.GeneralUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class FPLRecyclerAdapter extends RecyclerView.Adapter<FPLRecyclerAdapter.ViewHolder> {

    /**
     * The caller's list, kept as given: getItemCount and onBindViewHolder read it on every call.
     */
    private final ArrayList<TemplateFPLResponse.FPL> arrayList;
    private final Context context;
    private final FPLListListener fplListListener;

    public FPLRecyclerAdapter(Context context, ArrayList<TemplateFPLResponse.FPL> arrayList, FPLListListener fplListListener) {
        this.arrayList = arrayList;
        this.context = context;
        this.fplListListener = fplListListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the card gets proper layout params. attachToRoot is false
        // because RecyclerView adds the view to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_fpl_template, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        TemplateFPLResponse.FPL fpl = arrayList.get(position);
        holder.bind(fpl);
    }

    @Override
    public int getItemCount() {
        // The empty check returns the same 0 that size() would. A null list would throw here
        // either way.
        return arrayList.isEmpty() ? 0 : arrayList.size();
    }

    public interface FPLListListener {
        /**
         * position indexes the list passed to the constructor. onClick bounds-checks it against
         * that list before calling.
         */
        void onTemplateItemPicked(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        @BindView(R.id.tv_route)
        TextView textViewRoute;

        @BindView(R.id.ll_aircraft_identification)
        LinearLayout layoutAircraftIdentification;

        @BindView(R.id.tv_aircraft_identification)
        TextView textViewAircraftIdentification;

        @BindView(R.id.ll_number_of_aircraft)
        LinearLayout layoutNumber;

        @BindView(R.id.tv_number_of_aircraft)
        TextView textViewNumberAircraft;

        @BindView(R.id.ll_type_of_aircraft)
        LinearLayout layoutTypeAircraft;

        @BindView(R.id.tv_type_of_aircraft)
        TextView textViewTypeAircraft;

        @BindView(R.id.ll_flight_rules)
        LinearLayout layoutFlightRules;

        @BindView(R.id.tv_flight_rules)
        TextView textViewFlightRules;

        @BindView(R.id.ll_type_of_flight)
        LinearLayout layoutTypeFlight;

        @BindView(R.id.tv_type_of_flight)
        TextView textViewTypeFlight;

        @BindView(R.id.ll_turbulence)
        LinearLayout layoutTurbulence;

        @BindView(R.id.tv_turbulence)
        TextView textViewTurbulence;

        @BindView(R.id.ll_root)
        CardView templateItem;

        public ViewHolder(View itemView) {

            super(itemView);
            // Must run before setOnClickListener, because templateItem is null until ButterKnife
            // has bound it.
            ButterKnife.bind(this, itemView);
            templateItem.setOnClickListener(this);
        }

        public void bind(TemplateFPLResponse.FPL fpl) {
            // A null entry returns at once and leaves the holder's views unchanged.
            if (fpl == null) return;
            String departureAerodrome = fpl.getDepartureAerodrome();
            String destinationAerodrome = fpl.getDestinationAerodrome();
            // Builds the route text from the two aerodromes. Departure EDDF with destination EGLL
            // gives "EDDF ➡ EGLL". EDDF alone gives "EDDF". EGLL alone gives " ➡ EGLL". Neither
            // gives "", which hides the view below.
            if (GeneralUtils.isNullOrEmpty(departureAerodrome)) departureAerodrome = "";
            if (!GeneralUtils.isNullOrEmpty(destinationAerodrome))
                departureAerodrome = departureAerodrome + " ➡ " + destinationAerodrome;
            // The route toggles the TextView itself, while the other fields toggle the
            // LinearLayout that wraps their label and value.
            textViewRoute.setVisibility(GeneralUtils.isNullOrEmpty(departureAerodrome) ? View.GONE : View.VISIBLE);
            textViewRoute.setText(departureAerodrome);
            String identification = fpl.getAircraftIdentification();
            // Each field row is hidden when its value is null or empty. The text is still set in
            // every case, so a reused holder never keeps an earlier plan's value.
            layoutAircraftIdentification.setVisibility(GeneralUtils.isNullOrEmpty(identification) ? View.GONE : View.VISIBLE);
            textViewAircraftIdentification.setText(identification);
            String number = fpl.getNumberOfAircraft();
            layoutNumber.setVisibility(GeneralUtils.isNullOrEmpty(number) ? View.GONE : View.VISIBLE);
            textViewNumberAircraft.setText(number);
            String typeAircraft = fpl.getTypeOfAircraft();
            layoutTypeAircraft.setVisibility(GeneralUtils.isNullOrEmpty(typeAircraft) ? View.GONE : View.VISIBLE);
            textViewTypeAircraft.setText(typeAircraft);
            String flightRules = fpl.getFlightRules();
            String typeFlight = fpl.getTypeOfFlight();
            String turbulence = fpl.getWakeTurbulenceCat();
            // The three emptiness checks are taken up front, and each flag drives the visibility
            // of its own row below.
            boolean isFlightRulesEmpty = GeneralUtils.isNullOrEmpty(flightRules);
            boolean isTypeOfFlightEmpty = GeneralUtils.isNullOrEmpty(typeFlight);
            boolean isTurbulenceEmpty = GeneralUtils.isNullOrEmpty(turbulence);
            layoutFlightRules.setVisibility(isFlightRulesEmpty ? View.GONE : View.VISIBLE);
            textViewFlightRules.setText(flightRules);
            layoutTypeFlight.setVisibility(isTypeOfFlightEmpty ? View.GONE : View.VISIBLE);
            textViewTypeFlight.setText(typeFlight);
            layoutTurbulence.setVisibility(isTurbulenceEmpty ? View.GONE : View.VISIBLE);
            textViewTurbulence.setText(turbulence);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, taps are ignored.
            if (fplListListener == null) return;
            // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the holder is
            // detached or its item is being removed. The range check drops such clicks, and also
            // any position past the list's current end.
            int position = getAdapterPosition();
            if ((position >= 0) && (position < arrayList.size()))
                fplListListener.onTemplateItemPicked(position);
        }
    }
}
