/*
 * Binds a month section header in the sticky-header flights list, copying a
 * MonthHeaderForRecyclerView's prefix text into the one TextView of the header layout.
 */
package aero.aeron.flights.stuff;

import aero.aeron.R;

import android.view.View;
import android.widget.TextView;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class MonthHeaderViewBinder extends ViewBinder<MonthHeaderForRecyclerView, MonthHeaderViewBinder.ViewHolder> {

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Only the prefix is shown; the position and adapter arguments are unused.
     */
    @Override
    public void bindView(StickyHeaderViewAdapter adapter, ViewHolder holder, int position, MonthHeaderForRecyclerView data) {
        holder.tvPrefix.setText(data.getPrefix());
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.manufacturer_header_layout;
    }

    /**
     * Holds the single prefix TextView, looked up once when the header row is created.
     */
    static class ViewHolder extends ViewBinder.ViewHolder {
        TextView tvPrefix;

        public ViewHolder(View itemView) {
            super(itemView);
            tvPrefix = (TextView) itemView.findViewById(R.id.prefix);
        }
    }
}
