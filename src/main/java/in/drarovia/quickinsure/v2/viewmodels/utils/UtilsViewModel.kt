package `in`.drarovia.quickinsure.v2.viewmodels.utils

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.home.ProductListEntity
import `in`.drarovia.quickinsure.v2.models.drawer.KCenterSlideResponse
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionsResponse
import `in`.drarovia.quickinsure.v2.repositories.UtilsRepository
import resource.Resource

/**
 * The shared lookups that many screens need: states, pincodes, notifications, OTPs, product
 * lists, screens of the server-defined products and the locale videos. Each call returns a fresh
 * LiveData from UtilsRepository, except the home-screen sections, which are kept here.
 */
open class UtilsViewModel : ReportViewModel() {

    /**
     * Fetched once, on first use.
     */
    val states by lazy { UtilsRepository.getStates(MutableLiveData()) }

    /**
     * The language of the locale video being shown; the video screen sets it.
     */
    val currentVideoLanguage = MutableLiveData<String>()

    val knowledgeSlidesResponse = MutableLiveData<Resource<KCenterSlideResponse>>()

    val promotionsResponse = MutableLiveData<Resource<PromotionsResponse>>()

    /**
     * The home screen's product grid: the built-in products and then the server-defined ones;
     * getProductGroups fills it.
     */
    val homeProducts = MutableLiveData<ArrayList<ProductListEntity>>()

    fun getProductGroups(preferences: SharedPreferences) =
        UtilsRepository.getProductGroups(homeProducts, preferences)

    /**
     * The server's constants; an empty version asks for them whatever the cached version is.
     */
    fun fetchDropdownData(version: String) =
        UtilsRepository.fetchDropdownData(MutableLiveData(), version)

    fun getFreshKnowledgeCenterSlides() =
        UtilsRepository.getFreshKnowledgeCenterSlides(knowledgeSlidesResponse)

    fun fetchDataForPincode(pincode: String) =
        UtilsRepository.fetchDataForPincode(MutableLiveData(), pincode)

    fun getNotificationList(userId: String) =
        UtilsRepository.getNotificationList(MutableLiveData(), userId)

    fun updateNotificationStatus(userId: String, notificationId: String) =
        UtilsRepository.updateNotificationStatus(MutableLiveData(), userId, notificationId)

    fun getScreensForProduct(preferences: SharedPreferences, productSlug: String) =
        UtilsRepository.getScreensForProduct(MutableLiveData(), preferences, productSlug)

    fun getExpandedProducts(preferences: SharedPreferences) =
        UtilsRepository.getExpandedProductsList(MutableLiveData(), preferences)

    fun loadLocaleVideos(preferences: SharedPreferences?) =
        UtilsRepository.loadLocaleVideos(MutableLiveData(), preferences)

    // The OTP goes to the phone when one is given, else to the email.

    fun sendOtpGeneric(phone: String?, email: String?) =
        UtilsRepository.sendOtpGeneric(MutableLiveData(), phone ?: email, recipientType(phone))

    fun resendOtp(phone: String?, email: String?) =
        UtilsRepository.resendOtp(MutableLiveData(), phone ?: email, recipientType(phone))

    fun verifyOtp(otp: String, phone: String?, email: String?) =
        UtilsRepository.verifyOtp(MutableLiveData(), otp, phone ?: email, recipientType(phone))

    private fun recipientType(phone: String?) = if (phone != null) "phone" else "email"
}
