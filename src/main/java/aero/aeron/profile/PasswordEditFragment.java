/*
 * Lets the user change their password through three password fields and a change button. Each
 * field has an eye icon that toggles whether its text is masked. The button sends the old, new and
 * confirmation passwords, together with the stored session token, as one change-password request.
 * ButterKnife.bind in onCreateView fills the view fields and click handlers, and this must happen
 * before onViewCreated sets up the toolbar and the visibility flags. A successful request leaves
 * the screen through the activity's back navigation, and a failure shows the returned message as a
 * toast.
 */
package aero.aeron.profile;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.MCallback;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.requests.ChangePasswordRequest;
import aero.aeron.views.ButtonWithLoader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

public class PasswordEditFragment extends Fragment {

    public static final String TAG = PasswordEditFragment.class.getSimpleName();

    /**
     * Indexes into passwordStates; each show-icon handler passes its own index so a tap flips only
     * that field's flag.
     */
    public static final int OLD_PASS = 0;
    public static final int NEW_PASS = 1;
    public static final int CONFIRM_PASS = 2;

    @BindView(R.id.title)
    TextView textViewToolbarTitle;
    @BindView(R.id.progress_toolbar)
    ProgressBar progressBarToolbar;
    @BindView(R.id.btn_enter)
    ImageView imageViewEnter;

    @BindView(R.id.iv_show_old_pass)
    ImageView imageViewShowOldPass;
    @BindView(R.id.iv_show_new_pass)
    ImageView imageViewShowNewPass;
    @BindView(R.id.iv_show_confirmation_pass)
    ImageView imageViewShowConfirmationPass;
    @BindView(R.id.et_old_password)
    EditText editTextOldPass;
    @BindView(R.id.et_new_password)
    EditText editTextNewPass;
    @BindView(R.id.et_confirm_new_password)
    EditText editTextConfirmPass;
    @BindView(R.id.change_password)
    ButtonWithLoader btnChangePassword;

    /**
     * Taken from getActivity in onCreateView; the back button and the request callbacks call into
     * it.
     */
    private MainActivity activity;
    private Resources resources;
    // Visibility state of each password field, indexed by OLD_PASS, NEW_PASS, CONFIRM_PASS
    private ArrayList<Boolean> passwordStates = new ArrayList<>();

    @OnClick(R.id.btn_back)
    void imageViewBackClicked() {
        activity.onBackPressed();
    }

    @OnClick(R.id.iv_show_old_pass)
    void imageViewShowOldPassClicked() {
        showPass(imageViewShowOldPass, editTextOldPass, OLD_PASS);
    }

    @OnClick(R.id.iv_show_new_pass)
    void imageViewShowNewPassClicked() {
        showPass(imageViewShowNewPass, editTextNewPass, NEW_PASS);
    }

    @OnClick(R.id.iv_show_confirmation_pass)
    void imageViewShowConfirmationPassClicked() {
        showPass(imageViewShowConfirmationPass, editTextConfirmPass, CONFIRM_PASS);
    }

    @OnClick(R.id.change_password)
    void btnChangePasswordClicked() {
        changePass();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_password_edit, container, false);
        ButterKnife.bind(this, view);
        // The cast assumes the host is a MainActivity; any other host throws ClassCastException
        // here.
        activity = (MainActivity) getActivity();
        activity.showMenu(false);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must be set before toolbarInit, which reads strings and colors through it.
        resources = activity.getResources();

        toolbarInit();
        passStatesInit();
    }

    private void passStatesInit() {
        // Seeds one false (masked) flag per field so that indexes 0 to 2 exist before showPass
        // calls set, which would throw IndexOutOfBoundsException on an empty list.
        for (int i = 0; i < 3; i++) {
            passwordStates.add(false);
        }
    }

    private void toolbarInit() {
        textViewToolbarTitle.setText(resources.getString(R.string.pass_change));
        progressBarToolbar.getIndeterminateDrawable()
                .setColorFilter(resources.getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        // The enter button is hidden on this screen.
        imageViewEnter.setVisibility(View.GONE);
    }

    /**
     * Flips one field's flag and mirrors it in the icon's selected state, where true shows plain
     * text by removing the transformation and false restores masking. For example, the first tap
     * on the new-password eye turns the flag from false to true, selects the icon and reveals the
     * characters.
     */
    private void showPass(ImageView icon, EditText editText, int index) {
        passwordStates.set(index, !passwordStates.get(index));
        icon.setSelected(passwordStates.get(index));
        editText.setTransformationMethod(passwordStates.get(index) ?
                null : new PasswordTransformationMethod());
        // Puts the cursor after the last character so typing continues at the end after the
        // switch.
        editText.setSelection(editText.getText().length());
    }

    private void changePass() {
        // No emptiness check or comparison of the new and confirmation passwords is done here; all
        // three strings go into the request as typed.
        String oldPass = editTextOldPass.getText().toString();
        String newPass = editTextNewPass.getText().toString();
        String confirmationPass = editTextConfirmPass.getText().toString();

        // The loader is shown before the request is queued, and onFinally turns it off again.
        btnChangePassword.showProgress(true);
        RetrofitInstance.get().changePassword(
                new ChangePasswordRequest(getToken(getContext()), oldPass, newPass, confirmationPass))
                .enqueue(new MCallback<BaseResponse>() {
                    @Override
                    protected void onSuccess(BaseResponse baseResponse) {
                        // On success the screen is left through the same path the back button
                        // uses.
                        activity.onBackPressed();
                    }

                    @Override
                    protected void onFailure(String message) {
                        // The fragment may be detached while the request is in flight; a Toast
                        // needs a Context, so in that case the message is dropped.
                        if (getContext() != null) {
                            showToast(message);
                        }
                    }

                    @Override
                    protected void onFinally() {
                        btnChangePassword.showProgress(false);
                    }
                });
    }

    /**
     * Reads the token saved under TOKEN in the private USER_INFO preferences; when none is stored
     * it returns null, and that null goes into the request unchanged.
     */
    private String getToken(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        return sharedPreferences.getString("TOKEN", null);
    }

    private void showToast(String message) {
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }
}
