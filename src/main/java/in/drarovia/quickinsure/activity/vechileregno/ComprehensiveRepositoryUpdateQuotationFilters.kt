/*
 * A file-private class that holds an id and a FiltersRequest as constructor values.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import `in`.drarovia.quickinsure.model.quotation.FiltersRequest

private class ComprehensiveRepositoryUpdateQuotationFilters(private val id: String, private val request: FiltersRequest) {

}
