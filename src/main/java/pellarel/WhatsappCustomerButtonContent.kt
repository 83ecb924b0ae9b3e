package pellarel

import material3.IconKt
import material3.MaterialTheme
import res.PainterResources_androidKt
import runtime.Composer
import runtime.isTraceInProgress
import runtime.traceEventEnd
import runtime.traceEventStart

// "Whatsapp Customer" icon slot — drawable painter, single Icon body.
internal object WhatsappCustomerButtonContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-831303741, changed, -1, "in.drarovia.quickinsure.ui.screens.contacts.ComposableSingletons\$PellaRelDetailsScreenKt.lambda-6.<anonymous> (PellaRelDetailsScreen.kt:441)")
            }
            // The painter is looked up by resource id on every run of the body. 4 defaults the
            // third argument, and 56 is 48 + 8, which adds a bit in the first argument's slot.
            IconKt.a(PainterResources_androidKt.painterResource(2131231441, composer, 6), "Whatsapp Customer", null, MaterialTheme.getColorScheme(composer, MaterialTheme.`$stable`).K(), composer, 56, 4)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
