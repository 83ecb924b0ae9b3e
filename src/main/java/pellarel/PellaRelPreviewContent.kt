package pellarel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import resource.Resource
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.nortadex.LeadDetailsResponse
import `in`.drarovia.quickinsure.model.nortadex.LeadStatusHistory

// Preview slot: PellaRelDetailsScreen with sample lead data held in
// remembered state.
internal object PellaRelPreviewContent : @Composable () -> Unit {
    /**
     * Builds the sample lead and drawer state on the first composition only, then hands both to
     * PellaRelDetailsScreen. The six callbacks left out keep that screen's own defaults.
     */
    @Composable
    override fun invoke() {
        // remember builds the sample once, and later recompositions reuse the stored state
        // instead of rebuilding the list.
        val lead = remember {
                // statusId and subStatusId both come out null, because each condition requires "1"
                // != "1", which is false. The history holds 13 entries: the first one, then twelve
                // identical "scheduled" ones.
                mutableStateOf(
                    Resource.of(
                        LeadDetailsResponse(
                            leadDetails = LeadDetails(
                                id = "1",
                                customerName = "Mr. John Doe",
                                pincode = "411001",
                                whatsAppNumber = "9000000000",
                                make = "Maruti",
                                model = "Swift",
                                vehicleVariant = "VXI",
                                policyExpiry = "2024-04-05T17:33:30.706+05:30",
                                createdAt = "2024-02-01T17:33:30.706+05:30",
                                nextFollowup = "2024-04-01T17:33:30.706+05:30",
                                vehicleRegistrationNumber = "MH 12 AB 1234",
                                status = "fresh",
                                statusId = if ("1" != "1" && "1" != "2") "c1d589b1-8eaf-4669-9b80-eac9093bc37a" else null,
                                subStatusId = if ("1" != "1") "57d83357-8578-44e5-926a-cc0634199d4c" else null,
                                statusHistory = arrayListOf(
                                    LeadStatusHistory(
                                        createdAt = "2024-02-01T17:33:30.706+05:30",
                                        note = "Customer will come back tomorrow",
                                        status = "out of station",
                                        subStatus = "busy"
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    ),
                                    LeadStatusHistory(
                                        createdAt = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        subStatus = null
                                    )
                                )
                            )
                        )
                    )
                )
        }
        // The drawer state starts open (true) in this preview.
        val isDrawerOpen = remember { mutableStateOf(true) }
        PellaRelDetailsScreen(lead, isCreateButtonVisible = isDrawerOpen)
    }
}
