/*
 * Holds reusable composable lambdas for scaffold slots: five empty slots without a receiver, one
 * empty RowScope slot and a back-arrow icon. Each is stored once in an object and referenced from
 * there.
 */
package ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import `in`.drarovia.quickinsure.R

object ScaffoldElementsComposables {
    val scaffoldLambda1: @Composable () -> Unit =
        {}
    val scaffoldLambda2: @Composable () -> Unit =
        {}
    val scaffoldLambda3: @Composable () -> Unit =
        {}
    val scaffoldLambda4: @Composable () -> Unit =
        {}
    val scaffoldLambda5: @Composable () -> Unit =
        {}
    /**
     * The RowScope receiver lets this empty lambda be passed where row-scoped content is expected,
     * as retryButton is.
     */
    val scaffoldLambda6: @Composable RowScope.() -> Unit =
        {}
    /**
     * The onSurface tint recolours the drawable to follow the current theme.
     */
    val backArrowLambda: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(R.drawable.back_arrow_red),
                contentDescription = "Back Button",
                tint = MaterialTheme.colors.onSurface
            )
        }
}
