/*
 * Shows a searchable, category-filtered staggered grid of paged knowledge-center slides and lets
 * the user open or share one. The category radio group and the debounced search box both write a
 * (category, search text) pair into viewModel.queryParams. The observer on that pair turns on the
 * refresh spinner and refreshes the paging adapter. Paging data from pagingSlides is collected in
 * lifecycleScope and submitted to the same adapter. Sharing fills a preview layout, waits for its
 * image, captures part of it as a bitmap and hands that to ShareUtils.
 */
package `in`.drarovia.quickinsure.activity.kcenter

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.FilterListBinding2
import app.binding.ScrollDetailBinding
import app.events.ActivitySpinnerHost
import app.kcenter.ui.SlideClickListener
import app.kcenter.ui.SlideDiffAdapter
import utils.ShareUtils
import app.util3.convertDateFormat
import app.util.AnalyticsEvents
import app.util.InsuranceStatusUtils
import app.util.Logger
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.kcenter.KCenterSlide
import `in`.drarovia.quickinsure.v2.viewmodels.utils.KCenterViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class KCenterIndustrialActivity : BaseToolbarActivity(), RadioGroup.OnCheckedChangeListener, SlideClickListener {

    val viewModel: KCenterViewModel by viewModels()
    lateinit var binding: FilterListBinding2
    val adapter = SlideDiffAdapter(this)

    /**
     * The id is text.hashCode(), and onCheckedChanged finds the checked button by that id. The tag
     * is dataKey or, when that is null, the label itself, and the tag becomes the category sent to
     * the view model. For example, "All" is created with dataKey "", so selecting it sends an
     * empty category.
     */
    private fun createRadioButton(text: String, dataKey: String? = null, selected: Boolean = false) {
        val radioButton = RadioButton(this, null, 0, R.style.SmallButtonStyle)
        radioButton.id = text.hashCode()
        radioButton.tag = dataKey ?: text
        radioButton.text = text
        radioButton.isClickable = true
        radioButton.isEnabled = true
        radioButton.isChecked = selected
        binding.radioGroup.addView(radioButton)

        // Add spacing after the radio button
        binding.radioGroup.addView(View(this).apply {
            layoutParams = LinearLayout.LayoutParams(
                resources.getDimension(R.dimen.pill_divider_spacing).toInt(),
                0
            )
        })
    }

    /**
     * loadData(intent) runs first so view-model state from the intent is in place. fetchCategories
     * only starts the request, and the result reaches the screen through the categories observer.
     * Widgets and observers both use binding, so it must already be inflated.
     */
    override fun init() {
        viewModel.loadData(intent)
        viewModel.fetchCategories()
        initializeWidgets()
        initializeObservers()
        decorateWindow()
    }

    private fun decorateWindow() {
        // runCatching drops any failure here, so the screen still opens with the default window
        // fitting.
        runCatching {
            WindowCompat.getInsetsController(window, binding.root)  .apply {
                isAppearanceLightStatusBars = true
            }
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // The decor no longer fits system windows, so padding is added by hand. The footer
            // gets the status-bar top inset, and the list gets the bottom inset plus 20 px (a 48
            // px inset gives 68). CONSUMED stops the insets from reaching child views.
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
                val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                binding.includeFooter.root.setPadding(0, systemInsets.top, 0, 0)
                binding.recyclerView.setPadding(
                    binding.recyclerView.paddingLeft, binding.recyclerView.paddingTop,
                    binding.recyclerView.paddingRight, systemInsets.bottom + 20)
                WindowInsetsCompat.CONSUMED
            }
        }
    }

    private fun initializeObservers() {
        // Each categories emission rebuilds the whole radio group, and each error message replaces
        // the list with the message text.
        observeAll(viewModel.categories) { populateCategoryList() }
        observeAll(viewModel.errorMessage) { postError(it!!) }
        // Every new query pair restarts paging through adapter.refresh(). The spinner is shown
        // here and cleared by the load-state listener below.
        observeAll(viewModel.queryParams) {
            binding.refreshLayout.isRefreshing = true
            adapter.refresh()
        }

        // Only the refresh state is checked, so append loads at the end of the list never touch
        // the spinner.
        adapter.addLoadStateListener { loadStates ->
            if (loadStates.refresh !is LoadState.Loading) binding.refreshLayout.isRefreshing = false
        }
        lifecycleScope.launch {
            // collectLatest cancels a submitData still running when newer PagingData arrives.
            viewModel.pagingSlides.collectLatest { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    private fun initializeWidgets() {

        binding.refreshLayout.setOnRefreshListener {
            adapter.refresh()
        }

        // The column count comes from resources, so it can differ per configuration.
        val columns = resources.getInteger(R.integer.grid_columns)
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(columns, StaggeredGridLayoutManager.VERTICAL)
        binding.recyclerView.adapter = adapter

        binding.searchBar.addTextChangedListener(object : TextWatcher {
            // This is a debounce. Each keystroke removes the pending runnable and posts a new one
            // 300 ms later, so only text that stays unchanged for 300 ms reaches queryParams. The
            // current category is kept, or "" if none is set yet. If the view has no handler,
            // nothing is posted.
            private var pendingQuery: Runnable? = null
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                pendingQuery?.let { binding.searchBar.handler?.removeCallbacks(it) }
                val queryTask = Runnable {
                    viewModel.queryParams.value = Pair(viewModel.queryParams.value?.first ?: "", binding.searchBar.text.toString())
                }
                pendingQuery = queryTask
                binding.searchBar.handler?.postDelayed(queryTask, 300)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        // The keyboard action sends the query at once instead of waiting for the debounce.
        // Returning true consumes the action.
        binding.searchBar.setOnEditorActionListener { textView, i, keyEvent ->
            InsuranceStatusUtils.hideKeyboard(this)
            viewModel.queryParams.value = Pair(viewModel.queryParams.value?.first ?: "", binding.searchBar.text.toString())
            true
        }

    }

    private fun populateCategoryList() {
        binding.radioGroup.run {
            // An empty listener is set while rebuilding, because adding the pre-checked "All"
            // button makes the group report a checked id. Attaching the activity only after all
            // buttons are added keeps that from pushing a query.
            removeAllViews()
            setOnCheckedChangeListener { group, checkedId ->
            }
            createRadioButton("All", "", true)
            viewModel.categories.value?.forEach { data ->
                createRadioButton(data)
            }
            setOnCheckedChangeListener(this@KCenterIndustrialActivity)
        }
    }

    /**
     * An error hides the list and shows the message in the header. Nothing in this screen makes
     * the list visible again afterwards.
     */
    private fun postError(it: String) {
        binding.refreshLayout.isRefreshing = false
        binding.includeHeader.messageText.run {
            visibility = View.VISIBLE
            text = it
        }
        binding.recyclerView.visibility = View.GONE
    }

    override fun initializeBinding() {
        binding = FilterListBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun getToolbarTitle() = "INDUSTRIAL UPDATES"
    /**
     * The navigation bar is transparent on O and above so content can draw under it, matching the
     * edge-to-edge insets handling.
     */
    override fun getNavigationBarColor() = if (isAndroidOOrAbove) android.R.color.transparent else R.color.back_white
    override fun getStatusBarColor() = 0

    override fun onShareButtonClicked(slide: KCenterSlide) {
        val sharePreview = binding.sharePreview
        shareSlide(this, this, sharePreview, slide)
    }

    override fun onCardClicked(slide: KCenterSlide) {
        val intent = Intent(this, KCenterCategoryListActivityV2::class.java)
        // The selection is stored before saveData(intent), so whatever saveData copies from the
        // view model into the intent includes this slide.
        viewModel.selectedSlideId = slide.slide_ref_id
        viewModel.selectedSlide = slide
        viewModel.saveData(intent)
        startActivity(intent)
        startFwdAnimation(this)
    }

    /**
     * The checked button's tag becomes the category, and the current search text is kept. If no
     * child has checkedId, the let block is skipped and the query does not change.
     */
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        Logger.error("checkedId $checkedId")
        group?.findViewById<RadioButton>(checkedId)?.tag?.let {
            viewModel.queryParams.value = Pair(it.toString(), binding.searchBar.text.toString())
        }
    }

    override fun onResume() {
        super.onResume()
        // The selection is cleared when this screen is shown again, so a slide picked earlier does
        // not carry over to the next open.
        viewModel.selectedSlide = null
        viewModel.selectedSlideId = null
    }

    companion object {
        /**
         * Sharing depends only on the loader, the activity and a preview binding passed in, so any
         * screen with these can call it.
         */
        fun shareSlide(
            loader: ActivitySpinnerHost,
            activity: AppCompatActivity,
            binding: ScrollDetailBinding,
            item: KCenterSlide
        ) {
            AnalyticsEvents.logShare(Firebase.analytics, AnalyticsEvents.CONTENT_TYPE_KNOWLEDGE_CENTER_SLIDE,
                item.slide?.title, null)
            binding.descriptionText.text = item.slide?.title ?: ""
            loader.showActivitySpinner()
            // Only the part before "T" is used, reformatted from yyyy-MM-dd to dd-MMM-yyyy. When
            // there is no date, the title is made INVISIBLE, so it still takes its space.
            val date = item.sent_at?.split("T")?.get(0)?.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy")
            if(date != null) {
                binding.titleText.text = date
                binding.titleText.visibility = View.VISIBLE
            }
            else binding.titleText.visibility = View.INVISIBLE
            // The description section is hidden when it only repeats the title or is blank.
            if (item.slide.title == item.slide.description || item.slide.description.isNullOrBlank()) {
                binding.firstSection.visibility = View.GONE
                binding.subtitleText.visibility = View.GONE
            } else {
                binding.firstSection.visibility = View.VISIBLE
                binding.subtitleText.visibility = View.VISIBLE
            }
            binding.subtitleText.text = item.slide?.description ?: ""
            // The preview must be visible to be laid out and captured, and it is hidden again
            // after sharing or on failure.
            binding.root.visibility = View.VISIBLE
            val imageUrl = item.slide.image_url?.trim()
            Glide.with(binding.root.context)
                .load(imageUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // On failure the spinner is dismissed and the preview hidden. Returning
                        // false lets Glide go on with its usual failure handling on the target.
                        loader.dismissActivitySpinner()
                        binding.root.visibility = View.INVISIBLE
                        Snackbar.make(binding.root, "Failed to share slide", Snackbar.LENGTH_SHORT).show()
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        binding.iconImage.setImageDrawable(resource)
                        activity.lifecycleScope.launch {
                            // Capture the view and save the bitmap
                            // The capture waits 500 ms after the drawable is set before it
                            // reads the view.
                            delay(500)
                            // The capture reads the view on the main thread, the file is written
                            // on IO, and the share intent is started back on Main.
                            val bitmap = ShareUtils.captureView(binding.secondSection)
                            val imageUri = withContext(Dispatchers.IO) {
                                ShareUtils.saveBitmap(activity, bitmap)
                            }
                            withContext(Dispatchers.Main) {
                                // A non-blank web link with a video gives two lines, link and
                                // video. A web link alone gives "title: link". No web link shares
                                // the image only, even if a video URL exists.
                                if (!item.slide.web_url?.web_link.isNullOrBlank()) {
                                    if (!item.slide?.youtubeUrl.isNullOrBlank()) {
                                        val text =
                                            "${item.slide.web_url?.title}: ${item.slide.web_url?.web_link}\n" +
                                                    "Video Link: ${item.slide.youtubeUrl}"
                                        ShareUtils.shareImageWithText(
                                            activity, imageUri, text
                                        )
                                    } else {
                                        val text = item.slide.web_url?.title + ": " + item.slide.web_url?.web_link
                                        ShareUtils.shareImageWithText(activity, imageUri, text)
                                    }
                                } else ShareUtils.shareImage(activity, imageUri)
                                // The preview is hidden and the spinner dismissed only after the
                                // share call is made.
                                binding.root.visibility = View.INVISIBLE
                                loader.dismissActivitySpinner()
                            }
                        }
                        // Returning true tells Glide the resource was handled, since the drawable
                        // was already set on iconImage. Loaded into the view, both callbacks run on
                        // the main thread.
                        return true
                    }
                })
                .into(binding.iconImage)
        }
    }

}
