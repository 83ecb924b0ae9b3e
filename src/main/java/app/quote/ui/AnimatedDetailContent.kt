/*
 * Renders a short annotated detail string as a white label on a rounded gradient badge. It is
 * packaged as an object of a composable function type that takes an AnimatedVisibilityScope, so it
 * can be passed wherever such a content lambda is expected. Each call re-reads the theme's colors,
 * shape and typography, so the badge follows the current MaterialTheme.
 */
package app.quote.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.theme.ThemeDimens as DimensionTokens

internal class AnimatedDetailContent(
    private val detail: AnnotatedString
) : @Composable (AnimatedVisibilityScope) -> Unit {

    @Composable
    override fun invoke(animatedVisible: AnimatedVisibilityScope) {
        with(animatedVisible) {
            // The gradient runs top to bottom from primary to background and is clipped to the
            // theme's small shape.
            Box(
                modifier = Modifier
                    .background(
                        brush = Brush.verticalGradient(
                            colors = listOf(
                                MaterialTheme.colorScheme.primary,
                                MaterialTheme.colorScheme.background
                            )
                        ),
                        shape = MaterialTheme.shapes.small
                    ),
                contentAlignment = Alignment.Center
            ) {
                // The text color is fixed white whatever the theme.
                Text(
                    text = detail,
                    modifier = Modifier.padding(
                        horizontal = DimensionTokens.spacingSmall,
                        vertical = 4.dp
                    ),
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}
