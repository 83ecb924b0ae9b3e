/*
 * Holds the state of a cattle insurance form: the chosen type, breed, daily milk, age, loan and
 * disease answers, along with the valuation and premium range derived from them. Any assignment to
 * the private type-and-milk pair recomputes the valuation from calculationData, capped by the
 * breed's yield and the type's top cap. MediatorLiveData chains then push the valuation, the
 * financed amount and the sum-assured input type into the premium pair. Validation methods return
 * the first user-facing error message or null. Repository calls add, delete, check eligibility or
 * update the proposal's uploaded assets.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.cattle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import `in`.drarovia.quickinsure.base.setIfChanged
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.add.CattleInfoResponse
import `in`.drarovia.quickinsure.model.cattle.CattleEligibilityDTO
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.model.cattle.CattleInfoDTO
import `in`.drarovia.quickinsure.model.cattle.CattleProposalDetailsResponse
import `in`.drarovia.quickinsure.model.cattle.CattleQuickCalculatorData
import `in`.drarovia.quickinsure.v2.repositories.CattleRepository
import java.io.File
import kotlin.math.min
import kotlin.properties.Delegates
import resource.Resource

class CattleViewModel(
    repository: CattleRepository
) : CattleQuotesViewModel(repository) {

    /**
     * Unlike the other repository calls here, which each get a new holder, checkEligibility writes
     * every result into this one shared field.
     */
    val eligibility: MutableLiveData<Resource<CattleEligibilityDTO>> by lazy { MutableLiveData() }


    var photoFile: File? = null

    /**
     * Every reassignment recomputes the valuation, even with equal values, which is why
     * setSelectedBreed reassigns the same pair. A null pair, a blank type or negative milk skips
     * the recomputation and leaves the previous valuation in place.
     */
    private var cattleTypeAndMilkProduce by Delegates.observable<Pair<String, Int>?>(null) { _, _, newValue ->
        newValue?.takeIf { it.first.isNotBlank() && it.second >= 0 }
            ?.let {
                // Type matching is case-sensitive, so only exactly "cow" or "buffalo" gets a
                // multiplier; any other type values to 0.
                val ps = if (it.first == "cow") calculationData?.cowValuationMultiplier ?: 0.0 else
                    if(it.first == "buffalo") calculationData?.buffaloValuationMultiplier ?: 0.0 else 0.0

                // Any type other than "cow", including a blank one, takes the buffalo maximum age.
                this.maxAge.setIfChanged(if(it.first == "cow") calculationData?.cowMaxAge ?: 0 else calculationData?.buffaloMaxAge ?: 0)
                // Milk is capped by the selected breed's yield, and an unknown or empty breed caps
                // it at 0. For example, a multiplier of 3000 with a breed yield of 30 and 40
                // litres entered gives 3000 * min(40, 30) = 90000 before the top cap.
                var sumAssured = (ps * (min(it.second,(calculationData?.yieldMapping?.get(selectedBreed.value ?: "")) ?: 0))).toInt();
                // The top cap is compared as a Double and then truncated to Int, so a fractional
                // cap loses its decimals.
                if(it.first == "cow" ) {
                    if (sumAssured > (calculationData?.cowTopCap ?: 0.0))
                        sumAssured = (calculationData?.cowTopCap ?: 0.0).toInt()
                }
                else if(it.first =="buffalo")
                {
                    if (sumAssured > (calculationData?.buffaloTopCap ?: 0.0))
                        sumAssured = (calculationData?.buffaloTopCap ?: 0.0).toInt()
                }
                cattleValuation.value = sumAssured
            }
    }
    /**
     * Reads back the stored type with its first letter uppercased, so "cow" is shown as "Cow". The
     * setter stores the string unchanged, so callers must pass the lowercase form for the
     * valuation to match.
     */
    var cattleType: String
        get() {
            return cattleTypeAndMilkProduce?.first.orEmpty().replaceFirstChar {
                if (it.isLetter())
                    it.uppercaseChar()
                else it
            }
        }
        set(cattleType) {
            // Switching to a different type clears the breed before the pair is reassigned, so the
            // recomputation sees an empty breed and yields a valuation of 0 until a breed is
            // picked.
            if (cattleType != (cattleTypeAndMilkProduce?.first ?: ""))
                selectedBreed.value = ""
            cattleTypeAndMilkProduce = Pair(cattleType,cattleTypeAndMilkProduce?.second ?: 0)
            // Keeps the milk figure and lists only breeds whose names contain the type, ignoring
            // case.
            updateBreedList(cattleType)
        }

    /**
     * Each call passes a new MutableLiveData, so results are not shared between calls.
     */
    fun getCattlePaymentRequest(callId: String?) = repository.getCattlePaymentRequest(MutableLiveData(), callId)

    fun checkEligibility() {
        repository.getCattleEligibility(eligibility)
    }

    /**
     * Built-in defaults. Breed names in the yield map drive the breed list, the daily milk limit
     * and the valuation's yield cap.
     */
    var calculationData: CattleQuickCalculatorData? = CattleQuickCalculatorData(
        3000.0,
        4000.0,
        listOf(0.031, 0.05),
        18.0,
        99000.0,
        148000.0,
        false,
        8,
        10,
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
            "RED SINDHI COW-INDIGENOUS" to 17,
            "HARYANA COW-INDIGENOUS" to 17,
            "THARPARKAR COW-INDIGENOUS" to 17,
            "OTHER COW" to 17,
            "MURRAH BUFFALO" to 35,
            "MEHSANA  BUFFALO" to 20,
            "SURTI BUFFALO" to 19,
            "JAFARABADI BUFFALO-ND" to 10,
            "PANDHARPURI BUFFALO-ND" to 15,
            "NILI-RAVI BUFFALO-ND" to 22,
            "BHADAWARI/ETAWAH BUFFALO-ND" to 5,
            "OTHER BUFFALO" to 13
        )
    )

    val maxAge =MutableLiveData(8)

    private val cattleValuation =MutableLiveData(0)
    val valuation : LiveData<Int>
        get() = cattleValuation

    private val breedList = MutableLiveData<List<String>?>()


    fun getBreedList(): LiveData<List<String>?> = breedList

    private val selectedBreed = MutableLiveData<String>()


    fun getSelectedBreed(): LiveData<String> = selectedBreed

    /**
     * Starts at 10 and falls back to 10 whenever the selected breed is missing from the yield map.
     */
    private val maxDailyMilk  = MediatorLiveData(10)


    fun getMaxDailyMilk(): LiveData<Int> = maxDailyMilk

    val isCattleVaccinated =MutableLiveData(false)

    val isCattleUnderLoan =MutableLiveData(false)

    /**
     * When the cattle is not under loan, these breeds switch the input type to "special". That
     * type uses the financed value, which validation limits to 50000.
     */
    private val breedsWith50000Cap = hashSetOf(
        "RED SINDHI COW-INDIGENOUS", "HARYANA COW-INDIGENOUS","THARPARKAR COW-INDIGENOUS",
        "OTHER COW","OTHER BUFFALO"
    )
    /**
     * Holds "financed" when under loan, "special" for a capped breed, and null otherwise. Both
     * sources apply the same rule, so a change to either one re-derives it.
     */
    val sumAssuredInputType = MediatorLiveData<String?>()

    val diseaseHistory = MutableLiveData<String>()

    val diseaseCurrentState = MutableLiveData<String>()

    val cattleAge =MutableLiveData(0)

    val financedValue =MutableLiveData(0)

    /**
     * The pair is (lower, upper) premium. It is recomputed whenever the valuation, the financed
     * value or the input type changes.
     */
    private val basePremium = MediatorLiveData(Pair(0, 0))

    fun getPremium() : LiveData<Pair<Int, Int>> = basePremium

    val gst: Double
        get() = calculationData?.gstRate ?: 0.0

    /**
     * Names the asset that uploadDocument creates or updates. It must be set before an upload, or
     * the upload does nothing.
     */
    var imageToPick: String? = null

    /**
     * A breed absent from the yield map, including the empty string set by reset, gives a daily
     * milk limit of 10.
     */
    init {
        //Set max daily milk
        this.maxDailyMilk.addSource(this.selectedBreed) { breed: String? ->
            this.maxDailyMilk.value = calculationData?.yieldMapping?.get(breed) ?: 10
        }
        this.sumAssuredInputType.addSource(this.isCattleUnderLoan) { isCattleLoan: Boolean? ->
            if(isCattleLoan == true)
                sumAssuredInputType.value = "financed"
            else
                sumAssuredInputType.value = if(breedsWith50000Cap.contains(selectedBreed.value)) "special" else null
        }
        this.sumAssuredInputType.addSource(selectedBreed) { breed: String? ->
            if(isCattleUnderLoan.value == true)
                sumAssuredInputType.value = "financed"
            else
                sumAssuredInputType.value = if(breedsWith50000Cap.contains(breed)) "special" else null
        }
        // These locals, captured by the three source callbacks, keep the latest value from each
        // source, so every recalculation uses all three current inputs.
        var milkVal = 0;
        var loanVal = 0;
        var isUnderLoan = false;
        basePremium.addSource(cattleValuation) { capacity ->
            milkVal = capacity
            basePremium.value = calculateBasePremium(milkVal,loanVal,isUnderLoan)
        }
        basePremium.addSource(financedValue) { amount ->
            loanVal = amount
            basePremium.value = calculateBasePremium(milkVal,loanVal,isUnderLoan)
        }
        // Both "financed" and "special" count as under loan here, so either type bases the premium
        // on the financed value.
        basePremium.addSource(sumAssuredInputType) { type ->
            isUnderLoan = !type.isNullOrBlank()
            basePremium.value = calculateBasePremium(milkVal,loanVal,isUnderLoan)
        }
    }

    /**
     * With range rates of 0.03 and 0.05, a base of 60000 gives (1800, 3000). Each product is
     * truncated toward zero, and a missing rate gives 0.
     */
    private fun calculateBasePremium(capacity:Int,amount:Int,isUnderLoan:Boolean) : Pair<Int,Int>
    {
        // Lower and upper premium from the base premium rates
        val base = if(isUnderLoan) amount.toDouble() else capacity.toDouble();
        return Pair((base * (calculationData?.basePremiumRange?.getOrNull(0)  ?: 0.0)).toInt(),
            (base * (calculationData?.basePremiumRange?.getOrNull(1) ?: 0.0 )).toInt())
    }
    /**
     * If calculationData or its yield map is null, the breed list becomes null.
     */
    private fun updateBreedList(startingWith: String) {

        breedList.value = calculationData?.yieldMapping?.keys
            ?.filter { key -> key.contains(startingWith, true) }

    }


    /**
     * The breed must be set before the pair is reassigned, because the valuation observer reads
     * selectedBreed to find the yield cap.
     */
    fun setSelectedBreed(breed: String) {
        selectedBreed.setValue(breed)
        cattleTypeAndMilkProduce = Pair(cattleTypeAndMilkProduce?.first ?: "",cattleTypeAndMilkProduce?.second ?: 0)
    }

    fun setMilkProductionPerDay( milkProduced:Int){
        cattleTypeAndMilkProduce = Pair(cattleTypeAndMilkProduce?.first ?: "", milkProduced)
    }
    fun deleteCattle(cattleId: String?): LiveData<Resource<CommonResponseV2>> {
        return this.repository.deleteCattle(
            MutableLiveData(),
            callId,
            cattleId
        )
    }

    /**
     * Zeroes the valuation before nulling the pair; the null assignment skips recomputation, so
     * the valuation stays 0. The financed value, the vaccination flag and the photo are left as
     * they are.
     */
    fun resetDetails() {
        basePremium.value = Pair(0,0)
        cattleValuation.value = 0
        selectedBreed.value = ""
        cattleTypeAndMilkProduce = null
        isCattleUnderLoan.setValue(false)
        diseaseHistory.setValue("")
        diseaseCurrentState.setValue("")
        cattleAge.setValue(0)
    }

    fun addCattle(): LiveData<Resource<CattleInfoResponse>> {
        // For a blank input type, loanAmount carries the milk figure and the insured value is the
        // computed valuation. For "financed" or "special", the milk is sent as 0 and the insured
        // value comes from financedValue.
        val loanAmount = if(sumAssuredInputType.value.isNullOrBlank()) cattleTypeAndMilkProduce?.second else 0;
        val valuation = if(sumAssuredInputType.value.isNullOrBlank()) cattleValuation.value else financedValue.value

        return this.addCattle(
            CattleInfoDTO(
                category = cattleTypeAndMilkProduce?.first ?: "",
                breed = selectedBreed.value ?: "",
                age = cattleAge.value ?: 0,
                dailyMilkYield = loanAmount ?: 0,
                vaccinated = isCattleVaccinated.value ?: false,
                insured_value = valuation?.toDouble(),
                disease_history = diseaseHistory.value ?: "",
                current_disease = diseaseCurrentState.value ?: ""
            )
        )
    }

    /**
     * Returns the first missing document message, checking Aadhaar before PAN, where an asset
     * counts as present only if its raw_url is non-blank. Returns null only when the proposal has
     * loaded and both are present.
     */
    fun validateUploadedDocuments(): String? {
        val resource = cattleProposalDetails.value as? Resource<*>
        val proposal = resource?.data as? CattleProposalDetailsResponse
        return if (proposal?.data != null) {
            if (proposal.data.assets?.firstOrNull { asset -> asset.name == "aadhar_card" }?.raw_url.isNullOrBlank())
                return "Please upload Aadhar Card"
            if (proposal.data.assets?.firstOrNull { asset -> asset.name == "pan_card" }?.raw_url.isNullOrBlank())
                return "Please upload PAN Card"
            null
        } else "Please wait for proposal to load"
    }

    /**
     * A null pair returns from the whole function; later checks return from the let block in
     * order, so only the first failure is reported.
     */
    fun validateCattleDetails() : String? {
        return (cattleTypeAndMilkProduce ?:
            return "Please select cattle type and milk production per day"
        ).let {
            if(it.first.isBlank())
                return@let "Please select cattle Type"
            // The milk check is skipped for "financed" and "special", since those types value the
            // cattle from the financed amount.
            if ((it.second <= 0) && (sumAssuredInputType.value.orEmpty().isBlank()))
                return@let "Please enter milk production per day"
            if (selectedBreed.value.orEmpty().isNotBlank()) {
                if (cattleAge.value == null ||
                    (this.cattleAge.value ?: 0) <= 0
                ) return@let "Please enter cattle age"
                if (diseaseHistory.value.isNullOrBlank()) return@let "Please enter disease history, else NA"
                if(diseaseCurrentState.value.isNullOrBlank()) return@let "Please enter current disease state, else NA"
                // For "special", amounts above 50000 are rejected; exactly 50000 passes.
                if(sumAssuredInputType.value == "special" )
                {
                    if((financedValue.value ?: 0) > 50000 )
                        return@let "Maximum cattle valuation is Rs.50,000"
                }
                null
            } else
                "Please select breed"
        }
    }


    fun submitCattleEligibility(
        photoFilePath: String?,
        states: List<String>
    ): LiveData<Resource<CommonResponseV2>> {
        return this.repository.submitCattleEligibility(
            MutableLiveData(),
            photoFilePath,
            states
        )
    }


    /**
     * Does nothing unless the proposal has loaded and imageToPick is non-blank.
     */
    fun uploadDocument(
        s3url: String,
        rawUrl: String
    ) {
        val resource = cattleProposalDetails.value as? Resource<*>
        val proposal = resource?.data as? CattleProposalDetailsResponse
        if (proposal?.data != null && !imageToPick.isNullOrBlank()) {
            // An existing asset list is changed in place; a new list is made only when the
            // proposal has none.
            val assets = proposal.data.assets ?: ArrayList()
            var asset = assets.firstOrNull { asset -> asset.name == imageToPick }
            if (asset == null) {
                asset = AssetAttributes(imageToPick!!)
                assets.add(asset)
            }
            // The found or newly added asset is updated before the copied proposal is sent, so the
            // update carries the new URLs, and the result is written back into
            // cattleProposalDetails.
            asset.raw_url = rawUrl
            asset.url = s3url

            repository.updateProposal(
                cattleProposalDetails,
                proposal.data.copy(
                    assets = assets
                ), callId
            )
        }
    }



}
