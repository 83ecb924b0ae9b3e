/*
 * Draws one string through Material 3 Text, using the surrounding text style when the caller
 * passes none.
 */
package app.quote.ui

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A text in the given style.
 */
@Composable
fun StyledText(text: String, modifier: Modifier = Modifier, style: TextStyle = LocalTextStyle.current) {
    // Other Text settings, such as maxLines, keep their Material 3 defaults.
    Text(text = text, modifier = modifier, style = style)
}
