/*
 * Shows inspection captures as numbered rows with an image preview or a video view, and forwards
 * row actions to an InspectionListener. Image rows load their picture with Glide, video rows pass
 * their URL on click, and retake clicks are routed by whether the item is a document.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.InspectionRowBinding
import app.util.AppUtils
import app.util.Logger
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.inspection.InspectionItemData

class InspectionAdapter(
    private val context: Context, private val items: ArrayList<InspectionItemData>,
    private val listener: InspectionListener
) : RecyclerView.Adapter<InspectionViewHolder>() {
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InspectionViewHolder {
    val binding =
      InspectionRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    return InspectionViewHolder(binding)
  }

  override fun onBindViewHolder(holder: InspectionViewHolder, position: Int) {
    val listItem = items[position]
    // The title is position + 1 through AppUtils.formatTwoDigits, a space, the formatted
    // image_for, and " (Optional)" for optional items.
    var title = "" + AppUtils.formatTwoDigits(position + 1)
    title += " "
    title += formatTitle(listItem.image_for.toString())
    title += if (listItem.isOptional) {
      " (Optional)"
    } else {
      ""
    }
    holder.binding.titleText.text = title

    if (listItem.isVideo) {
      holder.binding.videoView.visibility = View.VISIBLE
      holder.binding.imageView.visibility = View.GONE
    } else {
      holder.binding.videoView.visibility = View.GONE
      holder.binding.imageView.visibility = View.VISIBLE
      holder.binding.root.requestFocus()
    }

    val image = listItem.image_url
    val isVideo = listItem.isVideo
    // Video rows hand their URL to the listener on click; image rows load into the ImageView with
    // a placeholder and clear any click listener left by a recycled video row.
    if (isVideo) {
      holder.itemView.setOnClickListener {
        handleVideoClick(image , this@InspectionAdapter, it)
      }
    } else {
      Glide.with(context).load(image).placeholder(R.drawable.place_holder)
        .into(holder.binding.imageView)
      holder.itemView.setOnClickListener(null)
    }
    holder.binding.retakeButton.setOnClickListener {
      handleRetakeClick(listItem, this@InspectionAdapter, position, it)
    }
  }

  override fun getItemCount(): Int = items.size

  /**
   * Capitalises each underscore-separated word and ends each with a space, so "front_left" becomes
   * "Front Left " with a trailing space.
   */
  private fun formatTitle(text: String): String {
    var title = ""
    text.split("_").forEach {
      title += it[0].uppercaseChar() + it.substring(1, it.length) + " "
    }
    return title
  }

  private fun handleVideoClick(url: String?, adapter: InspectionAdapter, view: View) {
    Logger.d("Video Clicked (URL): $url")
    adapter.listener.onVideoItemClicked(url!!)
  }

  private fun handleRetakeClick(item: InspectionItemData, adapter: InspectionAdapter, position: Int, view: View) {
    // Document items and plain captures go to different listener methods, both keyed by adapter
    // position.
    if (item.isDocument) {
      adapter.listener.onDocumentItemRetakeClicked(position)
    } else {
      adapter.listener.onItemReTakeButtonClick(position)
    }
  }

  interface InspectionListener {
    fun onItemReTakeButtonClick(position: Int)
    fun onDocumentItemRetakeClicked(position: Int)
    fun onVideoItemClicked(videoUrl: String)
  }
}
