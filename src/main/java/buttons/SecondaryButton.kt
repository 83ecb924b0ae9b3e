package buttons

import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable

/**
 * The outlined button of the less prominent action on a screen, e.g. "Close" after a failure.
 */
@Composable
fun SecondaryButton(text: @Composable () -> Unit, onClick: () -> Unit) {
    OutlinedButton(onClick = onClick) {
        text()
    }
}
