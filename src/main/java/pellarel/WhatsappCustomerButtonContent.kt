package pellarel

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

// "Whatsapp Customer" icon slot — drawable painter, single Icon body.
internal object WhatsappCustomerButtonContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The painter is looked up by resource id on every run of the body; the modifier takes its
        // default.
        Icon(painterResource(2131231441), "Whatsapp Customer", tint = MaterialTheme.colorScheme.primary)
    }
}
