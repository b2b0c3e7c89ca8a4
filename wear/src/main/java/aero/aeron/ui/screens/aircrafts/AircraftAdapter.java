/*
 * RecyclerView adapter that renders aircraft list rows through data binding. It turns a row click
 * into a value on the shared InitialViewModel's select event. The adapter owns the list it is
 * given: setItems replaces the contents in place and redraws every row.
 */
package aero.aeron.ui.screens.aircrafts;

import aero.aeron.R;
import aero.aeron.databinding.ListItemAircraftBinding;
import aero.aeron.model.Aircraft;
import aero.aeron.utils.BindableAdapter;
import aero.aeron.viewmodels.InitialViewModel;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class AircraftAdapter extends RecyclerView.Adapter<AircraftAdapter.AircraftHolder>
        implements BindableAdapter<ArrayList<Aircraft>>{

    private final InitialViewModel viewModel;
    private final ArrayList<Aircraft> aircrafts;

    public AircraftAdapter(ArrayList<Aircraft> aircrafts, InitialViewModel viewModel) {
        this.viewModel = viewModel;
        // The list is kept by reference, not copied, so setItems clears and refills the caller's
        // own list object.
        this.aircrafts=aircrafts;
    }

    @Override
    public AircraftHolder onCreateViewHolder(ViewGroup parent, int i) {
        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        final ListItemAircraftBinding binding = DataBindingUtil.inflate(
                layoutInflater, R.layout.list_item_aircraft, parent, false);

        return new AircraftHolder(binding);
    }

    @Override
    public void onBindViewHolder(AircraftHolder aircraftHolder, int i) {
        aircraftHolder.bind(aircrafts.get(i));
    }

    @Override
    public int getItemCount() {
        return aircrafts.size();
    }

    @Override
    public void setItems(ArrayList<Aircraft> newEntriesList) {
        aircrafts.clear();
        aircrafts.addAll(newEntriesList);
        // Reports the whole data set as changed, so every visible row is rebound whatever actually
        // changed.
        notifyDataSetChanged();
    }

    public class AircraftHolder extends RecyclerView.ViewHolder {

        ListItemAircraftBinding binding;

        public AircraftHolder(ListItemAircraftBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(Aircraft aircraft) {
            binding.setAircraft(aircraft);
            // Every bind installs a new listener. The clicked aircraft is pushed into the view
            // model's select event, and the fragment observes that event.
            binding.setListener(aircraft1 -> viewModel.getSelectAircraftEvent().setValue(aircraft1));
            // Applies the bindings at once, so a recycled row does not briefly show the previous
            // aircraft.
            binding.executePendingBindings();
        }

    }
}
