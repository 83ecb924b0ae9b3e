package pellarel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Pincode" label slot — single Text body.
internal object PincodeLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument after "Pincode" falls back to its default.
        Text("Pincode")
    }
}
