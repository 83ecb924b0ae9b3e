/*
 * Holds four optional text values, an optional warning and a has_logo flag; each defaults to null
 * or false.
 */
package `in`.drarovia.quickinsure.model.dynamicProducts

data class ProductIndexMapping(
    val text_one : String? = null,
    val text_two : String? = null,
    val text_three : String? = null,
    val text_four : String? = null,
    val warning : String? = null,
    val has_logo : Boolean = false,
)
