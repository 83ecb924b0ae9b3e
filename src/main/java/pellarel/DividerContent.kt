package pellarel

import androidx.compose.foundation.layout.SizeKt
import graphics.Color
import material3.SurfaceKt
import runtime.Composer
import runtime.isTraceInProgress
import runtime.traceEventEnd
import runtime.traceEventStart
import app.modifier.Modifier

// Full-width Surface hosting the preview content.
internal object DividerContent : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 11) != 2 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(1580251704, changed, -1, "in.drarovia.quickinsure.ui.screens.contacts.ComposableSingletons\$PellaRelDetailsScreenKt.lambda-2.<anonymous> (PellaRelDetailsScreen.kt:77)")
            }
            // 122 is 0b1111010, so arguments 0, 2 and 7 are supplied and bits 1, 3, 4, 5 and 6
            // leave the others at their defaults. Argument 7 is the cached preview wrapper.
            SurfaceKt.a(SizeKt.f(Modifier, 0.0f, 1, null), null, Color.Companion.i(), 0L, 0.0f, 0.0f, null, PellaRelComposables.pellaRelPreview, composer, 12583302, 122)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
