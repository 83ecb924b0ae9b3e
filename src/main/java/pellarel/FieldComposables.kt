/*
 * Shared composables for detail pages: a section header, a label-and-value row split into equal
 * halves, and a title stacked above its value. Every piece fills the width and keeps 16dp side
 * padding.
 */
package pellarel

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Header and field rows of the details and summary pages.

@Composable
fun HorizontalHeader(title: String, modifier: Modifier = Modifier) {
    // The header uses the theme's primary colour and extra top padding, which sets it apart from
    // the field rows that follow.
    Text(
        text = title,
        modifier = modifier.fillMaxWidth().padding(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 8.dp),
        style = MaterialTheme.typography.titleSmall,
        color = MaterialTheme.colorScheme.primary,
    )
}

/**
 * Label and value side by side; a highlighted value is drawn in the title style.
 */
@Composable
fun HorizontalField(
    label: @Composable () -> Unit,
    value: @Composable () -> Unit,
    isHighlighted: Boolean = false,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Equal weights give label and value half the row each whatever their length, so a long
        // value wraps inside its own half.
        Box(modifier = Modifier.weight(1f)) {
            // ProvideTextStyle only sets the default style for Text inside the slot; a Text that
            // passes its own style keeps it.
            ProvideTextStyle(MaterialTheme.typography.bodyMedium) { label() }
        }
        Box(modifier = Modifier.weight(1f)) {
            ProvideTextStyle(if (isHighlighted) MaterialTheme.typography.titleSmall else MaterialTheme.typography.bodyMedium) { value() }
        }
    }
}

/**
 * Title above its value.
 */
@Composable
fun VerticalField(title: String?, value: String?) {
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        // A null title or value is drawn as empty text, so the block still takes its height.
        Text(text = title ?: "", style = MaterialTheme.typography.labelMedium)
        Text(text = value ?: "", style = MaterialTheme.typography.bodyLarge)
    }
}
