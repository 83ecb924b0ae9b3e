/*
 * Collects a claim report (claim number, customer full name, mobile number, claim intimation or
 * loss date and claim stage) and submits it to the server. init reads callId and resourceType from
 * the launching intent, attaches a popup list to the stage label and a date picker to the date
 * label, and wires the submit button. On submit, validateDetails must pass before the fields are
 * copied into a SubmitCustomerDetails, wrapped in a ClaimLeadRequest and sent through
 * healthViewModel, whose status drives the spinner, an error snackbar or finishing the screen.
 * binding is a lateinit set in initializeBinding, so it must be set before init or validation run.
 */
package `in`.drarovia.quickinsure.activity

import android.widget.ArrayAdapter
import androidx.activity.viewModels
import androidx.appcompat.widget.ListPopupWindow
import app.binding.TextEntryFormBinding
import resource.Resource
import app.util.AppUtils
import app.util3.convertDateFormat
import app.util3.defaultCalendar
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.base.observeAll
import `in`.drarovia.quickinsure.model.gomechanic.SubmitCustomerDetails
import `in`.drarovia.quickinsure.v2.models.common.ClaimLeadRequest
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel
import java.util.GregorianCalendar

class ReportClaimActivity : BaseToolbarActivity() {

    /**
     * Set in init from the "callId" extra, or an empty string when it is absent, and sent as the
     * request's resourceid.
     */
    lateinit var callId: String
    /**
     * Set in init from the "resourceType" extra, or an empty string when it is absent, and copied
     * into the request on submit.
     */
    lateinit var resourceType: String
    private lateinit var binding: TextEntryFormBinding
    val healthViewModel : HealthViewModel by viewModels()
    private val utilsViewModel : UtilsViewModel by viewModels()

    /**
     * Options shown in the stage popup; the chosen text is sent unchanged as the request's
     * claimStage.
     */
    private val claimStage = listOf("Waiting for the surveyor's inspection","Pending Approval / Outstanding Claim","Claim Rejected")

    /**
     * Checks the fields in a fixed order and stops at the first failure, showing its message, so
     * the user sees one error at a time; returns true only when every check passes.
     */
    private fun validateDetails() : Boolean{
        binding.run {
            if(secondInput.text.trim().isNullOrEmpty()){
                showSnackBar(container,"Please enter valid customer name")
                return false
            }
            // Splitting with a limit of 2 yields two parts whenever there is any whitespace inside
            // the trimmed name, so "A" fails while "A B" and "A B C" both pass.
            if(secondInput.text.trim().split("\\s+".toRegex(), 2).size<2){
                showSnackBar(container,"Required valid customer full name.")
                return false
            }
            if(secondInput.text.trim().isNullOrEmpty()){
                showSnackBar(container,"Please enter valid customer name")
                return false
            }
            if(firstInput.text.trim().isNullOrEmpty()){
                showSnackBar(container,"Please enter valid claim number")
                return false
            }
            // Trimming every char up to ' ' strips control characters as well as spaces.
            if(thirdInput.text.toString().trim { it <= ' ' }.isEmpty()){
                showSnackBar(container , getString(R.string.enter_valid_phone))
                return false
            }
            // Accepts exactly ten digits with the first one from 6 to 9, so "9876543210" passes,
            // while "5876543210" and "+919876543210" fail.
            if(!thirdInput.text.toString().trim { it <= ' ' }.matches(Regex("^[6-9]\\d{9}$"))){
                showSnackBar(container , getString(R.string.enter_valid_phone_message))
                return false
            }
            // titleLabel is filled only by the date picker and secondLabel only by the stage
            // popup, so blank means nothing was picked.
            if (titleLabel.text.isNullOrBlank()){
                showSnackBar(root , "Please enter valid claim intimation / loss date.")
                return false
            }
            if (secondLabel.text.isNullOrBlank()){
                showSnackBar(root , "Please select current claim status.")
                return false
            }
        }
        return true
    }

    override fun getToolbarTitle(): String = "REPORT CLAIM"

    override fun getToolbarSubtitle(): String? {
        // The subtitle can be requested before init assigns resourceType, so the isInitialized
        // check avoids reading an unset lateinit.
        return if(this::resourceType.isInitialized) SubmitCustomerDetails.Type.getDisplayText(resourceType) else null
    }

    override fun getStatusBarColor(): Int = 0

    override fun initializeBinding() {
        binding = TextEntryFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun init() {
        intent?.run {
            callId = getStringExtra("callId")?:""
            resourceType = getStringExtra("resourceType")?:""
        }

        // Built once per init; picking an item writes its stage text into secondLabel, and
        // getOrNull leaves the label empty instead of throwing if the position is out of range.
        val claimStatusPopup = ListPopupWindow(this).apply {
            setAdapter(ArrayAdapter(this@ReportClaimActivity,
                R.layout.menu_popup_item, claimStage))
            setOnItemClickListener { _, _, position, _ ->
                binding.secondLabel.text = claimStage.getOrNull(position)
                dismiss()
            }
        }
        binding.secondLabel.setOnClickListener {
            claimStatusPopup.setAnchorView(it)
            claimStatusPopup.show()
        }

        binding.run {
            titleLabel.setOnClickListener {
                val date_label = titleLabel.text.toString()
                // calMax is the current moment, passed as the upper bound, and the "dd-MMM-yyyy"
                // pattern must match the one used to parse the label on submit.
                val calMin = defaultCalendar()
                val calMax = GregorianCalendar()
                AppUtils.showDatePickerIntoView(this@ReportClaimActivity ,titleLabel ,date_label ,calMin
                    ,calMax ,"dd-MMM-yyyy" ,false , "Select Claim Intimation / Loss Date")
            }

            submitButton.setOnClickListener {
                if(validateDetails()){
                    val grantAccessRequest = SubmitCustomerDetails().apply {
                        customer_name = secondInput.text.toString().trim()
                        customer_number = thirdInput.text.toString().trim()
                        claimNumber = firstInput.text.toString().trim()
                        resourceType = this@ReportClaimActivity.resourceType
                        resourceid = callId
                        // The day and year stay the same and the month name becomes its two-digit
                        // number, to match the server format.
                        claimDate = convertDateFormat(titleLabel.text.toString(),
                            "dd-MMM-yyyy","dd-MM-yyyy")
                        claimStage = secondLabel.text.toString()
                    }
                    // Each valid press creates and observes a new request.
                    observeAll(this@ReportClaimActivity , healthViewModel.submitCustomerDetails(ClaimLeadRequest(grantAccessRequest))){
                        when(it.status){
                            Resource.ResourceStatus.LOADING -> showActivitySpinner()
                            Resource.ResourceStatus.SUCCESS -> {
                                dismissActivitySpinner()
                                finish()
                            }
                            Resource.ResourceStatus.ERROR -> {
                                dismissActivitySpinner()
                                showSnackBar(container , it.error.message)
                            }
                            else -> {}
                        }
                    }
                }
            }
        }
    }
}
