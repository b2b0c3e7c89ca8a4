/*
 * First signup step: collects a first and last name and prefills both boxes from the shared
 * SignupPresenter, so coming back to this screen shows the earlier entries. When the button is
 * pressed, each trimmed value must be non-empty; the first empty one shows a toast and stops.
 * Valid names are stored as the registration full name and also as separate fields, and then the
 * second step is added.
 */
package aero.aeron.signup;

import aero.aeron.MainActivity;
import aero.aeron.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class Signup1Fragment extends Fragment {
    private EditText firstNameField;
    private EditText lastNameField;
    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This cast assumes the host is MainActivity; the reference is later used for toasts and
        // for adding the next step.
        activity = (MainActivity) getActivity();
        return inflater.inflate(R.layout.signup_layout1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Button button = view.findViewById(R.id.next_button1);
        firstNameField = view.findViewById(R.id.first_name_field);
        lastNameField = view.findViewById(R.id.last_name_field);
        // The boxes are cleared and then refilled from the presenter, whose name getters return
        // null until a name is stored.
        lastNameField.setText("");
        firstNameField.setText("");
        firstNameField.setText(SignupPresenter.getInstanse().getFirstName());
        lastNameField.setText(SignupPresenter.getInstanse().getLastName());
        button.setOnClickListener(click -> {
            String first = firstNameField.getText().toString().trim();
            String last = lastNameField.getText().toString().trim();
            if (first.isEmpty()){
                Toast.makeText(activity, R.string.enter_your_name_error, Toast.LENGTH_SHORT).show();
                return;
            }
            if (last.isEmpty()){
                Toast.makeText(activity, R.string.you_need_to_enter_last_name, Toast.LENGTH_SHORT).show();
                return;
            }
            // The builder gets "first last"; the separate first and last fields let this screen
            // refill each box later.
            SignupPresenter.getInstanse().setFullName(first,last);
            SignupPresenter.getInstanse().setFirstName(first);
            SignupPresenter.getInstanse().setLastName(last);
            activity.addFragment(new Signup2Fragment(),true);
        });
    }

}
