/*
 * Wraps the products data under a single data field.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

data class DynamicProductsResponse(
    val data: DynamicProductsData
)
