/*
 * Hosts a Compose screen of online life insurance quotations and handles the toolbar, back
 * navigation and the result codes sent to the caller. The launching intent fills the view model
 * with the quotation request, the offline flag and the quotation id before the screen is composed.
 * The screen reports two events back to the activity: a quote was picked, or its benefits should
 * be edited. Picking a quote opens customer details when the premium is positive. Otherwise the
 * activity asks for an offline quote, first offering add-ons when the quote has any. The spinner
 * overrides only flip the view model's loading value, so every network observer here reports
 * progress through it.
 */
package `in`.drarovia.quickinsure.activity.life

import android.content.Intent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.content.IntentCompat
import app.benefits.BenefitsBottomSheet
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ComposeScreenBinding
import app.dialogs.IconAlertDialog
import app.download.DownloadController
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.HasDownloader
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel
import resource.Resource
import ui.screens.life.LifeOnlineQuotesScreen
import theme.AppTheme

@AndroidEntryPoint
class LifeShowQuotationsOnlineActivity : Hilt_LifeShowQuotationsOnlineActivity(), HasDownloader {

    private lateinit var binding: ComposeScreenBinding
    private val viewModel: PeldeVikViewModel by viewModels()
    /**
     * Built when the activity is constructed and returned by getDownloader, so illustration
     * downloads and HasDownloader share one controller.
     */
    private val downloadDelegate = DownloadController(this)

    override fun getDownloader() = downloadDelegate

    override fun getToolbarTitle(): String = "LIFE INSURANCE"

    override fun getToolbarSubtitle(): String = "Quotations"

    override fun getStatusBarColor(): Int = 0

    override fun getNavigationBarColor(): Int = R.color.layout_background

    override fun initializeBinding() {
        binding = ComposeScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * The intent data must reach the view model before setContent composes the screen, because the
     * screen reads that view model.
     */
    override fun init() {
        handleBackPressed()
        handleIntentData()
        useZeroElevationAppBar()
        initializeWidgets()
        initializeObservers()

        binding.composeView.setContent {
            AppTheme {
                LifeOnlineQuotesScreen(
                    viewModel = viewModel,
                    onQuoteSelected = { redirectToProposal() },
                    onEditBenefitsClicked = { showEditBenefitBottomSheet() },
                )
            }
        }
    }

    private fun handleBackPressed() {
        // Replaces the default back behaviour, so every back press returns result code 2. The
        // request sent back is read again from the launching intent, not from the view model.
        onBackPressedDispatcher.addCallback {
            // Result code 2 hands the current quotation back to the caller
            setResult(
                2,
                Intent()
                    .putExtra("quotationId", viewModel.getQuotationId())
                    .putExtra(
                        "createQuotationRequest",
                        IntentCompat.getParcelableExtra(intent, "createQuotationRequest", LifeQuotation::class.java),
                    ),
            )
            finish()
            startBackAnimation(this@LifeShowQuotationsOnlineActivity)
        }
    }

    private fun handleIntentData() {
        // A missing quotationId extra passes null to updateQuotationId, and a missing offline flag
        // counts as false.
        viewModel.quotationRequest =
            IntentCompat.getParcelableExtra(intent, "createQuotationRequest", LifeQuotation::class.java)
        viewModel.isOffline = intent.getBooleanExtra("is_offline_quotation", false)
        viewModel.updateQuotationId(intent.getStringExtra("quotationId"))
    }

    private fun initializeObservers() {
        observeAll(viewModel.selectedQuote) { quote ->
            if (quote == null) {
                binding.toolbarBinding.menuButton.visibility = View.VISIBLE
                binding.toolbarBinding.searchButton.visibility = View.GONE
            } else {
                binding.toolbarBinding.menuButton.visibility = View.GONE
                binding.toolbarBinding.searchButton.visibility = View.VISIBLE
            }
        }
    }

    private fun initializeWidgets() {
        binding.toolbarBinding.switchToggle.let { toggle ->
            toggle.setChecked(viewModel.isRewardShown.value ?: false)
            toggle.setOnCheckedChangeListener { _, isChecked -> viewModel.isRewardShown.setIfChanged(isChecked) }
        }
        binding.toolbarBinding.menuButton.setOnClickListener {
            // Result code 1 asks the caller to switch to offline quotations
            setResult(1)
            finish()
        }
        binding.toolbarBinding.searchButton.setOnClickListener {
            fetchIllustration()
        }
    }

    private fun redirectToProposal() {
        // A missing quote or premium counts as 0.0. A premium of 1250.0 opens customer details,
        // while 0.0 goes to the offline request path.
        val premium = viewModel.selectedQuote.value?.totalPremium ?: 0.0
        if (premium > 0) {
            finishActivityLauncher.launch(
                Intent(this, LifeCustomerDetailsActivity::class.java)
                    .putExtra("quotationId", viewModel.getQuotationId())
                    .putExtra(
                        "createQuotationRequest",
                        IntentCompat.getParcelableExtra(intent, "createQuotationRequest", LifeQuotation::class.java),
                    )
                    .putExtra("QuotationData", viewModel.selectedQuote.value),
            )
            startFwdAnimation(this)
        } else {
            requestOfflineQuoteOrAskForAddons()
        }
    }

    private fun requestOfflineQuoteOrAskForAddons() {
        // With no selected quote, nothing happens.
        val quote = viewModel.selectedQuote.value ?: return
        val addOnsAvailable = quote.availableAddons

        // A null or empty add-on list skips the sheet and goes straight to the confirmation
        // dialog.
        if (addOnsAvailable.isNullOrEmpty()) {
            requestOfflineQuotesCall()
        } else {
            val sheet = BenefitsBottomSheet(
                list = quote.availableAddons,
                preSelectedBenefits = quote.addons ?: HashMap(),
                onBenefitListener = {
                    viewModel.selectedQuote.value = viewModel.selectedQuote.value?.copy(addons = it)
                    requestOfflineQuotesCall()
                },
                onDismiss = {},
                "dropdown",
            )
            // Any exception thrown by show is swallowed, for example when the fragment manager has
            // already saved its state. In that case the sheet simply does not appear.
            runCatching {
                sheet.show(supportFragmentManager, "BottomSheetAdditionalBenefits")
            }
        }
    }

    private fun requestOfflineQuotesCall() {
        IconAlertDialog(this)
            .setTitle("Request Offline Quote")
            .setMessage("Are you sure you want to request offline quotation? we will update you once this quotation is ready.")
            .setPositiveButton("Yes") { dialog, _ ->
                dialog.dismiss()
                // Each Yes click observes a newly returned LiveData. LOADING shows the spinner,
                // and SUCCESS and ERROR both hide it before showing the outcome.
                viewModel.requestOfflineQuote().observe(this) { result ->
                    when (result.status) {
                        Resource.ResourceStatus.SUCCESS -> {
                            dismissActivitySpinner()
                            val response = result.data
                            // Uses the fallback text when the response, its data or its message is
                            // null.
                            val message = response?.data?.message
                                ?: "Your request has be submitted successfully"
                            showAlertDialog(message, true, true)
                        }

                        Resource.ResourceStatus.ERROR -> {
                            dismissActivitySpinner()
                            showSnackBar(binding.root, result.error.message)
                        }

                        Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    }
                }
            }
            .setNegativeButton("No") { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }

    private fun fetchIllustration() {
        viewModel.fetchIllustration().observe(this) { response ->
            when (response.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    dismissActivitySpinner()
                    val commonResponse = response.data
                    val urlOfFile =
                        commonResponse?.filePath?.takeUnless { it.isBlank() } ?: commonResponse?.data?.file_path
                    if (urlOfFile.isNullOrBlank()) {
                        showSnackBar(binding.root, "No illustration found")
                    } else {
                        // Without a quotation id, the download is filed under a fixed reference.
                        val ref = viewModel.getQuotationId() ?: "LIFE_QUOTATIONS"
                        downloadDelegate.download(
                            ref,
                            "LIFE_ILLUSTRATION",
                            urlOfFile,
                        )
                    }
                }

                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, response.error.message)
                }

                Resource.ResourceStatus.LOADING -> showActivitySpinner()
            }
        }
    }

    private fun selectBenefits(list: HashMap<String, String>?) {
        // Only drives the spinner and the error snackbar. It does not write the chosen benefits
        // into selectedQuote here.
        viewModel.selectBenefits(list).observe(this) { result ->
            when (result.status) {
                Resource.ResourceStatus.SUCCESS -> dismissActivitySpinner()
                Resource.ResourceStatus.ERROR -> {
                    dismissActivitySpinner()
                    showSnackBar(binding.root, result.error.message)
                }

                Resource.ResourceStatus.LOADING -> showActivitySpinner()
            }
        }
    }

    private fun showEditBenefitBottomSheet() {
        val quote = viewModel.selectedQuote.value ?: return
        val sheet = BenefitsBottomSheet(
            list = ArrayList(quote.availableAddons.orEmpty()),
            preSelectedBenefits = HashMap(quote.addons ?: HashMap()),
            onBenefitListener = { selectBenefits(it) },
            onDismiss = { /* No-op */ },
            "dropdown",
        )
        runCatching {
            sheet.show(supportFragmentManager, "BottomSheetAdditionalBenefits")
        }
    }

    override fun showActivitySpinner() {
        // Keeps spinner state in viewModel.loading, which every observer in this activity sets on
        // LOADING and clears on SUCCESS or ERROR.
        viewModel.loading.value = true
    }

    override fun dismissActivitySpinner() {
        viewModel.loading.value = false
    }
}
