/*
 * Backs a refer-and-play screen by checking a lead form before handing it to the repository,
 * passing game, milestone and play requests through, and exposing paged coin and lead histories.
 * Each request method builds a fresh MutableLiveData, gives it to the repository and returns what
 * the repository returns, so the caller observes that result. generateLead reads the city and
 * state LiveData, and playGame reads currentGameSelected, so these must be set first. The coin
 * history gets date headers between entries from different days; the lead history is paged as is.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.referGame

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import resource.Resource
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.error.APIError
import `in`.drarovia.quickinsure.model.referGame.GenerateLeadRequest
import `in`.drarovia.quickinsure.model.referGame.GenerateLeadRequestBody
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2 as GenerateLeadResponse
import `in`.drarovia.quickinsure.model.referGame.HistoryEntity
import `in`.drarovia.quickinsure.model.referGame.PlayGameResponse
import `in`.drarovia.quickinsure.model.referGame.PlayGameResponseData
import `in`.drarovia.quickinsure.model.referGame.SpinGameDetails
import `in`.drarovia.quickinsure.model.signup.City
import `in`.drarovia.quickinsure.v2.repositories.leads.LeadsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.cancellable
import androidx.paging.insertSeparators
import androidx.paging.cachedIn
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import app.util3.convertDateFormat as toDate

/**
 * Every form check posts its error to the returned LiveData and returns before the repository is
 * called.
 */
class ReferLeadsGameViewModel(private val repository: LeadsRepository) : ReportViewModel() {
    var lastPlay: PlayGameResponseData? = null
    val actionbarHeight = MutableLiveData(200)
    val isLoading               = MutableLiveData(false)
    val coins                   = MutableLiveData("0")
    val error                   = MutableLiveData("")
    val state                   = MutableLiveData<City?>()
    val city                    = MutableLiveData<City?>()
    val typeOfBusiness          = MutableLiveData<String?>()
    /**
     * The lazy LiveData are created on first access and start at the values given here.
     */
    val isSpinActive by lazy { MutableLiveData(false) }
    val coinsLeft by lazy { MutableLiveData(0) }
    val spinsLeft by lazy { MutableLiveData(0) }
    val currentPage by lazy { MutableLiveData(0) }
    val minBalance by lazy { MutableLiveData(500) }
    val currentGameSelected by lazy { MutableLiveData<SpinGameDetails>() }
    val cashEarned by lazy { MutableLiveData<Float?>(null) }

    // A null limit falls back to the default of 5
    var spinLimit: Int? = 5
        set(value) {
            field = value ?: 5
        }

    fun generateLead(fullName: String?, phone: String?, bType: String?): LiveData<*> {
        val response = MutableLiveData<Resource<GenerateLeadResponse>>()
        // Counts words by splitting on single spaces: a single word gives 1 and is rejected, null
        // gives 0.
        val isFullName = fullName?.split(" ")?.size ?: 0
        if(isFullName < 2) return response.apply {
            postValue(Resource.error(APIError("Please enter a valid full name")))
        }
        // Accepts exactly ten digits whose first digit is 6 to 9: 9876543210 passes, while
        // 5876543210 or a nine-digit number fails.
        val isValidPhone = !phone.isNullOrBlank() && Regex("^[6-9]\\d{9}$").matches(phone)
        if (!isValidPhone) return response.apply {
            postValue(Resource.error(APIError("Please enter a valid phone number")))
        }
        if (bType.isNullOrBlank()) return response.apply {
            postValue(Resource.error(APIError("Please select a business type for $fullName")))
        }

        // Rejects only when both are unset; if just one is chosen, the other id is sent as null.
        if (city.value == null && state.value == null) return response.apply {
            postValue(
                Resource.error(
                    APIError("Please select city and state")
                )
            )
        }
        val body=GenerateLeadRequestBody(
            fullName,
            phone,
            bType,
            city.value?.id,
            state.value?.id
        )

        return repository.generateLead(response, GenerateLeadRequest(body))
    }

    fun getAllGames(): LiveData<*> {
        return repository.getAllGames( MutableLiveData())
    }

    fun getReferralMilestonesForId(referralId: String?): LiveData<*> {
        return repository.getReferralMilestonesForId(MutableLiveData(), referralId)
    }

    fun playGame(): LiveData<*> {
        val request = MutableLiveData<Resource<PlayGameResponse?>>()
        // The selected game is passed as it stands, which is null if nothing was selected yet.
        return repository.playGame(request, currentGameSelected.value)
    }

    /**
     * Wraps a paging flow so that each PagingData it collects goes through SeparatorEmitter before
     * reaching the downstream collector.
     */
    class SeparatedFlow(private val upstream: Flow<PagingData<HistoryEntity>>) : Flow<PagingData<HistoryEntity>> {
        override suspend fun collect(collector: FlowCollector<PagingData<HistoryEntity>>) {
            upstream.collect(SeparatorEmitter(collector))
        }

        private class SeparatorEmitter(private val downstream : FlowCollector<PagingData<HistoryEntity>>) : FlowCollector<PagingData<HistoryEntity>> {
            override suspend fun emit(value: PagingData<HistoryEntity>) {
                downstream.emit(
                    value.insertSeparators { before, after ->
                        after?.let {
                            // Both entries are reformatted with these two patterns so only the day
                            // is compared. At the top of the list before is null, so a header
                            // appears above the first item whenever that null-derived date differs
                            // from the item's date. At the end, after is null and no separator is
                            // added.
                            val beforeDate = before?.extra.toDate(
                                "dd-MMM-yyyy hh:mm a",
                                "dd-MMM-yyyy"
                            )
                            val afterDate = after.extra.toDate(
                                "dd-MMM-yyyy hh:mm a",
                                "dd-MMM-yyyy"
                            )
                            if (beforeDate != afterDate) {
                                // The header's key is the hash of the following item's extra text,
                                // and its label is that item's day.
                                HistoryEntity.Separator("${after.extra}".hashCode().toString(), afterDate)
                            } else {
                                null //no separator
                            }
                        }
                    })
            }
        }
    }

    /**
     * A getter, so each read builds a new Pager and flow. Pages hold 10 items with a prefetch
     * distance of 2.
     */
    val coinsHistoryFlow: Flow<PagingData<HistoryEntity>>
        get() {
            // Caching happens before the wrap, so separators are inserted again for each
            // collector.
            return SeparatedFlow(
                Pager(PagingConfig (10, 2)) {
                    repository.getCoinsHistory(isLoading, error)
                }.flow.cachedIn(viewModelScope)
            ).cancellable()
        }
    val leadsHistoryFlow: Flow<PagingData<HistoryEntity>>
        get() {
            // Same paging setup as the coin history but without separators; the source is given
            // the isLoading, coins and error LiveData.
            return Pager(PagingConfig (10, 2)) {
                repository.getReferLeadsHistoryPagingSource(isLoading, coins, error)
            }.flow.cachedIn(viewModelScope).cancellable()
        }
}
