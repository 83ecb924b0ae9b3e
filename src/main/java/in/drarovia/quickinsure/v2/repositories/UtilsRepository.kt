/*
 * Keeps the app's insurance product catalogue and wraps its network calls so that each result
 * lands in a LiveData the caller passes in. Most public methods hand a call to ApiClient to
 * callApiWithLiveData, which comes from AuthRepository. The product-list and video methods work in
 * two phases: they first publish what is cached in SharedPreferences, then launch a coroutine on
 * the main dispatcher that asks the server, publishes the answer and rewrites the cache. These
 * paths share preference keys ("dynamic_products", "version", "data" and "<slug>_version"), so
 * readers and writers must use the same keys. Knowledge-center slides are paged by a nested
 * PagingSource that can put a caller-supplied first page in front of the server pages.
 */
package `in`.drarovia.quickinsure.v2.repositories

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClient
import api.ApiService
import com.google.gson.Gson
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.LuckyDrawModel
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicProductsData
import `in`.drarovia.quickinsure.model.home.ProductListEntity
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import `in`.drarovia.quickinsure.v2.models.drawer.KCenterSlideResponse
import `in`.drarovia.quickinsure.model.home.ProductListFolder
import `in`.drarovia.quickinsure.model.home.ProductListItem
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlideFeedbackRequest
import `in`.drarovia.quickinsure.model.notifications.AlertRequest
import `in`.drarovia.quickinsure.model.video.LocalVideoDTOData
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import resource.Resource
import resource.Resource.ResourceStatus
import retrofit2.Response
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicProductsResponse
import `in`.drarovia.quickinsure.model.dynamicProducts.FetchScreensResponse
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.model.video.LocalVideoDTO
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import app.util3.isNotNull

object UtilsRepository : AuthRepository() {

    /**
     * Built-in products, each made from a display name, a slug and a drawable. isDynamicProduct
     * compares slugs against these, so a new built-in item has to be added to insuranceProducts as
     * well, or its slug will count as dynamic.
     */
    private val thirdParty =    ProductListItem("Third Party"    , "third_party"   , R.drawable.ic_car_third_party)
    private val twoWheeler =    ProductListItem("Two Wheeler"    , "two_wheeler"   , R.drawable.two_wheeler)
    private val privateCar =    ProductListItem("Private Car"    , "private_car"   , R.drawable.ic_directions_car)
    private val pcv =           ProductListItem("PCV"            , "pcv"           , R.drawable.ic_school_bus)
    private val gcv =           ProductListItem("GCV"            , "gcv"           , R.drawable.ic_truck)
    private val mcv =           ProductListItem("MCV"            , "mcv"           , R.drawable.ic_trucks)

    private val basicHealth =     ProductListItem("Basic"          , "basic"         , R.drawable.health_insurance)
    private val topUp =         ProductListItem("Top-Up"         , "top_up"        , R.drawable.ic_med_top_up)
    private val personalAccident =   ProductListItem("Personal Accident", "pa"           , R.drawable.personal_accident_av)

    private val life =          ProductListItem("Life"           , "life"          , R.drawable.life_insurance)
    private val travel =        ProductListItem("Travel"         , "travel"        , R.drawable.travel_insurance)
    internal val cattleInsurance=ProductListItem("Cattle"         , "cattle"        , R.drawable.ic_cow)
    private val shop =          ProductListItem("Shop"           , "shop"          , R.drawable.shop_av)
    private val healthMain =    ProductListItem("Health"         , "health"        , R.drawable.ic_health_insurance)

    /**
     * Flat list of every built-in item. It includes the health sub-products, which do not appear
     * in defaultProducts.
     */
    private val insuranceProducts:List<ProductListItem> = listOf(thirdParty, twoWheeler, privateCar, pcv, gcv, mcv, healthMain, basicHealth, topUp, personalAccident, life, travel, shop, cattleInsurance);
    fun getInsuranceProducts(): List<ProductListItem> = insuranceProducts;

    /**
     * Top-level home entries: the motor items are grouped into one folder, and the health
     * sub-products are left out. getProductGroups and loadDynamicProducts copy this list and
     * append the dynamic products after it.
     */
    private val defaultProducts:List<ProductListEntity>  = listOf(
        ProductListFolder("motor", "Motor", listOf(thirdParty, twoWheeler, privateCar, pcv, gcv, mcv)),
        healthMain,
        life,
        travel,
        cattleInsurance,
        shop
    )

    /**
     * Template for the expanded sections. getExpandedProductsList copies each inner list before
     * adding to it, so this shared list does not grow on every call. Dynamic products and cattle
     * are appended to index 2 (the travel section), so reordering the sections moves where they
     * go.
     */
    internal val expandedProductsList: ArrayList<ArrayList<ProductListItem>> = arrayListOf(
        arrayListOf(thirdParty, twoWheeler, privateCar, pcv, gcv, mcv), // one section
        arrayListOf(basicHealth, topUp, personalAccident),
        arrayListOf(travel)
    )



    /**
     * Posts slide feedback; callApiWithLiveData delivers the result into data and returns that
     * same LiveData.
     */
    fun sendKnowledgeCenterSlidesFeedback(
        data: MutableLiveData<Any?>,
        id:String,
        request : KCenterSlideFeedbackRequest
    ): LiveData<Any?> {
        suspend fun apiCall(id: String, request: KCenterSlideFeedbackRequest) =
            ApiClient.api().sendKnowledgeCenterSlidesFeedback(id, request)

        return callApiWithLiveData(
            data
        ){
            apiCall(id, request)
        }
    }

    /**
     * The launch runs in a new standalone scope on the main dispatcher, so nothing here cancels
     * it. The loader is built with both LiveData objects and invoked at once.
     */
    fun fetchKnowledgeCenterSlidesOrError(
        category:String?,
        query:String?,
        data: MutableLiveData<KCenterSlideResponse>,
        error: MutableLiveData<String>,
    ){
        CoroutineScope(Dispatchers.Main)
            .launch {
            KCenterSlideSearchLoader(category, query, error, data)()
        }
    }

    fun getKnowledgeCenterCategory(
        data: MutableLiveData<Any?>
    ): LiveData<Any?> {
        suspend fun apiCall() = ApiClient.api().getKnowledgeCenterCategory()

        return callApiWithLiveData(
            data
        ){
            apiCall()
        }
    }

    /**
     * Same pattern as the slide search: a fresh main-dispatcher scope runs KCenterCategoryLoader,
     * which receives both LiveData objects.
     */
    fun fetchKCenterCategoriesOrError(
        data: MutableLiveData<ArrayList<String>>,
        error: MutableLiveData<String>,
    ){
        CoroutineScope(Dispatchers.Main)
            .launch {
            KCenterCategoryLoader(error, data)()
        }
    }

    /**
     * Creates a new source on each call. queryParams is read when each page loads, not when the
     * source is created.
     */
    fun getKnowledgeSlidesPagingSource(
        queryParams: LiveData<*>,
        limit:Int = 10,
        getInitialSlide: () -> ArrayList<KCenterSlide>? = { null }
    ) =
        KnowledgeSlidesPagingSource(queryParams, ApiClient.api(), limit, getInitialSlide)

    /**
     * Asks for page 0 with a limit of 4, passing null and an empty string as the two query
     * arguments.
     */
    fun getFreshKnowledgeCenterSlides(
        data: MutableLiveData<Resource<KCenterSlideResponse>>,
    ): LiveData<Resource<KCenterSlideResponse>> {
        suspend fun apiCall() = ApiClient.api().getKnowledgeCenterSlidesPaged(null, "", 0, 4)

        return callApiWithLiveData(
            data
        ){
            apiCall()
        }
    }

    /**
     * Pages are keyed by page index, starting at 0 on the server. The key -1 stands for a local
     * page built from getInitialSlide, which goes in front of page 0.
     */
    class KnowledgeSlidesPagingSource(
        val queryParams: LiveData<*>,
        private val apiService: ApiService,
        val pageLimit:Int = 10,
        private val getInitialSlide: () -> ArrayList<KCenterSlide>? = { null }
    ) : PagingSource<Int, KCenterSlide>(){

        // Holds the slide_ref_id values of the initial slides, captured once at construction.
        // Server pages are filtered against this set.
        private val initialPageIdHash = HashSet<String>()

        init {
            getInitialSlide()?.run {
                initialPageIdHash.addAll(this.map {
                    it.slide_ref_id
                })
            }
        }

        // Calls getInitialSlide again on every read. Whether this is null can therefore change
        // after construction, while initialPageIdHash keeps the ids captured in init.
        private val initialSlide: ArrayList<KCenterSlide>?
            get() = getInitialSlide()

        // -1 addresses the page made of the initial slides
        private val initialIndex: Int
            get() = if(initialSlide == null) 0 else -1

        override suspend fun load(params: PagingSource.LoadParams<Int>): PagingSource.LoadResult<Int, KCenterSlide> {
            // params.key is null on the first load, so loading starts at -1 when initial slides
            // exist and at 0 otherwise.
            val pageIndex=params.key ?: initialIndex
            // The initial page has no previous key, and its next key is 0, the first server page.
            if (initialSlide!=null && pageIndex==-1) {
                return PagingSource.LoadResult.Page(initialSlide!!,null, 0)
            }
            // queryParams must hold a Pair of strings or null. When it is null, both the query and
            // the token are sent as empty strings.
            val apiFetchResponse= executeApiCall {
                val searchQuery = (queryParams.value as Pair<String,String>?)?.first?:""
                val searchToken = (queryParams.value as Pair<String,String>?)?.second?:""
                apiService.
                    getKnowledgeCenterSlidesPaged(
                        searchQuery,
                        searchToken,
                        pageIndex,
                        pageLimit
                    )
            }

            return when (apiFetchResponse.status) {

                ResourceStatus.SUCCESS -> {
                    // When initial slides exist, slides already shown on the local page are
                    // dropped from the server page so they do not appear twice.
                    val outputList= if(initialSlide!=null){
                        apiFetchResponse.data?.data?.filterTo(ArrayList()) { !initialPageIdHash.contains(it.slide_ref_id) }
                    } else{
                        apiFetchResponse.data?.data
                    }
                    // prevKey: with initial slides, page 0 gets -1 and points back to the local
                    // page; without them, page 0 gets null. nextKey needs a non-empty filtered
                    // list and a raw server page of at least pageLimit items. For example, with a
                    // limit of 10, a server page of 10 of which 3 are duplicates shows 7 slides
                    // and still yields a next key, while a server page of 6 ends paging. If all 10
                    // are duplicates, the filtered list is empty and paging stops.
                    PagingSource.LoadResult.Page(
                        data = outputList ?: arrayListOf(),
                        prevKey = if (pageIndex == initialIndex) null else pageIndex - 1,
                        nextKey =  if((outputList != null && outputList.isNotEmpty()) && ((apiFetchResponse.data?.data?.size ?: 0) >= pageLimit)) pageIndex + 1 else null
                    )
                }

                else -> PagingSource.LoadResult.Error(Exception(apiFetchResponse.error.message))
            }
        }

        // A refresh always restarts at the first page (-1 or 0), whatever the anchor position.
        override fun getRefreshKey(state: PagingState<Int, KCenterSlide>): Int?
            = initialIndex

        override val jumpingSupported: Boolean
            get() = true

        // Lets the Paging library accept the same key in more than one load, instead of failing.
        override val keyReuseSupported: Boolean
            get() = true
    }

    /**
     * The alert is sent with the current user id from GlobalData as the auth token. The local
     * apiCall takes the time as its second argument, and the call below passes its arguments in
     * that order.
     */
    fun sendAlert(
        data: MutableLiveData<Any?>,
        quotationId: String,
        customerName: String,
        resourceType: String,
        time: String
    ): LiveData<Any?> {
        suspend fun apiCall(quotationId: String, time: String, customerName: String, resourceType: String) =
            ApiClient.api().sendQuotationAlert(auth_token = GlobalData.getInstance().userId, payload = AlertRequest.getQuotationAlertRequest(quotationId, time, customerName, resourceType))

        return callApiWithLiveData(data) {
            apiCall(quotationId, time, customerName, resourceType)
        }
    }


    fun updateNotificationStatus(
        data: MutableLiveData<Any?>,
        id: String,
        notification_id: String
    ): LiveData<Any?> {
        suspend fun apiCall(id: String, notification_id: String) =
            ApiClient.api().updateNotificationStatus(id, notification_id)

        return callApiWithLiveData(data) {
            apiCall(id, notification_id)
        }
    }

    /**
     * Fetches the notification list for the given id through getNotificationList3.
     */
    fun getNotificationList(data: MutableLiveData<Any?>, id: String): LiveData<Any?> {
        suspend fun apiCall(id: String) = ApiClient.api().getNotificationList3(id)

        return callApiWithLiveData(data) {
            apiCall(id)
        }
    }

    fun fetchDataForPincode(data: MutableLiveData<Resource<PincodeFetchDetailsResponse>>,pincode: String): LiveData<Resource<PincodeFetchDetailsResponse>> {
        suspend fun apiCall(pincode: String) = ApiClient.api().pincodeCity(pincode=pincode)

        return callApiWithLiveData(data){
            apiCall(pincode)
        }
    }

    /**
     * Loads the state list through fetchCities, which calls the getStates endpoint.
     */
    fun getStates(data: MutableLiveData<Resource<ArrayList<City>>>, ) = callApiWithLiveData(data) { fetchCities() }

    /**
     * Sends the lucky-draw opt-in through fetchLuckyDraw, which posts the request to
     * getDealsHistory.
     */
    fun optInDraw(data: MutableLiveData<Any?>, request: LuckyDrawModel) = callApiWithLiveData(data) { fetchLuckyDraw(request) }

    /**
     * Sets data.value directly, so it must be called on the main thread. The list is published
     * twice: first at once from the defaults plus the cached dynamic products, then again after
     * loadDynamicProducts refreshes them from the server.
     */
    fun getProductGroups(data: MutableLiveData<ArrayList<ProductListEntity>>,
                         preferences: SharedPreferences) :LiveData<ArrayList<ProductListEntity>>{
        var dproducts: DynamicProductsData? = null

        // Any failure to read or parse the cache leaves dproducts null, and only the default
        // products are shown.
        runCatching {
            val gson: Gson = Gson()
            val jsonString =
                preferences.getString("dynamic_products", "")
            dproducts =
                gson.fromJson(jsonString, DynamicProductsData::class.java)
        }

        // Built as a copy so that adding items never changes defaultProducts.
        val productList = ArrayList<ProductListEntity>(defaultProducts)
        dproducts?.products?.forEach {
            productList.add(ProductListItem(it))
        }
        data.value = productList
        CoroutineScope(Dispatchers.Main)
            .launch {
                // The cache is passed in a Ref.ObjectRef so that loadDynamicProducts can replace
                // its contents, and fetchProductsByVersion reads the version from the same holder.
                loadDynamicProducts(Ref.ObjectRef<DynamicProductsData?>().also { it.element = dproducts }, preferences, data)
            }
        return data
    }

    /**
     * Returns true only for a non-null slug that matches no built-in item. For example, "travel"
     * gives false, null gives false, and any slug missing from insuranceProducts gives true.
     */
    fun isDynamicProduct(productSlug : String?) :Boolean
        = if(productSlug == null) {
            false
        } else if(insuranceProducts.none { pitem -> pitem.productSlug == productSlug }){
            true
        } else {
            false
        }


    /**
     * Sends the version stored under "<slug>_version", or an empty string if there is none. This
     * file reads that key but never writes it.
     */
    fun getScreensForProduct(data: MutableLiveData<Resource<FetchScreensResponse?>>,
                             preferences: SharedPreferences,
                             productSlug: String,
                             ):LiveData<Resource<FetchScreensResponse?>> {
        val version =  preferences.getString("${productSlug}_version","") ?: ""
        return callApiWithLiveData(data) { fetchScreens(productSlug = productSlug, version =version ) }
    }

    /**
     * Follows the same two-phase pattern as getProductGroups, but publishes sections. Cached
     * dynamic products and then cattle are appended to section 2, the result is published at once,
     * and DynamicProductsLoader then refreshes it, given the cached version.
     */
    fun getExpandedProductsList(data: MutableLiveData<Any?>,
                                preferences: SharedPreferences) : LiveData<Any?> {

        val expandedLists = ArrayList<ArrayList<ProductListItem>>()
        expandedProductsList.forEach { nested ->
            expandedLists.add(ArrayList(nested))
        }

        var dproducts: DynamicProductsData? = null
        runCatching {
            val gson: Gson = Gson()
            val jsonString = preferences.getString("dynamic_products", "")
            dproducts = gson.fromJson(jsonString, DynamicProductsData::class.java)
        }
        // Stays null when no cache could be parsed, and is passed on to the loader as null.
        var dynamicProductVersion:String?=null
        dproducts?.let {
            dynamicProductVersion=it.version
            it.products.forEach {
                // Add only to the group at index 2
                expandedLists.getOrNull(2)?.add(ProductListItem(it))

            }
        }

        // Cattle always comes last in section 2, after any dynamic products.
        expandedLists.getOrNull(2)?.add(cattleInsurance)

        data.value = expandedLists

        CoroutineScope(Dispatchers.Main)
            .launch {
                DynamicProductsLoader( dynamicProductVersion, preferences, data)()
            }
        return data
    }

    /**
     * Publishes a loading state first. A null preferences object gives an empty version and no
     * saved copy, and a failed parse also leaves the saved copy null. loadLocalVideo then decides
     * whether the saved copy or the server answer is shown.
     */
    fun loadLocaleVideos(data:MutableLiveData<Resource<LocalVideoDTO?>> ,preferences: SharedPreferences?): LiveData<Resource<LocalVideoDTO?>> {
        data.value = Resource.loading(null)
        val version= preferences?.getString("version", "")
        val localVideoObj : LocalVideoDTOData? = runCatching {
            val gson: Gson = Gson()
            val jsonString =
                preferences?.getString("data", "")
            gson.fromJson(jsonString, LocalVideoDTOData::class.java)
        }.getOrNull()
        CoroutineScope(Dispatchers.Main)
            .launch {
                loadLocalVideo(version ?: "", data, localVideoObj, preferences)
            }
        return data
    }

    /**
     * The second argument is always the fixed string "version/1"; only the first varies.
     */
    fun fetchDropdownData(data: MutableLiveData<Resource<InsuranceConstantData>>, version:String): LiveData<Resource<InsuranceConstantData>> {
        suspend fun apiCall(version: String) = ApiClient.api().fetchDropdownData(version, "version/1")

        return callApiWithLiveData(data){
            apiCall(version)
        }
    }

    fun submitCustomerDetails(data: MutableLiveData<Any?>, request: ClaimLeadRequest): LiveData<Any?> {
        suspend fun apiCall(claimLeadRequest: ClaimLeadRequest) = ApiClient.api().submitCustomerDetails(claimLeadRequest)

        return callApiWithLiveData(data) {
            apiCall(request)
        }
    }

    /**
     * Recipient and recipient type may be null and are passed through unchanged. verifyOtp and
     * resendOtp below follow the same pattern.
     */
    fun sendOtpGeneric(data: MutableLiveData<Resource<*>>, recipient: String?, recipientType: String?): LiveData<Resource<*>> {
        suspend fun apiCall(recipient: String?, recipientType: String?) =
            ApiClient.api().sendOTPGeneric(recipient = recipient, receipient_type = recipientType)

        return callApiWithLiveData(data) {
            apiCall(recipient, recipientType)
        }
    }

    fun verifyOtp(data: MutableLiveData<Resource<*>>, code: String, recipient: String?, recipientType: String?): LiveData<Resource<*>> {
        suspend fun apiCall(recipient: String?, recipientType: String?, code: String) =
            ApiClient.api().verifyOTP(recipient = recipient, receipient_type = recipientType, code = code)

        return callApiWithLiveData(data) {
            apiCall(recipient, recipientType, code)
        }
    }

    fun resendOtp(data: MutableLiveData<Resource<*>>, recipient: String?, recipientType: String?): LiveData<Resource<*>> {
        suspend fun apiCall(recipient: String?, recipientType: String?) =
            ApiClient.api().resendOTP(recipient = recipient, recipientType = recipientType)

        return callApiWithLiveData(data) {
            apiCall(recipient, recipientType)
        }
    }



    /**
     * Asks the server using the cached version. The cache is replaced only when the call succeeds
     * with a non-null product list; otherwise the old cache stays. The holder's contents are
     * written back to preferences in every case and then republished.
     */
    private suspend fun loadDynamicProducts(cached: Ref.ObjectRef<DynamicProductsData?>, preferences: SharedPreferences, data: MutableLiveData<ArrayList<ProductListEntity>>) {
        val resource = AuthRepository.executeApiCall { fetchProductsByVersion(cached) }

        if (resource.status == Resource.ResourceStatus.SUCCESS) {
            if (resource.data?.data?.products.isNotNull()) {
                cached.element = resource.data!!.data
            }
        }

        preferences.edit().putString("dynamic_products", Gson().toJson(cached.element)).apply()

        // Switches to the main dispatcher so that setValue runs on the main thread.
        withContext(Dispatchers.Main) {

            // Rebuilt from a fresh copy of defaultProducts plus whatever the cache now holds.
            val items = ArrayList(defaultProducts)

            cached.element?.products?.forEach {
                items.add(ProductListItem(it))
            }

            data.setValue(items)
        }
    }

    /**
     * Uses the cached version when there is one, and falls back to the apiVersion in GlobalData
     * otherwise.
     */
    private suspend fun fetchProductsByVersion(cached: Ref.ObjectRef<DynamicProductsData?>): Response<DynamicProductsResponse?> {
        return ApiClient.api.getProducts(
                cached.element?.version ?: GlobalData.getInstance().apiVersion
        )
    }

    private suspend fun fetchScreens(productSlug: String, version: String?): Response<FetchScreensResponse?> {
        return ApiClient.api.getScreens(productSlug, version)
    }

    private suspend fun fetchCities(): Response<ArrayList<City>> {
        return ApiClient.api.getStates()
    }

    /**
     * If the call did not fail and the server reports the same version as the saved one, the saved
     * copy is shown. For example, saved "3" and server "3" shows the saved copy. Otherwise the
     * server Resource is published as it is, error included, and any returned data is saved under
     * "version" and "data". For example, saved "3" and server "4" shows and stores the new data.
     */
    private suspend fun loadLocalVideo(
            version: String,
            data: MutableLiveData<Resource<LocalVideoDTO?>>,
            savedData: LocalVideoDTOData?,
            preference: SharedPreferences?
    ) {
        val resource = AuthRepository.executeApiCall { fetchLocalVideo(version) }

        withContext(Dispatchers.Main) {
            // Same version on the server: the saved copy is still current
            if (resource.status != Resource.ResourceStatus.ERROR &&
                    version == resource.data?.data?.version) {
                data.setValue(Resource.success(LocalVideoDTO(savedData)))
            } else {
                data.setValue(resource)
                resource.data?.data?.let {
                    val videoData = runCatching { Gson().toJson(it) }.getOrNull()
                    preference?.edit()
                            ?.putString("version", it.version)
                            ?.putString("data", videoData)
                            ?.apply()
                }
            }
        }
    }

    /**
     * Sends the saved version, or an empty string when nothing is saved.
     */
    private suspend fun fetchLocalVideo(version: String): Response<LocalVideoDTO?> {
        return ApiClient.api.getLocalTutorials(version)
    }

    private suspend fun fetchLuckyDraw(request: LuckyDrawModel): Response<CommonResponseV2?> {
        return ApiClient.api.getDealsHistory(request)
    }

    /**
     * Returns the call as a suspend lambda, so nothing is sent until the caller invokes it.
     */
    private fun sendKnowledgeCenterSlidesFeedbackCall(
            id: String,
            request: KCenterSlideFeedbackRequest
    ): suspend () -> Response<CommonResponseV2?> {
        return {
            sendKnowledgeCenterSlidesFeedbackApiCall(
                    id,
                    request
            )
        }
    }

    /**
     * Wraps resendOtpApiCall as a deferred suspend lambda taking a phone and an email.
     */
    private fun resendOtpCall(phone: String?, email: String?): suspend () -> Response<CommonResponseV2?> {
        return { resendOtpApiCall(phone, email) }
    }

    /**
     * Deferred form of sendAlertApiCall; the nullable arguments are resolved only when the lambda
     * runs.
     */
    private fun sendAlertCall(
            quotationId: String?,
            time: String,
            customerName: String?,
            resourceType: String?
    ): suspend () -> Response<CommonResponseV2?> {
        return {
            sendAlertApiCall(
                    quotationId,
                    time,
                    customerName,
                    resourceType
            )
        }
    }

    private fun sendOtpGenericCall(
            phone: String?,
            email: String?
    ): suspend () -> Response<CommonResponseV2?> {
        return { sendOtpGenericApiCall(phone, email) }
    }

    private fun submitCustomerDetailsCall(request: ClaimLeadRequest): suspend () -> Response<CommonResponseV2?> {
        return { submitCustomerDetailsApiCall(request) }
    }

    private suspend fun resendOtpApiCall(phone: String?, email: String?): Response<CommonResponseV2?> {
        return ApiClient.api.resendRegistrationOtp(phone, email)
    }

    private suspend fun sendAlertApiCall(
            quotationId: String?,
            time: String,
            customerName: String?,
            resourceType: String?
    ): Response<CommonResponseV2?> {
        // Null quotation id, customer name or resource type are sent as empty strings, because the
        // request builder takes non-null values.
        return ApiClient.api.sendQuotationAlert(GlobalData.getInstance().userId, AlertRequest.getQuotationAlertRequest(
                quotationId.orEmpty(),
                time,
                customerName.orEmpty(),
                resourceType.orEmpty()
        ))
    }

    private suspend fun sendOtpGenericApiCall(
            phone: String?,
            email: String?
    ): Response<CommonResponseV2?> {
        // The phone and the email go to sendOtpGeneric as they are, null included.
        return ApiClient.api.sendOtpGeneric(phone, email)
    }

    private suspend fun sendKnowledgeCenterSlidesFeedbackApiCall(
            id: String,
            request: KCenterSlideFeedbackRequest
    ): Response<CommonResponseV2?> {
        return ApiClient.api.sendKnowledgeCenterSlidesFeedback(
                id,
                request
        )
    }

    private suspend fun submitCustomerDetailsApiCall(request: ClaimLeadRequest): Response<CommonResponseV2?> {
        return ApiClient.api.submitCustomerDetails(request)
    }
}
