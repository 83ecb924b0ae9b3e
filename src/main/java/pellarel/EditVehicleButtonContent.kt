package pellarel

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable

// "Edit Vehicle Details" icon slot — single Icon body.
internal object EditVehicleButtonContent : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The modifier takes its default; "Edit Vehicle Details" is the description.
        Icon(
            Icons.Filled.Edit,
            "Edit Vehicle Details",
            tint = MaterialTheme.colorScheme.primary
        )
    }
}
