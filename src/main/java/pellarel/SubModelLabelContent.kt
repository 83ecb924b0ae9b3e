package pellarel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Sub Model" label slot — single Text body.
internal object SubModelLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument after "Sub Model" uses its default, so only the string is given.
        Text("Sub Model")
    }
}
