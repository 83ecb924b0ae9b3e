/*
 * Fetches the product list for an API version and, on success, caches the payload in
 * SharedPreferences and publishes the product groups with the fetched products added. The call
 * goes through AuthRepository.executeApiCall. Everything after a successful result runs on the
 * main thread. A result that is not a success, or has no products, leaves the preferences and the
 * LiveData unchanged.
 */
package `in`.drarovia.quickinsure.v2.repositories

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.util3.isNotNull
import com.google.gson.Gson
import `in`.drarovia.quickinsure.base.AuthRepository
import resource.Resource
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.home.ProductListItem
import api.ApiClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DynamicProductsLoader(
    private val cachedVersion: String?,
    private val preferences: SharedPreferences,
    private val data: MutableLiveData<Any?>,
) {
    suspend operator fun invoke() {
        val result = AuthRepository.executeApiCall {
            // A non-null cachedVersion always wins, and GlobalData's apiVersion is read only when
            // it is null.
            val version = cachedVersion ?: GlobalData.getInstance().apiVersion
            ApiClient
                        .api
                        .getProducts(version)
        }
        if (result.status== Resource.ResourceStatus.SUCCESS) {
                    if (result.data?.data?.products.isNotNull()) {
                        // setValue below must run on the main thread, hence the switch.
                        withContext(Dispatchers.Main) {
                            preferences.edit()
                                .putString(
                                    "dynamic_products",
                                    Gson().toJson(result.data?.data)

                                )
                                .apply()

                            val expandedProducts: MutableList<MutableList<ProductListItem>> =
                                mutableListOf()

                            // Groups are copied so the additions below never change
                            // UtilsRepository.expandedProductsList.
                            UtilsRepository.expandedProductsList.forEach {
                                expandedProducts.add(it.toMutableList())
                            }

                            // Dynamic products and cattle insurance are appended to the third group
                            result.data!!.data.products.forEach {
                                // With fewer than three groups, getOrNull returns null and the
                                // products and cattle insurance are skipped, but the copied groups
                                // are still published. For example, a third group of 5 items plus
                                // 2 fetched products ends with 8 items, with cattle insurance
                                // last.
                                expandedProducts.getOrNull(2)?.add(ProductListItem(it))
                            }

                            expandedProducts.getOrNull(2)
                                ?.add(UtilsRepository.cattleInsurance)

                            data.setValue(expandedProducts)
                        }
                    } }
    }
}
