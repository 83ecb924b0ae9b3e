/*
 * Turns a chosen vendor health quote into a proposal request and opens the additional-details
 * screen with it. The caller calls init with the hosting activity and its intent. init first reads
 * the request, quote and vendor data from the intent extras into the lateinit fields. It then
 * copies premium and plan fields from the quote onto the request's health insurance, rebuilds the
 * member attribute list, and finally starts HealthAdditionalDetailsActivityV2 with the updated
 * request. The fields hold state only between init and the navigation it triggers.
 */
package `in`.drarovia.quickinsure.activity.health

import android.content.Intent
import android.os.Parcelable
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.HealthVendorDataResponse
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import java.util.ArrayList
import java.util.Calendar

/**
 * Has no constructor arguments, so its lateinit fields stay uninitialised until init runs
 * handleIntentData; reading them earlier throws UninitializedPropertyAccessException.
 */
class AdditionalHealthQuotationInfoMapper {
    private var activity: ShowHealthQuotationOnlineActivity? = null
    private var intent: Intent? = null
    private var isOfflineQuotation = false

    /**
     * Taken from the "quotationId" extra and passed unchanged to the next screen, with an empty
     * string when the extra is absent.
     */
    lateinit var quotationId: String

    /**
     * Assigned only when the incoming "isEditCall" flag is true; switchScreen checks whether it
     * was initialised to decide which edit flag to forward.
     */
    lateinit var editCallId: String

    private var isEditCall = false

    private lateinit var healthQuotationRequest: CreateHealthQuotationRequest
    private lateinit var vendorData: HealthVendorDataResponse

    private lateinit var quotation: VendorQuotation

    /**
     * Returns the calendar year in which a person of the given age was born, counted from the
     * current date. For example, if the current year is Y, an age of 30 returns Y minus 30 and an
     * age of 0 returns Y.
     */
    private fun calculateYear(age: Int): Int {
        val cal = Calendar.getInstance()
        var year = 0
        try {
            cal.add(Calendar.YEAR, -age)
            year = cal[Calendar.YEAR]
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return cal[Calendar.YEAR]
    }

    /**
     * Fills the mapper's fields from the intent and must run before any field is read in init.
     * Nothing is read when intent is null, and the extras-based fields are skipped when the intent
     * has no extras bundle.
     */
    private fun handleIntentData() {
        intent?.let { intent ->
            intent.extras?.let { extras ->


                isOfflineQuotation = extras.getBoolean("is_offline_quotation", false)
                // A missing key gives an empty string rather than null, because the default is
                // passed to getString.
                quotationId = extras.getString("quotationId",  "")
                healthQuotationRequest =
                    extras.getParcelable<Parcelable>("quotation") as CreateHealthQuotationRequest
                // Missing key reads as false, so editCallId stays uninitialised for a non-edit
                // call.
                isEditCall = extras.getBoolean("isEditCall")
                if (isEditCall) {
                    editCallId =  extras.getString("editCallId",  "")
                }

            }

            // Falls back to a default-constructed VendorQuotation when the extra is absent, so
            // quotation is always set once a non-null intent is handled.
            quotation = intent.getParcelableExtra<VendorQuotation>("quotation_data")?:VendorQuotation()

        vendorData =
                intent.getParcelableExtra<Parcelable>("VendorData") as HealthVendorDataResponse
        }
    }

    /**
     * Launches the additional-details screen only while an activity is attached and is neither
     * finishing nor destroyed, so no launch is attempted from a closing screen.
     */
    private fun switchScreen() {

        activity?.let {

            var shouldNavigate = activity != null
            if (shouldNavigate) {
                if (activity?.isFinishing == true || activity?.isDestroyed == true) {
                    shouldNavigate = false
                }
            }

            if (shouldNavigate) {
                // Forwards the same extra keys this mapper reads, so the next screen receives the
                // request after init has updated it.
                val activityIntent = Intent(activity, HealthAdditionalDetailsActivityV2::class.java)
                activityIntent.putExtra("quotation_data", quotation)
                activityIntent.putExtra("is_offline_quotation", isOfflineQuotation)
                activityIntent.putExtra("quotationId", quotationId)

                activityIntent.putExtra("quotation", healthQuotationRequest)

                // The edit flag sent on is derived from whether editCallId was set, not from the
                // stored isEditCall value.
                if (this::editCallId.isInitialized) {
                    activityIntent.putExtra("editCallId", editCallId)
                    activityIntent.putExtra("isEditCall", true)
                } else {
                    activityIntent.putExtra("isEditCall", false)

                }

                // Goes through the activity's result launcher, so any result comes back to
                // ShowHealthQuotationOnlineActivity.
                activity?.activityLauncher?.launch(activityIntent)
                activity?.let { current -> current.startFwdAnimation(current) }
            }
        }



    }


    /**
     * Entry point, with the steps in a fixed order: store the references, read the intent, map the
     * quote onto the request, rebuild the members, then navigate. Navigation happens inside this
     * call.
     */
    fun init(activity: ShowHealthQuotationOnlineActivity, intent: Intent) {
        this.activity = activity
        this.intent = intent

        handleIntentData()

        val healthProposalRequest = healthQuotationRequest.healthProposalRequest

        // A new HealthInsurance is made when the proposal has none. It is attached back to the
        // proposal only inside the quotation block below.
        val health_insurance = healthProposalRequest.health_insurance ?: HealthInsurance()


        if (::quotation.isInitialized) {

            val premiumDetail = quotation.premiumDetail

            // Premium figures come from the quote's premium detail: total premium becomes
            // net_premium and service_tax becomes gst.
            health_insurance.net_premium = premiumDetail.total_premium
            health_insurance.gst = premiumDetail.service_tax
            health_insurance.basic_premium = premiumDetail.basicPremium
            health_insurance.vendor_name = quotation.vendorName
            health_insurance.plan_name = (quotation.plan_name)
            health_insurance.plan_term = quotation.plan_term
            health_insurance.plan_code = quotation.plan_code
            health_insurance.health_product_master_id = quotation.product_id
            health_insurance.product_code = quotation.product_code
            health_insurance.quote_number = quotation.quote_number
            health_insurance.selected_zone = quotation.selected_zone
            health_insurance.voluntary_copayment = quotation.voluntary_copayment

            health_insurance.is_online_policy = true


            // Prefixing an empty string makes the stored insurance type a String whatever type the
            // quotation field has.
            health_insurance.insurance_type =
                "" + healthQuotationRequest.healthViewQuotesRequest.health_quotation.insurance_type
            health_insurance.product_type =
                healthQuotationRequest.healthViewQuotesRequest.health_quotation.product_type
            health_insurance.insurance_vendor_id = quotation.vendorId
            health_insurance.sum_insured = (premiumDetail.sum_insured)
            health_insurance.health_quotation_id = quotation.quotationId
            health_insurance.deductible = (premiumDetail.deductible)

            health_insurance.payment_mode_required = quotation.isPayment_mode_required

            // Attribution fields are reset to empty strings each time a quote is mapped.
            health_insurance.source = ""
            health_insurance.medium = ""
            health_insurance.campaign = ""

            health_insurance.emiAvailable = quotation.healthConstants.is_emi_available

            healthProposalRequest.health_insurance = health_insurance
            healthQuotationRequest.healthProposalRequest = healthProposalRequest
        }

        // Attaches the quote's per-member quotes and reference id to the vendor data, then stores
        // that vendor data on the request.
        vendorData.member_quotes = quotation.member_quotes
        vendorData.master_ref_id = quotation.ref_id
        healthQuotationRequest.vendorData = vendorData
        val healthViewQuotesRequest = healthQuotationRequest.healthViewQuotesRequest
        val healthProposalRequest1 = healthQuotationRequest.healthProposalRequest
        val members = healthProposalRequest1.health_insurance.members
        val members1 = healthProposalRequest1.health_insurance.members
        val filteredMembers: MutableList<MembersAttribute> = ArrayList()

        // Set individual Sum Insured
        if (healthViewQuotesRequest.health_quotation != null) {
            // Overrides each member's sum insured with the quote's value for the same relation
            // key. Members whose relation has no entry keep their current sum insured.
            if (quotation.members_sum_insured != null) {
                if (quotation.members_sum_insured.size > 0) {
                    for (i in members1.indices) {
                        if (quotation.members_sum_insured
                                .containsKey(members1[i].relation)
                        ) {
                            members1[i].sum_insured =
                                quotation.members_sum_insured[members1[i].relation]
                        }
                    }
                }
            }
        }
        // When both lists have the same size all members are taken. Otherwise the first member of
        // members is used, followed by members1 from index 1 onward.
        if (members.size == members1.size) {
            filteredMembers.addAll(members)
        } else {
            if (members.size > 0) {
                filteredMembers.add(members[0])
            }
            for (i in 1 until members1.size) {
                filteredMembers.add(members1[i])
            }
        }
        val memberAttribute: MutableList<MembersAttribute> = ArrayList()
        // memberAttribute is empty at this point, so the loop covers every index of
        // filteredMembers. For three filtered members it runs for 0, 1 and 2, and values are
        // copied from members1 at the same index, which must be at least as long.
        for (memberIndex in memberAttribute.size until filteredMembers.size) {
            memberAttribute.add(filteredMembers[memberIndex])
            // Only the first member, the proposer, also pushes title and pincode into the customer
            // attributes. This happens when those attributes exist and the insurance type is not
            // "dependents", compared ignoring case.
            if (memberIndex == 0) {
                memberAttribute[memberIndex].gender = members1[memberIndex].gender
                memberAttribute[memberIndex].maritalStatus = members1[memberIndex].maritalStatus
                memberAttribute[memberIndex].isMarried = members1[memberIndex].isMarried
                memberAttribute[memberIndex].sum_insured = members1[memberIndex].sum_insured
                memberAttribute[memberIndex].h_disease_id = members1[memberIndex].disease_id
                memberAttribute[memberIndex].disease_id = members1[memberIndex].disease_id
                memberAttribute[memberIndex].relation = members1[memberIndex].relation
                memberAttribute[memberIndex].age = members1[memberIndex].age
                memberAttribute[memberIndex].order = members1[memberIndex].order
                if (health_insurance.customer_attributes != null) {
                    if (!health_insurance.insurance_type.equals("dependents", ignoreCase = true)) {
                        health_insurance.customer_attributes
                            .title = members1[memberIndex].title
                        // The pincode is copied only when a registration address already exists;
                        // none is created here.
                        if (health_insurance.customer_attributes
                                .registration_address != null
                        ) health_insurance.customer_attributes
                            .registration_address
                            .pincode = healthViewQuotesRequest.health_quotation
                            .pincode
                    }
                }
            } else {
                // Other members get the same personal fields as the proposer, but nothing is
                // copied into customer attributes.
                memberAttribute[memberIndex].maritalStatus = members1[memberIndex].maritalStatus
                memberAttribute[memberIndex].isMarried = members1[memberIndex].isMarried
                memberAttribute[memberIndex].relation = members1[memberIndex].relation
                memberAttribute[memberIndex].age = members1[memberIndex].age
                memberAttribute[memberIndex].order = members1[memberIndex].order
                memberAttribute[memberIndex].gender = members1[memberIndex].gender
                memberAttribute[memberIndex].sum_insured = members1[memberIndex].sum_insured
                memberAttribute[memberIndex].h_disease_id = members1[memberIndex].disease_id
                memberAttribute[memberIndex].disease_id = members1[memberIndex].disease_id
            }
        }
        health_insurance.members_attributes = memberAttribute
        // When the list read back has the same size, each entry is given its fields from
        // memberAttribute at the same index. In that pass the first entry is marked non-editable
        // and tempYear is the birth year from calculateYear.
        if (health_insurance.members_attributes != null) {
            if (memberAttribute.size == health_insurance.members_attributes.size) {
                for (j in memberAttribute.indices) {
                    health_insurance.members_attributes[j].isNonEditable = j == 0
                    health_insurance.members_attributes[j].birth_date =
                        memberAttribute[j].birth_date
                    health_insurance.members_attributes[j].isNonEditable =
                        memberAttribute[j].isNonEditable
                    health_insurance.members_attributes[j].relation =
                        memberAttribute[j].relation
                    health_insurance.members_attributes[j].gender = memberAttribute[j].gender
                    health_insurance.members_attributes[j].maritalStatus =
                        memberAttribute[j].maritalStatus
                    health_insurance.members_attributes[j].isMarried =
                        memberAttribute[j].isMarried
                    health_insurance.members_attributes[j].h_disease_id =
                        memberAttribute[j].h_disease_id
                    // disease_id is set from h_disease_id, which the loop above filled from
                    // members1's disease_id.
                    health_insurance.members_attributes[j].disease_id =
                        memberAttribute[j].h_disease_id
                    health_insurance.members_attributes[j].sum_insured =
                        memberAttribute[j].sum_insured
                    health_insurance.members_attributes[j].tempYear =
                        calculateYear(memberAttribute[j].age)
                    health_insurance.members_attributes[j].order = memberAttribute[j].order
                }
            } else {
                health_insurance.members_attributes = memberAttribute
            }
        } else {
            health_insurance.members_attributes = memberAttribute
        }

        // Runs last so the next screen receives the request only after every field above has been
        // mapped.
        switchScreen()
    }
}
