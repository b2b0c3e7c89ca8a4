/*
 * Response envelope whose data field holds a single licence record.
 */
package aero.aeron.api.models;

public class AddLicenceResponseModel extends BaseResponse {

    public LicenceResponseModel.LicenceModel data;
}
