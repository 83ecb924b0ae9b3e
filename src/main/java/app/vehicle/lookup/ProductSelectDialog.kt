/*
 * A bottom sheet offering two ways to start a quotation: a grid of insurance products, and a
 * registration-number search that looks up the vehicle. Tapping a product opens the matching
 * creation screen. A search validates the number, fetches vehicle details through
 * ComprehensiveViewModel, then asks for third-party or comprehensive cover and opens the matching
 * details screen. initializeViews builds the views and grid, attaches the product-group observer,
 * then installs the insets listener. The adapter is shared by the span lookup, the title click and
 * the observer, and bottomPadding is read by both setupViews and the insets handler.
 */
package app.vehicle.lookup

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.RecyclerPanelBinding
import app.dialogs.IconAlertDialog
import resource.Resource.ResourceStatus
import app.products.adapter.ProductListAdapter
import app.util.AppUtils
import app.util.DynamicActionHandler
import app.util.RemoteConfig
import app.util3.dpToPx
import app.util3.nullIfBlank
import app.util3.showShortToast
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.logEvent
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.CreateQuotationActivity
import `in`.drarovia.quickinsure.activity.MainActivity
import `in`.drarovia.quickinsure.activity.health.CreateHealthQuotationActivity
import `in`.drarovia.quickinsure.activity.pa.CreatePAQuotationActivity
import `in`.drarovia.quickinsure.activity.thirdparty.CreateTpForm
import `in`.drarovia.quickinsure.activity.travel.TravelQuotationEditCreateActivityV2
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedGCVDetailActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedMCVDetailActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedPCVDetailsActivity
import `in`.drarovia.quickinsure.activity.vechileregno.FetchedVehicleRegistrationDetailsActivity
import `in`.drarovia.quickinsure.activity.vechileregno.TPFetchedVehicleRegistrationDetailsActivity
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.RegVehicleDetail
import `in`.drarovia.quickinsure.model.home.ProductListItem
import `in`.drarovia.quickinsure.v2.repositories.UtilsRepository
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel

class ProductSelectDialog() : BaseBottomSheetDialogFragment() {
    private val vehicleViewModel: ComprehensiveViewModel by viewModels()
    private val utilsViewModel: UtilsViewModel by viewModels()
    lateinit var binding: RecyclerPanelBinding
    private var adapter: ProductListAdapter? = null
    /**
     * Extra bottom padding added beneath the content; it stays 0 when the no-argument constructor
     * is used.
     */
    private var bottomPadding: Int = 0

    /**
     * Lets the caller supply the bottom padding that setupViews and applyWindowInsets both add.
     */
    constructor(bottomPadding: Int) : this() {
        this.bottomPadding = bottomPadding
    }

    override fun getThemeResId(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun createContentView(): View {
        binding = RecyclerPanelBinding.inflate(hostActivity.layoutInflater)
        return binding.root
    }

    override fun shouldFitToContents(): Boolean {
        return false
    }

    /**
     * setupViews must run first because it creates the adapter that the product observer fills;
     * the observer's ?. call would drop groups if the adapter did not yet exist.
     */
    override fun initializeViews() {
        setupViews()
        observeExpandedProducts()
        setupWindowInsets()
    }

    private fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, windowInsets ->
            applyWindowInsets(windowInsets)
        }
    }

    /**
     * Once insets are dispatched, this replaces the bottom padding set in setupViews, so a caller
     * value of 16 with a 48 system-bar inset gives 64.
     */
    private fun applyWindowInsets(insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        binding.root.updatePadding(bottom = bottomPadding + bars.bottom)
        // Returning CONSUMED keeps the insets from also being applied by child views.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Runs when the menu button is tapped; it turns the typed text into a normalised registration
     * number and starts the lookup.
     */
    private fun fetchVehicleByRegNo(text: CharSequence?) {
        AppUtils.hideKeyboardFromView(context, binding.root)
        // Blank or null input shows a prompt and stops before any lookup.
        val regNo = if (text.isNullOrBlank()) {
            showMessage("Please enter vehicle registration number")
            return
        } else {
            // Strips hyphens and whitespace and uppercases, so "mh-12 ab 1234" becomes
            // "MH12AB1234".
            text.replace("(-|\\s)".toRegex(), "").uppercase()
        }

        // The first alternative is two letters, one or two letters or digits, up to three letters
        // or an optional dot, then one to four digits. The second is two digits starting 2 to 9,
        // "BH", four digits, then one or two letters. After normalisation the optional separators
        // never match, so "MH12AB1234" and "22BH1234AA" both pass.
        val regPattern =
            "(^[A-Z]{2}[- ]?[0-9A-Z]{1,2}[- ]?([A-Z]{0,3}|[.]?)?[- ]?[0-9]{1,4}$)|(^[2-9][0-9][- ]?BH[- ]?[0-9]{4}[- ]?[A-Z]{1,2}$)"

        if (!regPattern.toRegex().matches(regNo)) {
            showMessage("Please enter valid vehicle registration number")
            return
        }

        // Each submit adds a new observer tied to this fragment's lifecycle, so the spinner and
        // messages follow every status this request reports.
        vehicleViewModel.fetchVehicleDetails(regNo, "third_party")
            .observe(this) {
                when (it.status) {
                    ResourceStatus.LOADING -> {
                        hostActivity.showActivitySpinner()
                    }

                    ResourceStatus.ERROR -> {
                        hostActivity.dismissActivitySpinner()
                        showMessage(it.error?.message)
                    }

                    ResourceStatus.SUCCESS -> {
                        hostActivity.dismissActivitySpinner()
                        // A successful response without inner vehicle data is shown as the generic
                        // error message.
                        if (it.data?.data == null) {
                            showMessage(null)
                        } else {
                            showPolicyTypeDialog(it.data.data, regNo)
                        }
                    }
                }
            }

    }

    /**
     * Nothing is shown once the fragment has no context. The positive button leads to third-party
     * cover and the negative button to comprehensive cover.
     */
    private fun showPolicyTypeDialog(data: RegVehicleDetail, regsNo: String) {
        context?.let { context ->
            val dialog = IconAlertDialog(context)
                .setTitle("Policy Type")
                .setMessage("Please select the type of policy you want to buy")
                .setPositiveButton("Third Party") { dialog, _ ->
                    onThirdPartySelected(data, regsNo,dialog)
                }
                .setNegativeButton("Comprehensive") { dialog, _ ->
                    onComprehensiveSelected(data,regsNo, dialog)
                }
                .create()
            dialog.show()
        }
    }

    /**
     * Closes the choice dialog and this sheet before starting the vehicle-type screen.
     */
    private fun onComprehensiveSelected(data: RegVehicleDetail, regsNo: String, dialog: DialogInterface) {
        dialog.dismiss()
        // Open comprehensive flow
        dismiss()
        openVehicleDetails(data, regsNo)
    }

    private fun onThirdPartySelected(
        data: RegVehicleDetail,
        regsNo: String,
        dialog: DialogInterface
    ) {
        // Both dialogs are closed first; the third-party details screen is then opened for every
        // vehicle type.
        dialog.dismiss()
        dismiss()
        FirebaseAnalytics.getInstance(hostActivity).logEvent("create_from_quick_view") {
            param("product", "third_party_with_registration")
        }

        val intent = Intent(hostActivity, TPFetchedVehicleRegistrationDetailsActivity::class.java)
        intent.putExtra("data", data)
        intent.putExtra("regsNo", regsNo)
        hostActivity.startActivity(intent)
        hostActivity.startFwdAnimation(hostActivity)
    }

    // Opens the detail screen that matches the fetched vehicle type
    private fun openVehicleDetails(data: RegVehicleDetail, regsNo: String) {

        // A null car type is stored as empty, so the analytics value becomes "_with_registration"
        // instead of, for example, "gcv_with_registration".
        MainActivity.call_for = data.car_type ?: ""
        FirebaseAnalytics.getInstance(hostActivity).logEvent("create_from_quick_view") {
            param("product", MainActivity.call_for + "_with_registration")
        }

        // Only "pcv", "mcv" and "gcv" have dedicated screens; any other value, including null,
        // opens the general registration details screen with the same extras.
        when (data.car_type) {
            "pcv" -> {
                val intent = Intent(hostActivity, FetchedPCVDetailsActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("regsNo", regsNo)
                hostActivity.startActivity(intent)
                hostActivity.startFwdAnimation(hostActivity)
            }
            "mcv" -> {
                val intent = Intent(hostActivity, FetchedMCVDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("regsNo", regsNo)
                hostActivity.startActivity(intent)
                hostActivity.startFwdAnimation(hostActivity)
            }
            "gcv" -> {
                val intent = Intent(hostActivity, FetchedGCVDetailActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("regsNo", regsNo)
                hostActivity.startActivity(intent)
                hostActivity.startFwdAnimation(hostActivity)
            }
            else -> {
                val intent =
                    Intent(hostActivity, FetchedVehicleRegistrationDetailsActivity::class.java)
                intent.putExtra("data", data)
                intent.putExtra("regsNo", regsNo)
                hostActivity.startActivity(intent)
                hostActivity.startFwdAnimation(hostActivity)
            }
        }
    }

    /**
     * A null or blank message falls back to the generic error string, so a snackbar is always
     * shown.
     */
    private fun showMessage(msg: String?) {
        showSnackbar(binding.root, msg.nullIfBlank() ?: getString(R.string.error_something_went_wrong))
    }

    private fun setupViews() {
        // Any exception from the dp conversion or padding is swallowed, and the padding is then
        // left unchanged.
        runCatching {
            val topPadding = 24.dpToPx(resources)
            // Bottom padding is the value handed in by the caller
            binding.root.setPadding(0, topPadding, 0, bottomPadding)
        }
        binding.includedToolbar.textView.text = getString(R.string.select_product)

        // The back button closes the sheet, and the menu button submits the search field's text.
        binding.backButton.setOnClickListener(::onCloseClicked)
        binding.menuButton.setOnClickListener { view -> onSubmitClicked(view, binding) }

        // Product taps go to onCreateItemClicked through the adapter.
        adapter = ProductListAdapter(::onCreateItemClicked)

        // Three columns. Items of view type 0 take the full width, and other items take one column
        // each, giving three per row.
        val gridLayoutManager = GridLayoutManager(hostActivity, 3)
        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 spans the whole row
                return if (adapter?.getItemViewType(position) == 0) {
                    3
                } else {
                    1
                }
            }
        }

        binding.recyclerList.layoutManager = gridLayoutManager
        // Tapping the title makes all adapter items visible and hides the title, so this works
        // only once.
        binding.titleText.setOnClickListener {
            adapter?.setItemsVisible(true)
            it.visibility = View.GONE
        }
        binding.recyclerList.adapter = adapter
    }

    private fun onCreateItemClicked(item: ProductListItem) {
        // Ignores taps that arrive after the sheet or its activity is going away, since the
        // branches below start activities from them.
        if (isDetached || isRemoving || isActivityFinishingOrDestroyed()) return
        // Runs before any branch; the top_up branch calls it a second time.
        RemoteConfig.loadDefaults()
        runCatching {
            FirebaseAnalytics.getInstance(requireActivity()).logEvent("create_from_quick_view") {
                // The analytics value falls back from the slug to the title, then to an empty
                // string; a failure here does not block navigation.
                param("product", item.productSlug ?: item.title ?: "")
            }
        }

        // Known slugs each open their own screen and return. The third_party branch leaves the
        // sheet open, while the others dismiss it.
        when (item.productSlug) {
            "third_party" -> {
                CreateTpForm.builder(requireActivity())
                    .setFreshQuotation(true)
                    .launch(requireActivity())
                return
            }
            "top_up" -> {
                RemoteConfig.loadDefaults()
                val intent = Intent(hostActivity, CreateHealthQuotationActivity::class.java)
                intent.putExtra("CALL_TYPE", "top_up")
                startActivity(intent)
                hostActivity.startFwdAnimation(hostActivity)
                dismiss()
                return
            }
            "basic" -> {
                val intent = Intent(hostActivity, CreateHealthQuotationActivity::class.java)
                intent.putExtra("CALL_TYPE", "basic")
                startActivity(intent)
                hostActivity.startFwdAnimation(hostActivity)
                dismiss()
                return
            }
            "private_car", "two_wheeler", "mcv",
            "pcv", "gcv" -> {
                // The slug matched one of the listed strings, so it is not null here. It is stored
                // globally and also passed as CALL_FOR.
                MainActivity.call_for = item.productSlug!!
                val intent = Intent(hostActivity, CreateQuotationActivity::class.java)
                intent.putExtra("IS_FRESH", true)
                intent.putExtra("CALL_FOR", MainActivity.call_for)
                startActivity(intent)
                hostActivity.startFwdAnimation(hostActivity)
                dismiss()
                return
            }
            "pa" -> {
                val intent = Intent(hostActivity, CreatePAQuotationActivity::class.java)
                startActivity(intent)
                hostActivity.startFwdAnimation(hostActivity)
                dismiss()
                return
            }
            "travel" -> {
                val intent = Intent(activity, TravelQuotationEditCreateActivityV2::class.java)
                startActivity(intent)
                hostActivity.startFwdAnimation(hostActivity)
                dismiss()
                return
            }
        }

        // Slugs not handled above may still open a configured screen whose id is the slug plus
        // "_create", for example "home" gives "home_create"; the sheet stays open.
        if (UtilsRepository.isDynamicProduct(item.productSlug)) {
            DynamicActionHandler.openScreen(
                screenId = "${item.productSlug}_create",
                productName = item.productSlug,
                context = hostActivity
            )
            return
        }

        // Slugs that are neither fixed nor dynamic only show a "coming soon" toast.
        showShortToast(getString(R.string.coming_soon), context)
    }

    /**
     * Returns null until setupViews has run.
     */
    fun getAdapter() = adapter

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    /**
     * The view argument is not used; only the search field's current text matters.
     */
    private fun onSubmitClicked(view: View, binding: RecyclerPanelBinding) {
        fetchVehicleByRegNo(binding.searchInput.text)
    }

    /**
     * Loads product groups for the id read from the user preferences and hands every emitted list
     * to the adapter.
     */
    private fun observeExpandedProducts() {
        val fpId = GlobalData.getInstance().userPrefs
        // The emitted items are cast to a nullable list of product groups; if the adapter does not
        // exist yet, the update is ignored.
        utilsViewModel.getExpandedProducts(fpId).observe(this) { items ->
            adapter?.setProductGroups(items as List<ArrayList<ProductListItem>>?)
        }
    }

}
