// Stand-in for tellh's StickyHeaderView-RecyclerView library (tellh.com.stickyheaderview_rv), which is
// not served here: only the members this app calls.
package tellh.com.stickyheaderview_rv.adapter;

/**
 * One row of a StickyHeaderViewAdapter. The layout id chooses the ViewBinder that shows the row.
 */
public abstract class DataBean {

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    /**
     * A row that answers true is a section header: StickyHeaderView pins it on top while its section
     * is scrolled.
     */
    public boolean shouldSticky() {
        return false;
    }
}
