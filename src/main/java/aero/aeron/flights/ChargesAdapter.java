/*
 * Shows charge records in a RecyclerView, one row per ChargeModel with place and type, currency,
 * amount and note. Rows are inflated with the activity's layout inflater and bound by position
 * from the list given to the constructor. That list is kept as the same object, so deleting a row
 * also removes the entry from the caller's list. When deletion is turned off, each row's delete
 * icon is hidden instead.
 */
package aero.aeron.flights;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.ChargeModel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class ChargesAdapter extends RecyclerView.Adapter<ChargesAdapter.ViewHolder>
{
    private final MainActivity activity;
    private final List<ChargeModel> list;
    /**
     * Fixed for the adapter's lifetime, so every row either has a working delete icon or has none.
     */
    private final boolean shouldShowDelete;

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView typeAndPlace;
        TextView currencyVal;
        TextView currency;
        TextView note;
        ImageView delete;

        public ViewHolder(View itemView)
        {
            super(itemView);
            typeAndPlace = itemView.findViewById(R.id.type_and_place_of_charge);
            currencyVal = itemView.findViewById(R.id.currency_value);
            currency = itemView.findViewById(R.id.type_of_currency);
            note = itemView.findViewById(R.id.charge_note);
            delete = itemView.findViewById(R.id.delete_charge_icon);
        }
    }

    public ChargesAdapter(MainActivity activity, List<ChargeModel> list, boolean shouldShowDelete)
    {
        this.activity = activity;
        this.list = list;
        this.shouldShowDelete = shouldShowDelete;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.charge_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int i)
    {
        final ChargeModel model = list.get(i);

        // A charge with icao "EGLL" and charge_type "Fuel" is shown as "EGLL - Fuel".
        holder.typeAndPlace.setText(model.icao + " - " + model.charge_type);
        holder.currency.setText(model.currency_name);
        holder.currencyVal.setText(model.price);
        holder.note.setText(model.note);

        if (shouldShowDelete)
        {
            holder.delete.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The position is read when the icon is tapped, not taken from i, because
                    // earlier removals can shift this row after it was bound.
                    int position = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to an item, for example while
                    // its own removal is being animated, so there is nothing to delete.
                    if (position == RecyclerView.NO_POSITION) return;
                    list.remove(position);
                    // The list must be shortened before this call so that getItemCount already
                    // gives the new size when the RecyclerView re-lays out.
                    notifyItemRemoved(position);
                }
            });
        }
        else holder.delete.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }
}
