/*
 * Holds the eligibility status, terms and calculator constants; every field may be null.
 */
package `in`.drarovia.quickinsure.model.cattle

import java.util.ArrayList

data class CattleEligibilityData(val status : String?, val terms :  ArrayList<String>?, val constants : CattleQuickCalculatorData?)
