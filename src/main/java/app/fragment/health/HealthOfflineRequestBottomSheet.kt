/*
 * A bottom sheet for asking for an offline health quote: the user picks an insurer and a product,
 * and can then add benefits before the request is sent. `onCreateView` creates the binding, and
 * `onViewCreated` then sets up inset padding and the Compose UI, which reads its state from
 * `HealthProductViewModel`. On submit, the view model either selects the product or hands back
 * addons. An empty addon list ends with a confirmation. A non-empty list opens
 * `BenefitsBottomSheet`, and the chosen benefits are sent through `selectProductWithAddons`, whose
 * loading, success and error states are observed here.
 */
package app.fragment.health

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import `in`.drarovia.quickinsure.model.add.AdditionalInput
import app.benefits.BenefitsBottomSheet
import app.binding.SheetBinding
import app.events.ActivitySpinnerHost
import app.health.offlinesheet.HealthOfflineSheet
import resource.Resource
import theme.AppTheme
import app.util3.dpToPx
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthProductViewModel
import java.util.HashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HealthOfflineRequestBottomSheet : Hilt_HealthOfflineRequestBottomSheet() {
    /**
     * Set in `onCreateView`. The inset listener, the Compose setup and the error snackbar all read
     * it, so `onCreateView` must run before them.
     */
    private lateinit var binding: SheetBinding
    private val viewModel: HealthProductViewModel by viewModels()

    override fun getThemeResId() = R.style.TransparentBottomSheetDialog
    override fun onViewCreated() {
        setupInsetListener()
        setupComposeContent()
        // Products are fetched only when a "quotationId" string argument is present. Otherwise the
        // sheet shows whatever state the view model already holds.
        arguments?.getString("quotationId")?.let {
            viewModel.fetchProducts(it)
        }
    }

    override fun onCreateView(): View {
        binding = SheetBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun configureBehavior(behaviour: BottomSheetBehavior<*>) {
        super.configureBehavior(behaviour)
        // Opens the sheet fully expanded.
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupInsetListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val padding = dpToPx(16, resources)
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val cutoutInsets = windowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            // The top uses the largest of the status bar inset, the cutout inset and the 16dp
            // base, so the base is not added again. For example, with a 63px status bar and a 42px
            // base, the top padding is 63px.
            val topPadding = maxOf(systemBarsInsets.top, cutoutInsets.top, padding)
            // The bottom counts the keyboard inset, so the content sits above the IME. The 16dp
            // base is added to it below.
            val bottomPadding = maxOf(systemBarsInsets.bottom, cutoutInsets.bottom, imeInsets.bottom)
            val leftPadding = maxOf(systemBarsInsets.left, cutoutInsets.left)
            val rightPadding = maxOf(systemBarsInsets.right, cutoutInsets.right)

            // Left, right and bottom add the base padding on top of the insets, unlike top, which
            // takes the maximum.
            view.updatePadding(
                left = padding + leftPadding,
                top = topPadding,
                right = padding + rightPadding,
                bottom = padding + bottomPadding,
            )
            // The insets are returned rather than consumed, so child views still receive them.
            windowInsets
        }
    }

    private fun setupComposeContent() {
        binding.composeView.setContent {
            AppTheme {
                val vendors = viewModel.vendorList.value
                val selectedVendor = viewModel.selectedVendor.value
                val vendorError = viewModel.vendorError.value
                val products = viewModel.productsList.value
                val selectedProduct = viewModel.selectedProduct.value
                val productError = viewModel.productError.value

                HealthOfflineSheet(
                    insurers = vendors.orEmpty().filterNotNull(),
                    insurerError = vendorError,
                    selectedInsurer = selectedVendor,
                    onInsurerSelect = { viewModel.selectInsurer(it) },
                    products = products,
                    productError = productError,
                    selectedProduct = selectedProduct,
                    onProductSelect = { viewModel.selectedProduct.value = it },
                    onSubmit = {
                        val (shouldFetchAddons, addons) = viewModel.selectProductOrFetchAddons()
                        lifecycleScope.launch {
                            if (shouldFetchAddons == null) {
                                withContext(Dispatchers.Main){
                                    showBenefitPicker(addons as List<AdditionalInput>)
                                }
                            }
                        }
                        shouldFetchAddons
                    },
                    onClose = { dismiss() })
            }
        }
    }

    private fun showBenefitPicker(benefits: List<AdditionalInput>) {
        // With no addons to choose, the user gets the confirmation at once.
        if(benefits.isEmpty()){
            showSubmittedAlert()
            dismiss()
        }
        else{
            // The picker starts with an empty selection map. Its selected benefits go on to
            // `observeProductSelection`.
            val benefitsBottomSheet =
                BenefitsBottomSheet(
                    ArrayList(benefits),
                    HashMap<String, String>(),
                    onBenefitsSelected = {
                        observeProductSelection(it)
                    },
                    openPdf = {},
                    null
                )
            benefitsBottomSheet.show(parentFragmentManager, "additional_benefits")
        }

    }

    private fun observeProductSelection(benefits: HashMap<String, String>?) {
        // Observes with this fragment as the lifecycle owner. The spinner is shown only if the
        // activity implements `ActivitySpinnerHost`; otherwise loading shows nothing.
        viewModel.selectProductWithAddons(benefits).observe(this) { resource ->
            val spinnerHost = activity as? ActivitySpinnerHost
            when (resource.status) {
                Resource.ResourceStatus.LOADING -> spinnerHost?.showActivitySpinner()
                Resource.ResourceStatus.SUCCESS -> {
                    spinnerHost?.dismissActivitySpinner()
                    showSubmittedAlert()
                }

                Resource.ResourceStatus.ERROR -> {
                    spinnerHost?.dismissActivitySpinner()
                    // On error, the message appears in a snackbar on this sheet's root view, and
                    // the sheet stays open.
                    showSnackbar(binding.root, resource.error.message)
                }
            }
        }
    }

    /**
     * The alert appears only for a `BaseToolbarActivity` host, but the sheet is dismissed either
     * way.
     */
    private fun showSubmittedAlert() {
        val activity = activity
        if (activity is BaseToolbarActivity)
            activity.showAlertDialog(
                "Your request has been submitted successfully, we will notify you when your quote is available.",
                true,
                true
            )
        dismiss()
    }
}
