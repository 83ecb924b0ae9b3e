/*
 * Renders each inspection item as a thumbnail with a sync-state badge and keeps one row
 * highlighted through selectedPosition. A tap hands the whole list and the tapped index to the
 * click listener. It then moves the highlight by redrawing the old and new rows.
 */
package inspection.adapters

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DoubleImageBinding
import app.events.InspectionItemClickListener
import app.util3.dpToPx
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.inspection.InspectionItemEntity
import java.util.ArrayList

class ThumbnailAdapter(
    private val context: Context,
    private val list: ArrayList<InspectionItemEntity>,
    private var mClickListener: InspectionItemClickListener
) :
    RecyclerView.Adapter<ThumbnailViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first item is highlighted before any
     * tap.
     */
    var selectedPosition = 0

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ThumbnailViewHolder {
        return ThumbnailViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.double_image_view_layout,
                    parent,
                    false
                )
        )
    }

    override fun onBindViewHolder(holder: ThumbnailViewHolder, position: Int) {

        val binding = DoubleImageBinding.bind(holder.itemView)


        // An s3ImagePath takes precedence and shows the complete badge. Otherwise a localImagePath
        // shows the upward badge, and with neither path the badge is hidden.
        if (!TextUtils.isEmpty(list[position].s3ImagePath)) {

            binding.firstImage.visibility = View.VISIBLE
            binding.firstImage.setImageResource(R.drawable.image_sync_complete)
        } else if (!TextUtils.isEmpty(list[position].localImagePath)) {

            binding.firstImage.visibility = View.VISIBLE
            binding.firstImage.setImageResource(R.drawable.image_sync_upward)

        } else {

            binding.firstImage.visibility = View.GONE
            binding.firstImage.setImageResource(R.drawable.image_sync_upward)
        }

        if (position == selectedPosition) {
            binding.root.setBackgroundResource(R.drawable.rounder_corner_white_border)
            // Set padding dynamically
            val paddingInPx = runCatching { 10.dpToPx(binding.root.resources) }.getOrNull() ?: 10

            binding.secondImage.setPadding(
                paddingInPx,
                paddingInPx,
                paddingInPx,
                paddingInPx
            )

        } else {
            // Rows that are not selected clear both the background and the padding, because a
            // recycled view may still carry the highlight.
            binding.root.setBackgroundResource(0)
            binding.secondImage.setPadding(
                0,
                0,
                0,
                0
            )
        }

        // A server URL is preferred; otherwise Glide loads the item's imageResId.
        if (!TextUtils.isEmpty(list[position].serverS3UrlPath)) {
            Glide.with(context)
                .load(list[position].serverS3UrlPath)
                .into(binding.secondImage)
        } else {
            Glide.with(context)
                .load(list[position].imageResId)
                .into(binding.secondImage)
        }

        binding.secondImage.setOnClickListener {
            mClickListener.onItemClick(list,position)
            // The previously highlighted row and the tapped one are redrawn, so the highlight
            // moves to the tapped thumbnail.
            notifyItemChanged(selectedPosition)
            // Example: with the highlight on row 0 and row 3 tapped, row 0 is redrawn,
            // selectedPosition becomes 3, then row 3 is redrawn. The assignment must sit between
            // the two calls.
            selectedPosition = position
            notifyItemChanged(position)
        }



    }

    override fun getItemCount(): Int {
        return list.size
    }

}
