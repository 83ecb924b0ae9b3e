/*
 * Mutable request carrying a quotation id, a vendor id and a list of address data; every field
 * defaults to null.
 */
package `in`.drarovia.quickinsure.model.inspection

import `in`.drarovia.quickinsure.model.add.RegAddressData

class InspectionModeRequest(
    var quotation_id: String? = null,
    var vendor_id: String? = null,
    var list: List<RegAddressData?>? = null)
