/*
 * Maps server calls onto Retrofit. Each method names an HTTP verb and a path under /api, and its
 * annotated parameters fill path placeholders, query parameters, headers and a JSON body. Almost
 * every method has the Java shape of a Kotlin suspend function: a trailing Continuation and an
 * Object return. It resumes with a retrofit2 Response, so HTTP error codes come back as a Response
 * to check rather than as an exception; startInspection instead returns a Call. The nested
 * DefaultImpls helpers read a bitmask of omitted arguments, substitute defaults (mostly a fixed
 * Accept value such as "version/1") and forward to the interface method.
 */
package api;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import in.drarovia.quickinsure.model.BarChartBase;
import in.drarovia.quickinsure.model.ChangePassword;
import in.drarovia.quickinsure.model.EarlySalaryRequest;
import in.drarovia.quickinsure.model.FetchAuthToken;
import in.drarovia.quickinsure.model.LuckyDrawModel;
import in.drarovia.quickinsure.model.ProductReportRequest;
import in.drarovia.quickinsure.model.SearchRequest;
import in.drarovia.quickinsure.model.StateRequest;
import in.drarovia.quickinsure.model.UpdateVendorDetail;
import in.drarovia.quickinsure.model.add.CattleInfoResponse;
import in.drarovia.quickinsure.model.add.CreateTransactionTicketRequest;
import in.drarovia.quickinsure.model.add.HotlineQueryRequest;
import in.drarovia.quickinsure.model.add.SaveProductItemRequest;
import in.drarovia.quickinsure.model.add.TransactionListResponse;
import in.drarovia.quickinsure.model.add.TransactionTicketListResponse;
import in.drarovia.quickinsure.model.add.UploadRequest;
import in.drarovia.quickinsure.model.add.UploadRequestResponse;
import in.drarovia.quickinsure.model.selsavio.AMLeadListResponse;
import in.drarovia.quickinsure.model.nortadex.NortaDexListResponse;
import in.drarovia.quickinsure.model.nortadex.LeadDetails;
import in.drarovia.quickinsure.model.nortadex.LeadDetailsResponse;
import in.drarovia.quickinsure.model.nortadex.LeadFollowUpRequest;
import in.drarovia.quickinsure.model.nortadex.LeadStatusesResponse;
import in.drarovia.quickinsure.model.nortadex.PincodeForLocationResponse;
import in.drarovia.quickinsure.model.nortadex.RequestNortaDex;
import in.drarovia.quickinsure.model.nortadex.UpdateLeadStatusRequest;
import in.drarovia.quickinsure.model.cattle.CattleEligibilityDTO;
import in.drarovia.quickinsure.model.cattle.CattleEligibilityRequest;
import in.drarovia.quickinsure.model.cattle.CattleInfoDTO;
import in.drarovia.quickinsure.model.cattle.CattleProposalDetails;
import in.drarovia.quickinsure.model.cattle.CattleProposalDetailsResponse;
import in.drarovia.quickinsure.model.cattle.CattleProposalsListResponse;
import in.drarovia.quickinsure.model.cattle.CattleQuotesListResponse;
import in.drarovia.quickinsure.model.cattle.SubmitCattleRequest;
import in.drarovia.quickinsure.model.comprehensive.InspectionModeAvailabilityRequest;
import in.drarovia.quickinsure.model.comprehensive.InspectionModeAvailabilityResponse;
import in.drarovia.quickinsure.model.comprehensive.InspectionModeResponseV2;
import in.drarovia.quickinsure.model.comprehensive.Quotation;
import in.drarovia.quickinsure.model.comprehensive.StartInspectionResponse;
import in.drarovia.quickinsure.model.constants.CommonResponseBase;
import in.drarovia.quickinsure.model.constants.InsuranceConstantData;
import in.drarovia.quickinsure.model.constants.RedeemOffer;
import in.drarovia.quickinsure.model.constants.RtoResponse;
import in.drarovia.quickinsure.model.constants.TravelConstantData;
import in.drarovia.quickinsure.model.dealEngine.DealEngineResponse;
import in.drarovia.quickinsure.model.digitalPromotions.PromotionCategoriesResponse;
import in.drarovia.quickinsure.model.dynamicProducts.DynamicCallListResponse;
import in.drarovia.quickinsure.model.dynamicProducts.DynamicProductsResponse;
import in.drarovia.quickinsure.model.dynamicProducts.FetchScreensResponse;
import in.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest;
import in.drarovia.quickinsure.model.endorsement.EndorsementRatingRequest;
import in.drarovia.quickinsure.model.endorsement.EndorsementUrlResponse;
import in.drarovia.quickinsure.model.endorsement.HealthEndorsementIndexResponse;
import in.drarovia.quickinsure.model.endorsement.NonMotorEndorsement;
import in.drarovia.quickinsure.model.endorsement.NonMotorEndorsementResponse;
import in.drarovia.quickinsure.model.error.APIError;
import in.drarovia.quickinsure.model.error.QticketRequest;
import in.drarovia.quickinsure.model.health.GetAreaBodyRequest;
import in.drarovia.quickinsure.model.health.HealthData;
import in.drarovia.quickinsure.model.health.HealthInsurerListResponse;
import in.drarovia.quickinsure.model.health.HealthOfflineProductResponse;
import in.drarovia.quickinsure.model.health.HealthProductAddonsResponse;
import in.drarovia.quickinsure.model.health.HealthProposalRequest;
import in.drarovia.quickinsure.model.health.HealthQuestionsResponse;
import in.drarovia.quickinsure.model.health.HealthViewQuotesRequest;
import in.drarovia.quickinsure.model.health.RequestOfflineQuoteRequest;
import in.drarovia.quickinsure.model.health.ZoneChangeParams;
import in.drarovia.quickinsure.model.inspection.InspectionModeRequest;
import in.drarovia.quickinsure.model.inspection.InspectionRequest;
import in.drarovia.quickinsure.model.inspection.UploadedInspectionAssetsResponse;
import in.drarovia.quickinsure.model.kcenter.KCenterCategory;
import in.drarovia.quickinsure.model.kcenter.KCenterSlideFeedbackRequest;
import in.drarovia.quickinsure.model.leads.FranchiseRequest;
import in.drarovia.quickinsure.model.leads.HealthInsuranceReferRequest;
import in.drarovia.quickinsure.model.life.CreateLifeQuotationRequest;
import in.drarovia.quickinsure.model.life.LifeAddonsRequest;
import in.drarovia.quickinsure.model.life.LifeGetQuotesResponse;
import in.drarovia.quickinsure.model.life.LifeInsuranceDetailsResponse;
import in.drarovia.quickinsure.model.life.LifeQuotationDetailsResponse;
import in.drarovia.quickinsure.model.life.LifeQuotationsListResponse;
import in.drarovia.quickinsure.model.life.LifeSelectAddonResponse;
import in.drarovia.quickinsure.model.life.LifeVendorDataResponse;
import in.drarovia.quickinsure.model.notifications.AlertRequest;
import in.drarovia.quickinsure.model.pa.CreatePAQuotationRequest;
import in.drarovia.quickinsure.model.pa.PAConstantData;
import in.drarovia.quickinsure.model.quotation.CreateQuotationRequest;
import in.drarovia.quickinsure.model.quotation.FiltersRequest;
import in.drarovia.quickinsure.model.quotation.QuoteListPrivateCarResponse;
import in.drarovia.quickinsure.model.referGame.GameListResponse;
import in.drarovia.quickinsure.model.referGame.GenerateLeadRequest;
import in.drarovia.quickinsure.model.referGame.LeadMilestonesResponse;
import in.drarovia.quickinsure.model.referGame.PlayGameRequest;
import in.drarovia.quickinsure.model.referGame.PlayGameResponse;
import in.drarovia.quickinsure.model.referGame.ReferGameLeadsResponse;
import in.drarovia.quickinsure.model.referGame.ReferralCoinsHistoryResponse;
import in.drarovia.quickinsure.model.rewards.CreateDrcRequest;
import in.drarovia.quickinsure.model.rewards.DrcListResponse;
import in.drarovia.quickinsure.model.rewards.RedeemConstants;
import in.drarovia.quickinsure.model.rewards.RedeemRequestsResponse;
import in.drarovia.quickinsure.model.rewards.TravelPlansListResponse;
import in.drarovia.quickinsure.model.rewards.TrpTransactionRequest;
import in.drarovia.quickinsure.model.rewards.UpdateInstantRedemptionRequest;
import in.drarovia.quickinsure.model.shop.ShopIndexListResponse;
import in.drarovia.quickinsure.model.signup.CitiesResponse;
import in.drarovia.quickinsure.model.signup.City;
import in.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse;
import in.drarovia.quickinsure.model.singleTodo.TodoDTOListResponse;
import in.drarovia.quickinsure.model.singleTodo.TodoMetadataResponse;
import in.drarovia.quickinsure.model.stardeals.DealEngineHistoryResponse;
import in.drarovia.quickinsure.model.stardeals.DealEngineTypeJulyResponse;
import in.drarovia.quickinsure.model.stardeals.GetDealFilterRequest;
import in.drarovia.quickinsure.model.tnc.InstantRedemptionOptionsResponse;
import in.drarovia.quickinsure.model.travel.TravelInsuranceParams;
import in.drarovia.quickinsure.model.travel.ViewTravelQuotation;
import in.drarovia.quickinsure.model.user.AgreementRequest;
import in.drarovia.quickinsure.model.user.AlternateMobileRequest;
import in.drarovia.quickinsure.model.user.ChartResponse;
import in.drarovia.quickinsure.model.user.Data;
import in.drarovia.quickinsure.model.user.FeedbackFormListResponse;
import in.drarovia.quickinsure.model.user.LoginResponse;
import in.drarovia.quickinsure.model.user.MarkSurveyBody;
import in.drarovia.quickinsure.model.user.PreferredLanguageRequest;
import in.drarovia.quickinsure.model.user.ProfileRequestData;
import in.drarovia.quickinsure.model.user.User;
import in.drarovia.quickinsure.model.vehicleinfo.CarData;
import in.drarovia.quickinsure.model.vehicleinfo.DataRequest;
import in.drarovia.quickinsure.model.video.LocalVideoDTO;
import in.drarovia.quickinsure.v2.models.common.CallListResponseV2;
import in.drarovia.quickinsure.v2.models.common.ClaimLeadRequest;
import in.drarovia.quickinsure.v2.models.common.CommonResponseV2;
import in.drarovia.quickinsure.v2.models.common.StringListResponse;
import in.drarovia.quickinsure.v2.models.common.SubmitResponseV2;
import in.drarovia.quickinsure.v2.models.common.VehicleInfoRequestV2;
import in.drarovia.quickinsure.v2.models.common.VendorDataResponseV2;
import in.drarovia.quickinsure.v2.models.comprehensive.BulkDealDataResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.CarMakeListResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveCommonResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveGenericRenewalsResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveIndexResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveProposalEditResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveShowDetailsResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.ComprehensiveVehicleDetailResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.CreateComprehensiveQuotationResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.FinanciersListResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.FuelListResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.InspectionDetailsResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.MakeListResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.QuotationEditResponse;
import in.drarovia.quickinsure.v2.models.comprehensive.SearchResponseV2;
import in.drarovia.quickinsure.v2.models.comprehensive.VehicleInfoResponse;
import in.drarovia.quickinsure.v2.models.drawer.FetchReportResponse;
import in.drarovia.quickinsure.v2.models.drawer.KCenterSlideResponse;
import in.drarovia.quickinsure.v2.models.drawer.NormalResponseV2;
import in.drarovia.quickinsure.v2.models.drawer.NotificationListResponseV2;
import in.drarovia.quickinsure.v2.models.drawer.ReferCommonResponse;
import in.drarovia.quickinsure.v2.models.drawer.ReferralDataResponseV2;
import in.drarovia.quickinsure.v2.models.drawer.RewardCouponResponseV2;
import in.drarovia.quickinsure.v2.models.drawer.claimsuppport.ClaimSupportResponseV2;
import in.drarovia.quickinsure.v2.models.drawer.endorsements.EndorsementDetailsResponse;
import in.drarovia.quickinsure.v2.models.drawer.endorsements.EndorsementIndexListResponse;
import in.drarovia.quickinsure.v2.models.drawer.promotions.PromotionsResponse;
import in.drarovia.quickinsure.v2.models.drawer.reward_history.RewardPointResponseV2;
import in.drarovia.quickinsure.v2.models.drawer.stardeals.DealsDataList;
import in.drarovia.quickinsure.v2.models.drawer.tutorials.TutorialResponse;
import in.drarovia.quickinsure.v2.models.emi.ESSubmitResponseV2;
import in.drarovia.quickinsure.v2.models.health.HealthConstantsV2Data;
import in.drarovia.quickinsure.v2.models.health.HealthInsuranceV2;
import in.drarovia.quickinsure.v2.models.health.HealthVendorDataResponseV2;
import in.drarovia.quickinsure.v2.models.health.HealthViewQuotesV2;
import in.drarovia.quickinsure.v2.models.health.PEDConstantsV2;
import in.drarovia.quickinsure.v2.models.health.QuestionsResponse;
import in.drarovia.quickinsure.v2.models.pa.PersonalAccidentBase;
import in.drarovia.quickinsure.v2.models.stardeals.DealsHistoryResponse;
import in.drarovia.quickinsure.v2.models.thirdparty.TPQuotationSearchResponse;
import in.drarovia.quickinsure.v2.models.thirdparty.TpQuotationListResponse;
import in.drarovia.quickinsure.v2.models.travel.TravelProposalResponse;
import in.drarovia.quickinsure.v2.models.travel.TravelVendorDataResponseV2;
import in.drarovia.quickinsure.v2.models.travel.UpdateTravelQuotationResponse;
import in.drarovia.quickinsure.v2.models.user.AlertsListResponse;
import in.drarovia.quickinsure.v2.models.user.BankAccountDetailRequest;
import in.drarovia.quickinsure.v2.models.user.FreshAuthTokenResponse;
import in.drarovia.quickinsure.v2.viewmodels.health.HealthQuotesResponse;

import java.util.ArrayList;
import com.google.gson.JsonObject;

public interface QuickInsureApi {

    /**
     * Posts the Data body to create a registration. The LoginResponse comes back inside Response,
     * so a rejected sign-up shows up as a non-2xx code with a null body(), and any details are
     * only in errorBody(). Callers that omit Accept go through signUpUser$default.
     */
    @POST("/api/registrations")
    Object signUpUser(@Body Data data, @Header("Accept") String accept, Continuation<? super Response<LoginResponse>> continuation);

    /**
     * Despite the get in its name, this sends a PATCH carrying the Data body to /api/users/{id}.
     * updateLanguage-style calls share this path: updateUserLanguage and updateUserAlternateMobile
     * hit the same route and differ only in body type and in whether an Accept value is passed.
     * All three parse the reply as CommonResponseBase.
     */
    @PATCH("/api/users/{id}")
    Object getUserPosDetails(@Path("id") String id, @Body Data data, @Header("Accept") String accept, Continuation<? super Response<CommonResponseBase>> continuation);

    /**
     * Declares no Accept parameter, so this PATCH goes out without an Accept header from this
     * method. The body is only what PreferredLanguageRequest serializes.
     */
    @PATCH("/api/users/{id}")
    Object updateUserLanguage(@Path("id") String id, @Body PreferredLanguageRequest preferredLanguageRequest, Continuation<? super Response<CommonResponseBase>> continuation);

    /**
     * Mixes a query string with a JSON body: mobile, offer_type, user_action and reward_points go
     * in the URL, and Data goes in the body. The boxed rewardPoints and the two Strings are
     * dropped from the URL when null. For example, mobile "m" with only rewardPoints 50 set gives
     * /api/registrations/send_otp?mobile=m&reward_points=50.
     */
    @POST("/api/registrations/send_otp")
    Object getOtp(@Query("mobile") String mobile, @Body Data data, @Query("offer_type") String offerType, @Query("user_action") String userAction, @Query("reward_points") Integer rewardPoints, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Posts to /api/resend_otp, not the /api/registrations/resend_otp used by resendOtp(Data,
     * ...), although both send Data and parse LoginResponse. Choosing between them selects a
     * different server route.
     */
    @POST("/api/resend_otp")
    Object resendOtpForEarlySalary(@Body Data data, @Header("Accept") String accept, Continuation<? super Response<LoginResponse>> continuation);

    /**
     * Posts the Data body to the registration OTP check and parses the result as LoginResponse,
     * the same type sign-up and login return.
     */
    @POST("/api/registrations/verify_otp")
    Object verifyUser(@Body Data data, @Header("Accept") String accept, Continuation<? super Response<LoginResponse>> continuation);

    /**
     * Overloads resendOtp by parameter types. This form puts mobile, email and proposal_type in
     * the query of /api/resend_customer_otp and sends no body; the Data form posts a body to
     * /api/registrations/resend_otp. A null email is left out of the URL.
     */
    @POST("/api/resend_customer_otp")
    Object resendOtp(@Query("mobile") String mobile, @Query("email") String email, @Query("proposal_type") String proposalType, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Despite its name, this POSTs a new quotation built from CreateQuotationRequest and parses
     * the reply as CreateComprehensiveQuotationResponse. updateQuotation sends the same body type
     * with PUT to the quotation's own path and returns the same type.
     */
    @POST("/api/quotations")
    Object getQuotation(@Body CreateQuotationRequest createQuotationRequest, @Header("Accept") String accept, Continuation<? super Response<CreateComprehensiveQuotationResponse>> continuation);

    /**
     * Creates a health quotation by POST and reads the reply only as the generic CommonResponseV2.
     * updateHealthQuotation later sends the same HealthViewQuotesRequest body with PUT to
     * /api/health_quotations/{quotation_id}.
     */
    @POST("/api/health_quotations")
    Object submitHealthViewQuote(@Body HealthViewQuotesRequest healthViewQuotesRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * POSTs a ViewTravelQuotation to create a travel quotation. updateTravelQuotation reuses the
     * same body type but with PATCH, not PUT, on the quotation's path.
     */
    @POST("/api/travel_quotations")
    Object createTravelQuotation(@Body ViewTravelQuotation viewTravelQuotation, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * PATCH rather than PUT, unlike the health, life and personal accident quotation updates.
     * quotation_id must be non-null or Retrofit throws before sending.
     */
    @PATCH("/api/travel_quotations/{quotation_id}")
    Object updateTravelQuotation(@Path("quotation_id") String quotationId, @Body ViewTravelQuotation viewTravelQuotation, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Parses the body only as Object, so callers receive whatever untyped structure the configured
     * converter produces and must inspect it at runtime. No Accept parameter is declared.
     * sum_insured, quote_version and ptoken are each omitted from the URL when null.
     */
    @GET("/api/travel_quotations/{quotation_id}/quotes")
    Object getTravelQuotes(@Path("quotation_id") String quotationId, @Query("sum_insured") String sumInsured, @Query("quote_version") String quoteVersion, @Query("ptoken") String ptoken, Continuation<? super Response<Object>> continuation);

    /**
     * Same Data body and LoginResponse as verifyUser, but posted to the resend route under
     * /api/registrations; it is the Data overload of resendOtp.
     */
    @POST("/api/registrations/resend_otp")
    Object resendOtp(@Body Data data, @Header("Accept") String accept, Continuation<? super Response<LoginResponse>> continuation);

    /**
     * Same path as fetchVendorQuotes but adds ptoken, policy_type and a primitive insurance_type.
     * insurance_type is always written into the query, as insurance_type=0 when the caller passes
     * 0. The body is untyped Object.
     */
    @GET("/api/quotations/{id}/quotes")
    Object fetchVendorQuotesForInsuranceType(@Path("id") String id, @Query("quote_version") String quoteVersion, @Query("ptoken") String ptoken, @Query("policy_type") String policyType, @Query("insurance_type") int insuranceType, @Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    /**
     * Only quote_version and Accept vary here. A null quoteVersion drops the parameter entirely
     * rather than sending an empty value, giving a bare /api/quotations/{id}/quotes.
     */
    @GET("/api/quotations/{id}/quotes")
    Object fetchVendorQuotes(@Path("id") String id, @Query("quote_version") String quoteVersion, @Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    /**
     * PATCHes the chosen vendor quote onto the quotation identified by id, with an
     * UpdateVendorDetail body. The reply is the generic CommonResponseV2, so any refreshed quote
     * must be fetched separately.
     */
    @PATCH("/api/quotations/{id}/update_vendor_quote")
    Object updateSelectedQuote(@Path("id") String id, @Body UpdateVendorDetail updateVendorDetail, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Despite the get in its name, this is a POST whose Quotation body carries the inputs to
     * revise; quote_version goes in the URL and the reply is untyped Object.
     * getReCalculatedPremium posts the same body type to /recalculate but parses a typed
     * QuoteListPrivateCarResponse.
     */
    @POST("/api/quotations/{quotation_id}/revised_quote")
    Object getRevisedQuote(@Path("quotation_id") String quotationId, @Query("quote_version") String quoteVersion, @Body Quotation quotation, @Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    /**
     * Shares /api/quotations with getTpQuotations. This one filters by car_type and status, each
     * omitted when null, and parses ComprehensiveIndexResponse; it passes no Accept header.
     */
    @GET("/api/quotations")
    Object getQuotations(@Query("car_type") String carType, @Query("status") String status, Continuation<? super Response<ComprehensiveIndexResponse>> continuation);

    /**
     * Loads a quotation for editing into QuotationEditResponse.
     * getQuotationEditDataForInsuranceType hits the same path with policy_type and insurance_type
     * added to the query.
     */
    @GET("/api/quotations/{quotation_id}/edit")
    Object getQuotationEditData(@Path("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<QuotationEditResponse>> continuation);

    /**
     * call_id fills the proposals path. insurance_type and policy_type are Strings here, so null
     * drops them, unlike the primitive int insurance_type on other methods, which is always sent.
     */
    @GET("/api/proposals/{call_id}/edit")
    Object getComprehensiveEditDataList(@Path("call_id") String callId, @Query("insurance_type") String insuranceType, @Query("policy_type") String policyType, @Header("Accept") String accept, Continuation<? super Response<ComprehensiveProposalEditResponse>> continuation);

    /**
     * Lists proposals filtered by String insurance_type and car_type.
     * fetchBusinessListForInsuranceType reads the same path with a primitive int insurance_type
     * and a different response type.
     */
    @GET("/api/proposals")
    Object fetchBusinessList(@Query("insurance_type") String insuranceType, @Query("car_type") String carType, @Header("Accept") String accept, Continuation<? super Response<ComprehensiveIndexResponse>> continuation);

    /**
     * The whole path segment comes from the caller. Retrofit percent-encodes it, so a value
     * containing "/" becomes %2F and stays one segment rather than reaching a nested route.
     * getComprehensiveRenewalDetails is the same request plus an insurance_type query.
     */
    @GET("/api/proposals/{path}")
    Object getComprehensiveDetails(@Path("path") String path, @Header("Accept") String accept, Continuation<? super Response<ComprehensiveShowDetailsResponse>> continuation);

    /**
     * Identical to getComprehensiveDetails except for the optional insurance_type query, which a
     * null value omits; both parse ComprehensiveShowDetailsResponse.
     */
    @GET("/api/proposals/{path}")
    Object getComprehensiveRenewalDetails(@Path("path") String path, @Query("insurance_type") String insuranceType, @Header("Accept") String accept, Continuation<? super Response<ComprehensiveShowDetailsResponse>> continuation);

    /**
     * page and expired are boxed, so passing null leaves them out of the URL instead of sending 0
     * or false. category and policy_type likewise drop when null, so an all-null call is a bare
     * /api/renewals.
     */
    @GET("/api/renewals")
    Object getRenewals(@Query("category") String category, @Query("page") Integer page, @Query("expired") Boolean expired, @Query("policy_type") String policyType, Continuation<? super Response<ComprehensiveGenericRenewalsResponse>> continuation);

    @PUT("/api/renewals/{id}/cancel")
    Object cancelRenewal(@Path("id") String id, @Query("product") String product, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * GET on a comprehensive proposal's renewal payment route. Health and personal accident
     * proposals have matching routes under their own prefixes (getPolicyRenewalPaymentRequest and
     * getPaPolicyRenewalPaymentRequest), and all of them parse CommonResponseV2.
     */
    @GET("/api/proposals/{proposal_id}/policy_renewal_payment_request")
    Object getComprehensivePolicyRenewalPaymentRequest(@Path("proposal_id") String proposalId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Reads /api/proposals like fetchBusinessList but parses the list as
     * TPQuotationSearchResponse. insurance_type is a primitive int and so is always sent;
     * policy_type is dropped when null.
     */
    @GET("/api/proposals")
    Object fetchBusinessListForInsuranceType(@Query("policy_type") String policyType, @Query("insurance_type") int insuranceType, @Header("Accept") String accept, Continuation<? super Response<TPQuotationSearchResponse>> continuation);

    /**
     * Same path as getQuotations, with policy_type, a primitive insurance_type and status. The
     * reply type is TpQuotationListResponse, and there is no Accept parameter.
     */
    @GET("/api/quotations")
    Object getTpQuotations(@Query("policy_type") String policyType, @Query("insurance_type") int insuranceType, @Query("status") String status, Continuation<? super Response<TpQuotationListResponse>> continuation);

    /**
     * product_slug is spliced into the middle of a path segment, so slug "shop" posts to
     * /api/shop_quotations, the route getShopQuotations reads. Body and reply are raw Gson
     * JsonObject, so no model class checks the fields; the caller builds and reads them by key.
     */
    @POST("/api/{product_slug}_quotations")
    Object createProductQuotation(@Path("product_slug") String productSlug, @Body JsonObject body, Continuation<? super Response<JsonObject>> continuation);

    /**
     * Same route as getQuotationEditData with policy_type and a primitive insurance_type added;
     * both parse QuotationEditResponse.
     */
    @GET("/api/quotations/{quotation_id}/edit")
    Object getQuotationEditDataForInsuranceType(@Path("quotation_id") String quotationId, @Query("policy_type") String policyType, @Query("insurance_type") int insuranceType, @Header("Accept") String accept, Continuation<? super Response<QuotationEditResponse>> continuation);

    /**
     * Uses PUT and keeps the trailing slash after quotation_id exactly as written, so the URL ends
     * in "/". createProductQuotation's path has no id and no trailing slash.
     */
    @PUT("/api/{product_slug}_quotations/{quotation_id}/")
    Object updateProductQuotation(@Path("product_slug") String productSlug, @Path("quotation_id") String quotationId, @Body JsonObject body, Continuation<? super Response<JsonObject>> continuation);

    /**
     * DELETE with no body; the slug and quotation_id in the path are the whole request. The
     * slug-based family archives through mark_archived like the fixed-product quotation deletes.
     */
    @DELETE("/api/{product_slug}_quotations/{quotation_id}/mark_archived")
    Object archiveProductQuotation(@Path("product_slug") String productSlug, @Path("quotation_id") String quotationId, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Lists a product's quotations by slug. A null status is left out, and the reply shares
     * DynamicCallListResponse with the dynamic quotes, proposals and quotation search calls.
     */
    @GET("/api/{product_slug}_quotations")
    Object getProductQuotations(@Path("product_slug") String productSlug, @Query("status") String status, Continuation<? super Response<DynamicCallListResponse>> continuation);

    /**
     * Posts the raw JsonObject to the submit route of the quotation named by slug and id. A null
     * body makes Retrofit throw IllegalArgumentException before anything is sent.
     */
    @POST("/api/{product_slug}_quotations/{quotation_id}/submit")
    Object submitProductQuotation(@Path("product_slug") String productSlug, @Path("quotation_id") String quotationId, @Body JsonObject body, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Shares one vendor's quote, chosen by vendor_detail_id. shareProductQuoteComparison passes
     * several ids together in a single vendor_detail_ids String.
     */
    @GET("/api/{product_slug}_quotations/{quotation_id}/share_quote")
    Object shareProductQuote(@Path("product_slug") String productSlug, @Path("quotation_id") String quotationId, @Query("vendor_detail_id") String vendorDetailId, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * vendor_detail_ids is a single String, so combining several ids into it happens in the caller
     * before this call. Retrofit only percent-encodes the value it is given.
     */
    @GET("/api/{product_slug}_quotations/{quotation_id}/share_quote_comparison")
    Object shareProductQuoteComparison(@Path("product_slug") String productSlug, @Path("quotation_id") String quotationId, @Query("vendor_detail_ids") String vendorDetailIds, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Fetches the quotes of a slug-named quotation into DynamicCallListResponse. There are no
     * quote_version, ptoken or Accept parameters, unlike the fixed-product quote calls.
     */
    @GET("/api/{product_slug}_quotations/{quotation_id}/quotes")
    Object getDynamicQuotes(@Path("product_slug") String productSlug, @Path("quotation_id") String quotationId, Continuation<? super Response<DynamicCallListResponse>> continuation);

    @GET("/api/{product_slug}_proposals")
    Object getDynamicProposals(@Path("product_slug") String productSlug, Continuation<? super Response<DynamicCallListResponse>> continuation);

    /**
     * Five methods post a SearchRequest to /api/search/proposals: searchProposals,
     * searchPAProposal, searchPAProposalV2, searchProposal and searchTpProposal. They differ only
     * in whether Accept is passed and in the class the reply is parsed into. This one uses
     * DynamicCallListResponse and has no Accept.
     */
    @POST("/api/search/proposals")
    Object searchProposals(@Body SearchRequest searchRequest, Continuation<? super Response<DynamicCallListResponse>> continuation);

    /**
     * Parses into CallListResponseV2. searchPAProposalV2 has the identical signature, route and
     * reply type, and both helpers default Accept to "version/1".
     */
    @POST("/api/search/proposals")
    Object searchPAProposal(@Body SearchRequest searchRequest, @Header("Accept") String accept, Continuation<? super Response<CallListResponseV2>> continuation);

    @POST("/api/search/proposals")
    Object searchPAProposalV2(@Body SearchRequest searchRequest, @Header("Accept") String accept, Continuation<? super Response<CallListResponseV2>> continuation);

    /**
     * /api/search/quotations is also shared by five methods: searchTravelQuotation,
     * searchQuotation, searchPAQuotation, searchQuotationsDynamic and searchTpQuotation. Each
     * reads the reply into its own type; this one uses CallListResponseV2.
     */
    @POST("/api/search/quotations")
    Object searchTravelQuotation(@Body SearchRequest searchRequest, @Header("Accept") String accept, Continuation<? super Response<CallListResponseV2>> continuation);

    /**
     * The only quotation search that reads the reply as SearchResponseV2.
     */
    @POST("/api/search/quotations")
    Object searchQuotation(@Body SearchRequest searchRequest, @Header("Accept") String accept, Continuation<? super Response<SearchResponseV2>> continuation);

    @POST("/api/search/quotations")
    Object searchPAQuotation(@Body SearchRequest searchRequest, @Header("Accept") String accept, Continuation<? super Response<CallListResponseV2>> continuation);

    /**
     * The one quotation search with no Accept parameter. Its reply type matches the other
     * slug-based calls, getProductQuotations and getDynamicQuotes.
     */
    @POST("/api/search/quotations")
    Object searchQuotationsDynamic(@Body SearchRequest searchRequest, Continuation<? super Response<DynamicCallListResponse>> continuation);

    /**
     * Parses the quotation search as TPQuotationSearchResponse, the same type
     * fetchBusinessListForInsuranceType uses for its proposal list.
     */
    @POST("/api/search/quotations")
    Object searchTpQuotation(@Body SearchRequest searchRequest, @Header("Accept") String accept, Continuation<? super Response<TPQuotationSearchResponse>> continuation);

    /**
     * Parses proposal search results into ComprehensiveIndexResponse, the type getQuotations and
     * fetchBusinessList also return.
     */
    @POST("/api/search/proposals")
    Object searchProposal(@Body SearchRequest searchRequest, @Header("Accept") String accept, Continuation<? super Response<ComprehensiveIndexResponse>> continuation);

    /**
     * PUT sends a full CreateQuotationRequest to the quotation's path and returns the same type as
     * getQuotation. updateComprehensiveQuotation PUTs to the same path with only a FiltersRequest
     * and no Accept.
     */
    @PUT("/api/quotations/{quotation_id}")
    Object updateQuotation(@Path("quotation_id") String quotationId, @Body CreateQuotationRequest createQuotationRequest, @Header("Accept") String accept, Continuation<? super Response<CreateComprehensiveQuotationResponse>> continuation);

    /**
     * Same route and reply type as updateQuotation, but the body is FiltersRequest, so only the
     * fields that class serializes reach the server. No Accept header is passed.
     */
    @PUT("/api/quotations/{quotation_id}")
    Object updateComprehensiveQuotation(@Path("quotation_id") String quotationId, @Body FiltersRequest filtersRequest, Continuation<? super Response<CreateComprehensiveQuotationResponse>> continuation);

    /**
     * PUTs a full HealthViewQuotesRequest to the quotation path; the body type is the one
     * submitHealthViewQuote used to create it.
     */
    @PUT("/api/health_quotations/{quotation_id}")
    Object updateHealthQuotation(@Path("quotation_id") String quotationId, @Body HealthViewQuotesRequest healthViewQuotesRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * PUTs the CreatePAQuotationRequest again to the quotation path. The same body type also
     * creates the quotation, submits the proposal and updates the proposal.
     */
    @PUT("/api/personal_accident_quotations/{quotation_id}")
    Object updatePAQuotation(@Path("quotation_id") String quotationId, @Body CreatePAQuotationRequest createPAQuotationRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Despite the update in its name, this POSTs to the quotation's submit route.
     * validateQuotationProposal posts the same body to /validate, and both replies are untyped
     * Object. This method's helper defaults Accept to "version/2", while the validate helper uses
     * "version/1".
     */
    @POST("/api/quotations/{quotation_id}/submit")
    Object updateQuotationProposal(@Path("quotation_id") String quotationId, @Body CreateQuotationRequest createQuotationRequest, @Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    @POST("/api/quotations/{quotation_id}/validate")
    Object validateQuotationProposal(@Path("quotation_id") String quotationId, @Body CreateQuotationRequest createQuotationRequest, @Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    /**
     * Archives rather than removes: it is a DELETE on mark_archived. The same pattern appears for
     * health, travel, personal accident and slug-based quotations.
     */
    @DELETE("/api/quotations/{quotation_id}/mark_archived")
    Object deleteQuotation(@Path("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL's own path
     * rather than from the host root. With a base URL that is just the host and "/", both forms
     * give the same URL. This is the DELETE counterpart of createHotlineQuery's POST.
     */
    @DELETE("api/quotations/{quotation_id}/hotline")
    Object deleteQuotationHotline(@Path("quotation_id") String quotationId, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * PUT with a full CreateQuotationRequest body, the same class getQuotation and the submit
     * route use. No Accept is passed, and the reply is CommonResponseV2.
     */
    @PUT("/api/quotations/{quotation_id}/upload_documents")
    Object uploadQuotationDocuments(@Path("quotation_id") String quotationId, @Body CreateQuotationRequest createQuotationRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * The reply body is parsed into APIError even on a 2xx status, so callers read the outcome
     * from that class rather than from a common response type.
     */
    @POST("/api/quotations/{quotation_id}/create_qticket")
    Object createQticket(@Path("quotation_id") String quotationId, @Body QticketRequest qticketRequest, Continuation<? super Response<APIError>> continuation);

    /**
     * Fetches InsuranceConstantData. version goes in the query and is dropped when null.
     * fetchDropdownData$default fills only Accept, never version.
     */
    @GET("/api/constants")
    Object fetchDropdownData(@Query("version") String version, @Header("Accept") String accept, Continuation<? super Response<InsuranceConstantData>> continuation);

    /**
     * POSTs a VehicleInfoRequestV2 and parses VehicleInfoResponse. fetchVehicleDetails is a
     * separate GET that takes registration_number as a query instead.
     */
    @POST("/api/vehicle_info")
    Object getVehicleInfo(@Body VehicleInfoRequestV2 vehicleInfoRequestV2, @Header("Accept") String accept, Continuation<? super Response<VehicleInfoResponse>> continuation);

    /**
     * Posts DataRequest to the suggest route and parses CarMakeListResponse. getMakeList reaches a
     * different route with GET and query filters.
     */
    @POST("/api/suggest")
    Object getCarMake(@Body DataRequest dataRequest, @Header("Accept") String accept, Continuation<? super Response<CarMakeListResponse>> continuation);

    /**
     * Uses POST with StateRequest in the body to choose the state. getStates, by contrast, is a
     * GET whose reply is parsed directly into a list.
     */
    @POST("/api/cities")
    Object getCityList(@Body StateRequest stateRequest, @Header("Accept") String accept, Continuation<? super Response<CitiesResponse>> continuation);

    /**
     * Has no parameters at all and reuses LoginResponse, the type returned by sign-up, OTP checks,
     * login and bank detail updates.
     */
    @GET("/api/registrations/user_profile")
    Object getUserProfile(Continuation<? super Response<LoginResponse>> continuation);

    /**
     * Third method on PATCH /api/users/{id}; only the AlternateMobileRequest body and the Accept
     * value distinguish it from the other two.
     */
    @PATCH("/api/users/{id}")
    Object updateUserAlternateMobile(@Path("id") String id, @Body AlternateMobileRequest alternateMobileRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseBase>> continuation);

    /**
     * The pincode is sent as a query String, so leading zeros survive as typed. A null pincode
     * drops the parameter. The reply is PincodeFetchDetailsResponse.
     */
    @GET("/api/pincodes")
    Object getStateForPincode(@Query("pincode") String pincode, @Header("Accept") String accept, Continuation<? super Response<PincodeFetchDetailsResponse>> continuation);

    /**
     * Unlike most calls, the reply is a bare JSON array parsed straight into ArrayList<City>, with
     * no wrapper object and no query or header.
     */
    @GET("/api/states")
    Object getStates(Continuation<? super Response<ArrayList<City>>> continuation);

    /**
     * Health and life share the same RequestOfflineQuoteRequest body and SubmitResponseV2 reply,
     * differing only in the quotation prefix of the path.
     */
    @POST("/api/health_quotations/{quotation_id}/request_offline_quote")
    Object requestHealthOfflineQuote(@Path("quotation_id") String quotationId, @Body RequestOfflineQuoteRequest requestOfflineQuoteRequest, Continuation<? super Response<SubmitResponseV2>> continuation);

    @POST("/api/life_quotations/{quotation_id}/request_offline_quote")
    Object requestLifeOfflineQuote(@Path("quotation_id") String quotationId, @Body RequestOfflineQuoteRequest requestOfflineQuoteRequest, Continuation<? super Response<SubmitResponseV2>> continuation);

    /**
     * POSTs GetAreaBodyRequest and expects a bare JSON array of strings, parsed into
     * ArrayList<String>.
     */
    @POST("/api/areas")
    Object getAreaList(@Body GetAreaBodyRequest getAreaBodyRequest, @Header("Accept") String accept, Continuation<? super Response<ArrayList<String>>> continuation);

    /**
     * Shares a single vendor's comprehensive quote. plan_term and covers are optional Strings
     * dropped when null, and insurance_vendor_id picks the vendor.
     */
    @GET("/api/quotations/{quotation_id}/share_quote")
    Object getIndividualVendorPdfRequest(@Path("quotation_id") String quotationId, @Query("insurance_vendor_id") String insuranceVendorId, @Query("plan_term") String planTerm, @Query("covers") String covers, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * ref_ids is one String, so combining several refs is done by the caller. plan_term is dropped
     * when null, leaving a plain comparison request on this path.
     */
    @GET("/api/quotations/{quotation_id}/share_quote_comparison")
    Object getOnlineQuoteComparisionPdfRequestForPlanTerm(@Path("quotation_id") String quotationId, @Query("ref_ids") String refIds, @Query("plan_term") String planTerm, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Sends every field as a query parameter with no body. /api/send_otp is also used by
     * getOtpForEMi with only proposal_type and proposal_id. A null email, proposal_type or
     * proposal_id drops that key from the URL.
     */
    @POST("/api/send_otp")
    Object getOtpGeneric(@Query("mobile") String mobile, @Query("email") String email, @Query("proposal_type") String proposalType, @Query("proposal_id") String proposalId, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * verifyEmIOtp and verifyOtpGeneric both POST only query parameters to /api/verify_otp. This
     * one sends proposal_type, proposal_id and code plus an Accept header; the other adds mobile
     * and email and sends no Accept.
     */
    @POST("/api/verify_otp")
    Object verifyEmIOtp(@Query("proposal_type") String proposalType, @Query("proposal_id") String proposalId, @Query("code") String code, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * code comes first in the query, then mobile, email, proposal_type and proposal_id. For
     * example, code "1" and mobile "m" with the rest null gives ?code=1&mobile=m.
     */
    @POST("/api/verify_otp")
    Object verifyOtpGeneric(@Query("code") String code, @Query("mobile") String mobile, @Query("email") String email, @Query("proposal_type") String proposalType, @Query("proposal_id") String proposalId, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Requests an OTP keyed only by proposal_type and proposal_id, without mobile or email, on the
     * same route as getOtpGeneric.
     */
    @POST("/api/send_otp")
    Object getOtpForEMi(@Query("proposal_type") String proposalType, @Query("proposal_id") String proposalId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * All four filters are optional Strings, each left out when null. For example, only carType
     * "c" set gives /api/make_list?car_type=c. The route differs from getCarMake's POST.
     */
    @GET("/api/make_list")
    Object getMakeList(@Query("car_type") String carType, @Query("category") String category, @Query("sub_category") String subCategory, @Query("gvw_range") String gvwRange, Continuation<? super Response<MakeListResponse>> continuation);

    /**
     * Personal accident counterpart of the quote comparison share. ref_ids is a single String
     * already combined by the caller.
     */
    @GET("/api/personal_accident_quotations/{quotation_id}/share_quote_comparison")
    Object getPAQuoteComparisionPdfRequest(@Path("quotation_id") String quotationId, @Query("ref_ids") String refIds, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Lists offline products of a health quotation, narrowed by vendor_id; a null vendor_id drops
     * the filter from the URL.
     */
    @GET("/api/health_quotations/{quotation_id}/offline_products")
    Object getHealthOfflineProducts(@Path("quotation_id") String quotationId, @Query("vendor_id") String vendorId, Continuation<? super Response<HealthOfflineProductResponse>> continuation);

    /**
     * Reads the offline_vendors list of a health quotation into HealthInsurerListResponse; only
     * the quotation id is sent.
     */
    @GET("/api/health_quotations/{quotation_id}/offline_vendors")
    Object getHealthOfflineVendors(@Path("quotation_id") String quotationId, Continuation<? super Response<HealthInsurerListResponse>> continuation);

    /**
     * Reads product_addons for one product_id of a health quotation; a null productId sends the
     * request without that key.
     */
    @GET("/api/health_quotations/{quotation_id}/product_addons")
    Object getHealthProductAddons(@Path("quotation_id") String quotationId, @Query("product_id") String productId, Continuation<? super Response<HealthProductAddonsResponse>> continuation);

    /**
     * getHealthQuotes and getHealthOfflineQuotes take the same parameters and parse the same
     * HealthQuotesResponse, differing only in the quotes or offline_quotes route. Their helpers
     * both default Accept to "version/1".
     */
    @GET("/api/health_quotations/{quotation_id}/quotes")
    Object getHealthQuotes(@Path("quotation_id") String quotationId, @Query("quote_version") String quoteVersion, @Query("ptoken") String ptoken, @Header("Accept") String accept, Continuation<? super Response<HealthQuotesResponse>> continuation);

    @GET("/api/health_quotations/{quotation_id}/offline_quotes")
    Object getHealthOfflineQuotes(@Path("quotation_id") String quotationId, @Query("quote_version") String quoteVersion, @Query("ptoken") String ptoken, @Header("Accept") String accept, Continuation<? super Response<HealthQuotesResponse>> continuation);

    /**
     * Posts HotlineQueryRequest to the quotation's hotline route; deleteQuotationHotline sends
     * DELETE to a hotline route spelled without the leading slash.
     */
    @POST("/api/quotations/{quotation_id}/hotline")
    Object createHotlineQuery(@Path("quotation_id") String quotationId, @Body HotlineQueryRequest hotlineQueryRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Both product_type and status are dropped when null; the list parses into CallListResponseV2
     * like the travel and personal accident quotation lists.
     */
    @GET("/api/health_quotations")
    Object getHealthQuotations(@Query("product_type") String productType, @Query("status") String status, Continuation<? super Response<CallListResponseV2>> continuation);

    @DELETE("/api/health_quotations/{quotation_id}/mark_archived")
    Object deleteHealthQuotation(@Path("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Edit data for a health quotation arrives as HealthViewQuotesV2, a different class from the
     * HealthViewQuotesRequest sent when updating.
     */
    @GET("/api/health_quotations/{quotation_id}/edit")
    Object getHealthQuotationEditData(@Path("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<HealthViewQuotesV2>> continuation);

    /**
     * The path variable here is quotation_id, while updateHealthProposal uses insurance_id on
     * /api/health_proposals/{id}. Submission posts against the quotation; later edits PUT against
     * the proposal.
     */
    @POST("/api/health_proposals/{quotation_id}/submit")
    Object submitHealthProposal(@Path("quotation_id") String quotationId, @Body HealthProposalRequest healthProposalRequest, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    @PUT("/api/health_proposals/{insurance_id}")
    Object updateHealthProposal(@Path("insurance_id") String insuranceId, @Body HealthProposalRequest healthProposalRequest, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    /**
     * A GET that returns SubmitResponseV2 for a life proposal's payment link, with no Accept or
     * query values.
     */
    @GET("/api/life_proposals/{insurance_id}/request_payment_link")
    Object getLifeSubmitPaymentLink(@Path("insurance_id") String insuranceId, Continuation<? super Response<SubmitResponseV2>> continuation);

    @GET("/api/health_proposals")
    Object getHealthProposals(@Query("product_type") String productType, Continuation<? super Response<CallListResponseV2>> continuation);

    /**
     * Although named send, this is a GET that passes the proposal id and response_type as query
     * values. response_type is a primitive int and so is always sent.
     */
    @GET("/api/health_proposals/pay_now")
    Object sendPaymentRequestHealthInsurance(@Query("id") String id, @Query("response_type") int responseType, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    @GET("/api/travel_quotations")
    Object getTravelQuotations(@Query("status") String status, Continuation<? super Response<CallListResponseV2>> continuation);

    /**
     * Travel quotation edit data returned as untyped Object. editQuotationFor reads
     * /api/travel_quotations/{id}/ with a trailing slash into the typed
     * UpdateTravelQuotationResponse.
     */
    @GET("/api/travel_quotations/{quotation_id}/edit")
    Object getQuotationEdit(@Path("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    /**
     * status and term filters are Strings and each is omitted when null.
     */
    @GET("/api/life_quotations")
    Object getLifeQuotations(@Query("status") String status, @Query("term") String term, Continuation<? super Response<LifeQuotationsListResponse>> continuation);

    @DELETE("/api/travel_quotations/{quotation_id}/mark_archived")
    Object deleteTravelQuotation(@Path("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * No Accept parameter. updateLifeQuotation PUTs the same body type to the quotation's path,
     * and submitLifeProposal POSTs it to /submit.
     */
    @POST("/api/life_quotations")
    Object createLifeQuotation(@Body CreateLifeQuotationRequest createLifeQuotationRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * page and limit are primitive ints and are always sent. For example, page 2 and limit 20 give
     * ?page=2&limit=20, followed by term when it is not null.
     */
    @GET("/api/life_proposals")
    Object getLifeProposals(@Query("page") int page, @Query("limit") int limit, @Query("term") String term, Continuation<? super Response<LifeQuotationsListResponse>> continuation);

    @GET("/api/life_proposals/pay_now")
    Object sendPaymentRequestLifeInsurance(@Query("id") String id, @Query("response_type") int responseType, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    /**
     * Submits the life quotation with the same CreateLifeQuotationRequest used to create and
     * update it; its helper defaults Accept to "version/2".
     */
    @POST("/api/life_quotations/{quotation_id}/submit")
    Object submitLifeProposal(@Path("quotation_id") String quotationId, @Body CreateLifeQuotationRequest createLifeQuotationRequest, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    @GET("/api/life_quotations/{quotation_id}")
    Object getLifeQuotationDetails(@Path("quotation_id") String quotationId, Continuation<? super Response<LifeQuotationDetailsResponse>> continuation);

    /**
     * Reads the quotes of a life quotation, filtered by quote_version, into LifeGetQuotesResponse.
     * getLifeOfflineQuotes uses the same parameters and type on offline_quotes.
     */
    @GET("/api/life_quotations/{quotation_id}/quotes")
    Object getPeldeVikList(@Path("quotation_id") String quotationId, @Query("quote_version") String quoteVersion, Continuation<? super Response<LifeGetQuotesResponse>> continuation);

    @PUT("/api/life_quotations/{quotation_id}")
    Object updateLifeQuotation(@Path("quotation_id") String quotationId, @Body CreateLifeQuotationRequest createLifeQuotationRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/life_quotations/{quotation_id}/offline_quotes")
    Object getLifeOfflineQuotes(@Path("quotation_id") String quotationId, @Query("quote_version") String quoteVersion, Continuation<? super Response<LifeGetQuotesResponse>> continuation);

    /**
     * Fetches vendor data for one life_vendor_detail_id of the quotation; the id travels as a
     * query value, not in the path.
     */
    @GET("/api/life_quotations/{quotation_id}/vendor_data")
    Object getLifeVendorData(@Path("quotation_id") String quotationId, @Query("life_vendor_detail_id") String lifeVendorDetailId, Continuation<? super Response<LifeVendorDataResponse>> continuation);

    /**
     * POSTs the LifeAddonsRequest while quote_version and life_vendor_detail_id travel in the
     * query. fetchLifeIllustration posts the same body type without those query values and reads a
     * generic reply.
     */
    @POST("/api/life_quotations/{quotation_id}/selected_addons")
    Object selectLifeAddons(@Path("quotation_id") String quotationId, @Query("quote_version") String quoteVersion, @Query("life_vendor_detail_id") String lifeVendorDetailId, @Body LifeAddonsRequest lifeAddonsRequest, Continuation<? super Response<LifeSelectAddonResponse>> continuation);

    @POST("/api/life_quotations/{quotation_id}/fetch_illustration")
    Object fetchLifeIllustration(@Path("quotation_id") String quotationId, @Body LifeAddonsRequest lifeAddonsRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/life_proposals/{insurance_id}")
    Object getLifeInsuranceDetails(@Path("insurance_id") String insuranceId, Continuation<? super Response<LifeInsuranceDetailsResponse>> continuation);

    /**
     * All three filters are optional and dropped when null; the reply is a StringListResponse.
     */
    @GET("/api/occupations")
    Object getOccupations(@Query("vendor_id") String vendorId, @Query("product") String product, @Query("product_variant") String productVariant, Continuation<? super Response<StringListResponse>> continuation);

    @GET("/api/travel_proposals")
    Object getTravelRecordList(@Header("Accept") String accept, Continuation<? super Response<CallListResponseV2>> continuation);

    /**
     * Reads one travel proposal into TravelProposalResponse; its helper defaults Accept to
     * "version/1".
     */
    @GET("/api/travel_proposals/{proposal_id}")
    Object getTravelProposalFor(@Path("proposal_id") String proposalId, @Header("Accept") String accept, Continuation<? super Response<TravelProposalResponse>> continuation);

    /**
     * The query order is quotation_ref_id, then insurance_vendor_id. getVendorData for personal
     * accident takes the same two values in the opposite parameter order, so positional arguments
     * must be matched to each signature.
     */
    @GET("/api/travel_quotations/{travel_quotation_id}/vendor_data")
    Object getTravelVendorData(@Path("travel_quotation_id") String travelQuotationId, @Query("quotation_ref_id") String quotationRefId, @Query("insurance_vendor_id") String insuranceVendorId, @Header("Accept") String accept, Continuation<? super Response<TravelVendorDataResponseV2>> continuation);

    /**
     * Posts to /api/travel_proposals/ with a trailing slash. updateTravelProposal PUTs the same
     * body to /api/travel_proposals/{insurance_id} without one.
     */
    @POST("/api/travel_proposals/")
    Object submitTravelProposal(@Body TravelInsuranceParams travelInsuranceParams, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    @PUT("/api/travel_proposals/{insurance_id}")
    Object updateTravelProposal(@Path("insurance_id") String insuranceId, @Body TravelInsuranceParams travelInsuranceParams, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    /**
     * Its helper, like the comprehensive one, fills only Accept. The health, life and personal
     * accident pay_now helpers also default response_type to 0.
     */
    @GET("/api/travel_proposals/pay_now")
    Object sendTravelPaymentRequest(@Query("id") String id, @Query("response_type") int responseType, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    @GET("/api/tutorials")
    Object fetchYoutubeTutorials(@Header("Accept") String accept, Continuation<? super Response<TutorialResponse>> continuation);

    /**
     * version is a query value dropped when null; the reply is a single LocalVideoDTO rather than
     * a list wrapper.
     */
    @GET("/api/local_tutorials")
    Object getLocalTutorials(@Query("version") String version, Continuation<? super Response<LocalVideoDTO>> continuation);

    /**
     * The path keeps its trailing slash, and a null term is omitted, leaving a bare /api/rtos/.
     */
    @GET("/api/rtos/")
    Object getRtos(@Query("term") String term, Continuation<? super Response<RtoResponse>> continuation);

    /**
     * getQuestionsForHealthProduct and getQuestions both read /api/questions but send different
     * query keys and parse different reply types.
     */
    @GET("/api/questions")
    Object getQuestionsForHealthProduct(@Query("health_vendor_detail_id") String healthVendorDetailId, @Query("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<HealthQuestionsResponse>> continuation);

    /**
     * isOffline is a primitive boolean, so is_offline=true or is_offline=false is always present.
     * vendor_id, product_variant and product_type are dropped when null.
     */
    @GET("/api/questions")
    Object getQuestions(@Query("vendor_id") String vendorId, @Query("product_variant") String productVariant, @Query("is_offline") boolean isOffline, @Query("product_type") String productType, @Header("Accept") String accept, Continuation<? super Response<QuestionsResponse>> continuation);

    /**
     * Posts an UploadRequest and parses UploadRequestResponse; no header or query is added.
     */
    @POST("/api/request_upload")
    Object requestUpload(@Body UploadRequest uploadRequest, Continuation<? super Response<UploadRequestResponse>> continuation);

    @GET("/api/payment_transactions")
    Object getPaymentTransactions(@Query("resource_type") String resourceType, @Query("resource_id") String resourceId, Continuation<? super Response<TransactionListResponse>> continuation);

    /**
     * response_type is a primitive int and so always appears in the query next to the transaction
     * id in the path.
     */
    @GET("/api/payment_transactions/{transaction_id}")
    Object getPaymentTransaction(@Path("transaction_id") String transactionId, @Query("response_type") int responseType, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * raw_url is a query value, so Retrofit percent-encodes it and a full URL containing "?" or
     * "&" arrives as one parameter. The other three Strings are each dropped when null.
     */
    @GET("/api/get_payment_status")
    Object reportPaymentStatus(@Query("call_id") String callId, @Query("product") String product, @Query("raw_url") String rawUrl, @Query("transaction_success_date") String transactionSuccessDate, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    @POST("/api/payment_transactions/{transaction_id}/create_ticket")
    Object createPaymentTicket(@Path("transaction_id") String transactionId, @Body CreateTransactionTicketRequest createTransactionTicketRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * page is boxed, so null omits it; query is likewise optional.
     */
    @GET("/api/payment_tickets")
    Object getPaymentTickets(@Query("page") Integer page, @Query("query") String query, Continuation<? super Response<TransactionTicketListResponse>> continuation);

    /**
     * Posts EarlySalaryRequest to /api/loans and parses ESSubmitResponseV2.
     */
    @POST("/api/loans")
    Object submitESRequest(@Body EarlySalaryRequest earlySalaryRequest, @Header("Accept") String accept, Continuation<? super Response<ESSubmitResponseV2>> continuation);

    /**
     * Both survey paths end with a trailing slash that is sent as written.
     */
    @POST("/api/user_surveys/")
    Object submitUserSurvey(@Body MarkSurveyBody markSurveyBody, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * The user id goes in the user_id query rather than in the path, unlike most user routes.
     */
    @GET("/api/surveys/")
    Object getSurveys(@Query("user_id") String userId, Continuation<? super Response<FeedbackFormListResponse>> continuation);

    /**
     * page is boxed and status is a String, so either can be left out by passing null.
     */
    @GET("/api/cattle_proposals")
    Object getCattleProposals(@Query("page") Integer page, @Query("status") String status, Continuation<? super Response<CattleProposalsListResponse>> continuation);

    @PUT("/api/cattle_proposals/{proposal_id}")
    Object updateCattleProposal(@Path("proposal_id") String proposalId, @Body CattleProposalDetails cattleProposalDetails, Continuation<? super Response<CattleProposalDetailsResponse>> continuation);

    @GET("/api/cattle_proposals/{proposal_id}")
    Object getCattleProposal(@Path("proposal_id") String proposalId, Continuation<? super Response<CattleProposalDetailsResponse>> continuation);

    @POST("/api/cattle_proposals/")
    Object createCattleProposal(@Body CattleProposalDetails cattleProposalDetails, Continuation<? super Response<CattleProposalDetailsResponse>> continuation);

    /**
     * Submits with a SubmitCattleRequest body separate from the CattleProposalDetails used to
     * create and update the proposal.
     */
    @POST("/api/cattle_proposals/{proposal_id}/submit")
    Object submitCattleProposal(@Path("proposal_id") String proposalId, @Body SubmitCattleRequest submitCattleRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Adds one cattle entry under a proposal and returns CattleInfoResponse. deleteCattle removes
     * one entry by both proposal_id and cattle_id.
     */
    @POST("/api/cattle_proposals/{proposal_id}/cattles")
    Object addCattleInfo(@Path("proposal_id") String proposalId, @Body CattleInfoDTO cattleInfoDTO, Continuation<? super Response<CattleInfoResponse>> continuation);

    @DELETE("/api/cattle_proposals/{proposal_id}/cattles/{cattle_id}")
    Object deleteCattle(@Path("proposal_id") String proposalId, @Path("cattle_id") String cattleId, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * The POST and GET share /api/users/{id}/cattle_eligibility. The POST sends a
     * CattleEligibilityRequest and gets a generic response; the GET parses CattleEligibilityDTO.
     */
    @POST("/api/users/{id}/cattle_eligibility")
    Object checkCattleEligibility(@Path("id") String id, @Body CattleEligibilityRequest cattleEligibilityRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/users/{id}/cattle_eligibility")
    Object getCattleEligibility(@Path("id") String id, Continuation<? super Response<CattleEligibilityDTO>> continuation);

    /**
     * The cattle pay_now takes the proposal id in the path. The health, life, travel, personal
     * accident and comprehensive pay_now calls pass it as an id query value.
     */
    @GET("/api/cattle_proposals/{proposal_id}/pay_now")
    Object getCattlePayNow(@Path("proposal_id") String proposalId, Continuation<? super Response<SubmitResponseV2>> continuation);

    /**
     * Quotes for a cattle proposal come from the proposal route, not from a quotation route as for
     * other products.
     */
    @GET("/api/cattle_proposals/{proposal_id}/quotes")
    Object getCattleQuotes(@Path("proposal_id") String proposalId, Continuation<? super Response<CattleQuotesListResponse>> continuation);

    @GET("/api/claim_support")
    Object getVendorSupport(@Header("Accept") String accept, Continuation<? super Response<ClaimSupportResponseV2>> continuation);

    /**
     * Posts ProductReportRequest and reads FetchReportResponse; the helper defaults Accept to
     * "version/1".
     */
    @POST("/api/reports")
    Object fetchProductReport(@Body ProductReportRequest productReportRequest, @Header("Accept") String accept, Continuation<? super Response<FetchReportResponse>> continuation);

    @GET("/api/knowledge_center/categories")
    Object getKnowledgeCenterCategory(@Header("Accept") String accept, Continuation<? super Response<KCenterCategory>> continuation);

    /**
     * page and limit are primitive ints and are always sent; category and query are dropped when
     * null.
     */
    @GET("/api/knowledge_center/slides")
    Object getKnowledgeCenterSlides(@Query("category") String category, @Query("query") String query, @Query("page") int page, @Query("limit") int limit, Continuation<? super Response<KCenterSlideResponse>> continuation);

    @POST("/api/knowledge_center/slides/{id}/feedback")
    Object sendKnowledgeCenterSlidesFeedback(@Path("id") String id, @Body KCenterSlideFeedbackRequest kCenterSlideFeedbackRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Bar chart and pie chart data come from sibling routes under /api/users/{user_id}, parsed
     * into BarChartBase and ChartResponse.
     */
    @GET("/api/users/{user_id}/dashboard_bar_graphs")
    Object getBarCharts(@Path("user_id") String userId, Continuation<? super Response<BarChartBase>> continuation);

    @POST("/api/users/{user_id}/alert")
    Object sendUserAlert(@Path("user_id") String userId, @Body AlertRequest alertRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * fresh is a primitive boolean, so fresh=true or fresh=false is always in the query.
     */
    @GET("/api/users/{user_id}/alerts")
    Object getUserAlerts(@Path("user_id") String userId, @Query("fresh") boolean fresh, Continuation<? super Response<AlertsListResponse>> continuation);

    /**
     * A GET that passes reg_no as a query value and reads an untyped Object reply.
     */
    @GET("/api/report_rc_issue")
    Object reportVehicleDetails(@Query("reg_no") String regNo, @Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    /**
     * Submits an inspection identified by both proposal_id and inspection_uuid.
     * getUploadedInspectionAssets and checkAndFetchInspectionAssets read the same inspection path.
     */
    @POST("/api/proposals/{proposal_id}/inspections/{inspection_uuid}/submit")
    Object sendInspectionDetails(@Path("proposal_id") String proposalId, @Path("inspection_uuid") String inspectionUuid, @Body InspectionRequest inspectionRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * The only interface method returning a retrofit2 Call instead of resuming a Continuation.
     * Nothing is sent until the caller runs execute() or enqueue(), and a Call can run only once,
     * so a retry needs clone().
     */
    @GET("/api/proposals/{proposal_id}/inspections/{inspection_id}/start")
    Call<StartInspectionResponse> startInspection(@Path("proposal_id") String proposalId, @Path("inspection_id") String inspectionId, @Header("Accept") String accept);

    /**
     * Despite the get in its name, this POSTs an InspectionModeRequest to the quotation; its
     * helper defaults Accept to "version/3".
     */
    @POST("/api/quotations/{quotation_id}/get_inspection_modes")
    Object getInspectionModeRequest(@Path("quotation_id") String quotationId, @Body InspectionModeRequest inspectionModeRequest, @Header("Accept") String accept, Continuation<? super Response<InspectionModeResponseV2>> continuation);

    /**
     * A GET, despite the update in its name. The notification_id query selects the notification
     * and is dropped when null.
     */
    @GET("/api/users/{id}/update_notification")
    Object updateNotificationStatus(@Path("id") String id, @Query("notification_id") String notificationId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/users/{id}/notifications")
    Object getNotificationList(@Path("id") String id, @Header("Accept") String accept, Continuation<? super Response<NotificationListResponseV2>> continuation);

    /**
     * POST and GET share /api/users/{id}/instant_offers. This POST sends
     * UpdateInstantRedemptionRequest; getInstantRedemptionOptions reads
     * InstantRedemptionOptionsResponse.
     */
    @POST("/api/users/{id}/instant_offers")
    Object updateInstantOffers(@Path("id") String id, @Body UpdateInstantRedemptionRequest updateInstantRedemptionRequest, Continuation<? super Response<CommonResponseBase>> continuation);

    /**
     * page is a primitive int and so always sent; status is dropped when null.
     */
    @GET("/api/users/{user_id}/redeem_requests")
    Object getRedeemRequests(@Path("user_id") String userId, @Query("status") String status, @Query("page") int page, Continuation<? super Response<RedeemRequestsResponse>> continuation);

    /**
     * The user id sits directly after /api here, not under /api/users, as it also does in the
     * refer, spin_wheel and franchise routes.
     */
    @GET("/api/{user_id}/refer")
    Object getReferralCode(@Path("user_id") String userId, @Header("Accept") String accept, Continuation<? super Response<ReferralDataResponseV2>> continuation);

    /**
     * The standard commissions reply is untyped Object, so its fields are read at runtime.
     */
    @GET("/api/users/standard_commissions")
    Object getCommissionDetails(@Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    /**
     * Redeeming is a GET with the coupon code in the path; Retrofit percent-encodes characters
     * such as "/" in the code.
     */
    @GET("/api/coupons/{code}/redeem")
    Object redeemCoupon(@Path("code") String code, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * page and limit are ints and unscratched is a boolean, so all three always appear in the
     * query.
     */
    @GET("/api/coupons")
    Object getCoupons(@Query("page") int page, @Query("unscratched") boolean unscratched, @Query("limit") int limit, Continuation<? super Response<RewardCouponResponseV2>> continuation);

    @GET("/api/proposals/pay_now")
    Object sendPaymentRequestComprehensive(@Query("id") String id, @Query("response_type") int responseType, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    /**
     * Opts into a deal by ref_id through a GET and parses BulkDealDataResponse.
     */
    @GET("/api/deals/{ref_id}/opt_in")
    Object getOptInResponse(@Path("ref_id") String refId, @Header("Accept") String accept, Continuation<? super Response<BulkDealDataResponse>> continuation);

    /**
     * Uses POST with a CarData body and parses FuelListResponse.
     */
    @POST("/api/fuel_type")
    Object getFuelList(@Body CarData carData, @Header("Accept") String accept, Continuation<? super Response<FuelListResponse>> continuation);

    /**
     * Posts the Quotation to /recalculate with quote_version in the URL and parses a typed
     * QuoteListPrivateCarResponse; its helper defaults Accept to "version/2".
     */
    @POST("/api/quotations/{quotation_id}/recalculate")
    Object getReCalculatedPremium(@Path("quotation_id") String quotationId, @Query("quote_version") String quoteVersion, @Body Quotation quotation, @Header("Accept") String accept, Continuation<? super Response<QuoteListPrivateCarResponse>> continuation);

    /**
     * Creates a personal accident quotation. updatePAQuotation, submitPAProposal and
     * updatePAProposal all reuse CreatePAQuotationRequest as the body.
     */
    @POST("/api/personal_accident_quotations")
    Object createPAQuotation(@Body CreatePAQuotationRequest createPAQuotationRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/personal_accident_quotations")
    Object getPaQuotations(@Query("status") String status, Continuation<? super Response<CallListResponseV2>> continuation);

    @DELETE("/api/personal_accident_quotations/{quotation_id}/mark_archived")
    Object deletePAQuotation(@Path("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Shares one vendor's personal accident quote by vendor_detail_id, with no Accept parameter.
     */
    @GET("/api/personal_accident_quotations/{quotation_id}/share_pa_quote")
    Object sharePaQuote(@Path("quotation_id") String quotationId, @Query("vendor_detail_id") String vendorDetailId, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/personal_accident_quotations/{quotation_id}/edit")
    Object getPAQuotationEditData(@Path("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<PersonalAccidentBase>> continuation);

    /**
     * Fetches PAConstantData with version as a query value dropped when null.
     */
    @GET("/api/pa_constants")
    Object fetchPAConstantData(@Query("version") String version, @Header("Accept") String accept, Continuation<? super Response<PAConstantData>> continuation);

    /**
     * The query order is insurance_vendor_id, then quotation_ref_id, the reverse of
     * getTravelVendorData's parameter order.
     */
    @GET("/api/personal_accident_quotations/{quotation_id}/vendor_data")
    Object getVendorData(@Path("quotation_id") String quotationId, @Query("insurance_vendor_id") String insuranceVendorId, @Query("quotation_ref_id") String quotationRefId, @Header("Accept") String accept, Continuation<? super Response<VendorDataResponseV2>> continuation);

    /**
     * Submission targets quotation_id, while updatePAProposal later PUTs to the proposal's
     * insurance_id.
     */
    @POST("/api/personal_accident_proposals/{quotation_id}/submit")
    Object submitPAProposal(@Path("quotation_id") String quotationId, @Body CreatePAQuotationRequest createPAQuotationRequest, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    @GET("/api/personal_accident_proposals")
    Object fetchPAProposalList(@Header("Accept") String accept, Continuation<? super Response<CallListResponseV2>> continuation);

    @GET("/api/personal_accident_proposals/pay_now")
    Object sendPaymentRequestPAInsurance(@Query("id") String id, @Query("response_type") int responseType, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    @PUT("/api/personal_accident_proposals/{insurance_id}")
    Object updatePAProposal(@Path("insurance_id") String insuranceId, @Body CreatePAQuotationRequest createPAQuotationRequest, @Header("Accept") String accept, Continuation<? super Response<SubmitResponseV2>> continuation);

    /**
     * The whole segment comes from path and is percent-encoded, so it cannot span several
     * segments.
     */
    @GET("/api/personal_accident_proposals/{path}")
    Object getPACallDetails(@Path("path") String path, @Header("Accept") String accept, Continuation<? super Response<PersonalAccidentBase>> continuation);

    @GET("/api/personal_accident_proposals/{personal_accident_proposal_id}/policy_renewal_payment_request")
    Object getPaPolicyRenewalPaymentRequest(@Path("personal_accident_proposal_id") String personalAccidentProposalId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/personal_accident_proposals/{personal_accident_proposal_id}/policy_renewal_request")
    Object getPaPolicyRenewalRequest(@Path("personal_accident_proposal_id") String personalAccidentProposalId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Posts a HealthInsuranceReferRequest under /api/{user_id}/refer and parses
     * ReferCommonResponse, the same type sendFranchiseDetails returns.
     */
    @POST("/api/{user_id}/refer/health_insurance")
    Object fetchHealthInsuranceQuoteForRefer(@Path("user_id") String userId, @Body HealthInsuranceReferRequest healthInsuranceReferRequest, @Header("Accept") String accept, Continuation<? super Response<ReferCommonResponse>> continuation);

    /**
     * Every filter is an optional String dropped when null; the reply is FinanciersListResponse.
     */
    @GET("/api/financiers")
    Object getFinanciers(@Query("term") String term, @Query("vendor_id") String vendorId, @Query("for_class") String forClass, @Query("car_type") String carType, Continuation<? super Response<FinanciersListResponse>> continuation);

    /**
     * registration_number, car_type and token are each query values and are dropped when null. The
     * helper defaults Accept to "version/1".
     */
    @GET("/api/vehicle_rc_check")
    Object fetchVehicleDetails(@Query("registration_number") String registrationNumber, @Query("car_type") String carType, @Query("token") String token, @Header("Accept") String accept, Continuation<? super Response<ComprehensiveVehicleDetailResponse>> continuation);

    /**
     * getRewardPointsDetail and getRewardPointHistory both parse RewardPointResponseV2 but read
     * different routes, reward_history and trp_history.
     */
    @GET("/api/users/{id}/reward_history")
    Object getRewardPointsDetail(@Path("id") String id, @Query("page") int page, Continuation<? super Response<RewardPointResponseV2>> continuation);

    @GET("/api/proposals/{proposal_id}/policy_renewal_request")
    Object getComprehensivePolicyRenewalRequest(@Path("proposal_id") String proposalId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Reads the reinspection request into ComprehensiveCommonResponse rather than the generic
     * CommonResponseV2.
     */
    @GET("/api/proposals/{id}/reinspection_request")
    Object getReInspectionRequest(@Path("id") String id, @Header("Accept") String accept, Continuation<? super Response<ComprehensiveCommonResponse>> continuation);

    @GET("/api/health_quotations/{quotation_id}/share_health_quote")
    Object getHealthPdf(@Path("quotation_id") String quotationId, @Query("vendor_detail_id") String vendorDetailId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * vendor_detail_ids is one String; its helper defaults Accept to "version/1".
     */
    @GET("/api/health_quotations/{quotation_id}/share_quote_comparison")
    Object getOnlineQuoteComparisionPdfRequest(@Path("quotation_id") String quotationId, @Query("vendor_detail_ids") String vendorDetailIds, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/health_proposals/{health_proposal_id}/policy_renewal_payment_request")
    Object getPolicyRenewalPaymentRequest(@Path("health_proposal_id") String healthProposalId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/health_proposals/{health_proposal_id}/policy_renewal_request")
    Object getPolicyRenewalRequest(@Path("health_proposal_id") String healthProposalId, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * getStarDealsHistory and getMyDeals both parse DealsHistoryResponse from different routes,
     * and both take only an Accept header.
     */
    @GET("/api/deals/history")
    Object getStarDealsHistory(@Header("Accept") String accept, Continuation<? super Response<DealsHistoryResponse>> continuation);

    @GET("/api/health_proposals/{path}")
    Object getHealthCallDetails(@Path("path") String path, @Header("Accept") String accept, Continuation<? super Response<HealthInsuranceV2>> continuation);

    @GET("/api/deals/my_deals")
    Object getMyDeals(@Header("Accept") String accept, Continuation<? super Response<DealsHistoryResponse>> continuation);

    /**
     * GET and POST share /api/deals. This GET lists all deals, while filterDeals POSTs a
     * GetDealFilterRequest; both parse DealsDataList.
     */
    @GET("/api/deals")
    Object getAllDeals(@Header("Accept") String accept, Continuation<? super Response<DealsDataList>> continuation);

    @POST("/api/deals")
    Object filterDeals(@Body GetDealFilterRequest getDealFilterRequest, @Header("Accept") String accept, Continuation<? super Response<DealsDataList>> continuation);

    /**
     * Same route as getDealEngineSprint, but this one passes an Accept header (defaulting to
     * "version/2") and parses DealEngineTypeJulyResponse instead of DealEngineResponse.
     */
    @GET("/api/users/{user_id}/deal_engine_sprint")
    Object getTypeJulyDealDetails(@Path("user_id") String userId, @Query("product") String product, @Header("Accept") String accept, Continuation<? super Response<DealEngineTypeJulyResponse>> continuation);

    /**
     * The user id travels as the user_id query value.
     */
    @GET("/api/users/trp_plans")
    Object getTravelPlans(@Query("user_id") String userId, Continuation<? super Response<TravelPlansListResponse>> continuation);

    /**
     * transaction_type completes the last segment after the fixed trp_ prefix, so value "x" posts
     * to /api/users/{user_id}/trp_x.
     */
    @POST("/api/users/{user_id}/trp_{transaction_type}")
    Object createTrpTransaction(@Path("user_id") String userId, @Path("transaction_type") String transactionType, @Body TrpTransactionRequest trpTransactionRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    @DELETE("/api/drcs/{id}")
    Object deleteDrc(@Path("id") String id, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * limit is boxed and dropped when null, but page is a primitive int and always sent, so status
     * "s" with a null limit and page 1 gives ?status=s&page=1.
     */
    @GET("/api/drcs")
    Object getDrcs(@Query("status") String status, @Query("limit") Integer limit, @Query("page") int page, Continuation<? super Response<DrcListResponse>> continuation);

    @POST("/api/drcs")
    Object createDrc(@Body CreateDrcRequest createDrcRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/drcs/constants")
    Object getRedeemConstants(Continuation<? super Response<RedeemConstants>> continuation);

    /**
     * Posts FranchiseRequest to /api/{user_id}/refer/sep and reads ReferCommonResponse.
     */
    @POST("/api/{user_id}/refer/sep")
    Object sendFranchiseDetails(@Path("user_id") String userId, @Body FranchiseRequest franchiseRequest, @Header("Accept") String accept, Continuation<? super Response<ReferCommonResponse>> continuation);

    /**
     * latitude and longitude are primitive doubles written with Java's default double-to-string
     * form, so 12.97 is sent as 12.97. Neither can be omitted.
     */
    @GET("/api/leads/get_location")
    Object getPincodeForLocation(@Query("latitude") double latitude, @Query("longitude") double longitude, Continuation<? super Response<PincodeForLocationResponse>> continuation);

    /**
     * All three filters are boxed or String, so nulls drop them; the helper passes null for each
     * omitted one.
     */
    @GET("/api/digital_promotions")
    Object getPromotionList(@Query("page") Integer page, @Query("limit") Integer limit, @Query("category") String category, @Header("Accept") String accept, Continuation<? super Response<PromotionsResponse>> continuation);

    @GET("/api/digital_promotions/categories")
    Object getPromotionCategories(Continuation<? super Response<PromotionCategoriesResponse>> continuation);

    /**
     * page and limit are primitive ints and always sent, while state, order_by and term drop out
     * when null.
     */
    @GET("/api/leads/list")
    Object getNortaDex(@Query("state") String state, @Query("order_by") String orderBy, @Query("term") String term, @Query("page") int page, @Query("limit") int limit, Continuation<? super Response<NortaDexListResponse>> continuation);

    /**
     * A null resource_type is dropped; the default helper sends "Call,selsavio" instead.
     */
    @GET("/api/claim_leads/show_leads")
    Object getSelsavioLeadList(@Query("resource_type") String resourceType, Continuation<? super Response<AMLeadListResponse>> continuation);

    /**
     * Posts a ClaimLeadRequest to the claim_leads create route with an Accept header.
     */
    @POST("/api/claim_leads/create")
    Object submitCustomerDetails(@Body ClaimLeadRequest claimLeadRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * PUT and GET share /api/leads/{id}. The PUT sends LeadDetails and returns the updated
     * LeadDetailsResponse.
     */
    @PUT("/api/leads/{id}")
    Object updateLeadDetails(@Path("id") String id, @Body LeadDetails leadDetails, Continuation<? super Response<LeadDetailsResponse>> continuation);

    @GET("/api/leads/{id}")
    Object getLeadDetails(@Path("id") String id, Continuation<? super Response<LeadDetailsResponse>> continuation);

    @GET("/api/leads/{id}/statuses")
    Object getLeadStatuses(@Path("id") String id, Continuation<? super Response<LeadStatusesResponse>> continuation);

    /**
     * Posts an UpdateLeadStatusRequest. getLeadStatuses reads the status choices from the sibling
     * statuses route.
     */
    @POST("/api/leads/{id}/update_status")
    Object updateLeadStatus(@Path("id") String id, @Body UpdateLeadStatusRequest updateLeadStatusRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    @POST("/api/leads/{id}/schedule")
    Object scheduleLeadFollowUp(@Path("id") String id, @Body LeadFollowUpRequest leadFollowUpRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Posts RequestNortaDex to request_leads and reads only a generic CommonResponseV2.
     */
    @POST("/api/leads/request_leads")
    Object requestNortaDex(@Body RequestNortaDex requestNortaDex, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Posts a FetchAuthToken body; the new token is read from FreshAuthTokenResponse.
     */
    @POST("/api/sessions/auth_token")
    Object fetchNewAuthToken(@Body FetchAuthToken fetchAuthToken, @Header("Accept") String accept, Continuation<? super Response<FreshAuthTokenResponse>> continuation);

    /**
     * Posts SaveProductItemRequest to /api/cattles/fetch and reads SubmitResponseV2.
     */
    @POST("/api/cattles/fetch")
    Object saveCattleItems(@Body SaveProductItemRequest saveProductItemRequest, Continuation<? super Response<SubmitResponseV2>> continuation);

    /**
     * Posts the bank details and parses LoginResponse, the type returned by the login and sign-up
     * flows.
     */
    @POST("/api/users/{id}/account_detail")
    Object updateBankAccountDetails(@Path("id") String id, @Body BankAccountDetailRequest bankAccountDetailRequest, @Header("Accept") String accept, Continuation<? super Response<LoginResponse>> continuation);

    /**
     * Both X-Api-Key and Authorization come from parameters, so each call sets its own values, and
     * a null value leaves that header off. The DELETE carries no body.
     */
    @DELETE("/api/sessions")
    Object deleteSession(@Header("X-Api-Key") String apiKey, @Header("Authorization") String authorization, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/referral_leads/{lead_id}/get_referral_milestones")
    Object getReferralMilestones(@Path("lead_id") String leadId, Continuation<? super Response<LeadMilestonesResponse>> continuation);

    /**
     * Deleting a to-do item returns SubmitResponseV2.
     */
    @DELETE("/api/to_do/{id}")
    Object deleteTodo(@Path("id") String id, Continuation<? super Response<SubmitResponseV2>> continuation);

    @POST("/api/referral_leads")
    Object generateReferralLead(@Body GenerateLeadRequest generateLeadRequest, Continuation<? super Response<SubmitResponseV2>> continuation);

    /**
     * page is boxed, so null omits it.
     */
    @GET("/api/users/{user_id}/referral_coins_history")
    Object getReferralCoinsHistory(@Path("user_id") String userId, @Query("page") Integer page, Continuation<? super Response<ReferralCoinsHistoryResponse>> continuation);

    @POST("/api/users/{userId}/redeem_points")
    Object redeemPoints(@Path("userId") String userId, @Body RedeemOffer redeemOffer, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * POSTs ZoneChangeParams with quote_version and health_vendor_detail_id in the query, and
     * parses HealthData.
     */
    @POST("/api/health_quotations/{quotation_id}/selected_zone_vendor_quote")
    Object selectZoneVendorQuote(@Path("quotation_id") String quotationId, @Query("quote_version") String quoteVersion, @Query("health_vendor_detail_id") String healthVendorDetailId, @Body ZoneChangeParams zoneChangeParams, Continuation<? super Response<HealthData>> continuation);

    /**
     * city and health_vendor_detail_id are query values dropped when null; the helper defaults
     * Accept to "version/2".
     */
    @GET("/api/health_quotations/{quotation_id}/vendor_data")
    Object getHealthVendorData(@Path("quotation_id") String quotationId, @Query("city") String city, @Query("health_vendor_detail_id") String healthVendorDetailId, @Header("Accept") String accept, Continuation<? super Response<HealthVendorDataResponseV2>> continuation);

    @GET("/api/users/{user_id}/dashboard_pie_charts")
    Object getDashboardPieCharts(@Path("user_id") String userId, Continuation<? super Response<ChartResponse>> continuation);

    /**
     * product and version are query values; the reply type is HealthConstantsV2Data.
     */
    @GET("/api/product_constants")
    Object getProductConstants(@Query("product") String product, @Query("version") String version, @Header("Accept") String accept, Continuation<? super Response<HealthConstantsV2Data>> continuation);

    /**
     * Returns a raw Gson JsonObject, so callers read fields by key.
     */
    @GET("/api/product_quotations/cattle/{quotation_id}")
    Object getCattleQuotation(@Path("quotation_id") String quotationId, Continuation<? super Response<JsonObject>> continuation);

    /**
     * Posts PlayGameRequest under /api/{user_id}/spin_wheel; getSpinWheelGameDetails reads the
     * game list from the sibling route.
     */
    @POST("/api/{user_id}/spin_wheel/get_game_rewards")
    Object playSpinWheel(@Path("user_id") String userId, @Body PlayGameRequest playGameRequest, Continuation<? super Response<PlayGameResponse>> continuation);

    @GET("/api/{user_id}/spin_wheel/get_game_details")
    Object getSpinWheelGameDetails(@Path("user_id") String userId, Continuation<? super Response<GameListResponse>> continuation);

    /**
     * Non-motor and motor endorsement ratings PATCH the same EndorsementRatingRequest to routes
     * differing only in their prefix.
     */
    @PATCH("/api/non_motor_endorsements/{endorsement_id}/rating")
    Object rateNonMotorEndorsement(@Path("endorsement_id") String endorsementId, @Body EndorsementRatingRequest endorsementRatingRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    @PATCH("/api/motor_endorsements/{endorsement_id}/rating")
    Object rateMotorEndorsement(@Path("endorsement_id") String endorsementId, @Body EndorsementRatingRequest endorsementRatingRequest, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * page is a primitive int and always sent; term is dropped when null.
     */
    @GET("/api/motor_endorsements")
    Object fetchEndorsementIndexList(@Query("page") int page, @Query("term") String term, Continuation<? super Response<EndorsementIndexListResponse>> continuation);

    @GET("/api/motor_endorsements/{ref_id}/edit")
    Object getEndorsementEditDetails(@Path("ref_id") String refId, @Header("Accept") String accept, Continuation<? super Response<EndorsementDetailsResponse>> continuation);

    /**
     * POST with no body to reinitiate a motor endorsement. Retrofit sends an empty body for a
     * body-less POST.
     */
    @POST("/api/motor_endorsements/{ref_id}/reinitiate")
    Object reinitiateMotorEndorsement(@Path("ref_id") String refId, Continuation<? super Response<EndorsementDetailsResponse>> continuation);

    @POST("/api/non_motor_endorsements")
    Object createNonMotorEndorsement(@Body NonMotorEndorsement nonMotorEndorsement, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Creates a motor endorsement by POST. submitEndorsementAssets PUTs the same
     * CreateEndorsementRequest to /api/motor_endorsements/{call_id}.
     */
    @POST("/api/motor_endorsements")
    Object createEndorsement(@Body CreateEndorsementRequest createEndorsementRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    @PUT("/api/motor_endorsements/{call_id}")
    Object submitEndorsementAssets(@Path("call_id") String callId, @Body CreateEndorsementRequest createEndorsementRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/users/{id}/instant_offers")
    Object getInstantRedemptionOptions(@Path("id") String id, Continuation<? super Response<InstantRedemptionOptionsResponse>> continuation);

    /**
     * Reads one non-motor endorsement; addNonMotorEndorsementAssets posts a NonMotorEndorsement
     * body to its add_assets route.
     */
    @GET("/api/non_motor_endorsements/{endorsement_id}")
    Object getNonMotorEndorsement(@Path("endorsement_id") String endorsementId, Continuation<? super Response<NonMotorEndorsementResponse>> continuation);

    @POST("/api/non_motor_endorsements/{endorsement_id}/reinitiate")
    Object reinitiateNonMotorEndorsement(@Path("endorsement_id") String endorsementId, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * page is primitive and always sent; product and term drop when null.
     */
    @GET("/api/non_motor_endorsements")
    Object getNonMotorEndorsements(@Query("page") int page, @Query("product") String product, @Query("term") String term, Continuation<? super Response<HealthEndorsementIndexResponse>> continuation);

    /**
     * Posts a LuckyDrawModel to opt_in_draw with an Accept header.
     */
    @POST("/api/opt_in_draw")
    Object optInDraw(@Body LuckyDrawModel luckyDrawModel, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Reads an untyped Object from the buy route of the given customer_id.
     */
    @GET("/api/esecure/{customer_id}/buy")
    Object getShareLink(@Path("customer_id") String customerId, @Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    /**
     * Posts the User body to users/reverification.
     */
    @POST("/api/users/reverification")
    Object reverifyUser(@Body User user, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Parses NormalResponseV2, a type no other method here returns.
     */
    @POST("/api/change_password")
    Object changePassword(@Body ChangePassword changePassword, @Header("Accept") String accept, Continuation<? super Response<NormalResponseV2>> continuation);

    /**
     * Posts an AgreementRequest under /api/users/{userId} with an Accept header.
     */
    @POST("/api/users/{userId}/digital_certificate")
    Object generatePosAgreement(@Path("userId") String userId, @Body AgreementRequest agreementRequest, @Header("Accept") String accept, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/users/{id}/trp_history")
    Object getRewardPointHistory(@Path("id") String id, @Query("page") int page, Continuation<? super Response<RewardPointResponseV2>> continuation);

    /**
     * Same path as getTypeJulyDealDetails without an Accept parameter, parsed as
     * DealEngineResponse.
     */
    @GET("/api/users/{user_id}/deal_engine_sprint")
    Object getDealEngineSprint(@Path("user_id") String userId, @Query("product") String product, Continuation<? super Response<DealEngineResponse>> continuation);

    @GET("/api/users/{user_id}/deal_engine_history")
    Object getDealEngineHistory(@Path("user_id") String userId, @Query("product") String product, Continuation<? super Response<DealEngineHistoryResponse>> continuation);

    /**
     * Shares one travel quote by vendor_detail_id. shareTravelQuoteComparison passes ref_ids as
     * one String.
     */
    @GET("/api/travel_quotations/{quotation_id}/share_travel_quote")
    Object getTravelQuotePdf(@Path("quotation_id") String quotationId, @Query("vendor_detail_id") String vendorDetailId, Continuation<? super Response<CommonResponseV2>> continuation);

    @GET("/api/travel_quotations/{quotation_id}/share_quote_comparison")
    Object shareTravelQuoteComparison(@Path("quotation_id") String quotationId, @Query("ref_ids") String refIds, Continuation<? super Response<CommonResponseV2>> continuation);

    @POST("/api/non_motor_endorsements/{endorsement_id}/add_assets")
    Object addNonMotorEndorsementAssets(@Path("endorsement_id") String endorsementId, @Body NonMotorEndorsement nonMotorEndorsement, Continuation<? super Response<CommonResponseV2>> continuation);

    /**
     * Login posts ProfileRequestData to /api/sessions; deleteSession sends DELETE to the same
     * path.
     */
    @POST("/api/sessions")
    Object loginUser(@Body ProfileRequestData profileRequestData, @Header("Accept") String accept, Continuation<? super Response<LoginResponse>> continuation);

    @GET("/api/to_do/meta")
    Object getTodoMetadata(Continuation<? super Response<TodoMetadataResponse>> continuation);

    /**
     * page is a primitive int and always sent. The seven String filters after it are each dropped
     * when null, so page 1 with only stage "s" gives ?page=1&stage=s.
     */
    @GET("/api/to_do")
    Object getTodoList(@Query("page") int page, @Query("term") String term, @Query("sort_by") String sortBy, @Query("sort_by_order") String sortByOrder, @Query("stage") String stage, @Query("product") String product, @Query("date_range") String dateRange, @Query("insurance_type") String insuranceType, Continuation<? super Response<TodoDTOListResponse>> continuation);

    /**
     * The trailing slash after quotation_id is sent as written; getQuotationEdit uses the /edit
     * route instead.
     */
    @GET("/api/travel_quotations/{quotation_id}/")
    Object editQuotationFor(@Path("quotation_id") String quotationId, @Header("Accept") String accept, Continuation<? super Response<UpdateTravelQuotationResponse>> continuation);

    /**
     * The inspection_assets reply is untyped Object.
     */
    @GET("/api/proposals/{proposal_id}/inspection_assets")
    Object getUpdatedInspectionDetails(@Path("proposal_id") String proposalId, @Header("Accept") String accept, Continuation<? super Response<Object>> continuation);

    @GET("/api/ped_constants")
    Object getPedQuestionsDropDownList(@Header("Accept") String accept, Continuation<? super Response<PEDConstantsV2>> continuation);

    /**
     * version is a query value dropped when null; the reply is TravelConstantData.
     */
    @GET("/api/travel_constants")
    Object getTravelProposalConstants(@Query("version") String version, Continuation<? super Response<TravelConstantData>> continuation);

    @GET("/api/users/{user_id}/referral_leads")
    Object getReferralLeads(@Path("user_id") String userId, @Query("page") Integer page, Continuation<? super Response<ReferGameLeadsResponse>> continuation);

    /**
     * Fifth method on /api/search/proposals, parsing TpQuotationListResponse.
     */
    @POST("/api/search/proposals")
    Object searchTpProposal(@Body SearchRequest searchRequest, @Header("Accept") String accept, Continuation<? super Response<TpQuotationListResponse>> continuation);

    /**
     * Posts an InspectionModeAvailabilityRequest to the quotation and reads
     * InspectionModeAvailabilityResponse, without an Accept header.
     */
    @POST("/api/quotations/{quotation_id}/inspection_mode_availability")
    Object getInspectionModeAvailability(@Path("quotation_id") String quotationId, @Body InspectionModeAvailabilityRequest inspectionModeAvailabilityRequest, Continuation<? super Response<InspectionModeAvailabilityResponse>> continuation);

    /**
     * Only version is sent and is dropped when null; the reply is DynamicProductsResponse.
     */
    @GET("/api/products")
    Object getDynamicProducts(@Query("version") String version, Continuation<? super Response<DynamicProductsResponse>> continuation);

    /**
     * Reads the inspection at proposal_id and uuid. checkAndFetchInspectionAssets appends
     * /validate to the same path and parses InspectionDetailsResponse.
     */
    @GET("/api/proposals/{proposal_id}/inspections/{uuid}")
    Object getUploadedInspectionAssets(@Path("proposal_id") String proposalId, @Path("uuid") String uuid, @Header("Accept") String accept, Continuation<? super Response<UploadedInspectionAssetsResponse>> continuation);

    @GET("/api/shop_quotations")
    Object getShopQuotations(@Query("status") String status, Continuation<? super Response<ShopIndexListResponse>> continuation);

    @GET("/api/proposals/{proposal_id}/inspections/{uuid}/validate")
    Object checkAndFetchInspectionAssets(@Path("proposal_id") String proposalId, @Path("uuid") String uuid, @Header("Accept") String accept, Continuation<? super Response<InspectionDetailsResponse>> continuation);

    /**
     * product and version are query values; the reply is FetchScreensResponse.
     */
    @GET("/api/screens")
    Object fetchScreens(@Query("product") String product, @Query("version") String version, Continuation<? super Response<FetchScreensResponse>> continuation);

    @GET("/api/health_proposals/{insurance_id}/endorsement_document")
    Object getHealthEndorsementDocument(@Path("insurance_id") String insuranceId, Continuation<? super Response<EndorsementUrlResponse>> continuation);

    /**
     * Personal accident quotes use the same quote_version, ptoken and Accept parameters as
     * getHealthQuotes, but parse CallListResponseV2.
     */
    @GET("/api/personal_accident_quotations/{quotation_id}/quotes")
    Object getPaQuotes(@Path("quotation_id") String quotationId, @Query("quote_version") String quoteVersion, @Query("ptoken") String ptoken, @Header("Accept") String accept, Continuation<? super Response<CallListResponseV2>> continuation);

    // Static helpers that fill in default argument values; each bit of mask marks a parameter that takes its default.
    abstract class DefaultImpls {
        /**
         * The helper's parameters repeat getAreaList's in order, preceded by the target instance,
         * with the mask and marker appended. Bit positions count those repeated parameters from 0,
         * so request is bit 1 and accept is bit 2.
         */
        public static Object getAreaList$default(QuickInsureApi api, GetAreaBodyRequest request, String accept, Continuation continuation, int mask, Object marker) {
            // Each helper begins with this guard. The exception text says a non-null marker
            // signals a super call with default arguments, which is refused before any request is
            // built, so ordinary callers pass null.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAreaList");
            }
            // accept is parameter index 1, so its bit is 1 << 1 = 2. Mask 2 sends Accept
            // "version/1", while mask 0 keeps the caller's value, null included, which Retrofit
            // then leaves off the request.
            return api.getAreaList(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getReferralCode$default(QuickInsureApi api, String userId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReferralCode");
            }
            // Bit 2 marks an omitted accept and substitutes "version/1"; userId is never defaulted
            // and is always forwarded as given.
            return api.getReferralCode(userId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object updateHealthProposal$default(QuickInsureApi api, String insuranceId, HealthProposalRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateHealthProposal");
            }
            // accept is index 2, bit 4, and defaults to "version/2". For example, mask 4 sends the
            // PUT with Accept "version/2" and the caller's insuranceId and request unchanged.
            return api.updateHealthProposal(insuranceId, request, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        /**
         * Bit 0 (value 1) sets resource_type to the single value "Call,selsavio", sent as one
         * query parameter. With mask 0 a null resourceType drops the parameter.
         */
        public static Object getSelsavioLeadList$default(QuickInsureApi api, String resourceType, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSelsavioLeadList");
            }
            return api.getSelsavioLeadList((mask & 1) != 0 ? "Call,selsavio" : resourceType, continuation);
        }

        public static Object getRevisedQuote$default(QuickInsureApi api, String quotationId, String quoteVersion, Quotation quotation, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRevisedQuote");
            }
            // accept is the fourth parameter, index 3, so its bit is 8 and mask 8 yields
            // "version/2". quoteVersion has no default here and passes through as given.
            return api.getRevisedQuote(quotationId, quoteVersion, quotation, (mask & 8) != 0 ? "version/2" : accept, continuation);
        }

        public static Object updateHealthQuotation$default(QuickInsureApi api, String quotationId, HealthViewQuotesRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateHealthQuotation");
            }
            // Bit 4 stands for accept at index 2 and yields "version/1", unlike the "version/2"
            // default of updateHealthProposal.
            return api.updateHealthQuotation(quotationId, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getNortaDex$default(QuickInsureApi api, String state, String orderBy, String term, int page, int limit, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNortaDex");
            }
            // Only limit, index 4 and bit 0x10, has a default: mask 0x10 sends limit=10. page is
            // always forwarded as given because no bit is checked for it.
            return api.getNortaDex(state, orderBy, term, page, (mask & 0x10) != 0 ? 10 : limit, continuation);
        }

        public static Object getRewardPointsDetail$default(QuickInsureApi api, String id, int page, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRewardPointsDetail");
            }
            // page is index 1, so bit 2 replaces it with 0; the id is forwarded unchanged. Mask 2
            // sends page=0.
            return api.getRewardPointsDetail(id, (mask & 2) != 0 ? 0 : page, continuation);
        }

        public static Object updateNotificationStatus$default(QuickInsureApi api, String id, String notificationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateNotificationStatus");
            }
            // Bit 4 fills accept with "version/1"; notificationId is forwarded even when null, in
            // which case Retrofit omits it.
            return api.updateNotificationStatus(id, notificationId, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getCarMake$default(QuickInsureApi api, DataRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCarMake");
            }
            // Bit 2 replaces accept with "version/1" for the suggest POST.
            return api.getCarMake(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getShareLink$default(QuickInsureApi api, String customerId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShareLink");
            }
            // Bit 2 replaces accept with "version/1"; customerId is always forwarded.
            return api.getShareLink(customerId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object updatePAProposal$default(QuickInsureApi api, String insuranceId, CreatePAQuotationRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePAProposal");
            }
            // accept at index 2 defaults to "version/2" under bit 4, matching updateHealthProposal
            // and updateTravelProposal.
            return api.updatePAProposal(insuranceId, request, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object getCityList$default(QuickInsureApi api, StateRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCityList");
            }
            // Bit 2 replaces accept with "version/1".
            return api.getCityList(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getStarDealsHistory$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStarDealsHistory");
            }
            // accept is the first and only argument, index 0, so its bit is 1: mask 1 sends
            // "version/1".
            return api.getStarDealsHistory((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object updatePAQuotation$default(QuickInsureApi api, String quotationId, CreatePAQuotationRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updatePAQuotation");
            }
            // Bit 4 substitutes "version/1", unlike updatePAProposal, whose helper uses
            // "version/2".
            return api.updatePAQuotation(quotationId, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getCommissionDetails$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCommissionDetails");
            }
            // accept is index 0, so mask 1 gives "version/1".
            return api.getCommissionDetails((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getStateForPincode$default(QuickInsureApi api, String pincode, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getStateForPincode");
            }
            // Bit 2 substitutes "version/1"; the pincode is passed through unchanged.
            return api.getStateForPincode(pincode, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object updateQuotation$default(QuickInsureApi api, String quotationId, CreateQuotationRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateQuotation");
            }
            // Bit 4 fills accept with "version/1". The request body is never defaulted and must be
            // supplied.
            return api.updateQuotation(quotationId, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getComprehensiveDetails$default(QuickInsureApi api, String path, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getComprehensiveDetails");
            }
            // Bit 2 substitutes "version/1"; path is forwarded as is and is still percent-encoded
            // by Retrofit.
            return api.getComprehensiveDetails(path, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getTravelProposalFor$default(QuickInsureApi api, String proposalId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTravelProposalFor");
            }
            // Bit 2 substitutes "version/1" for the travel proposal read.
            return api.getTravelProposalFor(proposalId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object updateQuotationProposal$default(QuickInsureApi api, String quotationId, CreateQuotationRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateQuotationProposal");
            }
            // Bit 4 substitutes "version/2", while validateQuotationProposal$default uses
            // "version/1" for the same body posted to /validate.
            return api.updateQuotationProposal(quotationId, request, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object getComprehensiveEditDataList$default(QuickInsureApi api, String callId, String insuranceType, String policyType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getComprehensiveEditDataList");
            }
            // accept is index 3, so bit 8 gives "version/1". insuranceType and policyType have no
            // defaults and pass through, null included.
            return api.getComprehensiveEditDataList(callId, insuranceType, policyType, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getTravelRecordList$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTravelRecordList");
            }
            // accept is the only argument, bit 1, and defaults to "version/1".
            return api.getTravelRecordList((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object updateSelectedQuote$default(QuickInsureApi api, String id, UpdateVendorDetail detail, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateSelectedQuote");
            }
            // Bit 4 fills accept with "version/1" for the PATCH.
            return api.updateSelectedQuote(id, detail, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getComprehensivePolicyRenewalPaymentRequest$default(QuickInsureApi api, String proposalId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getComprehensivePolicyRenewalPaymentRequest");
            }
            // Bit 2 substitutes "version/1".
            return api.getComprehensivePolicyRenewalPaymentRequest(proposalId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getTravelVendorData$default(QuickInsureApi api, String travelQuotationId, String quotationRefId, String insuranceVendorId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTravelVendorData");
            }
            // accept is index 3, bit 8, and defaults to "version/1"; the two ids keep their caller
            // order.
            return api.getTravelVendorData(travelQuotationId, quotationRefId, insuranceVendorId, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object updateTravelProposal$default(QuickInsureApi api, String insuranceId, TravelInsuranceParams params, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateTravelProposal");
            }
            // Bit 4 substitutes "version/2" for the travel proposal PUT.
            return api.updateTravelProposal(insuranceId, params, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object getComprehensivePolicyRenewalRequest$default(QuickInsureApi api, String proposalId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getComprehensivePolicyRenewalRequest");
            }
            // Bit 2 substitutes "version/1".
            return api.getComprehensivePolicyRenewalRequest(proposalId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getTypeJulyDealDetails$default(QuickInsureApi api, String userId, String product, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTypeJulyDealDetails");
            }
            // Bit 4 substitutes "version/2". getDealEngineSprint on the same route has no helper
            // and no Accept parameter.
            return api.getTypeJulyDealDetails(userId, product, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object updateTravelQuotation$default(QuickInsureApi api, String quotationId, ViewTravelQuotation quotation, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateTravelQuotation");
            }
            // Bit 4 substitutes "version/1" for the PATCH.
            return api.updateTravelQuotation(quotationId, quotation, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getComprehensiveRenewalDetails$default(QuickInsureApi api, String path, String insuranceType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getComprehensiveRenewalDetails");
            }
            // accept is index 2, bit 4, and gets "version/1"; insuranceType passes through
            // unchanged.
            return api.getComprehensiveRenewalDetails(path, insuranceType, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getUpdatedInspectionDetails$default(QuickInsureApi api, String proposalId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUpdatedInspectionDetails");
            }
            // Bit 2 substitutes "version/1".
            return api.getUpdatedInspectionDetails(proposalId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object updateUserAlternateMobile$default(QuickInsureApi api, String id, AlternateMobileRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateUserAlternateMobile");
            }
            // Bit 4 substitutes "version/1" for this PATCH on /api/users/{id}.
            return api.updateUserAlternateMobile(id, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getCoupons$default(QuickInsureApi api, int page, boolean unscratched, int limit, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCoupons");
            }
            // Three defaults: bit 1 sets page 0, bit 2 sets unscratched false and bit 4 sets limit
            // 15. Mask 7 therefore sends ?page=0&unscratched=false&limit=15, and mask 4 keeps the
            // caller's page and unscratched.
            return api.getCoupons((mask & 1) != 0 ? 0 : page, (mask & 2) != 0 ? false : unscratched, (mask & 4) != 0 ? 15 : limit, continuation);
        }

        public static Object getUploadedInspectionAssets$default(QuickInsureApi api, String proposalId, String uuid, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUploadedInspectionAssets");
            }
            // Bit 4 substitutes "version/2", the same default as checkAndFetchInspectionAssets.
            return api.getUploadedInspectionAssets(proposalId, uuid, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object validateQuotationProposal$default(QuickInsureApi api, String quotationId, CreateQuotationRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: validateQuotationProposal");
            }
            // Bit 4 substitutes "version/1".
            return api.validateQuotationProposal(quotationId, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getEndorsementEditDetails$default(QuickInsureApi api, String refId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getEndorsementEditDetails");
            }
            // Bit 2 substitutes "version/1".
            return api.getEndorsementEditDetails(refId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getUserPosDetails$default(QuickInsureApi api, String id, Data data, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getUserPosDetails");
            }
            // Bit 4 substitutes "version/1" for the PATCH.
            return api.getUserPosDetails(id, data, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object verifyEmIOtp$default(QuickInsureApi api, String proposalType, String proposalId, String code, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyEmIOtp");
            }
            // accept is index 3, so bit 8 gives "version/1"; code, proposalId and proposalType are
            // never defaulted.
            return api.verifyEmIOtp(proposalType, proposalId, code, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getFuelList$default(QuickInsureApi api, CarData data, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getFuelList");
            }
            // Bit 2 substitutes "version/1".
            return api.getFuelList(data, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getVehicleInfo$default(QuickInsureApi api, VehicleInfoRequestV2 request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVehicleInfo");
            }
            // Bit 2 substitutes "version/1".
            return api.getVehicleInfo(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object verifyOtpGeneric$default(QuickInsureApi api, String code, String mobile, String email, String proposalType, String proposalId, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyOtpGeneric");
            }
            // email (bit 4) and proposalId (bit 0x10) default to null and drop out of the URL,
            // while proposalType (bit 8) defaults to "otp_verify". Mask 0x1C with code "1" and
            // mobile "m" sends ?code=1&mobile=m&proposal_type=otp_verify.
            return api.verifyOtpGeneric(code, mobile, (mask & 4) != 0 ? null : email, (mask & 8) != 0 ? "otp_verify" : proposalType,
                    (mask & 0x10) != 0 ? null : proposalId, continuation);
        }

        public static Object getHealthCallDetails$default(QuickInsureApi api, String path, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHealthCallDetails");
            }
            // Bit 2 substitutes "version/1".
            return api.getHealthCallDetails(path, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getVendorData$default(QuickInsureApi api, String quotationId, String insuranceVendorId, String quotationRefId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVendorData");
            }
            // accept is index 3, bit 8, and gets "version/1".
            return api.getVendorData(quotationId, insuranceVendorId, quotationRefId, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object verifyUser$default(QuickInsureApi api, Data data, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: verifyUser");
            }
            // Bit 2 substitutes "version/1".
            return api.verifyUser(data, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getHealthOfflineQuotes$default(QuickInsureApi api, String quotationId, String quoteVersion, String ptoken, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHealthOfflineQuotes");
            }
            // Bit 8 marks accept at index 3 and gives "version/1"; quoteVersion and ptoken pass
            // through unchanged.
            return api.getHealthOfflineQuotes(quotationId, quoteVersion, ptoken, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getVendorSupport$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVendorSupport");
            }
            // accept is the only argument, bit 1, and defaults to "version/1".
            return api.getVendorSupport((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getHealthPdf$default(QuickInsureApi api, String quotationId, String vendorDetailId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHealthPdf");
            }
            // Bit 4 substitutes "version/1".
            return api.getHealthPdf(quotationId, vendorDetailId, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object loginUser$default(QuickInsureApi api, ProfileRequestData data, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loginUser");
            }
            // Bit 2 substitutes "version/1" for the login POST.
            return api.loginUser(data, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getHealthQuotationEditData$default(QuickInsureApi api, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHealthQuotationEditData");
            }
            // Bit 2 substitutes "version/1".
            return api.getHealthQuotationEditData(quotationId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object optInDraw$default(QuickInsureApi api, LuckyDrawModel model, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: optInDraw");
            }
            // Bit 2 substitutes "version/1".
            return api.optInDraw(model, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getHealthQuotes$default(QuickInsureApi api, String quotationId, String quoteVersion, String ptoken, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHealthQuotes");
            }
            // Bit 8 gives "version/1", the same default as getHealthOfflineQuotes.
            return api.getHealthQuotes(quotationId, quoteVersion, ptoken, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object redeemCoupon$default(QuickInsureApi api, String code, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: redeemCoupon");
            }
            // Bit 2 substitutes "version/1".
            return api.redeemCoupon(code, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getHealthVendorData$default(QuickInsureApi api, String quotationId, String city, String healthVendorDetailId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getHealthVendorData");
            }
            // accept is index 3 and bit 8, defaulting to "version/2".
            return api.getHealthVendorData(quotationId, city, healthVendorDetailId, (mask & 8) != 0 ? "version/2" : accept, continuation);
        }

        public static Object redeemPoints$default(QuickInsureApi api, String userId, RedeemOffer offer, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: redeemPoints");
            }
            // Bit 4 substitutes "version/1".
            return api.redeemPoints(userId, offer, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getIndividualVendorPdfRequest$default(QuickInsureApi api, String quotationId, String insuranceVendorId, String planTerm, String covers, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getIndividualVendorPdfRequest");
            }
            // accept is index 4, bit 0x10, and gets "version/1"; planTerm and covers have no
            // defaults and drop from the URL only when the caller passes null.
            return api.getIndividualVendorPdfRequest(quotationId, insuranceVendorId, planTerm, covers, (mask & 0x10) != 0 ? "version/1" : accept, continuation);
        }

        public static Object reportPaymentStatus$default(QuickInsureApi api, String callId, String product, String rawUrl, String transactionSuccessDate, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportPaymentStatus");
            }
            // Bit 0x10 marks accept at index 4 and gives "version/1"; the four query values are
            // passed through.
            return api.reportPaymentStatus(callId, product, rawUrl, transactionSuccessDate, (mask & 0x10) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getInspectionModeRequest$default(QuickInsureApi api, String quotationId, InspectionModeRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getInspectionModeRequest");
            }
            // Bit 4 substitutes "version/3", one of the two helpers using that value, with
            // getQuestionsForHealthProduct.
            return api.getInspectionModeRequest(quotationId, request, (mask & 4) != 0 ? "version/3" : accept, continuation);
        }

        public static Object reportVehicleDetails$default(QuickInsureApi api, String regNo, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: reportVehicleDetails");
            }
            // Bit 2 substitutes "version/1".
            return api.reportVehicleDetails(regNo, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getKnowledgeCenterCategory$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getKnowledgeCenterCategory");
            }
            // accept is the only argument, so mask 1 gives "version/1".
            return api.getKnowledgeCenterCategory((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object resendOtp$default(QuickInsureApi api, Data data, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resendOtp");
            }
            // This resendOtp$default overload matches the Data form by parameter types; bit 2
            // substitutes "version/1".
            return api.resendOtp(data, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getKnowledgeCenterSlides$default(QuickInsureApi api, String category, String query, int page, int limit, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getKnowledgeCenterSlides");
            }
            // query (bit 2) defaults to an empty string rather than null, so Retrofit still adds
            // the query key. page (bit 4) defaults to 0 and limit (bit 8) to 10. Mask 0xC with
            // category "c" sends ?category=c&page=0&limit=10.
            return api.getKnowledgeCenterSlides(category, (mask & 2) != 0 ? "" : query, (mask & 4) != 0 ? 0 : page, (mask & 8) != 0 ? 10 : limit, continuation);
        }

        public static Object resendOtp$default(QuickInsureApi api, String mobile, String email, String proposalType, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resendOtp");
            }
            // The String overload: email (bit 2) defaults to null and proposalType (bit 4) to
            // "otp_verify". Mask 6 with mobile "m" sends ?mobile=m&proposal_type=otp_verify.
            return api.resendOtp(mobile, (mask & 2) != 0 ? null : email, (mask & 4) != 0 ? "otp_verify" : proposalType, continuation);
        }

        public static Object getMyDeals$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMyDeals");
            }
            // accept is index 0, so mask 1 gives "version/1".
            return api.getMyDeals((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object resendOtpForEarlySalary$default(QuickInsureApi api, Data data, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: resendOtpForEarlySalary");
            }
            // Bit 2 substitutes "version/1".
            return api.resendOtpForEarlySalary(data, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getNonMotorEndorsements$default(QuickInsureApi api, int page, String product, String term, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNonMotorEndorsements");
            }
            // page (bit 1) defaults to 0, and product (bit 2) and term (bit 4) to null. Mask 7
            // therefore sends only ?page=0.
            return api.getNonMotorEndorsements((mask & 1) != 0 ? 0 : page, (mask & 2) != 0 ? null : product, (mask & 4) != 0 ? null : term, continuation);
        }

        public static Object searchPAProposal$default(QuickInsureApi api, SearchRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchPAProposal");
            }
            // Bit 2 substitutes "version/1", as in searchPAProposalV2's helper.
            return api.searchPAProposal(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object changePassword$default(QuickInsureApi api, ChangePassword password, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: changePassword");
            }
            // Bit 2 substitutes "version/1".
            return api.changePassword(password, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getNotificationList$default(QuickInsureApi api, String id, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNotificationList");
            }
            // Bit 2 substitutes "version/1".
            return api.getNotificationList(id, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object searchPAProposalV2$default(QuickInsureApi api, SearchRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchPAProposalV2");
            }
            // Bit 2 substitutes "version/1"; the forwarded call is searchPAProposalV2.
            return api.searchPAProposalV2(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object checkAndFetchInspectionAssets$default(QuickInsureApi api, String proposalId, String uuid, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: checkAndFetchInspectionAssets");
            }
            // Bit 4 substitutes "version/2".
            return api.checkAndFetchInspectionAssets(proposalId, uuid, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object getOnlineQuoteComparisionPdfRequest$default(QuickInsureApi api, String quotationId, String vendorDetailIds, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOnlineQuoteComparisionPdfRequest");
            }
            // Bit 4 substitutes "version/1".
            return api.getOnlineQuoteComparisionPdfRequest(quotationId, vendorDetailIds, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object searchPAQuotation$default(QuickInsureApi api, SearchRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchPAQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.searchPAQuotation(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object createEndorsement$default(QuickInsureApi api, CreateEndorsementRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createEndorsement");
            }
            // Bit 2 substitutes "version/1".
            return api.createEndorsement(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getOnlineQuoteComparisionPdfRequestForPlanTerm$default(QuickInsureApi api, String quotationId, String refIds, String planTerm, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOnlineQuoteComparisionPdfRequestForPlanTerm");
            }
            // accept is index 3, bit 8, and defaults to "version/1"; planTerm passes through.
            return api.getOnlineQuoteComparisionPdfRequestForPlanTerm(quotationId, refIds, planTerm, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object searchProposal$default(QuickInsureApi api, SearchRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchProposal");
            }
            // Bit 2 substitutes "version/1".
            return api.searchProposal(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object createPAQuotation$default(QuickInsureApi api, CreatePAQuotationRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createPAQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.createPAQuotation(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getOptInResponse$default(QuickInsureApi api, String refId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOptInResponse");
            }
            // Bit 2 substitutes "version/1".
            return api.getOptInResponse(refId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object searchQuotation$default(QuickInsureApi api, SearchRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.searchQuotation(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object createTravelQuotation$default(QuickInsureApi api, ViewTravelQuotation quotation, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createTravelQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.createTravelQuotation(quotation, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getOtp$default(QuickInsureApi api, String mobile, Data data, String offerType, String userAction, Integer rewardPoints, String accept,
                Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOtp");
            }
            // offerType (bit 4), userAction (bit 8) and rewardPoints (bit 0x10) default to null
            // and so drop from the URL, and accept (bit 0x20) defaults to "version/1". Mask 0x3C
            // keeps only mobile in the query and sends Accept "version/1".
            return api.getOtp(mobile, data, (mask & 4) != 0 ? null : offerType, (mask & 8) != 0 ? null : userAction,
                    (mask & 0x10) != 0 ? null : rewardPoints, (mask & 0x20) != 0 ? "version/1" : accept, continuation);
        }

        public static Object searchTpProposal$default(QuickInsureApi api, SearchRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchTpProposal");
            }
            // Bit 2 substitutes "version/1".
            return api.searchTpProposal(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object deleteHealthQuotation$default(QuickInsureApi api, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteHealthQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.deleteHealthQuotation(quotationId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getOtpForEMi$default(QuickInsureApi api, String proposalType, String proposalId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOtpForEMi");
            }
            // Bit 4 substitutes "version/1".
            return api.getOtpForEMi(proposalType, proposalId, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object searchTpQuotation$default(QuickInsureApi api, SearchRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchTpQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.searchTpQuotation(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object deletePAQuotation$default(QuickInsureApi api, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deletePAQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.deletePAQuotation(quotationId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getOtpGeneric$default(QuickInsureApi api, String mobile, String email, String proposalType, String proposalId, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOtpGeneric");
            }
            // email (bit 2), proposalType (bit 4) and proposalId (bit 8) all default to null here,
            // unlike verifyOtpGeneric, whose proposalType defaults to "otp_verify". Mask 0xE sends
            // only ?mobile=m.
            return api.getOtpGeneric(mobile, (mask & 2) != 0 ? null : email, (mask & 4) != 0 ? null : proposalType, (mask & 8) != 0 ? null : proposalId, continuation);
        }

        public static Object searchTravelQuotation$default(QuickInsureApi api, SearchRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: searchTravelQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.searchTravelQuotation(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object deleteQuotation$default(QuickInsureApi api, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.deleteQuotation(quotationId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getPACallDetails$default(QuickInsureApi api, String path, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPACallDetails");
            }
            // Bit 2 substitutes "version/1".
            return api.getPACallDetails(path, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object sendFranchiseDetails$default(QuickInsureApi api, String userId, FranchiseRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendFranchiseDetails");
            }
            // Bit 4 substitutes "version/1".
            return api.sendFranchiseDetails(userId, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object deleteTravelQuotation$default(QuickInsureApi api, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteTravelQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.deleteTravelQuotation(quotationId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getPAQuotationEditData$default(QuickInsureApi api, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPAQuotationEditData");
            }
            // Bit 2 substitutes "version/1".
            return api.getPAQuotationEditData(quotationId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object sendInspectionDetails$default(QuickInsureApi api, String proposalId, String inspectionUuid, InspectionRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendInspectionDetails");
            }
            // accept is index 3, so bit 8 gives "version/2".
            return api.sendInspectionDetails(proposalId, inspectionUuid, request, (mask & 8) != 0 ? "version/2" : accept, continuation);
        }

        public static Object editQuotationFor$default(QuickInsureApi api, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: editQuotationFor");
            }
            // Bit 2 substitutes "version/1".
            return api.editQuotationFor(quotationId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getPAQuoteComparisionPdfRequest$default(QuickInsureApi api, String quotationId, String refIds, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPAQuoteComparisionPdfRequest");
            }
            // Bit 4 substitutes "version/1".
            return api.getPAQuoteComparisionPdfRequest(quotationId, refIds, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object sendKnowledgeCenterSlidesFeedback$default(QuickInsureApi api, String id, KCenterSlideFeedbackRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendKnowledgeCenterSlidesFeedback");
            }
            // Bit 4 substitutes "version/1".
            return api.sendKnowledgeCenterSlidesFeedback(id, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object fetchBusinessList$default(QuickInsureApi api, String insuranceType, String carType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchBusinessList");
            }
            // Bit 4 substitutes "version/1".
            return api.fetchBusinessList(insuranceType, carType, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getPaPolicyRenewalPaymentRequest$default(QuickInsureApi api, String personalAccidentProposalId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaPolicyRenewalPaymentRequest");
            }
            // Bit 2 substitutes "version/1".
            return api.getPaPolicyRenewalPaymentRequest(personalAccidentProposalId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object sendPaymentRequestComprehensive$default(QuickInsureApi api, String id, int responseType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendPaymentRequestComprehensive");
            }
            // Only accept (bit 4) has a default, "version/2"; responseType is always taken from
            // the caller.
            return api.sendPaymentRequestComprehensive(id, responseType, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object fetchBusinessListForInsuranceType$default(QuickInsureApi api, String policyType, int insuranceType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchBusinessListForInsuranceType");
            }
            // Bit 4 substitutes "version/1"; the int insuranceType passes through.
            return api.fetchBusinessListForInsuranceType(policyType, insuranceType, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getPaPolicyRenewalRequest$default(QuickInsureApi api, String personalAccidentProposalId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaPolicyRenewalRequest");
            }
            // Bit 2 substitutes "version/1".
            return api.getPaPolicyRenewalRequest(personalAccidentProposalId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object sendPaymentRequestHealthInsurance$default(QuickInsureApi api, String id, int responseType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendPaymentRequestHealthInsurance");
            }
            // responseType (bit 2) defaults to 0 and accept (bit 4) to "version/2". Mask 6 with id
            // "p" sends ?id=p&response_type=0 with Accept "version/2".
            return api.sendPaymentRequestHealthInsurance(id, (mask & 2) != 0 ? 0 : responseType, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object fetchDropdownData$default(QuickInsureApi api, String version, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchDropdownData");
            }
            // Bit 2 substitutes "version/1"; version is never defaulted.
            return api.fetchDropdownData(version, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getPaQuotes$default(QuickInsureApi api, String quotationId, String quoteVersion, String ptoken, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPaQuotes");
            }
            // Bit 8 substitutes "version/1".
            return api.getPaQuotes(quotationId, quoteVersion, ptoken, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object sendPaymentRequestLifeInsurance$default(QuickInsureApi api, String id, int responseType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendPaymentRequestLifeInsurance");
            }
            // Same defaults as the health helper: responseType 0 under bit 2 and Accept
            // "version/2" under bit 4.
            return api.sendPaymentRequestLifeInsurance(id, (mask & 2) != 0 ? 0 : responseType, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object fetchEndorsementIndexList$default(QuickInsureApi api, int page, String term, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchEndorsementIndexList");
            }
            // page (bit 1) defaults to 0 and term (bit 2) to null, so mask 3 sends only ?page=0.
            return api.fetchEndorsementIndexList((mask & 1) != 0 ? 0 : page, (mask & 2) != 0 ? null : term, continuation);
        }

        public static Object getPedQuestionsDropDownList$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPedQuestionsDropDownList");
            }
            // accept is the only argument, bit 1, defaulting to "version/1".
            return api.getPedQuestionsDropDownList((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object sendPaymentRequestPAInsurance$default(QuickInsureApi api, String id, int responseType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendPaymentRequestPAInsurance");
            }
            // responseType defaults to 0 under bit 2 and accept to "version/2" under bit 4.
            return api.sendPaymentRequestPAInsurance(id, (mask & 2) != 0 ? 0 : responseType, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object fetchHealthInsuranceQuoteForRefer$default(QuickInsureApi api, String userId, HealthInsuranceReferRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchHealthInsuranceQuoteForRefer");
            }
            // Bit 4 substitutes "version/1".
            return api.fetchHealthInsuranceQuoteForRefer(userId, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getPolicyRenewalPaymentRequest$default(QuickInsureApi api, String healthProposalId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPolicyRenewalPaymentRequest");
            }
            // Bit 2 substitutes "version/1".
            return api.getPolicyRenewalPaymentRequest(healthProposalId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object sendTravelPaymentRequest$default(QuickInsureApi api, String id, int responseType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: sendTravelPaymentRequest");
            }
            // Only accept has a default, "version/2" under bit 4; responseType is forwarded as
            // given.
            return api.sendTravelPaymentRequest(id, responseType, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object fetchNewAuthToken$default(QuickInsureApi api, FetchAuthToken token, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchNewAuthToken");
            }
            // Bit 2 substitutes "version/1".
            return api.fetchNewAuthToken(token, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getPolicyRenewalRequest$default(QuickInsureApi api, String healthProposalId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPolicyRenewalRequest");
            }
            // Bit 2 substitutes "version/1".
            return api.getPolicyRenewalRequest(healthProposalId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object signUpUser$default(QuickInsureApi api, Data data, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: signUpUser");
            }
            // Bit 2 substitutes "version/1".
            return api.signUpUser(data, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object fetchPAConstantData$default(QuickInsureApi api, String version, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPAConstantData");
            }
            // Bit 2 substitutes "version/1"; version passes through unchanged.
            return api.fetchPAConstantData(version, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getProductConstants$default(QuickInsureApi api, String product, String version, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProductConstants");
            }
            // accept is index 2, bit 4, and gets "version/1"; product and version pass through.
            return api.getProductConstants(product, version, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Call startInspection$default(QuickInsureApi api, String proposalId, String inspectionId, String accept, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: startInspection");
            }
            // Takes no Continuation and returns the Call from startInspection; bit 4 substitutes
            // "version/2". The caller must still execute or enqueue the returned Call.
            return api.startInspection(proposalId, inspectionId, (mask & 4) != 0 ? "version/2" : accept);
        }

        public static Object fetchPAProposalList$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchPAProposalList");
            }
            // accept is the only argument, so mask 1 gives "version/1".
            return api.fetchPAProposalList((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getPromotionList$default(QuickInsureApi api, Integer page, Integer limit, String category, String accept, Continuation continuation, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPromotionList");
            }
            // page (bit 1), limit (bit 2) and category (bit 4) default to null and are dropped,
            // and accept (bit 8) defaults to "version/1". Mask 0xF sends a bare
            // /api/digital_promotions with Accept "version/1".
            return api.getPromotionList((mask & 1) != 0 ? null : page, (mask & 2) != 0 ? null : limit, (mask & 4) != 0 ? null : category,
                    (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object submitCustomerDetails$default(QuickInsureApi api, ClaimLeadRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitCustomerDetails");
            }
            // Bit 2 substitutes "version/1".
            return api.submitCustomerDetails(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object fetchProductReport$default(QuickInsureApi api, ProductReportRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchProductReport");
            }
            // Bit 2 substitutes "version/1".
            return api.fetchProductReport(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getQuestions$default(QuickInsureApi api, String vendorId, String productVariant, boolean isOffline, String productType, String accept, Continuation continuation, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuestions");
            }
            // productType (bit 8) defaults to "pa" and accept (bit 0x10) to "version/2"; isOffline
            // and the two ids are never defaulted. Mask 0x18 sends product_type=pa with Accept
            // "version/2".
            return api.getQuestions(vendorId, productVariant, isOffline, (mask & 8) != 0 ? "pa" : productType, (mask & 0x10) != 0 ? "version/2" : accept, continuation);
        }

        public static Object submitESRequest$default(QuickInsureApi api, EarlySalaryRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitESRequest");
            }
            // Bit 2 substitutes "version/1".
            return api.submitESRequest(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object fetchVehicleDetails$default(QuickInsureApi api, String registrationNumber, String carType, String token, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchVehicleDetails");
            }
            // accept is index 3, so bit 8 gives "version/1".
            return api.fetchVehicleDetails(registrationNumber, carType, token, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getQuestionsForHealthProduct$default(QuickInsureApi api, String healthVendorDetailId, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuestionsForHealthProduct");
            }
            // Bit 4 substitutes "version/3".
            return api.getQuestionsForHealthProduct(healthVendorDetailId, quotationId, (mask & 4) != 0 ? "version/3" : accept, continuation);
        }

        public static Object submitEndorsementAssets$default(QuickInsureApi api, String callId, CreateEndorsementRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitEndorsementAssets");
            }
            // Bit 4 substitutes "version/1".
            return api.submitEndorsementAssets(callId, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object fetchVendorQuotes$default(QuickInsureApi api, String id, String quoteVersion, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchVendorQuotes");
            }
            // Bit 4 substitutes "version/1".
            return api.fetchVendorQuotes(id, quoteVersion, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getQuotation$default(QuickInsureApi api, CreateQuotationRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuotation");
            }
            // Bit 2 substitutes "version/1".
            return api.getQuotation(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object submitHealthProposal$default(QuickInsureApi api, String quotationId, HealthProposalRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitHealthProposal");
            }
            // Bit 4 substitutes "version/2".
            return api.submitHealthProposal(quotationId, request, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object fetchVendorQuotesForInsuranceType$default(QuickInsureApi api, String id, String quoteVersion, String ptoken, String policyType, int insuranceType, String accept, Continuation continuation, int mask,
                Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchVendorQuotesForInsuranceType");
            }
            // accept is index 5, so its bit is 0x20; mask 0x20 gives "version/1", and no other
            // argument has a default.
            return api.fetchVendorQuotesForInsuranceType(id, quoteVersion, ptoken, policyType, insuranceType, (mask & 0x20) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getQuotationEdit$default(QuickInsureApi api, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuotationEdit");
            }
            // Bit 2 substitutes "version/1".
            return api.getQuotationEdit(quotationId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object submitHealthViewQuote$default(QuickInsureApi api, HealthViewQuotesRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitHealthViewQuote");
            }
            // Bit 2 substitutes "version/1".
            return api.submitHealthViewQuote(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object fetchYoutubeTutorials$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: fetchYoutubeTutorials");
            }
            // accept is the only argument, bit 1, and defaults to "version/1".
            return api.fetchYoutubeTutorials((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getQuotationEditData$default(QuickInsureApi api, String quotationId, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuotationEditData");
            }
            // Bit 2 substitutes "version/1".
            return api.getQuotationEditData(quotationId, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object submitLifeProposal$default(QuickInsureApi api, String quotationId, CreateLifeQuotationRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitLifeProposal");
            }
            // Bit 4 substitutes "version/2".
            return api.submitLifeProposal(quotationId, request, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object filterDeals$default(QuickInsureApi api, GetDealFilterRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: filterDeals");
            }
            // Bit 2 substitutes "version/1".
            return api.filterDeals(request, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getQuotationEditDataForInsuranceType$default(QuickInsureApi api, String quotationId, String policyType, int insuranceType, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getQuotationEditDataForInsuranceType");
            }
            // accept is index 3, bit 8, and defaults to "version/1".
            return api.getQuotationEditDataForInsuranceType(quotationId, policyType, insuranceType, (mask & 8) != 0 ? "version/1" : accept, continuation);
        }

        public static Object submitPAProposal$default(QuickInsureApi api, String quotationId, CreatePAQuotationRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitPAProposal");
            }
            // Bit 4 substitutes "version/2".
            return api.submitPAProposal(quotationId, request, (mask & 4) != 0 ? "version/2" : accept, continuation);
        }

        public static Object generatePosAgreement$default(QuickInsureApi api, String userId, AgreementRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: generatePosAgreement");
            }
            // Bit 4 substitutes "version/1".
            return api.generatePosAgreement(userId, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getReCalculatedPremium$default(QuickInsureApi api, String quotationId, String quoteVersion, Quotation quotation, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReCalculatedPremium");
            }
            // accept is index 3, bit 8, and defaults to "version/2", as in getRevisedQuote's
            // helper.
            return api.getReCalculatedPremium(quotationId, quoteVersion, quotation, (mask & 8) != 0 ? "version/2" : accept, continuation);
        }

        public static Object submitTravelProposal$default(QuickInsureApi api, TravelInsuranceParams params, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: submitTravelProposal");
            }
            // Bit 2 substitutes "version/2", unlike most single-body helpers, which default to
            // "version/1".
            return api.submitTravelProposal(params, (mask & 2) != 0 ? "version/2" : accept, continuation);
        }

        public static Object getAllDeals$default(QuickInsureApi api, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getAllDeals");
            }
            // accept is the only argument, so mask 1 gives "version/1".
            return api.getAllDeals((mask & 1) != 0 ? "version/1" : accept, continuation);
        }

        public static Object getReInspectionRequest$default(QuickInsureApi api, String id, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getReInspectionRequest");
            }
            // Bit 2 substitutes "version/1".
            return api.getReInspectionRequest(id, (mask & 2) != 0 ? "version/1" : accept, continuation);
        }

        public static Object updateBankAccountDetails$default(QuickInsureApi api, String id, BankAccountDetailRequest request, String accept, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateBankAccountDetails");
            }
            // Bit 4 substitutes "version/1".
            return api.updateBankAccountDetails(id, request, (mask & 4) != 0 ? "version/1" : accept, continuation);
        }
    }
}
