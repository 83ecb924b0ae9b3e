/*
 * Runs the network calls behind the health and personal-accident insurance screens from one
 * singleton repository that inherits its call helpers from AuthRepository. Most methods pass a
 * caller-owned MutableLiveData and one API lambda to callApiWithLiveData, then return that same
 * holder for the caller to observe. The merged-list methods work differently: they set a loading
 * Resource, run several requests one after another on an IO coroutine, and post a single success
 * Resource on the main thread. In those methods, any part that throws or fails adds no rows. A
 * PagingSource loads health endorsements page by page and reports its errors through a separate
 * LiveData. The ...ApiCall classes each wrap one suspend API call, with its arguments captured
 * when the object is built.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClient
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import `in`.drarovia.quickinsure.model.health.HealthQuestionsResponse
import `in`.drarovia.quickinsure.model.health.GetAreaBodyRequest
import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.model.health.ZoneChangeParams
import `in`.drarovia.quickinsure.model.pa.CreatePAQuotationRequest
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import support.TicketStatus
import app.util3.nullIfBlank
import retrofit2.Response
import `in`.drarovia.quickinsure.model.health.HealthData
import `in`.drarovia.quickinsure.v2.models.common.CallListResponseV2
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.VendorDataResponseV2
import `in`.drarovia.quickinsure.v2.models.health.PEDConstantsV2
import `in`.drarovia.quickinsure.v2.models.health.QuestionsResponse
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.drarovia.quickinsure.model.endorsement.EndorsementUrlResponse
import `in`.drarovia.quickinsure.model.endorsement.HealthEndorsementIndexResponse
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsementResponse
import `in`.drarovia.quickinsure.model.index.CallListResponse
import `in`.drarovia.quickinsure.v2.models.common.StringListResponse
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.health.HealthConstantsV2Data
import `in`.drarovia.quickinsure.v2.models.health.HealthInsuranceV2
import `in`.drarovia.quickinsure.v2.models.health.HealthVendorDataResponseV2
import `in`.drarovia.quickinsure.v2.models.health.HealthViewQuotesV2
import `in`.drarovia.quickinsure.v2.models.pa.PersonalAccidentBase
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthQuotesResponse

/**
 * A Kotlin object, so every method shares one instance and keeps no per-call state here; each
 * result goes to the MutableLiveData the caller passes in.
 */
object InsuranceRepository : AuthRepository() {

    /**
     * Pages are numbered from 0 and passed straight to getNonMotorEndorsements with product
     * "health" and no search term. Error text goes both into the LoadResult and into the error
     * LiveData owned by the caller.
     */
    class EndorsementPagingSource(val error: MutableLiveData<String?>) :
        PagingSource<Int, Any>() {


        /**
         * A jump reloads through getRefreshKey, and that always returns page 0 here, so a jump
         * starts again from the top.
         */
        override val jumpingSupported: Boolean
            get() = true

        /**
         * A refresh starts again at page 0, so the same key can come back. This flag stops Paging
         * from rejecting that repeated key.
         */
        override val keyReuseSupported: Boolean
            get() = true

        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
            // The first load has no key, so it asks for page 0.
            val page = params.key ?: 0
            // executeApiCall wraps the call in a Resource, and the status of that Resource picks
            // the branch below.
            val result = executeApiCall {
                ApiClient.service.api.getNonMotorEndorsements(
                    page, "health", null
                )
            }

            // Declared outside the when so the also block can post it once the result is chosen;
            // it stays null whenever a Page is returned.
            var errorMsg: String? = null

            return when (result.status) {
                Resource.ResourceStatus.SUCCESS -> {

                    // The first page must contain at least one item
                    errorMsg =
                        if (page == 0 && (result.data?.data.isNullOrEmpty())) "No Data found" else null

                    // Example: page 0 with no rows returns Error "No Data found". Page 3 with no
                    // rows returns an empty Page with nextKey null, which ends the list without an
                    // error.
                    if (errorMsg != null) {
                        LoadResult.Error<Int, Any>(Exception(errorMsg))
                    } else {
                        // Example: page 2 with 10 rows gives prevKey 1 and nextKey 3. Page 2 with
                        // 9 rows gives nextKey null. Page 0 never has a prevKey, so nothing loads
                        // before it.
                        LoadResult.Page<Int, Any>(

                            result.data?.data ?: emptyList(),

                            prevKey = if (page == 0) null else page - 1,

                            // A full page holds more than 9 items; a shorter one ends the list
                            nextKey = if (result.data?.data.isNullOrEmpty()) null
                            else if (result.data!!.data.size > 9) page + 1 else null

                        )
                    }


                }

                // LOADING is handled like ERROR, because each load call must end in either a Page
                // or an Error.
                Resource.ResourceStatus.LOADING, Resource.ResourceStatus.ERROR -> {
                    // When nullIfBlank gives null for the server message, the generic text is
                    // shown instead.
                    errorMsg = result.error.message.nullIfBlank()
                        ?: "Something went wrong, please try again later"

                    LoadResult.Error(Exception(errorMsg))

                }
            }.also {
                // load may run off the main thread, but showError sets LiveData.value, which must
                // run on the main thread, hence the switch. The LoadResult chosen above is
                // returned unchanged.
                withContext(Dispatchers.Main) {
                    errorMsg?.let {
                        ErrorUtils.showError(error, it)
                    }
                }
            }
        }

        /**
         * Refresh and invalidation always restart at the first page, whatever the scroll position,
         * so the first key can repeat.
         */
        override fun getRefreshKey(state: PagingState<Int, Any>): Int? {
            return 0
        }
    }

    /**
     * Like the other one-call methods here, it hands data and a lambda to the inherited
     * callApiWithLiveData and returns what that gives back. The API call sits in the lambda, so it
     * runs only when callApiWithLiveData invokes it.
     */
    fun getHealthCallDetails(
        data: MutableLiveData<Resource<HealthInsuranceV2>>,
        id: String
    ): LiveData<Resource<HealthInsuranceV2>> {
        return callApiWithLiveData(data) { ApiClient.service.api.getHealthCallDetails(id) }
    }

    /**
     * The personal-accident counterpart of getHealthCallDetails, keyed by the same kind of call
     * id.
     */
    fun getPACallDetails(
        data: MutableLiveData<Resource<PersonalAccidentBase>>,
        id: String
    ): LiveData<Resource<PersonalAccidentBase>> {
        return callApiWithLiveData(data) { ApiClient.service.api.getPACallDetails(id) }
    }



    /**
     * Pairs with getPolicyRenewalPaymentRequest; both take the health proposal id.
     * PolicyRenewalApiCall makes the same request without a LiveData.
     */
    fun getPolicyRenewalRequest(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        healthProposalId: String
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getPolicyRenewalRequest(healthProposalId)
        }
    }

    /**
     * Same endpoint as PolicyRenewalPaymentApiCall, but the result goes through
     * callApiWithLiveData.
     */
    fun getPolicyRenewalPaymentRequest(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        healthProposalId: String
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getPolicyRenewalPaymentRequest(
                healthProposalId
            )
        }
    }


    /**
     * Despite the name, the only request made is fetchPAProposalList. The caller observes data and
     * gets a loading Resource at once, then a success Resource later.
     */
    fun geAllHealthProductsProposals(data: MutableLiveData<Resource<CallListResponseV2?>>): LiveData<Resource<CallListResponseV2?>> {
        // setValue must run on the main thread, so this method has to be called from the main
        // thread.
        data.setValue(Resource.ResourceFactory.loading(null))
        // A fresh scope tied to no lifecycle: nothing here cancels the request if the caller goes
        // away, and the result is still posted to data.
        CoroutineScope(Dispatchers.IO).launch {
            val resultPersonalAccident = try {
                ApiClient.service.api.fetchPAProposalList()
            } catch (e: Exception) {
                // A thrown exception is logged under REPO_PROPOSAL_LIST and becomes null, so the
                // branch below yields no PA list.
                objectFailureFormat(Constants.REPO_PROPOSAL_LIST, e, "pa")
            }


            // Three outcomes: null after an exception; a non-2xx response, recorded in Crashlytics
            // with its error text and turned into null; or a successful body, sorted in place.
            val pa = if (resultPersonalAccident == null) null else if (resultPersonalAccident.isFailed) {
                registerExceptionAndReturnNull(
                    Constants.REPO_PROPOSAL_LIST,
                    resultPersonalAccident.getErrorMessage(), "pa"
                )
            } else {
                ErrorUtils.handlePAProposalResponse(
                    resultPersonalAccident.body(), true
                )
            }

            // Success is posted even when the request failed. Example: a 500 response ends as
            // success with an empty CallListResponseV2, never as an error Resource.
            withContext(Dispatchers.Main) {
                data.setValue(
                    Resource.ResourceFactory.success(
                        prepareMyResultCallList(pa?.data ?: emptyList())
                    )
                )
            }


        }

        return data

    }

    /**
     * Runs the same term through the health and PA proposal searches and posts one merged list.
     */
    fun searchAllHealthProductProposals(
        data: MutableLiveData<Resource<CallListResponseV2?>>,
        term: String?
    ): LiveData<Resource<CallListResponseV2?>> {
        // The last two SearchRequest arguments are passed positionally as null.
        val searchRequestHealth =
            SearchRequest(search = term, productType = "health", product_variant = "all", null, null)
        val searchRequestPA =
            SearchRequest(
                search = term,
                productType = "personal_accident",
                product_variant = "personal_accident",
                null,
                null
            )
        // Called on the main thread for the same reason as the other merged-list methods: setValue
        // needs it.
        data.setValue(Resource.ResourceFactory.loading(null))
        CoroutineScope(Dispatchers.IO).launch {

            // The two searches run in sequence. An exception from either is caught and logged
            // under REPO_PROPOSAL_SEARCH, so the other's results still arrive.
            val health = try {
                ApiClient.service.api.searchHealthProposal(searchRequestHealth)
            } catch (e: Exception) {
                objectFailureFormat(Constants.REPO_PROPOSAL_SEARCH, e, "health")
            }

            val pa = try {
                ApiClient.service.api.searchPAProposal(searchRequestPA)
            } catch (e: Exception) {
                objectFailureFormat(Constants.REPO_PROPOSAL_SEARCH, e, "pa")
            }

            // Health rows come first, then PA rows. Example: 3 health hits and 2 PA hits give a
            // 5-row list with the health rows at index 0–2.
            withContext(Dispatchers.Main) {
                data.setValue(
                    Resource.ResourceFactory.success(
                        prepareMyResultCallList(
                            (health?.data ?: emptyList()) + (pa?.data ?: emptyList())
                        )
                    )
                )
            }


        }

        return data
    }

    /**
     * The same shape as searchAllHealthProductProposals, but it uses the quotation endpoints and
     * logs under REPO_QUOTATION_SEARCH.
     */
    fun searchAllHealthProductQuotations(
        data: MutableLiveData<Resource<CallListResponseV2?>>,
        term: String?
    ): LiveData<Resource<CallListResponseV2?>> {
        val searchRequestHealth =
            SearchRequest(search = term, productType = "health", product_variant = "all", null, null)
        val searchRequestPA =
            SearchRequest(
                search = term,
                productType = "personal_accident",
                product_variant = "personal_accident",
                null,
                null
            )
        data.setValue(Resource.ResourceFactory.loading(null))
        CoroutineScope(Dispatchers.IO).launch {

            // A part that throws is logged. A part that returns a non-2xx response has a null
            // body, so it adds no rows and nothing is recorded.
            val health = try {
                ApiClient.service.api.searchHealthQuotations(searchRequestHealth)
            } catch (e: Exception) {
                objectFailureFormat(Constants.REPO_QUOTATION_SEARCH, e, "health")
            }

            val pa = try {
                ApiClient.service.api.searchPAQuotation(searchRequestPA)
            } catch (e: Exception) {
                objectFailureFormat(Constants.REPO_QUOTATION_SEARCH, e, "pa")
            }

            // Posted as success whatever happened to either part, with health rows ahead of PA
            // rows.
            withContext(Dispatchers.Main) {
                data.setValue(
                    Resource.ResourceFactory.success(
                        prepareMyResultCallList(
                            (health?.data ?: emptyList()) + (pa?.data ?: emptyList())
                        )
                    )
                )
            }


        }

        return data
    }

    /**
     * ref_id is sent as vendorDetailId.
     */
    fun getHealthPdf(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        quotation_id: String,
        ref_id: String
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getHealthPdf(
                quotationId = quotation_id,
                vendorDetailId = ref_id
            )
        }
    }

    /**
     * Uses sharePaQuote, the same endpoint SelectVendorApiCall calls.
     */
    fun getPASharePdf(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        quotationId: String,
        vendorId: String
    ): LiveData<Resource<CommonResponseV2>> {

        return callApiWithLiveData(data) {
            ApiClient.service.api.sharePaQuote(
                quotationId,
                vendorId
            )
        }

    }


    /**
     * productType is passed through unchanged.
     */
    fun getHealthProposalList(data: MutableLiveData<Resource<CallListResponseV2?>>, productType: String): LiveData<Resource<CallListResponseV2?>> {

        return callApiWithLiveData(data) {
            ApiClient.service.api.getHealthProposalList(
                productType = productType

            )
        }

    }

    /**
     * The status is sent as its toString() text.
     */
    fun getHealthQuotationList(
        data: MutableLiveData<Resource<CallListResponseV2?>>, productType: String, status: TicketStatus
    ): LiveData<Resource<CallListResponseV2?>> {

        return callApiWithLiveData(data) {
            ApiClient.service.api.getHealthQuotationList(
                productType = productType, status = status.toString()
            )
        }

    }

    /**
     * Builds one list from up to four quotation requests on the same getHealthQuotationList
     * endpoint, with a different product type and status in each.
     */
    fun getHealthAllProductQuotations(data: MutableLiveData<Resource<CallListResponseV2?>>, status: TicketStatus): LiveData<Resource<CallListResponseV2?>> {
        data.setValue(Resource.ResourceFactory.loading(null))
        CoroutineScope(Dispatchers.IO).launch {

            // The requests run one after another.
            // An exception from one request is caught and replaced by objectFailureFormat under
            // REPO_QUOTATION_LIST, so the other lists still load.
            val healthPending = try {
                // Both PENDING lists are fetched whatever status is passed.
                ApiClient.service.api.getHealthQuotationList(productType = "health", status = TicketStatus.PENDING.toString())
            } catch (e: Exception) {
                objectFailureFormat(Constants.REPO_QUOTATION_LIST, e, "health")
            }

            val paPending = try {
                ApiClient.service.api.getHealthQuotationList(productType = "personal_accident", status = TicketStatus.PENDING.toString())
            } catch (e: Exception) {
                objectFailureFormat(Constants.REPO_QUOTATION_LIST, e, "pa")
            }
            // The health list for the chosen status is fetched only when status is DONE; otherwise
            // it adds nothing.
            val healthDone = if (status == TicketStatus.DONE) {
                try {
                    ApiClient.service.api.getHealthQuotationList(productType = "health", status = status.toString())
                } catch (e: Exception) {
                    objectFailureFormat(Constants.REPO_QUOTATION_LIST, e, "health")
                }
            } else {
                null
            }
            // The PA list for the chosen status is always fetched.
            val paByStatus = try {
                ApiClient.service.api.getHealthQuotationList(productType = "personal_accident", status = status.toString())
            } catch (e: Exception) {
                objectFailureFormat(Constants.REPO_QUOTATION_LIST, e, "pa")
            }

            // Order: health pending, PA pending, health by status, then PA by status. Example with
            // status DONE and 2, 1, 4, 3 rows: a 10-row list with the health pending rows first.
            withContext(Dispatchers.Main) {
                data.setValue(
                    Resource.ResourceFactory.success(
                        prepareMyResultCallList(
                            healthPending.data + paPending.data + (healthDone?.data ?: emptyList()) + (paByStatus?.data ?: emptyList())
                        )
                    )
                )
            }


        }

        return data
    }


    /**
     * Creates a health quotation from the view-quotes form; updateHealthQuotation sends the same
     * request type for an existing call id.
     */
    fun submitHealthViewQuote(

        data: MutableLiveData<Resource<CommonResponseV2>>, request: HealthViewQuotesRequest

    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) { ApiClient.service.api.submitHealthViewQuote(request) }
    }

    fun updateHealthQuotation(
        data: MutableLiveData<Resource<CommonResponseV2>>, callId: String, request: HealthViewQuotesRequest
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.updateHealthQuotation(
                callId, request
            )
        }
    }

    /**
     * Loads a saved quotation back into the form, keyed by quotationId.
     */
    fun getHealthQuotationEditData(
        data: MutableLiveData<Resource<HealthViewQuotesV2>>, quotationId: String
    ): LiveData<Resource<HealthViewQuotesV2>> {
        return callApiWithLiveData(data) { ApiClient.service.api.getHealthQuotationEditData(quotationId) }
    }

    /**
     * Sets kycStatus to null on the caller's own request object, so the caller still sees it
     * cleared afterwards. If health_insurance is null, the request is left as it is.
     */
    fun submitHealthProposal(
        data: MutableLiveData<Resource<SubmitResponseV2>>, id: String, request: HealthProposalRequest
    ): LiveData<Resource<SubmitResponseV2>> {
        request.health_insurance?.kycStatus = null
        return callApiWithLiveData(data) {
            ApiClient.service.api.submitHealthProposal(
                quotationId = id, request = request
            )
        }
    }

    /**
     * Clears kycStatus on the caller's request, just as submitHealthProposal does, then sends it
     * to the update endpoint with the proposal id first.
     */
    fun updateHealthProposal(
        data: MutableLiveData<Resource<SubmitResponseV2>>, id: String, request: HealthProposalRequest
    ): LiveData<Resource<SubmitResponseV2>> {
        request.health_insurance?.kycStatus = null
        return callApiWithLiveData(data) {
            ApiClient.service.api.updateHealthProposal(
                id, request
            )
        }
    }

    /**
     * Calls getHealthQuotesSuspend, which is a different endpoint from getHealthQuotes below,
     * though both take the same three values.
     */
    fun getHealthOfflineQuotes(
        data: MutableLiveData<Resource<HealthQuotesResponse>>, id: String, quote_version: String, pushyToken: String
    ): LiveData<Resource<HealthQuotesResponse>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getHealthQuotesSuspend(
                id = id, quote_version = quote_version, pushyToken = pushyToken
            )
        }
    }

    /**
     * Sends the same values as getHealthOfflineQuotes under the names quotationId, quoteVersion
     * and ptoken.
     */
    fun getHealthQuotes(
        data: MutableLiveData<Resource<HealthQuotesResponse>>, id: String, quote_version: String, pushyToken: String
    ): LiveData<Resource<HealthQuotesResponse>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getHealthQuotes(
                quotationId = id, quoteVersion = quote_version, ptoken = pushyToken
            )
        }
    }


    /**
     * vendorId may be null and is passed on as null; UpdatedZoneApiCall makes the same request
     * without a LiveData.
     */
    fun getUpdatedZoneRequest(
        data: MutableLiveData<Resource<HealthData>>,
        quotation_id: String,
        quote_version: String,
        vendorId: String?,
        zoneChangeParams: ZoneChangeParams
    ): LiveData<Resource<HealthData>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.selectZoneVendorQuote(
                quotation_id,
                quote_version,
                vendorId,
                zoneChangeParams
            )
        }
    }

    /**
     * vendorId is sent as healthVendorDetailId.
     */
    fun getHealthVendorData(
        data: MutableLiveData<Resource<HealthVendorDataResponseV2>>, quotation_id: String, city: String, vendorId: String
    ): LiveData<Resource<HealthVendorDataResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getHealthVendorData(
                quotationId = quotation_id, city = city, healthVendorDetailId = vendorId
            )
        }
    }

    /**
     * The three values are passed positionally in the order vendorId, product, variant.
     */
    fun getHealthOccupationConstantData(
        data: MutableLiveData<Resource<StringListResponse>>, vendorId: String, product: String, variant: String
    ): LiveData<Resource<StringListResponse>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getOccupations(
                vendorId, product, variant
            )
        }
    }

    /**
     * refIds is one string, sent as vendorDetailIds.
     */
    fun getOnlineQuoteComparisionPdfRequest(
        data: MutableLiveData<Resource<CommonResponseV2>>, id: String, refIds: String
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getOnlineQuoteComparisionPdfRequest(
                quotationId = id, vendorDetailIds = refIds
            )
        }
    }

    // The health plan's questions per relation: vendorId is the plan's health_vendor_detail_id and
    // productVariant the quotation id.
    fun getHealthQuestions(
        data: MutableLiveData<Resource<HealthQuestionsResponse>>, vendorId: String?, productVariant: String?
    ): LiveData<Resource<HealthQuestionsResponse>> {
        return callApiWithLiveData(data) {
            // The last argument is the fixed text "version/3"; the two ids may be null and are
            // passed on as they are.
            ApiClient.service.api.getQuestionsForHealthProduct(vendorId, productVariant, "version/3")
        }
    }

    /**
     * Same request as VendorDataApiCall, except that quotationId cannot be null here.
     */
    fun getVendorData(
        data: MutableLiveData<Resource<VendorDataResponseV2>>, quotationId: String, vendorId: String, refId: String
    ): LiveData<Resource<VendorDataResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getVendorData(
                quotationId = quotationId, insuranceVendorId = vendorId, quotationRefId = refId
            )
        }
    }

    /**
     * version is passed through to fetchHealthConstantsLatest unchanged.
     */
    fun getHealthConstants(data: MutableLiveData<Resource<HealthConstantsV2Data>>, version: String): LiveData<Resource<HealthConstantsV2Data>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.fetchHealthConstantsLatest(
                version = version
            )
        }
    }


    /**
     * Unlike EndorsementPagingSource, this gets a single Resource for page 0 only, with no further
     * pages.
     */
    fun searchHealthEndorsement(
        data: MutableLiveData<Resource<HealthEndorsementIndexResponse>>, term: String?
    ): LiveData<Resource<HealthEndorsementIndexResponse>> {
        return callApiWithLiveData(data) {
            // Surrounding whitespace is trimmed from the term. A null term stays null, and the
            // first page is asked for.
            ApiClient.service.api.getNonMotorEndorsements(
                0, "health", term?.trim()
            )
        }
    }

    /**
     * The endpoint takes the request before the id, the opposite of this method's parameters.
     */
    fun addAssetsToNonMotorEndorsement(
        data: MutableLiveData<Resource<CommonResponseV2>>, id: String, request: NonMotorEndorsement
    ): LiveData<Resource<CommonResponseV2>> {


        return callApiWithLiveData(data) {
            ApiClient.service.api.submitNonMotorEndorsement(
                request, id
            )
        }
    }

    /**
     * Loads one endorsement by its id.
     */
    fun getNonMotorEndorsement(data: MutableLiveData<Resource<NonMotorEndorsementResponse>>, id: String): LiveData<Resource<NonMotorEndorsementResponse>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getNonMotorEndorsement(id)
        }
    }

    /**
     * Creates a new endorsement; the later calls here address it by id.
     */
    fun createNonMotorEndorsement(
        data: MutableLiveData<Resource<CommonResponseV2>>, body: NonMotorEndorsement
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.createNonMotorEndorsement(
                body
            )
        }

    }

    /**
     * CommonResponseApiCall calls reinitiateNonMotorEndorsement, a differently named API method,
     * so the two are not interchangeable by name.
     */
    fun reInitiateNonMotorEndorsement(data: MutableLiveData<Resource<CommonResponseV2>>, id: String): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.reInitiateNonMotorEndorsement(
                id
            )
        }
    }

    /**
     * Fetches the document URL for the given insurance id.
     */
    fun getEndorsementDocumentUrl(data: MutableLiveData<Resource<EndorsementUrlResponse>>, insuranceId: String): LiveData<Resource<EndorsementUrlResponse>> {


        return callApiWithLiveData(data) {
            ApiClient.service.api.fetchEndorsementUrl(
                insuranceId
            )
        }

    }


    /**
     * The id and value are passed through unchanged; sendPaymentRequestPAInsurance is the PA
     * counterpart.
     */
    fun sendPaymentRequestHealthInsurance(
        data: MutableLiveData<Resource<SubmitResponseV2>>, id: String, value: Int
    ): LiveData<Resource<SubmitResponseV2>> {

        return callApiWithLiveData(data) {
            ApiClient.service.api.sendPaymentRequest(
                id, value
            )
        }

    }


    fun sendPaymentRequestPAInsurance(
        data: MutableLiveData<Resource<SubmitResponseV2>>, id: String, value: Int
    ): LiveData<Resource<SubmitResponseV2>> {

        return callApiWithLiveData(data) {
            ApiClient.service.api.sendPaymentRequestPAInsurance(
                id, value
            )
        }

    }

    /**
     * Sends the claim lead request as is.
     */
    fun submitCustomerDetails(
        data: MutableLiveData<Resource<CommonResponseV2>>, request: ClaimLeadRequest
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) { ApiClient.service.api.submitCustomerDetails(request) }
    }

    /**
     * The PA counterpart of getHealthQuotationEditData.
     */
    fun getPAQuotationEditData(data: MutableLiveData<Resource<PersonalAccidentBase>>, id: String): LiveData<Resource<PersonalAccidentBase>> {
        return callApiWithLiveData(data) { ApiClient.service.api.getPAQuotationEditData(id) }
    }

    /**
     * The same endpoint used by geAllHealthProductsProposals, but here the list is not sorted and
     * the outcome goes through callApiWithLiveData.
     */
    fun fetchPAProposalList(data: MutableLiveData<Resource<CallListResponseV2?>>): LiveData<Resource<CallListResponseV2?>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.fetchPAProposalList()
        }
    }

    /**
     * Searches only PA proposals with the caller's SearchRequest, unlike the merged search above.
     */
    fun searchPAProposal(data: MutableLiveData<Resource<CallListResponseV2?>>, searchRequest: SearchRequest): LiveData<Resource<CallListResponseV2?>> {
        return callApiWithLiveData(data) { ApiClient.service.api.searchPAProposal(searchRequest) }
    }

    /**
     * Clears kycStatus on the caller's request object before sending; if personal_accident is
     * null, the request is left as it is.
     */
    fun submitPAProposal(
        data: MutableLiveData<Resource<SubmitResponseV2>>, id: String, request: CreatePAQuotationRequest
    ): LiveData<Resource<SubmitResponseV2>> {
        request.personal_accident?.kycStatus = null
        return callApiWithLiveData(data) {
            ApiClient.service.api.submitPAProposal(
                id, request
            )
        }
    }

    /**
     * Same kycStatus clearing as submitPAProposal, but sent to the update endpoint.
     */
    fun updatePAProposal(
        data: MutableLiveData<Resource<SubmitResponseV2>>, id: String, request: CreatePAQuotationRequest
    ): LiveData<Resource<SubmitResponseV2>> {
        request.personal_accident?.kycStatus = null
        return callApiWithLiveData(data) {
            ApiClient.service.api.updatePAProposal(
                id, request
            )
        }
    }

    /**
     * Updates an existing PA quotation by call id; createPAQuotation makes a new one.
     */
    fun updatePAQuotation(
        data: MutableLiveData<Resource<CommonResponseV2>>, callId: String, request: CreatePAQuotationRequest
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.updatePAQuotation(
                callId, request
            )
        }
    }

    fun createPAQuotation(data: MutableLiveData<Resource<CommonResponseV2>>, request: CreatePAQuotationRequest): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) { ApiClient.service.api.createPaQuotation(request) }
    }

    /**
     * The status is sent as its toString() text.
     */
    fun fetchPAQuotationList(data: MutableLiveData<Resource<CallListResponseV2?>>, status: TicketStatus): LiveData<Resource<CallListResponseV2?>> {
        return callApiWithLiveData(data) { ApiClient.service.api.getPaQuotations(status.toString()) }
    }

    fun searchPAQuotation(data: MutableLiveData<Resource<CallListResponseV2?>>, searchRequest: SearchRequest): LiveData<Resource<CallListResponseV2?>> {

        return callApiWithLiveData(data) { ApiClient.service.api.searchPAQuotation(searchRequest) }
    }

    /**
     * Same request as PaQuotesApiCall, with the result delivered through data.
     */
    fun getPAQuotes(
        data: MutableLiveData<Resource<CallListResponseV2>>,
        id: String,
        quoteVersion: String,
        pushyToken: String
    ): LiveData<Resource<CallListResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getPAQuotes(
                id = id, quoteVersion = quoteVersion, pushyToken = pushyToken
            )
        }
    }

    /**
     * Same endpoint as PedQuestionsDropDownApiCall.
     */
    fun getPedQuestionsDropDownList(data: MutableLiveData<Resource<PEDConstantsV2>>): LiveData<Resource<PEDConstantsV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.fetchPedConstants()
        }
    }

    /**
     * The Boolean becomes 1 or 0 for the API. productType defaults to "pa" unless the caller
     * overrides it.
     */
    fun getQuestions(
        data: MutableLiveData<Resource<QuestionsResponse>>,
        vendorId: String,
        productVariant: String,
        flag: Boolean,
        productType: String = "pa"
    ): LiveData<Resource<QuestionsResponse>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getHealthQuestions(
                vendor_id = vendorId,
                product_variant = productVariant,
                flag = if (flag) 1 else 0,
                productType = productType,
            )
        }
    }

    /**
     * The PA counterpart of getOnlineQuoteComparisionPdfRequest; here refIds is sent under its own
     * name.
     */
    fun getPAQuoteComparisionPdfRequest(
        data: MutableLiveData<Resource<CommonResponseV2>>, id: String, refIds: String
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getPAQuoteComparisionPdfRequest(
                quotationId = id, refIds = refIds
            )
        }
    }

    /**
     * The PA counterpart of getPolicyRenewalRequest, keyed by the PA proposal id.
     */
    fun getPaPolicyRenewalRequest(
        data: MutableLiveData<Resource<CommonResponseV2>>, id: String
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getPaPolicyRenewalRequest(
                personalAccidentProposalId = id
            )
        }
    }

    /**
     * The PA counterpart of getPolicyRenewalPaymentRequest.
     */
    fun getPaPolicyRenewalPaymentRequest(
        data: MutableLiveData<Resource<CommonResponseV2>>, id: String
    ): LiveData<Resource<CommonResponseV2>> {
        return callApiWithLiveData(data) {
            ApiClient.service.api.getPaPolicyRenewalPaymentRequest(id)
        }
    }

    /**
     * The response is a plain list of strings for the given area request.
     */
    fun getAreaList(
        data: MutableLiveData<Resource<ArrayList<String>>>, request: GetAreaBodyRequest
    ): LiveData<Resource<ArrayList<String>>> {
        return callApiWithLiveData(data) { ApiClient.service.api.getAreaList(request = request) }
    }




    /**
     * Holds a ready-made Resource and writes it to data when invoke is called; there is no
     * coroutine or API call inside.
     */
    class PostResultOnlyCoroutine(private val data: MutableLiveData<Resource<*>>, private val resource: Resource<*>) {

        /**
         * Sets LiveData.value, so it must run on the main thread.
         */
        fun invoke() {
            data.value = resource
        }
    }


    /**
     * The operator invoke lets an instance be called like a function, for example
     * PedQuestionsDropDownApiCall()().
     */
    class PedQuestionsDropDownApiCall {

        suspend operator fun invoke(): Response<PEDConstantsV2> {
            return ApiClient.service.api.fetchPedConstants()
        }

    }


    /**
     * Captures the health proposal id so the payment-request call can run later as a single
     * suspend invoke.
     */
    class PolicyRenewalPaymentApiCall(private val healthProposalId: String) {

        suspend operator fun invoke(): Response<CommonResponseV2>? {
            return ApiClient.service.api.getPolicyRenewalPaymentRequest(healthProposalId)
        }

    }

    /**
     * The PA version of PolicyRenewalPaymentApiCall.
     */
    class PaPolicyRenewalPaymentApiCall(private val id: String) {

        suspend operator fun invoke(): Response<CommonResponseV2>? {
            return ApiClient.service.api.getPaPolicyRenewalPaymentRequest(id)
        }

    }

    /**
     * Its invoke returns a non-null Response, while the payment classes declare a nullable one.
     */
    class PolicyRenewalApiCall(private val healthProposalId : String){

        suspend operator fun invoke() : Response<CommonResponseV2> {
            return ApiClient.service.api.getPolicyRenewalRequest(healthProposalId)
        }

    }

    /**
     * The PA version of PolicyRenewalApiCall.
     */
    class PaPolicyRenewalApiCall(private val id : String){

        suspend operator fun invoke() : Response<CommonResponseV2> {
            return ApiClient.service.api.getPaPolicyRenewalRequest(id)
        }

    }

    /**
     * quotationId may be null here, unlike in getVendorData.
     */
    class VendorDataApiCall(
        private val quotationId: String?,
        private val vendorId: String,
        private val refId: String
    ) {

        suspend operator fun invoke(): Response<VendorDataResponseV2>? {
            return ApiClient.service.api.getVendorData(quotationId, vendorId, refId)
        }


    }

    /**
     * Arguments go to getPAQuotes positionally as id, quoteVersion, pushyToken.
     */
    class PaQuotesApiCall(
        private val id: String,
        private val quoteVersion: String,
        private val pushyToken: String
    ) {

        suspend operator fun invoke(): Response<CallListResponseV2>? {
            return ApiClient.service.api.getPAQuotes(id, quoteVersion, pushyToken)
        }


    }

    /**
     * A null vendorId is passed to sharePaQuote as it is.
     */
    class SelectVendorApiCall(
        private val quotationId: String,
        private val vendorId: String?
    ) {

        suspend operator fun invoke(): Response<CommonResponseV2> {
            return ApiClient.getApi().sharePaQuote(quotationId, vendorId)
        }


    }

    /**
     * The deferred form of getUpdatedZoneRequest, with the same argument order.
     */
    class UpdatedZoneApiCall(
        private val quotationId: String,
        private val quoteVersion: String,
        private val vendorDetailId: String?,
        private val zoneChangeParams: ZoneChangeParams
    ) {

        suspend operator fun invoke(): Response<HealthData>? {
            return ApiClient.service.api.selectZoneVendorQuote(
                quotationId,
                quoteVersion,
                vendorDetailId,
                zoneChangeParams
            )
        }

    }

    /**
     * isOffline is passed to getQuestions as a Boolean, unlike getQuestions above, which turns its
     * flag into 1 or 0 for a different endpoint.
     */
    class HealthQuestionsApiCall(
        private val vendorId: String?,
        private val productVariant: String,
        private val isOffline: Boolean,
        private val productType: String?
    ) {

        suspend operator fun invoke(): Response<QuestionsResponse> {
            return ApiClient.getApi()
                .getQuestions(vendorId, productVariant, isOffline, productType)
        }


    }

    /**
     * The wrapped call is reinitiateNonMotorEndorsement, reached through ApiClient.getApi().
     */
    class CommonResponseApiCall(private val id: String) {

        suspend operator fun invoke(): Response<CommonResponseV2> {
            return ApiClient.getApi().reinitiateNonMotorEndorsement(id)
        }


    }


    /**
     * A suspend function: both searches and the merge run in the caller's coroutine. Only the
     * final write switches to the main thread.
     */
    suspend fun combinedSearch(
        healthSearchRequest: SearchRequest,
        paSearchRequest: SearchRequest,
        data: MutableLiveData<Resource<*>>
    ) {

        // The two searches run one after another on the same searchQuotations endpoint; only the
        // SearchRequest differs.
        val healthResource =
            AuthRepository.executeApiCall {
                ApiClient.getApi().searchQuotations(healthSearchRequest)
            }


        val paResource =
            AuthRepository.executeApiCall {
                ApiClient.getApi().searchQuotations(paSearchRequest)
            }


        // Both succeeded: merge the lists; otherwise pass on the failed result
        val resource: Resource<CallListResponseV2?>?
        if (healthResource.status != Resource.ResourceStatus.ERROR && paResource.status != Resource.ResourceStatus.ERROR) {
            // LOADING counts as non-error here. The merged value is whatever add returns on the
            // health data; when the health data is null, the PA data is used alone.
            val callListResponseV2 =
                healthResource.data?.add(paResource.data) ?: paResource.data
            resource = Resource.success(callListResponseV2)
        } else resource = if (healthResource.status != Resource.ResourceStatus.ERROR) paResource else healthResource

        // On failure, the health error wins when both fail. Example: health ERROR and PA SUCCESS
        // posts the health Resource; health SUCCESS and PA ERROR posts the PA Resource.
        withContext(Dispatchers.Main) {
            data.value = resource
        }

    }

    /**
     * Tags under which the failed parts of the merged health and PA lists are logged.
     */
    private object Constants {
        const val REPO_PROPOSAL_LIST = "repo_proposal_list"
        const val REPO_PROPOSAL_SEARCH = "repo_proposal_search"
        const val REPO_QUOTATION_LIST = "repo_quotation_list"
        const val REPO_QUOTATION_SEARCH = "repo_quotation_search"
    }

    /**
     * Small helpers used by the paging source and the proposal list.
     */
    private object ErrorUtils {
        /**
         * Sets LiveData.value, so callers must be on the main thread, as load is inside its
         * withContext(Dispatchers.Main).
         */
        fun showError(error: MutableLiveData<String?>, message: String) {
            error.value = message
        }

        /**
         * The PA proposals of a response, newest first when sorted is set.
         */
        fun handlePAProposalResponse(body: CallListResponseV2?, sorted: Boolean): CallListResponseV2? {
            // sortDescending reorders the body's own list in place, following CallListResponse's
            // natural order. A null body or null data is returned untouched.
            if (sorted) body?.data?.sortDescending()
            return body
        }
    }

    /**
     * Retrofit's isSuccessful is true only for HTTP codes 200–299.
     */
    private val Response<*>.isFailed: Boolean get() = !isSuccessful

    /**
     * string() reads and closes the error body, so call this at most once per response. Without an
     * error body, the HTTP status message is used.
     */
    private fun Response<*>.getErrorMessage(): String = errorBody()?.string() ?: message()

    /**
     * The rows of one part of a merged list; a failed part (null) has none.
     */
    private val Response<CallListResponseV2>?.data: List<CallListResponse>
        get() = this?.body()?.data.orEmpty()

    /**
     * Records a failed part of a merged list in Crashlytics; the part then adds nothing.
     */
    private fun registerExceptionAndReturnNull(tag: String, message: String, product: String): CallListResponseV2? {
        // Example text: tag "repo_proposal_list", product "pa" and message "Not Found" give
        // "repo_proposal_list (pa): Not Found".
        FirebaseCrashlytics.getInstance().recordException(Exception("$tag ($product): $message"))
        return null
    }

    /**
     * Writes a "tag (product)" log line before recording the exception, so the line is attached to
     * that report. It returns null typed as the response so it can stand as the catch branch of a
     * try expression.
     */
    private fun objectFailureFormat(tag: String, e: Exception, product: String): Response<CallListResponseV2>? {
        FirebaseCrashlytics.getInstance().log("$tag ($product)")
        FirebaseCrashlytics.getInstance().recordException(e)
        return null
    }

    /**
     * ArrayList(list) makes a new list, so later changes to the result's list do not touch the
     * input.
     */
    private fun prepareMyResultCallList(list: List<CallListResponse>): CallListResponseV2 =
        CallListResponseV2(ArrayList(list))
}
