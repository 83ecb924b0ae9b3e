/*
 * Holds the editable state of a health policy endorsement screen: the customer, the member list
 * and the inception date, published as LiveData, alongside the original values kept for undo. Data
 * enters through handleIntentData or handleResponse. Each edit builds a new member list, sorts it
 * by orderingIndex and publishes it, and undo actions restore the originals. The self member and
 * the customer are kept in step, so editing either one copies name, title, gender and birth date
 * into the other. areEndorsementMade rebuilds the endorsement diff from insurance, callId,
 * inception date, customer and members, so all of these must be set before it is called.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.health

import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import `in`.drarovia.quickinsure.model.endorsement.NonMotorEndorsement
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.model.signup.Pincode
import `in`.drarovia.quickinsure.model.signup.PincodeDetails
import `in`.drarovia.quickinsure.model.signup.State
import `in`.drarovia.quickinsure.v2.repositories.InsuranceRepository

class HealthEndorsementViewModel : HealthViewModel() {
    var callId: String? = null
    var insurance: HealthInsurance? = null
    var endorsement: NonMotorEndorsement? = null
    /**
     * Baseline members from the last handleResponse, sorted by orderingIndex; used to restore
     * members, to tell original members from added ones, and as the list when none is published
     * yet.
     */
    var defaultMembers = arrayListOf<MembersAttribute>()
    /**
     * Baseline customer from the last handleResponse, which undoContactDetails restores.
     */
    var defaultCustomer: CustomerAttributes? = null

    @Suppress("MemberVisibilityCanBePrivate")
    fun areEndorsementMade(): Boolean {
        populateChanges()
        return endorsement?.run {
            listOf(
                insurance_changes,
                customer_changes,
                address_changes,
                member_changes,
                member_addition,
                member_deletion,
                assets,
            ).any { !it.isNullOrEmpty() }
        } ?: false
    }

    /**
     * Passed into every EndorsementPagingSource that indexData creates.
     */
    val errorText by lazy { MutableLiveData<String?>() }
    private val _customer by lazy { MutableLiveData<CustomerAttributes>() }
    val customer: LiveData<CustomerAttributes>
        get() = _customer
    private val _members by lazy { MutableLiveData<List<MembersAttribute>>() }
    val members: LiveData<List<MembersAttribute>>
        get() = _members
    val inceptionDate by lazy { MutableLiveData<String>() }
    val pincodeDetails by lazy { MutableLiveData<PincodeDetails>() }

    /**
     * Each extra replaces state only when present, except callId, which is always assigned and
     * becomes null when the extra is absent.
     */
    fun handleIntentData(intent: Intent) {
        intent.getParcelableExtra<HealthInsurance>("healthInsurance")?.also {
            this.insurance = it
        }
        intent.getParcelableExtra<CustomerAttributes>("customer")?.also {
            this._customer.value = it
        }
        intent.getParcelableArrayListExtra<MembersAttribute>("members")?.also {
            this._members.value = it
        }
        intent.getParcelableExtra<NonMotorEndorsement>("endorsement")?.also {
            this.endorsement = it
        }
        this.callId = intent.getStringExtra("callId")
        // insurance is read from the same intent above, so with no inception_date extra the
        // policy's own inceptionDate is used, then an empty string.
        val inceptionDate = intent.getStringExtra("inception_date")
            ?: insurance?.inceptionDate
            ?: ""
        this.inceptionDate.value = inceptionDate
    }

    /**
     * Sets both the baseline and the live state from a fetched policy.
     */
    fun handleResponse(response: HealthInsurance) {
        insurance = response
        defaultCustomer = CustomerAttributes(response.customer)
        // Builds one set of MembersAttribute instances for the baseline, and a second set below
        // for publishing, so setting a field on a published member does not change defaultMembers.
        val members = mutableListOf<MembersAttribute>().apply {
            response.members?.forEach { member ->
                MembersAttribute(member).also { add(it) }
            }
        }
        // Lists of zero or one member are left as they are; compareValues puts a null
        // orderingIndex before any value.
        if (members.size > 1) {
            members.sortWith { o1, o2 ->
                compareValues(o1.orderingIndex, o2.orderingIndex)
            }
        }
        defaultMembers = ArrayList(members)
        this.inceptionDate.value = response.inceptionDate ?: ""
        val customerAttributes = CustomerAttributes(response.customer)
        this._customer.value = customerAttributes
        val membersAttribute = mutableListOf<MembersAttribute>()
        response.members?.forEach {
            MembersAttribute(it).also { membersAttribute.add(it) }
        }
        if (membersAttribute.size > 1) {
            membersAttribute.sortWith { o1, o2 ->
                compareValues(o1.orderingIndex, o2.orderingIndex)
            }
        }
        this._members.value = membersAttribute
    }

    /**
     * Publishes the new customer and then mirrors its personal fields into the self member.
     */
    fun updateContactDetails(customer: CustomerAttributes) {
        this._customer.value = customer
        updateSelfFromCustomer(customer)
    }

    /**
     * Works on new MembersAttribute instances built from the current list, falling back to the
     * baseline; when no member has relation "self" (any case), the copied list is still
     * republished.
     */
    private fun updateSelfFromCustomer(customerAttributes: CustomerAttributes) {
        val membersAttribute = mutableListOf<MembersAttribute>().apply {
            val latest = _members.value ?: defaultMembers
            for (member in latest) {
                MembersAttribute(member).also { add(it) }
            }
        }
        val selfMember = membersAttribute.firstOrNull {
            it.relation.equals("self", true)
        }
        if (selfMember != null) {
            selfMember.gender = customerAttributes.gender
            selfMember.first_name = customerAttributes.first_name
            selfMember.last_name = customerAttributes.last_name
            selfMember.title = customerAttributes.title
            selfMember.birth_date = customerAttributes.birth_date
        }
        if (membersAttribute.size > 1) {
            membersAttribute.sortWith { o1, o2 ->
                compareValues(o1.orderingIndex, o2.orderingIndex)
            }
        }
        this._members.value = membersAttribute
    }

    /**
     * A negative position marks a new member, which is appended; otherwise the member at that
     * position in the unsorted list is replaced before re-sorting.
     */
    fun updateMember(member: MembersAttribute, position: Int) {
        // Editing the self member also rewrites the customer's matching fields.
        if (member.relation.equals("self", true)) {
            updateCustomerFromSelf(member)
        }
        if (position >= 0) {
            val membersAttribute = mutableListOf<MembersAttribute>().apply {
                val latest = _members.value ?: emptyList()
                for (attribute in latest) {
                    add(attribute)
                }
            }
            // A position past the end throws inside runCatching, so the failure is silent and
            // nothing is published.
            runCatching {
                membersAttribute[position] = member
                if (membersAttribute.size > 1) {
                    membersAttribute.sortWith { o1, o2 ->
                        compareValues(o1.orderingIndex, o2.orderingIndex)
                    }
                }
                this._members.value = membersAttribute
            }
        } else {
            addMember(member)
        }
    }

    /**
     * Adding a spouse, wife or husband, in any case, sets married on the existing self member
     * object in the list.
     */
    private fun addMember(member: MembersAttribute) {
        val latest = ArrayList(_members.value ?: emptyList()).apply {
            add(member)
        }
        val relation = member.relation.lowercase()
        if (relation == "spouse" || relation == "wife" || relation == "husband") {
            latest.firstOrNull {
                it.relation.equals("self", true)
            }?.also {
                it.married = true
            }
        }
        // Re-sorting places the appended member by its orderingIndex rather than leaving it last.
        if (latest.size > 1) {
            latest.sortWith { o1, o2 ->
                compareValues(o1.orderingIndex, o2.orderingIndex)
            }
        }
        this._members.value = latest
    }

    /**
     * Starts from the current customer, or the baseline when none is published, and overwrites
     * only the personal fields.
     */
    private fun updateCustomerFromSelf(selfMember: MembersAttribute) {
        val customer = CustomerAttributes(_customer.value ?: defaultCustomer).apply {
            gender = selfMember.gender
            first_name = selfMember.first_name
            last_name = selfMember.last_name
            title = selfMember.title
            gender = selfMember.gender
            birth_date = selfMember.birth_date
        }
        this._customer.value = customer
    }

    /**
     * Fills the pincode form from the customer's registration address, using empty strings for
     * missing city, state or pincode; does nothing without a customer or address.
     */
    fun updatePincodeFromCustomer() {
        _customer.value?.registration_address?.also {
            val city = City(it.city ?: "")
            val state = State(it.state ?: "")
            val pincode = Pincode(it.pincode ?: "")
            pincodeDetails.value = PincodeDetails(city, state, pincode)
        }
    }

    /**
     * Replaces any earlier endorsement with a fresh diff each time it is called.
     */
    private fun populateChanges() {
        endorsement = NonMotorEndorsement.generateDiff(
            insurance!!,
            callId!!,
            inceptionDate.value!!,
            _customer.value!!,
            _members.value!!,
        )
    }

    /**
     * Acts only once a customer has been published; restoring the baseline also pushes it into the
     * self member, so self edits revert too.
     */
    fun undoContactDetails() {
        _customer.value?.let {
            val customerAttributes = CustomerAttributes(defaultCustomer)
            _customer.value = customerAttributes
            updateSelfFromCustomer(customerAttributes)
        }
    }

    fun undoInsuranceDetails() {
        this.inceptionDate.value = insurance?.inceptionDate ?: ""
    }

    /**
     * Built on first access with pages of 15 and a prefetch distance of 2; cachedIn keeps loaded
     * pages for the ViewModel's lifetime and shares them among collectors.
     */
    val indexData by lazy {
        Pager(
            PagingConfig(pageSize = 15, prefetchDistance = 2),
            pagingSourceFactory = {
                InsuranceRepository.EndorsementPagingSource(errorText)
            }
        ).flow.cachedIn(viewModelScope)
    }

    /**
     * Puts back every remembered deleted member whose id is not already present, then forgets them
     * all; sorting returns them to their ordered place.
     */
    fun clearDeletedMembers() {
        val membersAttribute = ArrayList(_members.value ?: defaultMembers)
        deletedMembers.forEach {
            if (membersAttribute.none { m -> m.id == it.id }) {
                membersAttribute.add(it)
            }
        }
        deletedMembers.clear()
        if (membersAttribute.size > 1) {
            membersAttribute.sortWith { o1, o2 ->
                compareValues(o1.orderingIndex, o2.orderingIndex)
            }
        }
        this._members.value = membersAttribute
    }

    /**
     * Records only original members removed by deleteMember, each id at most once.
     */
    var deletedMembers = arrayListOf<MembersAttribute>()

    fun deleteMember(id: String?, memberName: String) {
        try {
            // Members from the original policy are remembered so they can be restored; new ones are matched by name
            val defaultMember = defaultMembers.any { it.id == id }
            if (defaultMember) {
                // An id found in the baseline but not in the current list gives -1, and the
                // indexing below then throws.
                val index = _members.value?.indexOfFirst { it.id == id } ?: -1
                val membersAttribute = ArrayList(_members.value ?: defaultMembers)
                // The member is remembered before removal, so clearDeletedMembers can restore it.
                if (deletedMembers.none { it.id == id }) {
                    deletedMembers.add(_members.value!![index])
                }
                membersAttribute.removeAt(index)
                if (membersAttribute.size > 1) {
                    membersAttribute.sortWith { o1, o2 ->
                        compareValues(o1.orderingIndex, o2.orderingIndex)
                    }
                }
                this._members.value = membersAttribute
            } else {
                // Added members are matched on "first last": a first name of "A" and a last name
                // of "B" match memberName "A B"; no match leaves the list unchanged.
                val index =
                    _members.value?.indexOfFirst { (it.first_name + " " + it.last_name) == memberName }
                        ?: -1
                if (index >= 0) {
                    val membersAttribute = ArrayList(_members.value ?: defaultMembers)
                    membersAttribute.removeAt(index)
                    if (membersAttribute.size > 1) {
                        membersAttribute.sortWith { o1, o2 ->
                            compareValues(o1.orderingIndex, o2.orderingIndex)
                        }
                    }
                    this._members.value = membersAttribute
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Resets only members whose id is in the baseline, using a new instance built from the
     * original; added members stay unchanged.
     */
    fun undoMember(position: Int) {
        val membersAttribute = ArrayList(_members.value ?: emptyList())
        // An out-of-range position is caught here and nothing is published.
        runCatching {
            val id = membersAttribute[position].id
            val defaultMember = defaultMembers.firstOrNull { it.id == id }
            if (defaultMember != null) {
                membersAttribute[position] = MembersAttribute(defaultMember)
                // Restoring the original self member also restores the customer's personal fields
                // from it.
                if (defaultMember.relation.equals("self", true)) {
                    updateCustomerFromSelf(defaultMember)
                }
                if (membersAttribute.size > 1) {
                    membersAttribute.sortWith { o1, o2 ->
                        compareValues(o1.orderingIndex, o2.orderingIndex)
                    }
                }
                this._members.value = membersAttribute
            }
        }
    }
}
