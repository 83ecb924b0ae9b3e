package app.input

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Tracks the app's current input source (touch vs keyboard). The value is kept
 * in Compose state so that readers are notified when it changes.
 */
class InputSourceHolder(
    initial: InputSource,
    private val onRequestSourceChange: (InputSource) -> Boolean,
) : InputSourceManager {
    /**
     * Composition that reads source subscribes to this state, so assigning source recomposes those
     * readers.
     */
    private val state: MutableState<InputSource> = mutableStateOf(initial)
    override var source: InputSource
        get() = state.value
        set(value) { state.value = value }
}
