package `in`.drarovia.quickinsure.model.referGame

data class LeadMilestoneDTO(
    val name: String?,
    val f_created_at: String?,
    val is_completed: Boolean?,
    val coins: Int?
) {
    /**
     * Copies fields by name unchanged. Null values stay null, with no defaults applied.
     */
    fun toEntity(): MilestoneEntity = MilestoneEntity(
        name = this.name,
        f_created_at = this.f_created_at,
        coins = this.coins,
        is_completed = this.is_completed
    )
}
