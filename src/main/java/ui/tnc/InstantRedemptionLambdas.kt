/*
 * Provides ready-made composable lambdas for the instant redemption terms screen. These are a
 * preview that feeds the screen fixed sample data, a legend row of colored status chips, and small
 * title, button and empty content pieces. The preview wraps a user and a list of options in
 * success resources and hands them to InstantRedemptionScreen, together with a map of preset
 * choices keyed by option id. The label lambda is passed into the banner lambda. The three legend
 * chips share one padding and shape, so they line up in the row.
 */
package ui.tnc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import app.theme.ColorPalette
import ui.components.ScreenTopBar
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.contentColorFor
import resource.Resource
import `in`.drarovia.quickinsure.model.tnc.InstantRedemptionOption
import `in`.drarovia.quickinsure.model.tnc.InstantRedemptionOptionsResponse
import `in`.drarovia.quickinsure.model.tnc.TncDescriptionItem
import `in`.drarovia.quickinsure.model.user.User
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.background
import androidx.compose.ui.unit.dp

/**
 * Because the lambdas are vals in an object, each is created once, and every caller that reads one
 * gets the same instance.
 */
internal object InstantRedemptionLambdas {

    /**
     * The user is built again on each recomposition because it is not remembered. Only the option
     * state and the choice map below persist between recompositions.
     */
    val optionsPreview: @Composable () -> Unit = {
        val user    = User().apply { setInstantRedemptionStatus("eligible") }
        val userRes = Resource.success(user)

        val selectionState = remember {
            // remember keeps this state across recompositions. Without it, every recomposition
            // would rebuild the response and drop any value written into the state. The sample
            // covers null and named insurers, options with a tnc list and options left at the
            // default, and both "allowed" and "eligible" statuses.
            mutableStateOf(Resource.success(
                InstantRedemptionOptionsResponse(
                    options = listOf(
                        InstantRedemptionOption(
                            id = "1",
                            insurer = null,
                            description = "For Two wheelers in Assam",
                            status = "allowed"
                        ),
                        InstantRedemptionOption(
                            id = "99",
                            insurer = null,
                            description = "For all cattle insurance policies",
                            status = "allowed"
                        ),
                        InstantRedemptionOption(
                            id = "2",
                            insurer = "Bajaj Allianz",
                            description = "For all GCVs below GVW 3.5T",
                            status = "allowed",
                            tnc = listOf(
                                "We need a DRC of 250 points Locked for instant payout. testing very very long tnc two three four five",
                                "We need a DRC of 250 points Locked for instant payout. testing very very long tnc two three four five",
                            ),
                        ),
                        InstantRedemptionOption(
                            id = "3",
                            insurer = "bajaj_allianz",
                            description = "For all PCV below 10 people carrying capacity",
                            status = "allowed",
                            tnc = listOf(
                                "We need a DRC of 250 points Locked for instant payout. testing very very long tnc two three four five",
                                "We need a DRC of 250 points Locked for instant payout. testing very very long tnc two three four five",
                            ),
                        ),
                        InstantRedemptionOption(
                            id = "4",
                            insurer = "tata_aig",
                            description = "For all PCV below 10 people carrying capacity",
                            status = "eligible",
                            tnc = listOf(
                                "We need a DRC of 250 points Locked for instant payout. testing very very long tnc two three four five",
                                "We need a DRC of 250 points Locked for instant payout. testing very very long tnc two three four five",
                            ),
                        ),
                        InstantRedemptionOption(
                            id = "5",
                            insurer = "tata_aig",
                            description = "For all PCV below 10 people carrying capacity",
                            status = "eligible",
                        ),
                    )
                )
            ))
        }
        val preSelected = remember {
            // mutableStateMapOf makes the map observable, so composables that read it recompose
            // when an entry changes. Ids 1 through 5 have entries and "99" has none. Entry "3"
            // holds "not_interested" although that option's status is "allowed".
            mutableStateMapOf(
                "1" to "allowed",
                "2" to "allowed",
                "3" to "not_interested",
                "4" to "eligible",
                "5" to "eligible"
            )
        }
        InstantRedemptionScreen(
            userRes           = userRes,
            selectionResource = selectionState,
            selectedOptions   = preSelected
        )
    }

    /**
     * spacedBy puts an 8.dp gap between neighbouring children. With four children that gives three
     * gaps, and CenterVertically lines the chips up with the header text.
     */
    val optionsSection: @Composable () -> Unit = {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The header item is drawn first, using the theme's onSurface and onSurfaceVariant
            // colors and a 0.dp argument.
            TncDescriptionRow(
                TncDescriptionItem("header", "Options"),
                MaterialTheme.colorScheme.onSurface,
                MaterialTheme.colorScheme.onSurfaceVariant,
                0.dp,
            )

            // The accept color is used at half alpha, and the same half-alpha copy is passed to
            // contentColorFor below.
            Box(
                modifier = Modifier.background(
                    ColorPalette.acceptColor().copy(alpha = 0.5f),
                    MaterialTheme.shapes.medium,
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // contentColorFor returns the color scheme's matching content color. When no
                // scheme color equals the background, it falls back to LocalContentColor. Padding
                // sits on the Text, so the Box background fills the padded area.
                Text(
                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
                    text = "Accept",
                    color = contentColorFor(ColorPalette.acceptColor().copy(alpha = 0.5f))
                )
            }

            // Unlike the accept chip, the reject chip uses its color at full alpha.
            Box(
                modifier = Modifier.background(
                    ColorPalette.rejectColor(),
                    MaterialTheme.shapes.medium,
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The text color is looked up with the same rejectColor() value that paints the
                // background, so the lookup matches the fill.
                Text(
                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
                    text = "Reject",
                    color = contentColorFor(ColorPalette.rejectColor())
                )
            }

            // shadow comes before background, so the shadow is drawn beneath the white fill in the
            // same shape. This gives the chip an edge on light surfaces.
            Box(
                modifier = Modifier
                    .shadow(1.dp, MaterialTheme.shapes.medium)
                    .background(
                        Color.White,
                        MaterialTheme.shapes.medium,
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // If no scheme color equals white, contentColorFor falls back to the current
                // content color.
                Text(
                    modifier = Modifier.padding(horizontal = 5.dp, vertical = 4.dp),
                    text = "Available",
                    color = contentColorFor(Color.White)
                )
            }
        }
    }
    /**
     * instantPayoutLabel is read only when this lambda composes, after the object has finished
     * initializing, so declaring it below does not matter.
     */
    val payoutBanner: @Composable () -> Unit = {
        ScreenTopBar(title = instantPayoutLabel, showBackButton = true)
    }

    val instantPayoutLabel: @Composable () -> Unit = { Text("INSTANT PAYOUT") }
    /**
     * This is text-only content, meant for a button slot supplied by the caller.
     */
    val updateSelectionButton: @Composable () -> Unit = { Text("Update Selection") }
    /**
     * This lambda draws nothing. It is for slots that take composable content but should stay
     * empty.
     */
    val emptyPlaceholder: @Composable () -> Unit = {}
}
