/*
 * RtoRepository serves RTO records from the local database through RtoDao and falls back to the
 * RTO network endpoint when a name isn't stored. Reads come in several forms: a one-shot suspend
 * list, LiveData, and a Flow. Writes and findRto run in a new CoroutineScope on Dispatchers.IO, so
 * they return at once without waiting for the work to finish. Results reach callers through the
 * MutableLiveData they pass in, which findRto updates from loading to success or error.
 */
package `in`.drarovia.quickinsure.v2.repositories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClient
import app.rto.RtoDao
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.constants.RTOEntity
import `in`.drarovia.quickinsure.model.constants.RtoResponse
import `in`.drarovia.quickinsure.model.error.APIError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource

class RtoRepository(private val rtoDao: RtoDao) : AuthRepository() {

    /**
     * Switches to Dispatchers.IO itself, so it can be called from the main thread and suspends
     * until every row is deleted.
     */
    suspend fun clearRtos() = withContext(Dispatchers.IO) {
        rtoDao.deleteAll()
    }

    // Looks the RTO up in the local database first and falls back to the network by name.
    fun findRto(data: MutableLiveData<Resource<RTOEntity>>, query: String): LiveData<Resource<RTOEntity>> {
        // The lookup runs in a fresh IO scope, so data is returned before any result is set and
        // callers must observe it for updates.
        CoroutineScope(Dispatchers.IO).launch {
            data.setIfChanged(Resource.loading<RTOEntity>(null))
            val rto = rtoDao.findByName(query)
            if (rto != null) {
                data.setIfChanged(Resource.success(rto))
            } else {
                val dataStatusResource = executeApiCall {
                    ApiClient.getService().getRtos(query)
                }
                when (dataStatusResource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        val rtoList = dataStatusResource.data?.data
                        // A null or empty network list is reported as a 404 error.
                        if (rtoList.isNullOrEmpty()) {
                            data.setIfChanged(Resource.error<RTOEntity>(APIError(404, "Could not fetch Rto in this quote", "Could not fetch Rto in this quote")))
                        } else {
                            // The match is a case-insensitive, exact name comparison: the query
                            // "pune" matches "Pune" but not "Pune East", which gives the same 404
                            // error. A match is wrapped in RTOEntity and returned, but it isn't
                            // saved to the database.
                            val rto = rtoList.firstOrNull { rtoEntry -> query.equals(rtoEntry.name, true) }
                            if (rto == null) {
                                data.setIfChanged(Resource.error<RTOEntity>(APIError(404, "Could not fetch Rto in this quote", "Could not fetch Rto in this quote")))
                            } else {
                                data.setIfChanged(Resource.success(RTOEntity(rto)))
                            }
                        }
                    }
                    // A LOADING status from executeApiCall is passed on as an error carrying the
                    // call's error value.
                    Resource.ResourceStatus.LOADING -> data.setIfChanged(Resource.error<RTOEntity>(dataStatusResource.error))
                    Resource.ResourceStatus.ERROR -> data.setIfChanged(Resource.error<RTOEntity>(dataStatusResource.error))
                }
            }
        }
        return data
    }

    suspend fun getAllRtoOneshot(): List<RTOEntity> {
        return rtoDao.fetchAll()
    }

    fun getAllRtosAsLiveData(): LiveData<List<RTOEntity>> {
        return rtoDao.observeAll()
    }

    fun getAllRtosFromDB(): Flow<List<RTOEntity>> {
        // Equal consecutive lists from the table are emitted only once.
        return rtoDao.getAll().distinctUntilChanged()
    }

    /**
     * Launched and not awaited, so the caller can't tell when the update finishes.
     */
    fun insertRtoList(list: List<RTOEntity>) {
        CoroutineScope(Dispatchers.IO).launch {
            rtoDao.updateAll(list)
        }
    }

    fun searchRtosNetwork(query: String?, data: MutableLiveData<Resource<RtoResponse>>): LiveData<Resource<RtoResponse>> {
        return callApiWithLiveData(data) { ApiClient.getService().getRtos(query) }
    }

    fun updateClick(item: RTOEntity) {
        CoroutineScope(Dispatchers.IO).launch {
            // Stores the value returned by item.clickedNow(), again without waiting.
            rtoDao.insert(item.clickedNow())
        }
    }
}
