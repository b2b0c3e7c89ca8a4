/*
 * Binds PasswordRestoreFragment's email field, loading layout and restore button to views in its
 * layout, and undoes that on unbind. Each lookup is a required view and throws if the id is
 * absent. Restore clicks go through a debouncing listener to textViewRestoreClicked. Unbind clears
 * the fields and the listener and may run only once.
 */
package aero.aeron.login;

import aero.aeron.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PasswordRestoreFragment_ViewBinding implements Unbinder {

    private PasswordRestoreFragment target;

    /**
     * Kept so unbind can remove its click listener.
     */
    private View tvRestore;

    public PasswordRestoreFragment_ViewBinding(final PasswordRestoreFragment target, View view) {
        this.target = target;

        target.editTextEmail = Utils.findRequiredViewAsType(view, R.id.ti_email, "field 'editTextEmail'", EditText.class);
        target.loading = Utils.findRequiredViewAsType(view, R.id.loading_layout, "field 'loading'", LinearLayout.class);

        // The view parameter is reused to hold the restore button once the two fields are bound.
        view = Utils.findRequiredView(view, R.id.tv_restore, "method 'textViewRestoreClicked'");
        this.tvRestore = view;
        // DebouncingOnClickListener ignores a second click posted before the first is handled, so
        // a double tap sends one reset request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.textViewRestoreClicked();
            }
        });
    }

    /**
     * target is nulled first, so a second call finds null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        PasswordRestoreFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTextEmail = null;
        target.loading = null;

        this.tvRestore.setOnClickListener(null);
        this.tvRestore = null;
    }
}
