/*
 * Wraps an optional LocalVideoDTOData payload in one nullable field.
 */
package `in`.drarovia.quickinsure.model.video

data class LocalVideoDTO(
        val data: LocalVideoDTOData?
)
