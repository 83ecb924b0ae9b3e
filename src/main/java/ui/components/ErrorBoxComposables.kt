/*
 * Keeps the retry button's label as one shared composable lambda, which ErrorBox passes to its
 * TextButton.
 */
package ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable

object ErrorBoxComposables {
    val retryButton: @Composable RowScope.() -> Unit =
        {
            Text("Retry")
        }
}
