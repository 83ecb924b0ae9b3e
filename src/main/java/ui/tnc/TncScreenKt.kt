/*
 * Renders a terms-and-conditions screen as a scrollable list of collapsible cards, one per entry
 * in terms.data. TncScreen owns the scroll state but not which cards are open: it reads the
 * caller's list of expanded indices and reports each tap by index, so the caller must update that
 * State for a card to open or close. Each open TncCard passes its description items and optional
 * footer to TncDescriptionRow. That function picks a widget by the item's type string, and the
 * Description* composables then draw headers, bullets, numbered lines, plain text or link buttons.
 */
package ui.tnc

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.util.Consumer
import app.quote.ui.PrimaryButtonRound
import app.quote.ui.StyledText
import app.util.AppUtils
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.tnc.TermsAndConditionsEntity
import `in`.drarovia.quickinsure.model.tnc.TermsData
import `in`.drarovia.quickinsure.model.tnc.TncDescriptionItem
import ui.components.qiScaffold
import ui.components.qiTopBar

/**
 * Header text goes through plain Text rather than StyledText, unlike the body widgets.
 */
@Composable
fun DescriptionBoldTextWidget(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.titleSmall
) {
    Text(modifier = modifier, text = text, style = style)
}

@Composable
fun DescriptionBulletWidget(
    modifier: Modifier = Modifier,
    text: String,
    indent: Int = 0,
    style: TextStyle = MaterialTheme.typography.bodyMedium
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // The dot's canvas widens by 20dp per indent level, and its start padding grows by the
        // same amount, so the drawable area stays 6dp wide after the 4dp end padding. Its height
        // is 30dp minus 12dp top and bottom, which is also 6dp. For example, indent 2 gives width
        // 50dp and start padding 40dp, leaving a 6dp square that the 3dp-radius circle centred at
        // (3dp, 3dp) fills.
        Canvas(
            modifier = Modifier
                .height(30.dp)
                .width((indent * 20 + 10).dp)
                .padding(start = (indent * 20).dp, end = 4.dp, top = 12.dp, bottom = 12.dp),
            onDraw = {
                drawCircle(
                    color = Color.Black,
                    radius = 3.dp.toPx(),
                    center = Offset(3.dp.toPx(), 3.dp.toPx())
                )
            }
        )
        StyledText(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            style = style
        )
    }
}

/**
 * The button is disabled when link is null or blank, so a click only ever reaches the intent code
 * with a usable string.
 */
@Composable
fun DescriptionButton(
    modifier: Modifier = Modifier,
    text: String,
    link: String?
) {
    val context = LocalContext.current

    PrimaryButtonRound(
        modifier = modifier.fillMaxWidth(),
        enabled = !link.isNullOrBlank(),
        onClick = {
            try {
                // This null check only satisfies the compiler's nullable type, because enabled
                // already rules out a null link.
                if (link != null) {
                    // Prefer a handler inside this app, otherwise let the system choose one
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                    // Pinning the intent to this app's package routes the URI to an in-app screen
                    // when one is declared. If no activity here resolves it, clearing the package
                    // lets any installed app handle it.
                    intent.setPackage(context.packageName)
                    if (intent.resolveActivity(context.packageManager) == null) {
                        intent.setPackage(null)
                    }
                    // startActivity can throw, for example when nothing handles the URI. The catch
                    // below only prints the stack trace, so the tap then has no visible effect.
                    context.startActivity(intent)
                    // The transition needs an Activity, so it is skipped when the composition's
                    // context is some other Context.
                    if (context is Activity) {
                        AppUtils.applyOpenTransition(context)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        },
        shape = MaterialTheme.shapes.small,
        content = { Text(text) }
    )
}

@Composable
fun DescriptionNumberWidget(
    modifier: Modifier = Modifier,
    text: String,
    number: Int,
    indent: Int = 0,
    style: TextStyle = MaterialTheme.typography.bodyMedium
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {

        // The label is the number followed by a dot, indented 20dp per level. For example, number
        // 3 at indent 1 draws "3." with 20dp of start padding.
        Text(
            text = "$number.",
            modifier = Modifier.padding(start = (indent * 20).dp, end = 4.dp),
            style = style
        )
        StyledText(
            text = text,
            modifier = Modifier.padding(start = 8.dp),
            style = style
        )
    }
}

@Composable
fun DescriptionTextWidget(
    modifier: Modifier = Modifier,
    text: String,
    style: TextStyle = MaterialTheme.typography.bodyMedium
) {
    StyledText(text = text, modifier = modifier, style = style)
}

@Composable
fun TncScreen(
    terms: TermsAndConditionsEntity,
    expandedTabs: State<List<Int>>,
    onExpandClicked: Consumer<Int>
) {
    val scrollState = rememberScrollState()
    // The Column applies only the scaffold's start and end padding. The top and bottom insets are
    // added as spacers inside the scrolled content, so cards can scroll under the bars but still
    // rest clear of them at either end.
    qiScaffold(
        topBar = { qiTopBar(title = stringResource(R.string.tnc)) },
        content = { paddings ->
            Column(
                modifier = Modifier
                    .padding(
                        start = paddings.calculateStartPadding(LocalLayoutDirection.current),
                        end = paddings.calculateEndPadding(LocalLayoutDirection.current)
                    )
                    .fillMaxSize()
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(Modifier.height(8.dp + paddings.calculateTopPadding()))

                // Expansion is keyed by position in terms.data, not by term content, so reordering
                // or replacing the data changes which cards appear open.
                terms.data.forEachIndexed { index, term ->
                    TncCard(
                        term = term,
                        expanded = expandedTabs.value.contains(index),
                        onExpandClicked = {
                            onExpandClicked.accept(index)
                        }
                    )
                }

                Spacer(Modifier.height(8.dp + paddings.calculateBottomPadding()))
            }
        }
    )
}

@Composable
fun TncCard(
    term: TermsData,
    expanded: Boolean,
    onExpandClicked: Runnable
) {
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp, horizontal = 16.dp),
        colors = CardDefaults.cardColors(),
        elevation = CardDefaults.cardElevation()
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Both the whole header row and the arrow button call the same callback, so tapping
            // anywhere on the header toggles the card.
            Row(
                modifier = Modifier.fillMaxWidth().clickable(onClick = { onExpandClicked.run() }),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A missing title still renders the row, with an empty label, so the card stays
                // tappable.
                val title = term.title ?: ""

                Text(
                    title, modifier = Modifier
                        .padding(16.dp),
                    style = MaterialTheme.typography.titleMedium
                )

                // The arrow animates between 0 and -180 degrees, so its rotation follows each
                // change of expanded instead of jumping.
                val rotationState by animateFloatAsState(
                    targetValue = if (expanded) -180f else 0f,
                    label = "rotation"
                )

                IconButton(onClick = { onExpandClicked.run() }) {
                    Image(
                        imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_up),
                        contentDescription = "show more",
                        modifier = Modifier.graphicsLayer { rotationZ = rotationState })
                }
            }

            // The body is only composed while it is visible or animating, so description rows cost
            // nothing for closed cards.
            AnimatedVisibility(
                modifier = Modifier.fillMaxWidth(),
                visible = expanded
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Spacer(Modifier.height(8.dp))

                    // Every item is followed by 8dp of space, including the last one before the
                    // footer.
                    term.description.forEach { descriptionItem ->
                        TncDescriptionRow(descriptionItem)
                        Spacer(Modifier.height(8.dp))
                    }

                    // The footer goes through the same type dispatch as the description items, so
                    // it must carry a known type to appear.
                    term.footer?.let { TncDescriptionRow(it) }

                    Spacer(Modifier.height(16.dp))
                }
            }
        }
    }
}

/**
 * horizontalPadding is applied by each branch to its own widget rather than to a wrapper, which is
 * why every case repeats it.
 */
@Composable
fun TncDescriptionRow(
    item: TncDescriptionItem,
    headerStyle: TextStyle = MaterialTheme.typography.titleSmall,
    textStyle: TextStyle = MaterialTheme.typography.bodyMedium,
    horizontalPadding: Dp = 16.dp
) {
    // A null content renders as an empty string rather than skipping the row, so a bullet or
    // number still draws its marker.
    val text = item.content ?: ""
    // Types are matched as exact, case-sensitive strings. A null or unrecognised type falls to the
    // empty else branch and draws nothing, so the row takes no height.
    when (item.type) {
        "header" -> DescriptionBoldTextWidget(
            text = text,
            modifier = Modifier.padding(horizontal = horizontalPadding),
            style = headerStyle
        )
        "bullet" -> DescriptionBulletWidget(
            text = text,
            indent = item.indent,
            style = textStyle,
            modifier = Modifier.padding(horizontal = horizontalPadding)
        )
        "number" -> DescriptionNumberWidget(
            text = text,
            number = item.index ?: 0,
            indent = item.indent,
            style = textStyle,
            modifier = Modifier.padding(horizontal = horizontalPadding)
        )
        "button" -> DescriptionButton(
            text = text,
            link = item.link,
            modifier = Modifier.padding(horizontal = horizontalPadding)
        )
        "text" -> DescriptionTextWidget(
            text = text,
            style = textStyle,
            modifier = Modifier.padding(horizontal = horizontalPadding)
        )
        else -> {}
    }
}
