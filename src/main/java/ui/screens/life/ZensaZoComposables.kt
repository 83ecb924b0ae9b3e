package ui.screens.life

import api.ApiClient2
import pellarel.HorizontalHeader
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.drarovia.quickinsure.v2.repositories.LifeQuotationRepository
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel

// Composable lambda singletons used by the life online quotes screen.
object ZensaZoComposables {

    /**
     * This body draws nothing.
     */
    val emptyPlaceholder: @Composable () -> Unit = {}

    val editBenefitsButtonContent: @Composable () -> Unit = {
        // The description string is passed as the second argument, and the colour is the theme's
        // primary colour, as elsewhere in this object.
        Icon(Icons.Filled.Edit, "Edit Additional Benefits", tint = MaterialTheme.colorScheme.primary)
    }

    val benefitsHeader: @Composable LazyItemScope.() -> Unit = {
        // The same HorizontalHeader call is used for all three section headers; only the title
        // differs.
        HorizontalHeader("Benefits")
    }

    val additionalBenefitsHeader: @Composable LazyItemScope.() -> Unit = {
        HorizontalHeader("Additional Benefits")
    }

    val otherBenefitsHeader: @Composable LazyItemScope.() -> Unit = {
        HorizontalHeader("Other Benefits")
    }

    val sumAssuredLabel: @Composable () -> Unit = {
        // Every argument after the text is left at its default.
        Text("Sum Assured")
    }

    val policyTermLabel: @Composable () -> Unit = {
        Text("Policy Term")
    }

    val premiumPayingTermLabel: @Composable () -> Unit = {
        Text("Premium Paying Term")
    }

    val benefitsLabel: @Composable () -> Unit = {
        Text("Benefits")
    }

    val premiumLabel: @Composable () -> Unit = {
        Text("Premium")
    }

    val basicPremiumLabel: @Composable () -> Unit = {
        Text("Basic Premium")
    }

    val gstLabel: @Composable () -> Unit = {
        Text("GST")
    }

    private val compareButtonContent: @Composable RowScope.() -> Unit = {
        // The modifier is the only argument given besides the text.
        Text("Compare", Modifier.padding(horizontal = 8.dp))
    }

    /**
     * It passes compareButtonContent as the content.
     */
    private val sliderValueBadgeContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        val otherElevation = 5.dp
        // The two middle elevations both use otherElevation (5) and differ from the 4 and 2 given
        // first.
        ExtendedFloatingActionButton(
            onClick = {},
            containerColor = MaterialTheme.colorScheme.tertiaryContainer,
            contentColor = MaterialTheme.colorScheme.onTertiaryContainer,
            elevation = FloatingActionButtonDefaults.elevation(4.dp, 2.dp, otherElevation, otherElevation),
            content = compareButtonContent
        )
    }

    private val cardContent: @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
        // Only the data and the shape are given; the colours keep their defaults.
        Snackbar(data, shape = MaterialTheme.shapes.small)
    }

    val dividerContent: @Composable () -> Unit = {
        // previewScreen is read inside the lambda, when the body runs, not while this object
        // is being set up. Because it is declared further down, moving the read out of the
        // lambda would capture it before it has been assigned.
        Surface(Modifier.fillMaxSize(), content = previewScreen)
    }

    val previewScreen: @Composable () -> Unit = {
        // Each run of this body builds a new PeldeVikViewModel over a new
        // LifeQuotationRepository and ApiClient2. Both callbacks are empty, so taps here do
        // nothing.
        LifeOnlineQuotesScreen(
            PeldeVikViewModel(
                LifeQuotationRepository(
                    ApiClient2()
                )
            ),
            { },
            { }
        )
    }

    /**
     * Like emptyPlaceholder, this body draws nothing.
     */
    val emptyItem: @Composable () -> Unit = {}

    private val spacerContent: @Composable LazyStaggeredGridItemScope.() -> Unit = {
        // The fixed height of 56 is in dp, like the 4, 2 and 8 values used elsewhere.
        Spacer(Modifier.height(56.dp))
    }

    val selectButtonContent: @Composable RowScope.() -> Unit = {
        // The text is upper case in the string itself, not through styling.
        Text("SELECT")
    }

    private val retryButtonContent: @Composable RowScope.() -> Unit = {
        Text("Retry")
    }

    // The screens take these four through their getters.
    fun getRetryButtonContent() = retryButtonContent
    fun getSpacerContent() = spacerContent
    fun getCardContent() = cardContent
    fun getAnimatedBadgeContent() = sliderValueBadgeContent

}
