/*
 * Holds a vendor reference plus optional otp, plan term and declaration flags.
 */
package `in`.drarovia.quickinsure.model.cattle

data class SubmitCattleRequest (
    val vendor_ref_id: String?,
    val otp: String? = null,
    val plan_term: Int? = null,
    val declarations: HashMap<String, Boolean>? = null
)
