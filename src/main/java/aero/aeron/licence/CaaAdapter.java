/*
 * Lists CAA entries as "country / name" rows. Tapping a row copies that entry's name into the
 * presenter's current licence and pops the back stack to return to the previous screen.
 */
package aero.aeron.licence;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.CaaModel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CaaAdapter extends RecyclerView.Adapter<CaaAdapter.ViewHolder>
{

    private final MainActivity activity;
    private List<CaaModel> list;

    public CaaAdapter(MainActivity activity, List<CaaModel> list)
    {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.caa_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i)
    {
        // The click listener captures this item, so each row writes its own entry even after rows
        // are recycled and rebound.
        CaaModel item = list.get(i);
        viewHolder.caaName.setText(item.country + " / "+ item.caa_name);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Only caa_name is stored, not the country. getLicence() must already hold a
                // licence object or this line throws.
                LicencePresenter.getInstance().getLicence().caa = item.caa_name;
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Swaps in the given list reference as it is. notifyDataSetChanged then rebinds every visible
     * row.
     */
    public void setNewList(List<CaaModel> list)
    {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView caaName;

        public ViewHolder(View itemView)
        {
            super(itemView);
            caaName = itemView.findViewById(R.id.cca_name_item);
        }
    }
}
