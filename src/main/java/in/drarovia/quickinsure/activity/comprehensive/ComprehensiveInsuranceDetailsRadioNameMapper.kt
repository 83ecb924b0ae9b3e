/*
 * Maps a PaymentOption to its name as a stateless singleton function.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import `in`.drarovia.quickinsure.v2.models.common.PaymentOption

object ComprehensiveInsuranceDetailsRadioNameMapper : (PaymentOption) -> String {
    override fun invoke(it: PaymentOption): String = it.name
}
