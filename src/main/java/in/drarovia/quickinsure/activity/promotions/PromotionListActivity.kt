/*
 * Shows a paged list of promotions that can be filtered by a horizontal row of category chips,
 * laid out edge to edge and centred on wide screens. The launching intent's category list and
 * preselected category go to the view model. The view model's category LiveData fills the chip
 * adapter, its selected-category LiveData syncs the chip selection and refreshes paging, and its
 * pager flow feeds the promotions adapter. A chip change goes back to the view model through
 * setPromotionCategory, closing the loop. The binding must already be inflated when init runs,
 * because initializeWidgets reads its views.
 */
package `in`.drarovia.quickinsure.activity.promotions

import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PromotionsAdapter
import app.choice.ChipChoiceAdapter
import app.binding.RefreshListBinding2
import dagger.hilt.android.AndroidEntryPoint
import app.util3.dpToPx
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.v2.viewmodels.utils.PromotionViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PromotionListActivity : Hilt_PromotionListActivity() {

    private lateinit var binding: RefreshListBinding2

    private val viewModel: PromotionViewModel by viewModels()

    /**
     * The lambda reaches viewModel only when a chip changes, so the lazy view model is not touched
     * while the activity is being constructed.
     */
    private val categoriesAdapter =
        ChipChoiceAdapter(stringConverter = { it.toString() },
            onCheckChanged = { viewModel.setPromotionCategory(it.toString()) })

    /**
     * Each tap delivers a pair, whose second and then first element are passed to openPromotion
     * along with this activity.
     */
    private val promotionsAdapter = PromotionsAdapter.PromotionDiffAdapter { pair ->
        PromotionsAdapter.openPromotion(pair.second, pair.first, this)
    }

    override fun getToolbarTitle(): String {
        return "PROMOTIONS"
    }

    override fun init() {
        // Edge-to-edge has to be on before the insets listener in initializeWidgets, which pads
        // the views by hand instead of relying on system padding.
        enableEdgeToEdge()
        handleIntentData()
        initializeWidgets()
        initializeObservers()
        setTransitionAnimations()
    }

    override fun initializeBinding() {
        binding = RefreshListBinding2.inflate(layoutInflater)
        setContentView(binding.rootView)
    }

    override fun getNavigationBarColor(): Int {
        return R.color.dark_grey3
    }

    private fun handleIntentData(){
        viewModel.setPromotionCategories(
            intent.getStringArrayListExtra(EXTRA_PROMOTION_CATEGORIES),
            intent.getStringExtra(EXTRA_SELECTED_PROMOTION_CATEGORY))
    }

    private fun initializeObservers(){
        viewModel.promotionCategories.observe(this) {
            categoriesAdapter.setItems(it)
        }

        // The select call is skipped when the chip already matches, as when the change started
        // from the chip itself. Each new category then refreshes the pager so the list reloads
        // under the new filter.
        viewModel.selectedCategory.observe(this) {
            if(categoriesAdapter.selectedItem != it){
                categoriesAdapter.select(it)
            }
            promotionsAdapter.refresh()
        }

        // collectLatest cancels a submitData that is still pending once a newer PagingData
        // arrives.
        this@PromotionListActivity.lifecycleScope.launch {
            viewModel.promotionsPager.collectLatest { pagingData ->
                promotionsAdapter.submitData(pagingData)
            }
        }

    }

    override fun getStatusBarColor(): Int {
        return 0
    }

    /** Initialize adapters, layout managers and listeners. */
    private fun initializeWidgets() {

        // Set full-screen padding for systembar icons to not overlap with edges.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootView) { _, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val displayCutoutInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())

            // Each side uses the larger of the system-bar and display-cutout inset, so content
            // clears both.
            val leftInset = statusBarInsets.left.coerceAtLeast(displayCutoutInsets.left)
            val topInset = statusBarInsets.top.coerceAtLeast(displayCutoutInsets.top)
            val rightInset = statusBarInsets.right.coerceAtLeast(displayCutoutInsets.right)
            val bottomInset = statusBarInsets.bottom.coerceAtLeast(displayCutoutInsets.bottom)
            val maxWidthPx = dpToPx(872, resources)
            val additionalPadding = dpToPx(8, resources) // margin to extend sides

            // Apply padding to footerSection.root
            binding.footerSection.root.setPadding(leftInset,
                topInset,
                rightInset,
                binding.footerSection.root.paddingBottom
            )
            // Calculate padding to center the lists within the maximum width
            val screenWidthPx = resources.displayMetrics.widthPixels
            val adjustedRightInset: Int
            val adjustedLeftInset: Int
            // Example with 2 px per dp and no side insets: 872 dp is 1744 px. A 2400 px screen
            // leaves 656 px, giving 328 px of padding on each side. A narrower screen keeps the
            // raw insets.
            if (screenWidthPx >= dpToPx(872, resources) + leftInset + rightInset) {
                // Screen is wide enough, calculate equal padding for both sides
                val availableSpace = screenWidthPx - maxWidthPx
                val horizontalPadding = (availableSpace - leftInset - rightInset) / 2
                adjustedLeftInset = leftInset + horizontalPadding
                adjustedRightInset = rightInset + horizontalPadding
            } else {
                // Screen is not wide enough, use existing insets
                adjustedLeftInset = leftInset
                adjustedRightInset = rightInset
            }

            // Apply calculated padding to both lists
            binding.topList.setPadding(adjustedLeftInset + additionalPadding, // move categoriesRecyclerView more to right
                binding.topList.paddingTop,
                adjustedRightInset + additionalPadding, // move categoriesRecyclerView more to left
                binding.topList.paddingBottom
            )
            binding.itemList.setPadding(adjustedLeftInset + additionalPadding, // move promotionsRecyclerView more to right
                binding.itemList.paddingTop,
                adjustedRightInset + additionalPadding, // move promotionsRecyclerView more to left
                bottomInset + additionalPadding
            )

            // The insets are consumed here, so child views do not apply them a second time.
            WindowInsetsCompat.CONSUMED
        }

        // promotion categories
        binding.topList.adapter = categoriesAdapter
        binding.topList.layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        val gridLayoutManager =
            GridLayoutManager(this, binding.itemList.resources.getInteger(R.integer.single_col))
        // Every item takes one span, so each row holds as many items as the single_col span count.
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }
        binding.itemList.layoutManager = gridLayoutManager
        // The load-state footer's error callback shows a non-blank message in the header and hides
        // the header text when the message is null or blank.
        binding.itemList.adapter = promotionsAdapter.withLoadStateFooter(
                footer = PromotionsAdapter.PromotionLoadStateAdapter(onError = {
                    if(it.isNullOrBlank()){
                        binding.headerSection.messageText.visibility = View.GONE
                    }else{
                        binding.headerSection.messageText.visibility = View.VISIBLE
                        binding.headerSection.messageText.text = it
                    }
                })
            )

        binding.refreshLayout.setOnRefreshListener {
            promotionsAdapter.refresh()
            // The spinner is cleared at once rather than when the reload finishes; load progress
            // is shown by the footer instead.
            binding.refreshLayout.isRefreshing = false
        }


    }

}
