/*
 * Collects and checks a life-insurance customer's details, then submits them and reports the
 * outcome through a LiveData. updateData fills the shared screen state from a quotation.
 * populateCustomerDetails validates that state and builds a LifeInsurance from it.
 * submitCustomerDetails opens a websocket, passing the LiveData, quotation id and insurance. On
 * open, the handler subscribes, calls the submit API and starts a timeout; the final result comes
 * back as a socket message.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.life

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util.Logger
import app.events.PushMessageHandler
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.add.RegAddressData
import `in`.drarovia.quickinsure.model.life.CreateLifeQuotationRequest
import `in`.drarovia.quickinsure.model.life.LifeCustomer
import `in`.drarovia.quickinsure.model.life.LifeCustomerScreensState
import `in`.drarovia.quickinsure.model.life.LifeInsurance
import `in`.drarovia.quickinsure.model.life.LifeMember
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.models.common.SubmitResponseV2
import `in`.drarovia.quickinsure.v2.models.websocket.WebSocketMessage
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import resource.Resource
import app.util3.convertDateFormat
import app.util3.splitToPair
import websocket.WebSocketHandler
import websocket.WebSocketManager

class LifeCustomerViewModel(
    private val repository: LifeQuotationRepository
) : ViewModel() {
    var quotationId: String? = null
    var quotationRequest: LifeQuotation? = null
    var quote: LifeQuotationPlanResponse? = null

    /**
     * Shared socket manager; submissions open it with submitSocketHandler and the timeout job
     * closes it.
     */
    val webSocketHandler = WebSocketManager()
    /**
     * The one pending timeout coroutine; it is replaced each time the socket opens.
     */
    private var websocketJob: Job? = null
    private val submitSocketHandler = WebSocketSubmitHandler()
    /**
     * Receives socket callbacks for one submission and writes the outcome into whichever LiveData
     * it currently holds.
     */
    private inner class WebSocketSubmitHandler: WebSocketHandler {
        private var isSocketOpen = false
        override fun isSocketOpen(): Boolean  = isSocketOpen

        // The LiveData of the submission in progress, taken from the data passed to onOpen or
        // onError; messages write results into it.
        private var resource: MutableLiveData<Resource<SubmitResponseV2>>? = null

        override fun onClose(code: Int, reason: String?, remote: Boolean) {
            setSocketOpen(false)
            // Clears the loading flag in the shared screen state whenever the socket closes,
            // whatever the reason.
            state.loading.value = false
        }

        override fun onError(e: Throwable?, vararg data: Any?) {
            // An error is posted only if the first data argument casts to the LiveData; otherwise
            // resource becomes null and nothing is reported.
            resource = data.firstOrNull() as? MutableLiveData<Resource<SubmitResponseV2>>
            resource?.setIfChanged(
                Resource.error("Oops! Something went wrong, please try later")
            )
            setSocketOpen(false)
        }

        override fun onMessage(message: String?) {
            // Any message, even a null one, marks the socket as open.
            setSocketOpen(true)
            if (message == null) return
            Logger.debug("WEBSOCKET LOG ------------>$message")
            val alert = WebSocketMessage.fromJson(message)?: return
            // Only messages with code 21 carry a submit result; their nested message string is
            // parsed, with "{}" used when it is missing.
            if (alert.message?.code == 21) {
                val jsonMessage = alert.message?.message ?: "{}"
                val response = PushMessageHandler.parseSubmitResponse(jsonMessage)
                // A response with data or with ERROR status ends the submission and closes the
                // socket; any other response leaves it open to wait for more messages or the
                // timeout.
                if (response.data != null) {
                    resource?.setIfChanged(response)
                    webSocketHandler.closeSocket(this)
                } else if (response.status == Resource.ResourceStatus.ERROR) {
                    resource?.setIfChanged(response)
                    webSocketHandler.closeSocket(this)
                }
            }
        }

        override fun onOpen(vararg data: Any?) {
            restartWebsocketTimer()
            setSocketOpen(true)
            // The subscribe message is sent before the submit API call is launched below.
            webSocketHandler.sendMessage(webSocketHandler.subscribePaymentMessage)
            try {
                // Reads the LiveData, quotation id and insurance at positions 0, 1 and 2, the
                // order submitCustomerDetails passes them; if a cast fails, the catch skips the
                // API call.
                resource = data.getOrNull(0) as MutableLiveData<Resource<SubmitResponseV2>>
                val quotationId = data.getOrNull(1) as String
                val insurance = data.getOrNull(2) as LifeInsurance

                //Calling the api right after data is sent to the socket.
                viewModelScope.launch {
                    withContext(Dispatchers.IO) {
                        val response = repository.submitLifeQuotation(
                            quotationId,
                            CreateLifeQuotationRequest(lifeInsurance = insurance)
                        )
                        withContext(Dispatchers.Main) {
                            // Only a failed API call is handled here; on success the outcome is
                            // expected from a code 21 socket message.
                            if (response.status != Resource.ResourceStatus.SUCCESS) {
                                resource?.setIfChanged(
                                    Resource.error(response.error.message ?: "")
                                )
                                webSocketHandler.closeSocket(this@WebSocketSubmitHandler)
                            }
                        }
                    }
                }

            } catch (ignore: Throwable) {}

        }

        override fun setSocketOpen(isSocketOpen: Boolean) {
            this.isSocketOpen = isSocketOpen
        }
    }


    // Closes the socket once the handler's timeout has elapsed.
    private fun restartWebsocketTimer() {
        // Cancels the previous countdown so that only the latest open's timer can close the
        // socket.
        try {
            websocketJob?.cancel()
        } catch (ignore: Throwable) {

        }
        // Runs in viewModelScope, so the timer is also cancelled when the ViewModel is cleared.
        websocketJob = viewModelScope.launch {
            delay(webSocketHandler.timeoutMillis)
            webSocketHandler.closeSocket(submitSocketHandler)
        }
    }

    /**
     * Field values the screens bind to, read by validation and written by updateData.
     */
    val state = LifeCustomerScreensState()

    /**
     * Rules are checked in order and the first failing rule's message is returned; null means
     * every rule passed.
     */
    private fun validateCustomerDetails(): String? {
        //Data validation
        val isOffline = state.isOffline.value
        when {
            state.customerTitle.value.isBlank()->{
                return "Please select title."
            }
            // The name needs at least two space-separated words made only of letters and
            // whitespace, so "Ravi" fails and "Ravi Kumar" passes.
            state.customerName.value.isBlank()
                    || state.customerName.value.split(" ").size < 2
            || !Regex("[A-Za-z\\s]*").matches(state.customerName.value)->{
                return "Please enter a valid full name"
            }
            // Requires ten digits starting with 6 to 9: "9876543210" passes, "5876543210" fails.
            state.customerMobile.value.isBlank()
                    || !Regex("^[6-9]\\d{9}$").matches(
                state.customerMobile.value)->{
                return "Please enter a valid mobile number"
            }
            (state.customerEmail.value.isNotEmpty() || isOffline) &&
                    !Regex("^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z\u200c\u200b]{2,4})$")
                        .matches(state.customerEmail.value)-> {
                // Email is optional online but checked whenever entered; offline it is required,
                // so an empty email fails here.
                return "Please enter a valid email address"
            }
            // Both address lines are required only for offline quotes.
            isOffline && state.addressOne.value.isBlank()-> {
                return "Please enter address line 1"
            }
            isOffline && state.addressTwo.value.isBlank()-> {
                return "Please enter address line 2"
            }
            else -> return null
        }

    }

    /**
     * Throws IllegalStateException with the validation message, or when no quote was set through
     * updateData; submitCustomerDetails turns either into an error resource.
     */
    fun populateCustomerDetails(): LifeInsurance {
        val validationError = validateCustomerDetails()
        if (validationError != null) {
            throw IllegalStateException(validationError)
        }
        if (quote == null) {
            throw  IllegalStateException("Oops!! Something went wrong. Please try again later.")
        }

        //Input params
        val customerTitle: String
        val customerMobile: String
        val dob: String?
        val (customerFirstName, customerLastName) = state.customerName.value.splitToPair()
        val customerEmail: String
        val pincode: String
        val customerAddressLine1: String
        val customerAddressLine2: String

        customerTitle = state.customerTitle.value
        customerMobile = state.customerMobile.value
        customerEmail = state.customerEmail.value
        pincode = state.pincode.value
        // Converts the screen format to the API format, for example "05-Jan-1990" to "1990-01-05".
        dob = state.customerDOB.value.convertDateFormat("dd-MMM-yyyy", "yyyy-MM-dd")
        customerAddressLine1 = state.addressOne.value
        customerAddressLine2 = state.addressTwo.value

        // Starts from the quotation's customer, if any, so fields this screen does not edit, such
        // as gender, carry over.
        val customerData = (quotationRequest?.customer ?: LifeCustomer()).copy(
            birthDate = dob,
            firstName = customerFirstName,
            lastName = customerLastName,
            title = customerTitle,
            email = customerEmail,
            mobile = customerMobile,
            address = RegAddressData(
                state.city.value,
                state.state.value,
                pincode,
                customerAddressLine1,
                customerAddressLine2,
                null
            )
        )

        // The customer is sent as the only insured member.
        val members = arrayListOf(
            LifeMember(
                customerData
            )
        )

        return LifeInsurance(
            customer = customerData,
            members = members,
            quote = quote!!,
            quotation = quotationRequest
        )
    }

    /**
     * Returns at once. A validation failure gives an error; otherwise success(null) means the
     * submission started, and socket callbacks later replace it with the result or an error.
     */
    fun submitCustomerDetails(): LiveData<Resource<SubmitResponseV2>> {
        val resource = MutableLiveData<Resource<SubmitResponseV2>>()
        try {
            val customerData = populateCustomerDetails()
            webSocketHandler.reconnectWithData(submitSocketHandler, resource, quotationId, customerData)
            resource.setIfChanged(Resource.success(null))

        } catch (e: Exception) {
           resource.setIfChanged(Resource.error(e.message ?: ""))
        }
        return resource
    }


    fun updateData(
        quotationId: String?,
        quotationRequest: LifeQuotation?,
        quote: LifeQuotationPlanResponse?
    ) {
        // Repeated calls with the same quotation id return early, so values already typed into
        // state stay as they are.
        if (quotationId == this.quotationId) {
            return
        }
        this.quotationId = quotationId
        this.quotationRequest = quotationRequest
        this.quote = quote
        state.gender.value = this.quotationRequest?.customer?.gender ?: ""
        state.customerName.value = this.quotationRequest?.customer?.fullName() ?: ""
        state.customerMobile.value = this.quotationRequest?.customer?.mobile ?: ""
        state.addressOne.value = this.quotationRequest?.customer?.address?.address_1 ?: ""
        state.addressTwo.value = this.quotationRequest?.customer?.address?.address_2 ?: ""
        // Converts "1990-01-05" to "05-Jan-1990"; the date of birth stays editable only when none
        // was supplied.
        val dateStr = this.quotationRequest?.customer?.birthDate?.convertDateFormat("yyyy-MM-dd", "dd-MMM-yyyy") ?: ""
        state.customerDOB.value = dateStr
        state.isDobEditable.value = dateStr.isBlank()
        state.customerEmail.value = this.quotationRequest?.customer?.email ?: ""
        state.pincode.value = this.quotationRequest?.pincode ?: ""
        // The pincode is editable when the quotation has none or only a blank one.
        state.isPincodeEditable.value = this.quotationRequest?.pincode == null ||
                this.quotationRequest?.pincode?.isBlank() == true
        // The offline flag switches on the extra email and address rules in
        // validateCustomerDetails.
        state.isOffline.value = quote?.isOffline ?: false
        state.city.value = this.quotationRequest?.city ?: ""
        state.state.value = this.quotationRequest?.state ?: ""
    }
}
