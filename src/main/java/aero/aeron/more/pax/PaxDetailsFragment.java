/*
 * Shows one stored passenger's contact card, picked by the PAX_ID string argument. onCreateView
 * reads the id and wires the views. onResume attaches this fragment to the shared PaxPresenter as
 * its listener, asks for that id and rebuilds the toolbar, and onPause detaches it again.
 * onGetPaxListener fills the card and hides the phone, email and note rows when they are empty. A
 * null record closes the screen, as does onPaxDeleted, and the edit button opens
 * AddOrEditPaxFragment on the same id.
 */
package aero.aeron.more.pax;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.utils.Utils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class PaxDetailsFragment extends Fragment implements PaxListener {
    private MainActivity activity;
    private TextView fullName, phone, email, note, org;
    private FloatingActionButton edit;
    private View phoneLayout, emailLayout, noteLayout;
    private String paxId;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity)getActivity();
        activity.showBottomNavigation(false);
    }
    @Override
    public void onResume() {
        super.onResume();
        PaxPresenter.getInstance().attach(activity, this);
        // Loaded after attach, so the result reaches this screen; the view is recreated on return
        // from the edit screen, so the edited record is shown.
        PaxPresenter.getInstance().getPax(paxId);
        // The shared toolbar is cleared first so the previous screen's views don't stay beside
        // this one.
        activity.getToolbar().removeAllViews();
        View toolbar = activity.getLayoutInflater().inflate(R.layout.pax_toolbar_layout, null, false);
        toolbar.findViewById(R.id.back_button_pax_toolbar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the top back-stack entry, returning to the screen that added this one.
                activity.getSupportFragmentManager().popBackStack();
            }
        });
        activity.getToolbar().addView(toolbar);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.pax_details_fragment_layout, container, false);
        Bundle args = getArguments();
        if (args != null) {
            // Without a PAX_ID key paxId stays null, and null is what getPax is then asked for.
            paxId = args.getString("PAX_ID", null);
        }
        else {
            Toast.makeText(activity, "Pax id is " + -1, Toast.LENGTH_SHORT).show();
        }
        initViews(v);
        return v;
    }
    private void initViews(View v) {
        phoneLayout = v.findViewById(R.id.phone_root_layout);
        emailLayout = v.findViewById(R.id.email_root_layout);
        noteLayout = v.findViewById(R.id.note_root_layout);
        phone = v.findViewById(R.id.phone_pax_profile);
        fullName = v.findViewById(R.id.pax_name);
        org = v.findViewById(R.id.pax_organisation);
        phone = v.findViewById(R.id.phone_pax_profile);
        email = v.findViewById(R.id.email_pax_profile);
        note = v.findViewById(R.id.note_pax_profile);
        edit = v.findViewById(R.id.edit_pax_floating_button);
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle args = new Bundle();
                args.putBoolean("ACTION_ADD_MODE", false);
                // paxId is read when tapped, so the edit screen gets the id taken from this
                // fragment's arguments.
                args.putString("PAX_ID", paxId);
                AddOrEditPaxFragment editPaxFragment = new AddOrEditPaxFragment();
                editPaxFragment.setArguments(args);
                activity.addFragment(editPaxFragment, true);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

    }
    @Override
    public void onPause() {
        super.onPause();
        // Paired with attach in onResume; each resume attaches again.
        PaxPresenter.getInstance().detach();
    }

    @Override
    public void onGetPaxListener(PaxRetrofitResponse.Pax pax) {
        // With no record there is nothing to show, so the screen is popped.
        if (pax != null) {
            phone.setText(pax.phone);
            email.setText(pax.email);
            note.setText(pax.note);
            // String concatenation prints a null name part as "null"; org is set here but its
            // visibility is left as the layout has it.
            fullName.setText(pax.first_name + " " + pax.last_name);
            org.setText(pax.organization);
            // Each optional row is hidden when its value is null or empty, e.g. phone "" hides
            // phoneLayout while a non-empty email keeps emailLayout visible.
            phoneLayout.setVisibility(Utils.isNullOrEmpty(pax.phone) ? View.GONE : View.VISIBLE);
            emailLayout.setVisibility(Utils.isNullOrEmpty(pax.email) ? View.GONE : View.VISIBLE);
            noteLayout.setVisibility(Utils.isNullOrEmpty(pax.note) ? View.GONE : View.VISIBLE);
        }
        else {
            activity.getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onPaxDeleted() {
        // The record no longer exists, so the screen closes rather than keep showing it.
        activity.getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onPaxUpdated() {

    }
}
