package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import `in`.drarovia.quickinsure.R

/**
 * The app's Material 3 theme for Compose screens, in the colours of the view-based screens.
 */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(
            primary = colorResource(R.color.colorPrimary),
            secondary = colorResource(R.color.colorAccent),
            error = colorResource(R.color.colorError)
        ),
        content = content
    )
}
