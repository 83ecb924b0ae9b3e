/*
 * A bottom sheet lets the user pick cover tags, vendors and an IDV option for quotations held in
 * an activity-scoped view model, shows a live count of matching quotations, and offers a brochure
 * download. The two option adapters call back through the FilterBinder methods to add, remove and
 * query entries in filterSelections, and each change reruns refreshCounts. onShow copies the view
 * model's current filters and IDV value into this local state and the radios, Apply writes them
 * back, and Reset calls setFilterTags with nulls. Radio group one swaps between the covers list,
 * the vendors list and an IDV panel, and checkedState records which panel to restore after layout.
 */
package app.benefits

import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FilterOptionsAdapter
import app.binding.OptionsFormBinding
import app.download.DocumentSaver
import app.permission.PermissionHelper
import app.todo.ui.FilterBinder
import app.util.AppUtils
import app.util.CompanyTypes as PermissionUtils
import app.util3.showShortToast
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.ComprehensiveQuotationViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterSheetFragment : BaseBottomSheetDialogFragment(), FilterBinder {

    /**
     * activityViewModels shares the view model instance with the host activity, so applied filters
     * outlive each showing of the sheet.
     */
    val filterViewModel by activityViewModels<ComprehensiveQuotationViewModel>()

    private lateinit var binding: OptionsFormBinding
    /**
     * Built with the string "covers", the same string as the covers key in filterSelections.
     */
    private val coversAdapter = FilterOptionsAdapter(this, "covers")
    /**
     * Set by markRestorePending and cleared in onDismiss; while true, restoring state 3 also
     * checks the custom IDV radio and shows its input.
     */
    private var awaitingRestore: Boolean = false
    /**
     * -1 means nothing chosen yet, 1 covers, 2 vendors, 3 the scroll panel; the show methods write
     * it and restoreRadioState reads it, treating -1 like 1.
     */
    private var checkedState: Int = -1
    /**
     * Work deferred until the storage permission result arrives;
     * requestStoragePermissionAndDownload replaces it and nulls it after running it directly.
     */
    private var pendingAction: Runnable? = Runnable { noOp() }
    /**
     * registerForActivityResult must be called before the fragment is started, so the launcher is
     * created as a property initializer.
     */
    private val permissionLauncher =
        registerForActivityResult(RequestMultiplePermissions()) {
            handlePermissionResult(it)
        }
    private val vendorsAdapter = FilterOptionsAdapter(this, "vendors")
    private val downloadAdapter = DownloadBrochureAdapter {
        requestStoragePermissionAndDownload()
    }
    /**
     * The download row is appended after the cover options, so it appears only in the covers list.
     */
    private val concatAdapter = ConcatAdapter(coversAdapter, downloadAdapter)
    /**
     * Both keys exist from the start; the binder callbacks only touch existing keys, so an unknown
     * name is ignored.
     */
    private val filterSelections = linkedMapOf(
        "covers" to hashSetOf<String>(),
        "vendors" to hashSetOf<String>()
    )

    private fun noOp() {}

    private fun handlePermissionResult(permissions: Map<String, Boolean>) {
        // One denied permission is enough to block the action; an empty result map contains no
        // false and runs it.
        val isDeniedPresent = permissions.containsValue(false)
        if (isDeniedPresent) {
            showShortToast("Please grant storage permissions to continue", context)
        } else {
            pendingAction?.run()
        }
    }

    /**
     * Puts source entries that appear in coverNames first, in coverNames order, then the rest; for
     * example Tyre, Glass, Zero Depreciation becomes Zero Depreciation, Tyre, Glass. A null source
     * gives an empty list and duplicates collapse.
     */
    private fun orderSelectedFirst(
        source: Collection<String>?,
    ): Collection<String> {
        val selectedSet = source?.toHashSet() ?: hashSetOf()
        val orderedList = mutableListOf<String>()
        coverNames.forEach { coverName ->
            if (selectedSet.contains(coverName)) {
                orderedList.add(coverName)
                selectedSet.remove(coverName)
            }
        }
        // Leftovers come out of a HashSet, so their relative order is not fixed.
        orderedList.addAll(selectedSet)
        return orderedList
    }

    private fun showCoversList() {
        checkedState = 1
        binding.scrollContainer.visibility = View.GONE
        binding.itemList.visibility = View.VISIBLE
        // Each call installs a fresh layout manager along with the swapped adapter.
        binding.itemList.layoutManager = LinearLayoutManager(hostActivity)
        binding.itemList.adapter = concatAdapter
    }

    /**
     * Shows scrollContainer and hides the list, recording state 3.
     */
    private fun showEmptyState() {
        checkedState = 3
        binding.scrollContainer.visibility = View.VISIBLE
        binding.itemList.visibility = View.GONE
    }

    private fun showVendorsList() {
        checkedState = 2
        binding.scrollContainer.visibility = View.GONE
        binding.itemList.visibility = View.VISIBLE
        binding.itemList.layoutManager = LinearLayoutManager(hostActivity)
        binding.itemList.adapter = vendorsAdapter
    }

    private fun refreshCounts() {
        // Copies are taken so the background count reads a snapshot while the user keeps toggling
        // options.
        val coverFilters = filterSelections["covers"]?.toHashSet()
        val vendorFilters = filterSelections["vendors"]?.toHashSet()

        coverFilters?.size?.let { size ->
            binding.optionTwo.text = if (size == 0) {
                getString(R.string.quotations)
            } else {
                "${getString(R.string.quotations)} ($size)"
            }
        }

        vendorFilters?.size?.let { size ->
            binding.optionFive.text = if (size == 0) {
                getString(R.string.selected_insuerrs)
            } else {
                "${getString(R.string.selected_insuerrs)} ($size)"
            }
        }

        // Counts on a background dispatcher. A quotation counts as available when it passes both
        // filters, and among those, ones with a non-blank failureReason are also counted as
        // unavailable. With 5 quotations, 4 matching and 1 of those failed, the title reads Total
        // 4 Quotations available for selected filters (1 unavailable).
        lifecycleScope.launch(Dispatchers.Default) {
            var availableCount = 0
            var unavailableCount = 0
            val quotationList = filterViewModel.quotationsList.value
            quotationList?.forEach { quotation ->
                // Cover filter: require all selected tags (if any)
                val tagOk = coverFilters.isNullOrEmpty() || quotation.tagsSet.containsAll(coverFilters)

                // Vendor filter: require vendor name in selected vendors (if any)
                val vendorOk = vendorFilters.isNullOrEmpty() || vendorFilters.contains(quotation.vendorName)
                availableCount += if (vendorOk && tagOk) 1 else 0
                val failureReasonIsNullOrBlank = quotation.failureReason.isNullOrBlank()
                if (!failureReasonIsNullOrBlank) unavailableCount += if (vendorOk && tagOk) 1 else 0
            }
            // Views may only be touched on the main thread.
            withContext(Dispatchers.Main) {
                // Guard in case sheet got dismissed
                val root = dialog
                if (root != null && root.isShowing) {
                    binding.titleText.text = "Total " +
                        "$availableCount Quotations available for selected filters" +
                        (if (unavailableCount != 0) " ($unavailableCount unavailable)" else "")
                }
            }
        }
    }

    /**
     * Maps the checked IDV radio to an idvType code: optionSix -1, optionOne 0, optionSeven -2,
     * optionThree the typed number truncated, so 150000.9 gives 150000 and empty or unparsable
     * text gives 0. With no radio checked idvType is left as it is.
     */
    private fun applyIdvSelection() {
        when {
            binding.groupTwo.checkedRadioButtonId == binding.optionSix.id -> {
                filterViewModel.idvType.setIfChanged(-1)
            }

            binding.groupTwo.checkedRadioButtonId == binding.optionOne.id -> {
                filterViewModel.idvType.setIfChanged(0)
            }

            binding.groupTwo.checkedRadioButtonId == binding.optionSeven.id -> {
                filterViewModel.idvType.setIfChanged(-2)
            }

            binding.groupTwo.checkedRadioButtonId == binding.optionThree.id -> {
                // runCatching discards any exception thrown while parsing or setting the value.
                runCatching {
                    val newIdvTypeValues =
                        binding.inputField.text.toString().toDoubleOrNull() ?: 0.0
                    filterViewModel.idvType.setIfChanged(newIdvTypeValues.toInt())
                }
            }
        }
    }

    private fun requestStoragePermissionAndDownload() {
        pendingAction = Runnable {
            downloadBrochure()
        }
        // From Android 11 on the download runs at once with no permission check.
        if (AppUtils.isAndroid11OrLater()) {
            pendingAction?.run()
            // Cleared so a later permission result cannot repeat the download.
            pendingAction = null
            return
        }
        val areGranted = PermissionHelper.areGranted(
            hostActivity,
            *PermissionUtils.storagePermissions()
        )
        if (areGranted) {
            pendingAction?.run()
            pendingAction = null
        } else {
            // On a full grant, handlePermissionResult runs the pendingAction stored above.
            permissionLauncher.launch(PermissionUtils.storagePermissions())
        }
    }

    /**
     * Saves a fixed brochure URL through DocumentSaver, using the view model's quotationId and the
     * prefix covers_info_.
     */
    private fun downloadBrochure() {
        DocumentSaver(
            filterViewModel.quotationId,
            hostActivity,
            "covers_info_"
        ).saveDocument("https://files.example/Private+Car+Add-on+Brochure.pdf")
    }

    private fun onRadioGroupChanged(
        radioGroup: RadioGroup,
        selectedId: Int
    ) {
        // Ids of other buttons leave the panel unchanged.
        when (selectedId) {
            binding.optionTwo.id -> {
                showCoversList()
            }
            binding.optionFour.id -> {
                showEmptyState()
            }
            binding.optionFive.id -> {
                showVendorsList()
            }
        }
    }

    private fun onIdvRadioChanged(radioGroup: RadioGroup, selectedId: Int) {
        // The number input is shown only while the custom option, optionThree, is checked.
        binding.inputLayout.visibility = if(selectedId == binding.optionThree.id) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Posted from initializeViews, so it runs after layout. RadioGroup.check fires no change event
     * when the id is already checked, so the show method is also called directly. Values other
     * than -1, 1, 2 and 3 restore nothing.
     */
    private fun restoreRadioState() {
        when (checkedState) {
            2 -> {
                binding.groupOne.check(binding.optionFive.id)
                showVendorsList()
            }

            3 -> {
                binding.groupOne.check(binding.optionFour.id)
                if (awaitingRestore) {
                    // Posting defers the check to a later main-thread pass instead of doing it
                    // inside this one.
                    binding.optionThree.post {
                        checkCustomRadio()
                    }
                    binding.inputLayout.visibility = View.VISIBLE
                }
                showEmptyState()
            }

            -1, 1 -> {
                binding.groupOne.check(binding.optionTwo.id)
                showCoversList()
            }
        }
    }

    private fun checkCustomRadio() {
        binding.optionThree.isChecked = true
    }

    private fun onApplyClicked(view: View) {
        // Passes the live selection map itself, then applies the IDV choice before closing.
        filterViewModel.applyFilters(filterSelections)
        applyIdvSelection()
        dismiss()
    }

    private fun onResetClicked(view: View) {
        filterViewModel.setFilterTags(null, null)
        dismiss()
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun observeViewModel() {
        // Cover options are reordered by orderSelectedFirst; vendor options are passed in their
        // given order, or null when the key is missing.
        observeAll(
            filterViewModel.availableTags
        ) { tagsMap ->
            coversAdapter.setOptions(orderSelectedFirst(tagsMap["covers"]))
            vendorsAdapter.setOptions(tagsMap["vendors"]?.toList())
        }
        observeAll(filterViewModel.quotationsList) {
            refreshCounts()
        }
    }

    /**
     * Meant to be called before the sheet is shown; it only matters when checkedState is 3.
     */
    fun markRestorePending() {
        awaitingRestore = true
    }

    /**
     * Lets the caller choose which panel the sheet reopens on: 1 covers, 2 vendors, 3 the scroll
     * panel.
     */
    fun setCheckedState(value: Int) {
        checkedState = value
    }

    override fun shouldFitToContents(): Boolean = false

    override fun initializeViews() {
        binding.closeButton.setOnClickListener(::onCloseClicked)
        binding.footerPanel.setOnClickListener(::onDismissClicked)
        binding.groupOne.setOnCheckedChangeListener(::onRadioGroupChanged)
        binding.groupTwo.setOnCheckedChangeListener(::onIdvRadioChanged)
        // Restoration is posted after the listeners are attached, so it runs after layout.
        binding.groupOne.post(::restoreRadioState)
        binding.primaryButton.setOnClickListener(::onApplyClicked)
        binding.secondaryButton.setOnClickListener(::onResetClicked)
        observeViewModel()
    }

    override fun createContentView(): View {
        // Inflated with the host activity's inflater and no parent; the base class places the
        // root.
        binding = OptionsFormBinding.inflate(hostActivity.layoutInflater)
        return binding.root
    }

    override fun onActionOne(
        actionName: String?,
        action: String?,
    ) {
        // A null name or value, or a name other than the two keys, changes nothing; adding a value
        // already present has no effect.
        action ?: return
        actionName ?: return
        filterSelections[actionName]?.add(action)
        refreshCounts()
    }

    override fun onActionTwo(
        actionName: String?,
        action: String?,
    ) {
        action ?: return
        actionName ?: return
        // Removing a value not in the set is a no-op, but the counts are still refreshed.
        filterSelections[actionName]?.remove(action)
        refreshCounts()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Cleared so the next showing does not check the custom radio again unless
        // markRestorePending is called anew.
        awaitingRestore = false
        super.onDismiss(dialog)
    }

    override fun onShow(di: DialogInterface?) {
        super.onShow(di)
        // Reloads selections on each showing, so toggles not applied last time are dropped; a
        // missing key becomes an empty set.
        val currentFilters = filterViewModel.filterTags.value
            ?: filterViewModel.emptyFilters
        filterSelections["covers"] =
            currentFilters["covers"]?.toHashSet() ?: arrayListOf<String>().toHashSet()
        filterSelections["vendors"] =
            currentFilters["vendors"]?.toHashSet() ?: arrayListOf<String>().toHashSet()
        // Both lists are rebound so their checked states are queried again against the reloaded
        // sets.
        coversAdapter.notifyDataSetChanged()
        vendorsAdapter.notifyDataSetChanged()
        refreshCounts()
        when (filterViewModel.idvType.value) {
            -1 -> {
                binding.optionSix.isChecked = true
                binding.inputLayout.visibility = View.GONE
            }
            0 -> {
                binding.optionOne.isChecked = true
                binding.inputLayout.visibility = View.GONE
            }
            -2 -> {
                binding.optionSeven.isChecked = true
                binding.inputLayout.visibility = View.GONE
            }
            else -> {
                val selectedIdvType = filterViewModel.idvType.value
                // A null idvType leaves every IDV radio as it was.
                if (selectedIdvType != null) {
                    binding.optionThree.isChecked = true
                    binding.inputLayout.visibility = View.VISIBLE
                    binding.inputField.setText(selectedIdvType.toString())
                }
            }
        }
    }

    override fun onActionCheck(
        actionName: String?,
        action: String?
    ): Boolean {
        action ?: return false
        actionName ?: return false
        // Reports whether the value is currently selected; null arguments or an unknown name give
        // false.
        return filterSelections[actionName]?.contains(action) ?: false
    }

    /**
     * Supplies exactly one row whose tap runs the callback given to it.
     */
    class DownloadBrochureAdapter(
        private val onDownloadClicked: Runnable
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun getItemCount(): Int = 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_download_brochure, parent, false)
            return BrochureViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The listener is attached on each bind, since the holder carries no state of its own.
            holder.itemView.setOnClickListener(::onDownloadClick)
        }

        private fun onDownloadClick(view: View) {
            onDownloadClicked.run()
        }

        class BrochureViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    companion object

    /**
     * The fixed order orderSelectedFirst uses to sort cover options; names not listed here go
     * after them.
     */
    private val coverNames = listOf(
        "Zero Depreciation",
        "Consumable",
        "Engine Protector",
        "Tyre",
        "Invoice Cover",
        "Ncb Protection",
        "Key Replacement",
        "Roadside Assistance",
        "Personal Belongings",
        "Emergency Transportation Hotel Expense",
        "Passenger Assistance",
        "Daily Reimbursement"
    )
}
