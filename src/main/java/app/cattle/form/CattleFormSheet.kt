/*
 * Collects cattle details in a bottom sheet, submits them, hands off to a tagging screen, and
 * saves the cattle once that screen returns an id. All form state lives in an activity-scoped
 * CattleViewModel. Text watchers and chip, switch and menu listeners push each edit into it.
 * Observers of its LiveData redraw the dropdown options, visible fields, breed label, valuation
 * and premium. Submission runs from validation to addCattle, then a confirm dialog, the tagging
 * launch, and saveCattle on the result. Every dismissal resets the view model.
 */
package app.cattle.form

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.activityViewModels
import app.binding.FormBinding2
import app.cattle.CattleLauncher
import resource.Resource.ResourceStatus
import app.dialogs.IconAlertDialog
import app.events.ActivitySpinnerHost
import user.UserProvider
import app.util.DebouncedClickListener
import app.util3.nullIfBlank
import app.util3.showShortToast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.ChipGroup
import com.google.gson.Gson
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.observeOnce
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.add.CattleInfoResponse
import `in`.drarovia.quickinsure.model.cattle.CattleQuickCalculatorData
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleViewModel
import javax.inject.Inject

/**
 * Because the view model comes from activityViewModels, its values outlive this sheet, so
 * onDismiss clears them for the next opening.
 */
class CattleFormSheet : TextStyle() {

    private lateinit var binding: FormBinding2

    @Inject
    lateinit var userProvider: UserProvider

    private val viewModel: CattleViewModel by activityViewModels()

    // Result of the tagging flow carries the id of the cattle to save
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The extras are logged one by one inside runCatching, so a value that cannot be read
            // as a string does not stop the save.
            try {
                val extras = result.data?.extras
                extras?.keySet()?.forEach {
                    kotlin.runCatching {
                        Log.e("KEYS", "$it: ${result.data?.getStringExtra(it)}")
                    }
                }
                // partnerCattleId wins when both extras are present; if neither is present,
                // saveCattle still runs with null.
                val cattleId = result.data?.getStringExtra("partnerCattleId")
                    ?: result.data?.getStringExtra("cattleId")
                saveCattle(cattleId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun createDialog(): BottomSheetDialog {
        return BottomSheetDialog(baseActivity(), R.style.AppBottomSheetDialogTheme)
    }

    override fun shouldUseFullHeight(): Boolean = false

    /**
     * The order matters: loadCalculationData must fill calculationData before setupListeners reads
     * buffaloEnabled, and binding must already be inflated by createContentView.
     */
    override fun setupContent() {
        loadCalculationData()
        setupFinancedState()
        setupListeners()
        bindObservers()
    }

    override fun createContentView(): View {
        binding = FormBinding2.inflate(baseActivity().layoutInflater)
        return binding.root
    }

    /**
     * If there is no context or no stored JSON, the view model's existing calculationData is kept;
     * a stored value replaces it whole.
     */
    private fun loadCalculationData() {
        val sharedPreferences = context?.getSharedPreferences(
            "cattle_constants",
            Context.MODE_PRIVATE
        )
        val jsonString = sharedPreferences?.getString("calculation_data", null)
        viewModel.calculationData = jsonString?.let { storedJson ->
            Gson().fromJson(storedJson, CattleQuickCalculatorData::class.java)
        } ?: viewModel.calculationData
    }

    private fun setupFinancedState() {
        // A missing argument counts as 0, so the cattle is treated as under loan only when the
        // caller passes financed = 1.
        val isFinanced = arguments?.getInt("financed") ?: 0
        viewModel.isCattleUnderLoan.setIfChanged(isFinanced == 1)
    }

    private fun bindObservers() {
        // Pushes the view model's financed value into the field. updateFinancedAmount skips equal
        // values, so this does not echo back through the watcher below.
        viewModel.financedValue.observeOnce(this) { financedValue ->
            updateFinancedAmount(financedValue)
        }

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Blank or non-numeric text is stored as 0. For example, clearing the field sets
                // financedValue to 0.
                viewModel.financedValue.setIfChanged(p0.toString().toIntOrNull() ?: 0)
            }
        })

        // "special" and "financed" both show the single amount field and differ only in its hint.
        // Any other type hides it and shows the valuation and milk fields instead.
        observeAll(this, viewModel.sumAssuredInputType) { inputType ->
            when (inputType) {
                "special" -> {
                    binding.phoneLayout.visibility = View.VISIBLE
                    binding.noteLayout.visibility = View.GONE
                    binding.regionLayout.visibility = View.GONE
                    binding.phoneInput.hint = "Cattle Value"
                    binding.phoneLayout.hint = "Cattle Value"
                }

                "financed" -> {
                    binding.phoneLayout.visibility = View.VISIBLE
                    binding.noteLayout.visibility = View.GONE
                    binding.regionLayout.visibility = View.GONE
                    binding.phoneInput.hint = "Loan Amount"
                    binding.phoneLayout.hint = "Loan Amount"
                }

                else -> {
                    binding.phoneLayout.visibility = View.GONE
                    binding.noteLayout.visibility = View.VISIBLE
                    binding.regionLayout.visibility = View.VISIBLE
                }
            }
        }

        // Rebuilds the age choices 1..maxAge. An age already entered above the new limit, such as
        // 12 when maxAge drops to 10, is cleared, and the age watcher then stores 0.
        observeAll(this, viewModel.maxAge) { value ->
            val arrayAdapter =
                ArrayAdapter<String>(
                    baseActivity(),
                    R.layout.simple_dropdown_item_single_line,
                    (1..value).map { it.toString() })
            binding.categoryDropdown.setAdapter(arrayAdapter)
            if ((binding.categoryDropdown.text?.toString()
                    ?.toIntOrNull() ?: 0) > value
            ) {
                binding.categoryDropdown.setText("")
            }
        }

        // Premium range shown with GST added
        observeAll(this, viewModel.getPremium()) { value ->
            binding.hintText.visibility = View.VISIBLE
            binding.zipLayout.visibility = View.VISIBLE
            // For example, with gst 18 and a premium pair (1000, 1500), low is 1180.0 and high is
            // 1770.0, shown as "1180 - 1770". Equal bounds show a single number. Each bound is
            // converted to Int before tax and truncated after.
            val low = value.first.toInt() * (1.0 + (viewModel.gst / 100.0))
            val high = value.second.toInt() * (1.0 + (viewModel.gst / 100.0))
            binding.zipInput.setText(if (high == low) low.toInt().toString() else "${low.toInt()} - ${high.toInt()}")
        }


        // The options read "1 Liter" up to the maximum. Text that does not match an option is
        // cleared; when the maximum is below 1, the list is empty, so any text is cleared.
        observeAll(this, viewModel.getMaxDailyMilk()) { everyNumber ->
            val list = (1..everyNumber).map { "$it Liter" }
            val arrayAdapter =
                ArrayAdapter<String>(
                    baseActivity(),
                    R.layout.simple_dropdown_item_single_line,
                    list
                )
            binding.regionDropdown.setAdapter(arrayAdapter)
            if (!list.contains(binding.regionDropdown.text.toString())){
                binding.regionDropdown.setText("")
            }
        }


        // A blank breed falls back to the "select cattle type" prompt as the chip label.
        observeAll(this, viewModel.getSelectedBreed()) { value ->
            binding.firstChip.text = value.nullIfBlank() ?: getString(R.string.select_cattle_type)
        }


        observeAll(this, viewModel.valuation) { value ->
            binding.noteInput.setText(value.toString())
        }
    }

    /**
     * Writes only when the parsed field value differs. This avoids a redundant setText, which
     * would refire the watcher and reset the cursor.
     */
    private fun updateFinancedAmount(financedValue: Int?) {
        val current = binding.phoneInput.text?.toString()?.toIntOrNull()
        if (current != financedValue) {
            binding.phoneInput.setText(financedValue.toString())
        }
    }

    private fun setupListeners() {
        // binding is assigned only in createContentView. If that has not run, no listener is
        // wired.
        if (!this::binding.isInitialized) return

        binding.clearButton.setOnClickListener(::closeSheet)

        val calculationData = viewModel.calculationData
        // The buffalo chip can be checked only when the stored data enables buffaloes; otherwise
        // tapping it shows a snackbar instead.
        if (calculationData != null && calculationData.buffaloEnabled) {
            binding.secondChip.isCheckable = true
        } else {
            binding.secondChip.isCheckable = false
            binding.secondChip.setOnClickListener(::showBuffaloUnsupported)
        }

        binding.chipGroup.setOnCheckedStateChangeListener(::onCattleTypeChecked)

        DebouncedClickListener.setOnClickAction(binding.submitButton) {
            // A non-blank message from validation blocks submission and is shown to the user. A
            // null or blank message means the details passed.
            val message = viewModel.validateCattleDetails()
            if (!message.isNullOrBlank()) {
                showSnackbar(binding.root, message)
            } else {
                submitCattle()
            }
        }

        binding.regionDropdown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    val value = p0.toString()
                        .replace(" Liter","").toIntOrNull() ?: 0
                    viewModel.setMilkProductionPerDay(value)
                }
            }
        })

        binding.categoryDropdown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Assigns directly rather than through setIfChanged, so every edit republishes the
                // age, even an unchanged one.
                viewModel.cattleAge.value = p0.toString().toIntOrNull() ?: 0
            }
        })

        binding.nameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                viewModel.diseaseHistory.setIfChanged(p0.toString())
            }
        })

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                viewModel.diseaseCurrentState.setIfChanged(p0.toString())
            }

        })

        binding.enabledSwitch.setOnCheckedChangeListener(::onVaccinatedChanged)
        binding.firstChip.setOnClickListener { view -> showBreedMenu(view) }
    }

    private fun closeSheet(view: View) {
        dismiss()
    }

    private fun showBreedMenu(view: View) {
        val popup = PopupMenu(baseActivity(), view)
        // When no breed list is available yet, the menu shows a single placeholder entry.
        val options = viewModel.getBreedList().value ?: listOf("Select cattle type first")
        popup.menu.clear()

        options.forEach { breed ->
            popup.menu.add(breed)
        }
        popup.setOnMenuItemClickListener { item -> onBreedMenuItemSelected("Select cattle type first", item) }
        popup.show()
    }

    private fun onBreedMenuItemSelected(
        placeholder: String,
        item: MenuItem,
    ): Boolean {
        // Tapping the placeholder is consumed without changing the selected breed.
        if (item.title == placeholder) {
            return true
        }
        viewModel.setSelectedBreed(item.title.toString())
        return true
    }

    private fun showBuffaloUnsupported(view: View) {
        showSnackbar(binding.root, "We currently do not onboard buffaloes.")
    }

    private fun onCattleTypeChecked(group: ChipGroup, checkedIds: List<Int>) {
        // Acts only when exactly one chip is checked. An empty selection or a chip other than
        // these two leaves cattleType as it was.
        if (checkedIds.isEmpty() || checkedIds.size > 1) return
        when (checkedIds[0]) {
            binding.thirdChip.id -> viewModel.cattleType = "cow"
            binding.secondChip.id -> viewModel.cattleType = "buffalo"
        }
    }

    private fun onVaccinatedChanged(button: CompoundButton, isChecked: Boolean) {
        viewModel.isCattleVaccinated.setIfChanged(isChecked)
    }

    private fun submitCattle() {
        // Each call starts a new observation of addCattle, tied to this sheet's lifecycle.
        viewModel.addCattle().observe(this) { resource ->
            val spinnerHost = activity as? ActivitySpinnerHost
            when (resource.status) {
                ResourceStatus.LOADING -> spinnerHost?.showActivitySpinner()
                ResourceStatus.ERROR -> spinnerHost?.dismissActivitySpinner()
                ResourceStatus.SUCCESS -> {
                    spinnerHost?.dismissActivitySpinner()
                    // Without a CattleInfoResponse carrying data there is nothing to tag, so the
                    // flow stops after hiding the spinner.
                    val responseBody = (resource.data as? CattleInfoResponse)?.data ?: return@observe
                    // Checked first because requireContext throws once the sheet is detached.
                    if (context == null) return@observe
                    // Both answers launch tagging through activityLauncher and differ only in the
                    // muzzle flag. The result comes back to activityLauncher, which calls
                    // saveCattle.
                    IconAlertDialog(requireContext())
                        .setTitle("Capture Muzzle")
                        .setMessage("Do you wish to capture muzzle images for this cattle?")
                        .setPositiveButton("Yes") { _, _ ->
                            CattleLauncher.launchTagging(
                                launcher = activityLauncher,
                                cattle = responseBody,
                                number = viewModel?.callId ?: "",
                                agentId = userProvider.getPhoneNumber() ?: "",
                                muzzle = true,
                            )
                        }
                        .setNegativeButton("No") { _, _ ->
                            CattleLauncher.launchTagging(
                                launcher = activityLauncher,
                                cattle = responseBody,
                                number = viewModel?.callId ?: "",
                                agentId = userProvider.getPhoneNumber() ?: "",
                                muzzle = false,
                            )
                        }
                        .create()
                        .show()
                }

                else -> Unit
            }
        }
    }

    private fun saveCattle(cattleId: String?) {
        // On ERROR the message is toasted, with a generic fallback, and the sheet closes. On
        // SUCCESS the proposal details are refreshed before closing.
        viewModel.saveCattleForCattleId(cattleId).observe(this) { resource ->
            try {
                val spinnerHost = activity as? ActivitySpinnerHost
                when (resource.status) {
                    ResourceStatus.LOADING -> spinnerHost?.showActivitySpinner()

                    ResourceStatus.ERROR -> {
                        spinnerHost?.dismissActivitySpinner()
                        showShortToast(resource.error.message ?: "Something went wrong", baseActivity())
                        dismiss()
                    }

                    ResourceStatus.SUCCESS -> {
                        spinnerHost?.dismissActivitySpinner()
                        viewModel.getCattleProposalDetails()
                        dismiss()
                    }

                    else -> Unit
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before the superclass handles the dismissal, so the shared view model is cleared on
        // every close path, including closeSheet and both save outcomes.
        viewModel.resetDetails()
        super.onDismiss(dialog)
    }
}
