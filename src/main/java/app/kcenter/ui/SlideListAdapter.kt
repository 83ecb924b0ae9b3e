/*
 * Shows a plain, non-paged list of slides in SlideViewHolder cards; setSlides replaces the whole
 * list and redraws every row.
 */
package app.kcenter.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FrameImageBinding
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide

class SlideListAdapter(private val clickListener: SlideClickListener) : RecyclerView.Adapter<SlideViewHolder>() {

    private var slides = emptyList<KCenterSlide>()

    override fun getItemCount() = slides.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlideViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FrameImageBinding.inflate(inflater, parent, false)
        return SlideViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SlideViewHolder, position: Int) {
        // getOrNull gives null for an out-of-range position, and bind ignores null.
        val slide = slides.getOrNull(position)
        holder.bind(slide, clickListener)
    }

    fun setSlides(slides: List<KCenterSlide>) {
        this.slides = slides
        // No diffing is done, so every visible row is rebound after each call.
        notifyDataSetChanged()
    }
}
