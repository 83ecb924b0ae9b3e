/*
 * Eligibility request fields for Gson; numberOfInsured is written under the key number_of_insured.
 */
package `in`.drarovia.quickinsure.model.cattle

import com.google.gson.annotations.SerializedName

data class CattleEligibilityRequest(val experienced : Boolean, @field:SerializedName("number_of_insured") val numberOfInsured : String?, val states : List<String>?)
