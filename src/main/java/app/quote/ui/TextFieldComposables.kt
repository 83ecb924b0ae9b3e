/*
 * Builds a fixed tree of Compose content out of private lambda properties, with no state of its
 * own. dividerLambda places a full-size Surface around textFieldsColumnLambda, which stacks three
 * text-field composables filled with hard-coded text and no-op callbacks. Each field gets its
 * label, placeholder and icon slots from the sibling lambdas. The icon lambdas draw a 24dp vector
 * image tinted with the theme's onSurface colour and are passed through drawEndIcon before
 * reaching a slot.
 */
package app.quote.ui

import `in`.drarovia.quickinsure.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

private object TextFieldComposables {

    /**
     * The tint reads MaterialTheme.colorScheme.onSurface when composed, so the icon follows
     * whatever theme encloses the caller; only the size is fixed.
     */
    private val showMoreIconLambda: @Composable () -> Unit = {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.show_more),
            contentDescription = "show more",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
    }

    private val clearIconLambda: @Composable () -> Unit = {
        Image(
            imageVector = ImageVector.vectorResource(id = R.drawable.show_more),
            contentDescription = "show more",
            modifier = Modifier.size(24.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.onSurface)
        )
    }
    /**
     * The leading and trailing icons both go through drawEndIcon on the icon lambda rather than
     * invoking the icon lambda directly.
     */
    private val leadingIconLambda: @Composable () -> Unit = { showMoreIconLambda.drawEndIcon() }
    private val trailingIconLambda: @Composable () -> Unit = { clearIconLambda.drawEndIcon() }
    private val labelTextLambda: @Composable () -> Unit = { Text(text = "Label") }
    private val supportingLabelLambda: @Composable () -> Unit = { Text(text = "Label") }
    private val supportingPlaceholderLambda: @Composable () -> Unit = { Text(text = "Placeholder") }
    private val outlinedLabelLambda: @Composable () -> Unit = { Text(text = "Label") }
    private val outlinedPlaceholderLambda: @Composable () -> Unit = {
        Text(
            text = "Placeholder"
        )
    }
    private val placeholderTextLambda: @Composable () -> Unit = { Text(text = "Placeholder") }
    private val emptyScopeLambda1: @Composable RowScope.() -> Unit = {}
    private val emptyScopeLambda2: @Composable RowScope.() -> Unit = {}
    /**
     * Every callback is a no-op and the text stays "Hello", so typing or clicking never changes
     * what is shown.
     */
    private val textFieldsColumnLambda: @Composable () -> Unit = {
        Column(Modifier.fillMaxWidth()) {
            editText(
                text = "Hello",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                readOnly = false,
                prefixAction = { supportingLabelLambda() },
                infoLabelAction = { supportingPlaceholderLambda() },
                trailingAction = { prefixIconLambda() },
                keyboardOptions = KeyboardOptions.Default,
                keyboardActions = defaultKeyboardActions(),
                isError = false
            )
            editTextClickable(
                text = "Hello",
                onClick = {},
                modifier = Modifier.fillMaxWidth(),
                singleLine = true,
                prefixAction = { outlinedLabelLambda() },
                leadingAction = { outlinedPlaceholderLambda() },
                trailingAction = { trailingIconLambda() },
                isError = false
            )
            // The only gap in the column: 16dp between the clickable field and the standard field,
            // while the first two fields sit directly stacked.
            Spacer(Modifier.height(16.dp))
            standardEditText(
                text = "Hello",
                onValueChange = {},
                modifier = Modifier.fillMaxWidth(),
                prefixAction = { labelTextLambda() },
                leadingAction = { leadingIconLambda() },
                infoLabelAction = { placeholderTextLambda() },
                isError = false,
                singleLine = true,
                keyboardOptions = KeyboardOptions.Default,
                keyboardActions = defaultKeyboardActions(),
                readOnly = false
            )
        }
    }
    /**
     * Draws the same thing as leadingIconLambda: the show-more icon passed through drawEndIcon.
     */
    private val prefixIconLambda: @Composable () -> Unit =
        { showMoreIconLambda.drawEndIcon() }
    /**
     * Surface supplies the theme's surface background and content colour behind the column and
     * stretches to fill the available space.
     */
    private val dividerLambda: @Composable () -> Unit = {
        Surface(
            modifier = Modifier.fillMaxSize()
        ) {
            textFieldsColumnLambda()
        }
    }
}
