/*
 * Shows a tutorial video list whose first row is a featured card and whose later rows each show
 * one tutorial. The featured card plays the first tutorial and fills up to three smaller slots
 * with the following ones. List row n, for n of 1 or more, shows tutorial n minus 1. Thumbnails
 * come from a YouTube image URL built from the video id parsed out of each link. Every tap opens
 * LocaleVideoPlayActivity with the title and link as extras.
 */
package app.adapters

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.CardItemBinding7 as CardItemBinding
import app.binding.ImageCardBinding
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.videos.LocaleVideoPlayActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.Tutorials
import java.net.URL

class TutorialVideoAdapter(private var youTubeLinks: ArrayList<Tutorials>, private var activity: BaseToolbarActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val VIEW_TYPE_ITEM = 0
        private const val VIEW_TYPE_MAIN_VIDEO = 1
    }

    fun extractVideoId(link: String?): String? {
        // Split the query of the video URL into its elements
        val query = link?.let { URL(it).query } ?: return null
        val elements = Regex("&").split(query, 0).toTypedArray()

        var videoID: String? = null

        for (e in elements) {
            // Split each element into its key and value
            val entry = Regex("=").split(e, 0).toTypedArray()
            if (entry[0] == "v") {
                videoID = entry[1]
            }
        }

        return videoID
    }

    /**
     * A null id is interpolated as the text 'null'.
     */
    private fun buildThumbnailUrl(videoId: String?): String {
        return "https://img.youtube.com/vi/$videoId/mqdefault.jpg"
    }

    private fun bindMainVideo(binding: CardItemBinding) {
        if (youTubeLinks.isEmpty()) {
            binding.root.visibility = View.GONE
            return
        }

        binding.root.visibility = View.VISIBLE
        val tutorial = youTubeLinks[0]
        val videoId = extractVideoId(tutorial.link)

        Glide.with(binding.root.context)
            .load(buildThumbnailUrl(videoId))
            .placeholder(R.drawable.overlay)
            .error(R.drawable.placeholder)
            .into(binding.image)

        binding.caption.text = tutorial.title

        binding.card.setOnClickListener { playVideo(tutorial) }

        // True whenever there are at least two tutorials, so the slots appear only when more than
        // the featured video exists.
        if (youTubeLinks.size >= 3 || youTubeLinks.size - 1 >= 1) {
            binding.content.visibility = View.VISIBLE

            val otherViews = listOf(binding.headerItem, binding.footerItem, binding.actionItem)
            // Slot i shows tutorial i + 1. A missing tutorial throws an index error that the catch
            // turns into an invisible slot. With three tutorials, the header and footer fill and
            // the action slot is hidden but keeps its space.
            otherViews.forEachIndexed { index, item ->
                try {
                    val tutorial = youTubeLinks[index + 1]
                    item.root.visibility = View.VISIBLE

                    val videoId = extractVideoId(tutorial.link)

                    Glide.with(binding.root.context)
                        .load(buildThumbnailUrl(videoId))
                        .placeholder(R.drawable.overlay)
                        .error(R.drawable.placeholder)
                        .into(item.iconView)

                    item.titleText.text = tutorial.title

                    item.root.setOnClickListener { playVideo(tutorial) }
                } catch (e: Exception) {
                    item.root.visibility = View.INVISIBLE
                }
            }
        } else {
            binding.content.visibility = View.GONE
        }
    }

    fun bindVideoItem(holder: VideoViewHolder, position: Int) {
        // A non-null binding marks the featured holder, because only the main-video branch of
        // onCreateViewHolder passes one.
        if (holder.binding != null) {
            bindMainVideo(holder.binding)
        } else {
            // Position 0 is the featured card, so list rows are offset by one.
            val tutorial = youTubeLinks[position - 1]
            val videoId = extractVideoId(tutorial.link)

            val itemBinding = ImageCardBinding.bind(holder.itemView)

            Glide.with(activity)
                .load(buildThumbnailUrl(videoId))
                .placeholder(R.drawable.placeholder)
                .into(itemBinding.icon)

            itemBinding.subtitleText.text = tutorial.title
            itemBinding.titleText.text = tutorial.release

            itemBinding.root.setOnClickListener { playVideo(tutorial) }
        }
    }

    private fun playVideo(tutorial: Tutorials) {
        activity.startActivity(
            Intent(activity, LocaleVideoPlayActivity::class.java)
                .putExtra("video_title", tutorial.title)
                .putExtra("video_url", tutorial.link)
        )
    }

    inner class VideoViewHolder(view: View, val binding: CardItemBinding? = null) :
        RecyclerView.ViewHolder(view.rootView)

    /**
     * One extra row for the featured card, so an empty list still yields one row, which
     * bindMainVideo hides.
     */
    override fun getItemCount(): Int = youTubeLinks.size + 1

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) VIEW_TYPE_MAIN_VIDEO else VIEW_TYPE_ITEM
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoViewHolder {
        return if (viewType == VIEW_TYPE_MAIN_VIDEO) {
            val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            VideoViewHolder(binding.root, binding)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.image_card, parent, false)
            VideoViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindVideoItem(holder as VideoViewHolder, position)
    }
}
