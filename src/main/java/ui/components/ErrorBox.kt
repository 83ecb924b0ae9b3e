/*
 * Shows an API error as a horizontally centred column with an error icon, a message and an
 * optional retry button. The message comes from the error itself, with a string resource used when
 * it has none. The retry button's label is taken from the shared lambda in ErrorBoxComposables.
 */
package ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.util3.nullIfBlank
import `in`.drarovia.quickinsure.R
import `in`.drarovia.quickinsure.model.error.APIError

@Composable
fun showError(
    error: APIError,
    modifier: Modifier = Modifier,
    onRetry: (() -> Unit)? = null
) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_error),
            contentDescription = "Error",
            Modifier.padding(bottom = 16.dp)
        )
        // The error's own message is shown unless nullIfBlank returns null, in which case the
        // generic error_message resource text is used.
        Text(
            text = error.message.nullIfBlank() ?: stringResource(R.string.error_message),
            style = MaterialTheme.typography.body1
        )
        // The button is added only when a callback is passed, so with the default null the box has
        // no action.
        if (onRetry != null) {
            TextButton(onClick = { onRetry.invoke() }, content = ErrorBoxComposables.retryButton)
        }
    }
}
