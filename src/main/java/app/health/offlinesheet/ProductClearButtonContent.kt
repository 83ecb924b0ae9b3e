/*
 * Draws a clear icon button for the product search field only while the shared search text is
 * non-empty; tapping it resets that text to empty.
 */
package app.health.offlinesheet

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ProductClearButtonContent(private val searchText: MutableState<String>) {
    @Composable
    operator fun invoke() {
        if (searchText.value.isNotEmpty()) {
            IconButton(
                onClick = { searchText.value = "" },
                content = HealthSheetLambdas.clearProductsButton
            )
        }
    }
}
