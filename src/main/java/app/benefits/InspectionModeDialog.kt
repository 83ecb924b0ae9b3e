/*
 * Shows a bottom sheet where the user picks an inspection mode from the options in the
 * activity-scoped QuotationViewModel. For options flagged should_validate, the user also picks a
 * vehicle location: the correspondence address, the registration address, or a typed address whose
 * city, state and pincode come from a pincode lookup. Tapping an option writes its text into
 * currentInspectionMode, whose observer shows or hides the location radio group. On proceed,
 * validated options go through checkInspectionAvailability before being stored. Every path that
 * commits writes an (address, option) pair to inspectionMode and dismisses. onShow restores the
 * earlier choice from inspectionMode each time the sheet opens.
 */
package app.benefits

import android.content.DialogInterface
import android.text.InputFilter
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.choice.ChoiceAdapter
import contracts.PincodeContract as LocationPickContract
import app.binding.RadioListBinding
import app.dialogs.IconAlertDialog
import app.events.ActivitySpinnerHost
import callbacks.ActivityMessages as EventHostActivity
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseBottomSheetDialogFragment
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeAvailabilityResponse
import `in`.drarovia.quickinsure.model.comprehensive.InspectionModeV2
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.v2.viewmodels.comprehensive.QuotationViewModel
import resource.Resource
import app.util3.nullIfBlank

class InspectionModeDialog : BaseBottomSheetDialogFragment() {
    private val viewModel: QuotationViewModel by activityViewModels()
    private lateinit var binding: RadioListBinding
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; the result is handed to onPincodeFetched.
     */
    private val locationLauncher = registerForActivityResult(LocationPickContract()) {
        onPincodeFetched(it)
    }
    private var optionsAdapter: ChoiceAdapter? = null

    private fun setupViews() {
        binding.apply {
            imageButton.setOnClickListener(::onCancelClicked)
            bottomBar.setOnClickListener(::onDismissClicked)
            // The label mapper casts each item to String, so the adapter only works with the
            // option texts set below.
            optionsAdapter = ChoiceAdapter({ it as String }) { selection ->
                viewModel.currentInspectionMode.setIfChanged(selection as String)
            }.also {
                // Items are read once here; options loaded later into inspectionModeResponse are
                // not reflected, and a null response passes null to setItems.
                it.setItems(viewModel.inspectionModeResponse?.data?.options?.map { option ->
                    option.text ?: ""
                })
            }
            list.apply {
                layoutManager = this@InspectionModeDialog.context?.let { LinearLayoutManager(it) }
                adapter = optionsAdapter
            }
            // Hidden at first; updateValidationVisibility shows it once a should_validate option
            // is current.
            radioGroup.isVisible = false
            header.apply {
                root.isVisible = false
                firstRow.isVisible = false
                secondRow.isVisible = false
                amountInput.hint = ""
                // amountInput is reused as the first address line, so the hint and any length
                // filters from the layout are cleared to allow free text.
                amountInput.filters = emptyArray<InputFilter>()
                totalLabel.text = getString(R.string.address)
            }
            button.setOnClickListener(::onProceedClicked)
            header.valueOne.setOnClickListener(::onPickLocationClicked)
            // The listener is removed before the reset and attached again after it, so clearing
            // the selection does not call onAddressSourceChanged.
            radioGroup.setOnCheckedChangeListener(null)
            radioGroup.check(-1)
            radioGroup.setOnCheckedChangeListener { _, checkedId ->
                onAddressSourceChanged(checkedId)
            }
            viewModel.createQuotationRequest?.proposal?.customer?.let { data ->
                val correspondenceAddress = data.corrsponding_address?.shortAddress
                val registrationAddress = data.registration_address?.shortAddress
                // The registration choice is redundant when both addresses are the same
                if (correspondenceAddress.equals(registrationAddress, true)) {
                    secondRadio.isVisible = false
                } else {
                    secondRadio.isVisible = true
                }
                firstRadio.text = correspondenceAddress
                secondRadio.text = registrationAddress
            }
        }
    }

    // The manual address form is only shown for the third choice
    private fun onAddressSourceChanged(checkedId: Int) {
        binding.apply {
            // An id of -1 (nothing checked) matches neither branch, so the form keeps its current
            // visibility.
            if (checkedId == binding.firstRadio.id || checkedId == binding.secondRadio.id) {
                header.root.isVisible = false
            } else if (checkedId == binding.thirdRadio.id) {
                header.root.isVisible = true
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    private fun onProceedClicked(view: View) {
        submitSelection()
    }

    private fun onPickLocationClicked(view: View) {
        locationLauncher.launch(101)
    }

    private fun onPincodeFetched(result: Pair<*, *>?) {
        // A null result gives a null response, which clears all three fields; a second value of
        // another type makes this cast throw.
        val response = result?.second as PincodeFetchDetailsResponse?
        if (::binding.isInitialized) {
            binding.header.apply {
                // City goes in labelThree, state in valueTwo and pincode in valueOne;
                // validateAddressAndSubmit reads them back with the same mapping.
                labelThree.text = response?.data?.city?.name
                valueTwo.text = response?.data?.state?.name
                valueOne.text = response?.data?.pincode?.code
            }
        }
    }

    private fun submitSelection() {
        val selection = viewModel.currentInspectionMode.value
        // The option is matched by its display text, because currentInspectionMode holds only the
        // text.
        val option = viewModel.inspectionModeResponse?.data?.options?.find { it.text == selection }
        if (option == null) {
            showSnackbar(binding.root, "Please select Inspection Mode")
            return
        }
        if (option.should_validate == true) {
            val checkedId = binding.radioGroup.checkedRadioButtonId
            // RadioGroup reports -1 when no button is checked.
            if (checkedId == -1) {
                showSnackbar(binding.root, "Please select current vehicle location.")
                return
            }
            if (checkedId == binding.secondRadio.id) {
                val regAddress =
                    viewModel.createQuotationRequest?.proposal?.customer?.registration_address
                checkAvailabilityAndProceed(regAddress, option)
            } else if (checkedId == binding.firstRadio.id) {
                val correspondenceAddress =
                    viewModel.createQuotationRequest?.proposal?.customer?.corrsponding_address
                checkAvailabilityAndProceed(correspondenceAddress, option)
            } else if (checkedId == binding.thirdRadio.id) {
                validateAddressAndSubmit(option)
            }
        } else if (option.cost != null && option.cost!! > 0) {
            showPaidInspectionDialog(option)
        } else {
            // A free option without validation is committed at once with the correspondence
            // address.
            val address =
                viewModel.createQuotationRequest?.proposal?.customer?.corrsponding_address
            viewModel.inspectionMode.value = address to option
            dismiss()
        }
    }

    private fun validateAddressAndSubmit(option: InspectionModeV2) {
        binding.header.apply {
            val error = when {
                // Checks run in order and the first failure wins; city and state are filled only
                // by the pincode picker, so both give the same message.
                amountInput.text.isNullOrBlank() -> "Please enter address"
                valueTwo.text.isNullOrBlank() -> "Please select pincode"
                labelThree.text.isNullOrBlank() -> "Please select pincode"
                else -> null
            }
            if (!error.isNullOrBlank()) {
                showSnackbar(binding.root, error)
            } else {
                // The optional lines firstInput and secondInput become address_2 and address_3,
                // and are empty strings when left blank.
                val address = RegAddressData().apply {
                    address_1 = amountInput.text.toString()
                    address_2 = firstInput.text.toString()
                    address_3 = secondInput.text.toString()
                    city = labelThree.text.toString()
                    state = valueTwo.text.toString()
                    pincode = valueOne.text.toString()
                }
                checkAvailabilityAndProceed(address, option)
            }
        }
    }

    private fun checkAvailabilityAndProceed(
        address: RegAddressData?,
        option: InspectionModeV2
    ) {
        // Each call returns a fresh LiveData observed with the fragment as lifecycle owner, so
        // results stop arriving once the fragment is destroyed.
        val response = viewModel.checkInspectionAvailability(option, address)
        response.observe(this) { resource ->
            val spinnerHost = activity as? ActivitySpinnerHost
            val snackbarHost = activity as? EventHostActivity
            when (resource.status) {
                Resource.ResourceStatus.LOADING -> {
                    spinnerHost?.showActivitySpinner()
                }
                Resource.ResourceStatus.SUCCESS -> {
                    spinnerHost?.dismissActivitySpinner()
                    val data = resource.data as InspectionModeAvailabilityResponse?
                    if (data?.data?.is_available == true) {
                        // The same cost > 0 split as in submitSelection, but carrying the address
                        // chosen for validation.
                        if (option.cost != null && option.cost!! > 0) {
                            showPaidInspectionDialog(option, address)
                        } else {
                            viewModel.inspectionMode.value = address to option
                            dismiss()
                        }
                    } else {
                        context?.let { ctx ->
                            IconAlertDialog(ctx)
                                .setTitle("")
                                .setMessage(
                                    (resource.data as InspectionModeAvailabilityResponse?)?.data?.message
                                        ?: "Sorry! The Inspection address you have selected is beyond the agency serviceable area. Try changing the inspection address  or go for self inspection"
                                )
                                .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                                .create()
                                .show()
                        }
                    }
                }
                Resource.ResourceStatus.ERROR -> {
                    spinnerHost?.dismissActivitySpinner()
                    context?.let { ctx ->
                        IconAlertDialog(ctx)
                            .setTitle("Oops!")
                            .setMessage(
                                resource.error.message.nullIfBlank() ?: getString(
                                    R.string.err_generic
                                )
                            )
                            .setPositiveButton("OK") { dialog, _ -> dialog.dismiss() }
                            .create()
                            .show()
                    }
                }
                else -> Unit
            }
        }
    }

    // Without an explicit address the correspondence address is used
    private fun showPaidInspectionDialog(
        option: InspectionModeV2,
        address: RegAddressData? = viewModel.createQuotationRequest?.proposal?.customer?.corrsponding_address
    ) {
        // The cost is inserted as is, so a cost of 250 reads "charged 250 ARPs".
        val message =
            "If you proceed with this, an executive from inspection agency will do this inspection. You will be charged ${option.cost} ARPs for this! Do you wish to proceed?"
        // Checked first because requireActivity throws when the fragment is detached.
        if (activity != null) {
            IconAlertDialog(requireActivity())
                .setTitle("Agency Inspection!")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK") { dialog, which ->
                    dialog.dismiss()
                    // Only the positive button commits; Cancel closes the alert and leaves the
                    // sheet open for another choice.
                    viewModel.inspectionMode.value = address to option
                    dismiss()
                }
                .setNegativeButton(
                    "Cancel"
                ) { dialog, _ ->
                    dialog.dismiss()
                }
                .create()
                .show()
        }
    }

    override fun initializeViews() {
        // Views and the adapter are built before the observer is attached, so the first emission
        // can toggle the radio group.
        setupViews()
        observeCurrentInspectionMode()
    }

    private fun observeCurrentInspectionMode() {
        observeAll(viewModel.currentInspectionMode) {
            updateValidationVisibility(it)
        }
    }

    // The vehicle location choice is only needed for options that must be validated
    private fun updateValidationVisibility(it: String?) {
        // Text that matches no option, including null, hides the location group.
        val option = viewModel.inspectionModeResponse?.data?.options?.find { op -> op.text == it }
        if (::binding.isInitialized) {
            if (option?.should_validate == true) {
                binding.radioGroup.isVisible = true
            } else {
                binding.radioGroup.isVisible = false
            }
        }
    }

    override fun createContentView(): View {
        binding = RadioListBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onShow(dialog: DialogInterface?) {
        super.onShow(dialog)
        // The null-to-null fallback lets destructuring work when nothing was committed yet, giving
        // a null mode.
        val (_, inspectionMode) = viewModel.inspectionMode.value ?: (null to null)
        viewModel.currentInspectionMode.setIfChanged(inspectionMode?.text)
        // The adapter is synced directly as well, because setIfChanged does nothing when the value
        // has not changed.
        optionsAdapter?.select(inspectionMode?.text)
        updateValidationVisibility(inspectionMode?.text)
        // The location is cleared on every show, so it must be picked again even when the mode is
        // restored.
        binding.radioGroup.check(-1)
    }
}
