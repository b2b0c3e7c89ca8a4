/*
 * Callbacks that a passenger screen registered with PaxPresenter receives: a loaded record, a
 * deletion or an update.
 */
package aero.aeron.more.pax;

import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;

public interface PaxListener {
    void onGetPaxListener(PaxRetrofitResponse.Pax pax);
    void onPaxDeleted();
    void onPaxUpdated();
}
