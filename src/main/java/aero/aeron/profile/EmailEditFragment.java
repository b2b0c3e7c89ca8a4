/*
 * Lets the user replace the account email in two steps, both driven by one button. The first valid
 * press asks the server for a confirmation code; on success it stores the code and reveals four
 * single-digit fields. The next press compares those digits with the stored code and, if they
 * match, sends the token, the new email and the code to the server. A returned profile is written
 * through ProfileInsertAsync, and onProfileInserted then closes the screen. The isCodeSent flag
 * links the two steps: editing the email resets it and hides the code fields, so a changed address
 * needs a fresh code.
 */
package aero.aeron.profile;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.MCallback;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.api.models.requests.ChangeUserEmailRequest;
import aero.aeron.api.models.response.EmailCodeResponse;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.UIUtils;
import aero.aeron.views.ButtonWithLoader;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class EmailEditFragment extends Fragment implements ProfileInserted {

    public static final String TAG = EmailEditFragment.class.getSimpleName();
    /**
     * Measured in milliseconds. A backspace that comes sooner than this after the last handled one
     * is swallowed.
     */
    private final long MIN_BACKSPACE_PRESS_DELAY = 100;
    private MainActivity activity;
    private Resources resources;
    /**
     * Confirmation code received from the server; it stays null until getEmailCode succeeds.
     */
    private String code;
    /**
     * Shared by all three backspace listeners, so the delay applies across the digit fields, not
     * per field.
     */
    private long lastBackspaceClickTime;
    /**
     * checkCode writes this value and changeEmail reads it, so checkCode must run first.
     */
    private String codeInEditTexts;
    private ProfileInsertAsync profileInsertAsync;

    @BindView(R.id.et_num_1)
    EditText editTextNum1;
    @BindView(R.id.et_num_2)
    EditText editTextNum2;
    @BindView(R.id.et_num_3)
    EditText editTextNum3;
    @BindView(R.id.et_num_4)
    EditText editTextNum4;
    @BindView(R.id.title)
    TextView textViewToolbarTitle;
    @BindView(R.id.tv_current_email)
    TextView textViewCurrentEmail;
    @BindView(R.id.et_new_email)
    EditText editTextNewEmail;
    @BindView(R.id.email_checked)
    ImageView imageViewEmailChecked;
    @BindView(R.id.progress_toolbar)
    ProgressBar progressBarToolbar;
    @BindView(R.id.btn_enter)
    ImageView imageViewEnter;
    @BindView(R.id.ll_email_checked)
    LinearLayout linearLayoutEmailChecked;
    @BindView(R.id.send_code)
    ButtonWithLoader textViewSendCode;

    /**
     * Set to true as soon as a code request starts. emailCodeState uses it to decide whether a
     * press requests a code or submits one.
     */
    private boolean isCodeSent;
    private String email;

    @OnClick(R.id.btn_back)
    void imageViewBackClicked() {
        activity.onBackPressed();
    }

    @OnClick(R.id.send_code)
    void textViewSendCodeClicked() {
        emailCodeState();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_edit, container, false);

        ButterKnife.bind(this, view);

        // The cast requires the host activity to be a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();
        activity.showMenu(false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order of these calls matters: toolbarInit needs resources, and setDataIntoField
        // needs the email that unpackBundle reads.
        resources = getContext().getResources();
        toolbarInit();
        unpackBundle();
        setDataIntoField();
        editTextSetting();
    }

    private void editTextSetting() {
        editTextNewEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit made after a code was requested returns the screen to the send-code
                // state, and layoutCode clears the digit fields.
                if (isCodeSent) {
                    isCodeSent = false;
                    layoutCode(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Chains the digit fields 1 to 2 to 3 to 4. The last field gets null as its next field, so
        // it keeps focus.
        setTextWatcher(editTextNum1, editTextNum2);
        setTextWatcher(editTextNum2, editTextNum3);
        setTextWatcher(editTextNum3, editTextNum4);
        setTextWatcher(editTextNum4, null);

        initKeyListeners();
    }

    private void setTextWatcher(EditText editTextFocused, EditText editTextNextFocused) {
        editTextFocused.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus moves on only when a field holds exactly one character. For example,
                // typing 7 into the second field gives length 1, so focus jumps to the third
                // field; clearing a field gives length 0 and moves nothing.
                if (s.length() == 1) {
                    if (editTextNextFocused == null) {
                        return;
                    }
                    editTextNextFocused.requestFocus();
                    editTextFocused.clearFocus();
                }
            }
        });
    }

    private void initKeyListeners() {
        // Only fields 2 to 4 get a backspace listener, each one pointing at the field before it.
        // DEL in the first field is left to the EditText's default handling.
        editTextNum2.setOnKeyListener(new BackspaceClickListener(editTextNum2, editTextNum1));
        editTextNum3.setOnKeyListener(new BackspaceClickListener(editTextNum3, editTextNum2));
        editTextNum4.setOnKeyListener(new BackspaceClickListener(editTextNum4, editTextNum3));
    }

    private void setDataIntoField() {
        textViewCurrentEmail.setText(email);
    }

    private void unpackBundle() {
        Bundle bundle = this.getArguments();
        if (bundle == null) {
            return;
        }
        // Without arguments, or without this key, email stays null and the current-email label
        // shows as empty.
        email = bundle.getString("email_args");
    }

    private void toolbarInit() {
        textViewToolbarTitle.setText(resources.getString(R.string.email_change));
        // SRC_IN tints the indeterminate spinner white.
        progressBarToolbar.getIndeterminateDrawable().setColorFilter(
            resources.getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        imageViewEnter.setVisibility(View.GONE);
    }

    private void changeEmail() {
        // If the code does not match, no request is sent.
        if (!checkCode()) {
            showToast(resources.getString(R.string.code_error));
            return;
        }
        textViewSendCode.showProgress(true);
        String newEmail = editTextNewEmail.getText().toString();
        // codeInEditTexts here holds the value that checkCode has just built.
        RetrofitInstance.get().updateUserEmail(new ChangeUserEmailRequest(getToken(getContext()),
            newEmail, codeInEditTexts)).enqueue(new MCallback<ProfileModel>() {
            @Override
            protected void onSuccess(ProfileModel obj) {
                // obj.data may be null; in that case asyncInsertStart does nothing and the screen
                // stays open.
                asyncInsertStart(obj.data);
            }

            @Override
            protected void onFinally() {
                textViewSendCode.showProgress(false);
            }

            @Override
            protected void onFailure(String message) {
                showToast(message);
            }
        });
    }

    private boolean checkCode() {
        // Joins the four fields in order. For example, 1, 2, 3, 4 gives "1234", which must equal
        // code exactly; a blank field only shortens the result, so 1, 2, blank, 4 gives "124".
        codeInEditTexts = editTextNum1.getText().toString()
            + editTextNum2.getText().toString()
            + editTextNum3.getText().toString()
            + editTextNum4.getText().toString();
        return code.equals(codeInEditTexts);
    }

    private void emailCodeState() {
        // Validation runs on every press, so an empty or malformed email hides the code fields
        // even after a code was sent.
        if (GeneralUtils.isNullOrEmpty(editTextNewEmail.getText().toString())) {
            showToast(resources.getString(R.string.email_empty_error));
            layoutCode(false);
            return;
        }
        if (!GeneralUtils.isValidMail(editTextNewEmail.getText().toString())) {
            showToast(resources.getString(R.string.email_validation_error));
            layoutCode(false);
            return;
        }
        if (!isCodeSent) {
            // The flag is set before the request goes out. onFailure resets it, so the next press
            // asks for a code again.
            isCodeSent = true;
            getEmailCode();
            return;
        }
        changeEmail();
    }

    private void layoutCode(boolean state) {
        // Both the show and hide paths clear the four digit fields first.
        cleanFields();
        textViewSendCode.setButtonText(resources.getString(state ? R.string.save_button_title
            : R.string.send_code));
        linearLayoutEmailChecked.setVisibility(state ? View.VISIBLE : View.GONE);
        imageViewEmailChecked.setVisibility(state ? View.VISIBLE : View.GONE);
    }

    private void cleanFields() {
        editTextNum4.setText("");
        editTextNum3.setText("");
        editTextNum2.setText("");
        editTextNum1.setText("");
    }

    private void getEmailCode() {
        textViewSendCode.showProgress(true);
        RetrofitInstance.get().getEmailChangingCode(getToken(getContext())).enqueue(new MCallback<EmailCodeResponse>() {
            @Override
            protected void onSuccess(EmailCodeResponse obj) {
                // The code is kept on the device and compared locally in checkCode.
                code = obj.getData();
                layoutCode(true);
            }

            @Override
            protected void onFailure(String message) {
                isCodeSent = false;
                showToast(message);
            }

            @Override
            protected void onFinally() {
                textViewSendCode.showProgress(false);
                UIUtils.hideKeyboard(activity);
            }
        });
    }

    private String getToken(Context context) {
        SharedPreferences preferences =
            context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        // Returns null when no token is stored under this key.
        return preferences.getString("TOKEN", null);
    }

    private void showToast(String message) {
        Context context = getContext();
        // getContext returns null once the fragment is detached, and network callbacks can arrive
        // after that.
        if (context == null) {
            return;
        }
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests cancellation of any pending insert task and drops the reference to it when the
        // view is destroyed.
        if (profileInsertAsync != null) {
            if (!profileInsertAsync.isCancelled()) {
                profileInsertAsync.cancel(true);
            }
            profileInsertAsync = null;
        }
    }

    private void asyncInsertStart(ProfileModel.Profile profile) {
        if (profile == null) {
            return;
        }
        // Only one insert task is kept at a time; any earlier task is cancelled before the new one
        // starts.
        if (profileInsertAsync != null) {
            if (!profileInsertAsync.isCancelled()) {
                profileInsertAsync.cancel(true);
            }
            profileInsertAsync = null;
        }
        profileInsertAsync = new ProfileInsertAsync(profile, this);
        profileInsertAsync.execute();
    }

    @Override
    public void onProfileInserted() {
        // ProfileInserted callback: stops the button's spinner and leaves the screen.
        textViewSendCode.showProgress(false);
        activity.onBackPressed();
    }

    /**
     * Handles DEL for one digit field. It clears the field if it has text; otherwise it moves
     * focus to the previous field and clears that one.
     */
    private class BackspaceClickListener implements View.OnKeyListener {

        private EditText current;
        private EditText prev;

        public BackspaceClickListener(EditText current, EditText prev) {
            this.current = current;
            this.prev = prev;
        }

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Keys other than DEL return false, so the EditText handles them normally.
            if (keyCode != KeyEvent.KEYCODE_DEL) {
                return false;
            }

            long currentTime = System.currentTimeMillis();
            // onKey is called for both key down and key up, so every press passes through here.
            // For example, if the last handled DEL was at 1000 ms, one at 1050 is consumed with no
            // effect and one at 1100 is handled.
            if ((currentTime - lastBackspaceClickTime) < MIN_BACKSPACE_PRESS_DELAY) {
                return true;
            }

            lastBackspaceClickTime = currentTime;
            return onBackPressClick();
        }

        public boolean onBackPressClick() {
            // Both branches return true, which consumes the DEL so the default deletion does not
            // also run. For example, with focus on an empty field 3, DEL focuses field 2 and
            // clears it.
            if (!current.getText().toString().isEmpty()) {
                current.setText("");
                return true;
            }
            prev.requestFocus();
            prev.setText("");
            return true;
        }
    }
}
