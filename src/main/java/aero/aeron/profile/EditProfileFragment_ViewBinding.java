/*
 * Binds the edit-profile layout to an EditProfileFragment. The constructor looks up each required
 * view by id in the source hierarchy, casts it to the type of its field and stores it on the
 * target. It also wires nine clickable views to target handler methods through ButterKnife's
 * debouncing click listener. This object keeps references to those nine views so unbind can detach
 * their listeners later. unbind may be called at most once, after construction; it clears every
 * field it set on the target and removes every listener it installed.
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

public class EditProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private EditProfileFragment target;

  /**
   * Clickable views held only so unbind can remove their click listeners. The last five (back,
   * birth date, email, password, country) have no matching field on the target, so these
   * references are the only way to reach them here.
   */
  private View btnEnterView;
  private View btnAddPhotoHavePhotoView;
  private View btnAddPhotoNoPhotoView;
  private View btnDeleteProfileView;
  private View btnBackView;
  private View chooseBirthDateView;
  private View editEmailView;
  private View editPasswordView;
  private View chooseCountryView;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the hierarchy and uses this description
    // in its message. A layout missing any of these ids therefore fails at bind time instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'imageViewEnter' and method 'imageViewEnterClicked'");
    target.imageViewEnter = Utils.castView(view, R.id.btn_enter, "field 'imageViewEnter'", ImageView.class);
    btnEnterView = view;
    // The debouncing listener drops a tap that arrives while an earlier tap is still being
    // debounced, so a rapid double tap does not run the handler twice. The handler is called
    // without the view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewEnterClicked();
      }
    });
    // Views bound only as fields, with no click handler, use findRequiredViewAsType, which does
    // the lookup and the cast in one call. A view of the wrong class throws here at bind time.
    target.textViewToolbarTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'textViewToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add_photo_have_photo, "field 'textViewAddPhotoHavePhoto' and method 'textViewAddPhotoHavePhotoClicked'");
    target.textViewAddPhotoHavePhoto = Utils.castView(view, R.id.btn_add_photo_have_photo, "field 'textViewAddPhotoHavePhoto'", TextView.class);
    btnAddPhotoHavePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.textViewAddPhotoHavePhotoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_photo_no_photo, "field 'linearLayoutAddPhotoNoPhoto' and method 'linearLayoutAddPhotoNoPhotoClicked'");
    target.linearLayoutAddPhotoNoPhoto = Utils.castView(view, R.id.btn_add_photo_no_photo, "field 'linearLayoutAddPhotoNoPhoto'", LinearLayout.class);
    btnAddPhotoNoPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutAddPhotoNoPhotoClicked();
      }
    });
    target.editTextName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'editTextName'", EditText.class);
    target.editTextSurname = Utils.findRequiredViewAsType(source, R.id.et_surname, "field 'editTextSurname'", EditText.class);
    target.imageViewProfilePhoto = Utils.findRequiredViewAsType(source, R.id.iv_profile_photo, "field 'imageViewProfilePhoto'", ImageView.class);
    target.textViewBirth = Utils.findRequiredViewAsType(source, R.id.tv_birth, "field 'textViewBirth'", TextView.class);
    target.textViewEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'textViewEmail'", TextView.class);
    target.textViewPassword = Utils.findRequiredViewAsType(source, R.id.tv_password, "field 'textViewPassword'", TextView.class);
    target.imageViewProfilePhotoPlaceholder = Utils.findRequiredViewAsType(source, R.id.iv_profile_photo_placeholder, "field 'imageViewProfilePhotoPlaceholder'", ImageView.class);
    target.textViewCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'textViewCountry'", TextView.class);
    target.progressBarToolbar = Utils.findRequiredViewAsType(source, R.id.progress_toolbar, "field 'progressBarToolbar'", ProgressBar.class);
    // viewDimen is stored as a plain View, so no cast is done.
    target.viewDimen = Utils.findRequiredView(source, R.id.view_dimen, "field 'viewDimen'");
    view = Utils.findRequiredView(source, R.id.delete_profile, "field 'btnDeleteProfile' and method 'btnDeleteProfileClicked'");
    // The view under this id must be a ButtonWithLoader, or the cast fails at bind time.
    target.btnDeleteProfile = Utils.castView(view, R.id.delete_profile, "field 'btnDeleteProfile'", ButtonWithLoader.class);
    btnDeleteProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnDeleteProfileClicked();
      }
    });
    target.linearLayoutChangePassword = Utils.findRequiredViewAsType(source, R.id.ll_change_password, "field 'linearLayoutChangePassword'", LinearLayout.class);
    // Only a method is bound here. The view is not stored on the target, so this binding's own
    // field is the only reference used for cleanup.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'imageViewBackClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imageViewBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_birth_date, "method 'linearLayoutChooseBirthDateClicked'");
    chooseBirthDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.linearLayoutChooseBirthDateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_email, "method 'editEmailClicked'");
    editEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editEmailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_password, "method 'editPasswordClicked'");
    editPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.editPasswordClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose_country, "method 'chooseCountryClicked'");
    chooseCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseCountryClicked();
      }
    });
  }

  @Override
  public void unbind() {
    EditProfileFragment target = this.target;
    // A second call throws instead of silently doing nothing, because the first call already
    // cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment no longer holds any of the bound views.
    target.imageViewEnter = null;
    target.textViewToolbarTitle = null;
    target.textViewAddPhotoHavePhoto = null;
    target.linearLayoutAddPhotoNoPhoto = null;
    target.editTextName = null;
    target.editTextSurname = null;
    target.imageViewProfilePhoto = null;
    target.textViewBirth = null;
    target.textViewEmail = null;
    target.textViewPassword = null;
    target.imageViewProfilePhotoPlaceholder = null;
    target.textViewCountry = null;
    target.progressBarToolbar = null;
    target.viewDimen = null;
    target.btnDeleteProfile = null;
    target.linearLayoutChangePassword = null;

    // Each listener is removed before its reference is dropped. The anonymous listeners capture
    // the target, so a view that outlived the binding would otherwise keep the fragment reachable.
    btnEnterView.setOnClickListener(null);
    btnEnterView = null;
    btnAddPhotoHavePhotoView.setOnClickListener(null);
    btnAddPhotoHavePhotoView = null;
    btnAddPhotoNoPhotoView.setOnClickListener(null);
    btnAddPhotoNoPhotoView = null;
    btnDeleteProfileView.setOnClickListener(null);
    btnDeleteProfileView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    chooseBirthDateView.setOnClickListener(null);
    chooseBirthDateView = null;
    editEmailView.setOnClickListener(null);
    editEmailView = null;
    editPasswordView.setOnClickListener(null);
    editPasswordView = null;
    chooseCountryView.setOnClickListener(null);
    chooseCountryView = null;
  }
}
