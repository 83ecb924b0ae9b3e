/*
 * Renders a vertical list of declaration rows, each a checkbox beside tappable text, whose checked
 * values live in a caller-supplied snapshot list matched by position. motorDeclarations walks the
 * declarations and binds row i to checkedStates[i]. renderCheckboxWithText lays out one row and
 * sends taps on both the box and the text to the same change callback. That callback writes
 * straight into the shared list, so the caller sees each change and the rows recompose.
 * checkedStates needs an entry for every declaration, and the default holds only two.
 */
package ui.tnc

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import `in`.drarovia.quickinsure.model.add.VendorDeclaration
import widgets.clickableText

@Composable
fun motorDeclarations(
    checkedStates: SnapshotStateList<Boolean> = remember { mutableStateListOf(false, false) },
    declarations: List<VendorDeclaration> = emptyList(),
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 2.dp, end = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start,

        ) {
        // The index in declarations is the only link to checkedStates, so reordering declarations
        // moves each saved tick onto different text. A null declaration text shows as an empty
        // label.
        declarations.forEachIndexed { index, declaration ->
            renderCheckboxWithText(
                text = declaration.declaration ?: "",
                checked = checkedStates[index],
                onCheckedChange = {
                    try {
                        // Writing into the snapshot list recomposes this row with the new value
                        // passed back in as checked.
                        checkedStates[index] = it
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
        }
    }
}

@Composable
private fun renderCheckboxWithText(
    text: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Checkbox(
            modifier = Modifier,
            checked = checked,
            onCheckedChange = onCheckedChange
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Tapping the label sends the opposite of the current value, so unchecked false sends
        // true, the same as tapping the box itself.
        clickableText(
            textString = text,
            modifier = Modifier
                .padding(top = 12.dp),
            onClick = {
                onCheckedChange(!checked)
            },
            fontStyle = MaterialTheme.typography.bodyLarge
        )
    }
}
