package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import `in`.drarovia.quickinsure.model.add.AdditionalInput

/**
 * Renders the [input.name] label text for each additional input entry.
 */
private class AdditionalInputName(
    private val input: AdditionalInput,
) {
    @Composable
    operator fun invoke() {
        // A missing name renders as empty text so the row still lays out.
        Text(text = input.name ?: "")
    }
}
