/*
 * Sends inspection details for one proposal to ComprehensiveRepository, forwarding the proposal
 * id, uuid and inspection request by name.
 */
package `in`.drarovia.quickinsure.activity.vechileregno

import `in`.drarovia.quickinsure.model.inspection.InspectionRequest

data class SendInspectionDetailsCall(
    private val proposal_id: String,
    private val uuid: String,
    private val request: InspectionRequest
){
    suspend operator fun invoke() = ComprehensiveRepository.sendInspectionDetailsApiCall(
        proposal_id = proposal_id,
        uuid = uuid,
        request = request
    )
}
