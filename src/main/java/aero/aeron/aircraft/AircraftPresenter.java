/*
 * Holds the aircraft chosen for the add and edit forms and creates, updates and deletes the user's
 * aircraft through the remote API and the local database. One shared instance keeps the selection
 * fields, the attached activity and listener, and a startup snapshot of all trips. Network and
 * database work runs on DefaultExecutorSupplier executors. Results reach the UI through
 * activity.runOnUiThread, toasts, dialogs or the listener. Offline, an update is written straight
 * to the stored row and a delete sets a deleted flag, while an add only shows a toast. Each trip
 * holds its own aircraft object, so an update rewrites matching trips, and a delete is refused
 * while any trip refers to the aircraft.
 */
package aero.aeron.aircraft;

import aero.aeron.AppPresenter;
import aero.aeron.Callback;
import aero.aeron.MainActivity;
import aero.aeron.R;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.AircraftModel;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.retrofit_models.AddAircraftRequestModel;
import aero.aeron.api.models.retrofit_models.AddOrEditAircraftResponseModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.concurrency.DefaultExecutorSupplier;
import aero.aeron.profile.ProgressRequestBody;
import aero.aeron.utils.Utils;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Response;

public class AircraftPresenter
{

    public static final String TAG = "AircraftPresenter";

    /**
     * Single shared instance, created lazily by getInstance; every caller reads and writes the
     * same selection fields below.
     */
    private static AircraftPresenter        presenter;
    /**
     * Receives completion events and is cleared by detach; every use checks it for null, so events
     * that arrive after detach are dropped.
     */
    private        AircraftListener         listener;
    /**
     * Set by attach and not cleared by detach. The token sent by addAircraft and updateAircraft is
     * read from this field, and deleteAircraft uses it for network checks, UI posting and dialogs.
     */
    private        MainActivity             activity;
    private        ManufacturersModelList.Manufacturers manufacturer;
    /**
     * Snapshot of all trips, filled once in the background when the singleton is created and never
     * refreshed here; deleteAircraft checks against this snapshot first and then rechecks the
     * stored trips in the background.
     */
    private static List< TripModel >        allTripsList;
    /**
     * Catalogue aircraft currently filling the form. Declared volatile so a write on one thread is
     * visible to reads on others; morphAndSetAircraft fills it only while it is null, and
     * updateManufacturer changes it in place.
     */
    private volatile AircraftModel aircraft;
    /**
     * Manufacturer and model ids and names for the add form; setChosenAircraftData sets all four
     * to null after a successful add and after a delete.
     */
    private   String manId, manName, aircraftId, aircraftName;

    /**
     * User aircraft last passed to selectModel, returned by getMyAircraft.
     */
    private MyAircraftListRetrofitModel.MyAircraft myAircraft;
    /**
     * Slot written by setPossibleChangedAircraft and emptied on each read by
     * getPossibleChangedAircraft.
     */
    private MyAircraftListRetrofitModel.MyAircraft myAircraftModel;

    /**
     * Private, so instances come only from getInstance.
     */
    private AircraftPresenter()    {}

    /**
     * Returns the shared presenter and creates it on the first call under class locks. Creation
     * also queues a background read of all trips into allTripsList, so the instance is returned
     * before that snapshot exists and deleteAircraft does nothing until it has loaded.
     */
    public static AircraftPresenter getInstance()
    {
        synchronized( AppPresenter.class )
        {
            if( presenter == null )
            {
                synchronized( AircraftPresenter.class )
                {
                    if( presenter == null )
                    {
                        presenter = new AircraftPresenter();
                        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                allTripsList = AppPresenter.getInstance().getDB().trip().getAllTrips();
                            }
                        } );
                    }
                }
            }
        }

        return presenter;
    }

    /**
     * Must be called before add, update or delete, because those methods read the token, post UI
     * work and build dialogs through the attached activity.
     */
    public void attach( MainActivity activity, AircraftListener listener )
    {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Only the listener is cleared; the activity reference stays set, so tasks still running after
     * detach keep using it for toasts and dialogs.
     */
    public void detach()
    {
        this.listener = null;
    }

    //region Settea en el presenter todos los datos necesarios para el fragment de addAircraft
    public void setChosenAircraftData( String manId, String manName, String aircraftId, String aircraftName )
    {
        // Plain assignment with no checks; passing four nulls clears the selection.
        this.manId = manId;
        this.manName = manName;
        this.aircraftId = aircraftId;
        this.aircraftName = aircraftName;
    }

    public void setManufacturer( ManufacturersModelList.Manufacturers manufacturer )
    {
        this.manufacturer = manufacturer;
    }

    public void setAircraft( AircraftModel aircraft )
    {
        this.aircraft = aircraft;
    }

    public ManufacturersModelList.Manufacturers getManufacturer()
    {
        return manufacturer;
    }

    public AircraftModel getAircraft()
    {
        return aircraft;
    }

    public String getManufacturerId()
    {
        return manId;
    }

    public String getManufacturerName()
    {
        return manName;
    }

    public String getAircraftId()
    {
        return aircraftId;
    }

    public String getAircraftName()
    {
        return aircraftName;
    }
    //endregion

    //region AddAircraft
    /*
      Crea el part-body para enviar para crear un nuevo aircraft
     */
    public void addAircraft( final MainActivity activity,
                             final File file,
                             final AddAircraftRequestModel newAircraft,
                             final ProgressRequestBody.UploadCallbacks uploadCallback,
                             final ProgressDialog progressBarDialog )
    {
        // The network check runs on the calling thread before any work is queued. When offline,
        // nothing is sent or stored locally and only the no-internet toast is shown.
        if( Utils.isAnyNetworkEnabled( activity ) )
        {

            DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute( new Runnable()
            {
                @Override
                public void run()
                {

                    try
                    {
                        MultipartBody.Part token, id, model_id, reg, is_multipilot, img;


                        // Each field is sent as its own form part; a null id is sent as an empty
                        // string so the part can still be built.
                        token = MultipartBody.Part.createFormData( "token", AircraftPresenter.this.activity.getToken() );
                        id = MultipartBody.Part.createFormData( "id", newAircraft.id == null ? "" : newAircraft.id );
                        model_id = MultipartBody.Part.createFormData( "model_id", newAircraft.model_id );
                        reg = MultipartBody.Part.createFormData( "registration", newAircraft.registration );
                        is_multipilot = MultipartBody.Part.createFormData( "is_multipilot", String.valueOf( newAircraft.is_multipilot ) );

                        // With no file, the photo part stays null, and Retrofit omits a null part
                        // from the request.
                        img = null;

                        if( file != null )
                        {
                            // The file body is built with uploadCallback, and the dialog's maximum
                            // is set to the file length in bytes, for example 2500000 for a 2.5 MB
                            // photo.
                            ProgressRequestBody fileBody = new ProgressRequestBody( file, uploadCallback );
                            img = MultipartBody.Part.createFormData( "photo", file.getName(), fileBody );

                            // The dialog is changed through runOnUiThread because this block runs
                            // on the executor thread.
                            activity.runOnUiThread( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    progressBarDialog.setMax( ( int ) file.length() );
                                    progressBarDialog.show();
                                }
                            } );
                        }

                        // execute() blocks this background thread until the server answers; an
                        // IOException from it goes to the catch below.
                        final Response< AddOrEditAircraftResponseModel > response = RetrofitInstance.get().addAircraft( token, id, model_id, reg, is_multipilot, img ).execute();

                        activity.runOnUiThread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // The response is checked on the UI thread, so the toasts, dialog
                                // dismissal and back-stack pop all happen there.
                                if( activity.isResponseValid( response ) )
                                {
                                    // saveMyAircraft queues the local insert on another executor,
                                    // so the fragment can be popped before the row is stored.
                                    saveMyAircraft( response.body().data );
                                    progressBarDialog.dismiss();
                                    activity.getSupportFragmentManager().popBackStack();
                                    // Clears the chosen manufacturer and model, so the next add
                                    // form starts with no selection.
                                    getInstance().setChosenAircraftData( null, null, null, null );
                                }
                                else
                                {
                                    // A generic failure toast is always shown first. A second
                                    // toast with the translated server message follows only when
                                    // the body, error and msg are all non-null. A message
                                    // containing "expired" also calls the activity's
                                    // session-expired handling.
                                    Toast.makeText( AircraftPresenter.this.activity, R.string.error_saving_aircrat_toast_message, Toast.LENGTH_SHORT ).show();
                                    if( response.body() == null || response.body().error == null || response.body().error.msg == null ) return;
                                    Toast.makeText( AircraftPresenter.this.activity, Utils.getTranslatedString( AircraftPresenter.this.activity, response.body().error.msg ), Toast.LENGTH_SHORT ).show();
                                    if( response.body().error.msg.contains( "expired" ) )
                                    {
                                        AircraftPresenter.this.activity.onSessionExpired();
                                    }
                                }
                            }
                        } );
                    }
                    catch( IOException e )
                    {
                        // I/O failures are reported only through uploadCallback.onError, which is
                        // called on this background thread.
                        e.printStackTrace();
                        uploadCallback.onError();
                    }
                }
            } );
        }
        else
        {
            activity.showNoInternetToast();
        }
    }
    /**
     * Stores one aircraft by wrapping it in a one-element list, built with an instance
     * initializer, and passing it to the list insert. This runs on the light-weight executor, not
     * on the caller's thread.
     */
    private void saveMyAircraft( final MyAircraftListRetrofitModel.MyAircraft myAircraft )
    {
        DefaultExecutorSupplier.getInstance().forLightWeightBackgroundTasks().execute( new Runnable()
        {
            @Override
            public void run()
            {
                AppPresenter.getInstance().getDB().myAircrafts().insertAllMyAircraft( new ArrayList< MyAircraftListRetrofitModel.MyAircraft >()
                {{
                    add( myAircraft );
                }} );
            }
        } );
    }

    public MyAircraftListRetrofitModel.MyAircraft getMyAircraft()
    {
        return myAircraft;
    }

    /**
     * Sets the new selected aircraft
     * @param myAircraft new aircraft
     */
    public void selectModel( MyAircraftListRetrofitModel.MyAircraft myAircraft )
    {
        this.myAircraft = myAircraft;
        // Copies the manufacturer and model ids and names into the add-form fields; myAircraft,
        // its model and that model's manufacturer must all be non-null.
        setChosenAircraftData( myAircraft.model.manufacturer.id,
                               myAircraft.model.manufacturer.name,
                               myAircraft.model.id,
                               myAircraft.model.name );

        if( this.listener != null )
        {
            this.listener.onAircraftDataFetched();
        }
    }
    //endregion

    //region Update Aircraft
    public void updateAircraft( final MainActivity activity, final File file, final AddAircraftRequestModel newAircraft,
            final ProgressRequestBody.UploadCallbacks uploadCallback,
            final ProgressDialog progressBarDialog )
    {
        // The whole update runs on the background executor. Unlike addAircraft, the network check
        // happens inside the task. The online path sends the same multipart fields as addAircraft,
        // and the offline path edits the stored row.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute( new Runnable()
        {
            @Override
            public void run()
            {
                if( Utils.isAnyNetworkEnabled( activity ) )
                {
                    try
                    {
                        MultipartBody.Part token, id, model_id, reg, is_multipilot, img;
                        token = MultipartBody.Part.createFormData( "token", AircraftPresenter.this.activity.getToken() );
                        id = MultipartBody.Part.createFormData( "id", newAircraft.id == null ? "" : newAircraft.id );
                        model_id = MultipartBody.Part.createFormData( "model_id", newAircraft.model_id );
                        reg = MultipartBody.Part.createFormData( "registration", newAircraft.registration );
                        is_multipilot = MultipartBody.Part.createFormData( "is_multipilot", String.valueOf( newAircraft.is_multipilot ) );

                        img = null;
                        if( file != null )
                        {
                            ProgressRequestBody fileBody = new ProgressRequestBody( file, uploadCallback );
                            img = MultipartBody.Part.createFormData( "photo", file.getName(), fileBody );
                            activity.runOnUiThread( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    progressBarDialog.setMax( ( int ) file.length() );
                                    progressBarDialog.show();
                                }
                            } );
                        }

                        final Response< AddOrEditAircraftResponseModel > response = RetrofitInstance.get().updateAircraft( token, id, model_id, reg, is_multipilot, img ).execute();
                        // On success, the server's returned aircraft replaces the stored row and
                        // is copied into every trip that refers to it, all on this thread.
                        // onAircraftUpdated is therefore called off the UI thread.
                        if( AircraftPresenter.this.activity.isResponseValid( response ) )
                        {
                            MyAircraftListRetrofitModel.MyAircraft aircraft = response.body().data;
                            AppPresenter.getInstance().getDB().myAircrafts().updateMyAircraft( aircraft );
                            changeAircraftInAllTrips( aircraft );

                            if( listener != null )
                            {
                                listener.onAircraftUpdated( aircraft );
                            }
                        }
                        else
                        {
                            // Failures go back to the UI thread with the same two toasts and
                            // session-expiry check used by addAircraft.
                            AircraftPresenter.this.activity.runOnUiThread( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    Toast.makeText( AircraftPresenter.this.activity, R.string.error_updating_aircraft_toast_message, Toast.LENGTH_SHORT ).show();
                                    if( response.body() == null || response.body().error == null || response.body().error.msg == null ) return;
                                    Toast.makeText( AircraftPresenter.this.activity, Utils.getTranslatedString( AircraftPresenter.this.activity, response.body().error.msg ), Toast.LENGTH_SHORT ).show();
                                    if( response.body().error.msg.contains( "expired" ) )
                                    {
                                        AircraftPresenter.this.activity.onSessionExpired();
                                    }
                                }
                            } );
                        }
                    }
                    catch( IOException e )
                    {
                        uploadCallback.onError();
                        e.printStackTrace();
                    }
                }
                else
                {
                    // Offline path: another background task edits the stored row directly, sets
                    // make_update to 1 and keeps the local photo path in file, or an empty string
                    // when no new photo was given.
                    DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute( new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // A row for newAircraft.id must already exist. Only is_multipilot,
                            // registration, id, file, date_updated and make_update change, so the
                            // stored model stays as it was.
                            MyAircraftListRetrofitModel.MyAircraft aircraft = AppPresenter.getInstance().getDB().myAircrafts().getMyAircraftById( newAircraft.id );
                            aircraft.is_multipilot = newAircraft.is_multipilot;
                            aircraft.registration = newAircraft.registration;
                            aircraft.id = newAircraft.id;
                            aircraft.make_update = 1;
                            aircraft.file = file == null ? "" : file.getAbsolutePath();
                            // The current time in milliseconds is turned into the stored date text
                            // by AppPresenter.fromLongToSql.
                            aircraft.date_updated = AppPresenter.fromLongToSql( System.currentTimeMillis() );
                            AppPresenter.getInstance().getDB().myAircrafts().updateMyAircraft( aircraft );
                            changeAircraftInAllTrips( aircraft );

                            if( listener != null )
                            {
                                listener.onAircraftUpdated( aircraft );
                            }
                        }
                    } );
                }
            }
        } );
    }

    /**
     * Reads every stored trip and puts the new aircraft object into each trip whose aircraft id
     * matches, skipping trips with no aircraft. The whole list is then written back, unchanged
     * trips included. For example, with trips A (aircraft 7), B (none) and C (aircraft 9) and an
     * update to 7, only A changes, but all three are written. It reads the database directly, and
     * both callers run it on background threads.
     */
    private void changeAircraftInAllTrips( MyAircraftListRetrofitModel.MyAircraft myAircraft )
    {
        List< TripModel > allTrips = AppPresenter.getInstance().getDB().trip().getAllTrips();
        for( TripModel trip : allTrips )
        {
            if( trip.getAircraft() == null ) continue;

            if( trip.getAircraft().id.equals( myAircraft.id ) )
            {
                trip.setAircraft( myAircraft );
            }
        }

        AppPresenter.getInstance().getDB().trip().insertTrip( allTrips );
    }

    /**
     * Deletion is refused while any trip in the cached snapshot, or in the stored trips read again
     * in the background, uses this aircraft. If the
     * snapshot has not loaded yet, the call returns silently and does nothing. The refusal dialog
     * is built with the attached activity, so this must be called on the UI thread.
     */
    public void deleteAircraft( final AddAircraftRequestModel model, final MyAircraftListRetrofitModel.MyAircraft item )
    {
        List< TripModel > allTrips = allTripsList;
        if( allTrips == null ) return;

        // The first pass over the snapshot stops at the first trip using item.id. For example,
        // trips with aircraft 3, 5 and 8 and item.id 5 stop at the second trip, and the refusal
        // dialog is shown.
        boolean canDeleteAircraft = true;
        for( TripModel trip : allTrips )
        {
            MyAircraftListRetrofitModel.MyAircraft aircraft = trip.getAircraft();
            if( aircraft == null ) continue;

            if( aircraft.id.equals( item.id ) )
            {
                canDeleteAircraft = false;
                break;
            }
        }

        if( ! canDeleteAircraft )
        {
            showCantDeleteAircraftDialog();
            return;
        }

        // The second pass rereads trips from the database on the background thread, which also
        // catches trips stored after the snapshot was taken. A match posts the refusal dialog to
        // the UI thread and ends the task.
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute( new Runnable()
        {
            @Override
            public void run()
            {
                for( TripModel trip : AppPresenter.getInstance().getDB().trip().getAllTrips() )
                {
                    if( trip.getAircraft() != null && trip.getAircraft().id.equals( item.id ) )
                    {
                        activity.runOnUiThread( new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                showCantDeleteAircraftDialog();
                            }
                        } );
                        return;
                    }
                }

                // Online, the local row is removed only after the server returns a valid response.
                // Offline, the row is kept with deleted set to 1.
                if( Utils.isAnyNetworkEnabled( activity ) )
                {
                    try
                    {
                        final Response< BaseResponse > rsp = RetrofitInstance.get().deleteAircraft( model ).execute();
                        if( ! activity.isResponseValid( rsp ) )
                        {
                            activity.runOnUiThread( new Runnable()
                            {
                                @Override
                                public void run()
                                {
                                    // A session-expired message ends handling with no dialog. Any
                                    // other error message is shown translated in an OK dialog, and
                                    // a failure with no error body shows nothing.
                                    if( rsp.body() != null && rsp.body().error != null && rsp.body().error.msg != null && rsp.body().error.msg.contains( "expired" ) )
                                    {
                                        activity.onSessionExpired();
                                        return;
                                    }

                                    final String errorMsg = rsp.body() != null && rsp.body().error != null ? rsp.body().error.msg : null;

                                    activity.runOnUiThread( new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            if( errorMsg != null )
                                            {
                                                if( listener != null )
                                                {
                                                    listener.onAircraftDialogDismissed();
                                                }
                                                new AlertDialog.Builder( activity )
                                                        .setMessage( Utils.getTranslatedString( activity, errorMsg ) )
                                                        .setPositiveButton( android.R.string.ok, new DialogInterface.OnClickListener()
                                                        {
                                                            @Override
                                                            public void onClick( DialogInterface dialog, int which )
                                                            {
                                                                dialog.dismiss();
                                                            }
                                                        } )
                                                        .show();
                                            }
                                        }
                                    } );
                                }
                            } );
                            return;
                        }

                        // The selection is cleared and the row removed on this background thread,
                        // and onAircraftDelete is called from here too.
                        getInstance().setChosenAircraftData( null, null, null, null );
                        AppPresenter.getInstance().getDB().myAircrafts().deleteMyAircraft( item );

                        if( listener != null )
                        {
                            listener.onAircraftDelete();
                        }
                    }
                    catch( IOException e )
                    {
                        // I/O failures are only printed; no listener call or message follows.
                        e.printStackTrace();
                    }
                }
                else
                {
                    // The item passed in is changed in place, so the caller's own reference also
                    // shows deleted as 1.
                    item.deleted = 1;

                    getInstance().setChosenAircraftData( null, null, null, null );
                    AppPresenter.getInstance().getDB().myAircrafts().updateMyAircraft( item );

                    if( listener != null )
                    {
                        listener.onAircraftDelete();
                    }
                }
            }
        } );
    }

    /**
     * Tells the listener first, then shows an OK-only message built on the attached activity, so
     * it must run on the UI thread.
     */
    private void showCantDeleteAircraftDialog()
    {
        if( listener != null )
        {
            listener.onAircraftDialogDismissed();
        }
        new AlertDialog.Builder( activity )
                .setMessage( R.string.cant_delete_aircraft_with_flights )
                .setPositiveButton( android.R.string.ok, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick( DialogInterface dialog, int which )
                    {
                        dialog.dismiss();
                    }
                } )
                .show();
    }
    //endregion

    public void setPossibleChangedAircraft( MyAircraftListRetrofitModel.MyAircraft myAircraftModel )
    {
        this.myAircraftModel = myAircraftModel;
    }

    /**
     * Read-and-clear: the first call after a set returns the aircraft, and later calls return null
     * until it is set again.
     */
    public MyAircraftListRetrofitModel.MyAircraft getPossibleChangedAircraft()
    {
        MyAircraftListRetrofitModel.MyAircraft model = this.myAircraftModel;
        myAircraftModel = null;
        return model;
    }

    /**
     * Looks up the stored aircraft on the background executor and calls the callback on that
     * thread, not on the UI thread.
     */
    public void getAircraftById( final String id, final Callback< MyAircraftListRetrofitModel.MyAircraft > callback )
    {
        DefaultExecutorSupplier.getInstance().forBackgroundTasks().execute( new Runnable()
        {
            @Override
            public void run()
            {
                MyAircraftListRetrofitModel.MyAircraft foundAircraft = AppPresenter.getInstance().getDB().myAircrafts().getMyAircraftById( id );
                callback.callback( foundAircraft );
            }
        } );

    }

    /**
     * Fills the form model from a user aircraft only when one is given and no catalogue aircraft
     * is set yet, so an aircraft already in the form is not overwritten.
     */
    public void morphAndSetAircraft( MyAircraftListRetrofitModel.MyAircraft myAircraft )
    {
        if( myAircraft != null && aircraft == null )
        {
            updateManufacturer( myAircraft );
        }
    }

    /**
     * Copies model data into aircraft, creating it if needed, and time defaults to "0" when null.
     * aircraft.id receives the model id, not the user aircraft id. The photo uses the user
     * aircraft's non-empty photo, then the model's non-empty photo, otherwise null. For example,
     * photo "" with model photo "m.jpg" gives "m.jpg".
     */
    public void updateManufacturer( MyAircraftListRetrofitModel.MyAircraft myAircraft )
    {
        if( aircraft == null ) aircraft = new AircraftModel();
        aircraft.time = myAircraft.time == null ? "0" : myAircraft.time;
        aircraft.name = myAircraft.model.name;
        aircraft.manufacturerId = myAircraft.model.manufacturer.id;
        aircraft.id = myAircraft.model.id;
        aircraft.flights = myAircraft.flights;
        aircraft.photo = myAircraft.photo != null && ! myAircraft.photo.isEmpty() ? myAircraft.photo : ( myAircraft.model.photo != null && ! myAircraft.model.photo.isEmpty() ? myAircraft.model.photo : null );
        setManufacturer( myAircraft.model.manufacturer );
    }
}
