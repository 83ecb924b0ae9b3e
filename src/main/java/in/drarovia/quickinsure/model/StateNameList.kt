package `in`.drarovia.quickinsure.model

/**
 * The names of the states that sign-up offers when the pincode gives none (the bundled asset
 * state_json_file.txt).
 */
data class StateNameList(
    val stateList: ArrayList<String>
)
