/*
 * Shows travel quotation details in a pager whose pages are kept in step with a rewards/excess
 * radio group in the header. init restores the view model from the launch extras, then wires the
 * listeners and finds the pager view, then builds the pager. That order matters, because the pager
 * setup needs both the restored data and the found view. A header switch sets a rewards-shown
 * flag, the share button fetches and downloads a quotation file, and the action button passes the
 * state on to the contact details screen.
 */
package `in`.drarovia.quickinsure.fragment.travel.activities

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.RadioGroup
import androidx.activity.viewModels
import androidx.viewpager.widget.ViewPager
import app.binding.AppBarBinding
import app.binding.ButtonIncludesBinding
import app.download.DownloadController
import app.util3.applyCardElevation
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationContactDetailsActivity
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import resource.Resource
import travel.TravelPagerAdapter
import travel.viewmodel.TravelInsuranceViewModel

class TravelQuotesAdditionalDetailsActivity : BaseToolbarActivity() {

    /** Pager switched through [rewardsGroup] */
    private lateinit var mViewPagerHealthDetailsScreen: ViewPager

    /** Adapter populating the pages in [mViewPagerHealthDetailsScreen] */
    private lateinit var adapter: TravelPagerAdapter

    lateinit var binding: ButtonIncludesBinding

    /** Travel related view model and data holder */
    val travelViewModel: TravelInsuranceViewModel by viewModels()

    /**
     * Resolved on first access from the header binding, so it must not be read before
     * initializeBinding has set binding.
     */
    val rewardsGroup: RadioGroup? by lazy {
        binding.includedHeader.rewardsGroup
    }

    private val shareHelper = DownloadController(this)

    override fun getToolbarTitle(): String {
        return getString(R.string.hint_title_insurance_details)
    }

    override fun init() {
        useZeroElevationAppBar()
        travelViewModel.restoreState(intent.extras)
        setUpViewListener()
        setUpViewPager()
    }

    override fun initializeBinding() {
        binding = ButtonIncludesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onResume() {
        super.onResume()
        // Clears the rewards flag each time the screen comes back. Unchecking the switch also
        // fires its listener, when one was set, and that listener writes false again.
        travelViewModel.isRewardShown.value = false
        binding.includedHeader.showRewards.isChecked = false
    }

    private fun setUpViewPager() {

        val fragmentManager = supportFragmentManager
        // These non-null assertions throw if restoreState found no plan, quotation or vendor data
        // in the launch extras.
        val planResponse = travelViewModel.planResponse!!
        val viewQuotation = travelViewModel.viewQuotation!!
        val vendorDataResponse = travelViewModel.vendorDataResponse!!
        adapter =
            TravelPagerAdapter(fragmentManager, planResponse, viewQuotation, vendorDataResponse)
        mViewPagerHealthDetailsScreen.adapter = adapter

        // With a limit of two, pages up to two positions away from the visible one stay created,
        // so both pages handled below are kept alive.
        mViewPagerHealthDetailsScreen.offscreenPageLimit = 2
        // Keep the radio selection in step with the visible page
        mViewPagerHealthDetailsScreen.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> rewardsGroup?.check(R.id.rewards)
                    1 -> rewardsGroup?.check(R.id.excess)
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })

        // Checking a button moves the pager and raises the chosen card through applyCardElevation.
        // When the move came from a swipe, the page listener has already checked that button, and
        // RadioGroup does not notify again for an id that is already checked, so the two listeners
        // do not loop.
        rewardsGroup?.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rewards -> {
                    try {
                        mViewPagerHealthDetailsScreen.setCurrentItem(0, true)
                        applyCardElevation(
                            this@TravelQuotesAdditionalDetailsActivity,
                            findViewById(checkedId),
                            findViewById(R.id.excess)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                R.id.excess -> {
                    try {
                        mViewPagerHealthDetailsScreen.setCurrentItem(1, true)
                        applyCardElevation(
                            this@TravelQuotesAdditionalDetailsActivity,
                            findViewById(checkedId),
                            findViewById(R.id.rewards)
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Navigate to [TravelQuotationContactDetailsActivity]
     */
    private fun openNextActivity() {
        val intent = travelViewModel.putStateExtras(
            Intent(this, TravelQuotationContactDetailsActivity::class.java)
        )
        // Launched through the base class's finishActivityLauncher, with the view model state
        // written into the intent as extras so the next screen can restore it.
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    private fun setUpViewListener() {
        mViewPagerHealthDetailsScreen = findViewById(R.id.mainContainer)

        val showRewards = binding.includedHeader.showRewards
        // The switch is shown, and updates the view model flag, only when a plan response was
        // restored.
        if (travelViewModel.planResponse != null) {
            showRewards.visibility = View.VISIBLE
            showRewards.setOnCheckedChangeListener { _, isChecked ->
                travelViewModel.isRewardShown.value = isChecked
            }
        }

        binding.actionButton.setOnClickListener {
            openNextActivity()
        }

        binding.includedHeader.shareButton.setOnClickListener {
            // Each click observes a new share-link request: loading shows the spinner, success or
            // error hides it, and any other status is ignored.
            travelViewModel.getQuotationShareLink().observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        val filePath = it.data?.data?.file_path
                        if (filePath.isNullOrBlank()) {
                            showSnackBar(binding.root,"Could not get share link for this quotation")
                        } else {
                            // The download name is the plan name with spaces turned into
                            // underscores, so Gold Plan becomes Gold_Plan. When there is no plan
                            // name, the quotation id is used instead.
                            val offerName = travelViewModel.planResponse?.plan_name?.replace(' ','_') ?: travelViewModel.quotationId
                            shareHelper.download(offerName, "QUOTATIONS", it.data?.data?.file_path)
                        }
                    }

                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.root, it.error.message)
                    }

                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        }
    }

    override fun initializeViewModel() {

    }

    override fun getStatusBarColor(): Int = Color.TRANSPARENT
}

// The app bar of this screen (AppBarBinding) holds these views under other names: the rewards
// radio group, the rewards switch and the share button.
private val AppBarBinding.rewardsGroup get() = radioGroup
private val AppBarBinding.showRewards get() = toggle
private val AppBarBinding.shareButton get() = closeButton
