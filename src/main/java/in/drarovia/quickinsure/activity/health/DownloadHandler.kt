package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.model.quotation.VendorQuotation

internal class DownloadHandler(private val activity: ShowHealthQuotationOnlineActivity) : Function2<List<VendorQuotation>, String, Unit> {
    override fun invoke(p1: List<VendorQuotation>, p2: String) {
        // Hands the group's prospectus or policy wording link (p2 names which) to the activity's
        // download delegate as its third argument.
        val quotation = p1.first()
        activity.downloadActivityDelegate.download(null, null, if (p2 == "prospectus") quotation.prospectus_url else quotation.policy_wording_url)
    }
}
