package `in`.drarovia.quickinsure.v2.viewmodels.life

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.util.CompanyTypes
import app.util3.convertDateFormat
import app.util3.getAgeInYears
import app.util3.parseDate
import app.util3.splitToPair
import resource.Resource
import `in`.drarovia.quickinsure.model.life.LifeCustomer
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.signup.PincodeDetails
import `in`.drarovia.quickinsure.v2.models.common.CommonResponseV2
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository
import kotlinx.coroutines.launch

class LifeQuotationViewModel(
    private val repository: LifeQuotationRepository
) : ViewModel() {

    var quotationId: String? = null

    /**
     * -1 means unanswered, 1 yes and 0 no.
     */
    val consumesTobacco = mutableIntStateOf(-1)

    val sumInsuredList = CompanyTypes.sumInsuredOptions()
    val sumAssured = mutableIntStateOf(0)

    private var amountToInvestState = mutableStateOf<Int?>(null)
    var amountToInvest: Int?
        get() = amountToInvestState.value
        set(value) {
            amountToInvestState.value = value
        }

    private var amountReceivingFrequencyState = mutableStateOf("")
    var amountReceivingFrequency: String
        get() = amountReceivingFrequencyState.value
        set(value) {
            amountReceivingFrequencyState.value = value
        }

    /**
     * 0 means unset. Negative values are term codes and positive values are pay-till ages; see
     * calculatePayTillState.
     */
    val payTillState = mutableIntStateOf(0)

    val premiumFrequency = mutableStateOf("yearly")

    val productType = mutableStateOf("term")

    val coverTillFloat = mutableFloatStateOf(75f)

    val pincode = mutableStateOf<PincodeDetails?>(null)

    val customerDOB = mutableStateOf("")
    val customerIncome = mutableIntStateOf(0)

    val qualificationList = mapOf(
        "10th".to("10th"),
        "12th".to("12th"),
        "Graduate".to("graduate"),
        "Post Graduate".to("post_graduate")
    )
    val customerQualification = mutableStateOf("")
    val customerGender = mutableStateOf("")

    val occupationList = mapOf(
        "Salaried".to("salaried"),
        "Self Employed".to("self_employed")
    )
    val customerOccupation = mutableStateOf("")

    val customerName = mutableStateOf("")
    val customerMobile = mutableStateOf("")

    val returnOfPremium = mutableStateOf<Boolean?>(null)

    /**
     * Calculates the cover-till float value based on the age of the customer and their date of birth.
     *
     * This function updates the `coverTillFloat` state. It determines the customer's age using
     * their date of birth (`dob`) and adds the given interval (`interval`) to their age, so the
     * updated `coverTillFloat` reflects an age in the future that accounts for the interval.
     *
     * @param interval Represents the number of years to add to the customer's current age to calculate
     * the new cover-till age.
     * @param dob The customer's date of birth, formatted as a string in "yyyy-MM-dd" format.
     */
    private fun calculateCoverTillFloat(
        interval: Int, dob: String
    ) {
        // Takes the server-format date, because updateBackPressedData calls this before
        // customerDOB is reformatted. An unparsable date gives age 0, so cover till equals the
        // term.
        val birthDate = dob parseDate "yyyy-MM-dd"
        val age = birthDate?.let { getAgeInYears(it) } ?: 0
        coverTillFloat.floatValue = (age + interval).toFloat()
    }

    /**
     * Calculates the value of `payTillState` based on the premium paying term, policy term,
     * and the customer's date of birth.
     *
     * The function handles special cases for terms of 1, 10, or 15 years, assigning
     * a predefined negative value for `payTillState`. For other terms, it calculates
     * `payTillState` as the customer's age plus the specified premium paying term.
     *
     * @param interval The premium paying term in years.
     * @param policyTerm The total term of the policy in years.
     * @param dob The customer's date of birth in "yyyy-MM-dd" format, used for age calculation.
     */
    private fun calculatePayTillState(
        interval: Int, policyTerm: Int, dob: String
    ) {
        // These terms are stored as codes, not ages: -2 is single pay and -10 / -15 are fixed
        // terms. calculatePremiumPayingTerm maps them back to 1, 10 and 15. Any other term becomes
        // an absolute pay-till age, so a term equal to the policy term is stored as an age, not as
        // -1.
        when (interval) {
            1 -> {
                payTillState.intValue = -2
            }

            10 -> {
                payTillState.intValue = -10
            }

            15 -> {
                payTillState.intValue = -15
            }

            else -> {
                val birthDate = dob parseDate "yyyy-MM-dd"
                val age = birthDate?.let { getAgeInYears(it) } ?: 0
                payTillState.intValue = interval + age
            }
        }
    }

    /**
     * Calculates the policy term based on the current "cover till age" and the customer's age.
     *
     * This function calculates the policy term by subtracting the customer's age (derived from
     * their date of birth) from the cover-till age, which is stored as a floating-point value.
     * If the date of birth is unavailable or invalid, a default age of 0 is used.
     *
     * @return The policy term in years as an integer.
     */
    private fun calculatePolicyTerm(): Int {
        // customerDOB holds the UI format "dd-MMM-yyyy", while server dates use "yyyy-MM-dd". If
        // it cannot be parsed, age 0 is used, so cover till 75 yields a term of 75.
        val birthDate = customerDOB.value parseDate "dd-MMM-yyyy"
        val age = birthDate?.let { getAgeInYears(it) } ?: 0
        // Worked numbers: cover till 75 at age 30 gives a policy term of 45.
        return coverTillFloat.floatValue.toInt() - age
    }

    /**
     * Calculates the premium paying term based on the value of `payTillState`.
     *
     * The function handles special cases for `payTillState` values of -15, -10, and -2,
     * corresponding to terms of 15, 10, and 1 years respectively. When `payTillState` is
     * -1, the function returns the given policy term, or the calculated one if none is given.
     * For other values of `payTillState`, the premium paying term is calculated as the
     * `payTillState` value minus the customer's age determined by their date of birth.
     *
     * @param calculatedPolicyTerm Optional parameter specifying the policy term. If not provided,
     * the function calculates the policy term using `calculatePolicyTerm()`.
     * @return The calculated premium paying term in years as an integer.
     */
    private fun calculatePremiumPayingTerm(
        calculatedPolicyTerm: Int? = null
    ): Int {
        // This reverses calculatePayTillState. For example, pay-till 50 at age 30 gives 20 years.
        // Code -1 means premiums run for the whole policy term. An unset 0 yields a negative term
        // (0 - age).
        return when (payTillState.intValue) {
            -15 -> 15
            -10 -> 10
            -2 -> 1
            -1 -> calculatedPolicyTerm
                ?: calculatePolicyTerm()

            else -> {
                val birthDate = customerDOB.value parseDate "dd-MMM-yyyy"
                val age = birthDate?.let { getAgeInYears(it) } ?: 0
                payTillState.intValue - age
            }
        }
    }

    private fun fetchAndUpdatePincodeDetails(
        pincode: String?
    ) {
        viewModelScope.launch {
            repository
                .fetchPincodeDetails(pincode)
                .data
                ?.data?.let {
                    this@LifeQuotationViewModel.pincode.value = it
                }
        }
    }

    /**
     * Calculates the range of ages a customer can select from for insurance cover.
     *
     * This function determines the minimum and maximum age for cover-till options based on the
     * customer's date of birth. The range defaults to ages from 23 to 99. If a valid date of birth
     * is provided and the customer is younger than 94, the minimum age is 5 years ahead of the
     * customer's current age; between 94 and 99 the minimum is the current age. The maximum
     * remains capped at 99. If the customer's age cannot be determined, the default range is
     * returned right away.
     *
     * If the current cover-till age is below the start of the range, it is raised to the start.
     * Additionally, any pay-till age selections from 1 up to below the start of the range are reset to 0.
     *
     * @return A `ClosedFloatingPointRange<Float>` representing the minimum and maximum ages that
     * can be selected as the cover-till age.
     */
    fun calculateCoverTillAge(): ClosedFloatingPointRange<Float> {
        var pairState = 23f..99f

        if (customerDOB.value.isNullOrBlank().not()) {
            // An unparsable date or unknown age returns the default 23..99 straight away, so the
            // cover-till raise and pay-till reset below are skipped on this path.
            val birthDate = customerDOB.value parseDate "dd-MMM-yyyy" ?: return pairState
            val age = getAgeInYears(birthDate) ?: return pairState

            when {
                // Below 94 the range starts five years past the current age (age 40 gives 45..99).
                // From 94 up to 98 it starts at the current age (96 gives 96..99). At 99 or more,
                // 23..99 is kept.
                age.toFloat() < 94f -> {
                    pairState = (age + 5).toFloat()..99f
                }

                age.toFloat() < 99f -> {
                    pairState = age.toFloat()..99f
                }
            }
        }
        // This mutates state, so validateFull and the default argument of updateCoverTill both
        // raise a too-low cover-till as a side effect.
        if (coverTillFloat.floatValue < pairState.start) {
            coverTillFloat.floatValue = pairState.start
        }

        val coverTillIntValue = pairState.start.toInt()

        // Only positive pay-till ages below the range start are cleared to 0. The negative codes
        // (-1, -2, -10, -15) survive.
        if (payTillState.intValue in (1..<coverTillIntValue)) {
            payTillState.intValue = 0
        }

        return pairState
    }


    /**
     * Calculates a list of available payment options based on the specified age range
     * and the selected cover-till age.
     *
     * @param ageRange The range of ages available for payment options, defined as a closed
     * floating-point range.
     * @param coverTill The selected age until which cover is provided, passed as a string.
     *
     * @return A list of pairs, each holding the pay-till value of a selectable payment
     * option and its descriptive label.
     *
     * The method generates payment options for pay-once (single-pay, value -2) and for each
     * pay-till age from the start of the range up to the selected cover-till age.
     */
    fun calculatePayOptions(
        ageRange: ClosedFloatingPointRange<Float>,
        coverTill: String
    ): List<Pair<Int, String>> {
        // Throws NumberFormatException if the string is not numeric.
        val coverTillAge = coverTill.toFloat().toInt()

        val payOptions = mutableListOf<Pair<Int, String>>()

        payOptions.add(-2 to "Single Pay")

        // If cover till is below the range start the loop is empty and only "Single Pay" is
        // offered. For range start 45 and cover till "60", the options are ages 45..60, labelled
        // 5..20 years.
        for (i in ageRange.start.toInt()..coverTillAge) {
            val receiveAge = i
            val payForYears = i - ageRange.start + 5
            payOptions.add(
                i to "Pay for ${payForYears.toInt()} years (Age $receiveAge)"
            )
            if (i == coverTillAge) {
                break
            }
        }
        return payOptions
    }

    fun createLifeRequest(): LifeQuotation {
        val policyTerm = calculatePolicyTerm()
        val premiumPayingTerm = calculatePremiumPayingTerm(policyTerm)

        val (birthFirst, birthLast) = customerName.value.splitToPair()
        var sumAssured: Double? = null
        var premiumPaidAmount: Int? = null
        var premiumIncomeFrequency: String? = null
        when (productType.value) {
            "term" -> {
                sumAssured = this@LifeQuotationViewModel.sumAssured.intValue.toDouble()
            }

            "saving", "ulip" -> {
                premiumPaidAmount = amountToInvest
                premiumIncomeFrequency = amountReceivingFrequency
            }
        }

        return LifeQuotation(
            sumAssured = sumAssured,
            policyTerm = policyTerm,
            premiumPayingTerm = premiumPayingTerm,
            productType = productType.value,
            insuranceType = "individual",
            premiumAmount = premiumPaidAmount,
            incomeReceivingFrequency = premiumIncomeFrequency,
            premiumFrequency = premiumFrequency.value.takeIf { premiumPayingTerm != 1 }
                ?: "yearly",
            pincode = pincode.value?.pincode?.code,
            city = pincode.value?.details?.firstOrNull()?.city?.name ?: pincode.value?.city?.name,
            state = pincode.value?.details?.firstOrNull()?.state?.name ?: pincode.value?.state?.name,
            isReturnOfPremium = if (productType.value == "term") {
                returnOfPremium.value
            } else {
                // Non-term products always send return of premium as true. Only term uses the
                // user's choice.
                true
            },
            consumeTobacco = consumesTobacco.intValue == 1,
            customer = LifeCustomer(
                birthDate = customerDOB.value.convertDateFormat(
                    "dd-MMM-yyyy", "yyyy-MM-dd"
                ), gender = customerGender.value, education = qualificationList[customerQualification.value], occupation = occupationList[customerOccupation.value], firstName = birthFirst, lastName = birthLast, mobile = customerMobile.value, annualIncome = customerIncome.intValue.toString()
            )
        )
    }

    fun createOrUpdateQuotation(
        request: LifeQuotation = calculateCoverTillAge().let { createLifeRequest() }
    ): LiveData<Resource<CommonResponseV2>> {
        val errorString = validateFull()
        if (!errorString.isNullOrBlank()) {
            return liveData {
                emit(Resource.ResourceFactory.error(errorString))
            }
        }

        return repository.createOrUpdateQuotation(
            MutableLiveData(), request, quotationId
        )
    }

    fun isEditFlow() = quotationId.isNullOrBlank().not()

    /**
     * Updates the back-pressed data for the ViewModel when the user navigates back in the UI.
     *
     * This function updates several state variables in the ViewModel with the values from the provided
     * `LifeQuotation` object. It initializes or resets the quotation details to ensure proper state management
     * when the user navigates back to this ViewModel.
     *
     * @param qId The identifier of the quotation to restore.
     * @param quotation The `LifeQuotation` object whose data is restored into the state.
     */
    fun updateBackPressedData(
        qId: String, quotation: LifeQuotation?
    ) {
        quotationId = qId

        // -1 marks "not answered", and validateInputOne rejects it.
        consumesTobacco.intValue = when (quotation?.consumeTobacco) {
            true -> 1
            false -> 0
            null -> -1
        }

        // Reverse lookup from the server code to the display label. An unknown code clears the
        // selection.
        customerQualification.value =
            qualificationList.entries.find { (_, value) ->
                value == quotation?.customer?.education
            }?.key ?: ""

        customerOccupation.value =
            occupationList.entries.find { (_, value) ->
                value == quotation?.customer?.occupation
            }?.key ?: ""

        customerIncome.intValue = quotation?.customer?.annualIncome?.toIntOrNull() ?: 0

        customerName.value = quotation?.customer?.fullName() ?: ""
        customerMobile.value = quotation?.customer?.mobile ?: ""
        customerGender.value = quotation?.customer?.gender ?: ""

        premiumFrequency.value = quotation?.premiumFrequency ?: "yearly"

        // Restored as false rather than null, so a restored term quotation passes the
        // return-of-premium check.
        returnOfPremium.value = quotation?.isReturnOfPremium ?: false

        sumAssured.intValue = quotation?.sumAssured?.toInt() ?: 0

        // A missing product type restores as blank, which validateFull rejects.
        productType.value = quotation?.productType ?: ""

        amountToInvest = quotation?.premiumAmount
        amountReceivingFrequency = quotation?.incomeReceivingFrequency ?: ""

        val birthDateServerString =
            quotation?.customer?.birthDate
        // Date of birth, cover till and pay till are restored only when all three values are
        // present. Otherwise they keep their current values.
        if (birthDateServerString != null && quotation.policyTerm != null && quotation.premiumPayingTerm != null) {
            customerDOB.value = birthDateServerString.convertDateFormat(
                "yyyy-MM-dd", "dd-MMM-yyyy"
            ) ?: ""
            calculateCoverTillFloat(
                interval = quotation.policyTerm!!, dob = birthDateServerString
            )
            calculatePayTillState(
                interval = quotation.premiumPayingTerm!!,
                policyTerm = quotation.policyTerm!!,
                dob = birthDateServerString
            )
        }

        // The lookup is asynchronous and only writes on a non-null result, so pincode keeps its
        // previous value until then or on failure.
        fetchAndUpdatePincodeDetails(
            pincode = quotation?.pincode
        )
    }

    /**
     * Evaluating the default range may already raise coverTillFloat and clear pay-till through
     * calculateCoverTillAge.
     */
    fun updateCoverTill(
        input: String,
        range: ClosedFloatingPointRange<Float> = calculateCoverTillAge()
    ) {
        // Non-numeric input becomes 0. Only the upper bound is clamped here, and values below the
        // start are left for validateFull to reject.
        val coverTillFloat = input.toFloatOrNull() ?: 0f

        if (range.endInclusive < coverTillFloat) {
            this@LifeQuotationViewModel.coverTillFloat.floatValue = range.endInclusive
            return
        }
        this@LifeQuotationViewModel.coverTillFloat.floatValue = coverTillFloat
    }

    /**
     * Checks run in order and the first failing message is returned. Null means valid.
     */
    fun validateFull(): String? {
        validateInputOne()?.let {
            return it
        }

        if (productType.value.isNullOrBlank()) {
            return "Please select product type"
        }

        // A sum assured of 0 means "not selected".
        if (productType.value == "term" && sumAssured.intValue == 0) {
            return "Please select sum assured"
        }

        if (productType.value == "saving" || productType.value == "ulip") {
            val investAmount = amountToInvest
            if (investAmount == null || investAmount <= 0) {
                return "Please enter the amount you wish to invest"
            }
            if (amountReceivingFrequency.isNullOrBlank()) {
                return "Please select the frequency at which you wish to receive the amount"
            }
        }

        // Calling this can also raise coverTillFloat to the range start before the contains check.
        val coverTillRange = calculateCoverTillAge()
        if (coverTillRange.contains(coverTillFloat.floatValue).not()) {
            return "Please select cover till age between ${coverTillRange.start} and ${coverTillRange.endInclusive}"
        }

        if (premiumFrequency.value.isNullOrBlank()) {
            return "Please select premium frequency."
        }

        if (productType.value == "term" && returnOfPremium.value == null) {
            return "Please select return of premium option."
        }

        val policyTermRange =
            IntRange(coverTillRange.start.toInt(), coverTillFloat.floatValue.toInt())
        // -2 (single pay) and -1 are always valid; -10 / -15 (fixed terms) need a long enough range
        if (payTillState.intValue != -2 && payTillState.intValue != -1 && payTillState.intValue !in policyTermRange && (payTillState.intValue != -10 && payTillState.intValue != -15 || policyTermRange.last + payTillState.intValue + 5 <= policyTermRange.first)) {
            return "Please select proper pay till option."
        }

        if (pincode.value == null) {
            return "Please select pincode"
        }

        return null
    }

    fun validateInputOne(): String? {
        if (consumesTobacco.intValue == -1) {
            return "Please select if the customer consumes tobacco"
        }

        if (customerQualification.value.isNullOrBlank()) {
            return "Please select customer qualification"
        }

        if (customerOccupation.value.isNullOrBlank()) {
            return "Please select customer occupation"
        }

        if (customerGender.value.isNullOrBlank()) {
            return "Please select customer gender"
        }

        if (customerIncome.intValue == 0) {
            return "Please enter annual income for customer."
        }
        // Income must be at least 300000. 300000 itself passes.
        if (customerIncome.intValue < 300000) {
            return "Annual income should be greater than 3,00,000"
        }

        if (customerDOB.value.isNullOrBlank()) {
            return "Please select customer date of birth"
        }

        // Requires at least one space, so the name splits into two or more parts.
        if (customerName.value.isNullOrBlank() || customerName.value.split(" ").size < 2) {
            return "Please enter full name of customer"
        }

        // Exactly 10 characters are required.
        if (customerMobile.value.length != 10) {
            return "Please enter valid mobile number"
        }

        return null
    }

}
