package pellarel

import D0.d_2
import icons.Icons
import material3.IconKt
import material3.MaterialTheme
import runtime.Composer
import runtime.isTraceInProgress
import runtime.traceEventEnd
import runtime.traceEventStart

// "Call Customer" icon slot — single Icon body.
internal object CallCustomerButtonContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2099475878, changed, -1, "in.drarovia.quickinsure.ui.screens.contacts.ComposableSingletons\$PellaRelDetailsScreenKt.lambda-5.<anonymous> (PellaRelDetailsScreen.kt:406)")
            }
            // 4 sets only bit 2, leaving the third argument at its default. 48 is 3 shl 4, the
            // slot for the literal "Call Customer" description.
            IconKt.b(d_2.a(Icons.b_2), "Call Customer", null, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).K(), composer, 48, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
