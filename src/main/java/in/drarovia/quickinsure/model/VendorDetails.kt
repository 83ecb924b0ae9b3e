/*
 * Holds a vendor quote identifier, empty by default.
 */
package `in`.drarovia.quickinsure.model

data class VendorDetails (var vendor_quote_id: String = "")
