/*
 * Drives a health insurance choice in three steps: load insurers for a quotation, load the chosen
 * insurer's products, then either return addons to pick or submit the product. The quotation id
 * stored by fetchProducts feeds every later repository call, with an empty string sent when it is
 * unset, so fetchProducts must run first. Selections and errors live in Compose state, and each
 * step clears the state of the steps after it. The caller sets selectedProduct; this class only
 * resets it.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.health

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import `in`.drarovia.quickinsure.model.health.HealthInsurerEntity
import `in`.drarovia.quickinsure.model.health.HealthProductEntity
import `in`.drarovia.quickinsure.v2.repositories.HealthRepository
import kotlinx.coroutines.launch
import resource.Resource
import resource.Resource.ResourceStatus.SUCCESS
import app.util3.nullIfBlank

class HealthProductViewModel(val repository: HealthRepository) : HealthViewModel() {

    private var quotationId: String? = null

    val selectedVendor = mutableStateOf<HealthInsurerEntity?>(null)
    val selectedProduct = mutableStateOf<HealthProductEntity?>(null)
    val vendorList = mutableStateOf<List<HealthInsurerEntity?>?>(emptyList())
    val productsList = mutableStateOf<List<HealthProductEntity>>(emptyList())

    val vendorError = mutableStateOf<String?>(null)
    val productError = mutableStateOf<String?>(null)

    fun fetchProducts(qId: String) {
        // The id is stored before the launch, so a repeated call with the same id does nothing,
        // even while the first load is still running.
        if (qId == quotationId) return
        quotationId = qId
        viewModelScope.launch {
            productError.value = null
            productsList.value = emptyList()
            selectedProduct.value = null

            selectedVendor.value = null
            vendorList.value = emptyList()
            vendorError.value = null

            val result = repository.fetchInsurers(qId)
            if (result.status == SUCCESS) {
                // A success with a null or empty list is reported through vendorError like a
                // failure, using the server message when it is not blank.
                if (result.data?.data.isNullOrEmpty().not()) {
                    vendorList.value = result.data?.data ?: emptyList()
                } else vendorError.value =
                    result.error.message.nullIfBlank() ?: "No Insurers found for your configuration"
            } else {
                vendorError.value =
                    result.error.message.nullIfBlank() ?: "No Insurers found for your configuration"
            }
        }
    }

    fun selectInsurer(insurer: HealthInsurerEntity) {
        // Picking the insurer that is already selected keeps its product list and does not reload
        // it.
        if (insurer == selectedVendor.value) return
        selectedVendor.value = insurer
        selectedProduct.value = null
        productError.value = null
        productsList.value = listOf()

        viewModelScope.launch {
            val result = repository.fetchOfflineProducts(quotationId ?: "", insurer.id ?: "")
            // Drops a stale reply: if insurer A is picked and then B before A's products arrive,
            // A's result is discarded because the selection is now B.
            if (insurer != selectedVendor.value) return@launch
            if (result.status == SUCCESS) {
                result.data?.data.let { products ->
                    if (products.isNullOrEmpty()) {
                        productError.value = result.error.message.nullIfBlank()
                            ?: "No Products found for your configuration"
                    } else productsList.value = products.map {
                        HealthProductEntity(
                            id = it.name,
                            name = it.name,
                            addons = it.addons
                        )
                    }
                }
            } else productError.value =
                result.error.message.nullIfBlank() ?: "No Products found for your configuration"
        }
    }

    /** Returns an error message, or null, together with the addons to offer. */
    suspend fun selectProductOrFetchAddons(
    ): Pair<String?, List<*>> {

        var error: String? = null
        if (selectedVendor.value == null) {
            return "Please select insurer first" to emptyList<Any?>()
        }

        if (selectedProduct.value == null) {
            return "Please select product first" to emptyList<Any?>()
        }

        var addons: List<*> = emptyList<Any?>()
        // Addons already on the product are used without a fetch, even when the list is empty.
        if (selectedProduct.value?.addons != null) {
            addons = selectedProduct.value?.addons ?: emptyList<Any?>()
        } else {
            val result = repository.fetchHealthAddons(
                quotationId ?: "",
                selectedVendor.value?.id ?: "",
                selectedProduct.value?.id ?: ""
            )
            if (result.status != SUCCESS) error =
                result.error.message.nullIfBlank() ?: "No Addons found for your configuration"
            else addons = result.data?.data ?: emptyList<Any?>()
        }
        // Only the case with no error and no addons falls through to a direct submit. For example,
        // a product whose addons list is empty is submitted at once and returns a null error with
        // an empty list.
        if (error.isNullOrBlank().not() || addons.isNullOrEmpty().not()) return error to addons
        val submitResult =
            submitProductRequest(selectedVendor.value?.id ?: "", selectedProduct.value?.id ?: "")
        if (submitResult.status != SUCCESS) error =
            submitResult.error.message.nullIfBlank() ?: "Failed to submit request"
        return error to addons
    }

    /**
     * Emits loading first, then the submit result. The selections are not checked here, so a
     * missing vendor or product is sent as an empty id.
     */
    fun selectProductWithAddons(addons: HashMap<String, String>?) = liveData<Resource<*>> {
        emit(Resource.loading(null))
        emit(
            submitProductRequest(
                selectedVendor.value?.id ?: "",
                selectedProduct.value?.id ?: "",
                addons = addons
            )
        )
    }

    private suspend fun submitProductRequest(
        insurerId: String,
        productId: String,
        addons: HashMap<String, String>? = null
    ): Resource<*> {
        val result =
            repository.submitProductRequest(quotationId ?: "", insurerId, productId, addons)
        return result
    }
}
