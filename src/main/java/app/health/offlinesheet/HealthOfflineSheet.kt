/*
 * Renders a card sheet where the user picks a health insurer, then one of its products, and
 * submits a quote request. The caller owns the data, the errors and both selections, and gets
 * choices back through callbacks; the sheet itself keeps only the two search strings and a
 * submitting flag. Insurers are shown in a horizontal staggered grid with the chosen one pinned
 * first. The product picker only appears once an insurer is chosen. Submitting runs the caller's
 * suspend function in a coroutine and shows any message it returns in a snackbar. Helper
 * composables draw the chips, an error row and shimmer placeholders.
 */
package app.health.offlinesheet

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.staggeredgrid.LazyHorizontalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.items
import androidx.compose.foundation.lazy.staggeredgrid.rememberLazyStaggeredGridState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.VerticalDivider
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import app.quote.ui.PrimaryButton
import components.ShimmerBox
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.health.HealthInsurerEntity
import `in`.drarovia.quickinsure.model.health.HealthProductEntity
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Empty lists are read as still loading and show shimmer placeholders, so the all-default call
 * renders a loading sheet. The sheet never changes a selection itself; the caller must pass the
 * chosen insurer and product back in for the highlight and the product section to update.
 */
@Composable
fun HealthOfflineSheet(
    insurers: List<HealthInsurerEntity> = emptyList(),
    insurerError: String? = null,
    selectedInsurer: HealthInsurerEntity? = null,
    onInsurerSelect: (HealthInsurerEntity) -> Unit = {
    },
    products: List<HealthProductEntity> = emptyList(),
    productError: String? = null,
    selectedProduct: HealthProductEntity? = null,
    onProductSelect: (HealthProductEntity) -> Unit = {
    },
    onSubmit: suspend () -> String? = { null },
    onClose: () -> Unit = {}
) {
    // Search text is kept across recompositions but starts empty again whenever the sheet enters
    // composition anew.
    var insurerSearch by remember { mutableStateOf("") }
    var productSearch by remember { mutableStateOf("") }
    val focusManager = LocalFocusManager.current
    val snackbarHostState = remember { SnackbarHostState() }

    // TopEnd only places the card; the snackbar host sets its own BottomCenter alignment so
    // messages float over the card's lower edge.
    Box(contentAlignment = Alignment.TopEnd) {

        Card(
            shape = MaterialTheme.shapes.large,
            colors = CardDefaults.cardColors(),
            elevation = CardDefaults.cardElevation()
        ) {

            Column {

                Row(modifier = Modifier.fillMaxWidth()) {

                    Text(
                        text = "Offline Quotations",
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 10.dp)
                            .weight(1f),
                        style = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.primary)
                    )

                    IconButton(
                        onClick = onClose,
                        modifier = Modifier.padding(top = 4.dp, end = 4.dp)
                    ) {
                        Icon(Icons.Default.Close, contentDescription = "Close")
                    }
                }

                // Only the pickers scroll; the title row above and the submit button below stay
                // fixed in the card.
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {

                    // An insurer error replaces both the search field and the grid, so nothing can
                    // be chosen until the caller clears the error.
                    if (insurerError != null) {
                        HorizontalError(
                            error = insurerError,
                            modifier = Modifier.padding(8.dp)
                        )
                    } else {
                        OutlinedTextField(
                            value = insurerSearch,
                            onValueChange = { insurerSearch = it },
                            modifier = Modifier
                                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                                .fillMaxWidth(),
                            label = { Text("Search Insurer") },
                            trailingIcon = {
                                if (insurerSearch.isNotEmpty()) {
                                    IconButton(onClick = { insurerSearch = "" }) {
                                        Icon(Icons.Default.Clear, contentDescription = "Clear")
                                    }
                                }
                            },
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onAny = { focusManager.clearFocus() }),
                            shape = MaterialTheme.shapes.small
                        )

                        // A successful load that returns zero insurers still shows shimmer here,
                        // never the no-match message.
                        if (insurers.isEmpty()) {
                            LoadingChipGroup(
                                width = 48.dp,
                                strength = 0.8f,
                            )
                        } else {
                            // Matches on the search text, leaving out the insurer already selected
                            val filteredInsurers = remember(insurers, insurerSearch, selectedInsurer) {
                                // Lowercasing with Locale.ROOT keeps matching the same on every
                                // device locale; e.g. search "STAR" matches a name "Star Health".
                                // An insurer with a null name matches only while the search is
                                // empty. The selected insurer is dropped because the grid draws it
                                // separately, so it appears exactly once.
                                insurers.filter {
                                    (insurerSearch.isEmpty() ||
                                        it.name?.lowercase(Locale.ROOT)
                                            ?.contains(insurerSearch.lowercase(Locale.ROOT)) == true) &&
                                        it != selectedInsurer
                                }
                            }

                            // With an insurer selected the grid still renders, holding only the
                            // pinned chip, even when the search matches nothing.
                            if (filteredInsurers.isEmpty() && selectedInsurer == null) {
                                HorizontalError(
                                    error = "No Insurer found for the search request.",
                                    modifier = Modifier.padding(8.dp)
                                )
                            } else {
                                // The grid gets more rows as more insurers match
                                val rows = when (filteredInsurers.size) {
                                    in 0..2 -> 1
                                    in 3..7 -> 2
                                    else -> 3
                                }
                                // Chip clicks use this state and scope to scroll the grid back to
                                // its start after a selection.
                                val gridState = rememberLazyStaggeredGridState()
                                val gridScope = rememberCoroutineScope()

                                // Each row is 56dp tall, a 48dp chip plus 4dp padding above and
                                // below. E.g. 5 matches gives 2 rows and a 112dp grid. The row
                                // count comes from the filtered list alone, not counting the
                                // pinned chip.
                                LazyHorizontalStaggeredGrid(
                                    rows = StaggeredGridCells.Fixed(rows),
                                    modifier = Modifier
                                        .padding(bottom = 8.dp)
                                        .height((rows * 56).dp)
                                        .fillMaxWidth(1f),
                                    state = gridState,
                                    contentPadding = PaddingValues(start = 12.dp, end = 12.dp)
                                ) {
                                    // The pinned chip has a no-op click, so tapping the current
                                    // insurer again does nothing.
                                    if (selectedInsurer != null) {
                                        item {
                                            InsurerListItem(
                                                onClick = {},
                                                insurer = selectedInsurer,
                                                isSelected = true
                                            )
                                        }
                                    }
                                    // Selecting clears the search and scrolls to index 0, where
                                    // the newly pinned chip will sit. scrollToItem is a suspend
                                    // function, so it is launched in the remembered scope.
                                    items(filteredInsurers) { insurer ->
                                        InsurerListItem(
                                            onClick = {
                                                onInsurerSelect(insurer)
                                                insurerSearch = ""
                                                gridScope.launch { gridState.scrollToItem(0) }
                                            },
                                            insurer = insurer,
                                        )
                                    }
                                }
                            }
                        }
                    }

                    // productSearch lives outside this block, so its text survives the section
                    // being hidden and shown again.
                    AnimatedVisibility(visible = selectedInsurer != null) {
                        Column {
                            // As with insurers, a product error replaces the search field and the
                            // list.
                            if (productError != null) {
                                HorizontalError(
                                    error = productError,
                                    modifier = Modifier.padding(8.dp)
                                )
                            } else {
                                // Unlike the insurer field this one has no clear icon; any IME
                                // action just drops focus, which hides the keyboard.
                                OutlinedTextField(
                                    value = productSearch,
                                    onValueChange = { productSearch = it },
                                    modifier = Modifier
                                        .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                                        .fillMaxWidth(),
                                    label = { Text("Search Product") },
                                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                                    keyboardActions = KeyboardActions(onAny = { focusManager.clearFocus() }),
                                    shape = MaterialTheme.shapes.small
                                )

                                // An empty product list shows the default, smaller placeholder.
                                if (products.isEmpty()) {
                                    LoadingChipGroup()
                                } else {
                                    // Same Locale.ROOT substring match as for insurers, but the
                                    // selected product stays in the list and is marked through
                                    // isSelected. Zero matches leaves the row empty, with no
                                    // message.
                                    val filteredProducts = products.filter {
                                        productSearch.isEmpty() ||
                                            it.name?.lowercase(Locale.ROOT)
                                                ?.contains(productSearch.lowercase(Locale.ROOT)) == true
                                    }
                                    // A plain scrolling Row composes every filtered product at
                                    // once, unlike the lazy insurer grid.
                                    Row(
                                        modifier = Modifier
                                            .horizontalScroll(rememberScrollState())
                                            .padding(horizontal = 12.dp)
                                    ) {
                                        // Focus is cleared before the callback so the keyboard
                                        // closes before the caller reacts to the choice.
                                        filteredProducts.forEach { product ->
                                            HealthProductItem(
                                                onClick = {
                                                    focusManager.clearFocus()
                                                    onProductSelect(product)
                                                },
                                                product = product,
                                                isSelected = product == selectedProduct
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // This scope is cancelled when the sheet leaves composition, which also cancels a
                // pending onSubmit call.
                val scope = rememberCoroutineScope()
                var isSubmitting by remember { mutableStateOf(false) }

                // The isSubmitting guard drops taps while a request is in flight, so onSubmit
                // never runs twice at once from this button.
                PrimaryButton(
                    onClick = {
                        if (isSubmitting) return@PrimaryButton
                        isSubmitting = true
                        scope.launch {
                            // onSubmit returns a message to show, or null for none. The flag is
                            // cleared before showSnackbar, which suspends until the snackbar is
                            // dismissed, so the button works again while the message is still
                            // visible.
                            val message = onSubmit()
                            isSubmitting = false
                            if (message != null) {
                                snackbarHostState.showSnackbar(message)
                            }
                        }
                    },
                    modifier = Modifier
                        .padding(start = 16.dp, end = 16.dp)
                        .fillMaxWidth()
                ) {
                    // While a request is pending, a small spinner takes the place of the label.
                    if (isSubmitting) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(20.dp),
                            strokeWidth = 2.dp
                        )
                    } else {
                        Text("Get Quotes")
                    }
                }

                Spacer(Modifier.height(16.dp))
            }
        }

        // The host comes after the card in the Box, so snackbars draw above the card content.
        SnackbarHost(
            hostState = snackbarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            snackbar = { Snackbar(snackbarData = it) }
        )
    }
}


/**
 * Product chip: selection changes only its colours; the click is always the one the caller passes
 * in. The name is capped at 120dp wide.
 */
@Composable
internal fun HealthProductItem(
    onClick: () -> Unit,
    product: HealthProductEntity,
    isSelected: Boolean = false
) {
    // Selected chips use the primary colour for border and text, on a primary fill at 20% alpha.
    val borderColor = if (isSelected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outline
    }
    val containerColor = if (isSelected) {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
    } else {
        MaterialTheme.colorScheme.surface
    }

    // cardColors takes container, content, disabled container and disabled content colours in that
    // order. The same pair fills both enabled and disabled slots, so the chip looks the same
    // either way.
    Card(
        onClick = onClick,
        modifier = Modifier
            .padding(4.dp)
            .height(48.dp),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(containerColor, borderColor, containerColor, borderColor),
        border = BorderStroke(1.dp, borderColor)
    ) {

        Row(
            modifier = Modifier.fillMaxHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null name gives an empty chip that can still be clicked.
            val text = product.name ?: ""

            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 16.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                    .sizeIn(maxWidth = 120.dp),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                )
            )
        }
    }
}


/**
 * Insurer chip: a 48dp square logo matching the chip height, a divider, then the name. The colour
 * rules are the same as for product chips.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
internal fun InsurerListItem(
    onClick: () -> Unit,
    insurer: HealthInsurerEntity,
    isSelected: Boolean = false
) {
    val borderColor = if (isSelected) {
        MaterialTheme.colorScheme.primary
    } else {
        MaterialTheme.colorScheme.outline
    }
    val containerColor = if (isSelected) {
        MaterialTheme.colorScheme.primary.copy(alpha = 0.2f)
    } else {
        MaterialTheme.colorScheme.surface
    }

    Card(
        onClick = onClick,
        modifier = Modifier
            .padding(4.dp)
            .height(48.dp),
        shape = MaterialTheme.shapes.small,
        colors = CardDefaults.cardColors(containerColor, borderColor, containerColor, borderColor),
        border = BorderStroke(1.dp, borderColor)
    ) {

        Row(verticalAlignment = Alignment.CenterVertically) {
            val image = insurer.logoUrl ?: ""

            GlideImage(
                model = image,
                contentDescription = (insurer.name ?: "") + " Logo",
                modifier = Modifier
                    .size(48.dp)
                    .padding(2.dp),
                contentScale = ContentScale.FillHeight
            )

            // The divider takes the border colour, so it turns primary together with the outline
            // when selected.
            VerticalDivider(color = borderColor)

            val text = insurer.name ?: ""

            // The name is capped at 100dp, narrower than on product chips, because the logo takes
            // part of the width.
            Text(
                text = text,
                modifier = Modifier
                    .padding(start = 8.dp, top = 4.dp, end = 16.dp, bottom = 4.dp)
                    .sizeIn(maxWidth = 100.dp),
                style = MaterialTheme.typography.labelMedium.copy(
                    color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
                )
            )
        }
    }
}

/**
 * Error row with a 100dp icon beside the message. The Retry button appears only when onRetry is
 * given; this file never passes one.
 */
@Composable
fun HorizontalError(
    error: String,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null,
    itemSpacing: Dp = 8.dp,
) {

    // itemSpacing pads inside the caller's modifier, so the two add up: the sheet's 8dp plus the
    // default 8dp gives 16dp around the content.
    Row(
        modifier = modifier.padding(itemSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {

        Icon(
            painter = painterResource(R.drawable.ic_error_state),
            contentDescription = "Info Icon",
            modifier = Modifier.size(100.dp)
        )

        Column {

            Text(
                text = error,
                modifier = Modifier.padding(start = 8.dp),
                style = MaterialTheme.typography.bodyLarge
            )

            if (onRetry != null) {
                TextButton(
                    onClick = { onRetry?.invoke() },
                    contentPadding = PaddingValues(2.dp)
                ) {
                    Text("Retry")
                }
            }
        }
    }
}

/**
 * Shimmer placeholder: two bars side by side above one shorter bar. The width parameter sets each
 * bar's height, and strength sets the fraction of the available width used.
 */
@Composable
internal fun LoadingChipGroup(
    width: Dp = 36.dp,
    strength: Float = 0.62f
) {

    Column {

        // Padding comes after fillMaxWidth, so it is taken from inside the fraction. With strength
        // 0.8 the row spans 80% of the width, and the two bars split it evenly after the 8dp
        // spacer.
        Row(
            modifier = Modifier
                .fillMaxWidth(strength)
                .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
        ) {

            ShimmerBox(
                modifier = Modifier
                    .weight(1f)
                    .height(width)
            )

            Spacer(Modifier.width(8.dp))

            ShimmerBox(
                modifier = Modifier
                    .weight(1f)
                    .height(width)
            )

        }

        // The lower bar spans 0.62 times strength. E.g. 0.62 × 0.8 ≈ 0.5 of the width for the
        // insurer placeholder, and 0.62 × 0.62 ≈ 0.38 at the default strength.
        ShimmerBox(
            modifier = Modifier
                .fillMaxWidth(0.62f * strength)
                .padding(start = 16.dp, bottom = 8.dp)
                .height(width)
        )
    }
}
