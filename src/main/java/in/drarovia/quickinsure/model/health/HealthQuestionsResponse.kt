/*
 * Maps each string key to its list of vendor questions.
 */
package `in`.drarovia.quickinsure.model.health

import `in`.drarovia.quickinsure.v2.models.health.VendorQuestion

data class HealthQuestionsResponse(var data : HashMap<String, ArrayList<VendorQuestion>>)
