/*
 * Wrapper around RedeemConstantsData; unlike the fields inside it, data is declared non-null.
 */
package `in`.drarovia.quickinsure.model.rewards

data class RedeemConstants(
    val data : RedeemConstantsData
)
