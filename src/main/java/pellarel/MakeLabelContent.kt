package pellarel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Make" label slot — single Text body.
internal object MakeLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument after "Make" falls back to its default.
        Text("Make")
    }
}
