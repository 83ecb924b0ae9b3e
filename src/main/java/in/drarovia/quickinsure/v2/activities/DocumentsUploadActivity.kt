/*
 * Lets the user attach a file to each listed document, uploads it at once, and sends the uploaded
 * set back to the quotation on Submit. Tapping a row records its index in pendingPosition and
 * opens the system picker. The picker result builds an object key and starts a FileUploader whose
 * listener writes the URL and key into that same Document and refreshes its row. The documents
 * list is shared by the adapter, the upload listener and submit, and its entries are changed in
 * place. Submit checks the mandatory entries, turns the uploaded ones into proposal assets and
 * observes the view model call until it succeeds or fails.
 */
package `in`.drarovia.quickinsure.v2.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.documentfile.provider.DocumentFile
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocumentUploadBinding
import app.binding.DocumentsUploadBinding
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.Document
import `in`.drarovia.quickinsure.model.DocumentList
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest
import `in`.drarovia.quickinsure.model.quotation.QuotationProposal
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import resource.Resource
import upload.FileUploader

/**
 * Collects the documents that a motor quotation still needs: asked for by an operations ticket
 * (the summary screens and the quotation lists, "isTicketFlow" with "ticket_id") or as payment
 * proof ("payment_flow", with "callId", from the call details, the policy list and app links).
 * "documents" is the DocumentList to fill, each entry mandatory or optional. Each pick (an image
 * or a PDF) is uploaded with FileUploader; Submit attaches the uploaded files to the quotation
 * ("quotationId") as the assets of its proposal (upload_documents), then closes with RESULT_OK.
 */
class DocumentsUploadActivity : BaseToolbarActivity() {

    private lateinit var binding: DocumentsUploadBinding
    private val viewModel: ComprehensiveViewModel by viewModels()

    private var documents: ArrayList<Document> = ArrayList()
    private var quotationId: String = ""
    private var callId: String? = null
    private var ticketId: String? = null
    private var isTicketFlow = false
    private var isPaymentFlow = false
    private var createQuotationRequest: CreateQuotationRequest? = null

    /** The row whose document is being picked and uploaded; -1 when none. */
    private var pendingPosition = -1
    private val adapter = DocumentsAdapter()

    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the activity starts. A cancelled pick (null uri), a finishing or destroyed activity,
     * or no pending row ends the callback without uploading.
     */
    private val pickDocument =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            if (uri == null || isFinishing || isDestroyed || pendingPosition < 0) return@registerForActivityResult
            // getOrNull drops a result whose recorded row no longer exists in the list.
            val document = documents.getOrNull(pendingPosition) ?: return@registerForActivityResult
            try {
                val type = contentResolver.getType(uri).orEmpty()
                // The MIME type picks the extension: "application/pdf" gives .pdf and "image/png"
                // gives .png. Any other type, including a missing one read as "", gives .jpg.
                val extension = when {
                    type.contains("pdf") -> ".pdf"
                    type.contains("png") -> ".png"
                    else -> ".jpg"
                }
                // The display name loses its last extension, and every character other than a
                // letter, digit, _ or - becomes _. For example, "Bill copy (1).jpeg" becomes
                // "Bill_copy__1_". documentType is used only when no display name can be read.
                val name = DocumentFile.fromSingleUri(this, uri)?.name?.substringBeforeLast('.')
                    ?.replace(Regex("[^A-Za-z0-9_-]"), "_")
                    ?: document.documentType.orEmpty()
                // The timestamp is appended straight after the name. With quotationId "Q1", name
                // "RC", time 123 and a PDF, the key is "uploads/motor/Q1/RC123.pdf".
                val objectKey = "uploads/motor/$quotationId/$name${System.currentTimeMillis()}$extension"
                // The listener captures the value pendingPosition has now, so the upload result
                // goes to the row that was tapped even if pendingPosition changes later.
                FileUploader(this, objectKey, contentResolver.openInputStream(uri), uploadListener(pendingPosition))
                    .upload()
            } catch (e: Exception) {
                e.printStackTrace()
                showSnackBar(binding.root, "Cannot open the selected file")
            }
        }

    override fun getStatusBarColor() = R.color.bg_general_gray

    override fun getToolbarTitle() = "UPLOAD DOCUMENTS"

    override fun initializeBinding() {
        binding = DocumentsUploadBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        // Must run first, because the header text below depends on isPaymentFlow.
        handleIntentData()
        binding.headerText.text = if (isPaymentFlow) getString(R.string.upload_payment_proof)
        else getString(R.string.upload_documents)
        binding.documentsList.layoutManager = LinearLayoutManager(this)
        binding.documentsList.adapter = adapter
        binding.submitButton.setOnClickListener { submit() }
        onBackPressedDispatcher.addCallback { finishWithBackAnimation() }
    }

    private fun handleIntentData() {
        // A missing "documents" extra leaves an empty list. No rows are shown, and Submit then
        // reports that a document must be uploaded.
        documents = IntentCompat.getParcelableExtra(intent, "documents", DocumentList::class.java)?.documents
            ?: ArrayList()
        quotationId = intent.getStringExtra("quotationId").orEmpty()
        callId = intent.getStringExtra("callId")
        ticketId = intent.getStringExtra("ticket_id")
        isTicketFlow = intent.getBooleanExtra("isTicketFlow", false)
        isPaymentFlow = intent.getBooleanExtra("payment_flow", false)
        createQuotationRequest =
            IntentCompat.getParcelableExtra(intent, "createQuotationRequest", CreateQuotationRequest::class.java)
    }

    private fun uploadListener(position: Int) = object : FileUploader.UploadListener {
        override fun showProgressDialog() = showActivitySpinner()
        override fun hideProgressDialog() = dismissActivitySpinner()
        // documentS3Url holds the object key, whose ".pdf" suffix later decides both the preview
        // and the asset's document_type.
        override fun onSuccess(url: String, key: String) {
            val document = documents.getOrNull(position) ?: return
            document.url = url
            document.documentS3Url = key
            document.isUploaded = true
            // Clearing the pending row means a picker result that arrives without a fresh tap is
            // ignored.
            pendingPosition = -1
            adapter.notifyItemChanged(position)
        }

        override fun onError(message: String) {
            pendingPosition = -1
            showSnackBar(binding.root, message)
        }
    }

    private fun pick(position: Int) {
        pendingPosition = position
        pickDocument.launch(arrayOf("image/*", "application/pdf"))
    }

    /** Every mandatory document must be uploaded; the uploaded ones go to the quotation. */
    private fun submit() {
        // Only the first missing mandatory document, in list order, is named in the message.
        val missing = documents.firstOrNull { it.isMandatory && !it.isUploaded }
        if (missing != null) {
            showSnackBar(binding.root, "Please upload ${missing.documentName}")
            return
        }
        // Only uploaded documents become assets. A document that is optional and never uploaded is
        // left out.
        val assets = ArrayList(documents.filter { it.isUploaded }.map { document ->
            AssetAttributes(document.url, document.documentName, document.documentS3Url).apply {
                document_type = if (document.documentS3Url.orEmpty().endsWith(".pdf")) "pdf" else "image"
            }
        })
        if (assets.isEmpty()) {
            showSnackBar(binding.root, "Please upload a document")
            return
        }
        // With no request from the intent, an empty one is built. A missing proposal is created,
        // and any assets it already held are replaced.
        val request = createQuotationRequest ?: CreateQuotationRequest()
        val proposal = request.proposal ?: QuotationProposal().also { request.proposal = it }
        proposal.assets = assets
        // Each Submit tap starts a new call and observes its LiveData with this activity as owner.
        viewModel.attachDocumentsToCall(quotationId, request).observe(this) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.LOADING -> showActivitySpinner()
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    resource.data?.data?.message?.let { showToast(it) }
                    // ticketId and callId are returned exactly as they were received, so either
                    // may be null.
                    setResult(Activity.RESULT_OK, Intent().putExtra("ticket_id", ticketId).putExtra("callId", callId))
                    finishWithBackAnimation()
                }
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, resource.error?.message ?: getString(R.string.generic_error))
                }
            }
        }
    }

    private fun showToast(message: String) =
        android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show()

    /** One row a document: its name (with * when mandatory), the uploaded file and the hint. */
    private inner class DocumentsAdapter : RecyclerView.Adapter<DocumentsAdapter.Holder>() {
        inner class Holder(val row: DocumentUploadBinding) : RecyclerView.ViewHolder(row.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(DocumentUploadBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = documents.size

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: Holder, position: Int) {
            val document = documents[position]
            // The " *" suffix marks a mandatory document.
            holder.row.label.text = document.documentName + if (document.isMandatory) " *" else ""
            holder.row.uploadHint.text = if (document.isUploaded) "Uploaded - tap to replace" else "Tap to upload"
            // The preview is hidden until the document is uploaded. A key ending in .pdf shows a
            // fixed PDF icon, and any other key loads document.url with Glide.
            when {
                !document.isUploaded -> holder.row.preview.visibility = View.GONE
                document.documentS3Url.orEmpty().endsWith(".pdf") -> {
                    holder.row.preview.visibility = View.VISIBLE
                    holder.row.preview.setImageResource(R.drawable.ic_pdf_image)
                }
                else -> {
                    holder.row.preview.visibility = View.VISIBLE
                    Glide.with(holder.row.preview).load(document.url).into(holder.row.preview)
                }
            }
            // The position is read when the row is tapped, not when it is bound.
            // RecyclerView.NO_POSITION is -1, which makes the picker result fail the
            // pendingPosition < 0 check.
            holder.row.root.setOnClickListener { pick(holder.bindingAdapterPosition) }
        }
    }
}
