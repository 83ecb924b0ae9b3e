/*
 * Shows the life-insurance document upload screen: a scaffold with a back button, a bottom button
 * wired to onAddClick, and a snackbar host around a staggered grid. The grid lists a full-width
 * heading and one tile per personal document, then a second heading and one tile per income-proof
 * document. Tapping a tile passes its asset to onAssetClick. Everything shown comes from the given
 * LifeDocumentsState, and side padding keeps the grid content at most GRID_WIDTH dp wide.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package ui.screens.life

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyVerticalStaggeredGrid
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridCells
import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.quote.ui.PrimaryButton
import app.quote.ui.itemDocumentUpload
import app.util3.nullIfBlank

import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.life.LifeDocumentsState

import ui.components.qiBackButton
import ui.components.qiScaffold
import ui.components.qiTopAppBar

/**
 * Maximum grid content width in dp; wider screens get equal empty space on both sides.
 */
private const val GRID_WIDTH = 872

@Composable
fun LifeDocumentsScreen(
    onBackClick: () -> Unit = {},
    onAddClick: () -> Unit = {},
    onAssetClick: (asset: AssetAttributes) -> Unit = {},
    state: LifeDocumentsState = LifeDocumentsState(),
    snackbarHostState: SnackbarHostState = SnackbarHostState()
) {
    qiScaffold(
        topBar = {
            qiTopAppBar(
                title = { Text(stringResource(R.string.documents)) },
                subtitle = { Text(stringResource(R.string.upload_documents)) },
                navigationIcon = { qiBackButton(onClick = onBackClick) }
            )
        },
        bottomBar = {
            PrimaryButton(onClick = { onAddClick() }) { Text(stringResource(R.string.next)) }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { paddingValues: PaddingValues ->
        // get screen width and update space so that width should not exceed {GRID_WIDTH} dp
        val configuration = LocalConfiguration.current
        val screenWidth = configuration.screenWidthDp
        // Keyed on screenWidth so it recomputes when the width changes; e.g. 1000 dp gives (1000 -
        // 872) / 2 = 64 dp per side, and anything under 872 dp gives 0.
        val spaceForSide = remember(screenWidth) { if (screenWidth < GRID_WIDTH) 0 else (screenWidth - GRID_WIDTH) / 2 }
        // Applied as contentPadding inside the grid, on top of the scaffold insets, and adds 12 dp
        // at the bottom so the last tiles clear the edge.
        val padding = PaddingValues(spaceForSide.dp, 0.dp, spaceForSide.dp, 12.dp)

        // Adaptive fits as many columns of at least 160 dp as the width allows; 872 dp gives 5
        // columns.
        LazyVerticalStaggeredGrid(
            columns = StaggeredGridCells.Adaptive(160.dp),
            modifier = Modifier
                .fillMaxWidth()
                .padding(paddingValues),
            contentPadding = padding
        ) {
            // Lazy keys must be unique across the whole grid, so document names must differ from
            // each other and from both heading keys.
            item(key = "basic docs", span = StaggeredGridItemSpan.FullLine) {
                Text(stringResource(R.string.basic_docs))
            }
            // A document's key is its name when that is not blank; otherwise it is the
            // AssetAttributes object itself.
            items(
                count = state.personalDocuments.size,
                key = { index ->
                    val asset = state.personalDocuments[index]
                    asset.name.nullIfBlank() ?: asset
                }
            ) { index ->
                val asset = state.personalDocuments[index]
                // Arguments are title, url, click handler and modifier; a null or blank name shows
                // the missing_value text, and tiles are fixed at 220 dp tall.
                itemDocumentUpload(
                    if (!asset.name.isNullOrBlank()) asset.name else stringResource(R.string.missing_value),
                    asset.url,
                    { onAssetClick(asset) },
                    Modifier.height(220.dp).fillMaxWidth().padding(8.dp)
                )
            }

            item(key = "Income proof", span = StaggeredGridItemSpan.FullLine) {
                Text(stringResource(R.string.income_proof))
            }
            items(
                count = state.incomeProof.size,
                key = { index ->
                    val asset = state.incomeProof[index]
                    asset.name.nullIfBlank() ?: asset
                }
            ) { index ->
                val asset = state.incomeProof[index]
                // Same tile as the personal documents except for 6 dp padding instead of 8 dp.
                itemDocumentUpload(
                    if (!asset.name.isNullOrBlank()) asset.name else stringResource(R.string.missing_value),
                    asset.url,
                    { onAssetClick(asset) },
                    Modifier.height(220.dp).fillMaxWidth().padding(6.dp)
                )
            }
        }
    }
}
