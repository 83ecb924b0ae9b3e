/*
 * Renders promotion cards through three adapters that share PromotionViewHolder. The plain adapter
 * starts with five empty assets shown as shimmering placeholders, until setAssets swaps in real
 * data and turns the shimmer off. The paging adapter binds items from PagingData without forced
 * shimmer. The load-state adapter shows a shimmering card while a page loads and reports errors
 * through a callback. A card tap hands the card's action button and its asset to the caller, and
 * openPromotion launches the detail screen with a shared-element transition from a given view.
 */
package app.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemPromotionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.promotions.PromotionDetailActivity
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionAsset
import pool.StringConsumer

class PromotionsAdapter(
    private val onCardClicked: StringConsumer<Pair<View, PromotionAsset>>,
) : RecyclerView.Adapter<PromotionsAdapter.PromotionViewHolder>() {

    class PromotionViewHolder(
        private val binding: ItemPromotionBinding,
    ) : RecyclerView.ViewHolder(binding.root) {

        private var shimmerOn = false

        fun bind(
            item: PromotionAsset,
            onCardClicked: StringConsumer<Pair<View, PromotionAsset>>,
            forceShimmer: Boolean
        ) {
            // Outside a grid the card gets a fixed width and wraps its height.
            if (itemView.layoutParams !is GridLayoutManager.LayoutParams) {
                itemView.layoutParams = RecyclerView.LayoutParams(
                    itemView.resources.getDimensionPixelSize(R.dimen.promotion_card_width),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }

            // A missing or blank image keeps the card shimmering even when forceShimmer is false.
            val isImageEmpty = item.image.isNullOrBlank()

            binding.image.let {
                // Glide shows the banner placeholder while loading and the promotion background on
                // error. Both memory and disk caches are used, so rebinding a card that was
                // scrolled back into view can skip the network.
                Glide.with(it)
                    .load(item.image)
                    .placeholder(R.drawable.bg_banner_placeholder)
                    .error(R.drawable.bg_promotion_item)
                    .skipMemoryCache(false)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(it)
            }

            // The listener is replaced on every bind, so a recycled holder reports the item it
            // shows now, not an earlier one.
            binding.root.setOnClickListener {
                handleCardClick(onCardClicked, binding, item)
            }

            setShimmer(forceShimmer || isImageEmpty)
        }

        fun setShimmer(enabled: Boolean) {
            shimmerOn = enabled
            if (enabled) {
                // The flag tells showShimmer whether to start the animation. Passing true only
                // when it is not already running lets repeated binds keep an ongoing shimmer
                // instead of restarting it.
                val shouldRestart = !binding.shimmer.isShimmerStarted
                binding.shimmer.showShimmer(shouldRestart)
            } else {
                binding.shimmer.hideShimmer()
            }
        }

        private fun handleCardClick(
            onCardClicked: StringConsumer<Pair<View, PromotionAsset>>,
            binding: ItemPromotionBinding,
            item: PromotionAsset
        ) {
            // Callers receive the action button, not the tapped card root, as the view in the
            // pair.
            onCardClicked.accept(Pair(binding.actionButton, item))
        }
    }

    /**
     * Starts true, so the five placeholder assets shimmer until setAssets or setShimmerEnabled
     * turns it off.
     */
    private var showShimmer = true
    private val assets: ArrayList<PromotionAsset> = arrayListOf(
        PromotionAsset(),
        PromotionAsset(),
        PromotionAsset(),
        PromotionAsset(),
        PromotionAsset()
    )

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): PromotionViewHolder {
        val binding = ItemPromotionBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return PromotionViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) {
        val item = assets.getOrNull(position) ?: return
        holder.bind(item, onCardClicked, showShimmer)
    }

    override fun getItemCount(): Int = assets.size

    /**
     * Rebinds every visible card, because each holder reads the flag only during bind.
     */
    fun setShimmerEnabled(enabled: Boolean) {
        showShimmer = enabled
        notifyDataSetChanged()
    }

    /**
     * Shimmer is disabled before the list is swapped, so the new assets appear without forced
     * shimmer. An empty list leaves zero items.
     */
    fun setAssets(list: List<PromotionAsset>) {
        setShimmerEnabled(enabled = false)
        assets.clear()
        assets.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = 0

    companion object {
        fun openPromotion(
            promoAsset: PromotionAsset?,
            heroView: View,
            mActivity: Activity
        ) {
            // Launching needs a non-null asset with a non-blank image and raw URL, and an activity
            // that is neither finishing nor destroyed. Any failed check returns silently.
            val imageUrl = promoAsset?.image
            if (promoAsset == null) return

            if (imageUrl.isNullOrBlank()) return
            val rawUrl = promoAsset.raw_url
            if (rawUrl.isNullOrBlank()) return
            if (mActivity.isFinishing || mActivity.isDestroyed) return

            // The hero view takes its shared transition name from resources, so the scene
            // transition can pair it with the view carrying the same name on the detail screen.
            val transitionName = mActivity.getString(R.string.promotion_hero_transition)
            val intent = Intent(mActivity, PromotionDetailActivity::class.java).apply {
                // The detail screen gets the message as EXTRA_TEXT and the image and raw URL under
                // custom keys.
                putExtra(Intent.EXTRA_TEXT, promoAsset.message)
                putExtra("promotionImage", promoAsset.image)
                putExtra("promotionRawUrl", promoAsset.raw_url)
            }

            heroView.transitionName = transitionName

            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                mActivity,
                heroView,
                transitionName,
            )

            ContextCompat.startActivity(
                /* context = */ mActivity,
                /* intent = */ intent,
                /* options = */ options.toBundle()
            )
        }
    }

    class PromotionLoadStateAdapter(
        private val onError: StringConsumer<String?>
    ) : LoadStateAdapter<PromotionViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup, loadState: LoadState
        ): PromotionViewHolder {
            val binding = ItemPromotionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return PromotionViewHolder(binding)
        }

        override fun onBindViewHolder(holder: PromotionViewHolder, loadState: LoadState) {
            // Each state sets both visibility and shimmer, so a holder reused across states keeps
            // no stale look. Every branch also calls onError, with null meaning no error to show.
            when (loadState) {
                is LoadState.Error -> {
                    holder.setShimmer(false)
                    holder.itemView.visibility = View.GONE
                    // An error hides the card and forwards the throwable's message, which may
                    // itself be null.
                    onError.accept(loadState.error.message)
                }

                LoadState.Loading -> {
                    // keep shimmer running while loading
                    holder.itemView.visibility = View.VISIBLE
                    holder.setShimmer(true)
                    onError.accept(/* message = */ null)
                }

                is LoadState.NotLoading -> {
                    holder.setShimmer(false)
                    holder.itemView.visibility = View.GONE
                    onError.accept(/* message = */ null)
                }
            }
        }
    }

    class PromotionDiffAdapter(
        private val onCardClicked: StringConsumer<Pair<View, PromotionAsset>>,
    ) : PagingDataAdapter<PromotionAsset, PromotionViewHolder>(
        object : DiffUtil.ItemCallback<PromotionAsset>() {
            /**
             * Items match only when they are equal as a whole. Contents are then compared by image
             * URL alone.
             */
            override fun areItemsTheSame(
                oldItem: PromotionAsset,
                newItem: PromotionAsset
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: PromotionAsset,
                newItem: PromotionAsset
            ): Boolean {
                return oldItem.image == newItem.image
            }
        }

    ) {
        override fun onCreateViewHolder(
            parent: ViewGroup, viewType: Int
        ): PromotionViewHolder {
            val binding = ItemPromotionBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            )
            return PromotionViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: PromotionViewHolder, position: Int
        ) {
            // getItem returns null for positions whose data is not loaded yet, and then the holder
            // is left as it was last bound.
            val item = getItem(position) ?: return
            holder.bind(item, onCardClicked, forceShimmer = false)
        }

    }
}
