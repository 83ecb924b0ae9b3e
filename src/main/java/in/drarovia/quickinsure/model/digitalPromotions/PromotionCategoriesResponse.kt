/*
 * Holds a response whose payload is a plain list of promotion category strings.
 */
package `in`.drarovia.quickinsure.model.digitalPromotions

data class PromotionCategoriesResponse(
    val data: List<String>
)
