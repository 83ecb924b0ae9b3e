/*
 * Wrappers that rename parameters and pass each argument unchanged to the same-named fields in
 * app.quote.ui. The renames are text to value, title to label, items to options, onSelected to
 * onSelect and itemStringSelector to displayText.
 */
package fields

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

// The form fields in the call form of the life detail screens (text and title for value and
// label); they are the fields of app.quote.ui.

@Composable
fun qiEditText(
    text: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    maxLines: Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
) = app.quote.ui.qiEditText(
    value = text,
    onValueChange = onValueChange,
    modifier = modifier,
    label = title,
    suffix = suffix,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    maxLines = maxLines,
)

/**
 * The clickable field has no change callback: its text changes only when the caller passes a new
 * value after onClick.
 */
@Composable
fun qiEditTextClickable(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    title: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
) = app.quote.ui.qiEditTextClickable(
    value = text,
    onClick = onClick,
    modifier = modifier,
    label = title,
    trailingIcon = trailingIcon,
)

/**
 * Options are shown through itemStringSelector, which defaults to toString. A list of 1 and 2
 * therefore shows "1" and "2" unless a selector is given.
 */
@Composable
fun <T> qiSpinner(
    selectedValue: T?,
    items: List<T>,
    onSelected: (T) -> Unit,
    modifier: Modifier = Modifier,
    itemStringSelector: (T) -> String = { it.toString() },
    title: @Composable (() -> Unit)? = null,
) = app.quote.ui.qiSpinner(
    selected = selectedValue,
    options = items,
    onSelect = onSelected,
    modifier = modifier,
    label = title,
    displayText = itemStringSelector,
)
