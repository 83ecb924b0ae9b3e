/*
 * Renders a payment-status screen in which the user picks one of the loaded transactions, then
 * either checks its status or uploads documents and submits. CheckPaymentStatus only reads
 * caller-owned State and SnapshotStateList objects, and it reports user actions back through the
 * Consumer and Runnable callbacks, so the selection and the lists change only in the caller. While
 * the selected transaction is under five minutes old, a waiting message replaces the check-status,
 * document and submit controls. A timed effect clears that flag once the window ends.
 * CheckStatusButtonContent and DocumentsContent draw the button and the document grid.
 */
package checkpayment.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.IntState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.util.Consumer
import app.quote.ui.AccentHeader
import app.quote.ui.LoadingPaymentTransaction
import app.quote.ui.PaymentTransaction
import app.quote.ui.PrimaryButtonText
import app.quote.ui.itemDocumentUpload
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.AssetAttributes
import `in`.drarovia.quickinsure.model.add.TransactionEntity
import java.util.GregorianCalendar
import java.util.Locale
import kotlinx.coroutines.delay
import theme.AppTheme
import app.util3.nullIfBlank as nonBlankOrNull
import app.util3.parseDate

@Composable
fun CheckPaymentStatus(
    transactions: SnapshotStateList<TransactionEntity>,
    transactionLoadingError: State<String?>,
    selectedTransactionIndex: IntState,
    showDocuments: State<Boolean>,
    documents: SnapshotStateList<AssetAttributes>,
    onTransactionSelected: Consumer<Pair<Int, TransactionEntity>>,
    onCheckStatusClicked: Runnable,
    onDocumentClicked: Consumer<Int>,
    onSubmitClicked: Runnable,
) {
    AppTheme {
        // True when the selected transaction was created less than five minutes ago
        val recentCheckTick = remember { mutableIntStateOf(0) }
        // The keys are the index, the transaction at that index and the tick, so the flag is
        // recomputed when the selection changes, when the list entry is replaced, or when the
        // timer fires.
        val isRecentTransaction = remember(
            selectedTransactionIndex.value,
            transactions.getOrNull(selectedTransactionIndex.value),
            recentCheckTick.intValue
        ) {
            // An index of -1 (nothing selected) or one beyond a list that has shrunk yields false
            // instead of throwing.
            if (selectedTransactionIndex.value >= 0 && selectedTransactionIndex.value < transactions.size) {
                val transaction = transactions[selectedTransactionIndex.value]
                val now = GregorianCalendar()
                // The timestamp is parsed as 12-hour time with an AM/PM marker; a null or
                // unparseable createdAt counts as not recent.
                val createdAt = transaction.createdAt
                    ?.let { parseDate(it, "dd-MMM-yyyy hh:mm a") }
                if (createdAt != null) {
                    // The window is 300000 ms, which is five minutes; for example, a transaction
                    // created 120000 ms ago gives true.
                    now.timeInMillis - createdAt.timeInMillis < 300000L
                } else {
                    false
                }
            } else {
                false
            }
        }
        // Restarting on the same keys cancels any pending delay when the selection changes, so a
        // stale timer cannot bump the tick.
        LaunchedEffect(isRecentTransaction, transactions.getOrNull(selectedTransactionIndex.value), recentCheckTick.intValue) {
            val createdAt = transactions.getOrNull(selectedTransactionIndex.value)?.createdAt
                ?.let { parseDate(it, "dd-MMM-yyyy hh:mm a") }
            if (isRecentTransaction && createdAt != null) {
                // The wait is the time left in the window: at 120000 ms since creation it sleeps
                // 180000 ms, and the tick bump then recomputes the flag as false.
                delay(300000L - (GregorianCalendar().timeInMillis - createdAt.timeInMillis))
                recentCheckTick.intValue++
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
        ) {
            // weight(1f) makes the scrolling area take the leftover height, which keeps the submit
            // button pinned below it instead of scrolling away.
            Column(
                modifier = Modifier
                .verticalScroll(rememberScrollState())
                .weight(1f)
            ) {
                AccentHeader("Select Transaction")

                Card(
                    modifier = Modifier
                    .animateContentSize()
                    .fillMaxWidth()
                    .padding(16.dp),
                    shape = CardDefaults.shape,
                    colors = CardDefaults.outlinedCardColors(),
                    elevation = CardDefaults.cardElevation(defaultElevation = 5.dp)
                ) {
                    Column(
                        modifier = Modifier
                        .fillMaxWidth()
                        .background(MaterialTheme.colorScheme.background)
                    ) {
                        // An empty list means loading while no error is set, so three skeleton
                        // rows are shown; once an error exists, the info row is shown in their
                        // place.
                        if (transactions.isEmpty()) {
                            if (transactionLoadingError.value == null) {
                                LoadingPaymentTransaction()
                                LoadingPaymentTransaction()
                                LoadingPaymentTransaction()
                            } else {
                                Row {
                                    Image(
                                        painter = painterResource(id = 2131231353),
                                        contentDescription = "Info",
                                        modifier = Modifier
                                        .width(56.dp)
                                        .height(56.dp)
                                        .align(Alignment.CenterVertically)
                                        .padding(16.dp),
                                        contentScale = ContentScale.FillBounds,
                                        colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onBackground)
                                    )
                                    Text(
                                        text = nonBlankOrNull(transactionLoadingError.value)
                                            ?: stringResource(id = R.string.suggest_fetch_transactions),
                                        modifier = Modifier
                                        .padding(start = 0.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
                                        .align(Alignment.CenterVertically)
                                    )
                                }
                            }
                        } else {
                            // Rows are matched to the selection by position, so the caller's index
                            // must refer to this same list.
                            transactions.forEachIndexed { index, transaction ->
                                PaymentTransaction(
                                    transaction = transaction,
                                    selected = index == selectedTransactionIndex.intValue,
                                    onClick = {
                                        if (index != selectedTransactionIndex.intValue) {
                                            // Tapping the row that is already selected sends
                                            // nothing, so the caller sees only real selection
                                            // changes.
                                            onTransactionSelected.accept(index to transaction)
                                        }
                                    }
                                )
                            }
                        }
                    }
                }

                // The button needs a selection, must not compete with the documents section, and
                // stays hidden during the five-minute processing window.
                AnimatedVisibility(
                    visible = !showDocuments.value && selectedTransactionIndex.intValue >= 0 && !isRecentTransaction,
                ) {
                    CheckStatusButtonContent(onCheckStatusClicked)
                }

                AnimatedVisibility(
                    visible = isRecentTransaction,
                ) {
                    Text(
                        text = "Payment is being processed. Please check the status after a few minutes.",
                        modifier = Modifier.padding(16.dp)
                    )
                }

                // Documents and submit share the same condition, so the grid and its submit button
                // appear and disappear together.
                AnimatedVisibility(
                    visible = showDocuments.value && !isRecentTransaction,
                ) {
                    DocumentsContent(
                        documents = documents,
                        onDocumentClicked = onDocumentClicked
                    )
                }
            }

            // A plain if is used here instead of AnimatedVisibility, so the button appears and
            // vanishes without animation.
            if (showDocuments.value && !isRecentTransaction) {
                PrimaryButtonText(
                    sample = stringResource(id = R.string.submit).uppercase(Locale.ROOT),
                    onClick = onSubmitClicked,
                    enabled = true
                )
            }
        }
    }
}

@Composable
private fun CheckStatusButtonContent(
    onCheckStatusClicked: Runnable,
) {
    val gradientBrush = Brush.verticalGradient(
        colors = listOf(
            MaterialTheme.colorScheme.primary,
            MaterialTheme.colorScheme.secondary,
        )
    )
    // The padding comes before clickable, so the outer 16dp margin does not respond to taps; only
    // the gradient box does.
    Box(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp)
            .clickable { onCheckStatusClicked.run() }
            .background(
                brush = gradientBrush,
                shape = MaterialTheme.shapes.medium
            )
            .defaultMinSize(minHeight = 48.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "CHECK STATUS",
            modifier = Modifier
                .padding(24.dp, 12.dp),
            style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.onPrimary)
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun DocumentsContent(
    documents: SnapshotStateList<AssetAttributes>,
    onDocumentClicked: Consumer<Int>,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        val configuration = LocalConfiguration.current
        // Each tile takes half the screen width minus 8dp, so two fit per row: a 360dp screen
        // gives 172dp tiles, each with 8dp of inner padding.
        val itemWidth = (configuration.screenWidthDp.toDouble() / 2 - 8).dp

        AccentHeader(
            text = stringResource(id = R.string.upload_documents)
        )

        FlowRow(
            modifier = Modifier.padding(8.dp)
        ) {
            // Existing documents are labelled by position starting at 1, and the click reports the
            // zero-based index.
            for ((index, document) in documents.withIndex()) {
                itemDocumentUpload(
                    documentName = "Document ${index + 1}",
                    docUrl = document.url,
                    onDocumentClicked = {
                        onDocumentClicked.accept(index)
                    },
                    modifier = Modifier
                        .height(220.dp)
                        .width(itemWidth)
                        .padding(8.dp)
                )
            }

            // A trailing empty slot always follows the existing documents, and its click reports
            // documents.size, one past the last index; with three documents it reports 3. The
            // caller can tell from that value that a new document is wanted.
            itemDocumentUpload(
                documentName = if (documents.isEmpty()) stringResource(id = R.string.upload_documents)
                else "Additional Document",
                docUrl = null,
                onDocumentClicked = {
                    onDocumentClicked.accept(documents.size)
                },
                modifier = Modifier
                    .height(220.dp)
                    .width(itemWidth)
                    .padding(8.dp)
            )
        }
    }
}
