package pellarel

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// "Registration No" label slot — single Text body.
internal object RegistrationNoLabelContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // All arguments after the text take their defaults; only the literal string is supplied.
        Text("Registration No")
    }
}
