/*
 * Draws one row of a payment transaction list, plus a shimmering placeholder with the same layout
 * to show while data loads. Each row has a radio button, a divider, a column with id and creation
 * time, another divider, a status label, and a full-width divider underneath. The caller owns the
 * selection: it passes `selected` in, and a tap on the row or on its radio button calls the same
 * `Runnable`. Because the placeholder repeats the layout and weights of the real row, it takes up
 * the same shape on screen.
 */
package app.quote.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.add.TransactionEntity
import app.shimmer.shimmer

// Shimmering placeholder row shown while transactions are loading
@Composable
fun LoadingPaymentTransaction() {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.Gray)
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // `IntrinsicSize.Min` caps the row at its tallest child, so the vertical dividers with
        // `fillMaxHeight` stretch only to that height instead of filling the screen.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This radio button is never selected and its click does nothing, because placeholders
            // cannot be chosen.
            RadioButton(selected = false, onClick = {})

            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
            )

            // With weight 2 here and weight 1 on the status cell, this column gets two thirds of
            // the width left after the radio button and dividers.
            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A blank string drawn in transparent colour gives the shimmer a box of real text
                // height and width to paint, while the text itself stays invisible.
                Text(
                    "                                        ",
                    modifier = Modifier
                        .shimmer(durationMillis = 2000),
                    style = MaterialTheme.typography.bodyLarge.copy(color = Color.Transparent)
                )

                Spacer(modifier = Modifier.height(3.dp))

                Text(
                    "                   ",
                    modifier = Modifier
                        .shimmer(durationMillis = 2000),
                    style = MaterialTheme.typography.bodyMedium.copy(color = Color.Transparent)
                )

            }

            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
            )

            // The empty text has no width of its own. `weight(1f)` sets its width, and the
            // `bodyLarge` line height sets its height, so the shimmer still shows.
            Text(
                "".uppercase(),
                modifier = Modifier
                    .padding(12.dp)
                    .weight(1f)
                    .shimmer(durationMillis = 2000),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge.copy(color = Color.Transparent)
            )

        }

        // This divider runs across the full width and separates one list row from the next.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
        )

    }
}




/**
 * Draws one transaction. The caller must update `selected` after `onClick` runs, because this
 * function keeps no selection state of its own.
 */
@Composable
fun PaymentTransaction(
    transaction: TransactionEntity,
    selected: Boolean,
    onClick: Runnable,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The row background changes from `surface` to `primaryContainer` when selected, and
        // tapping anywhere on the row calls `onClick`.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { onClick.run() }
                .background(
                    if (selected) MaterialTheme.colorScheme.primaryContainer
                    else MaterialTheme.colorScheme.surface
                )
                .height(IntrinsicSize.Min),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button calls the same callback and does not toggle itself. Its checked
            // state shows only the `selected` value passed in.
            RadioButton(selected = selected, onClick = { onClick.run() })

            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
            )

            Column(
                modifier = Modifier
                    .padding(12.dp)
                    .weight(2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // A null id is shown as empty text, which keeps the row height and layout the
                // same.
                val id = transaction.id ?: ""
                // When unselected, the text uses the `displayMedium` style with its font size
                // reduced to `bodyLarge`. Both states therefore use the same size, and only the
                // other style attributes differ.
                Text(
                    id,
                    style = if (selected) MaterialTheme.typography.bodyLarge
                    else MaterialTheme.typography.displayMedium.copy(fontSize = MaterialTheme.typography.bodyLarge.fontSize)
                )
                val createdAt = transaction.createdAt ?: ""
                Text(
                    createdAt,
                    style = if (selected) MaterialTheme.typography.bodyMedium
                    else MaterialTheme.typography.displayMedium.copy(fontSize = MaterialTheme.typography.bodyMedium.fontSize)
                )

            }

            Divider(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
            )

            // The status is lowercased so the match ignores case. For example, "SUCCESS" becomes
            // "success" and picks the green colour.
            val status = (transaction.status ?: "")?.lowercase()
            // Pending states, unknown values and a null status (empty after the fallback) all use
            // the same grey.
            val statusColor = when (status) {
                "success", "successful" -> colorResource(id = R.color.greenello)
                "failed", "failure", "fail" -> colorResource(id = R.color.redello)
                "pending", "in_progress", "processing" -> colorResource(id = R.color.gray5B)
                else -> colorResource(id = R.color.gray5B)
            }
            // The label shows the raw status in upper case with underscores turned into spaces, so
            // "in_progress" displays as "IN PROGRESS" in grey.
            Text(
                (transaction.status ?: "").uppercase().replace('_', ' '),
                modifier = Modifier
                    .padding(12.dp)
                    .weight(1f),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
                    .copy(color = statusColor)
            )

        }

        // This divider closes off the row and matches the one in the loading placeholder.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(1.dp)
        )

    }
}
