/*
 * Holds a list of to-do records with two counts; every field is nullable.
 */
package `in`.drarovia.quickinsure.model.singleTodo

data class TodoDTOListData(
    val total_count: Int?,
    val count: Int?,
    val records: List<TodoDTO>?
)
