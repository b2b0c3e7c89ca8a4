/*
 * Binds one passenger row of the sticky-header list. The holder looks up the name and photo views
 * once per inflated row. bindView writes "first last" into the name and sets a click that opens
 * PaxDetailsFragment for that passenger's id.
 */
package aero.aeron.more.pax;

import aero.aeron.MainActivity;
import aero.aeron.R;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

//используется для отображения данных об отдельном пассажире в списке
public class PaxBeanViewBinder extends ViewBinder<PaxBeanForRecyclerView, PaxBeanViewBinder.ViewHolder> {
    /**
     * Host used to show the details fragment when a row is tapped.
     */
    private final MainActivity activity;
    private final boolean isLauchedFromFlights;
    public PaxBeanViewBinder(MainActivity activity, boolean isLaunchedFromFlights) {
        this.activity = activity;
        this.isLauchedFromFlights = isLaunchedFromFlights;
    }

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(final StickyHeaderViewAdapter adapter, ViewHolder holder, final int position, final PaxBeanForRecyclerView item) {
        StringBuffer sb = new StringBuffer();
        // A null first or last name is appended as the word "null", as StringBuffer.append does
        // for a null String.
        sb.append(item.getFirstName()).append(" ").append(item.getLastName());
        holder.name.setText(sb);

        // The listener is replaced on every bind and captures this bind's item, so a recycled row
        // opens the passenger it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle args = new Bundle();
                // PaxDetailsFragment reads only PAX_ID from these arguments.
                args.putBoolean("ACTION_ADD_MODE", false);
                args.putString("PAX_ID", item.getId());
                PaxDetailsFragment details = new PaxDetailsFragment();
                details.setArguments(args);
                activity.addFragment(details, true);
            }
        });

    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.pax_item_layout;
    }

    static class ViewHolder extends ViewBinder.ViewHolder {
        TextView name;
        /**
         * bindView never sets it, so it keeps whatever the layout supplies.
         */
        RoundedImageView photo;
        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.pax_name_text);
            photo = itemView.findViewById(R.id.pax_photo);
        }
    }
}
