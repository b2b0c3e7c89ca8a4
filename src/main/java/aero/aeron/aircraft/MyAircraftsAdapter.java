/*
 * Binds the user's aircraft to list rows showing photo, registration and model name. Tapping a row
 * acts on the hosting fragment's arguments at that moment: when the fragment was opened from the
 * flight log, it goes back and passes the chosen aircraft to the flight log presenter; otherwise
 * it opens a details screen for that aircraft. The list can be swapped whole, which redraws every
 * row.
 */
package aero.aeron.aircraft;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.flightlog.FlightLogPresenter;
import aero.aeron.utils.UIUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MyAircraftsAdapter extends RecyclerView.Adapter<MyAircraftsAdapter.ViewHolder> {

    /**
     * Replaced as a whole by setNewList rather than edited in place.
     */
    private List<MyAircraftListRetrofitModel.MyAircraft> list;

    private final MainActivity activity;
    private final AircraftListFragment fragment;

    public MyAircraftsAdapter(MainActivity activity, List<MyAircraftListRetrofitModel.MyAircraft> items, AircraftListFragment fragment) {
        this.activity = activity;
        this.list = items;
        this.fragment = fragment;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(activity).inflate(R.layout.my_aircraft_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Every row is redrawn because the whole list reference is swapped without reporting which
     * items changed.
     */
    public void setNewList(List<MyAircraftListRetrofitModel.MyAircraft> updatedList) {
        list = updatedList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView aircraftPhoto;
        TextView regNum;
        TextView model;

        public ViewHolder(View itemView) {
            super(itemView);
            aircraftPhoto = itemView.findViewById(R.id.aircraft_photo);
            regNum = itemView.findViewById(R.id.my_airctaft_item_reg_num);
            model = itemView.findViewById(R.id.my_airctaft_item_model);
        }

        void bind(final MyAircraftListRetrofitModel.MyAircraft item) {
            // A missing model leaves the model label empty instead of failing on the null model.
            model.setText((item.model == null) ? null : item.model.name);
            regNum.setText(item.registration);
            // Passes the aircraft's own photo, then the model photo (null when there is no model),
            // then a placeholder drawable to the image helper.
            UIUtils.loadImageWithPriority(activity, aircraftPhoto, item.photo, (item.model == null) ? null : item.model.photo, R.drawable.img_aircraft_empty_large);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Arguments are read on each tap, not at bind time; missing arguments or a
                    // missing flag count as not launched from the flight log.
                    Bundle arguments = fragment.getArguments();
                    boolean isLaunchedFromFlightLog = (arguments != null) ? arguments.getBoolean("LAUNCHED_FROM_FLIGHTLOG", false) : false;
                    if (isLaunchedFromFlightLog) {
                        // Popping first returns to the flight log screen, then the chosen aircraft
                        // is passed to the presenter along with the activity.
                        activity.getSupportFragmentManager().popBackStack();
                        FlightLogPresenter.getInstance().setAircraft(item, activity);
                    } else {
                        // This local variable shadows the adapter's fragment field and is the new
                        // details screen, receiving the aircraft as a parcelable under
                        // AIRCRAFT_DETAILED.
                        AircraftDetailsFragment fragment = new AircraftDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("AIRCRAFT_DETAILED", item);
                        fragment.setArguments(bundle);
                        activity.addFragment(fragment, true);
                    }
                    activity.hideKeyboard(itemView);
                }
            });
        }
    }
}
