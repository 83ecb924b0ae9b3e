package `in`.drarovia.quickinsure.model.cattle

import fa.c_2

/**
 * numberOfInsured is held as a String, not a number; states may be null.
 */
data class CattleEligibilityRequest(val experienced : Boolean, @field:c_2("number_of_insured") val numberOfInsured : String?, val states : List<String>?)
