/*
 * A header row for the sticky-header manufacturer list, drawn with manufacturer_header_layout. Its
 * prefix is fixed in the constructor, and shouldSticky returns true, so the list library pins it
 * at the top while its rows scroll.
 */
package aero.aeron.aircraft.manufactures;

import aero.aeron.R;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * Sticky header row holding the first letter of the manufacturer names below it.
 */
public class ManufacturerHeaderForRecyclerView extends DataBean {
    private final String prefix;

    public ManufacturerHeaderForRecyclerView(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.manufacturer_header_layout;
    }

    @Override
    public boolean shouldSticky() {
        return true;
    }
}
