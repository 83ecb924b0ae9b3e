/*
 * Pages slides into cards that can hold an embedded YouTube player, using SlideDiffAdapter's diff
 * rules. The detach and recycle hooks forward to onDetached and onRecycled. Each of these asks the
 * holder's player to pause once it is ready and then runs the base RecyclerView handling, so a
 * card that is scrolled away or reused does not keep playing.
 */
package app.kcenter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.VideoCardBinding2
import androidx.paging.PagingDataAdapter
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide

class SlideWithVideoAdapter(private val clickListener: SlideClickListener) :
    PagingDataAdapter<KCenterSlide, RecyclerView.ViewHolder>(SlideDiffAdapter.SlideDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideWithVideoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = VideoCardBinding2.inflate(inflater, parent, false)
        return SlideWithVideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // May be null for a position that is not loaded yet; bind then returns early.
        val slide = getItem(position)
        (holder as SlideWithVideoViewHolder).bind(slide, clickListener)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        onDetached(holder as SlideWithVideoViewHolder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        onRecycled(holder as SlideWithVideoViewHolder)
    }

    fun onDetached(holder: SlideWithVideoViewHolder) {
        // The callback runs once the player is ready, so the pause still reaches a player that has
        // not finished initialising.
        holder.binding.youtubePlayer.getYouTubePlayerWhenReady(PauseOnDetachListener())
        super.onViewDetachedFromWindow(holder)
    }

    fun onRecycled(holder: SlideWithVideoViewHolder) {
        holder.binding.youtubePlayer.getYouTubePlayerWhenReady(StopOnRecycleListener())
        super.onViewRecycled(holder)
    }

    private class PauseOnDetachListener : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.pause()
        }
    }

    /**
     * Pauses the player and leaves the cued video loaded.
     */
    private class StopOnRecycleListener : YouTubePlayerCallback {
        override fun onYouTubePlayer(youTubePlayer: YouTubePlayer) {
            youTubePlayer.pause()
        }
    }
}
