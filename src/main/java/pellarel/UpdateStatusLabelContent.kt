package pellarel

import material3.MaterialTheme
import material3.TextKt
import runtime.Composer
import runtime.isTraceInProgress
import runtime.traceEventEnd
import runtime.traceEventStart
import text.TextStyle

// "Update Status" Text body, styled from the theme's typography and colors.
internal object UpdateStatusLabelContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(-2048435532, changed, -1, "in.drarovia.quickinsure.ui.screens.contacts.ComposableSingletons\$PellaRelDetailsScreenKt.lambda-3.<anonymous> (PellaRelDetailsScreen.kt:337)")
            }
            val theme = MaterialTheme
            val stability = MaterialTheme.`$stable`
            // 65534 is 2^16 - 2, which defaults bits 1 to 15 and supplies the style argument.
            // Inside the style, 16777214 is 2^24 - 2, so only the theme color overrides the
            // typography style.
            TextKt.b("Update Status", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, TextStyle.c(theme.getTypography(composer, stability).o(), theme.getColorScheme(composer, stability).K(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), composer, 6, 0, 65534)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
