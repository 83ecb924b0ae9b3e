/*
 * Wraps the health offline-quote endpoints for one quotation: listing insurers, listing an
 * insurer's products, fetching a product's addons, and submitting a quote request. Each method
 * switches to the IO dispatcher and hands its service call to executeApiCall from AuthRepository,
 * whose result comes back as a Resource.
 */
package `in`.drarovia.quickinsure.v2.repositories

import api.ApiClient2
import api.ApiService
import resource.Resource
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.health.HealthInsurerListResponse
import `in`.drarovia.quickinsure.model.health.HealthOfflineProductResponse
import `in`.drarovia.quickinsure.model.health.HealthProductAddonsResponse
import `in`.drarovia.quickinsure.model.health.RequestOfflineQuoteRequest
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HealthRepository(
    private val apiClient: ApiClient2
) : AuthRepository() {

    /**
     * A getter rather than a stored field, so apiClient.apiService() is called on every access and
     * each request uses whatever service the client returns at that moment.
     */
    private val apiService: ApiService get() = apiClient.apiService()

    // vendorId is accepted but not sent; the addons endpoint only takes the quotation and product
    suspend fun fetchHealthAddons(
        quotationId: String,
        vendorId: String,
        productId: String
    ): Resource<HealthProductAddonsResponse> = withContext(Dispatchers.IO) {
        executeApiCall { apiService.getHealthProductAddons(quotationId, productId) }
    }

    suspend fun fetchInsurers(quotationId: String): Resource<HealthInsurerListResponse> =
        withContext(Dispatchers.IO) {
            executeApiCall { apiService.getHealthOfflineVendors(quotationId) }
        }

    suspend fun fetchOfflineProducts(
        quotationId: String,
        vendorId: String
    ): Resource<HealthOfflineProductResponse> = withContext(Dispatchers.IO) {
        // Unlike the addons call, vendorId is sent here, which ties the product list to one
        // insurer for this quotation.
        executeApiCall { apiService.getHealthOfflineProducts(quotationId, vendorId) }
    }

    suspend fun submitProductRequest(
        quotationId: String,
        vendorId: String,
        productId: String,
        addons: HashMap<String, String>?
    ): Resource<SubmitResponseV2> = withContext(Dispatchers.IO) {
        executeApiCall {
            // The addons map is passed through as given, including null, and the last constructor
            // argument is always null from this method.
            apiService.requestHealthOfflineQuote(
                quotationId,
                RequestOfflineQuoteRequest(vendorId, productId, addons, null)
            )
        }
    }
}
