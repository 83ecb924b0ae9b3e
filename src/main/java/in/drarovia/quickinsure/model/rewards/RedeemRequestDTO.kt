/*
 * One redeem request record; every field is nullable, with points kept as a String and tat as an
 * Int.
 */
package `in`.drarovia.quickinsure.model.rewards

data class RedeemRequestDTO(
    val id : String?,
    val points : String?,
    val scheme : String?,
    val status : String?,
    val f_redeemed_at : String?,
    val f_created_at : String?,
    val tat : Int?,
    val utr_number : String?
)
