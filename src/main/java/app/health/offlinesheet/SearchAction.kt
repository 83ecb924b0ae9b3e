/*
 * Starts a search when called as a plain function. It launches the suspend query in the given
 * scope and keeps loadingState true while the query runs. Any text the query returns is shown in
 * the snackbar.
 */
package app.health.offlinesheet

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SearchAction(
    private val scope: CoroutineScope,
    private val loadingState: MutableState<Boolean>,
    private val query: suspend () -> String?,
    private val snackbarHostState: SnackbarHostState,
) : () -> Unit {
    override operator fun invoke() {
        // A call made while loadingState is true returns at once without launching another query.
        if (loadingState.value) return
        scope.launch {
            loadingState.value = true
            val q = query()
            // A returned message is shown before the loading flag is cleared.
            if (q != null) snackbarHostState.showSnackbar(q)
            loadingState.value = false
        }
    }
}
