/*
 * Draws a 36 dp tall bar in the theme's chip color with small rounded corners, then passes that
 * modifier and the same shape to shimmer.
 */
package app.quote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.shimmer.shimmer
import app.theme.ThemeColors as ColorPalette

@Composable
fun LoadingChips(modifier: Modifier = Modifier) {
    val chipColor: Color = ColorPalette.chip()

    // A Spacer has no content, so it is zero wide unless the caller's modifier sets a width.
    Spacer(modifier = shimmer(modifier
        .height(36.dp)
        .background(color = chipColor, shape = MaterialTheme.shapes.small),
        shape = MaterialTheme.shapes.small))
}
