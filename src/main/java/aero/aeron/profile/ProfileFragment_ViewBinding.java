/*
 * Connects ProfileFragment's annotated fields and click handlers to views in the inflated layout.
 * The constructor looks up each view by id and fails if a required one is missing or has the wrong
 * type. Clicks on the logout and edit buttons are sent to the fragment through
 * DebouncingOnClickListener. unbind undoes all of this by nulling the fields and removing the
 * click listeners, and it may run only once.
 */
package aero.aeron.profile;

import aero.aeron.R;
import aero.aeron.views.ButtonWithLoader;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View view7f0a0236;

    private View view7f0a00a8;

    public ProfileFragment_ViewBinding(final ProfileFragment target, View source) {
        this.target = target;

        View view;
        // The logout view is bound both as the btnLogout field and as the trigger for
        // logoutClicked. Its required type is ButtonWithLoader.
        view = Utils.findRequiredView(source, R.id.logout, "field 'btnLogout' and method 'logoutClicked'");
        target.btnLogout = Utils.castView(view, R.id.logout, "field 'btnLogout'", ButtonWithLoader.class);
        view7f0a0236 = view;
        // The debouncing listener drops further clicks until the current one has been handled, so
        // one tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logoutClicked();
            }
        });
        target.linearLayoutBirthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'linearLayoutBirthday'", LinearLayout.class);
        target.linearLayoutCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'linearLayoutCountry'", LinearLayout.class);
        target.textViewCountry = Utils.findRequiredViewAsType(source, R.id.tv_country_profile, "field 'textViewCountry'", TextView.class);
        target.textViewBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birth_profile, "field 'textViewBirthday'", TextView.class);
        target.textViewGeneralInfo = Utils.findRequiredViewAsType(source, R.id.tv_general_info, "field 'textViewGeneralInfo'", TextView.class);
        target.language = Utils.findRequiredViewAsType(source, R.id.language_spinner, "field 'language'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btn_edit, "method 'imageViewEditProfileClicked'");
        view7f0a00a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.imageViewEditProfileClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ProfileFragment target = this.target;
        // A second call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnLogout = null;
        target.linearLayoutBirthday = null;
        target.linearLayoutCountry = null;
        target.textViewCountry = null;
        target.textViewBirthday = null;
        target.textViewGeneralInfo = null;
        target.language = null;

        view7f0a0236.setOnClickListener(null);
        view7f0a0236 = null;
        view7f0a00a8.setOnClickListener(null);
        view7f0a00a8 = null;
    }
}
