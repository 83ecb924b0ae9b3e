/*
 * Prepares and collects the comprehensive quotation form for passenger-carrying vehicles, on top
 * of the InputComprehensiveQuotationInfoTwo screen. On init it sets which rows are visible from
 * the customer type, category and seating capacity, and stores an overridden category and zone on
 * the shared createQuotationRequest. When the form is submitted, setQuotationFormData hands off to
 * applyQuotationFormData. That method validates the inputs, derives the IDV and previous-policy
 * fields, and copies the visible controls into the quotation's vehicle details. The visibility and
 * overridden category set at init decide later which inputs are read, then the quotation is
 * written back and the expiry-date dialog opens.
 */
package `in`.drarovia.quickinsure.activity.comprehensive

import android.text.TextUtils
import android.view.View
import `in`.drarovia.quickinsure.base.isTrue
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.add.VehicleDetails
import `in`.drarovia.quickinsure.model.quotation.QuotationData
import app.util3.nullIfBlank
import app.util.DateUtils.convertMonthNameToYmd
import app.util.DateUtils.convertYmdToDmySlashOrNull
import app.util.AppUtils.hideKeyboard

class PCVQuotationInfoTwoActivity : InputComprehensiveQuotationInfoTwo() {

    /**
     * Applied once from init and also installs the customer-type chip listener, so later chip
     * changes keep customerType and the CPA row in step without re-running the category and
     * seating checks.
     */
    private fun handlePCVChanges() = with(binding) {
        if (customerType.equals("Individual", true)) {
            cpaParent.visibility = View.VISIBLE
            // The not-opted reason is refreshed only when vehicle details exist on the request.
            if (createQuotationRequest?.quotation?.car_detail_attributes != null) {
                updateCpaCoverNotOptInReason(createQuotationRequest!!.quotation!!.car_detail_attributes!!)
            }
        } else {
            cpaParent.visibility = View.GONE
            // Unchecking the switch for non-individual customers keeps the owner-driver flag
            // false, since it is derived later from both the row visibility and the switch state.
            switchCpa.isChecked = false
        }
        // The used-for row is shown only for category "bus", compared without case, and otherwise
        // the spinner is reset to its first entry. The row is then hidden, so
        // applyQuotationFormData skips it.
        if (createQuotationRequest?.quotation != null && !TextUtils.isEmpty(createQuotationRequest!!.quotation!!.category)) {
            if (createQuotationRequest!!.quotation!!.category.equals(
                    "bus",
                    true
                )
            ) {
                llUsedFor.visibility = View.VISIBLE
            } else {
                binding.spinnerUsedFor.setSelection(0)
                llUsedFor.visibility = View.GONE
            }
        } else {
            binding.spinnerUsedFor.setSelection(0)
            llUsedFor.visibility = View.GONE
        }

        binding.chipGroupCustomerType.setOnCheckedStateChangeListener { _, checkedIds ->
            if (checkedIds.size > 0) {
                val selectedId = checkedIds[0]
                when (selectedId) {
                    binding.chipIndividual.id -> {
                        customerType = "Individual"
                        cpaParent.visibility = View.VISIBLE
                    }

                    binding.chipCompany.id -> {
                        // The chip listener only hides the CPA row and leaves the switch state
                        // alone, but the owner-driver flag still comes out false because it
                        // requires the row to be visible.
                        customerType = "Company"
                        cpaParent.visibility = View.GONE
                    }
                }
            }
        }
        // A null or blank seating capacity leaves overriddenCategory, zone and the IMT23 switch as
        // they were.
        if (createQuotationRequest!!.quotation!!.car_detail_attributes!!.seating_capacity != null && !createQuotationRequest!!.quotation!!.car_detail_attributes!!.seating_capacity.equals(
                "", true
            )
        ) {
            // Vehicles seating more than 7 are quoted as buses
            if (createQuotationRequest!!.quotation!!.car_detail_attributes!!.seating_capacity.toInt() > 7) {
                // For example, a seating capacity of 8 sets the category to "bus" and the zone to
                // "C" whatever the RTO, while 7 keeps the original category and takes the zone
                // from the RTO.
                createQuotationRequest!!.quotation!!.overriddenCategory = "bus"
                createQuotationRequest!!.quotation!!.car_detail_attributes!!.zone = "C"
                binding.switchImt23.isChecked =
                    createQuotationRequest!!.quotation!!.car_detail_attributes!!.isImt_23
                binding.switchImt23.visibility = View.VISIBLE
            } else {
                createQuotationRequest!!.quotation!!.overriddenCategory =
                    createQuotationRequest!!.quotation!!.category
                loadZoneFromRtoId(createQuotationRequest!!.quotation!!.rto_id!!)
                // Below the seat limit, the IMT23 switch is shown, with its stored value, only for
                // three-wheelers.
                if (createQuotationRequest!!.quotation!!.category == "three_wheeler") {
                    binding.switchImt23.visibility = View.VISIBLE
                    binding.switchImt23.isChecked =
                        createQuotationRequest!!.quotation!!.car_detail_attributes!!.isImt_23
                } else {
                    binding.switchImt23.visibility = View.GONE
                }
            }
        }
    }

    override fun init() {
        super.init()
        // Runs after the base init, then the using-head option is updated.
        handlePCVChanges()
        updateUsingHeadOption()
    }

    fun loadZoneFromRtoId(rtoId: String) {
        // The zone is copied only when the given id matches the cached rtoEntity. A null entity or
        // a different id leaves the zone unchanged.
        if (rtoId == rtoEntity?.id) {
            createQuotationRequest!!.quotation!!.car_detail_attributes!!.zone =
                rtoEntity?.zone
        }
    }

    override fun setQuotationFormData(
        idvValue: String,
        invoiceValue: String,
        prev_policy_expiry_date: String,
        optedForAddon: Boolean,
        flag: Boolean,
        currentTpPolicyExpiryDate: String
    ) {
        // Forwards every argument unchanged.
        applyQuotationFormData(
            idvValue,
            invoiceValue,
            prev_policy_expiry_date,
            optedForAddon,
            flag,
            currentTpPolicyExpiryDate
        )
    }

    /**
     * Does nothing unless validateVehicleForm passes. The quotation's vehicle details are read,
     * edited in place and assigned back at the end.
     */
    protected fun applyQuotationFormData(
        idvValue: String,
        invoiceValue: String,
        prev_policy_expiry_date: String,
        optedForAddon: Boolean,
        flag: Boolean,
        currentTpPolicyExpiryDate: String
    ) = with(binding) {
        val quotationData: QuotationData =
            if (createQuotationRequest!!.quotation != null) createQuotationRequest!!.quotation else QuotationData()
        if (validateVehicleForm(
                quotationData.is_used_vehicle,
                idvValue,
                invoiceValue,
                quotationData.registration_date,
                prev_policy_expiry_date,
                currentTpPolicyExpiryDate
            )
        ) {
            val carDetailAttributes: VehicleDetails =
                createQuotationRequest!!.quotation.car_detail_attributes
            if (quotationData.is_used_vehicle) {
                // The IDV is derived from the vehicle age. The minimum lies below it by the
                // percentage from GlobalData.getPremium(), for example an expected 80000 at 15
                // gives 68000.
                val expectedIdv = getIdvWithVehicleAge(
                    quotationData.registration_date
                )
                val minIdv = expectedIdv - GlobalData.getInstance().getPremium() * expectedIdv / 100
                // An empty field counts as 0, and the entered value is cut by 10 percent in
                // integer arithmetic, so 12345 gives 11111.
                val enteredIDV = if (idvValue.isNotEmpty()) idvValue.toInt() else 0
                val newIdv = enteredIDV - 10 * enteredIDV / 100
                quotationData.car_detail.prev_idv = enteredIDV
                // An entry of 1 or less takes the expected IDV. Otherwise the reduced value is
                // used but never below the minimum: with expected 80000 and minimum 68000, an
                // entry of 70000 gives 63000, raised to 68000, while an entry of 100000 gives
                // 90000.
                if (enteredIDV <= 1) carDetailAttributes.idv =
                    expectedIdv else if (newIdv <= expectedIdv) if (newIdv >= minIdv) carDetailAttributes.idv =
                    newIdv.toDouble() else carDetailAttributes.idv =
                    minIdv else if (newIdv > expectedIdv) carDetailAttributes.idv =
                    newIdv.toDouble()
                // isShown also requires every ancestor to be visible, so the checkbox counts only
                // when it can actually be seen.
                if (cbNoPreviousPolicy.isShown && cbNoPreviousPolicy.isChecked) {
                    quotationData.previous_vendor_id = ""
                    quotationData.prev_vendor_name = ""
                    quotationData.policy_expiry = ""
                } else if (viewModel.isBreakIn
                        .isTrue() && diffInDays > 90
                ) {
                    quotationData.previous_vendor_id = ""
                    quotationData.prev_vendor_name = ""
                    quotationData.policy_expiry =
                        convertMonthNameToYmd(prev_policy_expiry_date)
                } else {
                    quotationData.previous_vendor_id = prevInsurerId
                    quotationData.prev_vendor_name = tvPrevInsurer.text.toString()
                    quotationData.policy_expiry =
                        convertMonthNameToYmd(prev_policy_expiry_date)
                }
                // The TP insurer is copied only while its row is visible, and otherwise keeps its
                // earlier values.
                if (llPrevTpInsurer.visibility == View.VISIBLE) {
                    quotationData.previousTpVendorName = tvPrevTpInsurer.text.toString()
                    quotationData.previousTpVendorId = prevTpInsurerId
                }
                if (!tvPrevPolicyExpiry.text.toString().equals(
                        "",
                        true
                    )
                ) {
                    // The month-name date is converted to year-month-day, then to day/month/year,
                    // before the expiry check sets the break-in flag.
                    viewModel.isBreakIn
                        .setValue(
                            checkPolicyExpiryValidation(
                                convertYmdToDmySlashOrNull(convertMonthNameToYmd(tvPrevPolicyExpiry.text.toString()))
                            )
                        )
                } else {
                    // A missing expiry date is always treated as a break-in.
                    viewModel.isBreakIn.setValue(true)
                    if (diffInDays > 90) {
                        quotationData.prev_vendor_name = ""
                        quotationData.previous_vendor_id = ""
                    }
                }
                quotationData.diffIndDays = diffInDays
                quotationData.car_detail.setIs_previous_claim(
                    viewModel.isPreviousClaim.value ?: true
                )
                quotationData.isPolicyExpired = viewModel.isBreakIn.isTrue()
                // The NCB is taken from the spinner only when a value is selected and no claim was
                // made. Otherwise it is 0.
                if (!spinnerPrevNcb.selectedItem.toString().equals(
                        "",
                        true
                    ) && viewModel.isPreviousClaim.value == false
                ) quotationData.car_detail.prev_ncb =
                    spinnerPrevNcb.selectedItem.toString()
                    .toInt() else quotationData.car_detail.prev_ncb = 0
                // is_used_vehicle is true in this branch, so ex_showroom_price is set to 0.0.
                if (quotationData.is_used_vehicle) quotationData.ex_showroom_price =
                    0.0 else quotationData.ex_showroom_price =
                    quotationData.car_detail.prev_idv!!.toDouble()
            } else {
                // For a new vehicle, all previous-policy, claim, NCB and break-in state is
                // cleared.
                quotationData.previous_vendor_id = ""
                quotationData.prev_vendor_name = ""
                quotationData.car_detail.setIs_previous_claim(false)
                spinnerPrevNcb.setSelection(0)
                quotationData.policy_expiry = ""
                quotationData.isPolicyExpired = false
                quotationData.diffIndDays = 0
                quotationData.setIs_inspection_required(false)
                quotationData.inspection_reason = ""
                val prevIdv = invoiceValue.toInt()
                // The IDV is the invoice value less 5 percent in integer arithmetic, so 500000
                // gives 475000. The invoice value is kept as prev_idv and also becomes the
                // ex-showroom price below.
                val newIdv = prevIdv - 5 * prevIdv / 100
                quotationData.car_detail.prev_idv =
                    prevIdv
                carDetailAttributes.idv = newIdv.toDouble()
                if (quotationData.is_used_vehicle) quotationData.ex_showroom_price =
                    0.0 else quotationData.ex_showroom_price =
                    quotationData.car_detail.prev_idv!!.toDouble()
            }
            // Position 0 counts as no selection, so used_for keeps its earlier value then.
            if (llUsedFor.isShown && spinnerUsedFor.selectedItemPosition > 0) {
                quotationData.used_for = spinnerUsedFor.selectedItem.toString()
            }
            // These lines override any inspection values set in the branches above.
            quotationData.setIs_inspection_required(
                viewModel.isInspectionRequired
            )
            if (viewModel.isInspectionRequired) quotationData.inspection_reason =
                viewModel.getInspectionReason() else quotationData.inspection_reason = ""
            if (llPassengerCover.isShown) carDetailAttributes.passenger_cover =
                getPassengerCoverValue() else carDetailAttributes.passenger_cover =
                0.0
            // An empty or null selection is replaced by a new empty list, which then becomes both
            // the field and the vehicle's cover_type.
            if (!SelectedAddOns.isNullOrEmpty()) {
                carDetailAttributes.cover_type = SelectedAddOns
            } else {
                SelectedAddOns = ArrayList()
                carDetailAttributes.cover_type = SelectedAddOns
            }
            quotationData.customer_type = customerType
            quotationData.idv_type = "best"
            // Owner-driver cover applies only while the CPA row is visible and its switch is on.
            carDetailAttributes.setIs_owner_driver_applicable(
                cpaParent.visibility == View.VISIBLE && switchCpa.isChecked
            )
            if (!TextUtils.isEmpty(
                    selectedCpaReason
                )
            ) carDetailAttributes.owner_driver_not_opt_reason =
                selectedCpaReason else carDetailAttributes.owner_driver_not_opt_reason = ""
            // IMT23 is kept only for the categories where handlePCVChanges shows the switch, based
            // on the overridden category set there.
            if (quotationData.overriddenCategory.equals(
                    "bus",
                    true
                ) || quotationData.overriddenCategory.equals(
                    "three_wheeler",
                    true
                )
            ) {
                carDetailAttributes.isImt_23 = switchImt23.isChecked
            } else carDetailAttributes.isImt_23 = false
            if (switchPaidDriver.isShown) carDetailAttributes.setIs_paid_driver_applicable(
                switchPaidDriver.isChecked
            ) else carDetailAttributes.setIs_paid_driver_applicable(false)
            carDetailAttributes.isOptedForAddOn = optedForAddon
            // Blank cleaner and coolie counts default to "0" and are also kept in the activity
            // fields.
            value_ll_cleaner =
                nullIfBlank(etCleaners.text.toString()) ?: "0"
            carDetailAttributes.number_of_cleaners = value_ll_cleaner
            value_ll_coolie =
                nullIfBlank(etCoolies.text.toString()) ?: "0"
            carDetailAttributes.number_of_coolies = value_ll_coolie
            quotationData.car_detail_attributes = carDetailAttributes
            // The same VehicleDetails object serves as both car_detail and car_detail_attributes,
            // and the quotation is assigned back so that a newly created QuotationData is stored.
            quotationData.car_detail = carDetailAttributes
            createQuotationRequest!!.quotation = quotationData
            hideKeyboard(this@PCVQuotationInfoTwoActivity)
            // The dialog is opened last, only after every field has been written.
            showDialogForExpiryDate(tvPrevPolicyExpiry.text.toString())
        }
    }
}
