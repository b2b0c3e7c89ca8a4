/*
 * Process-wide singleton holding the licence being added or edited, the loaded CAA list and the
 * currently attached screen. Screens attach in onStart and detach in onStop. fetchLicence and
 * retreiveCaaList read the local database on a background executor, and fetchLicence hands its
 * result back on the activity's UI thread only while a listener is attached. The setters and
 * validators all act on one shared licence object, so setLicence or initLicenceObject must run
 * before them. Sends and deletes go through Retrofit and report back only through the caller's
 * callbacks.
 */
package aero.aeron.licence;

import aero.aeron.AppPresenter;
import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.AddLicenceResponseModel;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.CaaModel;
import aero.aeron.api.models.LicenceResponseModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.utils.GeneralUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class LicencePresenter
{

    /**
     * Static and volatile because the flag is written by attach/detach and read when a result
     * posted from a background thread runs. A result arriving after detach is therefore dropped.
     */
    private static volatile boolean attached = false;
    private static LicencePresenter presenter;
    private LicenceListener licenceListener;
    private AddOrEditLicenceListener addOrEditListener;
    private LicenceResponseModel.LicenceModel licence;
    private MainActivity activity;
    private CaaModel choosenCaa;
    private List<CaaModel> caaList = new ArrayList<>();

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * that both saw null from each creating an instance.
     */
    public static LicencePresenter getInstance()
    {
        if (presenter == null)
        {
            synchronized (LicencePresenter.class)
            {
                if (presenter == null)
                {
                    presenter = new LicencePresenter();
                }
            }
        }
        return presenter;
    }

    /**
     * Either attach overload sets the activity and the flag. detach leaves the activity in place,
     * so fetchLicence and reparseDate can still use it afterwards.
     */
    public void attach(MainActivity activity, LicenceListener licenceListener)
    {
        this.licenceListener = licenceListener;
        attached = true;
        this.activity = activity;
    }

    public void attach(MainActivity activity, AddOrEditLicenceListener listener)
    {
        addOrEditListener = listener;
        this.activity = activity;
        attached = true;
    }

    /**
     * Both listener kinds are cleared together, whichever screen attached.
     */
    public void detach()
    {
        attached = false;
        licenceListener = null;
        addOrEditListener = null;
    }

    public void initLicenceObject(String token)
    {
        licence = new LicenceResponseModel.LicenceModel();
        licence.token = token;
    }

    public void setLicence(LicenceResponseModel.LicenceModel licence)
    {
        this.licence = licence;
    }

    /**
     * Each setter writes straight into the shared licence and throws if no licence has been set or
     * initialised yet.
     */
    public void setLicenceType(String type)
    {
        licence.type = type;
    }

    public void setLicenceKind(String kind)
    {
        licence.kind = kind;
    }

    public void setLicenceCaa(String caa)
    {
        licence.caa = caa;
    }

    public void setLicenceNumber(String licence_number)
    {
        licence.number = licence_number;
    }

    public void setIssueDate(String issue_date)
    {
        licence.issue_date = issue_date;
    }

    public void setMedicalClass(String medicalClass)
    {
        licence.medicalClass = medicalClass;
    }

    public void setValidTo(String valid_to)
    {
        licence.valid_to = valid_to;
    }

    public void setLicenceDescription(String description)
    {
        licence.description = description;
    }

    public LicenceResponseModel.LicenceModel getLicence()
    {
        return licence;
    }

    public void fetchLicence()
    {
        // Requires an attached activity. A null or empty token ends the call without loading and
        // without calling the listener.
        String token = activity.getToken();
        if (token == null) return;
        if (token.isEmpty()) return;

        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                List<LicenceResponseModel.LicenceModel> list = AppPresenter.getInstance().getDB().licence().getAllLicences();
                                // The listener is checked before posting, and the attached flag is
                                // checked again on the UI thread. A detach in between therefore
                                // drops the result instead of calling a cleared listener.
                                if (licenceListener != null)
                                {
                                    activity.runOnUiThread(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            if (attached)
                                            {
                                                if (list != null)
                                                {
                                                    licenceListener.onLicenceListReceived(true, list);
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });
    }

    /**
     * Only the form fields are nulled. The object itself and fields not listed here, such as
     * token, are kept. Nothing happens unless both a licence and an add/edit listener are present.
     */
    public void eraseLicence()
    {
        if (licence == null || addOrEditListener == null) return;
        licence.description = null;
        licence.kind = null;
        licence.valid_to = null;
        licence.issue_date = null;
        licence.number = null;
        licence.caa = null;
        licence.type = null;
        licence.licence_endor = null;
        licence.medicalClass = null;
        addOrEditListener.onSetDefaultViewValues();
    }

    /**
     * Converts a stored yyyy-MM-dd string to a two-digit day, the short month name and a
     * four-digit year, using the default locale and time zone. Null returns the "select date"
     * prompt. An unparseable string leaves millis at 0 and returns an empty string.
     */
    public String reparseDate(String date)
    {
        if (date == null)
        {
            return activity.getString(R.string.select_date);
        }

        SimpleDateFormat from = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat to = new SimpleDateFormat("dd MMM yyyy");
        long millis = 0;
        try
        {
            millis = from.parse(date).getTime();
        } catch (ParseException e)
        {
            e.printStackTrace();
        }

        if (millis == 0)
        {
            return "";
        }

        String newDate = to.format(millis);
        return newDate;
    }

    /**
     * Dispatches on the licence's type string to one of four checks. Any other type returns false
     * without calling the callback. Each check reports only the first missing field, as a string
     * resource id, then returns false.
     */
    public boolean isLicenceDataValid(Callback<Integer> callback)
    {

        switch (licence.getType())
        {
            case "licence":

                return checkLicenceInfo(callback);

            case "rating":

                return checkRatingInfo(callback);

            case "medical":

                return checkMedicalInfo(callback);

            case "endor":

                return checkEndorInfo(callback);

            default:
                return false;
        }
    }

    /**
     * Medical entries need a class, a CAA, a number, an issue date and a valid-to date, checked in
     * that order. If both CAA and number are empty, only the CAA message is sent.
     */
    private boolean checkMedicalInfo(Callback<Integer> callback)
    {
        if (GeneralUtils.isNullOrEmpty(licence.getMedicalClass()))
        {
            callback.callback(R.string.enter_medical_class);
            return false;
        }

        if (GeneralUtils.isNullOrEmpty(licence.getCaa()))
        {
            callback.callback(R.string.you_must_enter_caa);
            return false;
        }

        if (GeneralUtils.isNullOrEmpty(licence.getNumber()))
        {
            callback.callback(R.string.you_must_enter_licence_number);
            return false;
        }

        if (GeneralUtils.isNullOrEmpty(licence.getIssue_date()))
        {
            callback.callback(R.string.you_must_choose_licence_issue_date);
            return false;
        }

        if (GeneralUtils.isNullOrEmpty(licence.getValid_to()))
        {
            callback.callback(R.string.you_must_choose_licence_valid_date);
            return false;
        }

        return true;
    }

    /**
     * Endorsements need only a kind and a valid-to date.
     */
    private boolean checkEndorInfo(Callback<Integer> callback)
    {
        if (licence.kind == null || licence.kind.isEmpty())
        {
            callback.callback(R.string.you_must_choose_licence_endorsement);
            return false;
        }

        if (licence.valid_to == null || licence.valid_to.isEmpty())
        {
            callback.callback(R.string.you_must_choose_which_date_ratinig_valid_to);
            return false;
        }

        return true;
    }

    /**
     * Ratings need a kind, a CAA, a description and a valid-to date, but no number or issue date.
     */
    private boolean checkRatingInfo(Callback<Integer> callback)
    {
        if (licence.kind == null || licence.kind.isEmpty())
        {
            callback.callback(R.string.choose_rating_kind);
            return false;
        }

        if (licence.caa == null || licence.caa.isEmpty())
        {
            callback.callback(R.string.you_must_enter_caa);
            return false;
        }

        if (licence.description == null || licence.description.isEmpty())
        {
            callback.callback(R.string.you_must_enter_description);
            return false;
        }

        if (licence.valid_to == null || licence.valid_to.isEmpty())
        {
            callback.callback(R.string.you_must_choose_which_date_ratinig_valid_to);
            return false;
        }

        return true;
    }

    /**
     * Same order as the medical check, with the licence kind in place of the medical class.
     */
    private boolean checkLicenceInfo(Callback<Integer> callback)
    {
        if (GeneralUtils.isNullOrEmpty(licence.getKind()))
        {
            callback.callback(R.string.choose_licence_kind);
            return false;
        }

        if (GeneralUtils.isNullOrEmpty(licence.getCaa()))
        {
            callback.callback(R.string.you_must_enter_caa);
            return false;
        }

        if (GeneralUtils.isNullOrEmpty(licence.getNumber()))
        {
            callback.callback(R.string.you_must_enter_licence_number);
            return false;
        }

        if (GeneralUtils.isNullOrEmpty(licence.getIssue_date()))
        {
            callback.callback(R.string.you_must_choose_licence_issue_date);
            return false;
        }

        if (GeneralUtils.isNullOrEmpty(licence.getValid_to()))
        {
            callback.callback(R.string.you_must_choose_licence_valid_date);
            return false;
        }

        return true;
    }

    /**
     * Posts the shared licence object. Retrofit calls onResponse for any HTTP reply, error codes
     * included, so the success callback must inspect the response. Network or conversion failures
     * go to the error callback.
     */
    public void sendLicence(Callback<Response<AddLicenceResponseModel>> successfull,
                            Callback<Throwable> error)
    {
        RetrofitInstance.get().sendLicence(licence).enqueue(new retrofit2.Callback<AddLicenceResponseModel>()
        {
            @Override
            public void onResponse(Call<AddLicenceResponseModel> call, Response<AddLicenceResponseModel> response)
            {
                successfull.callback(response);
            }

            @Override
            public void onFailure(Call<AddLicenceResponseModel> call, Throwable t)
            {
                error.callback(t);
            }
        });
    }

    public void deleteLicence(String token,
                              String licence_id,
                              Callback<Response<BaseResponse>> callback,
                              Callback<Throwable> error)
    {
        // A missing token or id returns silently, and neither callback is ever called.
        if (GeneralUtils.isNullOrEmpty(token))
        {
            return;
        }

        if (GeneralUtils.isNullOrEmpty(licence_id))
        {
            return;
        }

        RetrofitInstance.getShort().deleteLicence(token, licence_id).enqueue(new retrofit2.Callback<BaseResponse>()
        {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response)
            {
                callback.callback(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t)
            {
                error.callback(t);
            }
        });
    }

    /**
     * Removes the current licence from the local database on a background thread. The fields are
     * cleared only when the DAO reports at least one row deleted.
     */
    public void deleteLicence()
    {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (AppPresenter.getInstance().getDB().licence().deleteLicence(licence) > 0)
                        {
                            eraseLicence();
                        }
                    }
                });
    }

    public void insertNewLicence(LicenceResponseModel.LicenceModel data, Callback<Integer> callback)
    {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // The single model is wrapped in a one-element list for the DAO. The
                        // callback receives the number of returned row ids, normally 1, and runs
                        // on the background thread.
                        long[] ids = AppPresenter.getInstance().getDB().licence().insertLicences(
                                new ArrayList<LicenceResponseModel.LicenceModel>()
                                {{
                                    add(data);
                                }}
                        );

                        callback.callback(ids.length);
                    }
                });
    }

    public void retreiveCaaList()
    {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks()
                .execute(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // Replaces the list reference rather than filling the old list, so holders
                        // of the previous list keep the old contents.
                        caaList = AppPresenter.getInstance().getDB().caa().getCaaList();
                    }
                });
    }

    /**
     * Returns the presenter's own list, not a copy. It is empty until the first background load
     * finishes.
     */
    public List<CaaModel> getCaaList()
    {
        return caaList;
    }
}
