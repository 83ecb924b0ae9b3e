package pellarel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Policy Expiry" label slot — single Text body.
internal object PolicyExpiryLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Every argument after "Policy Expiry" uses its default, so only the string is given.
        Text("Policy Expiry")
    }
}
