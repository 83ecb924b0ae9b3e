/*
 * Backs the terms-of-use screen. It holds the static policy sections as Compose state, refreshes
 * the user and their instant redemption options from the repository, and records an accept or
 * reject choice for each option before sending them. fetchFreshUser loads the user first; on
 * success it loads the options into redemptionOptions and seeds selectedRedemptions from each
 * option's status, without overwriting choices already made. checkForUserSpecificTerms fetches the
 * options on its own and appends an Instant Payout section to termsAndConditions when any exist. A
 * validate method must fill redemptionsToSend before updateRedemptionStatus sends it, while
 * expandedTabs only tracks which sections are open.
 */
package `in`.drarovia.quickinsure.v2.viewmodels

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.drarovia.quickinsure.model.tnc.InstantRedemptionOptionEntity
import `in`.drarovia.quickinsure.model.tnc.InstantRedemptionOptionsResponse
import `in`.drarovia.quickinsure.model.tnc.TermsAndConditionsEntity
import `in`.drarovia.quickinsure.model.tnc.TermsData
import `in`.drarovia.quickinsure.model.tnc.TncDescriptionItem
import `in`.drarovia.quickinsure.model.user.User
import `in`.drarovia.quickinsure.v2.repositories.RewardsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import user.UserProvider
import resource.Resource

/**
 * Takes the repository for the user, option and status calls, and uses the user provider only to
 * seed the initial cached user.
 */
class TermsOfUseViewModel(
    private val repository: RewardsRepository,
    private val userProvider: UserProvider
) : ViewModel() {
    /**
     * Starts as LOADING and wraps the provider's cached user, so the first fetchFreshUser call
     * passes its guard. Once a fetch ends in SUCCESS or ERROR, later calls need ignoreCache =
     * true.
     */
    var user by mutableStateOf(
        Resource.loading<User?>(
            userProvider.user()
        )
    )
    /**
     * LiveData, not Compose state. fetchFreshUser posts a LOADING value that keeps the previous
     * data, then sets the fetched result, and both validators read the latest value from here.
     */
    val redemptionOptions = MutableLiveData<Resource<InstantRedemptionOptionsResponse?>>()

    /**
     * Maps an option id to its current choice, seeded from each option's status. Both validators
     * treat the value "eligible" as not yet answered. Options without an id share the key "".
     */
    val selectedRedemptions = mutableStateMapOf<String, String?>()
    /**
     * Plain map that Compose does not observe. Each validator clears and refills it, and
     * updateRedemptionStatus sends whatever it holds when called.
     */
    val redemptionsToSend = HashMap<String, String>()
    /**
     * Indices of the expanded sections. The list is replaced with a new one on every toggle, so
     * Compose sees a changed value.
     */
    val expandedTabs = mutableStateOf<List<Int>>(emptyList())
    /**
     * Starts as the shared companion default. Changes go through copy with a new list, so the
     * companion value itself is never modified.
     */
    var termsAndConditions by mutableStateOf(Companion.termsAndConditions)


    /**
     * Single point through which both fetchFreshUser and checkForUserSpecificTerms request options
     * from the repository.
     */
    private suspend fun getAvailableRedemptionOptions(): Resource<InstantRedemptionOptionsResponse?> {
        return repository.getRedemptionOptions()
    }

    /**
     * Runs after a successful fetch. For each loaded option an existing choice wins, and only ids
     * with no entry take the option's status. For example, if the user already set id A and id B
     * is new, A keeps its value and B gets B's status. A null option list leaves the map
     * unchanged.
     */
    private fun updateSelectedRedemptions() {
        redemptionOptions.value?.data?.data?.apply {
            if (this.isEmpty()) {
                return
            } else {
                for (option in this) {
                    selectedRedemptions[option.id ?: ""] = selectedRedemptions[option.id ?: ""]
                        ?: option.status
                }
            }
        }
    }

    /**
     * Holds the last terms job, so calls to checkForUserSpecificTerms are dropped while one is
     * still running.
     */
    private var userTermsJob: Job? = null

    /**
     * Fetches the options itself rather than reading redemptionOptions, so it does not depend on
     * fetchFreshUser having finished.
     */
    fun checkForUserSpecificTerms() {
        if (userTermsJob?.isActive == true) return
        userTermsJob = viewModelScope.launch(Dispatchers.Default) {
            // Skips when the section is already present. The appended section is titled "Instant
            // Payout", which equals TITLE_INSTANT_PAYOUT, so this check stops a second append.
            if(termsAndConditions.data.find { it.title == TITLE_INSTANT_PAYOUT } != null) return@launch
            var instantPayoutList: MutableList<TncDescriptionItem> = mutableListOf()
            val options: Resource<InstantRedemptionOptionsResponse?> =
                getAvailableRedemptionOptions()
            instantPayoutList.add(TncDescriptionItem("header", "Options"))
            // A non-SUCCESS result adds a message with the error text in place of the offers.
            if (options.status != Resource.ResourceStatus.SUCCESS) instantPayoutList.add(
                TncDescriptionItem(
                    "text",
                    "Could not fetch available options at the moment, please try again after some time.\nerror: ${options.error?.message}"
                )
            ) else {
                // Decides on the raw list but builds from the grouped map. A null or empty list
                // takes the no-offers branch.
                if (options.data?.data.isNullOrEmpty() == false) {
                    // Builds one block per insurer group: a header named by the group key,
                    // followed by that group's conditions.
                    for (entry in (options.data?.groupByInsurer()?.entries ?: mutableSetOf())) {
                        instantPayoutList.add(
                            TncDescriptionItem(
                                "header", "${entry.key} Offers"
                            )
                        )
                        // The counter restarts for each group, so numbering runs 1, 2, 3 within
                        // each insurer, matching the static numbered items.
                        var offerCounter = 0
                        entry.value.forEach {
                            offerCounter++
                            instantPayoutList.add(
                                TncDescriptionItem(
                                    "number",
                                    it.condition,
                                    offerCounter,
                                    1
                                )
                            )
                        }
                        // The group's shared terms are read only from its last option, so terms on
                        // earlier options in the group are not shown.
                        if (!entry.value.last().tnc.isNullOrEmpty()) {
                            instantPayoutList.add(
                                TncDescriptionItem(
                                    "text",
                                    "Terms for these offers:"
                                )
                            )
                            // Each terms line becomes an indented bullet under the heading just
                            // added.
                            entry.value.last().tnc!!.forEach {
                                instantPayoutList.add(
                                    TncDescriptionItem(
                                        "bullet",
                                        it,
                                        indent = 1
                                    )
                                )
                            }
                        }
                    }
                } else {
                    instantPayoutList.add(
                        TncDescriptionItem(
                            "text",
                            "You currently do not have any instant payout options available. please check again after a while.\n We will let you know when any such offer is available for you."
                        )
                    )
                }
            }
            // Assigns a new entity so Compose observers see the change. The Instant Payout
            // section, with the built items after its static ones, is added only when the fetched
            // list is non-empty. Otherwise the copy holds the same sections, the title check at
            // the top still fails, and a later call fetches again.
            termsAndConditions = termsAndConditions.copy(
                data = termsAndConditions.data.toMutableList().apply {
                    if (!options.data?.data.isNullOrEmpty()) add(instantRedemptionTerms.copy(
                        description = instantRedemptionTerms.description.toMutableList()
                            .apply { addAll(instantPayoutList) }
                    ))
                })
        }

    }


    /**
     * By default does nothing unless the user is still LOADING, which is the state on creation.
     * Pass ignoreCache = true to force a refresh.
     */
    fun fetchFreshUser(ignoreCache: Boolean = false) {
        if (user.status != Resource.ResourceStatus.LOADING && !ignoreCache) return
        user = Resource.loading(user.data)
        // Posting LOADING with the old data keeps the previous options visible while reloading.
        redemptionOptions.postValue(Resource.loading(redemptionOptions.value?.data))
        viewModelScope.launch {
            // Only a SUCCESS user result loads options and reaches the selection update and final
            // assignment. LOADING and ERROR return early.
            with(repository.fetchFreshUser()) {
                when (this.status) {
                    Resource.ResourceStatus.LOADING -> {
                        // Keeps showing progress with whatever user the partial result carries.
                        user = Resource.loading(this.data?.data?.user)
                        return@launch
                    }
                    Resource.ResourceStatus.SUCCESS -> {
                        // Options load after the user in the same coroutine, so selections are
                        // seeded from the new list before the user is marked successful.
                        redemptionOptions.value = getAvailableRedemptionOptions()
                    }
                    Resource.ResourceStatus.ERROR -> {
                        // On error the user data is dropped, and a missing error message becomes
                        // an empty string.
                        user = Resource.error(this.error?.error ?: "")
                        return@launch
                    }
                }//Update options
                updateSelectedRedemptions()
                user = Resource.success(this.data?.data?.user)
            }
        }
    }

    /**
     * Toggles membership: an open index is removed and a closed one is appended. Clicking index 2
     * twice therefore returns the list to its earlier contents.
     */
    fun onExpandClicked(index: Int) {
        if (expandedTabs.value.contains(index)) {
            expandedTabs.value = expandedTabs.value.filterNot { it == index }
        } else expandedTabs.value = expandedTabs.value + listOf(index)
    }

    /**
     * Sends whatever redemptionsToSend holds from the last validation, so call
     * validateAndSetRedemptionOptionsForGroup or validateRedemptionOptions first.
     */
    fun updateRedemptionStatus() = repository.updateRedemptionStatus(MutableLiveData(), redemptionsToSend)

    /**
     * Validates only the group for the entity's insurer; a null insurer is looked up as
     * "Quickinsure". Returns null when every option in the group has a choice other than null or
     * "eligible", after copying those choices into redemptionsToSend. Otherwise it returns a
     * message for the user. A missing group, including when options are not loaded, gives the
     * generic error.
     */
    fun validateAndSetRedemptionOptionsForGroup(entity: InstantRedemptionOptionEntity): String? {
        val groups = redemptionOptions.value?.data?.groupByInsurer()
        val group = groups?.get(entity.insurer ?: "Quickinsure")
        group?.apply {
            // Cleared first so choices from an earlier group are never sent. After an early return
            // it holds only the options checked before the unanswered one.
            redemptionsToSend.clear()
            forEach {
                if (selectedRedemptions[it.id] == null || selectedRedemptions[it.id] == "eligible") {
                    return@validateAndSetRedemptionOptionsForGroup "Please accept or reject all available redemption options from this group"
                } else {
                    redemptionsToSend[it.id] = selectedRedemptions[it.id] ?: ""
                }
            }
        } ?: return "Oops!! Something went wrong, please try again later."
        return null
    }

    /**
     * Checks every loaded option across all insurers and sets them as redemptionsToSend. Null or
     * empty options produce a message instead of passing.
     */
    fun validateRedemptionOptions(): String? {
        val options = redemptionOptions.value?.data?.data
        // Fails before redemptionsToSend is cleared, so the map from an earlier validation stays
        // as it was.
        if (options.isNullOrEmpty()) return "You do not have any instant redemption policy available for you"
        else {
            redemptionsToSend.clear()
            for (option in options) {
                val entity = option.toEntity()
                // A missing choice counts as "eligible", so an untouched option and one still in
                // its initial eligible status both fail. With option A set to another value and
                // option B eligible, A is copied, then B returns the message and leaves only A in
                // the map.
                if ((selectedRedemptions[entity.id] ?: "eligible") == "eligible") return "Please accept or reject all available redemption options from this group"
                redemptionsToSend[entity.id] = selectedRedemptions[entity.id] ?: ""
            }
            return null
        }
    }

    /**
     * Holds the static content shared by every instance.
     */
    companion object {
        private const val TAG = "TermsOfUseViewModel"
        /**
         * Must match the title of instantRedemptionTerms, because checkForUserSpecificTerms finds
         * the appended section by this title.
         */
        const val TITLE_INSTANT_PAYOUT = "Instant Payout"
        /**
         * Base of the Instant Payout section. checkForUserSpecificTerms copies it and appends the
         * per-insurer offers to its description, leaving this value unchanged. Its footer is a
         * button item that carries an in-app link.
         */
        val instantRedemptionTerms = TermsData("Instant Payout",
            description = listOf(
                TncDescriptionItem(
                    "header",
                    "Instant Payout - Opt-in feature"
                ),
                TncDescriptionItem(
                    "text",
                    "Our partners are now eligible to get their commission on selected business in their bank accounts on case to case basis maximum within 30 minutes on all working hours. This is an opt-in feature and partners need to accept this for this to be enabled."
                ),
                TncDescriptionItem(
                    "text",
                    "Once a partner has accepted this, in their ledger two entries will appear."
                ),
                TncDescriptionItem("number", "ARP credit for every case,", 1, 1),
                TncDescriptionItem(
                    "number",
                    "ARP debit for auto redemption for that case.",
                    2,
                    1
                ),
                TncDescriptionItem(
                    "text",
                    "A bill for every such redemption will be generated separately using partners signature stored with us at the back end."
                ),
                TncDescriptionItem(
                    "text",
                    "Offers from Brightshield are of continuous nature, where as offers from insurers will be applicable as and when available."
                ),
                TncDescriptionItem(
                    "text",
                    "For all other products the existing redemption mechanism continues as it is."
                ),
                TncDescriptionItem(
                    "text",
                    "At Quote level we show rounded up ARPs. But at payment level we pass credit for exact ARPs which would be in fraction calculated up to 2 digits."
                )
            ), footer =
            TncDescriptionItem(
                "button", "CHECK YOUR STATUS",
                link = "quickinsure://terms/instant_redemption"
            )
        )
        /**
         * Default sections that every instance starts with. Bullet and numbered items may take an
         * indent, and this list never contains the Instant Payout section.
         */
        val termsAndConditions = TermsAndConditionsEntity(
            data = listOf(
                TermsData(
                    title = "User Conduct Policy", description = listOf(
                        TncDescriptionItem(
                            "text",
                            "As a user, here are some terms and conditions that need to be followed for a proper code of conduct which consists of the following:"
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "User must provide accurate and truthful information while booking insurance policies."
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "User should explain the importance of disclosure of material facts to the customer while soliciting a policy and ensure that such facts are disclosed."
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "Users are responsible for maintaining the confidentiality of their login credentials and other sensitive information. Please do not share it with others."
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "User should not impersonate another person or attempt to gain unauthorized access to other user’s accounts."
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "User should not engage in any activity that disrupts or interferes with the app’s operations or other user’s experience."
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "User should obtain the requisite documents at the time of filing the proposal as well other documents subsequently asked for by the insurer for completion of the proposal or in support of claim."
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "User shall render necessary assistance and advice to his customers on all policy servicing matters including assignment of policy and endorsements of the policy."
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "User shall not offer different rates, advantages, terms and conditions other than those offered by insurer and are not permitted to a POSP or an Agent by IRDAI guidelines."
                        ),
                    )
                ),
                TermsData(
                    title = "Mobile App Usage Policy", description = listOf(
                        TncDescriptionItem(
                            "text",
                            "At Brightshield, we deeply value transparency and honesty in our interactions with you. Therefore, we want to specify the conditions as to when mobile app usages charges applies to you."
                        ),
                        TncDescriptionItem(
                            "text",
                            "When you join Brightshield, for the initial six months you won't incur any charges for booking policies. It's our way of welcoming you into the Brightshield family."
                        ),
                        TncDescriptionItem(
                            "text",
                            "After your initial period of six months with us, a nominal charge of 5 ARPs per month (Additional Reward Points) will be charged from your account on 1st of subsequent month only if the number of policies booked is five or more."
                        ),
                    )
                ),
                TermsData(
                    title = "Endorsement Charge Policy", description = listOf(
                        TncDescriptionItem(
                            "text",
                            "Different companies have different charges depending upon the endorsement request raised by you. Brightshield aims to provide a seamless experience for its policyholders and POSPs by handling the endorsement in an effective manner. We take care of the policy endorsement charges on your behalf. We have set up an automated system for accepting and validating endorsements before getting those endorsed from the insurers. Instead of burdening you with the upfront payment and delay in processing, we mostly pay on your customer’s behalf and charge you by way of ARP in most of the cases except in case of NCB recovery. Apart from this we also charge 1 ARP for every non financial endorsement raised by you. This policy is designed to have check on unnecessary endorsements which happens due to carelessness at the time of policy bookings. The ARP mechanism simplifies the process as worries about making separate payments for endorsement charges are eliminated."
                        ),
                    )
                ),
                TermsData(
                    title = "Renewal Protection Policy", description = listOf(
                        TncDescriptionItem(
                            "bullet",
                            "We value your hard work in building your business and believe that your customers are important to you. The insurance business is changing fast and so is the nature of the products. As a result we need to depend on insurers for their renewal protection policy for offering a right renewal protection policy for you."
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "For the sake of clarity we have specified here Brightshield’s renewal protection policy as under."
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "All comprehensive private car, health and life renewal policies are protected till the last day of the previous year policy expiry.",
                            indent = 1
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "For Goods carrying vehicles above 3500 GVW, renewal is protected only if the insurer offers the protection.",
                            indent = 1
                        ),
                        TncDescriptionItem(
                            "bullet",
                            "Remaining product category renewals aren’t protected even before policy expiry.",
                            indent = 1
                        ),
                    )
                ),
                TermsData(
                    title = "Redemption Policy", description = listOf(
                        TncDescriptionItem("header", "Mode of Redemption"),
                        TncDescriptionItem(
                            "text",
                            "You can redeem your commission through Brightshield application only and will be paid in terms of ARPs where 1 ARP = Rs.15. We do not follow any other mechanism to pay your rewards or commission.\n"
                        ),
                        TncDescriptionItem("header", "Collection and Redemption"),
                        TncDescriptionItem(
                            "text",
                            "ARPs appear on the quotation level in mobile app. ARPs get accumulated every time you book a business case. The total ARP balance will be displayed under “Rewards” section from where you can redeem. Please note you require minimum 250 ARPs for redemption and maximum redemption of 2500 ARPs can be done in one instance. There is no limit on the number of redemption in a single day.\n"
                        ),
                        TncDescriptionItem("header", "Applicable TDS"),
                        TncDescriptionItem(
                            "text",
                            "A TDS of 5% is applicable normally. However if your PAN is not linked to Income Tax according to Income Tax rules, the applicable TDS will be 20% . Kindly check your PAN status and approach Income tax department for necessary guidance.\n"
                        ),
                        TncDescriptionItem("header", "Redemption TAT"),
                        TncDescriptionItem(
                            "text",
                            "Your first ever redemption will be credited automatically within an hour. But subsequent redemptions will be honored within maximum 7-10 days from the date of redemption. \nRedemptions honored after 7 PM and holidays, will be reflected in your account on the next bank day.\n"
                        ),
                        TncDescriptionItem("header", "Support"),
                        TncDescriptionItem(
                            "text",
                            "For any query regarding redemption, kindly contact us through the support section."
                        )
                    )
                )
            )
        )
    }

}
