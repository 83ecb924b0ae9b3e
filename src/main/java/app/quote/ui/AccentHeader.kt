/*
 * Draws a section heading: padded title text above a full-width 3 dp line that fades from the
 * theme's primary color to transparent. Nothing is drawn when the text is null, empty or only
 * whitespace.
 */
package app.quote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors as ColorPalette

@Composable
fun AccentHeader(text: String? = null, modifier: Modifier = Modifier) {
    // This check also smart-casts text to a non-null String for the Text call below.
    if (!text.isNullOrBlank()) {
        // IntrinsicSize.Min keeps the column only as tall as the title and line need.
        Column(modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)) {
            Text(text = text, modifier = Modifier.padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 10.dp),
                    style = MaterialTheme.typography.h6.copy(MaterialTheme.colors.onSurface))
            Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp)
                    .background(Brush.horizontalGradient(listOf(ColorPalette.primary(), Color.Transparent))))
        }
    }
}
