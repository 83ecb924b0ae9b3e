package pellarel

import D0.b_2
import icons.Icons
import material3.IconKt
import material3.MaterialTheme
import runtime.Composer
import runtime.isTraceInProgress
import runtime.traceEventEnd
import runtime.traceEventStart

// "Edit Vehicle Details" icon slot — single Icon body.
internal object EditVehicleButtonContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The body runs unless changed and 11 equals 2 and the composer allows skipping.
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-1837229076, changed, -1, "in.drarovia.quickinsure.ui.screens.contacts.ComposableSingletons\$PellaRelDetailsScreenKt.lambda-10.<anonymous> (PellaRelDetailsScreen.kt:502)")
            }
            // 4 sets only bit 2, so the null third argument takes its default. 48 is 3 shl 4, the
            // slot for the literal "Edit Vehicle Details" description.
            IconKt.b(
                b_2.a(Icons.b_2),
                "Edit Vehicle Details",
                null,
                MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).K(),
                composer,
                48,
                4
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
