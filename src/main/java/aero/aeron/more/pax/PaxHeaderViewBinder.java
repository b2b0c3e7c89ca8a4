/*
 * Binds the letter header rows that morphPaxData puts before each group of passengers, writing the
 * header's prefix into the header layout's TextView.
 */
package aero.aeron.more.pax;

import aero.aeron.R;

import android.view.View;
import android.widget.TextView;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

//используется для отображения шапки в списке пассажиров
public class PaxHeaderViewBinder extends ViewBinder<PaxHeaderForRecyclerView, PaxHeaderViewBinder.ViewHolder> {
    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }
    @Override
    public void bindView(final StickyHeaderViewAdapter adapter, ViewHolder holder, final int position, final PaxHeaderForRecyclerView item) {
        // The prefix is one upper-case letter, or empty for passengers without a last name.
        holder.tvPrefix.setText(item.getPrefix());
    }
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.manufacturer_header_layout;
    }
    static class ViewHolder extends ViewBinder.ViewHolder {
        TextView tvPrefix;
        public ViewHolder(View itemView) {
            super(itemView);
            tvPrefix = itemView.findViewById(R.id.prefix);
        }
    }
}
