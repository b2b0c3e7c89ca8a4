package aero.aeron.aircraft;

import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;

/**
 * Callbacks from AircraftPresenter to the attached aircraft screen. onAircraftUpdated and
 * onAircraftDelete may arrive on a background thread.
 */
public interface AircraftListener {
    /**
     * The selected model was set through AircraftPresenter.selectModel.
     */
    void onAircraftDataFetched();

    /**
     * May arrive on a background thread, so implementations must switch to the UI thread before
     * touching views.
     */
    void onAircraftUpdated(MyAircraftListRetrofitModel.MyAircraft aircraft);

    void onAircraftDialogDismissed();

    /**
     * Called once the aircraft is deleted or marked for deletion, possibly on a background thread.
     */
    void onAircraftDelete();
}
