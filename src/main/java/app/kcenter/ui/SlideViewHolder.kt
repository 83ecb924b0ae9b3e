/*
 * Fills one image card from a KCenterSlide: the caption, a badge shown when a YouTube url is
 * present, a formatted sent date, click handlers routed to SlideClickListener, and the image
 * loaded by Glide. Image sizing depends on the parent: inside a FlexboxLayoutManager the image
 * gets a fixed height and is cropped, and otherwise it keeps its aspect ratio.
 */
package app.kcenter.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameImageBinding
import app.util3.convertDateFormat
import app.util3.dpToPx
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexboxLayoutManager
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide
import com.bumptech.glide.load.engine.DiskCacheStrategy as CacheStrategy

class SlideViewHolder(private val binding: FrameImageBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(slide: KCenterSlide?, clickListener: SlideClickListener) {
        if (slide == null) return

        val context = this.itemView.context
        val views = this.binding

        views.caption.text = slide.slide?.title

        val youtubeUrl = slide.slide?.youtubeUrl
        if (youtubeUrl.isNullOrBlank()) {
            views.badge.visibility = View.GONE
        } else {
            views.badge.visibility = View.VISIBLE
        }

        // Keeps the text before the first T, so a 'yyyy-MM-ddThh:mm:ss' value becomes 'yyyy-MM-dd'
        // before it is reformatted to 'dd-MMM-yyyy'; a value with no T is passed on whole.
        val date = slide.sent_at
            ?.split("T")
            ?.get(0)
            ?.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy")

        if (date == null) {
            // INVISIBLE rather than GONE, so the label still takes up its space and the card
            // layout does not shift.
            views.label.visibility = View.INVISIBLE
        } else {
            views.label.text = date
            views.label.visibility = View.VISIBLE
        }

        views.closeButton.setOnClickListener {
            clickListener.onShareButtonClicked(slide)
        }

        views.root.setOnClickListener {
            clickListener.onCardClicked(slide)
        }

        val layoutParams = views.root.layoutParams as? FlexboxLayoutManager.LayoutParams
        val imageLP = views.image.layoutParams as? FrameLayout.LayoutParams

        // The root has Flexbox layout params only when a FlexboxLayoutManager lays it out.
        if (layoutParams == null) {
            imageLP?.height = FrameLayout.LayoutParams.WRAP_CONTENT
            views.image.adjustViewBounds = true
        } else {
            views.image.adjustViewBounds = false
            views.image.scaleType = ImageView.ScaleType.CENTER_CROP

            imageLP?.height = 180.dpToPx(views.image.resources)

            layoutParams.flexGrow = 0F
            // If the fraction resource lookup throws, flexBasisPercent keeps its previous value.
            runCatching {
                layoutParams.flexBasisPercent =
                    context.resources.getFraction(R.fraction.card_height_ratio, 1, 1)
            }
        }

        // Use Glide to load image into ImageView
        Glide.with(context)
            .asBitmap()
            .load(slide.slide?.image_url?.trim())
            .placeholder(R.drawable.pro_image_placeholder)
            .error(R.drawable.pro_image_error)
            .diskCacheStrategy(CacheStrategy.ALL)
            .into(views.image)
    }

}
