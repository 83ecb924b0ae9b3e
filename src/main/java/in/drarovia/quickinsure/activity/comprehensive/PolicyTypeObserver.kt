/*
 * Maps a policy type string to a checked state on one of two chips and to visibility for the rows
 * tied to it. A third-party choice also sends the date from addYears(1) to the owner. Any other
 * value, null included, unchecks both chips and leaves every row as it was.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import kotlin.jvm.functions.Function1
import app.binding.EditorFormBinding
import android.view.View
import java.util.Calendar
import app.util3.addYears
import kotlin.jvm.internal.Lambda

/**
 * Observer for the selected policy type; updates the policy type chips and the rows that depend on it.
 */
internal class PolicyTypeObserver(
    private val binding: EditorFormBinding,
    private val owner: InputComprehensiveQuotationInfoTwo
) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(policyType: String?) {
        when (policyType) {
            "third_party" -> {
                binding.chipSix.isChecked = true
                binding.chipFive.isChecked = false
                binding.rowThree.visibility = View.GONE
                binding.rowEleven.visibility = View.GONE
                val nextYear = addYears(1)
                binding.rowThirteen.visibility = View.GONE
                // Calendar.MONTH is zero-based, so updateDate gets March as 2.
                owner.updateDate(
                    nextYear.get(Calendar.YEAR),
                    nextYear.get(Calendar.MONTH),
                    nextYear.get(Calendar.DAY_OF_MONTH)
                )
            }
            "comprehensive" -> {
                binding.chipSix.isChecked = false
                binding.chipFive.isChecked = true
                binding.rowThree.visibility = View.VISIBLE
                binding.rowThirteen.visibility = View.VISIBLE
                // This branch only ever hides rowTen. For a used vehicle rowTen keeps whatever
                // visibility it already had.
                if (!owner.isUsedVehicle) {
                    binding.rowTen.visibility = View.GONE
                }
                val cq = owner.createQuotationRequest
                // rowEleven is shown only for a quotation marked as used. Otherwise it keeps its
                // earlier state, which may still be GONE from an earlier third-party pass.
                if (cq?.quotation != null && cq.quotation.is_used_vehicle) {
                    binding.rowEleven.visibility = View.VISIBLE
                }
            }
            else -> {
                binding.chipSix.isChecked = false
                binding.chipFive.isChecked = false
            }
        }
    }
}
