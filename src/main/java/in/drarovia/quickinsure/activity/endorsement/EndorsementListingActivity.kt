/*
 * Shows endorsements on a two-page ViewPager kept in step with a radio-group tab bar, and asks for
 * a rating before an unrated endorsement's document downloads. initializeBinding must run before
 * init, since init reads the lateinit binding. Download requests arrive through
 * onDownloadEndorsement. An unrated one opens a RatingDialog, whose answer either downloads at
 * once or posts the rating through EndorsementRatingViewModel and then downloads once that call
 * ends, whether it succeeded or failed.
 */
package `in`.drarovia.quickinsure.activity.endorsement

import app.adapters.InsurancePagerAdapter
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import callbacks.TodoCallbacks
import app.binding.TabbedPagerBinding
import app.dialogs.RatingDialog
import app.download.DownloadController
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.viewmodels.endorsements.EndorsementRatingViewModel
import resource.Resource
import app.util3.nullIfBlank

class EndorsementListingActivity : BaseToolbarActivity(), TodoCallbacks {
    lateinit var binding: TabbedPagerBinding

    private val ratingViewModel: EndorsementRatingViewModel by viewModels()

    private var downloadHelper = DownloadController(this)

    override fun init() {
        setupProfileTabs()
    }

    private fun setupProfileTabs() {
        binding.viewPager.adapter = InsurancePagerAdapter(this, supportFragmentManager)
        // Keeps one page on each side of the current one alive, so with two pages both fragments
        // are retained while swiping.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) = Unit

            override fun onPageSelected(position: Int) {
                // Pages map to radios crosswise: page 0 checks secondRadio and page 1 checks
                // firstRadio, and the tab listener below applies the same mapping back.
                when (position) {
                    0 -> binding.tabGroup.check(binding.secondRadio.id)
                    1 -> binding.tabGroup.check(binding.firstRadio.id)
                }
            }

            override fun onPageScrollStateChanged(state: Int) = Unit
        })

        // Any checked id other than firstRadio selects page 0, so checking secondRadio moves the
        // pager to page 0, matching onPageSelected.
        binding.tabGroup.setOnCheckedChangeListener { _, checkedId ->
            val position = if (checkedId == binding.firstRadio.id) {
                1
            } else {
                0
            }
            binding.viewPager.setCurrentItem(position, true)
        }
    }

    override fun initializeBinding() {
        binding = TabbedPagerBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
    }

    override fun getStatusBarColor() = 0

    override fun getToolbarTitle() = "ENDORSEMENTS"
    /**
     * Only the toolbar home button is handled, and every other item returns false without reaching
     * the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finishWithBackAnimation()
            return true
        }
        return false
    }

    override fun onDownloadEndorsement(
        endorsementId: String?,
        rating: Int?,
        documentUrl: String?,
        type: Int,
        callback: Runnable?
    ) {
        // Without an id or a URL nothing happens: there is no rating prompt and no download.
        if (endorsementId == null || documentUrl == null) {
            return
        }
        // Unrated endorsements ask for a rating before the download starts
        if (rating == null || rating == 0) {
            requestEndorsementRating(
                endorsementId,
                documentUrl,
                type,
                callback
            )
        } else {
            downloadHelper.download(
                documentName = endorsementId,
                documentType = "ENDORSEMENT_DOCUMENT",
                url = documentUrl
            )
        }
    }

    private fun rateEndorsement(
        endorsementId: String,
        rating: Int,
        remarks: String?,
        type: Int,
        documentUrl: String
    ) {
        val liveData =
            ratingViewModel.rateEndorsement(
                endorsementId = endorsementId,
                stars = rating,
                comment = remarks,
                type = type
            )
        liveData.observe(this@EndorsementListingActivity) { resource ->
            when (resource.status) {
                Resource.ResourceStatus.SUCCESS, Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    // The message falls back in this order: the response data's message, then the
                    // error message if it is not blank, then the unable_to_rate string.
                    showSnackBar(
                        binding.rootView,
                        (resource.data as CommonResponseV2?)?.data?.message
                            ?: resource.error?.message.nullIfBlank() ?: getString(
                            R.string.unable_to_rate
                        )
                    )
                    // The submitted rating is nonzero, so this call skips the rating branch and
                    // downloads. The null callback keeps the callback from running a second time.
                    onDownloadEndorsement(endorsementId, rating, documentUrl, type, null)
                }

                Resource.ResourceStatus.LOADING -> {
                    showActivitySpinner()
                }
                else -> Unit
            }
        }
    }

    private fun requestEndorsementRating(
        endorsementId: String,
        documentUrl: String,
        type: Int,
        callback: Runnable?
    ) {
        // Removes any dialog already shown under this tag, so that at most one rating prompt is
        // open.
        supportFragmentManager.findFragmentByTag("endorsement_rating_dialog")?.let { frag ->
            if (frag is RatingDialog) {
                frag.dismiss()
            }
            supportFragmentManager.beginTransaction().remove(frag).commit()
        }
        val dialog = RatingDialog { rating, remarks ->
            runCatching {
                callback?.run()
            }
            // A rating of 0 skips rating and downloads right away
            if (rating == 0) {
                // Passing -1 instead of 0 keeps the rating check from reopening the dialog and
                // sends the call straight to the download branch.
                onDownloadEndorsement(endorsementId, -1, documentUrl, type, callback)
                return@RatingDialog
            }
            rateEndorsement(endorsementId, rating, remarks.nullIfBlank(), type, documentUrl)
        }
        dialog.show(supportFragmentManager, "endorsement_rating_dialog")
    }
}
