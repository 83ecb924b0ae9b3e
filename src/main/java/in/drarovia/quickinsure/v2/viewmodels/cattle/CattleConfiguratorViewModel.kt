/*
 * Holds the state of a cattle insurance form and derives a valuation and a premium range from it,
 * using fixed calculation data built in the init block. Setting the cattle type narrows the breed
 * list to the yield-mapping keys that contain that type. The private type-and-milk pair is backed
 * by an observable delegate, so each assignment to it recomputes valuation and basePremium. The
 * setters therefore update the breed first and then reassign the pair, so the recalculation sees
 * the current breed. The form fields are exposed as LiveData for the UI, and addCattle and
 * validateCattleDetails read them back.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.cattle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import `in`.drarovia.quickinsure.model.cattle.CattleQuickCalculatorData
import `in`.drarovia.quickinsure.v2.repositories.CattleRepository
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class CattleConfiguratorViewModel(repository: CattleRepository) : CattleViewModel(repository) {

    /**
     * Created on first access; checkEligibility hands it to the repository to be filled.
     */
    val eligibility: MutableLiveData<Any?> by lazy {
        MutableLiveData<Any?>()
    }

    val calculationData : CattleQuickCalculatorData?

    private val _breedList: MutableLiveData<List<String>?> = MutableLiveData()

    private val _selectedBreed = MutableLiveData<String>()

    val isCattleHypothicated = MutableLiveData<Boolean?>()
    val diseaseHistory = MutableLiveData<String?>()
    val diseaseCurrentState = MutableLiveData<String?>()
    val cattleAge = MutableLiveData<Int?>(0)
    private val basePremium =
        MutableLiveData<Pair<Int, Int>?>()
    private val cattleValuation = MutableLiveData<Int?>()

    private fun updateBreedList(cattleType: String) {
        // Matching ignores case, so "cow" keeps every key containing "COW"; a null calculationData
        // yields a null list.
        _breedList.value = calculationData?.yieldMapping?.keys?.filter { it.contains(cattleType, true) }
    }

    val breedList: LiveData<List<String>?>
        get() = _breedList

    val selectedBreed: LiveData<String>
        get() = _selectedBreed

    /**
     * Starts at 10 and follows the selected breed: a breed missing from yieldMapping, including
     * the empty string that clears it, falls back to 10.
     */
    val maxDailyMilk: LiveData<Int> = MediatorLiveData<Int>(10).also {
        it.addSource(_selectedBreed) { breed ->
            it.value = calculationData?.yieldMapping?.get(breed) ?: 10
        }
    }

    val premium: LiveData<Pair<Int, Int>?>
        get() = basePremium

    val valuation: LiveData<Int?>
        get() = cattleValuation

    val gst: Double
        get() = calculationData?.gstRate ?: 0.0

    // cattle type with its first letter in upper case
    val cattleType: String
        get() = cattleTypeAndMilkProduce?.first?.let { type ->
            if (type.isNotEmpty()) {
                val firstChar = type[0]
                (if (firstChar.isLetter()) firstChar.uppercaseChar() else firstChar) + type.substring(1)
            } else {
                // An empty type is returned unchanged, and a null pair becomes the empty string
                // through orEmpty.
                type
            }
        }.orEmpty()

    /**
     * Missing fields default to 0, false or empty strings, and the result comes from the inherited
     * overload that takes a CattleInfoDTO.
     */
    fun addCattle(): LiveData<Any?> {
        val cattle = CattleInfoDTO(
            cattleAge = cattleAge.value ?: 0,
            cattleBreed = selectedBreed.value.orEmpty(),
            beingHypothicated = isCattleHypothicated.value ?: false,
            cattleType = cattleTypeAndMilkProduce?.first.orEmpty(),
            healthHistory = diseaseHistory.value.orEmpty(),
            healthCondition = diseaseCurrentState.value.orEmpty(),
            cattleValulation = (cattleValuation.value ?: 0).toDouble()
        )
        return this.addCattle(cattle)
    }

    fun checkEligibility() {
        repository.getCattleEligibility(eligibility)
    }

    fun resetDetails() {
        basePremium.value = Pair(0, 0)
        cattleValuation.value = 0
        _selectedBreed.value = ""
        // Setting the pair to null makes the delegate return early, so premium and valuation are
        // reset explicitly above instead of being recomputed.
        cattleTypeAndMilkProduce = null
        isCattleHypothicated.value = false
        diseaseHistory.value = ""
        diseaseCurrentState.value = ""
        cattleAge.value = 0
    }

    fun setCattleType(cattleType: String) {
        // The breed is cleared only when the type actually changes, and before the pair is
        // reassigned, so the delegate recomputes with an empty breed, whose yield of 0 gives a
        // valuation of 0.
        if (cattleType != cattleTypeAndMilkProduce?.first.orEmpty()) {
            _selectedBreed.value = ""
        }
        cattleTypeAndMilkProduce = Pair(cattleType, cattleTypeAndMilkProduce?.second ?: 0)
        updateBreedList(cattleType)
    }

    fun setMilkProductionPerDay(quantity: Int) {
        cattleTypeAndMilkProduce = Pair(cattleTypeAndMilkProduce?.first.orEmpty(), quantity)
    }

    fun setSelectedBreed(breed: String) {
        _selectedBreed.value = breed
        // Reassigning an equal pair still fires the delegate, so valuation is recomputed with the
        // breed that was just set.
        cattleTypeAndMilkProduce = Pair(cattleTypeAndMilkProduce?.first.orEmpty(), cattleTypeAndMilkProduce?.second ?:0)
    }

    /**
     * Passes a fresh LiveData on each call and returns the repository's result; the eligibility
     * field is not touched.
     */
    fun submitCattleEligibility(phone: String?, states: List<String>) =
        repository.submitCattleEligibility(MutableLiveData<Any?>(), phone, states)

    fun validateCattleDetails(): String? {
        // Checks run in this order and the first failing message is returned; null means every
        // field passed.
        return when {
            cattleTypeAndMilkProduce == null -> "Please select cattle type and milk production per day"
            cattleTypeAndMilkProduce!!.first.isNullOrBlank() -> "Please select cattle Type"
            cattleTypeAndMilkProduce!!.second <= 0 -> "Please enter milk production per day"
            selectedBreed.value.isNullOrBlank() -> "Please select breed"
            (cattleAge.value ?: 0) <= 0 -> "Please enter cattle age"
            diseaseHistory.value.isNullOrBlank() -> "Please enter disease history, else NA"
            diseaseCurrentState.value.isNullOrBlank() -> "Please enter current disease state, else NA"
            else -> null
        }
    }


    init {
         // Breed lookups in breedList, maxDailyMilk and the delegate all use these key strings
         // exactly as written.
         calculationData = CattleQuickCalculatorData(
            3000.0,
            4000.0,
            Pair(0.031, 0.049),
            18.0,
            99000.0,
            148000.0,
            8,
            hashMapOf(
                "HF COW-CROSS" to 30,
                "JERSEY COW-CROSS" to 20,
                "BROWN SWISS COW-CROSS" to 25,
                "KARAN SWISS COW-CROSS" to 30,
                "GIR COW-INDIGENOUS" to 15,
                "KHILAR COW-INDIGENOUS" to 10,
                "INDIGENOUS COW Mixed Breed" to 10,
                "SINDHI COW-INDIGENOUS" to 20,
                "SAHIWAL COW-INDIGENOUS" to 25,
                "MURRAH BUFFALO" to 35,
                "MEHSANA  BUFFALO" to 20,
                "SURTI BUFFALO" to 19,
                "JAFARABADI BUFFALO-ND" to 10,
                "PANDHARPURI BUFFALO-ND" to 15,
                "NILI-RAVI BUFFALO-ND" to 22,
                "BHADAWARI/ETAWAH BUFFALO-ND" to 5
            )
        )
    }

    /**
     * Starts as null, and no recalculation happens until the first assignment.
     */
    private var cattleTypeAndMilkProduce by CattleTypeAndMilkProduceDelegate(null, this)

    /**
     * Runs after every assignment to the pair and writes the computed valuation and premium back
     * into the owning view model's LiveData.
     */
    class CattleTypeAndMilkProduceDelegate(initialValue: Pair<String, Int>?, private val model: CattleConfiguratorViewModel) : ObservableProperty<Pair<String, Int>?>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: Pair<String, Int>?, newValue: Pair<String, Int>?) {
            newValue ?: return
            // A null pair, a blank type or a negative milk amount leaves the previous valuation
            // and premium in place.
            if (newValue.first.isNullOrBlank() || newValue.second < 0) return
            // Type matching is exact and case-sensitive, so only "cow" and "buffalo" get a
            // multiplier; any other type gives 0.
            val valuationMultiplier = when (newValue.first) {
                "cow" -> model.calculationData?.cowValuationMultiplier ?: 0.0
                "buffalo" -> model.calculationData?.buffaloValuationMultiplier ?: 0.0
                else -> 0.0
            }
            // choose small between milk production per day and yieldMapping values
            val yieldMilk = minOf(newValue.second, model.calculationData?.yieldMapping?.get(model.selectedBreed.value.orEmpty()) ?: 0)
            // For example, type "cow" with milk 25 and breed "HF COW-CROSS" (mapped to 30) gives
            // yieldMilk = min(25, 30) = 25, and value = cow multiplier × 25, truncated to Int.
            var value = (valuationMultiplier * yieldMilk).toInt()

            // choose small between value and topCap
            val topCap = when (newValue.first) {
                "cow" -> model.calculationData?.cowTopCap ?: 0.0
                "buffalo" -> model.calculationData?.buffaloTopCap ?: 0.0
                else -> value.toDouble()
            }

            // For other types topCap equals value, so no clamping happens.
            if (value > topCap) {
                value = topCap.toInt()
            }

            // calculate premium range based on valuation
            val premiumLowerLimit = (model.calculationData?.basePremiumRange?.first ?: 0.0) * value
            // Both bounds are fractions of the capped valuation and are truncated to Int when
            // stored.
            val premiumUpperLimit = value * (model.calculationData?.basePremiumRange?.second ?: 0.0)

            model.basePremium.value = Pair(premiumLowerLimit.toInt(), premiumUpperLimit.toInt())
            model.cattleValuation.value = value

        }
    }
}
