/*
 * Wraps a single VendorPojo as quotation, with a default so the class can be built without
 * arguments.
 */
package `in`.drarovia.quickinsure.model

data class UpdateVendorDetail(
    var quotation: VendorPojo = VendorPojo(VendorDetails(""))
)
