/*
 * Shows the signed-in user's profile: a visiting card, name, code, photo and a milestone list,
 * plus entries that open ProfileActivity on one section. init loads the user, either from a "user"
 * intent extra posted straight into viewModel.userLiveData or by a fetch through
 * getUserProfileDetails; onResume and pull-to-refresh fetch again. One observer of userLiveData
 * drives the refresh spinner, the error message and setUserData, while another reveals the entries
 * named in allowedUserScreens. Whether the activity is embedded beside another one decides which
 * top views, dividers and padding show, checked in initializeWidgets and again on each resume.
 */
package `in`.drarovia.quickinsure.activity

import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import androidx.core.view.WindowCompat
import androidx.window.embedding.ActivityEmbeddingController
import com.bumptech.glide.Glide
import app.util.CompanyTypes
import app.util.InsuranceStatusUtils.getAppIdentifier
import dagger.hilt.android.AndroidEntryPoint
import app.binding.DetailScreenBinding6
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.user.Data
import `in`.drarovia.quickinsure.model.user.LoginResponse
import `in`.drarovia.quickinsure.model.user.User
import `in`.drarovia.quickinsure.v2.viewmodels.user.UserScreensViewModel
import javax.inject.Inject
import app.bankdetails.ProgressItem
import app.bankdetails.renderItems
import resource.Resource
import user.UserProvider
import utils.ShareUtils
import app.util3.booleanToVisibility
import app.util3.dpToPx
import app.util3.nullIfBlank

@AndroidEntryPoint
class ProfileMainActivity : Hilt_ProfileMainActivity() {

    /**
     * Every method here reads this, so initializeBinding must have run before init or onResume.
     */
    private lateinit var binding: DetailScreenBinding6

    @Inject
    lateinit var userProvider: UserProvider

    private val viewModel: UserScreensViewModel by viewModels()

    override fun getNavigationBarColor(): Int
        = if (isAndroidOOrAbove) android.R.color.white else R.color.teal_200

    override fun getToolbarTitle(): String
        = "MY PROFILE"

    protected override fun getStatusBarColor(): Int
        = Color.TRANSPARENT

    fun initializeWidgets() {
        // Only priceLayout is set here; decorateIfEmbedded repeats this check on every resume and
        // also sets dividers and padding.
        if (ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)) {
            binding.priceLayout.visibility = View.GONE
        } else {
            binding.priceLayout.visibility = View.VISIBLE
        }
        // Any failure while asking for dark status-bar icons is swallowed, leaving the default
        // icons.
        runCatching {
            WindowCompat.getInsetsController(window, binding.root).isAppearanceLightStatusBars =
                true
        }
        binding.emptyLayout.setOnClickListener {
            // Each entry opens ProfileActivity with an "option" extra naming the section to show,
            // and the new Intent is assigned to this activity's intent property before launch.
            intent = Intent(this, ProfileActivity::class.java)
            intent.putExtra("option", "personal_details")
            startActivity(intent)
            startFwdAnimation(this)
        }
        binding.headerLayout.setOnClickListener {
            intent = Intent(this, ProfileActivity::class.java)
            intent.putExtra("option", "bank_details")
            startActivity(intent)
            startFwdAnimation(this)
        }
        binding.actionsLayout.setOnClickListener {
            intent = Intent(this, ProfileActivity::class.java)
            intent.putExtra("option", "change_password")
            startActivity(intent)
            startFwdAnimation(this)
        }
        binding.backButton.setOnClickListener {
            // Shares a capture of bottomLayout, saved through ShareUtils; the button shows only
            // when populateVisitingCard shows the card.
            ShareUtils.shareUri(
                this,
                ShareUtils.saveBitmap(this, ShareUtils.captureView(binding.bottomLayout))
            )
        }
        // A pull-to-refresh fetch sends getAppIdentifier, as onResume and handleIntentData
        // do.
        binding.swipeRefresh.setOnRefreshListener {
            viewModel.getUserProfileDetails(
                Data(
                    User(userProvider.userId, getAppIdentifier(this@ProfileMainActivity))
                )
            )
        }
    }

    /**
     * Fetches on every return to the foreground, so coming back from ProfileActivity reloads the
     * profile even when the screen began from an intent extra.
     */
    override fun onResume() {
        super.onResume()
        decorateIfEmbedded()
        viewModel.getUserProfileDetails(
            Data(
                User(
                    userProvider.userId,
                    getAppIdentifier(this@ProfileMainActivity)
                )
            )
        )
    }

    private fun decorateIfEmbedded() {
        // When embedded, hide the top views and drop the top padding
        val paddingLargePx = runCatching { dpToPx(16, resources) }.getOrDefault(48)

        if (ActivityEmbeddingController.getInstance(this).isActivityEmbedded(this)) {
            binding.priceLayout.visibility = View.GONE

            binding.dividerTop.visibility = View.GONE
            binding.dividerBottom.visibility = View.VISIBLE

            // Embedded: no top padding, and the bottom divider replaces the top one; otherwise all
            // four sides are padded.
            binding.contentLayout.setPadding(paddingLargePx, 0, paddingLargePx, paddingLargePx)
        } else {
            binding.priceLayout.visibility = View.VISIBLE

            binding.dividerTop.visibility = View.VISIBLE
            binding.dividerBottom.visibility = View.GONE

            binding.contentLayout.setPadding(
                paddingLargePx,
                paddingLargePx,
                paddingLargePx,
                paddingLargePx
            )
        }
    }

    public override fun init() {
        handleIntentData()     // load the user from the intent or fetch it
        initializeObservers()  // setup observers
        initializeWidgets()    // setup widgets
    }

    override fun initializeBinding() {
        binding = DetailScreenBinding6.inflate(layoutInflater)
        setContentView(binding.root)
    }

    fun handleIntentData() {
        // The typed lookup returns null when the extra is missing or not a User, which falls
        // through to a network fetch.
        val user = IntentCompat.getParcelableExtra(intent, "user", User::class.java)
        if (user != null) {
            // Wrapping the passed user as a SUCCESS response lets the same observer render it with
            // no request.
            viewModel.userLiveData.postValue(Resource.success(LoginResponse(user)))
        } else viewModel.getUserProfileDetails(
            Data(
                User(
                    userProvider.userId,
                    getAppIdentifier(this),
                )
            )
        )
    }

    fun initializeObservers() {
        observeAll(this, viewModel.allowedUserScreens) {
            // Each known name only makes its entry visible; nothing here hides an entry again, and
            // unknown names are ignored.
            for (screen in it) {
                when (screen) {
                    "Personal" -> {
                        binding.emptyLayout.visibility = View.VISIBLE
                    }

                    "Bank Details" -> {
                        binding.headerLayout.visibility = View.VISIBLE
                    }

                    "Change Password" -> {
                        binding.actionsLayout.visibility = View.VISIBLE
                    }
                }
            }
        }
        observeAll(this, viewModel.userLiveData) { res ->
            dismissActivitySpinner()
            when (res.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    binding.swipeRefresh.isRefreshing = false
                    // The response data is stored even when it is null.
                    userProvider.setLoginData(res.data?.data)
                    // user is null when any link of the chain is missing; then the content is
                    // hidden and the message shown instead.
                    val user = res.data?.data?.user?.let { setUserData(it) }
                    binding.scrollView.visibility = booleanToVisibility(user != null)
                    binding.statsPanel.messageText.visibility = booleanToVisibility(user == null)
                }

                Resource.ResourceStatus.ERROR -> {
                    binding.swipeRefresh.isRefreshing = false
                    binding.scrollView.visibility = View.INVISIBLE
                    binding.statsPanel.messageText.visibility = View.VISIBLE
                    binding.statsPanel.messageText.text = res.error?.message
                }

                Resource.ResourceStatus.LOADING -> {
                    // The check leaves a spinner started by a pull gesture alone.
                    if (!binding.swipeRefresh.isRefreshing) {
                        binding.swipeRefresh.isRefreshing = true
                    }
                    binding.scrollView.visibility = View.VISIBLE
                    binding.statsPanel.messageText.visibility = View.GONE
                }

                else -> Unit
            }
        }
    }

    /**
     * Returns the same user so the let chain in the observer yields a non-null value only when
     * rendering ran.
     */
    fun setUserData(user: User): User =
        user.apply {
            populateVisitingCard(this)
            binding.footnoteText.text = name
            binding.titleText.text = pos_code
            // With no URL nothing is loaded and buttonsLayout keeps its prior visibility.
            if (profileImageUrl != null) {
                binding.buttonsLayout.visibility = View.VISIBLE
                Glide.with(this@ProfileMainActivity).load(profileImageUrl)
                    .placeholder(R.drawable.ic_profile_icon_green)
                    .error(R.drawable.ic_profile_pic_placeholder).into(binding.closeImage)
            }
            drawFlags(this)
        }

    private fun drawFlags(user: User) {
        val items = arrayListOf<ProgressItem>()
        with(user.pos_certified_steps_status) {
            for (item in this) {
                // Each entry must hold at least one key; the first key in its iteration order is
                // the step title.
                val title = item.keys.toList()[0]
                val data = item.get(title)
                // Matched ignoring case, so "completed" counts; a missing entry or status, or
                // "PENDING", counts as not done.
                val isCompleted = data?.status?.equals("COMPLETED", ignoreCase = true) ?: false
                val progressItem = ProgressItem(
                    title,
                    isCompleted
                )
                items.add(progressItem)
            }
        }
        // Items go to footerLayout in the order the steps arrived.
        renderItems(
            binding.footerLayout,
            items,
            "Milestones"
        )
    }

    private fun populateVisitingCard(user: User) {
        // The card hides only when pos_code is null or blank and actsAs is not "employee" in any
        // case; for example a blank code with "sep" hides it, a blank code with "Employee" shows
        // it.
        if (user.pos_code.isNullOrBlank() && user.actsAs.equals("employee", true).not()) {
            binding.cardView.visibility = View.GONE
            binding.backButton.visibility = View.GONE
        } else {
            binding.cardView.visibility = View.VISIBLE
            binding.backButton.visibility = View.VISIBLE

            binding.badgeText.text = user.name
            // The alternate number wins unless it is blank.
            binding.captionText.text = user.alternateMobile.nullIfBlank() ?: user.mobile
            binding.valueText.text = user.email

            // A non-blank role always wins; only otherwise does actsAs pick the text, and that
            // match is case-sensitive, so "Employee" falls to the else branch.
            if (user.role.isNullOrBlank().not()) {
                binding.detailText.text = user.role
                binding.subtitleText.visibility = View.GONE
            } else when (user.actsAs) {
                "sep" -> {
                    binding.detailText.text = getString(R.string.available_insurance_partner)
                    binding.subtitleText.visibility = View.VISIBLE
                    binding.subtitleText.setText(R.string.offer_insurance_services)
                }

                "employee" -> {
                    // role is null or blank here, so a missing userRole mapping usually ends in
                    // empty or blank text.
                    binding.detailText.text =
                        CompanyTypes.roleNames().get(user.userRole) ?: user.role ?: ""
                    binding.subtitleText.visibility = View.GONE
                }

                else -> {
                    binding.detailText.setText(R.string.expert_insurance_partner)
                    binding.subtitleText.visibility = View.GONE
                }
            }
        }
    }
}
