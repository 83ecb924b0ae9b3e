package app.saveable

import V0.e_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.rememberSaveable

/**
 * A composable that remembers a state holder and restores it through its own saver.
 * The holder is given the current local saveable registry on every composition.
 *
 * @return The remembered state holder
 */
@Composable
fun rememberSaveableStateHolder(): SaveableStateHolder {
    val viewModel = rememberSaveable(
        saver = e_2.d.a()
    ) {
        e_2()
    }.apply {
        // apply runs on every recomposition, so the holder always gets the registry provided now,
        // which may be null.
        this.i(getLocalSaveableRegistry().current)
    }
    return viewModel
}
