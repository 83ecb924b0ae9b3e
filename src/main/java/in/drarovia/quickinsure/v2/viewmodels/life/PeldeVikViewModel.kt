/*
 * Gathers life-insurance quotes for the current quotation id and tracks which quote the user has
 * selected. Offline mode makes one repository call; online mode streams quotes over a websocket.
 * On the online path, requestQuotes clears the groups, starts a timeout and reconnects; onOpen
 * subscribes and starts the repository flow under a fresh quoteVersion; onMessage parses code "6"
 * payloads, and addQuote keeps only quotes for that version, grouping them by vendor. Quote and
 * addon selection update selectedQuote, which the illustration and offline-quote requests read.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.life

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Logger
import app.util3.nullIfBlank
import com.google.gson.Gson
import `in`.drarovia.quickinsure.model.CommonResponse
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.model.life.LifeVendorData
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import resource.Resource
import `in`.drarovia.quickinsure.v2.models.websocket.WebSocketMessage
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import websocket.WebSocketHandler
import websocket.WebSocketManager
import kotlin.math.abs

class PeldeVikViewModel(private val repository: LifeQuotationRepository) :
    ViewModel(), WebSocketHandler {
    private var qId: String? = null
    var quotationRequest: LifeQuotation? = null
    private var quoteVersion: String? = null
    private var timerJob: Job? = null
    /**
     * Set true by onOpen and onMessage and false by onError and onClose; it supplies the default
     * for handleQuotesRequest's shouldConnect.
     */
    private var socketOpen: Boolean = false
    /**
     * Chooses the offline path in requestQuotes and the extra checks in selectQuote.
     */
    var isOffline: Boolean = false
    private val webSocketHandler = WebSocketManager()

    // Live data
    val isRewardShown = MutableLiveData(false)

    // Compose State
    val errorMessage = mutableStateOf<String?>(null)
    val loadingQuotes = mutableStateOf(true)
    val loading = mutableStateOf(false)
    /**
     * Each inner list holds one vendor's quotes in natural order, and the outer list is ordered by
     * each group's first quote.
     */
    val quotes = mutableStateListOf<List<LifeQuotationPlanResponse>>()
    val selectedQuote: MutableLiveData<LifeQuotationPlanResponse?> = MutableLiveData(null)
    val vendorData = mutableStateOf<LifeVendorData?>(null)
    val quotesToCompare = mutableStateOf<List<String>>(listOf())

    /**
     * Holds the refIds of quotes already accepted, so a repeated message for the same refId is
     * ignored.
     */
    val quotesSet = hashSetOf<String?>()
    /**
     * addQuote launches one coroutine per quote, and this lock keeps their find-then-replace steps
     * on quotes from interleaving.
     */
    val sortingMutex = Mutex()

    fun getQuotationId() = qId

    fun updateQuotationId(qId: String?) {
        // The same id is ignored so repeated calls don't restart loading, while any change,
        // including to null, requests quotes again.
        if (qId == this.qId) return

        this.qId = qId

        requestQuotes()
    }

    /**
     * The returned LiveData starts in loading state, and the repository fills it using the current
     * id and the selected quote's refId.
     */
    fun fetchIllustration(): LiveData<Resource<CommonResponseV2>> =
        MutableLiveData<Resource<CommonResponseV2>>(Resource.ResourceFactory.loading(null)).also {
            repository.fetchIllustration(it, getQuotationId(), selectedQuote.value?.refId)
        }

    fun requestOfflineQuote(): LiveData<Resource<SubmitResponseV2?>> {
        val mutableLiveData = MutableLiveData<Resource<SubmitResponseV2?>>()
        return repository.requestOfflineQuote(mutableLiveData, getQuotationId(), selectedQuote.value)
    }

    private fun addQuote(quote: LifeQuotationPlanResponse) {
        // Quotes tagged with an older version, from a superseded request, are dropped before the
        // refId is recorded.
        if (quote.quoteVersion != quoteVersion) return
        if (quotesSet.contains(quote.refId)) return
        quotesSet.add(quote.refId)
        viewModelScope.launch {
            sortingMutex.withLock {
                // A group's vendor is read from its first element because every quote added to a
                // group shares that vendorRefId.
                val index = quotes.indexOfFirst { it.firstOrNull()?.vendorRefId == quote.vendorRefId }
                if (index == -1) {
                    quotes.add(listOf(quote))
                } else {
                    val mutableList = quotes[index].toMutableList()
                    mutableList.add(quote)
                    mutableList.sort()
                    quotes[index] = mutableList
                }
                // Groups never hold an empty list, so firstOrNull always yields a quote to
                // compare.
                if (quotes.size > 1) quotes.sortWith(compareBy { it.firstOrNull() })
            }
        }
    }

    private fun handleQuotesRequest(shouldConnect: Boolean = isSocketOpen().not()) {
        val docKey = System.currentTimeMillis() / 1000
        val id = getQuotationId()
        // For example, an id hash of -42 and 1000 seconds give "421000", or "421000/1" when
        // shouldConnect is false; because the seconds change, each request gets a new version.
        quoteVersion = "${abs(id.hashCode())}${docKey}${if (shouldConnect) "" else "/1"}"
        loading.value = true
        viewModelScope.launch {
            repository.getZensaZoFlow(getQuotationId(), quoteVersion).collect { resource ->
                loading.value = resource.status == Resource.ResourceStatus.LOADING
                if (resource.status == Resource.ResourceStatus.ERROR) {
                    errorMessage.value = resource.error.message
                    loadingQuotes.value = false
                    // An error in the flow also ends the socket session, and the close runs on the
                    // main dispatcher.
                    withContext(Dispatchers.Main) { webSocketHandler.closeSocket(this@PeldeVikViewModel) }
                } else {
                    errorMessage.value = null
                }
            }
        }
    }

    private fun requestOfflineQuotes() {
        viewModelScope.launch {
            val resource = repository.getLifeOfflineQuotes(getQuotationId().orEmpty())
            loading.value = false
            loadingQuotes.value = false
            if (resource.status == Resource.ResourceStatus.SUCCESS) {
                if (resource.data?.data != null) {
                    quotes.clear()
                    // Offline results replace everything with a single group holding the whole
                    // returned list.
                    quotes.add(resource.data!!.data!!)
                } else {
                    errorMessage.value = resource.error.message
                }
            } else {
                errorMessage.value = resource.error.message
            }
        }
    }

    private fun restartTimer() {
        // Only one timer runs at a time, so each new request gets the full timeoutMillis before
        // loadingQuotes is cleared and the socket closed.
        timerJob?.cancel()
        timerJob = viewModelScope.launch {
            withContext(Dispatchers.Default) {
                try {
                    loadingQuotes.value = true
                    delay(webSocketHandler.timeoutMillis)
                    loadingQuotes.value = false
                    withContext(Dispatchers.Main) { webSocketHandler.closeSocket(this@PeldeVikViewModel) }
                } catch (e: Exception) {
                    Logger.errorWithThrowable("Error in timer", e)
                }
            }
        }
    }

    /**
     * Returns null on success or an error message otherwise, and loading is reset on every path
     * after it is set.
     */
    private suspend fun selectBenefitsCombined(selectedAddons: HashMap<String, String>?): String? {
        val genericError = "Oops! Something went wrong. Please try again later."
        if (selectedAddons == null) return genericError
        loading.value = true
        val version = quoteVersion.orEmpty()
        val res = repository.selectLifeAddon(
            version,
            selectedQuote.value ?: return genericError.also { loading.value = false },
            selectedAddons
        )
        loading.value = false
        if (res.status == Resource.ResourceStatus.SUCCESS && res.data?.data != null) {
            selectedQuote.value = res.data!!.data
        } else return res.error.message.nullIfBlank() ?: genericError
        return null
    }

    /**
     * A null result from selectBenefitsCombined becomes success wrapping an empty CommonResponse,
     * and any message becomes an error.
     */
    fun selectBenefits(selectedAddons: HashMap<String, String>?): LiveData<Resource<CommonResponseV2>> {
        val liveData = MutableLiveData<Resource<CommonResponseV2>>(Resource.ResourceFactory.loading(null))
        viewModelScope.launch {
            val result = selectBenefitsCombined(selectedAddons)
            if (result == null) {
                liveData.value = Resource.ResourceFactory.success(CommonResponseV2(CommonResponse()))
            } else {
                liveData.value = Resource.ResourceFactory.error(result)
            }
        }
        return liveData
    }

    suspend fun selectQuote(quote: LifeQuotationPlanResponse): String? {
        // Reset first so benefits from a previously selected quote never remain.
        vendorData.value = LifeVendorData(benefits = emptyList())
        // An online quote in online mode is taken as is; otherwise a positive premium needs
        // benefits, embedded or fetched, and a null or zero premium is taken directly.
        if (!quote.isOffline && isOffline.not()) {
            selectedQuote.value = quote
        } else if ((quote.totalPremium ?: 0.0) > 0.0) {
            if (quote.benefits.isNullOrEmpty().not()) {
                vendorData.value = LifeVendorData(benefits = quote.benefits)
                selectedQuote.value = quote
            } else {
                loading.value = true
                val res = repository.getLifeVendorData(getQuotationId(), quote)
                loading.value = false
                if (res.status == Resource.ResourceStatus.SUCCESS && res.data?.data != null) {
                    vendorData.value = res.data!!.data
                    // Despite its name, this list holds the nominee relations, copied into an
                    // ArrayList and left empty when the server sends none.
                    val benefits = res.data!!.data!!.nomineeRelations?.let { ArrayList(it) } ?: ArrayList()
                    val questions = res.data!!.data!!.questions
                    selectedQuote.value = quote.copy(
                        questions = questions?.get("Self"),
                        nomineeRelations = benefits
                    )
                } else return res.error.message.nullIfBlank()
                    ?: "Oops! Something went wrong. Please try again later."
            }
        } else {
            selectedQuote.value = quote
        }
        return null
    }

    override fun isSocketOpen(): Boolean = socketOpen

    override fun setSocketOpen(socketOpen: Boolean) {
        this.socketOpen = socketOpen
    }

    fun requestQuotes() {
        if (isOffline) requestOfflineQuotes()
        else {
            errorMessage.value = null
            // A new online request starts from no groups, so earlier results never mix in.
            quotes.clear()
            restartTimer()
            // Quote fetching continues in onOpen once the socket connects.
            webSocketHandler.reconnect(this)
        }
    }

    override fun onError(e: Throwable?, vararg data: Any?) {
        Logger.errorWithThrowable("Websocket error", e)
        setSocketOpen(false)
        loadingQuotes.value = false
        // A socket error ends the loading state and shows a retry message without closing the
        // socket here.
        errorMessage.value = "Oops!! Something went wrong please retry."
    }

    override fun onOpen(vararg data: Any?) {
        setSocketOpen(true)
        val handler = webSocketHandler
        // socketOpen is set just before, so handleQuotesRequest's default shouldConnect is false
        // and the version on this path ends in "/1".
        handler.sendMessage(handler.getSubscribeQuotationMessage())
        handleQuotesRequest()
    }

    override fun onMessage(data: String?) {
        setSocketOpen(true)
        Logger.debug("WEBSOCKET LOG ------------>$data")
        // A null payload is parsed as "{}", and unparseable JSON ends processing.
        val webSocketMessage = WebSocketMessage.fromJson(data ?: "{}") ?: return
        if (webSocketMessage.message == null) return
        // The code is compared as a string, and only "6", which carries one quote as JSON, is
        // handled.
        when (webSocketMessage.message?.code?.toString()) {
            "6" -> {
                val content = webSocketMessage.message?.message ?: ""
                val quote = runCatching {
                    Gson().fromJson(content, LifeQuotationPlanResponse::class.java)
                }.getOrNull() ?: return
                addQuote(quote)
            }
        }
    }

    override fun onClose(code: Int, reason: String?, remote: Boolean) {
        Logger.error("Websocket closed")
        setSocketOpen(false)
        // Closing the socket, including by timeout or error, ends the loading state for quotes.
        loadingQuotes.value = false
    }

    override fun onCleared() {
        // Closing the socket here stops callbacks from reaching a cleared view model.
        webSocketHandler.closeSocket(this)
        super.onCleared()
    }
}
