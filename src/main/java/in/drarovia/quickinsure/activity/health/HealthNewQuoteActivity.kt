/*
 * Collects the members, pincode, cover and contact details for a health insurance quotation,
 * checks them, and submits the quotation before moving to the quotes screen or closing with a
 * thanks message. Startup runs handleIntentData, handleApiCalls, initializeWidgets and
 * initializeObservers in that order. The intent supplies any saved request, the calls load health
 * constants and pincode details, and the widgets rebuild the form from the saved request. Members
 * live in shared lists: the chip list offers relations still to add, the input list holds the
 * chosen members, and the global list keeps template members that a saved quotation fills in. A
 * button press runs validateViewQuote, setQuotationFormData, askForPreferences,
 * proceedToNextScreen, a create or update call and then switchScreen, while the offline flow hides
 * the form and lets the proceedFlag observer start the same chain.
 */
package `in`.drarovia.quickinsure.activity.health

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.activity.PincodeListActivity
import `in`.drarovia.quickinsure.base.LiveDataExtensions
import `in`.drarovia.quickinsure.model.HealthMember
import `in`.drarovia.quickinsure.model.constants.InsuranceConstantData
import `in`.drarovia.quickinsure.model.constants.PreInsurer
import `in`.drarovia.quickinsure.model.health.CreateHealthQuotationRequest
import `in`.drarovia.quickinsure.model.health.CustomerAttributes
import `in`.drarovia.quickinsure.model.health.HealthInsurance
import `in`.drarovia.quickinsure.model.health.HealthProposalRequest
import `in`.drarovia.quickinsure.model.health.HealthViewQuotes
import `in`.drarovia.quickinsure.model.health.HealthViewQuotesRequest
import `in`.drarovia.quickinsure.model.health.MembersAttribute
import `in`.drarovia.quickinsure.model.pa.PAConstantData
import `in`.drarovia.quickinsure.model.pa.SumInsuredRange
import `in`.drarovia.quickinsure.model.signup.PincodeFetchDetailsResponse
import `in`.drarovia.quickinsure.v2.activities.GenericVehicleInsuranceCompanyListActivity
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.health.HealthConstantsV2
import `in`.drarovia.quickinsure.v2.models.health.HealthConstantsV2Data
import `in`.drarovia.quickinsure.v2.viewmodels.health.HealthViewModel
import `in`.drarovia.quickinsure.v2.viewmodels.utils.UtilsViewModel
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.DetailBinding
import app.binding.DialogFilterTagsBinding
import app.calllist.MemberAdapter
import app.calllist.RelationAdapter
import app.calllist.TagAdapter
import app.fragment.health.HealthOfflineRequestBottomSheet
import resource.Resource
import app.util.InsuranceStatusUtils
import app.util.NetworkChecker
import app.util.RemoteConfig
import app.util3.emptyIfBlank
import app.util3.getAgeInYears
import app.util3.getUserInfo
import app.util3.nullIfBlank
import app.util3.parseDate
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import java.util.Locale
import kotlin.properties.Delegates
import androidx.core.content.IntentCompat

class HealthNewQuoteActivity : Hilt_HealthNewQuoteActivity(), RelationAdapter.OnRelationClickListener, MemberAdapter.MemberActionListener {
    /**
     * Set after the age-gap alert has been shown once; while set, validateForIrregularDates passes
     * without alerting. It is cleared whenever a member is added or removed and when the quotes
     * screen opens, so a changed member list is checked again.
     */
    private var alertDisabled = false
    /**
     * Set by any status other than SUCCESS from either load, and cleared only by a successful
     * constants load. While it is set, setQuotationFormData and the proceedFlag hand-off issue the
     * loads again instead of submitting.
     */
    var apiCallFailure = false
    private lateinit var binding: DetailBinding
    /**
     * Product kind from the CALL_TYPE extra. The code branches on "top_up" and "corona_kavach" and
     * also sends the value as the quotation's product_type.
     */
    private var callFor: String? = null
    /**
     * Assigned only when the isEditCall extra is true; switchScreen checks isInitialized before
     * forwarding it.
     */
    lateinit var editCallId: String
    /**
     * Request carried in from the intent, or returned by the quotes screen, and rebuilt by
     * setQuotationFormData before each submit. Its proposal members are paired by position in
     * getViewQuoteDataSet to keep nominee, height and other details.
     */
    private var healthQuotationRequest: CreateHealthQuotationRequest? = null
    private var isEditCall = false
    /**
     * Read from the is_offline_quotation extra. It hides the form, skips the filter dialog and the
     * portability bottom sheet, and makes switchScreen finish this screen after opening the quotes
     * screen.
     */
    var isOfflineQuotationFlow = false
        private set
    /**
     * Tracks whether the sum-insured row is meant to show: true for family and dependents, false
     * for individual and top-up.
     */
    private var isSumInsuredVisible = false
    private lateinit var mAdapterChipMemberList: RelationAdapter
    private lateinit var mAdapterMemberInput: MemberAdapter
    /**
     * Empty means proceedToNextScreen creates a new quotation; any other value makes it update
     * that quotation. Set from the intent, by switchScreen in the portability case, and from the
     * quotes screen's returned data.
     */
    lateinit var quotationId: String

    /**
     * Policy type codes held in mHealthInsuranceType; MemberAdapter receives the same value
     * through setPolicyType.
     */
    private val TYPE_INDIVIDUAL = 1
    private val TYPE_FAMILY = 2
    private val TYPE_DEPENDENTS = 3
    private var mHealthInsuranceType = TYPE_INDIVIDUAL
    /**
     * Replaced by the stored copy after each successful constants load; it supplies
     * relationship_ids and healthQuoteFilters.
     */
    private var healthConstants = HealthConstantsV2()
    /**
     * City from the pincode lookup or the pincode picker, forwarded to the quotes screen.
     */
    var city = ""

    // Bit 1: health constants loaded, bit 2: pincode details loaded
    private var proceedFlag by Delegates.observable(0) { _, oldVal, newVal ->
        if (oldVal != 3) {
            // Reacts only to the step into 3, the moment both the health constants and the pincode
            // details have loaded. Once the value is 3, later assignments are ignored, so the
            // automatic hand-off runs at most once per instance. Bit 2 is set only when the
            // incoming request carries a pincode, so without one this never fires. Only the
            // offline flow hands off automatically.
            if (newVal == 3 && isOfflineQuotationFlow) {
                // When a load has reported anything but success, both loads are issued again
                // rather than submitting.
                if (apiCallFailure) {
                    showSnackBar(binding.root, getString(R.string.no_internet))
                    handleApiCalls()
                } else {
                    InsuranceStatusUtils.hideKeyboard(this)
                    // Submits the request the intent supplied without running validateViewQuote.
                    // Precondition: that request must already hold
                    // healthProposalRequest.health_insurance.
                    askForPreferences(healthQuotationRequest!!.healthProposalRequest!!.health_insurance!!)
                }
            }
        }
    }
    /**
     * Template members taken from both lists as first built. getFormData and setMemberData write
     * saved member data into these same objects, which the chip and input lists also reference.
     */
    private val mGlobalMemberList = ArrayList<HealthMember>()
    private val mChipsMembersList = ArrayList<HealthMember>()
    private var mInputMembersList = ArrayList<HealthMember>()
    /**
     * Saved son, daughter and infant attributes, filled by setMemberData; the
     * getMemberListForMultiple helpers remove entries from them.
     */
    private val mSonList = ArrayList<MembersAttribute>()
    private val mDaughterList = ArrayList<MembersAttribute>()
    private val mInfantList = ArrayList<MembersAttribute>()
    /**
     * Backing lists of the deductible and sum-insured spinners. They are filled in place before
     * the adapters are built over them, and spinner positions index straight into them.
     */
    private val deductibleList = ArrayList<SumInsuredRange>()
    private val sumInsuredRanges = ArrayList<SumInsuredRange>()

    /**
     * The view models hold isPortPlan, prevInsurer, the tag lists and the network calls;
     * initializeObservers drives the toggle and insurer label from them.
     */
    val healthViewModel: HealthViewModel by viewModels()
    val utilsViewModel: UtilsViewModel by viewModels()

    override fun getToolbarTitle(): String = "PROPOSAL INFORMATION"

    /**
     * The order matters: handleApiCalls reads the pincode from the request that handleIntentData
     * sets, and initializeWidgets needs that request to restore the form. The observers start last
     * and pick up the port and insurer values that getFormData has just set.
     */
    override fun init() {
        handleIntentData()
        handleApiCalls()
        initializeWidgets()
        initializeObservers()
    }

    override fun initializeBinding() {
        binding = DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    /**
     * After a token refresh the whole request is rebuilt from the form and submitted again.
     */
    override fun handleOnAuthTokenRefresh() {
        setQuotationFormData()
    }

    private fun initializeObservers() {
        // The toggle is changed only when it differs, so its listener, which writes back into
        // isPortPlan, is not triggered needlessly. row3, holding the previous-insurer field, shows
        // only for a port plan.
        LiveDataExtensions.observeAll(this, healthViewModel.isPortPlan) { isPortPlan: Boolean? ->
            if (isPortPlan!!) {
                if (!binding.toggle.isChecked) binding.toggle.isChecked = true
                binding.row3.visibility = View.VISIBLE
            } else {
                if (binding.toggle.isChecked) binding.toggle.isChecked = false
                binding.row3.visibility = View.GONE
            }
        }
        // A saved quotation carries only the insurer's refId, so the name is looked up from stored
        // constants. Setting the looked-up value re-enters this observer with a name, which then
        // fills label4.
        LiveDataExtensions.observeAll(this, healthViewModel.prevInsurer) { prevInsurer: PreInsurer? ->
            if (prevInsurer?.vendorName.isNullOrBlank() && prevInsurer?.refId.isNullOrBlank().not()) {
                updateVendorFromRefId(prevInsurer?.refId)
            } else {
                binding.label4.text = prevInsurer?.vendorName ?: ""
            }
        }
    }


    /**
     * Searches allVendors in the constants stored under droDownListData for this refId. With no
     * stored constants or no match, prevInsurer and the label stay as they are.
     */
    private fun updateVendorFromRefId(refId: String?) {
        if (refId == null) return
        val constants = getUserInfo(this, "droDownListData", InsuranceConstantData::class.java) as InsuranceConstantData?
        if(constants == null) return

        constants.allVendors?.find { it.refId == refId }?.let { vendor ->
            LiveDataExtensions.setIfChanged(healthViewModel.prevInsurer, PreInsurer(vendor.vendorName, vendor.refId))
        }
    }

    /**
     * Shows the filter-tag dialog only when the constants list quote filters and the flow is
     * online; otherwise it goes straight on. Both dialog buttons store a selection in selectedTags
     * and then proceed, so the request gets preferences either way.
     */
    private fun askForPreferences(insurance: HealthInsurance) {
        if (!healthConstants.healthQuoteFilters.isNullOrEmpty() && !isOfflineQuotationFlow) {
            val availableTags = healthViewModel.availableTags
            val quoteFilters = healthConstants.healthQuoteFilters
            // Tags from the constants are added to the view model's list, which feeds the dialog
            // below.
            availableTags.addAll(quoteFilters?: emptyList())



            val preferenceDialog = Dialog(this, R.style.SelectAddressDialogTheme)
            val binding = DialogFilterTagsBinding.inflate(layoutInflater)
            preferenceDialog.setContentView(binding.root)
            preferenceDialog.setTitle("Select Filters")

            val allTags = healthViewModel.availableTags.toList()

            // Works on a copy of the current selection, so ticking tags does not change
            // selectedTags until a button commits it.
            val selectedTags = healthViewModel.selectedTags.value?.let {  HashSet(it)} ?: HashSet()

            val adt = TagAdapter(allTags, selectedTags)


            // A vertical list of tags, one row each.
            binding.itemList.layoutManager = LinearLayoutManager(this)
            binding.itemList.adapter = adt

            binding.primaryButton.setText(R.string.skip)
            binding.primaryButton.setOnClickListener {
                // Skip clears any earlier selection, so an empty preference set is sent.
                healthViewModel.selectedTags.value = emptySet()
                proceedToNextScreen(insurance)
                preferenceDialog.dismiss()
            }

            binding.secondaryButton.setOnClickListener {
                // Commits the tags ticked in the dialog before moving on.
                healthViewModel.selectedTags.value = adt.getSelectedTags()
                proceedToNextScreen(insurance)
                preferenceDialog.dismiss()
            }

            // The dialog stays open until one of its two buttons is pressed.
            preferenceDialog.show()
        } else {
            proceedToNextScreen(insurance)
        }
    }

    /**
     * Attaches the tag selection as a preferences string, then updates the quotation when an id is
     * known and creates one otherwise.
     */
    private fun proceedToNextScreen(insurance: HealthInsurance) {
        // Offline quotations never carry preferences; online ones convert the selection, or an
        // empty set, through the view model.
        healthQuotationRequest?.healthViewQuotesRequest?.health_quotation?.preferences =
            if (isOfflineQuotationFlow) null else healthViewModel.getPreferencesString(healthViewModel.selectedTags.value ?: emptySet())
        if (quotationId.isNotEmpty()) {
            updateQuotation(healthQuotationRequest!!.healthViewQuotesRequest!!, quotationId)
        } else {
            // On create the quote members come from the given insurance, which in the offline
            // hand-off is the request's saved proposal.
            healthQuotationRequest!!.healthViewQuotesRequest!!.health_quotation!!.members = insurance.members
            createQuotation(healthQuotationRequest!!.healthViewQuotesRequest!!)
        }
    }

    /**
     * Observes the submit call: LOADING shows the spinner, SUCCESS hands the returned quotation id
     * to switchScreen, a 401 goes to the authorization handler, and any other error shows the
     * no-internet snackbar. Without a connection nothing is sent.
     */
    private fun createQuotation(request: HealthViewQuotesRequest) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.submitHealthViewQuote(request).observe(this) { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        (resource.data as CommonResponseV2?)?.let { switchScreen(it.data.quotation_id) }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        // Only status 401 is treated as an expired login; every other failure is
                        // reported as a connection problem.
                        if (resource.error.statusCode == 401) {
                            handleAuthorizationFailed()
                        } else {
                            showSnackBar(binding.root, getString(R.string.no_internet))
                        }
                    }
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        } else {
            showSnackBar(binding.root, getString(R.string.no_internet))
        }
    }

    /**
     * Same pattern as createQuotation, but a 401 goes to handleAuthTokenFailedFlow and other
     * errors show the server's message in an alert.
     */
    private fun updateQuotation(request: HealthViewQuotesRequest, id: String) {
        if (NetworkChecker.isNetworkAvailable(this)) {
            healthViewModel.updateHealthQuotation(id, request).observe(this) { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        dismissActivitySpinner()
                        (resource.data as CommonResponseV2?)?.let { switchScreen(it.data.quotation_id) }
                    }
                    Resource.ResourceStatus.ERROR -> {
                        dismissActivitySpinner()
                        if (resource.error.statusCode == 401) {
                            handleAuthTokenFailedFlow()
                        } else {
                            showAlertDialog(resource.error.message)
                        }
                    }
                    Resource.ResourceStatus.LOADING -> showActivitySpinner()
                    else -> {}
                }
            }
        } else {
            showSnackBar(binding.root, getString(R.string.no_internet))
        }
    }

    /**
     * Restores the tag selection from a JSON preferences string such as {"tags":["x","y"]}, which
     * yields the set {x, y}. Text that fails to parse, or a missing tags key, for which get
     * returns null, ends in the catch and leaves the selection unchanged.
     */
    private fun parsePreferences(preferences: String?) {
        if (preferences.isNullOrBlank()) return

        try {
            val jsonElement: JsonElement = JsonParser.parseString(preferences)
            if (jsonElement.isJsonObject) {
                val tags = jsonElement.asJsonObject.get("tags")
                if (tags.isJsonArray) {
                    val tagsArray = tags.asJsonArray
                    LiveDataExtensions.setIfChanged(healthViewModel.selectedTags, tagsArray.map { it.asString }.toHashSet())

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Counts members flagged as adults, for the per-type adult limits.
     */
    private fun getAdultCount(hMemberList: ArrayList<HealthMember>): Int = hMemberList.count { it.isAdult }

    /**
     * Rebuilds the form from the saved quotation: contact fields, port flag, insurer id, pincode,
     * policy type, members, sum insured, deductible and term. It runs at the end of
     * initializeWidgets, after the adapters and mGlobalMemberList exist, because it fills and
     * reuses them.
     */
    private fun getFormData() {
        if (healthQuotationRequest == null) return
        val qData = healthQuotationRequest!!.healthViewQuotesRequest?.health_quotation
        if (qData == null) return

        binding.input3.setText(qData.customerName)
        binding.input1.setText(qData.customerMobile)
        LiveDataExtensions.setIfChanged(healthViewModel.isPortPlan,  qData.isIs_portable)
        // Only the refId is known here; the prevInsurer observer looks up the name.
        LiveDataExtensions.setIfChanged(healthViewModel.prevInsurer, PreInsurer(null, qData.prevInsuranceId))

        // The pincode label is also what getViewQuoteDataSet sends and what validation checks for
        // six characters.
        binding.label12.text = qData.pincode

        // A saved top-up quotation is always restored as a family policy.
        if (qData.product_type.equals("top-up", ignoreCase = true)) {
            qData.insurance_type = "family"
        }
        // Checking a radio here fires the listener set by setInsuranceType, when one is set, but
        // mHealthInsuranceType already matches the saved type, so that listener does not rebuild
        // the member lists.
        qData.insurance_type?.let { insuranceType ->
            when (insuranceType.lowercase(Locale.getDefault())) {
                "dependents" -> {
                    mHealthInsuranceType = TYPE_DEPENDENTS
                    binding.radio1.isChecked = true
                    binding.row5.visibility = View.VISIBLE
                    isSumInsuredVisible = true
                }
                "family" -> {
                    mHealthInsuranceType = TYPE_FAMILY
                    binding.radio2.isChecked = true
                    // Top-up hides the sum-insured row even for a family policy.
                    if ("top_up" == callFor) {
                        binding.row5.visibility = View.GONE
                    } else {
                        binding.row5.visibility = View.VISIBLE
                    }
                    isSumInsuredVisible = true
                }
                "individual" -> {
                    mHealthInsuranceType = TYPE_INDIVIDUAL
                    binding.radio3.isChecked = true
                    binding.row5.visibility = View.GONE
                    isSumInsuredVisible = false
                }
            }

            // The adapter learns the restored type before the members are refreshed.
            mAdapterMemberInput.setPolicyType(mHealthInsuranceType)
            updateMemberChipListView()
        }

        // Both lists are rebuilt below from mGlobalMemberList and the saved child lists.
        mInputMembersList.clear()
        mChipsMembersList.clear()
        val memberAttributes = qData.members_attributes

        if (mHealthInsuranceType == TYPE_DEPENDENTS) {
            if (memberAttributes != null && memberAttributes.size > 0) {
                for (k in memberAttributes.indices) {

                    // For dependents, a saved male Husband turns the spouse template (priority b)
                    // into a male Husband, so setMemberData can match it by relation.
                    if (memberAttributes[k].relation.equals("Husband", ignoreCase = true) &&
                        memberAttributes[k].gender.equals("Male", ignoreCase = true)
                    ) {

                        (0 until mGlobalMemberList.size).forEach { j ->
                            if (mGlobalMemberList[j].priority.equals("b", ignoreCase = true)) {
                                mGlobalMemberList[j].apply {
                                    gender = "Male"
                                    memberRelation = "Husband"
                                }
                            }
                        }
                    }
                }
                setMemberData(qData)
            }
        } else {
            // For the other types, a saved female Self means the spouse is a husband, so the
            // priority b template is switched to Husband before setMemberData matches by relation.
            if (memberAttributes != null && memberAttributes.size > 0) {
                (0 until memberAttributes.size).forEach { k ->
                    if (memberAttributes[k].relation.equals("Self", ignoreCase = true) &&
                        memberAttributes[k].gender.equals("Female", ignoreCase = true)
                    ) {
                        (0 until mGlobalMemberList.size).forEach { j ->
                            if (mGlobalMemberList[j].priority.equals("b", ignoreCase = true)) {
                                mGlobalMemberList[j].apply {
                                    gender = "Male"
                                    memberRelation = "Husband"
                                }
                            }
                        }
                    }
                }

                setMemberData(qData)
            }
        }

        // Selected members go to the input list, and repeatable ones also stay as chips so more
        // can be added; unselected members stay as chips only.
        mGlobalMemberList.forEach { member ->

            if (member.isSelected) {
                mInputMembersList.add(member)

                if (member.isRepeatable) mChipsMembersList.add(member)
            } else {
                mChipsMembersList.add(member)
            }
        }
        // Children beyond the one already held by the template entry are appended as separate
        // members.
        if (mSonList.size > 0) mInputMembersList.addAll(getMemberListForMultipleSon(mSonList))
        if (mDaughterList.size > 0) mInputMembersList.addAll(getMemberListForMultipleDaughter(mDaughterList))
        if (mInfantList.size > 0) mInputMembersList.addAll(getMemberListForMultipleInfants(mInfantList))



        // Orders restored members by relation. A relation not listed gets -1 and sorts before
        // Self.
        val sortedList = mInputMembersList.sortedWith(compareBy {
            when (it.memberRelation) {
                "Self" -> 1
                "Spouse",
                "Wife",
                "Husband" -> 2
                "Son" -> 3
                "Daughter" -> 4
                "Father" -> 5
                "Mother" -> 6
                "Father-In-Law" -> 7
                "Mother-In-Law" -> 8
                "Infant" -> 9
                else -> -1
            }
        })
        // The sorted copy replaces the contents of the existing list rather than the list itself.
        mInputMembersList.clear()
        mInputMembersList.addAll(sortedList)
        updateMembersInputList()
        updateMemberChipListView()

        // Selects the spinner entry whose id matches the saved value; with no match the current
        // selection stays.
        if (qData.sum_insured_range != null) {
            for (k in sumInsuredRanges.indices) {
                if (sumInsuredRanges[k].id.equals(qData.sum_insured_range, ignoreCase = true)) {
                    binding.spinner2.setSelection(k)
                    break
                }
            }
        }
        if (qData.deductible != null) {
            for (k in deductibleList.indices) {
                if (deductibleList[k].id.equals(qData.deductible, ignoreCase = true)) {
                    binding.spinner1.setSelection(k)
                    break
                }
            }
        }
        // Plan terms other than 2 and 3 select the one-year button.
        qData.plan_term?.let { setPlanTerm(it) }
    }

    private fun getInsuranceType(): String = when (mHealthInsuranceType) {
        TYPE_FAMILY -> "Family"
        TYPE_DEPENDENTS -> "Dependents"
        else -> "Individual"
    }

    /**
     * Builds members for saved daughters other than the last: the last is dropped because
     * setMemberData's loop leaves the template Daughter holding the last matching attribute.
     * Example: three saved daughters give two new members from the first two attributes. The entry
     * is removed from the list passed in.
     */
    private fun getMemberListForMultipleDaughter(daughterList: ArrayList<MembersAttribute>): ArrayList<HealthMember> {
        val hMemberList = ArrayList<HealthMember>()
        if (daughterList.size > 0) daughterList.removeAt(daughterList.size - 1)
        if (daughterList.size > 0) {
            (0 until daughterList.size).forEach { _ ->
                hMemberList.add(
                    HealthMember(
                        "Daughter",
                        false,
                        "Female",
                        true,
                        "d",
                        false
                    )
                )
            }
            (0 until daughterList.size).forEach { k ->
                hMemberList[k].age = daughterList[k].age.toString()
                // Each built member is marked selected and takes the saved age, gender, cover,
                // disease and description; a null birth date keeps the default.
                hMemberList[k].isSelected = true
                hMemberList[k].gender = daughterList[k].gender
                hMemberList[k].insuranceCover = daughterList[k].sum_insured
                hMemberList[k].preExistingDisease = daughterList[k].h_disease_id
                hMemberList[k].disease_desc = daughterList[k].disease_desc
                if (daughterList[k].birth_date != null) hMemberList[k].birth_date = daughterList[k].birth_date
            }
        }
        return hMemberList
    }

    /**
     * Same scheme as getMemberListForMultipleDaughter, applied to infants with priority i.
     */
    private fun getMemberListForMultipleInfants(infantList: ArrayList<MembersAttribute>): ArrayList<HealthMember> {
        val hMemberList = ArrayList<HealthMember>()
        if (infantList.size > 0) infantList.removeAt(infantList.size - 1)
        if (infantList.size > 0) {
            (0 until infantList.size).forEach { _ ->
                hMemberList.add(
                    HealthMember(
                        "Infant",
                        false,
                        "Male",
                        true,
                        "i",
                        false
                    )
                )
            }
            (0 until infantList.size).forEach { k ->
                hMemberList[k].age = infantList[k].age.toString()
                hMemberList[k].isSelected = true
                hMemberList[k].gender = infantList[k].gender
                hMemberList[k].insuranceCover = infantList[k].sum_insured
                hMemberList[k].preExistingDisease = infantList[k].h_disease_id
                hMemberList[k].disease_desc = infantList[k].disease_desc
                if (infantList[k].birth_date != null) hMemberList[k].birth_date = infantList[k].birth_date
            }
        }
        return hMemberList
    }

    /**
     * Case-insensitive search for a member with the given priority letter.
     */
    fun contains(list: ArrayList<HealthMember>, priority: String): Boolean {
        list.forEach { member ->
            if (member.priority.equals(priority, ignoreCase = true)) return true
        }
        return false
    }

    /**
     * Same scheme for sons, also copying each attribute's order.
     */
    private fun getMemberListForMultipleSon(sonList: ArrayList<MembersAttribute>): ArrayList<HealthMember> {
        val hMemberList = ArrayList<HealthMember>()
        if (sonList.size > 0) sonList.removeAt(sonList.size - 1)
        if (sonList.size > 0) {
            (0 until sonList.size).forEach { _ ->
                hMemberList.add(
                    HealthMember(
                        "Son",
                        false,
                        "Male",
                        true,
                        "c",
                        false
                    )
                )
            }
            (0 until sonList.size).forEach { k ->
                hMemberList[k].age = sonList[k].age.toString()
                hMemberList[k].isSelected = true
                hMemberList[k].gender = sonList[k].gender
                hMemberList[k].insuranceCover = sonList[k].sum_insured
                hMemberList[k].preExistingDisease = sonList[k].h_disease_id
                hMemberList[k].disease_desc = sonList[k].disease_desc
                hMemberList[k].order = sonList[k].order
                if (sonList[k].birth_date != null) hMemberList[k].birth_date = sonList[k].birth_date
            }
        }
        return hMemberList
    }

    private fun getMemberListInputDetails() {
        // Dependents policies start without a Self member; other types start with Self, priority
        // a, which onItemDeleteClick refuses to remove.
        if (mHealthInsuranceType != TYPE_DEPENDENTS) mInputMembersList.add(
            HealthMember(
                "Self",
                false,
                "Male",
                false,
                "a",
                true
            )
        )
    }

    /**
     * Fills the chip list with the relations that can be added. The priority letters b to i drive
     * sorting and spouse lookups, and Wife is the default spouse that onSelfMemberGenderChanged
     * and getFormData can switch to Husband.
     */
    private fun getMembersListChips() {
        mChipsMembersList.add(
            HealthMember(
                "Wife",
                false,
                "Female",
                false,
                "b",
                true
            )
        )
        mChipsMembersList.add(
            HealthMember(
                "Son",
                false,
                "Male",
                true,
                "c",
                false
            )
        )
        mChipsMembersList.add(
            HealthMember(
                "Daughter",
                false,
                "Female",
                true,
                "d",
                false
            )
        )
        mChipsMembersList.add(
            HealthMember(
                "Mother",
                false,
                "Female",
                false,
                "e",
                true
            )
        )
        mChipsMembersList.add(
            HealthMember(
                "Father",
                false,
                "Male",
                false,
                "f",
                true
            )
        )
        mChipsMembersList.add(
            HealthMember(
                "Mother-In-Law",
                false,
                "Female",
                false,
                "g",
                true
            )
        )
        mChipsMembersList.add(
            HealthMember(
                "Father-In-Law",
                false,
                "Male",
                false,
                "h",
                true
            )
        )
        mChipsMembersList.add(
            HealthMember(
                "Infant",
                false,
                "Male",
                true,
                "i",
                false
            )
        )
    }

    /**
     * Maps the term radios to years: radio7 gives 2, radio6 gives 3, any other gives 1;
     * setPlanTerm is the inverse.
     */
    private fun getPlanTerm(): String = when (binding.radioGroup2.checkedRadioButtonId) {
        R.id.radio7 -> "2"
        R.id.radio6 -> "3"
        else -> "1"
    }

    private fun getSelfAge(): String? {
        // Age of the Self member in the saved quote, or else the customer's age in years from a
        // yyyy-MM-dd birth date; null when neither exists.
        return healthQuotationRequest?.healthViewQuotesRequest?.health_quotation?.members?.find {
            "self".equals(it.relation, ignoreCase = true)
        }?.age?.toString() ?: healthQuotationRequest?.healthProposalRequest?.health_insurance?.customer?.birth_date?.parseDate("yyyy-MM-dd")?.getAgeInYears()?.toString()
    }

    /**
     * Builds the quote request from the current form; healthQuotationRequest is only read here,
     * for the saved proposal members and PAN.
     */
    private fun getViewQuoteDataSet(): HealthViewQuotesRequest {
        val mHealthViewQuotesRequest = HealthViewQuotesRequest()
        val mHealthViewQuotes = HealthViewQuotes()

        // Top-up has no type radios, so the type follows the member count: one member is
        // Individual, more is Family, and none leaves it unset.
        if("top_up" == callFor) {
            if(mInputMembersList.size > 0) {
                if(mInputMembersList.size == 1) {
                    mHealthViewQuotes.insurance_type = "Individual"
                } else {
                    mHealthViewQuotes.insurance_type = "Family"
                }
            }
        } else {
            mHealthViewQuotes.insurance_type = getInsuranceType()
        }

        // The product kind and the pincode label are sent as they stand.
        mHealthViewQuotes.product_type = callFor
        mHealthViewQuotes.pincode = binding.label12.text.toString()
        // The button's wording decides whether diseases count as declared: any text other than
        // VIEW QUOTES means declared.
        mHealthViewQuotes.isDisease_declared = !binding.button.text.toString().trim().equals("VIEW QUOTES", ignoreCase = true)

        val mMembersAttributesList = ArrayList<MembersAttribute>()
        for (i in mInputMembersList.indices) {
            val mMember = MembersAttribute()
            mMember.relation = mInputMembersList[i].memberRelation
            // Looked up by relation name; a relation missing from relationship_ids gives null.
            mMember.relationship_id = healthConstants.relationship_ids[mMember.relation]
            // A blank age stays unset; otherwise the text is parsed as an integer.
            if (!TextUtils.isEmpty(mInputMembersList[i].age)) mMember.age = Integer.parseInt(mInputMembersList[i].age!!)
            mMember.gender = mInputMembersList[i].gender

            // Individual policies keep each member's own cover. Family and dependents take the
            // spinner's range for every member, except top-up family, which sends none.
            if (mHealthInsuranceType == TYPE_INDIVIDUAL) {
                mMember.sum_insured = mInputMembersList[i].insuranceCover
            } else if (mHealthInsuranceType == TYPE_FAMILY) {
                if("top_up" != callFor) {
                    mMember.sum_insured = sumInsuredRanges[binding.spinner2.selectedItemPosition].id
                } else {
                    mMember.sum_insured = null
                }
            } else {
                mMember.sum_insured = sumInsuredRanges[binding.spinner2.selectedItemPosition].id
            }

            mMember.disease_id = mInputMembersList[i].preExistingDisease
            mMember.disease_desc = mInputMembersList[i].disease_desc
            // Every sent member is marked as not editable.
            mMember.isNonEditable = true

            if (mInputMembersList[i].birth_date != null) mMember.birth_date = mInputMembersList[i].birth_date

            // Spouses and parents count as married, children and any other relation as not. Adding
            // a spouse or a child also marks the first attribute as married when it is Self.
            when {
                mInputMembersList[i].memberRelation.equals("Wife", ignoreCase = true) ||
                        mInputMembersList[i].memberRelation.equals("Husband", ignoreCase = true) -> {
                    mMember.maritalStatus = "Married"
                    mMember.isMarried = true
                    if(mMembersAttributesList.size > 0 && mMembersAttributesList[0].relation.equals("Self", ignoreCase = true)) {
                        mMembersAttributesList[0].maritalStatus = "Married"
                        mMembersAttributesList[0].isMarried = true
                    }
                }
                mInputMembersList[i].memberRelation.equals("Father", ignoreCase = true) ||
                        mInputMembersList[i].memberRelation.equals("Mother", ignoreCase = true) ||
                        mInputMembersList[i].memberRelation.equals("Mother-In-Law", ignoreCase = true) ||
                        mInputMembersList[i].memberRelation.equals("Father-In-Law", ignoreCase = true) -> {
                    mMember.maritalStatus = "Married"
                    mMember.isMarried = true
                }
                mInputMembersList[i].memberRelation.equals("Son", ignoreCase = true) ||
                        mInputMembersList[i].memberRelation.equals("Daughter", ignoreCase = true) ||
                        mInputMembersList[i].memberRelation.equals("Infant", ignoreCase = true) -> {
                    mMember.maritalStatus = "Not Married"
                    mMember.isMarried = false
                    if(mMembersAttributesList.size > 0 && mMembersAttributesList[0].relation.equals("Self", ignoreCase = true)) {
                        mMembersAttributesList[0].maritalStatus = "Married"
                        mMembersAttributesList[0].isMarried = true
                    }
                }
                else -> {
                    mMember.maritalStatus = "Not Married"
                    mMember.isMarried = false
                }
            }

            if (mHealthInsuranceType == TYPE_DEPENDENTS) {
                if (mInputMembersList[0].gender.equals("Male", ignoreCase = true) &&
                    mInputMembersList[0].memberRelation == "spouse"
                ) {
                    mMember.relation = "Husband"
                }
            }

            var mMembersAttributes: MembersAttribute? = null
            try {
                // Pairs this member with the saved proposal member at the same index. No proposal,
                // or no member at that index, ends in the catch and leaves it null.
                mMembersAttributes = healthQuotationRequest?.healthProposalRequest?.health_insurance?.members!![i]
            } catch (e: Exception) {
                // No earlier proposal member at this position
            }
            // Saved details carry over only when the relations match; names also need the same
            // gender and the birth date the same age, so a member whose gender or age changed
            // loses those.
            if(mMembersAttributes != null && mMember.relation == mMembersAttributes.relation) {
                mMember.relationship_id = healthConstants.relationship_ids[mMember.relation]
                mMember.nominee_name = mMembersAttributes.nominee_name
                mMember.nominee_relation = mMembersAttributes.nominee_relation
                mMember.height = mMembersAttributes.height
                mMember.weight = mMembersAttributes.weight
                mMember.nominee_dob = mMembersAttributes.nominee_dob
                mMember.answers_attributes = mMembersAttributes.answers_attributes
                mMember.pedDetailAttributes = mMembersAttributes.pedDetailAttributes
                mMember.documents = mMembersAttributes.documents
                mMember.isMarried = mMembersAttributes.isMarried

                if(mMember.gender.equals(mMembersAttributes.gender, ignoreCase = true)) {
                    mMember.first_name = mMembersAttributes.first_name
                    mMember.last_name = mMembersAttributes.last_name
                }
                if(mMember.age == mMembersAttributes.age) {
                    mMember.birth_date = mMembersAttributes.birth_date
                }
            }
            mMembersAttributesList.add(mMember)
        }
        // Order is one-based by list position: three members get 1, 2 and 3.
        if(mMembersAttributesList.isNotEmpty()) {
            var count = 0
            for(mTempt in mMembersAttributesList) {
                count++
                mTempt.order = count
            }
        }
        // Both fields reference the same list.
        mHealthViewQuotes.members_attributes = mMembersAttributesList
        mHealthViewQuotes.members = mMembersAttributesList

        // For individual with at least one member, the quote's range is the first member's cover;
        // other types take the spinner range unless the product is top-up.
        if (mHealthInsuranceType == TYPE_INDIVIDUAL) {
            if (mMembersAttributesList.size > 0) {
                mHealthViewQuotes.sum_insured_range = mMembersAttributesList[0].sum_insured
            } else if (mHealthInsuranceType == TYPE_FAMILY) {
                if("top_up" != callFor) {
                    if (sumInsuredRanges.size > 0) mHealthViewQuotes.sum_insured_range =
                        sumInsuredRanges[binding.spinner2.selectedItemPosition].id
                } else {
                    mHealthViewQuotes.sum_insured_range = "0"
                }
            }
        } else {
            if (sumInsuredRanges.size > 0 && "top_up" != callFor) mHealthViewQuotes.sum_insured_range = sumInsuredRanges[binding.spinner2.selectedItemPosition].id
        }
        // A deductible is sent only while its spinner is on screen, which initializeWidgets
        // arranges only for top-up.
        if (binding.spinner1.isShown) mHealthViewQuotes.deductible = deductibleList[binding.spinner1.selectedItemPosition].id
        mHealthViewQuotes.plan_term = getPlanTerm()
        val mCustomerAttributes = CustomerAttributes()
        // A blank name is sent as null.
        mCustomerAttributes.customer_name = binding.input3.text.toString().nullIfBlank()

        var firstName: String? = null
        var lastName: String? = null
        // Splits the name at the first run of whitespace: "first second third" gives first name
        // "first" and last name "second third"; a single word leaves both null.
        val mSplittedName = Regex("\\s+").split(binding.input3.text.toString(), 2).toTypedArray()
        if (mSplittedName.size >= 2) {
            firstName = mSplittedName[0]
            lastName = mSplittedName[1]
        }
        mCustomerAttributes.first_name = firstName
        mCustomerAttributes.last_name = lastName
        mCustomerAttributes.mobile = binding.input1.text.toString().nullIfBlank()
        // PAN is carried over from the saved quote, empty when there is none.
        mCustomerAttributes.pancardNo = healthQuotationRequest?.healthViewQuotesRequest?.health_quotation?.pancard_number.orEmpty()
        mCustomerAttributes.primary_email = binding.input2.text.toString().nullIfBlank()
        mHealthViewQuotes.customer = mCustomerAttributes
        mHealthViewQuotesRequest.health_quotation = mHealthViewQuotes
        return mHealthViewQuotesRequest
    }

    /**
     * Starts both loads and records progress in proceedFlag: bit 1 after the constants are saved
     * and read back, bit 2 after the pincode's city arrives. Any status other than SUCCESS sets
     * apiCallFailure, and each call registers new observers.
     */
    private fun handleApiCalls() {
        // The request carries the version of the constants already stored.
        healthViewModel.getHealthConstants(healthViewModel.fetchHealthProductConstantVersion(this).version)
            .observe(this) { resource ->
                when (resource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        (resource.data as HealthConstantsV2Data?)?.let { healthViewModel.saveHealthProductConstant(it.data, this) }
                        apiCallFailure = false
                        // Reads back the stored copy, so healthConstants matches what was saved.
                        healthConstants = healthViewModel.fetchHealthProductConstantVersion(this)
                        // Sets bit 1 without touching bit 2; reaching 3 may trigger the offline
                        // hand-off.
                        proceedFlag = proceedFlag or 0x01
                    }
                    else -> apiCallFailure = true
                }
            }

        // The pincode lookup runs only when the saved request has a pincode.
        try {
            healthQuotationRequest?.healthViewQuotesRequest?.health_quotation?.pincode?.let { pincode ->
                utilsViewModel.fetchDataForPincode(pincode)
                    .observe(this) { resource ->
                        when (resource.status) {
                            Resource.ResourceStatus.SUCCESS -> {
                                (resource.data as PincodeFetchDetailsResponse?)?.let { city = it.data.city.name }
                                // Sets bit 2 even when the response carries no data and the city
                                // is not updated.
                                proceedFlag = proceedFlag or 0x02
                            }
                            else -> apiCallFailure = true
                        }
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the flow flag, product kind, quotation id and saved request, whose preferences restore
     * the tag selection. Nothing is read when the intent has no extras.
     */
    private fun handleIntentData() {
        intent?.extras?.let {
            isOfflineQuotationFlow = it.getBoolean("is_offline_quotation", false)
            callFor = it.getString("CALL_TYPE")
            // A missing quotationId extra becomes an empty string, which means create.
            quotationId = it.getString("quotationId", "")
            it.get("quotation")?.let { quotation ->
                healthQuotationRequest = quotation as CreateHealthQuotationRequest
                parsePreferences(healthQuotationRequest?.healthViewQuotesRequest?.health_quotation?.preferences)
            }
            isEditCall = it.getBoolean("isEditCall")
            // editCallId is set only for edit calls, defaulting to empty when the extra is
            // missing.
            if (isEditCall) editCallId = it.getString("editCallId", "")
        }
    }

    /**
     * Appends the chip templates to mChipsMembersList, so callers clear it first when rebuilding.
     * The three horizontal spans are later reset to the row count by updateMemberChipListView.
     */
    private fun initialiseMemberChipsAdapter() {
        getMembersListChips()
        val mLayoutManager=StaggeredGridLayoutManager(3,StaggeredGridLayoutManager.HORIZONTAL)
        mLayoutManager.gapStrategy = 2
        binding.recycler2.layoutManager = mLayoutManager
        mAdapterChipMemberList = RelationAdapter(mChipsMembersList)
        binding.recycler2.adapter = mAdapterChipMemberList
        mAdapterChipMemberList.setOnItemClickListener(this)
    }

    /**
     * Adds Self unless the type is dependents, builds a new adapter over the input list and resets
     * the member count label. A null customer-editable flag counts as editable.
     */
    private fun initialiseMemberInputDetailsAdapter() {
        getMemberListInputDetails()
        val mLayoutManager=StaggeredGridLayoutManager(resources.getInteger(R.integer.landscape_member_input_column_count),StaggeredGridLayoutManager.VERTICAL)
        binding.recycler1.layoutManager = mLayoutManager
        // The adapter gets the product kind and Self's age along with the member list.
        mAdapterMemberInput = MemberAdapter(mInputMembersList, this, callFor, healthQuotationRequest?.isCustomerEditable ?: true , getSelfAge())
        val memberCount: Int = mInputMembersList.size
        binding.label2.text = if (memberCount == 1) "1 Member" else "$memberCount Members"
        binding.recycler1.adapter = mAdapterMemberInput
        mAdapterMemberInput.setItemClickListener(this)

        // Clearing first keeps a single scroll listener when this runs again after a type switch.
        binding.recycler1.clearOnScrollListeners()

        binding.recycler1.addOnScrollListener(HealthNewQuoteActivityInitialiseMemberInputDetailsAdapterScrollListener(binding))
    }

    /**
     * Sets up the form for top-up or regular products, fills the spinners from stored constants,
     * picks the policy type from the saved request, builds both member lists and finally restores
     * the saved form.
     */
    private fun initializeWidgets() {
        if (isOfflineQuotationFlow) {
            // The offline flow hides the form behind a spinner; the proceedFlag hand-off submits
            // without it, and viewQouteClickHandling makes it visible again on failure.
            binding.root.visibility = View.GONE
            showActivitySpinner()
        }
        // Top-up hides the type radios and port toggle, forces the port plan off, shows the
        // deductible and info icon, hides the sum-insured row and is handled as a family policy.
        if ("top_up" == callFor) {
            binding.radioGroup1.visibility = View.GONE
            binding.toggle.visibility = View.GONE
            LiveDataExtensions.setIfChanged(healthViewModel.isPortPlan, false)
            isSumInsuredVisible = false
            binding.imageView.visibility = View.VISIBLE
            binding.label1.visibility = View.VISIBLE
            binding.spinner1.visibility = View.VISIBLE
            binding.row1.visibility = View.VISIBLE
            binding.row5.visibility = View.GONE
            // The info icon opens a one-button dialog describing top-up plans; back and outside
            // taps do not close it, only the button does.
            binding.imageView.setOnClickListener {
                val dialog = Dialog(this@HealthNewQuoteActivity, R.style.AppThemeDialog)
                dialog.setContentView(R.layout.common_alert)
                dialog.setCancelable(false)
                val title = dialog.findViewById<TextView>(R.id.dialogMessage)
                title.setText(R.string.top_up_plan_description)
                val cancel = dialog.findViewById<TextView>(R.id.dialogButtonCancel)
                cancel.visibility = View.GONE
                val ok = dialog.findViewById<TextView>(R.id.dialogButtonOK)
                ok.text = "Okay"
                ok.setOnClickListener { dialog.dismiss() }
                dialog.show()
            }

            mHealthInsuranceType = TYPE_FAMILY
            binding.label7.visibility = View.GONE
        } else {
            binding.radioGroup1.visibility = View.VISIBLE
            binding.toggle.visibility = View.VISIBLE
            binding.label1.visibility = View.GONE
            binding.spinner1.visibility = View.GONE
            binding.imageView.visibility = View.GONE
            binding.row1.visibility = View.GONE
            binding.label7.visibility = View.VISIBLE
            // Only non-top-up products get the type radio listener.
            setInsuranceType()
        }


        // Sum-insured and deductible choices come from the stored PA constants; with none stored
        // the spinners stay empty.
        val constants = getUserInfo(this, "PAConstantData", PAConstantData::class.java) as PAConstantData?
        binding.toggle.setOnCheckedChangeListener { _, isChecked ->
            LiveDataExtensions.setIfChanged(healthViewModel.isPortPlan, isChecked)
        }
        constants?.health_sum_insured_list?.let { list ->
            sumInsuredRanges.clear()
            sumInsuredRanges.addAll(list)
        }
        val sumInsuredRangeAdapter = ArrayAdapter(this, R.layout.simple_spinner_item, sumInsuredRanges)
        binding.spinner2.adapter = sumInsuredRangeAdapter

        // An empty deductible list from the constants keeps the current entries.
        constants?.health_deductible_list?.let { list ->
            if (list.size > 0) {
                deductibleList.clear()
                deductibleList.addAll(list)
            }
        }
        val deductibleRangeAdapter = ArrayAdapter(this, R.layout.simple_spinner_item, deductibleList)
        binding.spinner1.adapter = deductibleRangeAdapter

        // The type must be known before the adapters are built, since the input list starts with
        // Self only for types other than dependents.
        healthQuotationRequest?.let { hQuotationRequest ->
            hQuotationRequest.healthViewQuotesRequest?.health_quotation?.insurance_type?.let {
                when (it.lowercase(Locale.getDefault())) {
                    "dependents" -> mHealthInsuranceType = TYPE_DEPENDENTS
                    "family" -> mHealthInsuranceType = TYPE_FAMILY
                    "individual" -> mHealthInsuranceType = TYPE_INDIVIDUAL
                }
            }
        }

        // Chips are built before the input list, and both before mGlobalMemberList is captured.
        initialiseMemberChipsAdapter()
        initialiseMemberInputDetailsAdapter()

        binding.label4.setOnClickListener(prevInsurerClick)

        // The pincode picker reports back through pincodeLauncher; the broadcast receiver can also
        // fill the label.
        binding.label12.setOnClickListener {
            val intent = Intent(this, PincodeListActivity::class.java)
            intent.putExtra("Pincode", "postal")
            pincodeLauncher.launch(intent)
        }


        binding.button.setOnClickListener(mButtonListener)
        // Captured after both lists are first built, so it holds each template member once, before
        // getFormData writes saved data into them.
        mGlobalMemberList.addAll(mInputMembersList)
        mGlobalMemberList.addAll(mChipsMembersList)

        // Runs last so the restored values are not overwritten by the setup above.
        getFormData()
    }

    /**
     * Receives the chosen insurer's name and code; a result without data leaves the insurer
     * unchanged.
     */
    private val prevInsuranceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (result.data != null) {
            LiveDataExtensions.setIfChanged(healthViewModel.prevInsurer, PreInsurer(result.data?.getStringExtra("pre_insure_vendor"), result.data?.getStringExtra("pre_insure_vendor_code").orEmpty()))
        }
    }


    private val prevInsurerClick = View.OnClickListener {
        // The company list is asked to show all vendors.
        val prevInsuranceIntent = Intent(this, GenericVehicleInsuranceCompanyListActivity::class.java)
        prevInsuranceIntent.putExtra("use_all_vendors", true)
        prevInsuranceLauncher.launch(prevInsuranceIntent)
    }


    override fun onStart() {
        super.onStart()
        // Receives pincodes broadcast under selectedPincode into the pincode label; registered in
        // onStart and removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(selectedPincode, IntentFilter("selectedPincode"))
    }

    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(selectedPincode)
        super.onDestroy()
    }

    private val selectedPincode = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            binding.label12.text = intent.getStringExtra("pincode")
        }
    }

    /**
     * Ignored once the screen is closing; otherwise sets the pincode label and city, a missing
     * city becoming empty.
     */
    private val pincodeLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
        if (isFinishing || isDestroyed) return@registerForActivityResult
        result.data?.let {
            binding.label12.text = it.getStringExtra("pincode")
            city = it.getStringExtra("city").orEmpty()
        }
    }


    /**
     * Only the button with id R.id.button starts validation.
     */
    private val mButtonListener = View.OnClickListener { v: View ->
        if (v.id == R.id.button) viewQouteClickHandling()
    }

    /**
     * Sorts saved son, daughter and infant attributes into their lists, then copies every saved
     * attribute into the template member of the same relation. When several attributes share a
     * relation, the later one overwrites, so the template ends with the last match.
     */
    private fun setMemberData(qData: HealthViewQuotes) {
        for (m in qData.members_attributes!!) {
            if (m.relation.equals("Son", ignoreCase = true)) {
                mSonList.add(m)
            } else if (m.relation.equals("Daughter", ignoreCase = true)) {
                mDaughterList.add(m)
            } else if (m.relation.equals("Infant", ignoreCase = true)) mInfantList.add(m)
        }

        (0 until mGlobalMemberList.size).forEach { k ->
            (0 until qData.members_attributes!!.size).forEach { j ->
                val memberAttributes = qData.members_attributes!![j]
                if (memberAttributes.relation.equals(mGlobalMemberList[k].memberRelation, ignoreCase = true)) {
                    mGlobalMemberList[k].age = memberAttributes.age.toString()
                    // A matched template counts as chosen, which getFormData uses to place it in
                    // the input list.
                    mGlobalMemberList[k].isSelected = true
                    mGlobalMemberList[k].gender = memberAttributes.gender
                    mGlobalMemberList[k].insuranceCover = memberAttributes.sum_insured
                    mGlobalMemberList[k].preExistingDisease = memberAttributes.h_disease_id
                    mGlobalMemberList[k].disease_desc = memberAttributes.disease_desc
                    mGlobalMemberList[k].order = memberAttributes.order
                    if (memberAttributes.birth_date != null) mGlobalMemberList[k].birth_date = memberAttributes.birth_date
                }
            }
        }
    }


    private fun setPlanTerm(planTerm: String) {
        // Term 2 checks radio7, term 3 checks radio6, anything else the one-year button.
        val radioId = when (planTerm) {
            "2" -> R.id.radio7
            "3" -> R.id.radio6
            else -> R.id.radio5
        }
        binding.radioGroup2.check(radioId)
    }

    /**
     * Rebuilds the whole request from the form: the quote part from getViewQuoteDataSet plus port
     * flag and previous insurer, and a fresh proposal part that reuses the quote's members and the
     * earlier customer and KYC status.
     */
    private fun setQuotationFormData() {
        if (healthQuotationRequest == null) healthQuotationRequest = CreateHealthQuotationRequest()

        healthQuotationRequest!!.healthViewQuotesRequest = getViewQuoteDataSet()
        healthQuotationRequest!!.healthViewQuotesRequest!!.health_quotation!!.isIs_portable = healthViewModel.isPortPlan.value ?: false
        // The previous insurer id is sent only for a port plan, otherwise empty.
        healthQuotationRequest!!.healthViewQuotesRequest!!.health_quotation!!.prevInsuranceId = if (healthViewModel.isPortPlan.value == true) emptyIfBlank(healthViewModel.prevInsurer.value?.refId)
        else ""

        val healthProposalRequest = HealthProposalRequest()
        val healthInsurance = HealthInsurance()
        // The proposal's members and members_attributes point at the same list as the quote's
        // members.
        healthInsurance.members = healthQuotationRequest!!.healthViewQuotesRequest!!.health_quotation!!.members
        healthInsurance.members_attributes = healthQuotationRequest!!.healthViewQuotesRequest!!.health_quotation!!.members
        healthInsurance.customer = healthQuotationRequest!!.healthProposalRequest?.health_insurance?.customer
        healthInsurance.customer_attributes = healthQuotationRequest!!.healthProposalRequest?.health_insurance?.customer
        healthInsurance.kycStatus = healthQuotationRequest?.healthProposalRequest?.health_insurance?.kycStatus
        healthProposalRequest.health_insurance = healthInsurance
        healthQuotationRequest!!.healthProposalRequest = healthProposalRequest
        healthQuotationRequest!!.healthViewQuotesRequest!!.health_quotation!!.members = healthInsurance.members
        // The quote keeps members but drops members_attributes once the proposal holds them.
        healthQuotationRequest!!.healthViewQuotesRequest!!.health_quotation!!.members_attributes = null

        // The request built above is kept even on failure. In the offline flow, if proceedFlag has
        // not yet reached 3, the retried loads will hand this request on automatically when they
        // finish.
        if (apiCallFailure) {
            showSnackBar(binding.root, getString(R.string.no_internet))
            handleApiCalls()
            return
        }

        // Reached only when no load has failed.
        InsuranceStatusUtils.hideKeyboard(this)
        askForPreferences(healthInsurance)
    }


    /**
     * Switching to or from dependents rebuilds both member lists, since dependents has no Self
     * entry; switching between family and individual keeps the members. Every switch turns the
     * port plan off.
     */
    private fun setInsuranceType() {
        binding.radioGroup1.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.radio1 -> {
                    if (mHealthInsuranceType == TYPE_FAMILY || mHealthInsuranceType == TYPE_INDIVIDUAL) {
                        mChipsMembersList.clear()
                        mInputMembersList.clear()
                        mHealthInsuranceType = TYPE_DEPENDENTS
                        initialiseMemberChipsAdapter()
                        initialiseMemberInputDetailsAdapter()
                    }
                    // Set again outside the rebuild check so the type is right even when no
                    // rebuild happened.
                    mHealthInsuranceType = TYPE_DEPENDENTS
                    binding.row5.visibility = View.VISIBLE
                    isSumInsuredVisible = true
                    LiveDataExtensions.setIfChanged(healthViewModel.isPortPlan, false)
                }
                R.id.radio2 -> {
                    if (mHealthInsuranceType == TYPE_DEPENDENTS) {
                        mChipsMembersList.clear()
                        mInputMembersList.clear()
                        mHealthInsuranceType = TYPE_FAMILY
                        initialiseMemberChipsAdapter()
                        initialiseMemberInputDetailsAdapter()
                    }
                    mHealthInsuranceType = TYPE_FAMILY
                    binding.row5.visibility = View.VISIBLE
                    isSumInsuredVisible = true
                    LiveDataExtensions.setIfChanged(healthViewModel.isPortPlan, false)
                }
                R.id.radio3 -> {
                    if (mHealthInsuranceType == TYPE_DEPENDENTS) {
                        mChipsMembersList.clear()
                        mInputMembersList.clear()
                        mHealthInsuranceType = TYPE_INDIVIDUAL
                        initialiseMemberChipsAdapter()
                        initialiseMemberInputDetailsAdapter()
                    }
                    binding.row5.visibility = View.GONE
                    mHealthInsuranceType = TYPE_INDIVIDUAL
                    isSumInsuredVisible = false
                    LiveDataExtensions.setIfChanged(healthViewModel.isPortPlan, false)
                }
            }
            // Every switch pushes the type to the member adapter and refreshes the chips.
            mAdapterMemberInput.setPolicyType(mHealthInsuranceType)
            updateMemberChipListView()
        }
    }


    private fun updateMemberChipListView() {
        // Chips are laid out horizontally three per row, so the span count is the row count
        var rows = mChipsMembersList.size / 3
        // Example: 8 chips give 8 / 3 = 2 rows, plus one for the remainder, so 3.
        if (mChipsMembersList.size % 3 != 0) rows++
        (binding.recycler2.layoutManager as? StaggeredGridLayoutManager)?.spanCount = rows
        // The whole chip list is redrawn after each change.
        mAdapterChipMemberList.notifyDataSetChanged()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home closes the screen with result code 2; every menu item is reported as handled.
            setResult(2)
            finishWithBackAnimation()
        }
        return true
    }

    /**
     * Result code 2 from the quotes screen brings back the updated request and quotation id, so
     * the next submit updates that quotation instead of creating another.
     */
    override fun onBackPressResult(result: ActivityResult?) {
        super.onBackPressResult(result)
        if (result != null && result.resultCode == 2) {
            result.data?.let {
                // A missing request keeps the current one, but the quotation id is always
                // replaced, empty when absent.
                val request = IntentCompat.getParcelableExtra(it, "data", CreateHealthQuotationRequest::class.java) as CreateHealthQuotationRequest?
                if (request != null) healthQuotationRequest = request
                quotationId = it.getStringExtra("quotationId").orEmpty()
            }
        }
    }


    override fun onItemDeleteClick(position: Int, healthMember: HealthMember) {
        alertDisabled = false
        // Self, priority a, cannot be removed.
        if (!healthMember.priority.equals("a", ignoreCase = true)) {
            mInputMembersList.removeAt(position)
            // A removed non-repeatable member gets its chip back; repeatable chips never left the
            // list.
            if (!healthMember.isRepeatable) {
                mChipsMembersList.add(healthMember)
            }
            // Chips sort as a, f, e, g, h, b, c, d, i, with unknown priorities first.
            val sortedList = mChipsMembersList.sortedWith(compareBy {
                when (it.priority) {
                    "a" -> 1
                    "f" -> 2
                    "e" -> 3
                    "g" -> 4
                    "h" -> 5
                    "b" -> 6
                    "c" -> 7
                    "d" -> 8
                    "i" -> 9
                    else -> -1
                }
            })
            mChipsMembersList.clear()
            sortedList.forEach {mChipsMembersList.add(it)  }

            updateMembersInputList()

            updateMemberChipListView()
        }
    }

    override fun onItemClick(position: Int, member: HealthMember?) {
        member ?: return
        alertDisabled = false
        // A limit of six members: with five, any chip can still be added, and at six every tap is
        // refused.
        if (mInputMembersList.size < 6) {
            if (member.isAdult) {
                if (mHealthInsuranceType == TYPE_INDIVIDUAL) {
                    // With four members who are all adults, another adult is refused while a
                    // non-adult can still be added; family and dependents do the same at two.
                    if (mInputMembersList.size >= 4 && getAdultCount(mInputMembersList) >= 4) {
                        showSnackBar(binding.root, "Max 4 adult members allowed")
                        return
                    }
                } else if (mHealthInsuranceType == TYPE_FAMILY) {
                    if (mInputMembersList.size >= 2 && getAdultCount(mInputMembersList) >= 2) {
                        showSnackBar(binding.root, "Max 2 adult members allowed")
                        return
                    }
                } else if (mHealthInsuranceType == TYPE_DEPENDENTS) {
                    if (mInputMembersList.size >= 2 && getAdultCount(mInputMembersList) >= 2) {
                        showSnackBar(binding.root, "Max 2 adult members allowed")
                        return
                    }
                }
            }
            // A non-repeatable chip leaves the chip list; a repeatable one stays so it can be
            // added again.
            if (!member.isRepeatable) mChipsMembersList.removeAt(position)
            // A fresh copy is added, so each added son, daughter or infant is a separate member.
            val hMember = HealthMember()
            hMember.memberRelation = member.memberRelation
            hMember.birth_date = member.birth_date
            hMember.isSelected = member.isSelected
            hMember.isAdult = member.isAdult
            hMember.isRepeatable = member.isRepeatable
            hMember.gender = member.gender
            hMember.priority = member.priority
            mInputMembersList.add(hMember)

            // Input members sort as a, b, c, d, f, e, h, g, i, with unknown priorities first.
            val sortedList = mInputMembersList.sortedWith(compareBy {
                when (it.priority) {
                    "a" -> 1
                    "b" -> 2
                    "c" -> 3
                    "d" -> 4
                    "f" -> 5
                    "e" -> 6
                    "h" -> 7
                    "g" -> 8
                    "i" -> 9
                    else -> -1
                }
            })
            mInputMembersList.clear()
            sortedList.forEach { mInputMembersList.add(it) }

            updateMembersInputList()
            updateMemberChipListView()

            // Forces a redraw so the grown list shows at once.
            binding.scrollView.invalidate()
        } else {
            showSnackBar(binding.root, "max 6 members")
        }
    }

    /**
     * Updates the count label at once and posts the adapter refresh to run after the list's
     * current pass.
     */
    private fun updateMembersInputList() {
        binding.label2.text = if (mInputMembersList.size == 1) "1 Member"
        else "${mInputMembersList.size} Members"

        binding.recycler1.post {
            mAdapterMemberInput.notifyDataSetChanged()
        }
    }

    /**
     * Picks the next step after a successful submit.
     */
    private fun switchScreen(quotationId: String) {
        // A port plan in the online flow opens the offline-request bottom sheet with the quotation
        // id and stops there.
        if (healthQuotationRequest != null && healthQuotationRequest!!.healthViewQuotesRequest?.health_quotation?.isIs_portable == true && !isOfflineQuotationFlow) {
            this.quotationId = quotationId
            val bottomSheetFragment = HealthOfflineRequestBottomSheet()
            val bundle = bundleOf("quotationId" to quotationId)
            bottomSheetFragment.arguments = bundle
            bottomSheetFragment.show(supportFragmentManager, HealthOfflineRequestBottomSheet::class.java.simpleName)
            return
        }
        // With VIEW QUOTES on the button, the quotes screen opens with the tags, flow flags,
        // quotation, city and edit details.
        if (binding.button.text.toString().equals("VIEW QUOTES", ignoreCase = true)) {
            alertDisabled = false
            RemoteConfig.loadDefaults()
            val intent = Intent(this, ShowHealthQuotationOnlineActivity::class.java)
            // Tags are forwarded only online and only when a selection exists.
            if (!isOfflineQuotationFlow) {
                val allUserSelectedPreferences = healthViewModel.selectedTags.value
                allUserSelectedPreferences?.let {
                    intent.putStringArrayListExtra("filter_tags", ArrayList(allUserSelectedPreferences))
                }
            }
            intent.putExtra("CALL_TYPE", callFor)
            intent.putExtra("is_offline_quotation", isOfflineQuotationFlow)
            intent.putExtra("quotationId", quotationId)
            intent.putExtra("quotation", healthQuotationRequest)
            intent.putExtra("city", city)
            if (this::editCallId.isInitialized) {
                intent.putExtra("editCallId", editCallId)
                intent.putExtra("isEditCall", true)
            } else {
                intent.putExtra("isEditCall", false)
            }
            // Offline the quotes screen replaces this one; online this screen waits for its
            // result, handled in onBackPressResult.
            if (isOfflineQuotationFlow) {
                startActivity(intent)
                startFwdAnimation(this)
                finish()
            } else {
                finishActivityLauncher.launch(intent)
                startFwdAnimation(this)
            }
        } else {
            // Any other button text ends with a thanks dialog and result 1; an empty member list
            // shows no dialog and the screen stays open.
            if (mInputMembersList.isNotEmpty()) {
                // If any member has this disease id, a dedicated message is shown. Otherwise the
                // generic thanks message is shown. Either way the screen closes with result 1.
                if (mInputMembersList.any { it.preExistingDisease.equals("5d36fb0afbb1f74082000000", ignoreCase = true) }) {
                    // Same one-button dialog as below, with a dedicated message.
                    val dialog = Dialog(this@HealthNewQuoteActivity, R.style.AppThemeDialog)
                    dialog.setContentView(R.layout.common_alert)
                    val title = dialog.findViewById<TextView>(R.id.dialogMessage)
                    title.text = "You have opted for a health plan with diabetes as a PED. Currently we do not have Diabetes specific plans to buy instantly online. However we have sent you a mail along with a brief on plans and Plan brochures."
                    val cancel = dialog.findViewById<TextView>(R.id.dialogButtonCancel)
                    cancel.visibility = View.GONE
                    val ok = dialog.findViewById<TextView>(R.id.dialogButtonOK)
                    ok.setOnClickListener {
                        dialog.dismiss()
                        setResult(1)
                        finish()
                    }
                    dialog.show()
                } else {
                    val dialog = Dialog(this@HealthNewQuoteActivity, R.style.AppThemeDialog)
                    dialog.setContentView(R.layout.common_alert)
                    val title = dialog.findViewById<TextView>(R.id.dialogMessage)
                    title.text = getString(R.string.single_quotation_thanks_message)
                    val cancel = dialog.findViewById<TextView>(R.id.dialogButtonCancel)
                    cancel.visibility = View.GONE
                    val ok = dialog.findViewById<TextView>(R.id.dialogButtonOK)
                    ok.setOnClickListener {
                        dialog.dismiss()
                        setResult(1)
                        finish()
                    }
                    dialog.show()
                }
            }
        }
    }
    /**
     * isSelected true makes the spouse a female Wife, false a male Husband. The spouse entry is
     * changed in the input list when it is there, otherwise in the chip list.
     */
    override fun onSelfMemberGenderChanged(isSelected: Boolean) {

       val isMemberPresent=contains(mInputMembersList,"b")

        if (isMemberPresent) {
            for (i in mInputMembersList.indices) {
                if (mInputMembersList[i].priority.equals("b", ignoreCase = true)) {
                    if (isSelected) {
                        mInputMembersList[i].memberRelation = "Wife"
                        mInputMembersList[i].gender = "Female"
                    } else {
                        mInputMembersList[i].memberRelation = "Husband"
                        mInputMembersList[i].gender = "Male"
                    }
                }
            }
        } else {
            for (i in mChipsMembersList.indices) {
                if (mChipsMembersList[i].priority.equals("b", ignoreCase = true)) {
                    if (isSelected) {
                        mChipsMembersList[i].memberRelation = "Wife"
                        mChipsMembersList[i].gender = "Female"
                    } else {
                        mChipsMembersList[i].memberRelation = "Husband"
                        mChipsMembersList[i].gender = "Male"
                    }
                }
            }
        }
        updateMembersInputList()
        // The chip refresh is posted to the chip list rather than run at once.
        binding.recycler2.post {  updateMemberChipListView() }
    }
    override fun getStatusBarColor(): Int = Color.TRANSPARENT

    /**
     * Checks ages, name, a ten-digit mobile starting with 6 to 9, and a present, well-formed
     * email, showing the first failure as a snackbar. A ten-digit number starting with 5 fails.
     */
    private fun customerDetailsValidations(): Boolean {
        for (i in mInputMembersList.indices) {
            if (mInputMembersList[i].age.toString().trim().isEmpty()) {
                showSnackBar(binding.root, "Please enter age for " + mInputMembersList[i].memberRelation)
                return false
            }
        }
        if (TextUtils.isEmpty(binding.input3.text.toString().trim())) {
            showSnackBar(binding.root, "Please enter the Name.")
            return false
        }
        if (TextUtils.isEmpty(binding.input1.text.toString().trim())) {
            showSnackBar(binding.root, "Please enter the Mobile Number")
            return false
        }
        // The mobile must be exactly ten digits with the first from 6 to 9.
        if (!Regex("^[6-9]\\d{9}$").matches(binding.input1.text.toString().trim { it <= ' ' })) {
            showSnackBar(binding.root, getString(R.string.err_msg_mobile))
            return false
        }
        if (TextUtils.isEmpty(binding.input2.text.toString().trim())) {
            showSnackBar(binding.root, "Please enter the Email")
            return false
        }
        if (binding.input2.text.toString().trim { it <= ' ' }.isNotEmpty()) {
            // The domain must end in a part of two to four letters, which may also include the
            // zero-width characters listed.
            val validEmail = Regex("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$")
            if (!validEmail.matches(binding.input2.text.toString().trim { it <= ' ' })) {
                showSnackBar(binding.root, getString(R.string.err_msg_email))
                return false
            }
            return true
        }
        return true
    }

    /**
     * Validates the form for the current policy type and returns false after showing the first
     * problem as a snackbar or alert.
     */
    private fun validateViewQuote(): Boolean {

        // Takes the member list from the adapter, so later steps, including getViewQuoteDataSet,
        // work on the adapter's list.
        mInputMembersList = mAdapterMemberInput.members
        val uName = binding.input3.text.toString().trim()
        val mNumber = binding.input1.text.toString().trim()

        // A name, when given, needs at least two words.
        if (uName.isNotEmpty()) {
            val mSplittedName = Regex("\\s+").split(uName, 2).toTypedArray()
            if (mSplittedName.size < 2) {
                showSnackBar(binding.root, "Required valid customer full name.")
                return false
            }
        }

        // A mobile, when given, must match the same ten-digit rule as customerDetailsValidations.
        if (mNumber.isNotEmpty()) {
            val validPhone = Regex("^[6-9]\\d{9}$")
            if (!validPhone.matches(mNumber.trim { it <= ' ' })) {
                showSnackBar(binding.root, getString(R.string.err_msg_mobile))
                return false
            }
        }

        // Individual: at least one member and a six-character pincode, then per member an age and
        // the disease, cover and age-range checks.
        if (mHealthInsuranceType == TYPE_INDIVIDUAL) {
            if (mInputMembersList.size > 0) {
                if (binding.label12.text.toString().trim().isEmpty() || binding.label12.text.toString().length != 6
                ) {
                    showSnackBar(binding.root, "Please enter valid postal code.")
                    return false
                }
                for (i in mInputMembersList.indices) {
                    if (mInputMembersList[i].age.toString().trim().isEmpty()) {
                        showSnackBar(
                            binding.root,
                            "Please enter age for " + mInputMembersList[i].memberRelation
                        )
                        return false
                    }
                    // With any button text other than VIEW QUOTES, the first member's age check is
                    // followed only by customerDetailsValidations, whose result is returned.
                    if (!binding.button.text.toString().trim().equals("VIEW QUOTES", ignoreCase = true)) {
                        return customerDetailsValidations()
                    }
                    // For corona_kavach, a disease id of -1 means none was chosen yet, and the
                    // other id listed needs a description.
                    if ("corona_kavach" == callFor) {
                        if (mInputMembersList[i].preExistingDisease.equals("-1", ignoreCase = true)) {
                            showSnackBar(
                                binding.root,
                                "Please select existing disease for " + mInputMembersList[i].memberRelation + " if any"
                            )
                            return false
                        } else if (mInputMembersList[i].preExistingDisease.equals("5f43e8fa3f6cd56436000000", ignoreCase = true)) {
                            if (TextUtils.isEmpty(mInputMembersList[i].disease_desc)) {
                                showSnackBar(
                                    binding.root,
                                    "Please Enter existing disease for" + mInputMembersList[i].memberRelation
                                )
                                return false
                            }
                        }
                    }
                    // Wife and Husband are both called Spouse in the message.
                    var relation = mInputMembersList[i].memberRelation
                    if (relation.equals("Wife", ignoreCase = true) ||
                        relation.equals("Husband", ignoreCase = true)
                    ) {
                        relation = "Spouse"
                    }
                    if ("top_up" != callFor) {
                        // Each member's cover may not exceed the first member's; top-up skips
                        // this.
                        if (mInputMembersList[i].insuranceCover?.toInt()!! > mInputMembersList[0].insuranceCover!!.toInt()) {
                            showSnackBar(
                                binding.root,
                                "Sum insured amount for $relation is equal or less than proposer sum insured amount."
                            )
                            return false
                        }
                    }
                    if (mInputMembersList[i].memberRelation.equals("son", ignoreCase = true) ||
                        mInputMembersList[i].memberRelation.equals("daughter", ignoreCase = true)
                    ) {
                        // Sons and daughters cannot be age zero.
                        if (mInputMembersList[i].age!!.toInt() == 0) {
                            showSnackBar(
                                binding.root,
                                mInputMembersList[i].memberRelation + " age should not be 0"
                            )
                            return false
                        }
                    }
                    // Adults must be at least 18.
                    if (mInputMembersList[i].isAdult) {
                        if (mInputMembersList[i].age!!.toInt() < 18) {
                            showSnackBar(
                                binding.root,
                                mInputMembersList[i].memberRelation + " age should be greater than 18."
                            )
                            return false
                        }
                    }
                    if (mInputMembersList[i].memberRelation.equals("Infant", ignoreCase = true)) {
                        val age = mInputMembersList[i].age!!.toInt()
                        // Infant age is counted in days: 16 to 365 pass, 15 and 366 fail.
                        if (!(age in 16 until 366)) {
                            showSnackBar(
                                binding.root,
                                "Infant age should be in the range 16 to 365 days"
                            )
                            return false
                        }
                    }
                }
            } else {
                showSnackBar(binding.root, "Add at-least one member")
                return false
            }
        } else if (mHealthInsuranceType == TYPE_FAMILY) {
            // Family needs at least two members, except top-up, which accepts one.
            if (mInputMembersList.size > 1) {
                if (binding.label12.text.toString().trim().isEmpty() || binding.label12.text.toString().length != 6
                ) {
                    showSnackBar(binding.root, "Please enter valid postal code.")
                    return false
                }
                for (i in mInputMembersList.indices) {
                    if (mInputMembersList[i].age.toString().trim().isEmpty()) {
                        showSnackBar(
                            binding.root,
                            "Please enter age for " + mInputMembersList[i].memberRelation
                        )
                        return false
                    }
                    if (!binding.button.text.toString().trim().equals("VIEW QUOTES", ignoreCase = true)) {
                        return customerDetailsValidations()
                    }

                    // Outside top-up, a disease must be chosen for every member, and the id listed
                    // also needs a description.
                    if (mInputMembersList[i].preExistingDisease.equals("-1", ignoreCase = true)) {
                        showSnackBar(
                            binding.root,
                            "Please select existing disease for " + mInputMembersList[i].memberRelation + " if any"
                        )
                        return false
                    } else if (mInputMembersList[i].preExistingDisease.equals("5f43e8fa3f6cd56436000000", ignoreCase = true)) {
                        if (TextUtils.isEmpty(mInputMembersList[i].disease_desc)) {
                            showSnackBar(
                                binding.root,
                                "Please Enter existing disease for" + mInputMembersList[i].memberRelation
                            )
                            return false
                        }
                    }
                    if (mInputMembersList[i].isAdult) {
                        if (mInputMembersList[i].age!!.toInt() < 18) {
                            showSnackBar(
                                binding.root,
                                mInputMembersList[i].memberRelation + " age should be greater than 18."
                            )
                            return false
                        }
                    }
                    if (mInputMembersList[i].memberRelation.equals("son", ignoreCase = true) ||
                        mInputMembersList[i].memberRelation.equals("daughter", ignoreCase = true)
                    ) {
                        if (mInputMembersList[i].age!!.toInt() == 0) {
                            showSnackBar(
                                binding.root,
                                mInputMembersList[i].memberRelation + " age should not be 0"
                            )
                            return false
                        }
                    }

                    // Non-adults other than infants must be 25 or younger.
                    if (!mInputMembersList[i].isAdult) {
                        if (mInputMembersList[i].age!!.toInt() > 25 &&
                            !mInputMembersList[i].memberRelation.equals("Infant", ignoreCase = true)
                        ) {
                            showSnackBar(
                                binding.root,
                                mInputMembersList[i].memberRelation + " age should be less than or equal to 25."
                            )
                            return false
                        }
                    }
                    if (mInputMembersList[i].memberRelation.equals("Infant", ignoreCase = true)) {
                        val age = mInputMembersList[i].age!!.toInt()
                        if (!(age in 16 until 366)) {
                            showSnackBar(
                                binding.root,
                                "Infant age should be in the range 16 to 365 days"
                            )
                            return false
                        }
                    }
                }
            } else if ("top_up" == callFor) {
                // Top-up with a single member runs the same age checks, with disease checks only
                // while the button reads VIEW QUOTES and no customer-details branch.
                if (mInputMembersList.size > 0) {
                    if (binding.label12.text.toString().trim().isEmpty() || binding.label12.text.toString().length != 6
                    ) {
                        showSnackBar(binding.root, "Please enter valid postal code.")
                        return false
                    }
                    for (i in mInputMembersList.indices) {
                        if (mInputMembersList[i].age.toString().trim().isEmpty()) {
                            showSnackBar(
                                binding.root,
                                "Please enter age for " + mInputMembersList[i].memberRelation
                            )
                            return false
                        }

                        if (binding.button.text.toString().trim().equals("VIEW QUOTES", ignoreCase = true)) {
                            if (mInputMembersList[i].preExistingDisease.equals("-1", ignoreCase = true)) {
                                showSnackBar(
                                    binding.root,
                                    "Please select existing disease for " + mInputMembersList[i].memberRelation + " if any"
                                )
                                return false
                            } else {
                                if ("corona_kavach" == callFor) {
                                    // For corona_kavach only the listed disease id is accepted;
                                    // any other is refused.
                                    if (!mInputMembersList[i].preExistingDisease.equals("57dc0b7869702d576f000000", ignoreCase = true)) {
                                        showSnackBar(
                                            binding.root,
                                            "Currently We do not support any members with PED"
                                        )
                                        return false
                                    }
                                }
                            }
                        }

                        if (mInputMembersList[i].isAdult) {
                            if (mInputMembersList[i].age!!.toInt() < 18) {
                                showSnackBar(
                                    binding.root,
                                    mInputMembersList[i].memberRelation + " age should be greater than 18."
                                )
                                return false
                            }
                        }


                        if (!mInputMembersList[i].isAdult) {
                            if (mInputMembersList[i].age!!.toInt() > 25 &&
                                !mInputMembersList[i].memberRelation.equals("Infant", ignoreCase = true)
                            ) {
                                showSnackBar(
                                    binding.root,
                                    mInputMembersList[i].memberRelation + " age should be less than or equal to 25."
                                )
                                return false
                            }
                        }


                        if (mInputMembersList[i].memberRelation.equals("son", ignoreCase = true) ||
                            mInputMembersList[i].memberRelation.equals("daughter", ignoreCase = true)
                        ) {
                            if (mInputMembersList[i].age!!.toInt() == 0) {
                                showSnackBar(
                                    binding.root,
                                    mInputMembersList[i].memberRelation + " age should not be 0"
                                )
                                return false
                            }
                        }
                        if (mInputMembersList[i].memberRelation.equals("Infant", ignoreCase = true)) {
                            val age = mInputMembersList[i].age!!.toInt()
                            if (!(age >= 16 && age < 366)) {
                                showSnackBar(
                                    binding.root,
                                    "Infant age should be in the range 16 to 365 days"
                                )
                                return false
                            }
                        }
                    }
                }
            } else if ("top_up" != callFor) {
                // A family policy with fewer than two members is refused outside top-up.
                showSnackBar(binding.root, "For family policy at-least two member's required")
                return false
            }
        } else if (mHealthInsuranceType == TYPE_DEPENDENTS) {
            // Dependents: at least one member, then the same checks as family, with the
            // corona_kavach disease rule added.
            if (mInputMembersList.size > 0) {
                if (binding.label12.text.toString().trim().isEmpty() || binding.label12.text.toString().length != 6
                ) {
                    showSnackBar(binding.root, "Please enter valid postal code.")
                    return false
                }
                for (i in mInputMembersList.indices) {
                    if (mInputMembersList[i].age.toString().trim().isEmpty()) {
                        showSnackBar(
                            binding.root,
                            "Please enter age for " + mInputMembersList[i].memberRelation
                        )
                        return false
                    }
                    if (!binding.button.text.toString().trim().equals("VIEW QUOTES", ignoreCase = true)) {
                        return customerDetailsValidations()
                    }
                    if (mInputMembersList[i].preExistingDisease.equals("-1", ignoreCase = true)) {
                        showSnackBar(
                            binding.root,
                            "Please select existing disease for " + mInputMembersList[i].memberRelation + " if any"
                        )
                        return false
                    } else if (mInputMembersList[i].preExistingDisease.equals("5f43e8fa3f6cd56436000000", ignoreCase = true)) {
                        if (TextUtils.isEmpty(mInputMembersList[i].disease_desc)) {
                            showSnackBar(
                                binding.root,
                                "Please Enter existing disease for" + mInputMembersList[i].memberRelation
                            )
                            return false
                        }
                    }

                    if ("corona_kavach" == callFor) {
                        if (!mInputMembersList[i].preExistingDisease.equals("57dc0b7869702d576f000000", ignoreCase = true)) {
                            showSnackBar(
                                binding.root,
                                "Currently We do not support any members with PED"
                            )
                            return false
                        }
                    }
                    if (mInputMembersList[i].isAdult) {
                        if (mInputMembersList[i].age!!.toInt() < 18) {
                            showSnackBar(
                                binding.root,
                                mInputMembersList[i].memberRelation + " age should be greater than 18."
                            )
                            return false
                        }
                    }


                    if (!mInputMembersList[i].isAdult) {
                        if (mInputMembersList[i].age!!.toInt() > 25 &&
                            !mInputMembersList[i].memberRelation.equals("Infant", ignoreCase = true)
                        ) {
                            showSnackBar(
                                binding.root,
                                mInputMembersList[i].memberRelation + " age should be less than or equal to 25."
                            )
                            return false
                        }
                    }


                    if (mInputMembersList[i].memberRelation.equals("Infant", ignoreCase = true)) {
                        val age = mInputMembersList[i].age!!.toInt()
                        if (!(age >= 16 && age < 366)) {
                            showSnackBar(
                                binding.root,
                                "Infant age should be in the range 16 to 365 days"
                            )
                            return false
                        }
                    }
                }
            } else {
                showSnackBar(binding.root, "Add at-least one member")
                return false
            }
        }
        // A port plan needs a previous insurer refId.
        if (healthViewModel.isPortPlan.value == true && healthViewModel.prevInsurer.value?.refId.isNullOrBlank()) {
            showSnackBar(binding.root, "Previous Insurer is mandatory if you want to port your health policy.")
            return false
        }
        // Ends with the age-gap check on the adapter's list.
        return validateForIrregularDates(mInputMembersList, mHealthInsuranceType == TYPE_DEPENDENTS)
    }

    /**
     * Warns when a child is less than 18 years younger than self or spouse, self less than 18
     * years younger than a father or mother, or the spouse less than 18 years younger than an
     * in-law. The first warning is shown and false returned; alertDisabled then lets the next
     * press through.
     */
    private fun validateForIrregularDates(mInputMembersList: ArrayList<HealthMember>, isDependents: Boolean): Boolean {
        var spouseMember: HealthMember? = null
        var selfMember: HealthMember? = null
        val childrenList = arrayListOf<HealthMember>()
        val parentsList = arrayListOf<HealthMember>()
        val topParentsList = arrayListOf<HealthMember>()

        // Relations are matched in lower case; others, such as infant, take no part.
        for (member in mInputMembersList) {
            when (member.memberRelation?.lowercase(Locale.getDefault()) ?: "") {
                "mother", "father" -> parentsList.add(member)
                "daughter", "son" -> childrenList.add(member)
                "self" -> selfMember = member
                "spouse", "husband", "wife" -> spouseMember = member
                "mother-in-law", "father-in-law" -> topParentsList.add(member)
            }
        }

        // Age a member must exceed to be at least 18 years older than the given age
        val parseAgeDiff: (String?) -> Int = { age -> (age?.toIntOrNull() ?: 0) + 18 }
        var message = ""

        // Example: a child of 10 gives 28, so a self of 25 adds the self message. The loop stops
        // after the first child that adds any message.
        for (child in childrenList) {
            val minOlderAge = parseAgeDiff(child.age)
            var flag = false
            val self = selfMember
            if (self != null && minOlderAge > self.ageInt.toInt()) {
                message += "Difference in Child and self age is less than 18 years. "
                flag = true
            }
            val spouse = spouseMember
            if (spouse != null && minOlderAge > spouse.ageInt.toInt()) {
                message += "Difference in Child and spouse age is less than 18 years. "
                flag = true
            }
            if (flag) break
        }

        selfMember?.let { self ->
            for (parent in parentsList) {
                // Example: a self of 30 gives 48, so a mother of 45 adds a message.
                if (parseAgeDiff(self.age) > parent.ageInt.toInt()) message += "Difference in self and ${parent.memberRelation} age is less than 18. "
            }
        }

        spouseMember?.let {
            for (topParent in topParentsList) {
                if (parseAgeDiff(it.age) > topParent.ageInt.toInt()) message += "Difference in Spouse and ${topParent.memberRelation} age is less than 18. "
            }
        }

        // Checked after the messages are built, so once alerted the next press passes even if the
        // gaps remain.
        if (alertDisabled) {
            return true
        }
        if (message.isNotEmpty()) {
            showAlertDialog(message, "", "ok")
            alertDisabled = true
            return false
        }
        return true
    }

    /**
     * Runs on the button: validates, re-checks adult counts by the checked type radio, then builds
     * and submits the request. Every failure makes the form visible.
     */
    fun viewQouteClickHandling() {
        val isValidated = validateViewQuote()
        if (isValidated) {
            // Dependents (radio1) and family (radio2) allow two adults, individual (radio3) four.
            when (binding.radioGroup1.checkedRadioButtonId) {
                R.id.radio1 -> {
                    if (getAdultCount(mInputMembersList) > 2) {
                        showSnackBar(binding.root, "Max 2 adult members allowed")
                        binding.root.visibility = View.VISIBLE
                        return
                    }
                }
                R.id.radio2 -> {
                    if (getAdultCount(mInputMembersList) > 2) {
                        showSnackBar(binding.root, "Max 2 adult members allowed")
                        binding.root.visibility = View.VISIBLE
                        return
                    }
                }
                R.id.radio3 -> {
                    if (getAdultCount(mInputMembersList) > 4) {
                        showSnackBar(binding.root, "Max 4 adult members allowed")
                        binding.root.visibility = View.VISIBLE
                        return
                    }
                }
            }
            // Builds the request from the validated form and submits it, or retries the loads
            // first when one failed.
            setQuotationFormData()
        } else {
            binding.root.visibility = View.VISIBLE
        }
    }

}
