package pellarel

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Update Status" Text body, styled from the theme's typography and colors.
internal object UpdateStatusLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the style argument after the text is supplied. Inside the style, only the theme
        // color overrides the typography style.
        Text("Update Status", style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.primary))
    }
}
