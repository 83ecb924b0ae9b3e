/*
 * Shows one row per inspection item. Each row has the uploaded image as its icon, or an upload
 * placeholder when there is none, and a tap on the icon is reported back to the caller by
 * position. Each bind reads preSelectedData at the bound index, so any change to the list needs a
 * matching notify call.
 */
package inspection.adapters

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.InspectionListAdapter.InspectionViewHolder
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.inspection.InspectionItemEntity
import java.util.ArrayList

class InspectionItemAdapter(
    private var context: Activity,
    private var preSelectedData: ArrayList<InspectionItemEntity>,
    private var upload: (position: Int) -> Unit
) : RecyclerView.Adapter<InspectionViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspectionViewHolder {
        return InspectionViewHolder(parent)
    }

    override fun onBindViewHolder(holder: InspectionViewHolder, itemPosition: Int) {

        val itemEntity = preSelectedData[itemPosition]


        holder.itemView.visibility = View.VISIBLE
        // Visibility and layout params are reset on every bind, so each row is full width and
        // wraps its content whatever state the recycled view held before.
        holder.itemView.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val binding = holder.binding


        if (itemEntity.s3ImagePath.isNullOrEmpty().not()) {
            binding.iconEnd.visibility = View.GONE
            Glide.with(context)
                .load(itemEntity.s3ImagePath)
                .into(binding.iconStart)
        } else {
            // Clearing first stops an earlier Glide load into a recycled view from landing on top
            // of the placeholder.
            Glide.with(context).clear(binding.iconStart)
            binding.iconStart.setImageResource(R.drawable.ic_upload_icon_pdf)
            binding.iconEnd.visibility = View.VISIBLE
        }

        val text =
            itemEntity.imageTitleText + (if (itemEntity.isOptional) " (Optional)" else "")
        binding.titleText.text = text

        binding.titleText.maxLines = 4
        binding.iconStart.setOnClickListener {
            // The index captured at bind time is passed on, not the holder's current adapter
            // position.
            upload(itemPosition)

        }

    }

    override fun getItemCount(): Int = preSelectedData.size

}
