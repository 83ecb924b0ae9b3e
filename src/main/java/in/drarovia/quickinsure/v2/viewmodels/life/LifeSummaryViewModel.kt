/*
 * Holds the life summary screen's state and submits a life quotation through a websocket round
 * trip. updateData fills the state. submitDetails asks the socket manager to connect, handing over
 * a LiveData, the quotation id and the insurance. The inner handler's onOpen expects those three
 * values in that order. It starts a timeout, subscribes, and calls the repository off the main
 * thread. The result is then read from a later code 21 message and posted to that same LiveData
 * before the socket is closed.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.life

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.events.PushMessageHandler
import app.util.Logger
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.life.CreateLifeQuotationRequest
import `in`.drarovia.quickinsure.model.life.LifeInsurance
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.model.life.LifeSummaryState
import resource.Resource
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.websocket.WebSocketMessage
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import websocket.WebSocketHandler
import websocket.WebSocketManager

class LifeSummaryViewModel(
    repository: LifeQuotationRepository
) : ReportViewModel() {

    var loading by mutableStateOf(false)
    var state by mutableStateOf(LifeSummaryState())

    val webSocketHandler = WebSocketManager()
    private val submitSocketHandler = SubmitSocketHandler(repository)
    private var websocketJob: Job? = null

    fun updateData(quotationId: String?, quotation: LifeQuotation?, plan : LifeQuotationPlanResponse?, insurance : LifeInsurance?) {
        // A call with the same quotation id as the current state changes nothing, even if the plan
        // or insurance passed in differ.
        if (quotationId == state.quotationId) return

        state = state.copy(quotationId = quotationId, quotationRequest = quotation, quote = plan, insurance = insurance)
    }

    fun submitDetails(): LiveData<Resource<SubmitResponseV2>> {
        val liveData = MutableLiveData<Resource<SubmitResponseV2>>()

        try {
            webSocketHandler.reconnectWithData(
                submitSocketHandler,
                liveData,
                state.quotationId.orEmpty(),
                state.insurance ?: LifeInsurance()
            )
            // Observers first see a success with null data straight after the connect call; the
            // real outcome replaces it later from onMessage, onOpen or onError.
            liveData.setIfChanged(Resource.success(null))
        } catch (e: Exception) {
            liveData.setIfChanged(Resource.error(e.message.orEmpty()))
        }

        return liveData
    }

    private fun restartWebsocketTimer() {
        // Cancelling the previous job means only one timeout is ever pending, so each open starts
        // a fresh countdown.
        runCatching { websocketJob?.cancel() }

        websocketJob = viewModelScope.launch {
            delay(webSocketHandler.timeoutMillis)
            // If nothing restarts the timer within timeoutMillis, the socket is closed whether or
            // not a result has arrived.
            webSocketHandler.closeSocket(submitSocketHandler)
        }
    }

    override fun onCleared() {
        super.onCleared()
        webSocketHandler.closeSocket(submitSocketHandler)
    }

    private inner class SubmitSocketHandler(
        private val repository: LifeQuotationRepository
    ) : WebSocketHandler {

        private var isSocketOpen = false
        var resource: MutableLiveData<Resource<SubmitResponseV2>>? = null

        /**
         * Backed by a flag that every callback updates; onMessage sets it to true again on each
         * message.
         */
        override fun isSocketOpen() = isSocketOpen

        override fun onOpen(vararg args: Any?) {
            restartWebsocketTimer()
            setSocketOpen(true)
            webSocketHandler.sendMessage(webSocketHandler.getSubscribePaymentMessage())

            // runCatching swallows cast failures, so missing or mistyped arguments mean no
            // submission is made and the LiveData gets nothing from this path.
            runCatching {
                resource = args.getOrNull(0) as MutableLiveData<Resource<SubmitResponseV2>>
                val quotationId = args.getOrNull(1) as String
                val insurance = args.getOrNull(2) as LifeInsurance

                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val data = repository.submitLifeQuotation(
                            quotationId,
                            CreateLifeQuotationRequest(lifeInsurance = insurance)
                        )

                        withContext(Dispatchers.Main) {
                            // Only a failed submit is reported here; a successful one waits for
                            // the code 21 message in onMessage.
                            if (data.status != Resource.ResourceStatus.SUCCESS) {
                                resource?.setIfChanged(Resource.error(data.error.message))
                                webSocketHandler.closeSocket(this@SubmitSocketHandler)
                            }
                        }
                    }
                }
            }
        }

        override fun onError(throwable: Throwable?, vararg args: Any?) {
            // The safe cast leaves resource null if the first argument is not a LiveData, and the
            // error then reaches no observer; any earlier stored LiveData is replaced.
            resource = args.firstOrNull() as? MutableLiveData<Resource<SubmitResponseV2>>
            resource?.setIfChanged(Resource.error("Oops! Something went wrong, please try later"))
            setSocketOpen(false)
        }

        override fun onMessage(data: String?) {
            setSocketOpen(true)
            if (data == null) return

            Logger.debug("WEBSOCKET LOG ------------>$data")
            // Messages that fail to parse or carry no inner message are dropped without any other
            // effect.
            val websocketTable = WebSocketMessage.fromJson(data) ?: return
            val message = websocketTable.message ?: return

            // Code 21 carries the submit result
            if (message.code == 21) {
                val response = PushMessageHandler.parseSubmitResponse(
                    websocketTable.message?.message ?: "{}"
                )

                // A response with no data and a non-error status changes nothing and leaves the
                // socket open, so it waits for a later message or the timeout.
                when {
                    response.data != null -> {
                        resource?.setIfChanged(response)
                        webSocketHandler.closeSocket(this)
                    }

                    response.status == Resource.ResourceStatus.ERROR -> {
                        resource?.setIfChanged(response)
                        webSocketHandler.closeSocket(this)
                    }
                }
            }
        }

        override fun onClose(i: Int, s: String?, b: Boolean) {
            setSocketOpen(false)
            // loading is cleared on every close, whether it follows a result, an error, the
            // timeout or onCleared.
            loading = false
        }

        override fun setSocketOpen(open: Boolean) {
            isSocketOpen = open
        }
    }
}
