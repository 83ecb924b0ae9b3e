/*
 * Binds a KCenterSlide to a video card: title, thumbnail, optional YouTube player, sent date,
 * subtitle, share button and an optional web-link button. Whether the thumbnail or the player is
 * shown depends on finding a v query parameter in the slide's YouTube url. Both branches reach the
 * player only through getYouTubePlayerWhenReady callbacks. Share clicks go to
 * onShareButtonClicked, and link-button clicks go to onCardClicked.
 */
package app.kcenter.ui

import androidx.core.net.toUri
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoCardBinding2
import app.util3.convertDateFormat
import app.util3.nullIfBlank
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback

class SlideWithVideoViewHolder(val binding: VideoCardBinding2) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        kCenterSlide: KCenterSlide?,
        clickListener: SlideClickListener
    ) {
        if (kCenterSlide == null) return

        val context = this.binding.root.context
        binding.descriptionText.text = kCenterSlide.slide?.title
        Glide.with(context)
            .load(kCenterSlide.slide?.image_url?.trim())
            .placeholder(R.drawable.pro_image_placeholder)
            .error(R.drawable.pro_image_error)
            .into(binding.thumbnailImage)

        val youtubeUrl = kCenterSlide.slide?.youtubeUrl
        // Extract the YouTube video ID from the "v" query parameter of the url
        val youtubeVideoId = runCatching {
            // A url with the query ?v=abc gives abc, and a url without v gives null; an opaque URI
            // that makes getQueryParameter throw also ends as null through runCatching.
            youtubeUrl?.toUri()?.getQueryParameter("v")
        }.getOrNull()

        if (youtubeVideoId.isNullOrBlank()) {
            // Show thumbnail image when there is no YouTube video id
            binding.thumbnailImage.isVisible = true
            binding.youtubePlayer.isGone = true
            // Pauses anything a reused holder's player was still playing for an earlier slide.
            binding.youtubePlayer.getYouTubePlayerWhenReady(PauseVideoListener())
        } else {
            // Show YouTube player when there is a YouTube video id
            binding.thumbnailImage.isGone = true
            binding.youtubePlayer.isVisible = true
            // Cues rather than plays, so the video is loaded at 0 seconds without starting.
            binding.youtubePlayer.getYouTubePlayerWhenReady(CueVideoListener(youtubeVideoId))
        }

        val date = kCenterSlide.sent_at?.split("T")
            ?.get(0)
            ?.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy")
        if (date == null) {
            // GONE here, so the date row collapses when sent_at is missing or the conversion
            // yields null.
            binding.titleText.isGone = true
        } else {
            binding.titleText.text = date
            binding.titleText.isVisible = true
        }

        binding.shareButton.setOnClickListener {
            clickListener.onShareButtonClicked(kCenterSlide)
        }
        // If title and description are same, don't show description
        binding.subtitleText.text =
            if (kCenterSlide.slide?.title == kCenterSlide.slide?.description) "" else kCenterSlide.slide?.description ?: ""
        val cardWebLink = kCenterSlide.slide?.web_url?.web_link
        // The button appears only when web_link is non-null; the card root gets no click handler
        // in this holder.
        if (cardWebLink != null) {
            binding.watchButton.isVisible = true
            // Falls back to READ MORE when the link title is null or nullIfBlank returns null.
            binding.watchButton.text = kCenterSlide.slide?.web_url?.title?.nullIfBlank() ?: "READ MORE"
            binding.watchButton.setOnClickListener {
                clickListener.onCardClicked(kCenterSlide)
            }
        } else {
            binding.watchButton.isGone = true
        }
    }

    private class PauseVideoListener : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.pause()
        }
    }

    private class CueVideoListener(private val videoId: String) : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.cueVideo(videoId, 0f)
        }
    }
}
