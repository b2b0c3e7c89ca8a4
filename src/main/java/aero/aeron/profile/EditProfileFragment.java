/*
 * Edits the signed-in user's name, surname, birthday, country and avatar, and sends them to the
 * server as a multipart form. The profile comes either from the fragment arguments or, when there
 * are none, from a background loader that calls back into onProfileLoaded. The avatar flow runs
 * from a bottom dialog to a camera or gallery activity, then through onActivityResult and a
 * rotation task that yields the final file; only that file is attached on save. A successful save
 * starts a background insert of the returned profile, and its completion callback closes the
 * screen. The fields photoFile, absPath, birthday and profile carry state between these steps, and
 * every running task is cancelled in onDestroyView.
 */
package aero.aeron.profile;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.MCallback;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.dialogs.DatePicker;
import aero.aeron.dialogs.DatePickerListener;
import aero.aeron.dialogs.DialogManager;
import aero.aeron.dialogs.DialogManager.ItemPickedListener;
import aero.aeron.utils.Constants;
import aero.aeron.utils.FileUtils;
import aero.aeron.utils.ImageRotation;
import aero.aeron.utils.ImageRotation.ImageRotationAsync;
import aero.aeron.utils.PermissionsUtils;
import aero.aeron.utils.TimeUtils;
import aero.aeron.views.ButtonWithLoader;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mukesh.countrypicker.CountryPicker;
import com.mukesh.countrypicker.CountryPickerListener;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import static aero.aeron.dialogs.DialogManager.closeBottomDialog;
import static aero.aeron.dialogs.DialogManager.showBottomDialog;
import static aero.aeron.utils.GeneralUtils.isNullOrEmpty;
import static aero.aeron.utils.UIUtils.hideKeyboard;
import static android.app.Activity.RESULT_CANCELED;
import static android.app.Activity.RESULT_OK;
import static android.graphics.PorterDuff.Mode.SRC_IN;
import static android.provider.MediaStore.EXTRA_OUTPUT;

/**
 * Acts as the callback target for three listeners: onProfileInserted after the local insert,
 * onDatePicked from the date picker, and onProfileLoaded from the loader.
 */
public class EditProfileFragment extends Fragment implements ProfileInserted, DatePickerListener, ProfileListener {
    public static final String TAG = EditProfileFragment.class.getSimpleName();

    @BindView(R.id.et_name)                             EditText editTextName;
    @BindView(R.id.et_surname)                          EditText editTextSurname;
    @BindView(R.id.tv_password)                         TextView textViewPassword;
    @BindView(R.id.tv_email)                            TextView textViewEmail;
    @BindView(R.id.tv_country)                          TextView textViewCountry;
    @BindView(R.id.tv_birth)                            TextView textViewBirth;
    @BindView(R.id.iv_profile_photo_placeholder)        ImageView imageViewProfilePhotoPlaceholder;
    @BindView(R.id.iv_profile_photo)                    ImageView imageViewProfilePhoto;
    @BindView(R.id.btn_add_photo_have_photo)            TextView textViewAddPhotoHavePhoto;
    @BindView(R.id.btn_add_photo_no_photo)              LinearLayout linearLayoutAddPhotoNoPhoto;
    @BindView(R.id.title)                               TextView textViewToolbarTitle;
    @BindView(R.id.view_dimen)                          View viewDimen;
    @BindView(R.id.btn_enter)                           ImageView imageViewEnter;
    @BindView(R.id.progress_toolbar)                    ProgressBar progressBarToolbar;
    @BindView(R.id.ll_change_password)                  LinearLayout linearLayoutChangePassword;
    @BindView(R.id.delete_profile)                      ButtonWithLoader btnDeleteProfile;

    /**
     * Set in onCreateView by casting the host, so the host must be a MainActivity; navigation, the
     * fragment manager and session handling go through it.
     */
    private MainActivity activity;
    private Dialog dialog;
    private Dialog deleteDialog;
    /**
     * Task handles are kept so a new run can cancel the previous one, and so onDestroyView can
     * cancel whatever is still running.
     */
    private ImageRotation.ImageRotationAsync imageRotationAsync;
    private ProfileLoaderAsync profileLoaderAsync;
    private ProfileInsertAsync profileInsertAsync;
    /**
     * Rebuilt from scratch by setupBuilder on every save attempt, so parts from an earlier attempt
     * are never reused.
     */
    private MultipartBody.Builder builder;
    private Resources resources;

    /**
     * Current avatar file. It is set from a gallery result or a camera result, then replaced by
     * the rotated file in the rotation callback.
     */
    private File photoFile;
    private Uri photoUri;
    /**
     * Set by createImage before the camera starts, so the camera branch of onActivityResult can
     * rebuild the file. The gallery branch also sets it, and setupBuilder requires it before
     * attaching an avatar.
     */
    private String absPath;
    private String countryName;
    /**
     * Raw date string in yyyy-MM-dd form. It is always sent as the birthday part and stays empty
     * until a date is loaded or picked.
     */
    private String birthday = "";
    /**
     * One dialog shared by the photo rotation (indeterminate) and the post-save upload. It exists
     * only after onViewCreated.
     */
    private ProgressDialog progressBarDialog;

    private ProfileModel.Profile profile;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resources must be set first, because toolbarInit and setupBuilder read strings through
        // this field.
        resources = getContext().getResources();

        toolbarInit();
        // The profile has to be unpacked before setDataIntoFields. When it is loaded
        // asynchronously instead, setDataIntoFields returns early here and runs again from
        // onProfileLoaded.
        unpackBundle();
        setDataIntoFields();

        progressDialogInit();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);
        // Views are bound here, before onViewCreated touches any of them.
        ButterKnife.bind(this, view);

        activity = (MainActivity)getActivity();
        activity.showMenu(false);

        //close keyboard
        hideKeyboard(activity);

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // A cancelled pick leaves the current photo untouched. Result codes other than OK also
        // fall through and do nothing.
        if(resultCode == RESULT_CANCELED) return;

        if(resultCode == RESULT_OK){
            switch (requestCode){
                // Gallery pick: the content Uri is resolved to a file path. A null path or a
                // URISyntaxException abandons the pick before the rotation step.
                case 101:
                    if(data.getData() != null){
                            try {
                                String path = FileUtils.getFilePath(getContext(), data.getData());
                                if(path == null) return;
                                photoFile = new File(path);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                                return;
                            }
                            absPath = photoFile.getAbsolutePath();
                    }
                    break;

                // Camera capture writes to the file made by createImage, so only the path saved in
                // absPath before launch is needed. Without it the result is ignored.
                case 102:
                    if(absPath == null)return;
                    photoFile = new File(absPath);
                    break;
            }
            // Runs after either request code, so every new photo passes through the rotation task
            // before it is shown.
            rotatePhoto();
        }
    }

    /**
     * Validates and builds the form, swaps the toolbar into its busy state, and sends the form.
     * The success callback stores the returned profile through asyncInsertStart, whose completion
     * reaches onProfileInserted, which closes the screen. onFinally restores the toolbar whether
     * the call succeeds or fails.
     */
    private void updateProfile(){

        if (!setupBuilder()) return;

        showProgress(true);
        hideKeyboard(activity);
        MultipartBody body = builder.build();

        Call<ProfileModel> call = RetrofitInstance.get().updateProfile(body);
        call.enqueue(new MCallback<ProfileModel>() {
            @Override
            protected void onSuccess(ProfileModel response) {
                // When the dialog was never created, the returned profile is neither stored nor
                // followed by navigation.
                if(progressBarDialog != null){
                    progressBarDialog.show();
                    asyncInsertStart(response.data);
                }
            }

            @Override
            protected void onFailure(String error) {
                showToast(error);
            }

            @Override
            protected void onFinally() {
                showProgress(false);
            }
        });
    }

    /**
     * The busy state shows the spinner and the dim overlay and hides the submit button, so the
     * form cannot be sent twice while a request is pending.
     */
    private void showProgress(boolean show){
        progressBarToolbar.setVisibility(show ? View.VISIBLE : View.GONE);
        viewDimen.setVisibility(show ? View.VISIBLE : View.GONE);
        imageViewEnter.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * Returns false and shows a toast when the name, the surname or the stored token is empty.
     * Otherwise it fills a fresh FORM builder.
     */
    private boolean setupBuilder() {
        if (isNullOrEmpty(editTextName.getText().toString())
                || isNullOrEmpty(editTextSurname.getText().toString()) || isNullOrEmpty(getToken(getContext()))) {
            showToast(resources.getString(R.string.empty_fields));
            return false;
        }

        // The name and surname are trimmed and joined with one space; for example " First " and
        // "Last" become "First Last". setDataIntoFields later splits the name back on that space.
        String fullName = editTextName.getText().toString().trim() + " " + editTextSurname.getText().toString().trim();
        // The country is read from the label, so it is the loaded country unless the picker has
        // replaced it.
        String country = textViewCountry.getText().toString();
        String token = getToken(getContext());

        builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);
        builder.addFormDataPart("token", token);
        builder.addFormDataPart("full_name", fullName);
        builder.addFormDataPart("birthday", birthday);
        builder.addFormDataPart("country", country);

        // An avatar part is added only once a photo has been picked in this screen; otherwise no
        // avatar part is sent.
        if(photoFile!= null && absPath != null){
            builder.addFormDataPart("avatar", photoFile.getName(),
                    RequestBody.create(MediaType.parse("image/*"), photoFile));
        }

        return true;
    }

    private void showToast(String str){
        // Network callbacks can arrive after the fragment has detached, when there is no context
        // for a toast.
        if (getContext() == null) return;
        Toast.makeText(getContext(), str, Toast.LENGTH_LONG).show();
    }

    private void asyncInsertStart(ProfileModel.Profile profile) {
        if(profile == null) return;
        // Any earlier insert is cancelled first, so only the most recent server response is
        // written.
        if(profileInsertAsync != null){
            if (!profileInsertAsync.isCancelled()) profileInsertAsync.cancel(true);
            profileInsertAsync = null;
        }

        profileInsertAsync = new ProfileInsertAsync(profile, this);
        profileInsertAsync.execute();
    }

    private void toolbarInit(){
        textViewToolbarTitle.setText(resources.getString(R.string.profile_edit_toolbar_title));
        progressBarToolbar.getIndeterminateDrawable().setColorFilter(resources.getColor(R.color.white), SRC_IN);
    }

    private void unpackBundle(){
        // When the arguments are null, the profile is loaded in the background instead.
        // openFragmentEmailEdit clears the arguments, so a view recreated after returning from
        // that screen reloads the profile rather than showing the old bundle.
        Bundle args = getArguments();
        if(args == null) {
            loadProfile();
            return;
        }
        profile = args.getParcelable("profile_args");
    }

    private void setDataIntoFields(){
        // Does nothing until a profile is present; onProfileLoaded calls it again once one
        // arrives.
        if(profile == null)return;
        boolean havePhoto = !isNullOrEmpty(profile.getProfilePhoto());
        settingProfilePhoto(havePhoto);
        if(havePhoto) loadPhoto(profile.getProfilePhoto());


        // The split is on single spaces and only the first two pieces are used. "First Middle
        // Last" fills name "First" and surname "Middle", while a one-word name leaves both fields
        // blank.
        String[] spl = profile.getFullName().split(" ");

        if(spl.length > 1){
            editTextName.setText(spl[0]);
            editTextSurname.setText(spl[1]);
        } else {
            editTextSurname.setText("");
            editTextName.setText("");
        }

        if(!isNullOrEmpty(profile.getBirthday())) settingBirthDay(profile.getBirthday());
        textViewEmail.setText(profile.getEmail());
        textViewCountry.setText(profile.getCountry());

        // hiding password change button if email was logged in via google or facebook
        linearLayoutChangePassword.setVisibility(!isNullOrEmpty(profile.getFacebookToken())
                || !isNullOrEmpty(profile.getGoogleToken()) ? View.GONE : View.VISIBLE
        );
    }

    /**
     * The raw yyyy-MM-dd value is kept for submission and for the picker, and only the label is
     * reformatted. For example, "1990-05-17" is shown as "17 May 1990", with the month name
     * depending on the locale.
     */
    private void settingBirthDay(String birthday) {
        this.birthday = birthday;
        setBirthday(this.birthday);
    }

    private void setBirthday(String birthday){
        textViewBirth.setText(TimeUtils.changeFormatDate(birthday, "yyyy-MM-dd", "dd MMM yyyy"));
    }

    /**
     * Switches between the have-photo and no-photo layouts. The photo view becomes INVISIBLE
     * rather than GONE, so it keeps its layout space.
     */
    private void settingProfilePhoto(boolean havePhoto){
        textViewAddPhotoHavePhoto.setVisibility(havePhoto ? View.VISIBLE : View.GONE);
        linearLayoutAddPhotoNoPhoto.setVisibility(havePhoto ? View.GONE : View.VISIBLE);

        imageViewProfilePhotoPlaceholder.setVisibility(havePhoto ? View.GONE : View.VISIBLE);
        imageViewProfilePhoto.setVisibility(havePhoto ? View.VISIBLE : View.INVISIBLE);
    }

    private void loadPhoto(String photoPath){
        // A null path means the local photoFile should be shown (the rotated picture). Otherwise
        // the stored profile photo path is loaded; both cases fall back to the placeholder on
        // error.
        if(photoPath == null) {
            Picasso.with(getActivity()).load(photoFile)
                    .error(R.drawable.placeholder_bg)
                    .placeholder(R.drawable.placeholder_bg)
                    .into(imageViewProfilePhoto);
            return;
        }
        Picasso.with(getActivity()).load(photoPath)
                .error(R.drawable.placeholder_bg)
                .placeholder(R.drawable.placeholder_bg)
                .into(imageViewProfilePhoto);
    }

    private void progressDialogInit(){
        progressBarDialog = new ProgressDialog(getActivity());
        progressBarDialog.setIcon(R.drawable.ig_logotype);
        progressBarDialog.setTitle(getString(R.string.uploading_data));
        progressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so the user cannot dismiss it while a rotation or an upload is running.
        progressBarDialog.setCancelable(false);
    }

    @OnClick(R.id.btn_add_photo_have_photo)
    void textViewAddPhotoHavePhotoClicked(){
        pickPicture();
    }
    @OnClick(R.id.btn_add_photo_no_photo)
    void linearLayoutAddPhotoNoPhotoClicked(){
        pickPicture();
    }

    @OnClick(R.id.btn_birthday)
    void linearLayoutChooseBirthDateClicked() {
        chooseBirthDate();
    }

    @OnClick(R.id.btn_password)
    void editEmailClicked(){
        openFragmentEmailEdit();
    }

    @OnClick(R.id.btn_change_password)
    void editPasswordClicked() {
        openFragmentPasswordEdit();
    }

    @OnClick(R.id.btn_country)
    void chooseCountryClicked(){
        chooseCountry();
    }

    @OnClick(R.id.btn_enter)
    void imageViewEnterClicked(){
        updateProfile();
    }

    @OnClick(R.id.delete_profile)
    void btnDeleteProfileClicked() {
        showDeleteDialog();
    }

    @OnClick(R.id.btn_back)
    void imageViewBackClicked() {
        getActivity().onBackPressed();
    }



    private void pickPicture(){
        // The check stops a second bottom dialog while one is open. Position 0 opens the camera
        // and position 1 opens the gallery.
        if(dialog != null &&  dialog.isShowing()) return;
        dialog = showBottomDialog(getActivity(), R.layout.dialog_pick_photo, new ItemPickedListener() {
            @Override
            public void onItemPicked(int position) {
                closeBottomDialog(dialog);
                switch (position){
                    case 0:
                        takePhotoFromCamera();
                        break;

                    case 1:
                        choosePhotoFromGallery();
                        break;
                }
            }
        });
    }

    private void choosePhotoFromGallery(){
        // When the permission check returns false, with request code 201, the gallery is not
        // launched on this tap.
        if (!checkGalleryPermissions()) return;
        Intent getImageFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Started on the host activity with request code 101, the gallery code handled in
        // onActivityResult.
        getActivity().startActivityForResult(getImageFromGallery, 101);
    }

    private boolean checkPhotoPermissions(){
        return PermissionsUtils.checkAndRequestPermissions(this, Constants.STORAGE_AND_CAMERA_PERMISSIONS, 202);
    }

    private void takePhotoFromCamera(){
        // Uses request code 202 for the camera and storage permissions and stops when they are not
        // yet granted.
        if (!checkPhotoPermissions()) return;

        // Calling createImage also records absPath, which the 102 branch of onActivityResult
        // relies on.
        photoUri = createImage();
        Intent takeImageFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        takeImageFromCamera.putExtra(EXTRA_OUTPUT, photoUri);
        getActivity().startActivityForResult(takeImageFromCamera, 102);
    }

    private boolean checkGalleryPermissions(){
        return PermissionsUtils.checkAndRequestPermissions(this, Constants.STORAGE_PERMISSIONS, 201);
    }

    /**
     * Creates an empty image file and wraps it in a content Uri under the given FileProvider
     * authority, so the camera app can write to it. Returns null when the file could not be
     * created.
     */
    private Uri createImage(){
        File photoFile = null;
        try{
            photoFile = FileUtils.createImageFile(getContext());
        }catch(IOException e){e.printStackTrace();}

        if(photoFile == null) return null;
        Uri uriPath = FileProvider.getUriForFile(getContext(),"aero.aeron.android.provider", photoFile);
        absPath = photoFile.getAbsolutePath();
        return uriPath;
    }

    private void rotatePhoto(){
        // Any earlier rotation is cancelled, so a quick second pick cannot overwrite photoFile
        // with an older result.
        if(imageRotationAsync != null) imageRotationAsync.cancel(true);

        progressBarDialogClear();
        // The callback adopts the rotated file, switches to the have-photo layout and shows the
        // local file through loadPhoto(null), then dismisses the dialog.
        imageRotationAsync = new ImageRotationAsync(getActivity(), photoFile, new ImageRotationAsync.Callback() {
            @Override
            public void callback(File file) {

                try{
                    photoFile = file;
                    settingProfilePhoto(true);
                    loadPhoto(null);

                }catch (Exception e){
                }
                progressBarDialogClear();
            }
        });
        // Showing a dialog on a finishing or detached activity is avoided, but the rotation still
        // runs.
        if (progressBarDialog != null && getContext() != null && !getActivity().isFinishing()) {
            progressBarDialog.setIndeterminate(true);
            progressBarDialog.show();
        }
        imageRotationAsync.execute();
    }

    /**
     * Returns the shared dialog to a neutral state (dismissed, indeterminate, progress 0 of 100)
     * between uses.
     */
    private void progressBarDialogClear(){
        progressBarDialog.dismiss();
        progressBarDialog.setIndeterminate(true);
        progressBarDialog.setProgress(0);
        progressBarDialog.setMax(100);
    }


    private void chooseBirthDate() {
        Bundle datePickerBundle = new Bundle();
        // The current raw birthday is passed so the picker can open on it; the chosen value comes
        // back through onDatePicked.
        datePickerBundle.putString("date_args",birthday);
        datePickerBundle.putInt("type_args", 0);
        datePickerBundle.putBoolean("can_be_bigger_than_current", true);

        DatePicker datePicker = new DatePicker();
        datePicker.setArguments(datePickerBundle);
        datePicker.setListener(this);
        datePicker.show(activity.getSupportFragmentManager(), "datePicker");
    }

    private void chooseCountry(){
        final CountryPicker picker = CountryPicker.newInstance(resources.getString(R.string.select_country));
        // A null name leaves the country label unchanged, and the picker is dismissed in either
        // case.
        picker.setListener(new CountryPickerListener() {
            @Override
            public void onSelectCountry(String name, String code, String dialCode, int flagDrawableResID) {
                countryName = name;
                if(countryName != null){
                    textViewCountry.setText(countryName);
                }
                picker.dismiss();
            }
        });
        // Shown through the child fragment manager, so it belongs to this fragment.
        picker.show(getChildFragmentManager(),"COUNTRY_PICKER");
    }

    private void openFragmentEmailEdit(){
        // The current email is needed for the next screen. This fragment's own arguments are
        // cleared so unpackBundle reloads the profile later.
        if(profile == null) return;
        setArguments(null);
        Bundle args = new Bundle();
        args.putString("email_args", profile.getEmail());
        EmailEditFragment emailEditFragment = new EmailEditFragment();
        emailEditFragment.setArguments(args);
        activity.addFragment(emailEditFragment, true);
    }

    private void openFragmentPasswordEdit() {
        PasswordEditFragment passwordEditFragment = new PasswordEditFragment();
        activity.addFragment(passwordEditFragment, true);
    }

    /**
     * Runs when the insert task finishes; it closes the upload dialog and pops this screen.
     */
    @Override
    public void onProfileInserted(){
        progressBarDialog.dismiss();
        activity.onBackPressed();
    }

    @Override
    public void onDatePicked(String birthday) {
        settingBirthDay(birthday);
    }

    private void loadProfile() {
        // An earlier load is cancelled so a late result cannot overwrite a newer one.
        if(profileLoaderAsync != null) profileLoaderAsync.cancel(true);
        profileLoaderAsync = new ProfileLoaderAsync(this);
        profileLoaderAsync.execute();
    }

    @Override
    public void onProfileLoaded(ProfileModel.Profile profile) {
        // The profile is stored first, because setDataIntoFields reads it from the field.
        this.profile = profile;
        setDataIntoFields();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideKeyboard(activity);
        // The bottom dialog is closed and all three tasks are cancelled and released here, because
        // their callbacks update this fragment's views and fields.
        DialogManager.closeBottomDialog(dialog);

        if(profileLoaderAsync != null) {
            if (!profileLoaderAsync.isCancelled()) profileLoaderAsync.cancel(true);
            profileLoaderAsync = null;
        }

        if(imageRotationAsync != null) {
            if (!imageRotationAsync.isCancelled()) imageRotationAsync.cancel(true);
            imageRotationAsync = null;
        }

        if(profileInsertAsync != null) {
            if (!profileInsertAsync.isCancelled()) profileInsertAsync.cancel(true);
            profileInsertAsync = null;
        }
    }

    private void showDeleteDialog() {
        // The confirm button calls deleteProfile, and the cancel button dismisses the dialog.
        if(deleteDialog != null && deleteDialog.isShowing()) return;
        deleteDialog = DialogManager.showDialog(getContext(), null,
                R.string.profile_delete_msg, R.string.delete_for_dialog, R.string.cancel,
                new DialogManager.DialogCallback() {
                    @Override
                    public void buttonPressed(boolean cancelButton) {
                        if (!cancelButton) {
                            deleteProfile();
                        } else {
                            deleteDialog.dismiss();
                        }
                    }
                });
    }

    private void deleteProfile() {
        btnDeleteProfile.showProgress(true);
        // Sends the stored token. On success the host runs its session-expiry path; the button
        // loader stops in onFinally either way.
        Call<BaseResponse> call = RetrofitInstance.get().deleteUserProfile(getToken(getContext()));
        call.enqueue(new MCallback<BaseResponse>() {

            @Override
            protected void onSuccess(BaseResponse response) {
                activity.onSessionExpired();
            }

            @Override
            protected void onFinally() {
                btnDeleteProfile.showProgress(false);
            }

            @Override
            protected void onFailure(String error) {
                showToast(error);
            }
        });
    }

    /**
     * Reads the token from the "USER_INFO" preferences and returns null when none is stored.
     * setupBuilder rejects a null or empty token before any upload.
     */
    private String getToken(Context context) {
        SharedPreferences prefs  = context.getSharedPreferences("USER_INFO", Context.MODE_PRIVATE);
        return prefs.getString("TOKEN", null);
    }
}
