/*
 * Retrofit service that declares the backend's HTTP endpoints for accounts, counters, veterinary
 * documents, stocks, users, organisations, tariffs, payments, support and settings. Every method
 * is a POST whose body is a Request wrapper around an optional payload. Each returns an RxJava
 * Single that runs the call when subscribed and emits one parsed Response or an error. Most
 * methods pass a session string in a Token header. The ones without it (login, registration,
 * password reset, support, version and service-message lookups, organisation search) send the body
 * alone. The interface holds no state, so callers keep the token and supply it on every call.
 */
package ru.melsaro.mobilemercury.data.network;

import androidx.annotation.NonNull;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;

import ru.melsaro.mobilemercury.data.account.AccountStateResponse;
import ru.melsaro.mobilemercury.data.account.Counter;
import ru.melsaro.mobilemercury.data.account.RegistrationRequest;
import ru.melsaro.mobilemercury.data.application.AppVersionResponse;
import ru.melsaro.mobilemercury.data.application.AutoAcceptRequest;
import ru.melsaro.mobilemercury.data.application.AutoAcceptResponse;
import ru.melsaro.mobilemercury.data.application.FirebaseTokenRequest;
import ru.melsaro.mobilemercury.data.application.FirebaseTokenResponse;
import ru.melsaro.mobilemercury.data.auth.AuthRequest;
import ru.melsaro.mobilemercury.data.network.model.Overdue;
import ru.melsaro.mobilemercury.data.network.model.request.ParamsAddInfoVsd;
import ru.melsaro.mobilemercury.data.network.model.request.ParamsSendToSupport;
import ru.melsaro.mobilemercury.data.network.model.request.ParamsSetTransportNumber;
import ru.melsaro.mobilemercury.data.network.model.request.Request;
import ru.melsaro.mobilemercury.data.network.model.response.Data;
import ru.melsaro.mobilemercury.data.network.model.response.DataAfterSignIn;
import ru.melsaro.mobilemercury.data.network.model.response.DataAuth;
import ru.melsaro.mobilemercury.data.network.model.response.DataGetAddInfoVsd;
import ru.melsaro.mobilemercury.data.network.model.response.DataGetAppSetting;
import ru.melsaro.mobilemercury.data.network.model.response.DataGetCounter;
import ru.melsaro.mobilemercury.data.network.model.response.DataGetInfo;
import ru.melsaro.mobilemercury.data.network.model.response.DataGetServiceMessage;
import ru.melsaro.mobilemercury.data.network.model.response.DataLabResearch;
import ru.melsaro.mobilemercury.data.network.model.response.DataRegistration;
import ru.melsaro.mobilemercury.data.network.model.response.DataRoutePoint;
import ru.melsaro.mobilemercury.data.network.model.response.DataSendToSupport;
import ru.melsaro.mobilemercury.data.network.model.response.DataSettingsSupport;
import ru.melsaro.mobilemercury.data.network.model.response.DataTrialDaysCount;
import ru.melsaro.mobilemercury.data.network.model.response.Response;
import ru.melsaro.mobilemercury.data.organization.HelpConnectionResponse;
import ru.melsaro.mobilemercury.data.organization.InnOrganizationResponse;
import ru.melsaro.mobilemercury.data.organization.ListOrganizationRequest;
import ru.melsaro.mobilemercury.data.organization.Organization;
import ru.melsaro.mobilemercury.data.organization.VetisOptionsRequest;
import ru.melsaro.mobilemercury.data.organization.VetisOptionsResponse;
import ru.melsaro.mobilemercury.data.payment.CheckPaymentRequest;
import ru.melsaro.mobilemercury.data.payment.CheckPaymentResponse;
import ru.melsaro.mobilemercury.data.payment.CreatePaymentRequest;
import ru.melsaro.mobilemercury.data.payment.CreatePaymentResponse;
import ru.melsaro.mobilemercury.data.payment.Invoice;
import ru.melsaro.mobilemercury.data.payment.MakePaymentRequest;
import ru.melsaro.mobilemercury.data.payment.MakePaymentResponse;
import ru.melsaro.mobilemercury.data.stock.ResolveRequest;
import ru.melsaro.mobilemercury.data.stock.ResolveResponse;
import ru.melsaro.mobilemercury.data.stock.StocksRequest;
import ru.melsaro.mobilemercury.data.stock.StocksResponse;
import ru.melsaro.mobilemercury.data.tariffs.TariffGroup;
import ru.melsaro.mobilemercury.data.tariffs.TariffGroupsResponse;
import ru.melsaro.mobilemercury.data.tariffs.TariffInfo;
import ru.melsaro.mobilemercury.data.tariffs.TariffInfoRequest;
import ru.melsaro.mobilemercury.data.tariffs.TariffsResponse;
import ru.melsaro.mobilemercury.data.tariffs.UserPriceResponse;
import ru.melsaro.mobilemercury.data.users.DataUser;
import ru.melsaro.mobilemercury.data.users.User;
import ru.melsaro.mobilemercury.data.utilized_documents.UtilizedDocumentsRequest;
import ru.melsaro.mobilemercury.data.utilized_documents.UtilizedDocumentsResponse;
import ru.melsaro.mobilemercury.data.vet_documents.ConfirmedRequest;
import ru.melsaro.mobilemercury.data.vet_documents.ConfirmedResponse;
import ru.melsaro.mobilemercury.data.vet_documents.IncomingRequest;
import ru.melsaro.mobilemercury.data.vet_documents.IncomingResponse;
import ru.melsaro.mobilemercury.data.vet_documents.MultiIncomingResponse;

public interface NetworkApi {

    /**
     * Carries only the AuthRequest payload and no Token header. It sits under a v2 path, while
     * logout below uses v1 and a raw Request.
     */
    @POST("/api/v2/account/login")
    @NonNull
    Single<Response<DataAuth>> login(@Body Request<AuthRequest> request);

    /**
     * A raw Request leaves the payload type unchecked, so callers may send a wrapper with no
     * payload. If token is null, Retrofit omits the header rather than sending it empty.
     */
    @POST("/api/v1/Account/Logout")
    @NonNull
    Single<Response<Data>> logout(@Header("Token") String token,
                                  @Body Request request);

    @POST("/api/v2/account/getUserState")
    @NonNull
    Single<Response<AccountStateResponse>> getUserState(@Header("Token") String token,
                                                        @Body Request request);

    /**
     * getCounter and getAccountCounter post to the same path and differ only in the type the reply
     * is parsed into. Changing the path in one without the other makes them hit different
     * endpoints.
     */
    @POST("/api/v1/Counter/GetCounter")
    @NonNull
    Single<Response<DataGetCounter>> getCounter(@Header("Token") String token,
                                                @Body Request request);

    @POST("/api/v1/Counter/GetCounter")
    @NonNull
    Single<Response<Counter>> getAccountCounter(@Header("Token") String token,
                                                @Body Request request);

    @POST("/api/support/setting")
    @NonNull
    Single<Response<DataSettingsSupport>> getSupport(@Body Request request);

    @POST("/api/account/getInfoAfterLogin")
    @NonNull
    Single<Response<DataAfterSignIn>> afterSignIn(@Header("Token") String token,
                                                  @Body Request request);

    @POST("/api/Firebase/SetToken")
    @NonNull
    Single<Response<FirebaseTokenResponse>> setFirebaseToken(@Header("Token") String token,
                                                             @Body Request<FirebaseTokenRequest> request);

    /**
     * Handles one IncomingRequest per call. multipleIncoming below takes a list of the same
     * payload type.
     */
    @POST("/api/mercury/incomingConsignment")
    @NonNull
    Single<Response<IncomingResponse>> incomingConsignment(@Header("Token") String token,
                                                           @Body Request<IncomingRequest> request);

    /**
     * Sends every IncomingRequest in a single body and gets one MultiIncomingResponse back for the
     * whole batch. An empty list still makes a network request.
     */
    @POST("/api/mercury/multipleDocumentCancellation")
    @NonNull
    Single<Response<MultiIncomingResponse>> multipleIncoming(@Header("Token") String token,
                                                             @Body Request<List<IncomingRequest>> request);

    @POST("/api/mercury/confirmedDocuments")
    @NonNull
    Single<Response<ConfirmedResponse>> confirmedDocuments(@Header("Token") String token,
                                                           @Body Request<ConfirmedRequest> request);

    @POST("/api/mercury/documentUtilizes")
    @NonNull
    Single<Response<UtilizedDocumentsResponse>> documentUtilizes(@Header("Token") String token,
                                                                 @Body Request<UtilizedDocumentsRequest> request);

    @POST("/api/mercury/stocks")
    @NonNull
    Single<Response<StocksResponse>> stocks(@Header("Token") String token,
                                            @Body Request<StocksRequest> request);

    @POST("/api/mercury/resolveDiscrepancy")
    @NonNull
    Single<Response<ResolveResponse>> resolveDiscrepancy(@Header("Token") String token,
                                                         @Body Request<ResolveRequest> request);

    /**
     * User in this group is the data.users type, not the Room entity. Update, create and delete
     * each send one User and parse one User back.
     */
    @POST("/api/User/List")
    @NonNull
    Single<Response<DataUser>> getUsers(@Header("Token") String token,
                                        @Body Request request);

    @POST("/api/User/Update")
    @NonNull
    Single<Response<User>> updateUser(@Header("Token") String token,
                                          @Body Request<User> request);

    @POST("/api/User/Create")
    @NonNull
    Single<Response<User>> createUser(@Header("Token") String token,
                                          @Body Request<User> request);

    @POST("/api/User/Delete")
    @NonNull
    Single<Response<User>> deleteUser(@Header("Token") String token,
                                          @Body Request<User> request);

    /**
     * hasChangesUsers and commitUsers both parse a bare Boolean as the Response payload.
     */
    @POST("/api/User/HasChanges")
    @NonNull
    Single<Response<Boolean>> hasChangesUsers(@Header("Token") String token,
                                              @Body Request request);

    /**
     * No Token header and an untyped Response: the String payload is the only input, and the reply
     * carries no typed data.
     */
    @POST("/api/account/resetPassword")
    @NonNull
    Single<Response> restorePassword(@Body Request<String> request);

    @POST("/api/User/Commit")
    @NonNull
    Single<Response<Boolean>> commitUsers(@Header("Token") String token,
                                              @Body Request request);

    /**
     * Also sent without a token. The payload is a list, which may be empty.
     */
    @POST("/api/organization/getOrganizationByUser")
    @NonNull
    Single<Response<List<Organization>>> getOrganizationByUser(@Body Request<ListOrganizationRequest> request);

    /**
     * This path and the next four lack a leading slash. Retrofit therefore resolves them relative
     * to the base URL's path, whereas paths that start with a slash replace that path. The two
     * forms reach the same URL only when the base URL has no path beyond the host.
     */
    @POST("api/organization/getVetisData")
    @NonNull
    Single<Response<InnOrganizationResponse>> getVetisData(@Header("Token") String token,
                                                           @Body Request request);

    @POST("api/organization/setVetisData")
    @NonNull
    Single<Response<VetisOptionsResponse>> setVetisData(@Header("Token") String token,
                                                        @Body Request<VetisOptionsRequest> request);

    /**
     * This lookup, getLabResearches and getAddInfoVsd at the end all take a ParamsAddInfoVsd
     * payload, so one parameter object can drive all three requests.
     */
    @POST("api/mercury/GetRoutePointListForVsd")
    @NonNull
    Single<Response<DataRoutePoint>> getRoutePoints(@Header("Token") String token,
                                                    @Body Request<ParamsAddInfoVsd> request);
    @POST("api/mercury/GetLaboratoryResearchForVsd")
    @NonNull
    Single<Response<DataLabResearch>> getLabResearches(@Header("Token") String token,
                                                       @Body Request<ParamsAddInfoVsd> request);

    @POST("api/mercury/SetVetDocumentTransportNumbers")
    @NonNull
    Single<Response<Data>> setTransportNumbers(@Header("Token") String token,
                                    @Body Request<ParamsSetTransportNumber> request);

    /**
     * Tokenless, so it can be called without any stored session.
     */
    @POST("/api/mobile/getMobileVersion")
    @NonNull
    Single<Response<AppVersionResponse>> getMobileVersion(@Body Request request);

    @POST("/api/v1/Tariff/GetGroups")
    @NonNull
    Single<Response<TariffGroupsResponse>> getTariffGroups(@Header("Token") String token,
                                                           @Body Request request);

    /**
     * The request payload is a TariffGroup itself, not a separate request type. getTariffByCode
     * instead wraps a TariffInfoRequest.
     */
    @POST("/api/v1/Tariff/GetTariffs")
    @NonNull
    Single<Response<TariffsResponse>> getTariffs(@Header("Token") String token,
                                                 @Body Request<TariffGroup> request);

    @POST("/api/v1/Tariff/GetTariff")
    @NonNull
    Single<Response<TariffInfo>> getTariffByCode(@Header("Token") String token,
                                                 @Body Request<TariffInfoRequest> request);

    /**
     * Sends a raw Request with no typed payload and parses a UserPriceResponse.
     */
    @POST("/api/v1/Tariff/GetAdditionalUserPrice")
    @NonNull
    Single<Response<UserPriceResponse>> getAdditionalUserPrice(@Header("Token") String token,
                                                               @Body Request request);

    @POST("/api/support/GetServiceMessages")
    @NonNull
    Single<Response<DataGetServiceMessage>> getServiceMessage(@Body Request request);

    /**
     * makePayment and checkPayment live under /api/Payment, while createPayment is under
     * /api/v2/Payment. Each pairs its own request type with its own response type.
     */
    @POST("/api/Payment/makePayment")
    @NonNull
    Single<Response<MakePaymentResponse>> makePayment(@Header("Token") String token,
                                                      @Body Request<MakePaymentRequest> request);

    @POST("/api/Payment/checkPayment")
    @NonNull
    Single<Response<CheckPaymentResponse>> checkPayment(@Header("Token") String token,
                                                        @Body Request<CheckPaymentRequest> request);

    @POST("/api/v2/Payment/createPayment")
    @NonNull
    Single<Response<CreatePaymentResponse>> createPayment(@Header("Token") String token,
                                                        @Body Request<CreatePaymentRequest> request);

    @POST("/api/account/RegistrationLead")
    @NonNull
    Single<Response<DataRegistration>> registration(@Body Request<RegistrationRequest> request);

    @POST("/api/Subscription/GetInfo")
    @NonNull
    Single<Response<DataGetInfo>> getReport(@Header("Token") String token,
                                            @Body Request request);

    /**
     * Returns an untyped Response. getInvoice below parses the same Invoice type back, so an
     * Invoice can make a round trip through the two calls.
     */
    @POST("/api/organization/setDataForInvoice")
    @NonNull
    Single<Response> setInvoice(@Header("Token") String token,
                                @Body Request<Invoice> request);

    @POST("/api/organization/getDataForInvoice")
    @NonNull
    Single<Response<Invoice>> getInvoice(@Header("Token") String token,
                                         @Body Request request);

    @POST("/api/organization/GetOrganizationSettings")
    @NonNull
    Single<Response<DataGetAppSetting>> getAppSetting(@Header("Token") String token,
                                                      @Body Request request);

    /**
     * The Integer payload carries a day count. It matches, by name and numeric type, the int
     * daysCountForShowVsd field of the AppSettings entity.
     */
    @POST("/api/organization/setDaysCountForShowVsd")
    @NonNull
    Single<Response<Data>> setDaysCountForShowVsd(@Header("Token") String token,
                                                  @Body Request<Integer> request);

    /**
     * Tokenless, like getSupport, so support messages can be sent without a session.
     */
    @POST("/api/support/sendtosupport")
    @NonNull
    Single<Response<DataSendToSupport>> sendToSupport(@Body Request<ParamsSendToSupport> request);

    @POST("/api/settings/getTrialDaysCount")
    @NonNull
    Single<Response<DataTrialDaysCount>> getTrialDaysCount(@Header("Token") String token,
                                                           @Body Request request);

    @POST("/api/support/getHelp")
    @NonNull
    Single<Response<HelpConnectionResponse>> getHelp(@Header("Token") String token,
                                                     @Body Request request);

    /**
     * setAutoAccept sends an AutoAcceptRequest and gets generic Data back. getAutoAccept parses a
     * separate AutoAcceptResponse, so the write and read shapes are distinct types.
     */
    @POST("/api/Settings/SetVsdAutoAcceptanceSettings")
    @NonNull
    Single<Response<Data>> setAutoAccept(@Header("Token") String token,
                                                     @Body Request<AutoAcceptRequest> request);

    @POST("/api/Settings/GetVsdAutoAcceptanceSettings")
    @NonNull
    Single<Response<AutoAcceptResponse>> getAutoAccept(@Header("Token") String token,
                                                                       @Body Request request);
    /**
     * Overdue is both this request's payload and getOverdue's response payload, so an object read
     * back can be edited and sent again without conversion.
     */
    @POST("/api/settings/SetDaysBeforeOverdueForAcceptance")
    @NonNull
    Single<Response<Data>> setOverdue(@Header("Token") String token,
                                      @Body Request<Overdue> request);

    @POST("/api/settings/GetDaysBeforeOverdueForAcceptance")
    @NonNull
    Single<Response<Overdue>> getOverdue(@Header("Token") String token,
                                         @Body Request request);
    /**
     * Has no leading slash, like the other api/mercury lookups, so it also resolves against the
     * base URL's path.
     */
    @POST("api/mercury/getAdditionalInfoForVsd")
    @NonNull
    Single<Response<DataGetAddInfoVsd>> getAddInfoVsd(@Header("Token") String token, @Body Request<ParamsAddInfoVsd> request);
}
