/*
 * Gathers the applicant's personal, official and nominee details and merges them into a
 * `LifeInsurance` record. `updateData` seeds the smoking flag and the nominee relation choices for
 * a new quotation. The two validate methods each return the first error message or null, checking
 * fields in a fixed order. `updateAdditionalDetails` then builds a new record from the form state
 * without changing the stored `insurance`.
 */
package `in`.drarovia.quickinsure.v2.viewmodels.life

import `in`.drarovia.quickinsure.base.ReportViewModel
import `in`.drarovia.quickinsure.model.life.LifeAdditionalDetailsScreenState
import `in`.drarovia.quickinsure.model.life.LifeInsurance
import `in`.drarovia.quickinsure.model.life.LifeMember
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import app.util3.convertDateFormat

internal class LifeAdditionalDetailsViewModel : ReportViewModel() {
    val state = LifeAdditionalDetailsScreenState()
    var quotationId: String? = null
    var quote: LifeQuotationPlanResponse? = null
    var quotationRequest: LifeQuotation? = null
    var insurance: LifeInsurance? = null

    fun updateData(
        quotationId: String?,
        quotationRequest: LifeQuotation?,
        quote: LifeQuotationPlanResponse?,
        insurance: LifeInsurance?,
    ) {
        // The same id returns early so that typed form values survive. A new id resets only the
        // smoking flag and the relation list; the other form fields keep their values.
        if (quotationId == this.quotationId) return
        this.quotationId = quotationId
        this.quotationRequest = quotationRequest
        this.quote = quote
        this.insurance = insurance

        // Only an explicit true counts; null or false means not smoking.
        state.isSmokingTobacco = quotationRequest?.consumeTobacco == true

        state.relations.clear()
        // A missing quote or missing relation list leaves the choices empty.
        state.relations.addAll(quote?.nomineeRelations.orEmpty())
    }

    fun updateAdditionalDetails(): LifeInsurance {
        // Converts the picker's dd-MMM-yyyy text into the yyyy-MM-dd form, and the result is
        // reused on both the member and the record.
        val nomineeDob = convertDateFormat(state.nomineeDob, "dd-MMM-yyyy", "yyyy-MM-dd")
        // Copying the existing first member keeps the fields not set here. Any further members are
        // dropped, because `members` becomes a one-element list.
        val memberModel =
            insurance?.members?.firstOrNull() ?: LifeMember()

        val memberData =
            memberModel.copy(
                height = state.height,
                designation = state.designation,
                married = state.maritalStatus == "Married",
                daddyName = state.daddyName,
                typeOfIndustry = state.typeOfIndustry,
                birthPlace = state.placeOfBirth,
                organisationName = state.organisationName,
                nomineeName = state.nomineeName,
                nomineeDob = nomineeDob,
                motherName = state.motherName,
                officeAddress = state.officeAddress,
                weight = state.weight,
                nomineeRelation = state.nomineeRelation?.name,
            )

        val data =
            insurance ?: LifeInsurance()

        // The nominee fields are written on the record as well as on the member.
        return data.copy(
            members = arrayListOf(memberData),
            nomineeName = state.nomineeName,
            nomineeDob = nomineeDob,
            nomineeRelation = state.nomineeRelation?.name,
        )
    }

    /**
     * Returns the stored record unchanged, or a default record when none is set.
     */
    fun updateQuestionDetails(): LifeInsurance {
        val memberData = insurance

        return memberData ?: LifeInsurance()
    }

    fun validatePersonalDetails(): String? {
        // The pattern needs two or more words of ASCII letters, each separated by one whitespace
        // character. A single word fails, as does any text with digits, hyphens, accents or double
        // spaces.
        val nameRegex = Regex("^[a-zA-Z]+(?:\\s[a-zA-Z]+)+$")

        if (!nameRegex.matches(state.motherName)) return "Please enter full mother's name"
        if (state.maritalStatus.isNullOrBlank()) return "Please select marital status"

        if (!nameRegex.matches(state.daddyName)) return "Please enter full father's or husband's name"

        if (state.placeOfBirth.isBlank()) return "Please enter place of birth"

        // Height and weight only need to parse as a number, such as "5.8"; the parsed value is
        // discarded, and blank or non-numeric text fails.
        state.height.toDoubleOrNull() ?: return "Please enter height"
        state.weight.toDoubleOrNull() ?: return "Please enter weight"

        if (!nameRegex.matches(state.nomineeName)) return "Please enter full nominee name"

        if (state.nomineeDob.isBlank()) return "Please select nominee date of birth"

        if (state.nomineeRelation == null) return "Please select nominee relation"

        return null
    }

    fun validateOfficialDetails(): String? {
        // These checks only reject blank text; the content is not otherwise checked.
        if (state.organisationName.isBlank())
            return "Please enter organisation name"

        if (state.designation.isBlank()) return "Please enter designation"

        if (state.officeAddress.isBlank()) return "Please enter office address"

        if (state.typeOfIndustry.isBlank()) return "Please enter type of industry"

        return null
    }
}
