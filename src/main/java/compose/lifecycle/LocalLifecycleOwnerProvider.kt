package compose.lifecycle

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner
import kotlin.Deprecated

object LocalLifecycleOwnerProvider {
    // Uses the platform's local unless its getter is missing or carries the annotation, else a local of its own
    val LocalLifecycleOwner: CompositionLocal<LifecycleOwner> = runCatching {
        // runCatching turns a missing class or getter, or a failed invoke, into null, so the
        // fallback local is used instead.
        val method = LifecycleOwner::class.java.classLoader!!
            .loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            .getMethod("getLocalLifecycleOwner")
        if (method.annotations.any { it is Deprecated }) {
            null
        } else {
            // A result that is not a CompositionLocal casts to null and also falls back.
            method.invoke(null) as? CompositionLocal<LifecycleOwner>
        }
    }.getOrNull() ?: staticCompositionLocalOf<LifecycleOwner> {
        error("CompositionLocal LocalLifecycleOwner not present")
    }

}
