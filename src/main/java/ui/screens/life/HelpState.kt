package ui.screens.life

import androidx.compose.runtime.MutableState

/**
 * A help button of the quotation form puts the name of the field that it explains into the help
 * state; the screen shows the help for that field while the state is not blank.
 */
fun updateState(state: MutableState<String>, label: String) {
    state.value = label
}
