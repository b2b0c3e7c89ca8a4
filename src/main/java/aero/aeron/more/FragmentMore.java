/*
 * The More tab screen. It hides the toolbar, shows bottom navigation, and its two rows each open a
 * new list screen, FPLTemplatesListFragment or PaxListFragment, through MainActivity.addFragment.
 */
package aero.aeron.more;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.more.fpl.FPLTemplatesListFragment;
import aero.aeron.more.pax.PaxListFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

public class FragmentMore extends Fragment {
    private MainActivity activity;

    @OnClick(R.id.ll_fpl)
    void fplClicked() {
        openFPLFrag();
    }

    @OnClick(R.id.ll_people)
    void peopleClicked() {
        openPaxListFrag();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched in onCreate, which runs before onCreateView uses it for toolbar and navigation
        // setup.
        activity = (MainActivity) getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        ButterKnife.bind(this, view);
        activity.showToolbar(false);
        activity.showBottomNavigation(true);
        // Passes this fragment so MainActivity can style the navigation bar for it.
        activity.setNavBarBg(this);

        return view;
    }

    /**
     * A new fragment is built on every tap, so each one opens a fresh list screen.
     */
    private void openPaxListFrag() {
        PaxListFragment paxListFragment = new PaxListFragment();
        activity.addFragment(paxListFragment, true);
    }

    private void openFPLFrag() {
        FPLTemplatesListFragment fplFragment = new FPLTemplatesListFragment();
        activity.addFragment(fplFragment, true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

    }
}
