/*
 * Shows a card with two optional document buttons for the current user's reward program, and
 * downloads a document when its button is tapped. onCreate inflates the layout and requests reward
 * details only when a network is available. It then lays the content out edge to edge and, on
 * Android 12 or later, rounds the card to the corner radius read from the root view. It also wires
 * tap-outside and back-gesture dismissal. The observer in getRewardDetails shows each button only
 * when its URL is present and non-empty, and both buttons pass their URL to the same download
 * controller.
 */
package `in`.drarovia.quickinsure.activity

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.binding.CardGridBinding
import app.download.DownloadController
import app.util.AppUtils
import app.util.NetworkChecker
import app.util3.dpToPx
import extensions.getCornerRadius
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.v2.models.drawer.reward_history.RewardPointResponseV2
import resource.Resource
import resource.Resource.ResourceStatus

class RewardProgramActivity : Hilt_RewardProgramActivity() {
    /**
     * Created with the activity at construction and shared by both buttons' click handlers.
     */
    private val downloadDelegate = DownloadController(this)
    private lateinit var binding: CardGridBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CardGridBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // When offline nothing is fetched, so neither button gets a click handler or a visibility
        // change from the response.
        if (NetworkChecker.isNetworkAvailable(this)) {
            getRewardDetails()
        }

        // Any throwable from inset or corner setup is swallowed, so the dismissal wiring below
        // still runs.
        try {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                val minPadding = dpToPx(16, resources)
                // Bottom padding is the larger of 16dp and the system bar inset. At a density of
                // 2, minPadding is 32px, so an inset of 0 gives 32px and an inset of 96px gives
                // 96px.
                val bottomPadding = if (minPadding > systemBars.bottom) minPadding else systemBars.bottom
                v.setPadding(0, systemBars.top, 0, bottomPadding)
                // Consuming the insets stops child views from applying them a second time.
                WindowInsetsCompat.CONSUMED
            }
            // The corner radius is read once the root view is attached
            val root = binding.root
            // The corner radius is read only while the root view is attached, so it is applied now
            // or deferred to the first attach.
            if (root.isAttachedToWindow) {
                try {
                    // Skips the work if the activity is already closing, so views of a finishing
                    // activity are not changed.
                    if (AppUtils.isAndroid12OrLater() && !isFinishing && !isDestroyed) {
                        val radius = root.getCornerRadius()
                        val dpPadding = dpToPx(16, resources)
                        // Rounding is applied only when the radius is larger than 16dp; smaller
                        // radii leave the card's shape unchanged.
                        if (radius > dpPadding) {
                            val shapeModel = ShapeAppearanceModel.builder()
                                .setAllCorners(CornerFamily.ROUNDED, radius.toFloat())
                                .build()
                            binding.mainCard.shapeAppearanceModel = shapeModel
                            // Division binds first, so this is radius minus 8dp. With radius 80px
                            // and dpPadding 32px the result is 80 - 16 = 64px. That value is used
                            // for the header padding and the second button's end margin.
                            val newPadding = radius - dpPadding / 2
                            binding.headerSection.setPadding(newPadding, newPadding, newPadding, newPadding)
                            (binding.secondButton.layoutParams as? LinearLayout.LayoutParams)?.setMargins(0, 0, newPadding, 0)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                root.addOnAttachStateChangeListener(object : android.view.View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: android.view.View) {
                        // Removed first so the rounding runs only once, even if the view is
                        // attached again later.
                        root.removeOnAttachStateChangeListener(this)
                        try {
                            if (AppUtils.isAndroid12OrLater() && !isFinishing && !isDestroyed) {
                                val radius = root.getCornerRadius()
                                val dpPadding = dpToPx(16, resources)
                                if (radius > dpPadding) {
                                    val shapeModel = ShapeAppearanceModel.builder()
                                        .setAllCorners(CornerFamily.ROUNDED, radius.toFloat())
                                        .build()
                                    binding.mainCard.shapeAppearanceModel = shapeModel
                                    val newPadding = radius - dpPadding / 2
                                    binding.headerSection.setPadding(newPadding, newPadding, newPadding, newPadding)
                                    (binding.secondButton.layoutParams as? LinearLayout.LayoutParams)?.setMargins(0, 0, newPadding, 0)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onViewDetachedFromWindow(v: android.view.View) {
                    }
                })
            }
        } catch (e: Throwable) {
        }

        // Tapping the area around the card closes the screen.
        binding.frameContainer.setOnClickListener {
            executeBackPressed()
        }

        // The gesture callback is given the card and a 720dp value, and it closes the screen
        // through the same path as a tap outside.
        BaseBottomSheetDialogFragment.BackGestureCallback(
            binding.mainCard, dpToPx(720, resources)
        ) {
            executeBackPressed()
        }
    }

    /**
     * Transparent bars let the edge-to-edge layout draw behind them.
     */
    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun getNavigationBarColor(): Int {
        return android.R.color.transparent
    }

    private fun executeBackPressed() {
        // The activity is finished before the back transition is applied.
        finish()
        AppUtils.applyBackTransition(this)
    }

    private fun getRewardDetails() {
        val userViewModel = userViewModel
        // Observed with this activity as lifecycle owner, for the user id held by GlobalData.
        userViewModel.getRewardPointsDetail(GlobalData.getInstance().userId).observe(this
        ) { userResource: Resource<RewardPointResponseV2> ->
            when (userResource.status) {
                ResourceStatus.SUCCESS -> {
                    // A success without data leaves both buttons as they are.
                    if (userResource.data == null) {
                        return@observe
                    }
                    val tncUrl =
                        userResource.data.data.terms_and_conditions_url
                    // A null or empty terms URL hides the second button; otherwise the button
                    // downloads that URL.
                    if (tncUrl != null) {
                        if (tncUrl.isNotEmpty()) {
                            binding.secondButton.visibility = View.VISIBLE
                            binding.secondButton.setOnClickListener {
                                downloadDelegate.download(
                                    null,
                                    null,
                                    tncUrl
                                )
                            }
                        } else {
                            binding.secondButton.visibility = View.GONE
                        }
                    } else {
                        binding.secondButton.visibility = View.GONE
                    }
                    val brochureUrl = userResource.data.data.brochure_url
                    // The brochure button follows the same rule as the terms button: hidden for a
                    // null or empty URL, otherwise shown with a download handler.
                    if (brochureUrl == null || brochureUrl.isEmpty()) {
                        binding.firstButton.visibility = View.GONE
                    } else {
                        binding.firstButton.visibility = View.VISIBLE
                        binding.firstButton.setOnClickListener {
                            downloadDelegate.download(
                                null,
                                null,
                                brochureUrl
                            )
                        }
                    }
                }

                // On error both buttons are hidden; any other status, such as loading, changes
                // nothing.
                ResourceStatus.ERROR -> {
                    binding.secondButton.visibility = View.GONE
                    binding.firstButton.visibility = View.GONE
                    Log.d("TAG", "Response : Failure " + userResource.error.error)
                }

                else -> {}
            }
        }
    }
}
