/*
 * Reacts to a document picked for one member's vendor question. It updates the row's preview icons
 * in the supplied binding and records the file's raw URL as a "document" Input through the
 * activity's addToInputList.
 */
package `in`.drarovia.quickinsure.activity.life

import android.view.View
import app.renralix.AssetPickedCallback
import app.binding.ItemBinding
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.life.LifeMember
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion

class UploadDocumentCallback(
    private val docBinding: ItemBinding,
    private val member: LifeMember,
    private val questionStub: VendorQuestion,
    private val activity: LifeMedicalQuestionsActivity
) : AssetPickedCallback {
    override fun onAssetPicked(name: String, rawUrl: String, signedUrl: String) {
        // The end icon is hidden once any file has been picked.
        docBinding.iconEnd.visibility = View.GONE

        // This suffix check is case-sensitive, so a name ending in ".PDF" takes the Glide branch
        // instead of the PDF icon.
        if (rawUrl.endsWith(".pdf")) {
            docBinding.iconStart.setImageResource(R.drawable.ic_pdf)
        } else {
            // The preview loads from the signed URL and shows the generic document icon until the
            // image arrives.
            Glide.with(docBinding.iconStart).load(signedUrl)
                .placeholder(R.drawable.ic_document).into(docBinding.iconStart)
        }

        // The stored answer is the raw URL, not the signed one used only for the preview.
        val input = LifeMedicalQuestionsActivity.Input(
            member.fullName,
            questionStub.ref_id,
            rawUrl,
            "document"
        )

        activity.addToInputList(input)
    }

}
