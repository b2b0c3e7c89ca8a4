/*
 * Binds the letter headers in the manufacturer list. Each ManufacturerHeaderForRecyclerView
 * produced by ManufacturesListFragment.morphManufacturesData becomes a row showing its prefix. It
 * is registered next to ManufacturerBeanViewBinder so StickyHeaderViewAdapter can choose a binder
 * for each item type.
 */
package aero.aeron.aircraft.manufactures;

import aero.aeron.R;

import android.view.View;
import android.widget.TextView;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;
import tellh.com.stickyheaderview_rv.adapter.ViewBinder;

public class ManufacturerHeaderViewBinder extends ViewBinder<ManufacturerHeaderForRecyclerView, ManufacturerHeaderViewBinder.ViewHolder>{

    @Override
    public ViewHolder provideViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void bindView(StickyHeaderViewAdapter adapter, ManufacturerHeaderViewBinder.ViewHolder holder, int position, final ManufacturerHeaderForRecyclerView item) {
        // Sets no click listener: headers only label the group of names that follows.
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
