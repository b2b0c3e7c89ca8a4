/*
 * Shows the CAA entries held by LicencePresenter and filters them by name as the user types in a
 * toolbar search view. onCreateView takes the presenter's list and builds the adapter, and
 * onViewCreated attaches that adapter to the recycler. onResume runs on every return to the
 * screen: it replaces the toolbar content and wires the search listeners again.
 */
package aero.aeron.licence;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.aircraft.AircraftPresenter;
import aero.aeron.api.models.CaaModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class CaaListFragment extends Fragment
{
    private MainActivity activity;
    private List<CaaModel> caaList;
    private CaaAdapter adapter;

    @Override
    public void onResume()
    {
        super.onResume();

        // The toolbar layout is inflated without a parent. The activity's toolbar is emptied first
        // so the previous screen's toolbar views do not stay next to the search view.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.caa_toolbar_layout, null, false);
        activity.getToolbar().removeAllViews();
        activity.getToolbar().addView(relativeLayout);

        SearchView searchView = (SearchView) relativeLayout.findViewById(R.id.search_aircraft_aircraft_search_fragment);

        AircraftPresenter.getInstance().setAircraft(null);

        searchView.setOnSearchClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // White background while the search field is expanded. The close listener
                        // below restores the primary colour.
                        searchView.setBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
                    }
                });

        searchView.setOnCloseListener(
                new SearchView.OnCloseListener()
                {
                    @Override
                    public boolean onClose()
                    {
                        searchView.setBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                        // Returning false lets SearchView run its default close handling, which
                        // clears the query and collapses the field.
                        return false;
                    }
                });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener()
        {
            @Override
            public boolean onQueryTextSubmit(String s)
            {
                // Submitting does nothing extra, because filtering already happens on every
                // keystroke in onQueryTextChange.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText)
            {
                performSearch(newText);
                return true;
            }
        });
    }

    /**
     * Case-insensitive substring match on caa_name. For example, the query "ab" keeps the names
     * "Abc" and "xAB" and drops "Def". An empty query matches every entry, because contains("") is
     * true, so clearing the field restores the full list. If nothing matches, the adapter keeps
     * its previous list rather than showing an empty one.
     */
    private void performSearch(String text)
    {
        List<CaaModel> newList = new ArrayList<>();
        if (caaList.size() > 0)
        {
            for(CaaModel caa : caaList)
            {
                if (caa.caa_name.toLowerCase().contains(text.toLowerCase()))
                {
                    newList.add(caa);
                }
            }

            if (newList.size() > 0)
            {
                adapter.setNewList(newList);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        activity = (MainActivity) getActivity();
        // Keeps the list reference the presenter holds at this moment. retreiveCaaList assigns a
        // new list object, so a load that finishes later is not seen by this fragment.
        caaList = LicencePresenter.getInstance().getCaaList();
        adapter = new CaaAdapter(activity, caaList);

        return inflater.inflate(R.layout.caa_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.caa_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }
}
