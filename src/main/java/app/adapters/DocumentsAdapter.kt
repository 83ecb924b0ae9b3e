/*
 * Shows document URLs as thumbnails in a RecyclerView, one ConstraintHeaderBinding row per URL.
 * Callers fill the public urls list directly and must notify the adapter themselves. Each bind
 * hides the row's title and second icon, then either loads the URL as an image or shows a fixed
 * document icon.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintHeaderBinding
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R

class DocumentsAdapter : RecyclerView.Adapter<DocumentsAdapter.DocumentViewHolder>() {

    class DocumentViewHolder(private val binding: ConstraintHeaderBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        fun showDocument(url: String) {
            try {
                binding.secondIcon.visibility = View.GONE
                binding.titleText.visibility = View.GONE
                // The type is judged from the URL text alone. For example, "files/report.pdf?v=2"
                // contains ".pdf" and gets the PDF icon, while any URL without that text is loaded
                // as an image.
                val mimeType = if (url.contains(".pdf")) "application/pdf" else "image/png"
                if (mimeType.contains("image")) {
                    Glide.with(binding.firstIcon).load(url).fallback(R.drawable.placeholder)
                        .into(binding.firstIcon)
                } else if (mimeType.contains("pdf")) {
                    // Clearing first cancels any Glide load still pending for this recycled view,
                    // which would otherwise overwrite the PDF icon when it finished.
                    Glide.with(binding.firstIcon).clear(binding.firstIcon)
                    binding.firstIcon.setImageResource(R.drawable.circle_document)
                } else if (mimeType.contains("video")) {
                    Glide.with(binding.firstIcon).asBitmap().load(url).into(binding.firstIcon)
                    binding.secondIcon.visibility = View.VISIBLE
                }

                binding.root.clipToOutline = true
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    val urls = ArrayList<String>()

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): DocumentViewHolder {
        val binding = ConstraintHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return DocumentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val url = urls.getOrNull(position) ?: return
        holder.showDocument(url)
    }

    override fun getItemCount(): Int = urls.size

}
