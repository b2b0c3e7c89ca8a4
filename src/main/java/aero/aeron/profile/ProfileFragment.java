/*
 * Shows the stored user profile and app settings, and lets the user edit the profile, change
 * language, UTC display and wake lock, and open the licence list, the summary and the wallet
 * details, or log out. ProfileLoaderAsync reads the profile from the local database and calls back
 * onProfileLoaded, which fills the views. The same load runs again whenever a local
 * PROFILE_UPDATED broadcast arrives while the screen is resumed. A separate UpdateProfileAsync
 * starts each time the view is created. ProfilePresenter is attached on resume and detached on
 * pause, and it carries out logout.
 */
package aero.aeron.profile;

import aero.aeron.App;
import aero.aeron.AppPresenter;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.blockchain.BlockchainInfoFragment;
import aero.aeron.flightlog.FlightLogPresenter;
import aero.aeron.licence.LicenceListFragment;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.SharedManager;
import aero.aeron.utils.UIUtils;
import aero.aeron.utils.Utils;
import aero.aeron.views.ButtonWithLoader;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.franmontiel.localechanger.LocaleChanger;
import com.franmontiel.localechanger.utils.ActivityRecreationHelper;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class ProfileFragment extends Fragment implements ProfileListener {
    /**
     * Host activity, taken in onCreate. All navigation, toolbar and settings calls go through it,
     * so the fragment works only inside MainActivity.
     */
    private MainActivity activity;

    private boolean isLanguageSpinnerInited = false;

    /**
     * Placeholder image. It is hidden, and imageViewProfilePhoto shown in its place, only when a
     * profile with a photo URL loads while a network is available.
     */
    private ImageView photo;

    private TextView email;
    private TextView fullName;
    @BindView(R.id.tv_birth_profile)
    TextView textViewBirthday;
    @BindView(R.id.tv_country_profile)
    TextView textViewCountry;

    @BindView(R.id.tv_general_info)
    TextView textViewGeneralInfo;
    @BindView(R.id.ll_country)
    LinearLayout linearLayoutCountry;
    @BindView(R.id.ll_birthday)
    LinearLayout linearLayoutBirthday;
    private TextView summary;

    @BindView(R.id.language_spinner)
    Spinner language;

    private TextView rating;
    private Switch utcSwitch;
    private Switch wakeLockSwitch;
    private TextView timezone;
    private TextView license;
    private TextView walletAddress;
    private TextView walletHeader;
    private LinearLayout walletRootLayout;

    @BindView(R.id.logout)
    ButtonWithLoader btnLogout;

    /**
     * Built in onViewCreated as a horizontal progress dialog that the user cannot cancel.
     */
    private ProgressDialog progressBarDialog;

    /**
     * Both tasks are tracked so that a new run, or the destruction of the view, can cancel the one
     * already running.
     */
    private ProfileLoaderAsync profileLoaderAsync;
    private UpdateProfileAsync updateProfileAsync;

    private ImageView imageViewProfilePhoto;

    /**
     * Last non-null profile passed to onProfileLoaded. It is handed to the edit screen, so it is
     * null until the first load finishes.
     */
    private ProfileModel.Profile profile;

    /**
     * Reloads the profile on a PROFILE_UPDATED local broadcast and ignores intents without an
     * action. It is registered only between onResume and onPause.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            String intentAction = intent.getAction();
            if (intentAction == null) return;

            switch (intentAction) {
                case "PROFILE_UPDATED":
                    loadProfile();
                    break;
            }
        }
    };

    @OnClick(R.id.btn_edit)
    void imageViewEditProfileClicked() {
        openEditProfileFragment();
    }

    /**
     * Passes the current profile as a Parcelable under the key profile_args, then adds the edit
     * screen through the activity.
     */
    private void openEditProfileFragment() {
        Bundle args = new Bundle();
        args.putParcelable("profile_args", profile);
        EditProfileFragment editProfileFragment = new EditProfileFragment();
        editProfileFragment.setArguments(args);
        activity.addFragment(editProfileFragment, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a MainActivity.
        activity = (MainActivity) getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
        activity.setNavBarBg(this);
        activity.showToolbar(false);
        activity.showBottomNavigation(true);
        // Attaching lets ProfilePresenter reach the activity, which logout needs. The receiver is
        // registered here too, so reloads happen only while this screen is resumed.
        ProfilePresenter.getInstance().attach(activity, this);
        LocalBroadcastManager.getInstance(activity).registerReceiver(receiver, new IntentFilter("PROFILE_UPDATED"));
        // Highlights this screen's tab, using the position the activity returns for this class's
        // name.
        activity.setCurrentTab(activity.getFragmentPos(getClass().getName()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Mirrors onResume, so the presenter stops delivering profile results and broadcasts are
        // no longer handled while the screen is paused.
        ProfilePresenter.getInstance().detach();
        LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Makes the toolbar visible again after onResume hid it, so the next screen has it.
        activity.getToolbar().setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending load or update so that neither result is applied after the views are
        // gone.
        if (profileLoaderAsync != null) {
            profileLoaderAsync.cancel(true);
        }
        if (updateProfileAsync != null) {
            updateProfileAsync.cancel(true);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.profile_screen_layout, container, false);
        // Binding fills the @BindView fields and the click handlers, and initView then looks up
        // the other views. Both must finish before onViewCreated uses any of them.
        ButterKnife.bind(this, fragmentView);
        initView(fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        UIUtils.hideKeyboard(activity);

        progressBarDialog = new ProgressDialog(activity);
        progressBarDialog.setIcon(R.drawable.ig_logotype);
        progressBarDialog.setTitle(getString(R.string.uploading_photo));
        progressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressBarDialog.setCancelable(false);

        // Switch states are restored before their listeners are attached, so restoring them does
        // not run changeTimezone or useWakelock.
        utcSwitch.setChecked(activity.isUtc());
        wakeLockSwitch.setChecked(AppPresenter.getInstance().isWakelockEnabled(activity));
        // Shows UTC, or else the name of the device's default time zone in the current
        // configuration locale.
        timezone.setText(activity.isUtc() ? activity.getString(R.string.utc) : TimeZone.getDefault().getDisplayName(activity.getResources().getConfiguration().locale));
        utcSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeTimezone(isChecked);
            }
        });
        wakeLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                useWakelock(isChecked);
            }
        });

        view.findViewById(R.id.summary_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.addFragment(new SummaryFragment(), true);
            }
        });

        rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The licence list needs a network connection. Offline, the user only gets a
                // toast.
                if (Utils.isAnyNetworkEnabled(activity)) {
                    activity.addFragment(new LicenceListFragment(), true);
                } else {
                    Toast.makeText(activity, R.string.no_internet_add_licence, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The local profile is loaded first so the screen fills from the database.
        // UpdateProfileAsync then runs on the thread pool executor, so it is not queued behind
        // tasks started with execute().
        loadProfile();

        // Any earlier update task is cancelled, so only one is tracked.
        if (updateProfileAsync != null) {
            updateProfileAsync.cancel(true);
        }
        updateProfileAsync = new UpdateProfileAsync(getContext());
        updateProfileAsync.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void[]) null);

        LocaleAdapter adapter = new LocaleAdapter(getActivity());
        language.setAdapter(adapter);
        String locale = SharedManager.getApplicationLanguage();
        boolean localeFoud = false;
        // Compares the stored language string with each supported Locale's toString(): a stored
        // "de" selects the locale whose toString() is "de", and if nothing matches, entry 0 is
        // selected. The selection is made with animate set to false, before the listener is
        // attached.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).toString().equals(locale)) {
                language.setSelection(i, false);
                localeFoud = true;
            }
        }
        if (!localeFoud) {
            language.setSelection(0, false);
        }
        language.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A new selection saves the language, switches the app locale and recreates the
                // activity so the screens are drawn again in the new language.
                SharedManager.putApplicationLanguage(language.getSelectedItem().toString());
                LocaleChanger.setLocale((Locale) language.getSelectedItem());
                ActivityRecreationHelper.recreate(getActivity(), true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @OnClick(R.id.logout)
    void logoutClicked() {
        logout();
    }

    /**
     * Asks for confirmation first. Only Yes shows the button's loader and starts the presenter's
     * logout, which depends on the attach done in onResume.
     */
    private void logout() {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        btnLogout.showProgress(true);
                        ProfilePresenter.getInstance().logout();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    private void loadProfile() {
        // Cancels the previous loader before starting a new one, so the fragment tracks only the
        // latest load.
        if (profileLoaderAsync != null) {
            profileLoaderAsync.cancel(true);
        }
        profileLoaderAsync = new ProfileLoaderAsync(this);
        profileLoaderAsync.execute();
    }

    /**
     * Updates the label to match and stores the choice as IS_UTC_SWITCH_ENABLED in the USER_INFO
     * preferences.
     */
    private void changeTimezone(boolean bool) {
        if (bool) {
            timezone.setText(R.string.utc);
            setIsUtcEnabled(true);
        } else {
            timezone.setText(TimeZone.getDefault().getDisplayName());
            setIsUtcEnabled(false);
        }
    }

    /**
     * Stores the wake lock setting through AppPresenter and also passes it to FlightLogPresenter.
     */
    private void useWakelock(boolean b) {
        AppPresenter.getInstance().setWakeLockEnabled(activity, b);
        FlightLogPresenter.getInstance().useWakelock(activity, b);
    }

    private void setIsUtcEnabled(boolean b) {
        activity.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("IS_UTC_SWITCH_ENABLED", b)
                .apply();
    }

    /**
     * Looks up the views that ButterKnife does not bind. It must run before onViewCreated touches
     * any of them.
     */
    private void initView(View view) {
        photo = view.findViewById(R.id.profile_placeholder);
        email = view.findViewById(R.id.email);
        summary = view.findViewById(R.id.summary);
        rating = view.findViewById(R.id.rating);
        utcSwitch = view.findViewById(R.id.utc_switch);
        wakeLockSwitch = view.findViewById(R.id.wakelock_switch);
        timezone = view.findViewById(R.id.timezone);
        fullName = view.findViewById(R.id.name_profile);
        license = view.findViewById(R.id.license_type_profile);
        walletHeader = view.findViewById(R.id.wallet_header);
        walletRootLayout = view.findViewById(R.id.wallet_root_layout);
        walletAddress = view.findViewById(R.id.wallet_address);
        imageViewProfilePhoto = view.findViewById(R.id.profile_photo);
    }

    @Override
    public void onProfileLoaded(final ProfileModel.Profile profile) {
        // A null result leaves the previous profile and views unchanged.
        if (profile == null) return;
        this.profile = profile;

        // The photo is fetched only when its URL is non-empty and a network is available. Picasso
        // then shows placeholder_bg while loading and on error. Otherwise the placeholder image
        // stays visible.
        if (!GeneralUtils.isNullOrEmpty(profile.getProfilePhoto()) && Utils.isAnyNetworkEnabled(activity)) {
            imageViewProfilePhoto.setVisibility(View.VISIBLE);
            photo.setVisibility(View.GONE);
            Picasso.with(activity)
                    .load(profile.getProfilePhoto())
                    .error(R.drawable.placeholder_bg)
                    .placeholder(R.drawable.placeholder_bg)
                    .into(imageViewProfilePhoto);
        }

        email.setText(profile.getEmail());
        fullName.setText(profile.getFullName());
        textViewBirthday.setText(setBirthday(profile.getBirthday()));
        textViewCountry.setText(profile.getCountry());
        // Each info row is hidden when its value is null or empty. The general info header is
        // hidden only when both rows are hidden.
        linearLayoutBirthday.setVisibility(GeneralUtils.isNullOrEmpty(profile.getBirthday()) ? View.GONE : View.VISIBLE);
        linearLayoutCountry.setVisibility(GeneralUtils.isNullOrEmpty(profile.getCountry()) ? View.GONE : View.VISIBLE);
        textViewGeneralInfo.setVisibility((linearLayoutCountry.getVisibility() == View.GONE &&
                linearLayoutBirthday.getVisibility() == View.GONE) ? View.GONE : View.VISIBLE);


        // The wallet header and section show only when the profile reports a wallet.
        boolean bool = profile.hasWallet();
        walletHeader.setVisibility(bool ? View.VISIBLE : View.GONE);
        walletRootLayout.setVisibility(bool ? View.VISIBLE : View.GONE);
        walletAddress.setText(profile.getWallet());

        // A click opens BlockchainInfoFragment with a URL that ends in this profile's wallet
        // address.
        walletRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putString("blockchain_url", "https://etherscan.io/address/" + profile.getWallet());
                BlockchainInfoFragment blockchainInfoFragment = new BlockchainInfoFragment();
                blockchainInfoFragment.setArguments(args);
                activity.addFragment(blockchainInfoFragment, true);
            }
        });
    }

    /**
     * Reformats a yyyy-MM-dd date for display, using month names from the default locale:
     * "1990-05-07" becomes "07 May 1990". Null or unparseable input gives an empty string.
     */
    private String setBirthday(String time) {
        if (time == null) {
            return "";
        }
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        try {
            return outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Spinner adapter over App.SUPPORTED_LOCALES that labels each locale with its language name in
     * that same language, so a German locale shows "Deutsch".
     */
    private class LocaleAdapter extends ArrayAdapter<Locale> {

        public LocaleAdapter(Context context) {
            super(context, android.R.layout.simple_spinner_dropdown_item, App.SUPPORTED_LOCALES);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView when one is given, and otherwise inflates the platform dropdown
            // item layout.
            if (convertView == null) {
                final LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(android.R.layout.simple_spinner_dropdown_item, null);
            }

            final Locale item = getItem(position);
            ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getDisplayLanguage(item));

            return convertView;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {
            // The root of the dropdown item layout is the text view itself, so the view returned
            // by super is cast directly.
            View view = super.getDropDownView(position, convertView, parent);
            final Locale item = getItem(position);
            ((TextView) view).setText(item.getDisplayLanguage(item));
            return view;
        }
    }
}
