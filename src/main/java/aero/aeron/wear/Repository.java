/*
 * Fetches the user's aircraft and the flight roles through Retrofit, held in one lazily created
 * shared instance. Asking for aircraft sends the request with the stored token, and only when
 * MCallback reports success is a roles request started, so roles are chained after aircraft. Each
 * new request of a kind first cancels any earlier call of that kind still held in its field.
 */
package aero.aeron.wear;

import aero.aeron.api.MCallback;
import aero.aeron.api.RetrofitInstance;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.utils.SharedManagerUserInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class Repository {

    private static Repository repository;

    /**
     * Holds the latest aircraft call so a repeat request can cancel it.
     */
    private Call<MyAircraftListRetrofitModel> aircraftsCall;
    private Call<RoleModelList> rolesCall;

    public static Repository getInstance() {
        if (repository == null) {
            synchronized (Repository.class) {
                // Second null check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (repository == null) {
                    repository = new Repository();
                }
            }
        }
        return repository;
    }

    public void getAircraftsAndRoles(AircraftsAndRolesCallback callback) {
        getMyAircrafts(callback);
    }

    public void getMyAircrafts(AircraftsAndRolesCallback callback) {
        // Cancels an earlier aircraft request before its field is replaced.
        cancelCall(aircraftsCall);
        aircraftsCall = RetrofitInstance.get().getMyAircrafts(SharedManagerUserInfo.getToken());
        aircraftsCall.enqueue(new MCallback<MyAircraftListRetrofitModel>() {
            @Override
            protected void onSuccess(MyAircraftListRetrofitModel response) {
                // The roles request starts only after the aircraft call succeeds.
                getRoles();
                List<MyAircraftListRetrofitModel.MyAircraft> aircrafts = response.data;
            }
        });
    }

    public void getRoles() {
        cancelCall(rolesCall);
        rolesCall = RetrofitInstance.get().getFlightRoles();
        rolesCall.enqueue(new MCallback<RoleModelList>() {
            @Override
            protected void onSuccess(RoleModelList result) {
                List<RoleModelList.RoleModel> roles = result.data;
            }
        });
    }

    private void cancelCall(Call<? extends BaseResponse> call) {
        // Null means no call yet; an already cancelled call is left alone.
        if (call == null || call.isCanceled()) {
            return;
        }
        call.cancel();
    }

    public interface AircraftsAndRolesCallback {
        public void done(ArrayList<MyAircraftListRetrofitModel.MyAircraft> aircrafts, ArrayList<RoleModelList.RoleModel> roles);
    }
}
