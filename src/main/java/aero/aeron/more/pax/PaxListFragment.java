/*
 * Lists all stored passengers grouped under first-letter headers, with a toolbar search that
 * filters by first or last name. On view creation it starts an UpdatePaxAsync task and an empty
 * search. Each resume rebuilds the toolbar, registers for the PAX_UPDATED local broadcast and
 * reloads through PaxGetAsync, and that broadcast triggers the same reload. Each load stores the
 * raw passengers in paxList, installs the full grouped list, then reapplies lastSearch. The add
 * button opens AddOrEditPaxFragment in add mode.
 */
package aero.aeron.more.pax;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.utils.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

public class PaxListFragment extends Fragment {
    private MainActivity activity;
    private PaxGetAsync paxGetAsync;
    private UpdatePaxAsync updatePaxAsync;
    private RecyclerView recyclerView;
    private View emptyView;
    private StickyHeaderViewAdapter adapter;
    /**
     * Unfiltered passengers from the last load; while it is empty, performSearch changes nothing.
     */
    private List<PaxRetrofitResponse.Pax> paxList = new ArrayList<>();
    /**
     * Query reapplied after every reload; reset to "" on each resume and view creation.
     */
    private String lastSearch;
    private boolean isLaunchedFromFlights;

    @Override
    public void onResume() {
        super.onResume();
        activity.showToolbar(true);
        activity.showBottomNavigation(false);
        // Attached with no listener: this screen takes its data from PaxGetAsync, not from
        // presenter callbacks.
        PaxPresenter.getInstance().attach(activity, null);
        initToolbar();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // While paxList is still empty the search below does nothing; otherwise it reshows the
        // previous load unfiltered.
        lastSearch = "";
        performSearch("");
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("PAX_UPDATED"));
        // Read after registering, so a sync that ended before this screen resumed is shown too.
        showPaxList();
    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }
    /**
     * Case-insensitive substring match on first_name, then last_name; a passenger is added once
     * even if both match. An empty query matches every passenger with a non-empty first or last
     * name, since contains("") is true, and drops those with neither.
     */
    private void performSearch(String query) {
        List<PaxRetrofitResponse.Pax> found = new ArrayList<>();
        // With no loaded passengers or a null query the current adapter is left as it is.
        if (!paxList.isEmpty() && query != null) {
            String q = query.toLowerCase();
            for (PaxRetrofitResponse.Pax pax : paxList) {
                if (!Utils.isNullOrEmpty(pax.first_name) && pax.first_name.toLowerCase().contains(q)) {
                    found.add(pax);
                }
                else if (!Utils.isNullOrEmpty(pax.last_name) && pax.last_name.toLowerCase().contains(q)) {
                    found.add(pax);
                }
            }
            List<DataBean> result = new ArrayList<>();
            // No match gives an empty adapter; emptyView is set only in showPaxes, from the
            // unfiltered count.
            if (found.size() > 0) {
                result = morphPaxData(found);
            }
            // Each search builds and installs a new adapter with both binders registered.
            adapter = new StickyHeaderViewAdapter(result)
                    .RegisterItemType(new PaxBeanViewBinder(activity, isLaunchedFromFlights)).RegisterItemType(new PaxHeaderViewBinder());
            recyclerView.setAdapter(adapter);
        }
    }
    private void initToolbar() {
        activity.getToolbar().removeAllViews();
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.manufactures_toolbar_layout, null, false);
        layout.findViewById(R.id.back_button_manufactures_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().popBackStack();
            }
        });
        SearchView searchView = layout.findViewById(R.id.manufactures_search);
        ((TextView) layout.findViewById(R.id.toolbar_title)).setText(R.string.people_fragment_title);
        // setOnClickListener keeps only the last listener, so back here goes through
        // activity.onBackPressed.
        layout.findViewById(R.id.back_button_manufactures_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        searchView.setOnSearchClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The search field turns white while expanded and returns to the primary colour on
                // close.
                searchView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                // Returning false lets SearchView run its default close handling.
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit is left to SearchView's default handling; filtering already happens on
                // every text change.
                return false;
            }
            @Override
            public boolean onQueryTextChange(String newText) {
                // Stored so the next reload reapplies the same filter.
                lastSearch = newText;
                performSearch(newText);
                return true;
            }
        });
        activity.getToolbar().addView(layout);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // activity is set here, before onViewCreated and onResume use it.
        activity = (MainActivity)getActivity();
        activity.showToolbar(true);
        activity.showBottomNavigation(false);
        View layout = inflater.inflate(R.layout.pax_list_fragment_layout, container, false);
        emptyView = layout.findViewById(R.id.empty_pax_list_layout);
        recyclerView = layout.findViewById(R.id.pax_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        return layout;
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle args = getArguments();
        if (args != null) {
            // Passed on to every PaxBeanViewBinder this fragment builds.
            isLaunchedFromFlights = args.getBoolean("LAUNCHED_FROM_FLIGHTS", false);
        }
        // A previous sync task is cancelled before a new one starts, so one runs per fragment
        // view.
        if (updatePaxAsync != null) {
            updatePaxAsync.cancel(true);
        }
        updatePaxAsync = new UpdatePaxAsync(getContext());
        // The thread pool executor keeps it from queueing behind other tasks on AsyncTask's
        // default serial executor.
        updatePaxAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        FloatingActionButton add = view.findViewById(R.id.add_pax_floating_button);
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putBoolean("ACTION_ADD_MODE", true);
                AddOrEditPaxFragment addPaxFragment = new AddOrEditPaxFragment();
                addPaxFragment.setArguments(args);
                activity.addFragment(addPaxFragment, true);
            }
        });
        // recyclerView exists by now from onCreateView, which performSearch needs once paxList has
        // data.
        lastSearch = "";
        performSearch("");
    }
    private void showPaxList() {
        // A load still in flight is cancelled before the next one starts, so each call begins a
        // fresh load.
        if (paxGetAsync != null) {
            paxGetAsync.cancel(true);
        }
        paxGetAsync = new PaxGetAsync(new PaxGetAsync.Callback() {
            @Override
            public void callback(List<PaxRetrofitResponse.Pax> paxes, List<DataBean> morphList) {
                // paxes is the list morphPaxData sorted, so later searches walk it in
                // last-name-initial order.
                paxList = paxes;
                showPaxes(paxes, morphList);
            }
        });
        paxGetAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
    }
    private void showPaxes(List<PaxRetrofitResponse.Pax> paxes, List<DataBean> morphList) {
        adapter = new StickyHeaderViewAdapter(morphList)
               .RegisterItemType(new PaxBeanViewBinder(activity, isLaunchedFromFlights)).RegisterItemType(new PaxHeaderViewBinder());
        recyclerView.setAdapter(adapter);
        // Whenever paxList is non-empty this replaces the adapter just set; with lastSearch "" it
        // shows every passenger that has a name.
        performSearch(lastSearch);
        // Visibility follows the unfiltered count, e.g. 0 passengers shows emptyView and hides the
        // list.
        emptyView.setVisibility(paxes.size() > 0 ? View.GONE : View.VISIBLE);
        recyclerView.setVisibility(paxes.size() > 0 ? View.VISIBLE : View.GONE);
    }
    /**
     * Builds the adapter's flat list: a header bean before each run of equal last-name initials,
     * then one row bean per passenger. It reads element 0, so the list must be non-empty. Example:
     * last names "Kx", "", "ky", "Lz" sort to "", "Kx", "ky", "Lz" and give header "", row, header
     * "K", two rows, header "L", row.
     */
    public static ArrayList<DataBean> morphPaxData(List<PaxRetrofitResponse.Pax> paxes) {
        // Sorts the caller's list in place, comparing only the first letter of last_name in lower
        // case; a null last_name is treated as empty.
        Collections.sort(paxes, new Comparator<PaxRetrofitResponse.Pax>() {
            @Override
            public int compare(PaxRetrofitResponse.Pax o1, PaxRetrofitResponse.Pax o2) {
                // Empty last names sort before all others and are equal to each other.
                String l1 = o1.last_name == null ? "" : o1.last_name;
                String l2 = o2.last_name == null ? "" : o2.last_name;
                if(l1.isEmpty() || l2.isEmpty()) return Boolean.compare(!l1.isEmpty(), !l2.isEmpty());
                // Only the first character is compared, so "Kx" and "ky" are equal and keep their
                // input order, as Collections.sort is stable.
                char c1 = l1.toLowerCase().substring(0, 1).charAt(0);
                char c2 = l2.toLowerCase().substring(0, 1).charAt(0);
                if (c2 > c1) {
                    return -1;
                }
                return (c1 == c2 ? 0 : 1);
            }
        });
        ArrayList<DataBean> result = new ArrayList<>(paxes.size());
        // The first header uses the first sorted passenger's initial in upper case, or "" when
        // that passenger has no last name.
        String firstLastName = paxes.get(0).last_name;
        String prefix = Utils.isNullOrEmpty(firstLastName) ? "" : firstLastName.substring(0, 1).toUpperCase();
        result.add(new PaxHeaderForRecyclerView(prefix));
        for (PaxRetrofitResponse.Pax pax : paxes) {
            PaxBeanForRecyclerView bean = new PaxBeanForRecyclerView();
            bean.setId(pax.id);
            bean.setFirstName(pax.first_name);
            bean.setLastName(pax.last_name);
            // The match ignores case, so a lower-case initial joins an upper-case header; because
            // the list is sorted by initial, each letter gets one header.
            if (prefix.toLowerCase().compareToIgnoreCase(Utils.isNullOrEmpty(pax.last_name) ? "" : pax.last_name.substring(0, 1)) == 0) {
                result.add(bean);
            } else {
                prefix = Utils.isNullOrEmpty(pax.last_name) ? "" : pax.last_name.substring(0, 1).toUpperCase();
                result.add(new PaxHeaderForRecyclerView(prefix));
                result.add(bean);
            }
        }
        return result;
    }
    /**
     * Registered in onResume and unregistered in onPause, so PAX_UPDATED reloads the list only
     * while the screen is resumed.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showPaxList();
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both tasks are cancelled along with the view that their results would fill.
        if (paxGetAsync != null) {
            paxGetAsync.cancel(true);
        }
        if (updatePaxAsync != null) {
            updatePaxAsync.cancel(true);
        }
    }
}
