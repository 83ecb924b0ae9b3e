/*
 * Builds the shimmer as a composed modifier, so each element that uses it remembers its own
 * infinite transition and pulses on its own.
 */
package app.shimmer

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// The loading placeholders' shimmer: a grey layer over the element that pulses from faint to
// strong and back, each way taking durationMillis.

fun Modifier.shimmer(durationMillis: Int): Modifier = shimmer(this, RectangleShape, durationMillis)

fun shimmer(modifier: Modifier, shape: Shape, durationMillis: Int = 1000): Modifier = modifier.composed {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // With durationMillis 1000, alpha climbs from 0.3 to 0.9 in one second and falls back in the
    // next, a two-second cycle.
    val alpha by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(durationMillis), RepeatMode.Reverse),
        label = "shimmerAlpha"
    )
    // Clipping comes first, so the grey layer and the element's content after it stay inside the
    // shape.
    clip(shape).background(Color.LightGray.copy(alpha = alpha), shape)
}
