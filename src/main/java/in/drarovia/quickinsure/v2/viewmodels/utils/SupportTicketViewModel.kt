/*
 * Keeps the state of a support-ticket form and a list of the user's tickets, filtered by a
 * selected pending or resolved state. ticketsList is a MediatorLiveData that merges the raw fetch
 * result with the selected state. It recomputes the filtered result whenever either one changes.
 * When the list is first observed, it starts a fetch if nothing has been fetched yet. createTicket
 * checks the form, builds a multipart request with attachments, and emits loading followed by the
 * API result or an error message.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.utils

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import app.util3.toRequestBody
import `in`.drarovia.quickinsure.base.AuthRepository
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.CreateNewTicket
import `in`.drarovia.quickinsure.model.CreateTicket
import `in`.drarovia.quickinsure.model.CustomFields
import `in`.drarovia.quickinsure.model.error.APIError
import kotlinx.coroutines.Dispatchers
import resource.Resource
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import support.FreshdeskClient
import support.TicketApi
import user.UserProvider
import java.io.File
import java.math.BigInteger

class SupportTicketViewModel(internal val apiService: TicketApi, private val userProvider: UserProvider) : ReportViewModel() {

    companion object {
        const val STATE_PENDING = "pending"
        const val STATE_RESOLVED = "resolved"
    }

    val queryTitle = MutableLiveData<String>("")
    val queryDescription = MutableLiveData<String>("")
    val querySubtype = MutableLiveData<String>("")
    val queryType = MutableLiveData<String>("")

    /**
     * Maps each query type to its allowed sub-types. queryTypes takes the keys in insertion order,
     * so it holds "Policy Service" and then "General".
     */
    val queryTypesMapping = mapOf<String, List<String>>(
        "Policy Service" to listOf("Update in VAHAN portal"),
        "General" to listOf("POS Query")
    )
    val queryTypes = ArrayList(queryTypesMapping.keys)
    /**
     * The selected filter. Because it starts with a value, the mediator source below fires as soon
     * as ticketsList becomes active.
     */
    internal val ticketState = MutableLiveData<String>(STATE_PENDING)
    /**
     * The unfiltered fetch result. Only its filtered form is exposed, through ticketsList.
     */
    private val allTicketsResource = MutableLiveData<Resource<ArrayList<CreateTicket>>>()
    val ticketsList = MediatorLiveData<Resource<ArrayList<CreateTicket>>>()

    init {
        // Re-filters each new fetch result against the current state. On success, null data is
        // treated as an empty list.
        ticketsList.addSource(allTicketsResource) { ticketsResource ->
            ticketsList.value = when (ticketsResource.status) {
                Resource.ResourceStatus.SUCCESS -> {
                    getStateWiseTickets(
                        ticketState.value,
                        ticketsResource.data ?: ArrayList()
                    )
                }
                Resource.ResourceStatus.ERROR -> {
                    Resource.error(ticketsResource.error)
                }
                Resource.ResourceStatus.LOADING -> {
                    Resource.loading(null)
                }
            }
        }

        // Runs on every state change, and once when ticketsList first becomes active. A null
        // cached result means nothing has been fetched yet, so it starts a fetch instead of
        // filtering.
        ticketsList.addSource(ticketState) {
            val ticketResource = allTicketsResource.value
            if (ticketResource == null) {
                refreshTickets()
            } else {
                when (ticketResource.status) {
                    Resource.ResourceStatus.SUCCESS -> {
                        ticketsList.value =
                            getStateWiseTickets(it, ticketResource.data ?: ArrayList())
                    }

                    Resource.ResourceStatus.ERROR -> {
                        ticketsList.value = Resource.error(ticketResource.error)
                    }

                    Resource.ResourceStatus.LOADING -> {
                        ticketsList.value = Resource.loading(null)
                    }
                }
            }

        }
    }

    /**
     * Uses the FreshdeskClient status predicates to filter. An empty filtered list becomes an
     * error that carries a hint, not an empty success. For example, with three tickets of which
     * two are pending, the pending state gives a success holding two tickets; if none are
     * resolved, the resolved state gives the error message.
     */
    internal fun getStateWiseTickets(
        state: String?,
        list: List<CreateTicket>
    ): Resource<ArrayList<CreateTicket>> {
        return when (state) {
            STATE_PENDING -> {
                val pendingTickets = ArrayList<CreateTicket>()
                list.forEach { ticket ->
                    if (FreshdeskClient.isPending(ticket.status)) pendingTickets.add(ticket)
                }
                if (pendingTickets.isEmpty()) {
                    Resource.error(
                        APIError("You do not have any pending tickets, please check closed tickets or click on \"New Ticket\" to create new one.")
                    )
                } else {
                    Resource.success(pendingTickets)
                }

            }

            STATE_RESOLVED -> {
                val resolvedTickets = ArrayList<CreateTicket>()
                list.forEach { ticket ->
                    if (FreshdeskClient.isResolved(ticket.status)) resolvedTickets.add(ticket)
                }
                if (resolvedTickets.isEmpty()) {
                    Resource.error(
                        APIError("No Resolved tickets found. Please click on \"Pending\" to check pending or open tickets.")
                    )
                } else {
                    Resource.success(resolvedTickets)
                }
            }
            else -> {
                // Any other state returns all tickets unfiltered. This needs allTicketsResource to
                // hold a value, which both mediator callers only reach after a result exists.
                Resource.success(allTicketsResource.value!!.data)
            }
        }
    }

    /**
     * Returns the message for the first missing field, checked in the order shown, or null when
     * every field is filled. Blank text counts as missing.
     */
    private fun validateData(): String? {
        return if (queryTitle.value.isNullOrBlank()) {
            "Please enter Subject"
        } else if (queryDescription.value.isNullOrBlank()) {
            "Please provide us with a description of your issue"

        } else if (queryType.value.isNullOrBlank()) {
            "Please select query type"

        } else if (querySubtype.value.isNullOrBlank()) {
            "Please select query sub-type"

        } else {
            null
        }
    }

    /**
     * Runs on the IO dispatcher. A validation failure is thrown as IllegalStateException before
     * loading is emitted, so the observer receives only the error message. Any other exception
     * emits a generic message.
     */
    fun createTicket(fileList: ArrayList<File>?) = liveData(Dispatchers.IO) {
        try {
            validateData()?.let {
                throw IllegalStateException(it)
            }
            val ticketRequest = CreateNewTicket().apply {
                subject = queryTitle.value
                description = queryDescription.value
                type = "Problem"
                priority = 1
                status = 2
                email = userProvider.email

                // Query type and sub-type travel as custom fields, not as top-level request
                // fields.
                custom_fields = CustomFields().apply {
                    cf_query_type = queryType.value
                    cf_select_sub_query = querySubtype.value
                }
                group_id = BigInteger("2043001652503")
            }
            val map = hashMapOf<String, RequestBody>()

            // The file name is appended to the part name so it ends up in the multipart header
            fileList?.forEach {
                // Every file is labelled image/jpg whatever its extension. Two files with the same
                // name share one map key, so the later one replaces the earlier.
                map["attachments[]\"; filename=\"${it.name}"] =
                    it.asRequestBody("image/jpg".toMediaTypeOrNull())
            }

            emit(Resource.loading(null))

            emit(
                AuthRepository.executeApiCall {
                    // Each field is sent as its own text part. execute() is a blocking call, which
                    // the IO dispatcher allows. A custom field that is null is passed as a null
                    // part.
                    apiService.createTicket(
                        ticketRequest.subject.toRequestBody(),
                        ticketRequest.description.toRequestBody(),
                        ticketRequest.type.toRequestBody(),
                        ticketRequest.priority.toString().toRequestBody(),
                        ticketRequest.status.toString().toRequestBody(),
                        ticketRequest.email.toRequestBody(),
                        ticketRequest.group_id.toString().toRequestBody(),
                        ticketRequest.custom_fields?.cf_query_type?.toRequestBody(),
                        ticketRequest.custom_fields?.cf_select_sub_query?.toRequestBody(),
                        map
                    ).execute()
                }
            )
        } catch (e: Exception) {
            // Validation messages reach the user as the text of the thrown exception.
            if (e is IllegalStateException) {
                emit(Resource.error(e.message ?: "Oops! Something went wrong please try again later."))
            } else {
                emit(Resource.error("Oops! Something went wrong please try again later."))
            }
        }
    }

    fun refreshTickets() {
        // Hands allTicketsResource to the repository to fill. Each value placed there is
        // re-filtered by the first mediator source.
        AuthRepository.callApiWithLiveData(allTicketsResource) {
            apiService.getTickets(userProvider.email)
        }

    }

    /**
     * Causes the cached result to be re-filtered without a new fetch, unless nothing has been
     * fetched yet.
     */
    fun updateState(state: String) {
        ticketState.value = state
    }

}
