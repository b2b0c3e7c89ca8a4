/*
 * Connects PasswordEditFragment's annotated fields and click handlers to the views of its inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it on the target. For the five clickable views it also installs a
 * DebouncingOnClickListener that forwards each click to the matching fragment method. It keeps
 * those five views in its own fields so that unbind can remove their listeners. unbind clears the
 * target, each bound field and each listener, and may run only once per binding.
 */
package aero.aeron.profile;

import aero.aeron.R;
import aero.aeron.views.ButtonWithLoader;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PasswordEditFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; unbind sets it to null, which also marks the binding as cleared.
   */
  private PasswordEditFragment target;

  /**
   * These views are kept only so unbind can detach their listeners; for the back button this field
   * is the only reference, since the fragment has none.
   */
  private View showOldPassButtonView;
  private View showNewPassButtonView;
  private View showConfirmationPassButtonView;
  private View changePasswordButtonView;
  private View backButtonView;

  public PasswordEditFragment_ViewBinding(PasswordEditFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type fails here with a message naming the field, so a
    // layout mismatch surfaces at bind time instead of as a later null.
    target.textViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textViewToolbarTitle'", TextView.class);
    target.progressBarToolbar = Utils.findRequiredViewAsType(source, R.id.progress_toolbar, "field 'progressBarToolbar'", ProgressBar.class);
    target.imageViewEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'imageViewEnter'", ImageView.class);
    View view;
    // A view that is both a field and a click target is looked up once and then cast, so the same
    // View fills the field and receives the listener; the description names both for the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_show_old_pass, "field 'imageViewShowOldPass' and method 'imageViewShowOldPassClicked'");
    target.imageViewShowOldPass = Utils.castView(view, R.id.iv_show_old_pass, "field 'imageViewShowOldPass'", ImageView.class);
    showOldPassButtonView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a fast double tap does not toggle the field twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imageViewShowOldPassClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_new_pass, "field 'imageViewShowNewPass' and method 'imageViewShowNewPassClicked'");
    target.imageViewShowNewPass = Utils.castView(view, R.id.iv_show_new_pass, "field 'imageViewShowNewPass'", ImageView.class);
    showNewPassButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imageViewShowNewPassClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_confirmation_pass, "field 'imageViewShowConfirmationPass' and method 'imageViewShowConfirmationPassClicked'");
    target.imageViewShowConfirmationPass = Utils.castView(view, R.id.iv_show_confirmation_pass, "field 'imageViewShowConfirmationPass'", ImageView.class);
    showConfirmationPassButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imageViewShowConfirmationPassClicked();
      }
    });
    target.editTextOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'editTextOldPass'", EditText.class);
    target.editTextNewPass = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'editTextNewPass'", EditText.class);
    target.editTextConfirmPass = Utils.findRequiredViewAsType(source, R.id.et_confirm_new_password, "field 'editTextConfirmPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.change_password, "field 'btnChangePassword' and method 'btnChangePasswordClicked'");
    target.btnChangePassword = Utils.castView(view, R.id.change_password, "field 'btnChangePassword'", ButtonWithLoader.class);
    changePasswordButtonView = view;
    // The same debouncing keeps a double tap that lands before the first click is handled from
    // queuing two change-password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.btnChangePasswordClicked();
      }
    });
    // The back button is bound only for its click; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'imageViewBackClicked'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.imageViewBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PasswordEditFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no references to the views of the old layout.
    target.textViewToolbarTitle = null;
    target.progressBarToolbar = null;
    target.imageViewEnter = null;
    target.imageViewShowOldPass = null;
    target.imageViewShowNewPass = null;
    target.imageViewShowConfirmationPass = null;
    target.editTextOldPass = null;
    target.editTextNewPass = null;
    target.editTextConfirmPass = null;
    target.btnChangePassword = null;

    // Each anonymous listener captured the constructor's target, so removing it stops the old
    // views from keeping the fragment reachable; the stored views are the only way to reach those
    // listeners here.
    showOldPassButtonView.setOnClickListener(null);
    showOldPassButtonView = null;
    showNewPassButtonView.setOnClickListener(null);
    showNewPassButtonView = null;
    showConfirmationPassButtonView.setOnClickListener(null);
    showConfirmationPassButtonView = null;
    changePasswordButtonView.setOnClickListener(null);
    changePasswordButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
