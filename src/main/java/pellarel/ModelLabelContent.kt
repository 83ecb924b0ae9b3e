package pellarel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Model" label slot — single Text body.
internal object ModelLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument after "Model" falls back to its default.
        Text("Model")
    }
}
