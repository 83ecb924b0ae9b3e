/*
 * Draws a rounded grey placeholder whose opacity pulses without end.
 */
package components

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A grey placeholder block that pulses while its content loads; the caller's modifier gives its
 * size.
 */
@Composable
fun ShimmerBox(modifier: Modifier = Modifier) {
    val transition = rememberInfiniteTransition(label = "shimmer")
    // The alpha runs from 0.3 to 0.9 in 800 ms and back, so one pulse takes 1.6 s. The remembered
    // transition keeps it going across recompositions.
    val alpha by transition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.9f,
        animationSpec = infiniteRepeatable(tween(800), RepeatMode.Reverse),
        label = "shimmerAlpha"
    )
    // The caller's modifier comes first, so its size applies. The clip comes before the background
    // so the fill gets the 4 dp corners.
    Box(modifier.clip(RoundedCornerShape(4.dp)).background(Color.LightGray.copy(alpha = alpha)))
}
