package pellarel

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Set Reminder" Text body.
internal object SetReminderLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Only the style argument after the text is supplied. Inside the style, just the color
        // overrides the typography style.
        Text("Set Reminder", style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.primary))
    }
}
