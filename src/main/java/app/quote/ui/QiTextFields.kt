package app.quote.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

// The form fields of the Compose screens: an outlined text field, a read-only field that reacts to
// a tap (pickers), a drop-down list, and the section header above a group of fields.

@Composable
fun qiEditText(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    suffix: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
) = OutlinedTextField(
    value = value,
    onValueChange = onValueChange,
    modifier = modifier,
    enabled = enabled,
    readOnly = readOnly,
    label = label,
    placeholder = placeholder,
    leadingIcon = leadingIcon,
    trailingIcon = trailingIcon,
    prefix = prefix,
    suffix = suffix,
    visualTransformation = visualTransformation,
    keyboardOptions = keyboardOptions,
    keyboardActions = keyboardActions,
    singleLine = singleLine,
    maxLines = maxLines,
)

/**
 * A read-only field: the text is not typed but set by what a tap opens (date picker, pincode
 * search, list). A disabled field ignores the tap.
 */
@Composable
fun qiEditTextClickable(
    value: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    label: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
) {
    Box(modifier) {
        qiEditText(
            value = value,
            onValueChange = {},
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            readOnly = true,
            label = label,
            trailingIcon = trailingIcon,
            prefix = prefix,
            singleLine = true,
        )
        // The text field takes the taps itself, so a transparent layer over it receives them.
        Box(Modifier.matchParentSize().clickable(enabled = enabled, onClick = onClick))
    }
}

/**
 * Shows the selected option (null shows nothing) and opens the list of options on a tap.
 */
@Composable
fun <T> qiSpinner(
    selected: T?,
    options: List<T>,
    onSelect: (T) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    prefix: @Composable (() -> Unit)? = null,
    displayText: (T) -> String = { it.toString() },
) {
    var expanded by remember { mutableStateOf(false) }
    Box(modifier) {
        qiEditTextClickable(
            value = selected?.let(displayText) ?: "",
            onClick = { expanded = true },
            modifier = Modifier.fillMaxWidth(),
            label = label,
            trailingIcon = { Icon(Icons.Filled.ArrowDropDown, contentDescription = null) },
            prefix = prefix,
        )
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            options.forEach { option ->
                DropdownMenuItem(
                    text = { Text(displayText(option)) },
                    onClick = {
                        expanded = false
                        onSelect(option)
                    },
                )
            }
        }
    }
}

/**
 * The trailing icon of a field, drawn at the field's end with the icon padding.
 */
@Composable
fun drawEndIcon(trailingIcon: @Composable () -> Unit) {
    Box(modifier = Modifier.padding(end = 4.dp), contentAlignment = Alignment.Center) {
        trailingIcon()
    }
}

/**
 * Next moves the focus to the field below; Done closes the keyboard.
 */
@Composable
fun defaultKeyboardActions(focusManager: FocusManager = LocalFocusManager.current) = KeyboardActions(
    onNext = { focusManager.moveFocus(FocusDirection.Down) },
    onDone = { focusManager.clearFocus() },
)

/**
 * The title above a group of fields; a required group is marked with an asterisk, and the content
 * (e.g. a help button) follows the title.
 */
@Composable
fun HeaderText(
    text: String,
    isRequired: Boolean = false,
    content: @Composable RowScope.() -> Unit = {},
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(top = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = text, style = MaterialTheme.typography.titleSmall)
        if (isRequired) {
            Text(text = " *", style = MaterialTheme.typography.titleSmall, color = MaterialTheme.colorScheme.error)
        }
        content()
    }
}
