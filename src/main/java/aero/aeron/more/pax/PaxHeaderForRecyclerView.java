package aero.aeron.more.pax;

import aero.aeron.R;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * Sticky header row holding the first letter of the last names below it.
 */
public class PaxHeaderForRecyclerView extends DataBean {
    /**
     * Shown as given; the rows after it are not checked against it.
     */
    private final String prefix;

    public PaxHeaderForRecyclerView(String prefix) {
        this.prefix = prefix;
    }

    public String getPrefix() {
        return prefix;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        // Same layout as PaxHeaderViewBinder, which reuses the manufacturer header.
        return R.layout.manufacturer_header_layout;
    }

    /**
     * Pinned at the top while its letter's rows scroll past.
     */
    @Override
    public boolean shouldSticky() {
        return true;
    }
}
