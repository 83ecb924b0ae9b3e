/*
 * Value-change callback that writes each new string into the shared product search state.
 */
package app.health.offlinesheet

import androidx.compose.runtime.MutableState

internal class ProductSearchTextHandler(private val searchText: MutableState<String>) :
    Function1<String, Unit> {
    override fun invoke(p1: String) {
        searchText.value = p1
    }
}
