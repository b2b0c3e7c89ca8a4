// Stand-in for tellh's StickyHeaderView-RecyclerView library (tellh.com.stickyheaderview_rv), which is
// not served here: only the members this app calls.
package tellh.com.stickyheaderview_rv;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * Wraps the RecyclerView given to it in the layout and pins, on top of it, a copy of the header row
 * of the section that is at the top of the list. The pinned copy is swapped, not pushed up, when the
 * next header arrives.
 */
public class StickyHeaderView extends FrameLayout {

    private RecyclerView recyclerView;
    private final SparseArray<RecyclerView.ViewHolder> headers = new SparseArray<>();
    private RecyclerView.ViewHolder shownHeader;
    private RecyclerView.Adapter<?> headersAdapter;

    public StickyHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                recyclerView = (RecyclerView) getChildAt(i);
            }
        }
        if (recyclerView == null) {
            throw new IllegalStateException("StickyHeaderView needs a RecyclerView child");
        }
        // RecyclerView also calls onScrolled(0, 0) after a layout that changes what is shown.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                updateHeader();
            }
        });
    }

    private void updateHeader() {
        View top = recyclerView.getChildAt(0);
        int headerPosition = -1;
        StickyHeaderViewAdapter adapter = null;
        if (top != null && recyclerView.getAdapter() instanceof StickyHeaderViewAdapter) {
            adapter = (StickyHeaderViewAdapter) recyclerView.getAdapter();
            int position = recyclerView.getChildAdapterPosition(top);
            if (position != RecyclerView.NO_POSITION) {
                headerPosition = adapter.findStickyPosition(position);
            }
        }
        if (headerPosition < 0) {
            if (shownHeader != null) shownHeader.itemView.setVisibility(GONE);
            return;
        }
        if (adapter != headersAdapter) {
            // Header holders come from the adapter's binders, so a new adapter makes new ones.
            for (int i = 0; i < headers.size(); i++) removeView(headers.valueAt(i).itemView);
            headers.clear();
            shownHeader = null;
            headersAdapter = adapter;
        }
        int type = adapter.getItemViewType(headerPosition);
        RecyclerView.ViewHolder header = headers.get(type);
        if (header == null) {
            header = adapter.onCreateViewHolder(this, type);
            headers.put(type, header);
            addView(header.itemView);
        }
        if (shownHeader != null && shownHeader != header) shownHeader.itemView.setVisibility(GONE);
        adapter.onBindViewHolder(header, headerPosition);
        header.itemView.setVisibility(VISIBLE);
        shownHeader = header;
    }
}
