/*
 * Turns a selected health quotation into a filled health proposal and passes it on to
 * HealthAdditionalDetailsActivityV2. init reads the proposal request, the chosen VendorQuotation
 * and the vendor data from the launching intent. It copies premium, plan and vendor fields into
 * the HealthInsurance section, applies per-relation sums insured to the members, and locks the
 * first member against editing before calling switchScreen. The next screen is launched for a
 * result, and result codes 1, 2 and 3 decide whether this activity closes and what it passes back.
 * From onStart until onDestroy it also listens for a local "finishActivity" broadcast, which it
 * relays as "finishActivityMain" before closing.
 */
package `in`.drarovia.quickinsure.activity.health

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.BaseActivity
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.HealthVendorDataResponse
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import java.util.ArrayList
import java.util.Calendar

/**
 * Fills the health proposal with the data of the selected quotation and forwards the user to the
 * additional details screen.
 */
class AdditionalHealthQuotationInfoActivity : BaseActivity() {
    /**
     * Read from the "quotation" extra, changed in place by init and then sent on to the next
     * screen under the same key.
     */
    private lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    private lateinit var quotation: VendorQuotation
    private lateinit var vendorData: HealthVendorDataResponse
    lateinit var quotationId: String
    /**
     * Only decides whether editCallId is read; switchScreen checks whether editCallId was set, not
     * this flag.
     */
    private var isEditCall = false
    lateinit var editCallId: String
    override fun initializeBinding() {
        setContentView(R.layout.activity_create_tb_form)
    }

    override fun init() {
        handleIntentData()
        // handleIntentData must run first, because every lateinit field read below is assigned
        // there.
        val proposalRequest = healthQuotationRequest.healthProposalRequest
        var healthInsurance = proposalRequest.health_insurance
        if (healthInsurance == null) healthInsurance = HealthInsurance()
        // handleIntentData falls back to an empty VendorQuotation, so this block also runs when no
        // "quotation_data" extra was sent, copying that object's default values.
        if (this::quotation.isInitialized) {
            val quotationPremiumDetail = quotation.premiumDetail
            healthInsurance.net_premium = quotationPremiumDetail.total_premium
            healthInsurance.gst = quotationPremiumDetail.service_tax
            healthInsurance.basic_premium = quotationPremiumDetail.basicPremium
            healthInsurance.vendor_name = quotation.vendorName
            healthInsurance.plan_name = quotation.plan_name
            healthInsurance.plan_term = quotation.plan_term
            healthInsurance.plan_code = quotation.plan_code
            healthInsurance.health_product_master_id = quotation.product_id
            healthInsurance.product_code = quotation.product_code
            healthInsurance.quote_number = quotation.quote_number
            healthInsurance.selected_zone = quotation.selected_zone
            healthInsurance.voluntary_copayment = quotation.voluntary_copayment
            healthInsurance.is_online_policy = true
            // String concatenation makes the value a String, so a null insurance_type becomes the
            // text "null".
            healthInsurance.insurance_type = "" + healthQuotationRequest.healthViewQuotesRequest.health_quotation
                .insurance_type
            healthInsurance.product_type = healthQuotationRequest.healthViewQuotesRequest.health_quotation
                .product_type
            healthInsurance.insurance_vendor_id = quotation.vendorId
            healthInsurance.sum_insured = quotationPremiumDetail.sum_insured
            healthInsurance.health_quotation_id = quotation.quotationId
            healthInsurance.deductible = quotationPremiumDetail.deductible
            healthInsurance.payment_mode_required = quotation.isPayment_mode_required
            // Source, medium and campaign are cleared for every proposal built here.
            healthInsurance.source = ""
            healthInsurance.medium = ""
            healthInsurance.campaign = ""
            healthInsurance.isEmiAvailable = quotation.healthConstants.is_emi_available
            proposalRequest.health_insurance = healthInsurance
            healthQuotationRequest.healthProposalRequest = proposalRequest
        }
        // The vendor data carries the quotation's per-member quotes and reference id, and is
        // attached to the request that goes to the next screen.
        vendorData.member_quotes = quotation.member_quotes
        vendorData.master_ref_id = quotation.ref_id
        healthQuotationRequest.vendorData = vendorData
        val viewQuotesRequest = healthQuotationRequest.healthViewQuotesRequest
        // Both names read the same members list, so the sizes compared below are equal and every
        // member is kept in its original order.
        val inputMembers = proposalRequest.health_insurance.members
        val vendorMembers = proposalRequest.health_insurance.members
        val membersToShow: MutableList<MembersAttribute> = ArrayList()
        // A member's sum insured is replaced only when the quotation has a non-empty relation map
        // with that member's relation as a key. For example, a map of {A→500000} gives 500000 to a
        // member with relation A and leaves the other members unchanged.
        if (viewQuotesRequest.health_quotation != null) {
            val quotationMap = quotation.members_sum_insured
            if (quotationMap != null) {
                if (quotationMap.size > 0) {
                    val size = vendorMembers.size
                    for (i in 0 until size) {
                        if (quotationMap.containsKey(vendorMembers[i].relation)) {
                            val si = quotationMap[vendorMembers[i].relation]
                            vendorMembers[i].sum_insured = si
                        }
                    }
                }
            }
        }
        if (inputMembers.size == vendorMembers.size) {
            membersToShow.addAll(inputMembers)
        } else {
            // The first entry is the input's first member, and the vendor list supplies the rest
            // from index 1. The result is never longer than vendorMembers, so the vendorMembers[i]
            // reads below stay in range.
            if (inputMembers.size > 0) {
                membersToShow.add(inputMembers[0])
            }
            val size = vendorMembers.size
            for (j in 1 until size) {
                membersToShow.add(vendorMembers[j])
            }
        }
        // The entries are the same member objects, not copies, so the field assignments below
        // change the members list itself.
        val finalMembersToShow: MutableList<MembersAttribute> = ArrayList()
        val size = membersToShow.size
        for (i in 0 until size) {
            finalMembersToShow.add(membersToShow[i])
            if (i == 0) {
                // Both disease id fields are set from the vendor member's disease_id.
                finalMembersToShow[i].gender = vendorMembers[i].gender
                finalMembersToShow[i].maritalStatus = vendorMembers[i].maritalStatus
                finalMembersToShow[i].isMarried = vendorMembers[i].isMarried
                finalMembersToShow[i].sum_insured = vendorMembers[i].sum_insured
                finalMembersToShow[i].h_disease_id = vendorMembers[i].disease_id
                finalMembersToShow[i].disease_id = vendorMembers[i].disease_id
                finalMembersToShow[i].relation = vendorMembers[i].relation
                finalMembersToShow[i].age = vendorMembers[i].age
                finalMembersToShow[i].order = vendorMembers[i].order
                // The first member's title and the quotation pincode go onto the customer only
                // when customer attributes exist and the insurance type is not "dependents",
                // compared without regard to case. The pincode is set only if a registration
                // address exists.
                if (healthInsurance.customer_attributes != null && !healthInsurance.insurance_type
                        .equals("dependents", ignoreCase = true)
                ) {
                    healthInsurance.customer_attributes.title = vendorMembers[i].title
                    if (healthInsurance.customer_attributes.registration_address != null) {
                        healthInsurance.customer_attributes.registration_address.setPincode(
                            viewQuotesRequest.health_quotation.pincode
                        )
                    }
                }
            } else {
                finalMembersToShow[i].maritalStatus = vendorMembers[i].maritalStatus
                finalMembersToShow[i].isMarried = vendorMembers[i].isMarried
                finalMembersToShow[i].relation = vendorMembers[i].relation
                finalMembersToShow[i].age = vendorMembers[i].age
                finalMembersToShow[i].order = vendorMembers[i].order
                finalMembersToShow[i].gender = vendorMembers[i].gender
                finalMembersToShow[i].sum_insured = vendorMembers[i].sum_insured
                finalMembersToShow[i].h_disease_id = vendorMembers[i].disease_id
                finalMembersToShow[i].disease_id = vendorMembers[i].disease_id
            }
        }
        // After this assignment the list is non-null and the same size as finalMembersToShow, so
        // only the loop branch below runs.
        healthInsurance.members_attributes = finalMembersToShow
        if (healthInsurance.members_attributes != null) {
            if (finalMembersToShow.size == healthInsurance.members_attributes.size) {
                val memberCount = finalMembersToShow.size
                for (i in 0 until memberCount) {
                    // Each element is the same object as finalMembersToShow[i], so the next call
                    // reads back the value set here. The result is that the first member is locked
                    // and all the others stay editable.
                    healthInsurance.members_attributes[i].setNonEditable(i == 0)
                    healthInsurance.members_attributes[i].birth_date = finalMembersToShow[i].birth_date
                    healthInsurance.members_attributes[i].setNonEditable(finalMembersToShow[i].isNonEditable)
                    healthInsurance.members_attributes[i].relation = finalMembersToShow[i].relation
                    healthInsurance.members_attributes[i].gender = finalMembersToShow[i].gender
                    healthInsurance.members_attributes[i].maritalStatus = finalMembersToShow[i].maritalStatus
                    healthInsurance.members_attributes[i].isMarried = finalMembersToShow[i].isMarried
                    healthInsurance.members_attributes[i].h_disease_id = finalMembersToShow[i].h_disease_id
                    // disease_id is set from h_disease_id, which was copied from the vendor
                    // disease id above.
                    healthInsurance.members_attributes[i].disease_id = finalMembersToShow[i].h_disease_id
                    healthInsurance.members_attributes[i].sum_insured = finalMembersToShow[i].sum_insured
                    // tempYear is the birth year estimated from the age.
                    healthInsurance.members_attributes[i].tempYear = calculateYear(finalMembersToShow[i].age)
                    healthInsurance.members_attributes[i].order = finalMembersToShow[i].order
                }
            } else {
                healthInsurance.members_attributes = finalMembersToShow
            }
        } else {
            healthInsurance.members_attributes = finalMembersToShow
        }
        switchScreen()
    }

    /**
     * Subtracts the age from the current calendar year. In year Y an age of 30 gives Y−30, and a
     * negative age gives a year after Y.
     */
    private fun calculateYear(age: Int): Int {
        var curDate = Calendar.getInstance()
        try {
            curDate.add(Calendar.YEAR, -age)
            val year = curDate[Calendar.YEAR]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The year is read again from curDate, so the value is still returned if the subtraction
        // threw.
        return curDate[Calendar.YEAR]
    }

    /**
     * If the intent has no extras, the lateinit request fields stay unset and init fails on its
     * first read. The "quotation" and "VendorData" extras are required, because the !! assertions
     * throw when either is missing.
     */
    private fun handleIntentData() {
        val intent = intent
        if (intent != null) {
            val bundle = intent.extras
            if (bundle != null) {
                quotationId = bundle.getString("quotationId", "")
                healthQuotationRequest = bundle.getParcelable("quotation")!!
                isEditCall = bundle.getBoolean("isEditCall")
                if (isEditCall) {
                    editCallId = bundle.getString("editCallId", "")
                }
            }
            // A missing "quotation_data" extra becomes an empty VendorQuotation instead of leaving
            // the field unset.
            quotation = intent.getParcelableExtra("quotation_data") ?: VendorQuotation()
            vendorData = intent.getParcelableExtra("VendorData")!!
        }
    }

    private fun switchScreen() {
        val intent = Intent(this, HealthAdditionalDetailsActivityV2::class.java)
        intent.putExtra("quotation_data", quotation)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("quotation", healthQuotationRequest)
        // isEditCall is sent as true only when an editCallId was read, which happens only when the
        // incoming isEditCall was true.
        if (this::editCallId.isInitialized) {
            intent.putExtra("editCallId", editCallId)
            intent.putExtra("isEditCall", true)
        } else {
            intent.putExtra("isEditCall", false)
        }

        // The next screen is started for a result, so its result code is handled by
        // activityLauncher.
        activityLauncher.launch(intent)
        startFwdAnimation(this)
    }

    /**
     * Registered as a property initializer, so registration happens while the activity is being
     * constructed and before it starts, as the Activity Result API requires.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (!isFinishing && !isDestroyed) {
            // Code 1 is passed back to the caller, and code 2 closes this screen with no result of
            // its own. Code 3 forwards the returned data, or an empty Intent if there is none. Any
            // other code leaves this activity open.
            if (result.resultCode == 1) {
                setResult(1)
                finish()
            } else if (result.resultCode == 2) {
                finish()
            } else if (result.resultCode == 3) {
                val resultData = result.data ?: Intent()
                setResult(3, resultData)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The back animation runs after the superclass has handled the back press.
        startBackAnimation(this@AdditionalHealthQuotationInfoActivity)
        finish()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            android.R.id.home -> {
                // With more than one back-stack entry, Up pops a fragment instead of closing the
                // activity.
                if (fragmentManager.backStackEntryCount > 1) {
                    fragmentManager.popBackStack()
                } else {
                    finish()
                }
                true
            }
            R.id.action_main -> {
                // RESULT_OK tells the caller that the user chose the main action.
                setResult(RESULT_OK)
                finish()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    override fun onStart() {
        super.onStart()
        // Unregistering first keeps the receiver from being registered twice when onStart runs
        // again, because it is only removed in onDestroy.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishActivity)
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(finishActivity, IntentFilter("finishActivity"))
    }

    override fun onDestroy() {
        // Balances the registration made in onStart.
        LocalBroadcastManager.getInstance(applicationContext).unregisterReceiver(finishActivity)
        super.onDestroy()
    }

    /**
     * Passes the close request on as "finishActivityMain" before finishing, so an activity
     * listening for that action can also close.
     */
    private val finishActivity = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val finishMainIntent = Intent("finishActivityMain")
            LocalBroadcastManager.getInstance(this@AdditionalHealthQuotationInfoActivity).sendBroadcast(finishMainIntent)
            finish()
        }
    }

    override fun initializeViewModel() {
    }
    override fun getStatusBarColor(): Int {
        return 0
    }

    override fun getToolbarTitle(): String {
        return ""
    }
}
