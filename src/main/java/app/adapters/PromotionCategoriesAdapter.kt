/*
 * Shows one row per promotion category name, each with a footer label, a status line and five card
 * slots filled from the Resource that getResourceForCategory returns for that name.
 * onBindViewHolder first sets an error or empty message with bindSectionState. It then styles the
 * row as a card when more than one column is set. Last, it walks the slots with bindCardSlots,
 * loading each asset's image through Glide under a shimmer. setPromotions and setColumnCount
 * replace state and redraw every row.
 */
package app.adapters

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import resource.Resource
import app.binding.GuidelineGridBinding
import app.binding.ItemPromotionBinding
import app.util3.dpToPx
import app.util3.nullIfBlank
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionAsset
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionsResponse
import pool.StringConsumer

class PromotionCategoriesAdapter(
    private val onCategoryClicked: StringConsumer<String>,
    private val getResourceForCategory: (String) -> Resource<PromotionsResponse>,
    private val onCardClicked: StringConsumer<Pair<View, PromotionAsset>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Category names in display order; a name of "All" is labelled "Latest" in its row footer.
     */
    private var promotions: List<String> = emptyList()
    /**
     * Above 1, rows are drawn as raised cards with margins; 1 or less removes that styling.
     */
    private var columnCount: Int = 1

    class PromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = promotions.size

    fun setColumnCount(count: Int) {
        this.columnCount = count
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView

        // Rows whose view cannot be bound as GuidelineGridBinding, and positions with no category,
        // are left unchanged.
        val rowBinding = runCatching { GuidelineGridBinding.bind(view) }.getOrNull() ?: return
        val promotion = promotions.getOrNull(position) ?: return

        val promotionResource = getResourceForCategory(promotion)

        // Null on error or missing data, so the empty check below applies only to data that loaded
        // without error.
        val promotionData = promotionResource.data.takeUnless { promotionResource.status == Resource.ResourceStatus.ERROR || it == null }

        val promotionsList = promotionResource.data?.data ?: emptyList<PromotionAsset>()

        // An error, or a loaded response whose list has zero items, yields the resource's error
        // message, falling back to "No Data Found!" when that message is blank; other cases yield
        // null, which hides the status line.
        val statusMessage = when {
            promotionResource.status == Resource.ResourceStatus.ERROR -> promotionResource.error.message.nullIfBlank() ?: "No Data Found!"

            promotionData != null && promotionData.data?.size == 0 -> promotionResource.error.message.nullIfBlank() ?: "No Data Found!"

            else -> null
        }

        bindSectionState(statusMessage, rowBinding)
        rowBinding.footerView.text = if (promotion == "All") "Latest" else promotion

        rowBinding.captionView.setOnClickListener { onCategoryClick(promotion, it) }

        if (view.layoutParams is GridLayoutManager.LayoutParams) {
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams

            if (columnCount > 1) {
                // Apply card styling
                val elevation = 2.dpToPx(view.resources)
                // The margin is four times the elevation in pixels: at a density of 2, 2dp gives a
                // 4px elevation and 16px margins on every side.
                val margin = elevation * 4
                view.elevation = elevation.toFloat()
                layoutParams.setMargins(margin, margin, margin, margin)
            } else {
                // Remove card styling
                view.elevation = 0f
                layoutParams.setMargins(0, 0, 0, 0)
            }
        }


        val isLoading = promotionResource.status == Resource.ResourceStatus.LOADING
        // While loading, an empty PromotionAsset fills slots that have no data, so they stay
        // visible with a shimmer instead of going blank.
        val placeholderPromotion = if (isLoading) PromotionAsset() else null

        // This runs after bindSectionState, so the slot visibility set here is the one that
        // remains.
        bindCardSlots(rowBinding) {
            bindPromotionCard(promotionsList, placeholderPromotion, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_card_with_3_texts_grid, parent, false)
        return PromotionViewHolder(view)
    }

    fun setPromotions(promotions: List<String>) {
        this.promotions = promotions
        notifyDataSetChanged()
    }

    private fun onCategoryClick(promotion: String, view: View) {
        onCategoryClicked.accept(promotion)
    }

    private fun bindPromotionCard(
        promotions: List<PromotionAsset>,
        placeholder: PromotionAsset?,
        stateHandle: Pair<Int, ItemPromotionBinding>
    ) {
        val (safeIndex, safeCardBinding) = stateHandle
        // Slot index 0 to 4 picks the matching asset. A slot past the list's end uses the
        // placeholder, and with no placeholder it becomes INVISIBLE, keeping its space in the row.
        val promotion = promotions.getOrNull(safeIndex) ?: placeholder

        if (promotion == null) {
            safeCardBinding.root.visibility = View.INVISIBLE
            return
        }

        safeCardBinding.root.visibility = View.VISIBLE
        val imageUrl = promotion.image

        // This path clears any click listener and returns before a new one is set.
        if (imageUrl == null || imageUrl.isBlank()) {
            safeCardBinding.root.setOnClickListener(null)
            Glide.with(safeCardBinding.image).clear(safeCardBinding.image)
            safeCardBinding.image.setImageResource(R.drawable.no_image)
            with(safeCardBinding.shimmer) {
                // The shimmer is shown either way but only started if it is not already running,
                // so an ongoing animation is not restarted.
                showShimmer(!isShimmerStarted)
            }
            return
        }

        // The shimmer shows from before the Glide request until the image arrives or fails to
        // load.
        safeCardBinding.shimmer.showShimmer(true)
        Glide.with(safeCardBinding.image)
            .load(imageUrl)
            .placeholder(R.drawable.dim_background)
            .error(R.drawable.full_image_placeholder)
            .skipMemoryCache(false)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                    safeCardBinding.shimmer.hideShimmer()
                    // Both listener methods return false, so Glide still puts the loaded image or
                    // the error drawable into the view after the shimmer is hidden.
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    safeCardBinding.shimmer.hideShimmer()
                    return false
                }
            })
            .into(safeCardBinding.image)

        safeCardBinding.root.setOnClickListener { onPromotionCardClick(safeCardBinding, promotion, it) }
    }

    private fun onPromotionCardClick(cardBinding: ItemPromotionBinding, promotion: PromotionAsset, view: View) {
        onCardClicked.accept(Pair(cardBinding.cardView, promotion))
    }

    private fun bindCardSlots(binding: GuidelineGridBinding, consumer: StringConsumer<Pair<Int, ItemPromotionBinding>>) {
        // The five stat views are passed in this fixed order, so each index matches a position in
        // the asset list.
        listOf(binding.statOne, binding.statTwo, binding.statThree, binding.statFour, binding.statFive).forEachIndexed { index, cardBinding ->
            consumer.accept(index to cardBinding)
        }
    }

    private fun bindSectionState(message: String?, binding: GuidelineGridBinding) {
        // A null or blank message hides the status line and shows all five slots; otherwise the
        // message is shown and the slots become INVISIBLE.
        if (message.isNullOrBlank()) {
            binding.titleView.visibility = View.GONE
            bindCardSlots(binding) { showCardSlot(it) }
            return
        }

        binding.titleView.visibility = View.VISIBLE
        binding.titleView.text = message
        bindCardSlots(binding) { hideCardSlot(it) }
    }

    private fun showCardSlot(stateHandle: Pair<Int, ItemPromotionBinding>) {
        stateHandle.second.root.visibility = View.VISIBLE
    }

    private fun hideCardSlot(stateHandle: Pair<Int, ItemPromotionBinding>) {
        stateHandle.second.root.visibility = View.INVISIBLE
    }
}
