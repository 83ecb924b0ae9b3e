/*
 * Keeps the checklist of documents a life-insurance applicant must upload, and records each
 * finished upload in it. `updateData` rebuilds the checklist when the quotation changes. It always
 * adds four personal documents, then adds income proofs chosen by occupation and the current
 * month. `assetUploaded` then stores URLs on the entry whose name matches `assetToUpload`, so the
 * caller must set that field before the upload completes. `validateAndSaveDocuments` names the
 * first entry still missing a raw URL, or otherwise copies both lists into `insurance.assets`.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.life

import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.life.LifeDocumentsState
import `in`.drarovia.quickinsure.model.life.LifeInsurance
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import java.util.Calendar

internal class DocumentUploadViewModel : ReportViewModel() {
    /**
     * The entry whose upload is in progress. It is cleared only when `assetUploaded` finds a
     * matching name. If it is null, only an entry whose name is also null could match.
     */
    var assetToUpload: AssetAttributes? = null
    var currentPhotoPath: String? = null
    var quotationId: String? = null
    var quote: LifeQuotationPlanResponse? = null
    var quotationRequest: LifeQuotation? = null
    var insurance: LifeInsurance? = null
    val state = LifeDocumentsState()

    fun assetUploaded(
        s3Url: String,
        rawUrl: String,
    ) {
        // Personal documents are searched before income proofs and the first match returns, so a
        // name found in both lists updates only the personal entry. If neither list matches,
        // nothing changes and `assetToUpload` is kept.
        state.personalDocuments.let { docs ->
            val idx =
                docs.indexOfFirst { it.name == assetToUpload?.name }
            if (idx != -1) {
                // The list slot is replaced with a copy. Note that the arguments go in
                // raw-then-signed order, the reverse of this method's parameter order.
                docs[idx] = docs[idx].copyWithRawAndSignedUrl(rawUrl, s3Url)
                assetToUpload = null
                return
            }
        }
        state.incomeProof.let { docs ->
            val idx =
                docs.indexOfFirst { it.name == assetToUpload?.name }
            if (idx != -1) {
                docs[idx] = docs[idx].copyWithRawAndSignedUrl(rawUrl, s3Url)
                assetToUpload = null
                return
            }
        }
    }

    fun updateData(
        quotationId: String?,
        quotationRequest: LifeQuotation?,
        quote: LifeQuotationPlanResponse?,
        insurance: LifeInsurance?,
    ) {
        // An unchanged quotation id keeps the current entries and their uploads. Any other id,
        // including a change to or from null, clears both lists and discards earlier uploads.
        if (quotationId == this.quotationId) return
        this.quotationId = quotationId
        this.quotationRequest = quotationRequest
        this.quote = quote
       this.insurance = insurance
        state.personalDocuments.clear()
        state.incomeProof.clear()

        state.personalDocuments.addAll(
            listOf(
                "Pan card",
                "Aadhar card",
                "Cancel Cheque / Passbook",
                "Passport size Photo",
            ).map {
                AssetAttributes(it)
            },
        )

        // The occupation must match lowercase "salaried" exactly. Any other value, or a missing
        // customer or occupation, falls through to the ITR list.
        if (quotationRequest?.customer?.occupation == "salaried") {
            state.incomeProof.addAll(
                listOf(
                    "Salary Slip last month",
                    "Salary Slip 2nd last month",
                    "Salary Slip 3rd last month",
                    "Bank Statement for 6 months",
                ).map {
                    AssetAttributes(it)
                },
            )
        } else {
            val calendar = Calendar.getInstance()
            // `Calendar.MONTH` is zero-based, so 3 is April. For year Y, a month from April on
            // lists FY (Y-1)-Y back to (Y-3)-(Y-2). A month from January to March lists FY
            // (Y-2)-(Y-1) back to (Y-4)-(Y-3), because the year that ends in March is not yet
            // complete.
            val currentMonth = calendar.get(Calendar.MONTH)
            val currentYear = calendar.get(Calendar.YEAR)

            // The financial year starts in April; list the last three completed years.
            if (currentMonth >= 3) {
                state.incomeProof.addAll(
                    listOf(
                        "ITR for FY ${currentYear - 1}-$currentYear",
                        "ITR for FY ${currentYear - 2}-${currentYear - 1}",
                        "ITR for FY ${currentYear - 3}-${currentYear - 2}",
                    ).map {
                        AssetAttributes(it)
                    },
                )
            } else {
                state.incomeProof.addAll(
                    listOf(
                        "ITR for FY ${currentYear - 2}-${currentYear - 1}",
                        "ITR for FY ${currentYear - 3}-${currentYear - 2}",
                        "ITR for FY ${currentYear - 4}-${currentYear - 3}",
                    ).map {
                        AssetAttributes(it)
                    },
                )
            }
        }
    }

    /**
     * Any null or blank `raw_url` blocks saving. Personal documents are checked before income
     * proofs, so the message names the earliest gap.
     */
    fun validateAndSaveDocuments(): String? {
        val errorField =
            state.personalDocuments.firstOrNull { it.raw_url.isNullOrBlank() }
                ?: state.incomeProof.firstOrNull { it.raw_url.isNullOrBlank() }
        if (errorField != null) return "Please upload " + errorField.name

        val docs = ArrayList<AssetAttributes>()
        docs.addAll(state.personalDocuments)
        docs.addAll(state.incomeProof)
        // If `insurance` is null it stays null, and the documents are not stored even though null
        // (success) is returned.
        insurance = insurance?.copy(assets = docs)
        return null
    }
}
