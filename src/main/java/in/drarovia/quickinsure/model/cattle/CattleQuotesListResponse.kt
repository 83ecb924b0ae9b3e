/*
 * Wraps a nullable list of cattle quotes; null means no list.
 */
package `in`.drarovia.quickinsure.model.cattle

data class CattleQuotesListResponse (
    val data: ArrayList<CattleQuotesItem>? = null
)
