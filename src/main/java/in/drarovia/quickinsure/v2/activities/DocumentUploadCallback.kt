/*
 * Reacts to a picked asset for a document-type medical question. It hides the end icon, shows a
 * preview in the start icon, and records the raw URL as that member's answer in the
 * medical-details activity.
 */
package `in`.drarovia.quickinsure.v2.activities

import android.view.View
import app.renralix.AssetPickedCallback
import com.bumptech.glide.Glide
import app.binding.ItemBinding
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion

class DocumentUploadCallback(
    private val docBinding: ItemBinding,
    private val member: MembersAttribute,
    private val questionStub: VendorQuestion,
    private val activity: HealthMemberMedicalDetailsActivity
) :
    AssetPickedCallback {

    override fun onAssetPicked(
        name: String,
        rawUrl: String,
        signedUrl: String
    ) {
        docBinding.iconEnd.visibility = View.GONE
        // A raw URL ending in .pdf gets a fixed PDF icon; anything else is loaded as an image from
        // the signed URL.
        if (rawUrl.endsWith(".pdf")) {
            docBinding.iconStart.setImageResource(R.drawable.ic_pdf_image)
        } else {
            Glide.with(docBinding.iconStart).load(signedUrl)
                .placeholder(2131231465)
                .into(docBinding.iconStart)
        }

        // The stored response is the raw URL, not the signed one used for display.
        val input =
            HealthMemberMedicalDetailsActivity.Input(
                member = member.fullName,
                id = questionStub.ref_id,
                response = rawUrl,
                questionType = "document"
            )
        activity.addToInputList(input = input)
    }
}
