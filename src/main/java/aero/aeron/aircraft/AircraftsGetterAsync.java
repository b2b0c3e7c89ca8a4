/*
 * Reads every stored user aircraft from the local database in the background and returns the list
 * as the task result; the Callback given to the constructor is passed on to BaseAsyncTask.
 */
package aero.aeron.aircraft;

import aero.aeron.AppPresenter;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.utils.BaseAsyncTask;

import java.util.ArrayList;
import java.util.List;

public class AircraftsGetterAsync extends BaseAsyncTask< List<MyAircraftListRetrofitModel.MyAircraft > >
{

    public AircraftsGetterAsync( final Callback callback )
    {
        super( callback );
    }

    @Override
    protected List< MyAircraftListRetrofitModel.MyAircraft > doInBackground( final Void... params )
    {
        List< MyAircraftListRetrofitModel.MyAircraft > allMyAircrafts = AppPresenter.getInstance().getDB().myAircrafts().getAllMyAircrafts();
        // A null result from the database becomes an empty list, so the result is never null.
        return allMyAircrafts == null ? new ArrayList<>() : allMyAircrafts;
    }

    /**
     * Named callback type for this task's list result; it adds no methods.
     */
    public interface Callback extends BaseAsyncTask.Callback< List<MyAircraftListRetrofitModel.MyAircraft > >
    {

    }
}
