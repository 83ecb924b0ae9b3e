package pellarel

import material3.TextKt
import runtime.Composer
import runtime.isTraceInProgress
import runtime.traceEventEnd
import runtime.traceEventStart

// "Registration No" label slot — single Text body.
internal object RegistrationNoLabelContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when changed and 11 equals 2 and the composer allows skipping.
        // The else branch then keeps the earlier output.
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1343752620, changed, -1, "in.drarovia.quickinsure.ui.screens.contacts.ComposableSingletons\$PellaRelDetailsScreenKt.lambda-11.<anonymous> (PellaRelDetailsScreen.kt:520)")
            }
            // 131070 is 2^17 - 2, with bits 1 to 16 set. All sixteen arguments after the text take
            // their defaults, and only the literal string is supplied.
            TextKt.b(
                "Registration No",
                null,
                0L,
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                6,
                0,
                131070
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
