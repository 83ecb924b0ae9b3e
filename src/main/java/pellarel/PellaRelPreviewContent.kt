package pellarel

import resource.Resource
import `in`.drarovia.quickinsure.model.nortadex.LeadDetails
import `in`.drarovia.quickinsure.model.nortadex.LeadDetailsResponse
import `in`.drarovia.quickinsure.model.nortadex.LeadStatusHistory
import runtime.Composer
import runtime.MutableState
import runtime.isTraceInProgress
import runtime.mutableStateOf
import runtime.traceEventEnd
import runtime.traceEventStart

// Preview slot: PellaRelDetailsScreen with sample lead data held in
// remembered state.
internal object PellaRelPreviewContent : Function2<Composer, Int, Unit> {
    /**
     * Builds the sample lead and drawer state on the first composition only, then hands both to
     * PellaRelDetailsScreen. The six null arguments leave that screen's own defaults in place.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // 11 is 0b1011. The body is skipped only when those bits of changed equal 2 and the
        // composer allows skipping. In every other case it runs.
        if ((changed and 11) != 2 || !composer.skipping) {
            // traceEventStart and traceEventEnd sit behind the same check, so a started trace
            // event gets ended.
            if (isTraceInProgress()) {
                traceEventStart(-1513241539, changed, -1, "in.drarovia.quickinsure.ui.screens.contacts.ComposableSingletons\$PellaRelDetailsScreenKt.lambda-1.<anonymous> (PellaRelDetailsScreen.kt:81)")
            }
            composer.T(70969532)
            var rememberedValue = composer.rememberedValue()
            // Composer.Empty marks a slot with nothing stored yet. The sample below is therefore
            // built once, and later recompositions reuse the stored state instead of rebuilding
            // the list.
            if (rememberedValue === Composer.Empty) {
                // statusId and subStatusId both come out null, because each condition requires "1"
                // != "1", which is false. The history holds 13 entries: the first one, then twelve
                // identical "scheduled" ones.
                rememberedValue = mutableStateOf(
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
                // Storing the state here is what makes the Composer.Empty check above fail on the
                // next recomposition.
                composer.updateRememberedValue(rememberedValue)
            }
            // The cast holds because this slot only ever receives the state created in the branch
            // above.
            val lead = rememberedValue as MutableState<Resource<LeadDetailsResponse>>
            composer.I()
            composer.T(71188351)
            var rememberedValue2 = composer.rememberedValue()
            if (rememberedValue2 === Composer.Empty) {
                // The drawer state starts open (true) in this preview.
                rememberedValue2 = mutableStateOf(true)
                composer.updateRememberedValue(rememberedValue2)
            }
            val isDrawerOpen = rememberedValue2 as MutableState<Boolean>
            composer.I()
            // 126 is 0b1111110, so bits 1 to 6 mark arguments 1 to 6 as defaulted, matching the
            // six nulls. 12582918 is (3 shl 1) + (3 shl 22), the three-bit slots of the first and
            // eighth arguments, lead and isDrawerOpen.
            PellaRelDetailsScreen(lead, null, null, null, null, null, null, isDrawerOpen, composer, 12582918, 126)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When skipping, the output from the previous composition stays as it was.
            composer.skipToGroupEnd()
        }
    }
}
