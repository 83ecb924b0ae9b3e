package app.events

/**
 * A screen that shows a blocking progress spinner on request of its fragments and dialogs.
 */
interface ActivitySpinnerHost {
    fun showActivitySpinner()

    fun dismissActivitySpinner()
}
