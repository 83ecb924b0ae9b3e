/*
 * Click action for one product: it puts the product's name into the search text, or an empty
 * string if the name is null, then passes the product to the callback.
 */
package app.health.offlinesheet

import androidx.compose.runtime.MutableState
import `in`.drarovia.quickinsure.model.health.HealthProductEntity

internal class ProductSelectAction(
    private val product: HealthProductEntity,
    private val onProductClick: (HealthProductEntity) -> Unit,
    private val searchText: MutableState<String>
) : Function0<Unit> {
    override fun invoke() {
        searchText.value = product.name ?: ""
        onProductClick(product)
    }
}
