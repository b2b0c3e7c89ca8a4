/*
 * Runs the aircraft form from first show to save or delete. onCreate reads the arguments and
 * resets the process-wide AircraftPresenter. onCreateView binds the views, and onViewCreated fills
 * them and wires the buttons. Each onResume rebuilds the toolbar, attaches the presenter and
 * redraws the model. A photo goes from the picker dialog to the camera or the gallery, returns
 * through onActivityResult, is turned upright into photoFile and is sent by saveAircraft, while
 * the presenter's callbacks close the progress dialog and pop this screen.
 */
package aero.aeron.aircraft;

import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.aircraft.manufactures.ManufacturesListFragment;
import aero.aeron.api.models.retrofit_models.AddAircraftRequestModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.dialogs.DialogManager;
import aero.aeron.profile.ProgressRequestBody;
import aero.aeron.utils.Constants;
import aero.aeron.utils.FileUtils;
import aero.aeron.utils.ImageRotation;
import aero.aeron.utils.PermissionsUtils;
import aero.aeron.utils.UIUtils;
import aero.aeron.utils.Utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;

import static android.app.Activity.RESULT_OK;
import static android.provider.MediaStore.EXTRA_OUTPUT;

/**
 * Adds an aircraft ("ACTION_ADD_MODE" true) or edits or deletes the one passed as
 * "AIRCRAFT_DETAILED" (a MyAircraft). The model is picked through ManufacturesListFragment and
 * AircraftListFromManufacturesListFragment, whose adapter stores the choice in AircraftPresenter
 * and pops back here; onResume reads it from there. An optional photo comes from the camera or
 * the gallery, as on the profile editor, and is uploaded with the form.
 */
public class AddOrEditAircraftFragment extends Fragment implements AircraftListener {

    /**
     * Cast in onCreate; the form only runs inside MainActivity, whose toolbar, back stack and
     * token it uses.
     */
    private MainActivity activity;
    /**
     * True when no arguments came, or when ACTION_ADD_MODE was true or missing.
     */
    private boolean isInAddMode;
    /**
     * The aircraft being edited; null in add mode, and checked for null wherever it is used.
     */
    private MyAircraftListRetrofitModel.MyAircraft myAircraft;

    private TextInputLayout registrationLayout;
    private EditText registration;
    private TextView model;
    private CheckBox multipilot;
    private ImageView photo;
    private Button save;
    private Button delete;

    /**
     * Kept so that a second tap can be ignored and so that onDestroyView can close it.
     */
    private Dialog pickPhotoDialog;
    /**
     * Created in onViewCreated and handed to the presenter with each save.
     */
    private ProgressDialog progressBarDialog;
    /**
     * The running rotation, if any; a new pick cancels it, so only one runs at a time.
     */
    private ImageRotation.ImageRotationAsync imageRotationAsync;
    /**
     * The upright photo picked on this visit, set only by the rotation callback; null means none,
     * and showPhoto then falls back to the stored photos.
     */
    private File photoFile;
    /**
     * Path of the file the camera writes to, recorded before the camera starts because
     * onActivityResult reads it from here, not from the result intent.
     */
    private String absPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MainActivity) getActivity();
        Bundle args = getArguments();
        isInAddMode = args == null || args.getBoolean("ACTION_ADD_MODE", true);
        if (!isInAddMode) {
            // args is not null here, since null arguments set add mode above; a missing
            // AIRCRAFT_DETAILED still leaves myAircraft null.
            myAircraft = args.getParcelable("AIRCRAFT_DETAILED");
        }

        // The presenter keeps the last choice for the whole process, so it starts from this
        // screen's aircraft (or from nothing) rather than from an earlier visit.
        AircraftPresenter presenter = AircraftPresenter.getInstance();
        presenter.setAircraft(null);
        presenter.setManufacturer(null);
        presenter.setChosenAircraftData(null, null, null, null);
        // Seeding needs both the model and its manufacturer; an aircraft without them starts with
        // no model chosen, as in add mode.
        if (myAircraft != null && myAircraft.model != null && myAircraft.model.manufacturer != null) {
            presenter.morphAndSetAircraft(myAircraft);
            presenter.setChosenAircraftData(myAircraft.model.manufacturer.id, myAircraft.model.manufacturer.name,
                    myAircraft.model.id, myAircraft.model.name);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The toolbar is shared with other screens, so its views are cleared and this screen's
        // layout is added again on every resume, including the return from the model list.
        activity.showToolbar(true);
        activity.showBottomNavigation(false);
        activity.getToolbar().removeAllViews();
        View toolbar = activity.getLayoutInflater().inflate(R.layout.add_or_edit_aircraft_toolbar_layout, null, false);
        ((TextView) toolbar.findViewById(R.id.add_or_edit_fragment_toolbar_title))
                .setText(isInAddMode ? R.string.aircraft_form_add_title : R.string.aircraft_form_edit_title);
        // The close button acts like the system back key and pops this screen.
        toolbar.findViewById(R.id.close_fragment_button_add_or_edit_fragment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onBackPressed();
            }
        });
        activity.getToolbar().addView(toolbar);
        // Paired with detach in onPause.
        AircraftPresenter.getInstance().attach(activity, this);
        // Redraws the model and the photo, picking up a choice stored in the presenter while the
        // model list was in front.
        showModel();
    }

    @Override
    public void onPause() {
        super.onPause();
        AircraftPresenter.getInstance().detach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.add_or_edit_aircraft_fragment_layout, container, false);
        // The views are kept in fields for the listeners and the later lifecycle calls, and are
        // bound again each time the view is recreated.
        registrationLayout = view.findViewById(R.id.aircraft_registration_input_layout);
        registration = view.findViewById(R.id.aircraft_registration);
        model = view.findViewById(R.id.aircraft_model);
        multipilot = view.findViewById(R.id.aircraft_multipilot);
        photo = view.findViewById(R.id.aircraft_photo_edit);
        save = view.findViewById(R.id.save_aircraft);
        delete = view.findViewById(R.id.delete_aircraft);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Text typed before leaving for the model list comes back through the saved view state,
        // which is applied after this method and so wins over these values.
        if (myAircraft != null) {
            // is_multipilot is stored as 1 for yes; any other value leaves the box clear.
            registration.setText(myAircraft.registration);
            multipilot.setChecked(myAircraft.is_multipilot == 1);
        }
        // Delete applies only to an existing aircraft, and the save button reads Add or Save
        // according to the mode.
        delete.setVisibility(isInAddMode ? View.GONE : View.VISIBLE);
        save.setText(isInAddMode ? R.string.add : R.string.save_button_title);

        view.findViewById(R.id.ll_pick_aircraft_model).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickModel();
            }
        });
        view.findViewById(R.id.btn_add_aircraft_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickPicture();
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveAircraft();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
        // Made here with the view, so it exists before the save button can be tapped;
        // onDestroyView dismisses it.
        progressDialogInit();
    }

    private void showModel() {
        AircraftPresenter presenter = AircraftPresenter.getInstance();
        // With no model id the field asks for a pick; otherwise it shows the manufacturer, then
        // the model name, joined by a space, e.g. "A" and "B" give "A B".
        if (Utils.isNullOrEmpty(presenter.getAircraftId())) {
            model.setText(R.string.aircraft_form_pick_model);
        } else {
            model.setText(presenter.getManufacturerName() + " " + presenter.getAircraftName());
        }
        // The model's photo can serve as a fallback, so the photo is redrawn together with the
        // model.
        showPhoto();
    }

    /**
     * A picked photo wins; otherwise the aircraft's own photo, then the chosen model's photo.
     */
    private void showPhoto() {
        // Picasso loads the local file; the empty-aircraft drawable shows while it loads and on
        // error.
        if (photoFile != null) {
            Picasso.with(activity).load(photoFile)
                    .placeholder(R.drawable.img_aircraft_empty_large)
                    .error(R.drawable.img_aircraft_empty_large)
                    .into(photo);
            return;
        }
        String modelPhoto = AircraftPresenter.getInstance().getAircraft() == null ? null
                : AircraftPresenter.getInstance().getAircraft().photo;
        // Order of preference: this aircraft's own photo, then the model's photo, then the
        // drawable.
        UIUtils.loadImageWithPriority(activity, photo, myAircraft == null ? null : myAircraft.photo,
                modelPhoto, R.drawable.img_aircraft_empty_large);
    }

    private void pickModel() {
        Bundle args = new Bundle();
        // The model list gets the same mode flag.
        args.putBoolean("ACTION_ADD_MODE", isInAddMode);
        ManufacturesListFragment fragment = new ManufacturesListFragment();
        fragment.setArguments(args);
        activity.addFragment(fragment, true);
    }

    /**
     * The registration and the model are required; the registration error is shown on its field.
     */
    private void saveAircraft() {
        // The keyboard is hidden and any old error is cleared first, so a corrected field loses
        // its earlier message.
        UIUtils.hideKeyboard(activity);
        registrationLayout.setError(null);
        // Input of only whitespace counts as empty, and the trimmed text is what gets sent.
        String registrationText = registration.getText().toString().trim();
        if (registrationText.isEmpty()) {
            registrationLayout.setError(getString(R.string.aircraft_form_registration_empty));
            return;
        }
        String modelId = AircraftPresenter.getInstance().getAircraftId();
        // The model is checked second, so an empty registration is reported first.
        if (Utils.isNullOrEmpty(modelId)) {
            Toast.makeText(activity, R.string.aircraft_form_pick_model, Toast.LENGTH_SHORT).show();
            return;
        }

        // The id is null in add mode, and multipilot is sent as 1 or 0.
        AddAircraftRequestModel request = new AddAircraftRequestModel.Builder()
                .setToken(activity.getToken())
                .setId(myAircraft == null ? null : myAircraft.id)
                .setModel_id(modelId)
                .setRegistration(registrationText)
                .setIs_multipilot(multipilot.isChecked() ? 1 : 0)
                .build();

        // On success the add path pops this screen itself; the update path reports through
        // onAircraftUpdated.
        if (isInAddMode) {
            // photoFile is null when no photo was picked on this visit.
            AircraftPresenter.getInstance().addAircraft(activity, photoFile, request, uploadCallbacks, progressBarDialog);
        } else {
            AircraftPresenter.getInstance().updateAircraft(activity, photoFile, request, uploadCallbacks, progressBarDialog);
        }
    }

    /**
     * The presenter sets the dialog's maximum to the file length, so progress is in bytes. The
     * dialog closes once the whole file is sent, since a refused save leaves it to this screen.
     */
    private final ProgressRequestBody.UploadCallbacks uploadCallbacks = new ProgressRequestBody.UploadCallbacks() {
        @Override
        public void onProgressUpdate(final int uploadedBytes) {
            // Progress arrives off the main thread, so the dialog calls are posted to the UI
            // thread; e.g. for a 50000-byte file the dialog closes once 50000 bytes are reported.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBarDialog.setProgress(uploadedBytes);
                    if (uploadedBytes >= progressBarDialog.getMax()) progressBarDialog.dismiss();
                }
            });
        }

        @Override
        public void onError() {
            // Any upload failure closes the dialog and shows a general message; the form stays in
            // place, so the save can be tried again.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBarDialog.dismiss();
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        }
    };

    private void showDeleteDialog() {
        // Only an existing aircraft can be deleted; in add mode the button is hidden anyway.
        if (myAircraft == null) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.are_you_sure)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Built from the stored aircraft rather than from the form, so unsaved
                        // edits play no part in the delete.
                        AddAircraftRequestModel request = new AddAircraftRequestModel.Builder()
                                .setToken(activity.getToken())
                                .setId(myAircraft.id)
                                .setModel_id(myAircraft.getModel().id)
                                .setRegistration(myAircraft.registration)
                                .setIs_multipilot(myAircraft.is_multipilot)
                                .build();
                        // The outcome comes back through onAircraftDelete.
                        AircraftPresenter.getInstance().deleteAircraft(request, myAircraft);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    private void progressDialogInit() {
        progressBarDialog = new ProgressDialog(activity);
        progressBarDialog.setTitle(getString(R.string.uploading_data));
        progressBarDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // Not cancelable, so back cannot close it during an upload; it closes on a full upload, on
        // an error or on a finished update.
        progressBarDialog.setCancelable(false);
    }

    /**
     * Position 0 of the picker dialog is the camera, position 1 the gallery. A second tap while
     * it is open is ignored.
     */
    private void pickPicture() {
        if (pickPhotoDialog != null && pickPhotoDialog.isShowing()) return;
        pickPhotoDialog = DialogManager.showBottomDialog(activity, R.layout.dialog_pick_photo, new DialogManager.ItemPickedListener() {
            @Override
            public void onItemPicked(int position) {
                // The dialog is closed before the camera or the gallery starts; any other position
                // only closes it.
                DialogManager.closeBottomDialog(pickPhotoDialog);
                switch (position) {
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

    private void takePhotoFromCamera() {
        // 202 and 201 are the permission request codes; when checkAndRequestPermissions returns
        // false, this tap starts nothing.
        if (!PermissionsUtils.checkAndRequestPermissions(this, Constants.STORAGE_AND_CAMERA_PERMISSIONS, 202)) return;
        Uri photoUri = createImage();
        // No file could be made, so the camera is not started.
        if (photoUri == null) return;
        Intent takeImageFromCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera write the full image to the provider URI.
        takeImageFromCamera.putExtra(EXTRA_OUTPUT, photoUri);
        // Started from the activity, which hands the result back to this fragment.
        activity.startActivityForResult(takeImageFromCamera, 102);
    }

    private void choosePhotoFromGallery() {
        if (!PermissionsUtils.checkAndRequestPermissions(this, Constants.STORAGE_PERMISSIONS, 201)) return;
        Intent getImageFromGallery = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // 101 marks the gallery result in onActivityResult, and 102 marks the camera result.
        activity.startActivityForResult(getImageFromGallery, 101);
    }

    /**
     * Creates the file the camera writes to and records its path for the 102 result.
     */
    private Uri createImage() {
        File file = null;
        try {
            // An IOException is printed and leaves file null, which ends the camera path.
            file = FileUtils.createImageFile(getContext());
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (file == null) return null;
        absPath = file.getAbsolutePath();
        // The authority has to match the FileProvider declared in the manifest; the camera app
        // gets a content URI for this file.
        return FileProvider.getUriForFile(activity, "aero.aeron.android.provider", file);
    }

    /**
     * 101 is a gallery pick (a content URI resolved to a file), 102 a camera shot written to the
     * file made by createImage. The photo is then turned upright off the main thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed pick changes nothing and leaves any earlier photo in place.
        if (resultCode != RESULT_OK) return;
        File picked = null;
        switch (requestCode) {
            case 101:
                if (data == null || data.getData() == null) return;
                try {
                    // A URI that cannot be resolved leaves picked null.
                    picked = new File(FileUtils.getFilePath(getContext(), data.getData()));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 102:
                // absPath is null if no camera file was made.
                if (absPath != null) picked = new File(absPath);
                break;
        }
        // Unknown request codes also end here.
        if (picked == null) return;
        rotatePhoto(picked);
    }

    private void rotatePhoto(File picked) {
        // Cancelling the older rotation keeps an earlier pick from replacing a later one.
        if (imageRotationAsync != null) imageRotationAsync.cancel(true);
        imageRotationAsync = new ImageRotation.ImageRotationAsync(activity, picked, new ImageRotation.ImageRotationAsync.Callback() {
            @Override
            public void callback(File file) {
                // Ignored when the rotation gave no file or when the view is already gone.
                if (file == null || getView() == null) return;
                photoFile = file;
                showPhoto();
            }
        });
        imageRotationAsync.execute();
    }

    @Override
    public void onAircraftDataFetched() {
        // The presenter has new model data, so the name and the photo are redrawn.
        showModel();
    }

    /**
     * Arrives on a background thread after an update was stored; the details screen below reads
     * the stored row again when it comes back.
     */
    @Override
    public void onAircraftUpdated(MyAircraftListRetrofitModel.MyAircraft aircraft) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Closes the upload dialog, then returns to the screen below.
                progressBarDialog.dismiss();
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }

    /**
     * Nothing to do on this screen.
     */
    @Override
    public void onAircraftDialogDismissed() {
    }

    @Override
    public void onAircraftDelete() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Returns to the screen below, on the UI thread.
                activity.getSupportFragmentManager().popBackStack();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the picker, dismisses the upload dialog and stops any rotation, so none of them
        // outlives the view; the rotation callback also checks getView.
        DialogManager.closeBottomDialog(pickPhotoDialog);
        if (progressBarDialog != null) progressBarDialog.dismiss();
        if (imageRotationAsync != null) imageRotationAsync.cancel(true);
    }
}
