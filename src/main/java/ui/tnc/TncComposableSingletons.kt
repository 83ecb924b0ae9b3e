/*
 * Holds composable lambdas for the terms screen. lambda1 keeps the set of expanded section indices
 * and hands it, the terms and a toggle callback to TncScreen. lambda2 fills a Surface with
 * lambda1, and lambda4 builds a scrolling top bar titled by lambda3.
 */
package ui.tnc

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import `in`.drarovia.quickinsure.v2.viewmodels.TermsOfUseViewModel
import topbar.qiTopAppBar

object TncComposableSingletons {
    /**
     * Expanded indices start as [4], so the section at index 4 opens first.
     */
    val lambda1: @Composable (() -> Unit) = {
        val expanded = remember { mutableStateOf(listOf(4)) }
        val items = TermsOfUseViewModel.getTermsAndConditions()
        // Toggles whether the section at the given index is expanded
        TncScreen(items, expanded, { index ->
            if (expanded.value.contains(index)) {
                // A new list is assigned rather than mutated so the state change is observed. For
                // example, [4, 2] toggling 4 gives [2].
                expanded.value = expanded.value.filter { it != index }
            } else {
                // An index is appended only when absent, so [4] toggling 2 gives [4, 2] with no
                // duplicates.
                expanded.value = expanded.value + index
            }
        })
    }
    val lambda2: @Composable (() -> Unit) = {
        Surface(modifier = Modifier.fillMaxSize(), content = lambda1)
    }
    val lambda3: @Composable (() -> Unit) = {
        Text("TERMS OF SERVICE")
    }
    val lambda4: @Composable (() -> Unit) = {
        qiTopAppBar(title = lambda3, isScrollingEnabled = true)
    }
}
