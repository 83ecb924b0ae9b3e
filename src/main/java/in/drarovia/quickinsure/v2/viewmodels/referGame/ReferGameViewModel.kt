/*
 * Backs the referral game screens: it checks the lead form and forwards it to LeadsRepository, and
 * it exposes the game list, spin results, referral milestones and paged coin and lead histories.
 * Each request method makes a fresh MutableLiveData, hands it to the repository and returns
 * whatever LiveData the repository gives back. The UI sets city and state before calling
 * generateLead, because the lead is built from those two values. isLoading, coins and error are
 * passed into the paging sources, so history loading can update the screen's shared state.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.referGame

import resource.Resource
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import app.util3.convertDateFormat
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.referGame.GameListResponse
import `in`.drarovia.quickinsure.model.referGame.GenerateLeadRequest
import `in`.drarovia.quickinsure.model.referGame.GenerateLeadRequestBody
import `in`.drarovia.quickinsure.model.referGame.HistoryEntity
import `in`.drarovia.quickinsure.model.referGame.LeadMilestonesResponse
import `in`.drarovia.quickinsure.model.referGame.PlayGameResponse
import `in`.drarovia.quickinsure.model.referGame.PlayGameResponseData
import `in`.drarovia.quickinsure.model.referGame.SpinGameDetails
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.repositories.leads.LeadsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.cancellable

class ReferGameViewModel(private val repository: LeadsRepository) : ReportViewModel() {

    val actionbarHeight: MutableLiveData<Int> = MutableLiveData(200)
    val isLoading = MutableLiveData(false)
    val coins = MutableLiveData("0")
    val error = MutableLiveData("")
    val state = MutableLiveData<City>()
    val city = MutableLiveData<City>()
    val typeOfBusiness = MutableLiveData<Any>()

    var lastPlay: PlayGameResponseData? = null
    val isSpinActive by lazy { MutableLiveData(false) }
    val coinsLeft by lazy { MutableLiveData(0) }
    val spinsLeft by lazy { MutableLiveData(0) }
    val currentPage by lazy { MutableLiveData<Int>(0) }
    val minBalance by lazy { MutableLiveData<Int>(500) }
    val currentGameSelected by lazy { MutableLiveData<SpinGameDetails?>() }
    val cashEarned by lazy { MutableLiveData<Int?>(null) }
    
    // Falls back to 5 when set to null
    var spinLimit: Int? = 5
        set(value) {
            field = value ?: 5
        }


    fun generateLead(
        fullName: String?,
        phoneNumber: String?,
        businessType: String?
    ): LiveData<Resource<SubmitResponseV2>> {
        val results = MutableLiveData<Resource<SubmitResponseV2>>()
        // Only the number of space-separated parts is checked: "Asha Rao" splits into 2 parts and
        // passes, while "Asha" gives 1 part and is rejected before any request is made.
        if (fullName == null || fullName.split(" ").size < 2) {
            results.value = Resource.ResourceFactory.error(APIError("Please enter a valid full name"))
            return results
        }
        // The number must be exactly ten digits with the first digit from 6 to 9, so "9876543210"
        // passes and a number with a "+91" prefix fails.
        if (phoneNumber.isNullOrBlank() || !Regex("^[6-9]\\d{9}$").matches(phoneNumber)) {
            results.value = Resource.ResourceFactory.error(APIError("Please enter a valid phone number"))
            return results
        }
        if (businessType.isNullOrBlank()) {
            results.value = Resource.ResourceFactory.error(APIError("Please select a business type for $fullName"))
            return results
        }
        // This fails only when both are missing, so one of them is enough and the missing one is
        // sent as a null id.
        if (city.value == null && state.value == null) {
            results.value =
                Resource.ResourceFactory.error(APIError("Please select city and state"))
            return results
        }

        // The LiveData built above is handed over for the repository to fill, and the caller gets
        // the repository's returned LiveData.
        return repository.generateLead(
            results, GenerateLeadRequest(
                referral_lead = GenerateLeadRequestBody(
                    name = fullName,
                    mobile = phoneNumber,
                    business_type = businessType,
                    city_id = this.city.value?.id,
                    state_id = this.state.value?.id
                )
            )
        )
    }

    /**
     * The getter runs on every read, so each access starts a new repository call with its own
     * LiveData; read it once and keep the result.
     */
    val allGames: LiveData<Resource<GameListResponse?>>
        get() {
            val liveData = MutableLiveData<Resource<GameListResponse?>>()
            val result = repository.getAllGames(liveData)
            return result
        }

    /**
     * The getter also runs on every access, so each read builds a new Pager with its own
     * viewModelScope cache; collectors should keep a single reference.
     */
    val coinsHistoryFlow: Flow<PagingData<HistoryEntity>>
        get() = (
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 2,
                    enablePlaceholders = false
                ),
                pagingSourceFactory = { repository.getCoinsHistory(isLoading, error) }
            ).flow
                .cachedIn(viewModelScope)
                .map { pagingData ->
                    // Insert a date header wherever the day changes between entries
                    pagingData.insertSeparators { before, after ->
                        if (after == null) null
                        else {
                            // Both timestamps are reduced to the day only, so entries from the
                            // same day compare equal and only a change of day produces a header.
                            val beforeDate =
                                (before?.extra).convertDateFormat("dd-MMM-yyyy hh:mm a", "dd-MMM-yyyy")
                            val afterDate = after.extra.convertDateFormat("dd-MMM-yyyy hh:mm a", "dd-MMM-yyyy")

                            // When before is null at the top of the list, a header normally comes
                            // before the first item, and returning null when after is null leaves
                            // no header at the end.
                            if (beforeDate != afterDate) {
                                // The header id is the hash of the following entry's full
                                // timestamp, so each header stays tied to the first entry of its
                                // day.
                                HistoryEntity.Separator(
                                    id = after.extra.toString().hashCode().toString(),
                                    extra = afterDate
                                )
                            } else null
                        }
                    }
                }
        ).cancellable()

    /**
     * Unlike the coins history, no date headers are added, and the coins LiveData is also handed
     * to the paging source.
     */
    val leadsHistoryFlow: Flow<PagingData<HistoryEntity>>
        get() = (
            Pager(
                config = PagingConfig(
                    pageSize = 10,
                    prefetchDistance = 2,
                    enablePlaceholders = false
                ),
                pagingSourceFactory = { repository.getReferLeadsHistoryPagingSource(isLoading, coins, error) }
            ).flow
                .cachedIn(viewModelScope)
        ).cancellable()

    fun getReferralMilestonesForId(userId: String?): LiveData<Resource<LeadMilestonesResponse?>>{
        // userId is passed on unchecked, including when it is null.
        return repository.getReferralMilestonesForId(MutableLiveData(), userId)
    }

    fun playGame() : LiveData<Resource<PlayGameResponse?>>{
        // Sends whatever game is currently selected, which is null if none has been chosen.
        return repository.playGame(MutableLiveData(), currentGameSelected.value as SpinGameDetails?)

    }
}
