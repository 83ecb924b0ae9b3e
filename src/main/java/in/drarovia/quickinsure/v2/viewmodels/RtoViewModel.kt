/*
 * Presents the stored RTO list filtered by a search query and falls back to a network search.
 * initialiseRtoScreenFlow must run first: it optionally clears the stored RTOs, then collects
 * searchQuery, and for each query reloads every stored RTO, filters it into rtoList and may ask
 * the repository to search the network into rtoResponseListener. search feeds that flow, and
 * filtering jobs are tracked in filterJob so a newer query supersedes an older one.
 */
package `in`.drarovia.quickinsure.v2.viewmodels

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import resource.Resource
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.constants.RTOEntity
import `in`.drarovia.quickinsure.model.constants.RtoResponse
import `in`.drarovia.quickinsure.v2.repositories.RtoRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.Logger
import app.util.RemoteConfig

class RtoViewModel(private val repository: RtoRepository) : ReportViewModel() {

    /**
     * A null value means no filter; StateFlow ignores an emission equal to the current value.
     */
    val searchQuery = MutableStateFlow<String?>(null)
    private val networkFlow = MutableStateFlow(Resource.success<Unit?>(null))

    val rtoList = MutableLiveData<List<RTOEntity>>(listOf())
    val rtoResponseListener = MutableLiveData<Resource<RtoResponse>>(Resource.success(null))
    val isRtoLoading = MutableLiveData(false)
    val rtoErrorMessage = MutableLiveData<String?>(null)

    /**
     * The filter currently running, cancelled whenever updateList starts another.
     */
    private var filterJob: Job? = null

    fun initialiseRtoScreenFlow(context: Context) {
        // Inherits viewModelScope's job, so collection stops when the ViewModel is cleared, while
        // work runs on IO.
        CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO).launch {
            // When updateRtoRefreshNumber returns true, the stored RTOs are cleared before the
            // first load.
            if (RemoteConfig.updateRtoRefreshNumber(context)) {
                repository.clearRtos()
            }

            // collectLatest abandons work for a query once a newer one arrives; StateFlow replays
            // its current value, so the initial null triggers a load.
            searchQuery.collectLatest { query ->
                val rtos = try {
                    repository.getAllRtoOneshot()
                } catch (e: Exception) {
                    e.printStackTrace()
                    listOf<RTOEntity>()
                }
                Logger.log(Gson().toJson(rtos))
                updateList(rtos, query)
                // For example, "a" with stored entries stays local, "ab" always also searches the
                // network, and an empty store searches even with a null query.
                if (rtos.isEmpty() || (query != null && query.length > 1)) {
                    withContext(Dispatchers.Main) { repository.searchRtosNetwork(query, rtoResponseListener) }
                }
            }
        }
    }


    fun updateList(list: List<RTOEntity>, query: String?) {
        filterJob?.cancel()
        filterJob = CoroutineScope(Dispatchers.IO).launch {
            // A null or blank query publishes the full list unfiltered.
            if (query.isNullOrBlank()) {
                rtoList.setIfChanged(list)
                return@launch
            }

            val filteredRto = list.filter {
                // Case-insensitive substring match; entries with a null name are dropped.
                it.name?.contains(query, ignoreCase = true) == true
            }
            // Stops a filter cancelled mid-way from overwriting the result of a newer query.
            ensureActive()
            rtoList.setIfChanged(filteredRto)
        }
    }


    fun getAllRtos(): LiveData<List<RTOEntity>> {
        return repository.getAllRtosAsLiveData()
    }

    fun findRto(query: String): LiveData<Resource<RTOEntity>> {
        // A fresh LiveData per call, so separate lookups do not share results.
        val observableRto = MutableLiveData<Resource<RTOEntity>>()
        return repository.findRto(observableRto, query)
    }

    fun updateClick(item: RTOEntity) {
        repository.updateClick(item)
    }

    fun clearRtos() {
        // The clear is launched asynchronously, so the null-query network search and emptying
        // rtoList can happen before it finishes.
        viewModelScope.launch { repository.clearRtos() }
        repository.searchRtosNetwork(null, rtoResponseListener)
        rtoList.setIfChanged(listOf())
    }

    fun search(query: String?) {
        viewModelScope.launch {
            searchQuery.emit(query)
        }
    }

    fun insertRtosIntoDatabase(list: List<RTOEntity>) {
        repository.insertRtoList(list)
    }

}
