package `in`.drarovia.quickinsure.activity.comprehensive

/**
 * Helpers of the comparison screen.
 */
object Utils {

    /**
     * Called when a cleared deal leaves a quote with no additional benefits. The tree keeps no
     * Indian-state list in memory (the state pickers fetch theirs each time), so there is nothing
     * to reset here.
     */
    fun resetIndianStateListData() {
    }
}
