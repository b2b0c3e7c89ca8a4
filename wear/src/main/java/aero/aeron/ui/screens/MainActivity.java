/*
 * Hosts the app's navigation graph in a data-bound layout, with a BaseViewModel that requests
 * screen changes by posting destination ids. It supports ambient mode through an empty callback.
 * It records the bottom system inset so screens can query it through WearConfigInterface.
 * Settings-check activity results are routed to the fragment currently shown by the nav host. Back
 * presses are blocked on the aircraft selection screen.
 */
package aero.aeron.ui.screens;

import aero.aeron.R;
import aero.aeron.constants.Const;
import aero.aeron.databinding.ActivityMainBinding;
import aero.aeron.ui.base.WearConfigInterface;
import aero.aeron.utils.EventListener;
import aero.aeron.utils.EventObserver;
import aero.aeron.viewmodels.BaseViewModel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.Navigation;
import androidx.wear.ambient.AmbientModeSupport;

public class MainActivity extends FragmentActivity implements AmbientModeSupport.AmbientCallbackProvider, WearConfigInterface {

    private BaseViewModel viewModel;
    private NavController navController;
    private ActivityMainBinding binding;

    /**
     * Stays 0 until the first insets pass reaches the root view, and is overwritten on every later
     * pass.
     */
    private int chinSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);

        // Attaching makes the support library call getAmbientCallback on this activity, which is
        // why the activity implements the provider interface.
        AmbientModeSupport.attach(this);

        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // Has to run after setContentView because it looks up the nav host fragment inside the
        // inflated layout.
        setUpUi();


        // Remember the bottom inset (screen chin) size
        binding.getRoot().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
            @Override
            public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
                chinSize = insets.getSystemWindowInsetBottom();
                // Passes the insets on to the view's own default handling, so registering this
                // listener does not stop normal inset processing.
                view.onApplyWindowInsets(insets);
                return insets;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 101 is forwarded to the fragment shown for the current destination; any other
        // request code takes the default path.
        if (requestCode == Const.REQUEST_CHECK_SETTINGS) {
            NavDestination destination = navController.getCurrentDestination();
            if (destination == null) return;

            Fragment host = getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
            // The nav host's child fragment manager holds the fragment for the current destination
            // as its primary navigation fragment. The result is delivered to that fragment because
            // the nav host itself is the direct child here.
            Fragment navHostFragment = host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
            if (navHostFragment == null) return;
            navHostFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public AmbientModeSupport.AmbientCallback getAmbientCallback() {
        // A new callback instance is returned on every call. All of its methods are empty, so
        // ambient transitions change nothing on screen.
        return new WearAmbientCallback();
    }

    @Override
    public int requestChinSize() {
        return chinSize;
    }

    private class WearAmbientCallback extends AmbientModeSupport.AmbientCallback {
        @Override
        public void onEnterAmbient(Bundle ambientDetails) {
        }

        @Override
        public void onExitAmbient() {
        }

        @Override
        public void onUpdateAmbient() {
        }
    }

    private void setUpUi() {
        navController = Navigation.findNavController(this, R.id.nav_host_fragment);

        // The observer is tied to the activity lifecycle, so destination ids are only handled
        // while the activity is started. Null payloads are skipped.
        viewModel.getNewDestination().observe(this, new EventObserver<Integer>(new EventListener<Integer>() {
            @Override
            public void onEvent(final Integer integer) {
                if (integer == null) return;
                navigate(integer);
            }
        }));
    }

    private void navigate(int id) {
        // The id is passed directly to NavController, so it must be a destination or action that
        // the current destination can reach.
        navController.navigate(id);
    }

    @Override
    public void onBackPressed() {
        // The null checks keep back handling working before the controller exists or before any
        // destination is set.
        if (navController != null && navController.getCurrentDestination() != null &&
                navController.getCurrentDestination().getId() == R.id.selectAircraftFragment) {
            // Going back from aircraft selection is not allowed
            return;
        }

        super.onBackPressed();
    }

}
