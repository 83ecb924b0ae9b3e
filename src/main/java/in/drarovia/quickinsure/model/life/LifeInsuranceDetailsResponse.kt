/*
 * Wraps one LifeInsurance record; data has no default but may be null.
 */
package `in`.drarovia.quickinsure.model.life

data class LifeInsuranceDetailsResponse(
    val data:LifeInsurance?)
