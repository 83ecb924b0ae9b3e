/*
 * Wraps the screen content in a flat outlined card that fills the scaffold's area inside its
 * padding. It also observes the view model's reward flag, so the card content recomposes when that
 * flag changes.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class ShowHealthQuotationOnlineActivityInitializeWidgetsContentLambda(
    private val activity: ShowHealthQuotationOnlineActivity,
    private val isBasicProduct: Boolean) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The state starts at false and keeps that value until the LiveData delivers one.
        val isRewardShown = activity.healthViewModel.isRewardShown.observeAsState(false)
        val focusable = Modifier.fillMaxSize().padding(paddingValues)
        // When the activity is embedded, only the top-end corner is rounded, by 16dp; otherwise
        // every corner is square.
        val columnContentPadding = if (activity.isActivityEmbedded.value)
            RoundedCornerShape(0.dp, 16.dp, 0.dp, 0.dp)
        else RoundedCornerShape(0.dp)
        // All six elevation states are zero, so the card stays flat when pressed, focused,
        // hovered, dragged or disabled.
        val elevation = CardDefaults.cardElevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp, 0.dp)
        val border = CardDefaults.outlinedCardBorder(false)
        Card(
            modifier = focusable,
            shape = columnContentPadding,
            colors = CardDefaults.outlinedCardColors(),
            elevation = elevation,
            border = border,
            content = { ShowHealthQuotationOnlineActivityInitializeWidgetsCardLambda(activity, isBasicProduct, isRewardShown)(this) }
        )
    }
}
