/*
 * Builds the screen root: a full-size Scaffold on the theme's background colour. Its content
 * receives the scaffold's inner padding and is drawn by the content lambda with the same activity
 * and product flag.
 */
package `in`.drarovia.quickinsure.activity.health

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.ThemeColors as ColorPalette

internal class ShowHealthQuotationOnlineActivityInitializeWidgetsScaffoldLambda(
    private val activity: ShowHealthQuotationOnlineActivity,
    private val isBasicProduct: Boolean) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        Scaffold(modifier = Modifier.fillMaxSize(), containerColor = ColorPalette.background(),
            content = { ShowHealthQuotationOnlineActivityInitializeWidgetsContentLambda(activity, isBasicProduct)(it) })
    }
}
