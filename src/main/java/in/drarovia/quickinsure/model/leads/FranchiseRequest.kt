/*
 * Mutable request for a franchise lead: name, mobile, location and referral source default to
 * empty strings, and the lead type and resume asset are optional.
 */
package `in`.drarovia.quickinsure.model.leads

import `in`.drarovia.quickinsure.model.add.AssetAttributes

data class FranchiseRequest(var name: String = "",
                            var mobile: String = "",
                            var location: String = "",
                            var lead_reference_from: String = "",
                            var lead_type: String? = null,
                            var resume: AssetAttributes? = null
        )
