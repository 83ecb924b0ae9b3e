/*
 * Renders the quote list pane of a list-detail layout from view model state. A non-blank error
 * message replaces everything with a centred error and a retry; otherwise each quote group fills
 * one cell of an adaptive staggered grid through showPlanList. A plan click asks the view model to
 * select it, then shows the returned message or continues to the zero-premium callback or detail
 * pane, while compare taps toggle reference ids in the view model's selection.
 */
@file:OptIn(androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi::class)

package ui.screens.life

import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffoldRole
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import components.showPlanList
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel
import kotlinx.coroutines.launch

class ZensaZoContent(
    private val viewModel: PeldeVikViewModel,
    private val showCompare: Boolean,
    private val onZeroPremiumQuote: () -> Unit,
    private val navigator: ThreePaneScaffoldNavigator<Any>,
    private val snackbarHostState: SnackbarHostState,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        // Scope tied to this composition, so a plan selection still running is cancelled if the
        // pane leaves composition.
        val scope = rememberCoroutineScope()
        // Null until the LiveData first emits, which the grid treats as reward not claimed.
        val shown by viewModel.isRewardShown.observeAsState()

        // A null, empty or whitespace-only message counts as no error and shows the grid.
        if (!viewModel.errorMessage.value.isNullOrBlank()) {
            val errorMsg = viewModel.errorMessage.value.orEmpty()
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Icon(
                        painter = painterResource(id = 2131231308),
                        contentDescription = "Error",
                        modifier = Modifier.padding(bottom = 16.dp)
                    )
                    Text(
                        text = errorMsg,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge
                    )
                    // Retry runs in the view model's scope rather than the composition's, so the
                    // request outlives this pane.
                    TextButton(
                        onClick = { viewModel.viewModelScope.launch { viewModel.requestQuotes() } },
                        content = ZensaZoComposables.getRetryButtonContent()
                    )
                }
            }
        } else {
            // Columns are at least 360dp wide: an 800dp width leaves 768dp inside the 16dp
            // padding, which holds two columns plus the 16dp gap (736dp) but not three.
            LazyVerticalStaggeredGrid(
                columns = StaggeredGridCells.Adaptive(minSize = 360.dp),
                modifier = Modifier
                    .padding(paddingValues = paddingValues)
                    .fillMaxWidth(),
                contentPadding = PaddingValues(16.dp),
                verticalItemSpacing = 16.dp,
                horizontalArrangement = Arrangement.spacedBy(space = 16.dp)
            ) {
                // Lazy grid keys must be unique, so groups are expected to differ in their first
                // refId; the index fallback covers empty groups or a null refId.
                items(
                    count = viewModel.quotes.size,
                    // Rows are keyed by the first plan's refId, falling back to the index
                    key = { i: Int ->
                        viewModel.quotes.getOrNull(i)?.firstOrNull()?.refId ?: i
                    }
                ) { i: Int ->
                    val quote = viewModel.quotes[i]
                    showPlanList(
                        quoteResponses = quote,
                        onPlanClick = { planToBuy ->
                            scope.launch {
                                // A non-null result is an error message to show
                                viewModel.selectQuote(
                                    quote = planToBuy
                                )?.let {
                                    // showSnackbar suspends until the snackbar is dismissed and
                                    // returns a non-null result, so the run branch is skipped and
                                    // no navigation follows this click.
                                    snackbarHostState.showSnackbar(
                                        message = it
                                    )
                                } ?: run {
                                    if (planToBuy.basicPremium ?: 0.0 == 0.0) {
                                        onZeroPremiumQuote()
                                    } else {
                                        // Reached only after selectQuote returned null, so the
                                        // detail pane opens on a plan the view model has accepted.
                                        navigator.navigateTo(ListDetailPaneScaffoldRole.Detail, planToBuy)
                                    }

                                }
                            }

                        },
                        onCompareClick = { refId: String ->
                            if (viewModel.quotesToCompare.value.contains(refId)) {
                                // Builds a new collection and assigns it back: with A and B
                                // selected, tapping B leaves A, tapping C gives A, B and C.
                                viewModel.quotesToCompare.value -= refId
                            } else {
                                viewModel.quotesToCompare.value += refId
                            }
                        },
                        selectedQuotesToCompare = viewModel.quotesToCompare.value,
                        isRewardClaimed = shown ?: false,
                        showCompare = showCompare
                    )
                }
                // Trailing item after all groups; its string key cannot match the integer index
                // fallback keys.
                item(key = "last Item", content = ZensaZoComposables.getSpacerContent())
            }
        }
    }

}
