/*
 * Binds a list of aircraft models to rows showing the manufacturer name, the model name and a
 * photo loaded with Picasso. Tapping a row stores the model, plus the manufacturer and model ids
 * and names, in the AircraftPresenter singleton, then pops the fragment back stack twice.
 * setNewList swaps the data and redraws all rows.
 */
package aero.aeron.aircraft.aircrafts;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.aircraft.AircraftPresenter;
import aero.aeron.api.models.AircraftModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Adapter for All Aircraft List
 */
public class AircraftsAdapter extends RecyclerView.Adapter<AircraftsAdapter.ViewHolder> {

    /**
     * Activity reference
     */
    private final MainActivity activity;
    /**
     * Aircraft List
     */
    private List<AircraftModel> list;

    /**
     * The same manufacturer applies to every row, so this value fills each row's first text field.
     */
    private final String manName;
    private final String manId;
    private boolean isInAddMode;
    private Bundle addAircraftArgs;

    public AircraftsAdapter(MainActivity activity, List<AircraftModel> models,
                            String manId, String manName, boolean isInAddMode, Bundle addAircraftArgs) {
        this.activity = activity;
        this.list = models;
        this.manName=manName;
        this.manId=manId;
        this.isInAddMode=isInAddMode;
        this.addAircraftArgs=addAircraftArgs;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                .from(activity).inflate(R.layout.my_aircraft_adapter_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Captured by the click listener below. A new listener is set on every bind, so a recycled
        // row always selects the model it currently shows.
        final AircraftModel item = list.get(position);

        // The field named regNum gets the manufacturer name here, and the model name goes into the
        // second text field.
        holder.regNum.setText(manName);
        holder.model.setText(item.getName());
        Picasso.with(activity).load(item.photo).into(holder.aircraftPhoto);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is stored in the shared presenter before leaving, so whichever screen
                // is shown after the pops can read it.
                AircraftPresenter.getInstance().setAircraft(item);
                AircraftPresenter.getInstance().setChosenAircraftData(manId, manName, item.getId(),item.getName());
                // The first pop removes this aircraft list. The second removes the entry below it,
                // which in the flow started by ManufacturerBeanViewBinder is the manufacturer
                // list, provided both were added to the back stack.
                activity.getSupportFragmentManager().popBackStack();
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the given list reference instead of copying it, and notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setNewList(List<AircraftModel> list) {
        this.list = list;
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
    }
}
