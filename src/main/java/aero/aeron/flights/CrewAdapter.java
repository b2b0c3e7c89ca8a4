/*
 * Shows crew members in a RecyclerView, each row built from a pair of passenger record and role.
 * Either side of a pair may be null, and then its text is left blank. A long press on a row asks
 * for confirmation and then removes that pair from the current list. setNewList swaps in a whole
 * new list and redraws every row.
 */
package aero.aeron.flights;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

public class CrewAdapter extends RecyclerView.Adapter<CrewAdapter.ViewHolder>
{
    private final MainActivity activity;
    /**
     * Not final because setNewList replaces it, and the delete handler removes entries from
     * whichever list is current.
     */
    private List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> list;

    public class ViewHolder extends RecyclerView.ViewHolder
    {
        TextView fullName;
        TextView role;
        RoundedImageView photo;

        public ViewHolder(View itemView)
        {
            super(itemView);
            fullName = itemView.findViewById(R.id.full_name_crew_member);
            role = itemView.findViewById(R.id.role_crew_member);
            photo = itemView.findViewById(R.id.crew_photo);
        }
    }

    public CrewAdapter(final MainActivity activity, final List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> list)
    {
        this.activity = activity;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i)
    {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.crew_item_layout, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i)
    {
        final Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel> pair = list.get(i);

        PaxRetrofitResponse.Pax pax = pair.first;
        // With a null side the TextView is cleared of text from the row this view was last bound to.
        if (pax != null) holder.fullName.setText(pax.first_name + " " + pax.last_name); else holder.fullName.setText("");

        RoleModelList.RoleModel role = pair.second;
        if (role != null) holder.role.setText(role.name); else holder.role.setText("");

        //todo photo

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
        {
            @Override
            public boolean onLongClick(View v)
            {
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.delete)
                        .setMessage(activity.getString(R.string.are_you_sure))
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                // The position is read when "yes" is tapped, not when the dialog
                                // opened, because rows may have been removed or moved while it was
                                // open.
                                int position = holder.getAdapterPosition();
                                // If the row left the adapter while the dialog was showing, the
                                // tap does nothing.
                                if (position == RecyclerView.NO_POSITION) return;
                                list.remove(position);
                                // This follows the removal so that the item count has already
                                // dropped by one.
                                notifyItemRemoved(position);
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int whichButton)
                            {
                                dialog.dismiss();
                            }
                        })
                        .show();
                // Returning true consumes the long press, so no ordinary click is fired after it.
                return true;
            }
        });
    }

    public void setNewList(List<Pair<PaxRetrofitResponse.Pax, RoleModelList.RoleModel>> list)
    {
        //todo do some fancy stuff with diffutils?
        this.list = list;
        // Every row is rebound because no per-item changes are worked out between the old and new
        // lists.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }
}
