/*
 * A file-private class that holds an id and an UpdateVendorDetail.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import `in`.drarovia.quickinsure.model.UpdateVendorDetail

private class ComprehensiveRepositoryUpdateSelectedQuote(private val id: String, private val vendorDetail: UpdateVendorDetail) {

}
