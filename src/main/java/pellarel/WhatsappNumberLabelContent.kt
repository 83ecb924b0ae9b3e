package pellarel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Whatsapp No." label slot — single Text body.
internal object WhatsappNumberLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument after "Whatsapp No." uses its default, so only the string is given.
        Text("Whatsapp No.")
    }
}
