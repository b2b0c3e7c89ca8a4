// Stand-in for tellh's StickyHeaderView-RecyclerView library (tellh.com.stickyheaderview_rv), which is
// not served here: only the members this app calls.
package tellh.com.stickyheaderview_rv.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Inflation and binding for the rows whose DataBean names the same layout as getItemLayoutId.
 */
public abstract class ViewBinder<T extends DataBean, VH extends ViewBinder.ViewHolder> {

    public abstract VH provideViewHolder(View itemView);

    public abstract void bindView(StickyHeaderViewAdapter adapter, VH holder, int position, T entity);

    public abstract int getItemLayoutId(StickyHeaderViewAdapter adapter);

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
