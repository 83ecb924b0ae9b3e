/*
 * Converts a milestone record into MilestoneEntity, renaming each field and passing null values
 * through unchanged.
 */
package `in`.drarovia.quickinsure.model.referGame

data class LeadMilestoneDTO(
    val name: String?,
    val f_created_at: String?,
    val is_completed: Boolean?,
    val coins: Int?
) {
    fun toEntity(): MilestoneEntity = MilestoneEntity(
        title = this.name,
        time = this.f_created_at,
        reward = this.coins,
        isComplete = this.is_completed
    )
}
