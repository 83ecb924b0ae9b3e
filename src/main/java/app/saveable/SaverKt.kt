/*
 * Builds Compose Savers from a save lambda and a restore lambda. The shared AutoSaver passes
 * values through unchanged both ways, so it suits only values the registry can store as they are.
 */
package app.saveable

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

private val AutoSaver: Saver<Any?, Any> = createSaver(
    onSave = { _: SaverScope, value: Any? -> value },
    onRestore = { value: Any? -> value }
)

fun createSaver(
    onSave: (SaverScope, value: Any?) -> Any?,
    onRestore: (restored: Any?) -> Any?
): Saver<Any?, Any> {
    return object : Saver<Any?, Any> {
        override fun SaverScope.save(value: Any?): Any? {
            return onSave(this, value)
        }

        /**
         * The Saver type only hands restore a non-null saved value.
         */
        override fun restore(value: Any): Any? {
            return onRestore(value)
        }
    }
}

fun getAutoSaver(): Saver<Any?, Any> {
    return AutoSaver
}
