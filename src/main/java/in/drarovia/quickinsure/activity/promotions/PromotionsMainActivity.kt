/*
 * Shows promotion categories in a grid, and each category item loads its own promotions through
 * the view model. init enables edge-to-edge drawing, sets up insets and the grid, and then starts
 * the observers. The observers trigger the category fetch, push each new category list into the
 * adapter, and refresh a single item whenever the view model reports that a category's promotions
 * changed. Tapping a category opens PromotionListActivity with the full category list and the
 * chosen one, and tapping a card hands the clicked view and its asset to
 * PromotionsAdapter.openPromotion.
 */
package `in`.drarovia.quickinsure.activity.promotions

import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.R
import android.content.Intent
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.adapters.PromotionsAdapter
import app.adapters.PromotionCategoriesAdapter
import app.binding.CoordinatorListBinding
import dagger.hilt.android.AndroidEntryPoint
import app.util.AppUtils
import app.util3.dpToPx
import `in`.drarovia.quickinsure.v2.models.drawer.promotions.PromotionAsset
import `in`.drarovia.quickinsure.v2.viewmodels.utils.PromotionViewModel
import kotlinx.coroutines.launch
import kotlin.math.max

@AndroidEntryPoint
class PromotionsMainActivity : Hilt_PromotionsMainActivity() {

    private lateinit var binding: CoordinatorListBinding
    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes while the adapter and binding do not.
     */
    private val viewModel: PromotionViewModel by viewModels()

    /* ===================================================
     * Adapter with per-category resources
     * =================================================== */

    private val promotionAdapter =
        PromotionCategoriesAdapter(
            onCategoryClicked = { category ->
                redirectToCategory(category)
            },
            getResourceForCategory = { category ->
                fetchResourceForCategory(category)
            },
            onCardClicked = { actionState->
                PromotionsAdapter.openPromotion(
                    promoAsset = actionState.second as PromotionAsset,
                    heroView = actionState.first as View,
                    mActivity = this
                )
            }
        )

    /**
     * The adapter calls this for each category it binds, so every item gets its promotions
     * straight from the view model rather than from the category list.
     */
    private fun fetchResourceForCategory(category: String) =
        viewModel.getPromotionsForCategory(category)

    /* ===================================================
     * OBSERVERS
     * =================================================== */

    private fun initializeObservers() {

        // Load categories
        viewModel.fetchAndUpdateCategories(null)

        // Observe category list
        viewModel.promotionCategories.observe(this) { categories ->
            promotionAdapter.setPromotions(categories)
        }

        // Resource updates for a specific category
        lifecycleScope.launch {
            // This keeps collecting for as long as lifecycleScope is alive, which means until the
            // activity is destroyed, and each emitted key refreshes only the matching item.
            viewModel.categoriesUpdateFlow.collect { categoryKey ->
                    // Promotions changed, refresh that category's item
                    val index = viewModel.promotionCategories
                        .value
                        .orEmpty()
                        .indexOfFirst { it == categoryKey }
                    // index is -1 when the key is missing from the current list or the list has
                    // not loaded yet. Anything thrown by the notify call is caught here, so the
                    // collector keeps running.
                    try {
                        promotionAdapter.notifyItemChanged(index)
                    }catch (_: Throwable){}
            }
        }
    }
    /* ===================================================
     * WIDGETS
     * =================================================== */
    override fun getToolbarTitle(): String {
        return "PROMOTE YOURSELF"
    }
    override fun getStatusBarColor(): Int {
        return 0
    }
    override fun getNavigationBarColor(): Int {
        return R.color.dark_gray_blue
    }
    private fun initializeWidgets() {

        // Insets are handled in code because edge-to-edge drawing puts content under the system
        // bars and cutouts.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val displayCutout =
                insets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // Each side takes the larger of the system-bar and cutout insets, so content clears
            // both.
            val topInset = max(systemBars.top, displayCutout.top)
            val bottomInset = max(systemBars.bottom, displayCutout.bottom)
            var leftInset = max(systemBars.left, displayCutout.left)
            var rightInset = max(systemBars.right, displayCutout.right)

            // Apply on toolbar
            binding.includedBar.root.setPadding(
                leftInset,
                topInset,
                rightInset,
                binding.includedBar.root.paddingBottom
            )
            // This caps the list's content width so items do not stretch across very wide screens.
            val maxContentWidthDp = 840

            val maxContentWidthPx =
                maxContentWidthDp.dpToPx(resources)

            val screenWidthPx =
                resources.displayMetrics.widthPixels

            // For example, a 2400px screen at density 2 gives a 1680px cap, and with zero side
            // insets this leaves 720, so each side gets 360 extra. A negative result leaves the
            // side padding unchanged.
            val contentPadding =
                screenWidthPx - maxContentWidthPx - (leftInset + rightInset)

            // Center the content when the screen is wider than the max content width
            if (contentPadding >= 0) {
                leftInset += contentPadding / 2
                rightInset += contentPadding / 2
            }
            // Apply on RecyclerView

            binding.list.setPadding(
                leftInset,
                binding.list.paddingTop,
                rightInset,
                bottomInset + 8.dpToPx(resources)
            )

            // The insets are consumed so child views do not apply them again.
            WindowInsetsCompat.CONSUMED
        }

        // The column count comes from resources, so it can vary by configuration, and the same
        // value goes to both the adapter and the layout manager.
        val colCountInt = resources.getInteger(R.integer.rv_cards_col_count_promotions_2)
        promotionAdapter.setColumnCount(colCountInt)
        binding.list.adapter = promotionAdapter
        val colCountForPromotions = GridLayoutManager(this, colCountInt)
        binding.list.layoutManager = colCountForPromotions}

    /* ===================================================
     * NAVIGATION
     * =================================================== */

    private fun redirectToCategory(category: String) {
        // The category list is copied into an ArrayList so the extra can be stored. If the
        // categories have not loaded yet, the extra is null.
        val intent = Intent(this, PromotionListActivity::class.java)
            .putExtra(
                EXTRA_PROMOTION_CATEGORIES,
                viewModel.promotionCategories.value?.let { ArrayList(it) }
            )
            .putExtra(
                EXTRA_SELECTED_PROMOTION_CATEGORY,
                category
            )
        startActivity(intent)
        // This runs after startActivity so the transition applies to the launch that was just
        // made.
        AppUtils.applyOpenTransition(this)
    }


    /* ===================================================
     * LIFECYCLE
     * =================================================== */

    override fun init() {
        enableEdgeToEdge()
        setTransitionAnimations()
        // Widgets are set up before the observers so the adapter and layout manager are attached
        // before any category data arrives.
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        // binding is lateinit and must be assigned here before init's widget setup reads it.
        binding = CoordinatorListBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
