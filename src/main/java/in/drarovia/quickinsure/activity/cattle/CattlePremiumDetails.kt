/*
 * Shows a read-only summary of a cattle insurance quote held by CattleQuotesViewModel, then runs
 * an OTP request-and-verify step before the proposal is submitted. init loads the view model from
 * the launching intent, builds the Epoxy list once from the quote item and the merged cattle, and
 * wires the save button. The submitType observer then switches that button between requesting an
 * OTP and verifying it. Requesting an OTP first asks for declarations or a confirmation. Verifying
 * sends the vendor reference, plan term and typed OTP to submitDetails, and shows a spinner, a
 * success dialog or an error snackbar from the returned Resource stream.
 */
package `in`.drarovia.quickinsure.activity.cattle

import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.EpoxyFormBinding
import resource.Resource
import app.dialogs.IconAlertDialog
import app.epoxy.models.HorizontalFieldEpoxyBinding
import app.epoxy.models.HorizontalFieldLeftEpoxyBinding
import app.epoxy.models.HorizontalHeaderEpoxyModel
import app.epoxy.models.VendorDetailsEpoxyModel
import app.util3.formatIndianDigits
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import declaration.DeclarationDialog
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.add.QuoteBasicInfo
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import `in`.drarovia.quickinsure.model.cattle.CattleQuotesItem
import `in`.drarovia.quickinsure.v2.viewmodels.cattle.CattleQuotesViewModel
import java.util.ArrayList

@AndroidEntryPoint
class CattlePremiumDetails : Hilt_CattlePremiumDetails() {

    /**
     * Assigned in initializeBinding; every other method here reads it, so that method has to run
     * before them.
     */
    private lateinit var binding: EpoxyFormBinding
    private val viewModel: CattleQuotesViewModel by viewModels()

    /**
     * Only "request_otp" and "verify_otp" change the screen; any other value leaves the previous
     * layout and click listener in place, and each matching emission replaces the save button's
     * listener.
     */
    private fun initializeObservers() {
        observeAll(viewModel.submitType) {
            if (it.equals("request_otp")) {
                binding.inputLayout.visibility = View.GONE
                binding.saveButton.setText(R.string.action_request_otp)
                binding.saveButton.setOnClickListener {
                    requestOtp()
                }
            } else if (it.equals("verify_otp")) {
                binding.inputLayout.visibility = View.VISIBLE
                binding.saveButton.setText(R.string.action_verify)
                binding.saveButton.setOnClickListener {
                    onSubmitClick()
                }
            }
        }
    }

    private fun initializeWidgets() {
        binding.includedBinding.searchButton.visibility = View.GONE
        // Closing through the menu button returns result code 1 to the caller.
        binding.includedBinding.menuButton.setOnClickListener {
            setResult(1)
            finish()
        }
        binding.epoxyList.layoutManager = LinearLayoutManager(this)
        // This lambda reads view model state each time models are built, so later changes to the
        // quote show only after another requestModelBuild.
        binding.epoxyList.withModels {
            val gson = Gson()
            // Converts the quote item to QuoteBasicInfo through a JSON round trip; only fields
            // whose JSON names match carry over, and an empty CattleQuotesItem stands in when none
            // is loaded.
            val json = gson.toJson(viewModel.cattleQuotesItem ?: CattleQuotesItem())
            VendorDetailsEpoxyModel()
                .text("vendor_details")
                .setVendorDetails(gson.fromJson(json, QuoteBasicInfo::class.java))
                .addTo(this)

            // A missing term defaults to 1, and 0 and 1 both read "1 year"; a term of 3 reads "3
            // years".
            val planTerm = viewModel.cattleQuotesItem?.plan_term ?: 1
            val term = when {
                planTerm == 0 -> "1 year"
                planTerm == 1 -> "1 year"
                else -> planTerm.toString() + " years"
            }

            HorizontalFieldEpoxyBinding()
                .setId("plan_term")
                .setKey("Plan Term")
                .setHint(term)
                .addTo(this)

            // Each animal adds a header plus its rows, and the row ids carry index + 1 so they
            // stay distinct, e.g. the second animal's breed row is "cattle_2_breed".
            viewModel.getMergedCattle().forEachIndexed { index, cattleInfoDTO ->
                val title = cattleInfoDTO.identifier ?: cattleInfoDTO.id

                HorizontalHeaderEpoxyModel()
                    .setId(title + "header")
                    .setHeader(cattleInfoDTO.category?.uppercase() + " (" + (cattleInfoDTO.identifier ?: cattleInfoDTO.id) + ")")
                    .addTo(this)

                HorizontalFieldLeftEpoxyBinding()
                    .setId("cattle_${index + 1}_breed")
                    .setHint("Breed")
                    .setKey(cattleInfoDTO.breed)
                    .addTo(this)

                HorizontalFieldLeftEpoxyBinding()
                    .setId("cattle_${index + 1}_age")
                    .setHint("Age")
                    .setKey(cattleInfoDTO.age?.toString())
                    .addTo(this)

                HorizontalFieldLeftEpoxyBinding()
                    .setId("cattle_${index + 1}_insured_value")
                    .setValue("rupees")
                    .setHint("Insured Value")
                    .setKey(cattleInfoDTO.insured_value?.toInt()?.toString() ?: "0")
                    .addTo(this)

                HorizontalFieldLeftEpoxyBinding()
                    .setId("cattle_${index + 1}_hypothecation")
                    .setHint("Under loan")
                    .setKey(if (cattleInfoDTO.hypothecated == true) "Yes" else "No")
                    .addTo(this)

                // The financier row appears only when the animal is marked hypothecated and a
                // non-blank financier name exists.
                if (cattleInfoDTO.hypothecated == true && !cattleInfoDTO.financierName.isNullOrBlank()) {
                    HorizontalFieldLeftEpoxyBinding()
                        .setId("cattle_${index + 1}_financier_name")
                        .setHint("Financier Name")
                        .setKey(cattleInfoDTO.financierName)
                        .addTo(this)
                }

                // The score is matched case-insensitively, so "Amber" also gets p_75; a null or
                // unknown score gets p_none.
                val icon = when (cattleInfoDTO.score?.lowercase()) {
                    "red" -> { R.drawable.p_25 }
                    "amber" -> { R.drawable.p_75 }
                    "green" -> { R.drawable.p_100 }
                    else -> { R.drawable.p_none }
                }

                HorizontalFieldLeftEpoxyBinding()
                    .setId("cattle_${index + 1}_score")
                    .setHint("Score")
                    .setKey(cattleInfoDTO.score)
                    .setBackgroundDrawableRes(icon)
                    .addTo(this)

                HorizontalFieldLeftEpoxyBinding()
                    .setId("cattle_${index + 1}_vaccination")
                    .setHint("Vaccinated")
                    .setKey(if (cattleInfoDTO.vaccinated == true) "Yes" else "No")
                    .addTo(this)
            }

            HorizontalHeaderEpoxyModel()
                .setId("premium_details")
                .setHeader("Premium Details")
                .addTo(this)

            // Without a quoted sum insured, fall back to the total insured value of all cattle
            val sumInsured = viewModel.cattleQuotesItem?.sum_insured
                ?: viewModel.cattleQuotesItem?.cattles?.reduce { acc, i -> CattleInfoDTO(insured_value = (acc.insured_value ?: 0.0) + (i.insured_value ?: 0.0)) }?.insured_value

            // For example, with no sum_insured and two cattle valued 20000.0 and 35000.0, the
            // total is 55000.0 and shows as "55000"; a null total shows an empty field.
            HorizontalFieldEpoxyBinding()
                .setId("sum_insured")
                .setValue("rupees")
                .setKey("Sum Insured")
                .setHint(sumInsured?.toInt()?.toString() ?: "")
                .addTo(this)

            HorizontalFieldEpoxyBinding()
                .setId("basic_premium")
                .setValue("rupees")
                .setKey("Basic Premium")
                .setHint(viewModel.cattleQuotesItem?.net_premium)
                .addTo(this)

            HorizontalFieldEpoxyBinding()
                .setId("gst")
                .setValue("rupees")
                .setKey("GST")
                .setHint(viewModel.cattleQuotesItem?.gst)
                .addTo(this)
        }
        // Triggers the first build of the models defined above.
        binding.epoxyList.requestModelBuild()
        // The gross premium, grouped by formatIndianDigits, is shown below the list after the
        // total-premium label.
        binding.errorText.text = getString(R.string.msg_total_premium_with_gst) + viewModel.cattleQuotesItem?.gross_premium?.formatIndianDigits()
        // This default listener submits directly; once submitType emits one of its two values, the
        // observer replaces it.
        binding.saveButton.setOnClickListener {
            onSubmitClick()
        }
        binding.inputLayout.helperText = "Please enter the OTP sent to " + viewModel.getCustomerMobile()
    }

    /**
     * runCatching turns any exception from reading the quote into null; a missing plan term is
     * sent as 0 here, while the list displays it as 1.
     */
    private fun onSubmitClick() {
        val refId = runCatching { viewModel.cattleQuotesItem?.vendor_ref_id }.getOrNull()
        val term = runCatching { viewModel.cattleQuotesItem?.plan_term ?: 0 }.getOrNull()
        submit(refId, term)
    }

    private fun requestOtp() {
        // If the quote carries declarations, the user confirms them in DeclarationDialog, which
        // gets a copy of the list and the gross premium parsed as a double (0.0 if it doesn't
        // parse); otherwise a plain confirmation dialog is shown.
        if (viewModel.cattleQuotesItem?.declarations.isNullOrEmpty().not()) {
            DeclarationDialog.create(
                true,
                ArrayList(viewModel.cattleQuotesItem?.declarations ?: emptyList()),
                viewModel.cattleQuotesItem?.gross_premium?.toDoubleOrNull() ?: 0.0
            ) { _, _, declarationMap ->
                @Suppress("UNCHECKED_CAST")
                viewModel.selectedDeclarations = declarationMap as HashMap<String, Boolean>
                // The chosen declarations are stored on the view model before the OTP request, so
                // they are already set when it runs.
                requestOtpRequest()
            }.show(supportFragmentManager, DeclarationDialog::class.java.simpleName)
        } else {
            IconAlertDialog(this)
                .setTitle("Submit Details")
                .setMessage("Are you sure you want to continue with this insurer, once you click on submit you cannot go back. You will need to verify this with customer by an OTP sent to their mobile number.")
                .setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
                .setPositiveButton("Submit") { dialog, _ ->
                    dialog.dismiss()
                    requestOtpRequest()
                }
                .create().show()
        }
    }

    private fun requestOtpRequest() {
        // The result is observed with this activity as owner; a SUCCESS status confirms with a
        // snackbar.
        viewModel.requestOtp()
            .observe(this, {
                when(it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        showSnackBar(binding.root, "OTP sent successfully")
                    }
                    else -> {
                        showSnackBar(binding.root, it.error.message)
                    }
                }
            })
    }

    private fun submit(proposalId: String?, proposalType: Int?) {
        // The OTP is the text typed into editText; proposalId comes from vendor_ref_id and
        // proposalType from the plan term.
        viewModel.submitDetails(proposalId, proposalType, binding.editText.text?.toString())
            .observe(this) {
                when (it.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        showAlertDialog(
                            "Your Details have been submitted successfully, you will be notified on further progress of your proposal",
                            true,
                            true,
                        )
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        showSnackBar(binding.root, it.error.message)
                    }
                    // The spinner shown while loading is dismissed on both SUCCESS and ERROR.
                    Resource.ResourceStatus.LOADING -> {
                        showActivitySpinner()
                    }
                    else -> {}
                }
            }
    }

    override fun getStatusBarColor() = 0

    override fun getToolbarSubtitle(): String = "Cattle Insurance"

    override fun getToolbarTitle(): String = "PREMIUM DETAILS"

    /**
     * Intent data is loaded first because the list and helper text read the view model; observers
     * come last, so a submitType emission replaces the default listener set in initializeWidgets.
     */
    override fun init() {
        viewModel.handleIntentData(intent)
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        // Inflates the layout and makes its root the content view, giving binding its value.
        binding = EpoxyFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

}
