package widgets

import androidx.compose.foundation.clickable
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A text in the given style that reacts to a tap.
 */
@Composable
fun clickableText(
    textString: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    fontStyle: TextStyle = LocalTextStyle.current
) {
    Text(text = textString, modifier = modifier.clickable(onClick = onClick), style = fontStyle)
}
