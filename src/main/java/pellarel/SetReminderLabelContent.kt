package pellarel

import material3.MaterialTheme
import material3.TextKt
import runtime.Composer
import runtime.isTraceInProgress
import runtime.traceEventEnd
import runtime.traceEventStart
import text.TextStyle

// "Set Reminder" Text body.
internal object SetReminderLabelContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(978142685, changed, -1, "in.drarovia.quickinsure.ui.screens.contacts.ComposableSingletons\$PellaRelDetailsScreenKt.lambda-4.<anonymous> (PellaRelDetailsScreen.kt:347)")
            }
            val theme = MaterialTheme
            val stability = MaterialTheme.`$stable`
            // 65534 is 2^16 - 2, so only the style argument after the text is supplied. Inside the
            // style, 16777214 is 2^24 - 2, keeping just the color override over the typography
            // style.
            TextKt.b("Set Reminder", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.c(theme.getTypography(composer, stability).o(), theme.getColorScheme(composer, stability).K(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), composer, 6, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
