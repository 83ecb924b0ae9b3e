/*
 * Wraps to-do list data and converts its records to SingleTodoEntity values, returning null when
 * records is null.
 */
package `in`.drarovia.quickinsure.model.singleTodo

data class TodoDTOListResponse (
    val data: TodoDTOListData
) {
    fun mapToSingleTodoEntityList(): List<SingleTodoEntity>? {
        return data.records?.map {
            it.mapToSingleTodoEntity()
        }
    }
}
