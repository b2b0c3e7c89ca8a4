/*
 * Shows the locally stored licences, with a loading layout, an empty-state layout and a button
 * that opens the add form. onStart attaches the fragment to LicencePresenter and registers for the
 * "LICENCE_UPDATED" local broadcast, and onStop undoes both. Each resume and each such broadcast
 * asks the presenter to reload licences from the database and the CAA list. The presenter then
 * calls onLicenceListReceived on the UI thread, which installs a new adapter. When a network is
 * available, onViewCreated also starts an UpdateLicenceAsync task, which is cancelled when the
 * view is destroyed.
 */
package aero.aeron.licence;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.LicenceResponseModel;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

public class LicenceListFragment extends Fragment implements LicenceListener
{
    private MainActivity activity;
    private RecyclerView licenceRecyclerView;
    private FloatingActionButton floatingActionButtonAddLicence;
    private LicencesAdapter adapter;
    private UpdateLicenceAsync updateLicenceAsync;
    private LinearLayout loading;
    private RelativeLayout empty;

    @Override
    public void onResume()
    {
        super.onResume();

        activity.getToolbar().removeAllViews();

        View toolbarContainer = LayoutInflater.from(activity).inflate(R.layout.licence_list_toolbar_layout, null, false);

        toolbarContainer.findViewById(R.id.licence_back_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                activity.getSupportFragmentManager().popBackStack();
            }
        });

        // fetchLicence reads the activity's token through the activity set by attach. onStart runs
        // before onResume, so it is already set here.
        LicencePresenter.getInstance().fetchLicence();
        LicencePresenter.getInstance().retreiveCaaList();

        activity.getToolbar().addView(toolbarContainer);
        // The adapter exists only after a list has been delivered once. Before that there is
        // nothing to refresh.
        if (adapter != null)
        {
            adapter.notifyDataSetChanged();
        }

        // eraseLicence returns early unless the presenter holds a licence and an add/edit listener
        // is attached. Otherwise it nulls the licence's form fields and asks that listener to
        // reset its views.
        LicencePresenter.getInstance().eraseLicence();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Attaching before registering the receiver means a broadcast arriving right away finds
        // the presenter's activity and listener set.
        LicencePresenter.getInstance().attach(activity, this);
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("LICENCE_UPDATED"));
    }

    @Override
    public void onStop()
    {
        super.onStop();
        // detach clears the attached flag, so a database read still running when the fragment
        // stops delivers nothing to it.
        LicencePresenter.getInstance().detach();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if (intent == null)
            {
                return;
            }
            String action = intent.getAction();
            if (action == null)
            {
                return;
            }
            // Only the exact "LICENCE_UPDATED" action triggers a reload. Any other action falls
            // through the switch and is ignored.
            switch (action)
            {
                case "LICENCE_UPDATED":
                    LicencePresenter.getInstance().fetchLicence();
                    LicencePresenter.getInstance().retreiveCaaList();
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        activity = ((MainActivity) getActivity());
        activity.showBottomNavigation(false);

        View view = inflater.inflate(R.layout.licence_list_fragment_layout, container, false);
        initView(view);
        return view;
    }

    private void initView(View view)
    {
        licenceRecyclerView = view.findViewById(R.id.licence_recycler_view);
        floatingActionButtonAddLicence = view.findViewById(R.id.add_licence_floating_button);
        loading = view.findViewById(R.id.loading_layout_licence);
        licenceRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        empty = view.findViewById(R.id.empty_licence_list_layout);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        floatingActionButtonAddLicence.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A fresh empty model replaces the presenter's licence, so the add form starts
                // blank instead of showing the last edited licence.
                LicencePresenter.getInstance().setLicence(new LicenceResponseModel.LicenceModel());
                activity.addFragment(new AddOrEditLicenceFragment(), true);
            }
        });

        if (Utils.isAnyNetworkEnabled(activity))
        {
            // Any earlier task is cancelled and dropped first, so only one update task from this
            // fragment runs at a time.
            if (updateLicenceAsync != null)
            {
                if (!updateLicenceAsync.isCancelled())
                {
                    updateLicenceAsync.cancel(true);
                }
                updateLicenceAsync = null;
            }
            updateLicenceAsync = new UpdateLicenceAsync(getContext());
            // The thread-pool executor lets this task run alongside other AsyncTasks instead of
            // queuing behind them on the default serial executor.
            updateLicenceAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, null);
        }
    }

    /**
     * fetchLicence always passes true as the first argument and never passes a null list. Any
     * list, including an empty one, hides the loading layout and shows the add button.
     */
    @Override
    public void onLicenceListReceived(boolean success, List<LicenceResponseModel.LicenceModel> licences)
    {
        loading.setVisibility(View.GONE);
        floatingActionButtonAddLicence.show();

        // The empty check comes before the success check. An empty list therefore shows the empty
        // layout even when success is false, and no error toast appears.
        if (licences.isEmpty())
        {
            empty.setVisibility(View.VISIBLE);
            return;
        }

        if (!success)
        {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }

        empty.setVisibility(View.GONE);
        licenceRecyclerView.setVisibility(View.VISIBLE);
        // A new adapter is built for each delivered list rather than updating the existing one.
        adapter = new LicencesAdapter(getContext(), activity, licences);
        licenceRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Cancelling here stops the update task from outliving this fragment's views.
        if (updateLicenceAsync != null)
        {
            if (!updateLicenceAsync.isCancelled())
            {
                updateLicenceAsync.cancel(true);
            }
            updateLicenceAsync = null;
        }
    }
}
