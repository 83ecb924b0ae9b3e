/*
 * Wraps each remote call on the API client in the inherited execute helper, which takes a LiveData
 * supplied by the caller and publishes the outcome of the returned request into it. A view model
 * creates the LiveData, observes it and calls one method per request, so the repository keeps no
 * response state of its own. The deal-products list is the one exception: it is stored in user
 * preferences through GlobalData and read back on IO coroutines, with the result delivered on the
 * main thread.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient2
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.BarChartBase
import `in`.drarovia.quickinsure.model.ChangePassword
import `in`.drarovia.quickinsure.model.FetchAuthToken
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.constants.CommonResponseBase
import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import `in`.drarovia.quickinsure.model.signup.CitiesResponse
import `in`.drarovia.quickinsure.model.user.AgreementRequest
import `in`.drarovia.quickinsure.model.user.AlternateMobileRequest
import `in`.drarovia.quickinsure.model.user.ChartResponse
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.FeedbackFormListResponse
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.MarkSurveyBody
import `in`.drarovia.quickinsure.model.user.PreferredLanguageRequest
import `in`.drarovia.quickinsure.model.user.ProfileRequestData
import `in`.drarovia.quickinsure.model.user.User
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.NormalResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.RewardCouponResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.claimsuppport.ClaimSupportResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.reward_history.RewardPointResponseV2
import `in`.drarovia.quickinsure.v2.models.user.AlertsListResponse
import `in`.drarovia.quickinsure.v2.models.user.BankAccountDetailRequest
import `in`.drarovia.quickinsure.v2.models.user.FreshAuthTokenResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

/**
 * Every request method has the same shape: the lambda returns the API call unchanged, and the
 * method's own result is whatever execute returns.
 */
class UserRepository(private val apiClient: ApiClient2) : AuthRepository() {

    fun getUserProfileDetails(data: MutableLiveData<Resource<LoginResponse>>) = execute(data){
        return@execute apiClient.api.getUserProfile()
    }

    /**
     * The mobile number goes as its own argument next to the request body, not inside it.
     */
    fun getOtp(data: MutableLiveData<Resource<CommonResponseV2>>, mobile: String,request: Data) = execute(data){
        return@execute apiClient.api.getOtp(mobile,request)
    }

    fun loginUser(data: MutableLiveData<Resource<LoginResponse>>, request: ProfileRequestData) = execute(data){
        return@execute apiClient.api.loginUser(request)
    }

    fun verifyUser(data: MutableLiveData<Resource<LoginResponse>>, request: Data) = execute(data){
        return@execute apiClient.api.verifyUser(request)
    }

    fun signUpUser(data: MutableLiveData<Resource<LoginResponse>>, request: Data) = execute(data){
        return@execute apiClient.api.signUpUser(request)
    }

    /**
     * A null request is passed through as is, with no local check.
     */
    fun resendOtp(data: MutableLiveData<Resource<LoginResponse>>, request: Data?) = execute(data){
        return@execute apiClient.api.resendOtp(request)
    }

    fun getCityList(data: MutableLiveData<Resource<CitiesResponse>>, state: StateRequest) = execute(data){
        return@execute apiClient.api.getCities(state)
    }

    /**
     * Both id and request may be null and are forwarded unchanged.
     */
    fun getUserPosDetails(data: MutableLiveData<Resource<CommonResponseBase>>, id: String?,request: Data?) = execute(data){
        return@execute apiClient.api.getUserPosDetails(id,request)
    }


    fun updateAlternateMobile(
        data: MutableLiveData<Resource<CommonResponseBase>>,
        id: String?,
        request: AlternateMobileRequest?
    ) = execute(data){
        return@execute apiClient.api.updateAlternateMobile(id, request)
    }

    fun updateBankAccountDetails(
        data: MutableLiveData<Resource<LoginResponse>>,
        id: String,
        request: BankAccountDetailRequest
    ) = execute(data){
        return@execute apiClient.api.updateBankAccountDetails(id, request)
    }



    /**
     * No request object comes from the caller: one is built here from the asset list alone.
     */
    fun reVerifyUser(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        assets: List<AssetAttributes>
    ) = execute(data){
        // A fresh User carries only the assets. Copying into a new ArrayList means later edits to
        // the caller's list do not change this request body.
        val user = User()
        user.assets = ArrayList(assets)
        return@execute apiClient.api.reverifyUser(user)
    }

    /**
     * The API key and authorization header are taken from the caller rather than read from stored
     * preferences, so the caller decides which session is deleted.
     */
    fun logOut(
        data: MutableLiveData<Resource<CommonResponseV2>>,apiKey: String?,
        authorization: String?
    ) = execute(data){
        return@execute apiClient.api.deleteSession(apiKey, authorization)
    }

    fun updatePreferredLanguage(
        data: MutableLiveData<Resource<CommonResponseBase>>,
        id: String?,
        language: String
    ) = execute(data){
        // The language name is lowercased with Kotlin's locale-independent lowercase before it is
        // sent, so "Hindi" goes out as "hindi".
        return@execute apiClient.api.updateUserLanguage(id, PreferredLanguageRequest(language.lowercase()))
    }

    fun fetchIncompleteForms(
        data: MutableLiveData<Resource<FeedbackFormListResponse>>,
        userId: String?
    ) = execute(data){
        return@execute apiClient.api.getSurveys(userId)
    }

    fun fetchAlerts(
        data: MutableLiveData<Resource<AlertsListResponse>>,
        userId: String?,
        isFresh:Boolean
    ) = execute(data) {
        // isFresh is forwarded unchanged to the alerts call.
        return@execute apiClient.api.getUserAlerts(userId, isFresh)
    }


    fun generatePosAgreement(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        userId: String,
        request: AgreementRequest
    ) = execute(data){
        return@execute apiClient.api.generatePosAgreement(userId, request)
    }


    fun fetchDashBoardBarChartData(
        data: MutableLiveData<Resource<BarChartBase>>,
        id: String?
    ) = execute(data){
        return@execute apiClient.api.getBarCharts(id)
    }
    fun fetchDashBoardChartData(
        data: MutableLiveData<Resource<ChartResponse>>,
        id: String
    ) = execute(data){
        return@execute apiClient.api.getDashboardPieCharts(id)
    }

    fun getRewardPointsDetail(
        data: MutableLiveData<Resource<RewardPointResponseV2>>,
        id: String?
    ) = execute(data){
        return@execute apiClient.api.getRewardPointsDetail(id)
    }

    fun getCoupons(data: MutableLiveData<Resource<RewardCouponResponseV2>>) = execute(data){
        return@execute apiClient.api.getCoupons()
    }
    /**
     * The result type is Any, so observers must cast or inspect the payload themselves.
     */
    fun getCommissionDetails(data: MutableLiveData<Resource<Any>>) = execute(data){
        return@execute apiClient.api.getCommissionDetails()
    }

    fun redeemPoints(
        data: MutableLiveData<Resource<CommonResponseV2>>,
        userId: String,request: RedeemOffer?
    ) = execute(data){
        return@execute apiClient.api.redeemPoints(userId,request)
    }

    fun redeemCoupon(
        data: MutableLiveData<Resource<CommonResponseV2>>, code: String
    ) = execute(data){
        return@execute apiClient.api.redeemCoupon(code)
    }


    fun fetchFreshAuthToken(
        data: MutableLiveData<Resource<FreshAuthTokenResponse>>,
        request: FetchAuthToken
    ) = run {
        // Show the loading state before the request starts
        data.postValue(Resource.loading(null))
        // Wrapping the call in run makes this method return execute's result, the same as the
        // other methods. postValue is queued to the main thread, so the loading value may arrive
        // after values set synchronously elsewhere.
        execute(data){
            return@execute apiClient.api.fetchFreshAuthToken(request)
        }
    }

    fun getVendorSupport(
        data: MutableLiveData<Resource<ClaimSupportResponseV2>>
    ) = execute(data){
        return@execute apiClient.api.getVendorSupport()
    }

    fun markSurveyAsFilled(
        data: MutableLiveData<Resource<CommonResponseV2>>, userId: String?, surveyId: String?
    ) = execute(data){
        // The survey body is built here from both ids, either of which may be null.
        return@execute apiClient.api.submitUserSurvey(MarkSurveyBody(userId, surveyId))
    }

    fun changePassword(
        data: MutableLiveData<Resource<NormalResponseV2>>,
        change_password: ChangePassword
    ) = execute(data){
        return@execute apiClient.api.changePassword(change_password)
    }

    /**
     * saveDealProducts and getDealProducts share this preference key. Renaming it would hide
     * values already stored under the old name.
     */
    private val keyDealProducts = "deal_products"

    // Stores the deal products in the user preferences on a background thread
    fun saveDealProducts(list:List<String>?){
        // A new scope is created on each call and is not tied to any lifecycle. apply() commits
        // the edit to disk asynchronously.
        CoroutineScope(Dispatchers.IO).launch {
            val editor = GlobalData.getInstance().userPrefs.edit()
            // A null list is stored as an empty set, so readers get an empty list instead of a
            // missing entry. Because a set is stored, duplicates are dropped and order is not
            // kept: ["a","b","a"] is saved as {"a","b"}.
            editor.putStringSet(keyDealProducts, list?.toSet() ?: emptySet()).apply()
        }
    }

    // Emits an empty list at once, then the stored deal products on the main thread
    fun getDealProducts(data: MutableLiveData<List<String>?>) : LiveData<List<String>?> {
        // setValue is synchronous, so this method must be called on the main thread. Observers
        // first see an empty list until the stored set is read.
        data.value = arrayListOf()
        CoroutineScope(Dispatchers.IO).launch {
            // The emptySet default means a key that was never saved yields an empty list, not
            // null.
            val products = GlobalData.getInstance().userPrefs.getStringSet(keyDealProducts, emptySet())
            // The value is switched back to Main before setValue, because LiveData only accepts
            // setValue on the main thread.
            withContext(Dispatchers.Main) {
                if (products != null) {
                    data.setValue(products.toList())
                }
            }
        }
        // The same LiveData that was passed in is returned, so the caller can observe it directly.
        return data
    }

}
