/*
 * Shows rowFourteen only when the observed value is 0 and the owner's quotation has a positive
 * age.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import kotlin.jvm.functions.Function1
import android.view.View
import app.binding.EditorFormBinding
import kotlin.jvm.internal.Lambda

internal class AgeVisibilityObserver(
    private val binding: EditorFormBinding,
    private val owner: InputComprehensiveQuotationInfoTwo
) : Lambda<Unit>(1),
    Function1<Int?, Unit> {

    override fun invoke(isOwnerChange: Int?) {
        val rowFourteen = binding.rowFourteen
        // A null request, quotation or age counts as age 0 and so hides the row, and INVISIBLE
        // still keeps its layout space.
        val visibility = if (isOwnerChange == 0 &&
            owner.createQuotationRequest != null &&
            owner.createQuotationRequest?.quotation != null &&
            (owner.createQuotationRequest?.quotation?.age ?: 0) > 0
        ) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
        rowFourteen.visibility = visibility
    }
}
