/*
 * Keeps the state of a travel insurance quote and proposal flow as LiveData fields plus the
 * ViewTravelQuotation and TravelInsurance models, checks each form step, and copies the checked
 * values into those models for the TravelRepository requests. Form input goes into the LiveData
 * fields. validateTravelForm and then validateCustomerDetails check it and, only when a check
 * passes, write it into viewQuotation.travelQuotation. The second of these needs a viewQuotation,
 * which validateTravelForm or applyEditQuotation creates. applyEditQuotation,
 * populateFromViewQuotation and buildMembersFromQuotation work in the other direction, refilling
 * the fields and the member list from a stored quotation. Disease answers are kept in diseaseMap,
 * keyed by relation. putStateExtras and restoreState move the models through Intent extras and
 * Bundles under shared keys.
 */
package travel.viewmodel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.global.GlobalData
import `in`.drarovia.quickinsure.model.Country
import `in`.drarovia.quickinsure.model.SearchRequest
import `in`.drarovia.quickinsure.model.constants.TravelConstantData
import `in`.drarovia.quickinsure.model.travel.CustomerAttributes
import `in`.drarovia.quickinsure.model.travel.MembersAttributes
import `in`.drarovia.quickinsure.model.travel.TravelAgeHash
import `in`.drarovia.quickinsure.model.travel.TravelEditQuotation
import `in`.drarovia.quickinsure.model.travel.TravelInsurance
import `in`.drarovia.quickinsure.model.travel.TravelInsuranceParams
import `in`.drarovia.quickinsure.model.travel.TravelQuotationPlanResponse
import `in`.drarovia.quickinsure.model.travel.TravelVendorDataResponse
import `in`.drarovia.quickinsure.model.travel.ViewTravelQuotation
import `in`.drarovia.quickinsure.v2.repositories.TravelRepository
import support.TicketStatus
import app.util3.formatDate
import app.util3.getAgeInYears
import app.util3.getUserInfo
import app.util3.minusYears as minusYearsFrom
import app.util3.nullIfBlank
import app.util3.parseDate
import app.util3.saveUserInfo
import java.util.Calendar
import java.util.GregorianCalendar

class TravelInsuranceViewModel : ReportViewModel() {

    companion object {
        // Business rules
        private const val TRAVEL_TYPE_INDIVIDUAL = "individual_insurance"
        private const val TRAVEL_TYPE_MULTI_TRIP = "multi_trip_insurance"
        private const val TRAVEL_TYPE_STUDENT = "student_insurance"
        private const val TRAVEL_TYPE_FAMILY = "family_insurance"

        /**
         * Every date string read or written by this class is parsed and formatted with this one
         * pattern, so the LiveData date fields must hold text in this form.
         */
        private const val DATE_FORMAT = "dd-MMM-yyyy"

        private const val SELF = "self"
        private const val GENDER_MALE = "MALE"
        private const val GENDER_FEMALE = "FEMALE"

        private const val RELATION_CHILD1 = "child1"
        private const val RELATION_CHILD2 = "child2"
        private const val RELATION_FATHER = "father"
        private const val RELATION_MOTHER = "mother"
        private const val RELATION_SPOUSE = "spouse"

        private const val TITLE_MR = "mr"
        private const val TITLE_MS = "ms"
        private const val TITLE_MRS = "mrs"
    }


    /**
     * Filled only by loadConstants or saveConstants. It supplies the country list that
     * populateFromViewQuotation matches destination codes against, and the version sent by
     * fetchTravelConstants.
     */
    var constantData: TravelConstantData? = null
        private set

    var editQuotation: TravelEditQuotation? = null
        private set
    /**
     * Read by buildShareIntent, getQuotationShareLink, editQuotationFor and getCompareQuotes, and
     * carried across screens by putStateExtras and restoreState.
     */
    var quotationId = ""
    var insuranceId = ""
        private set
    /**
     * Written only by restoreState and passed on by putStateExtras; nothing else in this class
     * reads it.
     */
    private var fromPending = false
    /**
     * Created on demand by buildMembersFromQuotation and updateCustomerDetails when it is still
     * null, so those two never leave it null.
     */
    var travelInsurance: TravelInsurance? = null

    var planResponse: TravelQuotationPlanResponse? = null
    var vendorDataResponse: TravelVendorDataResponse? = null
    var viewQuotation: ViewTravelQuotation? = null

    /**
     * Holds the extra relations chosen for family cover, never self. Self's age is read separately
     * from ageHash in validateTravelForm.
     */
    val selectedMembers = MutableLiveData<HashSet<String>>()
    val travelType = MutableLiveData<String?>(TRAVEL_TYPE_INDIVIDUAL)

    val startDate = MutableLiveData<String>()
    val endDate = MutableLiveData<String>()
    val birthDate = MutableLiveData<String?>()
    val travelDays = MutableLiveData<String?>()

    val customerName = MutableLiveData<String?>()
    val customerMobile = MutableLiveData<String?>()
    val sumInsured = MutableLiveData<String>()
    val passportValid = MutableLiveData<Boolean>()
    val tripOriginIndia = MutableLiveData<Boolean>()
    val destinations = MutableLiveData<Collection<Country>>()

    val isRewardShown = MutableLiveData(false)
    /**
     * Keyed by member relation. Each value pairs a disease name with a suffering-since value.
     * buildDiseaseMap fills it, and updateSufferingDetails and validateSufferingDetails read it.
     */
    var diseaseMap: HashMap<String, Pair<String?, String?>>? = null
        private set
    /**
     * Starts as true and is recomputed only in restoreState, from the restored proposal's KYC
     * status.
     */
    var kycPending = true
        private set

    /**
     * Stores the quotation even when it is null. The form fields are refilled only when the
     * quotation has a travel_type.
     */
    fun applyEditQuotation(quotation: TravelEditQuotation?) {
        editQuotation = quotation
        val data = quotation ?: return

        data.travel_type?.let {
            travelType.value = it

            // The member selection comes from the relation keys of the quotation's age map, with
            // self removed to keep the rule that selectedMembers lists only additional travellers.
            val selected = HashSet(data.travelAgeHashMap.keys)
            selected.remove(SELF)
            selectedMembers.value = selected

            startDate.value = data.start_at
            endDate.value = data.ends_at
            // When there is no birth date, the fallback order is the self member's birth date from
            // the proposal, then a date derived from the self age through minusYearsFrom and
            // formatted, then an empty string. A failure anywhere in that chain leaves birthDate
            // unchanged.
            if (data.birth_date != null) {
                birthDate.value = data.birth_date
            } else
                try {
                    birthDate.value =
                        travelInsurance?.membersAttributes?.firstOrNull { it.relation.equals(SELF, true) }?.birth_date
                            ?: data.travelAgeHashMap[SELF]?.toInt()?.minusYearsFrom()?.formatDate(DATE_FORMAT)
                            ?: ""
                } catch (ex: Exception) {
                }
            data.travel_days?.let {
                travelDays.value = it
            }
            try {
                viewQuotation = viewQuotation ?: ViewTravelQuotation()
                // All five copies share one try, so if the sum_insured conversion throws, the
                // name, mobile and destinations are not copied either.
                viewQuotation!!.travelQuotation.sum_insured = data.sum_insured.toInt()
                viewQuotation!!.travelQuotation.customerName = data.customerName
                viewQuotation!!.travelQuotation.customerMobile = data.customerMobile
                viewQuotation!!.travelQuotation.destination_codes = data.destination_codes
                viewQuotation!!.travelQuotation.destination = data.destination
            } catch (ex: Exception) {
            }
        }
    }

    fun populateFromViewQuotation() {
        if (viewQuotation != null && viewQuotation!!.travelQuotation != null) {
            // Both flags are forced to true for a loaded quotation, so the passport and
            // trip-origin checks in validateCustomerDetails pass.
            passportValid.value = true
            tripOriginIndia.value = true
            sumInsured.value = viewQuotation!!.travelQuotation.sum_insured.toString()
            customerName.value = viewQuotation!!.travelQuotation.customerName
                ?: travelInsurance?.customerAttributes?.let { "${it.first_name} ${it.last_name}" }
            customerMobile.value = viewQuotation!!.travelQuotation.customerMobile
                ?: travelInsurance?.customerAttributes?.mobile
            viewQuotation!!.travelQuotation.destination_codes?.let {
                // Only countries found in the cached constants are kept, and they keep the
                // constants' order. If no constants are loaded, destinations is left as it was.
                constantData?.countryArrayList?.let { countries ->
                    destinations.value = countries.filter { country ->
                        it.any { dest ->
                            dest == country.code
                        }
                    }
                }
            }
        }
    }

    fun syncMemberAge(
        foundMember: MembersAttributes?,
        memberInsurance: MembersAttributes
    ): MembersAttributes {
        // Mutates memberInsurance in place and returns it. For example, found age 30 against a
        // member age of 29 clears the member's birth date and sets its age to 30. A null
        // foundMember, or equal ages, changes nothing.
        return memberInsurance.apply {
            if ((foundMember?.age ?: age) != age) {
                birth_date = null
                age = foundMember?.age ?: age
            }
        }
    }

    /**
     * Rebuilds the proposal's member list so that it matches the ages stored in the quotation,
     * while keeping details such as birth dates from existing proposal members that still have the
     * same age.
     */
    fun buildMembersFromQuotation() {
        var members = ArrayList<MembersAttributes>()
        var memberMap = HashMap<String, MembersAttributes>()
        if (viewQuotation != null && viewQuotation!!.travelQuotation != null) {
            // Each non-blank age in the quotation's age hash becomes a bare member under its
            // relation key. These entries are later replaced by matching proposal members.
            viewQuotation!!.travelQuotation.travelAgeHash.self.nullIfBlank()?.let {
                var attribute = MembersAttributes()
                attribute.age = it.toInt()
                attribute.relation = "self"
                memberMap["self"] = attribute
            }
            viewQuotation!!.travelQuotation.travelAgeHash.spouse.nullIfBlank()?.let {
                var attribute = MembersAttributes()
                attribute.age = it.toInt()
                attribute.relation = "spouse"
                memberMap["spouse"] = attribute
            }
            viewQuotation!!.travelQuotation.travelAgeHash.child1.nullIfBlank()?.let {
                var attribute = MembersAttributes()
                attribute.age = it.toInt()
                attribute.relation = "child1"
                memberMap["child1"] = attribute
            }
            viewQuotation!!.travelQuotation.travelAgeHash.child2.nullIfBlank()?.let {
                var attribute = MembersAttributes()
                attribute.age = it.toInt()
                attribute.relation = "child2"
                memberMap["child2"] = attribute
            }
            viewQuotation!!.travelQuotation.travelAgeHash.father.nullIfBlank()?.let {
                var attribute = MembersAttributes()
                attribute.age = it.toInt()
                attribute.relation = "father"
                memberMap["father"] = attribute
            }
            viewQuotation!!.travelQuotation.travelAgeHash.mother.nullIfBlank()?.let {
                var attribute = MembersAttributes()
                attribute.age = it.toInt()
                attribute.relation = "mother"
                memberMap["mother"] = attribute
            }

            var childCount = 0
            // Proposal members call children "son" or "daughter", so they are counted in list
            // order and mapped onto the child1 and child2 slots that the quotation uses.
            travelInsurance?.membersAttributes?.forEach { member ->
                when (member.relation.lowercase()) {
                    "son", "daughter" -> {
                        childCount++
                        if (memberMap["child2"] != null) {
                            if (childCount == 1)
                                memberMap["child1"]?.let {
                                    memberMap["child1"] = syncMemberAge(it, member)
                                }
                            else {
                                memberMap["child2"]?.let { memberMap["child2"] = syncMemberAge(it, member) }
                            }
                        } else {
                            // With only child1 in the quotation, the first child always takes the
                            // slot. A second child replaces it only when the current occupant has
                            // no birth date and the synced member has one.
                            memberMap["child1"]?.let {
                                var mem = syncMemberAge(it, member)
                                if (childCount == 2 && it.birth_date == null && mem.birth_date != null) {
                                    memberMap["child1"] = mem
                                } else if (childCount == 1) {
                                    memberMap["child1"] = mem
                                }
                            }
                        }
                    }

                    "father", "mother", "spouse", "self" ->
                        memberMap[member.relation.lowercase()]?.let {
                            memberMap[member.relation.lowercase()] = syncMemberAge(it, member)
                        }
                }
            }

            // The quotation's birth date is written to both the self member and the customer, so
            // the two agree.
            viewQuotation!!.travelQuotation.birth_date.nullIfBlank()?.let {
                memberMap["self"]?.birth_date = it
                travelInsurance?.customerAttributes?.birth_date = it
            }


            // The list follows the HashMap's iteration order, not the order of relations.
            members = ArrayList<MembersAttributes>(memberMap.values)
        }
        travelInsurance = travelInsurance ?: TravelInsurance()
        // Existing proposal members are replaced only when the quotation supplied at least one
        // age. Otherwise the current list stays.
        members?.let { if (it.isNotEmpty()) travelInsurance?.membersAttributes = it }

    }

    fun clearDestinations() {
        destinations.value = emptyList()
    }

    /**
     * The absolute difference makes argument order irrelevant. The result is truncated to whole
     * days and is not inclusive: the 1st to the 10th gives 9. A null argument gives 0.
     */
    private fun daysBetween(startDate: Calendar?, endDate: Calendar?) =
        if (startDate != null && endDate != null)
            ((Math.abs(startDate.timeInMillis - endDate.timeInMillis)) / (1000 * 60 * 60 * 24)).toInt()
        else
            0

    fun toggleMember(member: String, value: Boolean) {
        if (value)
            addSelectedMember(member)
        else
            removeSelectedMember(member)
    }

    private fun addSelectedMember(member: String) {
        // The same set instance is changed and then assigned again, so LiveData observers are
        // notified even though the object reference is unchanged.
        val selections = selectedMembers.value ?: HashSet()
        selections.add(member)
        selectedMembers.value = selections
    }

    private fun removeSelectedMember(member: String) {
        val selections = selectedMembers.value ?: HashSet()
        selections.remove(member)
        selectedMembers.value = selections
    }

    fun buildShareIntent(): Intent {
        val intent = Intent()
        // These keys are the ones restoreQuotation and restoreState read back.
        intent.putExtra("MODEL", viewQuotation)
        intent.putExtra("quotationId", quotationId)
        return intent
    }

    // ==================== Date Helpers ====================

    fun updateTravelDays(sDate: String?, eDate: String?) {
        // An explicit start argument takes priority over the stored start date. A null end date
        // leaves everything unchanged.
        var sd = sDate ?: startDate.value ?: ""
        val ed = eDate ?: return
        try {
            // Today becomes the start, and is published to startDate, only when no start was
            // passed and none is stored.
            if (sDate == null && sd.isBlank()) {
                sd = GregorianCalendar().formatDate(DATE_FORMAT)
                startDate.value = sd
            }
            val s = sd.parseDate(DATE_FORMAT)!!
            val e = ed.parseDate(DATE_FORMAT)!!
            // Inclusive travel day count
            val diff = e.timeInMillis - s.timeInMillis
            // The count includes both ends. For example, the 1st to the 10th of a month is 9 days
            // of milliseconds, plus 1, which gives 10. Any parse failure reaches the catch and
            // leaves travelDays as it was.
            travelDays.value = (diff / (1000 * 60 * 60 * 24) + 1).toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateEndDate(days: String) {
        try {
            if (startDate.value.isNullOrBlank()) startDate.value =
                GregorianCalendar().formatDate(DATE_FORMAT)
            startDate.value?.parseDate(DATE_FORMAT)?.let { s ->
                s.add(Calendar.DAY_OF_MONTH, days.toInt() - 1)
                endDate.value = s.formatDate(DATE_FORMAT)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateCustomerDetails(customer: CustomerAttributes) {
        travelInsurance = travelInsurance ?: TravelInsurance()
        // The customer's gender is always overwritten from the title. "Mr" gives MALE, "Ms" or
        // "Mrs" gives FEMALE, and any other or missing title gives null.
        customer.gender = when (customer.title?.lowercase()) {
            TITLE_MR -> GENDER_MALE
            TITLE_MS, TITLE_MRS -> GENDER_FEMALE
            else -> null
        }

        travelInsurance!!.customerAttributes = customer
        // When members already exist, every member whose relation is self is refreshed in place.
        // Other relations are left untouched, and no new member is added.
        if (travelInsurance!!.membersAttributes.size > 0) {

            // update the self member from the customer details
            for (i in 0 until travelInsurance!!.membersAttributes.size)
                if (travelInsurance!!.membersAttributes[i].relation.lowercase() == SELF) {
                    travelInsurance!!.membersAttributes[i] =
                        updateMemberFromCustomer(customer, travelInsurance!!.membersAttributes[i])
                }
        } else {
            var member = updateMemberFromCustomer(customer)
            // A member created from scratch takes its relation name and id from the vendor's
            // relationship named self. Without vendor data they keep the defaults of
            // MembersAttributes.
            vendorDataResponse?.let {
                val self = it.relationships.firstOrNull { relationship ->
                    relationship.name.lowercase() == SELF
                }
                member.relation = self?.name
                member.relationship_id = self?.id
            }
            travelInsurance!!.membersAttributes.add(member)
        }
    }

    private fun updateMemberFromCustomer(
        customer: CustomerAttributes,
        member: MembersAttributes = MembersAttributes()
    ) = member.apply {
        title = customer.title
        first_name = customer.first_name
        last_name = customer.last_name
        // A blank customer birth date keeps the member's existing one rather than clearing it.
        birth_date = customer.birth_date.nullIfBlank() ?: birth_date
        passport_number = customer.passport_number
        passportFileNumber = customer.passportFileNumber

        // An existing member gender is kept. The title is used only to fill in a blank gender.
        if (gender.isNullOrBlank())
            gender = when (customer.title?.lowercase()) {
                TITLE_MR -> GENDER_MALE
                TITLE_MS, TITLE_MRS -> GENDER_FEMALE
                else -> null
            }
    }

    private fun isStartDateValid(): Boolean {
        // Formatting today and parsing it back drops the time of day, so the comparison with the
        // start date is by calendar day.
        val today = GregorianCalendar().formatDate(DATE_FORMAT).parseDate(
            DATE_FORMAT
        ) ?: return false
        val start = startDate.value?.parseDate(DATE_FORMAT)
        // A start date equal to today passes. A missing or unparseable start date fails.
        return start?.let { today <= start } ?: false
    }

    // ==================== Form Validation ====================

    fun validateTravelForm(context: Context, ageHash: HashMap<String, String?>): String? {
        // Returns the first failing rule as a message, or null. Only when every check passes does
        // it write dates, type, birth date and ages into viewQuotation, creating it if needed.
        if (travelType.value == null) travelType.value = TRAVEL_TYPE_INDIVIDUAL

        if (startDate.value.isNullOrBlank())
            return context.resources.getString(R.string.start_date_required)

        if (endDate.value.isNullOrBlank())
            return context.resources.getString(R.string.end_date_required)

        val sDate: Calendar? = startDate.value?.parseDate(DATE_FORMAT)
        val eDate: Calendar? = endDate.value?.parseDate(DATE_FORMAT)

        // The start must be strictly earlier than the end, so a same-day trip is rejected. A null
        // end also fails here, because Calendar.before returns false for a non-Calendar argument.
        // A start that cannot be parsed skips this check, gets 0 days below, and fails the
        // duration check.
        if (sDate != null && !sDate.before(eDate))
            return context.resources.getString(R.string.err_start_end_date_invalid)

        // The duration is checked on the non-inclusive day count. For example, the 1st to the 10th
        // gives 9, inside 1..360. Student and multi-trip allow up to 1096.
        val days = daysBetween(eDate, sDate)
        val validDates = when (travelType.value) {
            TRAVEL_TYPE_STUDENT, TRAVEL_TYPE_MULTI_TRIP -> 1..1096 to "1 day to 3 years"
            else -> 1..360 to "360 days"
        }
        val max = validDates.first.last
        val min = validDates.first.first

        if (days > max || min > days)
            return "Travel duration should be between ${validDates.second}"

        // Family cover needs no birth date here, because it is checked through the ages in ageHash
        // instead.
        when (travelType.value) {
            TRAVEL_TYPE_INDIVIDUAL, TRAVEL_TYPE_MULTI_TRIP, TRAVEL_TYPE_STUDENT ->
                if (birthDate.value.isNullOrBlank())
                    return context.resources.getString(R.string.birth_date_required)
        }
        // Multi-trip needs an adult traveller and a travel frequency, and skips the start-date
        // check. Every other type must start today or later.
        if (travelType.value == TRAVEL_TYPE_MULTI_TRIP) {
            val date = birthDate.value ?: return "For multi trip insurance traveller minimum age should be 18"
            val birth = date.parseDate(DATE_FORMAT)
                ?: return "For multi trip insurance traveller minimum age should be 18"

            // Birthdate should be minimum 18 years back from today
            val age = birth.getAgeInYears()
            if (age == null || age < 18)
                return "For multi trip insurance traveller minimum age should be 18"

            // For multi-trip, travelDays holds the chosen frequency rather than a computed count,
            // and it is sent unchanged below.
            if (travelDays.value.isNullOrBlank())
                return "Travel frequency required"

        } else
        // Is start date valid
            if (!isStartDateValid())
                return "Please select start date on or after ${GregorianCalendar().formatDate(DATE_FORMAT)}"

        val members = selectedMembers.value?.toList() ?: emptyList<String>()
        // Checking self / parent / spouse ages
        for (relation in ageHash) {
            // Only self, spouse and parents must be at least 18. Child ages are not checked.
            // Decimal ages parse, so "17.5" fails, and text that is not numeric gets the
            // invalid-age message.
            when (relation.key) {
                RELATION_FATHER, RELATION_MOTHER, RELATION_SPOUSE, SELF ->
                    if (!relation.value.isNullOrBlank()) {
                        val age = relation.value!!.toDoubleOrNull()
                            ?: return "Invalid age for ${relation.key}"
                        if (age < 18) {
                            return "Minimum age for ${relation.key} should be 18"
                        }
                    }
            }
        }
        if (TRAVEL_TYPE_FAMILY == travelType.value) {
            if (ageHash[SELF].isNullOrBlank()) {
                return context.resources.getString(R.string.req_self_age)
            } else {
                // Every selected relation needs an age. The message capitalises only the first
                // letter, so "child1" gives "Required Child1 age".
                for (i in 0 until members.size) {
                    val age = ageHash[members[i]]
                    if (age.isNullOrBlank()) {
                        var rel = members[i]
                        if (rel.isNotEmpty())
                            rel = rel[0].uppercaseChar() + rel.substring(1)
                        return "Required $rel age"
                    }
                }
            }
        }
        
        viewQuotation = viewQuotation ?: ViewTravelQuotation()

        // Sending regular params
        viewQuotation!!.travelQuotation.start_at = startDate.value
        viewQuotation!!.travelQuotation.ends_at = endDate.value
        viewQuotation!!.travelQuotation.travel_type = travelType.value
        if (travelType.value == TRAVEL_TYPE_MULTI_TRIP) {
            viewQuotation!!.travelQuotation.travel_days = travelDays.value
        } else {
            // A date that cannot be parsed counts as 0 milliseconds here, so the day count is not
            // checked again at this point.
            val endTime = viewQuotation!!.travelQuotation.ends_at.parseDate(DATE_FORMAT)?.timeInMillis ?: 0L
            val startTime = viewQuotation!!.travelQuotation.start_at.parseDate(DATE_FORMAT)?.timeInMillis ?: 0L
            val value = endTime - startTime
            // A 9-day gap gives 10, the same inclusive count that updateTravelDays produces.
            viewQuotation!!.travelQuotation.travel_days = (value / (1000 * 60 * 60 * 24) + 1).toString()
        }

        // birth date is sent for individual / student / multi-trip insurance
        when (travelType.value) {
            // A birth date written for one of these types stays on the quotation until a family
            // submission clears it below.
            TRAVEL_TYPE_INDIVIDUAL, TRAVEL_TYPE_STUDENT, TRAVEL_TYPE_MULTI_TRIP ->
                viewQuotation!!.travelQuotation.birth_date = birthDate.value
        }
        // A new age hash holding only self replaces any earlier one, so relations deselected since
        // the last call are dropped. Family members are added back below.
        viewQuotation!!.travelQuotation.travelAgeHash = TravelAgeHash().apply {
            self = ageHash[SELF].nullIfBlank()
        }

        // Sending members specific params
        viewQuotation!!.travelQuotation.traveller_ages = ArrayList<String?>()
        // traveller_ages always starts with the self age, or an empty string. Family ages follow
        // in the selection's iteration order, and a selected relation outside these five still
        // adds an age here but sets no hash field.
        viewQuotation!!.travelQuotation.traveller_ages.add(ageHash[SELF] ?: "")

        // Family members' ages
        if (TRAVEL_TYPE_FAMILY == travelType.value) {
            viewQuotation!!.travelQuotation.birth_date = null
            for (member in members) {
                viewQuotation!!.travelQuotation.traveller_ages.add(ageHash[member])
                val travelAgeHash = viewQuotation!!.travelQuotation.travelAgeHash
                when (member) {
                    RELATION_CHILD1 -> travelAgeHash.child1 = ageHash[RELATION_CHILD1].nullIfBlank()

                    RELATION_CHILD2 -> travelAgeHash.child2 = ageHash[RELATION_CHILD2].nullIfBlank()

                    RELATION_FATHER -> travelAgeHash.father = ageHash[RELATION_FATHER].nullIfBlank()

                    RELATION_MOTHER -> travelAgeHash.mother = ageHash[RELATION_MOTHER].nullIfBlank()

                    RELATION_SPOUSE -> travelAgeHash.spouse = ageHash[RELATION_SPOUSE].nullIfBlank()
                }
            }
        }
        return null
    }

    fun updateSufferingDetails() {
        // Writes the answers in diseaseMap back onto each proposal member. A member with no entry
        // gets a list holding null and no disease id.
        travelInsurance?.membersAttributes?.forEach { member ->
            val disease = diseaseMap?.get(member.relation)
            member.preExistingIllness = arrayListOf(disease?.first)
            // The disease id is found by a case-insensitive name match against the vendor's
            // disease list. It is null when there is no match or no vendor data.
            member.h_disease_id = vendorDataResponse?.diseases?.firstOrNull {
                it.name.equals(disease?.first, ignoreCase = true)
            }?.disease_id
            member.setDisease(true)

            // Choosing "none" (trimmed, any case) clears the suffering-since value. Otherwise a
            // missing value becomes an empty string.
            member.sufferingSince =
                if (("none".equals(disease?.first?.trim(), ignoreCase = true) == true))
                    ""
                else
                    disease?.second ?: ""
        }
    }

    fun buildDiseaseMap() {
        // The map is built only once. Later calls do nothing until diseaseMap is reset, so answers
        // already entered survive repeated calls.
        if (diseaseMap != null) return

        diseaseMap = HashMap()
        travelInsurance?.membersAttributes?.forEach {
            // Two members with the same relation collapse into one entry. validateSufferingDetails
            // then sees fewer entries than members and rejects the form.
            diseaseMap?.put(
                it.relation, Pair(
                    vendorDataResponse?.diseases?.firstOrNull { disease ->
                        disease.disease_id == it.h_disease_id
                    }?.name, it.sufferingSince
                )
            )
        }
    }

    /**
     * Returns the first failed rule or null, and on success copies the customer and destination
     * fields into the existing travelQuotation.
     */
    fun validateCustomerDetails(context: Context): String? {
        // The two flags fail only when explicitly false. A null value passes.
        if (passportValid.value == false)
            return "A valid passport is necessary for travel insurance"

        if (tripOriginIndia.value == false)
            return "Trip origin has to be from india to avail insurance"

        if (destinations.value.isNullOrEmpty())
            return "Please select destination/s"

        if (sumInsured.value.isNullOrBlank())
            return "Please select sum insured"

        // The name is optional, but when given it needs at least two words separated by
        // whitespace, so a single word fails.
        if (!customerName.value.isNullOrBlank()) {
            if (Regex("\\s+").split(customerName.value!!.trim()).size < 2)
                return "Please enter full name"
        }
        // The mobile number is optional, but when given it must be exactly 10 digits with the
        // first digit from 6 to 9.
        if (!customerMobile.value.isNullOrBlank()) {
            if (!Regex("^[6-9]\\d{9}$").matches(customerMobile.value!!))
                return "Enter valid phone number"
        }

        val travelQuotation = viewQuotation?.travelQuotation
            ?: return "Oops something went wrong, please refill the whole form."
        travelQuotation.customerName = customerName.value.nullIfBlank()
        travelQuotation.customerMobile = customerMobile.value.nullIfBlank()
        travelQuotation.sum_insured = sumInsured.value.nullIfBlank()?.toInt() ?: 0
        // The earlier non-empty check guarantees destinations is non-null here. Names and codes
        // are taken in the same order, so index i in both lists describes the same country.
        travelQuotation.destination = ArrayList(destinations.value!!.map { it.name })
        travelQuotation.destination_codes = ArrayList(destinations.value!!.map { it.code })
        return null
    }

    fun validateSufferingDetails(): String? {
        // Suffering-since is mandatory only when the vendor data says so. Missing vendor data
        // makes it optional.
        val isSufferingSinceRequired = vendorDataResponse?.isSufferingSinceRequired ?: false
        val size = diseaseMap?.size
        // A missing map, or a map whose size differs from the member count, means the answers do
        // not line up with the members.
        if (diseaseMap == null || size != travelInsurance?.membersAttributes?.size) {
            return "Oops!! Something went wrong, please go back to previous page or try again after some time."
        }
        travelInsurance?.membersAttributes?.forEach {
            val disease = diseaseMap?.get(it.relation)
            // For each member, in order, the first problem found ends the check: a missing disease
            // name, then a required but missing suffering-since value for any disease other than
            // "none".
            when {
                disease == null || disease.first.isNullOrEmpty() ->
                    return "Please select disease for ${it.fullName}"

                isSufferingSinceRequired && !"none".equals(disease.first, true) && disease.second.isNullOrEmpty() ->
                    return "Please select suffering since for ${it.fullName}"
            }
        }
        return null
    }

    fun validateSponsorDetails(
        uniName: String,
        uniLocation: String,
        courseName: String,
        courseDuration: String,
        sponsorName: String,
        sponsorDob: String,
        sponsorRelation: String
    ): String? {

        // The fields are checked in the order listed, and only the first blank one is reported.
        // The sponsor name is split on single spaces and needs at least two parts.
        when {
            uniName.isBlank() ->
                return "Please enter university name"

            uniLocation.isBlank() ->
                return "Please enter university location"

            courseName.isBlank() ->
                return "Please enter course name"

            courseDuration.isBlank() ->
                return "Please enter course duration"

            sponsorName.isBlank() || sponsorName.split(" ").size < 2 ->
                return "Please enter complete sponsor name"

            sponsorDob.isBlank() ->
                return "Please select sponsor date of birth"

            sponsorRelation.isBlank() ->
                return "Please select sponsor relation."
        }
        return null
    }

    // ==================== SavedInstance State ====================

    /**
     * Puts the current state into the given intent as extras.
     */
    fun putStateExtras(intent: Intent): Intent = intent.apply {
        // Each key here matches a key that restoreState reads. restoreState reads travelInsurance
        // as a Parcelable and the other models as Serializable.
        putExtra("sumInsured", sumInsured.value)
        putExtra("fromPending", fromPending)
        putExtra("quotationId", quotationId)
        putExtra("insuranceId", insuranceId)
        putExtra("travelInsurance", travelInsurance)
        putExtra("MODEL", viewQuotation)
        putExtra("travelEditQuotation", editQuotation)
        putExtra("travelQuotationPlanResponse", planResponse)
        putExtra("travelQuotationDataResponse", vendorDataResponse)
    }

    /**
     * Restores the state from the given bundle; keys that are missing leave the current values.
     */
    fun restoreState(bundle: Bundle?) {
        // A null bundle changes nothing.
        if (bundle != null) {
            bundle.getSerializable("travelEditQuotation")?.let {
                // A value of the wrong type becomes null through the safe cast instead of keeping
                // the current value. The same holds for the two responses below.
                editQuotation = it as? TravelEditQuotation
            }

            bundle.getString("sumInsured")?.let { sumInsured.value = it }
            // fromPending falls back to false when the key is absent, rather than keeping its
            // current value.
            fromPending = bundle.getBoolean("fromPending", false)
            quotationId = bundle.getString("quotationId") ?: quotationId
            // A missing key keeps the current quotation, but a stored value of another type sets
            // the field to null.
            viewQuotation = (bundle.getSerializable("MODEL")
                    ?: viewQuotation) as? ViewTravelQuotation
            insuranceId = bundle.getString("insuranceId") ?: insuranceId
            travelInsurance = bundle.getParcelable("travelInsurance")
                    ?: travelInsurance
            bundle.getSerializable("travelQuotationPlanResponse")?.let {
                planResponse = it as? TravelQuotationPlanResponse
            }
            bundle.getSerializable("travelQuotationDataResponse")?.let {
                vendorDataResponse = it as? TravelVendorDataResponse
            }
            // KYC counts as pending unless the restored proposal's status equals "verified" in any
            // case. A missing proposal also counts as pending.
            kycPending = !"verified".equals(travelInsurance?.kycStatus, true)
        }
    }

    /** Restores the quotation and its id; returns null when there is no bundle. */
    fun restoreQuotation(bundle: Bundle?): Unit? = bundle?.let {
        // The bundle must contain a ViewTravelQuotation under this key. The unchecked cast throws
        // when the key is missing or holds another type.
        viewQuotation = it.getSerializable("MODEL") as ViewTravelQuotation
        quotationId = it.getString("quotationId", "")
    }

    // ==================== Constants ====================

    /** Loads the cached constants; returns null when none are cached. */
    fun loadConstants(context: Context): Unit? = readCachedConstants(context)?.let {
        constantData = it
    }

    /**
     * Reads the same "travel_constant" key that saveConstants writes.
     */
    fun readCachedConstants(context: Context): TravelConstantData? =
        getUserInfo(context, "travel_constant", TravelConstantData::class.java) as TravelConstantData?

    fun saveConstants(context: Context, data: TravelConstantData) {
        // Constants without any countries are not cached or applied, so a previously loaded set
        // stays in use.
        if (data.countryArrayList.isNotEmpty()) {
            GlobalData.getInstance().setNoneDiseaseId(data.noneDiseaseId)
            saveUserInfo(context, "travel_constant", data)
            constantData = data
        }
    }

    // ==================== Requests ====================

    fun getTravelProposal(proposalId: String) =
        TravelRepository.getTravelProposalFor(MutableLiveData(), proposalId)

    /**
     * A null filter requests every status.
     */
    fun getTravelQuotationList(filter: TicketStatus?) =
        TravelRepository.getTravelQuotationList(MutableLiveData(), filter ?: TicketStatus.ALL)

    /**
     * Uses the current quotationId and the ref_id of the loaded plan, which is null before any
     * plan is received.
     */
    fun getQuotationShareLink() =
        TravelRepository.getTravelQuotationShareLink(MutableLiveData(), quotationId, planResponse?.ref_id)

    fun getTravelQuotes(quotation_id: String, sum_insured: String, quote_version: String, pushyToken: String) =
        TravelRepository.getTravelQuotes(MutableLiveData(), quotation_id, sum_insured, quote_version, pushyToken)

    fun getTravelRecordList() =
        TravelRepository.getTravelRecordList(MutableLiveData())

    fun getTravelVendorData(travel_quotation_id: String, quotation_ref_id: String, insurance_vendor_id: String) =
        TravelRepository.getTravelVendorData(
            MutableLiveData(),
            travel_quotation_id,
            quotation_ref_id,
            insurance_vendor_id
        )

    fun searchTravelQuotation(searchRequest: SearchRequest) =
        TravelRepository.searchTravelQuotation(MutableLiveData(), searchRequest)

    fun searchPAProposal(searchRequest: SearchRequest) =
        TravelRepository.searchPAProposal(MutableLiveData(), searchRequest)

    fun sendTravelPaymentRequest(id: String, requestType: Int) =
        TravelRepository.sendTravelPaymentRequest(MutableLiveData(), id, requestType)

    fun createTravelQuotation(request: ViewTravelQuotation) =
        TravelRepository.createTravelQuotation(MutableLiveData(), request)

    /**
     * Defaults to the current quotationId when no id is given.
     */
    fun editQuotationFor(travelQuotationId: String = quotationId) =
        TravelRepository.editQuotationFor(MutableLiveData(), travelQuotationId)

    fun submitTravelProposal(request: TravelInsuranceParams) =
        TravelRepository.submitTravelProposal(MutableLiveData(), request)

    /**
     * The default version is the cached constants' version, or an empty string when nothing is
     * cached.
     */
    fun fetchTravelConstants(version: String = constantData?.version ?: "") =
        TravelRepository.fetchTravelConstants(MutableLiveData(), version)

    fun updateTravelProposal(request: TravelInsuranceParams, insuranceId: String) =
        TravelRepository.updateTravelProposal(MutableLiveData(), request, insuranceId)

    fun updateTravelQuotation(quotationTravelId: String, request: ViewTravelQuotation) =
        TravelRepository.updateTravelQuotation(MutableLiveData(), quotationTravelId, request)

    /**
     * Compares the given quote references within the current quotationId.
     */
    fun getCompareQuotes(quoteRefIds: Set<String>) =
        TravelRepository.getCompareQuotes(MutableLiveData(), quotationId, quoteRefIds)
}
