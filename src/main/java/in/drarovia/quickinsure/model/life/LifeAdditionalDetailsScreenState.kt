/*
 * Holds form fields as Compose snapshot state, so any composable that reads a property recomposes
 * when that property is set. Each public property reads and writes its own private mutableStateOf
 * holder. The relations list is observable state kept apart from the single chosen
 * nomineeRelation.
 */
package `in`.drarovia.quickinsure.model.life

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import `in`.drarovia.quickinsure.model.pa.Relation

class LifeAdditionalDetailsScreenState {
    /**
     * Text fields start as empty strings rather than null, so an untouched field reads as "".
     */
    private val organisationNameState = mutableStateOf("")
    private val designationState = mutableStateOf("")
    private val officeAddressState = mutableStateOf("")
    private val typeOfIndustryState = mutableStateOf("")
    private val motherNameState = mutableStateOf("")
    private val daddyNameState = mutableStateOf("")
    /**
     * Marital status and nominee relation start as null, meaning nothing has been picked yet,
     * unlike the text fields.
     */
    private val maritalStatusState = mutableStateOf<String?>(null)
    private val placeOfBirthState = mutableStateOf("")
    private val nomineeNameState = mutableStateOf("")
    private val nomineeRelationState = mutableStateOf<Relation?>(null)
    private val nomineeDobState = mutableStateOf("")
    private val heightState = mutableStateOf("")
    private val weightState = mutableStateOf("")
    private val isSmokingTobaccoState = mutableStateOf(false)
    /**
     * This list is exposed directly, so callers change it in place, and readers recompose on any
     * addition or removal.
     */
    val relations = mutableStateListOf<Relation>()

    /**
     * Each property below only forwards to its state holder. Under the default structural equality
     * policy, setting an equal value does not notify readers.
     */
    var organisationName: String
        get() = organisationNameState.value
        set(value) {
            organisationNameState.value = value
        }

    var designation: String
        get() = designationState.value
        set(value) {
            designationState.value = value
        }

    var officeAddress: String
        get() = officeAddressState.value
        set(value) {
            officeAddressState.value = value
        }

    var typeOfIndustry: String
        get() = typeOfIndustryState.value
        set(value) {
            typeOfIndustryState.value = value
        }

    var motherName: String
        get() = motherNameState.value
        set(value) {
            motherNameState.value = value
        }

    var daddyName: String
        get() = daddyNameState.value
        set(value) {
            daddyNameState.value = value
        }

    var maritalStatus: String?
        get() = maritalStatusState.value
        set(value) {
            maritalStatusState.value = value
        }

    var placeOfBirth: String
        get() = placeOfBirthState.value
        set(value) {
            placeOfBirthState.value = value
        }

    var nomineeName: String
        get() = nomineeNameState.value
        set(value) {
            nomineeNameState.value = value
        }

    var nomineeRelation: Relation?
        get() = nomineeRelationState.value
        set(value) {
            nomineeRelationState.value = value
        }

    var nomineeDob: String
        get() = nomineeDobState.value
        set(value) {
            nomineeDobState.value = value
        }

    /**
     * Height and weight stay raw strings: nothing here parses them or checks a range, so input
     * such as "abc" is stored as typed.
     */
    var height: String
        get() = heightState.value
        set(value) {
            heightState.value = value
        }

    var weight: String
        get() = weightState.value
        set(value) {
            weightState.value = value
        }

    var isSmokingTobacco: Boolean
        get() = isSmokingTobaccoState.value
        set(value) {
            isSmokingTobaccoState.value = value
        }
}
