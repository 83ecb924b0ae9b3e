/*
 * Draws a small reward-points badge for a plan response. It is an AnimatedVisibilityScope
 * extension, so it can only be invoked inside animated visibility content. The label is built once
 * per points value as an annotated string. It is shown in white over a primary-to-secondary
 * horizontal gradient drawn in the theme's small shape, with a 4 dp spacer above.
 */
package `in`.drarovia.quickinsure.ui.screens.life

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import app.theme.ThemeColors as ColorPalette
import app.theme.ThemeDimens as Dimens
import `in`.drarovia.quickinsure.model.life.LifeQuotationPlanResponse

/**
 * Reward points badge shown inside an animated visibility block.
 */
private class RewardPointsContent(
    private val response: LifeQuotationPlanResponse,
) {
    @Composable
    internal fun AnimatedVisibilityScope.invoke() {
        val points = response.rewardPoints
        val text =
            remember(points) {
                buildAnnotatedString {
                    // Null, zero and negative points all collapse to the plain "No Payout" label.
                    if (points == null || points <= 0) {
                        append("No Payout")
                    } else {
                        // The count is shown as a whole number via toInt, followed by " ARP" in
                        // the highlight colour. For example, 250 points renders as "250 ARP" with
                        // only the suffix coloured.
                        append(points.toInt().toString())
                        withStyle(SpanStyle(color = ColorPalette.highlightColor())) {
                            append(" ARP")
                        }
                    }
                }
            }

        Column(horizontalAlignment = Alignment.Start) {
            Spacer(Modifier.height(4.dp))
            Box(
                modifier =
                    Modifier
                        .background(
                            Brush.horizontalGradient(
                                listOf(
                                    MaterialTheme.colorScheme.primary,
                                    MaterialTheme.colorScheme.secondary,
                                ),
                            ),
                            MaterialTheme.shapes.small,
                        ),
                contentAlignment = Alignment.Center,
            ) {
                // The padding sits inside the gradient box, so the coloured area extends
                // spacingSmall beyond the text on each side and 4 dp above and below it.
                Text(
                    text,
                    modifier = Modifier.padding(horizontal = Dimens.spacingSmall, vertical = 4.dp),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall,
                )
            }
        }
    }
}
