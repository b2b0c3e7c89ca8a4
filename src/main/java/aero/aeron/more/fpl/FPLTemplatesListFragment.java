/*
 * Shows the stored flight plan templates in a scrolling list, with an empty-state view in its
 * place when there are none. When the view is created it attaches the adapter to a shared list,
 * loads the templates from the local database on a worker and starts a background fetch through
 * DataFetcher. While the fragment is started, an "FPLS_UPDATE" local broadcast reloads the list
 * from the database. The add button opens AddEditTemplateFPLFragment empty, and tapping a row
 * opens it with that template under "fpl_template". Both workers are cancelled when the view is
 * destroyed.
 */
package aero.aeron.more.fpl;

import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.TemplateFPLResponse;
import aero.aeron.more.fpl.adapters.FPLRecyclerAdapter;
import aero.aeron.utils.DataFetcher;
import aero.aeron.utils.async.AsyncWorker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class FPLTemplatesListFragment extends Fragment implements FPLRecyclerAdapter.FPLListListener {

    /**
     * The adapter holds this exact list instance, so loads clear and refill it in place; swapping
     * in a new list would leave the adapter showing old rows.
     */
    private final ArrayList<TemplateFPLResponse.FPL> arrayList = new ArrayList<>();
    @BindView(R.id.rv_fpl_list)
    RecyclerView recyclerView;
    @BindView(R.id.empty_templates_list)
    RelativeLayout emptyTemplatesView;

    private FPLRecyclerAdapter fplRecyclerAdapter;
    private MainActivity activity;
    /**
     * Kept so a pending database load can be cancelled before a new one starts and when the view
     * goes away.
     */
    private AsyncWorker<List<TemplateFPLResponse.FPL>> asyncListFpl;
    private AsyncWorker<Void> asyncFetchFPL;

    @OnClick(R.id.btn_back)
    void backClicked() {
        if (activity != null) activity.onBackPressed();
    }

    @OnClick(R.id.add_template_fpl)
    void addTemplateFPLClicked() {
        AddEditTemplateFPLFragment fragment = new AddEditTemplateFPLFragment();
        if (activity != null) activity.addFragment(fragment, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails if the host activity is not a MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fpl_templates_list_fragment, container, false);
        ButterKnife.bind(this, v);
        // Hides the activity's menu while this screen is shown.
        activity.showMenu(false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The adapter must exist before the load is posted, because the load callback calls
        // notifyDataSetChanged on fplRecyclerAdapter.
        recyclerInit();
        getAllFpls();

        // Drops any earlier fetch handle so only one fetch is tracked for cancellation.
        cancelAsyncFetch();
        asyncFetchFPL = AsyncWorker.createAndPost(new AsyncWorker.Task<Void>() {
            @Override
            public Void run() {
                DataFetcher.getFetcher().fetchFpl(getContext());
                return null;
            }
        }, null);
    }

    private void getAllFpls() {
        // Cancels the previous load, for example one still running when an update broadcast
        // arrives, so only the newest load is tracked.
        cancelAsync();
        asyncListFpl = AsyncWorker.createAndPost(new AsyncWorker.Task<List<TemplateFPLResponse.FPL>>() {
            @Override
            public List<TemplateFPLResponse.FPL> run() {
                return AppPresenter.getInstance().getDB().fpl().getAllFpls();
            }
        }, new AsyncWorker.Callback<List<TemplateFPLResponse.FPL>>() {
            @Override
            public void done(List<TemplateFPLResponse.FPL> result) {
                // The result replaces the contents: if the database holds 3 templates, the list
                // ends up with exactly those 3.
                arrayList.clear();
                arrayList.addAll(result);
                fplRecyclerAdapter.notifyDataSetChanged();

                showEmptyView(arrayList.isEmpty());
            }
        });
    }

    private void recyclerInit() {
        // The list field outlives the view, so when the view is recreated it may still hold the
        // earlier rows, and the empty view reflects them until the reload finishes.
        showEmptyView(arrayList.isEmpty());

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        fplRecyclerAdapter = new FPLRecyclerAdapter(activity, arrayList, this);
        recyclerView.setAdapter(fplRecyclerAdapter);
    }

    /**
     * The empty view and the list are always shown one at a time.
     */
    private void showEmptyView(boolean showEmpty) {
        emptyTemplatesView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * Only the "FPLS_UPDATE" action triggers a reload; null intents and null actions are ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String action = intent.getAction();

            if (action == null) return;

            switch (action) {
                case "FPLS_UPDATE":
                    getAllFpls();
                    break;
            }
        }
    };

    @Override
    public void onTemplateItemPicked(int position) {
        // The position indexes the same list the adapter displays.
        TemplateFPLResponse.FPL fpl = arrayList.get(position);
        if (fpl == null) return;

        Bundle bundle = new Bundle();
        // The same key that FplPreviewFragment reads its template from.
        bundle.putParcelable("fpl_template", fpl);

        AddEditTemplateFPLFragment fragment = new AddEditTemplateFPLFragment();
        fragment.setArguments(bundle);

        activity.addFragment(fragment, true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelAsync();
        cancelAsyncFetch();
    }

    /**
     * Clears the handle only when it actually cancels; an already cancelled handle is kept until
     * the next load overwrites it.
     */
    private void cancelAsync() {
        if (asyncListFpl != null && !asyncListFpl.isCanceled()) {
            asyncListFpl.cancel();
            asyncListFpl = null;
        }
    }

    private void cancelAsyncFetch() {
        if (asyncFetchFPL != null && !asyncFetchFPL.isCanceled()) {
            asyncFetchFPL.cancel();
            asyncFetchFPL = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and removed in onStop, so updates sent while the fragment is stopped are
        // not received.
        LocalBroadcastManager.getInstance(activity)
                .registerReceiver(receiver, new IntentFilter("FPLS_UPDATE"));
    }

    @Override
    public void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

}
