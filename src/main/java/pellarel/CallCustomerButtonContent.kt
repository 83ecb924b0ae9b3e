package pellarel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// "Call Customer" icon slot — single Icon body.
internal object CallCustomerButtonContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The modifier is left at its default; "Call Customer" is the description.
        Icon(Icons.Filled.Phone, "Call Customer", tint = MaterialTheme.colorScheme.primary)
    }
}
