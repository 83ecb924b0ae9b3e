/*
 * Shows a modal progress dialog with a spinner and a message for as long as the caller passes show
 * as true.
 */
package app.quote.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun loadingDialog(
    show: Boolean,
    message: String = "Loading..."
) {
    // When show is false nothing is composed, so the dialog disappears on the first recomposition
    // after the caller's state flips.
    if (show) {
        // The dismiss callback does nothing and both dismiss flags are off. Back presses and
        // outside taps cannot close the dialog; only the show flag can.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = true,
            )
        ) {
            Surface(
                modifier = Modifier
                    .fillMaxWidth(),
                shape = MaterialTheme.shapes.extraLarge,
                color = MaterialTheme.colorScheme.surface
            ) {
                Row(
                    modifier = Modifier
                        .padding(24.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator()
                    // weight(1f) gives the text whatever width the spinner leaves, so long
                    // messages wrap inside the surface instead of overflowing it.
                    Text(
                        text = message,
                        modifier = Modifier
                            .weight(1f)
                            .padding(16.dp),
                        style = MaterialTheme.typography.titleSmall
                    )
                }
            }
        }
    }
}
