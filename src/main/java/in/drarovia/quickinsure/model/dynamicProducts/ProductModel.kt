/*
 * Holds nullable title, slug and image_url strings; is_pos_product defaults to false.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

data class ProductModel(
    val title: String?,
    val slug: String?,
    val image_url: String?,
    val is_pos_product: Boolean = false
)
