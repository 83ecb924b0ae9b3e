/*
 * Holds a version string together with its list of product models.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

data class DynamicProductsData(
    val version: String,
    val products: List<ProductModel>
)
