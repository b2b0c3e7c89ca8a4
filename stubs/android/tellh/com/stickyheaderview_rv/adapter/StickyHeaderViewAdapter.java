// Stand-in for tellh's StickyHeaderView-RecyclerView library (tellh.com.stickyheaderview_rv), which is
// not served here: only the members this app calls.
package tellh.com.stickyheaderview_rv.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows a list of DataBeans. Each bean's layout id is its view type; the registered ViewBinder with
 * that layout inflates and binds it.
 */
public class StickyHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<? extends DataBean> displayList;
    private final SparseArray<ViewBinder> binders = new SparseArray<>();

    public StickyHeaderViewAdapter(List<? extends DataBean> displayList) {
        this.displayList = displayList;
    }

    public StickyHeaderViewAdapter RegisterItemType(ViewBinder binder) {
        binders.put(binder.getItemLayoutId(this), binder);
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return displayList.get(position).getItemLayoutId(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewBinder binder = binders.get(viewType);
        if (binder == null) {
            throw new IllegalStateException("No ViewBinder registered for layout " + viewType);
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return binder.provideViewHolder(itemView);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        binders.get(getItemViewType(position))
                .bindView(this, (ViewBinder.ViewHolder) holder, position, displayList.get(position));
    }

    @Override
    public int getItemCount() {
        return displayList.size();
    }

    /**
     * The position of the sticky row that heads the section holding position, or -1 when none does.
     */
    public int findStickyPosition(int position) {
        for (int i = Math.min(position, displayList.size() - 1); i >= 0; i--) {
            if (displayList.get(i).shouldSticky()) {
                return i;
            }
        }
        return -1;
    }
}
