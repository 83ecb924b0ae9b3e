/*
 * Holds a cattle proposal list response. toTodoEntityList converts each row through
 * toSingleTodoEntity, returns an empty list when data is null, and does not read meta.
 */
package `in`.drarovia.quickinsure.model.cattle

import `in`.drarovia.quickinsure.model.add.QuotationIndexMetadata
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity

data class CattleProposalsListResponse(
    val data: ArrayList<CattleProposalIndexItemDTO>?,
    val meta: QuotationIndexMetadata? = null
) {

    fun toTodoEntityList(): List<SingleTodoEntity> {
        val todoEntity = data?.map {
            it.toSingleTodoEntity()
        }
        return todoEntity?.let { ArrayList(it) } ?: ArrayList()
    }
}
