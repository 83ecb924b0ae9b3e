/*
 * Collects diagnosis, year, treatment, current status and last consultation details for chosen
 * members of a health quotation request, then passes the updated request on to the address screen.
 * init reads the request, edit flags and chosen member orders from the intent, wires the continue
 * tap, and observes the view model's dropdown constants. When the constants arrive, inflateList
 * picks which member list to show and builds a PedMembersAdapter over it. On tap, isDataValid
 * checks the adapter's entries for the chosen members, populateUserData writes them into
 * members_attributes, and switchToAddressScreen forwards everything. The tap path relies on the
 * constants callback having already set membersAttributes and the adapter.
 */
package `in`.drarovia.quickinsure.activity.health

import app.adapters.PedMembersAdapter
import android.content.Intent
import androidx.activity.viewModels
import app.binding.RecyclerListBinding4
import retrofit2.Response
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.BaseToolbarActivity
import `in`.drarovia.quickinsure.model.PEDConstantResponse
import `in`.drarovia.quickinsure.model.PedDetailAttributes
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.models.health.PEDConstantsV2
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import resource.Resource.ResourceStatus as Status

class HealthStaticQuestionsActivity : BaseToolbarActivity() {

    private lateinit var binding: RecyclerListBinding4

    val healthViewModel by viewModels<HealthViewModel>()
    /**
     * Set only when the intent has isEditCall true. switchToAddressScreen tests whether it is
     * initialised to decide the edit flag it forwards.
     */
    lateinit var editCallId: String
    private var quotation: VendorQuotation = VendorQuotation()
    private lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    lateinit var quotationId: String

    private lateinit var pedHealthDetailsMemberAdapter: PedMembersAdapter
    private lateinit var membersAttributes: List<MembersAttribute>
    private var isEditCall: Boolean = false
    /**
     * Orders of the members that need details, taken from the intent. It must be present before
     * inflateList, isDataValid or populateUserData run, because it is lateinit and read without a
     * check.
     */
    private lateinit var pedMembers: ArrayList<Int>


    /**
     * Loading shows the spinner. Success and error both dismiss it. Only success with non-null
     * data goes on to build the list.
     */
    private fun fetchConstantsAndUpdateUI() {
        healthViewModel.getPedQuestionsDropDownList().observe(this) { response ->
            when (response.status) {
                Status.SUCCESS -> {
                    dismissActivitySpinner()
                    val constants = response.data as PEDConstantsV2?
                    if (constants != null) {
                        // The view model's data is wrapped in a Retrofit success Response, because
                        // the adapter takes a Response rather than the bare constants.
                        inflateList(Response.success(constants.data))
                    }
                }

                Status.LOADING -> {
                    showActivitySpinner()
                }

                Status.ERROR -> {
                    // A 401 goes to the base class's authorization handler. Other errors only hide
                    // the spinner and leave the list empty.
                    if (response.error.statusCode == 401) {
                        handleAuthorizationFailed()
                    }
                    dismissActivitySpinner()
                }
            }
        }
    }

    /**
     * The casts of quotation and quotation_data are to non-null types, so they throw if those
     * extras are missing. A missing quotationId becomes an empty string.
     */
    private fun handleIntentData() {
        intent?.let {
            it.getIntegerArrayListExtra("pedMembers")?.let { pedMembersList ->
                pedMembers = pedMembersList
            }
            it.extras?.let { bundle ->
                quotationId = bundle.getString("quotationId", "")
                healthQuotationRequest =
                    bundle.get("quotation") as CreateHealthQuotationRequest
                quotation = bundle.get("quotation_data") as VendorQuotation
                isEditCall = bundle.getBoolean("isEditCall")
                if (isEditCall) {
                    editCallId = bundle.getString("editCallId", "")
                }
            }
        }
    }

    /**
     * True if at least one proposal member already carries detail attributes. That points to an
     * earlier pass through this screen.
     */
    private fun hasPedDetails(): Boolean {
        return healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes.any { member ->
            member.pedDetailAttributes != null
        }
    }

    /**
     * Picks the member list in priority order. Proposal members are used when they are non-empty
     * and already have details. Otherwise the quotation's members are checked. If neither list
     * qualifies, no adapter is set, and isDataValid later returns false.
     */
    private fun inflateList(constants: Response<PEDConstantResponse>) {
        return when {
            healthQuotationRequest.healthProposalRequest.health_insurance.members.isNotEmpty() && hasPedDetails() -> {
                membersAttributes =
                    healthQuotationRequest.healthProposalRequest.health_insurance.members
                binding.recyclerView.layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(this)

                pedHealthDetailsMemberAdapter =
                    PedMembersAdapter(this, membersAttributes, constants, pedMembers)
                binding.recyclerView.adapter = pedHealthDetailsMemberAdapter
            }

            healthQuotationRequest.healthViewQuotesRequest.health_quotation.members.isNotEmpty() && (healthQuotationRequest.healthViewQuotesRequest.health_quotation.members != null) -> {
                membersAttributes =
                    healthQuotationRequest.healthViewQuotesRequest.health_quotation.members

                // The quotation's members are kept only if the first one has a birth_date. For
                // example, if members[0].birth_date is null, the proposal's members are shown
                // instead.
                membersAttributes =
                    if (membersAttributes.isNotEmpty() && membersAttributes[0].birth_date != null) {
                        healthQuotationRequest.healthViewQuotesRequest.health_quotation.members
                    } else {
                        healthQuotationRequest.healthProposalRequest.health_insurance.members
                    }

                binding.recyclerView.layoutManager =
                    androidx.recyclerview.widget.LinearLayoutManager(this)
                pedHealthDetailsMemberAdapter =
                    PedMembersAdapter(this, membersAttributes, constants, pedMembers)
                binding.recyclerView.adapter = pedHealthDetailsMemberAdapter
            }

            else -> {

            }
        }
    }




    /**
     * Returns false on the first chosen member with a blank field, checked in the order exact
     * diagnosis, year, treatment, status, last consultation date. A snackbar names that member's
     * relation.
     */
    private fun isDataValid(): Boolean {
        var position = 0
        // Relies on inflateList having set membersAttributes and the adapter. If neither branch
        // there matched, both are still uninitialised and the data is treated as not valid.
        if (!::membersAttributes.isInitialized || !::pedHealthDetailsMemberAdapter.isInitialized) {
            return false
        }
        // position counts every member, not just the chosen ones, so the adapter's detail list is
        // read parallel to membersAttributes. For example, with orders [1,2,3] and pedMembers [2],
        // only position 1 is checked.
        for (member in membersAttributes) {
            if (pedMembers.contains(member.order)) {
                if (pedHealthDetailsMemberAdapter.getPedDetails()[position].exact_diagnosis.trim()
                        .isEmpty()
                ) {
                    showSnackBar(
                        binding.contentLayout,
                        "Please enter exact diagnosis for ${member.relation}."
                    )
                    return false
                } else if (pedHealthDetailsMemberAdapter.getPedDetails()[position].year_of_diagnosis.trim()
                        .isEmpty()
                ) {
                    showSnackBar(
                        binding.contentLayout,
                        "Please enter year of diagnosis for ${member.relation}."
                    )
                    return false
                } else if (pedHealthDetailsMemberAdapter.getPedDetails()[position].treatment_taken.trim()
                        .isEmpty()
                ) {
                    showSnackBar(
                        binding.contentLayout,
                        "Please select treatment taken for ${member.relation}."
                    )
                    return false
                } else if (pedHealthDetailsMemberAdapter.getPedDetails()[position].current_status.trim()
                        .isEmpty()
                ) {
                    showSnackBar(
                        binding.contentLayout,
                        "Please select current status for ${member.relation}."
                    )
                    return false
                } else if (pedHealthDetailsMemberAdapter.getPedDetails()[position].last_consultation_date.trim()
                        .isEmpty()
                ) {
                    showSnackBar(
                        binding.contentLayout,
                        "Please select lastConsultationDate for ${member.relation}."
                    )
                    return false
                }
            }
            position++
        }
        return true
    }

    /**
     * For each entry in members_attributes, sets pedDetailAttributes to a one-element list holding
     * the adapter's entry at the same index if its order is in pedMembers. Otherwise it is set to
     * null.
     */
    private fun populateUserData() {
        if (healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes.isNotEmpty()) {
            for ((index, attributes) in healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes.withIndex()) {

                // Each non-matching pass clears the field, and a later match overwrites that and
                // stops. For example, with pedMembers [2,3] and order 3, the first pass sets null,
                // then 3 matches and stores the list. If pedMembers is empty, the field is left
                // unchanged.
                for (member in pedMembers) {
                    if (member == attributes.order) {

                        healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes[index].pedDetailAttributes =
                            ArrayList<PedDetailAttributes>().apply {
                                add(pedHealthDetailsMemberAdapter.getPedDetails()[index])
                            }
                        break
                    } else {
                        healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes[index].pedDetailAttributes =
                            null
                    }
                }
            }
        } else if (healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes.isNotEmpty()) {

            if (healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes[0].pedDetailAttributes != null) {
                for ((index, attributes) in healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes.withIndex()) {

                    for (member in pedMembers) {
                        if (member == attributes.order) {
                            healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes[index].pedDetailAttributes =
                                ArrayList<PedDetailAttributes>().apply {
                                    add(pedHealthDetailsMemberAdapter.getPedDetails()[index])
                                }
                            break
                        } else {
                            healthQuotationRequest.healthProposalRequest.health_insurance.members_attributes[index].pedDetailAttributes =
                                null
                        }

                    }

                }
            }

        }
    }

    override fun getToolbarTitle(): String {
        return "ADDITIONAL MEDICAL DETAILS"
    }

    override fun initializeBinding() {
        binding = RecyclerListBinding4.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * Intent data must be read first, because the list-building and click paths use the fields it
     * sets.
     */
    override fun init() {
        handleIntentData()
        setOnClickListeners()
        fetchConstantsAndUpdateUI()

    }


    /**
     * Validation runs before anything is written, so the request is only changed and forwarded
     * when every chosen member's fields are filled.
     */
    private fun setOnClickListeners() {
        binding.titleText.setOnClickListener {
            if (isDataValid()) {
                populateUserData()
                switchToAddressScreen()
            }
        }
    }


    /**
     * Forwards the same three extras this screen received. The possibly updated
     * healthQuotationRequest is passed under quotation.
     */
    private fun switchToAddressScreen() {
        val intent = Intent(this, HealthAddressDetailActivity::class.java)
        intent.putExtra("quotationId", quotationId)
        intent.putExtra("quotation_data", quotation)
        intent.putExtra("quotation", healthQuotationRequest)
        // editCallId is only initialised when the incoming isEditCall was true, so the edit state
        // carries forward unchanged.
        if (::editCallId.isInitialized) {
            intent.putExtra("editCallId", editCallId)
            intent.putExtra("isEditCall", true)
        } else {
            intent.putExtra("isEditCall", false)
        }
        // Opened through the base class's launcher rather than startActivity, followed by its
        // forward animation.
        finishActivityLauncher.launch(intent)
        startFwdAnimation(this)
    }


    override fun getStatusBarColor(): Int {
        return R.color.onboarding_background
    }


}
