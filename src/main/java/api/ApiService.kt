/*
 * Declares, for Retrofit, the endpoints that ApiClient turns into one shared service with create,
 * together with Kotlin-bodied members that only call other members. In the annotated members,
 * paths that begin with a slash resolve from the host root of the base URL, while the integration
 * region's relative paths resolve under its base URL. Bodied members carry no annotations; each
 * fills in fixed arguments, most often the Accept value "version/1" or "version/2", and calls
 * another member, so it sends no request except through the member it calls.
 */
package api

import com.google.gson.JsonObject
import `in`.drarovia.quickinsure.model.ChangePassword
import `in`.drarovia.quickinsure.model.FetchAuthToken
import `in`.drarovia.quickinsure.model.LuckyDrawModel
import `in`.drarovia.quickinsure.model.ProductReportRequest
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.comprehensive.Quotation
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import `in`.drarovia.quickinsure.model.endorsement.CreateEndorsementRequest
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import `in`.drarovia.quickinsure.model.health.GetAreaBodyRequest
import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlideFeedbackRequest
import `in`.drarovia.quickinsure.model.leads.FranchiseRequest
import `in`.drarovia.quickinsure.model.leads.HealthInsuranceReferRequest
import `in`.drarovia.quickinsure.model.life.CreateLifeQuotationRequest
import `in`.drarovia.quickinsure.model.notifications.AlertRequest
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import `in`.drarovia.quickinsure.model.selsavio.AMCityDTO
import `in`.drarovia.quickinsure.model.selsavio.AMGarageDTO
import `in`.drarovia.quickinsure.model.selsavio.AMLeadActivityDTO
import `in`.drarovia.quickinsure.model.selsavio.AMLeadDetailsRequest
import `in`.drarovia.quickinsure.model.referGame.GenerateLeadRequest
import `in`.drarovia.quickinsure.model.stardeals.GetDealFilterRequest
import `in`.drarovia.quickinsure.model.travel.TravelInsuranceParams
import `in`.drarovia.quickinsure.model.travel.ViewTravelQuotation
import `in`.drarovia.quickinsure.model.user.AgreementRequest
import `in`.drarovia.quickinsure.model.user.AlternateMobileRequest
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.ProfileRequestData
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import `in`.drarovia.quickinsure.v2.models.user.BankAccountDetailRequest
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST API as its callers use it: every call of QuickInsureApi, the calls that they
 * make under other names (each one here hands on to the QuickInsureApi call of the same
 * endpoint, with the Accept header and the values that QuickInsureApi gives by default), and the
 * few endpoints that QuickInsureApi lacks.
 */
interface ApiService : QuickInsureApi {

    // region Endpoints that QuickInsureApi lacks

    /**
     * One quotation of each product, as the quotation screens read it.
     */
    @GET("/api/quotations/{quotation_id}")
    suspend fun buyEsecure(@Path("quotation_id") quotationId: String): Response<QuotationData>

    /**
     * These reads return Response, so a non-success status arrives as a reply to check with
     * isSuccessful, not as an exception.
     */
    @GET("/api/personal_accident_quotations/{quotation_id}")
    suspend fun getPaQuote(@Path("quotation_id") quotationId: String): Response<QuotationData>

    /**
     * Reads a travel quotation by id and returns QuotationData, whatever its name suggests.
     */
    @GET("/api/travel_quotations/{quotation_id}")
    suspend fun getConstants(@Path("quotation_id") quotationId: String): Response<QuotationData>

    @GET("/api/health_quotations/{quotation_id}")
    suspend fun getHealthQuote(@Path("quotation_id") quotationId: String): Response<QuotationData>

    /**
     * The path is built from the slug, so slug "health" with id "42" gives
     * /api/health_quotations/42, the same path getHealthQuote requests.
     */
    @GET("/api/{product_slug}_quotations/{quotation_id}")
    suspend fun getProductQuotation(
        @Path("product_slug") productSlug: String,
        @Path("quotation_id") quotationId: String
    ): Response<QuotationData>

    /**
     * The motor proposals as a call list.
     */
    @GET("/api/proposals")
    suspend fun getCallList(): Response<CallListResponseV2>

    /**
     * Signs the user in again with a user that carries the OTP, for the reward steps that ask
     * for one.
     */
    @POST("/api/sessions")
    suspend fun login(@Body data: Data, @Header("Accept") accept: String? = "version/1"): Response<LoginResponse>

    /**
     * The constants as a plain Call, for the service that fetches them in the background.
     */
    @Headers("Accept: version/1")
    @GET("/api/constants")
    fun getInsuranceConstants(@Query("version") version: String?): Call<InsuranceConstantData>

    // endregion

    // region The claim-garage integration service (a Retrofit whose base URL ends in /integration/,
    // with the service's key)

    @POST("lead_details")
    suspend fun getLeadDetails(
        @Body request: AMLeadDetailsRequest,
        @Header("Authorization") authKey: String
    ): Response<ArrayList<AMLeadActivityDTO>>

    /**
     * These paths have no leading slash, so they resolve under the base URL's /integration/ path;
     * a leading slash would drop it. They return a Call that the caller must execute or enqueue,
     * and they send the given key as Authorization.
     */
    @GET("cities")
    fun searchCities(@Query("query") query: String, @Header("Authorization") authKey: String): Call<ArrayList<AMCityDTO>>

    /**
     * Takes the same query and key as searchCities.
     */
    @GET("garages")
    fun searchGarages(@Query("query") query: String, @Header("Authorization") authKey: String): Call<ArrayList<AMGarageDTO>>

    // endregion

    // region The same endpoints under the names that the callers use

    suspend fun fetchAuthToken(token: FetchAuthToken) =
        fetchNewAuthToken(token, "version/1")

    /**
     * Identical to fetchAuthToken; both send version/1.
     */
    suspend fun fetchFreshAuthToken(token: FetchAuthToken) =
        fetchNewAuthToken(token, "version/1")

    suspend fun getLoginInfo() = getUserProfile()

    suspend fun getCities(state: StateRequest) = getCityList(state, "version/1")

    /**
     * pincodeCity and getPincodeDetails make the same call with version/1.
     */
    suspend fun pincodeCity(pincode: String) =
        getStateForPincode(pincode, "version/1")

    suspend fun getPincodeDetails(pincode: String) =
        getStateForPincode(pincode, "version/1")

    suspend fun updateAlternateMobile(id: String?, request: AlternateMobileRequest?) =
        updateUserAlternateMobile(id, request, "version/1")

    suspend fun getNotificationList3(id: String) =
        getNotificationList(id, "version/1")

    suspend fun sendQuotationAlert(auth_token: String?, payload: AlertRequest) =
        sendUserAlert(auth_token, payload)

    /**
     * The OTP calls that name the recipient and its type ("phone" or "email").
     */
    suspend fun sendOTPGeneric(recipient: String?, receipient_type: String?) =
        if (receipient_type == "email") getOtpGeneric(null, recipient, null, null)
        else getOtpGeneric(recipient, null, null, null)

    /**
     * As in sendOTPGeneric, only the exact type "email" puts the recipient in the email slot, and
     * null or "phone" use the phone slot. The purpose is fixed at "otp_verify" and the vendor
     * reference is null.
     */
    suspend fun verifyOTP(recipient: String?, receipient_type: String?, code: String) =
        if (receipient_type == "email") verifyOtpGeneric(code, null, recipient, "otp_verify", null)
        else verifyOtpGeneric(code, recipient, null, "otp_verify", null)

    /**
     * Uses the same routing, and the check is exact, so "Email" with a capital E is treated as a
     * phone.
     */
    suspend fun resendOTP(recipient: String?, recipientType: String?) =
        if (recipientType == "email") resendOtp(null, recipient, "otp_verify")
        else resendOtp(recipient, null, "otp_verify")

    /**
     * Takes phone and email directly and leaves the last two arguments null.
     */
    suspend fun sendOtpGeneric(phone: String?, email: String?) =
        getOtpGeneric(phone, email, null, null)

    suspend fun resendRegistrationOtp(phone: String?, email: String?) =
        resendOtp(phone, email, "otp_verify")

    /**
     * Makes the same request as the five-argument getOtp lower down, but every argument must be
     * given.
     */
    suspend fun requestOtp(
        mobile: String?,
        data: Data,
        offerType: String?,
        userAction: String?,
        rewardPoints: Int?
    ) = getOtp(mobile, data, offerType, userAction, rewardPoints, "version/1")

    /**
     * With one argument, the slug passed on is null; the two-argument overload passes the slug
     * through.
     */
    suspend fun getScreens(version: String?) = fetchScreens(null, version)

    suspend fun getScreens(productSlug: String?, version: String?) =
        fetchScreens(productSlug, version)

    suspend fun getProducts(version: String?) = getDynamicProducts(version)

    suspend fun postProductReport(request: ProductReportRequest) =
        fetchProductReport(request, "version/1")

    /**
     * Page and limit pass through unchanged; getTutorials and the bodied getKnowledgeCenterSlides
     * fix the limit at 10.
     */
    suspend fun getKnowledgeCenterSlidesPaged(category: String?, query: String?, page: Int, limit: Int) =
        getKnowledgeCenterSlides(category, query, page, limit)

    /**
     * Asks for page 0 with a limit of 10.
     */
    suspend fun getTutorials(category: String, query: String) =
        getKnowledgeCenterSlides(category, query, 0, 10)

    /**
     * The fourth argument is always null.
     */
    suspend fun getPromotions(page: Int?, limit: Int?, category: String?) =
        getPromotionList(page, limit, category, null)

    /**
     * Sends the LuckyDrawModel to optInDraw with version/1.
     */
    suspend fun getDealsHistory(request: LuckyDrawModel) = optInDraw(request, "version/1")

    /**
     * Uses version/2, unlike most members here.
     */
    suspend fun getTypeJulyDeal(userId: String, product: String?) =
        getTypeJulyDealDetails(userId, product, "version/2")

    suspend fun getUserRewardHistory(id: String, page: Int) =
        getRewardPointsDetail(id, page)

    suspend fun createReferralLead(request: GenerateLeadRequest) =
        generateReferralLead(request)

    /**
     * Same request as the one-argument submitCustomerDetails lower down; both use version/1.
     */
    suspend fun createClaimLead(request: ClaimLeadRequest) =
        submitCustomerDetails(request, "version/1")

    /**
     * Takes no arguments and passes the fixed string exactly as written.
     */
    suspend fun getLeadList() = getSelsavioLeadList("Call,selsavio")

    // Server-defined products, by slug.

    suspend fun createQuotation(productSlug: String, body: JsonObject) =
        createProductQuotation(productSlug, body)

    /**
     * The slug-based calls pass their arguments unchanged, with the body as the raw JsonObject,
     * and add no Accept value.
     */
    suspend fun updateQuotation(productSlug: String, quotationId: String, body: JsonObject) =
        updateProductQuotation(productSlug, quotationId, body)

    suspend fun submitLead(productSlug: String, quotationId: String, body: JsonObject) =
        submitProductQuotation(productSlug, quotationId, body)

    suspend fun shareQuote(productSlug: String, quotationId: String, vendorDetailId: String?) =
        shareProductQuote(productSlug, quotationId, vendorDetailId)

    // Motor.

    suspend fun reviseQuote(quotationId: String, quoteVersion: String?, quotation: Quotation) =
        getRevisedQuote(quotationId, quoteVersion, quotation, "version/2")

    /**
     * Requests a proposal's uploaded inspection assets by inspection UUID with version/2; it sends
     * no OTP.
     */
    suspend fun verifyOtp(proposalId: String, inspectionUuid: String) =
        getUploadedInspectionAssets(proposalId, inspectionUuid, "version/2")

    // Health and personal accident.

    suspend fun getHealthQuotationList(productType: String?, status: String?) =
        getHealthQuotations(productType, status)

    suspend fun getHealthProposalList(productType: String?) =
        getHealthProposals(productType)

    /**
     * searchQuotations and searchHealthQuotations both call searchPAQuotation with version/1, the
     * same request as the one-argument searchPAQuotation lower down.
     */
    suspend fun searchQuotations(request: SearchRequest) =
        searchPAQuotation(request, "version/1")

    suspend fun searchHealthQuotations(request: SearchRequest) =
        searchPAQuotation(request, "version/1")

    /**
     * Calls searchPAProposal, as the one-argument overload lower down does.
     */
    suspend fun searchHealthProposal(request: SearchRequest) =
        searchPAProposal(request, "version/1")

    /**
     * Same request as the three-argument getHealthQuotes lower down.
     */
    suspend fun updateVendorQuote(id: String, quoteVersion: String?, pushyToken: String?) =
        getHealthQuotes(id, quoteVersion, pushyToken, "version/1")

    /**
     * Calls the offline quotes endpoint rather than getHealthQuotes, also with version/1.
     */
    suspend fun getHealthQuotesSuspend(id: String, quote_version: String?, pushyToken: String?) =
        getHealthOfflineQuotes(id, quote_version, pushyToken, "version/1")

    suspend fun getPAQuotes(id: String, quoteVersion: String?, pushyToken: String?) =
        getPaQuotes(id, quoteVersion, pushyToken, "version/1")

    /**
     * flag 1 asks for the offline questions.
     */
    suspend fun getHealthQuestions(
        vendor_id: String?,
        product_variant: String?,
        flag: Int = 0,
        productType: String = "pa"
    ) = getQuestions(vendor_id, product_variant, flag == 1, productType, "version/2")

    /**
     * Fixes the product argument to "health"; the version passes through and may be null.
     */
    suspend fun fetchHealthConstantsLatest(version: String?) =
        getProductConstants("health", version, "version/1")

    suspend fun fetchPedConstants() = getPedQuestionsDropDownList("version/1")

    suspend fun createPaQuotation(request: CreatePAQuotationRequest) =
        createPAQuotation(request, "version/1")

    // Payment links.

    suspend fun motorPaymentRequest(id: String, responseType: Int) =
        sendPaymentRequestComprehensive(id, responseType, "version/2")

    /**
     * healthPaymentRequest and sendPaymentRequest make the same health insurance call.
     */
    suspend fun healthPaymentRequest(id: String, responseType: Int) =
        sendPaymentRequestHealthInsurance(id, responseType, "version/2")

    suspend fun sendPaymentRequest(id: String, responseType: Int) =
        sendPaymentRequestHealthInsurance(id, responseType, "version/2")

    /**
     * Same as the two-argument sendPaymentRequestPAInsurance lower down, except that there
     * responseType defaults to 0 and the id may be null.
     */
    suspend fun personalAccidentPaymentRequest(id: String, responseType: Int) =
        sendPaymentRequestPAInsurance(id, responseType, "version/2")

    // Its only caller is the life repository's pay-now: the life proposal's payment request.
    suspend fun createPaPaymentRequest(id: String?, type: Int) =
        sendPaymentRequestLifeInsurance(id, type, "version/2")

    /**
     * Same call as the two-argument sendTravelPaymentRequest lower down, which also accepts a null
     * id.
     */
    suspend fun travelPaymentRequest(id: String, responseType: Int) =
        sendTravelPaymentRequest(id, responseType, "version/2")

    // Life.

    suspend fun submitLifeQuotation(quotationId: String, request: CreateLifeQuotationRequest) =
        submitLifeProposal(quotationId, request, "version/2")

    // Travel.

    suspend fun getTravelConstants(version: String?) = getTravelProposalConstants(version)

    suspend fun editQuotation(quotationId: String) =
        editQuotationFor(quotationId, "version/1")

    suspend fun getTravelProposal(proposalId: String) =
        getTravelProposalFor(proposalId, "version/1")

    suspend fun shareTravelQuote(quotationId: String?, vendorDetailId: String?) =
        getTravelQuotePdf(quotationId, vendorDetailId)

    /**
     * Verifies the OTP of a proposal of the given type.
     */
    suspend fun getTravelQuotationEdit(
        code: String?,
        mobile: String?,
        type: String?,
        vendor_ref_id: String?
    ) = verifyOtpGeneric(code, mobile, null, type, vendor_ref_id)

    // Endorsements.

    suspend fun getEndorsementIndexList(pageNumber: Int = 0, query: String? = null) =
        fetchEndorsementIndexList(pageNumber, query)

    /**
     * fetchEndorsementUrl and getEndorsementDocument both read the health endorsement document.
     */
    suspend fun fetchEndorsementUrl(insuranceId: String) =
        getHealthEndorsementDocument(insuranceId)

    suspend fun getEndorsementDocument(insuranceId: String) =
        getHealthEndorsementDocument(insuranceId)

    suspend fun reInitiateNonMotorEndorsement(id: String) =
        reinitiateNonMotorEndorsement(id)

    /**
     * Takes the request first but passes the id first, the order addNonMotorEndorsementAssets
     * takes.
     */
    suspend fun submitNonMotorEndorsement(request: NonMotorEndorsement, id: String) =
        addNonMotorEndorsementAssets(id, request)

    // endregion

    // region QuickInsureApi's calls with the values that it gives by default (its DefaultImpls),
    // for the callers that leave them out

    suspend fun changePassword(password: ChangePassword?) =
        changePassword(password, "version/1")

    /**
     * Each member of this region calls an overload with one more argument, so the call resolves to
     * that overload and not to itself.
     */
    suspend fun createEndorsement(request: CreateEndorsementRequest?) =
        createEndorsement(request, "version/1")

    suspend fun createTravelQuotation(quotation: ViewTravelQuotation?) =
        createTravelQuotation(quotation, "version/1")

    suspend fun fetchHealthInsuranceQuoteForRefer(userId: String?, request: HealthInsuranceReferRequest?) =
        fetchHealthInsuranceQuoteForRefer(userId, request, "version/1")

    suspend fun fetchPAProposalList() =
        fetchPAProposalList("version/1")

    suspend fun filterDeals(request: GetDealFilterRequest?) =
        filterDeals(request, "version/1")

    suspend fun generatePosAgreement(userId: String?, request: AgreementRequest?) =
        generatePosAgreement(userId, request, "version/1")

    suspend fun getAllDeals() =
        getAllDeals("version/1")

    suspend fun getAreaList(request: GetAreaBodyRequest?) =
        getAreaList(request, "version/1")

    /** The untyped reply read as the commission screen reads it (CommissionDataResponseV2). */
    suspend fun getCommissionDetails(): retrofit2.Response<Any> =
        getCommissionDetails("version/1").let { reply ->
            if (!reply.isSuccessful) reply
            else retrofit2.Response.success<Any>(com.google.gson.Gson().run {
                // A failing reply is returned untouched. A successful body is written to a JSON
                // tree and read back as CommissionDataResponseV2, while reply.raw() keeps the
                // original status and headers. The result is typed Any, so callers cast it.
                fromJson(toJsonTree(reply.body()), `in`.drarovia.quickinsure.v2.models.drawer.CommissionDataResponseV2::class.java)
            }, reply.raw())
        }

    /**
     * The third argument is fixed at 15, while the knowledge center and getNortaDex calls fix
     * theirs at 10.
     */
    suspend fun getCoupons(page: Int = 0, unscratched: Boolean = false) =
        getCoupons(page, unscratched, 15)

    suspend fun getEndorsementEditDetails(refId: String?) =
        getEndorsementEditDetails(refId, "version/1")

    suspend fun getHealthCallDetails(path: String?) =
        getHealthCallDetails(path, "version/1")

    suspend fun getHealthPdf(quotationId: String?, vendorDetailId: String?) =
        getHealthPdf(quotationId, vendorDetailId, "version/1")

    suspend fun getHealthQuotationEditData(quotationId: String?) =
        getHealthQuotationEditData(quotationId, "version/1")

    suspend fun getHealthQuotes(quotationId: String?, quoteVersion: String?, ptoken: String?) =
        getHealthQuotes(quotationId, quoteVersion, ptoken, "version/1")

    /**
     * Sends version/2, while getVendorData and getTravelVendorData send version/1.
     */
    suspend fun getHealthVendorData(quotationId: String?, city: String?, healthVendorDetailId: String?) =
        getHealthVendorData(quotationId, city, healthVendorDetailId, "version/2")

    suspend fun getKnowledgeCenterCategory() =
        getKnowledgeCenterCategory("version/1")

    /**
     * query defaults to an empty string, not null, and the limit is fixed at 10.
     */
    suspend fun getKnowledgeCenterSlides(category: String?, query: String? = "", page: Int = 0) =
        getKnowledgeCenterSlides(category, query, page, 10)

    suspend fun getMyDeals() =
        getMyDeals("version/1")

    suspend fun getNortaDex(state: String?, orderBy: String?, term: String?, page: Int) =
        getNortaDex(state, orderBy, term, page, 10)

    suspend fun getOnlineQuoteComparisionPdfRequest(quotationId: String?, vendorDetailIds: String?) =
        getOnlineQuoteComparisionPdfRequest(quotationId, vendorDetailIds, "version/1")

    suspend fun getOptInResponse(refId: String?) =
        getOptInResponse(refId, "version/1")

    /**
     * offerType, userAction and rewardPoints default to null; requestOtp makes the same call
     * without defaults.
     */
    suspend fun getOtp(mobile: String?, data: Data?, offerType: String? = null, userAction: String? = null, rewardPoints: Int? = null) =
        getOtp(mobile, data, offerType, userAction, rewardPoints, "version/1")

    suspend fun getPACallDetails(path: String?) =
        getPACallDetails(path, "version/1")

    suspend fun getPAQuotationEditData(quotationId: String?) =
        getPAQuotationEditData(quotationId, "version/1")

    suspend fun getPAQuoteComparisionPdfRequest(quotationId: String?, refIds: String?) =
        getPAQuoteComparisionPdfRequest(quotationId, refIds, "version/1")

    suspend fun getPaPolicyRenewalPaymentRequest(personalAccidentProposalId: String?) =
        getPaPolicyRenewalPaymentRequest(personalAccidentProposalId, "version/1")

    suspend fun getPaPolicyRenewalRequest(personalAccidentProposalId: String?) =
        getPaPolicyRenewalRequest(personalAccidentProposalId, "version/1")

    suspend fun getPolicyRenewalPaymentRequest(healthProposalId: String?) =
        getPolicyRenewalPaymentRequest(healthProposalId, "version/1")

    suspend fun getPolicyRenewalRequest(healthProposalId: String?) =
        getPolicyRenewalRequest(healthProposalId, "version/1")

    /**
     * productType defaults to "pa"; getHealthQuestions reaches the same endpoint by turning an Int
     * flag into isOffline.
     */
    suspend fun getQuestions(vendorId: String?, productVariant: String?, isOffline: Boolean, productType: String? = "pa") =
        getQuestions(vendorId, productVariant, isOffline, productType, "version/2")

    suspend fun getQuotationEdit(quotationId: String?) =
        getQuotationEdit(quotationId, "version/1")

    suspend fun getReferralCode(userId: String?) =
        getReferralCode(userId, "version/1")

    /**
     * Fixes the page at 0; getUserRewardHistory passes a page of its own.
     */
    suspend fun getRewardPointsDetail(id: String?) =
        getRewardPointsDetail(id, 0)

    suspend fun getShareLink(customerId: String?) =
        getShareLink(customerId, "version/1")

    suspend fun getStarDealsHistory() =
        getStarDealsHistory("version/1")

    suspend fun getTravelRecordList() =
        getTravelRecordList("version/1")

    suspend fun getTravelVendorData(travelQuotationId: String?, quotationRefId: String?, insuranceVendorId: String?) =
        getTravelVendorData(travelQuotationId, quotationRefId, insuranceVendorId, "version/1")

    suspend fun getUserPosDetails(id: String?, data: Data?) =
        getUserPosDetails(id, data, "version/1")

    suspend fun getVendorData(quotationId: String?, insuranceVendorId: String?, quotationRefId: String?) =
        getVendorData(quotationId, insuranceVendorId, quotationRefId, "version/1")

    suspend fun getVendorSupport() =
        getVendorSupport("version/1")

    suspend fun loginUser(data: ProfileRequestData?) =
        loginUser(data, "version/1")

    suspend fun redeemCoupon(code: String?) =
        redeemCoupon(code, "version/1")

    suspend fun redeemPoints(userId: String?, offer: RedeemOffer?) =
        redeemPoints(userId, offer, "version/1")

    suspend fun resendOtp(data: Data?) =
        resendOtp(data, "version/1")

    /**
     * The purpose is fixed at "otp_verify" and email defaults to null; the overload above takes a
     * Data instead.
     */
    suspend fun resendOtp(mobile: String?, email: String? = null) =
        resendOtp(mobile, email, "otp_verify")

    suspend fun searchPAProposal(request: SearchRequest?) =
        searchPAProposal(request, "version/1")

    suspend fun searchPAQuotation(request: SearchRequest?) =
        searchPAQuotation(request, "version/1")

    suspend fun searchTravelQuotation(request: SearchRequest?) =
        searchTravelQuotation(request, "version/1")

    suspend fun sendFranchiseDetails(userId: String?, request: FranchiseRequest?) =
        sendFranchiseDetails(userId, request, "version/1")

    suspend fun sendKnowledgeCenterSlidesFeedback(id: String?, request: KCenterSlideFeedbackRequest?) =
        sendKnowledgeCenterSlidesFeedback(id, request, "version/1")

    /**
     * responseType defaults to 0 and the Accept value is version/2.
     */
    suspend fun sendPaymentRequestPAInsurance(id: String?, responseType: Int = 0) =
        sendPaymentRequestPAInsurance(id, responseType, "version/2")

    suspend fun sendTravelPaymentRequest(id: String?, responseType: Int) =
        sendTravelPaymentRequest(id, responseType, "version/2")

    suspend fun signUpUser(data: Data?) =
        signUpUser(data, "version/1")

    suspend fun submitCustomerDetails(request: ClaimLeadRequest?) =
        submitCustomerDetails(request, "version/1")

    suspend fun submitEndorsementAssets(callId: String?, request: CreateEndorsementRequest?) =
        submitEndorsementAssets(callId, request, "version/1")

    /**
     * Health proposal submit and update use version/2, while the health quotation calls use
     * version/1.
     */
    suspend fun submitHealthProposal(quotationId: String?, request: HealthProposalRequest?) =
        submitHealthProposal(quotationId, request, "version/2")

    suspend fun submitHealthViewQuote(request: HealthViewQuotesRequest?) =
        submitHealthViewQuote(request, "version/1")

    /**
     * PA proposals also use version/2, and PA quotations use version/1.
     */
    suspend fun submitPAProposal(quotationId: String?, request: CreatePAQuotationRequest?) =
        submitPAProposal(quotationId, request, "version/2")

    suspend fun submitTravelProposal(params: TravelInsuranceParams?) =
        submitTravelProposal(params, "version/2")

    suspend fun updateBankAccountDetails(id: String?, request: BankAccountDetailRequest?) =
        updateBankAccountDetails(id, request, "version/1")

    suspend fun updateHealthProposal(insuranceId: String?, request: HealthProposalRequest?) =
        updateHealthProposal(insuranceId, request, "version/2")

    suspend fun updateHealthQuotation(quotationId: String?, request: HealthViewQuotesRequest?) =
        updateHealthQuotation(quotationId, request, "version/1")

    suspend fun updateNotificationStatus(id: String?, notificationId: String?) =
        updateNotificationStatus(id, notificationId, "version/1")

    suspend fun updatePAProposal(insuranceId: String?, request: CreatePAQuotationRequest?) =
        updatePAProposal(insuranceId, request, "version/2")

    suspend fun updatePAQuotation(quotationId: String?, request: CreatePAQuotationRequest?) =
        updatePAQuotation(quotationId, request, "version/1")

    /**
     * Travel proposals use version/2 and travel quotations version/1, following the same split as
     * health and PA.
     */
    suspend fun updateTravelProposal(insuranceId: String?, params: TravelInsuranceParams?) =
        updateTravelProposal(insuranceId, params, "version/2")

    suspend fun updateTravelQuotation(quotationId: String?, quotation: ViewTravelQuotation?) =
        updateTravelQuotation(quotationId, quotation, "version/1")

    /**
     * Sends the user Data, which may be null, with version/1.
     */
    suspend fun verifyUser(data: Data?) =
        verifyUser(data, "version/1")

    // endregion
}
