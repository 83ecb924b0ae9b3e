/*
 * Wraps a Kotlin lambda as a LiveData Observer that forwards each changed value to it.
 */
package `in`.drarovia.quickinsure.activity.index

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ObserverFunction(
    private val function: (Any) -> Unit
) : Observer<Any>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any) {
        function.invoke(value)
    }

    /**
     * Equality rests only on the wrapped lambda, so two wrappers around the same lambda count as
     * one observer; hashCode follows the same rule.
     */
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

}
