/*
 * Draws the body of the quotation card: a progress bar while the activity is loading, then a
 * staggered grid filled by the grid lambda. The grid lambda gets the same activity, product flag
 * and reward state.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.DimensionTokens

internal class ShowHealthQuotationOnlineActivityInitializeWidgetsCardLambda(
    private val activity: ShowHealthQuotationOnlineActivity,
    private val isBasicProduct: Boolean,
    private val isRewardShown: State<Boolean>) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(card: ColumnScope) {
        // The bar sits above the grid only while loading. The grid is composed either way, so
        // plans already held stay visible.
        if (activity.isLoading) {
            LinearProgressIndicator(Modifier.fillMaxWidth())
        }
        val focusable = Modifier.fillMaxSize()
        val spacing = DimensionTokens.getSpacingLarge()
        // Halving the large spacing gives the start, top and end padding. Doubling it and adding
        // 48dp gives the bottom padding. For example, a spacing of 16 yields 8dp, 8dp, 8dp and
        // 80dp.
        val factor = 2f
        // Adaptive columns fit as many cells as possible at a minimum of 360dp each, so a 800dp
        // wide card gets two columns.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Adaptive(360.dp),
            modifier = focusable,
            contentPadding = PaddingValues(
                (spacing / factor).dp,
                (DimensionTokens.getSpacingLarge() / factor).dp,
                (DimensionTokens.getSpacingLarge() / factor).dp,
                (DimensionTokens.getSpacingLarge() * factor).dp + 48.dp
            ),
            content = ShowHealthQuotationOnlineActivityInitializeWidgetsGridLambda(activity, isBasicProduct, isRewardShown)
        )
    }
}
