package aero.aeron.flights.stuff;

import aero.aeron.R;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * Sticky month header row of the flights list, e.g. "MARCH  2024".
 */
public class MonthHeaderForRecyclerView extends DataBean {
    /**
     * The header text as shown; it is never parsed back into a month.
     */
    private final String prefix;

    public MonthHeaderForRecyclerView(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        // Same layout as MonthHeaderViewBinder, so the row is bound by that binder.
        return R.layout.manufacturer_header_layout;
    }

    /**
     * Pinned at the top while its month's rows scroll under it.
     */
    @Override
    public boolean shouldSticky() {
        return true;
    }
}
