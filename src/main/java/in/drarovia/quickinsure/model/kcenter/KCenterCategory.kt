package `in`.drarovia.quickinsure.model.kcenter

/**
 * The categories of the knowledge-centre slides.
 */
data class KCenterCategory(
    val categories: ArrayList<String>?
)
