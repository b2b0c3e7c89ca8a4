/*
 * Binds the email-edit layout to an EmailEditFragment. The constructor finds each required view by
 * id, casts it and stores it on the target. It connects the send-code and back views to the
 * fragment's handlers through ButterKnife's debouncing click listener. unbind may be called once;
 * it nulls the target's fields and removes both listeners.
 */
package aero.aeron.profile;

import aero.aeron.R;
import aero.aeron.views.ButtonWithLoader;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmailEditFragment_ViewBinding implements Unbinder {
  private EmailEditFragment target;

  /**
   * Held only so unbind can remove the listeners; the back view has no field on the target.
   */
  private View sendCodeView;
  private View btnBackView;

  public EmailEditFragment_ViewBinding(final EmailEditFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class throws at bind time, with the description in the
    // message.
    target.textViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textViewToolbarTitle'", TextView.class);
    target.progressBarToolbar = Utils.findRequiredViewAsType(source, R.id.progress_toolbar, "field 'progressBarToolbar'", ProgressBar.class);
    target.textViewCurrentEmail = Utils.findRequiredViewAsType(source, R.id.tv_current_email, "field 'textViewCurrentEmail'", TextView.class);
    target.editTextNewEmail = Utils.findRequiredViewAsType(source, R.id.et_new_email, "field 'editTextNewEmail'", EditText.class);
    target.imageViewEmailChecked = Utils.findRequiredViewAsType(source, R.id.email_checked, "field 'imageViewEmailChecked'", ImageView.class);
    target.editTextNum1 = Utils.findRequiredViewAsType(source, R.id.et_num_1, "field 'editTextNum1'", EditText.class);
    target.editTextNum2 = Utils.findRequiredViewAsType(source, R.id.et_num_2, "field 'editTextNum2'", EditText.class);
    target.editTextNum3 = Utils.findRequiredViewAsType(source, R.id.et_num_3, "field 'editTextNum3'", EditText.class);
    target.editTextNum4 = Utils.findRequiredViewAsType(source, R.id.et_num_4, "field 'editTextNum4'", EditText.class);
    // The send-code view is both a ButtonWithLoader field and a click target, so it is looked up
    // once and then cast.
    view = Utils.findRequiredView(source, R.id.send_code, "field 'textViewSendCode' and method 'textViewSendCodeClicked'");
    target.textViewSendCode = Utils.castView(view, R.id.send_code, "field 'textViewSendCode'", ButtonWithLoader.class);
    sendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewSendCodeClicked();
      }
    });
    target.imageViewEnter = Utils.findRequiredViewAsType(source, R.id.btn_enter, "field 'imageViewEnter'", ImageView.class);
    target.linearLayoutEmailChecked = Utils.findRequiredViewAsType(source, R.id.ll_email_checked, "field 'linearLayoutEmailChecked'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'imageViewBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EmailEditFragment target = this.target;
    // The target is cleared first, so a repeated call throws instead of running the cleanup a
    // second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewToolbarTitle = null;
    target.progressBarToolbar = null;
    target.textViewCurrentEmail = null;
    target.editTextNewEmail = null;
    target.imageViewEmailChecked = null;
    target.editTextNum1 = null;
    target.editTextNum2 = null;
    target.editTextNum3 = null;
    target.editTextNum4 = null;
    target.textViewSendCode = null;
    target.imageViewEnter = null;
    target.linearLayoutEmailChecked = null;

    // The anonymous listeners capture the target. Removing them stops these views from keeping the
    // fragment reachable.
    sendCodeView.setOnClickListener(null);
    sendCodeView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
