/*
 * Fills the sheet's title slot with either a small round spinner or the fixed label "SELECT
 * PRODUCT", depending on loadingState. When given the same state that SearchAction toggles, the
 * title shows the spinner for as long as a search is running.
 */
package app.health.offlinesheet

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.dp

internal class ProductSheetTitle(
    private val loadingState: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke() {
        when {
            // Reading the state's value during composition subscribes this composable to it, so
            // each change of the flag redraws the title.
            loadingState.value -> {
                CircularProgressIndicator(
                    modifier = Modifier.size(20.dp),
                    color = MaterialTheme.colorScheme.primary,
                    strokeWidth = 3.dp,
                    trackColor = MaterialTheme.colorScheme.onSurface,
                    strokeCap = StrokeCap.Round,
                )
            }
            else -> {
                Text(text = "SELECT PRODUCT")
            }
        }
    }
}
