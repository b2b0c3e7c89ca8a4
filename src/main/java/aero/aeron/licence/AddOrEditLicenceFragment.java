/*
 * Lets the user create a new pilot licence record or edit an existing one, and shows only the form
 * fields that fit the chosen record type: licence, rating, endor or medical. The record being
 * edited is held by the LicencePresenter singleton. This fragment reads that record to fill the
 * form, and writes the user's choices and typed text back into it before sending. onCreateView
 * calls initView, which finds the views and builds the type menu from the presenter's current
 * record. onViewCreated then wires the click handlers, and onResume attaches the presenter and
 * rebuilds the toolbar. The issueDate and validDate fields carry the dates as "yyyy-MM-dd
 * HH:mm:ss" strings between the date picker, the form labels and the presenter.
 */
package aero.aeron.licence;

import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.models.AddLicenceResponseModel;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.LicenceResponseModel;
import aero.aeron.dialogs.DatePicker;
import aero.aeron.dialogs.DatePickerListener;
import aero.aeron.utils.GeneralUtils;
import aero.aeron.utils.SharedManager;
import aero.aeron.utils.TimeUtils;

import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit2.Response;

/**
 * Serves as the presenter's listener for default values and as the date picker's listener, so both
 * report back into this instance.
 */
public class AddOrEditLicenceFragment extends Fragment implements AddOrEditLicenceListener, DatePickerListener {
    /**
     * Tags which date row opened the picker, so onDatePicked knows which field to update;
     * chosenDateType starts at -1, which matches neither tag.
     */
    private static final int DATE_TYPE_ISSUE = 1;
    private static final int DATE_TYPE_VALID = 2;
    private int chosenDateType = -1;
    /**
     * Both dates use the "yyyy-MM-dd HH:mm:ss" pattern, because the date-row click handlers parse
     * them with exactly that pattern.
     */
    private String issueDate;
    private String validDate;

    private LinearLayout licenceChooserRootLayout;
    private RelativeLayout kindChooserRootLayout;
    private TextView caaInputField;
    private RelativeLayout caaRootLayout;
    private TextInputEditText numberInputField;
    private EditText medicalClassInputField;
    private LinearLayout numberRootLayout;
    private TextInputEditText descriptionInputField;
    private TextInputLayout descriptionRootLayout;
    private RelativeLayout issueDateRootLayout;
    private RelativeLayout validDateRootLayout;
    private TextInputLayout classChooserRootLayout;
    private LinearLayout validDateChooserRootLayout;
    private LinearLayout issueDateChooserRootLayout;
    private TextView licenceChooserTextValue;
    private TextView kindChooserTextValue;
    private TextView licenceHeader;
    private TextView validDateChooserTextValue;
    private TextView issueDateChooserTextValue;
    private PopupMenu kindChooserMenu;
    private PopupMenu licenceChooserMenu;
    private View bottomDividerLicence;
    private LinearLayout saveDeleteButtonsRoot;
    private Button deleteButton;
    private Button saveButton;

    /**
     * The flag tracks whether the endor kind popup is open, so closeRatingPopupWindow dismisses it
     * only once and the host can ask about it.
     */
    private PopupWindow ratingPopupWindow;
    private boolean ratingPopupWindowIsShown;

    /**
     * These four hold lowercased labels from string resources and are compared with lowercased
     * menu titles to tell which type the user picked.
     */
    private String addLicence;
    private String rating;
    private String endor;
    private String medical;

    /**
     * Read from the "IS_EDIT_MODE" argument; when true the delete button is shown and hideAll
     * keeps the dates already stored in the presenter.
     */
    private boolean isInEditMode;

    private MainActivity activity;

    @Override
    public void onResume() {
        super.onResume();

        // The toolbar belongs to the activity, so it is cleared and refilled on every resume to
        // show this screen's title and back button.
        activity.getToolbar().removeAllViews();
        View toolbarRoot = LayoutInflater.from(activity).inflate(R.layout.add_licence_toolbar, null, false);
        toolbarRoot.findViewById(R.id.licence_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter's current record is erased before leaving, so an unsaved draft is
                // not shown the next time the form opens.
                LicencePresenter.getInstance().eraseLicence();
                activity.onBackPressed();
            }
        });
        ((TextView) toolbarRoot.findViewById(R.id.add_or_edit_licence_toolbar_title)).setText(isInEditMode ? R.string.edit_licence : R.string.add_licence);
        // Attaches on every resume so the presenter reports to this fragment, for example through
        // onSetDefaultViewValues.
        LicencePresenter.getInstance().attach(activity, this);
        activity.getToolbar().addView(toolbarRoot);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast assumes the host is MainActivity; the toolbar, token, response check and
        // fragment navigation all come from it.
        activity = (MainActivity) getActivity();
        if (getArguments() != null) {
            isInEditMode = getArguments().getBoolean("IS_EDIT_MODE");
        }
        View addLicenceRootView = inflater.inflate(R.layout.add_or_edit_fragment_layout, container, false);
        // initView must run here, before onViewCreated, because the listeners set there use the
        // view fields it fills.
        initView(addLicenceRootView);
        return addLicenceRootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Default both dates to today at midnight; Calendar.MONTH counts from zero, so a March
        // date gives month index 2 and is written as 3. The parts are joined without zero padding,
        // so a single-digit month or day stays one digit.
        Calendar c = Calendar.getInstance();
        issueDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " 00:00:00";
        validDate = c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1) + "-" + c.get(Calendar.DAY_OF_MONTH) + " 00:00:00";
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // licenceChooserMenu is built once in initView, while the kind menu is rebuilt on each
        // click because its items depend on the type chosen at that moment.
        licenceChooserRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                licenceChooserMenu.show();
            }
        });
        kindChooserRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initKindMenu();
            }
        });
        issueDateChooserRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date type is set before the picker opens, because the picker's only reply is
                // onDatePicked, which does not say which row asked.
                chosenDateType = DATE_TYPE_ISSUE;
                pickDate(TimeUtils.changeFormatDate(issueDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            }
        });
        validDateChooserRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                chosenDateType = DATE_TYPE_VALID;
                pickDate(TimeUtils.changeFormatDate(validDate, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd"));
            }
        });
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The typed text is copied into the presenter first, because the validity check
                // and the send both work on the presenter's record, not on the views.
                LicencePresenter.getInstance().setLicenceCaa(caaInputField.getText().toString());
                LicencePresenter.getInstance().setLicenceNumber(numberInputField.getText().toString());
                LicencePresenter.getInstance().setMedicalClass(medicalClassInputField.getText().toString());
                LicencePresenter.getInstance().setLicenceDescription(descriptionInputField.getText().toString());
                // When the check fails, the callback receives a string resource id and shows it as
                // a toast, and the save stops without a network call.
                if (!LicencePresenter.getInstance().isLicenceDataValid(new Callback<Integer>() {
                    @Override
                    public void callback(Integer data) {
                        Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
                    }
                })) {
                    return;
                }
                // The token is stamped onto the record just before sending, so it is current even
                // if the record was built earlier.
                LicencePresenter.getInstance().getLicence().token = activity.getToken();
                LicencePresenter.getInstance().sendLicence(
                        new Callback<Response<AddLicenceResponseModel>>() {
                            @Override
                            public void callback(Response<AddLicenceResponseModel> data) {
                                if (!activity.isResponseValid(data)) {
                                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Only a valid server response is stored locally; the callback's
                                // integer must be above zero before the screen closes.
                                LicencePresenter.getInstance().insertNewLicence(data.body().data, new Callback<Integer>() {
                                    @Override
                                    public void callback(Integer integer) {
                                        if (integer > 0) {
                                            // The insert callback may arrive off the main thread,
                                            // so leaving the screen is posted to the UI thread.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    activity.onBackPressed();
                                                }
                                            });

                                        }
                                    }
                                });
                            }
                        },
                        new Callback<Throwable>() {
                            @Override
                            public void callback(Throwable data) {
                                // Only a socket timeout gives the user feedback here; any other
                                // failure during save is silent.
                                if (data instanceof SocketTimeoutException) {
                                    Toast.makeText(activity, R.string.bad_internet_connection, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                );
            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion needs an explicit yes in a confirmation dialog; cancel just closes the
                // dialog.
                new AlertDialog.Builder(activity)
                        .setMessage(R.string.are_you_sure)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                deleteLicence();
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });
        // The delete button appears only in edit mode, because a new record has nothing on the
        // server to delete.
        if (isInEditMode) {
            deleteButton.setVisibility(View.VISIBLE);
        }
        caaRootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The CAA value is not typed here but picked on a separate list screen.
                activity.addFragment(new CaaListFragment(), true);
            }
        });
    }

    /**
     * Вызов Date Picker
     *
     * @param date Начальная дата в формате yyyy-MM-dd
     */
    private void pickDate(String date) {
        // The picker gets the start date under "date_args" and a fixed 0 under "type_args", and is
        // not cancelable, so a back press or an outside tap does not close it. It reports through
        // this fragment's onDatePicked.
        Bundle args = new Bundle();
        args.putString("date_args", date);
        args.putInt("type_args", 0);
        DatePicker dialog = new DatePicker();
        dialog.setCancelable(false);
        dialog.setArguments(args);
        dialog.setListener(this);
        dialog.show(activity.getSupportFragmentManager(), "datePicker");
    }

    /**
     * Удаление лицензии
     */
    private void deleteLicence() {
        // With no record in the presenter there is no id to delete, so the method returns without
        // calling the server.
        LicenceResponseModel.LicenceModel model = LicencePresenter.getInstance().getLicence();
        if (model == null) {
            return;
        }
        // The server delete uses the record's id and the user's token. Only after a valid response
        // is the local copy removed and the screen closed, posted to the UI thread because the
        // callback may arrive elsewhere.
        LicencePresenter.getInstance().deleteLicence(activity.getToken(), model.id, new Callback<Response<BaseResponse>>() {
                    @Override
                    public void callback(Response<BaseResponse> data) {
                        if (!activity.isResponseValid(data)) {
                            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        LicencePresenter.getInstance().deleteLicence();
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                activity.onBackPressed();
                            }
                        });
                    }
                },
                new Callback<Throwable>() {
                    @Override
                    public void callback(Throwable data) {
                        // Unlike the save path, every delete failure shows a toast: a timeout gets
                        // the connection message, anything else the generic one.
                        if (data instanceof SocketTimeoutException) {
                            Toast.makeText(activity, R.string.bad_internet_connection, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Инициализация View
     *
     * @param view Корень
     */
    private void initView(View view) {
        licenceChooserRootLayout = view.findViewById(R.id.licence_chooser_root_layout);
        licenceChooserTextValue = view.findViewById(R.id.licence_chooser_text_value);
        licenceHeader = view.findViewById(R.id.licence_header);

        kindChooserRootLayout = view.findViewById(R.id.kind_chooser_root_layout);
        classChooserRootLayout = view.findViewById(R.id.class_chooser_root_layout);
        kindChooserTextValue = view.findViewById(R.id.kind_chooser_text_value);

        caaInputField = view.findViewById(R.id.caa_input_field);
        caaRootLayout = view.findViewById(R.id.caa_root_layout);

        numberInputField = view.findViewById(R.id.number_input_field);
        medicalClassInputField = view.findViewById(R.id.class_chooser_text_value);
        numberRootLayout = view.findViewById(R.id.number_root_layout);

        descriptionInputField = view.findViewById(R.id.description_input_field);
        descriptionRootLayout = view.findViewById(R.id.description_root_layout_add_licence);
        issueDateRootLayout = view.findViewById(R.id.issue_date_root_layout);
        issueDateChooserRootLayout = view.findViewById(R.id.issue_date_chooser_root_layout);
        issueDateChooserTextValue = view.findViewById(R.id.issue_date_chooser_text_value);

        validDateRootLayout = view.findViewById(R.id.valid_date_root_layout);
        validDateChooserRootLayout = view.findViewById(R.id.valid_date_chooser_root_layout);
        validDateChooserTextValue = view.findViewById(R.id.valid_date_chooser_text_value);

        bottomDividerLicence = view.findViewById(R.id.bottom_divider_licence);
        saveDeleteButtonsRoot = view.findViewById(R.id.save_delete_buttons_root);
        deleteButton = view.findViewById(R.id.delete_licence_button);
        saveButton = view.findViewById(R.id.save_licence_button);

        // Lowercasing here and on the menu titles makes the type match ignore case, as long as the
        // menu array uses the same texts as these resources.
        addLicence = getString(R.string.licence).toLowerCase(); // Лицензия
        rating = getString(R.string.class_rating).toLowerCase(); // Рейтинг
        endor = getString(R.string.type_rating).toLowerCase(); // Эндорсмент
        medical = getString(R.string.medical_license).toLowerCase(); // Медициана

        // Must run last, because it fills caaInputField and the chooser labels found above.
        initLicenceMenu();
    }

    /**
     * Инициализация меню для вида лицензии
     */
    private void initKindMenu() {
        // A new PopupMenu is made on every click, so items from an earlier type do not pile up.
        kindChooserMenu = new PopupMenu(activity, kindChooserRootLayout, Gravity.END);
        ArrayList<String> licenceTypes;
        // The type strings "licence", "rating", "endor" and "medical" are the ones written by the
        // type menu and read by settingLicense. Licence and rating kinds come from stored lists;
        // any other type gets a scrolling popup window instead of a menu.
        String type = LicencePresenter.getInstance().getLicence().type;
        if (type.toLowerCase().equals("licence")) {
            licenceTypes = SharedManager.getLicenceKind();
        } else if (type.toLowerCase().equals("rating")) {
            licenceTypes = SharedManager.getClassRatingKind();
        } else {
            View popupView = LayoutInflater.from(activity).inflate(R.layout.licence_endor_popup_layout, null, false);
            ratingPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            RecyclerView popupRecyclerView = popupView.findViewById(R.id.popup_recycler_view);
            popupRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            // Picking an item in the popup sets the kind label and closes the window; the
            // presenter is not called in this branch.
            popupRecyclerView.setAdapter(new RatingItemsAdapter(activity, new Callback<String>() {
                @Override
                public void callback(String data) {
                    kindChooserTextValue.setText(data);
                    closeRatingPopupWindow();
                }
            }));
            // Enter transitions for PopupWindow are set only on API 23 and above.
            if (Build.VERSION.SDK_INT >= 23) {
                ratingPopupWindow.setEnterTransition(new AutoTransition());
            }
            ratingPopupWindow.setOutsideTouchable(true);
            // A background drawable is set together with outside-touchable, so a tap outside the
            // popup dismisses it.
            ratingPopupWindow.setBackgroundDrawable(new BitmapDrawable());
            ratingPopupWindow.showAsDropDown(kindChooserRootLayout, 0, (int) activity.getResources().getDimension(R.dimen.rating_vertical_offset), Gravity.BOTTOM);
            ratingPopupWindowIsShown = true;

            // Returns early so the PopupMenu made above is never filled or shown for this type.
            return;
        }

        for (String type_ : licenceTypes) {
            kindChooserMenu.getMenu().add(type_);
        }
        kindChooserMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String typeInItem = item.getTitle().toString().toLowerCase();
                // The menu title is matched back to the list entry ignoring case, so the presenter
                // gets the list's own spelling; for example a title "PPL" matches the entry "ppl"
                // and stores "ppl".
                for (String type : licenceTypes) {
                    if (typeInItem.equals(type.toLowerCase())) {
                        LicencePresenter.getInstance().setLicenceKind(type);
                        kindChooserTextValue.setText(type);
                    }
                }
                // Returning true marks the click as handled.
                return true;
            }
        });
        kindChooserMenu.show();
    }

    /**
     * Инициализация меню для типов лицензий
     */
    private void initLicenceMenu() {
        // Инициализация меню лицензии
        licenceChooserMenu = new PopupMenu(activity, licenceChooserRootLayout, Gravity.END);
        // Menu items are added before the null check, so the type menu has entries even when there
        // is no current record.
        for (String item : activity.getResources().getStringArray(R.array.licence_type_values)) {
            licenceChooserMenu.getMenu().add(item);
        }
        // With no record yet the form stays in its default state; the listener below is set only
        // when a record exists.
        LicenceResponseModel.LicenceModel licence = LicencePresenter.getInstance().getLicence();
        if (licence == null) {
            return;
        }

        // Установка значения по умолчанию в поле CAA
        caaInputField.setText(GeneralUtils.isNullOrEmpty(licence.getCaa()) ? getString(R.string.caa) : licence.getCaa());

        // Настройка лицензии при её редактировании
        settingLicense(licence, licence.getType());

        licenceChooserMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                String clickedLicenceName = item.getTitle().toString().toLowerCase();
                // Reads the record again at click time, because it may have changed since the menu
                // was built. If it is missing, it is created with the user's token so the setters
                // below have an object to write to.
                LicenceResponseModel.LicenceModel licence = LicencePresenter.getInstance().getLicence();
                if (licence == null) {
                    LicencePresenter.getInstance().initLicenceObject(activity.getToken());
                    licence = LicencePresenter.getInstance().getLicence();
                }

                // Each type branch erases the presenter record, sets the type string, then hides
                // every field before showing the ones for that type; hideAll must come first or
                // fields from the previous type would stay visible.
                if (clickedLicenceName.equals(addLicence)) {
                    LicencePresenter.getInstance().eraseLicence();
                    LicencePresenter.getInstance().setLicenceType("licence");
                    licenceChooserTextValue.setText(R.string.licence);

                    hideAll();
                    showLicenceViews();
                } else if (clickedLicenceName.equals(rating)) {
                    LicencePresenter.getInstance().eraseLicence();
                    LicencePresenter.getInstance().setLicenceType("rating");
                    licenceChooserTextValue.setText(R.string.class_rating);

                    hideAll();
                    showRatingViews();
                } else if (clickedLicenceName.equals(endor)) {
                    LicencePresenter.getInstance().eraseLicence();
                    LicencePresenter.getInstance().setLicenceType("endor");
                    licenceChooserTextValue.setText(R.string.type_rating);

                    hideAll();
                    showEndorViews();
                } else if (clickedLicenceName.equals(medical)) {
                    LicencePresenter.getInstance().eraseLicence();
                    LicencePresenter.getInstance().setLicenceType("medical");
                    licenceChooserTextValue.setText(R.string.medical_license);

                    hideAll();
                    showMedicalViews();
                }
                // Runs for any click, even one that matched no type, and falls back to the "choose
                // kind" hint when the record has no kind.
                kindChooserTextValue.setText(GeneralUtils.isNullOrEmpty(licence.getKind()) ? activity.getString(R.string.choose_kind) : licence.getKind());
                return true;
            }
        });
    }

    /**
     * Настройка полей при редактировании
     *
     * @param licence      Модель
     * @param licenceState Тип лицензии
     */
    private void settingLicense(LicenceResponseModel.LicenceModel licence, String licenceState) {
        // A record without a type, such as a fresh one, leaves the form in its default state.
        if (GeneralUtils.isNullOrEmpty(licenceState)) {
            return;
        }

        hideAll();
        kindChooserTextValue.setText(GeneralUtils.isNullOrEmpty(licence.getKind()) ? activity.getString(R.string.choose_kind) : licence.getKind());
        // The valid date is loaded for every type because all four show the valid date row; the
        // issue date is loaded only for licence and medical, which show the issue row.
        validDate = licence.valid_to;
        validDateChooserTextValue.setText(LicencePresenter.getInstance().reparseDate(licence.valid_to));
        // An unknown type string matches no case, so after hideAll only the kind and valid date
        // labels are set and no type fields are shown.
        switch (licenceState) {
            case "licence":
                licenceChooserTextValue.setText(R.string.licence);
                showLicenceViews();
                issueDate = licence.getIssue_date();
                numberInputField.setText(!GeneralUtils.isNullOrEmpty(licence.getNumber()) ? licence.getNumber() : "");
                issueDateChooserTextValue.setText(!GeneralUtils.isNullOrEmpty(licence.getIssue_date()) ? LicencePresenter.getInstance().reparseDate(licence.getIssue_date()) : activity.getResources().getString(R.string.select_date));
                break;
            case "rating":
                licenceChooserTextValue.setText(R.string.class_rating);
                showRatingViews();
                descriptionInputField.setText(licence.getDescription());
                break;
            case "endor":
                licenceChooserTextValue.setText(R.string.type_rating);
                showEndorViews();
                break;
            case "medical":
                licenceChooserTextValue.setText(R.string.medical_license);
                showMedicalViews();
                numberInputField.setText(!GeneralUtils.isNullOrEmpty(licence.getNumber()) ? licence.getNumber() : "");
                issueDate = licence.getIssue_date();
                issueDateChooserTextValue.setText(!GeneralUtils.isNullOrEmpty(licence.getIssue_date()) ? LicencePresenter.getInstance().reparseDate(licence.getIssue_date()) : activity.getResources().getString(R.string.select_date));
                medicalClassInputField.setText(!GeneralUtils.isNullOrEmpty(licence.getMedicalClass()) ? licence.getMedicalClass() : "");
                break;
        }
    }

    /**
     * Эта штучка скрывает все View
     */
    private void hideAll() {
        // Besides hiding fields, this resets both date labels to the "choose date" hint. Outside
        // edit mode it also clears any stored dates in the presenter, so dates picked for one type
        // are not kept when the user switches type.
        LicenceResponseModel.LicenceModel model = LicencePresenter.getInstance().getLicence();
        licenceHeader.setVisibility(View.GONE);
        kindChooserRootLayout.setVisibility(View.GONE);
        classChooserRootLayout.setVisibility(View.GONE);
        caaRootLayout.setVisibility(View.GONE);
        numberRootLayout.setVisibility(View.GONE);
        descriptionRootLayout.setVisibility(View.GONE);
        issueDateRootLayout.setVisibility(View.GONE);
        validDateRootLayout.setVisibility(View.GONE);
        issueDateChooserTextValue.setText(R.string.choose_date);
        if (model != null && model.issue_date != null && !isInEditMode) {
            LicencePresenter.getInstance().setIssueDate(null);
        }
        validDateChooserTextValue.setText(R.string.choose_date);
        if (model != null && model.valid_to != null && !isInEditMode) {
            LicencePresenter.getInstance().setValidTo(null);
        }

        // The endor kind popup hangs off the kind row, so it is closed whenever the fields are
        // reset.
        closeRatingPopupWindow();
    }

    /**
     * Показ View для типа Лицензии
     */
    private void showLicenceViews() {
        // Licence shows the kind, CAA, number, issue date and valid date rows.
        licenceHeader.setText(getString(R.string.licence));
        licenceHeader.setVisibility(View.VISIBLE);
        kindChooserRootLayout.setVisibility(View.VISIBLE);
        caaRootLayout.setVisibility(View.VISIBLE);
        numberRootLayout.setVisibility(View.VISIBLE);
        issueDateRootLayout.setVisibility(View.VISIBLE);
        validDateRootLayout.setVisibility(View.VISIBLE);
        bottomDividerLicence.setVisibility(View.VISIBLE);
        saveDeleteButtonsRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Показ View для типа Рейтинг
     */
    private void showRatingViews() {
        // Rating shows the kind, CAA, description and valid date rows, with no number or issue
        // date.
        licenceHeader.setText(getString(R.string.class_rating));
        licenceHeader.setVisibility(View.VISIBLE);
        kindChooserRootLayout.setVisibility(View.VISIBLE);
        caaRootLayout.setVisibility(View.VISIBLE);
        descriptionRootLayout.setVisibility(View.VISIBLE);
        validDateRootLayout.setVisibility(View.VISIBLE);
        bottomDividerLicence.setVisibility(View.VISIBLE);
        saveDeleteButtonsRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Показ View для типа Эндорс
     */
    private void showEndorViews() {
        // Endor shows only the kind and valid date rows. Its header uses R.string.rating, while
        // the type label uses R.string.type_rating.
        licenceHeader.setText(getString(R.string.rating));
        licenceHeader.setVisibility(View.VISIBLE);
        kindChooserRootLayout.setVisibility(View.VISIBLE);
        validDateRootLayout.setVisibility(View.VISIBLE);
        bottomDividerLicence.setVisibility(View.VISIBLE);
        saveDeleteButtonsRoot.setVisibility(View.VISIBLE);
    }

    /**
     * Показ View для типа Медицина
     */
    private void showMedicalViews() {
        // Medical shows the class row in place of the kind row, along with CAA, number, issue date
        // and valid date.
        licenceHeader.setText(getString(R.string.medical_license));
        licenceHeader.setVisibility(View.VISIBLE);
        classChooserRootLayout.setVisibility(View.VISIBLE);
        caaRootLayout.setVisibility(View.VISIBLE);
        numberRootLayout.setVisibility(View.VISIBLE);
        issueDateRootLayout.setVisibility(View.VISIBLE);
        validDateRootLayout.setVisibility(View.VISIBLE);
        bottomDividerLicence.setVisibility(View.VISIBLE);
        saveDeleteButtonsRoot.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the popup when the fragment is destroyed, so its window does not outlive the
        // screen.
        closeRatingPopupWindow();
    }

    private void closeRatingPopupWindow() {
        // The flag is cleared before dismiss, so a second call does nothing.
        if (ratingPopupWindow != null && ratingPopupWindowIsShown) {
            ratingPopupWindowIsShown = false;
            ratingPopupWindow.dismiss();
        }
    }

    @Override
    public void onSetDefaultViewValues() {
        // The presenter may call this off the main thread, so the view update is posted to the UI
        // thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                caaInputField.setText(R.string.caa);
            }
        });
    }

    /**
     * Lets the host close the endor popup on a back press; together with
     * isRatingPopupWindowIsShown it can decide whether the back press should do more.
     */
    public void onBackPressed() {
        closeRatingPopupWindow();
    }

    public boolean isRatingPopupWindowIsShown() {
        return ratingPopupWindowIsShown;
    }

    @Override
    public void onDatePicked(String date) {
        // With chosenDateType still -1 no case matches and the picked date is dropped.
        switch (chosenDateType) {
            case DATE_TYPE_ISSUE:
                // The picked "yyyy-MM-dd" date is joined with "00:00:00" through the
                // text_space_text format into the stored string. The label shows it as "dd MMM
                // yyyy", and the presenter gets the stored string.
                issueDate = String.format(activity.getResources().getString(R.string.text_space_text), date, "00:00:00");
                issueDateChooserTextValue.setText(TimeUtils.changeFormatDate(date, "yyyy-MM-dd", "dd MMM yyyy"));
                LicencePresenter.getInstance().setIssueDate(issueDate);
                break;
            case DATE_TYPE_VALID:
                // Same handling as the issue date, but saved to the record's valid-to field.
                validDate = String.format(activity.getResources().getString(R.string.text_space_text), date, "00:00:00");
                validDateChooserTextValue.setText(TimeUtils.changeFormatDate(date, "yyyy-MM-dd", "dd MMM yyyy"));
                LicencePresenter.getInstance().setValidTo(validDate);
                break;
        }
    }
}
