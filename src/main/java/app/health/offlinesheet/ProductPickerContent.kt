/*
 * Renders the product-picking body of a sheet: either an error line, or a search field above a
 * wrapping row of product chips. The query text lives in the caller's filterState, which the field
 * writes and the filter reads, so each edit re-filters the chips on the next recomposition.
 * Tapping a chip only reports that product through onSelect. The chip's highlight changes only
 * when the caller supplies a new selected value. An empty product list shows a loading placeholder
 * in place of the chips.
 */
package app.health.offlinesheet

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import `in`.drarovia.quickinsure.model.health.HealthProductEntity

internal class ProductPickerContent(
    private val selectedName: String?,
    private val message: String?,
    private val products: List<HealthProductEntity>,
    private val selected: HealthProductEntity?,
    private val filterState: MutableState<String>,
    private val focusManager: FocusManager,
    private val onSelect: (HealthProductEntity) -> Unit,
) {
    /**
     * The opt-in is required because FlowRow, used below, is marked with ExperimentalLayoutApi.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column {
            when {
                // The error replaces the search UI only while nothing is chosen. For example,
                // selectedName null with message "x" shows the error, but selectedName "A" with
                // message "x" ignores the message and shows the search field and chips.
                selectedName == null && message != null -> {
                    HorizontalError(
                        error = message,
                        modifier = Modifier.padding(8.dp),
                    )
                }
                else -> {
                    val currentQuery = filterState.value
                    TextField(
                        value = currentQuery,
                        onValueChange = { next -> filterState.value = next },
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                            .fillMaxWidth(),
                        label = { Text("Search") },
                        trailingIcon = {
                            if (filterState.value.isNotEmpty()) {
                                // Clearing the shared query also brings back the full list,
                                // because an empty query lets every product through the filter
                                // below.
                                IconButton(onClick = { filterState.value = "" }) {
                                    Icon(Icons.Default.Clear, contentDescription = null)
                                }
                            }
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions { focusManager.clearFocus() },
                        shape = MaterialTheme.shapes.medium,
                    )
                    // An empty products list is treated as still loading. A query that matches
                    // nothing instead leaves the FlowRow empty, with no placeholder.
                    when {
                        products.isEmpty() -> {
                            LoadingChipGroup(
                                width = 48.dp,
                                strength = 0.8f,
                            )
                        }
                        else -> {
                            // The query is read here so it can key the remember below. The
                            // filtered list is rebuilt only when products, the query or selected
                            // change.
                            val query = filterState.value
                            // The selected product stays listed whatever the query.
                            val visible = remember(products, query, selected) {
                                // Matching is a case-insensitive substring test on name, and a
                                // null name never matches. For example, the query "care" keeps a
                                // product named "HealthCare Plus" and drops one named "Term
                                // Shield" unless it is the selected one.
                                products.filter { p ->
                                    filterState.value.isEmpty() ||
                                        p.name?.contains(filterState.value, ignoreCase = true) == true ||
                                        p == selected
                                }
                            }
                            FlowRow(
                                modifier = Modifier.padding(
                                    start = 12.dp,
                                    end = 12.dp,
                                    bottom = 8.dp,
                                ),
                            ) {
                                for (product in visible) {
                                    HealthProductItem(
                                        product = product,
                                        isSelected = selected == product,
                                        onClick = { onSelect(product) },
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
