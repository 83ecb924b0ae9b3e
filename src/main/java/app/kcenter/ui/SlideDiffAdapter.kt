/*
 * Pages KCenterSlide items into image cards: PagingDataAdapter compares incoming pages through
 * SlideDiffCallback, creates a SlideViewHolder over an inflated FrameImageBinding, and hands each
 * item, along with the shared click listener, to that holder's bind method.
 */
package app.kcenter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameImageBinding
import androidx.paging.PagingDataAdapter
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide

class SlideDiffAdapter(private val clickListener: SlideClickListener) :
    PagingDataAdapter<KCenterSlide, RecyclerView.ViewHolder>(SlideDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FrameImageBinding.inflate(inflater, parent, false)
        return SlideViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a position whose item is not loaded yet; SlideViewHolder.bind
        // then returns without touching the views.
        val slide = getItem(position)
        (holder as SlideViewHolder).bind(slide, clickListener)
    }

    /**
     * SlideWithVideoAdapter uses this callback too, so a change to identity or equality here
     * affects both lists.
     */
    class SlideDiffCallback : DiffUtil.ItemCallback<KCenterSlide>() {
        // Same item when the slide reference ids match
        override fun areItemsTheSame(
            oldItem: KCenterSlide,
            newItem: KCenterSlide
        ): Boolean {
            return oldItem.slide_ref_id == newItem.slide_ref_id
        }

        // Same contents when the slides are equal
        override fun areContentsTheSame(
            oldItem: KCenterSlide,
            newItem: KCenterSlide
        ): Boolean {
            return oldItem == newItem
        }
    }
}
