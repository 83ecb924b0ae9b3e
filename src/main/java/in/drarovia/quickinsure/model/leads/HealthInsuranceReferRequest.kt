/*
 * Mutable request for a health insurance referral; every field, including age and pincode, is a
 * String that defaults to empty.
 */
package `in`.drarovia.quickinsure.model.leads

data class HealthInsuranceReferRequest(var pincode: String = "",
                                       var age: String = "",
                                       var gender: String = "",
                                       var name: String = "",
                                       var mobile: String = "",
                                       var lead_reference_from: String = "")
