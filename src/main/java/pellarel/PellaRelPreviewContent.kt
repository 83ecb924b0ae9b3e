/*
 * Gives PellaRelDetailsScreen fixed sample data to render as a preview. On its first composition,
 * the body builds two values, each wrapped in MutableState and kept by remember: one successful
 * Resource holding a LeadDetailsResponse for a single sample lead, and one Boolean flag set to
 * true. It then passes both holders to PellaRelDetailsScreen. The body is reached through
 * PellaRelComposables.pellaRelPreview, the cached lambda that DividerContent places inside a
 * full-size white Surface, so composing DividerContent is what draws this sample screen. Changing
 * a sample field here changes only what the preview shows, because nothing else in these files
 * reads this lead.
 */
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
                // The history holds 13 entries: the first one, then twelve identical "scheduled"
                // ones.
                mutableStateOf(
                    Resource.success(
                        LeadDetailsResponse(
                            data = LeadDetails(
                                id = "1",
                                name = "Mr. John Doe",
                                pincode = "411001",
                                whatsappMobile = "9000000000",
                                make = "Maruti",
                                model = "Swift",
                                subModel = "VXI",
                                policyExpiry = "2024-04-05T17:33:30.706+05:30",
                                createdAt = "2024-02-01T17:33:30.706+05:30",
                                scheduledAt = "2024-04-01T17:33:30.706+05:30",
                                registrationNo = "MH 12 AB 1234",
                                state = "fresh",
                                statusHistory = arrayListOf(
                                    LeadStatusHistory(
                                        time = "2024-02-01T17:33:30.706+05:30",
                                        note = "Customer will come back tomorrow",
                                        status = "out of station",
                                        remark = "busy"
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    ),
                                    LeadStatusHistory(
                                        time = "2024-02-02T17:33:30.706+05:30",
                                        note = "Customer will be home by this time 2nd Feb 2024 10:00 PM\nNote: Wants Zero-Dep insurance",
                                        status = "scheduled",
                                        remark = null
                                    )
                                )
                            )
                        )
                    )
                )
        }
        // The flag starts as true on the first composition. remember returns the same MutableState
        // on every later recomposition, so the flag keeps whatever value was last written to it
        // rather than resetting to true. It lives only as long as this composable stays in the
        // composition; leaving and re-entering restarts it at true.
        val isDrawerOpen = remember { mutableStateOf(true) }
        // Both arguments are the MutableState holders themselves, not their current values. The
        // screen therefore receives objects it can both read and assign, and any assignment to
        // their value makes every reader of that state recompose. The local named isDrawerOpen
        // goes in under the parameter isCreateButtonVisible, so renaming either side needs the
        // call updated to match.
        PellaRelDetailsScreen(lead, isCreateButtonVisible = isDrawerOpen)
    }
}
