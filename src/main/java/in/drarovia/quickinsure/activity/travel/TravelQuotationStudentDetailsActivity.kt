/*
 * Collects university, course and sponsor details for a travel-insurance quotation. When the
 * screen builds its widgets, each field takes its value from the saved instance state, or from the
 * view model's travelInsurance if no saved value exists. On submit, the view model validates all
 * seven texts. If they pass, the texts are written back into travelInsurance and the view model's
 * state goes as extras to the nominee details screen. Pressing back returns result code 2 with the
 * view model's share intent.
 */
package `in`.drarovia.quickinsure.activity.travel

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.PopupMenu
import dagger.hilt.android.AndroidEntryPoint
import app.binding.ContactFormBinding2
import app.util.AppUtils
import travel.viewmodel.TravelInsuranceViewModel

@AndroidEntryPoint
class TravelQuotationStudentDetailsActivity : Hilt_TravelQuotationStudentDetailsActivity() {

    private lateinit var binding : ContactFormBinding2
    /**
     * Activity-scoped view model, so the same instance survives configuration changes for this
     * screen.
     */
    private val viewModel: TravelInsuranceViewModel by viewModels<TravelInsuranceViewModel>()

    override fun getToolbarTitle(): String {
        return "UNIVERSITY DETAILS"
    }


    override fun init() {
        // Must run before initializeWidgets, which reads travelInsurance and vendorDataResponse to
        // fill the fields and build the relation menu.
        viewModel.restoreState(intent.extras)
        initializeWidgets()

        // Replaces the default back handling: it passes whatever buildShareIntent returns as the
        // result data with code 2, then finishes. This happens whether or not the form was
        // submitted.
        this@TravelQuotationStudentDetailsActivity.onBackPressedDispatcher.addCallback {
            this@TravelQuotationStudentDetailsActivity.setResult(2,viewModel.buildShareIntent())
            finish()
            startBackAnimation(this@TravelQuotationStudentDetailsActivity)
        }
    }

    override fun initializeBinding() {
        binding = ContactFormBinding2.inflate(layoutInflater)
        setContentView(binding.root)
    }

    private fun initializeWidgets() {
        // A saved-state value wins over the model value. getString returns null for a missing key,
        // so a fresh launch falls back to travelInsurance, and a null there leaves the field
        // empty.
        binding.phoneInput.setText(mSavedInstanceState?.getString("uni_name") ?: viewModel.travelInsurance?.uniName)
        binding.addressInput.setText(mSavedInstanceState?.getString("uni_location") ?: viewModel.travelInsurance?.uniLocation)
        binding.emailInput.setText(mSavedInstanceState?.getString("course_name") ?: viewModel.travelInsurance?.courseName)
        binding.nameInput.setText(mSavedInstanceState?.getString("course_duration") ?: viewModel.travelInsurance?.courseDuration)
        binding.noteInput.setText(mSavedInstanceState?.getString("sponsor_name") ?: viewModel.travelInsurance?.sponsorName)
        binding.sponsorDobText.setText(mSavedInstanceState?.getString("sponsor_dob") ?: viewModel.travelInsurance?.sponsorDOB)
        binding.countText.setText(mSavedInstanceState?.getString("sponsor_relation") ?: viewModel.travelInsurance?.sponsorRelation)

        binding.submitButton.setOnClickListener {
            validateAndSubmitData()
        }

        // The relation picker is wired only when the vendor data lists nominee relations. With an
        // empty or missing list, countText gets no click listener and keeps only its prefilled
        // text.
        val relation = viewModel.vendorDataResponse?.nominee_relations ?: emptyList()
        if (relation.isNotEmpty()) {
            val options = PopupMenu(this@TravelQuotationStudentDetailsActivity, binding.countText)
            relation.forEach {
                options.getMenu().add(it)
            }
            options.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    binding.countText.setText(item.getTitle())
                    return true
                }
            })

            binding.countText.setOnClickListener {
                options.show()
            }
        }

        // Opens a birth-date picker seeded with the current text. The dd-MMM-yyyy pattern is
        // passed so the picker can read and write the date in that format.
        binding.sponsorDobText.setOnClickListener {
            AppUtils.showBirthDatePicker(
                this@TravelQuotationStudentDetailsActivity,
                binding.sponsorDobText,
                binding.sponsorDobText.text.toString(),
                "dd-MMM-yyyy"

            )
        }

    }

    private fun validateAndSubmitData() {
        val errorMsg = viewModel.validateSponsorDetails(
            binding.phoneInput.text.toString(),
            binding.addressInput.text.toString(),
            binding.emailInput.text.toString(),
            binding.nameInput.text.toString(),
            binding.noteInput.text.toString(),
            binding.sponsorDobText.text.toString(),
            binding.countText.text.toString()
        )

        // A null message means every field passed validation; any other value is shown to the user
        // and nothing is saved.
        if (errorMsg == null) {
            // If travelInsurance is null this block is skipped, yet the next screen is still
            // launched with the unchanged state.
            viewModel.travelInsurance?.run {
                 uniName = binding.phoneInput.text.toString()
                 uniLocation = binding.addressInput.text.toString()
                 courseName = binding.emailInput.text.toString()
                 courseDuration = binding.nameInput.text.toString()
                 sponsorName = binding.noteInput.text.toString()
                 sponsorDOB = binding.sponsorDobText.text.toString()
                 sponsorRelation = binding.countText.text.toString()
            }
            val intent = Intent(this@TravelQuotationStudentDetailsActivity, TravelQuotationNomineeDetailsActivity::class.java)
            // Called after the writes above so the nominee screen receives the newly entered
            // values.
            viewModel.putStateExtras(intent)
            finishActivityLauncher.launch(intent)
            startFwdAnimation(this@TravelQuotationStudentDetailsActivity)
        } else {
            showSnackBar(binding.root,errorMsg)
        }
    }

    override fun getStatusBarColor(): Int {
     return 0
    }


    /**
     * These keys must match the ones read in initializeWidgets, or the restored fields come back
     * empty after recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("uni_name", binding.phoneInput.text.toString())
        outState.putString("uni_location", binding.addressInput.text.toString())
        outState.putString("course_name", binding.emailInput.text.toString())
        outState.putString("course_duration", binding.nameInput.text.toString())
        outState.putString("sponsor_name", binding.noteInput.text.toString())
        outState.putString("sponsor_dob", binding.sponsorDobText.text.toString())
        outState.putString("sponsor_relation", binding.countText.text.toString())
        super.onSaveInstanceState(outState)
    }

}

// The university form (ContactFormBinding2) holds these fields under other names: the course name
// and sponsor name inputs, the sponsor birth date and relation texts, and the submit button.
private val ContactFormBinding2.emailInput get() = idText
/**
 * Each access reads the underlying binding view afresh, so renaming a layout view only requires
 * changing these getters.
 */
private val ContactFormBinding2.noteInput get() = cityInput
private val ContactFormBinding2.sponsorDobText get() = titleText
private val ContactFormBinding2.countText get() = deleteButton
private val ContactFormBinding2.submitButton get() = cancelButton
