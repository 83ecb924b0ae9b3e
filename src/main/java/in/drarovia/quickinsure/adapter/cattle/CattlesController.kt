/*
 * Builds the cattle proposal screen as an Epoxy list. It shows a KYC section with Aadhar and PAN
 * upload tiles, an additional-documents section, and then one row per cattle, followed by an Add
 * Cattle button. Each document is matched by name against the proposal's assets and counts as
 * uploaded only when its raw URL is non-blank. Every click is forwarded to a callback from the
 * constructor: uploads get the document type string, and cattle rows get image and delete
 * handlers. Assigning proposal copies its cattle list and rebuilds.
 */
package `in`.drarovia.quickinsure.adapter.cattle

import cattlemodels.CattleItemModel
import com.airbnb.epoxy.EpoxyController
import `in`.drarovia.quickinsure.model.Document
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetails
import app.epoxy.models.DocumentsUploadEpoxyModel
import app.epoxy.models.HorizontalHeaderEpoxyModel
import app.epoxy.models.PrimaryButtonEpoxyModel
import pool.StringConsumer

class CattlesController(
    private val onAddImageClicked: StringConsumer<CattleInfoDTO>,
    private val onDeleteCattleClicked: StringConsumer<CattleInfoDTO>,
    private val onUploadDocumentClicked: StringConsumer<String>,
    private val onAddCattleClicked: Runnable
) : EpoxyController() {

    var proposal: CattleProposalDetails? = null
        set(value) {
            field = value
            cattle = value?.cattleList() ?: arrayListOf<CattleInfoDTO>()
            requestModelBuild()
        }

    private var cattle: ArrayList<CattleInfoDTO> = arrayListOf<CattleInfoDTO>()

    override fun buildModels() {
        HorizontalHeaderEpoxyModel()
            .setId("documents_header")
            .setHeader("KYC Documents")
            .addTo(this)

        // find returns the first asset with that name, or null. With no proposal, no assets, or no
        // match, the Document gets null URLs and an uploaded flag of false.
        val aadharCard = proposal?.assets?.find { it.getName() == "aadhar_card" }
        val panCard = proposal?.assets?.find { it.getName() == "pan_card" }

        DocumentsUploadEpoxyModel()
            .setIdSequence("documents_to_upload")
            .documents(
                listOf(
                    Document(
                        "Aadhar Card",
                        aadharCard?.getUrl(),
                        aadharCard?.getRaw_url(),
                        !aadharCard?.getRaw_url().isNullOrBlank(),
                        true,
                        "aadhar_card"
                    ),
                    Document(
                        "PAN Card",
                        panCard?.getUrl(),
                        panCard?.getRaw_url(),
                        !panCard?.getRaw_url().isNullOrBlank(),
                        true,
                        "pan_card"
                    )
                )
            )
            .setOnDocumentClicked {
                // A null document type is forwarded as "", so the callback always receives a
                // non-null string.
                onUploadDocumentClicked.accept((it as Document).documentType ?: "")
            }.addTo(this)


        val additional = proposal?.assets?.find { it.getName() == "additional" }
        val additionalDocuments = arrayListOf(
            Document(
                "Additional",
                additional?.getUrl(),
                additional?.getRaw_url(),
                !additional?.getRaw_url().isNullOrBlank(),
                false,
                "additional"
            )
        )
        // A loan under a scheme also needs the scheme document, listed first
        val currentProposal = proposal
        // proposal is a mutable property, so it is read once into a local value for the null
        // check. hypothecated is compared with true so that a null value counts as not under loan.
        if (currentProposal != null && currentProposal.hypothecated == true
            && currentProposal.hypothicationType == "scheme"
        ) {
            val schemeDetails = proposal?.assets?.find { it.getName() == "scheme_details" }
            // Inserted at index 0, so for a scheme loan the list reads Scheme Document first, then
            // Additional.
            additionalDocuments.add(
                0,
                Document(
                    "Scheme Document",
                    schemeDetails?.getUrl(),
                    schemeDetails?.getRaw_url(),
                    !schemeDetails?.getRaw_url().isNullOrBlank(),
                    true,
                    "scheme_details"
                )
            )
        }

        DocumentsUploadEpoxyModel()
            .setIdSequence("documents_to_upload_additional")
            .documents(additionalDocuments)
            .setOnDocumentClicked {
                onUploadDocumentClicked.accept((it as Document).documentType ?: "")
            }.addTo(this)


        HorizontalHeaderEpoxyModel()
            .setId("Cattle Header")
            .setHeader("Cattle")
            .addTo(this)

        if (cattle.isNotEmpty())
            for (item in cattle)
                // A cattle entry with a null id uses its hashCode as a string for the Epoxy id.
                CattleItemModel()
                    .setId(item.id ?: item.hashCode().toString())
                    .setCattle(item)
                    .setOnAddImageClicked(onAddImageClicked)
                    .setOnDeleteClicked(onDeleteCattleClicked)
                    .addTo(this)

        // Added after every cattle row, so the button always ends the list, even when there are no
        // cattle.
        PrimaryButtonEpoxyModel()
            .setId("add_cattle_button")
            .setText("Add Cattle")
            .setClickListener { onAddCattleClicked.run() }
            .addTo(this)
    }
}
