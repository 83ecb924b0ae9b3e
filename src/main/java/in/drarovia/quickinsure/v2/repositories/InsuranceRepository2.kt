package `in`.drarovia.quickinsure.v2.repositories

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import com.google.gson.Gson
import retrofit2.Response
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.LuckyDrawModel
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicProductsData
import `in`.drarovia.quickinsure.model.dynamicProducts.DynamicProductsResponse
import `in`.drarovia.quickinsure.model.dynamicProducts.FetchScreensResponse
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlideFeedbackRequest
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.model.video.LocalVideoDTO
import `in`.drarovia.quickinsure.model.video.LocalVideoDTOData
import `in`.drarovia.quickinsure.model.home.ProductListItem
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import resource.Resource
import app.util3.isNotNull

class InsuranceRepository2 {

    /**
     * cached is updated in place, so the caller's Ref sees the new products after this returns.
     */
    private suspend fun loadDynamicProducts(cached: Ref.ObjectRef<DynamicProductsData?>, preferences: SharedPreferences, data: MutableLiveData<List<ProductListItem>>) {
        val resource = AuthRepository.executeApiCall { fetchProductsByVersion(cached) }

        // The cache is replaced only on success with a non-null product list; otherwise the
        // earlier element stays in place.
        if (resource.status == Resource.Status.SUCCESS) {
            if (resource.data?.data?.products.isNotNull()) {
                cached.element = resource.data!!.data
            }
        }

        // Runs whatever the call's outcome, so a failed fetch writes the previous cached value
        // back; with nothing cached, Gson writes the string "null".
        preferences.edit().putString("dynamic_products", Gson().toJson(cached.element)).apply()

        // Switched to Main so the list is posted from the main thread.
        withContext(Dispatchers.Main) {

            // A copy of defaultProducts, so adding the fetched items does not change that list;
            // defaults always come first.
            val items = ArrayList(defaultProducts)

            cached.element?.products?.forEach {
                items.add(ProductListItem(it))
            }

            data.setValue(items)
        }
    }

    private suspend fun fetchProductsByVersion(cached: Ref.ObjectRef<DynamicProductsData?>): Response<DynamicProductsResponse?> {
        return ApiClient.api.getProducts(
                cached.element?.version ?: GlobalData.getInstance().apiVersion
        )
    }

    private suspend fun fetchScreens(productSlug: String, version: String?): Response<FetchScreensResponse?> {
        return ApiClient.api.getScreens(productSlug, version)
    }

    private suspend fun fetchCities(): Response<ArrayList<City?>?> {
        return ApiClient.api.getStates()
    }

    private suspend fun loadLocalVideo(
            version: String,
            data: MutableLiveData<Resource<LocalVideoDTO?>>,
            savedData: LocalVideoDTOData?,
            preference: SharedPreferences?
    ) {
        val resource = AuthRepository.executeApiCall { fetchLocalVideo(version) }

        withContext(Dispatchers.Main) {
            // Same version on the server: the saved copy is still current
            if (resource.status != Resource.Status.ERROR &&
                    version == resource.data?.data?.version) {
                // The server copy is not used here; savedData is wrapped even when it is null.
                data.setValue(Resource.success(LocalVideoDTO(savedData)))
            } else {
                data.setValue(resource)
                // Persisted only when the response carries data; an error with no body leaves the
                // saved preferences untouched.
                resource.data?.data?.let {
                    val videoData = runCatching { Gson().toJson(it) }.getOrNull()
                    // On a Gson failure videoData is null, and putString with null removes the
                    // "data" key instead of storing a value.
                    preference?.edit()
                            ?.putString("version", version)
                            ?.putString("data", videoData)
                            ?.apply()
                }
            }
        }
    }

    private suspend fun fetchLocalVideo(version: String): Response<LocalVideoDTO?> {
        return ApiClient.api.getLocalTutorials(version)
    }

    private suspend fun fetchLuckyDraw(request: LuckyDrawModel): Response<CommonResponseV2?> {
        return ApiClient.api.getDealsHistory(request)
    }

    private fun sendKnowledgeCenterSlidesFeedbackCall(
            id: String,
            request: KCenterSlideFeedbackRequest
    ): suspend () -> Response<CommonResponseV2?> {
        // Nothing is sent here; the request starts only when the returned lambda is invoked.
        return {
            sendKnowledgeCenterSlidesFeedbackApiCall(
                    id,
                    request
            )
        }
    }

    private fun resendOtpCall(phone: String?, email: String?): suspend () -> Response<CommonResponseV2?> {
        return { resendOtpApiCall(phone, email) }
    }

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
        return ApiClient.api.sendAlert(
                quotationId,
                time,
                customerName,
                resourceType
        )
    }

    private suspend fun sendOtpGenericApiCall(
            phone: String?,
            email: String?
    ): Response<CommonResponseV2?> {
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
