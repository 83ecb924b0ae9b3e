/*
 * Lists up to three upload categories. Each row shows an uploaded-of-total label and either a done
 * icon or a percent progress bar, and taps are reported by row index.
 */
package inspection.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProgressCardBinding
import java.util.ArrayList

class UploadSummaryAdapter(
    private val showVideo: Boolean,
    private val vehicleCount: Int,
    private val documentCount: Int,
    private val videoUploaded: Boolean,
    private val vehicleUploaded: Int,
    private val documentsUploaded: Int,
    private val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<UploadSummaryAdapter.SummaryViewHolder>() {

    // Each item: title, total count, uploaded count
    private val summaryItems = ArrayList<Triple<String, Int, Int>>()

    /**
     * A row is added only for a category that has something to upload, so every total is at least
     * 1. Row order shifts as a result: with no vehicle images, Documents becomes row 0.
     */
    init {
        if (vehicleCount > 0)
            summaryItems.add(Triple("Vehicle Images", vehicleCount, vehicleUploaded))
        if (documentCount > 0)
            summaryItems.add(Triple("Documents", documentCount, documentsUploaded))
      if (showVideo)
          summaryItems.add(
              Triple(
                  "Vehicle Video",
                  1,
                  if (videoUploaded) 1 else 0
              )
          )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryViewHolder {
        val binding = ProgressCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SummaryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SummaryViewHolder, position: Int) {
        // getOrNull leaves an out-of-range row unbound instead of throwing.
        summaryItems.getOrNull(position)?.let { item ->
            holder.bindItem(item)
            // The callback receives the row index, not a category, so callers must map it using
            // the same skipping rules.
            holder.itemView.setOnClickListener { onItemClick(holder.absoluteAdapterPosition) }
        }
    }

    override fun getItemCount(): Int = summaryItems.size

    class SummaryViewHolder(private var binding: ProgressCardBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bindItem(data: Triple<String, Int, Int>) {
            binding.progress1Text.text = data.first
            binding.label1.text = "Uploaded ${data.third}/${data.second}"
            // Equal counts mean the category is complete. Otherwise the percentage uses integer
            // division, so 3 of 8 gives 300 / 8 = 37.
            if (data.second == data.third) {
                binding.icon1.visibility = View.VISIBLE
                binding.progress1.visibility = View.GONE
            } else {
                binding.icon1.visibility = View.GONE
                binding.progress1.visibility = View.VISIBLE
                binding.progress1.setProgressCompat(data.third * 100 / data.second, true)
            }
        }
    }
}
