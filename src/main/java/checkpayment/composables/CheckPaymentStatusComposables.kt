/*
 * Defines reusable composable lambdas for a payment status screen. The first shows a "Please wait"
 * message with an info icon. The second wraps that same message in an elevated card so it can be
 * used inside an animated visibility block. The third builds remembered sample state and passes it
 * to CheckPaymentStatus along with four empty callbacks, so any actions raised there do nothing.
 * Because the card reuses paymentInfoContent, editing the message changes both. The remembered
 * state survives recomposition but is rebuilt if the lambda leaves the composition.
 */
package checkpayment.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.add.TransactionEntity

public object CheckPaymentStatusComposables {
    /**
     * Typed as a ColumnScope extension so it can be passed directly as a Card's content slot,
     * which is how animatedInfoContent uses it.
     */
    public val paymentInfoContent: @Composable ColumnScope.() -> Unit = {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Info,
                    contentDescription = "Info"
                )
                // Small gap so the icon does not touch the title text.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    "Please wait",
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.titleMedium,
                )
            }

            // Separates the title row from the explanation text below it.
            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = "Transaction status is usually updated within 5 minutes of payment.\n" +
                        "The check payment status option will be available after 5 minutes.",
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
    /**
     * The AnimatedVisibilityScope receiver lets this lambda serve as AnimatedVisibility content,
     * but the body never uses the scope.
     */
    public val animatedInfoContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Card(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            elevation = CardDefaults.cardElevation(defaultElevation = 5.dp),
            content = paymentInfoContent
        )
    }
    public val transactionListContent: @Composable () -> Unit = {
        val allTransactions = remember {
            // Fixed sample entries. The first and third share the same first argument, as do the
            // second and fourth, so code reading this list must not treat that value as unique.
            mutableStateListOf(
                TransactionEntity("HDFGDKFNVHDFH",
                    "02-Oct-2024 3:45 PM", "failed"),
                TransactionEntity("HGJHDFGUIDJKS", "01-Oct-2024 10:10 PM",
                    "pending"),
                TransactionEntity("HDFGDKFNVHDFH", "01-Oct-2024 12:34 PM",
                    "failed"),
                TransactionEntity("HGJHDFGUIDJKS", "01-Oct-2024 10:10 PM",
                    "failed")
            )
        }
        val selectedPaymentDetails = remember {
            // Starts with no loading error.
            mutableStateOf<String?>(null)
        }
        val selectedTabIndex = remember {
            // Index 0 selects the first tab when the screen first appears.
            mutableIntStateOf(0)
        }
        val loading = remember {
            // Starts as true, so the screen opens in its loading state.
            mutableStateOf(true)
        }
        val errorMessageResId = remember {
            // Starts as an empty list.
            mutableStateListOf<AssetAttributes>()
        }
        CheckPaymentStatus(
            allTransactions,
            selectedPaymentDetails,
            selectedTabIndex,
            loading,
            errorMessageResId,
            {},
            {},
            {},
            {}
        )
    }
}
