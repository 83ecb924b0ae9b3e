/*
 * Gathers vendor quotations and filter tags for the comprehensive quotation screen. Each quotation
 * passed to addVendorQuotation is appended to a new copy of the LiveData list, and that same list
 * is then pushed into a StateFlow, so both views stay in step. Available tags build up under the
 * "covers" and "vendors" keys. Applied filters replace filterTags and, once quotationId is set,
 * are sent to the repository. A recalculation request is kept only as the latest (request id,
 * cover) pair.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.comprehensive

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.drarovia.quickinsure.activity.vechileregno.ComprehensiveRepository
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.quotation.FiltersRequest
import `in`.drarovia.quickinsure.model.quotation.VendorQuotation
import `in`.drarovia.quickinsure.v2.viewmodels.ComprehensiveViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ComprehensiveQuotationViewModel : ComprehensiveViewModel() {

    val hotlineQuery = MutableLiveData<String>()
    val tempHotlineQuery = MutableLiveData<String>()
    val quotationsList = MutableLiveData<ArrayList<VendorQuotation>>(ArrayList())
    private val vendorQuotationsState = MutableStateFlow<ArrayList<VendorQuotation>>(ArrayList())
    /**
     * Starts as a new map whose "covers" and "vendors" entries are both empty sets.
     */
    val availableTags by lazy { MutableLiveData(emptyFilters) }
    val filterTags by lazy { MutableLiveData(emptyFilters) }

    /**
     * While this is null, setFilterTags updates filterTags locally but sends nothing to the
     * repository.
     */
    var quotationId: String? = null

    /**
     * Only the "covers" and "vendors" keys are read. Other keys are ignored, and a missing key
     * becomes an empty set.
     */
    fun applyFilters(filters: LinkedHashMap<String, HashSet<String>>) {
        setFilterTags(filters["covers"], filters["vendors"])
    }

    fun addAvailableTags(tags: Collection<String>?) {
        if (tags == null) return
        viewModelScope.launch {
            val currentTags = availableTags.value ?: emptyFilters
            // The existing covers are copied into a new set before merging, so duplicates
            // collapse. For example, {"OD"} plus ["OD", "TP"] gives {"OD", "TP"}.
            val existingTagsList = currentTags.get("covers")?.let { HashSet(it) } ?: HashSet()
            existingTagsList.addAll(tags)
            currentTags["covers"] = existingTagsList
            // The map is assigned back so that availableTags observers are notified.
            availableTags.value = currentTags
        }
    }

    fun addVendor(vendor: String?) {
        if (vendor == null) return
        viewModelScope.launch {
            val currentTags = availableTags.value ?: emptyFilters
            val vendorsList = currentTags.get("vendors")?.let { HashSet(it) } ?: HashSet()
            vendorsList.add(vendor)
            currentTags["vendors"] = vendorsList
            availableTags.value = currentTags
        }
    }

    fun addVendorQuotation(quotation: VendorQuotation?) {
        if (quotation == null) return

        viewModelScope.launch {
            try {
                // A new list is built from the current one plus the quotation, so observers
                // receive a new list instance.
                quotationsList.value = ArrayList(quotationsList.value ?: ArrayList()).let {
                    it.add(quotation)
                    it
                }
                // StateFlow emits only when the new value is not equal to the old one. A list with
                // one more item is never equal to the old list, so it is emitted.
                vendorQuotationsState.value = quotationsList.value ?: ArrayList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


    }

    /**
     * Both holders are emptied together so the StateFlow never keeps quotations that the LiveData
     * has dropped.
     */
    fun clearVendorQuotations() {
        viewModelScope.launch {
            quotationsList.value = arrayListOf()
            vendorQuotationsState.value = arrayListOf()
        }
    }


    /**
     * The getter builds a new map on every read, so callers can change the result without touching
     * each other's maps.
     */
    val emptyFilters: LinkedHashMap<String, HashSet<String>>
        get() = linkedMapOf(
            "covers" to HashSet(),
            "vendors" to HashSet()
        )

    var currentlyUploadedAsset: AssetAttributes? = null

    /**
     * Null collections become empty sets, and the sets are copied, so later changes to the
     * arguments do not reach filterTags.
     */
    fun setFilterTags(cover: Collection<String>?, vendors: Collection<String>?) {
        val filters = linkedMapOf(
            "covers" to (cover?.let { HashSet(it) } ?: HashSet()),
            "vendors" to (vendors?.let { HashSet(it) } ?: HashSet())
        )
        filterTags.value = filters
        quotationId?.let {
            // The result holder passed here is not kept, so the outcome of the update is not
            // observed in this class.
            ComprehensiveRepository.updateQuotationFilters(MutableLiveData(), it, FiltersRequest(filters))
        }
    }

    val idvType by lazy { MutableLiveData<Int>() }

    /**
     * The quotations received so far, as a state whose value is never null (the comparison screen
     * maps them by quote id).
     */
    fun getVendorQuotations(): StateFlow<ArrayList<VendorQuotation>> =
        vendorQuotationsState

    /**
     * The last recalculation that a quote row asked for: the row's quotation request id and the
     * cover to recalculate (e.g. "OD"); the screen marks the row as recalculating meanwhile.
     */
    val recalculateRequests = MutableLiveData<Pair<String?, String>>()

    /**
     * Each call overwrites the previous pair, so observers see only the latest request.
     */
    fun recalculateRequest(quotationRequestId: String?, cover: String) {
        recalculateRequests.value = quotationRequestId to cover
    }
}
