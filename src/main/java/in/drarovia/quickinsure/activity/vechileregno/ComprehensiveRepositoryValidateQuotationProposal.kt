/*
 * File-private, so only its own file can use it; it keeps a quotation id and a
 * CreateQuotationRequest.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import `in`.drarovia.quickinsure.model.quotation.CreateQuotationRequest

private class ComprehensiveRepositoryValidateQuotationProposal(private val quotationId: String, private val request: CreateQuotationRequest) {

}
