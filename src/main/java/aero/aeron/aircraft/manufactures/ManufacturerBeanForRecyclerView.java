/*
 * Data for one row in the sticky-header manufacturer list, drawn with manufacturer_item_layout. It
 * has no constructor arguments, so id and name stay null until their setters are called.
 */
package aero.aeron.aircraft.manufactures;

import aero.aeron.R;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * One manufacturer row; the id finds the manufacturer again when the row is tapped.
 */
public class ManufacturerBeanForRecyclerView extends DataBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int getItemLayoutId(StickyHeaderViewAdapter adapter) {
        return R.layout.manufacturer_item_layout;
    }
}
