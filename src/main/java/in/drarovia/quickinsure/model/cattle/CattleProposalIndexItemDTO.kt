/*
 * Converts one cattle proposal row from a list response into a SingleTodoEntity.Cattle for
 * display. toSingleTodoEntity copies the id, customer, payment, KYC and cattle fields. It uses
 * status and total_premium to choose the createdAt format and whether expectedPremium is set.
 */
package `in`.drarovia.quickinsure.model.cattle

import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity
import app.util3.convertDateFormat

data class CattleProposalIndexItemDTO(
    val insurance_id: String?,
    val customer_name: String?,
    val f_created_at: String?,
    val h_status: String?,
    val status: String?,
    val total_premium: Double?,
    val sum_insured: Double?,
    val payment_link: String?,
    val policy_download_url: String?,
    val is_renewal: Boolean?,
    val kyc_url: String?,
    val kyc_status: String?,
    val show_complete_kyc: String?,
    val hint: String?,
    val cattles: ArrayList<CattleInfoDTO>?
) {

    fun toSingleTodoEntity(): SingleTodoEntity {
        // Both id and callId take insurance_id, and isOffline is set to true for every converted
        // item.
        val result = SingleTodoEntity.Cattle().apply {
            hint = this@CattleProposalIndexItemDTO.hint
            id = insurance_id
            callId = insurance_id
            customerName = this@CattleProposalIndexItemDTO.customer_name
            isOffline = true
            // A null status skips this block, and a status not listed below leaves createdAt and
            // expectedPremium unassigned.
            this@CattleProposalIndexItemDTO.status?.let { status ->
                when (status) {
                    "success" -> {//success
                        // Success rows show only the date, dropping the time part of the
                        // dd-MMM-yyyy hh:mm a input.
                        createdAt = convertDateFormat(
                            f_created_at,
                            "dd-MMM-yyyy hh:mm a",
                            "dd-MMM-yyyy"
                        )
                    }
                    "failed", "veterinary", "pending", "lead", "underwriting" -> {
                        // A missing premium counts as 0.0, so only a positive premium is shown.
                        // For example, 1250.0 becomes the string "1250.0" and createdAt shows the
                        // date only.
                        if ((total_premium ?: 0.0) > 0.0) {
                            expectedPremium = total_premium.toString()
                            createdAt = convertDateFormat(
                                f_created_at,
                                "dd-MMM-yyyy hh:mm a",
                                "dd-MMM-yyyy"
                            )
                        } else {
                            // Without a premium the time is kept, on a second line under the date.
                            createdAt = convertDateFormat(
                                f_created_at,
                                "dd-MMM-yyyy hh:mm a",
                                "dd-MMM-yyyy\nhh:mm a"
                            )
                        }
                    }
                    else -> {

                    }
                }
            }
            status = this@CattleProposalIndexItemDTO.status
            // toInt truncates, so 50000.75 becomes 50000.
            sumInsured = this@CattleProposalIndexItemDTO.sum_insured?.toInt()
            paymentUrl = payment_link
            policyDownloadUrl = policy_download_url
            isRenewal = this@CattleProposalIndexItemDTO.is_renewal ?: false
            kycStatus = this@CattleProposalIndexItemDTO.kyc_status
            kycUrl = this@CattleProposalIndexItemDTO.kyc_url
            // Each cattle is mapped through toCattleIndexInfo, and a null list gives an empty
            // ArrayList rather than null.
            cattleInfo = cattles?.map {
                it.toCattleIndexInfo()
            }?.let {
                ArrayList(it)
            }?: ArrayList()
        }
        return result
    }

}
