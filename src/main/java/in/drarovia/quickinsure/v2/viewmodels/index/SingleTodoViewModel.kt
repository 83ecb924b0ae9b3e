package `in`.drarovia.quickinsure.v2.viewmodels.index

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.util3.addDays as addDaysFromNow
import app.util3.formatDate
import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.singleTodo.SingleTodoEntity
import `in`.drarovia.quickinsure.model.singleTodo.TodoMetadataResponse
import `in`.drarovia.quickinsure.v2.repositories.TodoRepository
import kotlinx.coroutines.flow.Flow
import resource.Resource
import java.util.GregorianCalendar
import java.util.Locale

class SingleTodoViewModel(private val repository: TodoRepository) : ReportViewModel() {
    val progress = MutableLiveData(0f)

    /**
     * Starts as loading with null data, so every count getter and conversionValue return 0 until
     * the repository posts a result.
     */
    val metadata = MutableLiveData<Resource<TodoMetadataResponse>>(Resource.loading(null))

    /**
     * Holds null until the first setter runs, and each setter treats null as an empty map. The
     * keys used here are search, product, state, sort_by and date_range.
     */
    val filters = MutableLiveData<HashMap<String, String>>()

    // Inspection only goes with motor products (or no product filter); renewal never goes with travel.
    private fun isStateLegal(state: ProductState, product: String?): Boolean {
        if (state is ProductState.InspectionProductState) {
            // A null product means no product filter is set, so inspection is allowed.
            if(product == null) return true
            if (product == "" || product == "all" || product == "gcv" || product == "mcv"
                || product == "pcv" || product == "two_wheeler" || product == "private_car") return true
        } else if (state is ProductState.RenewalProductState) {
            if (product != "travel") return true
        } else return true

        // Reached only for inspection with a product outside the list, or for renewal with travel.
        return false
    }

    val firstPageError = MutableLiveData<String>(null)

    /**
     * Each read builds a new Pager whose flow is cached in viewModelScope, so two reads give two
     * separate flows.
     */
    val singleTodoPagingSource: Flow<PagingData<SingleTodoEntity>> get() {
        return Pager(
            PagingConfig(pageSize = 10, prefetchDistance = 1),
            pagingSourceFactory = { repository.getPagingSource(filters = filters, firstPageError = firstPageError) }
        ).flow.cachedIn(viewModelScope)
    }

    val conversionValue get() = metadata.value?.data?.data?.current_conversion_rate ?: 0f

    /**
     * Truncates the rate to an Int unless it is above 60. For example, 45.7 gives 45, while 75
     * gives the default of 30.
     */
    val initialProgress get() = if(conversionValue > CONVERSION_THRESHOLD) QUOTATIONS_CONFIGURATION_DEFAULT_PROGRESS else conversionValue.toInt()

    fun setSearchTerm(term: String?) {
        // The copy leaves the map already held by filters unchanged.
        val tempDictionary = filters.value.let {
            if(it == null)
                return@let hashMapOf()
            return@let HashMap(it)
        }

        // A null, empty or whitespace-only term removes the search key instead of storing it.
        if(term.isNullOrBlank()) tempDictionary.remove("search")
        else tempDictionary["search"] = term

        filters.value = tempDictionary
    }

    fun resetFilters(){
        filters.value = hashMapOf()
    }

    fun setProduct(product: String?) {
        val tempDictionary = filters.value.let {
            if(it == null) return@let hashMapOf()
            return@let HashMap(it)
        }

        // Normalises the product name, so "Two Wheeler" becomes "two_wheeler", while null stays
        // null.
        val selectedProduct = product?.lowercase(Locale.ROOT)?.replace(' ', '_')
        // Returns without any update when the product is unchanged. A null selection matches only
        // a missing key, not a stored "all".
        if(tempDictionary["product"] == selectedProduct) return

        tempDictionary["product"] = selectedProduct ?: "all"

        // Uses the same product list as isStateLegal, so both places must change together.
        val isSelectedProductInspection = (
                selectedProduct == null
                    || selectedProduct == ""
                    || selectedProduct == "all"
                    || selectedProduct == "private_car"
                    || selectedProduct == "two_wheeler"
                    || selectedProduct == "pcv"
                    || selectedProduct == "mcv"
                    || selectedProduct == "gcv"
                )

        val isSelectedProductTravel = selectedProduct == "travel"


        // Drops any state that becomes illegal under the new product, so filters never hold
        // inspection with a non-motor product or renewal with travel.
        if(!isSelectedProductInspection && tempDictionary["state"] == ProductState.InspectionProductState.state){
            tempDictionary.remove("state")
        }

        if(isSelectedProductTravel && tempDictionary["state"] == ProductState.RenewalProductState.state){
            tempDictionary.remove("state")
        }

        filters.value = tempDictionary
    }

    fun updateSortByAndDateRange(sortBy: SortBy, dateRange: DateRange){

        val tempDictionary = filters.value.let {
            if(it == null) return@let hashMapOf()
            return@let HashMap(it)
        }

        // sort_by is always overwritten, so it is present after the first call.
        tempDictionary["sort_by"] = sortBy.type
        val dateRangeInString = dateRange.range

        // AllDateRange gives a null range, which removes date_range rather than storing a value.
        if(dateRangeInString == null) tempDictionary.remove("date_range")
        else tempDictionary["date_range"] = dateRangeInString

        filters.value = tempDictionary
    }

    fun updateProductState(newState: ProductState): Boolean{

        val oldState = filters.value?.get("state") as String?
        val tempDictionary = filters.value.let {
            if(it == null) return@let hashMapOf()
            return@let HashMap(it)
        }

        // Choosing the state that is already set clears it, so the same call toggles a state on
        // and off. A blank state, such as NamedProductState(null), also clears it.
        if (newState.state != oldState && newState.state.isNotBlank()) {
            tempDictionary["state"] = newState.state
        } else {
            tempDictionary.remove("state")
        }

        // Legality is checked against newState even when the step above cleared it. For example,
        // renewal with product travel returns false and leaves filters unchanged.
        if(isStateLegal(newState, tempDictionary["product"] as String?)) {
            filters.value = tempDictionary
            return true
        }

        return false
    }

    fun getQuotationsValue() = metadata.value?.data?.data?.quotation ?: 0

    fun getInspectionsCount() = metadata.value?.data?.data?.inspection ?: 0

    fun getProposalsCount() = metadata.value?.data?.data?.proposal ?: 0

    fun getPaymentsCount() = metadata.value?.data?.data?.payment ?: 0

    fun getKycCount() = metadata.value?.data?.data?.kyc ?: 0

    fun getRenewalsCount() = metadata.value?.data?.data?.renewal ?: 0

    /**
     * Adds all six category counts, and each one is 0 while metadata has no data.
     */
    fun getTotalCases() = getQuotationsValue() + getRenewalsCount() + getInspectionsCount() + getPaymentsCount() + getKycCount() + getProposalsCount()

    /**
     * toInt drops the fractional part of the booking value.
     */
    fun getTotalPossibleBooking() = metadata.value?.data?.data?.total_book_value?.toInt() ?: 0

    fun updateMetadata() = repository.getMetadata(metadata)

    /**
     * A null id is sent as an empty string, and the result LiveData is created here and kept by
     * nothing in this class.
     */
    fun deleteTodoItem(todoItem: SingleTodoEntity) = repository.deleteTodoItem(MutableLiveData(), todoItem.id ?: "")

    fun sendPaymentRequest(todoItem: SingleTodoEntity?, amount: Int) = repository.sendPaymentRequest(MutableLiveData(), todoItem, amount)

    companion object {
        const val QUOTATIONS_CONFIGURATION_DEFAULT_PROGRESS = 30
        const val CONVERSION_THRESHOLD = 60
    }

    /**
     * Equality requires both the same class and the same state string, so
     * NamedProductState("renewal") is not equal to RenewalProductState.
     */
    abstract class ProductState private constructor(private val currentState: String) {

        val state: String get() = currentState

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as ProductState

            if (currentState != other.currentState) return false

            return true
        }

        override fun hashCode(): Int {
            return currentState.hashCode()
        }

        class NamedProductState(state: String?) : ProductState(state ?: "") {
        }

        object ProposalProductState : ProductState("proposal")

        object PaymentProductState : ProductState("payment")

        object KycProductState : ProductState("kyc")

        object QuotationProductState : ProductState("quotation")

        object RenewalProductState : ProductState("renewal")

        object InspectionProductState : ProductState("inspection")
    }



    /**
     * Two SortBy values are equal when their type strings match, whatever their class.
     */
    sealed class SortBy {

        abstract val type: String

        override fun equals(other: Any?): Boolean {
            if(other !is SortBy) return false
            return type == other.type
        }

        override fun hashCode(): Int {
            return 31 + type.hashCode()
        }
    }

    object SortByUpdatedAt : SortBy() {
        override val type: String
            get() = "updated_at"
    }

    object SortByDueDate : SortBy() {
        override val type: String
            get() = "due_date"
    }

    object SortByPremium : SortBy() {
        override val type: String
            get() = "premium"
    }

    /**
     * Equality compares only range, and every range except AllDateRange's is computed from the
     * current date each time it is read.
     */
    abstract class DateRange private constructor() {
        abstract val name: String
        abstract val range: String?

        override fun equals(other: Any?): Boolean {
            if(other !is DateRange) return false
            return range == other.range
        }

        override fun hashCode(): Int {
            var result = 1
            result = 31 * result + (range?.hashCode() ?: 0)
            return result
        }

        object AllDateRange : DateRange() {

            override val name: String
                get() = "all"

            override val range: Nothing?
                get() = null
        }
        object TodayDateRange : DateRange() {
            override val name: String
                get() = "today"

            override val range: String?
                get() {
                    // Both ends use dd-MM-yyyy and are joined as start/end, so today is both the
                    // start and the end.
                    val today = formatDate(GregorianCalendar(), "dd-MM-yyyy")
                    return "$today/$today"
                }
        }
        object TodayAndTomorrowDateRange : DateRange() {
            override val name: String
                get() = "today_and_tomorrow"

            override val range: String?
                get() = "${formatDate(GregorianCalendar(), "dd-MM-yyyy")}/${formatDate(addDaysFromNow(1), "dd-MM-yyyy")}"
        }
        object ThisWeekDateRange : DateRange() {
            override val name: String
                get() = "this_week"

            override val range: String?
                get() = "${formatDate(GregorianCalendar(), "dd-MM-yyyy")}/${formatDate(addDaysFromNow(7), "dd-MM-yyyy")}"
        }
    }
}
