/*
 * Declares the server's HTTP endpoints as a Retrofit service interface, which RetrofitInstance
 * turns into working clients that resolve each relative path against its base URL and parse JSON
 * replies into the model classes with Gson. Every endpoint is a POST. Requests take one of three
 * shapes: a Gson-serialised JSON object (@Body), URL-encoded form fields (@FormUrlEncoded with
 * @Field), or prebuilt multipart parts (@Multipart with @Part). Many calls send the session token
 * as an ordinary form field, not a header. Each method returns an unstarted Call, which can be
 * enqueued with an MCallback subclass.
 */
package aero.aeron.api;

import aero.aeron.api.models.AddLicenceResponseModel;
import aero.aeron.api.models.AirportsListModel;
import aero.aeron.api.models.AirportsRequestModel;
import aero.aeron.api.models.ApproachModel;
import aero.aeron.api.models.BaseResponse;
import aero.aeron.api.models.ChargeTypeModel;
import aero.aeron.api.models.CurrenciesModel;
import aero.aeron.api.models.FlightRulesModel;
import aero.aeron.api.models.LicenceResponseModel;
import aero.aeron.api.models.ManufacturersModelList;
import aero.aeron.api.models.MyFlightsModel;
import aero.aeron.api.models.ProfileModel;
import aero.aeron.api.models.RoleModelList;
import aero.aeron.api.models.SocialLoginResponseModel;
import aero.aeron.api.models.SummaryResponseModel;
import aero.aeron.api.models.TemplateFPLResponse;
import aero.aeron.api.models.TripModel;
import aero.aeron.api.models.UserRegistrationModel;
import aero.aeron.api.models.UserRegistrationResponseModel;
import aero.aeron.api.models.requests.ChangePasswordRequest;
import aero.aeron.api.models.requests.ChangeUserEmailRequest;
import aero.aeron.api.models.response.EmailCodeResponse;
import aero.aeron.api.models.response.FplListResponse;
import aero.aeron.api.models.response.LicenceDictionary;
import aero.aeron.api.models.retrofit_models.AddAircraftRequestModel;
import aero.aeron.api.models.retrofit_models.AddOrEditAircraftResponseModel;
import aero.aeron.api.models.retrofit_models.AircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.FlightModel;
import aero.aeron.api.models.retrofit_models.MyAircraftListRetrofitModel;
import aero.aeron.api.models.retrofit_models.PaxRetrofitResponse;
import aero.aeron.api.models.retrofit_models.UpdatePax;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface API {

    /**
     * This method takes no parameters, so Retrofit posts an empty body, and no token is sent.
     * getCurrencies and getFlightRoles work the same way.
     */
    @POST("util-charge-types")
    Call<ChargeTypeModel> getChargeTypes();


    /**
     * The filter criteria are sent as a JSON object that Gson builds from the request model.
     */
    @POST("airports")
    Call<AirportsListModel> getAllAirports(
            @Body AirportsRequestModel requestModel);

    /**
     * Registration and login use the same request and response models and differ only in the
     * endpoint path.
     */
    @POST("user-register")
    Call<UserRegistrationResponseModel> registerUser(@Body UserRegistrationModel userRegistrationModel);

    @POST("user-login")
    Call<UserRegistrationResponseModel> login(@Body UserRegistrationModel userRegistrationModel);

    @POST("get-licence-dictionary")
    Call<LicenceDictionary> licenceDictionary();

    /**
     * Sends the whole TripModel as JSON and reads the reply as a FlightModel, not a TripModel.
     */
    @POST("flight-update")
    Call<FlightModel> saveFlight(@Body TripModel tripModel);

    @FormUrlEncoded
    @POST("social-auth")
    Call<SocialLoginResponseModel> loginWithSocialNetwork(
            @Field("access_token") String access_token,
            @Field("authclient") String authclient);

    @FormUrlEncoded
    @POST("password-reset")
    Call<BaseResponse> resetPassword(
            @Field("email") String email);

    @FormUrlEncoded
    @POST("approach")
    Call<ApproachModel> getApproaches(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("flight")
    Call<MyFlightsModel> getAllFlights(
            @Field("token") String token);

    @POST("util-currencies")
    Call<CurrenciesModel> getCurrencies();


    /**
     * Flights are deleted by a Long id, pax and licences by a String id, and FPL templates by an
     * Integer id, so callers must pass the type each method declares.
     */
    @FormUrlEncoded
    @POST("flight-delete")
    Call<BaseResponse> deleteFlight(
            @Field("token") String token,
            @Field("id") Long id);

    /**
     * The from and to strings are sent exactly as given, so the caller must format them the way
     * the server expects.
     */
    @FormUrlEncoded
    @POST("user-get-flights")
    Call<SummaryResponseModel> getSummary(
            @Field("token") String token,
            @Field("from") String from,
            @Field("to") String to);

    @FormUrlEncoded
    @POST("aircraft-models")
    Call<AircraftListRetrofitModel> getAllAircrafts(
            @Field("manufacturer") String manufacturer);

    @FormUrlEncoded
    @POST("aircraft")
    Call<MyAircraftListRetrofitModel> getMyAircrafts(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("pax")
    Call<PaxRetrofitResponse> getAllPax(
            @Field("token") String token);

    /**
     * Unlike most form calls, this one carries no token, only the update field.
     */
    @FormUrlEncoded
    @POST("aircraft-manufacturers")
    Call<ManufacturersModelList> getAllManufacturers(
            @Field("update") String update);

    @FormUrlEncoded
    @POST("flight-rules")
    Call<FlightRulesModel> getFlightRules(
            @Field("token") String token);

    @POST("util-flight-roles")
    Call<RoleModelList> getFlightRoles();

    @FormUrlEncoded
    @POST("get-licence")
    Call<LicenceResponseModel> getAllLicences(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("user-update-email-send-code")
    Call<EmailCodeResponse> getEmailChangingCode(
            @Field("token") String token);

    @POST("user-update-email")
    Call<ProfileModel> updateUserEmail(
            @Body ChangeUserEmailRequest changeUserEmailRequest);

    @FormUrlEncoded
    @POST("user-get-profile")
    Call<ProfileModel> getProfile(
            @Field("token") String token);

    @POST("user-update-password")
    Call<BaseResponse> changePassword(
            @Body ChangePasswordRequest changePasswordRequest);

    @FormUrlEncoded
    @POST("pax-delete")
    Call<BaseResponse> deletePax(
            @Field("token") String token,
            @Field("id") String id);

    @FormUrlEncoded
    @POST("user-delete")
    Call<BaseResponse> deleteUserProfile(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("delete-licence")
    Call<BaseResponse> deleteLicence(
            @Field("token") String token,
            @Field("id") String licenceId);

    /**
     * Retrofit sends a raw okhttp RequestBody unchanged, without Gson, so the caller chooses the
     * content type and encodes the profile fields itself.
     */
    @POST("user-update-profile")
    Call<ProfileModel> updateProfile(
            @Body RequestBody requestBody);

    @POST("add-licence")
    Call<AddLicenceResponseModel> sendLicence(
            @Body LicenceResponseModel.LicenceModel licenceModel);

    /**
     * Deletion reuses the add-aircraft request model as a JSON body instead of form fields.
     */
    @POST("aircraft-delete")
    Call<BaseResponse> deleteAircraft(
            @Body AddAircraftRequestModel aircraftModel);

    /**
     * Each argument is a fully built MultipartBody.Part that carries its own form name, so the
     * annotations name none. Parts are written in parameter order, and a null part is skipped,
     * which lets a request go without a file.
     */
    @Multipart
    @POST("aircraft-add")
    Call<AddOrEditAircraftResponseModel> addAircraft(
            @Part MultipartBody.Part token,
            @Part MultipartBody.Part aircraftId,
            @Part MultipartBody.Part registration,
            @Part MultipartBody.Part isMultipilot,
            @Part MultipartBody.Part isMultiEngine,
            @Part MultipartBody.Part file);


    /**
     * Takes the same six parts as addAircraft under a different path, so both calls must build
     * their parts the same way.
     */
    @Multipart
    @POST("aircraft-update")
    Call<AddOrEditAircraftResponseModel> updateAircraft(
            @Part MultipartBody.Part token,
            @Part MultipartBody.Part aircraftId,
            @Part MultipartBody.Part registration,
            @Part MultipartBody.Part isMultipilot,
            @Part MultipartBody.Part isMultiEngine,
            @Part MultipartBody.Part file);

    @POST("pax-update")
    Call<UpdatePax> updatePax(@Body PaxRetrofitResponse.Pax pax);

    @FormUrlEncoded
    @POST("flp-template-list")
    Call<FplListResponse> getFplList(
            @Field("token") String token);

    @FormUrlEncoded
    @POST("remove-flp-template")
    Call<BaseResponse> deleteFpl(
            @Field("token") String token,
            @Field("id") Integer id);

    /**
     * Posts the nested FPL object as JSON and reads the enclosing TemplateFPLResponse back.
     */
    @POST("save-flp-template")
    Call<TemplateFPLResponse> saveFplTemplate(@Body TemplateFPLResponse.FPL template);


}
