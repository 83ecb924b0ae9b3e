package ui.screens.life

import F0.i1_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import n0.N_2

class SumAssuredHeader(
    private val state: MutableState<String>
) {
    @Composable
    fun composeHeader(scope: N_2) {
        // remember keeps one click lambda across recompositions instead of allocating a new one
        // each time.
        i1_2.a(
            onClick = remember { { updateState(state, "Sum Assured") } },
            content = LifeQuotationSingletons.Instance.sumAssuredHelp
        )
    }
}
