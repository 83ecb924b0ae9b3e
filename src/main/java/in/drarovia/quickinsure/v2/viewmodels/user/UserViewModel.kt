/*
 * Wraps UserRepository calls as LiveData for screens and adds a few shared observable fields. Most
 * methods hand the repository a new MutableLiveData and return the repository's result, so each
 * call gets its own stream. getUserProfileDetails, getOtp and getDealProducts instead pass a
 * long-lived field, so results from repeated calls all reach the same observers. getSalesManager
 * reads the stored user through userProvider rather than the repository.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.user

import resource.Resource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.ChangePassword
import `in`.drarovia.quickinsure.model.FetchAuthToken
import `in`.drarovia.quickinsure.model.StateRequest
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.constants.RedeemOffer
import `in`.drarovia.quickinsure.model.user.AgreementRequest
import `in`.drarovia.quickinsure.model.user.AlternateMobileRequest
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.Manager
import `in`.drarovia.quickinsure.model.user.ProfileRequestData
import `in`.drarovia.quickinsure.v2.models.user.BankAccountDetailRequest
import `in`.drarovia.quickinsure.model.constants.CommonResponseBase
import `in`.drarovia.quickinsure.model.signup.CitiesResponse
import `in`.drarovia.quickinsure.model.user.ChartResponse
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.NormalResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.RewardCouponResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.claimsuppport.ClaimSupportResponseV2
import `in`.drarovia.quickinsure.v2.models.drawer.reward_history.RewardPointResponseV2
import `in`.drarovia.quickinsure.v2.models.user.AlertsListResponse
import `in`.drarovia.quickinsure.v2.models.user.FreshAuthTokenResponse
import `in`.drarovia.quickinsure.v2.repositories.UserRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import user.UserProvider

open class UserViewModel(
        val userProvider: UserProvider,
        private val userRepository: UserRepository
) : ReportViewModel() {

    /**
     * Starts as a SUCCESS with null data rather than empty. Observers such as UserScreensViewModel
     * therefore get one SUCCESS event before any profile fetch, with a null role.
     */
    val userLiveData by lazy { MutableLiveData<Resource<LoginResponse>>(Resource.ResourceFactory.success(null)) }
    val userActsAs by lazy { MutableLiveData<String?>() }
    /**
     * Starts at 0 rather than null, so observers always receive a number.
     */
    val userCurrentCoins by lazy { MutableLiveData(0) }
    val canReferLead = MutableLiveData(false)
    /**
     * getOtp always writes to this field, so an observer attached once sees the outcome of every
     * OTP request, including resends through getOtp.
     */
    val getOtpData by lazy { MutableLiveData<Resource<CommonResponseV2>>() }
    val genericInt by lazy{ MutableLiveData<Int>(0) }

    /**
     * getDealProducts fills this shared field, so every caller observes the same deal list.
     */
    val productsWithDeal = MutableLiveData<List<String>?>()

    fun changePassword(changePassword: ChangePassword): LiveData<Resource<NormalResponseV2>> {
        // A new MutableLiveData on each call means observers of an earlier call never see results
        // from a later one.
        return userRepository.changePassword(MutableLiveData(), changePassword)
    }

    fun fetchAlerts(userId: String?,
                    shouldMarkAsRead: Boolean): LiveData<Resource<AlertsListResponse>> {
        return userRepository.fetchAlerts(MutableLiveData(), userId, shouldMarkAsRead)
    }

    fun fetchDashBoardChartData(id: String): LiveData<Resource<ChartResponse>> {
        return userRepository.fetchDashBoardChartData(MutableLiveData(), id)
    }

    fun fetchFreshAuthToken(request: FetchAuthToken): LiveData<Resource<FreshAuthTokenResponse>> {
        return userRepository.fetchFreshAuthToken(MutableLiveData(), request)
    }

    fun generatePosAgreement(userId: String, request: AgreementRequest): LiveData<Resource<CommonResponseV2>> {
        return userRepository.generatePosAgreement(MutableLiveData(), userId, request)
    }

    fun getCityList(state: StateRequest): LiveData<Resource<CitiesResponse>> {
        return userRepository.getCityList(MutableLiveData(), state)
    }

    fun getCommissionDetails(): LiveData<Resource<Any>> {
        return userRepository.getCommissionDetails(MutableLiveData())
    }

    fun getCoupons(): LiveData<Resource<RewardCouponResponseV2>> {
        return userRepository.getCoupons(MutableLiveData())
    }

    fun getDealProducts(): LiveData<List<String>?> {
        // Passes productsWithDeal rather than a new LiveData, so repeated calls update the same
        // observed list.
        return userRepository.getDealProducts(productsWithDeal)
    }

    fun getOtp(mobile: String, request: Data): LiveData<Resource<CommonResponseV2>> {
        // Passes the shared getOtpData instead of a new LiveData, unlike most methods here.
        return userRepository.getOtp(getOtpData, mobile, request)
    }

    fun getRewardPointsDetail(userId: String?): LiveData<Resource<RewardPointResponseV2>> {
        return userRepository.getRewardPointsDetail(MutableLiveData(), userId)
    }

    fun getSalesManager(): LiveData<Manager?> {
        // The liveData builder runs its block only while the result has an active observer. The
        // user lookup is moved to the IO dispatcher, off the main thread.
        return liveData {
           withContext(Dispatchers.IO) {
               val salesManager = userProvider.getUser()?.salesManager
               // Emits null when there is no stored user or when the user has no sales manager.
               emit(salesManager)
           }
       }
    }

    fun getUserPosDetails(userId: String?,requestData: Data?): LiveData<Resource<CommonResponseBase>> {
        return userRepository.getUserPosDetails(MutableLiveData(), userId,requestData)
    }

    fun getUserProfileDetails(data: Data? = null): LiveData<Resource<LoginResponse>> {
        // The result goes into userLiveData, which drives the screen list in UserScreensViewModel.
        return userRepository.getUserProfileDetails(userLiveData)
    }

    fun getVendorSupport(): LiveData<Resource<ClaimSupportResponseV2>> {
        return userRepository.getVendorSupport(MutableLiveData())
    }

    fun loginUser(request: ProfileRequestData): LiveData<Resource<LoginResponse>> {
        // The login result arrives in its own LiveData, separate from userLiveData, so it does not
        // change the screen list.
        return userRepository.loginUser(MutableLiveData(), request)
    }

    fun markSurveyAsFilled(userId: String?, surveyId: String?): LiveData<Resource<CommonResponseV2>> {
        return userRepository.markSurveyAsFilled(MutableLiveData(), userId, surveyId)
    }

    fun reVerifyUser(assets: List<AssetAttributes>): LiveData<Resource<CommonResponseV2>> {
        return userRepository.reVerifyUser(MutableLiveData(), assets)
    }

    fun redeemCoupon(code: String): LiveData<Resource<CommonResponseV2>> {
        return userRepository.redeemCoupon(MutableLiveData(), code)
    }

    fun redeemPoints(userId: String, offer: RedeemOffer?): LiveData<Resource<CommonResponseV2>> {
        return userRepository.redeemPoints(MutableLiveData(), userId, offer)
    }

    fun resendOtp(data: Data?): LiveData<Resource<LoginResponse>> {
        return userRepository.resendOtp(MutableLiveData(), data)
    }

    fun saveDealProducts(list: List<String>?) {
        // Returns nothing, so callers get no completion or error signal from this call.
        userRepository.saveDealProducts(list)
    }

    fun signUpUser(request: Data): LiveData<Resource<LoginResponse>> {
        return userRepository.signUpUser(MutableLiveData(), request)
    }

    fun updateAlternateMobile(userId: String?, request: AlternateMobileRequest): LiveData<Resource<CommonResponseBase>> {
        return userRepository.updateAlternateMobile(MutableLiveData(), userId, request)
    }

    fun updateBankAccountDetails(id: String, request: BankAccountDetailRequest): LiveData<Resource<LoginResponse>> {
        // The response type is LoginResponse, but it goes to a new LiveData and leaves
        // userLiveData as it was.
        return userRepository.updateBankAccountDetails(MutableLiveData(), id, request)
    }

    fun updatePreferredLanguage(userId: String?, language: String): LiveData<Resource<CommonResponseBase>> {
        return userRepository.updatePreferredLanguage(MutableLiveData(), userId, language)
    }

    fun verifyUser(data: Data): LiveData<Resource<LoginResponse>> {
        // Like signUpUser and resendOtp, it returns a LoginResponse in its own LiveData and does
        // not touch userLiveData.
        return userRepository.verifyUser(MutableLiveData(), data)
    }
}
