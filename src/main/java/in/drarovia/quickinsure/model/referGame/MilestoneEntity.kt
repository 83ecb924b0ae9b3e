/*
 * Holds one milestone's title, time and reward; completion defaults to false.
 */
package `in`.drarovia.quickinsure.model.referGame

data class MilestoneEntity(
    val title: String?,
    val time: String?,
    val reward: Int?,
    val isComplete: Boolean? = false,
)
