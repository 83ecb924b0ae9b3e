/*
 * Backs a paged leads list filtered by the current state, sort column and search text, and passes
 * location and lead-request calls to the repository. The lazy pager's factory reads those three
 * LiveData values each time Paging asks it for a new source. A changed filter therefore takes
 * effect only after the list is refreshed or invalidated. While loading, each source reports
 * metadata and charges through a callback into their LiveData.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.nortadex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.nortadex.LeadsCharges
import `in`.drarovia.quickinsure.model.nortadex.LeadsIndexMeta
import `in`.drarovia.quickinsure.v2.repositories.nortadex.NortaDexRepository
import resource.Resource
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

class NortaDexIndexViewModel(
    val repository: NortaDexRepository
): ReportViewModel() {

    val selectedState = MutableLiveData(STATE_FRESH)

    val orderBy = MutableLiveData(ORDER_BY_REQUESTED)

    val searchQuery = MutableLiveData<String?>(null)

    val metadata = MutableLiveData(LeadsIndexMeta())

    val charges = MutableLiveData<LeadsCharges?>(null)

    val leads by lazy {
        Pager(
            PagingConfig(10, 2, false)
        ) {
            // Either half of the result pair may be null, and only non-null halves update their
            // LiveData.
            repository.getNortaDexSource(searchQuery.value, selectedState.value, orderBy.value) { result ->
                result.first?.let {
                    metadata.setIfChanged(it)
                }
                result.second?.let {
                    charges.setIfChanged(it)
                }
            }
        }.flow.cachedIn(viewModelScope)
    }

    /**
     * Not stored here: every read and write goes to the repository.
     */
    var hasAcceptedTnC: Boolean
        get() = repository.hasUserAcceptedTnc()
        set(value) {
            repository.setUserAcceptedTnc(value)
        }

    val pincode = MutableLiveData<String?>()

    val city = MutableLiveData<String?>()

    val state = MutableLiveData<String?>()

    val loading = MutableLiveData(false)

    fun getPincodeForLocation(lat: Double, lon: Double) =
        repository.getPincodeForLocation(MutableLiveData(), lat, lon)

    /**
     * Pincode, city and state must all be non-blank, or an error Resource returns at once without
     * a repository call.
     */
    fun requestLeads() =
        if (!pincode.value.isNullOrBlank() && !city.value.isNullOrBlank() && !state.value.isNullOrBlank())
            repository.requestLeads(
                MutableLiveData(),
                pincode.value,
                city.value,
                state.value
            )
        else MutableLiveData(Resource.error<CommonResponseV2>("Please select your pincode."))

    /**
     * Reaches the leads list only when the pager next creates a source.
     */
    fun setSecuredLeadsState() {
        selectedState.value = STATE_SECURED
    }

    companion object {
        const val STATE_FRESH = "fresh"

        const val STATE_READY = "ready"

        const val STATE_SECURED = "secured"

        const val STATE_QG = "qg"

        const val ORDER_BY_REQUESTED = "updated_at"

        const val ORDER_BY_SCHEDULED = "scheduled_at"

        const val TAG = "NortaDexIndexViewModel"
    }

}
