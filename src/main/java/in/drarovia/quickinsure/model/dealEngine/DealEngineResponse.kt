/*
 * Builds one entity per map entry, passing the key as the month index; a null map yields an empty
 * list.
 */
package `in`.drarovia.quickinsure.model.dealEngine

data class DealEngineResponse(
    val data: HashMap<String, DealEngineMonthDTO>?,
) {
    fun toDealEngineMonthEntityList(): List<DealEngineMonthEntity> {
        return data?.map {
            DealEngineMonthEntity(it.key, it.value)
        } ?: arrayListOf()
    }
}
