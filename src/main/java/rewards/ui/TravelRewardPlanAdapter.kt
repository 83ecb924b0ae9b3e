/*
 * Lays out travel reward plans as image cards, optionally preceded by a header card at position 0.
 * A separate footer adapter reflects the paging load state. setTravelRewardPlans replaces the plan
 * list, and setSelectedIndex updates the figure shown in the header. Every position count and
 * index lookup shifts by one when showHeader is true. Plan taps go to
 * OnTravelRewardPlanClickListener along with the tapped view, and header and subtitle taps go to
 * the two optional View listeners.
 */
package rewards.ui

import `in`.drarovia.quickinsure.R
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnimationBinding
import app.binding.ShimmerCardBinding
import app.util3.dpToPx
import app.util3.formatLakhAmount
import com.bumptech.glide.Glide
import `in`.drarovia.quickinsure.model.rewards.TravelRewardPlanEntity

class TravelRewardPlanAdapter(
    private val clickListener: OnTravelRewardPlanClickListener,
    private val showHeader: Boolean = false,
    private val headerClickListener: View.OnClickListener? = null,
    private val footerClickListener: View.OnClickListener? = null
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The header shows this value as a TRP amount, and a value of 0 also hides the header's
     * subtitle.
     */
    private var selectedIndex = 0

    private val items = arrayListOf<TravelRewardPlanEntity>()
    fun setSelectedIndex(index: Int) {
        // Only the header reads this value, so just position 0 is refreshed, and nothing is
        // refreshed when there is no header.
        selectedIndex = index
        if(showHeader) {
            notifyItemChanged(0)
        }
    }

    fun setTravelRewardPlans(list: List<TravelRewardPlanEntity>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            0 -> {
                val binding = ShimmerCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // When a header is present, plan cards get grid layout params with 8 dp on every
                // side, plus full-width shimmer and icon views.
                if(showHeader) {
                    binding.root.apply {
                        layoutParams = GridLayoutManager.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                            setMargins(8.dpToPx(resources), 8.dpToPx(resources), 8.dpToPx(resources), 8.dpToPx(resources))
                        }
                    }
                    binding.shimmer.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                    binding.icon.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
                }
                return object : RecyclerView.ViewHolder(binding.root) {}
            }
            1 -> {
                return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_travel_reward_plan_header, parent, false)) {}
            }
            else -> return object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_travel_reward_plan_empty,
                    parent,
                    false
                )
            ) {}
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Type 1 is the header, which exists only at position 0 when showHeader is set. Every
        // other position is a plan card of type 0.
        return if(showHeader && position == 0) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(showHeader && position == 0) {
            val binding = AnimationBinding.bind(holder.itemView)
            binding.titleView.text = "${formatLakhAmount(selectedIndex)} TRP"
            binding.actionButton.setOnClickListener(headerClickListener)
            binding.subtitleView.setOnClickListener(footerClickListener)
            binding.subtitleView.visibility = if(selectedIndex == 0) View.GONE else View.VISIBLE
            Glide.with(binding.iconView).load("https://assets.example/trp_plans/What.png").into(binding.iconView)
        } else {
            // The header occupies position 0, so plan indices are shifted by one
            val index = if (showHeader) position.dec() else position
            // Example: with a header and 5 plans, getItemCount is 6 and position 3 binds plan
            // index 2.
            val travelRewardPlanEntity =
                items.getOrNull(index) ?: return
            val binding = ShimmerCardBinding.bind(holder.itemView)
            Glide.with(binding.icon).load(travelRewardPlanEntity.url).into(binding.icon)
            (binding.root.layoutParams as? GridLayoutManager.LayoutParams)?.apply {
                // The current top margin is the base. Even indices double the left margin and odd
                // ones double the right, so with a base of 8 px the left column gets 16 px on its
                // left and the right column 16 px on its right. Params of another type are left
                // untouched.
                val margin = topMargin
                if (index % 2 == 0) {
                    setMargins(margin * 2, margin, margin, margin)
                } else {
                    setMargins(margin, margin, margin * 2, margin)
                }
            }
            // Passes the tapped row view along with the plan. The handler is set again on every
            // bind, so recycled rows report their current plan.
            holder.itemView.setOnClickListener {
                clickListener.onTravelRewardPlanClicked(travelRewardPlanEntity, holder.itemView)
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra position is counted for the header, so an empty plan list with showHeader
        // still shows the header.
        return items.size + if(showHeader) 1 else 0
    }
    interface OnTravelRewardPlanClickListener {
        fun onTravelRewardPlanClicked(travelRewardPlanEntity: TravelRewardPlanEntity, view: View)
    }

    /**
     * Footer for the paged plan list that reuses the empty-plan layout, with its shimmer and
     * label.
     */
    class TravelRewardPlanLoadStateAdapter :
        LoadStateAdapter<RecyclerView.ViewHolder>() {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
            val binding = ShimmerCardBinding.bind(holder.itemView)
            // Stopping first means each bind starts from a still shimmer. Only the Loading branch
            // and errors other than IllegalStateException start it again.
            binding.shimmer.stopShimmer()
            when (loadState) {
                is LoadState.Loading -> {
                    holder.itemView.visibility = View.VISIBLE
                    binding.label.visibility = View.GONE
                    binding.shimmer.startShimmer()
                }
                is LoadState.NotLoading -> {
                    holder.itemView.visibility = View.VISIBLE
                    binding.label.visibility = View.VISIBLE
                    binding.label.text = "More Coming Soon!!"
                }
                is LoadState.Error -> {
                    holder.itemView.visibility = View.VISIBLE
                    binding.label.visibility = View.VISIBLE

                    when (loadState.error) {
                        is IllegalStateException -> {
                            // An IllegalStateException shows the shimmer layer without animating
                            // it, while other errors animate it. Both show the error message.
                            binding.shimmer.showShimmer(false)
                        }
                        else -> {
                            binding.shimmer.startShimmer()
                        }
                    }
                    binding.label.text = loadState.error.message
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            loadState: LoadState
        ): RecyclerView.ViewHolder {
            return object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_travel_reward_plan_empty, parent, false)
            ) {}
        }
    }
}
