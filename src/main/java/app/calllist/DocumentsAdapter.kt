/*
 * Lists the vendor's required documents for one health member and shows whether each has been
 * uploaded. The secondary constructor filters documents by the member's age and is the only place
 * the upload callback is set. Binding reads the member's documentsHash: a "<value>-url" entry
 * shows a PDF icon or an image preview, otherwise the upload icon is shown. Tapping a row hands
 * both icons and the document value to the callback. isAllUploaded refreshes the member's
 * documents before checking them.
 */
package app.calllist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemBinding
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.health.HealthMemberDetailsActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.RequiredDocuments
import `in`.drarovia.quickinsure.model.health.HealthVendorDataResponse
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import kotlin.math.abs

class DocumentsAdapter(private val mContext: BaseToolbarActivity) :
    RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {

    private val requiredDocuments = ArrayList<RequiredDocuments>()

    private var member: MembersAttribute = MembersAttribute()

    private var vendorData: HealthVendorDataResponse? = null

    /**
     * Assigned only by the secondary constructor; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onUploadClickListener: (ImageView, String?, ImageView) -> Unit

    /**
     * Only a HealthMemberDetailsActivity host opens the document; other hosts ignore the tap.
     */
    private fun openDocument(adapter: DocumentsAdapter, url: String, view: View) {
        val context = adapter.mContext
        if (context is HealthMemberDetailsActivity) {
            context.callStorageService(url)
        }
    }

    private fun notifyUploadClick(
        adapter: DocumentsAdapter,
        binding: ItemBinding,
        documents: RequiredDocuments,
        view: View
    ) {
        // Arguments in order: preview icon, document value (the documentsHash key), upload icon.
        adapter.onUploadClickListener.invoke(
            binding.iconStart,
            documents.value,
            binding.iconEnd
        )
    }

    inner class DocumentViewHolder(
        val binding: ItemBinding,
        private var position: Int = -1
    ) : RecyclerView.ViewHolder(binding.root)

    constructor(
        member: MembersAttribute,
        vendorData: HealthVendorDataResponse,
        mContext: BaseToolbarActivity,
        onUploadClickListener: (ImageView, String?, ImageView) -> Unit
    )
            : this(mContext) {
        this.member = member
        this.vendorData = vendorData
        this.onUploadClickListener = onUploadClickListener
        /**
         * An infant counts as age 0 whatever its stored age, so it gets every upper-limit document
         * and only lower-limit documents of age 0.
         */
        var age = member.age
        if ("infant".equals(member.relation, ignoreCase = true)) {
            age = 0
        }
        // A negative document age is an upper age limit, a positive one a lower limit
        vendorData.requiredDocuments?.forEach { document ->
            if (document.age < 0) {
                // Example: document age -5 includes members aged 0 to 5. A member aged 3 keeps a
                // document with age 2 but not one with age 18, and a document with age 0 applies
                // to everyone.
                if (age <= abs(document.age)) {
                    requiredDocuments.add(document)
                }
            } else if (age >= document.age) {
                requiredDocuments.add(document)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val rowBinding = ItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return DocumentViewHolder(rowBinding)
    }

    fun bindDocument(holder: DocumentViewHolder, position: Int) {
        val documents = requiredDocuments[position]
        val binding = holder.binding
        binding.titleText.text = documents.name
        var url = member.documentsHash[documents.value + "-url"]
        if (url != null) {
            // The PDF-or-image choice depends on whether the plain entry contains ".pdf"; a
            // missing entry counts as an image.
            val base64Data = member.documentsHash[documents.value] ?: ""
            binding.iconEnd.visibility = View.GONE
            if (base64Data.contains(".pdf")) {
                binding.iconStart.setImageResource(R.drawable.file_pdf)
                    binding.iconStart.setOnClickListener { view ->
                        openDocument(this, url, view)
                    }
            } else {
                Glide.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.ic_photo)
                    .into(binding.iconStart)
            }
        } else {
            // The holder may be recycled from an uploaded row, so any pending Glide load, image
            // and click listener are cleared.
            Glide.with(mContext).clear(binding.iconStart)
            binding.iconStart.setImageDrawable(null)
            binding.iconStart.setOnClickListener(null)
            binding.iconStart.isClickable = false
            binding.iconEnd.visibility = View.VISIBLE
        }
        // The row tap starts an upload whether or not the document already has one.
        binding.root.setOnClickListener { view ->
            notifyUploadClick(this, binding, documents, view)
        }
    }

    override fun getItemCount(): Int {
        return requiredDocuments.size
    }

    fun isAllUploaded(): Boolean {
        // The member's documents are refreshed first. A document counts as uploaded when its plain
        // value key has a non-null entry, not the "-url" key. An empty list yields true.
        member.updateDocuments()
        return requiredDocuments.all {
            member.documentsHash?.get(it.value) !== null
        }
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        bindDocument(holder, position)
    }
}
