/*
 * Shows a full-width indeterminate linear progress bar while the view model's loadingQuotes flag
 * is true, and nothing otherwise.
 */
package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel

/**
 * Renders a linear progress bar when quotes are loading.
 */
private class LoadingIndicator(
    private val viewModel: PeldeVikViewModel,
) {
    @Composable
    operator fun invoke() {
        // Reading the value through the delegate subscribes this composable, so it recomposes and
        // shows or hides the bar whenever loadingQuotes changes.
        val loadingQuotes by viewModel.loadingQuotes
        if (loadingQuotes) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
    }
}
