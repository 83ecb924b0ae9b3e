/*
 * Wraps a VendorDetails, so the quote id sits one level down.
 */
package `in`.drarovia.quickinsure.model

data class VendorPojo(var vendor_details: VendorDetails = VendorDetails())
