/*
 * Shows the insured members so the user can enter each nominee's name, birth date and relation,
 * checks those entries, and copies them into the health proposal before opening the medical
 * details screen. The intent extras read in init fill in the request, the quotation and the flags.
 * This must happen before the adapter is built, because the adapter takes its members from the
 * request. When the vendor allows multiple nominees, every member is edited; otherwise only the
 * first member is shown, and its edited entry replaces the first slot of the member list. The
 * received extras are passed on to the next screen.
 */
package `in`.drarovia.quickinsure.activity.health

import app.calllist.NomineeAdapter
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.MenuItem
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.RecyclerListBinding3
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.HealthConstants
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.activities.HealthMemberMedicalDetailsActivity

class HealthNomineeDetailsActivity : BaseToolbarActivity() {

    /**
     * Holds the members read from the proposal request when the adapter is set up. It is later the
     * base for the single-nominee member list and the source of the customer birth date.
     */
    private var membersAttribute: List<MembersAttribute> = mutableListOf()

    private lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    private var healthConstants = HealthConstants()
    private var isEditCall = false
    private lateinit var healthNomineeDetailsAdapter: NomineeAdapter
    private var is_ped_details_needed = false

    /**
     * Set only when the incoming isEditCall flag is true. switchToMedicalDetailScreen checks
     * whether it was initialized to decide which edit flag to forward.
     */
    lateinit var editCallId: String
    lateinit var quotationId: String
    private var quotation = VendorQuotation()

    private val binding by lazy { RecyclerListBinding3.inflate(layoutInflater) }

    override fun init() {
        useZeroElevationAppBar()
        // Intent data is read first because setRecyclerViewAdapter takes its members from
        // healthQuotationRequest.
        handleIntentData()
        initializeWidgets()
    }

    private fun handleIntentData() {
        intent?.extras?.run {
            quotationId = getString("quotationId", "")
            healthQuotationRequest = get("quotation") as CreateHealthQuotationRequest
            isEditCall = getBoolean("isEditCall")
            is_ped_details_needed = getBoolean("is_ped_details_needed")
            if (isEditCall) {
                editCallId = getString("editCallId", "")
            }
            // Keeps the default empty VendorQuotation when this extra is missing.
            getParcelable<VendorQuotation>("quotation_data")?.let {
                quotation = it
            }
            healthConstants = get("health_constants") as HealthConstants
        }
    }

    override fun getToolbarTitle() = "NOMINEE DETAILS"

    override fun initializeBinding() {
        setContentView(binding.root)
    }


    private fun initializeWidgets() {
        setRecyclerViewAdapter()
        binding.button.setOnClickListener {
            val memberList = healthNomineeDetailsAdapter.memberAttributesList
            if (validateMember(memberList)) {
                // In the single-nominee case, the full member list is copied and the edited first
                // member is swapped in: members [A, B, C] with adapter row A' become [A', B, C].
                val updatedMembers = ArrayList(membersAttribute)
                updatedMembers.removeAt(0)
                updatedMembers.add(0, memberList[0])

                // Use the first member's birth date for the customer unless dependents are insured
                healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes?.run {
                    // The customer birth date comes from the first member of the list read from
                    // the request, for any insurance type other than dependents (compared ignoring
                    // case).
                    if (!healthQuotationRequest.healthViewQuotesRequest.health_quotation.insurance_type.equals(
                            "dependents",
                            ignoreCase = true
                        )
                    ) {
                        birth_date = membersAttribute[0].birth_date
                        healthQuotationRequest.healthProposalRequest.health_insurance.customer_attributes =
                            this
                    }
                }


                // For multiple-nominee vendors, the adapter's list is stored as it is.
                healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes =
                    if (healthQuotationRequest.vendorData.isIs_multiple_nominee) memberList
                    else updatedMembers
                switchToMedicalDetailScreen()
            }
        }
    }

    private fun setRecyclerViewAdapter() {
        membersAttribute = healthQuotationRequest.healthProposalRequest.health_insurance.members
        // With no members, no adapter is created and nothing is bound to the list view.
        if (membersAttribute.isNotEmpty()) {
            val memberList = ArrayList<MembersAttribute>()
            memberList.add(0, membersAttribute[0])
            // The adapter is created once; a repeated call only refreshes its rows and does not
            // hand it the newly read member list.
            if (!::healthNomineeDetailsAdapter.isInitialized) {
                healthNomineeDetailsAdapter =
                    if (healthQuotationRequest.vendorData.isIs_multiple_nominee) NomineeAdapter(
                        this,
                        membersAttribute,
                        healthQuotationRequest
                    )
                    else NomineeAdapter(this, memberList, healthQuotationRequest)
                binding.recyclerView.run {
                    adapter = healthNomineeDetailsAdapter
                    layoutManager = LinearLayoutManager(this@HealthNomineeDetailsActivity)
                }
            } else {
                healthNomineeDetailsAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finishWithBackAnimation()
            }
        }
        // Every menu item is reported as handled, though only the home item acts.
        return true
    }

    private fun switchToMedicalDetailScreen() {
        Intent(this, HealthMemberMedicalDetailsActivity::class.java).run {
            putExtra("health_constants", healthConstants)
            putExtra("is_ped_details_needed", is_ped_details_needed)
            putExtra("quotationId", quotationId)
            putExtra("quotation", healthQuotationRequest)
            putExtra("quotation_data", quotation)
            // The edit id and a true flag are forwarded only when an edit id was received;
            // otherwise the flag is false.
            if (this@HealthNomineeDetailsActivity::editCallId.isInitialized) {
                putExtra("editCallId", editCallId)
                putExtra("isEditCall", true)
            } else {
                putExtra("isEditCall", false)
            }
            finishActivityLauncher.launch(this)
            startFwdAnimation(this@HealthNomineeDetailsActivity)
        }
    }

    /**
     * Checks members in order and shows at most one toast. A missing name stops the loop, while
     * the other failures keep scanning, so a later member's message replaces an earlier one.
     */
    private fun validateMember(healthMembers: List<MembersAttribute>): Boolean {
        val len = healthMembers.size
        var isSuccess = true
        var error = ""
        for (i in 0 until len) {
            if (healthMembers[i].nominee_name.isNullOrEmpty()) {
                isSuccess = false
                error = "Please enter member " + (i + 1) + " Nominee  fullName"
                break
            } else if (!(TextUtils.isEmpty(healthMembers[i].nominee_name)
                        || healthMembers[i].nominee_name?.contains(" ") == true)
            ) {
                isSuccess = false
                error = "Please enter member " + (i + 1) + " Nominee  fullName"
            } else if (healthMembers[i].nominee_dob.isNullOrEmpty()) {
                isSuccess = false
                error = "Please enter member " + (i + 1) + " Nominee Birthdate"
            } else if (healthMembers[i].nominee_relation.isNullOrEmpty() || healthMembers[i].nominee_relation.equals(
                    "Nominee Relation",
                    ignoreCase = true
                )
            ) {
                isSuccess = false
                error = "Please select nominee relation for member" + (i + 1)
            }
        }

        // Example: member 1 lacks a birth date and member 2 has a one-word nominee name. isSuccess
        // is false, and the toast shows only member 2's full-name message.
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(this, error, Toast.LENGTH_SHORT).show()
        }
        return isSuccess
    }

    override fun getStatusBarColor() = Color.TRANSPARENT

}
