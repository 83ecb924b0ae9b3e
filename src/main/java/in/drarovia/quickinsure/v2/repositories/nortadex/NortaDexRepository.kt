/*
 * Gathers the leads API calls behind one repository and also keeps a terms-accepted flag in user
 * preferences. A nested paging source loads numbered pages of leads and passes the first page's
 * meta and charges to a callback. An empty or failed first page ends with a sentinel key, and the
 * load for that key returns the message to show. lastErrorMessage carries a first-page failure
 * over to that sentinel load. The other methods run one API call each through callApiWithLiveData
 * and post its Resource into the LiveData the caller passes in.
 */
package `in`.drarovia.quickinsure.v2.repositories.nortadex

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import api.ApiClient2
import api.ApiService
import resource.Resource
import user.UserProvider
import app.util3.convertDateFormat
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.model.nortadex.NortaDexIndexItem
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.nortadex.LeadDetailsResponse
import `in`.drarovia.quickinsure.model.nortadex.LeadFollowUpRequest
import `in`.drarovia.quickinsure.model.nortadex.LeadStatusesResponse
import `in`.drarovia.quickinsure.model.nortadex.LeadsCharges
import `in`.drarovia.quickinsure.model.nortadex.LeadsIndexMeta
import `in`.drarovia.quickinsure.model.nortadex.PincodeForLocationResponse
import `in`.drarovia.quickinsure.model.nortadex.RequestNortaDex
import `in`.drarovia.quickinsure.model.nortadex.UpdateLeadStatusRequest
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import pool.StringConsumer

class NortaDexRepository(private val apiClient: ApiClient2, private val userProvider: UserProvider) : AuthRepository() {

  fun getApiService(): ApiService = apiClient.getService()

  /**
   * Keys are zero-based page numbers sent to getNortaDex along with the bucket state, sort order
   * and search text.
   */
  class NortaDexPagingSource(
    private val apiService: ApiService,
    private val query: String?,
    private val state: String?,
    private val orderBy: String?,
    private val updateMeta: StringConsumer<Pair<LeadsIndexMeta?, LeadsCharges?>>
  ):
    PagingSource<Int, NortaDexIndexItem>() {
    // Set only when page 0 fails, then read and cleared by the sentinel load, so a later empty
    // result does not show an old error.
    private var lastErrorMessage: String? = null
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, NortaDexIndexItem> {
      // The initial load has a null key, which becomes page 0.
      val page = params.key ?: 0

      // 13499 is the key handed out after an empty or failed first page; loading it yields the message to show
      if (page == 13499) {
        // The branches are checked in order, so a stored error wins over the search text. For
        // example, a failed first page with query "abc" shows the error message, not the
        // no-results text.
        val fallback = when {
          !lastErrorMessage.isNullOrBlank() -> "<fallback>${lastErrorMessage}"
          !query.isNullOrBlank() -> "<fallback>No leads found for the given search in this bucket."
          state == "secured" -> "<fallback>You have not yet secured any leads. Your secured leads will appear here."
          state == "fresh" -> "<fallback>You currently have no leads. Please click on request leads to get started."
          else -> "<fallback>You currently have no leads in this bucket, please check your fresh and secured leads."
        }
        lastErrorMessage = null
        // Returned as an error so the message comes through as the load after the empty first
        // page.
        return LoadResult.Error(Exception(fallback))
      }

      val apiClosure = suspend {
        apiService.getNortaDex(state, orderBy, query, page)
      }

      val result = executeApiCall(apiClosure)
      if (result.status == Resource.ResourceStatus.SUCCESS) {
        // Only the first page reports meta and charges, and it does so again each time a refresh
        // reloads page 0.
        if (page == 0) {
          updateMeta.accept(Pair(result.data?.meta, result.data?.charges))
        }
        if (page == 0 && result.data?.data.isNullOrEmpty()) {
          return LoadResult.Page(
            data = emptyList(),
            prevKey = null,
            nextKey = 13499
          )
        }
        // Later pages pass through whatever the API sent, and a null list becomes an empty page.
        return LoadResult.Page(
          data = result.data?.data ?: emptyList(),
          prevKey = if (page == 0) null else page - 1,
          nextKey = if ((result.data?.data?.size ?: 0) >= 10) page + 1 else null
        )
      }

      // A failure on the first page becomes an empty page that points at the sentinel. The message
      // is stored so the sentinel load can return it.
      if (page == 0) {
        lastErrorMessage = result.error.message
        return LoadResult.Page(
          data = emptyList(),
          prevKey = null,
          nextKey = 13499
        )
      }
      // A failure after the first page becomes a paging error right away, with no sentinel.
      return LoadResult.Error(Exception(result.error.message))
    }

    override fun getRefreshKey(state: PagingState<Int, NortaDexIndexItem>): Int? {
      // A refresh always starts again at page 0, whatever the scroll position.
      return 0
    }

    override val jumpingSupported: Boolean
      get() = true

    // Lets the paging library load the same key again, such as the sentinel, without treating the
    // repeat as an error.
    override val keyReuseSupported: Boolean
      get() = true

  }

  /**
   * Each call makes a new source, because a paging source cannot be used again once it is
   * invalidated.
   */
  fun getNortaDexSource(
    query: String?,
    state: String?,
    orderBy: String?,
    updateMeta: StringConsumer<Pair<LeadsIndexMeta?, LeadsCharges?>>
  ): NortaDexPagingSource =
    NortaDexPagingSource(getApiService(), query, state, orderBy, updateMeta)

  /**
   * The result is posted into the given LiveData, and the same object is returned.
   */
  fun fetchLeadDetails(data: MutableLiveData<Resource<LeadDetailsResponse>>, leadId: String?) = callApiWithLiveData(
    data
  ) {
    getApiService().getLeadDetails(leadId)
  }

  fun getStatusesForLead(data: MutableLiveData<Resource<LeadStatusesResponse>>, id: String?) = callApiWithLiveData(
    data
  ) {
    getApiService().getLeadStatuses(id)
  }

  fun updateStatus(mutableLiveData: MutableLiveData<Resource<CommonResponseV2>>, leadId: String, status: String?, remark: String?, hint: String?) =
    callApiWithLiveData(
      mutableLiveData
    ) {
      // The status is normalised before sending, so "Follow Up" becomes "follow_up". Each single
      // space becomes one underscore.
      getApiService().updateLeadStatus(
        leadId,
        UpdateLeadStatusRequest(
          status?.replace(" ", "_")?.lowercase(),
          remark,
          hint
        )
      )
    }

  fun updateMobileNo(mutableLiveData: MutableLiveData<Resource<LeadDetailsResponse>>, leadId: String, mobileNo: String): LiveData<Resource<LeadDetailsResponse>> {
    // The body sets only the mobile number. updateRegistrationNo calls the same endpoint with only
    // the registration number set.
    val details = LeadDetails(mobile = mobileNo)
    return callApiWithLiveData(
      mutableLiveData
    ) {
      getApiService().updateLeadDetails(
        leadId,
        details
      )
    }
  }

  fun updateRegistrationNo(data: MutableLiveData<Resource<LeadDetailsResponse>>, leadId: String, regNo: String) =
    callApiWithLiveData(
      data
    ) {
      getApiService().updateLeadDetails(
        leadId,
        LeadDetails(registrationNo = regNo)
      )
    }

  fun scheduleFollowUp(mutableLiveData: MutableLiveData<Resource<CommonResponseV2>>, leadId: String, date: String?, time: String?, remark: String?): LiveData<Resource<CommonResponseV2>> {
    // A remark is added on a new line only when it is not blank. Otherwise the text is just the
    // schedule line.
    val remarksToBeSent =
      "Follow up scheduled at $date $time" + (if (remark != null && !remark.isBlank()) {
        "\n${remark}"
      } else "")
    // The date and time are joined and parsed as dd-MMM-yyyy hh:mm a, so callers must pass them in
    // those formats. The output has millisecond precision and no zone.
    val request = LeadFollowUpRequest(
      convertDateFormat(
        "$date $time",
        "dd-MMM-yyyy hh:mm a",
        "yyyy-MM-dd'T'HH:mm:ss.SSS"
      ),
      remarksToBeSent
    )
    return callApiWithLiveData(
      mutableLiveData
    ) {
      getApiService().scheduleLeadFollowUp(
        leadId,
        request
      )
    }
  }

  /**
   * Returns false until setUserAcceptedTnc has stored a value under this shared key.
   */
  fun hasUserAcceptedTnc() = userProvider.getPreferences().getBoolean("hasAcceptedLeadsTnc", false)

  fun setUserAcceptedTnc(hasAccepted: Boolean) {
    // apply saves the change without blocking the caller.
    userProvider.getPreferences().edit().putBoolean("hasAcceptedLeadsTnc", hasAccepted).apply()
  }

  fun getPincodeForLocation(data: MutableLiveData<Resource<PincodeForLocationResponse>>, latitude: Double, longitude: Double) =
    callApiWithLiveData(data) {
      apiClient.getService().getPincodeForLocation(latitude, longitude)
    }

  fun requestLeads(data: MutableLiveData<Resource<CommonResponseV2>>, location: String?, pincode: String?, district: String?): LiveData<Resource<CommonResponseV2>> {
    // Any of location, pincode and district can be null and is sent as given.
    val request = RequestNortaDex(location, pincode, district)
    return callApiWithLiveData(
      data
    ) {
      apiClient.getService().requestNortaDex(request)
    }
  }
}
