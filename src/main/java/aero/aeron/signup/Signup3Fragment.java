/*
 * Final signup step: collects an email, a password and its confirmation and checks them in a fixed
 * order, showing a toast only for the first check that fails. The fields are emptied each time the
 * view is created, so nothing entered earlier is shown again. When every check passes, the loading
 * layout is shown, the keyboard is hidden, and the values plus a null phone number are stored in
 * SignupPresenter. Then signup runs with the host cast to MainActivity.
 */
package aero.aeron.signup;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.UIUtils;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class Signup3Fragment extends Fragment {
    private EditText emailField;
    private EditText passField;
    private EditText passConfirmField;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.signup_layout3, container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        emailField = view.findViewById(R.id.email_input_signup_field);
        passField = view.findViewById(R.id.password_input_signup_field);
        passConfirmField = view.findViewById(R.id.confirm_password_input_signup_field);
        passConfirmField.setText("");
        passField.setText("");
        emailField.setText("");
        Button signUpButton = view.findViewById(R.id.sign_up_final_button);
        LinearLayout loadingContainer = view.findViewById(R.id.loading_layout);
        signUpButton.setOnClickListener(l->{
            String mail = emailField.getText().toString();
            String pass = passField.getText().toString();
            String confPass = passConfirmField.getText().toString();
            // The checks run in this order: mail format, empty password, empty confirmation,
            // mismatch, then length. A short but matching pair therefore fails only at the last
            // check.
            if (!GeneralUtils.isValidMail(mail)){
                Toast.makeText(getContext(), R.string.not_valid_email_toast_message, Toast.LENGTH_SHORT).show();
                return;
            }
            if (pass.isEmpty()){
                Toast.makeText(getContext(), R.string.password_field_empty_toast_message, Toast.LENGTH_SHORT).show();
                return;
            }
            if (confPass.isEmpty()){
                Toast.makeText(getContext(), R.string.confirm_pass_field_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!pass.equals(confPass)){
                Toast.makeText(getContext(), R.string.password_does_not_match_toast_message, Toast.LENGTH_SHORT).show();
                return;
            }
            // The length counts untrimmed characters, so "abc" fails and "abcd" passes.
            if (pass.length() < 4){
                Toast.makeText(getContext(), R.string.pass_length_error_toast_message, Toast.LENGTH_SHORT).show();
                return;
            }
            // The presenter hides this layout again when there is no network, when the request
            // fails, and on error responses.
            loadingContainer.setVisibility(View.VISIBLE);
            UIUtils.hideKeyboard(getActivity());
            SignupPresenter.getInstanse().setEmail(mail);
            SignupPresenter.getInstanse().setPassword(pass);
            SignupPresenter.getInstanse().setPhoneNumber(null);
            SignupPresenter.getInstanse().signup((MainActivity) getActivity(), loadingContainer);
        });
    }
}
