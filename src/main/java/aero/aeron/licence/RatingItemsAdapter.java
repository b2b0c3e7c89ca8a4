/*
 * Lists the type-rating kinds read from SharedManager as tappable rows. A tap stores the chosen
 * string as the licence kind in the shared LicencePresenter, then passes the same string to the
 * optional callback.
 */
package aero.aeron.licence;

import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.utils.SharedManager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class RatingItemsAdapter extends RecyclerView.Adapter<RatingItemsAdapter.ViewHolder> {

    /**
     * Read once when the adapter is constructed; getItemCount treats null as an empty list.
     */
    private final ArrayList<String> array = SharedManager.getTypeRatingKind();
    private final MainActivity activity;
    private final Callback<String> callback;

    public RatingItemsAdapter(MainActivity activity, Callback<String> callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public RatingItemsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates from the activity rather than the parent's context; the parent still supplies
        // layout params.
        View v = LayoutInflater.from(activity).inflate(R.layout.rating_item_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RatingItemsAdapter.ViewHolder holder, final int position) {
        holder.text.setText(array.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The presenter is updated before the callback, so a callback reading the
                // presenter sees the new kind.
                LicencePresenter.getInstance().setLicenceKind(array.get(position));
                // The callback may be null; the tap then only updates the presenter.
                if (callback != null) {
                    callback.callback(array.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return (array == null) ? 0 : array.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView text;

        public ViewHolder(View itemView) {
            super(itemView);

            text = itemView.findViewById(R.id.rating_list_item);
            text.setSelected(true);
        }
    }
}
