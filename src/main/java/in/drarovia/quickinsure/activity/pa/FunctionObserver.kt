/*
 * Wraps a plain Kotlin function as a LiveData Observer. equals and hashCode go through the wrapped
 * function, so two wrappers of the same function object are equal, and onChanged simply calls it.
 */
package `in`.drarovia.quickinsure.activity.pa

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit): Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate() = function
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()
    override fun onChanged(value: T) { function(value) }
}
