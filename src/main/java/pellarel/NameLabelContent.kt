package pellarel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Name" label slot — single Text body.
internal object NameLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument after "Name" falls back to its default.
        Text("Name")
    }
}
