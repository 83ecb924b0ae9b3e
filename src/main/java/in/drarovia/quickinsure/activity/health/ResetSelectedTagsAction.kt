/*
 * Callback that delegates to the activity's resetSelectedTags when invoked.
 */
package `in`.drarovia.quickinsure.activity.health

class ResetSelectedTagsAction(private val activity: ShowHealthQuotationOnlineActivity) : () -> Unit {
    override fun invoke() = activity.resetSelectedTags()
}
