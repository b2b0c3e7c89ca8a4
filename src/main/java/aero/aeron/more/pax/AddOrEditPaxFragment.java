/*
 * Edit mode is chosen in onCreate, and a screen shown again is re-linked to PaxPresenter in
 * onResume and unlinked in onPause. Presenter results therefore arrive only while the screen is in
 * front. The loaded person is kept in pax, which fills the form, is the object that gets saved and
 * is what delete removes. The toolbar is rebuilt on each resume. Save and delete are wired once
 * the views exist, and each presenter callback ends by leaving the screen.
 */
package aero.aeron.more.pax;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.utils.UIUtils;
import aero.aeron.utils.Utils;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Adds a person ("ACTION_ADD_MODE" true, from the people list) or edits and deletes the one named
 * by "PAX_ID" (from PaxDetailsFragment). The first name is required. Saving and deleting go
 * through PaxPresenter, which keeps the change locally when offline.
 */
public class AddOrEditPaxFragment extends Fragment implements PaxListener {

    private MainActivity activity;
    private boolean isInAddMode;
    private String paxId;
    private PaxRetrofitResponse.Pax pax;

    private EditText firstName, lastName, organization, email, phone, note;
    private CheckBox isCrew, isPax, isClient;
    private Button save, delete;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        Bundle args = getArguments();
        // No arguments, or arguments without "ACTION_ADD_MODE", mean add mode, so only an explicit
        // false opens a person for editing.
        isInAddMode = args == null || args.getBoolean("ACTION_ADD_MODE", true);
        if (!isInAddMode) {
            paxId = args.getString("PAX_ID", null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Attached on every resume and detached in onPause, so a result that comes back while
        // another screen covers this one is not delivered here.
        PaxPresenter.getInstance().attach(activity, this);
        // Loaded after attach so the result reaches this screen; it is loaded only once, and later
        // views keep what was typed.
        if (!isInAddMode && pax == null) {
            PaxPresenter.getInstance().getPax(paxId);
        }
        activity.showToolbar(true);
        // The toolbar is shared with other screens, so it is cleared first; otherwise each resume
        // would stack another copy of this title bar.
        activity.getToolbar().removeAllViews();
        View toolbar = activity.getLayoutInflater().inflate(R.layout.add_or_edit_aircraft_toolbar_layout, null, false);
        ((TextView) toolbar.findViewById(R.id.add_or_edit_fragment_toolbar_title))
                .setText(isInAddMode ? R.string.pax_form_add_title : R.string.pax_form_edit_title);
        toolbar.findViewById(R.id.close_fragment_button_add_or_edit_fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.getSupportFragmentManager().popBackStack();
            }
        });
        activity.getToolbar().addView(toolbar);
    }

    @Override
    public void onPause() {
        super.onPause();
        PaxPresenter.getInstance().detach();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity.showBottomNavigation(false);
        View v = inflater.inflate(R.layout.add_or_edit_pax_fragment_layout, container, false);
        firstName = v.findViewById(R.id.pax_first_name);
        lastName = v.findViewById(R.id.pax_last_name);
        organization = v.findViewById(R.id.pax_organization_edit);
        email = v.findViewById(R.id.pax_email_edit);
        phone = v.findViewById(R.id.pax_phone_edit);
        note = v.findViewById(R.id.pax_note_edit);
        isCrew = v.findViewById(R.id.pax_is_crew);
        isPax = v.findViewById(R.id.pax_is_pax);
        isClient = v.findViewById(R.id.pax_is_client);
        save = v.findViewById(R.id.save_pax);
        delete = v.findViewById(R.id.delete_pax);
        return v;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        save.setText(isInAddMode ? R.string.add : R.string.save_button_title);
        // Delete is hidden in add mode because there is no stored person yet, and showDeleteDialog
        // does nothing until pax is loaded anyway.
        delete.setVisibility(isInAddMode ? View.GONE : View.VISIBLE);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savePax();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    private void savePax() {
        UIUtils.hideKeyboard(activity);
        String first = firstName.getText().toString().trim();
        // A first name that is only spaces trims to empty, so it is rejected the same way and
        // nothing reaches the presenter.
        if (first.isEmpty()) {
            firstName.setError(getString(R.string.pax_form_first_name_empty));
            firstName.requestFocus();
            return;
        }
        // Editing keeps the stored id, pilot and sync flags; only the form fields change.
        PaxRetrofitResponse.Pax toSave = pax != null ? pax : new PaxRetrofitResponse.Pax();
        toSave.token = activity.getToken();
        toSave.first_name = first;
        toSave.last_name = textOrNull(lastName);
        toSave.organization = textOrNull(organization);
        toSave.email = textOrNull(email);
        toSave.phone = textOrNull(phone);
        toSave.note = textOrNull(note);
        // The checkboxes are stored as 1 or 0, the same values onGetPaxListener reads back as
        // checked or unchecked.
        toSave.is_crew = isCrew.isChecked() ? 1 : 0;
        toSave.is_pax = isPax.isChecked() ? 1 : 0;
        toSave.is_client = isClient.isChecked() ? 1 : 0;
        // isInAddMode tells the presenter whether to create a new record or update the existing
        // one.
        PaxPresenter.getInstance().savePax(toSave, isInAddMode);
    }

    /**
     * Blank optional fields are stored as null rather than "". For example, "  " in the phone
     * field saves phone as null.
     */
    private String textOrNull(EditText editText) {
        String text = editText.getText().toString().trim();
        return text.isEmpty() ? null : text;
    }

    private void showDeleteDialog() {
        if (pax == null) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.are_you_sure)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        PaxPresenter.getInstance().deletePax(activity, pax);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * A missing person closes the screen, as on the details screen.
     */
    @Override
    public void onGetPaxListener(PaxRetrofitResponse.Pax pax) {
        // Only a null result closes the screen; a found person is stored even when the view is
        // gone, so it can still be deleted or saved later.
        if (pax == null) {
            activity.getSupportFragmentManager().popBackStack();
            return;
        }
        this.pax = pax;
        if (getView() == null) return;
        firstName.setText(pax.first_name);
        lastName.setText(pax.last_name);
        organization.setText(pax.organization);
        email.setText(pax.email);
        phone.setText(pax.phone);
        note.setText(pax.note);
        // A null flag or any value other than 1 leaves the box unchecked.
        isCrew.setChecked(pax.is_crew != null && pax.is_crew == 1);
        isPax.setChecked(pax.is_pax != null && pax.is_pax == 1);
        isClient.setChecked(pax.is_client != null && pax.is_client == 1);
    }

    /**
     * The person is gone, so the details screen below is closed together with this one.
     */
    @Override
    public void onPaxDeleted() {
        // Pops every entry down to and including the one added under PaxDetailsFragment's class
        // name, which removes that screen and this one together.
        activity.getSupportFragmentManager().popBackStack(PaxDetailsFragment.class.getName(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Arrives on a background thread once the person is stored.
     */
    @Override
    public void onPaxUpdated() {
        // Back stack changes must run on the main thread, so the pop is posted there instead of
        // running on the thread that delivered the callback.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }
}
