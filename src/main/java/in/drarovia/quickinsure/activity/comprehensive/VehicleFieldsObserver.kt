/*
 * Each emitted boolean updates two rows. It is combined with the owner's quotation, its day
 * difference and the view model's previous policy type and owner-change state.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import kotlin.jvm.functions.Function1
import app.binding.EditorFormBinding
import app.util3.booleanToVisibility
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import kotlin.jvm.internal.Lambda

internal class VehicleFieldsObserver(
    private val binding: EditorFormBinding,
    private val owner: InputComprehensiveQuotationInfoTwo
) : Lambda<Unit>(1),
    Function1<Boolean?, Unit> {

    override fun invoke(isNextYear: Boolean?) {
        run {
            // A null value throws here, before either row is updated.
            val nextYear = isNextYear!!
            val vehicleTypeRow = binding.vehicleTypeRow
            // The flag must be true and car_type must not match TWO_WHEELER, ignoring case. A null
            // car_type counts as no match.
            val visibility = booleanToVisibility(
                nextYear == true &&
                        !owner.TWO_WHEELER.equals(
                            owner.createQuotationRequest?.quotation?.car_type,
                            true
                        )
            )
            vehicleTypeRow.visibility = visibility
        }

        val nextYear = isNextYear
        val rowThirteen = binding.rowThirteen
        val visibility2 = booleanToVisibility(
            if (nextYear != true || owner.diffInDays <= 90) {
                if (owner.createQuotationRequest?.quotation?.is_used_vehicle != false &&
                    "third_party" != owner.viewModel.previousPolicyType.value &&
                    !LiveDataExtensions.isTrue(owner.viewModel.isOwnerChange)
                ) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        )
        rowThirteen.visibility = visibility2
    }
}
