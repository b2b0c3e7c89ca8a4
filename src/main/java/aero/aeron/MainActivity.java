/*
 * Hosts every screen of the app as fragments swapped into one container, with a toolbar and a
 * five-tab bottom bar above and below it. Startup sets up Joda time and the English default
 * locale, builds the tab bar, hides both bars and shows the splash fragment with no back-stack
 * entry. After that, tabs and other screens come in through addFragment, which names each
 * back-stack entry after the fragment's class; onBackPressed and getFragmentPos rely on those
 * names. While the activity is started, an "action_logout" broadcast starts profile deletion, and
 * onDeleteEnd then clears the stored session and restarts the activity in a fresh task. The
 * activity also requests runtime permissions through Dexter and passes activity results on to
 * LoginPresenter and to some fragments.
 */
package aero.aeron;

import aero.aeron.aircraft.AddOrEditAircraftFragment;
import aero.aeron.aircraft.AircraftListFragment;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.flightlog.FlightLogFragment;
import aero.aeron.flights.FlightsListFragment;
import aero.aeron.licence.AddOrEditLicenceFragment;
import aero.aeron.login.LoginPresenter;
import aero.aeron.more.FragmentMore;
import aero.aeron.profile.EditProfileFragment;
import aero.aeron.profile.ProfileFragment;
import aero.aeron.signup.SignupPresenter;
import aero.aeron.splash.SplashScreenFragment;
import aero.aeron.utils.UIUtils;
import aero.aeron.utils.Utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;
import com.franmontiel.localechanger.LocaleChanger;
import com.franmontiel.localechanger.utils.ActivityRecreationHelper;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.mukesh.countrypicker.Country;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.danlew.android.joda.JodaTimeAndroid;

import retrofit2.Response;

/**
 * DeleteListener supplies onDeleteEnd, the last step of the logout path; the activity passes
 * itself to each DeleteProfileAsync it creates.
 */
public class MainActivity extends AppCompatActivity implements DeleteListener {

    public static final String TAG = MainActivity.class.getSimpleName();

    private Toolbar toolbar;

    private AHBottomNavigation bottomNavigation;

    /**
     * Holds the running deletion task so that a second logout can cancel it before starting
     * another.
     */
    private DeleteProfileAsync deleteProfileAsync;

    /**
     * Back-stack entry names of the tab root fragments, in class-name form to match addFragment;
     * onBackPressed checks whether the top entry is in this list.
     */
    private ArrayList<String> mainFragments = new ArrayList<>();

    /**
     * Only registered between onStart and onStop, so logout broadcasts sent while the activity is
     * stopped are not handled here. A null intent, a missing action or any other action is
     * ignored.
     */
    private final BroadcastReceiver logoutBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent == null) return;
            String action = intent.getAction();
            if(action != null) {
                switch (action) {
                    case "action_logout": {
                        onSessionExpired();
                        break;
                    }
                }
            }
        }
    };

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so the locale chosen through LocaleChanger applies to resources
        // before any layout is inflated.
        super.attachBaseContext(LocaleChanger.configureBaseContext(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Joda's time-zone data is initialised before any fragment can use it.
        JodaTimeAndroid.init(this);
        mainFragments.add(FlightLogFragment.class.getName());
        Locale locale = Locale.ENGLISH;
        // Sets the JVM-wide default, so locale-dependent formatting without an explicit locale
        // uses English.
        Locale.setDefault(locale);

        prepare();
    }

    /**
     * The order matters: the toolbar and the tab bar must be found before showMenu(false) can hide
     * them. The splash fragment is added without a back-stack entry, so pressing Back on it finds
     * an empty stack and finishes the activity.
     */
    private void prepare() {
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, android.R.color.white));
        init();
        showMenu(false);
        addFragment(new SplashScreenFragment(), false);
        parseCaa();
    }

    private void parseCaa() {
        AppPresenter.getInstance().parseCaa(this);
    }

    /**
     * Asks for location, storage and camera permissions together. Only a full grant sends the
     * local "ACTION_GPS_IS_ON" broadcast; a partial or full denial does nothing here.
     */
    public void getPermissions() {
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        if(report.areAllPermissionsGranted()) {
                            LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("ACTION_GPS_IS_ON"));
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // When a rationale is due, the pending request is allowed to continue and
                        // a new check is then started.
                        if(permissions.size() > 0) {
                            token.continuePermissionRequest();
                            getPermissions();
                        }
                    }
                }).onSameThread().check();
    }

    /**
     * The dialog cannot be dismissed by tapping outside it or by pressing Back, so one of its two
     * buttons must be used.
     */
    public void showPermissionDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.perm_needed)
                .setMessage(R.string.perm_needed_explanation)
                .setNeutralButton(R.string.in_settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showPermissionSettings();
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.grand, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Before API 23, permissions are granted at install time, so the only
                        // option is to run the check again.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // If the system says any of the five permissions needs a rationale,
                            // the user is sent to this app's settings screen instead of being
                            // asked again.
                            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
                                    || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                showPermissionSettings();
                            } else {
                                getPermissions();
                            }
                        } else {
                            getPermissions();
                        }
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    private void showPermissionSettings() {
        Intent i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name opens the system details screen for this
        // app.
        i.setData(Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    /**
     * Only the two location permissions are checked. Because && binds tighter than ||, the result
     * is true before API 23; otherwise both must be granted. For example, fine location granted
     * and coarse location denied gives false.
     */
    public boolean isPermissionsGranted() {
        return  Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Gives false for a null response, a null body or a body whose result flag is false.
     */
    public boolean isResponseValid(Response<? extends BaseResponse> response) {
        return response != null
                && response.body() != null
                && response.body().result;
    }

    /**
     * The order in which items are added sets the tab positions 0 to 4. The switch in the tab
     * listener, getFragmentPos and mainFragments must all keep that same order. Titles are empty
     * strings and are hidden.
     */
    private void init() {

        bottomNavigation = findViewById(R.id.bottom_navigation);

        bottomNavigation.addItem(new AHBottomNavigationItem("", R.drawable.ic_nb_flightlog));
        mainFragments.add(FlightLogFragment.class.getName());

        bottomNavigation.addItem(new AHBottomNavigationItem("", R.drawable.ic_nb_flights));
        mainFragments.add(FlightsListFragment.class.getName());

        bottomNavigation.addItem(new AHBottomNavigationItem("", R.drawable.ic_nb_aircraft));
        mainFragments.add(AircraftListFragment.class.getName());

        bottomNavigation.addItem(new AHBottomNavigationItem("", R.drawable.ic_nb_more));
        mainFragments.add(FragmentMore.class.getName());

        bottomNavigation.addItem(new AHBottomNavigationItem("", R.drawable.ic_nb_profile));
        mainFragments.add(ProfileFragment.class.getName());

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_HIDE);
        bottomNavigation.setBehaviorTranslationEnabled(false);

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Tapping the tab that is already selected does nothing, so the same screen is not
                // pushed onto the back stack again.
                if (wasSelected) {
                    return true;
                }
                // Each tab switch pushes a new instance of that tab's fragment onto the back
                // stack.
                switch (position) {
                    case 0: {
                        addFragment(new FlightLogFragment(), true);
                        break;
                    }
                    case 1: {
                        addFragment(new FlightsListFragment(), true);
                        break;
                    }
                    case 2: {
                        addFragment(new AircraftListFragment(), true);
                        break;
                    }
                    case 3: {
                        addFragment(new FragmentMore(), true);
                        break;
                    }
                    case 4: {
                        addFragment(new ProfileFragment(), true);
                        break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Does nothing until init has found the tab bar.
     */
    public void setCurrentTab(int position) {
        if (bottomNavigation == null) {
            return;
        }
        bottomNavigation.setCurrentItem(position);
    }

    /**
     * Does the reverse of the tab listener's switch. For example, ProfileFragment's class name
     * gives 4, and null, an empty string or any other name gives -1.
     */
    public int getFragmentPos(String tag) {
        if (tag != null && !tag.isEmpty()) {
            if (tag.equals(FlightLogFragment.class.getName())) {
                return 0;
            } else if (tag.equals(FlightsListFragment.class.getName())) {
                return 1;
            } else if (tag.equals(AircraftListFragment.class.getName())) {
                return 2;
            } else if (tag.equals(FragmentMore.class.getName())) {
                return 3;
            } else if (tag.equals(ProfileFragment.class.getName())) {
                return 4;
            }
        }
        return -1;
    }

    /**
     * The flight log gets a bar in the primary colour with white icons, where inactive icons are
     * white at alpha 0x99, about 60% opaque. Every other fragment gets an opaque white bar with
     * primary-colour accents.
     */
    public void setNavBarBg(Fragment f) {
        int defaultBgColor;
        int accentColor;
        int inactiveColor;

        if (f instanceof FlightLogFragment) {
            defaultBgColor = ContextCompat.getColor(this, R.color.colorPrimary);
            accentColor = Color.parseColor("#FFFFFF");
            inactiveColor = Color.parseColor("#99FFFFFF");
        } else {
            defaultBgColor = Color.parseColor("#FFFFFFFF");
            accentColor = ContextCompat.getColor(this, R.color.colorPrimary);
            inactiveColor = ContextCompat.getColor(this, R.color.icons_navbar_inactive_light);
        }
        bottomNavigation.setDefaultBackgroundColor(defaultBgColor);
        bottomNavigation.setAccentColor(accentColor);
        bottomNavigation.setInactiveColor(inactiveColor);
    }

    @Override
    public void onBackPressed() {
        // The keyboard is hidden first so that it does not stay open over the screen that shows
        // next.
        UIUtils.hideKeyboard(this);

        int backStackCount = getSupportFragmentManager().getBackStackEntryCount();
        if (backStackCount == 0) {
            finish();
        } else {
            // For entries added through addFragment, the top entry carries the class name of the
            // fragment added last, which is the one on screen.
            String previousFragmentTag =
                    getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();

            // Back from the flight log closes the app instead of popping the stack.
            if (previousFragmentTag.equals(FlightLogFragment.class.getName())) {
                finish();
                return;
            }

            if (previousFragmentTag.equals(AddOrEditLicenceFragment.class.getName())) {
                // Takes the last fragment in the manager's list to be the licence editor. If its
                // rating popup is open, Back only closes that popup.
                AddOrEditLicenceFragment fragment = (AddOrEditLicenceFragment) getSupportFragmentManager().getFragments()
                        .get(getSupportFragmentManager().getFragments().size() - 1);
                if (fragment.isRatingPopupWindowIsShown()) {
                    fragment.onBackPressed();
                    return;
                }
            }
            // If a tab root is on top and its tab is highlighted, Back switches to the first tab
            // instead of popping. For example, with AircraftListFragment on top and tab 2
            // selected, getFragmentPos gives 2, which matches, so setCurrentTab(0) is called.
            if (mainFragments.contains(previousFragmentTag)) {
                if (bottomNavigation.getCurrentItem() == getFragmentPos(previousFragmentTag)) {
                    setCurrentTab(0);
                    return;
                }
            }

            // Any other case pops the top entry in the usual way.
            super.onBackPressed();
        }
    }

    /**
     * replace keeps a single fragment in the container. The back-stack entry name is the class
     * name, which onBackPressed and getFragmentPos compare against. commitAllowingStateLoss lets
     * the commit go through even after the activity's state has been saved; such a change may be
     * lost if the activity is restored.
     */
    public void addFragment(Fragment fragment, boolean storeInBackstack) {
        UIUtils.hideKeyboard(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_NONE);
        ft.replace(R.id.fragment_container, fragment);
        if (storeInBackstack) {
            ft.addToBackStack(fragment.getClass().getName());
        }
        ft.commitAllowingStateLoss();
    }

    public void showMenu(boolean show) {
        showToolbar(show);
        showBottomNavigation(show);
    }

    public void showBottomNavigation(boolean show) {
        if (bottomNavigation != null) {
            bottomNavigation.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void showToolbar(boolean show) {
        if (toolbar != null) {
            toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // LoginPresenter is given every result first, whatever the request code.
        LoginPresenter.getInstance().onActivityResult(requestCode, resultCode, intent);
        // Result of the request to enable GPS
        if (requestCode == 22548) {
            // If the user declines, the API client is disconnected and the GPS check runs again,
            // which asks again. Any other result announces that GPS is on.
            if (resultCode == RESULT_CANCELED) {
                Utils.disconnectGoogleApiClient();
                Utils.checkGPSEnabled(MainActivity.this);
            } else {
                LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(new Intent("ACTION_GPS_IS_ON"));
            }
            return;
        }
        // Google Play services need to be installed or updated
        if (requestCode == 2404) {
            // The store app's link is tried first, and the web page of the store is used when no
            // activity can handle it.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.gms")));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=com.google.android.gms")));
            }
        }
        // Every code except 5555 goes on to the top fragment, including 2404 after the store has
        // been opened.
        if (requestCode == 5555) {
            // Nothing to pass to Fragment
        } else {
            // The last fragment in the manager's list is treated as the one on screen. Only a
            // visible ProfileFragment, an EditProfileFragment or an AddOrEditAircraftFragment
            // receives the result.
            Fragment f = getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 1);
            if (f instanceof ProfileFragment && f.isVisible() || f instanceof EditProfileFragment) {
                f.onActivityResult(requestCode, resultCode, intent);
            } else if (f instanceof AddOrEditAircraftFragment) {
                f.onActivityResult(requestCode, resultCode, intent);
            }
        }
    }

    /**
     * Gives null when no token was stored, and again after onDeleteEnd has cleared it.
     */
    public String getToken() {
        return getSharedPreferences("USER_INFO", MODE_PRIVATE)
                .getString("TOKEN", null);
    }

    /**
     * The fixed default date is returned when no update time has been stored yet.
     */
    public String getLastUpdateTime() {
        return getSharedPreferences("USER_INFO", MODE_PRIVATE)
                .getString("Update_time", "2018-02-12");
    }

    public Drawable getFlagEmoji(String isoCode) {
        if(isoCode != null && !isoCode.isEmpty()) {
            // Null, empty or unknown codes give null.
            Country country = Country.getCountryByISO(isoCode);
            if (country != null) return getResources().getDrawable(country.getFlag());
        }
        return null;
    }

    /**
     * Called by the logout receiver. Because it is public, other code can end the session the same
     * way.
     */
    public void onSessionExpired() {
        asyncDeleteProfile();
    }

    private void asyncDeleteProfile() {
        // Cancelling with true asks the previous task to stop and interrupts it if it is already
        // running, so that two deletions do not overlap.
        if (deleteProfileAsync != null) {
            deleteProfileAsync.cancel(true);
        }
        deleteProfileAsync = new DeleteProfileAsync(this);
        deleteProfileAsync.execute();
    }

    public void showNoInternetToast() {
        Toast.makeText(this, R.string.no_internet_connection, Toast.LENGTH_SHORT).show();
    }

    /**
     * Defaults to false when the switch has never been saved.
     */
    public boolean isUtc() {
        return getSharedPreferences("USER_INFO", MODE_PRIVATE)
                .getBoolean("IS_UTC_SWITCH_ENABLED", false);
    }

    public void hideKeyboard(View v) {
        ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE))
            .hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public void onDeleteEnd() {
        // The token is cleared and IS_CSV_PARSED is set to true through two separate asynchronous
        // writes.
        getSharedPreferences("USER_INFO", MODE_PRIVATE).edit().putString("TOKEN", null).apply();
        getSharedPreferences("USER_INFO", MODE_PRIVATE).edit().putBoolean("IS_CSV_PARSED", true).apply();
        // Stops the flight-timer service, which also removes its foreground notification.
        stopService(new Intent(this, TripService.class));
        SignupPresenter.getInstanse().clearAll();
        // NEW_TASK together with CLEAR_TASK removes this task's activities and starts a new
        // MainActivity, so startup runs again from the splash screen.
        startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK ));
    }

    @Override
    protected void onStart() {
        super.onStart();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_logout");
        // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver. It must
        // stay paired with the unregister call in onStop.
        ContextCompat.registerReceiver(this, logoutBroadcastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(logoutBroadcastReceiver);
    }

    @Override
    protected void onDestroy() {
        // Lets LocaleChanger's helper recreate the activity on resume when the locale has been
        // changed.
        ActivityRecreationHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityRecreationHelper.onResume(this);
    }
}
