/*
 * Shows the life insurance quotes as an adaptive list-and-detail screen. A quote list pane
 * (ZensaZoScreen) and a detail pane (PeldeVikDetailsScreen) sit in a ListDetailPaneScaffold and
 * share one PeldeVikViewModel. The view model's selectedQuote drives the details, vendorData
 * supplies the benefit lists, isRewardShown toggles the reward block and loading drives the
 * loading dialog. The detail pane shows a premium page and, when vendor benefits exist, a benefits
 * page. On a large screen the two pages sit side by side; otherwise they are pager pages switched
 * by segmented buttons. Below them a bar shows the total premium and a purchase button that calls
 * onQuoteSelected.
 */
package ui.screens.life

import `in`.drarovia.quickinsure.model.add.AdditionalInput
import `in`.drarovia.quickinsure.model.life.LifeQuotation
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse
import `in`.drarovia.quickinsure.v2.viewmodels.life.PeldeVikViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.material3.adaptive.ExperimentalMaterial3AdaptiveApi
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.material3.adaptive.layout.ListDetailPaneScaffold
import androidx.compose.material3.adaptive.layout.PaneAdaptedValue
import androidx.compose.material3.adaptive.layout.calculatePaneScaffoldDirective
import androidx.compose.material3.adaptive.navigation.ThreePaneScaffoldNavigator
import androidx.compose.material3.adaptive.navigation.rememberListDetailPaneScaffoldNavigator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import coil.compose.AsyncImage
import kotlinx.coroutines.launch
import app.theme.ThemeColors as ColorPalette
import app.util3.formatIndianNumber as formatPrice
import app.quote.ui.loadingDialog
import components.DetailRow
import components.SectionHeader

/**
 * Hosts the list and detail panes in a ListDetailPaneScaffold. The navigator works out from the
 * current window size whether one pane or both are shown. Both panes get the same view model, so a
 * quote selected in the list appears in the details.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun LifeOnlineQuotesScreen(
    viewModel: PeldeVikViewModel,
    onQuoteSelected: () -> Unit,
    onEditBenefitsClicked: () -> Unit
) {
    // Both partition spacers are zero so the panes touch. Gaps between panes come from the padding
    // each pane adds in two-pane mode (see ZensaZoScreen).
    val navigator = rememberListDetailPaneScaffoldNavigator<Any>(
        scaffoldDirective = calculatePaneScaffoldDirective(currentWindowAdaptiveInfo()).copy(
            horizontalPartitionSpacerSize = 0.dp,
            verticalPartitionSpacerSize = 0.dp
        )
    )
    // The handler is enabled only while the navigator has a step to go back to, so at the root the
    // system back action passes on to the caller. selectedQuote is cleared before navigating, so
    // the detail pane falls back to its "Please select a quotation" text instead of keeping the
    // old quote.
    BackHandler(navigator.canNavigateBack()) {
        viewModel.selectedQuote.value = null
        navigator.navigateBack()
    }
    Box(
        modifier = Modifier.fillMaxSize().background(ColorPalette.background())
    ) {
        // Both panes expanded means list and details are shown side by side
        val isTwoPane = remember(navigator.scaffoldValue) {
            // Keyed on scaffoldValue, so the check runs again only when the navigator changes
            // which panes are expanded. Any state with a hidden pane gives false.
            val value = navigator.scaffoldValue
            value.primary == PaneAdaptedValue.Expanded && value.secondary == PaneAdaptedValue.Expanded
        }
        var modifier: Modifier = Modifier
        // In single-pane mode no outer padding is added, so the one visible pane reaches the
        // screen edges.
        if (isTwoPane) {
            modifier = modifier.padding(start = 8.dp, end = 8.dp, bottom = 16.dp)
        }
        // The list pane asks for a preferred width of 420 dp. Both pane lambdas read from the same
        // view model, so no selection state is passed between them here.
        ListDetailPaneScaffold(
            directive = navigator.scaffoldDirective,
            value = navigator.scaffoldValue,
            listPane = {
                ZensaZoScreen(
                    viewModel,
                    Modifier.preferredWidth(420.dp),
                    navigator,
                    onQuoteSelected
                )
            },
            detailPane = {
                PeldeVikDetailsScreen(
                    viewModel,
                    onQuoteSelected,
                    onEditBenefitsClicked
                )
            },
            modifier = modifier
        )
        // Placed after the scaffold as the last child of the Box, and given the view model's
        // loading value on every recomposition.
        loadingDialog(viewModel.loading.value)
    }

}


/**
 * Lists the selected quote's benefits in a LazyColumn. A header item comes first, followed by up
 * to three sections built from the vendor data. The page draws nothing while no quote is selected.
 */
@Composable
fun PeldeVikBenefitDetailsPage(

    viewModel: PeldeVikViewModel,
    modifier: Modifier = Modifier
) {

    // observeAsState subscribes to selectedQuote, so selecting another quote recomposes this page.
    // With no quote the early return leaves the slot empty.
    val quote = viewModel.selectedQuote.observeAsState().value
    if (quote == null)
        return

    // Each list is extracted once for each vendorData value and reused across recompositions. When
    // vendorData is null, all three lists are null and every section is skipped.
    val basicBenefits = remember(viewModel.vendorData.value) {
        viewModel.vendorData.value?.extractMainBenefits()
    }
    val extraBenefits = remember(viewModel.vendorData.value) {
        viewModel.vendorData.value?.extractExtraBenefits()
    }
    val additionalBenefits = remember(viewModel.vendorData.value) {
        viewModel.vendorData.value?.extractAdditionalBenefits()
    }
    LazyColumn(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // Emitted before any section, so the quote header shows even when no benefit list has
        // entries.
        QuoteHeaderItem(quote, viewModel)

        // --- Main Benefits Section ---
        if (!basicBenefits.isNullOrEmpty()) {
            // LazyColumn item keys must be unique within one list. The three header keys are
            // distinct fixed strings, so the headers keep a stable identity while sections appear
            // or disappear.
            item(key = "Basic benefits header") { SectionHeader("Basic Benefits") }
            BasicBenefitItem(basicBenefits)
        }

        // --- Extra Benefits Section ---
        if (!extraBenefits.isNullOrEmpty()) {
            item(key = "Extra benefits header") { SectionHeader("Extra Benefits") }
            ExtraBenefitItem(extraBenefits)
        }

        // --- Additional Benefits Section ---
        if (!additionalBenefits.isNullOrEmpty()) {
            item(key = "Additional benefits header") { SectionHeader("Additional Benefits") }
            AdditionalBenefitItem(additionalBenefits)
        }
    }
}


/**
 * Detail pane. It shows a prompt while no quote is selected. Otherwise it shows the premium page,
 * a benefits page when vendor benefits exist, and a bottom bar with the total premium and the
 * purchase button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PeldeVikDetailsScreen(
    viewModel: PeldeVikViewModel,
    onQuoteSelected: () -> Unit,
    onEditBenefitsClicked: () -> Unit
) {
    // Both values are observed, so a change in selection or in the reward flag recomposes the
    // pane. isShown is passed down as a State, so the premium page reads the current value itself.
    val quote = viewModel.selectedQuote.observeAsState()
    val isShown = viewModel.isRewardShown.observeAsState()

    if (quote.value == null) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                "Please select a quotation to view details",
                modifier = Modifier.padding(16.dp),
                style = MaterialTheme.typography.titleSmall
            )
        }
    } else {
        // Uses the whole screen configuration, not the pane size. Both limits must be exceeded: a
        // 1280 x 800 dp screen gives true, while 1280 x 560 dp gives false and falls back to the
        // pager.
        val isBigScreen = LocalConfiguration.current.let { config ->
            config.screenWidthDp > 1060 && config.screenHeightDp > 600
        }
        // hasBenefits is true only when vendorData exists and its benefits list is non-empty. With
        // null vendorData the safe call gives null, isNullOrEmpty returns true, and hasBenefits
        // ends up false.
        val vendorData = viewModel.vendorData.value
        val hasBenefits = !vendorData?.benefits
            .isNullOrEmpty()

        Column(modifier = Modifier.fillMaxWidth()) {
            if (isBigScreen) {
                // Premium details and benefits side by side
                Row(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    // Each surface has weight 1f, so with benefits the two pages split the row
                    // equally; without benefits the premium page takes the whole width.
                    Surface(
                        modifier = Modifier.clipToBounds().weight(1f).padding(horizontal = 8.dp),
                        shape = MaterialTheme.shapes.extraLarge
                    ) {
                        PeldeVikPremiumDetailsPage(
                            onEditBenefitsClicked = onEditBenefitsClicked,
                            response = quote.value,
                            quotation = viewModel.quotationRequest,
                            isRewardShown = isShown,
                            modifier = Modifier.fillMaxSize().background(Color.Transparent)
                        )
                    }
                    if (hasBenefits) {
                        Surface(
                            modifier = Modifier.clipToBounds().weight(1f).padding(horizontal = 8.dp),
                            shape = MaterialTheme.shapes.extraLarge
                        ) {
                            PeldeVikBenefitDetailsPage(
                                viewModel = viewModel,
                                modifier = Modifier.fillMaxSize().background(Color.Transparent)
                            )
                        }
                    }
                }
            } else {
                // Premium details and benefits as pages switched by segmented buttons
                val pagerState = rememberPagerState(pageCount = { if (hasBenefits) 2 else 1 })
                val scope = rememberCoroutineScope()
                // pageCount returns 2 with benefits and 1 without, so without benefits the pager
                // holds only the premium page and no switcher is drawn.
                if (hasBenefits) {
                    SingleChoiceSegmentedButtonRow(
                        modifier = Modifier
                            .defaultMinSize(250.dp, 56.dp)
                            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp)
                            .align(Alignment.CenterHorizontally)
                    ) {
                        // selected is derived from currentPage, so swiping the pager also moves
                        // the highlight. animateScrollToPage is a suspend call, which is why each
                        // click launches it in the remembered scope. The two buttons round only
                        // their outer corners, so together they form a single pill.
                        SegmentedButton(
                            selected = pagerState.currentPage == 0,
                            onClick = { scope.launch { pagerState.animateScrollToPage(0) } },
                            shape = MaterialTheme.shapes.extraLarge.copy(
                                topEnd = CornerSize(0.dp),
                                bottomEnd = CornerSize(0.dp)
                            ),
                            icon = {},
                            label = { Text("Premium") }
                        )
                        SegmentedButton(
                            selected = pagerState.currentPage == 1,
                            onClick = { scope.launch { pagerState.animateScrollToPage(1) } },
                            shape = MaterialTheme.shapes.extraLarge.copy(
                                topStart = CornerSize(0.dp),
                                bottomStart = CornerSize(0.dp)
                            ),
                            icon = {},
                            label = { Text("Benefits") }
                        )
                    }
                }
                // Bottom corners are squared so this surface meets the total premium bar. On small
                // screens that bar has squared top corners and no top padding, so the two read as
                // one block. On large screens the bar is padded and rounded all round as a
                // separate card.
                Surface(
                    modifier = Modifier.clipToBounds().weight(1f).padding(horizontal = 8.dp),
                    shape = MaterialTheme.shapes.extraLarge.copy(
                        bottomStart = CornerSize(0.dp),
                        bottomEnd = CornerSize(0.dp)
                    )
                ) {
                    // Page 0 is the premium page. Any other index shows the benefits page, which
                    // exists only when pageCount is 2.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize()
                    ) { page ->
                        if (page == 0) {
                            PeldeVikPremiumDetailsPage(
                                onEditBenefitsClicked = onEditBenefitsClicked,
                                response = quote.value,
                                quotation = viewModel.quotationRequest,
                                isRewardShown = isShown
                            )
                        } else {
                            PeldeVikBenefitDetailsPage(viewModel = viewModel)
                        }
                    }
                }
            }

            // Total premium bar with the action button
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 8.dp,
                        top = if (isBigScreen) 16.dp else 0.dp,
                        end = 8.dp,
                        bottom = (if (isBigScreen) 8 else 0).dp
                    )
                    .background(
                        brush = Brush.horizontalGradient(
                            listOf(
                                MaterialTheme.colorScheme.primary,
                                MaterialTheme.colorScheme.secondary
                            )
                        ),
                        shape = if (isBigScreen) MaterialTheme.shapes.extraLarge
                        else MaterialTheme.shapes.extraLarge.copy(
                            topStart = CornerSize(0.dp),
                            topEnd = CornerSize(0.dp)
                        )
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weighted 1f, so the price and its label take the width left over after the
                // fixed-height button.
                Column(
                    modifier = Modifier.weight(1f).padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                ) {
                    // The same string resource is prefixed to every amount on this screen and on
                    // the premium page.
                    val currency = stringResource(2132017495)
                    Text(
                        currency + quote.value?.totalPremium?.let { formatPrice(it) },
                        style = MaterialTheme.typography.titleLarge.copy(
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                    )
                    Text(
                        "Total Premium",
                        style = MaterialTheme.typography.bodySmall.copy(
                            color = MaterialTheme.colorScheme.onPrimary
                        )
                    )
                }
                // The callback runs in a coroutine on viewModelScope, which uses the main
                // dispatcher and is tied to the view model's lifetime rather than to this
                // composition.
                Button(
                    onClick = {
                        viewModel.viewModelScope.launch {
                            onQuoteSelected()
                        }
                    },
                    modifier = Modifier.padding().padding(16.dp).height(48.dp),
                    shape = MaterialTheme.shapes.medium,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = MaterialTheme.colorScheme.surface,
                        contentColor = MaterialTheme.colorScheme.tertiary
                    )
                ) {
                    Text("PURCHASE NOW")
                }
            }
        }
    }
}

/**
 * Premium page as a scrollable column. It holds the vendor header, insurance terms, add-ons and
 * premium breakdown inside its own Scaffold, whose padding is applied to the column. Nothing is
 * drawn when response is null.
 */
@Composable
fun PeldeVikPremiumDetailsPage(
    onEditBenefitsClicked: () -> Unit,
    response: LifeQuotationPlanResponse?,
    quotation: LifeQuotation?,
    isRewardShown: State<Boolean?>,
    modifier: Modifier = Modifier
) {

    if (response == null)
        return

    val scrollState = rememberScrollState()
    val snackbarHostState = remember { SnackbarHostState() }
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { padding ->
        Column(
            modifier = modifier
                .verticalScroll(scrollState)
                .padding(padding)
        ) {
            // IntrinsicSize.Min makes the row only as tall as its tallest child needs. The
            // divider's fillMaxHeight therefore spans the logo and text, not the whole scroll
            // area.
            Row(modifier = Modifier.height(IntrinsicSize.Min)) {
                // A missing logo becomes an empty model instead of null. FillBounds stretches the
                // image to the fixed 76 dp square whatever its aspect ratio.
                AsyncImage(
                    model = response.vendorLogo ?: "",
                    contentDescription = response.vendorName + " Logo",
                    modifier = Modifier.padding(12.dp).size(76.dp),
                    contentScale = ContentScale.FillBounds
                )
                VerticalDivider(
                    modifier = Modifier.width(1.dp).fillMaxHeight(),
                    color = ColorPalette.background()
                )
                Column(modifier = Modifier.padding(12.dp)) {
                    Text(response.vendorName ?: "", style = MaterialTheme.typography.titleSmall)
                    Text(response.planName ?: "", style = MaterialTheme.typography.bodySmall)
                    // A null flag counts as hidden. AnimatedVisibility animates the reward content
                    // in or out whenever the flag flips.
                    AnimatedVisibility(visible = isRewardShown.value ?: false) {
                        RewardPointsContent(response)
                    }
                }
            }
            HorizontalDivider(color = ColorPalette.background())
            val currency = stringResource(2132017495)
            SectionHeader("Insurance Details")
            DetailRow(
                label = { Text("Sum Assured") },
                value = { SumAssuredText(currency, response) },
                valueWeight = 1f,
                showDivider = true
            )
            // Policy term and premium paying term come from the quotation request, not from the
            // plan response, so both rows are left out when the view model has no request.
            if (quotation != null) {
                DetailRow(
                    label = { Text("Policy Term") },
                    value = { PolicyTermText(quotation) },
                    valueWeight = 1f,
                    showDivider = true
                )
                DetailRow(
                    label = { Text("Premium Paying Term") },
                    value = { PremiumPayingTermText(quotation) },
                    valueWeight = 1f,
                    showDivider = true
                )
            }
            // The add-on section appears only when the response lists add-ons. Its header holds
            // the EDIT BENEFITS button, which calls onEditBenefitsClicked.
            if (!response.availableAddons.isNullOrEmpty()) {
                SectionHeader("Additional Benefits") {
                    TextButton(onClick = onEditBenefitsClicked) {
                        Text("EDIT BENEFITS")
                    }
                }
                // One row per add-on in list order. Unlike the rows above, these rows pass no
                // weight or divider arguments.
                for (addon in response.availableAddons) {
                    DetailRow(
                        label = { AdditionalInputName(addon) },
                        value = { AddonValueText(response, addon) }
                    )
                }
            }
            // Each premium row keeps its label even when the amount is null, because the value
            // composables then draw nothing.
            SectionHeader("Premium Details")
            DetailRow(
                label = { Text("Basic Premium") },
                value = { BasicPremiumText(currency, response) },
                showDivider = true
            )
            DetailRow(
                label = { Text("GST") },
                value = { GstText(currency, response) },
                showDivider = true
            )
        }
    }
}

@Composable
private fun RewardPointsContent(plan: LifeQuotationPlanResponse) {
}

/**
 * Sum assured is converted with toInt and printed directly after the currency prefix, not through
 * formatPrice like the premium amounts. A null response or sum draws nothing.
 */
@Composable
private fun SumAssuredText(
    currency: String,
    response: LifeQuotationPlanResponse?
) {
    val amount = response?.sumAssured?.toInt()
    if (amount != null) {
        Text(currency + amount)
    }
}

/**
 * Printed with toString, with no unit and no formatting.
 */
@Composable
private fun PolicyTermText(quotation: LifeQuotation) {
    val policy = quotation.policyTerm.toString()
    Text(policy)
}

/**
 * Printed with toString in the same way as the policy term.
 */
@Composable
private fun PremiumPayingTermText(quotation: LifeQuotation) {
    val option = quotation.premiumPayingTerm
    Text(option.toString())
}

/**
 * A null add-on name gives a blank label, so the row still takes its place in the list.
 */
@Composable
private fun AdditionalInputName(
    addon: AdditionalInput,
) {
    Text(addon.name ?: "")
}

@Composable
private fun AddonValueText(
    response: LifeQuotationPlanResponse,
    addon: AdditionalInput,
) {
}

@Composable
private fun BasicPremiumText(
    currency: String,
    response: LifeQuotationPlanResponse?
) {

    // Nothing is drawn when basicPremium is null.
    val basicPremium = response?.basicPremium
    if (basicPremium != null) {
        // Uses the same formatPrice helper as the total in the bottom bar, so both amounts are
        // formatted the same way.
        Text(currency + formatPrice(basicPremium))
    }
}

@Composable
private fun GstText(
    currency: String,
    response: LifeQuotationPlanResponse?
) {
    // Follows the same pattern as the basic premium: GST is formatted with formatPrice after the
    // currency prefix, and a null response or null gst draws nothing.
    val gstText = response?.gst
    if (gstText != null) {
        Text(currency + formatPrice(gstText))
    }
}


/**
 * List pane. It wraps a Scaffold in a Surface whose shape and side padding depend on whether both
 * panes are showing. The Scaffold holds the title bar, a compare floating button and the quote
 * content.
 */
@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
fun ZensaZoScreen(
    viewModel: PeldeVikViewModel,
    modifier: Modifier = Modifier,
    navigatorState: ThreePaneScaffoldNavigator<Any>,
    onQuoteSelected: () -> Unit
) {

    // Both panes expanded means list and details are shown side by side
    val isTwoPane = remember(navigatorState.scaffoldValue) {
        // Same two-pane test as in LifeOnlineQuotesScreen, derived here from the navigator that is
        // passed in. It is recomputed only when scaffoldValue changes.
        val value = navigatorState.scaffoldValue
        value.primary == PaneAdaptedValue.Expanded && value.secondary == PaneAdaptedValue.Expanded
    }
    var shape = MaterialTheme.shapes.extraLarge
    // With one pane the top corners are squared, so the list meets the top of the screen flush.
    if (!isTwoPane) {
        shape = shape.copy(topStart = CornerSize(0.dp), topEnd = CornerSize(0.dp))
    }

    // In two-pane mode the outer padding is 8 dp and this surface adds 8 dp on each side. The list
    // therefore starts 16 dp from the screen edge, and with the detail surface's own 8 dp the gap
    // between the panes is also 16 dp. In single-pane mode both values are 0.
    Surface(
        modifier = modifier
            .clipToBounds()
            .padding(horizontal = (if (isTwoPane) 8 else 0).dp),
        shape = shape
    ) {
        val snackbarHostState = remember { SnackbarHostState() }
        // A constant false, passed to both the floating button and the content, so they work from
        // the same value.
        val compare = false
        // A transparent container lets the Surface's colour and rounded shape show behind the bars
        // and the content.
        Scaffold(
            topBar = { QuotesTitleContent(viewModel) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            floatingActionButton = { CompareButtonContent(compare, viewModel)() },
            containerColor = Color.Transparent
        ) { padding ->
            ZensaZoContent(
                padding,
                viewModel,
                compare,
                onQuoteSelected,
                navigatorState,
                snackbarHostState
            )
        }
    }
}

@Composable
private fun QuotesTitleContent(
    viewModel: PeldeVikViewModel
) {
}

@OptIn(ExperimentalMaterial3AdaptiveApi::class)
@Composable
private fun ZensaZoContent(
    padding: PaddingValues,
    viewModel: PeldeVikViewModel,
    compare: Boolean,
    onQuoteSelected: () -> Unit,
    navigatorState: ThreePaneScaffoldNavigator<Any>,
    snackbarHostState: SnackbarHostState
) {
    ZensaZoContent(viewModel, compare, onQuoteSelected, navigatorState, snackbarHostState)(padding)
}

@Composable
private fun QuoteHeaderItem(response: LifeQuotationPlanResponse, viewModel: PeldeVikViewModel) {
}

@Composable
private fun BasicBenefitItem(basicBenefits: List<Any>, index: Int) {
}

@Composable
private fun ExtraBenefitItem(extraBenefits: List<Any>, index: Int) {
}

@Composable
private fun AdditionalBenefitItem(additionalBenefits: List<Any>, index: Int) {
}
