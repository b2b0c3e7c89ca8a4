/*
 * Lists all manufacturers grouped under first-letter headers and lets the user filter them from a
 * search box placed in the activity toolbar. onViewCreated starts ManufecturesGetAsync. Its
 * callback copies the result into allManufactures and builds a StickyHeaderViewAdapter from the
 * grouped rows the task already prepared. Each query change filters allManufactures, regroups the
 * matches with morphManufacturesData and installs a new adapter. The add-mode flag and arguments
 * read in onCreate go to every ManufacturerBeanViewBinder, which forwards them to the aircraft
 * list. The toolbar is rebuilt on every onResume, and the background task is cancelled when the
 * view is destroyed.
 */
package aero.aeron.aircraft.manufactures;

import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.ManufacturersModelList;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import tellh.com.stickyheaderview_rv.adapter.DataBean;
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter;

/**
 * Manufacturers List Fragment
 */
public class ManufacturesListFragment extends Fragment implements Callback<String> {

    private MainActivity activity;
    private RecyclerView recyclerView;
    private StickyHeaderViewAdapter adapter;
    private View loading;
    private boolean isInAddMode;
    private Bundle addAircraftArgs;
    private ManufecturesGetAsync manufecturesGetAsync ;
    /**
     * Holds the full result of the last successful load. It is final and refilled in place because
     * every ManufacturerBeanViewBinder holds this same list for id lookups.
     */
    private final List<ManufacturersModelList.Manufacturers> allManufactures = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional: without them add mode stays false and the extra arguments stay
        // null.
        Bundle bundle = getArguments();
        if (bundle!=null){
            isInAddMode = bundle.getBoolean("ACTION_ADD_MODE", false);
            addAircraftArgs = bundle.getBundle("ACTION_ADD_MODE_ARGS");
        }

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Clears whatever another screen left in the shared toolbar before adding this screen's
        // layout, so returning here does not add a second copy.
        activity.getToolbar().removeAllViews();
        initToolbar();
    }

    private void initToolbar() {
        final RelativeLayout layout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.manufactures_toolbar_layout,null,false);

        View backButtonLayout = layout.findViewById(R.id.back_button_manufactures_toolbar);
        backButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().popBackStack();
            }
        });
        // AircraftListFromManufacturesListFragment looks up this same id to hide the box on its
        // own screen.
        final SearchView searchView = layout.findViewById(R.id.manufactures_search);
        searchView.setOnSearchClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The box turns white while expanded and goes back to the primary color on close.
                searchView.setBackgroundColor(ContextCompat.getColor(activity,android.R.color.white));
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                searchView.setBackgroundColor(ContextCompat.getColor(activity,R.color.colorPrimary));
                // Returning false lets SearchView carry out its default close behaviour.
                return false;
            }
        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submitting does nothing extra, because filtering already happens on every text
                // change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                performSearch(newText);
                return true;
            }
        });
        activity.getToolbar().addView(layout);
    }

    private void performSearch(String newText){
        List<ManufacturersModelList.Manufacturers> searchResultManufactures =
                new ArrayList<>();
        // Before the first load finishes there is nothing to filter, and the current adapter is
        // kept.
        if (allManufactures.size()>0){
            for (ManufacturersModelList.Manufacturers m : allManufactures){
                // Case-insensitive substring match: the query "air" keeps "Airbus" and
                // "Fairchild". An empty query matches every name and brings back the full list.
                if (m.name.toLowerCase().contains(newText.toLowerCase()))
                    searchResultManufactures.add(m);
            }
            ArrayList<DataBean> morphManufactures = new ArrayList<>();
            // morphManufacturesData reads the first element, so it is called only when something
            // matched. No matches give an empty adapter.
            if (searchResultManufactures.size()>0) {
                morphManufactures.addAll(morphManufacturesData(searchResultManufactures));
            }
            // A new adapter is built for each text change instead of updating the old one. The
            // binder still gets allManufactures, so id lookups work for filtered rows.
            adapter = new StickyHeaderViewAdapter(morphManufactures)
                    .RegisterItemType(new ManufacturerBeanViewBinder(activity,
                            isInAddMode, addAircraftArgs, allManufactures))
                    .RegisterItemType(new ManufacturerHeaderViewBinder());
            recyclerView.setAdapter(adapter);
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = ((MainActivity) getActivity());
        activity.showToolbar(true);
        View view  = inflater.inflate(R.layout.manufactures_search_screen_layout, container, false);
        loading =view.findViewById(R.id.loading_layout_manufactures);
        recyclerView=view.findViewById(R.id.manufactures_list);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Drops a load still running from an earlier view of this fragment before starting
        // another.
        if (manufecturesGetAsync != null)
            manufecturesGetAsync.cancel(true);

        manufecturesGetAsync = new ManufecturesGetAsync(new ManufecturesGetAsync.Callback() {
            @Override
            public void callback(List<ManufacturersModelList.Manufacturers> manufactures,
                                 List<DataBean> morphManufactures) {
                // Loading is hidden first, so it disappears on failure as well as on success.
                afterUpdate();
                // Null means the request failed or the response was not valid. The user is told
                // and the screen is closed.
                if( manufactures==null) {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    activity.getSupportFragmentManager().popBackStack();
                    return;
                }
                allManufactures.clear();
                allManufactures.addAll(manufactures);
                // morphManufactures was already built on the background thread from the same list,
                // so no regrouping is done here.
                adapter = new StickyHeaderViewAdapter(morphManufactures)
                        .RegisterItemType(new ManufacturerBeanViewBinder(activity,
                                isInAddMode, addAircraftArgs, allManufactures))
                        .RegisterItemType(new ManufacturerHeaderViewBinder());
                recyclerView.setAdapter(adapter);
            }
        });
         // THREAD_POOL_EXECUTOR runs this load in parallel instead of queuing it behind other
         // AsyncTasks on the default serial executor.
         manufecturesGetAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    private void  afterUpdate(){
        loading.setVisibility(View.GONE);
    }

    /**
     * This method morph data to classes, which work for stickyHeaderRecyclerView
     * @param morphData manufacturers sorted by name
     * @return new List<DataBean> with a header before each group of names sharing a first letter
     */
        public static ArrayList<DataBean> morphManufacturesData(List<ManufacturersModelList.Manufacturers> morphData){
            ArrayList<DataBean> dataBeans = new ArrayList<>(morphData.size());
            // The input must not be empty, since element 0 supplies the first header. The input
            // must also be sorted by first letter. Example: Airbus, Antonov, Boeing gives A,
            // Airbus, Antonov, B, Boeing. Unsorted input repeats a header each time the letter
            // changes back.
            String cLetterInHeader = morphData.get(0).name.substring(0, 1).toUpperCase();
            dataBeans.add(new ManufacturerHeaderForRecyclerView(cLetterInHeader));
            for (ManufacturersModelList.Manufacturers d : morphData) {
                ManufacturerBeanForRecyclerView dataBean = new ManufacturerBeanForRecyclerView();
                dataBean.setId(d.id);
                dataBean.setName(d.name);
                // The stored header is upper case but the comparison ignores case, so "airbus"
                // after header "A" stays in the same group.
                if (cLetterInHeader.compareToIgnoreCase(d.name.substring(0, 1)) == 0)
                    dataBeans.add(dataBean);
                else {
                    // A new group's letter is upper-cased, so "boeing" opens a "B" group.
                    cLetterInHeader=d.name.substring(0, 1).toUpperCase();
                    dataBeans.add(new ManufacturerHeaderForRecyclerView(cLetterInHeader));
                    dataBeans.add(dataBean);
                }
            }
            return dataBeans;
        }

    @Override
    public void callback(String response) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the pending load once the views it would fill are gone.
        if (manufecturesGetAsync != null)
            manufecturesGetAsync.cancel(true);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Hides the soft keyboard the search box may have opened before another screen takes over.
        activity.hideKeyboard(recyclerView);
    }
}
