/*
 * Top-level wrapper whose data may be null, holding to-do summary figures.
 */
package `in`.drarovia.quickinsure.model.singleTodo

data class TodoMetadataResponse(val data: TodoMetadataResponseData?)
