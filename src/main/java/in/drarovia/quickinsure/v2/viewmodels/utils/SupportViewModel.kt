/*
 * Backs a support screen. It holds the ticket form fields as LiveData, validates them and posts a
 * new ticket as a multipart request. It also loads the user's tickets and filters them by a
 * pending or resolved state. The fetched list is kept in allTicketsResource, and ticketsList
 * recomputes its value whenever that resource or ticketState changes, so switching state refilters
 * the kept list without a new request. createTicket returns its own LiveData, which emits loading
 * and then the call result, or an error if validation or the call fails.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.utils

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import user.UserProvider
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.base.Repository
import `in`.drarovia.quickinsure.model.CreateNewTicket
import `in`.drarovia.quickinsure.model.CreateTicket
import `in`.drarovia.quickinsure.model.CustomFields
import `in`.drarovia.quickinsure.model.error.APIError
import java.io.File
import java.math.BigInteger
import network.TicketApi
import network.TicketStatusFilter
import kotlinx.coroutines.Dispatchers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import resource.Resource
import extensions.toBody

class SupportViewModel(
    private val apiService: TicketApi,
    private val userProvider: UserProvider
) : ReportViewModel() {

    val queryTitle = MutableLiveData("")
    val queryDescription = MutableLiveData("")
    val querySubtype = MutableLiveData("")
    val queryType = MutableLiveData("")

    /**
     * Keys are the query types offered in the form, and each maps to the sub-types allowed under
     * it. mapOf keeps insertion order, so queryTypes lists the types in this order.
     */
    val queryTypesMapping = mapOf(
        "Policy Service" to listOf(
            "Payment Done but Policy not received",
            "Attach Policy",
            "Update in VAHAN portal"
        ),
        "General" to listOf("POS Query")
    )

    val queryTypes: ArrayList<String> = ArrayList(queryTypesMapping.keys)

    /**
     * Starts at pending, so the first observer of ticketsList sees pending tickets until
     * updateState changes it.
     */
    private val ticketState = MutableLiveData(STATE_PENDING)

    private val allTicketsResource = MutableLiveData<Resource<ArrayList<CreateTicket>>>()
    val ticketsList = MediatorLiveData<Resource<ArrayList<CreateTicket>>>().apply {
        addSource(allTicketsResource) {
            value = when (it.status) {
                Resource.ResourceStatus.SUCCESS -> getStateWiseTickets(
                    ticketState.value,
                    it.data ?: arrayListOf()
                )
                Resource.ResourceStatus.ERROR -> Resource.error(it.error)
                Resource.ResourceStatus.LOADING -> Resource.loading(null)
            }
        }
        // ticketState already holds a value, so this source fires as soon as ticketsList becomes
        // active. Nothing has been fetched at that point (the status is null), so it calls
        // refreshTickets, and the first observation is what loads the tickets.
        addSource(ticketState) {
            when (allTicketsResource.value?.status) {
                null -> refreshTickets()
                Resource.ResourceStatus.SUCCESS -> value =
                    getStateWiseTickets(it, allTicketsResource.value!!.data ?: arrayListOf())
                Resource.ResourceStatus.ERROR -> value = Resource.error(allTicketsResource.value!!.error)
                Resource.ResourceStatus.LOADING -> value = Resource.loading(null)
            }
        }
    }

    /**
     * Filters the list for the given state and turns an empty result into an error that carries a
     * message for the user, so the screen shows that text instead of an empty list. Any other
     * state returns the whole fetched data without filtering.
     */
    private fun getStateWiseTickets(
        ticketState: String?,
        list: List<CreateTicket>
    ): Resource<ArrayList<CreateTicket>> {
        return when (ticketState) {
            STATE_PENDING -> list.filterTo(ArrayList()) { TicketStatusFilter.isPending(it.status) }
                .let {
                    if (it.isEmpty()) Resource.error(APIError("You do not have any pending tickets, please check closed tickets or click on \"New Ticket\" to create new one."))
                    else Resource.success(it)
                }
            STATE_RESOLVED -> list.filterTo(ArrayList()) { TicketStatusFilter.isResolved(it.status) }
                .let {
                    if (it.isEmpty()) Resource.error(APIError("No Resolved tickets found. Please click on \"Pending\" to check pending or open tickets."))
                    else Resource.success(it)
                }
            else -> Resource.success(allTicketsResource.value!!.data)
        }
    }

    /**
     * Validation runs inside the coroutine, so a missing field is emitted as an error instead of
     * being thrown to the caller. Loading is emitted only after validation passes.
     */
    fun createTicket(fileList: ArrayList<File>?) = liveData(Dispatchers.IO) {
        try {

            val errorMessage: String? = validateData()

            if (errorMessage != null) {
                throw IllegalStateException(errorMessage)
            }

            val ticket = CreateNewTicket()

            ticket.subject = queryTitle.value
            ticket.description = queryDescription.value
            // Type, priority, status and group are the same for every ticket; only the subject,
            // description, email and the two custom fields vary.
            ticket.type = "Problem"
            ticket.priority = 1
            ticket.status = 2
            ticket.email = userProvider.userEmail()
            ticket.custom_fields = CustomFields().apply {
                this.cf_query_type = queryType.value
                this.cf_select_sub_query = querySubtype.value
            }
            ticket.group_id = BigInteger("2043001652503")

            val map = HashMap<String, RequestBody>()

            // The part key also carries the file name of the multipart attachment
            fileList?.forEach {
                map["attachments[]\"; filename=\"" + it.name] = it.asRequestBody("image/jpg".toMediaTypeOrNull())
            }

            emit(Resource.loading(null))

            // execute() blocks, which is why this builder runs on Dispatchers.IO.
            val response = Repository.safeCall {
                apiService.createTicket(
                    subject = ticket.subject.toBody(),
                    description = ticket.description.toBody(),
                    type = ticket.type.toBody(),
                    priority = ticket.priority.toString().toBody(),
                    status = ticket.status.toString().toBody(),
                    email = ticket.email.toBody(),
                    groupId = ticket.group_id.toString().toBody(),
                    queryType = ticket.custom_fields?.cf_query_type?.toBody(),
                    subQuery = ticket.custom_fields?.cf_select_sub_query?.toBody(),
                    file = map
                ).execute()
            }

            emit(response)

        } catch (e: Exception) {
            // Validation failures are thrown as IllegalStateException, so their message reaches
            // the user; every other exception maps to the generic text.
            if (e is IllegalStateException) {
                emit(
                    Resource.error(
                        e.message
                            ?: "Oops! Something went wrong please try again later."
                    )
                )
            } else {
                emit(Resource.error("Oops! Something went wrong please try again later."))
            }
        }
    }

    /**
     * Checks the fields in form order and returns the message for the first blank one, or null
     * when all four are filled. For example, a blank title together with a blank type yields only
     * the subject message.
     */
    private fun validateData(): String? {
        return when {
            queryTitle.value.isNullOrBlank() -> {
                "Please enter Subject"
            }
            queryDescription.value.isNullOrBlank() -> {
                "Please provide us with a description of your issue"
            }
            queryType.value.isNullOrBlank() -> {
                "Please select query type"
            }
            querySubtype.value.isNullOrBlank() -> {
                "Please select query sub-type"
            }
            else -> {
                null
            }
        }
    }

    /**
     * The result lands in allTicketsResource, and the first ticketsList source refilters it by the
     * current state.
     */
    fun refreshTickets() {
        Repository.load(allTicketsResource) {
            apiService.getTickets(userProvider.userEmail())
        }
    }

    /**
     * Assigning value requires the main thread. The new state refilters the fetched tickets
     * through ticketsList.
     */
    fun updateState(state: String) {
        this.ticketState.value = state
    }

    companion object{
        const val STATE_PENDING = "pending"
        const val STATE_RESOLVED = "resolved"
    }

}
