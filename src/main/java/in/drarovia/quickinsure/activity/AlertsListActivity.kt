/*
 * Shows the current user's alerts in a staggered card grid with pull-to-refresh, and reloads them
 * each time the screen resumes. onResume and a swipe both call onRefresh, which fetches alerts
 * through the view model and observes the result. While loading, the refresh spinner is on; an
 * error shows its message in place of the list; a success goes to inflateAlertList, which shows
 * either an empty-state message or a new adapter. init also pads the content and list for the
 * system bars and keyboard. binding is lateinit, so initializeBinding must run before init,
 * onStart or onRefresh use it, or they throw.
 */
package `in`.drarovia.quickinsure.activity

import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.adapters.AlertsAdapter
import app.binding.MainBinding
import app.util3.dpToPx
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.models.user.AlertsListResponse
import resource.Resource.ResourceStatus
import kotlin.math.max

class AlertsListActivity : Hilt_AlertsListActivity(), SwipeRefreshLayout.OnRefreshListener {
    lateinit var binding: MainBinding

    /**
     * The empty text is non-null only when there is no response or its data is empty, so this one
     * value picks the branch below. For example, a response with zero alerts shows the message and
     * hides the list.
     */
    private fun inflateAlertList(response: AlertsListResponse?) {
        val emptyText =
            getString(R.string.alerts_empty_text).takeIf { response == null || response.data.isEmpty() }

        binding.apply {
            if (emptyText != null) {
                toolbarBinding.messageText.visibility = View.VISIBLE
                toolbarBinding.messageText.text = emptyText

                // INVISIBLE keeps the list's layout space, while the message uses GONE when
                // hidden.
                recyclerView.visibility = View.INVISIBLE
            } else {
                toolbarBinding.messageText.visibility = View.GONE

                recyclerView.visibility = View.VISIBLE
                // A fresh adapter is built on each successful refresh instead of updating the
                // existing one.
                recyclerView.adapter = AlertsAdapter(response?.data, 1, this@AlertsListActivity)
            }
        }
    }

    private fun initializeWidgets() {
        binding.apply {
            // The column count comes from an integer resource, so it can vary with device
            // configuration through resource qualifiers.
            recyclerView.layoutManager = StaggeredGridLayoutManager(
                resources.getInteger(R.integer.number_of_card_columns),
                StaggeredGridLayoutManager.VERTICAL
            )

            swipeRefreshLayout.setOnRefreshListener(this@AlertsListActivity)
        }
    }

    /**
     * When the version flag is false, deep orange is used instead of a transparent bar.
     */
    override fun getNavigationBarColor(): Int
        = if (isAndroidOOrAbove) android.R.color.transparent else R.color.deep_orange

    override fun getStatusBarColor(): Int
        = if (isAndroidMOrAbove) android.R.color.transparent else R.color.deep_orange

    override fun getToolbarTitle(): String
        = "ALERTS"

    override fun init() {
        // Enable edge-to-edge
        enableEdgeToEdge()

        initializeWidgets()
        // runCatching swallows any exception from the insets setup, so the screen still opens
        // without this padding.
        runCatching {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsetsCompat ->
                val systemBarsInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.systemBars())
                val keyboardInsets = windowInsetsCompat.getInsets(WindowInsetsCompat.Type.ime())

                // Apply padding to the root view
                binding.apply {
                    // Each side takes the larger of the system-bar and keyboard insets. For
                    // example, a 24 px status bar and a 0 px keyboard top give 24 px of top
                    // padding.
                    contentBinding.root.updatePadding(
                        top = max(systemBarsInsets.top, keyboardInsets.top),
                        left = max(systemBarsInsets.left, keyboardInsets.left),
                        right = max(systemBarsInsets.right, keyboardInsets.right)
                    )

                    // Each side gets a 6 dp margin converted with dpToPx plus the inset. If that
                    // margin is 12 px and the navigation bar is 48 px, the bottom padding is 60
                    // px.
                    recyclerView.updatePadding(
                        bottom = (6).dpToPx(resources) +
                                max(systemBarsInsets.bottom, keyboardInsets.bottom),
                        left = (6).dpToPx(resources) +
                                max(systemBarsInsets.left, keyboardInsets.left),
                        right = (6).dpToPx(resources) +
                                max(systemBarsInsets.right, keyboardInsets.right)
                    )
                }

                // Returning CONSUMED stops the insets from reaching child views, so they are not
                // padded a second time.
                WindowInsetsCompat.CONSUMED
            }
        }
        setTransitionAnimations()
    }

    override fun initializeBinding() {
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The user id comes from the GlobalData singleton at the moment of each refresh.
     */
    override fun onRefresh() {
        val observable = userViewModel.fetchAlerts(
            GlobalData.getInstance().userId,
            false
        )

        observeAll(observable) { resource ->
            binding.apply {
                when (resource.status) {
                    ResourceStatus.LOADING -> {
                        // The guard covers a swipe that has already turned the spinner on.
                        if (!swipeRefreshLayout.isRefreshing) {
                            swipeRefreshLayout.isRefreshing = true
                        }
                    }

                    ResourceStatus.ERROR -> {
                        swipeRefreshLayout.isRefreshing = false
                        recyclerView.visibility = View.INVISIBLE
                        toolbarBinding.messageText.apply {
                            visibility = View.VISIBLE
                            text = resource.error?.message
                        }
                        // Detaching after a final ERROR or SUCCESS stops observers from piling up.
                        // Each resume or swipe calls onRefresh, which attaches a new one.
                        observable.removeObservers(this@AlertsListActivity)
                    }

                    ResourceStatus.SUCCESS -> {
                        swipeRefreshLayout.isRefreshing = false
                        // The cast is nullable, so null data leads to the empty-state text.
                        inflateAlertList(resource.data as AlertsListResponse?)
                        observable.removeObservers(this@AlertsListActivity)
                    }

                    else -> {
                        // no-op
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Refreshing on every resume means returning to this screen reloads the alerts.
        onRefresh()
    }

    override fun onStart() {
        super.onStart()

        // A failure to set light system-bar icons is ignored, and the activity carries on.
        runCatching {
            // Control system bar icon colors
            WindowCompat.getInsetsController(window, binding.root).apply {
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
            }
        }
    }
}
