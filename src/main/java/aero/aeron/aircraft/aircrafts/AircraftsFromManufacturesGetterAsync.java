/*
 * Loads all aircraft of one manufacturer in the background through the Retrofit API and converts
 * the response data into AircraftModel objects. The result is null when the request throws
 * IOException or when the response, its body or its data is missing. Otherwise it is a list,
 * possibly empty. The callback given to the constructor is handed to BaseAsyncTask.
 */
package aero.aeron.aircraft.aircrafts;

import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.AircraftModel;
import aero.aeron.api.models.retrofit_models.AircraftListRetrofitModel;
import aero.aeron.utils.BaseAsyncTask;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class AircraftsFromManufacturesGetterAsync extends BaseAsyncTask<List<AircraftModel>> {

    private final String manId;

    public AircraftsFromManufacturesGetterAsync(String manId, Callback callback) {
        super(callback);
        this.manId = manId;
    }

    @Override
    protected List<AircraftModel> doInBackground(Void... params) {
        List<AircraftModel> list = new ArrayList<>();
        try {
            // execute() is the blocking Retrofit call, which is allowed here because
            // doInBackground runs off the main thread.
            Response<AircraftListRetrofitModel> response = RetrofitInstance.get().getAllAircrafts( manId ).execute();
            // Returning null rather than an empty list lets the fragment tell a failure apart from
            // a manufacturer with no aircraft.
            if (response == null || response.body() == null || response.body().data == null)
                return null;
            list.addAll( AircraftListRetrofitModel.Converter.convertAircraftList(response.body().data));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        return list;
    }

    public interface Callback extends BaseAsyncTask.Callback<List<AircraftModel>> { }
}
