/*
 * Shows up to two documents side by side in a two-slot row, and hides the whole row when the list
 * is null or empty. Each bind first hides both slots. It then fills one slot per document, in list
 * order, with the document's name, a click that passes that document to onDocumentClick, and an
 * icon chosen from url and documentS3Url. Any Glide request on the start icon is cleared before
 * each slot is filled, so a recycled row does not show an earlier document's image.
 */
package app.epoxy.models

import android.view.View
import pool.StringConsumer
import app.binding.DualItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.Document

@EpoxyModelClass
abstract class DocumentListModel : EpoxyModelWithHolder<DocumentListModel.DocumentListHolder>() {

    @EpoxyAttribute
    var documents: List<Document>? = null

    @EpoxyAttribute
    var onDocumentClick: StringConsumer<Document>? = null

    override fun bind(holder: DocumentListHolder) {
        val docs = documents

        // Null and empty lists both use GONE, so the row takes no space at all.
        if (!docs.isNullOrEmpty()) holder.binding.root.visibility = View.VISIBLE
        else holder.binding.root.visibility = View.GONE

        val slots = listOf(holder.binding.firstItem, holder.binding.secondItem)
        // INVISIBLE keeps each slot's space, so with a single document the second slot stays as a
        // blank area.
        for (slot in slots) { slot.root.visibility = View.INVISIBLE }

        docs?.forEachIndexed { index, item ->
            // Only the first two documents have a slot
            if (index > 1) return@forEachIndexed

            val binding = slots[index]
            binding.root.visibility = View.VISIBLE
            binding.titleText.text = item.documentName

            // The listener captures this item, so a click reports the document bound at that
            // moment. A null onDocumentClick makes the click do nothing.
            binding.root.setOnClickListener {
                onDocumentClick?.accept(item)
            }

            Glide.with(binding.iconStart).clear(binding.iconStart)
            // A non-blank url hides the end icon. If that url ends in ".pdf", the start icon shows
            // the PDF drawable. Otherwise a non-blank documentS3Url is loaded through Glide, with
            // placeholder and error drawables. If documentS3Url is also blank, the start icon is
            // emptied; for example, url "a.jpg" with a blank documentS3Url leaves both icons
            // empty.
            if (!item.url.isNullOrBlank()) {
                binding.iconEnd.visibility = View.GONE
                // The suffix test is case-sensitive, so a url ending in ".PDF" falls through to
                // the documentS3Url branch.
                if (item.url?.endsWith(".pdf") == true) {
                    binding.iconStart.setImageResource(R.drawable.ic_pdf_icon)
                } else if (!item.documentS3Url.isNullOrBlank()) {
                    binding.iconStart.let {
                        Glide.with(it)
                            .load(item.documentS3Url)
                            .placeholder(R.drawable.ic_root_cloud)
                            .error(R.drawable.ic_no_image)
                            .into(it)
                    }
                } else {
                    binding.iconStart.setImageDrawable(null)
                }
            } else {
                binding.iconEnd.visibility = View.VISIBLE
                binding.iconStart.setImageDrawable(null)
            }
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.dual_item
    }

    class DocumentListHolder : EpoxyHolder() {
        lateinit var binding: DualItemBinding
        override fun bindView(itemView: View) {
            binding = DualItemBinding.bind(itemView)
        }
    }
}
