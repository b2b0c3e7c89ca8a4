/*
 * Holds one person row of the list: an id and the two name parts, set through the setters and read
 * back when the row is bound. Nothing here checks for nulls, so empty names reach the row as
 * given.
 */
package aero.aeron.more.pax;

import aero.aeron.R;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * One passenger row; the id opens that passenger's details.
 */
public class PaxBeanForRecyclerView extends DataBean {
    private String id;
    private String firstName;
    private String lastName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Each person row is drawn with pax_item_layout, separate from the shared header layout.
     */
    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.pax_item_layout;
    }
}
