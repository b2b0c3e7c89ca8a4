/*
 * Receives licence lists that LicencePresenter loads from the local database.
 */
package aero.aeron.licence;

import aero.aeron.api.models.LicenceResponseModel;

import java.util.List;

public interface LicenceListener
{
    void onLicenceListReceived(boolean cached, List<LicenceResponseModel.LicenceModel> licences);
}
