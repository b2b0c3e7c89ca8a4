/*
 * Declares storage operations for LicenceResponseModel.LicenceModel: insert a list and get a long
 * array back, read them all, delete one, or delete all.
 */
package aero.aeron.api.room.dao;

import aero.aeron.api.models.LicenceResponseModel;

import java.util.List;

public interface LicenceDao {

    long[] insertLicences(List<LicenceResponseModel.LicenceModel> models);

    List<LicenceResponseModel.LicenceModel> getAllLicences();

    int deleteLicence(LicenceResponseModel.LicenceModel model);

    void deleteAllLicences();
}
