/*
 * Screen for requesting a password reset email. It checks the typed address locally and then hands
 * it, with the loading overlay, to the shared LoginPresenter. While resumed it is the presenter's
 * listener, and when the user confirms the reset dialog it navigates back.
 */
package aero.aeron.login;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.UIUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class PasswordRestoreFragment extends Fragment implements LoginListener {
    private MainActivity activity;
    private String email;

    @BindView(R.id.ti_email)
    EditText editTextEmail;

    @BindView(R.id.loading_layout)
    LinearLayout loading;

    @OnClick(R.id.tv_restore)
    void textViewRestoreClicked() {
        restorePass();
    }

    /**
     * Attaching on resume and detaching on pause keeps the presenter's listener pointed at this
     * screen only while it is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        LoginPresenter.getInstance().attach(this, (MainActivity) getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        LoginPresenter.getInstance().detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_restore_pass, container, false);
        ButterKnife.bind(this, view);
        // Cached here for toasts and navigation; showMenu(false) hides the menu while this screen
        // is shown.
        activity = (MainActivity) getActivity();
        activity.showMenu(false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * An empty address is checked before its format, and each failure shows a long toast and
     * returns before any request is made.
     */
    private void restorePass() {

        email = editTextEmail.getText().toString();

        if (GeneralUtils.isNullOrEmpty(email)) {
            showToast(activity.getResources().getString(R.string.enter_your_email_in_field));
            return;
        }
        if (!GeneralUtils.isValidMail(email)) {
            showToast(activity.getResources().getString(R.string.not_valid_email_toast_message));
            return;
        }

        // The loading layout is passed along so the presenter can hide it in onFinally. It is
        // shown just after the call, and Retrofit's main-thread callback cannot run before this
        // method returns.
        LoginPresenter.getInstance().resetPass(email, loading);

        loading.setVisibility(View.VISIBLE);

        UIUtils.hideKeyboard(activity);
    }

    private void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    /**
     * Called after the reset dialog's OK button, and returns to the previous screen.
     */
    @Override
    public void onDataLoadCompleted() {
        activity.onBackPressed();
    }
}
